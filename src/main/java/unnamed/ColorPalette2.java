/*
 * Six shared palettes, each built from three 3-entry float arrays. The constructor fills default
 * stops, and the static block then overrides chosen entries per palette. The arrays are final but
 * their contents stay writable, so a change to a shared palette's entries is seen by every holder
 * of that constant.
 */
package unnamed;

public final class ColorPalette2 {
    public static final ColorPalette2 NEUTRAL;
    public static final ColorPalette2 WARM;
    public static final ColorPalette2 COOL;
    public static final ColorPalette2 DARK;
    public static final ColorPalette2 LIGHT;
    public static final ColorPalette2 MUTED;
    public final float[] lowStops = new float[3];
    public final float[] highStops = new float[3];
    public final float[] midStops = new float[3];

    static {
        ColorPalette2 neutral = new ColorPalette2();
        NEUTRAL = neutral;
        neutral.highStops[0] = 0.55f;
        neutral.highStops[1] = 0.74f;

        neutral.lowStops[0] = 0.35f;
        neutral.lowStops[1] = 1.0f;

        ColorPalette2 warm = new ColorPalette2();
        WARM = warm;
        warm.highStops[0] = 0.3f;
        warm.highStops[1] = 0.5f;
        warm.highStops[2] = 0.7f;

        warm.lowStops[0] = 0.35f;
        warm.lowStops[1] = 1.0f;

        ColorPalette2 cool = new ColorPalette2();
        COOL = cool;
        cool.highStops[1] = 0.26f;
        cool.highStops[2] = 0.45f;

        cool.lowStops[0] = 0.35f;
        cool.lowStops[1] = 1.0f;

        // DARK has the same highStops as NEUTRAL, but its lowStops become {0.0, 0.3, 0.4}. LIGHT
        // and MUTED likewise pair WARM's and COOL's highStops with those same low stops.
        ColorPalette2 dark = new ColorPalette2();
        DARK = dark;
        dark.highStops[0] = 0.55f;
        dark.highStops[1] = 0.74f;

        dark.lowStops[1] = 0.3f;
        dark.lowStops[2] = 0.4f;

        ColorPalette2 light = new ColorPalette2();
        LIGHT = light;
        light.highStops[0] = 0.3f;
        light.highStops[1] = 0.5f;
        light.highStops[2] = 0.7f;

        light.lowStops[1] = 0.3f;
        light.lowStops[2] = 0.4f;

        ColorPalette2 muted = new ColorPalette2();
        MUTED = muted;
        muted.highStops[1] = 0.26f;
        muted.highStops[2] = 0.45f;

        muted.lowStops[1] = 0.3f;
        muted.lowStops[2] = 0.4f;
    }

    /**
     * Low and high stops default to 0.0, 0.5, 1.0. No palette in the static block overrides
     * midStops.
     */
    public ColorPalette2() {
        float[] low = this.lowStops;
        low[0] = 0.0f;
        low[1] = 0.5f;
        low[2] = 1.0f;

        float[] high = this.highStops;
        high[0] = 0.0f;
        high[1] = 0.5f;
        high[2] = 1.0f;

        float[] mid = this.midStops;
        mid[0] = 0.24f;
        mid[1] = 0.52f;
        mid[2] = 0.24f;
    }
}
