package com.prirero.android.modules.feed.data;

import com.prirero.android.models.block.BlockContent;
import com.prirero.android.modules.feed.InlineBlockInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The content of a feed block: the inline blocks (comments) shown under it, and the page to ask the block's
 * "load previous" script for, to have the earlier ones.
 */
public abstract class BaseFeedContent extends BlockContent {
    private List<InlineBlockInfo> inlineBlocks = new ArrayList<>();
    private Map<String, Object> previousPage;

    public List<InlineBlockInfo> getInlineBlocks() {
        return inlineBlocks;
    }

    public void setInlineBlocks(List<InlineBlockInfo> inlineBlocks) {
        this.inlineBlocks = inlineBlocks;
    }

    public Map<String, Object> getPreviousPage() {
        return previousPage;
    }

    public void setPreviousPage(Map<String, Object> previousPage) {
        this.previousPage = previousPage;
    }
}
