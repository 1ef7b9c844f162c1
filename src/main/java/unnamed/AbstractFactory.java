/*
 * Base for factories whose one operation builds and returns a gRPC ManagedChannel.
 */
package unnamed;

import io.grpc.ManagedChannel;

public abstract class AbstractFactory {
    public abstract ManagedChannel create();
}
