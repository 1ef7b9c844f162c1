/*
 * Exposes one long-valued flag for the maximum number of parallel renderers, built from the value
 * 0 and its key string.
 */
package unnamed;

public abstract class RenderConfig {
    public static final FlagConfig PARALLEL_RENDERING_MAX_RENDERERS;

    static {
        PARALLEL_RENDERING_MAX_RENDERERS = FlagConfig.ofLong(0L, "gads:parallel_rendering:max_renderers");
    }
}
