/*
 * Lets the user frame a square part of an image and cut it out as a bitmap. onLayout sets
 * mCropRect before the base class lays out. Touches go to the scale detector, and to the gesture
 * detector only when no pinch is running; each ends with a recentring call. onDraw shades outside
 * the frame and draws the border and the grid. getCroppedImage maps the frame back through the
 * inverse image matrix to cut the bitmap.
 */
package cn.cydador.cydador.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import cn.cydador.cydador.R;
import cn.cydador.cydador.crop.drawable.CroppedBitmapDrawable;
import cn.cydador.cydador.util.BitmapDecoder;

/**
 * The crop screen's view: a square crop frame over the image, with a 3x3 grid inside it, and the
 * image moved by drags, pinches and double taps (GestureHandler, ScaleHandler).
 */
public class ImageCropView extends ImageCropViewBase {

    /** Grid modes of the setInnerGridMode/setOuterGridMode attrs. */
    public static final int GRID_OFF = 0;
    public static final int GRID_ON = 1;

    protected ScaleGestureDetector mScaleDetector;
    protected GestureDetector mGestureDetector;
    protected boolean mDoubleTapEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mScrollEnabled = true;
    /**
     * 1 while double taps zoom in; -1 once the maximum is reached, so the next double tap returns
     * to the minimum scale.
     */
    protected int mDoubleTapDirection = 1;
    protected DoubleTapListener mDoubleTapListener;
    protected SingleTapListener mSingleTapListener;
    boolean isChangingScale = false;

    /**
     * The inner paint draws the grid lines, the outer paint the border, and the shadow paint the
     * translucent black outside the frame.
     */
    private final Paint mInnerPaint = new Paint();
    private final Paint mOuterPaint = new Paint();
    private final Paint mShadowPaint = new Paint();
    private int mInnerGridMode;
    private int mOuterGridMode;

    public ImageCropView(Context context) {
        this(context, null);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageCropView);
        // getDimension returns pixels. The defaults are 1 px inner lines in translucent white and
        // a 2 px opaque white border, with both grids on.
        mInnerPaint.setStrokeWidth(a.getDimension(R.styleable.ImageCropView_gridInnerStroke, 1F));
        mInnerPaint.setColor(a.getColor(R.styleable.ImageCropView_gridInnerColor, 0x99FFFFFF));
        mInnerGridMode = a.getInt(R.styleable.ImageCropView_setInnerGridMode, GRID_ON);
        mOuterPaint.setStrokeWidth(a.getDimension(R.styleable.ImageCropView_gridOuterStroke, 2F));
        mOuterPaint.setColor(a.getColor(R.styleable.ImageCropView_gridOuterColor, 0xFFFFFFFF));
        mOuterGridMode = a.getInt(R.styleable.ImageCropView_setOuterGridMode, GRID_ON);
        // The TypedArray is recycled only after every attribute is read; it must not be touched
        // afterwards.
        a.recycle();
        // Only the outer paint is STROKE, so drawRect with it outlines the frame; the shadow paint
        // keeps the default FILL.
        mOuterPaint.setStyle(Paint.Style.STROKE);
        mShadowPaint.setColor(0x99000000);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleHandler(this));
        mGestureDetector = new GestureDetector(context, new GestureHandler(this), null, true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The crop frame is the largest centred square.
        float side = Math.min(right - left, bottom - top);
        // For example, a 1080x1920 view gives side 1080, x 0 and y 420, so the frame spans 0,420
        // to 1080,1500.
        float x = (right - left - side) / 2F;
        float y = (bottom - top - side) / 2F;
        mCropRect.set(x, y, x + side, y + side);
        // mCropRect is set before super.onLayout, so anything the base class does with the frame
        // during layout sees the new one.
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setImageFilePath(String imageFilePath) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Both target sides are the longer screen side, e.g. 1920 on a 1080x1920 screen, so the
        // request does not depend on orientation.
        int size = Math.max(metrics.widthPixels, metrics.heightPixels);
        setImageBitmap(BitmapDecoder.decodeSampledBitmap(imageFilePath, size, size));
    }

    public boolean isChangingScale() {
        return isChangingScale;
    }

    /** The part of the image inside the crop frame, at the image's own resolution. */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        // Only a CroppedBitmapDrawable yields the backing bitmap; any other drawable, or none,
        // gives null.
        if (!(drawable instanceof CroppedBitmapDrawable))
            return null;
        Bitmap bitmap = ((CroppedBitmapDrawable) drawable).getBitmap();
        if (bitmap == null)
            return null;
        Matrix inverse = new Matrix();
        // Inverting the image view matrix takes the frame from view coordinates back to bitmap
        // pixels.
        getImageViewMatrix().invert(inverse);
        // The copy keeps mapRect from changing the crop frame itself.
        RectF rect = new RectF(getCropRect());
        inverse.mapRect(rect);
        // Clamping keeps the cut inside the bitmap. With a 700x800 bitmap and a mapped frame from
        // (200, 100) to (800, 700), x is 200, y is 100, w is min(500, 600) = 500 and h is min(700,
        // 600) = 600.
        int x = Math.max(0, Math.round(rect.left));
        int y = Math.max(0, Math.round(rect.top));
        int w = Math.min(bitmap.getWidth() - x, Math.round(rect.width()));
        int h = Math.min(bitmap.getHeight() - y, Math.round(rect.height()));
        // A frame lying wholly outside the bitmap gives a zero or negative size and null.
        if (w <= 0 || h <= 0)
            return null;
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event so it can track pointers. The gesture detector is
        // skipped during a pinch so the pinch does not also scroll.
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress())
            mGestureDetector.onTouchEvent(event);
        // Only the last finger's lift is ACTION_UP, so the image is recentred once the whole
        // gesture ends. Returning true keeps the rest of every gesture coming here.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
            center(true, true);
        return true;
    }

    /** The next double-tap scale: up to the max in two steps, then back to the minimum. */
    protected float onDoubleTapPost(float scale, float maxZoom) {
        // With min 1 and max 3 the step is 1. Taps go 1 to 2, then 2 to 3, where the direction
        // flips; the next tap goes back to 1 and resets the direction.
        if (mDoubleTapDirection == 1) {
            if (scale + (maxZoom - getMinScale()) / 2F >= maxZoom) {
                mDoubleTapDirection = -1;
                return maxZoom;
            }
            return scale + (maxZoom - getMinScale()) / 2F;
        }
        mDoubleTapDirection = 1;
        return getMinScale();
    }

    public boolean onDown(MotionEvent event) {
        return true;
    }

    public boolean onSingleTapConfirmed(MotionEvent event) {
        return true;
    }

    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // GestureDetector reports distance as the previous position minus the current one, hence
        // the negation to move the image with the finger.
        mUserScaled = true;
        panBy(-distanceX, -distanceY);
        invalidate();
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float diffX = e2.getX() - e1.getX();
        float diffY = e2.getY() - e1.getY();
        // Only a fling faster than 800 pixels per second on either axis moves the image, by half
        // the finger's travel; e.g. a 400 px swipe pans 200 px. Slower flings return false,
        // unhandled.
        if (Math.abs(velocityX) > 800F || Math.abs(velocityY) > 800F) {
            mUserScaled = true;
            scrollBy(diffX / 2F, diffY / 2F, 300D);
            invalidate();
            return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first, so the shading, border and grid sit on top of it.
        super.onDraw(canvas);
        RectF r = getCropRect();
        // Darkens what falls outside the frame.
        canvas.drawRect(0, 0, getWidth(), r.top, mShadowPaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), mShadowPaint);
        // The top and bottom bands span the full width, and the side bands only the frame's
        // height, so no area is shaded twice.
        canvas.drawRect(0, r.top, r.left, r.bottom, mShadowPaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, mShadowPaint);
        if (mOuterGridMode == GRID_ON)
            canvas.drawRect(r, mOuterPaint);
        if (mInnerGridMode == GRID_ON) {
            // i of 1 and 2 places lines at one and two thirds; a 900 px frame at left 90 gets
            // vertical lines at 390 and 690.
            for (int i = 1; i < 3; i++) {
                float x = r.left + r.width() * i / 3F;
                float y = r.top + r.height() * i / 3F;
                canvas.drawLine(x, r.top, x, r.bottom, mInnerPaint);
                canvas.drawLine(r.left, y, r.right, y, mInnerPaint);
            }
        }
    }
}
