/*
 * Shows fonts as a vertical list inside a property inspector, handing the font list, the current
 * font and the write listener to the q9 adapter together with this view. The inspector height
 * queries report the view's own minimum and measured heights. The shown, hidden and controller
 * binding hooks do nothing, and view state restoration is reported as disabled.
 */
package core;

import android.content.Context;
import android.view.View;

import com.pspdfkit.internal.q9;
import com.pspdfkit.internal.zk;
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

import java.util.List;

public final class FontListView extends androidx.recyclerview.widget.RecyclerView implements InspectorView {
    private final List<FontEntry> fonts;
    private final FontPickerInspectorView.write listener;

    public FontListView(Context context,
                           List<FontEntry> list,
                           FontEntry currentFont,
                           FontPickerInspectorView.write writeListener) {
        super(context);
        this.fonts = list;
        this.listener = writeListener;
        q9 adapter = new q9(getContext(), this, this.fonts, currentFont, this.listener);
        setAdapter(adapter);
        setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext(), androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false));
        zk itemDecoration = new zk(getContext(), null);
        addItemDecoration(itemDecoration);
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final int getPropertyInspectorMinHeight() {
        // Gives 0 unless a minimum height was set on this view.
        return getMinimumHeight();
    }

    @Override
    public final int getPropertyInspectorMaxHeight() {
        // Gives 0 before the first measure pass, so callers should query after layout.
        return getMeasuredHeight();
    }

    @Override
    public final int getSuggestedHeight() {
        // Same value as the maximum height, so the suggestion always equals the full measured
        // list.
        return getMeasuredHeight();
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void bindController(InspectorController inspectorController) {
    }

    @Override
    public final void unbindController() {
    }

    @Override
    public final boolean isViewStateRestorationEnabled() {
        return false;
    }
}
