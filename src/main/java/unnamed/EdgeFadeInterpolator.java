/*
 * Fades linearly in over the first eighth of the input, holds at 1 and fades out over the last
 * eighth; for example 0.0625 gives 0.5 and 0.9375 gives 0.5.
 */
package unnamed;

import android.view.animation.Interpolator;

public class EdgeFadeInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        if (input <= 0.125) {
            return 8 * input;
        } else if (input >= 0.875) {
            return 8 * (1 - input);
        } else return 1;
    }
}
