/*
 * Declares the sealed root type that intent classes such as DropdownSelectedIntent extend.
 */
package o

sealed class IntentBase
