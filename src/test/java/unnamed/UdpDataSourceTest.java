/*
 * Checks that a UDP data source opened on a local port hands out datagrams through reads sized by
 * the caller, and finishes one packet before it starts the next. A sender socket pushes two
 * packets, and the reads are traced against the buffer.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UdpDataSourceTest {

    /** A datagram is handed out over several reads, resuming where the last read stopped, never mixed with the next. */
    @Test
    public void readsEachDatagramInPiecesWithoutSpanningPackets() throws Exception {
        InetAddress host = InetAddress.getByName("localhost");
        int port;
        // A short-lived socket on port 0 finds a free port and is closed again, so the source can
        // bind that port.
        try (DatagramSocket probe = new DatagramSocket(0, host)) {
            port = probe.getLocalPort();
        }
        UdpDataSource source = new UdpDataSource();
        // open reports -1 as the length.
        assertEquals(-1L, source.open(new DataSpec2(Uri.parse("udp://localhost:" + port), 0, -1)));
        try (DatagramSocket sender = new DatagramSocket()) {
            sender.send(new DatagramPacket(new byte[] {1, 2, 3, 4, 5}, 5, host, port));
            sender.send(new DatagramPacket(new byte[] {6, 7}, 2, host, port));
            byte[] buffer = new byte[8];
            assertEquals(0, source.read(buffer, 0, 0));
            assertEquals(3, source.read(buffer, 0, 3));
            // The read asks for 6 bytes but gets 2: the rest of the first 5-byte packet, with no
            // bytes of the second.
            assertEquals(2, source.read(buffer, 3, 6));
            assertEquals(2, source.read(buffer, 5, 3));
            assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 0}, buffer);
        } finally {
            source.close();
        }
        assertEquals(null, source.getUri());
    }
}
