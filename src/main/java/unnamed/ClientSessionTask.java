/*
 * Serves one accepted client connection on its own thread. It wraps the socket's output stream and
 * the given input stream in a request handler, then calls handleRequest repeatedly until the
 * socket is closed. Any exception ends the loop. The finally block closes output, input and
 * socket, then removes this task from the server's session list so the server stops tracking it.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.logging.Level;

public final class ClientSessionTask implements Runnable {
    public final HttpServer server;
    public final InputStream input;
    public final Socket socket;


    public ClientSessionTask(HttpServer server, InputStream input, Socket socket) {
        this.server = server;
        this.input = input;
        this.socket = socket;
    }

    @Override
    public final void run() {
        OutputStream output = null;
        try {
            // If getOutputStream throws, output stays null when it reaches closeQuietly in the
            // finally block.
            output = this.socket.getOutputStream();
            NativeAdCellDelegate handler = new NativeAdCellDelegate(this.server,new NativeAdImageList(),
                    this.input,
                    output,
                    this.socket.getInetAddress());
            while (!this.socket.isClosed()) {
                handler.handleRequest();
            }
        } catch (final Exception e) {
            // Two exceptions are treated as normal ends of a session: a SocketException carrying
            // the server's exact shutdown message, and a read timeout. Only other failures are
            // logged as severe.
            if (!(e instanceof SocketException && "NanoHttpd Shutdown".equals(e.getMessage())) && !(e instanceof SocketTimeoutException)) {
                HttpServer.logger.log(Level.SEVERE,
                        "Communication with the client broken, or an bug in the handler code",
                        e);
            }
        } finally {
            HttpServer.closeQuietly(output);
            HttpServer.closeQuietly(this.input);
            HttpServer.closeQuietly(this.socket);
            ((List) this.server.sessionHolder.sessions).remove(this);
        }
    }
}
