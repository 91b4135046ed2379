/*
 * Adds a list of selectable fonts and a default font to an asset provider.
 */
package app;

import java.util.List;

public interface FontCatalog extends AssetProvider {
    List<FontOption> getAvailableFonts();

    FontOption getDefaultFont();
}
