package unnamed;

/**
 * The shadow step that goes with an arc of a shape's outline; it keeps the arc it follows.
 */
public final class ArcOperation {
    public final ArcPathOperation operation;

    public ArcOperation(ArcPathOperation operation) {
        this.operation = operation;
    }
}
