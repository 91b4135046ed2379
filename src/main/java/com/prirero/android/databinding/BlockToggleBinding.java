package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.ToggleCheckBox;
import o.ToggleSwitch;
import o.ViewFinder;

/**
 * A view binding for the toggle block layout.
 */
public final class BlockToggleBinding {

    // region Views.
    /**
     * The root view of this layout.
     */
    private final RelativeLayout rootView;

    /**
     * Resource ID: {@code R.id.toggleCheckbox}.
     */
    public final ToggleCheckBox toggleCheckbox;

    /**
     * Resource ID: {@code R.id.toggleSubtitle}.
     */
    public final TextView toggleSubtitle;

    /**
     * Resource ID: {@code R.id.toggleSwitch}.
     */
    public final ToggleSwitch toggleSwitch;

    /**
     * Resource ID: {@code R.id.toggleTitle}.
     */
    public final TextView toggleTitle;
    // endregion Views.

    // region Constructor, getters, and static inflation methods.
    /**
     * Initializes a {@link BlockToggleBinding}.
     *
     * @param rootView the root view of the layout
     */
    private BlockToggleBinding(
            RelativeLayout rootView,
            ToggleCheckBox toggleCheckbox,
            TextView toggleSubtitle,
            ToggleSwitch toggleSwitch,
            TextView toggleTitle
    ) {
        // Only bind calls this, after null-checking all four views.
        this.rootView = rootView;
        this.toggleCheckbox = toggleCheckbox;
        this.toggleSubtitle = toggleSubtitle;
        this.toggleSwitch = toggleSwitch;
        this.toggleTitle = toggleTitle;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return the root view of the layout
     */
    public final View getRoot() {
        // This is the same object as getRootView, typed as View.
        return getRootView();
    }

    /**
     * Returns the root view of the layout.
     *
     * @return the root view of the layout
     */
    public final RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates a new instance of {@link BlockToggleBinding} from the specified
     * {@link LayoutInflater}.
     *
     * @param inflater the inflater to use to inflate this layout
     *
     * @return a new instance of {@link BlockToggleBinding}
     */
    public static BlockToggleBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against a container.
        return BlockToggleBinding.inflate(inflater, /* parent */ null, /* attachToParent */ false);
    }

    /**
     * Inflates a new instance of {@link BlockToggleBinding} from the specified
     * {@link LayoutInflater}.
     *
     * @param inflater the inflater to use to inflate this layout
     * @param parent the parent view group
     *
     * @return a new instance of {@link BlockToggleBinding}
     */
    public static BlockToggleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the inflated root, which bind expects. The
        // parent only provides layout params.
        View rootView = inflater.inflate(2131624006, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(rootView);
        }

        return BlockToggleBinding.bind(rootView);
    }

    /**
     * Finds views in the specified root and creates a binding.
     *
     * @param rootView the root view to bind to
     *
     * @return a new instance of {@link BlockToggleBinding}
     */
    public static BlockToggleBinding bind(View rootView) {
        int id;
        // The checkbox and the switch are both required, so neither can be removed from the layout
        // while this binding exists. The first missing view in this order throws with its resource
        // name. A view of the wrong type fails its cast.
        id = R.id.toggleCheckbox;
        ToggleCheckBox toggleCheckbox = (ToggleCheckBox) ViewFinder.find(rootView, id);
        if (toggleCheckbox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toggleSubtitle;
        TextView toggleSubtitle = (TextView) ViewFinder.find(rootView, id);
        if (toggleSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toggleSwitch;
        ToggleSwitch toggleSwitch = (ToggleSwitch) ViewFinder.find(rootView, id);
        if (toggleSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toggleTitle;
        TextView toggleTitle = (TextView) ViewFinder.find(rootView, id);
        if (toggleTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root must be a RelativeLayout, or this cast throws a ClassCastException.
        return new BlockToggleBinding((RelativeLayout)rootView, toggleCheckbox, toggleSubtitle, toggleSwitch, toggleTitle);
    }
    // endregion Constructor, getters, and static inflation methods.
}
