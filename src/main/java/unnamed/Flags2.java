/*
 * Holds one immutable set of media-format values, built only from a PlaybackState4 builder. The
 * constructor reads each builder field once, and buildUpon copies them back into a fresh builder,
 * so a changed format is made by editing that builder and constructing again. equals and hashCode
 * cover the same fields, handle each field type the same way, and so agree with each other. The
 * hash is computed on first use and cached in the one non-final field.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * The format of a media track (the bundled player library's format type): an unchangeable copy of
 * the values set on its builder {@link PlaybackState4}.
 */
public final class Flags2 {
    /**
     * The first of 49 public final fields. Each mirrors a same-named builder field, and equals and
     * hashCode walk them in this declaration order.
     */
    public final int roleFlags;
    public final boolean isDefault;
    /**
     * Holds the builder's array itself, not a copy. The caller must not change its bytes after
     * construction: equals compares the content, and the cached hash would no longer match it.
     */
    public final byte[] extraData;
    public final DrmConfig drmConfig;
    public final int bitrate;
    public final int maxBitrate;
    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int averageBitrate;
    public final String codecs;
    public final DrmInitInfo drmInitData;
    public final String containerMimeType;
    public final long durationUs;
    public final String sampleMimeType;
    public final int maxSubLayers;
    public final String description;
    public final String mediaLabel;
    /**
     * The builder's list reference is kept as is, so the same ownership rule as extraData applies
     * to its contents.
     */
    public final List metadata;
    public final MediaMetadata2 mediaMetadata;
    public final boolean ready;
    public final ImmutableList3 initData;
    public final float frameRate;
    public final int width;
    public final int height;
    public final int channelCount;
    public final int sampleRate;
    public final long subsampleOffsetUs;
    public final int rotationDegrees;
    public final int stereoMode;
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final float aspectRatio;
    public final float pixelRatio;
    public final int maxInputSize;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int accessibilityChannel;
    public final int cryptoType;
    public final int maxSubLayer;
    public final int pcmEncoding;
    public final int tag;
    public final int spatialLayers;
    public final int decodeFrames;
    public final int encoderTag;
    public final int flags;
    /**
     * The last field. Any field added must also be copied in the constructor and in buildUpon and
     * added to equals and hashCode, or derived formats and equality will drop it.
     */
    public final boolean selected;
    /**
     * Zero means not yet computed, and hashCode fills it lazily. A format whose real hash is 0
     * just recomputes it on every call, with the same result. The field is unsynchronized, so two
     * threads may both compute it, but both store the same value.
     */
    private int cachedHash;

    /**
     * Later changes to the builder do not reach this format, except through the shared array or
     * list objects.
     */
    public Flags2(PlaybackState4 builder) {
        roleFlags = builder.roleFlags;
        isDefault = builder.isDefault;
        extraData = builder.extraData;
        drmConfig = builder.drmConfig;
        bitrate = builder.bitrate;
        maxBitrate = builder.maxBitrate;
        id = builder.id;
        label = builder.label;
        language = builder.language;
        selectionFlags = builder.selectionFlags;
        averageBitrate = builder.averageBitrate;
        codecs = builder.codecs;
        drmInitData = builder.drmInitData;
        containerMimeType = builder.containerMimeType;
        durationUs = builder.durationUs;
        sampleMimeType = builder.sampleMimeType;
        maxSubLayers = builder.maxSubLayers;
        description = builder.description;
        mediaLabel = builder.mediaLabel;
        metadata = builder.metadata;
        mediaMetadata = builder.mediaMetadata;
        ready = builder.ready;
        initData = builder.initData;
        frameRate = builder.frameRate;
        width = builder.width;
        height = builder.height;
        channelCount = builder.channelCount;
        sampleRate = builder.sampleRate;
        subsampleOffsetUs = builder.subsampleOffsetUs;
        rotationDegrees = builder.rotationDegrees;
        stereoMode = builder.stereoMode;
        colorSpace = builder.colorSpace;
        colorRange = builder.colorRange;
        colorTransfer = builder.colorTransfer;
        aspectRatio = builder.aspectRatio;
        pixelRatio = builder.pixelRatio;
        maxInputSize = builder.maxInputSize;
        encoderDelay = builder.encoderDelay;
        encoderPadding = builder.encoderPadding;
        accessibilityChannel = builder.accessibilityChannel;
        cryptoType = builder.cryptoType;
        maxSubLayer = builder.maxSubLayer;
        pcmEncoding = builder.pcmEncoding;
        tag = builder.tag;
        spatialLayers = builder.spatialLayers;
        decodeFrames = builder.decodeFrames;
        encoderTag = builder.encoderTag;
        flags = builder.flags;
        selected = builder.selected;
    }

    /** A builder holding this format's values, to derive a changed format from. */
    public final PlaybackState4 buildUpon() {
        // A new builder, so edits to it never touch this format. cachedHash is not carried over,
        // so a format constructed from it starts with no cached hash. Passing it unchanged to the
        // constructor gives a format equal to this one.
        PlaybackState4 builder = new PlaybackState4();
        builder.roleFlags = roleFlags;
        builder.isDefault = isDefault;
        builder.extraData = extraData;
        builder.drmConfig = drmConfig;
        builder.bitrate = bitrate;
        builder.maxBitrate = maxBitrate;
        builder.id = id;
        builder.label = label;
        builder.language = language;
        builder.selectionFlags = selectionFlags;
        builder.averageBitrate = averageBitrate;
        builder.codecs = codecs;
        builder.drmInitData = drmInitData;
        builder.containerMimeType = containerMimeType;
        builder.durationUs = durationUs;
        builder.sampleMimeType = sampleMimeType;
        builder.maxSubLayers = maxSubLayers;
        builder.description = description;
        builder.mediaLabel = mediaLabel;
        builder.metadata = metadata;
        builder.mediaMetadata = mediaMetadata;
        builder.ready = ready;
        builder.initData = initData;
        builder.frameRate = frameRate;
        builder.width = width;
        builder.height = height;
        builder.channelCount = channelCount;
        builder.sampleRate = sampleRate;
        builder.subsampleOffsetUs = subsampleOffsetUs;
        builder.rotationDegrees = rotationDegrees;
        builder.stereoMode = stereoMode;
        builder.colorSpace = colorSpace;
        builder.colorRange = colorRange;
        builder.colorTransfer = colorTransfer;
        builder.aspectRatio = aspectRatio;
        builder.pixelRatio = pixelRatio;
        builder.maxInputSize = maxInputSize;
        builder.encoderDelay = encoderDelay;
        builder.encoderPadding = encoderPadding;
        builder.accessibilityChannel = accessibilityChannel;
        builder.cryptoType = cryptoType;
        builder.maxSubLayer = maxSubLayer;
        builder.pcmEncoding = pcmEncoding;
        builder.tag = tag;
        builder.spatialLayers = spatialLayers;
        builder.decodeFrames = decodeFrames;
        builder.encoderTag = encoderTag;
        builder.flags = flags;
        builder.selected = selected;
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // An exact class match rather than instanceof. Flags2 is final, so in practice this only
        // rejects null and objects of other types.
        if (obj == null || obj.getClass() != Flags2.class) return false;
        Flags2 other = (Flags2) obj;
        // When both hashes are already cached and differ, the formats cannot be equal, because
        // equal formats give equal hashes. A 0 on either side means unknown and skips this
        // shortcut.
        if (cachedHash != 0 && other.cachedHash != 0 && cachedHash != other.cachedHash) return false;
        // Compares primitives with ==, extraData by array content, and objects with
        // Objects.equals, where two nulls count as equal. Floats use Float.compare, so NaN equals
        // NaN and 0.0f differs from -0.0f, matching floatToIntBits in hashCode.
        return roleFlags == other.roleFlags &&
                isDefault == other.isDefault &&
                java.util.Arrays.equals(extraData, other.extraData) &&
                Objects.equals(drmConfig, other.drmConfig) &&
                bitrate == other.bitrate &&
                maxBitrate == other.maxBitrate &&
                Objects.equals(id, other.id) &&
                Objects.equals(label, other.label) &&
                Objects.equals(language, other.language) &&
                selectionFlags == other.selectionFlags &&
                averageBitrate == other.averageBitrate &&
                Objects.equals(codecs, other.codecs) &&
                Objects.equals(drmInitData, other.drmInitData) &&
                Objects.equals(containerMimeType, other.containerMimeType) &&
                durationUs == other.durationUs &&
                Objects.equals(sampleMimeType, other.sampleMimeType) &&
                maxSubLayers == other.maxSubLayers &&
                Objects.equals(description, other.description) &&
                Objects.equals(mediaLabel, other.mediaLabel) &&
                Objects.equals(metadata, other.metadata) &&
                Objects.equals(mediaMetadata, other.mediaMetadata) &&
                ready == other.ready &&
                Objects.equals(initData, other.initData) &&
                Float.compare(frameRate, other.frameRate) == 0 &&
                width == other.width &&
                height == other.height &&
                channelCount == other.channelCount &&
                sampleRate == other.sampleRate &&
                subsampleOffsetUs == other.subsampleOffsetUs &&
                rotationDegrees == other.rotationDegrees &&
                stereoMode == other.stereoMode &&
                colorSpace == other.colorSpace &&
                colorRange == other.colorRange &&
                colorTransfer == other.colorTransfer &&
                Float.compare(aspectRatio, other.aspectRatio) == 0 &&
                Float.compare(pixelRatio, other.pixelRatio) == 0 &&
                maxInputSize == other.maxInputSize &&
                encoderDelay == other.encoderDelay &&
                encoderPadding == other.encoderPadding &&
                accessibilityChannel == other.accessibilityChannel &&
                cryptoType == other.cryptoType &&
                maxSubLayer == other.maxSubLayer &&
                pcmEncoding == other.pcmEncoding &&
                tag == other.tag &&
                spatialLayers == other.spatialLayers &&
                decodeFrames == other.decodeFrames &&
                encoderTag == other.encoderTag &&
                flags == other.flags &&
                selected == other.selected;
    }

    @Override
    public final int hashCode() {
        int result = cachedHash;
        // Computes only when nothing is cached yet.
        if (result == 0) {
            // Starts from seed 17, then folds in each field as result * 31 + fieldHash, wrapping
            // on int overflow. Example: roleFlags 1 gives 17 * 31 + 1 = 528, then isDefault true
            // gives 528 * 31 + 1 = 16369.
            result = 17;
            result = result * 31 + roleFlags;
            result = result * 31 + (isDefault ? 1 : 0);
            // Arrays.hashCode hashes the bytes' content, matching Arrays.equals, and gives 0 for a
            // null array.
            result = result * 31 + java.util.Arrays.hashCode(extraData);
            // Objects.hashCode gives 0 for a null field, just as Objects.equals treats two nulls
            // as equal.
            result = result * 31 + Objects.hashCode(drmConfig);
            result = result * 31 + bitrate;
            result = result * 31 + maxBitrate;
            result = result * 31 + Objects.hashCode(id);
            result = result * 31 + Objects.hashCode(label);
            result = result * 31 + Objects.hashCode(language);
            result = result * 31 + selectionFlags;
            result = result * 31 + averageBitrate;
            result = result * 31 + Objects.hashCode(codecs);
            result = result * 31 + Objects.hashCode(drmInitData);
            result = result * 31 + Objects.hashCode(containerMimeType);
            // Long.hashCode folds the high and low 32 bits together with XOR, so durations beyond
            // the int range still affect the hash.
            result = result * 31 + Long.hashCode(durationUs);
            result = result * 31 + Objects.hashCode(sampleMimeType);
            result = result * 31 + maxSubLayers;
            result = result * 31 + Objects.hashCode(description);
            result = result * 31 + Objects.hashCode(mediaLabel);
            result = result * 31 + Objects.hashCode(metadata);
            result = result * 31 + Objects.hashCode(mediaMetadata);
            result = result * 31 + (ready ? 1 : 0);
            result = result * 31 + Objects.hashCode(initData);
            // floatToIntBits turns the float's bit pattern into an int, agreeing with the
            // Float.compare checks in equals.
            result = result * 31 + Float.floatToIntBits(frameRate);
            result = result * 31 + width;
            result = result * 31 + height;
            result = result * 31 + channelCount;
            result = result * 31 + sampleRate;
            result = result * 31 + Long.hashCode(subsampleOffsetUs);
            result = result * 31 + rotationDegrees;
            result = result * 31 + stereoMode;
            result = result * 31 + colorSpace;
            result = result * 31 + colorRange;
            result = result * 31 + colorTransfer;
            result = result * 31 + Float.floatToIntBits(aspectRatio);
            result = result * 31 + Float.floatToIntBits(pixelRatio);
            result = result * 31 + maxInputSize;
            result = result * 31 + encoderDelay;
            result = result * 31 + encoderPadding;
            result = result * 31 + accessibilityChannel;
            result = result * 31 + cryptoType;
            result = result * 31 + maxSubLayer;
            result = result * 31 + pcmEncoding;
            result = result * 31 + tag;
            result = result * 31 + spatialLayers;
            result = result * 31 + decodeFrames;
            result = result * 31 + encoderTag;
            result = result * 31 + flags;
            result = result * 31 + (selected ? 1 : 0);
            // Stored for the next call. The fields are final, so the value stays valid as long as
            // the shared array and list contents are not changed.
            cachedHash = result;
        }
        return result;
    }
}
