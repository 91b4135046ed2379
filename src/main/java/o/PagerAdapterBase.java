package o;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The base of the app's pager adapters whose pages are fragments (the carousel's pages, the sessions' tabs):
 * AndroidX's FragmentStatePagerAdapter, which drops a page's fragment when the pager lets go of it.
 */
public abstract class PagerAdapterBase extends FragmentStatePagerAdapter {
    public PagerAdapterBase(FragmentManager fm) {
        super(fm);
    }

    /** A page's fragment; the sessions pager gives none while it has no pages. */
    @Override
    @Nullable
    public abstract Fragment getItem(int position);
}
