/*
 * Holds five public image views and the listener passed to the constructor, as an ImageHolder
 * implementation.
 */
package o;

import android.widget.ImageView;

public class ImageViewHolder implements ImageHolder {
    public ImageView badgeView;
    public ImageView backgroundView;
    public ImageView avatarView;
    public ImageView overlayView;
    public ImageView iconView;
    Listener listener;
    public ImageViewHolder(Listener l) {
        listener = l;
    }
}
