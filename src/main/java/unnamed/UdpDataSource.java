/*
 * Reads a UDP stream from the host and port in a URI. open resolves the host and binds a socket to
 * that address, joining the group first when the address is multicast, with an 8-second receive
 * timeout. read hands out one received datagram in pieces across calls, tracked by
 * packetRemaining, and receives again only once that packet is used up. close leaves the group,
 * closes the socket, resets state and reports the transfer's end only if open succeeded.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.Objects;

public final class UdpDataSource extends AbstractDataSource
{
    public Uri uri;
    public InetAddress address;
    public MulticastSocket multicastSocket;
    public DatagramSocket socket;
    public boolean opened;
    public final byte[] packetBuffer = new byte[2000];
    public int packetRemaining;
    public final DatagramPacket packet = new DatagramPacket(packetBuffer, 0, 2000);

    public UdpDataSource()
    {
        super(true);
    }

    @Override
    public final long open(DataSpec2 dataSpec) throws SourceReadException
    {
        uri = dataSpec.uri;
        String host = uri.getHost();
        // A URI without a host fails here, before any transfer callback fires.
        Objects.requireNonNull(host);
        int port = uri.getPort();

        onTransferInitializing(dataSpec);

        try
        {
            address = InetAddress.getByName(host);
            InetSocketAddress socketAddress = new InetSocketAddress(address, port);
            if (address.isMulticastAddress())
            {
                multicastSocket = new MulticastSocket(socketAddress);
                multicastSocket.joinGroup(address);
                socket = multicastSocket;
            }
            else
            {
                socket = new DatagramSocket(socketAddress);
            }

            socket.setSoTimeout(8000);
        }
        catch (SecurityException securityException)
        {
            throw new SourceReadException(2006, securityException);
        }
        catch (IOException ioException)
        {
            throw new SourceReadException(2001, ioException);
        }

        opened = true;
        onTransferStarted(dataSpec);

        return -1L;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength)
    {
        try
        {
            // A zero-length request returns at once, without waiting for a datagram.
            if (readLength == 0)
            {
                return 0;
            }
            else
            {
                if (packetRemaining == 0)
                {
                    try
                    {
                        socket.receive(packet);
                    }
                    catch (SocketTimeoutException socketTimeoutException)
                    {
                        throw new SourceReadException(2002, socketTimeoutException);
                    }
                    catch (IOException ioException)
                    {
                        throw new SourceReadException(2001, ioException);
                    }

                    // The packet's full length is reported once, when it arrives, not for each
                    // partial read.
                    onBytesTransferred(packetRemaining = packet.getLength());
                }

                // For example, with a 1200-byte packet and reads of 500, the offsets are 0, 500
                // and 1000, returning 500, 500 and then 200 bytes.
                int packetOffset = packet.getLength() - packetRemaining;
                int bytesRead = Math.min(packetRemaining, readLength);
                System.arraycopy(packetBuffer, packetOffset, buffer, offset, bytesRead);
                packetRemaining -= bytesRead;
                return bytesRead;
            }
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Uri getUri()
    {
        return uri;
    }

    @Override
    public final void close()
    {
        uri = null;
        if (multicastSocket != null)
        {
            try
            {
                multicastSocket.leaveGroup(address);
            }
            catch (IOException ignore)
            {
            }

            multicastSocket = null;
        }

        if (socket != null)
        {
            socket.close();
            socket = null;
        }

        address = null;
        packetRemaining = 0;
        // The end is reported only after a successful open, so closing after a failed open stays
        // silent.
        if (opened)
        {
            opened = false;
            onTransferEnded();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
