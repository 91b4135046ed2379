/*
 * Binds a layout whose root is a LinearLayout holding one required ViewPager. inflate builds the
 * tree and attaches it only on request, then bind looks up the pager and builds the holder through
 * the private constructor. If the pager is absent, bind throws NullPointerException naming its
 * resource id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.prirero.sisii16.R;

import o.ViewFinder;

public final class FragmentNewmeetingScheduleBinding {
    public final ViewPager pager;
    private final LinearLayout rootView;

    private FragmentNewmeetingScheduleBinding(LinearLayout rootView,
        ViewPager pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    public final LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentNewmeetingScheduleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNewmeetingScheduleBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624126, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNewmeetingScheduleBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.pager;
            ViewPager pager = ViewFinder.findChildViewById(rootView, R.id.pager);
            if (pager != null) {
                // The root is cast to LinearLayout only after the pager is found, so a root of
                // another type fails with ClassCastException.
                return new FragmentNewmeetingScheduleBinding((LinearLayout) rootView, pager);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
