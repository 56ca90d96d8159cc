/*
 * Runnable that pans an ImageCropViewBase by distanceX and distanceY over duration milliseconds on
 * an ease-out curve. It reposts itself on the base's handler until the time is used up.
 */
package cn.cydador.cydador.crop;

final class PanAnimation implements Runnable {

    final double distanceX;
    final double distanceY;
    final double duration;
    final ImageCropViewBase base;
    final long startTime;
    double lastX;
    double lastY;


    public final void run() {

        long now = System.currentTimeMillis();
        // Elapsed time is capped at duration, so the last frame lands exactly on the full
        // distance.
        double elapsed = Math.min(duration, now - startTime);
        double x = base.mEasing.easeOut(elapsed, 0.0D, distanceX, duration);
        double y = base.mEasing.easeOut(elapsed, 0.0D, distanceY, duration);
        // Pans only by the change since the last frame, e.g. eased x 30 after 20 moves 10, so the
        // steps add up to distanceX.
        base.panBy(x - lastX, y - lastY);
        lastX = x;
        lastY = y;
        if(elapsed < duration)
            base.mHandler.post(this);
    }

    PanAnimation(ImageCropViewBase imageCropViewBase, double duration, long startTime, double distanceX, double distanceY)
    {
        super();
        base = imageCropViewBase;
        this.duration = duration;
        this.startTime = startTime;
        this.distanceX = distanceX;
        this.distanceY = distanceY;
        lastX = 0.0D;
        lastY = 0.0D;
    }
}
