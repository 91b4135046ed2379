package app;

import android.util.Size;
import android.view.Surface;

/**
 * Describes an output surface together with its size and format.
 */
public abstract class SurfaceSpec {

    /**
     * Returns the size of the output surface.
     */
    public abstract Size size();

    /**
     * Returns the surface to output.
     */
    public abstract Surface surface();

    /**
     * Returns the format of the output.
     */
    public abstract int format();
}
