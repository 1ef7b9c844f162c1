/*
 * Turns counted runs of bits from a BitReader into text, with one helper per encoding mode:
 * numeric, alphanumeric, raw bytes in a guessed or declared charset, and two 13-bit double-byte
 * modes that rebuild byte pairs for CharsetSupport.gb2312Charset and CharsetSupport.sjisCharset.
 * Each decoder checks that enough bits remain before it reads. It appends to the caller's
 * StringBuilder and throws DecodeFormatException on short or out-of-range input. Two unrelated
 * static helpers sit alongside: a Kotlin function arity check, and a factory that picks a
 * provider-backed AES-CMAC or a software one.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.ArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.functions.Function2;

public abstract class BitStreamSegmentDecoder implements MacPrimitive {
    /**
     * Maps an index to a character for the 45-symbol alphanumeric mode. Digits occupy indices 0 to
     * 9, so decodeNumericSegment reuses this table; toAlphanumericChar rejects any index of 45 or
     * more.
     */
    public static final char[] ALPHANUMERIC_CHARS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', ' ', '$', '%', '*', '+', '-', '.', '/', ':'};

    /**
     * Returns quietly for null or for an object whose arity matches n. Otherwise it builds a
     * ClassCastException message from the object's class name, " cannot be cast to " and the
     * function type for n. It then hands the exception to SentinelUtils.trimStackTrace with this
     * class's name and throws it.
     */
    public static void checkFunctionArity(int n, Object element) {
        if (element == null || isFunctionOfArity(n, element)) {
            return;
        }
        final String concat = MathUtils.concat(element.getClass().getName(), " cannot be cast to ", StringFormat.concat(n, "kotlin.jvm.functions.Function"));
        final ClassCastException classCastException = new ClassCastException(concat);
        SentinelUtils.trimStackTrace(classCastException, BitStreamSegmentDecoder.class.getName());
        throw classCastException;
    }

    /**
     * i is the number of characters to read and b turns on percent handling. A pair costs 11 bits
     * because 45 times 45 is 2025, which fits under 2048. Example: f = 1000 gives 1000 / 45 = 22,
     * 'M', and 1000 % 45 = 10, 'A'.
     */
    public static void decodeAlphanumericSegment(final BitReader bits, final StringBuilder sb, int i, final boolean b) throws DecodeFormatException {
        int length;
        // length records where this segment's text starts, so the percent pass below never touches
        // text appended by earlier segments.
        for (length = sb.length(); i > 1; i -= 2) {
            if (bits.bitsLeft() < 11) {
                throw DecodeFormatException.getInstance();
            }
            final int f = bits.read(11);
            sb.append(toAlphanumericChar(f / 45));
            sb.append(toAlphanumericChar(f % 45));
        }
        // An odd count leaves one character, stored in 6 bits because 45 fits under 64.
        if (i == 1) {
            if (bits.bitsLeft() < 6) {
                throw DecodeFormatException.getInstance();
            }
            sb.append(toAlphanumericChar(bits.read(6)));
        }
        // Rewrites only the new text: "%%" collapses to one '%', and a lone '%' becomes U+001D.
        // After a deletion the kept '%' is skipped, so "%%%" becomes '%' followed by U+001D.
        if (b) {
            while (length < sb.length()) {
                if (sb.charAt(length) == '%') {
                    if (length < sb.length() - 1 && sb.charAt(length + 1) == '%') {
                        sb.deleteCharAt(length + 1);
                    }
                    else {
                        sb.setCharAt(length, '\u001d');
                    }
                }
                ++length;
            }
        }
    }

    /**
     * n is the byte count. The decoded bytes are appended as text, and the raw array is also added
     * to list. With no ECI the charset is guessed in one pass that checks the bytes against UTF-8,
     * ISO-8859-1 and CharsetSupport.sjisCharset at once.
     */
    public static void decodeByteSegment(final BitReader bits, final StringBuilder sb, final int n, final CharsetEci eci, final ArrayList list) throws DecodeFormatException {
        // Each byte needs 8 bits, so n << 3 is the bit cost, and it is checked in full before any
        // byte is read.
        if (n << 3 > bits.bitsLeft()) {
            throw DecodeFormatException.getInstance();
        }
        final byte[] array = new byte[n];
        for (int i = 0; i < n; ++i) {
            array[i] = (byte) bits.read(8);
        }
        Charset charset;
        if (eci == null) {
            charset = CharsetSupport.sjisCharset;
            boolean canBeIso = true;
            // A leading FE FF or FF FE pair selects UTF-16 outright; Java bytes are signed, so -2
            // and -1 are 0xFE and 0xFF. This needs at least three bytes, so a bare two-byte mark
            // falls through to the scan.
            if (n > 2 && ((array[0] == -2 && array[1] == -1) || (array[0] == -1 && array[1] == -2))) {
                charset = StandardCharsets.UTF_16;
            }
            else {
                // Guess the charset from the byte patterns
                boolean canBeSjis = charset != null;
                // A leading EF BB BF counts as a UTF-8 mark only when at least four bytes are
                // present, and it helps only if the rest also passes the UTF-8 check.
                final boolean hasUtf8Bom = n > 3 && array[0] == -17 && array[1] == -69 && array[2] == -65;
                int maxKatakanaWordLength = 0;
                int maxDoubleByteWordLength = 0;
                int katakanaChars = 0;
                int utf8BytesLeft = 0;
                int sjisBytesLeft = 0;
                int utf8TwoByteChars = 0;
                int utf8ThreeByteChars = 0;
                int utf8FourByteChars = 0;
                int isoHighOther = 0;
                int doubleByteWordLength = 0;
                int katakanaWordLength = 0;
                boolean canBeUtf8 = true;
                // The loop stops early once all three candidates are ruled out. Each candidate
                // keeps its own state, so one byte can advance all three checks.
                for (int i = 0; i < n && (canBeIso || canBeSjis || canBeUtf8); i++) {
                    final byte b = array[i];
                    final int value = b & 0xFF;
                    if (canBeUtf8) {
                        // A continuation byte must have its top bit set; a byte below 0x80 in the
                        // middle of a sequence rules UTF-8 out.
                        if (utf8BytesLeft > 0) {
                            if ((b & 0x80) != 0) {
                                utf8BytesLeft--;
                            }
                            else {
                                canBeUtf8 = false;
                            }
                        }
                        else if ((b & 0x80) != 0) {
                            if ((b & 0x40) != 0) {
                                if ((b & 0x20) == 0) {
                                    utf8TwoByteChars++;
                                    utf8BytesLeft += 1;
                                }
                                else if ((b & 0x10) == 0) {
                                    utf8ThreeByteChars++;
                                    utf8BytesLeft += 2;
                                }
                                else {
                                    utf8BytesLeft += 3;
                                    if ((b & 0x8) == 0) {
                                        utf8FourByteChars++;
                                    }
                                    else {
                                        canBeUtf8 = false;
                                    }
                                }
                            }
                            else {
                                canBeUtf8 = false;
                            }
                        }
                    }
                    if (canBeIso) {
                        // Values 128 to 159 rule out ISO-8859-1. Values 160 to 191, plus 215 and
                        // 247, are counted as unusual, and that count later weighs against
                        // choosing ISO-8859-1.
                        if (value > 127 && value < 160) {
                            canBeIso = false;
                        }
                        else if (value > 159 && (value < 192 || value == 215 || value == 247)) {
                            isoHighOther++;
                        }
                    }
                    if (canBeSjis) {
                        // A pending second byte must lie in 64 to 252 and must not be 127.
                        if (sjisBytesLeft > 0) {
                            if (value >= 64 && value != 127 && value <= 252) {
                                sjisBytesLeft--;
                            }
                            else {
                                canBeSjis = false;
                            }
                        }
                        else if (value == 128 || value == 160 || value > 239) {
                            canBeSjis = false;
                        }
                        else if (value > 160 && value < 224) {
                            katakanaChars++;
                            katakanaWordLength++;
                            if (katakanaWordLength > maxKatakanaWordLength) {
                                maxKatakanaWordLength = katakanaWordLength;
                            }
                            doubleByteWordLength = 0;
                        }
                        else if (value > 127) {
                            sjisBytesLeft++;
                            doubleByteWordLength++;
                            if (doubleByteWordLength > maxDoubleByteWordLength) {
                                maxDoubleByteWordLength = doubleByteWordLength;
                            }
                            katakanaWordLength = 0;
                        }
                        else {
                            doubleByteWordLength = 0;
                            katakanaWordLength = 0;
                        }
                    }
                }
                // A sequence cut off by the end of the data rules that candidate out.
                if (canBeUtf8 && utf8BytesLeft > 0) {
                    canBeUtf8 = false;
                }
                if (canBeSjis && sjisBytesLeft > 0) {
                    canBeSjis = false;
                }
                // UTF-8 wins when it stayed valid and either had the mark or held at least one
                // multibyte sequence; pure ASCII does not select it here.
                if (canBeUtf8 && (hasUtf8Bom || utf8TwoByteChars + utf8ThreeByteChars + utf8FourByteChars > 0)) {
                    charset = StandardCharsets.UTF_8;
                }
                else if (!canBeSjis || !CharsetSupport.japaneseDefault && maxKatakanaWordLength < 3 && maxDoubleByteWordLength < 3) {
                    if (canBeIso) {
                        if (canBeSjis) {
                            // When both remain possible, ISO-8859-1 is chosen unless the data
                            // holds exactly two katakana in one run of 2, or the unusual-byte
                            // count reaches a tenth of n. Example: n = 30 with two separated
                            // unusual bytes gives 20 < 30, so ISO-8859-1 is chosen.
                            if ((maxKatakanaWordLength != 2 || katakanaChars != 2) && isoHighOther * 10 < n) {
                                charset = StandardCharsets.ISO_8859_1;
                            }
                        }
                        else {
                            charset = StandardCharsets.ISO_8859_1;
                        }
                    }
                    else if (!canBeSjis) {
                        charset = canBeUtf8 ? StandardCharsets.UTF_8 : CharsetSupport.defaultCharset;
                    }
                }
            }
        }
        else {
            // A declared ECI overrides the guess; its name is looked up with Charset.forName.
            charset = Charset.forName(eci.name());
        }
        sb.append(new String(array, charset));
        list.add(array);
    }

    /**
     * Each character is 13 bits, split as f / 96 and f % 96 into a byte pair and then shifted by
     * one of two offsets. Example: f = 0 gives 0 + 41377, which is bytes 0xA1 0xA1. A null charset
     * or too few bits rejects the segment before anything is read.
     */
    public static void decodeHanziSegment(BitReader bits, final StringBuilder sb, int i) throws DecodeFormatException {
        final Charset gb2312Charset = CharsetSupport.gb2312Charset;
        if (gb2312Charset == null) {
            throw DecodeFormatException.getInstance();
        }
        if (i * 13 > bits.bitsLeft()) {
            throw DecodeFormatException.getInstance();
        }
        final byte[] array = new byte[i << 1];
        int offset = 0;
        while (i > 0) {
            final int f = bits.read(13);
            int n = f / 96 << 8 | f % 96;
            // Pair values below 2560, that is a first byte under 10, get the smaller offset.
            if (n < 2560) {
                n += 41377;
            }
            else {
                n += 42657;
            }
            array[offset] = (byte)(n >> 8 & 0xFF);
            array[offset + 1] = (byte)(n & 0xFF);
            offset += 2;
            --i;
        }
        sb.append(new String(array, gb2312Charset));
    }

    /**
     * Uses the same scheme with a 192 split and different offsets. Example: f = 0 gives 33088,
     * which is bytes 0x81 0x40. Values from 7936 upward, meaning a first byte of 0x1F or more, get
     * 49472 instead.
     */
    public static void decodeKanjiSegment(BitReader bits, final StringBuilder sb, int i) throws DecodeFormatException {
        final Charset sjisCharset = CharsetSupport.sjisCharset;
        if (sjisCharset == null) {
            throw DecodeFormatException.getInstance();
        }
        if (i * 13 > bits.bitsLeft()) {
            throw DecodeFormatException.getInstance();
        }
        final byte[] array = new byte[i << 1];
        int offset = 0;
        while (i > 0) {
            final int f = bits.read(13);
            int n = f / 192 << 8 | f % 192;
            if (n < 7936) {
                n += 33088;
            }
            else {
                n += 49472;
            }
            // Casting to byte keeps the low 8 bits, the same result as the explicit mask in
            // decodeHanziSegment.
            array[offset] = (byte)(n >> 8);
            array[offset + 1] = (byte)n;
            offset += 2;
            --i;
        }
        sb.append(new String(array, sjisCharset));
    }

    /**
     * Digits come in groups: three in 10 bits, two in 7 bits, one in 4 bits. Any value a group
     * cannot hold, such as 1000 for a triple, is rejected. Example: f = 123 appends '1', '2' and
     * '3'.
     */
    public static void decodeNumericSegment(final BitReader bits, final StringBuilder sb, int i) throws DecodeFormatException {
        while (i >= 3) {
            if (bits.bitsLeft() < 10) {
                throw DecodeFormatException.getInstance();
            }
            final int f = bits.read(10);
            if (f >= 1000) {
                throw DecodeFormatException.getInstance();
            }
            sb.append(toAlphanumericChar(f / 100));
            sb.append(toAlphanumericChar(f / 10 % 10));
            sb.append(toAlphanumericChar(f % 10));
            i -= 3;
        }
        if (i == 2) {
            if (bits.bitsLeft() < 7) {
                throw DecodeFormatException.getInstance();
            }
            final int f2 = bits.read(7);
            if (f2 >= 100) {
                throw DecodeFormatException.getInstance();
            }
            sb.append(toAlphanumericChar(f2 / 10));
            sb.append(toAlphanumericChar(f2 % 10));
        }
        else if (i == 1) {
            if (bits.bitsLeft() < 4) {
                throw DecodeFormatException.getInstance();
            }
            final int f3 = bits.read(4);
            if (f3 >= 10) {
                throw DecodeFormatException.getInstance();
            }
            sb.append(toAlphanumericChar(f3));
        }
    }

    /**
     * Only objects marked with FunctionMarker qualify. An explicit getArity wins, then the
     * fixed-arity marker types for 0 to 3. Anything else gets -1, which no arity of 0 or more
     * matches.
     */
    public static boolean isFunctionOfArity(final int n, final Object o) {
        if (!(o instanceof FunctionMarker)) {
            return false;
        }
        int arity;
        if (o instanceof FunctionWithArity) {
            arity = ((FunctionWithArity)o).getArity();
        }
        else if (o instanceof Function0Marker) {
            arity = 0;
        }
        else if (o instanceof ObjectInvoker) {
            arity = 1;
        }
        else if (o instanceof Function2) {
            arity = 2;
        }
        else if (o instanceof Function3Marker) {
            arity = 3;
        }
        else {
            arity = -1;
        }
        return arity == n;
    }

    /**
     * Checks the index against the 45-entry table and throws DecodeFormatException beyond it.
     */
    public static char toAlphanumericChar(final int n) throws DecodeFormatException {
        if (n >= BitStreamSegmentDecoder.ALPHANUMERIC_CHARS.length) {
            throw DecodeFormatException.getInstance();
        }
        return BitStreamSegmentDecoder.ALPHANUMERIC_CHARS[n];
    }

    /**
     * Builds a software AES-CMAC fallback first, from a copy of the key bytes. A missing provider,
     * or a Mac.getInstance probe for AESCMAC that throws, lands in the catch and returns that
     * fallback. On success the fallback is passed into the provider-backed wrapper together with a
     * fresh key copy and the provider.
     */
    public static MacPrimitive createAesCmacPrimitive(final KeyParamsHolder keyParamsHolder) {
        final ListenerAdapter2 keyMaterial = keyParamsHolder.keyMaterial;
        final SoftwareAesCmac fallback = new SoftwareAesCmac(((ByteArrayHolder2) keyMaterial.target).copyBytes());
        try {
            final Provider provider = ConscryptProviders.get();
            if (provider == null) {
                throw new GeneralSecurityException("Conscrypt not available");
            }
            // Called only to confirm that the provider offers AESCMAC; the returned Mac is
            // discarded.
            Mac.getInstance("AESCMAC", provider);
            final byte[] bytes = ((ByteArrayHolder2)keyMaterial.target).copyBytes();
            final LazyExtractor lazyExtractor = new LazyExtractor();
            if (!BundleUtils.isFipsCompatible(1)) {
                ErrorLogger.logError("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
                throw null;
            }
            lazyExtractor.key = new SecretKeySpec(bytes, "AES");
            lazyExtractor.provider = provider;
            return new ProviderBackedMac(fallback, lazyExtractor, (byte) 6);
        }
        catch (GeneralSecurityException ex) {
            return fallback;
        }
    }
}
