package com.renlazo.keepcalm;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.List;

public class AppUtils {
	
	//check if top activity on the screen belongs to the given package
		
		public static boolean isTopActivity(Context context,String packageName) {
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Only the top task is requested; an empty list gives false.
			List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
			if (!tasks.isEmpty()) {
				ComponentName topActivity = tasks.get(0).topActivity;
				if (topActivity.getPackageName().equalsIgnoreCase(packageName)) {
					return true;
				}
			}
			return false;
		}
		
		public static int dpToPx(Context context,int dp) {
			// convert dp to px using the horizontal dpi
			float dpi = context.getResources().getDisplayMetrics().xdpi;
			// 160 dpi is the baseline. At an xdpi of 320, 34dp becomes 68 px.
			return Math.round(dp * (dpi / 160));
		}
		
		public static float pxToSp(Context context,float px) {
			// scaledDensity includes the user's font scale, so this returns sp rather than dp.
			return px / context.getResources().getDisplayMetrics().scaledDensity;
		}
		
		/**
		 * The first pass reads only dimensions without allocating pixels; the second decodes with
		 * the computed sample size.
		 */
		public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
			// First decode with inJustDecodeBounds=true to check dimensions
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(res, resId, options);
			options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeResource(res, resId, options);
		}

		public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
			// Raw height and width of image
			final int height = options.outHeight;
			final int width = options.outWidth;
			int inSampleSize = 1;

			// The result is always a power of two, and 1 when the image already fits. For a
			// 2000x1000 image and a 500x250 request: halves are 1000x500, so 1 becomes 2, then 500
			// > 500 fails, giving 2 and a 1000x500 decode.
			if (height > reqHeight || width > reqWidth) {
				// Half of the raw height and width
				final int halfHeight = height / 2;
				final int halfWidth = width / 2;

				// Double the sample size while both halved dimensions, divided by it,
				// still exceed the requested height and width.
				while (halfHeight / inSampleSize > reqHeight && (halfWidth / inSampleSize > reqWidth)) {
					inSampleSize *= 2;
				}
			}
			return inSampleSize;
		}
		/**
		 * Increases the sample size one step at a time and stops once either dimension falls below
		 * 1.8 times the request. For a 2000x1000 image and a 500x250 request, the limits are
		 * 900x450 and the result is 3.
		 */
		public static int calculateLooseSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
			// Raw height and width of image
			final int height = options.outHeight;
			final int width = options.outWidth;
			int inSampleSize = 1;

			if (height > reqHeight || width > reqWidth) {
				// Requested height and width scaled by 1.8
				final int heightLimit = (int) (reqHeight * 1.8);
				final int widthLimit = (int) (reqWidth * 1.8);

				while (height / inSampleSize >= heightLimit && (width / inSampleSize >= widthLimit)) {
					inSampleSize++;
				}
			}
			return inSampleSize;
		}
}
