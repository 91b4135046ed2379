/*
 * Passes its Int-merging function unchanged to the DrawerModalBase constructor.
 */
package o

class DrawerStateSaverMerger(merger: (Int, Int) -> Int) :
    DrawerModalBase(merger)
