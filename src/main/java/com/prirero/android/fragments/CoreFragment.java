package com.prirero.android.fragments;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import o.TranslationProvider;
import o.ViewNameProvider;

/**
 * Base of the app's screens: a Fragment (optionally with its content layout) that reaches the
 * app's translations as trHelper, and tells the name its views are tracked under.
 */
public class CoreFragment extends Fragment implements ViewNameProvider {

    public CoreFragment() {
        super();
    }

    public CoreFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /** The app's translations (a key without a translation reads as the key). */
    public TranslationProvider getTrHelper() {
        return TranslationProvider.getInstance();
    }

    /** The name under which the screen's views are tracked. */
    @Override
    public String getViewName() {
        return getClass().getSimpleName();
    }
}
