/*
 * Holds a small record (an enum type, a position, a byte array and an enabled flag) and static
 * helpers that fill feed post views. linkifyText rebuilds a TextView's text as a spannable with
 * bold, non-underlined web, email and phone links plus caller-supplied LinkedText styles, then
 * installs a shared movement method that turns taps into span clicks. bindImage sizes an image
 * view by aspect ratio, loads the image asynchronously and attaches the post click listener only
 * once loading completes. openPlayer navigates to the player destination.
 */
package com.prirero.android.helpers;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.BaseMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.LinkedText;
import com.prirero.android.ui.player.PlayerFragment;
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator;
import com.prirero.sisii16.R;

import java.util.List;

import androidx.core.os.BundleKt;
import kotlin.Pair;

import o.ErrorReporter;
import o.GesturesDetectorWrapper;
import common.ImagePostClickListener;
import o.NavHostFactory;
import common.DrawableBitmapsKt;

public final class FeedHelper {
    int position;
    public byte[] data;
    public Enum<?> type;
    public boolean enabled;

    public FeedHelper() {
    }

    /**
     * Stores the arguments as given; data keeps a reference to the caller's array rather than a
     * copy.
     */
    public FeedHelper(Enum<?> fileSectionType, int pos, byte[] list, boolean isEnabled) {
        type = fileSectionType;
        position = pos;
        data = list;
        enabled = isEnabled;
    }


    /**
     * The text is rebuilt from its plain string, so any spans already on the TextView's text are
     * dropped and replaced by the ones added here.
     */
    public static void linkifyText(TextView tv, List<LinkedText> links, AppScriptInfo meta) throws IndexOutOfBoundsException {
        String html = tv.getText().toString();
        Spannable spannable = new SpannableStringBuilder(html);
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);

        // Each span Linkify created is removed and replaced over the same start and end by a
        // non-underlined span with the same URL, plus a bold style over that range.
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            spannable.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        if (links != null && meta != null) {
            for (LinkedText link : links) {
                // Each link gets its own clone of meta with its metadata under "metadata", then
                // applies its style to the spannable starting at its own start index.
                AppScriptInfo copy = AppScriptInfo.clone(meta);
                copy.getParams().put("metadata", link.getMetadata());
                link.applyStyle(spannable, link.getStartIndex(), copy);
            }
        }

        // setMovementMethod makes the view clickable, so the two calls after it must follow it to
        // turn that back off and leave taps to the movement method.
        tv.setMovementMethod(LinkTouchMovementMethod.getInstance());
        tv.setClickable(false);
        tv.setLongClickable(false);

        // SPANNABLE keeps the text as a Spannable, which is the buffer type the movement method's
        // touch handling receives.
        tv.setText(spannable, TextView.BufferType.SPANNABLE);
    }


    // Dispatches taps to clickable spans and highlights the touched span while pressed.
    final static class LinkTouchMovementMethod extends BaseMovementMethod {
        /**
         * A single lazily created instance is shared by every TextView passed to linkifyText.
         */
        static LinkTouchMovementMethod sInstance;

        public static MovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LinkTouchMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // Only ACTION_DOWN and ACTION_UP are handled; moves and cancels fall through and
            // return false.
            int action = event.getActionMasked();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                // Touch coordinates are turned into text-layout coordinates: for example a touch
                // at x=50 with 16 px left padding and no scroll gives x=34.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Spans covering the touched character are found; when several overlap, only the
                // first is used.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length > 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        // On press the span's whole range is selected to highlight it; the click
                        // itself fires on release.
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }
                    // Returning true consumes the event so the TextView does not also handle it.
                    return true;
                } else {
                    // A press or release that lands outside every span clears any highlight left
                    // from an earlier press.
                    Selection.removeSelection(buffer);
                }
            }
            return false;
        }

        @Override
        public void initialize(TextView widget, Spannable text) {
            Selection.removeSelection(text);
        }

        @Override
        public boolean canSelectArbitrarily() {
            return false;
        }
    }

    /**
     * Draws a URL without an underline and, on click, opens it through the to_custom_tab
     * destination with the parsed Uri under ChromeCustomTabsNavigator.URI_KEY.
     */
    static class URLSpanNoUnderline extends URLSpan {

        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            String url = getURL();

            NavHostFactory.findNavController(widget)
                    .navigate(R.id.to_custom_tab, BundleKt.bundleOf(new Pair<>(ChromeCustomTabsNavigator.URI_KEY, Uri.parse(url))), null, null);
        }
    }

    public static void bindImage(String imageUrl, View imageLayout,
                                 ImageView imageText, boolean isExternal,
                                 String videoUrl, String sourceId, double aspectRatioValue) {
        //reset initial state
        imageText.setImageDrawable(null);
        // The old drawable and listener are cleared first so nothing from an earlier bind remains
        // while the new image loads.
        imageText.setOnClickListener(null);

        imageText.getResources();
        imageText.setContentDescription("image post");

        // The container is hidden only when both URLs are empty; a post with only a video URL
        // still shows the view.
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(videoUrl)) {
            imageLayout.setVisibility(View.GONE);
            return;

        } else {
            imageLayout.setVisibility(View.VISIBLE);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageText.getLayoutParams();

        if (!TextUtils.isEmpty(videoUrl)) {
            // Video posts always use a fixed 16:9 frame.
            layoutParams.dimensionRatio = "16:9";
        } else {
            // Ratios below 1 are clamped to 1, so an aspect of 0.5 gives "1.0:1" and 1.5 gives
            // "1.5:1"; the frame is never taller than wide.
            layoutParams.dimensionRatio = String.format("%s:1", Math.max(1, aspectRatioValue));
        }

        imageText.setLayoutParams(layoutParams);


        GesturesDetectorWrapper.load(imageUrl,
                imageText,
                new GesturesDetectorWrapper.ImageLoadListener() {
                    @Override
                    public void onLoadingFailed(Exception ex) {
                        if (ex != null) {
                            ErrorReporter.reportException(ex);
                        }
                    }

                    @Override
                    public void onLoadingComplete(Drawable image) {
                        // Only image posts whose ratio is exactly 1 are resized from the loaded
                        // image: a portrait image stays 1:1, while an 800x600 image becomes
                        // "800:600".
                        if (TextUtils.isEmpty(videoUrl) && image != null && 1 == aspectRatioValue) {
                            final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageText.getLayoutParams();

                            String aspectRatioString;

                            if (image.getIntrinsicHeight() > image.getIntrinsicWidth()) {
                                aspectRatioString = "1:1";
                            } else {
                                aspectRatioString = String.format("%s:%s",
                                        image.getIntrinsicWidth(),
                                        image.getIntrinsicHeight());
                            }

                            layoutParams.dimensionRatio = aspectRatioString;

                            imageText.setLayoutParams(layoutParams);
                        }

                        // The click listener is set only after a completed load, so a failed load
                        // leaves the view with no click handling.
                        Bitmap imageBitmap = DrawableBitmapsKt.drawableToBitmap(image);
                        imageText.setImageBitmap(imageBitmap);
                        imageText.setOnClickListener(new ImagePostClickListener(isExternal, sourceId, videoUrl, imageUrl));
                    }
                });
    }

    public static void openPlayer(PrireRoActivity activity, String imageUrl, String videoUrl) {
        // Opens the player with the video and image URLs; the activity's own nav controller is
        // used rather than one found from a view.
        activity.navController.navigate(R.id.to_fragment_player,
                PlayerFragment.playerArgs(videoUrl,
                        imageUrl,
                        true), null, null);
    }
}
