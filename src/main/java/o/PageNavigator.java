/*
 * Declares page navigation: page count, current index and setting it, and a begin/end pair around
 * a navigation.
 */
package o;

public interface PageNavigator {
    int getPageCount();
    int getPageIndex();
    void setPageIndex(int index);
    void beginNavigation();
    void endNavigation();
}
