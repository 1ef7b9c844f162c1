/*
 * Wraps one Pipeline as a WrapperBase value; equality, hash code and string form all come from the
 * wrapped pipeline, so wrappers of equal pipelines are interchangeable as keys.
 */
package unnamed;

public final class PipelineWrapper extends WrapperBase {

    public final Pipeline pipeline;

    public PipelineWrapper(Pipeline pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other ||
                (other instanceof PipelineWrapper &&
                        pipeline.equals(((PipelineWrapper) other).pipeline));
    }

    @Override
    public final int hashCode() {
        return pipeline.hashCode();
    }

    @Override
    public final String toString() {
        return "PipelineWrapper(pipeline=" + pipeline + ')';
    }

}
