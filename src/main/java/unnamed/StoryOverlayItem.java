/*
 * Holds one overlay item and converts it to and from a serialized stream. The reading constructor
 * and serialize must stay in lockstep: both handle a common header of kinds, geometry, label,
 * emoji entities, anchor and padding, preset name, zoom and shadow values and an optional
 * document, then a tail whose layout depends on kind. copy makes a shallow duplicate that shares
 * most referenced objects. Kind 10 data is read as kind 11 and written back as 11.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.telegram.tgnet.AbstractSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.Components.RLottieNative;

public final class StoryOverlayItem {
    /**
     * Chooses the tail after the header: 2 text and shape state, 3 venue media, 4 media area only,
     * 5 four timestamps, 7 media area with payload, 8 location, 10 and 11 chat and user ids.
     */
    public byte kind;
    public byte subKind;
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float radius;
    public String label = "";
    /**
     * Custom emoji entities, stored in the stream behind a count.
     */
    public ArrayList entries = new ArrayList();
    public int anchorX;
    public int anchorY;
    /**
     * Kept next to preset so a name that matches no preset still survives a read and write round
     * trip.
     */
    public String presetName;
    public OverlayPreset preset;
    public int paddingRight;
    public int paddingLeft;
    public int paddingTop;
    public float rotationDegrees;
    public String text = "";
    public float width;
    public float height;
    public float shadowX;
    public float shadowY;
    public float shadowBlur;
    public float shadowAlpha;
    public TLRPC.Document document;
    public float zoom = 1.0f;
    public Object tag;
    public RLottieNative lottieAnimation;
    public float scaleX;
    public float scaleY;
    public Bitmap bitmap;
    public Matrix matrix;
    public View view;
    public Canvas canvas;
    public Renderer renderer;
    public Canvas snapshotCanvas;
    public TL_stories.MediaArea mediaArea;
    public TLRPC.MessageMedia messageMedia;
    public float duration;
    public int layerIndex;
    public int zOrder;
    public long createdAt;
    public long lastUsedAt;
    public long updatedAt;
    public long expiresAt;
    public long chatId;
    public long userId;
    public boolean visible;
    public int[] gridSizes;
    public OverlayPayload payload;
    public ShapeState sticker;
    public GeoPoint location;
    public boolean dirty;

    public StoryOverlayItem() {
    }

    /**
     * exception is passed through to the stream reads; includeDocument must equal the flag used
     * when the data was serialized, or every later field is read out of step.
     */
    public StoryOverlayItem(AbstractSerializedData data, boolean includeDocument, boolean exception) {
        this.kind = data.readByte(exception);
        this.subKind = data.readByte(exception);
        this.startX = data.readFloat(exception);
        this.startY = data.readFloat(exception);
        this.endX = data.readFloat(exception);
        this.endY = data.readFloat(exception);
        this.radius = data.readFloat(exception);
        this.label = data.readString(exception);
        int count = data.readInt32(exception);

        for (int i = 0; i < count; ++i) {
            CustomEmojiEntity entity = new CustomEmojiEntity();
            // Each entity starts with its constructor id, which is read and dropped because the
            // entity type here is fixed.
            data.readInt32(exception);
            entity.readParams(data, exception);
            this.entries.add(entity);
        }

        this.anchorX = data.readInt32(exception);
        this.anchorY = data.readInt32(exception);
        this.paddingLeft = data.readInt32(exception);
        this.paddingTop = data.readInt32(exception);
        this.paddingRight = data.readInt32(exception);
        String name = data.readString(exception);
        this.presetName = name;
        OverlayPreset matched = null;
        // An empty name leaves preset null; otherwise the first preset whose name matches exactly
        // is used, and no match also leaves preset null while presetName keeps the text.
        if (this.presetName != null && !TextUtils.isEmpty(name)) {
            List presets = OverlayPreset.getPresets();

            for (int i = 0; i < presets.size(); ++i) {
                OverlayPreset candidate = (OverlayPreset)presets.get(i);
                if (candidate != null && TextUtils.equals(name, candidate.name)) {
                    matched = candidate;
                    break;
                }
            }
        }

        this.preset = matched;
        this.zoom = data.readFloat(exception);
        this.shadowX = data.readFloat(exception);
        this.shadowY = data.readFloat(exception);
        this.shadowBlur = data.readFloat(exception);
        this.shadowAlpha = data.readFloat(exception);
        TLRPC.Document readDocument;
        if (includeDocument) {
            int constructor = data.readInt32(exception);
            // serialize writes this constant when document is null, so it reads back as no
            // document; any other value is a constructor id to deserialize.
            if (constructor == 1450380236) {
                readDocument = null;
            } else {
                readDocument = TLRPC.Document.TLdeserialize(data, constructor, exception);
            }

            this.document = readDocument;
        }

        // Kind 3 tail: duration, media area, message media, then an optional emoji trailer.
        int currentKind = this.kind;
        if (currentKind == 3) {
            this.duration = data.readFloat(exception);
            int areaConstructor = data.readInt32(exception);
            this.mediaArea = TL_stories.MediaArea.TLdeserialize(data, areaConstructor, exception);
            int mediaConstructor = data.readInt32(exception);
            this.messageMedia = TLRPC.MessageMedia.TLdeserialize(data, mediaConstructor, exception);
            // The trailer is read only if bytes remain; the next int is consumed either way, and
            // the emoji string follows only when it equals the marker serialize writes.
            if (data.remaining() > 0) {
                int marker = data.readInt32(exception);
                if (-559038737 == marker) {
                    String emoji = data.readString(exception);
                    TLRPC.MessageMedia media = this.messageMedia;
                    // Only venue media keep the emoji; for other media the string is still read so
                    // the stream stays aligned.
                    if (media instanceof TLRPC.TL_messageMediaVenue) {
                        ((TLRPC.TL_messageMediaVenue)media).emoji = emoji;
                    }
                }
            }
        } else if (currentKind == 7) {
            this.duration = data.readFloat(exception);
            int areaConstructor = data.readInt32(exception);
            this.mediaArea = TL_stories.MediaArea.TLdeserialize(data, areaConstructor, exception);
            int constructor = data.readInt32(exception);
            OverlayPayload payloadInstance;
            // Only the expected payload constructor gets a fresh instance to fill; any other value
            // passes null to TLObject.TLdeserialize.
            if (-625858389 != constructor) {
                payloadInstance = null;
            } else {
                payloadInstance = new OverlayPayload();
            }

            this.payload = TLObject.TLdeserialize(OverlayPayload.class, payloadInstance, data, constructor, exception);
        } else if (currentKind == 4) {
            int areaConstructor = data.readInt32(exception);
            this.mediaArea = TL_stories.MediaArea.TLdeserialize(data, areaConstructor, exception);
        } else if (currentKind == 5) {
            // Timestamps are read in created, updated, expires, last-used order, the same order
            // serialize writes them.
            this.createdAt = data.readInt64(exception);
            this.updatedAt = data.readInt64(exception);
            this.expiresAt = data.readInt64(exception);
            this.lastUsedAt = data.readInt64(exception);
        } else if (currentKind != 11 && currentKind != 10) {
            if (currentKind == 2) {
                this.text = data.readString(exception);
                int constructor = data.readInt32(exception);
                // The shape state is read only after this id; serialize writes a different
                // constant when sticker is null, and it is consumed here and ignored.
                if (1151577037 == constructor) {
                    this.sticker = new ShapeState();
                    this.sticker.readParams(data, exception);
                }
            } else if (currentKind == 8) {
                int constructor = data.readInt32(exception);
                // Only this id is followed by latitude, longitude, label and value; any other id,
                // including the one serialize writes for a null location, leaves location null.
                if (constructor == 132805945) {
                    GeoPoint point = new GeoPoint();
                    point.latitude = data.readDouble(false);
                    point.longitude = data.readDouble(false);
                    point.label = data.readString(false);
                    point.value = data.readFloat(false);
                    this.location = point;
                }
            }
        } else {
            this.chatId = data.readInt64(exception);
            this.userId = data.readInt64(exception);
            // Only kind 11 carries the grid size array; kind 10 data stops after the two ids.
            if (this.kind == 11) {
                int size = data.readInt32(exception);
                // 1024 << 2 is 4096, so a count from 1 to 4096 is read into a new array; zero,
                // negative or larger counts read no values and leave gridSizes null.
                if (size > 0 && size <= 1024 << 2) {
                    this.gridSizes = new int[size];

                    for (int i = 0; i < size; ++i) {
                        this.gridSizes[i] = data.readInt32(exception);
                    }
                }
            }

            // kind 10 is stored as kind 11 from now on
            this.kind = 11;
        }

    }

    /**
     * The entity list is a new list holding the same entities, while document, bitmap, view,
     * media, payload and array references are shared with the source.
     */
    public final StoryOverlayItem copy() {
        StoryOverlayItem item = new StoryOverlayItem();
        item.kind = this.kind;
        item.subKind = this.subKind;
        item.startX = this.startX;
        item.startY = this.startY;
        item.endX = this.endX;
        item.endY = this.endY;
        item.radius = this.radius;
        item.height = this.height;
        item.label = this.label;
        if (this.entries != null) {
            item.entries = new ArrayList();
            item.entries.addAll(this.entries);
        }

        item.anchorX = this.anchorX;
        item.anchorY = this.anchorY;
        item.preset = this.preset;
        item.presetName = this.presetName;
        item.paddingRight = this.paddingRight;
        item.paddingLeft = this.paddingLeft;
        item.paddingTop = this.paddingTop;
        item.rotationDegrees = this.rotationDegrees;
        item.zoom = this.zoom;
        item.shadowX = this.shadowX;
        item.shadowY = this.shadowY;
        item.shadowBlur = this.shadowBlur;
        item.shadowAlpha = this.shadowAlpha;
        item.document = this.document;
        item.tag = this.tag;
        item.lottieAnimation = this.lottieAnimation;
        item.scaleX = this.scaleX;
        item.scaleY = this.scaleY;
        item.bitmap = this.bitmap;
        item.view = this.view;
        item.canvas = this.canvas;
        item.renderer = this.renderer;
        item.snapshotCanvas = this.snapshotCanvas;
        item.mediaArea = this.mediaArea;
        item.messageMedia = this.messageMedia;
        item.duration = this.duration;
        item.layerIndex = this.layerIndex;
        item.zOrder = this.zOrder;
        item.createdAt = this.createdAt;
        item.lastUsedAt = this.lastUsedAt;
        item.updatedAt = this.updatedAt;
        item.expiresAt = this.expiresAt;
        item.chatId = this.chatId;
        item.userId = this.userId;
        item.gridSizes = this.gridSizes;
        item.payload = this.payload;
        item.location = this.location;
        return item;
    }

    /**
     * Field order must match the reading constructor exactly; padding goes left, top, right here
     * and there, although the fields are declared right, left, top.
     */
    public final void serialize(AbstractSerializedData data, boolean includeDocument) {
        data.writeByte(this.kind);
        data.writeByte(this.subKind);
        data.writeFloat(this.startX);
        data.writeFloat(this.startY);
        data.writeFloat(this.endX);
        data.writeFloat(this.endY);
        data.writeFloat(this.radius);
        data.writeString(this.label);
        data.writeInt32(this.entries.size());

        for (int i = 0; i < this.entries.size(); ++i) {
            ((CustomEmojiEntity)this.entries.get(i)).serializeToStream(data);
        }

        data.writeInt32(this.anchorX);
        data.writeInt32(this.anchorY);
        data.writeInt32(this.paddingLeft);
        data.writeInt32(this.paddingTop);
        data.writeInt32(this.paddingRight);
        // A matched preset's own name wins; otherwise presetName, or an empty string when it is
        // null, which the reader maps to no preset.
        OverlayPreset currentPreset = this.preset;
        String name;
        if (currentPreset == null) {
            name = this.presetName;
            if (name == null) {
                name = "";
            }
        } else {
            name = currentPreset.name;
        }

        data.writeString(name);
        data.writeFloat(this.zoom);
        data.writeFloat(this.shadowX);
        data.writeFloat(this.shadowY);
        data.writeFloat(this.shadowBlur);
        data.writeFloat(this.shadowAlpha);
        if (includeDocument) {
            TLObject documentObject = this.document;
            if (documentObject == null) {
                data.writeInt32(1450380236);
            } else {
                documentObject.serializeToStream(data);
            }
        }

        byte currentKind = this.kind;
        if (currentKind == 3) {
            data.writeFloat(this.duration);
            this.mediaArea.serializeToStream(data);
            // Null provider and venue strings are replaced with empty ones before writing; this
            // changes the shared messageMedia object itself.
            TLRPC.MessageMedia media = this.messageMedia;
            if (media.provider == null) {
                media.provider = "";
            }

            if (media.venue_id == null) {
                media.venue_id = "";
            }

            if (media.venue_type == null) {
                media.venue_type = "";
            }

            media.serializeToStream(data);
            media = this.messageMedia;
            // A venue emoji goes after the media behind its marker and ends the method; otherwise
            // the constant the reader ignores is written in its place.
            if (media instanceof TLRPC.TL_messageMediaVenue && ((TLRPC.TL_messageMediaVenue)media).emoji != null) {
                data.writeInt32(-559038737);
                data.writeString(((TLRPC.TL_messageMediaVenue)this.messageMedia).emoji);
                return;
            }

            data.writeInt32(1450380236);
        } else if (currentKind == 7) {
            data.writeFloat(this.duration);
            this.mediaArea.serializeToStream(data);
            this.payload.serializeToStream(data);
        } else if (currentKind == 4) {
            this.mediaArea.serializeToStream(data);
        } else if (currentKind == 5) {
            data.writeInt64(this.createdAt);
            data.writeInt64(this.updatedAt);
            data.writeInt64(this.expiresAt);
            data.writeInt64(this.lastUsedAt);
        } else if (currentKind == 11) {
            data.writeInt64(this.chatId);
            data.writeInt64(this.userId);
            int[] sizes = this.gridSizes;
            int length;
            // Arrays longer than the reader's 4096 limit are written with a zero count, so the
            // count and the values written agree.
            if (sizes == null || sizes.length > 1024 << 2) {
                length = 0;
            } else {
                length = sizes.length;
            }

            data.writeInt32(length);

            for (int i = 0; i < length; ++i) {
                data.writeInt32(this.gridSizes[i]);
            }
        } else if (currentKind == 2) {
            data.writeString(this.text);
            ShapeState state = this.sticker;
            if (state != null) {
                state.serializeToStream(data);
            } else {
                data.writeInt32(1450380236);
            }
        } else if (currentKind == 8) {
            // A null location is written as a constant other than the location id, so the reader
            // sets no location.
            if (this.location == null) {
                data.writeInt32(-559038737);
            } else {
                data.writeInt32(132805945);
                this.location.serializeToStream(data);
            }
        }

    }
}
