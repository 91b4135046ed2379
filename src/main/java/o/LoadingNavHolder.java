/*
 * Wraps a loading screen's widgets for one NavDoc. It looks them up once through Views, styles
 * them from the theme's nav section for that document, and lets callers show or hide the
 * indeterminate loading bar and the circular definite bar. The cancel button and other widgets are
 * exposed through the public views field.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.prirero.android.fragments.LoadingFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.sisii16.R;

import java.text.NumberFormat;

public class LoadingNavHolder {
    public final LoadingFragment fragment;
    public final Views views;
    private final NavDoc navDoc;

    public LoadingNavHolder(LoadingFragment loadingFragment, NavDoc navDoc, ViewGroup viewGroup) {
        String str2;
        NumberFormat numberFormat = NumberFormat.getInstance();
        String str = "downloading_nav.downloaded";
        str2 = "downloading_nav.of";
        DatadogUserInfoProvider.localization().translate(str);
        DatadogUserInfoProvider.localization().translate(str2);
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(1);
        this.fragment = loadingFragment;
        this.navDoc = navDoc;
        this.views = new Views(viewGroup);
        // Theme section chosen for this particular NavDoc. The keys used below (content_view,
        // title, subtitle, button) are looked up inside it.
        JsonNode jsonNode = ThemeHelper.getInstance().getTheme().getNav(this.navDoc);
        str2 = "content_view";
        Themer.INSTANCE.applyBackground(str2, this.views.root, jsonNode, null);
        str2 = "title";
        Themer.INSTANCE.applyTextStyle(str2, this.views.title, jsonNode, null);
        str2 = "subtitle";
        // The progress text takes the theme's "subtitle" text style, not a style of its own.
        Themer.INSTANCE.applyTextStyle(str2, this.views.progressText, jsonNode, null);
        Themer.INSTANCE.applyMaterialButton("button", this.views.cancelButton, jsonNode);
        // Only an indeterminate fragment gets its loading bar styled, and that style comes from
        // the default theme's "navigation_bar" entry instead of the nav section.
        if (loadingFragment.isIndeterminate()) {
            JsonNode jsonNode2 = ThemeHelper.getInstance().getTheme().getDefault();
            str2 = "navigation_bar";
            Themer.INSTANCE.applyProgressBar(str2, this.views.loadingProgressBar, jsonNode2);
        }
    }

    public final void showLoadingBar() {
        // Guarded because findViewById returns null when the layout has no loading_progressBar
        // view.
        if (this.views.loadingProgressBar != null) {
            this.views.loadingProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoadingBar() {
        if (this.views.loadingProgressBar != null) {
            this.views.loadingProgressBar.setVisibility(View.GONE);
        }
    }

    public final void showDefiniteBar() {
        // No null check here: Views calls setProgress on this bar while being built, so a layout
        // without it fails before this point.
        this.views.definiteCircleBar.setVisibility(View.VISIBLE);
    }

    public final void hideDefiniteBar() {
        this.views.definiteCircleBar.setVisibility(View.GONE);
    }

    public final class Views {
        public final TextView title;
        protected final ViewGroup root;
        protected final ProgressBar definiteCircleBar;
        protected final ProgressBar loadingProgressBar;
        final TextView progressText;
        public final MaterialButton cancelButton;

        /**
         * Looks each widget up by id inside the given group and resets the definite bar to 0
         * progress.
         */
        public Views(ViewGroup viewGroup) {
            int n = R.id.definite_circle_bar;
            this.definiteCircleBar = (ProgressBar) viewGroup.findViewById(n);
            this.root = viewGroup;
            this.definiteCircleBar.setProgress(0);
            int n2 = R.id.loading_title;
            this.title = (TextView) viewGroup.findViewById(n2);
            int n3 = R.id.progress_text;
            this.progressText = (TextView) viewGroup.findViewById(n3);
            int n4 = R.id.cancel_button;
            this.cancelButton = (MaterialButton) viewGroup.findViewById(n4);
            int n5 = R.id.loading_progressBar;
            this.loadingProgressBar = (ProgressBar) viewGroup.findViewById(n5);
        }
    }
}
