package cn.cydador.cydador.crop.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A {@link Drawable} to Drawing bitmaps which is cropped.
 * 
 * <p>You should not modify the bitmap after construct this drawable instance.
 * 
 */
public final class CroppedBitmapDrawable extends Drawable {

	/**
	 * Image bitmap.
	 */
	protected Bitmap bitmap;

	/**
	 * Image width.
	 */
	protected int width;

	/**
	 * Image height.
	 */
	protected int height;

	/**
	 * Drawable paint.
	 */
	protected Paint paint;

	/**
	 * Construct a new drawable.
	 * 
	 * @param bitmap
	 */
	public CroppedBitmapDrawable(final Bitmap bitmap) {
		// Width and height are read once here, so the intrinsic size stays fixed even if the
		// bitmap changes or is recycled later; a null bitmap gives a 0x0 drawable.
		this.bitmap = bitmap;
		if (this.bitmap != null) {
			this.width = this.bitmap.getWidth();
			this.height = this.bitmap.getHeight();
		} else {
			this.width = 0;
			this.height = 0;
		}
		this.paint = new Paint();
		this.paint.setDither(true);
		this.paint.setFilterBitmap(true);
	}

	/**
	 * Get the bitmap which is cropped.
	 * 
	 * @return the crop bitmap.
	 */
	public final Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public final void draw(final Canvas canvas) {
		// Drawing a recycled bitmap throws, so a recycled or null bitmap simply draws nothing.
		if (bitmap != null && !bitmap.isRecycled()) {
			// The bitmap is drawn unscaled at the origin; bounds set on the drawable do not
			// stretch it.
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}
	}

	@Override
	public final int getIntrinsicHeight() {
		return height;
	}

	@Override
	public final int getIntrinsicWidth() {
		return width;
	}

	@Override
	public final int getMinimumHeight() {
		return height;
	}

	@Override
	public final int getMinimumWidth() {
		return width;
	}

	@Override
	public final int getOpacity() {
		// Reported as translucent so callers keep whatever is behind it, since alpha can be
		// changed through the paint.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public final void setAlpha(final int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public final void setColorFilter(final ColorFilter cf) {
		paint.setColorFilter(cf);
	}
}
