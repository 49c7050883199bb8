/*
 * Builds a stretchable drawable from a configured bitmap and an inset rectangle, and draws it
 * through an offscreen bitmap. createNinePatchWithCapInsets scales the bitmap and uses
 * getByteBuffer to encode the insets into the chunk bytes the platform nine-patch class takes. It
 * then passes both to the private constructor. draw renders the nine-patch at the current bounds
 * size into a cached offscreen bitmap, which is rebuilt only when that size changes, and then
 * copies the result onto the target canvas.
 */
package im.getsocial.sdk.core.UI.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchDrawable extends android.graphics.drawable.NinePatchDrawable {

	/**
	 * Written into each of the nine trailing color slots of the chunk.
	 */
	private static final int NO_COLOR = 0x00000001;

	/**
	 * The offscreen bitmap, canvas and rectangle are cached by draw and rebuilt together whenever
	 * the bounds size differs from currentWidth and currentHeight.
	 */
	private Bitmap bitmap;
	private Canvas canvas;
	private Rect bounds;
	private int currentWidth;
	private int currentHeight;

	/**
	 * Returns null when the configuration has no bitmap for keyName.
	 */
	public static NinePatchDrawable createNinePatchWithCapInsets(Resources resources, Configuration configuration, String keyName, String insetName) {
		Rect insets = configuration.getInsets(insetName);

		NinePatchDrawable ninePatch = null;

		Bitmap bitmap = configuration.getBitmap(keyName);
		if (bitmap != null) {
			bitmap = Bitmap.createScaledBitmap(bitmap, configuration.scaleResizableImageHardcodedValue(bitmap.getWidth()), configuration.scaleResizableImageHardcodedValue(bitmap.getHeight()), true);
			ByteBuffer buffer = getByteBuffer(bitmap, new Rect(insets.left, insets.top, insets.right, insets.bottom));
			ninePatch = new NinePatchDrawable(resources, bitmap, buffer.array());
			ninePatch.setFilterBitmap(true);
		}

		return ninePatch;
	}

	private static ByteBuffer getByteBuffer(Bitmap bitmap, Rect insets) {
		// The 84 bytes are four leading bytes, seven zero ints (28), four stretch bounds (16) and
		// nine colors (36).
		ByteBuffer buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
		buffer.put((byte) 0x01);
		buffer.put((byte) 0x02);
		buffer.put((byte) 0x02);
		buffer.put((byte) 0x09);
		buffer.putInt(0x00);
		buffer.putInt(0x00);
		buffer.putInt(0x00);
		buffer.putInt(0x00);
		buffer.putInt(0x00);
		buffer.putInt(0x00);
		buffer.putInt(0x00);

		buffer.putInt(insets.left);

		// The horizontal stretch region runs from insets.left to width minus insets.right, so
		// width 30 with left 10 and right 10 gives 10 to 20. When the insets cover the whole
		// width, the end is written as left - 1 instead.
		if (bitmap.getWidth() > insets.left + insets.right) {
			buffer.putInt(bitmap.getWidth() - insets.right);
		}
		else {
			buffer.putInt(insets.left - 1);
		}

		buffer.putInt(insets.top);

		if (bitmap.getHeight() > insets.top + insets.bottom) {
			buffer.putInt(bitmap.getHeight() - insets.bottom);
		}
		else {
			buffer.putInt(insets.top - 1);
		}

		buffer.putInt(NO_COLOR);
		buffer.putInt(NO_COLOR);
		buffer.putInt(NO_COLOR);
		buffer.putInt(NO_COLOR);
		buffer.putInt(NO_COLOR);
		buffer.putInt(NO_COLOR);
		buffer.putInt(NO_COLOR);
		buffer.putInt(NO_COLOR);
		buffer.putInt(NO_COLOR);
		return buffer;
	}

	private NinePatchDrawable(Resources resources, Bitmap bitmap, byte[] chunk) {
		super(resources, bitmap, chunk, new Rect(), null);
	}

	@Override
	public void draw(Canvas canvas) {
		try {
			// Copied because setBounds below replaces the drawable's bounds, and the original
			// bounds must be restored afterwards.
			Rect bounds = new Rect(getBounds());

			int currentWidth = bounds.right - bounds.left;
			int currentHeight = bounds.bottom - bounds.top;

			// With empty bounds on the first draw no bitmap exists yet, so the calls below throw
			// and the catch only logs, and nothing is drawn.
			if (currentWidth != this.currentWidth || currentHeight != this.currentHeight) {
				this.currentWidth = currentWidth;
				this.currentHeight = currentHeight;
				bitmap = Bitmap.createBitmap(currentWidth, currentHeight, Bitmap.Config.ARGB_8888);
				this.canvas = new Canvas(bitmap);
				this.bounds = new Rect(0, 0, currentWidth, currentHeight);
			}

			// The reused offscreen bitmap is cleared first, so translucent pixels don't pile up.
			bitmap.eraseColor(Color.TRANSPARENT);
			// The nine-patch draws to its own bounds, so they are set to the offscreen size while
			// drawing there and restored before the copy onto the real canvas.
			setBounds(this.bounds);
			super.draw(this.canvas);
			setBounds(bounds);
			canvas.drawBitmap(bitmap, this.bounds, bounds, getPaint());
		}
		catch (Exception e) {
			Log.e(NinePatchDrawable.class.getSimpleName(), e, e.getMessage());
		}
	}
}
