/*
 * Single shared instance, created when the class loads, owning one Pipeline built over a new
 * PipelineSource.
 */
package unnamed;

public final class SharedHolder {
    public static final SharedHolder INSTANCE;
    public final Pipeline pipeline;

    static {
        SharedHolder sharedHolder = new SharedHolder();
        INSTANCE = sharedHolder;
    }

    public SharedHolder() {
        PipelineSource source = new PipelineSource();
        Pipeline created = new Pipeline(source);
        this.pipeline = created;
    }
}
