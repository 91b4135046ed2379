/*
 * Captures a screenshot of an activity, blurs it on a background thread and hands it, with a tint
 * color taken from the screenshot, to a listener. applyBlur moves to the UI thread to start a
 * BlurTask. The task's onPreExecute takes the screenshot and computes the tint on the main thread,
 * doInBackground blurs the bitmap in place and darkens it, and onPostExecute calls back on the
 * main thread. The blurredBitmap field is shared across these three steps, so the listener gets
 * either the blurred bitmap or null when there was no screenshot or blurring failed.
 */
package o;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;

final class BackgroundBlur {
    /**
     * Translucent dark grey drawn over the blurred pixels; alpha 186 of 255 lets part of the blur
     * show through.
     */
    private static final int OVERLAY_COLOR = Color.argb(186, 28, 28, 28);

    /**
     * AsyncTask.execute has to be called from the main thread, and onPreExecute runs there, so
     * posting first lets callers use this from any thread while the screenshot is still taken on
     * the main thread.
     */
    public static void applyBlur(final Activity activity, final BlurListener blurListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                new BlurTask(activity, blurListener).execute(new Void[0]);
            }
        });
    }

    public interface BlurListener {
        /**
         * Called on the main thread with the blurred bitmap or null, and a tint whose alpha is
         * 242.
         */
        void onBlurred(Bitmap bitmap, int tintColor);
    }

    static final class BlurTask extends AsyncTask {
        private Bitmap blurredBitmap;
        private final Activity activity;
        private final BlurListener listener;
        private int tintColor;

        public BlurTask(Activity activity, BlurListener blurListener) {
            this.activity = activity;
            this.listener = blurListener;
            // Opaque black until onPreExecute replaces it.
            this.tintColor = -16777216;
        }

        @Override
        protected final Object doInBackground(Object[] objArr) {
            return blur();
        }

        @Override
        protected final void onPreExecute() {
            // Runs on the main thread before doInBackground, so the screenshot stored here is the
            // bitmap that blur() later changes in place.
            Bitmap screenShot = ScreenshotUtils.takeScreenshot(this.activity, 2, 2, true);
            this.blurredBitmap = screenShot;
            // Scaling to 1x1 without filtering samples one pixel to stand for the screenshot's
            // color; with no screenshot, opaque black is used.
            int pixel = screenShot != null ? Bitmap.createScaledBitmap(screenShot, 1, 1, false).getPixel(0, 0) : -16777216;
            float[] fArr = new float[3];
            Color.colorToHSV(pixel, fArr);
            // Forcing brightness to 0.3 keeps hue and saturation but always gives a dark tint; for
            // example black (saturation 0, value 0) becomes a grey at 30% brightness, then alpha
            // 242 is applied.
            fArr[2] = 0.3f;
            this.tintColor = Color.HSVToColor(242, fArr);
        }

        @Override
        protected final void onPostExecute(Object obj) {
            // Runs on the main thread after blur() has finished, passing the field that blur() may
            // have set to null.
            this.listener.onBlurred(this.blurredBitmap, this.tintColor);
        }

        // Stack blur with a radius of 20 pixels: a horizontal pass followed by a vertical pass,
        // then the overlay color is drawn on top. The bitmap is dropped if blurring fails.
        private Void blur() {
            Bitmap bitmap = this.blurredBitmap;
            if (bitmap != null) {
                try {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int pixelCount = width * height;
                    int[] pixels = new int[pixelCount];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    int maxX = width - 1;
                    int maxY = height - 1;
                    int[] reds = new int[pixelCount];
                    int[] greens = new int[pixelCount];
                    int[] blues = new int[pixelCount];
                    // Shared by both passes: it holds clamped column indices in the horizontal
                    // pass and row start offsets in the vertical pass, each filled on the first
                    // row or column and reused for the rest.
                    int[] edgeOffsets = new int[Math.max(width, height)];
                    // Lookup table dividing a weighted channel sum by 441 (21 * 21).
                    int[] divide = new int[112896];
                    // The 41 weights 21 - |offset| sum to 441 (21 + 2 * (1 + ... + 20)), so the
                    // largest weighted sum is 255 * 441 = 112455, which fits inside the 256 * 441
                    // = 112896 entries.
                    for (int i = 0; i < 112896; i++) {
                        divide[i] = i / 441;
                    }
                    // Ring buffer holding the 41 RGB samples currently inside the window, indexed
                    // through stackPointer.
                    int[][] stack = new int[41][3];
                    int index = 0;
                    int rowStart = 0;
                    // Horizontal pass: each row's RGB channels are blurred into reds, greens and
                    // blues, and alpha is dropped here.
                    for (int y = 0; y < height; y++) {
                        int redSum = 0;
                        int greenSum = 0;
                        int blueSum = 0;
                        int redInSum = 0;
                        int greenInSum = 0;
                        int blueInSum = 0;
                        int redOutSum = 0;
                        int greenOutSum = 0;
                        int blueOutSum = 0;
                        // Prime the window for x = 0: offsets left of the row repeat its first
                        // pixel, and for narrow rows offsets past the end repeat the last one.
                        // Entries at offset <= 0 form the outgoing half (21 samples) and those at
                        // offset > 0 the incoming half (20).
                        for (int offset = -20; offset <= 20; offset++) {
                            int pixel = pixels[index + Math.min(maxX, Math.max(offset, 0))];
                            int[] entry = stack[offset + 20];
                            entry[0] = pixel >> 16 & 0xff;
                            entry[1] = pixel >> 8 & 0xff;
                            entry[2] = pixel & 0xff;
                            int weight = 21 - Math.abs(offset);
                            redSum += entry[0] * weight;
                            greenSum += entry[1] * weight;
                            blueSum += entry[2] * weight;
                            if (offset > 0) {
                                redInSum += entry[0];
                                greenInSum += entry[1];
                                blueInSum += entry[2];
                            } else {
                                redOutSum += entry[0];
                                greenOutSum += entry[1];
                                blueOutSum += entry[2];
                            }
                        }
                        int stackPointer = 20;
                        for (int x = 0; x < width; x++) {
                            reds[index] = divide[redSum];
                            greens[index] = divide[greenSum];
                            blues[index] = divide[blueSum];
                            // (stackPointer - 20 + 41) % 41 is the slot 21 ahead of the centre,
                            // which holds the leftmost sample; with stackPointer 20 it is slot 0,
                            // offset -20. It is saved and then overwritten by the sample entering
                            // on the right.
                            int[] entry = stack[(stackPointer - 20 + 41) % 41];
                            int oldRed = entry[0];
                            int oldGreen = entry[1];
                            int oldBlue = entry[2];
                            if (y == 0) {
                                // Column of the entering pixel, x + 21 clamped to the last column;
                                // in a 10-pixel-wide row every x gives 9.
                                edgeOffsets[x] = Math.min(x + 20 + 1, maxX);
                            }
                            int pixel = pixels[rowStart + edgeOffsets[x]];
                            entry[0] = pixel >> 16 & 0xff;
                            entry[1] = pixel >> 8 & 0xff;
                            entry[2] = pixel & 0xff;
                            redInSum += entry[0];
                            greenInSum += entry[1];
                            blueInSum += entry[2];
                            // One step adds every incoming sample's weight once and removes every
                            // outgoing sample's weight once, which moves the triangular weighted
                            // sum without re-adding all 41 samples.
                            redSum = redSum - redOutSum + redInSum;
                            greenSum = greenSum - greenOutSum + greenInSum;
                            blueSum = blueSum - blueOutSum + blueInSum;
                            // After advancing, the new centre sample moves from the incoming half
                            // to the outgoing half, and the sample that left the window is removed
                            // from the outgoing half.
                            stackPointer = (stackPointer + 1) % 41;
                            int[] next = stack[stackPointer];
                            redOutSum = redOutSum - oldRed + next[0];
                            greenOutSum = greenOutSum - oldGreen + next[1];
                            blueOutSum = blueOutSum - oldBlue + next[2];
                            redInSum -= next[0];
                            greenInSum -= next[1];
                            blueInSum -= next[2];
                            index++;
                        }
                        rowStart += width;
                    }
                    // Vertical pass over each column of the horizontally blurred channels, writing
                    // packed pixels back into pixels.
                    for (int x = 0; x < width; x++) {
                        // Starts 20 rows above the top; Math.max(0, rowOffset) below clamps those
                        // rows to row 0.
                        int rowOffset = width * -20;
                        int redSum = 0;
                        int greenSum = 0;
                        int blueSum = 0;
                        int redInSum = 0;
                        int greenInSum = 0;
                        int blueInSum = 0;
                        int redOutSum = 0;
                        int greenOutSum = 0;
                        int blueOutSum = 0;
                        for (int offset = -20; offset <= 20; offset++) {
                            int sourceIndex = Math.max(0, rowOffset) + x;
                            int[] entry = stack[offset + 20];
                            entry[0] = reds[sourceIndex];
                            entry[1] = greens[sourceIndex];
                            entry[2] = blues[sourceIndex];
                            int weight = 21 - Math.abs(offset);
                            redSum += reds[sourceIndex] * weight;
                            greenSum += greens[sourceIndex] * weight;
                            blueSum += blues[sourceIndex] * weight;
                            if (offset > 0) {
                                redInSum += entry[0];
                                greenInSum += entry[1];
                                blueInSum += entry[2];
                            } else {
                                redOutSum += entry[0];
                                greenOutSum += entry[1];
                                blueOutSum += entry[2];
                            }
                            if (offset < maxY) {
                                rowOffset += width;
                            }
                        }
                        int targetIndex = x;
                        int stackPointer = 20;
                        for (int y = 0; y < height; y++) {
                            // Alpha is forced to 0xff, so any transparency in the screenshot is
                            // lost.
                            pixels[targetIndex] = divide[redSum] << 16 | 0xff000000 | divide[greenSum] << 8 | divide[blueSum];
                            int[] entry = stack[(stackPointer - 20 + 41) % 41];
                            int oldRed = entry[0];
                            int oldGreen = entry[1];
                            int oldBlue = entry[2];
                            if (x == 0) {
                                // Start offset of row y + 21, clamped to the last row; computed
                                // while x is 0 and reused for every later column, once the
                                // horizontal pass no longer needs the column values in this array.
                                edgeOffsets[y] = Math.min(y + 21, maxY) * width;
                            }
                            int sourceIndex = edgeOffsets[y] + x;
                            entry[0] = reds[sourceIndex];
                            entry[1] = greens[sourceIndex];
                            entry[2] = blues[sourceIndex];
                            redInSum += entry[0];
                            greenInSum += entry[1];
                            blueInSum += entry[2];
                            redSum = redSum - redOutSum + redInSum;
                            greenSum = greenSum - greenOutSum + greenInSum;
                            blueSum = blueSum - blueOutSum + blueInSum;
                            stackPointer = (stackPointer + 1) % 41;
                            int[] next = stack[stackPointer];
                            redOutSum = redOutSum - oldRed + next[0];
                            greenOutSum = greenOutSum - oldGreen + next[1];
                            blueOutSum = blueOutSum - oldBlue + next[2];
                            redInSum -= next[0];
                            greenInSum -= next[1];
                            blueInSum -= next[2];
                            targetIndex += width;
                        }
                    }
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    // SRC_ATOP paints only where the destination has alpha, and every pixel was
                    // just made opaque, so the whole bitmap is darkened.
                    new Canvas(this.blurredBitmap).drawColor(OVERLAY_COLOR, PorterDuff.Mode.SRC_ATOP);
                } catch (ArrayIndexOutOfBoundsException | OutOfMemoryError e) {
                    // The OutOfMemoryError can come from the per-pixel arrays or the 112896-entry
                    // table; either way the listener receives null.
                    this.blurredBitmap = null;
                }
            }
            return null;
        }
    }
}
