package unnamed;

/** Builders started with a text, and a value mapped into a range. */
public class TextBuilders {

    public static StringBuilder startWith(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOf(String text, String suffix) {
        StringBuilder sb = new StringBuilder(text);
        sb.append(suffix);
        return sb;
    }

    /** (value / step) * range + start: a slider position mapped into its range. */
    public static float interpolate(float value, float step, float range, float start) {
        return (value / step) * range + start;
    }
}
