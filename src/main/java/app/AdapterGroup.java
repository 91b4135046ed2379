/*
 * Keeps a group of BaseMenuPresenter objects in the inherited items list. create() starts an empty
 * group, and copy() and clone() each build a new group holding the same presenters in the same
 * order. The nested Builder keeps its own list of the presenters it was given.
 */
package app;

import androidx.appcompat.view.menu.BaseMenuPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AdapterGroup extends AdapterList<BaseMenuPresenter> {
    private AdapterGroup(BaseMenuPresenter... adapters) {
        items.addAll(Arrays.asList(adapters));
    }

    public static AdapterGroup create() {
        return new AdapterGroup();
    }

    @Override
    public final AdapterList<BaseMenuPresenter> copy() {
        // The new group gets the same presenter references, added from a fresh ArrayList snapshot.
        // The presenters are shared with this group, not duplicated.
        AdapterList group = new AdapterGroup();
        group.items.addAll(Collections.unmodifiableList(new ArrayList(this.items)));
        return group;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        AdapterList group = new AdapterGroup();
        group.items.addAll(Collections.unmodifiableList(new ArrayList(this.items)));
        return group;
    }

    public static final class Builder {
        public final List<BaseMenuPresenter> items;

        /**
         * Entries are copied one by one into a new ArrayList, so adding to or removing from the
         * caller's list later doesn't change this builder's items.
         */
        public Builder(List<BaseMenuPresenter> adapterList) {
            this.items = new ArrayList();
            for (BaseMenuPresenter adapterItem : adapterList) {
                this.items.add(adapterItem);
            }
        }

        public final List<AdapterEntry> build() {
            List<AdapterEntry> list = new ArrayList();
            // Nothing is collected from the adapters, so the result is always empty
            for (BaseMenuPresenter adapterItem : this.items) {
            }
            return list;
        }
    }
}
