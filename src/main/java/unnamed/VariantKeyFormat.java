/*
 * Maps a one-byte variant to two things: a key template submitted through the client factory, and
 * a fixed count. Both switches share the same case layout, so variants 0 to 3 each get their own
 * values and every other byte takes the default branch.
 */
package unnamed;

public final class VariantKeyFormat implements SizedValue {
    public final ClientFactory executorDispatcher;
    public final byte variant;

    public VariantKeyFormat(ClientFactory clientFactory, byte variant) {
        this.variant = variant;
        executorDispatcher = clientFactory;
    }

    /**
     * The result is whatever future the factory's submit returns for the new template.
     */
    @Override
    public final ExecutableFuture<Template> getCodec() {
        // Each variant maps to a different template id.
        return switch (variant) {
            case 0 -> executorDispatcher.submit(new KeyTemplate2((byte) 3));
            case 1 -> executorDispatcher.submit(new KeyTemplate2((byte) 4));
            case 2 -> executorDispatcher.submit(new KeyTemplate2((byte) 5));
            case 3 -> executorDispatcher.submit(new KeyTemplate2((byte) 6));
            default -> executorDispatcher.submit(new KeyTemplate2((byte) 8));
        };
    }

    @Override
    public final int getCount() {
        // Any variant outside 0 to 3, including negative bytes, gets 51, the same branch that
        // picks the default template in getCodec.
        return switch (variant) {
            case 0 -> 55;
            case 1 -> 20;
            case 2 -> 24;
            case 3 -> 45;
            default -> 51;
        };
    }
}
