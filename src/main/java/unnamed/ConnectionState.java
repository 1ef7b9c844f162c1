package unnamed;

public final class ConnectionState {
    public final WaveformListener transport;
    public final StreamListener listener;
    public final BitBuffer buffer = new BitBuffer(new byte[64], 64, (byte) 4);
    public boolean errorSeen;
    public boolean headerRead;
    public boolean payloadRead;

    public ConnectionState(WaveformListener transport, StreamListener listener) {
        this.transport = transport;
        this.listener = listener;
    }
}
