/*
 * Mutable holder of media format attributes such as codecs, dimensions, audio parameters, colour
 * information and DRM data. The no-argument constructor fills numeric fields with sentinel
 * defaults. The int constructor leaves every field at Java's zero defaults instead.
 */
package unnamed;

import java.util.List;

public final class PlaybackState4 {

    public int roleFlags;
    public boolean isDefault;
    public byte[] extraData;
    public DrmConfig drmConfig;
    public int bitrate;
    public int maxBitrate;
    public String id;
    public String label;
    public String language;
    public int selectionFlags;
    public int averageBitrate;
    public String codecs;
    public DrmInitInfo drmInitData;
    public String containerMimeType;
    public long durationUs;
    public String sampleMimeType;
    public int maxSubLayers;
    public String description;
    public String mediaLabel;
    public List metadata;
    public MediaMetadata2 mediaMetadata;
    public boolean ready;
    public ImmutableList3 initData;
    public float frameRate;
    public int width;
    public int height;
    public int channelCount;
    public int sampleRate;
    public long subsampleOffsetUs;
    public int rotationDegrees;
    public int stereoMode;
    public int colorSpace;
    public int colorRange;
    public int colorTransfer;
    public float aspectRatio;
    public float pixelRatio;
    public int maxInputSize;
    public int encoderDelay;
    public int encoderPadding;
    public int accessibilityChannel;
    public int cryptoType;
    public int maxSubLayer;
    public int pcmEncoding;
    public int tag;
    public int spatialLayers;
    public int decodeFrames;
    public int encoderTag;
    public int flags;
    public boolean selected;

    /**
     * Unknown numeric values start at -1 and subsampleOffsetUs at Long.MAX_VALUE, while pixelRatio
     * and tag start at 1.
     */
    public PlaybackState4() {
        java.util.ListIterator emptyState = ImmutableList3.EMPTY_ITERATOR;
        // initData starts as the shared empty list rather than null.
        this.initData = EmptyAwareList.EMPTY;
        this.frameRate = -1.0F;
        this.width = -1;
        this.height = -1;
        this.channelCount = -1;
        this.sampleRate = -1;
        this.subsampleOffsetUs = Long.MAX_VALUE;
        this.rotationDegrees = -1;
        this.stereoMode = -1;
        this.colorSpace = -1;
        this.colorRange = -1;
        this.colorTransfer = -1;
        this.aspectRatio = -1.0F;
        this.pixelRatio = 1.0F;
        this.maxInputSize = -1;
        this.encoderDelay = -1;
        this.encoderPadding = -1;
        this.accessibilityChannel = -1;
        this.cryptoType = -1;
        this.maxSubLayer = -1;
        this.pcmEncoding = -1;
        this.tag = 1;
        this.spatialLayers = -1;
        this.decodeFrames = -1;
        this.encoderTag = 0;
        this.flags = 0;
        this.selected = false;
    }

    /**
     * Every field keeps its Java default of zero, false or null, so initData is null and
     * aspectRatio is 0 rather than the -1 sentinel.
     */
    public PlaybackState4(final int dummy) {
    }

    /**
     * The condition given to checkArgument holds only for -1 or a positive ratio: 1.5 passes,
     * while 0, negatives and NaN fail.
     */
    public final void setAspectRatio(float aspectRatio) {
        Preconditions3.checkArgument(aspectRatio == -1.0F || aspectRatio > 0.0F);
        this.aspectRatio = aspectRatio;
    }
}
