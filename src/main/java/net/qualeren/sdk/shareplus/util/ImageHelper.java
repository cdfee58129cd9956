/*
 * Stretches a nine-patch PNG to a requested width and height on an ARGB_8888 bitmap and returns
 * its raw pixel bytes. setContext must run first, because both loaders take resources from the
 * static context, and the logo loader also gets its directories from it. The static canvas and
 * byteBuffer are replaced on each call.
 */
package net.qualeren.sdk.shareplus.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Log;

import java.io.File;
import java.nio.ByteBuffer;

public class ImageHelper {
	private final static String TAG = ImageHelper.class.getName();

	private static Context context;

	private static ByteBuffer byteBuffer;
	private static Canvas canvas;

	/**
	 * Returns the pixels in a new array that the caller owns. The rendered bitmap is recycled once
	 * its pixels are copied out.
	 */
	public static byte[] loadNinePatch(String ninePatchPicUri, int width, int height) {
		Log.d(TAG, "loadNinePatch path = " + ninePatchPicUri);
		Bitmap bitmap = BitmapFactory.decodeFile(ninePatchPicUri);
		NinePatch ninePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
		NinePatchDrawable drawable = new NinePatchDrawable(context.getResources(), ninePatch);
		drawable.setBounds(0, 0, width, height);
		Bitmap rendered = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(rendered);
		drawable.draw(canvas);
		// ARGB_8888 takes four bytes per pixel, so a 100x50 target yields 20000 bytes.
		byteBuffer = ByteBuffer.allocate(rendered.getByteCount());
		rendered.copyPixelsToBuffer(byteBuffer);
		rendered.recycle();
		Log.d(TAG, "loadNinePatch Done");
		return byteBuffer.array();
	}
	
	public static int loadNinePatchLogo(int width, int height, byte[] data) {
		// Checks the files directory first, then the cache directory. A result of -1 means the
		// logo is in neither, and data is left untouched.
		String path = context.getFilesDir().getAbsolutePath() + "/shareplus/logo.png"; 
		boolean exists = new File(path).exists();
		if(!exists) {
			path = context.getCacheDir().getAbsolutePath() + "/shareplus/logo.png";
			exists = new File(path).exists();
			if(!exists) {
				Log.d(TAG, "logo image not exists");
				return -1;
			}
		}
		
		Log.d(TAG, "loadNinePatch path = " + path);
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		NinePatch ninePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
		NinePatchDrawable drawable = new NinePatchDrawable(context.getResources(), ninePatch);
		drawable.setBounds(0, 0, width, height);
		Bitmap rendered = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(rendered);
		drawable.draw(canvas);
		int byteCount = rendered.getByteCount();
		byteBuffer = ByteBuffer.allocate(byteCount);
		rendered.copyPixelsToBuffer(byteBuffer);
		rendered.recycle();
		// data must hold at least width*height*4 bytes, or arraycopy throws. A return of 0 then
		// signals success.
		System.arraycopy(byteBuffer.array(), 0, data, 0, byteCount);
		return 0;
	}

	public static void setContext(Context context) {
		ImageHelper.context = context;
	}

}
