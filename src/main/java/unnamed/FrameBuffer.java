/*
 * Batches several decoder input samples into one DecoderInputBuffer. appendPacket copies each
 * sample's bytes into this buffer's data. It takes the time and key-frame flag from the first
 * sample and keeps the last sample's time in timestamp. It refuses a sample once maxPackets
 * samples are held or once the combined bytes would go past 3072000. clear also resets the packet
 * count, so every batch starts from its first sample.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

public final class FrameBuffer extends DecoderInputBuffer
{
    public long timestamp;
    public byte maxPackets;
    public int packetCount;

    @Override
    public final void clear()
    {
        super.clear();
        packetCount = 0;
    }

    public final boolean appendPacket(final DecoderInputBuffer buffer)
    {
        // Encrypted, supplemental-data and end-of-stream samples are checked for before any
        // merging.
        Preconditions3.checkArgument(!buffer.isEncrypted());
        Preconditions3.checkArgument(
                !buffer.hasSupplementalData());
        Preconditions3.checkArgument(
                !buffer.isEndOfStream());
        // The limits apply only after the first sample, so a lone sample is accepted even if it
        // alone is larger than the byte cap.
        if (hasPackets())
        {
            if (packetCount >= maxPackets)
            {
                return false;
            }
            final ByteBuffer input = buffer.data;
            if (input != null)
            {
                final ByteBuffer inputBuffer = this.data;
                if (inputBuffer != null)
                    if (inputBuffer.position() + input.remaining() > 3072000)
                    {
                        return false;
                    }
            }
        }
        final int packetCount = this.packetCount;
        this.packetCount = packetCount + 1;
        // Only the first sample of a batch sets the buffer's own time and key-frame flag.
        if (packetCount == 0)
        {
            timeUs = buffer.timeUs;
            if (buffer.isKeyFrame())
            {
                setFlags(C.BUFFER_FLAG_KEY_FRAME);
            }
        }
        final ByteBuffer input = buffer.data;
        if (input != null)
        {
            // The data buffer is grown before put, so the copy fits.
            ensureSpaceForWrite(input.remaining());
            this.data.put(input);
        }
        timestamp = buffer.timeUs;
        return true;
    }

    public final boolean hasPackets()
    {
        return packetCount > 0;
    }

    public FrameBuffer(final int mode, final int padding)
    {
        super(mode, padding);
    }
}
