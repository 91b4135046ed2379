/*
 * Loads an asset as a ParcelFileDescriptor. openAsset opens it through AssetManager.openFd,
 * closeResource closes the descriptor, and getResultClass tells the base loader which type it
 * produces.
 */
package o;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class ParcelFdLoader extends AssetDescriptorLoader
{
    @Override
    protected final void closeResource(final Object o) throws IOException {
        ((ParcelFileDescriptor)o).close();
    }
    
    public ParcelFdLoader(final AssetManager assetManager, final String s) {
        super(assetManager, s);
    }
    
    @Override
    public final Class<ParcelFileDescriptor> getResultClass() {
        return ParcelFileDescriptor.class;
    }
    
    @Override
    protected final Object openAsset(final AssetManager assetManager, final String s) throws IOException {
        // openFd only works for assets stored uncompressed; for any other asset it throws.
        return assetManager.openFd(s).getParcelFileDescriptor();
    }
}
