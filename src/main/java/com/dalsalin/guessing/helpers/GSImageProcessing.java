/*
 * Bitmap utilities: grayscale conversion, partial overlay of one bitmap on another, and
 * down-sampled decoding from resources or files. Both loaders take the same approach: a
 * bounds-only decode picks a sample size, then a full decode runs with it, retrying with a larger
 * size on OutOfMemoryError.
 */
package com.dalsalin.guessing.helpers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class GSImageProcessing {
	public static Bitmap toGrayscale(Bitmap bmpOriginal)
	{        
	    int height = bmpOriginal.getHeight();
	    int width = bmpOriginal.getWidth();    

	    // The result is always ARGB_8888 at the source's size, drawn through a zero-saturation
	    // colour matrix; the original bitmap is left untouched.
	    Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(bmpGrayscale);
	    Paint paint = new Paint();
	    ColorMatrix cm = new ColorMatrix();
	    cm.setSaturation(0);
	    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
	    paint.setColorFilter(colorFilter);
	    canvas.drawBitmap(bmpOriginal, 0, 0, paint);
	    
	    return bmpGrayscale;
	}
	
	/**
	 * Draws background, then the bottom percents (0–100) of overlap on top. Returns null if either
	 * bitmap is null or recycled.
	 */
	public static Bitmap overlapBitmaps(Bitmap background, Bitmap overlap, float percents){
		Bitmap retBitmap = null;
		if (background != null && background.isRecycled() == Boolean.FALSE &&
				overlap != null && overlap.isRecycled() == Boolean.FALSE) {
			int height = background.getHeight();
			int width = background.getWidth();
			float stepSize = height / 100.0f;
			float overlapHeight = stepSize * percents;
			// Height 800, percents 25: step 8, overlapHeight 200, cropTop 600, so overlap rows
			// 600–799 are drawn at y=600.
			int cropTop = (int) (height - overlapHeight);
			retBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(retBitmap);
			canvas.drawBitmap(background, 0, 0, null);
			try {
				// The overlap is cropped using the background's width and row range. An overlap
				// smaller than the background, percents above 100 (negative cropTop) or percents
				// of 0 (zero-height crop) all throw IllegalArgumentException, which leaves only
				// the background drawn.
				Bitmap overlapPart = Bitmap.createBitmap(overlap, 0, cropTop, width, height - cropTop);
				canvas.drawBitmap(overlapPart, 0, cropTop, null);
			}catch (IllegalArgumentException exception) {
				//Do nothing ;; just grey background
			}
		}
		return retBitmap;
	}
	
	public static Bitmap loadBitmapFromResource(Resources resources, int resourceID, int maxWidth, int maxHeight, int inSampleSize){
    	//find optimal scale factor
    	BitmapFactory.Options tempOptions = new BitmapFactory.Options();
    	tempOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resourceID, tempOptions);
        int tempWidth = tempOptions.outWidth / 2;
        int tempHeight = tempOptions.outHeight / 2;
        int tempSampleSize = inSampleSize;
        // The sample size grows until either halved dimension, divided by it, fits its limit.
        // Example: a 2000x1600 source with limits 400x300 starting at 1 gives halves of 1000x800;
        // sizes 1 and 2 both exceed the limits, and 3 gives a width of 333, which fits, so 3 is
        // used.
        while ((tempWidth / tempSampleSize) > maxWidth && (tempHeight / tempSampleSize) > maxHeight){
        	tempSampleSize++;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        // outWidth and outHeight are result fields that the decoder fills in, so setting them here
        // does not bound the output size; only inSampleSize does.
        decodeOptions.outWidth = maxWidth;
        decodeOptions.outHeight = maxHeight;
        decodeOptions.inDither = true;
        decodeOptions.inSampleSize = tempSampleSize;
    	Bitmap retBitmap = null;
    	try{
    		retBitmap = BitmapFactory.decodeResource(resources, resourceID, decodeOptions);
    	}catch (OutOfMemoryError e) {
			// Each retry starts one above the size that failed, and the loop can only raise it
			// further, so every retry decodes more coarsely, with no cap on the number of retries.
			retBitmap = loadBitmapFromResource(resources, resourceID, maxWidth, maxHeight, ++tempSampleSize);
		}
		return retBitmap;
    }

	/**
	 * Same sampling and OutOfMemoryError retry steps as loadBitmapFromResource, reading from a
	 * local file path instead.
	 */
	public static Bitmap loadBitmapFromFile(String localFilePath, int maxWidth, int maxHeight, int inSampleSize){
    	//find optimal scale factor
    	BitmapFactory.Options tempOptions = new BitmapFactory.Options();
    	tempOptions.inJustDecodeBounds = true;
    	BitmapFactory.decodeFile(localFilePath, tempOptions);
        int tempWidth = tempOptions.outWidth / 2;
        int tempHeight = tempOptions.outHeight / 2;
        int tempSampleSize = inSampleSize;
        while ((tempWidth / tempSampleSize) > maxWidth && (tempHeight / tempSampleSize) > maxHeight){
        	tempSampleSize++;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.outWidth = maxWidth;
        decodeOptions.outHeight = maxHeight;
        decodeOptions.inDither = true;
        decodeOptions.inSampleSize = tempSampleSize;
    	Bitmap retBitmap = null;
    	try{
    		retBitmap = BitmapFactory.decodeFile(localFilePath, decodeOptions);
    	}catch (OutOfMemoryError e) {
			retBitmap = loadBitmapFromFile(localFilePath, maxWidth, maxHeight, ++tempSampleSize);
		}
		return retBitmap;
    }
}
