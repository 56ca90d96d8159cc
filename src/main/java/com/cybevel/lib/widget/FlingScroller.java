/*
 * Computes scroll targets for two modes that share the same start, end and timing fields.
 * startScroll records a plain scroll (state 0) with a caller-given duration. fling (state 1)
 * derives both the duration and the travel distance from the release velocity, then clamps the end
 * point into the given bounds. Static setup fills a spline position table and normalizes the
 * viscous-fluid curve once for all instances. The flywheel flag lets a new fling add the speed
 * left over from one still running.
 */
package com.cybevel.lib.widget;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public final class FlingScroller {
    private static float viscousScale;
    private static float viscousNormalize;

    /**
     * About 2.73; used as the exponent relation between velocity, duration and distance in fling.
     */
    private static float decelerationRatio
            = (float) (Math.log(0.75D) / Math.log(0.9D));
    private static float flingDurationBase = 800.0F;
    private static float inflexion = 0.4F;
    private static float inflexionComplement = 1.0F - inflexion;

    /**
     * Entry i is the curve position reached when the time fraction is i/100, so there are 101
     * samples covering 0 to 1.
     */
    static final float[] splinePositions = new float[101];

    static {
        // Precomputes the position table, solving each step by bisection
        float min = 0.0F;
        // min is not reset between targets because the curve rises steadily, so the previous root
        // stays a valid lower bound for the next, larger target.
        int i = 0;
        do {
            float mid;
            if (i > 100)
                break;
            float target = (float) i / 100F;
            float max = 1.0F;
            do {
                mid = (max - min) / 2.0F + min;
                float oneMinusMid = 1.0F - mid;
                // value is the time coordinate of a cubic curve with inner control values
                // inflexion and its complement; bisection narrows [min, max] until it is within
                // 1e-5 of target.
                float value = 3.0F * mid * oneMinusMid * ((oneMinusMid * inflexion) + (mid * inflexionComplement)) + (mid * (mid * mid));
                if (Math.abs(value - target) < 1E-005) {
                    break;
                }
                if (value > target)
                    max = mid;
                else
                    min = mid;
            } while (true);
            // Position coordinate of the same curve, with inner control values of 1, evaluated at
            // the parameter just found.
            splinePositions[i] = mid * mid * mid + 3.0F * mid * (1.0F - mid);
            i++;
        } while (true);
        // Forced to exactly 1 so the last sample is the full distance despite the bisection
        // tolerance.
        splinePositions[100] = 1.0F;
        viscousScale = 8F;
        viscousNormalize = 1.0F;
        // viscousNormalize is first set to 1 so this call returns the raw value at 1; its
        // reciprocal then makes viscousFluid(1) equal exactly 1.
        viscousNormalize = 1.0F / viscousFluid(1.0F);
    }

    int currentX;
    int startX;
    int finalX;
    int minX;
    int maxX;
    int currentY;
    int startY;
    int finalY;
    int minY;
    int maxY;
    long startTime;
    int duration;
    float durationReciprocal;
    float deltaX;
    float deltaY;
    boolean finished = true;
    int state;
    Interpolator interpolator;
    private final float ppi;
    private float deceleration;
    private boolean flywheel;
    private float velocity;

    public FlingScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, true);
    }

    public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        this.interpolator = interpolator;
        // Screen pixels per inch, for example density 2 gives 320.
        ppi = context.getResources().getDisplayMetrics().density * 160F;
        // Deceleration in pixels, scaled by the platform scroll friction and the screen ppi.
        deceleration = ViewConfiguration.getScrollFriction() * (386.0878F * ppi);
        this.flywheel = flywheel;
    }

    /**
     * Below 1 after scaling it uses x - (1 - e^-x); above it rises exponentially toward 1.
     * 0.36787945 is e^-1, the first branch's value at ret = 1, so the two branches meet there.
     */
    static float viscousFluid(float x) {
        float ret = viscousScale * x;
        if (ret < 1.0F) {
            ret -= 1.0F - (float) Math.exp(-ret);
        } else {
            ret = 0.36787945F + (1.0F - (float) Math.exp(1.0F - ret)) * (1.0F - 0.36787945F);
        }
        ret *= viscousNormalize;
        return ret;
    }

    /**
     * Sets up a plain scroll; finalX and finalY are start plus offset, and the reciprocal duration
     * is kept so progress can be computed by multiplication.
     */
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        state = 0;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        finalX = startX + dx;
        finalY = startY + dy;
        deltaX = dx;
        deltaY = dy;
        durationReciprocal = 1.0F / (float) this.duration;
    }

    /**
     * If flywheel is on and a scroll is still active, the velocity left over is added to the new
     * one, but only when both axis directions agree.
     */
    public final void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        if (flywheel && !finished) {
            // Remaining speed is the stored velocity reduced linearly by deceleration over the
            // elapsed milliseconds.
            float currentVelocity = velocity - deceleration * (int) (AnimationUtils.currentAnimationTimeMillis() - startTime) / 2000.0F;
            float distX = finalX - this.startX;
            float distY = finalY - this.startY;
            float dist = (float) Math.sqrt(distX * distX + distY * distY);
            float velX = distX / dist * currentVelocity;
            float velY = (distY / dist) * currentVelocity;
            if (Math.signum(velocityX) == Math.signum(velX) && Math.signum(velocityY) == Math.signum(velY)) {
                velocityX = (int) (velX + velocityX);
                velocityY = (int) (velY + velocityY);
            }
        }
        state = 1;
        finished = false;
        velocity = (float) Math.sqrt(velocityX * velocityX + velocityY * velocityY);
        // Example: a velocity of 2000 gives ln(0.4 * 2000 / 800) = 0, so duration is 1000 ms and
        // totalDistance is 800 px.
        double logVelocity = Math.log(inflexion * velocity / flingDurationBase);
        duration = (int) (1000D * Math.exp(logVelocity / (decelerationRatio - 1.0D)));
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        // A zero velocity uses coefficient 1 rather than dividing by zero; its log is negative
        // infinity, so duration and distance both come out as 0.
        float coeffX = velocity == 0.0F ? 1.0F : velocityX / velocity;
        float coeffY = velocity == 0.0F ? 1.0F : velocityY / velocity;
        int totalDistance = (int) (flingDurationBase * Math.exp(logVelocity * (decelerationRatio / (decelerationRatio - 1.0D))));
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        // Each final coordinate is start plus its share of the total distance, then clamped into
        // [min, max] for that axis.
        finalX = startX + Math.round(totalDistance * coeffX);
        finalX = Math.min(finalX, this.maxX);
        finalX = Math.max(finalX, this.minX);
        finalY = startY + Math.round(totalDistance * coeffY);
        finalY = Math.min(finalY, this.maxY);
        finalY = Math.max(finalY, this.minY);
    }
}
