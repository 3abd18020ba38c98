/*
 * Builds one background bitmap per resource type on first request and keeps it in a static map, so
 * later calls for that type return the same bitmap. Each bitmap is screen-width wide and sized
 * from the screen height minus the ad height. A background drawable is stretched over it and, for
 * most types, a decoded centre image is drawn inside the drawable's padding.
 */
package com.dalsalin.guessing.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;

import java.util.HashMap;

public class GSResourcesCache {
	public enum GSResourceType {
		BigBlue,
		HalfBlue,
		Yellow,
		Card
	}

	private static HashMap<GSResourceType, Bitmap> cache = new HashMap<GSResourcesCache.GSResourceType, Bitmap>();

	public static Bitmap getBitmapLazy(GSResourceType resourceType) throws OutOfMemoryError{
		Bitmap retResultBitmap = cache.get(resourceType);
		if (retResultBitmap == null) {
			float width = GSHelper.getDisplayMetrics().widthPixels;
			float height = GSHelper.getDisplayMetrics().heightPixels - GSApp.getApp().getResources().getDimension(R.dimen.gs_adHeight);
			int rW = (int) width;
			int rH = (int) height;
			int backgroundResID = R.drawable.gs_blue_background;
			int centerResID = -1;
			int inSampleSize = 4;
			Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
			// Height example: a 1080x1920 screen with an ad height of 150 gives 1770. Yellow uses
			// 1770/1.5 = 1180, HalfBlue and Card use 885, and BigBlue uses the full 1770 in
			// RGB_565. Card swaps the background and leaves centerResID at -1, so no centre is
			// drawn.
			switch (resourceType) {
			case BigBlue:
				centerResID = R.drawable.ic_background_blue;
				bitmapConfig = Bitmap.Config.RGB_565;
				break;

			case Yellow:
				centerResID = R.drawable.ic_yellow_background;
				rH = (int) (height / 1.5f);
				break;
				
			case HalfBlue:
				centerResID = R.drawable.ic_background_blue;
				rH = (int) (height / 2.0f);
				break;
				
			case Card:
				backgroundResID = R.drawable.gs_game_card_background;
				rH = (int) (height / 2.0f);
				break;

			default:
				break;
			}
			Drawable backgroundDrawable = GSApp.getApp().getResources().getDrawable(backgroundResID);
			Rect padding = new Rect();
			backgroundDrawable.getPadding(padding);
			Canvas canvas = new Canvas();
			retResultBitmap = Bitmap.createBitmap(rW, rH, bitmapConfig);
			canvas.setBitmap(retResultBitmap);
			//draw background
			backgroundDrawable.setBounds(0, 0, rW, rH);
			backgroundDrawable.draw(canvas);
			
			//now we need to draw center
			if (centerResID > 0) {
				//create bitmap
				Bitmap centerBitmap = GSImageProcessing
						.loadBitmapFromResource(
								GSApp.getApp().getResources(), 
								centerResID, 
								rW, 
								rH, 
								inSampleSize);
				if (centerBitmap != null) {
					Paint centerPaint = new Paint();
					// setup default flags
					centerPaint.setAntiAlias(true);
					centerPaint.setFilterBitmap(true);
					centerPaint.setDither(true);
					// The centre image is scaled from its bounds (less the last row and column)
					// into the padded inner rect, then recycled because its pixels are now in the
					// result.
					Rect srcBounds = new Rect(0, 0, centerBitmap.getWidth() - 1, centerBitmap.getHeight() - 1);
					Rect dstBounds = new Rect(padding.left, padding.top, rW - padding.right, rH - padding.bottom);
					canvas.drawBitmap(centerBitmap, srcBounds, dstBounds, centerPaint);
					centerBitmap.recycle();
					System.gc();
				}
			}
			cache.put(resourceType, retResultBitmap);
		}
		return retResultBitmap;
	}
}
