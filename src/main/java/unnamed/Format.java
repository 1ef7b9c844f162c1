/*
 * Describes a stream's format, built from a FormatBuilder. The constructor normalizes the
 * language, keeps the label consistent with the list of language labels and replaces -1
 * placeholders with defaults. toBuilder copies the values back into a builder so they can be
 * edited. equals compares almost every field and uses the lazily cached hash as a fast mismatch
 * test; hashCode fills that cache on first use.
 */
package unnamed;

import android.text.TextUtils;

import androidx.media3.common.util.Util;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class Format {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Holds LanguageLabel entries, each pairing a language with label text; the constructor keeps
     * label consistent with this list.
     */
    public final MuteReasons drmInitData;
    public final DrmConfig drmConfig;
    public final List initData;
    public final String language;
    public final String label;
    public final String id;
    public final String codecs;
    public final SeekMapImpl metadata;
    public final String containerType;
    public final String sampleMime;
    public final int sampling, primaryBitrate, secondaryBitrate, effectiveBitrate, width, height, rotation, stereoMode,
                     sampleRate, channels, encoderDelay, encoderPadding, subsampleOffset, cropLeft, cropTop, cropRight, cropBottom, roleFlags;
    public final float pixelAspect;
    public final float scale;
    public final long durationUs;
    public final boolean hasExclusiveFlag, tunneled;
    /**
     * Zero means not yet computed. hashCode fills it lazily, so a hash that really comes out as 0
     * is recomputed on each call.
     */
    public int cachedHash;
    public final ColorSpec colorInfo;
    public final byte[] projectionData;

    static {
        new Format(new FormatBuilder());
    }

    public Format(FormatBuilder builder) {
        id = builder.id;
        language = Util.normalizeLanguageCode(builder.language);
        // There are three cases. Only a label gives a one-entry list built from the normalized
        // language. Only a list picks the label from it. Otherwise both must be absent, or the
        // label must equal some entry's value.
        if (builder.drmInitData.isEmpty() && builder.label != null) {
            drmInitData = MuteReasons.of(new LanguageLabel(language, builder.label));
            label = builder.label;
        } else if (!builder.drmInitData.isEmpty() && builder.label == null) {
            // Example: with normalized language fr and entries (en, A) and (fr, B), the label is
            // B; with no fr entry it is A, the first.
            drmInitData = builder.drmInitData;
            // Prefer the label matching the language, otherwise the first one
            Iterator iterator = drmInitData.iterator();
            String matched;
            while (true) {
                if (!iterator.hasNext()) {
                    matched = ((LanguageLabel) drmInitData.get(0)).value;
                    break;
                }
                LanguageLabel entry = (LanguageLabel) iterator.next();
                if (TextUtils.equals(entry.language, language)) {
                    matched = entry.value;
                    break;
                }
            }
            label = matched;
        } else {
            // z becomes true when neither a list nor a label is given, or when some entry's value
            // equals the label.
            boolean z = false;
            if (builder.drmInitData.isEmpty() && builder.label == null) {
                z = true;
            } else for (int i = 0; i < builder.drmInitData.size(); i++) {
                if (((LanguageLabel) builder.drmInitData.get(i)).value.equals(builder.label)) {
                    z = true;
                    break;
                }
            }
            // z is false only when a label comes with a non-empty list that has no entry with that
            // value, and that false goes to Checks.checkArgument.
            Checks.checkArgument(z);
            drmInitData = builder.drmInitData;
            label = builder.label;
        }
        width = builder.width;
        height = builder.height;
        primaryBitrate = builder.primaryBitrate;
        secondaryBitrate = builder.secondaryBitrate;
        // A secondaryBitrate of -1 falls back to primaryBitrate, so -1 and 128000 give 128000.
        effectiveBitrate = secondaryBitrate != -1 ? secondaryBitrate : primaryBitrate;
        codecs = builder.codecs;
        metadata = builder.metadata;
        containerType = builder.containerType;
        sampleMime = builder.sampleMime;
        sampleRate = builder.sampleRate;
        roleFlags = builder.roleFlags;
        // A null list becomes the empty list, so initDataEquals can take its size without a null
        // check.
        initData = builder.initData == null ? Collections.EMPTY_LIST : builder.initData;
        drmConfig = builder.drmConfig;
        durationUs = builder.durationUs;
        tunneled = builder.tunneled;
        channels = builder.channels;
        sampling = builder.sampling;
        pixelAspect = builder.pixelAspect;
        // A -1 placeholder for rotation, cropBottom or encoderDelay becomes 0, and a -1 scale
        // becomes 1.0. The other crop values and encoderPadding are kept exactly as given.
        rotation = builder.rotation == -1 ? 0 : builder.rotation;
        scale = builder.scale == -1.0f ? 1.0f : builder.scale;
        projectionData = builder.projectionData;
        stereoMode = builder.stereoMode;
        colorInfo = builder.colorInfo;
        cropLeft = builder.cropLeft;
        cropTop = builder.cropTop;
        cropRight = builder.cropRight;
        cropBottom = builder.cropBottom == -1 ? 0 : builder.cropBottom;
        encoderDelay = builder.encoderDelay != -1 ? builder.encoderDelay : 0;
        encoderPadding = builder.encoderPadding;
        subsampleOffset = builder.subsampleOffset;
        // True when the builder flag is set or when a drmConfig is present.
        hasExclusiveFlag = builder.hasExclusiveFlag || drmConfig != null;
    }

    public final FormatBuilder toBuilder() {
        return new FormatBuilder(this);
    }

    /**
     * Elements are cast to byte[] and compared by content, position by position, so the same
     * arrays in a different order are unequal.
     */
    public final boolean initDataEquals(Format format) {
        if (initData.size() != format.initData.size()) return false;
        for (int i = 0; i < initData.size(); i++) if (!Arrays.equals((byte[]) initData.get(i), (byte[]) format.initData.get(i))) return false;
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj != null && Format.class == obj.getClass()) {
            Format other = (Format) obj;
            // When both hashes are cached and differ, the result is false without comparing
            // fields. A zero hash on either side forces the full field-by-field comparison.
            return cachedHash == 0 || other.cachedHash == 0 || cachedHash == other.cachedHash ? width == other.width && height == other.height && primaryBitrate == other.primaryBitrate && secondaryBitrate == other.secondaryBitrate && sampleRate == other.sampleRate && durationUs == other.durationUs && channels == other.channels && sampling == other.sampling && rotation == other.rotation && stereoMode == other.stereoMode && cropLeft == other.cropLeft && cropTop == other.cropTop && cropRight == other.cropRight && cropBottom == other.cropBottom && encoderDelay == other.encoderDelay && encoderPadding == other.encoderPadding && hasExclusiveFlag == other.hasExclusiveFlag && Float.compare(pixelAspect, other.pixelAspect) == 0 && Float.compare(scale, other.scale) == 0 && Objects.equals(id, other.id) && Objects.equals(label, other.label) && drmInitData.equals(other.drmInitData) && Objects.equals(codecs, other.codecs) && Objects.equals(containerType, other.containerType) && Objects.equals(sampleMime, other.sampleMime) && Objects.equals(language, other.language) && Arrays.equals(projectionData, other.projectionData) && Objects.equals(metadata, other.metadata) && Objects.equals(colorInfo, other.colorInfo) && Objects.equals(drmConfig, other.drmConfig) && initDataEquals(other) : false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result;
        if ((result = cachedHash) == 0) {
            result = 17;
            result = result * 31 + (id == null ? 0 : id.hashCode());
            result = result * 31 + (label == null ? 0 : label.hashCode());
            result = result * 31 + drmInitData.hashCode();
            result = result * 31 + (language == null ? 0 : language.hashCode());
            result = result * 31 + width;
            result = result * 31 + height;
            // Bare multiplications and -1 terms stand for constant contributions
            result = result * 31;
            result = result * 31 + primaryBitrate;
            result = result * 31 + secondaryBitrate;
            result = result * 31 + (codecs == null ? 0 : codecs.hashCode());
            SeekMapImpl metadata = this.metadata;
            result = result * 31 + (metadata == null ? 0 : metadata.hashCode());
            result = result * 31;
            result = result * 31 + (containerType == null ? 0 : containerType.hashCode());
            result = result * 31 + (sampleMime == null ? 0 : sampleMime.hashCode());
            result = result * 31 + sampleRate;
            // The int cast keeps only the low 32 bits of durationUs.
            result = result * 31 + (int) durationUs;
            result = result * 31 + channels;
            result = result * 31 + sampling;
            result = result * 31 + Float.floatToIntBits(pixelAspect);
            result = result * 31 + rotation;
            result = result * 31 + Float.floatToIntBits(scale);
            result = result * 31 + stereoMode;
            result = result * 31 + cropLeft;
            result = result * 31 + cropTop;
            result = result * 31 + cropRight;
            result = result * 31 + cropBottom;
            result = result * 31 + encoderDelay;
            result = result * 31 + encoderPadding;
            result = result * 31 - 1;
            result = result * 31 - 1;
            result = result * 31 + (hasExclusiveFlag ? 1 : 0);
            cachedHash = result;
        }
        return result;
    }

    @Override
    public final String toString() {
        // colorInfo goes through String.valueOf, so a null value prints as null.
        String str = String.valueOf(colorInfo);
        StringBuilder builder = new StringBuilder("Format(").append(id).append(", ").append(label).append(", ").append(containerType)
                .append(", ").append(sampleMime).append(", ").append(codecs).append(", ").append(effectiveBitrate).append(", ").append(language)
                .append(", [").append(channels).append(", ").append(sampling).append(", ").append(pixelAspect).append(", ").append(str)
                .append("], [").append(cropLeft).append(", ");
        // The output lists id, label, container, sample mime, codecs, effective bitrate and
        // language, then channel, sampling, pixel aspect and color details. The helper receives
        // cropTop and the closing bracket text.
        return StringBuilders.appendAndBuild(cropTop, "])", builder);
    }
}
