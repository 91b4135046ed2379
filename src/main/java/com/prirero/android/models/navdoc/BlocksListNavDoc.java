package com.prirero.android.models.navdoc;

import com.prirero.android.models.actions.NavigationBarAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The nav doc of a blocks list (the home feed and the other block screens): besides the common fields, the
 * header image shown above the list, the navigation bar's actions (e.g. "actions/compose-post"), whether the
 * list can be pulled to refresh, its column counts and padding, and whether landscape uses one thin column.
 */
public class BlocksListNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    protected ParallaxHeader parallaxHeader;
    protected boolean pullToRefreshEnabled;
    protected int portraitColumnCount = 1;
    protected int landscapeColumnCount = 1;
    protected boolean landscapeColumnThin;
    protected ListPadding listPadding = new ListPadding();
    protected ListDivider listDivider;

    public ParallaxHeader getParallaxHeader() {
        return parallaxHeader;
    }

    public boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    public int getPortraitColumnCount() {
        return portraitColumnCount;
    }

    public int getLandscapeColumnCount() {
        return landscapeColumnCount;
    }

    public boolean isLandscapeColumnThin() {
        return landscapeColumnThin;
    }

    public ListPadding getListPadding() {
        return listPadding == null ? new ListPadding() : listPadding;
    }

    /** The line drawn between the blocks, or null for none. */
    public ListDivider getListDivider() {
        return listDivider;
    }

    /** The image drawn behind the top of the list. */
    public static class ParallaxHeader implements Serializable {
        private static final long serialVersionUID = 1L;

        protected String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /** The list's padding in dp. */
    public static class ListPadding implements Serializable {
        private static final long serialVersionUID = 1L;

        protected int horizontal;
        protected int vertical;

        public int getHorizontal() {
            return horizontal;
        }

        public int getVertical() {
            return vertical;
        }
    }

    /** The line between the blocks: its colour and its height in dp. */
    public static class ListDivider implements Serializable {
        private static final long serialVersionUID = 1L;

        protected String color;
        protected int height = 1;

        public String getColor() {
            return color;
        }

        public int getHeight() {
            return height;
        }
    }
}
