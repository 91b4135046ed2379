/*
 * Builds and themes the view for a card block. On setup it fills a linear layout inside the card
 * with the views of the card's elements and hides the placeholder image. On theming it sets the
 * card background and, when an action is configured, a click handler. The element list is built
 * only while it is null, so repeated setup calls do not add views twice, and background colors
 * fall back to opaque white.
 */
package com.prirero.android.cardblock;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirero.android.cardblock.data.CardBlockAction;
import com.prirero.android.cardblock.data.CardBlockContent;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;
import com.prirero.sisii16.R;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.UrlActionHandler;
import o.AppLog;
import o.DatadogUserInfoProvider;

/**
 * This class provides the card block creator for the card Block type
 */
public class CardBlockCreator extends NewBlockCreator<CardBlockContent, CardBlockCreator.CardBlockViewHolder> {

    /**
     * Constant that has the default background color of the card block.
     */
    public static final String CARD_DEFAULT_WHITE_BACKGROUND_COLOR = "#ffffffff";
    /**
     * Obtained once when the creator is constructed and consulted on every background update.
     */
    private final ContrastModeHelper contrastModeHelper = DatadogUserInfoProvider.contrastModeHelper();
    /**
     * Stays null until setupBlockView or setCardElements assigns it; once it is non-null, setup no
     * longer adds element views.
     */
    private List<CardElementImpl<?>> cardElements;

    @Override
    public BlockCreator setupBlockView() {
        super.setupBlockView();
        if (cardElements == null) {
            cardElements = new ArrayList<>();
            CardBlockInfo contentInfo = (CardBlockInfo) getBlockInfo();
            // With no embedded data the list stays empty, so no element views are added but the
            // placeholder is still hidden.
            if (contentInfo.getEmbeddedBlockData() != null) {
                cardElements = contentInfo.getEmbeddedBlockData().getElements();
            }
            addCardElementsViews();
            hideCardPlaceHolder();
        }

        return this;
    }

    public void addCardElementsViews() {
        try {
            // Without a view holder nothing is added, and since the list is already set, a later
            // setupBlockView call will not add the views either. An exception from one element is
            // logged and ends the loop, so the elements after it are not added.
            if ((viewHolder != null)) {
                for (CardElement element : cardElements) {
                    element.setupView(((CardBlockViewHolder) viewHolder).itemView);
                    View v = element.getView();
                    ((CardBlockViewHolder) viewHolder).blockCardLayout.addView(v);
                }
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    public void hideCardPlaceHolder() {
        // The card layout takes full width and content height once the placeholder is gone.
        if ((viewHolder != null)) {
            ((CardBlockViewHolder) viewHolder).blockCardLayout.setLayoutParams(
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
                    ));
            ((CardBlockViewHolder) viewHolder).cardBlockPlaceholder.setVisibility(View.GONE);
        }
    }

    @Override
    public BlockCreator themeBlockView() {
        setCardBackgroundColor();
        setActionClickListener();
        return this;
    }

    public void setCardBackgroundColor() {
        try {
            CardBlockInfo contentInfo = (CardBlockInfo) getBlockInfo();
            // Missing embedded data throws here and lands in the catch, which applies the same
            // default as an absent or empty theme color.
            if (contentInfo.getEmbeddedBlockData().getCardBlockTheme() != null
                    && contentInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor() != null
                    && !contentInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor().isEmpty()) {
                // In contrast mode the theme color is ignored and the contrast palette's
                // background color is used; otherwise the theme string is parsed, with white
                // passed as the fallback in both cases.
                final String backgroundColor = contentInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor();
                ((CardView) ((CardBlockViewHolder) viewHolder).rootCardView).setCardBackgroundColor(
                        contrastModeHelper.isContrastModeEnabled() ? contrastModeHelper.getColor((ContrastModeColor.Background3), (Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR))) :
                                ThemeHelper.getInstance().parseColor(backgroundColor, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)));
            } else {
                ((CardView) ((CardBlockViewHolder) viewHolder).rootCardView).setCardBackgroundColor(
                        contrastModeHelper.isContrastModeEnabled() ? contrastModeHelper.getColor((ContrastModeColor.Background3), (Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR))) :
                                Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
            }
        } catch (Exception e) {
            showErrorLog("Block-Card - Exception while setting the background color card: " + e);
            ((CardView) ((CardBlockViewHolder) viewHolder).rootCardView).setCardBackgroundColor(
                    contrastModeHelper.isContrastModeEnabled() ? contrastModeHelper.getColor((ContrastModeColor.Background3), (Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR))) :
                            Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
        }
    }

    private void setActionClickListener() {
        CardBlockInfo contentInfo = (CardBlockInfo) getBlockInfo();
        final CardBlockAction cardBlockAction = contentInfo.getEmbeddedBlockData().getCardBlockAction();
        if (cardBlockAction != null) {
            ((CardBlockViewHolder) viewHolder).rootCardView.setOnClickListener(v ->
                    UrlActionHandler.handleUrls(new ArrayList<>(Arrays.asList("prirero://runscript?{\"path\":\"" + cardBlockAction.getActionPath() + "\",\"params\":" + cardBlockAction.getActionParams() + "}")))
            );
        }
    }

    public void showErrorLog(String throwable) {
        AppLog.error(throwable);
    }

    public void setCardBlockViewHolder(CardBlockViewHolder cardBlockViewHolder) {
        this.viewHolder = cardBlockViewHolder;
    }

    /**
     * Assigning a list before setupBlockView makes setup skip adding the element views and hiding
     * the placeholder.
     */
    public void setCardElements(List<CardElementImpl<?>> cardElements) {
        this.cardElements = cardElements;
    }

    /**
     * Holds the card's root view, the layout that receives element views, and the placeholder
     * image that stays visible until setup completes.
     */
    public static class CardBlockViewHolder extends BlockCreator.BlockViewHolder {

        public ViewGroup rootCardView;
        public LinearLayout blockCardLayout;
        public ImageView cardBlockPlaceholder;

        /**
         * The root view doubles as the card view and is cast to CardView when setting the
         * background, so it must be one.
         */
        public CardBlockViewHolder(ViewGroup view) {
            super(view);
            rootCardView = view;
            this.blockCardLayout = view.findViewById(R.id.blockCardLayout);
            this.cardBlockPlaceholder = view.findViewById(R.id.cardBlockPlaceholder);
        }

        public LinearLayout getBlockCardLayout() {
            return blockCardLayout;
        }

    }

}
