/*
 * Contract for a source that supplies a ResultProducer and resolves a Function2 against a
 * ContinuationBase.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface DataSource {

    ResultProducer getData();
    Object resolve(Function2 function2Marker, ContinuationBase continuationBase);
}
