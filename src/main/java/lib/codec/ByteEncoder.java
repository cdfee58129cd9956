package lib.codec;

import android.util.Base64;

/**
 * URL-safe Base64 on one line.
 */
public final class ByteEncoder {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP | Base64.URL_SAFE);
	}
}
