/*
 * Reassembles length-prefixed sections from a stream of packet payloads into one growable buffer
 * and hands each complete section to the PacketHandler. Progress across calls lives in bytesRead
 * and sectionLength; resyncNeeded makes consume drop input until a packet flagged as a section
 * start arrives, and start and requestResync both set it.
 */
package unnamed;

import androidx.media3.common.util.Util;

public final class SectionReader implements PacketSink {

    public final PacketHandler handler;
    public final ByteBuffer2 buffer;
    public boolean hasChecksum;
    public int sectionLength;
    public int bytesRead;
    public boolean resyncNeeded;

    public SectionReader(PacketHandler handler) {
        this.handler = handler;
        buffer = new ByteBuffer2(32);
    }

    @Override
    public final void consume(int flags, ByteBuffer2 source) {
        // Bit 0 of flags marks a packet whose first byte points to where a new section begins,
        // counted from the byte after it.
        boolean primary = (flags & 1) != 0;
        int sectionStart = -1;
        if (primary) {
            int pointerField = source.readUnsignedByte();
            sectionStart = source.position + pointerField;
        }
        if (resyncNeeded) {
            if (!primary) return;
            resyncNeeded = false;
            // When resyncing, bytes before that offset belong to an abandoned section, so reading
            // restarts there.
            source.seek(sectionStart);
            bytesRead = 0;
        }
        while (source.remaining() > 0) {
            if (bytesRead < 3) {
                if (bytesRead == 0) {
                    int peek = source.readUnsignedByte();
                    source.seek(source.position - 1);
                    // 0xFF where a section should begin stops reading until the next flagged
                    // packet.
                    if (peek == 0xFF) {
                        resyncNeeded = true;
                        return;
                    }
                }
                // The three header bytes may be split across packets, so they are gathered into
                // the buffer a few at a time.
                int headerBytes = Math.min(source.remaining(), 3 - bytesRead);
                byte[] hdr = buffer.data;
                source.copyTo(bytesRead, headerBytes, hdr);
                bytesRead += headerBytes;
                if (bytesRead == 3) {
                    buffer.seek(0);
                    buffer.setLimit(3);
                    buffer.skip(1);
                    int b1 = buffer.readUnsignedByte();
                    int b2 = buffer.readUnsignedByte();
                    hasChecksum = (b1 & 0x80) != 0;
                    // The length is the low 4 bits of the second byte plus the whole third byte,
                    // and the second byte's top bit means a 4-byte checksum ends the section; e.g.
                    // 0xB0 0x0D gives a checksum, length 13, 16 bytes in all.
                    int lenField = (b1 & 0x0F) << 8 | b2;
                    sectionLength = lenField + 3;
                    byte[] bufData = buffer.data;
                    if (bufData.length < sectionLength) {
                        // Growth doubles the buffer but never goes below the section size or above
                        // 4098, the largest possible section (0xFFF plus 3).
                        int newLen = Math.min(4098,
                            Math.max(sectionLength, bufData.length << 1));
                        buffer.ensureCapacity(newLen);
                    }
                }
            } else {
                int toRead = Math.min(source.remaining(), sectionLength - bytesRead);
                byte[] tmp = buffer.data;
                source.copyTo(bytesRead, toRead, tmp);
                bytesRead += toRead;
                if (bytesRead == sectionLength) {
                    if (hasChecksum) {
                        // Running the CRC over the whole section including its checksum gives 0
                        // for intact data; any other result drops the section and resyncs.
                        int crc = Util.crc32(buffer.data, 0, sectionLength, -1);
                        if (crc != 0) {
                            resyncNeeded = true;
                            return;
                        }
                        // The limit excludes the 4 checksum bytes, so the handler sees only the
                        // header and body.
                        buffer.setLimit(sectionLength - 4);
                    } else {
                        buffer.setLimit(sectionLength);
                    }
                    buffer.seek(0);
                    handler.dispatch(buffer);
                    bytesRead = 0;
                }
            }
        }
    }

    @Override
    public final void start(MessageHeader header, SessionHost host, Callback11 callback) {
        handler.start(header, host, callback);
        resyncNeeded = true;
    }

    @Override
    public final void requestResync() {
        resyncNeeded = true;
    }
}
