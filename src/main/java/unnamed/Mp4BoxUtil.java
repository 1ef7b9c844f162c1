/*
 * Reads fixed-width numbers from MP4 box data and checks whether an input looks like a supported
 * MP4 by peeking at its leading boxes. parseBoxes walks box headers through the MediaInput's peek
 * position. It descends into selected containers, skips other payloads, checks the ftyp brands and
 * notes fragmentation boxes. It returns null when the input is accepted, or a failure object
 * naming the reason.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.nio.ByteBuffer;

public abstract class Mp4BoxUtil {

    /**
     * Reads a signed int and adds 2^32 when it is negative, which gives the unsigned value: bytes
     * FF FF FF FF read as -1 and return 4294967295.
     */
    public static long readUint32(ByteBuffer buffer) {
        long result = buffer.getInt();
        if (0 <= result) {
            return result;
        } else {
            return result + (1L << 32);
        }
    }


    /**
     * Builds the 32-bit big-endian value byte by byte and divides it by 2^30, so the top two bits
     * are the integer part: bytes 40 00 00 00 give 1.0.
     */
    public static double readFixed2Dot30(ByteBuffer buffer) {
        byte[] tbas = new byte[4];
        buffer.get(tbas);
        long value = 0;
        value += (tbas[0] & 0xFF) << 24;
        value += (tbas[1] & 0xFF) << 16;
        value += (tbas[2] & 0xFF) << 8;
        value += (tbas[3] & 0xFF);
        return value / 1.073741824E09;
    }

    /**
     * Assembles the value the same way and divides it by 65536: bytes 00 01 80 00 give 1.5.
     */
    public static double readFixed16Dot16(ByteBuffer buffer) {
        byte[] tbas = new byte[4];
        buffer.get(tbas);
        double value = 0;

        value += tbas[0] << 24 & 0xFF000000;
        value += tbas[1] << 16 & 0x00FF0000;
        value += tbas[2] << 8 & 0x0000FF00;
        value += tbas[3] & 0x000000FF;

        return (double) value / (1 << 16);
    }


    /**
     * Reads the high word first. If that word's top bit is set, shifting it by 32 lands in the
     * sign bit, so the method reports the error and returns 0 without reading the low word.
     */
    public static long readUint64(ByteBuffer buffer) {
        long int1 = readUint32(buffer) << 32;
        if (int1 >= 0) {
            return readUint32(buffer) + int1;
        } else {
            ErrorReporter3
                    .report("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
            return 0;
        }
    }

    /**
     * Brands accepted as major or compatible brands by parseBoxes, compared as big-endian
     * four-byte ints.
     */
    public static final int[] KNOWN_TYPES = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790,
            1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122,
            862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600,
            1903435808, 1297305174, 1684175153, 1769172332, 1885955686};

    /**
     * z is the fragmentation state the caller expects. The result is null only when a good brand
     * or an mdat box was seen and the fragmentation found matches z.
     */
    public static ProbeFailure parseBoxes(MediaInput input, boolean z) throws InterruptedIOException,
            ContainerParseException, SourceReadException, EndOfInputException, InputAccessException,
            DecodingException, ReadLimitException {
        long length = input.getLength();
        // Searches at most the first 4096 bytes, or the whole input when its length is known and
        // shorter. moov and uuid boxes can widen this later.
        int bytesToSearch = (int) (length != -1L && length <= 4096L ? length : 4096L);
        ByteBuffer2 byteBuffer2 = new ByteBuffer2(64);
        int bytesSearched = 0;
        boolean foundGoodFileType = false;
        boolean isFragmented = false;
        while (bytesSearched < bytesToSearch) {
            byteBuffer2.reset(8);
            if (!input.peekFully(byteBuffer2.data, 0, 8, true)) {
                break;
            }
            long atomSize = byteBuffer2.readUnsignedInt();
            int atomType = byteBuffer2.readInt();
            int headerSize;
            if (atomSize == 1L) {
                // 64-bit box size follows the type
                input.peekInto(8, 8, byteBuffer2.data);
                headerSize = 16;
                byteBuffer2.setLimit(16);
                atomSize = byteBuffer2.readUnsignedLong();
            } else {
                if (atomSize == 0L) {
                    // box extends to the end of the input
                    long endPosition = input.getLength();
                    if (endPosition != -1L) {
                        // The peek position is already past the 8-byte header, so adding 8 counts
                        // it back in: for a header at 100 in a 1000-byte input, the peek position
                        // is 108 and the size is 900.
                        atomSize = endPosition - input.getPeekPosition() + 8L;
                    }
                }
                headerSize = 8;
            }
            if (atomSize < headerSize) {
                // "free"
                if (atomType != 1718773093 || headerSize != 8) {
                    return new BoxSizeFailure(atomType, atomSize, headerSize);
                }
                // An undersized free box is treated as an empty box made of just its header.
                atomSize = headerSize;
            }
            bytesSearched += headerSize;
            // "moov" or "uuid"
            if (atomType == 1836019574 || atomType == 1970628964) {
                // Widens the search by the box size, clamped to the known input length, so the
                // inside of a large moov can still be walked.
                bytesToSearch += (int) atomSize;
                if (length != -1L && bytesToSearch > length) {
                    bytesToSearch = (int) length;
                }
                // moov is descended into. uuid falls through and has its payload skipped.
                if (atomType == 1836019574) {
                    continue;
                }
            }
            // "trak", "mdia" or "minf": descend into the container
            if (atomType == 1953653099 || atomType == 1835297121 || atomType == 1835626086) {
                continue;
            }
            // "moof" or "mvex"
            if (atomType == 1836019558 || atomType == 1836475768) {
                // A fragmentation box ends the walk at once, and the brand verdict reached so far
                // stands.
                isFragmented = true;
                break;
            }
            // "mdat"
            if (atomType == 1835295092) {
                foundGoodFileType = true;
            }
            // "stbl" larger than 1000000 bytes, or box beyond the search range
            if ((atomType == 1937007212 && atomSize > 1000000L) || bytesSearched + atomSize - headerSize >= bytesToSearch) {
                break;
            }
            int atomDataSize = (int) (atomSize - headerSize);
            bytesSearched += atomDataSize;
            // "ftyp"
            if (atomType == 1718909296) {
                if (atomDataSize < 8) {
                    return new BoxSizeFailure(atomType, (long) atomDataSize, 8);
                }
                byteBuffer2.reset(atomDataSize);
                input.peekInto(0, atomDataSize, byteBuffer2.data);
                int majorBrand = byteBuffer2.readInt();
                // brands starting with "3gp" are always accepted
                if (majorBrand >>> 8 == 3368816) {
                    foundGoodFileType = true;
                } else {
                    for (int knownType : KNOWN_TYPES) {
                        if (knownType == majorBrand) {
                            foundGoodFileType = true;
                            break;
                        }
                    }
                }
                // Skips the minor version. The rest is compatible brands of four bytes each, so a
                // 16-byte payload leaves 8 bytes, which is two brands.
                byteBuffer2.skipBytes(4);
                int brandCount = byteBuffer2.bytesLeft() / 4;
                int[] compatibleBrands;
                if (!foundGoodFileType && brandCount > 0) {
                    compatibleBrands = new int[brandCount];
                    // The array is only filled when the major brand failed, and it is only
                    // reported when no brand matched, so a failure carries every compatible brand.
                    // With no compatible brands it is null.
                    for (int i = 0; i < brandCount && !foundGoodFileType; i++) {
                        int brand = byteBuffer2.readInt();
                        compatibleBrands[i] = brand;
                        if (brand >>> 8 == 3368816) {
                            foundGoodFileType = true;
                        } else {
                            for (int knownType : KNOWN_TYPES) {
                                if (knownType == brand) {
                                    foundGoodFileType = true;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    compatibleBrands = null;
                }
                if (!foundGoodFileType) {
                    return new UnsupportedBrandsFailure(compatibleBrands, majorBrand);
                }
            } else if (atomDataSize != 0) {
                // Other boxes are passed over by moving the peek position past their payload.
                input.advancePeekPosition(atomDataSize);
            }
        }
        if (!foundGoodFileType) {
            return NoBrandFailure.INSTANCE;
        }
        if (z != isFragmented) {
            return isFragmented ? FragmentationFailure.FILE_FRAGMENTED : FragmentationFailure.FILE_NOT_FRAGMENTED;
        }
        return null;
    }
}
