/*
 * Opens one TCP connection on its own thread and reports the outcome to a shared ConnectionState.
 * Several attempts can race: each may first wait on a delay latch, skips connecting if the pool
 * already holds a socket, and reports success or failure under the pool's lock. Only the first
 * report made while the release latch is still open is kept and counts the latch down. A socket
 * that connects after the latch is open is closed at once.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

public final class ConnectionAttempt extends Thread {

    public final ConnectionState pool;
    public final InetSocketAddress address;
    public final SocketFactory socketFactory;
    public final Attempt latch;
    public final Attempt delay;
    public final int connectTimeoutMillis;

    /**
     * A failure is recorded only while the latch is not yet at zero, so an error that arrives
     * after another attempt has released it is dropped.
     */
    public void fail(Exception e) {
        synchronized (pool) {
            if (((CountDownLatch) latch.latch).getCount() == 0) {
                // Already released.
                return;
            }

            pool.setException(e);

            ((CountDownLatch) latch.latch).countDown();
        }
    }

    /**
     * The latch check and the hand-off share one lock on the pool, so a socket is either given to
     * the pool or closed, never both.
     */
    public void succeed(Socket socket) {
        synchronized (pool) {
            if (((CountDownLatch) latch.latch).getCount() == 0) {
                // Already released.
                try {
                    socket.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            } else {
                pool.setSocket(this, socket);
                ((CountDownLatch) latch.latch).countDown();
            }
        }
    }

    public ConnectionAttempt(ConnectionState pool, SocketFactory socketFactory, InetSocketAddress address, int connectTimeoutMillis, Attempt delay, Attempt latch) {
        this.pool = pool;
        this.socketFactory = socketFactory;
        this.address = address;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.delay = delay;
        this.latch = latch;
    }

    @Override
    public void run() {
        Socket socket = null;

        try {
            // Waits until the delay latch opens or delayMillis passes, whichever comes first; an
            // interrupt here goes to fail().
            if (delay != null) {
                ((CountDownLatch) delay.latch).await(delay.delayMillis, TimeUnit.MILLISECONDS);
            }

            boolean hasSocket;
            synchronized (pool) {
                // Read under the pool lock because other attempt threads set it; if a socket is
                // already there, this thread ends without touching the latch.
                hasSocket = pool.connectedSocket != null;
            }
            if (!hasSocket) {
                socket = socketFactory.createSocket();

                int socketTag = SocketConfig.tag;
                socket.connect(address, connectTimeoutMillis);

                succeed(socket);
            }
        } catch (Exception e) {
            fail(e);

            // A socket that was created but failed to connect is closed here, because succeed()
            // never received it.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e2) {
                    // Do nothing.
                }
            }
        }
    }
}
