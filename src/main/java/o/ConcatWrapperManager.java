/*
 * Maps positions in a ConcatAdapter onto an ordered list of AdapterWrapper children. Each child's
 * global range starts at the sum of the item counts of the children before it. countItemsBefore
 * uses this to turn a child's local change callbacks into ConcatAdapter notifications, and
 * findWrapper reverses it to turn a global position into a child and an offset. Children's state
 * restoration policies are merged into the one the ConcatAdapter reports. Which storage and
 * stable-id objects are used is fixed in the constructor from the ConcatAdapter config.
 */
package o;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

public final class ConcatWrapperManager implements AdapterWrapper.Callback {
    public final ConcatAdapter concatAdapter;
    /**
     * Held as weak references, so listing a RecyclerView here does not keep it in memory.
     */
    public List<WeakReference<RecyclerView>> recyclerViews = new ArrayList();
    /**
     * Identity-keyed, so holders are matched by reference and not by equals; getWrapper relies on
     * this map.
     */
    public final IdentityHashMap<RecyclerView.ViewHolder, AdapterWrapper> wrapperByHolder = new IdentityHashMap<>();
    /**
     * The order of this list sets each child's global start position; reordering it shifts every
     * position after the change.
     */
    public List<AdapterWrapper> wrappers = new ArrayList();
    public final ViewTypeStorage stableIdStorage;
    public final ConcatAdapter.Config.StableIdMode stableIdMode;
    public final StableIdStorage stableIdLookup;
    public WrapperSearchResult reusableResult = new WrapperSearchResult();

    public ConcatWrapperManager(ConcatAdapter concatAdapter, ConcatAdapter.Config config) {
        this.concatAdapter = concatAdapter;
        // isolateViewTypes picks isolated view-type storage; otherwise shared storage is used.
        if (config.isolateViewTypes) {
            this.stableIdStorage = new ViewTypeStorage.IsolatedStorage();
        } else {
            this.stableIdStorage = new ViewTypeStorage.SharedStorage();
        }
        ConcatAdapter.Config.StableIdMode mode = config.stableIdMode;
        this.stableIdMode = mode;
        // Any stable-id mode other than the three handled here makes construction throw
        // IllegalArgumentException.
        if (mode == ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS) {
            this.stableIdLookup = new StableIdStorage.NoStableIds();
        } else if (config.stableIdMode == ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS) {
            this.stableIdLookup = new StableIdStorage.IsolatedStableIds();
        } else if (config.stableIdMode == ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS) {
            this.stableIdLookup = new StableIdStorage.SharedStableIds();
        } else {
            throw new IllegalArgumentException("unknown stable id mode");
        }
    }

    /**
     * Adds up the itemCount of every wrapper before the given one. With counts 3, 5 and 2, the
     * third wrapper gets 8. A wrapper not in the list gets the total of all counts.
     */
    public final int countItemsBefore(AdapterWrapper wrapper) {
        Iterator<AdapterWrapper> it = this.wrappers.iterator();
        int i = 0;
        while (it.hasNext()) {
            AdapterWrapper next = it.next();
            if (next != wrapper) {
                i += next.itemCount;
            } else {
                return i;
            }
        }
        return i;
    }

    @Override
    public final void onChanged() {
        // Calls notifyDataSetChanged first, then sets the merged policy, and sets it only when it
        // differs from the current one.
        this.concatAdapter.notifyDataSetChanged();
        RecyclerView.Adapter.StateRestorationPolicy combinedStateRestorationPolicy = getCombinedStateRestorationPolicy();
        if (combinedStateRestorationPolicy != this.concatAdapter.getStateRestorationPolicy()) {
            this.concatAdapter.internalSetStateRestorationPolicy(combinedStateRestorationPolicy);
        }
    }

    @Override
    public final void onItemRangeChanged(AdapterWrapper wrapper, int i, int i2, Object obj) {
        this.concatAdapter.notifyItemRangeChanged(countItemsBefore(wrapper) + i, i2, obj);
    }

    @Override
    public final void onItemRangeInserted(AdapterWrapper wrapper, int i, int i2) {
        this.concatAdapter.notifyItemRangeInserted(countItemsBefore(wrapper) + i, i2);
    }

    @Override
    public final void onItemRangeRemoved(AdapterWrapper wrapper, int i, int i2) {
        this.concatAdapter.notifyItemRangeRemoved(countItemsBefore(wrapper) + i, i2);
    }

    @Override
    public final void onItemRangeMoved(AdapterWrapper wrapper, int i, int i2) {
        int countItemsBefore = countItemsBefore(wrapper);
        // Both the from and to positions are local to the same child, so each is shifted by the
        // same start offset.
        this.concatAdapter.notifyItemMoved(i + countItemsBefore, countItemsBefore + i2);
    }

    @Override
    public final void onStateRestorationPolicyChanged() {
        RecyclerView.Adapter.StateRestorationPolicy combinedStateRestorationPolicy = getCombinedStateRestorationPolicy();
        if (combinedStateRestorationPolicy != this.concatAdapter.getStateRestorationPolicy()) {
            this.concatAdapter.internalSetStateRestorationPolicy(combinedStateRestorationPolicy);
        }
    }

    /**
     * Returns PREVENT as soon as any child's adapter uses PREVENT, or uses PREVENT_WHEN_EMPTY
     * while that child has no items. Otherwise it returns ALLOW, including when there are no
     * children.
     */
    public RecyclerView.Adapter.StateRestorationPolicy getCombinedStateRestorationPolicy() {
        Iterator<AdapterWrapper> it = this.wrappers.iterator();
        while (true) {
            if (it.hasNext()) {
                AdapterWrapper next = it.next();
                RecyclerView.Adapter.StateRestorationPolicy stateRestorationPolicy = next.adapter.getStateRestorationPolicy();
                if (stateRestorationPolicy == RecyclerView.Adapter.StateRestorationPolicy.PREVENT) {
                    return RecyclerView.Adapter.StateRestorationPolicy.PREVENT;
                }
                if (stateRestorationPolicy == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY && next.itemCount == 0) {
                    return RecyclerView.Adapter.StateRestorationPolicy.PREVENT;
                }
            } else {
                return RecyclerView.Adapter.StateRestorationPolicy.ALLOW;
            }
        }
    }

    public final WrapperSearchResult findWrapper(int i) {
        WrapperSearchResult wrapperSearchResult;
        // The shared result object is reused unless it is still in use.
        if (this.reusableResult.inUse) {
            wrapperSearchResult = new WrapperSearchResult();
        } else {
            this.reusableResult.inUse = true;
            wrapperSearchResult = this.reusableResult;
        }
        // Subtracts each child's count until the remainder is less than a count. With counts 3, 5
        // and 2, position 9 goes 9 to 6 to 1 and lands in the third child at offset 1.
        Iterator<AdapterWrapper> it = this.wrappers.iterator();
        int remaining = i;
        while (it.hasNext()) {
            AdapterWrapper next = it.next();
            int itemCount = next.itemCount;
            if (itemCount <= remaining) {
                remaining -= itemCount;
            } else {
                wrapperSearchResult.wrapper = next;
                wrapperSearchResult.offset = remaining;
                break;
            }
        }
        // A new result that matched no child has a null wrapper, so a position at or past the
        // total count throws here.
        if (wrapperSearchResult.wrapper != null) {
            return wrapperSearchResult;
        }
        StringBuilder sb = new StringBuilder("Cannot find wrapper for ");
        sb.append(i);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Throws IllegalStateException when the holder has no entry in wrapperByHolder, meaning this
     * manager did not bind it.
     */
    public final AdapterWrapper getWrapper(RecyclerView.ViewHolder viewHolder) {
        AdapterWrapper wrapper = this.wrapperByHolder.get(viewHolder);
        if (wrapper != null) {
            return wrapper;
        }
        StringBuilder sb = new StringBuilder("Cannot find wrapper for ");
        sb.append(viewHolder);
        sb.append(", seems like it is not bound by this adapter: ");
        sb.append(this);
        throw new IllegalStateException(sb.toString());
    }

    public static final class WrapperSearchResult {
        public boolean inUse;
        public AdapterWrapper wrapper;
        public int offset;

        WrapperSearchResult() {
        }
    }
}
