/*
 * Locates the video embedded in a motion-photo image and reads its presentation timestamp from XMP
 * metadata. fromFile walks the top-level boxes of the file, which must start with an "ftyp" box.
 * It keeps the first small "meta" payload and stops at an "mpvd" box, whose payload start is taken
 * as the video offset. readXmpFromBuffer then searches that payload's "iinf" list for an item with
 * content type application/rdf+xml and gathers its bytes through the "iloc" extents. The parsed
 * XMP supplies the timestamp, and when no "mpvd" box exists, a length measured back from the end
 * of the file. Any candidate offset counts only if an "ftyp" box type sits four bytes past it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.telegram.messenger.FileLog;
import org.xmlpull.v1.XmlPullParserException;

public final class MotionPhotoInfo {
    public long presentationTimestampUs;
    public long videoEndPosition;

    public MotionPhotoInfo(long presentationTimestampUs, long videoEndPosition) {
        this.presentationTimestampUs = presentationTimestampUs;
        this.videoEndPosition = videoEndPosition;
    }

    public MotionPhotoInfo(MotionPhotoInfo motionPhotoInfo) {
        this.presentationTimestampUs = motionPhotoInfo.presentationTimestampUs;
        this.videoEndPosition = motionPhotoInfo.videoEndPosition;
    }

    /**
     * Accepts the byte widths that readUnsignedValue can decode; a width of 0 means the field is
     * absent.
     */
    public static boolean isValidFieldSize(int i) {
        switch (i) {
            case 0, 4, 8 -> {
                return true;
            }
            default -> {
                return false;
            }
        }
    }

    /**
     * Returns null when the first box is not "ftyp" or when no box could be stepped over.
     * Otherwise it returns the timestamp (0 if none) and the video offset (-1 if none). Failures
     * while extracting or parsing XMP are logged and do not abort the method.
     */
    public static MotionPhotoInfo fromFile(File imageFile) throws IOException {
        long fileSize = imageFile.length();
        long boxPosition = 0;
        long videoStart = -1;
        String str = null;
        try (RandomAccessFile raw = new RandomAccessFile(imageFile, "r")) {
            ByteBuffer byteBuffer = null;
            int visitedBoxes = 0;
            // Caps the walk at 64 boxes and needs a full 8-byte header left before reading one.
            while (visitedBoxes < 64 && boxPosition + 8 <= fileSize) {
                raw.seek(boxPosition);
                // Masks the size to read it as unsigned 32-bit.
                long boxSize = ((long) raw.readInt()) & 4294967295L;
                int type = raw.readInt();
                int headerSize = 8;
                // Size 1 means a 64-bit size follows the type, making the header 16 bytes. Size 0
                // means the box runs to the end of the file, so at position 100 in a 1000-byte
                // file it becomes 900.
                if (boxSize == 1) {
                    if (boxPosition + 16 > fileSize) {
                        break;
                    }
                    boxSize = raw.readLong();
                    headerSize = 16;
                } else if (boxSize == 0) {
                    boxSize = fileSize - boxPosition;
                }
                // The first box has to be "ftyp".
                if (boxPosition == 0 && type != 1718909296) {
                    return null;
                }
                // Rejecting sizes below the header length keeps every step forward at least 8
                // bytes. Rejecting sizes past the end keeps later seeks inside the file.
                if (boxSize < headerSize || boxSize > fileSize - boxPosition) {
                    break;
                }
                // "meta"
                if (type == 1835365473 && byteBuffer == null) {
                    long payloadSize = boxSize - headerSize;
                    // A payload over 1 MiB is skipped, but the walk continues. The read starts
                    // right after the header because raw is positioned there.
                    if (payloadSize <= 1048576) {
                        byte[] bArr = new byte[(int) payloadSize];
                        raw.readFully(bArr);
                        byteBuffer = ByteBuffer.wrap(bArr);
                    }
                } else if (type == 1836086884) {
                    // "mpvd": the embedded video starts right after this box header.
                    if (boxSize > headerSize) {
                        // An "mpvd" box with no payload leaves videoStart at -1.
                        videoStart = boxPosition + headerSize;
                    }
                    break;
                }
                boxPosition += boxSize;
                visitedBoxes++;
            }
            // Still 0 when the loop ran no step, either because the file is under 8 bytes or
            // because the first box's size was rejected.
            if (boxPosition == 0) {
                return null;
            }
            if (byteBuffer != null) {
                try {
                    // Runs inside the try block because readXmpFromBuffer reads extents through
                    // raw, which must still be open.
                    str = readXmpFromBuffer(raw, byteBuffer, fileSize);
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
        }
        DataHolder3 dataHolder = null;
        if (str != null) {
            try {
                dataHolder = XmpParser.parse(str);
            } catch (XmlPullParserException | XmpParseException | NumberFormatException e) {
                LogUtils.logWarning("MotionPhotoXmpParser", "Ignoring unexpected XMP metadata");
            }
        }
        // Used only when no "mpvd" offset was found. Each matching item overwrites the previous
        // one, so the last valid length wins. For example, a 5,000,000-byte file with a length of
        // 2,000,000 gives a start of 3,000,000.
        if (videoStart <= 0 && dataHolder != null) {
            ImmutableList3 items = (ImmutableList3) dataHolder.target;
            for (int i = 0; i < items.size; i++) {
                DataHolder item = (DataHolder) items.get(i);
                if ("MotionPhoto".equalsIgnoreCase(item.data)) {
                    long itemLength = item.length;
                    if (itemLength > 0 && itemLength < fileSize) {
                        videoStart = fileSize - itemLength;
                    }
                }
            }
        }
        long videoOffset = -1;
        // Needs the 8 bytes of a box header at the candidate; the type read at offset +4 must be
        // "ftyp".
        if (videoStart > 0 && videoStart + 8 <= fileSize) {
            try (RandomAccessFile r = new RandomAccessFile(imageFile, "r")) {
                r.seek(videoStart + 4);
                // The embedded video has to begin with an "ftyp" box.
                if (r.readInt() == 1718909296) {
                    videoOffset = videoStart;
                }
            }
        }
        long timestamp = 0;
        // Negative values leave the timestamp at 0.
        if (dataHolder != null && dataHolder.bits >= 0) {
            timestamp = dataHolder.bits;
        }
        return new MotionPhotoInfo(timestamp, videoOffset);
    }

    public MotionPhotoInfo() {
        this.presentationTimestampUs = 60;
        this.videoEndPosition = 43200;
    }

    /**
     * A 4-byte field is masked to unsigned. An 8-byte field is read as a signed long, so values
     * with the top bit set come back negative. Width 0 consumes nothing and yields 0.
     */
    public static long readUnsignedValue(int fieldSize, ByteBuffer buffer) {
        if (fieldSize == 4) {
            return ((long) buffer.getInt()) & 4294967295L;
        }
        if (fieldSize == 8) {
            return buffer.getLong();
        }
        return 0;
    }

    /**
     * The meta payload starts with 4 bytes of version and flags, which the first positioning step
     * skips. Child boxes are then walked in order, and only "iloc" and "iinf" are used.
     */
    public static String readXmpFromBuffer(RandomAccessFile raf, ByteBuffer meta, long fileSize) throws IOException {
        int matchedItemId = -1;
        ByteBuffer iloc = null;
        ((Buffer) meta).position(4);
        while (meta.remaining() >= 8) {
            int boxPos = meta.position();
            long boxSize = ((long) meta.getInt()) & 4294967295L;
            int boxType = meta.getInt();
            if (boxSize < 8 || boxSize > meta.limit() - boxPos) {
                break;
            }
            // Parses each child on a duplicate limited to the child's bounds, so reads cannot
            // leave the child box and meta's own position is untouched.
            ByteBuffer b = meta.duplicate();
            ((Buffer) b).position(boxPos + 8);
            int boxEnd = boxPos + (int) boxSize;
            ((Buffer) b).limit(boxEnd);
            // "iloc"
            if (boxType == 1768714083) {
                iloc = b;
            } else if (boxType == 1768517222) {
                // "iinf"
                int version = b.get() & 255;
                ((Buffer) b).position(b.position() + 3);
                // A version 0 "iinf" has a 16-bit entry count; later versions use 32 bits.
                long itemCount = version == 0 ? ((long) b.getShort()) & 65535 : ((long) b.getInt()) & 4294967295L;
                long itemIndex = 0;
                // Stops scanning at the first matching item.
                while (itemIndex < itemCount && b.remaining() >= 8 && matchedItemId < 0) {
                    int itemStartPosition = b.position();
                    long itemSize = ((long) b.getInt()) & 4294967295L;
                    int itemType = b.getInt();
                    if (itemSize < 8 || itemSize > b.limit() - itemStartPosition) {
                        break;
                    }
                    // "infe"
                    if (itemType == 1768842853 && b.remaining() >= 12) {
                        int infeVersion = b.get() & 255;
                        ((Buffer) b).position(b.position() + 3);
                        if (infeVersion >= 2) {
                            // Entries below version 2 are not read. Version 2 has a 16-bit item id
                            // and later versions a 32-bit one; the 16-bit field that follows is
                            // skipped before the item type is read.
                            int itemId = infeVersion == 2 ? ((int) b.getShort()) & 65535 : b.getInt();
                            b.getShort();
                            // "mime"
                            if (b.getInt() == 1835625829) {
                                long itemEnd = itemStartPosition + itemSize;
                                String[] strings = new String[2];
                                int stringIndex = 0;
                                // Reads up to two NUL-terminated strings, the item name and then
                                // its content type. The NUL is left out of the length, so "ab\0"
                                // gives 2 chars; a string cut off by the item end keeps its last
                                // byte.
                                while (stringIndex < 2 && b.position() < itemEnd) {
                                    int start = b.position();
                                    while (b.position() < itemEnd && b.get() != 0) {
                                    }
                                    int charsLen = (b.position() - start) - (b.get(b.position() - 1) == 0 ? 1 : 0);
                                    strings[stringIndex] = new String(b.array(), b.arrayOffset() + start, Math.max(0, charsLen));
                                    stringIndex++;
                                }
                                if ("application/rdf+xml".equalsIgnoreCase(strings[1])) {
                                    matchedItemId = itemId;
                                }
                            }
                        }
                    }
                    ((Buffer) b).position(itemStartPosition + ((int) itemSize));
                    itemIndex++;
                }
            }
            ((Buffer) meta).position(boxEnd);
        }
        if (matchedItemId < 0 || iloc == null) {
            return null;
        }
        // After version and flags, a 16-bit field packs four 4-bit widths. For example, 0x4400
        // means 4-byte offsets, 4-byte lengths, no base offset and no index; index width counts
        // only for versions 1 and 2.
        int version2 = iloc.get() & 255;
        ((Buffer) iloc).position(iloc.position() + 3);
        int flags = iloc.getShort();
        int offsetSize = (flags >> 12) & 15;
        int lengthSize = (flags >> 8) & 15;
        int baseOffsetSize = (flags >> 4) & 15;
        int indexSize = version2 == 1 || version2 == 2 ? flags & 15 : 0;
        if (!isValidFieldSize(offsetSize) || !isValidFieldSize(lengthSize) || !isValidFieldSize(baseOffsetSize) || !isValidFieldSize(indexSize)) {
            return null;
        }
        // Byte size of one extent record, such as 0 + 4 + 4 = 8.
        int entryStride = indexSize + offsetSize + lengthSize;
        long itemCount2 = version2 < 2 ? ((long) iloc.getShort()) & 65535 : ((long) iloc.getInt()) & 4294967295L;
        long entryIndex = 0;
        while (entryIndex < itemCount2) {
            // For each item, reads its id, a construction method (versions 1 and 2 only), the
            // skipped 16-bit field, its base offset and its extent count.
            int itemId = version2 < 2 ? ((int) iloc.getShort()) & 65535 : iloc.getInt();
            int constructionMethod = (version2 == 1 || version2 == 2) ? ((int) iloc.getShort()) & 15 : 0;
            iloc.getShort();
            long baseOffset = readUnsignedValue(baseOffsetSize, iloc);
            int extentCount = ((int) iloc.getShort()) & 65535;
            // Checks that the extents fit in what is left before they are skipped or read.
            if (((long) extentCount) * entryStride > iloc.remaining()) {
                return null;
            }
            if (itemId != matchedItemId) {
                ((Buffer) iloc).position(iloc.position() + (extentCount * entryStride));
                entryIndex++;
            } else if (constructionMethod != 0 || extentCount == 0 || extentCount > 64) {
                return null;
            } else {
                long[] extentOffsets = new long[extentCount];
                long[] extentLengths = new long[extentCount];
                long totalLength = 0;
                int extentIndex = 0;
                while (extentIndex < extentCount) {
                    readUnsignedValue(indexSize, iloc);
                    extentOffsets[extentIndex] = readUnsignedValue(offsetSize, iloc) + baseOffset;
                    extentLengths[extentIndex] = readUnsignedValue(lengthSize, iloc);
                    long start2 = extentOffsets[extentIndex];
                    // Each extent needs a non-negative start and a positive length that ends
                    // within the file. Otherwise the whole lookup returns null.
                    if (start2 >= 0 && extentLengths[extentIndex] > 0 && extentLengths[extentIndex] <= fileSize - start2) {
                        totalLength += extentLengths[extentIndex];
                        extentIndex++;
                    } else {
                        return null;
                    }
                }
                // The 1 MiB cap keeps the total and each extent length within int range for the
                // casts below.
                if (totalLength > 1048576) {
                    return null;
                }
                byte[] xmp = new byte[(int) totalLength];
                int xmpPosition = 0;
                // Extents are concatenated in the order listed and decoded as UTF-8.
                for (int readIndex = 0; readIndex < extentCount; readIndex++) {
                    raf.seek(extentOffsets[readIndex]);
                    raf.readFully(xmp, xmpPosition, (int) extentLengths[readIndex]);
                    xmpPosition += (int) extentLengths[readIndex];
                }
                return new String(xmp, "UTF-8");
            }
        }
        // Reached when iloc lists no entry for the matched item.
        return null;
    }

    /**
     * Non-negative values are written to videoEndPosition. A negative value is never stored here
     * and is instead passed, inside a message, to Exceptions.illegalArgument.
     */
    public final void setMinimumInterval(long minimumInterval) {
        if (minimumInterval >= 0) {
            this.videoEndPosition = minimumInterval;
            return;
        }
        Exceptions.illegalArgument(StringUtils.concat(minimumInterval, "Minimum interval between fetches has to be a non-negative number. ", " is an invalid argument"));
    }

    /**
     * The flag is not read; both fields get -9223372036854775807, which is one above
     * Long.MIN_VALUE.
     */
    public MotionPhotoInfo(boolean unset) {
        this.presentationTimestampUs = -9223372036854775807L;
        this.videoEndPosition = -9223372036854775807L;
    }
}
