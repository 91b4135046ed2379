package o;

import com.pspdfkit.configuration.page.PageScrollDirection;

/**
 * Applies the page scroll direction that the user picks.
 */
public interface ScrollDirectionHandler {
    void applyScrollDirection(PageScrollDirection direction);
}
