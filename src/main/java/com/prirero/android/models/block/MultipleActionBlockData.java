package com.prirero.android.models.block;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonMerge;
import com.prirero.android.models.AppScriptButton;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.modules.feed.data.FeedContextualMenu;
import com.prirero.android.modules.feed.data.FeedToolbarActions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The embedded data of a feed block: its content (C) and its actions, the buttons and app scripts the block offers
 * (the footer's left and right buttons, the moderators' buttons, the contextual menu, the supplementary line's script, the feed toolbar's actions, the script that loads the previous page of inner
 * blocks, the script behind the links of its text and the one behind the author's profile). A block's update is
 * read into its actions in place.
 */
public class MultipleActionBlockData<C> extends BlockData<C, MultipleActionBlockData<C>.Actions> {

    @JsonMerge
    private final Actions actions = new Actions();

    @NonNull
    @Override
    public Actions getActions() {
        return actions;
    }

    public class Actions implements Serializable {
        private AppScriptInfo links;
        private AppScriptInfo feedProfile;
        private AppScriptButton loadPrevious;
        private List<AppScriptButton> leftActions = new ArrayList<>();
        private List<AppScriptButton> rightActions = new ArrayList<>();
        private FeedToolbarActions feedToolbarActions = new FeedToolbarActions();
        private AppScriptInfo supplementary;
        private List<AppScriptButton> moderatorActions = new ArrayList<>();
        private FeedContextualMenu feedContextualMenu;
        /** The script a tap on the block itself runs. */
        private AppScriptInfo blockAction;

        public AppScriptInfo getBlockAction() {
            return blockAction;
        }

        public AppScriptInfo getLinks() {
            return links;
        }

        public AppScriptInfo getFeedProfile() {
            return feedProfile;
        }

        public AppScriptButton getLoadPrevious() {
            return loadPrevious;
        }

        public List<AppScriptButton> getLeftActions() {
            return leftActions;
        }

        public List<AppScriptButton> getRightActions() {
            return rightActions;
        }

        public FeedToolbarActions getFeedToolbarActions() {
            return feedToolbarActions;
        }

        public AppScriptInfo getSupplementary() {
            return supplementary;
        }

        public List<AppScriptButton> getModeratorActions() {
            return moderatorActions;
        }

        public void setModeratorActions(List<AppScriptButton> moderatorActions) {
            this.moderatorActions = moderatorActions;
        }

        public FeedContextualMenu getFeedContextualMenu() {
            return feedContextualMenu;
        }
    }
}
