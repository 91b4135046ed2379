package app;

import android.graphics.Bitmap;

interface BitmapPoolStrategy {

    /**
     * Store bitmap into the pool.
     *
     * @param bitmap the bitmap to store.
     */
    public void put(final Bitmap bitmap);


    /**
     * Returns a bitmap from the pool in the requested dimensions.
     *
     * @param width  required
     * @param height required
     * @param config The bitmap config to create.
     */
    public Bitmap get(final int width, final int height, final Bitmap.Config config);


    /**
     * Remove a bitmap from the pool and return it.
     */
    public Bitmap removeLast();


    /**
     * Key used to identify bitmaps on the cache.
     */
    public String makeKey(final int width, final int height, final Bitmap.Config config);

    /**
     * Give the key for this bitmap.
     */
    public String makeKey(final Bitmap bitmap);

    /**
     * Returns the size of the bitmap as defined by this strategy.
     */
    public int getSize(final Bitmap bitmap);
}
