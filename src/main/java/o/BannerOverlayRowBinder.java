/*
 * Binds a banner row whose image can be covered by a tinted overlay. After the base binding, it
 * loads the row's background image and sets the overlay alpha and border colour from the row
 * config and the contrast mode.
 */
package o;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class BannerOverlayRowBinder extends BaseRowBinder {
    private final ContrastModeHelper contrastMode = DatadogUserInfoProvider.contrastModeHelper();

    @Override
    public final void bindImage(RowAdapter.RowHolder holder, BaseRowInfo rowInfo) {
        super.bindImage(holder, rowInfo);

        if (!TextUtils.isEmpty(rowInfo.backgroundImage)) {
            GesturesDetectorWrapper.loadImage(rowInfo.backgroundImage, holder.imageView, null, null, null, false, false, false, null, null, false);
        }
    }

    @Override
    public final void bindBorder(RowAdapter.RowHolder holder, BaseRowInfo rowInfo) {
        super.bindBorder(holder, rowInfo);

        if (!TextUtils.isEmpty(rowInfo.backgroundImage)) {
            // banner_overlay_alpha is read as a percent, so 35 gives alpha 0.35 after dividing by
            // 100.0f. Without the key the alpha is 0.2, and with no background image the overlay
            // is fully transparent.
            if (config().has("banner_overlay_alpha")) {
                holder.overlay.setAlpha((float) config().get("banner_overlay_alpha").asInt() / 100.0f);
            } else {
                holder.overlay.setAlpha(0.2f);
            }
        } else {
            holder.overlay.setAlpha(0.0f);
        }

        final String backgroundColor = config().path("background_color").asText("#ffffffff");

        // Any non-default contrast appearance ignores the configured colour and uses the
        // Background4 colour. Otherwise background_color is parsed, defaulting to opaque white
        // when the key is absent, with Color.WHITE passed as the fallback.
        final int backgroundColorParsed = contrastMode.appearance != ContrastModeHelper.Appearance.Default
                ? contrastMode.getColor(ContrastModeColor.Background4, Color.WHITE)
                : ThemeHelper.getInstance().parseColor(backgroundColor, Color.WHITE);

        ((BorderDrawable)holder.border).setBorderColor(ColorStateList.valueOf(backgroundColorParsed));
    }
}
