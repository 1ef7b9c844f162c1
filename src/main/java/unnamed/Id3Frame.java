/*
 * Holds the header fields of one ID3 frame, built one of three ways recorded in variant: empty
 * defaults (0), a copy of another frame (1), or parsed from a stream (2). Parsing reads the frame
 * id, then the size in a version-dependent width, then for versions above 2 two flag bytes whose
 * bit masks differ between version 3 and later versions. It reads any extra fields the flags
 * announce and subtracts their length from size. consumed records how far the position stream
 * advanced while parsing.
 */
package unnamed;

public final class Id3Frame {
    public final byte variant;
    public int consumed;
    public Object id;
    public boolean hasExtendedHeader;
    public boolean hasFooter;
    public boolean hasProtection;
    public int paddingSize;
    public int size;

    /**
     * Copies every field but always marks the copy as variant 1, so toString uses the default form
     * for it.
     */
    public Id3Frame(Id3Frame id3Frame) {
        this.variant = (byte) 1;
        this.hasProtection = id3Frame.hasProtection;
        this.consumed = id3Frame.consumed;
        this.size = id3Frame.size;
        this.hasExtendedHeader = id3Frame.hasExtendedHeader;
        this.paddingSize = id3Frame.paddingSize;
        this.id = id3Frame.id;
        this.hasFooter = id3Frame.hasFooter;
    }

    public Id3Frame() {
        this.variant = (byte) 0;
        this.hasProtection = false;
        this.consumed = -1;
        this.size = 0;
        this.hasExtendedHeader = false;
        this.paddingSize = 1;
        this.hasFooter = false;
    }

    public Id3Frame(MultiRoleHelper multiRoleHelper) {
        try {
            this.variant = (byte) 2;
            int protectionMask = 2;
            CacheInputStream positionStream = (RangedInputStream) multiRoleHelper.state;
            long start = positionStream.start;
            ActionDelegate actionDelegate = (ActionDelegate) multiRoleHelper.payload;
            CacheInputStream cacheInputStream = (CacheInputStream) actionDelegate.target;
            int version = ((Id3Header) multiRoleHelper.holder).version;
            boolean footer = false;
            if (version == 2) {
                byte[] bArr = new byte[3];
                int read;
                // read may return fewer bytes than asked for, so the loop continues from the new
                // offset until all 3 bytes are in; a return of 0 or less is treated as end of
                // stream.
                for (int offset = 0; offset < 3; offset += read) {
                    read = cacheInputStream.read(bArr, offset, 3 - offset);
                    if (read <= 0) {
                        Logger5.throwEndOfStream();
                        throw null;
                    }
                }
                // ISO-8859-1 maps each byte to one char, so the id has exactly 3 characters here
                // and 4 in the other branch.
                this.id = new String(bArr, "ISO-8859-1");
            } else {
                byte[] bArr = new byte[4];
                int read;
                for (int offset = 0; offset < 4; offset += read) {
                    read = cacheInputStream.read(bArr, offset, 4 - offset);
                    if (read <= 0) {
                        Logger5.throwEndOfStream();
                        throw null;
                    }
                }
                this.id = new String(bArr, "ISO-8859-1");
            }
            int extendedHeaderMask = 8;
            int frameSize;
            if (version == 2) {
                // Version 2 stores the size as a 24-bit big-endian number: the bytes 0x00, 0x01
                // and 0x02 give 258.
                frameSize = (actionDelegate.readByte() & 0xff) << 16 | (actionDelegate.readByte() & 0xff) << 8
                        | actionDelegate.readByte() & 0xff;
                this.size = frameSize;
            } else if (version == 3) {
                frameSize = actionDelegate.readInt();
                this.size = frameSize;
            } else {
                frameSize = actionDelegate.readVarInt();
                this.size = frameSize;
            }
            if (version > 2) {
                actionDelegate.readByte();
                byte flags = actionDelegate.readByte();
                // flag bit masks depend on the tag version
                int footerMask = 64;
                int skipByteMask;
                int paddingSizeMask;
                // Version 3 uses masks 128 for the extended header, 64 for the footer and 32 for
                // the extra byte, and 0 for protection and padding size, so hasProtection is
                // always false there; later versions use 8, 4, 64, 2 and 1 for these.
                if (version == 3) {
                    extendedHeaderMask = 128;
                    skipByteMask = 32;
                    protectionMask = 0;
                    paddingSizeMask = 0;
                } else {
                    skipByteMask = 64;
                    paddingSizeMask = 1;
                    footerMask = 4;
                }
                boolean extendedHeader;
                if ((extendedHeaderMask & flags) != 0) {
                    extendedHeader = true;
                } else {
                    extendedHeader = false;
                }
                this.hasExtendedHeader = extendedHeader;
                this.hasProtection = (protectionMask & flags) != 0;
                if ((footerMask & flags) != 0) {
                    footer = true;
                }
                this.hasFooter = footer;
                // Each extra field read is also removed from size: 4 for the int, 1 for each
                // single byte, and 4 for the variable-length value in the later-version branch, so
                // a version 3 frame of size 100 with the extended header and footer flags set ends
                // with 95.
                if (version == 3) {
                    if (extendedHeader) {
                        this.paddingSize = actionDelegate.readInt();
                        frameSize -= 4;
                        this.size = frameSize;
                    }
                    if (footer) {
                        actionDelegate.readByte();
                        frameSize--;
                        this.size = frameSize;
                    }
                    if ((flags & skipByteMask) != 0) {
                        actionDelegate.readByte();
                        this.size = frameSize - 1;
                    }
                } else {
                    if ((skipByteMask & flags) != 0) {
                        actionDelegate.readByte();
                        frameSize--;
                        this.size = frameSize;
                    }
                    if (footer) {
                        actionDelegate.readByte();
                        frameSize--;
                        this.size = frameSize;
                    }
                    if ((flags & paddingSizeMask) != 0) {
                        this.paddingSize = actionDelegate.readVarInt();
                        this.size = frameSize - 4;
                    }
                }
            }
            // The difference of the position stream's start before and after parsing, narrowed to
            // int.
            this.consumed = (int) (positionStream.start - start);
        } catch (Throwable th) {
            // Any failure, including checked I/O and encoding exceptions, propagates unchanged
            // through rethrow.
            throw rethrow(th);
        }
    }

    @Override
    public final String toString() {
        switch (this.variant) {
            case 0:
                return super.toString();
            case 2:
                // Only variant 2 prints id and size; the cast holds because parsing always sets id
                // to a String.
                return String.format("%s[id=%s, bodysize=%d]", new Object[]{Id3Frame.class.getSimpleName(), (String) this.id, Integer.valueOf(this.size)});
            default:
                return super.toString();
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is.
        throw (T) thrown;
    }
}
