/*
 * Lays out a document's blocks inside a scrolling RelativeLayout and keeps the fragment's list of
 * block creators matched to what is shown. refreshBlocks rebuilds the container: for each block
 * info it reuses a matching creator or builds a new one, loads its data lazily, then positions its
 * view. On tablets, blocks are packed into two columns by placeLeft, placeRight and placeFull,
 * which share column heights and anchor views through the view holder; elsewhere each block with
 * UI info spans the full width. After the pass, creators that were not reused are unregistered and
 * the fragment's list is replaced by the ones shown. The theme methods recolour the container and
 * re-theme existing creators without rebuilding them.
 */
package com.prirero.android.ui.views;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.sisii16.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import shared.NavView;
import common.BlockScrollView;
import common.CollectionSplitter;
import o.DatadogUserInfoProvider;
import common.AppEnvironment;
import common.CreatePostClickListener;
import o.ErrorLogger;
import common.FilteredCollection;
import common.BlockPredicate;

public final class BlocksFragmentView extends NavView<NavDoc, BlocksNavFragment> {

    // Block infos to render.
    public List<BlockInfo<?, ?>> blockInfos;

    /**
     * Built once in the constructor; every placement helper reads and updates the column state
     * kept on it.
     */
    private BlocksViewHolder viewHolder;

    /**
     * Lists every RelativeLayout rule that the placement helpers add, so refreshBlocks can strip
     * all of them from reused block views before placing them again.
     */
    public enum HomePositionRules {
        ALIGN_PARENT_LEFT(RelativeLayout.ALIGN_PARENT_LEFT),
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT),
        LEFT_OF(RelativeLayout.LEFT_OF),
        RIGHT_OF(RelativeLayout.RIGHT_OF),
        ALIGN_PARENT_TOP(RelativeLayout.ALIGN_PARENT_TOP),
        BELOW(RelativeLayout.BELOW);

        final int rule;

        HomePositionRules(int rule) {
            this.rule = rule;
        }
    }

    /**
     * Holds the layout's views plus the two-column packing state, which refreshBlocks resets at
     * the start of each pass.
     */
    public final class BlocksViewHolder extends ViewHolder {

        /**
         * Reference view inflated at the top of each pass; half-width blocks are placed LEFT_OF or
         * RIGHT_OF its id.
         */
        @Nullable View createPostView;

        protected final BlockScrollView scroller;
        protected final RelativeLayout blocksContainer;
        protected final ViewGroup postContainer;
        protected final MaterialButton postButton;

        /**
         * Last view placed in each column; the next block in that column gets a BELOW rule on it,
         * or ALIGN_PARENT_TOP while it is null.
         */
        @Nullable ViewGroup leftAnchorView;
        @Nullable ViewGroup rightAnchorView;
        /**
         * Set when a block asks for its successor to sit directly below it, and cleared by the
         * next tablet block with UI info.
         */
        GroupBelowPrevious placement = GroupBelowPrevious.NONE;
        /**
         * Running column heights, summed from each block's height multiplier; a full-width block
         * raises both to the same value.
         */
        int leftSpan = 0;
        int rightSpan = 0;

        public BlocksViewHolder(View v) {
            super(v);

            this.scroller = (BlockScrollView) v.findViewById(R.id.scroller);
            this.blocksContainer = (RelativeLayout) v.findViewById(R.id.blocks_container);
            this.postContainer = (ViewGroup) v.findViewById(R.id.post_container);
            this.postButton = (MaterialButton) v.findViewById(R.id.post_button);
        }
    }

    public BlocksFragmentView(BlocksNavFragment fragment, NavDoc doc, View v) {
        super(fragment, doc, v);

        // The holder must exist before applyTheme, which reads its container and scroller.
        this.viewHolder = new BlocksViewHolder(getRootView());
        applyTheme();
    }

    /**
     * NONE means free placement; LEFT or RIGHT names the column the next block must continue
     * below.
     */
    public enum GroupBelowPrevious {
        NONE, LEFT, RIGHT
    }

    /**
     * Renders the main blocks UI from the block infos, reusing the matching block creators.
     */
    public final synchronized void refreshBlocks() {
        // With no infos the method returns before clearing, so the previously rendered views and
        // creators stay as they are.
        if (blockInfos == null) return;

        viewHolder.blocksContainer.removeAllViews();
        viewHolder.scroller.scrollToTop();

        // clear anchors & placement
        viewHolder.leftAnchorView = null;
        // Null anchors and zero spans make the first placed block fall through to ALIGN_PARENT_TOP
        // in the placeBelow helpers.
        viewHolder.rightAnchorView = null;
        viewHolder.leftSpan = 0;
        viewHolder.rightSpan = 0;
        viewHolder.placement = GroupBelowPrevious.NONE;

        List<BlockCreator> creators = getFragment() != null ? getFragment().blockCreators : Collections.emptyList();
        
        // Reused creators keep their LayoutParams between passes, and addRule only adds, so old
        // position rules would otherwise combine with the new ones.
        for (BlockCreator creator : creators) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) creator.viewHolder.getBlockView().getLayoutParams();
            for (HomePositionRules homePositionRules : HomePositionRules.values()) {
                lp.removeRule(homePositionRules.rule);
            }
        }

        LayoutInflater inflater = requireFragment().getActivity().getLayoutInflater();

        // Added before any block so that its id is valid as the LEFT_OF and RIGHT_OF target for
        // half-width blocks.
        viewHolder.createPostView = inflater.inflate(2131624093, viewHolder.blocksContainer, false);
        viewHolder.blocksContainer.addView(viewHolder.createPostView);

        List<BlockCreator> updatedCreatorList = new ArrayList<>();
        
        // Fetched once and applied to every newly created block in this pass.
        JsonNode nav = ThemeHelper.getInstance().getNavProvider().getNav(navDoc);

        for (int i = 0; i < blockInfos.size(); i++) {
            final BlockInfo blockInfo = blockInfos.get(i);
            int position = i + 1;   // view ids start at 1

            // A creator from the previous pass is reused when it matches this info; only new
            // creators get theme directives, reload triggers and height adjustment.
            BlockCreator blockCreator = findCreatorFor(blockInfo);

            try {
                if (blockCreator == null) {
                    blockCreator =
                        blockInfo.getNewBlockCreator()
                            .createNewBlockView(viewHolder.blocksContainer, position)
                            .withNavThemeDirectives(nav)
                            .registerReloadTriggers()
                            .adjustViewHeight();
                }
                else {
                    blockCreator = blockCreator
                        .withUpdatedBlockInfo(blockInfo)
                        .withNewViewId(position);
                }

                final BlockCreator _blockCreator = blockCreator;
                // Views are set up and themed once the lazy block data is loaded.
                blockCreator.loadLazyBlockData(() -> _blockCreator.setupBlockView().themeBlockView());

                ViewGroup blockView = blockCreator.viewHolder.getBlockView();
                BlockInfo.UiInfo uiInfo = blockCreator.getUiInfo();
                // Labelled so the margin switch below can leave early for block types that need no
                // further layout work.
                blockLayout:
                if (uiInfo != null) {
                    BlockInfo.UiInfo.Width width = uiInfo.getWidth();
                    int designHeight = uiInfo.getHeight().getHeightMultiplier();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) blockView.getLayoutParams();

                    if (AppEnvironment.Companion.isTablet()) {

                        // A pending request from the previous block wins over span balancing: a
                        // full block goes full width, otherwise the block joins the requested
                        // column.
                        if (viewHolder.placement != GroupBelowPrevious.NONE) {
                            // align the block below the one on the left or right
                          if (width == BlockInfo.UiInfo.Width.FULL) {
                                placeFull(lp, blockView, designHeight);
                            }
                            else if (viewHolder.placement == GroupBelowPrevious.LEFT) {
                                placeLeft(lp, blockView, designHeight);
                            }
                            else {
                                placeRight(lp, blockView, designHeight);
                            }
                            viewHolder.placement = GroupBelowPrevious.NONE;
                        }
                        else if (viewHolder.leftSpan == viewHolder.rightSpan) {
                            // no placement requirements, just add the block - preferably on the left
                            if (width != BlockInfo.UiInfo.Width.FULL) {
                                // Equal columns: a non-full block starts on the left. Example:
                                // spans 0/0, a half block of height 2 goes left, giving 2/0.
                                placeLeft(lp, blockView, designHeight);
                            }
                            else {
                                placeFull(lp, blockView, designHeight);
                            }
                        }
                        else if (viewHolder.leftSpan > viewHolder.rightSpan) {
                            // Left column is taller, so a half block fills the right column.
                            // Continuing the example, a half block of height 1 makes the spans
                            // 2/1; any other width goes full width below the taller column.
                            if (width == BlockInfo.UiInfo.Width.HALF) {
                                placeRight(lp, blockView, designHeight);
                            }
                            else {
                                placeFull(lp, blockView, designHeight);
                            }
                        }
                        else if (viewHolder.leftSpan < viewHolder.rightSpan) {
                            // Right column is taller, so a half block goes left; other widths go
                            // full width.
                            if (width == BlockInfo.UiInfo.Width.HALF) {
                                placeLeft(lp, blockView, designHeight);
                            } else {
                                placeFull(lp, blockView, designHeight);
                            }
                        }
                    } else {  // not tablet layout
                        // Phones get a single column, but the spans and anchors are still updated
                        // so blocks stack below each other.
                        placeFull(lp, blockView, designHeight);
                    }

                    // Some blocks need no margins (e.g. space filled by a banner image); those are handled here.
                    BlockInfo creatorBlockInfo = blockCreator.getBlockInfo();
                    // For these types the margins set by the placement helper are zeroed and the
                    // labelled block is left at once, so setLayoutParams and the next-block-below
                    // check below are not run for them.
                    if (creatorBlockInfo != null) {
                        switch (creatorBlockInfo.getBlockType()) {
                            case BANNER_IMAGE:
                                lp.leftMargin = lp.rightMargin = 0;
                                break blockLayout;
                            case SEPARATOR:
                            case TOGGLE:
                            case LIST_HEADER:
                                lp.leftMargin = lp.rightMargin = lp.topMargin = lp.bottomMargin = 0;
                                break blockLayout;
                        }
                    }

                    blockView.setLayoutParams(lp);

                    // After placeFull both anchors are this view, so the check yields RIGHT only
                    // when the block was placed in the right column.
                    if (uiInfo.isNextBlockBelowRequired()) {
                        // the next sibling block has to be below either the left or right anchor
                        viewHolder.placement = (blockView == viewHolder.rightAnchorView)
                            ? GroupBelowPrevious.RIGHT
                            : GroupBelowPrevious.LEFT;
                    }
                }

                // A reused view may still belong to a container from an earlier pass; it is
                // detached before addView.
                if (blockCreator.viewHolder.getBlockView().getParent() != null) {
                    ((ViewGroup) blockCreator.viewHolder.getBlockView().getParent()).removeView(blockCreator.viewHolder.getBlockView());
                }
                viewHolder.blocksContainer.addView(blockCreator.viewHolder.getBlockView());
                // Only blocks that render without throwing are kept; a reused creator that fails
                // here is unregistered in the cleanup below.
                updatedCreatorList.add(blockCreator);
            }
            catch (Exception e) {
                // The catch covers creation, lazy loading and placement for this block only; the
                // loop goes on with the next info.
                ErrorLogger.logError(e, "Malformed block's data found for: " + blockInfo.getId());
                // Don't disrupt the entire Custom NavDoc rendering, just skip this block.
            }

            // Scans every navigation bar action and keeps the last whose path matches; the post
            // bar stays hidden when none does.
            NavigationBarAction createPostAction = null;
            for (NavigationBarAction action : navDoc.getNavigationBarActions()) {
                if ("feed-ui/create-post".equals(action.getPath())) {
                    createPostAction = action;
                }
            }

            viewHolder.postContainer.setVisibility(createPostAction != null ? View.VISIBLE : View.GONE);
            if (createPostAction != null) {
                ContrastModeHelper contrastHelper = DatadogUserInfoProvider.contrastModeHelper();
                JsonNode themeDefaults = ThemeHelper.getInstance().currentTheme().getDefault();
                JsonNode navThemeDirectives = themeDefaults.path("navigation_bar");

                // A non-default contrast appearance takes colours from the contrast palette;
                // otherwise they come from the theme's navigation_bar directives, with white as
                // the fallback for both.
                int navBackgroundColor = contrastHelper.appearance != ContrastModeHelper.Appearance.Default ?
                    contrastHelper.getColor(ContrastModeColor.Background3, Color.WHITE) :
                    ThemeHelper.getInstance().parseColor(navThemeDirectives.path("background_color").asText(), Color.WHITE);

                viewHolder.postContainer.setBackgroundColor(navBackgroundColor);

                int navForegroundColor = contrastHelper.appearance != ContrastModeHelper.Appearance.Default ?
                    contrastHelper.getColor(ContrastModeColor.Primary, Color.WHITE) :
                    ThemeHelper.getInstance().parseColor(navThemeDirectives.path("title").path("font_color").asText(), Color.WHITE);

                // Enabled buttons use the navigation foreground colour and disabled ones light
                // gray, in the same order as the colors array.
                int[][] states = new int[][] {
                    new int[] { android.R.attr.state_enabled}, // enabled
                    new int[] {-android.R.attr.state_enabled}, // disabled
                };

                int[] colors = new int[] {
                    navForegroundColor,
                    Color.LTGRAY
                };
                ColorStateList myList = new ColorStateList(states, colors);
                viewHolder.postButton.setTextColor(myList);

                viewHolder.postButton.setText(createPostAction.getTitle());

                // Replaces the listener set on any earlier iteration, so at most one create-post
                // listener is attached.
                viewHolder.postButton.setOnClickListener(new CreatePostClickListener(this, createPostAction));
            }
        }

        // cleanup
        (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator>emptyList()).removeAll(updatedCreatorList);
        // Reused creators were removed from the list first, so only creators dropped in this pass
        // are unregistered; the list then holds exactly this pass's creators, in block order.
        for (BlockCreator creator : (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator>emptyList())) {
            creator.unregisterFromChanges();
        }
        (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator>emptyList()).clear();

        // update view
        (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator>emptyList()).addAll(updatedCreatorList);

        // Runs after the list is replaced, so it only sees creators that are currently shown.
        focusSingleHintEditText();
    }

    /**
     * Enables the view and returns null typed as Unit, so it can be used where a Kotlin function
     * returning Unit is expected.
     */
    public static Unit enableView(View view) {
        view.setEnabled(true);
        return null;
    }

    public static Unit reEnableView(View view) {
        view.setEnabled(true);
        return null;
    }

    @Nullable
    private BlockCreator<?, ?, ?> findCreatorFor(BlockInfo<?, ?> blockInfo) {
        // Returns the first creator from the previous pass whose isFromBlockInfo accepts the info,
        // or null when none matches or the fragment is absent.
        List<BlockCreator> creators = getFragment() != null ? getFragment().blockCreators : Collections.emptyList();
        
        for (BlockCreator creator : creators) {
            if (creator.isFromBlockInfo(blockInfo)) {
                return creator;
            }
        }
        return null;
    }

    // Focuses the edit text only when exactly one hint edit text block is shown.
    private void focusSingleHintEditText() {
        // Filters the fragment's creators down to HintEditTextBlockCreator instances and collects
        // them into a list.
        CollectionSplitter splitter = CollectionSplitter.split(
            getFragment() != null ? getFragment().blockCreators : Collections.emptyList()
        );
        BlockPredicate isHintEditText = (BlockPredicate<BlockCreator>) creator -> creator instanceof HintEditTextBlockCreator;
        final List creators =
            new CollectionSplitter<>(splitter.config, new FilteredCollection<>(splitter.source, isHintEditText)).toList();

        // With zero or several such blocks nothing is focused and no keyboard is requested.
        if (creators.size() == 1) {
            ((HintEditTextBlockCreator) creators.get(0)).focusEditTextAndShowSoftKeyboard();
        }
    }

    /**
     * Half-width left block: spans from the parent's left edge to the reference view, with half
     * the standard margin on its inner edge so both columns share the full gap.
     */
    private void placeLeft(RelativeLayout.LayoutParams lp, ViewGroup view, int span) {
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.LEFT_OF, viewHolder.createPostView.getId());
        lp.rightMargin = (int) view.getContext().getResources().getDimension(2131165289) / 2;

        placeBelowLeftAnchor(lp);
        viewHolder.leftAnchorView = view;
        viewHolder.leftSpan += span;
    }

    /**
     * Chains the block below the left column's last view, or pins it to the top when the column is
     * empty.
     */
    private void placeBelowLeftAnchor(RelativeLayout.LayoutParams lp) {
        if (viewHolder.leftAnchorView != null) {
            lp.addRule(RelativeLayout.BELOW, viewHolder.leftAnchorView.getId());
        }
        else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * Mirror of placeLeft for the right column, with the half margin on the left edge.
     */
    private void placeRight(RelativeLayout.LayoutParams lp, ViewGroup view, int span) {
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.RIGHT_OF, viewHolder.createPostView.getId());
        lp.leftMargin = (int) view.getContext().getResources().getDimension(2131165289) / 2;

        placeBelowRightAnchor(lp);
        viewHolder.rightAnchorView = view;
        viewHolder.rightSpan += span;
    }

    private void placeBelowRightAnchor(RelativeLayout.LayoutParams lp) {
        if (viewHolder.rightAnchorView != null) {
           lp.addRule(RelativeLayout.BELOW, viewHolder.rightAnchorView.getId());
        }
        else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * Full-width block that also levels both columns, so later half blocks start below it on
     * either side.
     */
    private void placeFull(RelativeLayout.LayoutParams lp, ViewGroup view, int span) {
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.leftMargin = lp.rightMargin = (int) view.getContext().getResources().getDimension(2131165289);

        // Continues below the taller column, or the left one on a tie. Example: spans 2/1 and a
        // full block of height 3 go below the left anchor, making both spans 5.
        if (viewHolder.leftSpan >= viewHolder.rightSpan) {
            // choose left side to be placed with default flow
            placeBelowLeftAnchor(lp);
            viewHolder.leftSpan += span;
            viewHolder.rightSpan = viewHolder.leftSpan;
        }
        else {
            // right column is shorter than the left one
            placeBelowRightAnchor(lp);
            viewHolder.rightSpan += span;
            viewHolder.leftSpan = viewHolder.rightSpan;
        }
        viewHolder.leftAnchorView = view;
        viewHolder.rightAnchorView = view;
    }

    /**
     * Besides the base theme, sets the nav-driven backgrounds; the container falls back to the
     * Background4 contrast colour and the scroller gets no contrast colour.
     */
    @Override
    public final void applyTheme() {
        super.applyTheme();

        JsonNode nav = ThemeHelper.getInstance().getNavProvider().getNav(navDoc);

        Themer.INSTANCE.applyBackground("view", viewHolder.blocksContainer, nav, ContrastModeColor.Background4);
        Themer.INSTANCE.applyBackground("view", viewHolder.scroller, nav, null);
    }

    /**
     * Re-themes the existing block views with the current nav directives, without creating,
     * removing or repositioning any block.
     */
    @Override
    public final void reloadBlocks() {
        JsonNode nav = ThemeHelper.getInstance().getNavProvider().getNav(navDoc);
        List<BlockCreator> creators = getFragment() != null ? getFragment().blockCreators : Collections.emptyList();
        for (BlockCreator blockCreator : creators) {
            blockCreator
                .withNavThemeDirectives(nav)
                .reThemeBlockView();
        }

        // theme main nav view
        applyTheme();
    }

    /**
     * Clears only the views and scroll position; creators and column state remain until the next
     * refreshBlocks resets them.
     */
    public final void resetBlocks() {
        viewHolder.blocksContainer.removeAllViews();
        viewHolder.scroller.scrollToTop();
    }

    @Override
    public final void release() {
        super.release();
        // Detaches the create-post listener, which holds a reference to this view.
        viewHolder.postButton.setOnClickListener(null);
    }

    @Override
    public final ViewHolder getViewHolder() {
        return viewHolder;
    }

}
