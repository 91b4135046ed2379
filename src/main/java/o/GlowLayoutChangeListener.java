package o;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.badge.BadgeDrawable;

final class GlowLayoutChangeListener implements View.OnLayoutChangeListener {
    private TabStrip.TabButton owner;
    private View target;

    GlowLayoutChangeListener(TabStrip.TabButton button, View view) {
        this.owner = button;
        this.target = view;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // 0 is View.VISIBLE, so hidden targets are ignored.
        if (this.target.getVisibility() == 0) {
            TabStrip.TabButton button = this.owner;
            View anchor = this.target;
            // Acts only while this target is still the badge's anchor. A listener left on an
            // earlier anchor does nothing.
            if ((button.badge != null) && anchor == button.badgeAnchor) {
                BadgeDrawable badgeDrawable = button.badge;
                FrameLayout parent = button.badgeParent(anchor);
                Rect rect = new Rect();
                // The bounds come from the anchor's drawing rect. Badge coordinates are then
                // recomputed relative to the parent.
                anchor.getDrawingRect(rect);
                badgeDrawable.setBounds(rect);
                badgeDrawable.updateBadgeCoordinates(anchor, parent);
            }
        }
    }
}
