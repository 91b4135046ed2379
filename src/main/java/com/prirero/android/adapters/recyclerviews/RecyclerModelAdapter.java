package com.prirero.android.adapters.recyclerviews;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Base of the app's list adapters: their rows' holders share one type. An adapter built for a nav doc holds that
 * doc's rows (their row infos) in {@link #list}, in order; the doc's theme ("theme") gives the rows' directives.
 */
public abstract class RecyclerModelAdapter<I extends RowInfo, VH extends RecyclerModelAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected final NavDoc navDoc;
    protected final List<I> list = new ArrayList<>();

    public RecyclerModelAdapter() {
        this(null);
    }

    public RecyclerModelAdapter(NavDoc navDoc) {
        this.navDoc = navDoc;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public I getItem(int position) {
        return list.get(position);
    }

    public int getLastPosition() {
        return list.size() - 1;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public void addItem(int position, I item) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    public void replaceItem(I item, int position) {
        list.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * Adds the rows and puts the whole list in order (conversation rows by their timestamp), then redraws it. A row
     * whose message id is shown already replaces that row where it stands, as ConversationAdapter.addMessage does.
     */
    public void addAndSort(Collection<? extends I> items) {
        for (I item : items) {
            int shown = indexOfMessage(item);
            if (shown == -1) list.add(item);
            else list.set(shown, item);
        }
        Collections.sort(list, ORDER);
        notifyDataSetChanged();
    }

    /** The doc's theme directives for its rows; a missing node when the doc has no theme. */
    public JsonNode getRowDirectives() {
        JsonNode directives = navDoc == null ? null : navDoc.getNavThemeOverride();
        return directives == null ? MissingNode.getInstance() : directives;
    }

    /** Themes a row's views; the subclasses theme their own rows' parts. */
    public void themeView(VH holder, I data) {
    }

    /** Rows that carry a timestamp come in time order; the others keep their order. */
    private final Comparator<I> ORDER = (a, b) -> Long.compare(timestampOf(a), timestampOf(b));

    /** Where the row of the same message id is in the list; -1 for none, or for a row without a message id. */
    private int indexOfMessage(RowInfo info) {
        String id = info instanceof ConversationRowInfo ? ((ConversationRowInfo) info).messageId : null;
        for (int i = 0; id != null && !id.isEmpty() && i < list.size(); i++) {
            if (list.get(i) instanceof ConversationRowInfo && id.equals(((ConversationRowInfo) list.get(i)).messageId)) return i;
        }
        return -1;
    }

    private static long timestampOf(RowInfo info) {
        return info instanceof ConversationRowInfo ? ((ConversationRowInfo) info).timestamp : 0L;
    }

    /** A row's views, looked up once when the holder is made. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
