/*
 * Opens a named asset from an AssetManager as an InputStream, closes it again, and reports
 * InputStream as its data class.
 */
package o;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamFetcher extends AssetFetcher {
    public AssetStreamFetcher(AssetManager assetManager, String asset) {
        super(assetManager, asset);
    }

    @Override protected final Object open(AssetManager assets, String path) throws IOException {
        return assets.open(path);
    }

    /**
     * The resource must be the InputStream that open returned, or the cast fails.
     */
    @Override protected final void close(Object resource) throws IOException {
        ((InputStream) resource).close();
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
