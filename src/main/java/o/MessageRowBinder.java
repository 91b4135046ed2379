/*
 * Binds message rows: it finds the row's views once, fills in the body, time, unread orb and
 * label, styles the label, and loads the sender avatar. An avatar that is missing, or that fails
 * to load, can be replaced by an initials placeholder made from the row title. Every view that
 * bind fills, except the image, is checked for null, so layouts may leave those views out.
 */
package o;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;
import com.prirero.sisii16.R;

import shared.Avatars;

public final class MessageRowBinder extends BaseRowBinder {

    /**
     * Holds the message-specific views on top of the base title, subtitle, image and badge views;
     * a missing id leaves a field null.
     */
    public static final class ViewHolder extends BaseRowBinder.RowViewHolder {
        TextView body;
        TextView label;
        ImageView orb;
        TextView time;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final void applyStyle(BaseRowBinder.RowViewHolder holder, BaseRowInfo baseRowInfo) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MessageRowInfo messageRowInfo = (MessageRowInfo) baseRowInfo;
        super.applyStyle(viewHolder, messageRowInfo);
        // The label background must be a GradientDrawable, since it is cast so that it can be
        // tinted with the row's label background color.
        if (viewHolder.label != null) {
            ((GradientDrawable) viewHolder.label.getBackground()).setColor(ColorStateList.valueOf(messageRowInfo.labelBackgroundColor));
            viewHolder.label.setTextColor(ColorStateList.valueOf(messageRowInfo.labelTextColor));
        }
    }

    @Override
    public final void loadImage(String imageUrl, ImageView imageView, BaseRowInfo baseRowInfo, String fallbackPath) {
        MessageRowInfo messageRowInfo = (MessageRowInfo) baseRowInfo;
        if (imageView != null) {
            // With neither an image URL nor a fallback path there is nothing to show, so the
            // bitmap is cleared and the view is left as it was.
            if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(fallbackPath)) {
                imageView.setImageBitmap(null);
                return;
            }
            imageView.setVisibility(0);
            // A no_placeholder tag on the view suppresses loading entirely and leaves the image
            // empty.
            if (imageView.getTag(R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null);
                return;
            }
            // An empty fallback path is replaced with the default no-photo icon; either path is
            // resolved through GesturesDetectorWrapper.resolveUrl.
            String placeholderUrl = TextUtils.isEmpty(fallbackPath) ? GesturesDetectorWrapper.resolveUrl("icon.nophoto/file.png", DatadogUserInfoProvider.userInfoDeserializer(), false) : GesturesDetectorWrapper.resolveUrl(fallbackPath, DatadogUserInfoProvider.userInfoDeserializer(), false);
            boolean initialsPlaceholder = DatadogUserInfoProvider.userInfoDeserializer().eventContext();
            // For example, a URL containing icon.nophoto/file.png with initials enabled skips the
            // loader and draws initials, while a null URL always draws initials. With initials
            // enabled no placeholder URL is passed to the loader, and the listener draws initials
            // if loading fails.
            if (imageUrl != null && (!imageUrl.contains("icon.nophoto/file.png") || !initialsPlaceholder)) {
                GesturesDetectorWrapper.loadCircle(imageUrl, imageView, !initialsPlaceholder ? placeholderUrl : null, true, new MessageRowBinder$5(this, initialsPlaceholder, imageView, messageRowInfo));
                return;
            }
            if (imageView != null && messageRowInfo != null) {
                imageView.setBackground(PlaceholderDrawable.Companion.create(Avatars.initials(messageRowInfo.title)));
            }
        }
    }

    @Override
    public final void bind(BaseRowBinder.RowViewHolder holder, BaseRowInfo baseRowInfo) {
        boolean z;
        MessageRowInfo messageRowInfo = (MessageRowInfo) baseRowInfo;
        ViewHolder viewHolder = (ViewHolder) holder;
        super.bind(viewHolder, messageRowInfo);
        String body = messageRowInfo.body;
        TextView textView = viewHolder.body;
        if (textView != null) {
            // An empty body or time is made INVISIBLE (4) rather than GONE, so the row keeps its
            // layout space.
            if (!TextUtils.isEmpty(body)) {
                viewHolder.body.setText(body);
                viewHolder.body.setVisibility(0);
            } else {
                viewHolder.body.setVisibility(4);
            }
        }
        String time = messageRowInfo.time;
        if (viewHolder.time != null) {
            if (!TextUtils.isEmpty(time)) {
                viewHolder.time.setText(time);
                viewHolder.time.setVisibility(0);
            } else {
                viewHolder.time.setVisibility(4);
            }
        }
        ImageView imageView = viewHolder.orb;
        if (imageView != null) {
            // The orb is shown for any status other than exactly "read", including null. Its
            // OrbDrawable is created only once and then reused when the holder is recycled.
            if (!"read".equals(messageRowInfo.status)) {
                viewHolder.orb.setVisibility(0);
                if (viewHolder.orb.getDrawable() == null) {
                    viewHolder.orb.setImageDrawable(new OrbDrawable());
                }
            } else {
                imageView.setVisibility(8);
            }
        }
        String label = messageRowInfo.label;
        if (viewHolder.label != null) {
            if (!TextUtils.isEmpty(label)) {
                viewHolder.label.setText(label);
                // The content description combines the title and the label, so accessibility
                // services read both together.
                viewHolder.label.setContentDescription(messageRowInfo.title + " " + messageRowInfo.label);
                viewHolder.label.setVisibility(0);
            } else {
                viewHolder.label.setVisibility(4);
            }
        }
        // A missing or non-boolean hide_img template value counts as false.
        Boolean hideImage = CouchTyper.asBoolean(getRowTemplate().getMustacheTemplates().get("hide_img"));
        if (hideImage != null) {
            z = hideImage.booleanValue();
        } else {
            z = false;
        }
        // This method only ever hides the sender image; loadImage is where it is made visible.
        if (z) {
            viewHolder.image.setVisibility(8);
        }
    }

    /**
     * Called by the image listener when loading fails; it does nothing for a null view or null row
     * info.
     */
    static void applyPlaceholderBackground(ImageView imageView, MessageRowInfo messageRowInfo) {
        if (imageView != null && messageRowInfo != null) {
            imageView.setBackground(PlaceholderDrawable.Companion.create(Avatars.initials(messageRowInfo.title)));
        }
    }

    @Override
    public final BaseRowBinder.RowViewHolder createViewHolder(View view) {
        // The lookups run once per holder, so bind can use the stored views without calling
        // findViewById again.
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.title = (TextView) view.findViewById(R.id.title);
        viewHolder.subtitle = (TextView) view.findViewById(R.id.subtitle);
        viewHolder.image = (ImageView) view.findViewById(R.id.image_sender);
        viewHolder.badge = (TextView) view.findViewById(R.id.badge);
        viewHolder.body = (TextView) view.findViewById(R.id.body);
        viewHolder.time = (TextView) view.findViewById(R.id.time);
        viewHolder.orb = (ImageView) view.findViewById(R.id.image_orb);
        viewHolder.label = (TextView) view.findViewById(R.id.label);
        return viewHolder;
    }
}
