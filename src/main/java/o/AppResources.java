package o;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.content.res.AppCompatResources;
import com.prirero.sisii16.R;

/**
 * The app's drawables (loaded with AppCompat, so vector drawables work on every API level) and the
 * styleable attribute sets its custom views read.
 */
public final class AppResources {
    private AppResources() {
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static final class Styleable {
        public static final int[] drawerMenuItem = R.styleable.drawerMenuItem;
        public static final int[] stickyScrollView = R.styleable.stickyScrollView;

        private Styleable() {
        }
    }
}
