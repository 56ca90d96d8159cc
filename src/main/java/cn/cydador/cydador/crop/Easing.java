package cn.cydador.cydador.crop;

/**
 * Cubic easing: each method gives the offset from begin after elapsed of duration, ending at
 * begin + change.
 */
final class Easing {

    final double easeOut(double elapsed, double begin, double change, double duration) {
        // t runs from -1 at the start to 0 at the end. Halfway, t is -0.5 and the result is
        // already 87.5% of change past begin.
        double t = elapsed / duration - 1.0D;
        return change * (t * t * t + 1.0D) + begin;
    }

    final double easeInOut(double elapsed, double begin, double change, double duration) {
        // t runs from 0 to 2: the first half eases in, then t is shifted by 2 so the second half
        // eases out.
        double t = elapsed / (duration / 2.0D);
        if (t < 1.0D)
            return change / 2.0D * t * t * t + begin;
        t -= 2.0D;
        return change / 2.0D * (t * t * t + 2.0D) + begin;
    }
}
