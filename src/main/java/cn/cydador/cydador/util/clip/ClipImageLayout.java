package cn.cydador.cydador.util.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * The photo clipping area: the zoomable image with a square frame drawn over it, 20dp in from
 * the sides; clip() gives what lies inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {

	private final ClipZoomImageView mZoomImageView;
	private final int mHorizontalPadding;
	private final Paint mPaint = new Paint();

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 20dp in pixels, for example 60 at density 3.
		mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
				getResources().getDisplayMetrics());
		mZoomImageView = new ClipZoomImageView(context);
		// Set before layout, so the image's first fit uses the same frame that the overlay draws.
		mZoomImageView.mHorizontalPadding = mHorizontalPadding;
		addView(mZoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setWillNotDraw(false);
	}

	public void setBitmap(Bitmap bitmap) {
		mZoomImageView.setImageBitmap(bitmap);
	}

	public Bitmap clip() {
		return mZoomImageView.clip();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the children, so the shade lies over the image.
		super.dispatchDraw(canvas);
		// For example, width 1080 and padding 60 give side 960 and top (height - 960) / 2.
		int side = getWidth() - 2 * mHorizontalPadding;
		int top = (getHeight() - side) / 2;
		// Shades outside the frame, then outlines it in white.
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(0xAA000000);
		canvas.drawRect(0, 0, getWidth(), top, mPaint);
		canvas.drawRect(0, top + side, getWidth(), getHeight(), mPaint);
		canvas.drawRect(0, top, mHorizontalPadding, top + side, mPaint);
		canvas.drawRect(getWidth() - mHorizontalPadding, top, getWidth(), top + side, mPaint);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(0xFFFFFFFF);
		mPaint.setStrokeWidth(2);
		canvas.drawRect(mHorizontalPadding, top, getWidth() - mHorizontalPadding, top + side, mPaint);
	}
}
