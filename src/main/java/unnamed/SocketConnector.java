package unnamed;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import javax.net.SocketFactory;

/**
 * Starts one connection attempt per address of the requested family, then blocks until every
 * attempt has finished.
 */
public final class SocketConnector {
	public final short step;
	public final DnsOptions dnsOptions;
	public final int addressFamily;
	public final int delay;
	public final SocketFactory socketFactory;

	public SocketConnector(SocketFactory socketFactory, DnsOptions dnsOptions, int delay, int addressFamily, int step) {
		this.socketFactory = socketFactory;
		this.dnsOptions = dnsOptions;
		this.delay = delay;
		this.addressFamily = addressFamily;
		this.step = (short) step;
	}

	public final Socket connect(InetAddress[] iNetAddresses) {

		// Shared connection state
		ConnectionState connectionState = new ConnectionState((byte) 16, false);

		// Connection attempts, one per accepted address
		ArrayList<ConnectionAttempt> attempts =
				new ArrayList(iNetAddresses.length);

		// Attempt created for the previous address
		Attempt predecessor = null;

		// Running sum of the step values
		int position = 0;

		// Create an attempt for each address of the requested family
		for (InetAddress inetAddress : iNetAddresses) {

			// Family 2 keeps only IPv4 addresses and family 3 only IPv6. Any other value keeps all
			// addresses.
			if (addressFamily == 2) {
				if (inetAddress instanceof Inet4Address) {
					// Keep it
				} else {
					continue;
				}
			} else if (addressFamily == 3) {
				if (inetAddress instanceof Inet6Address) {
					// Keep it
				} else {
					continue;
				}
			}

			// Calculate the final position of the current InetAddress
			position += step;

			// Attempt handle for the current address
			Attempt attempt = new Attempt(position, (byte) 17);

			// Connection attempt for the current address
			ConnectionAttempt connectionAttempt = new ConnectionAttempt(connectionState,
					socketFactory,
					new InetSocketAddress(inetAddress, dnsOptions.port),
					delay,
					predecessor,
					attempt);

			// Update the predecessor
			predecessor = attempt;

			// Add the connectionAttempt to the attempts' collection
			attempts.add(connectionAttempt);
		}

		// Start the connection attempts
		connectionState.items = attempts;

		// One count per attempt. When no address was kept the count is zero, so await returns at
		// once.
		connectionState.latch = new CountDownLatch(
				((ArrayList) connectionState.items).size());

		for (Object o : ((ArrayList) connectionState.items)) {
			((ConnectionAttempt) o).start();
		}

		// Start waiting for the countdown to reach 0
		CountDownLatch countDownLatch = (CountDownLatch) connectionState
				.latch;

		try {

			// Wait until all the connection attempts have ended
			countDownLatch.await();

		} catch (InterruptedException e1) {
			// Rethrown without wrapping. The interrupt flag stays cleared, because await clears it
			// before throwing.
			throw sneakyThrow(e1);
		}

		// Fetch the socket/failure from the ConnectionState object
		Socket socket = (Socket) connectionState.result;

		// A socket wins over any recorded error.
		if (socket != null) {
			return socket;
		} else {
			Exception exception = (Exception) connectionState.error;
			if (exception != null) {
				throw sneakyThrow(exception);
			} else {
				// Reached when no socket was produced and no error was recorded.
				throw sneakyThrow(new ConnectionFailure(
						44, "No viable interface to connect"));
			}
		}
	}

	// Rethrows the given throwable unchanged, checked or not
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException, so checked exceptions pass unchecked. The return type
		// lets callers write throw.
		throw (T) thrown;
	}
}
