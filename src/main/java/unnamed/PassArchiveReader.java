/*
 * Turns a zipped pass archive on disk into a CardData. readArchive inflates the zip into the
 * shared entries map, keeping only pass.json, manifest.json and the images and .strings files
 * whose locale matches, under per-entry and total size caps. read then loads the best .strings
 * file into the shared strings map, parses pass.json with a nesting-depth check, and fills colors,
 * field rows, images and a rendered barcode. localized and buildFields read strings and loadImage
 * reads entries, so both maps must be filled before those calls. read clears entries at the end
 * and rethrows any failure through sneakyThrow.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PassArchiveReader {
    public static final Pattern ICON_FILE_PATTERN = Pattern.compile("^(?:([A-Za-z0-9_-]{1,24})\\.lproj/)?(icon|logo|strip|thumbnail|background|footer)(@[23]x)?\\.png$");
    /**
     * Strings files are only recognised inside a locale directory; group 1 is that directory's
     * locale name.
     */
    public static final Pattern STRINGS_FILE_PATTERN = Pattern.compile("^([A-Za-z0-9_-]{1,24})\\.lproj/pass\\.strings$");
    /**
     * Groups 1 to 3 hold year, month and day; groups 4 to 6 hold optional hour, minute and second;
     * a fractional second is matched but not captured; group 7 holds "Z" or an offset written as
     * +HH, +HHMM or +HH:MM.
     */
    public static final Pattern DATE_PATTERN = Pattern.compile("^(\\d{4})-(\\d{2})-(\\d{2})(?:[T ](\\d{2}):(\\d{2})(?::(\\d{2}))?(?:\\.\\d{1,9})?)?\\s*(Z|[+-]\\d{2}(?::?\\d{2})?)?$");
    /**
     * Accepts rgb(...) and rgba(...); the alpha component is matched but never captured, and each
     * channel of up to three digits is clamped to 255 by parseColor.
     */
    public static final Pattern RGB_PATTERN = Pattern.compile("^rgba?\\(\\s*(\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*(?:,\\s*[0-9.]+\\s*)?\\)$");

    /**
     * Lowercased preferred language, compared against lproj names that have been lowercased with
     * underscores turned into hyphens.
     */
    public final String language;
    public final float scale;
    /**
     * Archive entry name to inflated bytes, holding only the entries readArchive chose to keep.
     */
    public final HashMap<String, byte[]> entries = new HashMap<>();
    /**
     * Localization key to translated text, filled by read from one .strings file and consulted by
     * localized.
     */
    public final HashMap<String, String> strings = new HashMap<>();

    public PassArchiveReader(String language, float scale) {
        // A null language falls back to "en"; Locale.ROOT keeps lowercasing independent of the
        // device locale.
        this.language = language == null ? "en" : language.toLowerCase(Locale.ROOT);
        this.scale = scale;
    }

    /**
     * Caps display text at 512 characters; null passes through unchanged.
     */
    public static String truncate(String text) {
        if (text == null) return null;
        return text.length() > 512 ? text.substring(0, 512) : text;
    }

    /**
     * Every rejection (missing file, archive over 2 MiB, unreadable zip, no pass.json, malformed
     * JSON, no known pass style) surfaces as a thrown PassParseException, while barcode rendering
     * failures are only logged and the pass is still returned.
     */
    public static CardData read(File file, String language, float scale) {
        try {
            if (!file.isFile()) throw new PassParseException("no file");
            if (file.length() > 2097152L) throw new PassParseException("archive too large");
            PassArchiveReader reader = new PassArchiveReader(language, scale);
            try (BufferedInputStream src = new BufferedInputStream(new FileInputStream(file))) {
                reader.readArchive(src);
            } catch (IOException e) {
                throw new PassParseException("bad archive: " + e.getMessage());
            }
            HashMap<String, byte[]> entries = reader.entries;

            byte[] passJson = entries.get("pass.json");
            if (passJson == null) throw new PassParseException("no pass.json");

            // Pick the best matching .strings file: exact language, then a regional variant
            // of it, then English, then any. Parsing stops at the first malformed entry.
            String bestPath = null;
            int bestRank = Integer.MAX_VALUE;
            // Lower rank wins. With language "pt", a "pt_BR.lproj" entry normalises to "pt-br" and
            // gets rank 1, beating "en.lproj" at rank 2. Equal ranks keep whichever path the
            // HashMap yields first.
            for (String path : entries.keySet()) {
                Matcher sm = STRINGS_FILE_PATTERN.matcher(path);
                if (sm.matches()) {
                    String lang = sm.group(1).toLowerCase(Locale.ROOT).replace('_', '-');
                    int rank;
                    if (lang.equals(reader.language)) rank = 0;
                    else if (lang.startsWith(reader.language + "-")) rank = 1;
                    else if (lang.equals("en")) rank = 2;
                    else if (lang.startsWith("en-")) rank = 3;
                    else rank = 4;
                    if (rank < bestRank) {
                        bestRank = rank;
                        bestPath = path;
                    }
                }
            }
            if (bestPath != null) {
                byte[] content = entries.get(bestPath);
                String text;
                // A leading FF FE or FE FF byte-order mark selects UTF-16 little or big endian,
                // and the two mark bytes are skipped.
                if (content.length >= 2 && (content[0] & 0xff) == 0xFF && (content[1] & 0xff) == 0xFE) {
                    text = new String(content, 2, content.length - 2, Charset.forName("UTF-16LE"));
                } else if (content.length >= 2 && (content[0] & 0xff) == 0xFE && (content[1] & 0xff) == 0xFF) {
                    text = new String(content, 2, content.length - 2, Charset.forName("UTF-16BE"));
                } else if (content.length >= 2 && content[1] == 0) {
                    text = new String(content, Charset.forName("UTF-16LE"));
                } else if (content.length >= 2 && content[0] == 0) {
                    text = new String(content, Charset.forName("UTF-16BE"));
                } else {
                    // The UTF-8 fallback strips a decoded U+FEFF mark so the first token is still
                    // seen as a quote.
                    text = new String(content, StandardCharsets.UTF_8);
                    if (!text.isEmpty() && text.charAt(0) == 0xFEFF) text = text.substring(1);
                }
                int length = text.length();
                int pos = 0;
                StringBuilder key = new StringBuilder();
                StringBuilder value = new StringBuilder();
                // Parsing also stops once 2048 distinct keys are stored; a repeated key overwrites
                // its value without growing the map.
                while (pos < length && reader.strings.size() < 2048) {
                    char c = text.charAt(pos);
                    // An unterminated block comment consumes the rest of the text.
                    if (c == '/' && pos + 1 < length && text.charAt(pos + 1) == '*') {
                        int end = text.indexOf("*/", pos + 2);
                        pos = end < 0 ? length : end + 2;
                    } else if (c == '/' && pos + 1 < length && text.charAt(pos + 1) == '/') {
                        int end = text.indexOf('\n', pos + 2);
                        pos = end < 0 ? length : end + 1;
                    } else if (c == '"') {
                        // readQuoted returns the index just past the closing quote, or -1 when the
                        // key is unterminated or longer than 4096 characters; -1 ends parsing but
                        // keeps the pairs already stored.
                        int next = readQuoted(pos, 4096, text, key);
                        if (next < 0) break;
                        pos = next;
                        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
                        // Only a `"key" = "value"` shape is stored; if the `=` or the quoted value
                        // is missing the key is dropped and scanning resumes at the current
                        // character, and separators such as `;` are skipped one at a time by the
                        // final branch.
                        if (pos < length && text.charAt(pos) == '=') {
                            do { pos++; } while (pos < text.length() && Character.isWhitespace(text.charAt(pos)));
                            if (pos < length && text.charAt(pos) == '"') {
                                // Values may be up to 8192 characters.
                                next = readQuoted(pos, 8192, text, value);
                                if (next < 0) break;
                                pos = next;
                                reader.strings.put(key.toString(), value.toString());
                            }
                        }
                    } else {
                        pos++;
                    }
                }
            }

            JSONObject pass;
            try {
                // A depth failure from parseJson is rethrown as is so its message survives; every
                // other parse failure gets a generic message.
                pass = parseJson(passJson);
            } catch (PassParseException e) {
                throw e;
            } catch (Exception e) {
                throw new PassParseException("bad pass.json");
            }

            CardData data = new CardData();

            // Compares the manifest.json SHA-1 hashes with the archive entries; the outcome is not used.
            byte[] manifestJson = entries.get("manifest.json");
            // Each stored entry's SHA-1 is compared with the manifest value of the same name; the
            // loop stops at the first entry that is missing or differs, and any exception is
            // swallowed.
            if (manifestJson != null) {
                try {
                    JSONObject manifest = parseJson(manifestJson);
                    MessageDigest digest = MessageDigest.getInstance("SHA-1");
                    for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                        String name = e.getKey();
                        if ("manifest.json".equals(name)) continue;
                        String expected = manifest.optString(name, null);
                        if (expected == null) break;
                        digest.reset();
                        byte[] hash = digest.digest(e.getValue());
                        // Each hash byte becomes two lowercase hex digits, high nibble first;
                        // masking with 0xf drops sign extension, so byte 0xAB (-85) gives "ab".
                        // The comparison ignores case.
                        StringBuilder hex = new StringBuilder(hash.length << 1);
                        for (byte b : hash) {
                            hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                            hex.append(Character.forDigit(b & 0xf, 16));
                        }
                        if (!expected.equalsIgnoreCase(hex.toString())) {
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            }

            reader.localized("organizationName", pass);
            reader.localized("description", pass);
            data.logoText = reader.localized("logoText", pass);
            pass.optBoolean("voided", false);
            // Missing or unparseable colors fall back to white background and black foreground.
            data.backgroundColor = parseColor(Color.WHITE, pass.optString("backgroundColor", null));
            data.foregroundColor = parseColor(Color.BLACK, pass.optString("foregroundColor", null));
            // The default label color is the foreground RGB with alpha 0x99; a black foreground
            // 0xFF000000 gives 0x99000000.
            data.labelColor = parseColor((data.foregroundColor & 0x00FFFFFF) | 0x99000000,
                    pass.optString("labelColor", null));

            // styleCodes is parallel to keys: boardingPass 1, eventTicket 2, coupon 3, storeCard
            // 4, generic 0. The first key present in that order wins, so a pass with both
            // boardingPass and generic gets 1.
            int[] styleCodes = {1, 2, 3, 4, 0};
            JSONObject style = null;
            String[] keys = {"boardingPass", "eventTicket", "coupon", "storeCard", "generic"};
            for (int i = 0; i < keys.length; i++) {
                style = pass.optJSONObject(keys[i]);
                if (style != null) {
                    data.style = styleCodes[i];
                    break;
                }
            }
            if (style == null) throw new PassParseException("no pass style");

            style.optString("transitType", null);

            // buildFields returns an empty array, never null, when a row is absent.
            data.headerFields = reader.buildFields(style.optJSONArray("headerFields"));
            data.primaryFields = reader.buildFields(style.optJSONArray("primaryFields"));
            data.secondaryFields = reader.buildFields(style.optJSONArray("secondaryFields"));
            data.auxiliaryFields = reader.buildFields(style.optJSONArray("auxiliaryFields"));
            reader.buildFields(style.optJSONArray("backFields")); // result unused

            // The first argument is the largest width or height in pixels the image may keep;
            // loadImage returns null when the image is absent or cannot be decoded.
            data.icon = reader.loadImage(160, "icon");
            data.logo = reader.loadImage(480, "logo");
            data.strip = reader.loadImage(1200, "strip");
            data.thumbnail = reader.loadImage(360, "thumbnail");
            data.background = reader.loadImage(480, "background");
            data.footer = reader.loadImage(1200, "footer");

            // Use the first supported entry of the `barcodes` array, else the single `barcode` object.
            JSONObject barcode = null;
            // At most the first 8 array items are examined, and the first object with one of the
            // four handled formats is chosen.
            JSONArray barcodes = pass.optJSONArray("barcodes");
            if (barcodes != null) {
                for (int i = 0, n = Math.min(barcodes.length(), 8); i < n && barcode == null; i++) {
                    JSONObject candidate = barcodes.optJSONObject(i);
                    if (candidate == null) continue;
                    switch (candidate.optString("format", "")) {
                        case "PKBarcodeFormatQR":
                        case "PKBarcodeFormatCode128":
                        case "PKBarcodeFormatAztec":
                        case "PKBarcodeFormatPDF417":
                            barcode = candidate;
                            break;
                    }
                }
            }
            // The single barcode object is used only when the array gives no supported entry; its
            // format is checked again by the switch below.
            if (barcode == null) barcode = pass.optJSONObject("barcode");
            if (barcode != null) {
                int format;
                BarcodeFormat zxFormat;
                BarcodeEncoder encoder;
                // format codes: QR 1, PDF417 2, Aztec 3, Code128 4; any other value gives 0 and no
                // image.
                switch (barcode.optString("format", "")) {
                    case "PKBarcodeFormatQR":
                        format = 1;
                        zxFormat = BarcodeFormat.QR_CODE;
                        encoder = new KeyManager((byte) 26);
                        break;
                    case "PKBarcodeFormatPDF417":
                        format = 2;
                        zxFormat = BarcodeFormat.PDF_417;
                        encoder = new ContextHolder4(0);
                        break;
                    case "PKBarcodeFormatAztec":
                        format = 3;
                        zxFormat = BarcodeFormat.AZTEC;
                        encoder = new ModeRouter((byte) 12);
                        break;
                    case "PKBarcodeFormatCode128":
                        format = 4;
                        zxFormat = BarcodeFormat.CODE_128;
                        encoder = new Code128Writer();
                        break;
                    default:
                        format = 0;
                        zxFormat = null;
                        encoder = null;
                        break;
                }
                String message = barcode.optString("message", null);
                // A barcode is rendered only for a known format and a non-empty message of at most
                // 2048 characters.
                if (format != 0 && !TextUtils.isEmpty(message) && message.length() <= 2048) {
                    // An unsupported encoding name falls back to ISO-8859-1; Charset.isSupported
                    // throws for syntactically illegal names, which the catch maps to the same
                    // fallback.
                    String messageEncoding = barcode.optString("messageEncoding", "iso-8859-1");
                    String charset;
                    try {
                        charset = Charset.isSupported(messageEncoding) ? messageEncoding : "ISO-8859-1";
                    } catch (Exception e) {
                        charset = "ISO-8859-1";
                    }
                    Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
                    // A zero margin makes the bitmap hold only modules, with no quiet zone.
                    hints.put(EncodeHintType.MARGIN, 0);
                    hints.put(EncodeHintType.CHARACTER_SET, charset);
                    // QR gets error-correction level "M", and Code128 has the character set hint
                    // removed.
                    if (format == 1) {
                        hints.put(EncodeHintType.ERROR_CORRECTION, "M");
                    } else if (format == 4) {
                        hints.remove(EncodeHintType.CHARACTER_SET);
                    }
                    try {
                        BitMatrix bits = encoder.encodeAztec(message, zxFormat, hints);
                        int width = bits.width;
                        int height = bits.height;
                        // Matrices with a zero side or a side above BARCODE_MAX_SIZE (1024) are
                        // discarded without an image.
                        if (width > 0 && height > 0 && width <= BARCODE_MAX_SIZE && height <= BARCODE_MAX_SIZE) {
                            // ALPHA_8 stores one byte per pixel; set modules become 0xFF (opaque)
                            // and unset ones stay 0. Rows are indexed by getRowBytes because a row
                            // may be padded beyond width, and the buffer must hold rowBytes *
                            // height bytes for copyPixelsFromBuffer.
                            Bitmap barcodeImage = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
                            int rowBytes = barcodeImage.getRowBytes();
                            byte[] pixels = new byte[rowBytes * height];
                            for (int y = 0; y < height; y++) {
                                for (int x = 0; x < width; x++) {
                                    if (bits.get(x, y)) pixels[y * rowBytes + x] = (byte) 0xFF;
                                }
                            }
                            barcodeImage.copyPixelsFromBuffer(java.nio.ByteBuffer.wrap(pixels));
                            data.barcodeImage = barcodeImage;
                            data.barcodeType = format;
                            // barcodeType and altText are set only together with a successful
                            // image.
                            data.altText = truncate(barcode.optString("altText", null));
                        }
                    } catch (Throwable err) {
                        // Encoding failures, including Errors, are logged and the pass is returned
                        // without a barcode.
                        Logger2.log(err);
                    }
                }
            }

            // Clearing frees the raw archive bytes; the reader cannot load images after this
            // point.
            entries.clear();
            return data;
        } catch (Throwable thrown) {
            // sneakyThrow itself throws; the outer throw only satisfies the compiler's flow
            // analysis, and the original Throwable reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    private static final int BARCODE_MAX_SIZE = 1024;

    /**
     * Accepts rgb/rgba forms and #RGB or #RRGGBB, always forcing full alpha; "#abc" expands to
     * "#aabbcc" and yields 0xFFAABBCC, "rgb(300, 0, 0)" clamps red to 255, and anything else
     * returns fallback.
     */
    public static int parseColor(int fallback, String value) {
        if (TextUtils.isEmpty(value)) return fallback;
        value = value.trim();
        Matcher rgb = RGB_PATTERN.matcher(value);
        if (rgb.matches()) {
            int r = Math.min(255, Integer.parseInt(rgb.group(1)));
            int g = Math.min(255, Integer.parseInt(rgb.group(2)));
            int b = Math.min(255, Integer.parseInt(rgb.group(3)));
            return Color.rgb(r, g, b);
        }
        if (value.startsWith("#") && (value.length() == 7 || value.length() == 4)) {
            if (value.length() == 4) {
                value = "#" + value.charAt(1) + value.charAt(1) +
                        value.charAt(2) + value.charAt(2) +
                        value.charAt(3) + value.charAt(3);
            }
            try {
                // OR-ing 0xff000000 makes the color opaque; a non-hex body such as "#zzz" throws
                // and falls through to fallback.
                return Integer.parseInt(value.substring(1), 16) | 0xff000000;
            } catch (NumberFormatException ignored) {
            }
        }
        return fallback;
    }

    /**
     * Checks bracket nesting before org.json parses the text, failing above depth 32; `{"a":[{}]}`
     * peaks at 3.
     */
    public static JSONObject parseJson(byte[] raw) throws JSONException, PassParseException {
        String text = new String(raw, StandardCharsets.UTF_8);
        if (!text.isEmpty() && text.charAt(0) == 0xFEFF) text = text.substring(1);
        int depth = 0;
        int length = text.length();
        boolean inString = false;
        // Brackets inside strings are ignored; a backslash skips the next character so an escaped
        // quote does not end the string.
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                if (++depth > 32) throw new PassParseException("json too deep");
            } else if (c == '}' || c == ']') {
                depth--;
            }
        }
        return new JSONObject(text);
    }

    /**
     * start is the index of the opening quote and out is cleared first. The result is the index
     * just past the closing quote, or -1 when no closing quote is found or more than maxLen
     * characters precede it; exactly maxLen characters are still accepted.
     */
    public static int readQuoted(int start, int maxLen, String text, StringBuilder out) {
        out.setLength(0);
        int length = text.length();
        int i = start + 1;
        while (i < length) {
            char c = text.charAt(i++);
            if (c == '"') return i;
            if (out.length() >= maxLen) return -1;
            if (c == '\\' && i < length) {
                char e = text.charAt(i++);
                switch (e) {
                    case 'n':
                        out.append('\n');
                        break;
                    case 'r':
                        out.append('\r');
                        break;
                    case 't':
                        out.append('\t');
                        break;
                    // With fewer than four valid hex digits only the letter u or U is appended,
                    // and the following characters are read as ordinary text.
                    case 'u':
                    case 'U':
                        if (i + 4 <= length) {
                            int code = 0;
                            boolean ok = true;
                            for (int k = 0; k < 4; k++) {
                                int d = Character.digit(text.charAt(i + k), 16);
                                if (d < 0) {
                                    ok = false;
                                    break;
                                }
                                code = (code << 4) | d;
                            }
                            if (ok) {
                                out.append((char) code);
                                i += 4;
                                break;
                            }
                        }
                        out.append(e);
                        break;
                    default:
                        out.append(e);
                        break;
                }
            } else {
                out.append(c);
            }
        }
        return -1;
    }

    /**
     * Reads at most the first 16 array items, skips items that are not objects and fields with
     * neither label nor value, then trims the result; three items with one empty give an array of
     * length 2.
     */
    public final FieldConfig[] buildFields(JSONArray array) {
        if (array == null) return new FieldConfig[0];
        FieldConfig[] out = new FieldConfig[Math.min(array.length(), 16)];
        int count = 0;
        for (int i = 0; i < out.length; i++) {
            JSONObject source = array.optJSONObject(i);
            if (source == null) continue;
            FieldConfig field = new FieldConfig(0, 0);
            truncate(source.optString("key", ""));
            field.label = localized("label", source);
            field.value = formatValue(source, localized("value", source));
            String align = source.optString("textAlignment", "");
            // Alignment codes are Left 1, Center 2, Right 3, and 0 for a missing or unknown value.
            field.textAlignment = "PKTextAlignmentLeft".equals(align) ? (byte) 1 :
                    "PKTextAlignmentCenter".equals(align) ? (byte) 2 :
                            "PKTextAlignmentRight".equals(align) ? (byte) 3 :
                                    (byte) 0;
            if (field.value != null || field.label != null) out[count++] = field;
        }
        if (count != out.length) {
            FieldConfig[] copy = new FieldConfig[count];
            System.arraycopy(out, 0, copy, 0, count);
            out = copy;
        }
        return out;
    }

    /**
     * Date formatting applies only to string values with a date or time style; numbers get
     * currency, percent or plain formatting; every other case, and any formatting failure, returns
     * raw, the localized text.
     */
    private String formatValue(JSONObject source, String raw) {
        Object value = source.opt("value");
        String dateStyle = source.optString("dateStyle", null);
        String timeStyle = source.optString("timeStyle", null);
        if (value instanceof String && (dateStyle != null || timeStyle != null)) {
            boolean ignoresTimeZone = source.optBoolean("ignoresTimeZone", false);
            Matcher dm = DATE_PATTERN.matcher(((String) value).trim());
            if (dm.matches()) {
                // A date without an offset, or with "Z", is read in UTC.
                TimeZone zone = java.util.TimeZone.getTimeZone("UTC");
                String offset = dm.group(7);
                if (offset != null && !"Z".equals(offset)) {
                    offset = offset.replace(":", "");
                    // Colons are removed before slicing; "+05:30" becomes "+0530" and gives
                    // (5*60+30)*60000 = 19800000 ms, while "-03" gives -(3*60)*60000 = -10800000
                    // ms.
                    int offsetMillis = (Integer.parseInt(offset.substring(1, 3)) * 60
                            + (offset.length() >= 5 ? Integer.parseInt(offset.substring(3, 5)) : 0)) * 60000
                            * (offset.charAt(0) == '-' ? -1 : 1);
                    zone = new SimpleTimeZone(offsetMillis, "pass");
                }
                Calendar calendar = Calendar.getInstance(zone);
                // clear() zeroes milliseconds and every field the string does not set.
                calendar.clear();
                // Calendar months are zero-based, hence the minus one.
                calendar.set(Integer.parseInt(dm.group(1)), Integer.parseInt(dm.group(2)) - 1,
                        Integer.parseInt(dm.group(3)),
                        dm.group(4) != null ? Integer.parseInt(dm.group(4)) : 0,
                        dm.group(5) != null ? Integer.parseInt(dm.group(5)) : 0,
                        dm.group(6) != null ? Integer.parseInt(dm.group(6)) : 0);
                // -1 means no date part; PKDateStyleNone and unknown names leave it at -1.
                int dateStyleCode = -1;
                if (dateStyle != null) {
                    switch (dateStyle) {
                        case "PKDateStyleNone":
                            break;
                        case "PKDateStyleShort":
                            dateStyleCode = java.text.DateFormat.SHORT;
                            break;
                        case "PKDateStyleMedium":
                            dateStyleCode = java.text.DateFormat.MEDIUM;
                            break;
                        case "PKDateStyleFull":
                            dateStyleCode = java.text.DateFormat.FULL;
                            break;
                        case "PKDateStyleLong":
                            dateStyleCode = java.text.DateFormat.LONG;
                            break;
                    }
                }
                // Date-only values ignore timeStyle.
                int timeStyleCode = dm.group(4) == null ? -1 : -1;
                if (dm.group(4) != null && timeStyle != null) switch (timeStyle) {
                    case "PKDateStyleNone":
                        break;
                    case "PKDateStyleShort":
                        timeStyleCode = java.text.DateFormat.SHORT;
                        break;
                    case "PKDateStyleMedium":
                        timeStyleCode = java.text.DateFormat.MEDIUM;
                        break;
                    case "PKDateStyleFull":
                        timeStyleCode = java.text.DateFormat.FULL;
                        break;
                    case "PKDateStyleLong":
                        timeStyleCode = java.text.DateFormat.LONG;
                        break;
                }
                java.text.DateFormat formatter = null;
                // Both styles give a date-time formatter, one style a date or time formatter, and
                // neither leaves formatter null so the number and raw paths run.
                if (dateStyleCode >= 0) {
                    formatter = timeStyleCode >= 0 ? java.text.DateFormat.getDateTimeInstance(dateStyleCode, timeStyleCode) :
                            java.text.DateFormat.getDateInstance(dateStyleCode);
                } else if (timeStyleCode >= 0) {
                    formatter = java.text.DateFormat.getTimeInstance(timeStyleCode);
                }
                if (formatter != null) {
                    // With ignoresTimeZone or no offset in the string the value is shown in the
                    // zone it was parsed in; otherwise the instant is shown in the device's
                    // default zone, so "T10:00+02:00" appears as local time.
                    formatter.setTimeZone(ignoresTimeZone || offset == null ? zone : TimeZone.getDefault());
                    return formatter.format(calendar.getTime());
                }
            }
        }
        // An unknown currency code makes Currency.getInstance throw; the catch leaves raw as the
        // result.
        if (value instanceof Number) {
            String currencyCode = source.optString("currencyCode", null);
            try {
                if (currencyCode != null) {
                    NumberFormat fmt = NumberFormat.getCurrencyInstance();
                    fmt.setCurrency(Currency.getInstance(currencyCode));
                    return fmt.format(((Number) value).doubleValue());
                }
                if ("PKNumberStylePercent".equals(source.optString("numberStyle", "")))
                    return NumberFormat.getPercentInstance().format(((Number) value).doubleValue());
                return NumberFormat.getInstance().format(((Number) value).doubleValue());
            } catch (Exception ignored) {
            }
        }
        return raw;
    }

    public final Bitmap loadImage(int maxDimension, String name) {
        String[] suffixes;
        if (scale >= 2.5f) suffixes = new String[]{"@3x", "@2x", ""};
        else if (scale >= 1.5f) suffixes = new String[]{"@2x", "@3x", ""};
        else suffixes = new String[]{"", "@2x", "@3x"};

        HashMap<String, byte[]> entries = this.entries;
        String lprojBase = null;
        int bestRank = Integer.MAX_VALUE;
        // Only localized files for this image name are ranked, using the same language ranks as
        // the strings file; ties keep the first directory seen.
        for (String candidate : entries.keySet()) {
            Matcher m = ICON_FILE_PATTERN.matcher(candidate);
            if (!m.matches() || m.group(1) == null || !name.equals(m.group(2))) continue;
            String lang = m.group(1).toLowerCase(Locale.ROOT).replace('_', '-');
            int rank;
            if (lang.equals(language)) rank = 0;
            else if (lang.startsWith(language + "-")) rank = 1;
            else if (lang.equals("en")) rank = 2;
            else if (lang.startsWith("en-")) rank = 3;
            else rank = 4;
            if (rank < bestRank) {
                bestRank = rank;
                lprojBase = m.group(1);
            }
        }

        byte[] bytes = null;
        exactVariant:
        for (String suffix : suffixes) {
            // With no matching locale directory this loop does nothing and the unlocalized lookup
            // below runs.
            if (lprojBase == null) break;
            bytes = entries.get(MathUtils2.concatFive(lprojBase, ".lproj/", name, suffix, ".png"));
            if (bytes != null) break exactVariant;
        }
        // The localized directory may not hold every suffix; when it has none, the unlocalized
        // names are tried in the same order.
        if (bytes == null) {
            sizeEntry:
            for (String suffix : suffixes) {
                bytes = entries.get(new StringBuilder(name).append(suffix).append(".png").toString());
                if (bytes != null) break sizeEntry;
            }
        }
        if (bytes == null) return null;

        try {
            // A bounds-only decode rejects images whose header reports a zero side or more than
            // 16777216 pixels before any pixel memory is allocated.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0 ||
                    (long) bounds.outWidth * bounds.outHeight > 16777216L) return null;
            int sample = 1;
            // Picks the largest power-of-two sample that keeps the decoded side at or above
            // maxDimension; a 4000 px strip with limit 1200 gets 2 (4000/2 = 2000 >= 1200, 4000/4
            // = 1000 < 1200).
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample << 1) >= maxDimension) {
                sample <<= 1;
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decode);
            if (bitmap == null) return null;
            int largest = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Any remaining excess is scaled down with the aspect ratio kept and each side at
            // least 1 px, so 2000x500 with limit 1200 becomes 1200x300.
            if (largest > maxDimension) {
                float factor = maxDimension / (float) largest;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, Math.round(bitmap.getWidth() * factor)),
                        Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
                // createScaledBitmap may return the same object, which must not be recycled.
                if (scaled != bitmap) bitmap.recycle();
                bitmap = scaled;
            }
            return bitmap;
        } catch (Throwable e) {
            // Decoding failures, including out-of-memory Errors, are logged and treated as a
            // missing image.
            Logger2.log(e);
            return null;
        }
    }

    /**
     * A null locale means an unlocalized file and is always kept; otherwise the user's language,
     * its regional variants, English and "base" are accepted, so readArchive drops other locales'
     * files.
     */
    public final boolean matchesLocale(String lproj) {
        if (lproj == null) return true;
        String lang = lproj.toLowerCase(Locale.ROOT).replace('_', '-');
        return lang.equals(language) || lang.startsWith(language + "-") ||
                lang.equals("en") || lang.startsWith("en-") || lang.equals("base");
    }

    /**
     * Rejects archives with more than 512 entries, duplicate names, more than 16777216 inflated
     * bytes in total, or a kept entry above its own cap.
     */
    public final void readArchive(BufferedInputStream src) throws IOException, PassParseException {
        try (ZipInputStream zip = new ZipInputStream(src)) {
            HashSet<String> names = new HashSet<>();
            byte[] buffer = new byte[16384];
            long inflated = 0;
            int count = 0;
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (++count > 512) throw new PassParseException("too many entries");
                String name = entry.getName();
                if (!names.add(name)) throw new PassParseException("duplicate entry");

                int limit = 0;
                if (!entry.isDirectory()) {
                    // Caps: pass.json 512 KiB, manifest.json 128 KiB, images 2 MiB, strings files
                    // 256 KiB; a limit of 0 means the entry is drained but not stored, which also
                    // covers directories and unrecognised names.
                    if ("pass.json".equals(name)) limit = 524288;
                    else if ("manifest.json".equals(name)) limit = 131072;
                    else {
                        Matcher im = ICON_FILE_PATTERN.matcher(name);
                        if (im.matches()) limit = matchesLocale(im.group(1)) ? 2097152 : 0;
                        else {
                            Matcher sm = STRINGS_FILE_PATTERN.matcher(name);
                            if (sm.matches()) limit = matchesLocale(sm.group(1)) ? 262144 : 0;
                        }
                    }
                }

                java.io.ByteArrayOutputStream output = limit > 0 ? new java.io.ByteArrayOutputStream() : null;
                int entryBytes = 0;
                int n;
                // Discarded entries are still inflated and counted, so the total inflated limit
                // covers every entry.
                while ((n = zip.read(buffer)) > 0) {
                    inflated += n;
                    if (inflated > 16777216L) throw new PassParseException("inflated size limit");
                    if (output != null) {
                        entryBytes += n;
                        if (entryBytes > limit) throw new PassParseException(MathUtils2.concatTwo("entry too large: ", name));
                        output.write(buffer, 0, n);
                    }
                }
                // Entries whose stream ends after 0 bytes are still stored, as empty arrays.
                if (output != null) entries.put(name, output.toByteArray());
            }
        }
    }

    /**
     * A string value is used as a key into strings and replaced when a translation exists, so
     * "gate" maps to "Porte" if the table holds that pair; numbers become their decimal text, and
     * any other type or a missing key gives null.
     */
    public final String localized(String key, JSONObject source) {
        Object value = source.opt(key);
        if (value instanceof String) {
            String override = strings.get((String) value);
            return truncate(override != null ? override : (String) value);
        }
        if (value instanceof Number) return truncate(String.valueOf(value));
        return null;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no checked exception needs
        // declaring; the cast is erased at runtime and the original object is thrown unchanged.
        throw (T) thrown;
    }
}
