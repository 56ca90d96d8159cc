/*
 * Drives pinch zoom on an ImageCropView. Between scale begin and end it sets the view's
 * isChangingScale. Each onScale multiplies the current scale by the detector's factor and zooms to
 * the result around the focus point. The first onScale only sets scaleStarted and does not zoom.
 */
package cn.cydador.cydador.crop;

import android.view.ScaleGestureDetector;

public final class ScaleHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener
{

    protected boolean scaleStarted;
    final ImageCropView view;

    public final boolean onScale(ScaleGestureDetector detector)
    {
        float spanDelta = detector.getCurrentSpan() - detector.getPreviousSpan();
        float targetScale = view.getScale() * detector.getScaleFactor();
        if(view.mScaleEnabled)
        {
            // Zooms only when the finger span actually changed. Every branch returns true.
            if(scaleStarted && spanDelta != 0.0F)
            {
                view.mUserScaled = true;
                // Clamped to [min - 0.1, max], e.g. min 1, max 4 and 1.05 x 0.8 = 0.84 becomes
                // 0.9, so the image may zoom slightly below its minimum.
                float clampedScale = Math.min(view.getMaxScale(), Math.max(targetScale, view.getMinScale() - 0.1F));
                view.zoomTo(clampedScale, detector.getFocusX(), detector.getFocusY());
                view.mDoubleTapDirection = 1;
                view.invalidate();
                return true;
            }
            if(!scaleStarted)
            {
                scaleStarted = true;
                return true;
            }
        }
        return true;
    }

    public final boolean onScaleBegin(ScaleGestureDetector detector)
    {
        // Stays true until onScaleEnd clears it.
        view.isChangingScale = true;
        return super.onScaleBegin(detector);
    }

    public final void onScaleEnd(ScaleGestureDetector detector)
    {
        view.isChangingScale = false;
        super.onScaleEnd(detector);
    }



    public ScaleHandler(ImageCropView imageCropView)
    {
        super();
        scaleStarted = false;
        view = imageCropView;
    }
}
