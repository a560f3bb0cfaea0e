/*
 * Draws a horizontal slider: a nine-patch track, a fill nine-patch up to the thumb's right edge,
 * and a thumb bitmap whose left edge is thumbX. Progress maps linearly onto thumbX over the width
 * minus the thumb width, both when set from code and when dragged. Touch updates seekValue and
 * notifies the listener; setProgress does not.
 */
package com.renlazo.keepcalm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class MyCustomSeekBar extends View {
	public interface ProgressListener {
		void onProgressChanged(int value);
	}
	private NinePatchDrawable trackDrawable;
	private NinePatchDrawable fillDrawable;
	private Bitmap thumbBitmap;
	private int maxValue = 100;
	private int seekValue = 0;
	private float thumbX = 0;
	// progress requested before layout; applied in onLayout
	private int pendingProgress = -1;
	private ProgressListener listener;
	public MyCustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDrawables();
	}


	public MyCustomSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDrawables();
	}


	public MyCustomSeekBar(Context context) {
		super(context);
		initDrawables();
	}
	public void setProgressChangedListener(ProgressListener listener){
		this.listener = listener;
	}

	public int getSeekValue() {
		return seekValue;
	}
	/**
	 * Changes only the stored value; the thumb does not move and nothing is redrawn.
	 */
	public void setSeekValue(int seekValue) {
		this.seekValue = seekValue;
	}
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}




	private void initDrawables() {
		trackDrawable = (NinePatchDrawable)getResources().getDrawable(R.drawable.slider_back);
		fillDrawable = (NinePatchDrawable)getResources().getDrawable(R.drawable.slider_back_fill);
		thumbBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.thumb);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is fixed to the thumb bitmap's height; the width takes the spec size whatever its
		// mode.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), thumbBitmap.getHeight());
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		trackDrawable.setBounds(0, 0, getWidth(), getHeight());
		trackDrawable.draw(canvas);
		// The fill extends to thumbX plus the thumb width, so it also covers the area beneath the
		// thumb.
		fillDrawable.setBounds(0,0, (int)(thumbX+thumbBitmap.getWidth()), getHeight()); 
		fillDrawable.draw(canvas);
		canvas.drawBitmap(thumbBitmap, thumbX, 0, null);

	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Log.d("onLayout..........??", "onLayout..........??");
		// If setProgress ran while the width was still 0, thumbX was computed against a zero
		// width; this recomputes it once a real width exists.
		if(pendingProgress!=-1){

			thumbX=((this.getWidth()-thumbBitmap.getWidth())*pendingProgress/maxValue);
			Log.d("thumb x ", thumbX+" value "+pendingProgress+" 111width "+getWidth());
			pendingProgress=-1;
		}
	}
	public void setProgress(int value){
		seekValue=value;
		pendingProgress=value;
		// Integer arithmetic: width 500, thumb 50, value 40 and max 100 give 450*40/100 = 180.
		thumbX=((this.getWidth()-thumbBitmap.getWidth())*value/maxValue);
		Log.d("thumb x ", thumbX+" value "+value+" width "+getWidth());
		if(getWidth()>0){
			pendingProgress=-1;
		}
		invalidate();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE){
			// The thumb's left edge follows the finger, clamped to 0 … width minus thumb width.
			// seekValue is the inverse of setProgress's mapping: with a track of 450, a touch at
			// 225 gives 50 of 100.
			thumbX = event.getX();
			if(thumbX < 0){
				thumbX = 0;
			}else if(thumbX > getWidth() - thumbBitmap.getWidth()){
				thumbX = getWidth() - thumbBitmap.getWidth();
			}
			seekValue = (int)(maxValue *thumbX/(float)(getWidth()-thumbBitmap.getWidth()));
			Log.d("seek vlue ", "  "+seekValue);
			if(listener != null){
				listener.onProgressChanged(seekValue);
			}
			invalidate();
		}
		else{
			// Other actions, such as ACTION_UP, go to View's default handling.
			return super.onTouchEvent(event);
		}
		return true;
	}
}
