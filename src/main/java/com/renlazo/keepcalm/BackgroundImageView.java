/*
 * Draws one decoded drawable stretched to fill the view. onLayout records the view size,
 * loadBitmap decodes a resource sized for it, and redraw or recycleBitmap trigger onDraw, which
 * scales the bitmap to the current width and height. In landscape the bitmap is decoded with width
 * and height swapped and then drawn rotated by -90 degrees. loadBitmap must therefore run after
 * layout has set viewWidth and viewHeight, or after the setters have.
 */
package com.renlazo.keepcalm;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BackgroundImageView extends View{
	private Bitmap bitmap;
	private int viewWidth,viewHeight;
	public BackgroundImageView(Context context) {
		super(context);
		bitmap=null;
	}

	public BackgroundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		bitmap=null;
	}

	public BackgroundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bitmap=null;
	}
	public int getViewWidth() {
		return viewWidth;
	}

	public void setViewWidth(int viewWidth) {
		this.viewWidth = viewWidth;
	}
	public int getViewHeight() {
		return viewHeight;
	}

	public void setViewHeight(int viewHeight) {
		this.viewHeight = viewHeight;
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		viewWidth=this.getWidth();
		viewHeight=this.getHeight();
	}
	public void redraw()
	{
		invalidate();
	}
	
	public void recycleBitmap()
	{
		if(bitmap!=null){
			bitmap.recycle();
			bitmap=null;
			invalidate();
		}
	}
	/**
	 * Decodes without invalidating, so callers call redraw afterwards. If both sides come back
	 * under 90% of the requested size, it decodes again at 1.5 times that size: a 720x1280
	 * portrait view with a 300x500 result (300<648, 500<1152) retries at 1080x1920.
	 */
	public void loadBitmap(int bitmapResource)
	{
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			bitmap = AppUtils.decodeSampledBitmap(getResources(), bitmapResource, 
					viewHeight, viewWidth);
			// decoded too small: decode again at a larger size
			if(bitmap.getWidth() < (viewHeight*0.9) && bitmap.getHeight() < (viewWidth*0.9)){
				bitmap.recycle();
				bitmap = AppUtils.decodeSampledBitmap(getResources(), bitmapResource, 
						(int) (viewHeight*1.5), (int) (viewWidth*1.5));
			}
		}else{
			bitmap = AppUtils.decodeSampledBitmap(getResources(), bitmapResource, 
					viewWidth, viewHeight);

			if(bitmap.getWidth() < (viewWidth*0.9) && bitmap.getHeight() < (viewHeight*0.9)){
				bitmap.recycle();
				bitmap = AppUtils.decodeSampledBitmap(getResources(), bitmapResource, 
						(int) (viewWidth*1.5), (int) (viewHeight*1.5));
			}
		}
	}
	@Override
	protected void onDraw(Canvas canvas) {
		
		if(bitmap!=null)
		{
			float x=getWidth();
			float y=getHeight();
			if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
				// After the rotation the scale divides the view width by the bitmap height and the
				// view height by the bitmap width, because the rotation swaps the bitmap's sides.
				Matrix matrix = new Matrix();
	        	matrix.preRotate(-90, bitmap.getWidth()/2,bitmap.getWidth()/2);
	        	matrix.postScale(x/bitmap.getHeight(), y/bitmap.getWidth());
	            canvas.drawBitmap(bitmap, matrix, new Paint());
			}else {
				Matrix matrix = new Matrix();
	        	
	        	matrix.postScale(x/bitmap.getWidth(), y/bitmap.getHeight());
	            canvas.drawBitmap(bitmap, matrix, new Paint());
			}
		}
	}
}
