package com.talromex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
	public static byte[] toPngBytes(Bitmap bitmap) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
		return outputStream.toByteArray();
	}

	public static int calculateInSampleSize(BitmapFactory.Options options,
	                                        int reqWidth, int reqHeight) {
		// Raw height and width of image
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and width
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// Choose the smallest ratio as inSampleSize value, this will guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		} else if (height < reqHeight || width < reqWidth) {
			// smaller than requested: a negative value marks that the image must be scaled up
			final int heightRatio = Math.round((float) reqHeight / (float) height);
			final int widthRatio = Math.round((float) reqWidth / (float) width);
			inSampleSize = heightRatio < widthRatio ? -heightRatio : -widthRatio;
		}
		LogUtil.logInfo("yjj", "inSampleSize:" + inSampleSize);
		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmap(byte[] picbyte, int reqWidth, int reqHeight) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();

		options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(picbyte, 0, picbyte.length, options);
		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		if (options.inSampleSize < 0) {
			options.inJustDecodeBounds = false;
			return scaleBitmapTo500(BitmapFactory.decodeByteArray(picbyte, 0, picbyte.length), reqHeight, reqWidth);
		}
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(picbyte, 0, picbyte.length, options);
	}


	public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

	}


	private static Bitmap scaleBitmapTo500(Bitmap bitmap, int reqHeight, int reqWidth) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float scale = 500f / width;
		float scale2 = 500f / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale2);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

	}
}
