// Stand-in for PSPDFKit's NewPageDialog (PSPDFKit is not served by any registry): the dialog that sets up a new page.
// The stand-in offers no page editor: showing it cancels at once.
package com.pspdfkit.document.editor.page;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class NewPageDialog extends DialogFragment {
    /** Told of the new page (typed by the caller) or of the cancel. */
    public interface RemoteActionCompatParcelizer<P> {
        void RemoteActionCompatParcelizer(P page);

        void read();
    }

    public enum ColorOption {
        WHITE, YELLOW, GRAY
    }

    public ColorOption colorOption = ColorOption.WHITE;
    public ViewPager patternsViewPager;

    /** Colour option row holder. */
    public static class AudioAttributesCompatParcelizer extends RecyclerView.ViewHolder {
        public final NewPageDialog this$0;

        public AudioAttributesCompatParcelizer(NewPageDialog dialog, View itemView) {
            super(itemView);
            this.this$0 = dialog;
        }
    }

    /** Pattern tab holder. */
    public static class IconCompatParcelizer extends RecyclerView.ViewHolder {
        public final NewPageDialog this$0;

        public IconCompatParcelizer(NewPageDialog dialog, View itemView) {
            super(itemView);
            this.this$0 = dialog;
        }
    }

    public void refreshPageBackgroundColor(int position) {
    }

    public static void show(FragmentManager fragmentManager, Object pageSize, List<?> items, boolean showPreview,
            RemoteActionCompatParcelizer<?> callback) {
        callback.read();
    }
}
