/*
 * Builds view content for a DataSet: it inflates a container view, then binds one item view per
 * selectable item, reusing existing children where it can. attach() supplies the context, inflater
 * and data set. getContainer() inflates the container on its first call, binds it to the data set
 * and runs syncViews to fill it. syncViews binds each selectable item into the child at the next
 * position, inserts newly inflated views where a child couldn't be reused, and trims leftover
 * children. Change and filter requests go to an optional Observer set through setObserver.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class BaseItemAdapter implements Adapter {
    public Context appContext;
    public ItemContainer container;
    public Context context;
    private int containerLayoutRes;
    public DataSet dataSet;
    private LayoutInflater inflater;
    private int itemLayoutRes;
    public int itemCount;
    public Adapter.Observer observer;

    /**
     * This constructor leaves the inflater null, so attach() must run before getContainer() or
     * getItemView() inflates anything.
     */
    public BaseItemAdapter() {
    }

    /**
     * Only appContext is set here. context and dataSet stay null until attach(), so a container
     * created before then is bound to a null data set and gets no item views.
     */
    public BaseItemAdapter(Context context, int containerLayoutId, int itemLayoutId) {
        this.appContext = context;
        this.inflater = LayoutInflater.from(context);
        this.containerLayoutRes = containerLayoutId;
        this.itemLayoutRes = itemLayoutId;
    }

    public boolean isSelectable(Item item) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public abstract void bindItem(Item item, ItemContainer.ItemView view);

    /**
     * syncViews moves past a child only when this returns false. An override that keeps the view
     * must return false, or the trim loop never ends.
     */
    public boolean removeExtraView(ViewGroup container, int childIndex) {
        container.removeViewAt(childIndex);
        return true;
    }

    @Override
    public final boolean isSelected(Item item) {
        return false;
    }

    @Override
    public final boolean isEnabled(Item item) {
        return false;
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }

    /**
     * A convertView that is an ItemView is rebound and returned as is. Any other view, null
     * included, is ignored, and a new item view is inflated without being attached to parent.
     */
    public View getItemView(Item item, View convertView, ViewGroup parent) {
        ItemContainer.ItemView itemView;
        if (convertView instanceof ItemContainer.ItemView) {
            itemView = (ItemContainer.ItemView) convertView;
        } else {
            itemView = (ItemContainer.ItemView) inflater.inflate(itemLayoutRes, parent, false);
        }
        bindItem(item, itemView);
        return (View) itemView;
    }

    /**
     * The container is created once. Later calls return it even if they pass a different parent.
     */
    public ItemContainer getContainer(ViewGroup parent) {
        if (container == null) {
            container = (ItemContainer) inflater.inflate(containerLayoutRes, parent, false);
            container.bind(this.dataSet);
            syncViews(true);
        }
        return container;
    }

    @Override
    public void attach(Context context, DataSet dataSet) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataSet = dataSet;
    }

    @Override
    public void notifyChanged(DataSet dataSet, boolean includeDataSet) {
        // With no observer set, the notification is dropped.
        if (this.observer != null) {
            this.observer.onChanged(dataSet, includeDataSet);
        }
    }

    @Override
    public boolean filter(FilteredDataSet filtered) {
        DataSet target = filtered;
        if (this.observer != null) {
            // Without a filtered set the adapter's own data set is passed on
            return this.observer.onFilter(filtered == null ? this.dataSet : target);
        }
        return false;
    }

    @Override
    public final void setObserver(Adapter.Observer observer) {
        this.observer = observer;
    }

    @Override
    public void syncViews(boolean refresh) {
        ViewGroup group = (ViewGroup) container;
        if (group == null) {
            return;
        }
        // viewPos counts the children already matched to shown items, so after the loop it equals
        // the number of items shown.
        int viewPos = 0;
        if (dataSet != null) {
            dataSet.prepare();
            ArrayList<Item> items = dataSet.getItems();
            int adapterPosData = items.size();
            viewPos = 0;
            for (int i = 0; i < adapterPosData; i++) {
                Item item = items.get(i);
                // Unselectable items get no view and don't advance viewPos. For items A, B, C with
                // B unselectable, C goes into child 1.
                if (isSelectable(item)) {
                    View ev = group.getChildAt(viewPos);
                    Item item2 = null;
                    if (ev instanceof ItemContainer.ItemView) {
                        item2 = ((ItemContainer.ItemView) ev).getItem();
                    }
                    View updated = getItemView(item, ev, group);
                    // When the view now shows a different item, or is newly inflated, its pressed
                    // state and drawable transitions are reset, so state left from the previous
                    // item doesn't carry over.
                    if (item != item2) {
                        updated.setPressed(false);
                        updated.jumpDrawablesToCurrentState();
                    }
                    // A new view is taken off any earlier parent and inserted at viewPos. This
                    // pushes the old child there one place right, and the next item is then
                    // compared against it.
                    if (updated != ev) {
                        ViewGroup parent = (ViewGroup) updated.getParent();
                        if (parent != null) {
                            parent.removeView(updated);
                        }
                        ((ViewGroup) container).addView(updated, viewPos);
                    }
                    viewPos++;
                }
            }
        }
        // Trims the extra children. With 5 children and 3 shown items, index 3 is removed twice,
        // leaving 3 children.
        while (viewPos < group.getChildCount()) {
            if (!removeExtraView(group, viewPos)) {
                viewPos++;
            }
        }
    }
}
