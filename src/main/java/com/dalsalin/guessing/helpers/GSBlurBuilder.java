/*
 * Pixelating blur: blurImage scales the picture down to at most BLUR_WIDTH pixels wide, then
 * boxBlur averages neighbouring pixels in the raw ARGB array. The result is scaled back up with
 * filtering, which spreads the few blurred pixels into soft gradients.
 */
package com.dalsalin.guessing.helpers;

import android.graphics.Bitmap;

/**
 * Blurs a picture so that it can't be made out: it is shrunk to a few pixels across, smoothed with a
 * box blur and stretched back to its own size.
 */
public class GSBlurBuilder {

    // The shrunk picture is at most this many pixels wide.
    private static final int BLUR_WIDTH = 8;

    /**
     * Returns a new bitmap of the same size and leaves the source untouched. The radius is in
     * pixels of the source; even 0 leaves the picture shrunk and smoothed.
     */
    public static Bitmap blurImage(Bitmap image, int radius) {
        int width = image.getWidth();
        int height = image.getHeight();
        int smallWidth = Math.min(width, BLUR_WIDTH);
        // Height and radius keep the source's proportions: 400x300 with radius 40 gives 8x6 with
        // radius 40*8/400 = 0, raised to 1. The floors of 1 also keep a very wide picture, say
        // 800x50, from reaching a height of 0.
        int smallHeight = Math.max(1, height * smallWidth / width);
        int smallRadius = Math.max(1, radius * smallWidth / width);

        Bitmap small = Bitmap.createScaledBitmap(image, smallWidth, smallHeight, true);
        int[] pixels = new int[smallWidth * smallHeight];
        small.getPixels(pixels, 0, smallWidth, 0, 0, smallWidth, smallHeight);
        // When no scaling is needed, the call may return the source itself, which must not be
        // recycled.
        if (small != image) {
            small.recycle();
        }

        Bitmap blurred = Bitmap.createBitmap(boxBlur(pixels, smallWidth, smallHeight, smallRadius), smallWidth, smallHeight, Bitmap.Config.ARGB_8888);
        Bitmap retBitmap = Bitmap.createScaledBitmap(blurred, width, height, true);
        if (retBitmap != blurred) {
            blurred.recycle();
        }
        return retBitmap;
    }

    /**
     * Each pixel becomes the average of the pixels within radius of it, channel by channel.
     */
    private static int[] boxBlur(int[] pixels, int width, int height, int radius) {
        int[] result = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int count = 0;
                int[] sums = new int[4];
                for (int dy = Math.max(0, y - radius); dy <= Math.min(height - 1, y + radius); dy++) {
                    for (int dx = Math.max(0, x - radius); dx <= Math.min(width - 1, x + radius); dx++) {
                        int pixel = pixels[dy * width + dx];
                        for (int channel = 0; channel < 4; channel++) {
                            // Channels sit in byte lanes 0, 8, 16 and 24 of the ARGB int; the
                            // unsigned shift keeps alpha's sign bit from smearing.
                            sums[channel] += (pixel >>> (channel * 8)) & 0xFF;
                        }
                        // Counts only pixels inside the image, so edge windows are smaller: with
                        // radius 1, a corner averages 4 pixels and an inner pixel averages 9.
                        count++;
                    }
                }
                int blurredPixel = 0;
                for (int channel = 0; channel < 4; channel++) {
                    blurredPixel |= (sums[channel] / count) << (channel * 8);
                }
                result[y * width + x] = blurredPixel;
            }
        }
        return result;
    }
}
