/*
 * Turns GestureDetector callbacks into actions on an ImageCropView. A double tap zooms toward a
 * scale the view picks, clamped to its min and max. Scroll and fling pan only for single-pointer
 * gestures outside a pinch. A long press triggers the view's long click, and taps go to the view
 * and its listeners. It reads the view's flags and scale detector directly, so these must be set
 * before gestures arrive.
 */
package cn.cydador.cydador.crop;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureHandler extends GestureDetector.SimpleOnGestureListener
{

    final ImageCropView view;

    public final boolean onDoubleTap(MotionEvent event)
    {
        if(view.mDoubleTapEnabled)
        {
            // Marks the scale as chosen by the user before the zoom starts.
            view.mUserScaled = true;
            float scale = view.getScale();
            Log.d("ImageViewTouchBase", "targetScale : " + scale);
            // onDoubleTapPost picks the next target from the current scale and the maximum. The
            // clamp below then bounds it, e.g. target 5 with min 1 and max 4 becomes 4.
            scale = view.onDoubleTapPost(scale, view.getMaxScale());
            Log.d("ImageViewTouchBase", "targetScale : " + scale);
            scale = Math.min(view.getMaxScale(), Math.max(scale, view.getMinScale()));
            Log.d("ImageViewTouchBase", "targetScale : " + scale);
            // Animated zoom around the tap point over 200 ms.
            view.zoomTo(scale, event.getX(), event.getY(), 200F);
            Log.d("ImageViewTouchBase", "targetScale : " + scale);
            view.invalidate();
        }
        // The listener runs whether or not the zoom above happened.
        if(view.mDoubleTapListener != null)
            view.mDoubleTapListener.onDoubleTap();
        return super.onDoubleTap(event);
    }

    public final boolean onDown(MotionEvent event)
    {
        return view.onDown(event);
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // Only single-pointer flings outside a pinch pan the image, so a fling never competes with
        // scaling. GestureDetector can pass a null e1 (no down event seen).
        if(view.mScrollEnabled && e1 != null && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1 && !view.mScaleDetector.isInProgress())
            return view.onFling(e1, e2, velocityX, velocityY);
        else
            return false;
    }

    public final void onLongPress(MotionEvent event)
    {
        // Long presses during a pinch are ignored, so scaling never also fires a long click.
        if(view.isLongClickable() && !view.mScaleDetector.isInProgress())
        {
            view.setPressed(true);
            view.performLongClick();
        }
    }

    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        // Same guard as onFling, and e2 is also checked for null before the view reads pointer
        // counts.
        if(view.mScrollEnabled && e1 != null && e2 != null && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1 && !view.mScaleDetector.isInProgress())
            return view.onScroll(e1, e2, distanceX, distanceY);
        else
            return false;
    }

    public final boolean onSingleTapConfirmed(MotionEvent event)
    {
        // The single-tap listener runs first; the view's own handling then decides the return
        // value.
        if(view.mSingleTapListener != null)
            view.mSingleTapListener.onSingleTap();
        return view.onSingleTapConfirmed(event);
    }

    public final boolean onSingleTapUp(MotionEvent event)
    {
        return view.onSingleTapUp(event);
    }

    public GestureHandler(ImageCropView imageCropView)
    {
        super();
        view = imageCropView;
    }
}
