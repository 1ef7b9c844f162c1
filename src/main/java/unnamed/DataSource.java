package unnamed;

/**
 * Supplies a ResultProducer and resolves a value from a function marker and a continuation.
 */
public interface DataSource {

    ResultProducer getData();
    Object resolve(Function2Marker function2Marker, ContinuationBase continuationBase);
}
