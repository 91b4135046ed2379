package o;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.prirero.android.models.navdoc.NavDoc;

import shared.NavView;

/**
 * A nav screen's view (shared.NavView: the fragment, its nav doc and the root view it fills) that
 * can hand back the state its screen would keep (getState; null when it keeps none).
 */
public abstract class BaseNavPresenter<ND extends NavDoc, F extends Fragment> extends NavView<ND, F> {

    /** What a screen keeps of its view between showings. */
    public interface State {
    }

    public BaseNavPresenter(F fragment, ND navDoc, View rootView) {
        super(fragment, navDoc, rootView);
    }

    public abstract State getState();
}
