package unnamed;

/** One ping: host, packet count, timeout in ms and (for a TCP ping) the port. */
public class PingParams {
    public String host;
    public int count;
    public int timeout;
    public int port = -1;

    public PingParams(String host, int count, int timeout) {
        this.host = host;
        this.count = count;
        this.timeout = timeout;
    }

    public PingParams(String host, int count, int timeout, int port) {
        this(host, count, timeout);
        this.port = port;
    }
}
