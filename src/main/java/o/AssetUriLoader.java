package o;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/**
 * Loads {@link InputStream}s, {@link android.os.ParcelFileDescriptor}s and {@code Data}s from
 * asset Uris.
 *
 * @param <Data> The type of data that will be loaded for a given asset Uri.
 */
public final class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {

    private final AssetFetcherFactory<Data> factory;
    private final AssetManager assetManager;

    public interface AssetFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(AssetManager assetManager, String assetPath);
    }

    public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public final boolean handles(Uri uri) {
        // Accepts only file-scheme Uris whose first path segment is android_asset; the isEmpty
        // check keeps get(0) from throwing on a Uri with no path.
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public final LoadData<Data> buildLoadData(Uri uri, int width, int height,
            Options options) {
        String path = uri.toString().substring(22);// file:///android_asset/
        // The key is built from the whole Uri, while the fetcher gets only the stripped asset
        // path.
        return new LoadData<Data>(new UriModelKey(uri), factory.buildFetcher(assetManager, path));
    }

    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            AssetFetcherFactory<ParcelFileDescriptor> {
        private final AssetManager assetManager;

        public AssetFileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public final ModelLoader<Uri, ParcelFileDescriptor> build(LoaderRegistry multiFactory) {
            // The loader gets this factory back as its AssetFetcherFactory, so buildFetcher later
            // receives the same AssetManager passed in here.
            return new AssetUriLoader<ParcelFileDescriptor>(assetManager, this);
        }

        @Override
        public final DataFetcher<ParcelFileDescriptor> buildFetcher(
                AssetManager assetManager, String path) {
            return new AssetFileDescriptorFetcher(assetManager, path);
        }
    }

    public static final class AssetStreamFactory
            implements ModelLoaderFactory<Uri, InputStream>,
            AssetFetcherFactory<InputStream> {
        private final AssetManager assetManager;

        public AssetStreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public final ModelLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
            return new AssetUriLoader<InputStream>(assetManager, this);
        }

        @Override
        public final DataFetcher<InputStream> buildFetcher(AssetManager assetManager, String path) {
            return new AssetStreamFetcher(assetManager, path);
        }
    }
}
