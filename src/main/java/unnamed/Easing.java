/*
 * Holds five shared interpolator presets. Each is built once from four coefficients, so every
 * caller reuses the same instances.
 */
package unnamed;

public abstract class Easing {
        public static final Interpolators2 SLOW_START = new Interpolators2(0.39, 0.575, 0.565, 1.0);
        public static final Interpolators2 SOFT_START = new Interpolators2(0.445, 0.05, 0.55, 0.95);
        public static final Interpolators2 SHARP_END = new Interpolators2(0.55, 0.085, 0.68, 0.53);
        public static final Interpolators2 EASE_OUT = new Interpolators2(0.25, 0.46, 0.45, 0.94);
        public static final Interpolators2 EASE_IN_OUT = new Interpolators2(0.455, 0.03, 0.515, 0.955);
}
