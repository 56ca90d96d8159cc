/*
 * Runnable that animates an ImageCropViewBase from startZoom to startZoom + zoomDelta over
 * duration milliseconds, around a fixed center, on an ease-in-out curve. It reposts itself on the
 * base's handler each frame. Because elapsed time is capped at duration, the last frame reaches
 * the target scale exactly.
 */
package cn.cydador.cydador.crop;

final class ZoomAnimation implements Runnable {

    final float duration;
    final float startZoom;
    final float zoomDelta;
    final float centerX;
    final float centerY;
    final long startTime;
    final ImageCropViewBase base;


    public final void run()
    {
        long now = System.currentTimeMillis();
        float elapsed = Math.min(duration, now - startTime);
        float zoom = (float)base.mEasing.easeInOut(elapsed, 0.0D, zoomDelta, duration);
        base.zoomTo(startZoom + zoom, centerX, centerY);
        if(elapsed < duration)
        {
            base.mHandler.post(this);
            return;
        } else
        {
            // After the last frame it reports the scale reached, then recenters the image on both
            // axes.
            base.onZoomAnimationCompleted(base.getScale());
            base.center(true, true);
            return;
        }
    }

    ZoomAnimation(ImageCropViewBase imageCropViewBase, float duration, long startTime, float zoomDelta, float startZoom, float centerX, float centerY)
    {
        super();
        base = imageCropViewBase;
        this.duration = duration;
        this.startTime = startTime;
        this.zoomDelta = zoomDelta;
        this.startZoom = startZoom;
        this.centerX = centerX;
        this.centerY = centerY;
    }
}
