/*
 * Robolectric shadow for Bitmap that rejects crops with a non-positive width or height before
 * delegating to ShadowLegacyBitmap.
 */
package com.dalsalin.guessing;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;

/**
 * Robolectric's bitmap with Android's own argument check back: a crop without width or height is
 * refused with IllegalArgumentException, which the app catches (GSImageProcessing.overlapBitmaps),
 * instead of failing with a java.awt error.
 */
@Implements(Bitmap.class)
public class ShadowCheckedBitmap extends ShadowLegacyBitmap {

    @Implementation
    protected static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, Matrix matrix, boolean filter) {
        // Zero or negative sizes, e.g. a crop 0 pixels wide, throw here; all other arguments go to
        // the inherited implementation unchanged.
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("width and height must be > 0");
        }
        return ShadowLegacyBitmap.createBitmap(source, x, y, width, height, matrix, filter);
    }
}
