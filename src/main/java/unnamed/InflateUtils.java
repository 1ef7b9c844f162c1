/*
 * Holds three groups of helpers: a DEFLATE decompressor that reads bits from one buffer and
 * appends bytes to another, small XmlPullParser lookups, and a set of empty instance hooks. The
 * inflate method loops over blocks and dispatches on the two-bit block type to a raw copy, or to
 * decodeMatches with fixed or dynamically read Huffman trees. A one-element int array carries the
 * current bit position between all the decoding helpers, so every read advances it in place.
 * Decoding stops after a block whose final bit is set, or when the bit position reaches the end of
 * the input.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class InflateUtils {
    public static final MatchState nameResolutionDelayed = new MatchState("io.grpc.ClientStreamTracer.NAME_RESOLUTION_DELAYED", (byte)4);

    public static void inflate(AlertDialogBuilder dialogBuilder, AlertDialogBuilder dialogBuilder2) throws ErrorBase {
        // nArray[0] is the bit cursor into the input; helpers take the array so they can move it
        // forward.
        int[] nArray = {0};
        boolean bl;
        do {
            // The first header bit marks the last block; the cursor then moves one bit, and
            // readBits takes the two-bit block type.
            bl = dialogBuilder.readBit(nArray[0]);
            nArray[0]++;
            int blockType = dialogBuilder.readBits(nArray, 2);
            // Type 0 is stored, 1 uses fixed codes and 2 uses dynamic codes; the remaining value,
            // 3, is invalid and throws with the cursor position.
            if (blockType != 0) {
                if (blockType != 1) {
                    if (blockType != 2) {
                        String string = String.format("[%s] Bad compression type '11' at the bit index '%d'.",
                                InflateUtils.class.getSimpleName(), Integer.valueOf(nArray[0]));
                        throw new ErrorBase(string, (byte)2);
                    }
                    SpanMatch[] trees = new SpanMatch[2];
                    // trees[0] receives the literal/length tree and trees[1] the distance tree, in
                    // the order decodeMatches expects.
                    HuffmanReader.readDynamicTrees(dialogBuilder, nArray, trees);
                    InflateUtils.decodeMatches(dialogBuilder, nArray, dialogBuilder2, trees[0], trees[1]);
                } else {
                    InflateUtils.decodeMatches(dialogBuilder, nArray, dialogBuilder2, FixedLiteralTree.FIXED_LITERAL_CODES, FiveFilledArray.FIVE_BITS);
                }
            } else {
                // stored block: byte-aligned length and its complement, followed by raw bytes
                int offset = (nArray[0] + 7 & ~7) / 8;
                // The cursor rounds up to a byte boundary (bit 13 gives (13+7)&~7 = 16, so byte
                // 2). The length is read little-endian from there, and the data starts four bytes
                // on, past the length and its complement.
                int length = (dialogBuilder.byteAt(offset) & 0xff) + ((dialogBuilder.byteAt(offset + 1) & 0xff) << 8);
                int dataStart = offset + 4;
                byte[] data = ((ByteBuffer)dialogBuilder.buffer).array();
                int capacity = ((ByteBuffer)dialogBuilder2.buffer).capacity();
                int required = dialogBuilder2.size + length;
                // The output grows with 1024 bytes of slack beyond what this block needs, so the
                // following put fits.
                if (capacity < required) {
                    required += 1024;
                    dialogBuilder2.resize(required);
                }
                ((ByteBuffer)dialogBuilder2.buffer).put(data, dataStart, length);
                dialogBuilder2.size += length;
                // The cursor moves to the first bit after the raw bytes.
                nArray[0] = dataStart + length << 3;
            }
            // Running out of input also ends the loop, even when no final-block bit was seen.
            if (dialogBuilder.size <= nArray[0] / 8) {
                bl = true;
            }
        } while (!bl);
    }

    /**
     * Scans the attributes in order and matches names exactly; returns the first match, or null
     * when none matches.
     */
    public static String getAttributeValue(XmlPullParser xmlPullParser, String string) {
        int n = xmlPullParser.getAttributeCount();
        for (int i = 0; i < n; ++i) {
            String string2 = xmlPullParser.getAttributeName(i);
            boolean bl = string2.equals(string);
            if (!bl) continue;
            return xmlPullParser.getAttributeValue(i);
        }
        return null;
    }

    public static void decodeMatches(AlertDialogBuilder input, int[] bitIndex, AlertDialogBuilder output, SpanMatch literalTree, SpanMatch distanceTree) throws ErrorBase {
        while (true) {
            // Symbols 0 to 255 are literal bytes, 256 ends the block, and higher symbols start a
            // length/distance back-reference.
            int symbol = literalTree.decodeSymbol(input, bitIndex);
            if (symbol == 256) {
                return;
            }
            if (symbol >= 0 && symbol <= 255) {
                output.writeByte(symbol);
                continue;
            }
            // The length is read before the distance, the order in which their extra bits appear
            // in a DEFLATE stream.
            int length = HuffmanReader.readLength(input, bitIndex, symbol);
            int distance = HuffmanReader.readDistance(input, bitIndex, distanceTree);
            int end = output.size;
            byte[] copied = new byte[length];
            // The copy starts distance bytes back from the current end; for example, distance 2
            // and length 5 over the output "ab" yield "ababa".
            int start = end - distance;
            int i = 0;
            int position = start;
            while (i < length) {
                // overlapping matches repeat the already copied range
                if (end <= position) {
                    position = start;
                }
                copied[i] = output.byteAt(position);
                i++;
                position++;
            }
            // All bytes are gathered before being written, so end stays fixed while the copy
            // wraps.
            output.writeBytes(copied);
        }
    }

    public static boolean isEndTag(XmlPullParser xmlPullParser, String string) throws XmlPullParserException {
        // Event type 3 is XmlPullParser.END_TAG; the tag name must match exactly.
        return xmlPullParser.getEventType() == 3 && xmlPullParser.getName().equals(string);
    }

    public static boolean isStartTag(XmlPullParser xmlPullParser, String string) throws XmlPullParserException {
        // Event type 2 is XmlPullParser.START_TAG; the tag name must match exactly.
        return xmlPullParser.getEventType() == 2 && xmlPullParser.getName().equals(string);
    }

    /**
     * These hooks do nothing here; a subclass overrides the ones it needs.
     */
    public void onStreamStart() {
    }

    public void onStreamEnd() {
    }

    public void onBufferState(int n) {
    }

    public void onProgress(int n, long l) {
    }

    public void onFormat(HeaderSet headers) {
    }

    public void onBytesRead(long l) {
    }

    public void onBytesWritten(long l) {
    }

    public void onReset() {
    }

    public void onState(int n) {
    }

    public void onPacket(long l, int n, long l2) {
    }

    public void onDecodeStart(long l) {
    }

    public void onDecodeEnd(long l) {
    }

    public void onError(CallStatus status) {
    }

    public void onEvent(StreamAttributes attributes, HeaderSet headers) {
    }
}
