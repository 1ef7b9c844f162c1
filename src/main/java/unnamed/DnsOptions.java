package unnamed;

/** Options for resolving and connecting to a host: the port. */
public final class DnsOptions {

    public final int port;

    public DnsOptions(int port) {
        this.port = port;
    }
}
