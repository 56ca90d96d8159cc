package cn.cydador.cydador.util.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The image under the clip frame: dragged, pinched and double tapped (ClipGestureListener), it
 * always covers the square frame, which lies mHorizontalPadding in from the sides.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

	public static final float SCALE_MAX = 4.0F;
	static final float SCALE_MID = 2.0F;

	float initScale = 1.0F;
	boolean isAutoScale;
	final Matrix mScaleMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	private final ScaleGestureDetector mScaleGestureDetector;
	private final GestureDetector mGestureDetector;
	private boolean once = true;
	private float mLastX, mLastY;
	private int lastPointerCount;
	int mHorizontalPadding;

	public ClipZoomImageView(Context context) {
		this(context, null);
	}

	/**
	 * The MATRIX scale type lets the image matrix alone set position and size.
	 */
	public ClipZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		mGestureDetector = new GestureDetector(context, new ClipGestureListener(this));
		mScaleGestureDetector = new ScaleGestureDetector(context, this);
	}

	final float getScale() {
		mScaleMatrix.getValues(matrixValues);
		// Reads the X scale only. X and Y stay equal because every scale here is uniform.
		return matrixValues[Matrix.MSCALE_X];
	}

	private int getVerticalPadding() {
		// The gap above the centred square frame, for example (1920 - (1080 - 120)) / 2 = 480.
		return (getHeight() - (getWidth() - 2 * mHorizontalPadding)) / 2;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Drawable d = getDrawable();
		// Fits only once, on the first layout that has a drawable and a width. A later
		// setImageBitmap keeps the old matrix.
		if (!once || d == null || getWidth() == 0)
			return;
		// The first layout scales the image to cover the frame and centres it.
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();
		int side = getWidth() - 2 * mHorizontalPadding;
		// The larger ratio makes the shorter side fill the frame. For example, a 960 frame and a
		// 2000x1000 image give 0.96.
		initScale = Math.max(side * 1.0F / dw, side * 1.0F / dh);
		mScaleMatrix.reset();
		// Centres the unscaled image first, then scales around the view centre, which keeps it
		// centred.
		mScaleMatrix.postTranslate((getWidth() - dw) / 2F, (getHeight() - dh) / 2F);
		mScaleMatrix.postScale(initScale, initScale, getWidth() / 2F, getHeight() / 2F);
		setImageMatrix(mScaleMatrix);
		once = false;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = getScale();
		float factor = detector.getScaleFactor();
		if (getDrawable() == null)
			return true;
		// Keeps the scale within [initScale, SCALE_MAX].
		if ((scale < SCALE_MAX && factor > 1.0F) || (scale > initScale && factor < 1.0F)) {
			// Clamps the factor so that one step cannot overshoot, for example scale 3.5 with
			// factor 1.5 becomes 4 / 3.5.
			if (factor * scale < initScale)
				factor = initScale / scale;
			if (factor * scale > SCALE_MAX)
				factor = SCALE_MAX / scale;
			mScaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
			// Zooming out about the focus point can uncover the frame, so the image is moved back.
			checkBorder();
			setImageMatrix(mScaleMatrix);
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A gesture that the detector takes, such as a double tap, skips scaling and dragging.
		if (mGestureDetector.onTouchEvent(event))
			return true;
		mScaleGestureDetector.onTouchEvent(event);
		// Drags by the mean of the pointers, so a pinch does not jump.
		float x = 0, y = 0;
		int pointerCount = event.getPointerCount();
		for (int i = 0; i < pointerCount; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= pointerCount;
		y /= pointerCount;
		// When a finger is added or lifted the mean point moves, so the last point restarts there.
		if (pointerCount != lastPointerCount) {
			mLastX = x;
			mLastY = y;
		}
		lastPointerCount = pointerCount;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE:
			if (getDrawable() != null) {
				mScaleMatrix.postTranslate(x - mLastX, y - mLastY);
				checkBorder();
				setImageMatrix(mScaleMatrix);
			}
			mLastX = x;
			mLastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The next touch starts from fresh.
			lastPointerCount = 0;
			break;
		}
		return true;
	}

	/** Moves the image back so that it covers the frame again. */
	final void checkBorder() {
		Drawable d = getDrawable();
		if (d == null)
			return;
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		mScaleMatrix.mapRect(rect);
		int width = getWidth();
		int height = getHeight();
		int vertical = getVerticalPadding();
		float deltaX = 0, deltaY = 0;
		// Only an image at least as wide as the frame is pulled to its edges. If both checks hold,
		// the right edge wins.
		if (rect.width() >= width - 2 * mHorizontalPadding) {
			if (rect.left > mHorizontalPadding)
				deltaX = mHorizontalPadding - rect.left;
			if (rect.right < width - mHorizontalPadding)
				deltaX = width - mHorizontalPadding - rect.right;
		}
		// The same rule applies vertically, against the frame's top and bottom.
		if (rect.height() >= height - 2 * vertical) {
			if (rect.top > vertical)
				deltaY = vertical - rect.top;
			if (rect.bottom < height - vertical)
				deltaY = height - vertical - rect.bottom;
		}
		mScaleMatrix.postTranslate(deltaX, deltaY);
	}

	/** The image inside the frame, as shown. */
	final Bitmap clip() {
		// Renders the view as shown, then crops the frame square, for example 960x960 at (60,
		// 480).
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		int side = getWidth() - 2 * mHorizontalPadding;
		return Bitmap.createBitmap(bitmap, mHorizontalPadding, getVerticalPadding(), side, side);
	}
}
