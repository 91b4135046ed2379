/*
 * Shows one carousel page: an image with an optional title and three optional captions, all read
 * from the fragment arguments in onCreateView. Text is set only for non-empty values, and the
 * image is loaded through GesturesDetectorWrapper. Once loading completes, ImageLoadCallback sizes
 * the image's parent to the image and places the golden caption. Styling directives are applied
 * only if setDirectives was called before the view is created. showData, hideData and
 * addOnTapAction use the views bound in onCreateView, so that method must have run first.
 */
package com.prirero.android.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.prirero.sisii16.R;

import o.ErrorLogger;
import o.GesturesDetectorWrapper;

public class CarouselPageFragment extends Fragment {
    protected static final String TAG = CarouselPageFragment.class.getSimpleName();

    private ImageView imageView;
    private TextView title;
    private TextView captionTop;
    private TextView captionGolden;
    private TextView captionBottom;

    /**
     * A JSON tree of theme directives: its root styles the title, and its header_view,
     * content_view and footer_view children style the top, golden and bottom captions.
     */
    private JsonNode mDirectives;

    private String imageTitle;
    private String imageCaptionTop;
    private String imageCaptionGolden;
    private String imageCaptionBottom;
    private String imgPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup contentView = (ViewGroup) inflater.inflate(
                2131624096, container, false);

        // The layout must contain these ids, and the captions must sit in a RelativeLayout because
        // run and themeViews cast their layout params to RelativeLayout.LayoutParams.
        imageView = contentView.findViewById(R.id.image);
        title = contentView.findViewById(R.id.title);
        captionTop = contentView.findViewById(R.id.caption_top);
        captionGolden = contentView.findViewById(R.id.caption_golden);
        captionBottom = contentView.findViewById(R.id.caption_bottom);

        // Arguments must have been set; keys missing from them read as null and are treated as
        // empty below.
        imageTitle = getArguments().getString("title");
        imageCaptionTop = getArguments().getString("caption_top");
        imageCaptionGolden = getArguments().getString("caption_golden");
        imageCaptionBottom = getArguments().getString("caption_bottom");
        imgPath = getArguments().getString("img");

        // set text only if we have any
        if (!TextUtils.isEmpty(imageTitle)) {
            title.setText(imageTitle);
        }
        if (!TextUtils.isEmpty(imageCaptionTop)) {
            captionTop.setText(imageCaptionTop);
        }
        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            captionGolden.setText(imageCaptionGolden);
        }
        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            captionBottom.setText(imageCaptionBottom);
        }


        // load image into view
        GesturesDetectorWrapper.load(imgPath, imageView, new ImageLoadCallback(this));

        // apply directives
        if (mDirectives != null) {
            // Runs only when directives were supplied before the view was created; setting them
            // later does not restyle an existing view.
            themeViews(mDirectives);
        }

        return contentView;
    }

    /* =============================================================================================
     * Layout methods
     * =============================================================================================
     */

    public void showData() {
        // Makes visible only the views that have text, so empty ones keep the visibility the
        // layout gives them.
        if (!TextUtils.isEmpty(imageTitle)) {
            title.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(imageCaptionTop)) {
            captionTop.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            captionGolden.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            captionBottom.setVisibility(View.VISIBLE);
        }
    }

    public void hideData() {
        // The title becomes INVISIBLE and keeps its space, while the captions become GONE and give
        // theirs up; views for empty fields are left untouched.
        if (!TextUtils.isEmpty(imageTitle)) {
            title.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(imageCaptionTop)) {
            captionTop.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            captionGolden.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            captionBottom.setVisibility(View.GONE);
        }
    }

    /**
     * onLoadingComplete only posts this object to the image view, and run does the layout work
     * once the post executes, after the image has been sized.
     */
    final class ImageLoadCallback extends GesturesDetectorWrapper.ImageLoadListener implements Runnable {
        private CarouselPageFragment fragment;

        ImageLoadCallback(CarouselPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onLoadingComplete(Drawable loadedDrawable) {
            fragment.imageView.post(this);  // make sure we measured
        }

        @Override
        public final void run() {
            // make the dynamic layout the width/height of the loaded image
            (((View)fragment.imageView.getParent())).getLayoutParams().width = fragment.imageView.getWidth();
            (((View)fragment.imageView.getParent())).getLayoutParams().height = fragment.imageView.getHeight();

            // If there is a golden caption, position it at a fixed fraction of the image height
            if (!TextUtils.isEmpty(fragment.imageCaptionGolden)) {
                // The golden caption gets a top margin of 0.62 of the measured image height, e.g.
                // a 500 px tall image gives (int)(500 * 0.62) = 310 px; the left, right and bottom
                // margins become 0.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.captionGolden.getLayoutParams();
                params.setMargins(
                        0,
                        // TODO from where to get this value?
                        (int) (fragment.imageView.getHeight() * 0.62),
                        0,
                        0);
                fragment.captionGolden.setLayoutParams(params);
            }
        }
    }

    /**
     * Tapping the image runs the doc's nav event specs for LastPageTap on the given fragment, with
     * empty render values. This replaces any earlier click listener on the image and requires the
     * view to exist.
     */
    public void addOnTapAction(final NavFragment fragment, final NavDoc doc) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.executeEvents(
                        doc.getNavEventSpecs(),
                        NavEvent.NavEventType.LastPageTap,
                        new RenderValues());
            }
        });
    }

    /* =============================================================================================
     * Themer
     * =============================================================================================
     */

    protected void themeViews(JsonNode directives) {
        // All four views are styled with the same "title" key, read from the directives root for
        // the title and from header_view, content_view and footer_view for the three captions.
        Themer.INSTANCE.applyTextStyle("title", title, directives, null);
        Themer.INSTANCE.applyTextStyle("title", captionTop, directives.get("header_view"), null);
        Themer.INSTANCE.applyTextStyle("title", captionGolden, directives.get("content_view"), null);
        Themer.INSTANCE.applyTextStyle("title", captionBottom, directives.get("footer_view"), null);

        try {
            // A missing header_view, title or alignment node makes a get return null and the next
            // call throw; the catch logs it and leaves the caption's alignment as laid out. Only
            // "left" and "right" add a rule, and any other value keeps the existing params.
            String alignment = directives.get("header_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionTop.getLayoutParams();

            if (alignment.equals("left")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionTop.setLayoutParams(params);
        } catch (Exception e) {
            ErrorLogger.error(TAG, "No alignment for top caption");
        }

        try {
            // Same lookup for the golden caption, under content_view.
            String alignment = directives.get("content_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionGolden.getLayoutParams();

            if (alignment.equals("left")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionGolden.setLayoutParams(params);
        } catch (Exception e) {
            ErrorLogger.error(TAG, "No alignment for golden caption");
        }

        try {
            // Same lookup for the bottom caption, under footer_view.
            String alignment = directives.get("footer_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionBottom.getLayoutParams();

            if (alignment.equals("left")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionBottom.setLayoutParams(params);
        } catch (Exception e) {
            ErrorLogger.error(TAG, "No alignment for bottom caption");
        }
    }

    /* =============================================================================================
     * Public interfaces
     * =============================================================================================
     */

    public JsonNode getDirectives() {
        return mDirectives;
    }

    public void setDirectives(JsonNode directives) {
        mDirectives = directives;
    }
}
