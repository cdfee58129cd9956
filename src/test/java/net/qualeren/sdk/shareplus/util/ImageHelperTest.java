package net.qualeren.sdk.shareplus.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.test.web.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageHelperTest {

	/** The bytes of the pixel at x, y of a 40 pixels wide image. */
	private static byte[] pixel(byte[] image, int x, int y) {
		// 4 bytes per pixel and rows of 40 pixels: pixel (5, 5) starts at byte (5 * 40 + 5) * 4 =
		// 820.
		return Arrays.copyOfRange(image, (y * 40 + x) * 4, (y * 40 + x) * 4 + 4);
	}

	/** The bytes of one pixel of this colour, in the order the platform keeps them. */
	private static byte[] colour(int colour) {
		ByteBuffer bytes = ByteBuffer.allocate(4);
		// Goes through a Bitmap, so the expected bytes follow the platform's ARGB_8888 byte order
		// rather than the int's.
		Bitmap.createBitmap(new int[] { colour }, 1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(bytes);
		return bytes.array();
	}

	@Test
	public void ninePatchIsDrawnStretched() throws Exception {
		Activity game = TestSupport.startGame().get();
		byte[] logo = new byte[40 * 20 * 4];
		// Before shareplus/logo.png exists, loadNinePatchLogo returns -1.
		assertEquals(-1, ImageHelper.loadNinePatchLogo(40, 20, logo));

		// frame.png: a compiled 3x3 nine-patch: blue corners, green edges, a red centre; the middle stretches
		File file = new File(game.getFilesDir(), "shareplus/logo.png");
		// Files.copy needs the shareplus folder, which init created when the game started. It
		// fails if the file is already there.
		try (InputStream in = getClass().getResourceAsStream("frame.png")) {
			Files.copy(in, file.toPath());
		}
		byte[] image = ImageHelper.loadNinePatch(file.getPath(), 40, 20);
		assertEquals(40 * 20 * 4, image.length);
		assertArrayEquals(colour(Color.BLUE), pixel(image, 0, 0));
		// (5, 0) lies on the stretched top edge and (5, 5) in the stretched centre.
		assertArrayEquals(colour(Color.GREEN), pixel(image, 5, 0));
		assertArrayEquals(colour(Color.RED), pixel(image, 5, 5));
		// (39, 19) is the last pixel, so the far corner keeps its colour too.
		assertArrayEquals(colour(Color.BLUE), pixel(image, 39, 19));
		// With the file present it returns 0 and fills logo with the same pixels as loadNinePatch.
		assertEquals(0, ImageHelper.loadNinePatchLogo(40, 20, logo));
		assertArrayEquals(image, logo);
	}
}
