package app;

import com.prirero.android.utils.RenderValues;
import o.TemplateRenderer;

/** A nav event's target with its template tags filled from the render values. */
final class NavTargetResolver {
    private NavTargetResolver() {
    }

    static String resolve(String target, RenderValues renderValues) {
        return TemplateRenderer.render(target, renderValues);
    }
}
