/*
 * Accessibility support for a RecyclerView at two levels. The outer delegate serves the
 * RecyclerView itself. After the default handling, it adds the layout manager's node info, events
 * and actions. The nested ItemDelegate serves the item views. For each call it looks the view up
 * in originalDelegates, defers to the delegate found there, and otherwise uses the default
 * behaviour. The layout manager is consulted only when the RecyclerView has no pending adapter
 * updates and has a layout manager. This keeps item data from being reported while the adapter and
 * layout may disagree.
 */
package o;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import java.util.Map;
import java.util.WeakHashMap;

public class RecyclerViewAccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat
{
    /**
     * Per-item delegate. host gives it access to the RecyclerView, so item calls can check pending
     * updates and reach the layout manager.
     */
    public static final class ItemDelegate extends androidx.core.view.AccessibilityDelegateCompat
    {

        @Override
        public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityevent)
        {
label0:
            {
                // The labelled block lets the break skip the super call once a stored delegate has
                // handled the event. Exactly one of the two runs.
                androidx.core.view.AccessibilityDelegateCompat accessibilitydelegatecompat = originalDelegates.get(view);
                if(accessibilitydelegatecompat != null)
                {
                    accessibilitydelegatecompat.onPopulateAccessibilityEvent(view, accessibilityevent);
                    break label0;
                }
                super.onPopulateAccessibilityEvent(view, accessibilityevent);
            }
            return;
        }

        @Override
        public final boolean onRequestSendAccessibilityEvent(ViewGroup viewgroup, View view, AccessibilityEvent accessibilityevent)
        {
            // Looked up by the parent viewgroup, not the child view that sent the event.
            androidx.core.view.AccessibilityDelegateCompat accessibilitydelegatecompat = originalDelegates.get(viewgroup);
            if(accessibilitydelegatecompat != null)
                return accessibilitydelegatecompat.onRequestSendAccessibilityEvent(viewgroup, view, accessibilityevent);
            else
                return super.onRequestSendAccessibilityEvent(viewgroup, view, accessibilityevent);
        }

        @Override
        public final boolean performAccessibilityAction(View view, int i, Bundle bundle)
        {
            // Example: with a layout manager and no pending updates, a stored delegate that
            // returns false passes the action on to performAccessibilityActionForItem. Otherwise
            // only super is asked.
            if(!host.recyclerView.hasPendingAdapterUpdates() && host.recyclerView.getLayoutManager() != null)
            {
                androidx.core.view.AccessibilityDelegateCompat accessibilitydelegatecompat = originalDelegates.get(view);
                if(accessibilitydelegatecompat != null)
                {
                    // When a stored delegate exists, super is not consulted at all. Its false
                    // result goes straight to the layout manager.
                    if(accessibilitydelegatecompat.performAccessibilityAction(view, i, bundle))
                        return true;
                } else
                if(super.performAccessibilityAction(view, i, bundle))
                    return true;
                return host.recyclerView.getLayoutManager().performAccessibilityActionForItem(view, i, bundle);
            }
            return super.performAccessibilityAction(view, i, bundle);
        }

        @Override
        public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityevent)
        {
label0:
            {
                androidx.core.view.AccessibilityDelegateCompat accessibilitydelegatecompat = originalDelegates.get(view);
                if(accessibilitydelegatecompat != null)
                {
                    accessibilitydelegatecompat.onInitializeAccessibilityEvent(view, accessibilityevent);
                    break label0;
                }
                super.onInitializeAccessibilityEvent(view, accessibilityevent);
            }
            return;
        }

        @Override
        public final AccessibilityNodeProviderWrapper getAccessibilityNodeProvider(View view)
        {
            // A null from either source means no custom node provider for this view.
            androidx.core.view.AccessibilityDelegateCompat accessibilitydelegatecompat = originalDelegates.get(view);
            if(accessibilitydelegatecompat != null)
                return accessibilitydelegatecompat.getAccessibilityNodeProvider(view);
            else
                return super.getAccessibilityNodeProvider(view);
        }

        @Override
        public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityevent)
        {
            androidx.core.view.AccessibilityDelegateCompat accessibilitydelegatecompat = originalDelegates.get(view);
            if(accessibilitydelegatecompat != null)
                return accessibilitydelegatecompat.dispatchPopulateAccessibilityEvent(view, accessibilityevent);
            else
                return super.dispatchPopulateAccessibilityEvent(view, accessibilityevent);
        }

        @Override
        public final void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityevent)
        {
label0:
            {
                androidx.core.view.AccessibilityDelegateCompat accessibilitydelegatecompat = originalDelegates.get(view);
                if(accessibilitydelegatecompat != null)
                {
                    accessibilitydelegatecompat.sendAccessibilityEventUnchecked(view, accessibilityevent);
                    break label0;
                }
                super.sendAccessibilityEventUnchecked(view, accessibilityevent);
            }
            return;
        }

        @Override
        public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper nodeinfo)
        {
            // Without a usable layout manager, only the default node info is filled.
            if(host.recyclerView.hasPendingAdapterUpdates() || host.recyclerView.getLayoutManager() == null)
                super.onInitializeAccessibilityNodeInfo(view, nodeinfo);
            else
            {
                // The layout manager fills the item's info first. The stored delegate or super
                // runs afterwards, so either can change what the layout manager set.
                host.recyclerView.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(view, nodeinfo);
                androidx.core.view.AccessibilityDelegateCompat accessibilitydelegatecompat = originalDelegates.get(view);
                if(accessibilitydelegatecompat != null)
                {
                    accessibilitydelegatecompat.onInitializeAccessibilityNodeInfo(view, nodeinfo);
                    return;
                }
                super.onInitializeAccessibilityNodeInfo(view, nodeinfo);
            }
        }

        @Override
        public final void sendAccessibilityEvent(View view, int i)
        {
            androidx.core.view.AccessibilityDelegateCompat accessibilitydelegatecompat = originalDelegates.get(view);
            if(accessibilitydelegatecompat != null)
                accessibilitydelegatecompat.sendAccessibilityEvent(view, i);
            else
                super.sendAccessibilityEvent(view, i);
        }

        final RecyclerViewAccessibilityDelegate host;
        /**
         * Weakly keyed by view, so an entry does not keep a discarded item view alive. A view with
         * no entry gets the default handling.
         */
        public Map<View, androidx.core.view.AccessibilityDelegateCompat> originalDelegates;

        public ItemDelegate(RecyclerViewAccessibilityDelegate recyclerviewaccessibilitydelegate)
        {
            originalDelegates = new WeakHashMap<>();
            host = recyclerviewaccessibilitydelegate;
        }
    }


    public RecyclerViewAccessibilityDelegate(androidx.recyclerview.widget.RecyclerView recyclerview)
    {
        recyclerView = recyclerview;
        // getItemDelegate is overridable and is called before delegate is assigned. In this class
        // it returns the still-null field, so a new ItemDelegate is made. A subclass override that
        // returns an ItemDelegate is reused instead.
        androidx.core.view.AccessibilityDelegateCompat accessibilitydelegatecompat = getItemDelegate();
        if(accessibilitydelegatecompat != null && (accessibilitydelegatecompat instanceof ItemDelegate))
        {
            delegate = (ItemDelegate)accessibilitydelegatecompat;
            return;
        } else
        {
            delegate = new ItemDelegate(this);
            return;
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int i, Bundle bundle)
    {
        // Default handling wins. The layout manager is asked only if it declines and the adapter
        // has no pending updates.
        if(super.performAccessibilityAction(view, i, bundle))
            return true;
        if(!recyclerView.hasPendingAdapterUpdates() && recyclerView.getLayoutManager() != null)
            return recyclerView.getLayoutManager().performAccessibilityAction(i, bundle);
        else
            return false;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper nodeinfo)
    {
        super.onInitializeAccessibilityNodeInfo(view, nodeinfo);
        // Layout-manager info is added on top of the default node info, never instead of it.
        if(!recyclerView.hasPendingAdapterUpdates() && recyclerView.getLayoutManager() != null)
            recyclerView.getLayoutManager().onInitializeAccessibilityNodeInfo(nodeinfo);
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityevent)
    {
        super.onInitializeAccessibilityEvent(view, accessibilityevent);
        // The event source must itself be a RecyclerView. Its own layout manager is used, while
        // the pending-update check still reads the field recyclerView.
        if((view instanceof androidx.recyclerview.widget.RecyclerView) && !recyclerView.hasPendingAdapterUpdates())
        {
            androidx.recyclerview.widget.RecyclerView recyclerview = (androidx.recyclerview.widget.RecyclerView)view;
            if(recyclerview.getLayoutManager() != null)
                recyclerview.getLayoutManager().onInitializeAccessibilityEvent(accessibilityevent);
        }
    }

    /**
     * Returns the delegate chosen in the constructor, which stays fixed afterwards.
     */
    public androidx.core.view.AccessibilityDelegateCompat getItemDelegate()
    {
        return delegate;
    }

    final androidx.recyclerview.widget.RecyclerView recyclerView;
    private final ItemDelegate delegate;
}
