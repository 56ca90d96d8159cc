package cn.cydador.cydador.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.cydador.cydador.crop.drawable.CroppedBitmapDrawable;

/**
 * An ImageView that pans and zooms its image through a matrix. The base matrix makes the image
 * cover the crop rectangle; the scale matrix holds the user's zoom and pan on top of it.
 */
public class ImageCropViewBase extends ImageView {

    protected Matrix mBaseMatrix = new Matrix();
    protected Matrix mScaleMatrix = new Matrix();
    /**
     * getImageViewMatrix overwrites and returns this same object each time, so callers must not
     * hold it across calls.
     */
    private final Matrix mDisplayMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    /**
     * The handler is bound to the looper of the thread that built the view, and the animations run
     * there.
     */
    protected final Handler mHandler = new Handler();
    final Easing mEasing = new Easing();
    /** The area the crop is taken from, in view coordinates; set by the subclass on layout. */
    protected final RectF mCropRect = new RectF();
    /**
     * These zoom limits apply to the scale matrix alone, on top of the base fit.
     */
    protected float mMaxZoom = 4F;
    protected float mMinZoom = 1F;
    /**
     * Reset on each new image and set by the subclass's scrolls and flings.
     */
    protected boolean mUserScaled;
    protected DrawableListener mDrawableListener;
    protected LayoutChangeListener mOnLayoutChangeListener;
    /** A pending setImage call, run once the view has a size. */
    private Runnable mLayoutRunnable;

    public ImageCropViewBase(Context context) {
        this(context, null);
    }

    public ImageCropViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mOnLayoutChangeListener != null)
            mOnLayoutChangeListener.onLayoutChanged(changed, left, top, right, bottom);
        // The pending call is cleared before it runs, because it may queue itself again if the
        // width is still 0.
        Runnable r = mLayoutRunnable;
        if (r != null) {
            mLayoutRunnable = null;
            r.run();
        } else if (changed && getDrawable() != null) {
            setBaseMatrix(getDrawable(), mBaseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A center of -1 means no point is brought to the middle of the frame.
        setImageBitmap(bitmap, null, -1F, -1F);
    }

    public void setImageBitmap(Bitmap bitmap, Matrix matrix, float centerX, float centerY) {
        // Before the first layout there is no size to fit the image to, so the call waits; only
        // the latest waiting call is kept.
        if (getWidth() <= 0) {
            mLayoutRunnable = new BitmapSetter(this, bitmap, matrix, centerX, centerY);
            return;
        }
        // A null bitmap clears the image.
        setImageDrawable(bitmap != null ? new CroppedBitmapDrawable(bitmap) : null, matrix, centerX, centerY);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        setImageDrawable(drawable, null, -1F, -1F);
    }

    public void setImageDrawable(Drawable drawable, Matrix matrix, float centerX, float centerY) {
        if (getWidth() <= 0) {
            mLayoutRunnable = new DrawableSetter(this, drawable, matrix, centerX, centerY);
            return;
        }
        super.setImageDrawable(drawable);
        mBaseMatrix.reset();
        if (drawable != null)
            setBaseMatrix(drawable, mBaseMatrix);
        // A given matrix replaces the user's zoom and pan; without one, both start over.
        mScaleMatrix.reset();
        if (matrix != null)
            mScaleMatrix.set(matrix);
        mUserScaled = false;
        setImageMatrix(getImageViewMatrix());
        // A given center (view coordinates) is brought to the middle of the crop rectangle.
        if (centerX >= 0F && centerY >= 0F) {
            panBy(getCropRect().centerX() - centerX, getCropRect().centerY() - centerY);
            // center then removes any gap the pan left inside the frame.
            center(true, true);
        }
        // The listener is called with null too when the image is cleared.
        if (mDrawableListener != null)
            mDrawableListener.onDrawableLoaded(drawable);
    }

    /** Scales the drawable so that it covers the crop rectangle, centred on it. */
    private void setBaseMatrix(Drawable drawable, Matrix matrix) {
        RectF crop = getCropRect();
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        matrix.reset();
        // A drawable with no intrinsic size keeps the identity matrix.
        if (w <= 0 || h <= 0)
            return;
        // max rather than min, so the image covers the whole frame. Example: a 2000 by 1000 image
        // in a 1000 px frame at 0 gets scale 1 and a shift of -500 on x.
        float scale = Math.max(crop.width() / w, crop.height() / h);
        matrix.postScale(scale, scale);
        matrix.postTranslate(crop.centerX() - w * scale / 2F, crop.centerY() - h * scale / 2F);
    }

    protected RectF getCropRect() {
        // Before the frame is set, the whole view is the crop area. Otherwise the live mCropRect
        // is returned, so callers must copy it before changing it.
        if (mCropRect.isEmpty())
            return new RectF(0, 0, getWidth(), getHeight());
        return mCropRect;
    }

    public Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        // The base fit comes first; the user's zoom and pan then act in view coordinates.
        mDisplayMatrix.postConcat(mScaleMatrix);
        return mDisplayMatrix;
    }

    /** The image bounds on screen, or null with no image. */
    protected RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        if (drawable == null)
            return null;
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(rect);
        return rect;
    }

    public float getScale() {
        mScaleMatrix.getValues(mMatrixValues);
        // Only uniform scales are posted, so the X scale stands for both axes.
        return mMatrixValues[Matrix.MSCALE_X];
    }

    public float getMaxScale() {
        return mMaxZoom;
    }

    public float getMinScale() {
        return mMinZoom;
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        // The factor is relative: going from 2 to 3 posts 1.5.
        float deltaScale = scale / getScale();
        mScaleMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    public void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        // Only the upper bound is clamped here; a scale below the minimum is handled in
        // onZoomAnimationCompleted.
        if (scale > getMaxScale())
            scale = getMaxScale();
        float oldScale = getScale();
        // The change is passed as a difference: zooming from 1 to 3 passes 2.
        mHandler.post(new ZoomAnimation(this, durationMs, System.currentTimeMillis(), scale - oldScale, oldScale, centerX, centerY));
    }

    protected void onZoomAnimationCompleted(float scale) {
        // After an animation ends below the minimum, the image snaps back to it about the frame's
        // centre.
        if (scale < getMinScale())
            zoomTo(getMinScale(), getCropRect().centerX(), getCropRect().centerY());
    }

    public void panBy(double dx, double dy) {
        // The pan is posted after the zoom, so it moves in view pixels and is not scaled.
        mScaleMatrix.postTranslate((float) dx, (float) dy);
        setImageMatrix(getImageViewMatrix());
    }

    /** Pans over durationMs, one eased step a frame. */
    protected void scrollBy(float distanceX, float distanceY, double durationMs) {
        mHandler.post(new PanAnimation(this, durationMs, System.currentTimeMillis(), distanceX, distanceY));
    }

    /** Moves the image back so that it covers the crop rectangle on the given axes. */
    public void center(boolean horizontal, boolean vertical) {
        RectF rect = getBitmapRect();
        if (rect == null)
            return;
        RectF crop = getCropRect();
        float dx = 0F, dy = 0F;
        if (horizontal) {
            // An image narrower than the frame is centred; otherwise a gap at either edge is
            // closed. Example: frame 0 to 1000 and image 100 to 1200 give dx of -100.
            if (rect.width() < crop.width())
                dx = crop.centerX() - rect.centerX();
            else if (rect.left > crop.left)
                dx = crop.left - rect.left;
            else if (rect.right < crop.right)
                dx = crop.right - rect.right;
        }
        if (vertical) {
            if (rect.height() < crop.height())
                dy = crop.centerY() - rect.centerY();
            else if (rect.top > crop.top)
                dy = crop.top - rect.top;
            else if (rect.bottom < crop.bottom)
                dy = crop.bottom - rect.bottom;
        }
        if (dx != 0F || dy != 0F)
            panBy(dx, dy);
    }
}
