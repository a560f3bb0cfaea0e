/*
 * Shows a dialog with a hue wheel view above OK and Cancel buttons, and reports a chosen color to
 * a caller's listener. Dragging on the ring recolors a center disc; releasing a press that began
 * and ended on the disc, or tapping OK, passes the disc color on and dismisses the dialog. The
 * wheel and the OK button share the outer class's static selectedColorPaint, which the wheel
 * constructor creates, so onCreate must build the wheel before OK can be used.
 */
package com.renlazo.keepcalm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A dialog that displays a color picker. The user picks the color from a wheel.
 *
 */
public class ColorPickerDialog extends Dialog {
	public static interface OnColorSelectedListener {
		void onColorSelected(int color);
	}

	private static class ColorWheelView extends View {
		/**
		 * These defaults are replaced in the constructor by 140 dp, 140 dp and 34 dp converted to
		 * pixels.
		 */
		private int centerX = 220;
		private int centerY = 220;
		private int circleRadius = 50;
		private final int[] hueColors;
		private Paint wheelPaint;
		private OnColorSelectedListener listener;
		private boolean centerPressed;
		private boolean centerHighlighted;

		ColorWheelView(Context context, OnColorSelectedListener listener, int color) {
			super(context);

			this.centerX = AppUtils.dpToPx(context, 140);
			this.centerY = AppUtils.dpToPx(context, 140);
			this.circleRadius = AppUtils.dpToPx(context, 34);

			this.listener = listener;

			hueColors = new int[] { 0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFFFFFF, 0xFF000000, 0xFFFF0000 };
			// Centered at the origin because onDraw translates the canvas to the wheel center
			// before drawing.
			SweepGradient gradient = new SweepGradient(0, 0, hueColors, null);
			wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			wheelPaint.setShader(gradient);
			wheelPaint.setStyle(Paint.Style.STROKE);
			wheelPaint.setStrokeWidth(AppUtils.dpToPx(context, 42));

			// Replaces the shared static Paint, so the newest wheel's disc color is what the OK
			// button reads.
			selectedColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			selectedColorPaint.setColor(color);
			selectedColorPaint.setStrokeWidth(5);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Radius of the ring's stroke centerline: with a 42 dp stroke it is about 140 - 29.4 =
			// 110.6 dp, so the outer edge at about 131.6 dp stays inside the 280 dp square.
			float chartWidth = (centerX) - (wheelPaint.getStrokeWidth() * 0.7f);

			canvas.translate(centerX, centerX);
			RectF rect = new RectF(-chartWidth, -chartWidth, chartWidth, chartWidth);
			canvas.drawOval(rect, wheelPaint);
			canvas.drawCircle(0, 0, circleRadius, selectedColorPaint);

			// Draw the pressed state (border) of the center circle if needed...
			if (centerPressed) {
				int color = selectedColorPaint.getColor();
				selectedColorPaint.setStyle(Paint.Style.STROKE);

				if (centerHighlighted) {
					// setAlpha alters the paint's color, which is why the saved color is restored
					// below after the border is drawn.
					selectedColorPaint.setAlpha(0xFF);
				} else {
					selectedColorPaint.setAlpha(0x80);
				}

				canvas.drawCircle(0, 0, circleRadius + selectedColorPaint.getStrokeWidth(), selectedColorPaint);
				selectedColorPaint.setStyle(Paint.Style.FILL);
				selectedColorPaint.setColor(color);
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Ignores the parent's measure specs and always asks for a square twice the center
			// offset.
			setMeasuredDimension(centerX * 2, centerY * 2);
		}

		private int interpolate(int min, int max, float interpolation) {
			// Rounds the scaled difference: interpolate(0, 255, 0.5f) gives round(127.5) = 128.
			return Math.round(((max - min) * interpolation)) + min;
		}

		/**
		 * Maps position in [0,1] onto colorSeq split into length-1 equal segments. Values at or below
		 * 0 give the first entry, at or above 1 the last. With 9 colors, 0.5 gives scaledStop 4.0 and
		 * so exactly colorSeq[4].
		 */
		private int colorAt(final int[] colorSeq, final float position) {
			final int stop = colorSeq.length - 1;
			float fraction;

			int color;
			if (position <= 0f) {
				color = colorSeq[0];
			} else if (position >= 1.f) {
				color = colorSeq[stop];
			} else {
				float scaledStop = position * stop;
				// Because position < 1 here, i is at most length-2, so i+1 stays in range.
				int i = (int) scaledStop;
				fraction = scaledStop - i;
				int c0 = colorSeq[i];
				int c1 = colorSeq[i + 1];

				int alpha0 = Color.alpha(c0);
				int red0 = Color.red(c0);
				int green0 = Color.green(c0);
				int blue0 = Color.blue(c0);

				int alpha1 = Color.alpha(c1);
				int red1 = Color.red(c1);
				int green1 = Color.green(c1);
				int blue1 = Color.blue(c1);

				int alpha = interpolate(alpha0, alpha1, fraction);
				int red = interpolate(red0, red1, fraction);
				int green = interpolate(green0, green1, fraction);
				int blue = interpolate(blue0, blue1, fraction);
				color = Color.argb(alpha, red, green, blue);
			}
			return color;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX() - centerX;
			float y = event.getY() - centerY;
			boolean inCenter = Math.sqrt(x * x + y * y) <= circleRadius;

			// Returning true below keeps this view receiving the MOVE and UP events of each
			// gesture.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					centerPressed = inCenter;
					if (inCenter) {
						centerHighlighted = true;
						invalidate();
						break;
					}
					// outside the center: pick a color right away
				case MotionEvent.ACTION_MOVE:
					// Reached by MOVE events and by a DOWN outside the disc; while a disc press is
					// active, only the highlight changes, following whether the finger is still on
					// the disc.
					if (centerPressed) {
						if (centerHighlighted != inCenter) {
							centerHighlighted = inCenter;
							invalidate();
						}
					} else {
						float angle = (float) Math.atan2(y, x);

						// atan2 gives (-pi, pi]; dividing by 2*pi and shifting negatives up by 1
						// yields [0, 1). A touch straight below the center has angle pi/2 and unit
						// 0.25, and so picks hueColors[2].
						float unit = angle / 6.283185f;
						if (unit < 0) {
							unit += 1;
						}
						int color = colorAt(hueColors, unit);
						selectedColorPaint.setColor(color);
						invalidate();
					}
					break;
				case MotionEvent.ACTION_UP:
					// Only a press that started on the disc can fire the listener, and only if it
					// also ends on it; sliding off cancels.
					if (centerPressed) {
						if (inCenter) {
							listener.onColorSelected(selectedColorPaint.getColor());
						}
						centerPressed = false;
						invalidate();
					}
					break;
			}
			return true;
		}
	}

	private OnColorSelectedListener listener;
	private static Paint selectedColorPaint;
	private int color;
	private String title = "";

	public ColorPickerDialog(final Context context, final OnColorSelectedListener listener, final int color, String title) {
		super(context);
		this.listener = listener;
		this.color = color;
		this.title = title;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Wraps the caller's listener so a disc selection also dismisses the dialog.
		OnColorSelectedListener closingListener = new OnColorSelectedListener() {
			@Override
			public void onColorSelected(int color) {
				listener.onColorSelected(color);
				ColorPickerDialog.this.dismiss();
			}

		};

		ColorWheelView cwv = new ColorWheelView(getContext(), closingListener, color);

		LinearLayout ll = new LinearLayout(getContext());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.addView(cwv);

		LinearLayout ll_btns = new LinearLayout(getContext());
		ll_btns.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ll_btns.setOrientation(LinearLayout.HORIZONTAL);
		ll_btns.setWeightSum(2.0f);
		ll_btns.setPadding(10, 23, 10, 5);

		Button ok_btn = new Button(getContext());
		ok_btn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		ok_btn.setText("OK");
		ok_btn.setTextSize(18);
		ok_btn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the current disc color, which is the constructor's color if the wheel was
				// never touched.
				listener.onColorSelected(selectedColorPaint.getColor());
				ColorPickerDialog.this.dismiss();

			}

		});
		Button cancel_btn = new Button(getContext());
		cancel_btn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		cancel_btn.setText("Cancel");
		cancel_btn.setTextSize(18);
		cancel_btn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ColorPickerDialog.this.dismiss();

			}

		});

		ll_btns.addView(ok_btn);
		ll_btns.addView(cancel_btn);

		ll.addView(ll_btns);

		setContentView(ll);
		setTitle(title);
		// Touching outside also closes the dialog without calling the listener.
		setCanceledOnTouchOutside(true);
	}

}
