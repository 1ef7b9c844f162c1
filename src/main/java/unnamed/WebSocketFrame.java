package unnamed;

/** One WebSocket frame: the FIN and RSV1-3 header bits, the opcode and the unmasked payload. */
public final class WebSocketFrame {
    public boolean fin;
    public boolean rsv1;
    public boolean rsv2;
    public boolean rsv3;
    public int opcode;
    public byte[] payload;
}
