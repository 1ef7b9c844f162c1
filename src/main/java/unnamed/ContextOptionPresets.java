/*
 * Four shared ContextOptions presets that cover every pairing of holder (null or
 * ContextHolder4.DEFAULT) with the boolean flag. The flag is true in the two NoToken variants, and
 * callers can reuse these instead of building new ones.
 */
package unnamed;

public abstract class ContextOptionPresets {
    public static final ContextOptions defaultOptions = new ContextOptions((ContextHolder4) null, false);
    public static final ContextOptions defaultOptionsNoToken = new ContextOptions((ContextHolder4) null, true);
    public static final ContextOptions optionsWithDefault = new ContextOptions(ContextHolder4.DEFAULT, false);
    public static final ContextOptions optionsWithDefaultNoToken = new ContextOptions(ContextHolder4.DEFAULT, true);
}
