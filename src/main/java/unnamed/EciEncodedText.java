/*
 * Bundles many unrelated behaviours in one object: `kind` chooses the role, and `target` holds the
 * object that role reads or changes, cast to whatever type the role expects. For kind 3, the
 * string constructor turns text into an int sequence that mixes character values with ECI markers
 * (the ECI number plus 256). It picks a charset per character by a cheapest-path search over
 * EncodingEdge costs, and charAt, isEci, getEciValue, length, subSequence and toString then read
 * that array. Other roles post audio sink events to a handler, blend menu and button glass styles
 * by a progress value, turn user maps into proto values, batch SQL updates of document types, and
 * relay editor, slider, settings and player callbacks. Each method needs `target` to hold the type
 * that its role's constructor stored; otherwise its cast throws ClassCastException.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.Editable;
import android.view.MenuItem;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ThemeActivity;

public final class EciEncodedText implements EciInput, AudioSinkListener, RemoteCall, ItemActionDelegate,
        ColorChangeListener, ConnectionFailedListener, OnCompleteListener, VideoPlayerListener, EditorCallbacks,
        SliderDelegate, BlockCallbacks, ActiveState, GlassColorProvider, ImageDelegate, MessageWriter,
        MenuClickListener, BackHandler, LockState {
    // Selects which of the bundled behaviours this instance provides
    public final byte kind;
    /**
     * Role-specific state. It is an int[] of characters and ECI markers for kind 3, a
     * ConcurrentHashMap of pending updates for kind 15, a CodedWriter for kind 29, a RequestData
     * for kind 28, and otherwise whatever object the generic constructor received.
     */
    public Object target;

    /**
     * Builds the kind-3 int sequence. With one encoder the characters are copied as they are. With
     * several, a dynamic-programming pass keeps, for each input position and encoder, the cheapest
     * edge that ends there. It then walks the winning chain back to emit bytes and an ECI marker
     * at every encoder switch.
     */
    public EciEncodedText(String s, Charset charset) {
        this.kind = 3;
        // EncoderSet provides the candidate encoders and an optional priority index that addEdges
        // tries first.
        EncoderSet encoderSet = new EncoderSet(s, charset);
        CharsetEncoder[] encoders = encoderSet.encoders;
        int length = encoders.length;
        int i = 0;
        int minimalEdge = -1;
        if (length == 1) {
            // A single encoder covers the whole input, so the characters are stored directly
            this.target = new int[s.length()];
            for (; i < ((int[]) this.target).length; i++) {
                char charAt = s.charAt(i);
                int[] values = (int[]) this.target;
                if (charAt == -1) {
                    charAt = '\u03e8';
                }
                // Each char is stored as its own int value, with no byte conversion and no marker.
                values[i] = charAt;
            }
        } else {
            // Table of (inputLength + 1) rows by encoderCount columns: row p, column j holds the
            // cheapest edge that has used p characters and ends in encoder j. For "ab" with two
            // encoders, this is a 3 x 2 array.
            Class edgeClass = EncodingEdge.class;
            int inputLength = s.length();
            int encoderCount = encoders.length;
            int[] dimensions = new int[2];
            dimensions[1] = encoderCount;
            dimensions[0] = inputLength + 1;
            EncodingEdge[][] edges = (EncodingEdge[][]) Array.newInstance(edgeClass, dimensions);
            // Seeds row 1 by encoding character 0 with no predecessor, so every chain starts from
            // a null `previous`.
            addEdges(s, encoderSet, edges, 0, null);
            for (int position = 1; position <= inputLength; position++) {
                for (int j = 0; j < encoders.length; j++) {
                    EncodingEdge edge = edges[position][j];
                    // The last row has no further character to consume, so edges there are only
                    // kept as candidate end points and are not extended.
                    if (edge != null && position < inputLength) {
                        addEdges(s, encoderSet, edges, position, edge);
                    }
                }
                // Clears the row that was just used: later steps only need the current and next
                // rows, and finished edges stay reachable through their `previous` links.
                for (int j = 0; j < encoders.length; j++) {
                    edges[position - 1][j] = null;
                }
            }
            // Find the cheapest edge that reaches the end of the input
            int minimalCost = Integer.MAX_VALUE;
            for (int j = 0; j < encoders.length; j++) {
                EncodingEdge edge = edges[inputLength][j];
                if (edge != null) {
                    int cost = edge.cost;
                    if (cost < minimalCost) {
                        minimalEdge = j;
                        minimalCost = cost;
                    }
                }
            }
            // No edge in the last row means some character could not be encoded by any encoder, so
            // the search fails and the text is reported in the failure message.
            if (minimalEdge < 0) {
                Errors.failure(Texts.join("Failed to encode \"", s, "\""));
                throw null;
            }
            // Walk the chosen path backwards, prepending bytes and ECI markers
            ArrayList list = new ArrayList<>();
            EncodingEdge previous;
            // Walks from the final edge back to the first. Every addition goes to index 0, so the
            // list ends up in forward order.
            for (EncodingEdge edge = edges[inputLength][minimalEdge]; edge != null; edge = previous) {
                previous = edge.previous;
                int encoderIndex = edge.encoderIndex;
                char character = edge.character;
                if (character == '\u03e8') {
                    list.add(0, Integer.valueOf(1000));
                } else {
                    CharsetEncoder encoder = encoders[encoderIndex];
                    // Bytes are prepended from last to first, so they read in forward order. A
                    // character encoding to [x, y] gives add(0, y) and then add(0, x), leaving [x,
                    // y].
                    byte[] bytes = String.valueOf(character).getBytes(encoder.charset());
                    for (int j = bytes.length - 1; j >= 0; j--) {
                        list.add(0, Integer.valueOf(bytes[j] & 0xff));
                    }
                }
                // Adds a marker when this edge's encoder differs from its predecessor's. A missing
                // predecessor counts as encoder 0, so a chain that starts in encoder 0 gets no
                // leading marker. The marker is the charset's first ECI value plus 256, so ECI 3
                // becomes 259, which falls in the band isEci recognises. It is added after the
                // edge's bytes, so it lands just before the first character of each run.
                if ((previous == null ? 0 : previous.encoderIndex) != encoderIndex) {
                    list.add(0, Integer.valueOf(CharsetEci.forCharset(encoders[encoderIndex].charset()).values[0] + 256));
                }
            }
            // Unboxes the list into the int[] that `target` holds for this role.
            int size = list.size();
            int[] values = new int[size];
            for (; i < size; i++) {
                values[i] = (Integer) list.get(i);
            }
            this.target = values;
        }
    }

    /**
     * For the character at `position`, records one edge in row position + 1 for each encoder that
     * can encode it, keeping only the cheaper edge per encoder. If the priority encoder exists and
     * can encode the character, only that encoder is tried. Otherwise every encoder from 0 upward
     * is tried.
     */
    public static void addEdges(String s, EncoderSet encoderSet, EncodingEdge[][] edges, int position,
            EncodingEdge from) {
        char charAt = s.charAt(position);
        CharsetEncoder[] encoders = encoderSet.encoders;
        int end = encoders.length;
        int start = encoderSet.priorityIndex;
        if (start >= 0 && (charAt == -1 || encoders[start].canEncode(String.valueOf(charAt)))) {
            // Narrows the loop to the single priority encoder.
            end = start + 1;
        } else {
            // If the priority encoder is absent or cannot encode the character, the search falls
            // back to the full encoder range.
            start = 0;
        }
        for (; start < end; start++) {
            if (charAt == -1 || encoders[start].canEncode(String.valueOf(charAt))) {
                int next = position + 1;
                // The new edge links back to `from`, so its `cost` covers the whole chain up to
                // this character.
                EncodingEdge edge = new EncodingEdge(charAt, encoderSet, start, from);
                EncodingEdge[] layer = edges[next];
                EncodingEdge existing = layer[start];
                // Only a strictly lower cost replaces an existing edge, so when costs tie the edge
                // recorded first wins.
                if (existing == null || existing.cost > edge.cost) {
                    layer[start] = edge;
                }
            }
        }
    }

    private final void noOpError(PlayerInstance player, Exception e1) {}

    private final void noOpErrorAlt(PlayerInstance player, Exception e1) {}

    private final void noOpRenderedFrame() {}

    private final void noOpSeekStarted(PlayerSource source) {}

    private final void noOpSeekFinished(PlayerSource source) {}

    private final void noOpRenderedFirstFrame(PlayerSource source) {}

    private final void noOpSeekStartedAlt(PlayerSource source) {}

    private final void noOpSeekFinishedAlt(PlayerSource source) {}

    private final void noOpRenderedFirstFrameAlt(PlayerSource source) {}

    private final void noOpSurfaceDestroyed(SurfaceTexture texture) {}

    private final void noOpSurfaceUpdated(SurfaceTexture texture) {}

    private final void noOpVideoSizeChanged(int width, int height, float ratio, int rotation) {}

    @Override
    public final boolean onInterceptBack(boolean z) {
        return false;
    }

    /**
     * Converts user data (maps, lists, references and plain values) into its proto representation.
     */
    public final ProtoValue parseValue(Object o, ParseContext context) {
        // Path is null for values inside lists, because list elements are parsed with a null path.
        // Code below uses a null path to recognise array context.
        DocumentFieldPath path = (DocumentFieldPath) context.path;
        ParseAccumulator accumulator = (ParseAccumulator) context.accumulator;
        boolean isMap = o instanceof Map;
        boolean isTrue = true;
        if (isMap) {
            Map map = (Map) o;
            // An empty map adds no child paths, so its own path goes into the field mask. The root
            // (empty path) is left out of the mask.
            if (map.isEmpty()) {
                if (path != null && !path.isEmpty()) {
                    ((HashSet) accumulator.fieldMask).add(path);
                }
                ProtoValueBuilder builder = ProtoValue.newBuilder();
                builder.setMapValue(MapValue.getDefaultInstance());
                return (ProtoValue) builder.build();
            }
            // Each entry is parsed recursively with the key appended to the path. Its context is
            // marked as not an array element, so lists directly under a map are allowed.
            MapValueBuilder result = MapValue.newBuilder();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw context.createError(String.format("Non-String Map key (%s) is not allowed", entry.getKey()));
                }
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                DocumentFieldPath childPath = path == null ? null : (DocumentFieldPath) path.append(key);
                ParseContext childContext = new ParseContext(accumulator, childPath, false, (byte) 15);
                if (key.isEmpty()) {
                    throw childContext.createError("Document fields must not be empty");
                }
                // The "__"-wrapped key rule only applies when the context is a write.
                if (childContext.isWrite() && key.startsWith("__") && key.endsWith("__")) {
                    throw childContext.createError("Document fields cannot begin and end with \"__\"");
                }
                ProtoValue parsed = parseValue(value, childContext);
                // A null result comes from a delete or transform sentinel. The key is then left
                // out of the map; the sentinel has been recorded in the mask or transform list
                // instead.
                if (parsed != null) {
                    result.putFields(key, parsed);
                }
            }
            ProtoValueBuilder builder = ProtoValue.newBuilder();
            builder.setMapValueFrom(result);
            return (ProtoValue) builder.build();
        }
        // Sentinels are only valid in write contexts and outside lists; anywhere else they raise a
        // context error.
        if (o instanceof FieldValueSentinel) {
            FieldValueSentinel sentinel = (FieldValueSentinel) o;
            if (!context.isWrite()) {
                throw context.createError(sentinel.methodName().concat("() can only be used with set() and update()"));
            }
            if (path == null) {
                throw context.createError(sentinel.methodName().concat("() is not currently supported inside arrays"));
            }
            if (sentinel instanceof DeleteSentinel) {
                // The accumulator mode decides how a delete is handled. In mode 2 the path goes
                // into the mask and null is returned, so the caller drops the key. In mode 3 a
                // delete at this depth is rejected, after a check that the path is not the top
                // level. Any other mode rejects it outright.
                int mode = accumulator.mode;
                if (mode == 2) {
                    ((HashSet) accumulator.fieldMask).add(path);
                    return null;
                }
                if (mode == 3) {
                    Checks.check(path.segments.size() <= 0 ? false : isTrue,
                            "FieldValue.delete() at the top level should have already been handled.");
                    throw context.createError("FieldValue.delete() can only appear at the top level of your update data");
                }
                throw context.createError("FieldValue.delete() can only be used with update() and set() with SetOptions.merge()");
            }
            // Every remaining sentinel must be a TransformSentinel. Any other subclass hits the
            // failure branch.
            if (!(sentinel instanceof TransformSentinel)) {
                LogConfig logConfig = Logging.INSTANCE;
                Checks.fail("Unknown FieldValue type: %s", sentinel.getClass().getName());
                throw null;
            }
            ((ArrayList) accumulator.fieldTransforms).add(new FieldTransform(path, TransformOperation.INSTANCE));
            return null;
        }
        // Any leaf or list with a known path counts as a written field and goes into the mask.
        // List elements have no path, so they never add entries.
        if (path != null) {
            ((HashSet) accumulator.fieldMask).add(path);
        }
        if (o instanceof List) {
            // A list that is itself an array element is rejected unless the accumulator is in mode
            // 5.
            if (context.arrayElement && accumulator.mode != 5) {
                throw context.createError("Nested arrays are not supported");
            }
            List list = (List) o;
            ArrayValueBuilder arrayBuilder = ArrayValue.newBuilder();
            for (Object element : list) {
                // Elements get a null path and arrayElement = true, so a sentinel inside fails the
                // path check and a nested list fails the check above.
                ProtoValue parsed = parseValue(element, new ParseContext(accumulator, null, true, (byte) 15));
                if (parsed == null) {
                    // Transforms cannot be array elements, so a null value is written instead
                    MessageBuilder nullBuilder = ProtoValue.newBuilder();
                    nullBuilder.copyOnWrite();
                    ((ProtoValue) nullBuilder.instance).setNullValue();
                    parsed = (ProtoValue) nullBuilder.build();
                }
                arrayBuilder.copyOnWrite();
                ((ArrayValue) arrayBuilder.instance).addValues(parsed);
            }
            ProtoValueBuilder builder = ProtoValue.newBuilder();
            builder.setArrayValue(arrayBuilder);
            return (ProtoValue) builder.build();
        }
        // Null is tested only here: `instanceof` is false for null, so null passes the map,
        // sentinel and list branches and lands on the shared null value.
        if (o == null) {
            return ValueEncoder.NULL_VALUE;
        }
        // Java arrays are rejected here, before the generic encoder sees them.
        if (o.getClass().isArray()) {
            throw context.createError("Arrays are not supported; use a List instead");
        }
        if (o instanceof DocumentRef) {
            DocumentRef reference = (DocumentRef) o;
            DatabaseIdentifier otherDatabase = reference.store.databaseId;
            // For this role, `target` holds this instance's database identifier. A reference is
            // encoded only if its store's identifier equals it. Otherwise the error names both
            // databases as project/name.
            DatabaseIdentifier thisDatabase = (DatabaseIdentifier) this.target;
            if (otherDatabase.equals(thisDatabase)) {
                return ValueEncoder.encodeReference(reference);
            }
            String otherProject = otherDatabase.projectId;
            String otherName = otherDatabase.databaseName;
            String thisProject = thisDatabase.projectId;
            String thisName = thisDatabase.databaseName;
            throw context.createError(StringBuilders.of("Document reference is for database ", otherProject, "/",
                    otherName, " but should be for database ")
                    .append(thisProject).append("/").append(thisName).toString());
        }
        if (o instanceof PipelineExpression) {
            throw context.createError("Pipeline expressions are not supported user objects");
        }
        // Every other value goes to the generic encoder. Its IllegalArgumentException is turned
        // into a context error that names the runtime class.
        try {
            return ValueEncoder.encode(o);
        } catch (IllegalArgumentException e1) {
            LogConfig logConfig = Logging.INSTANCE;
            throw context.createError("Unsupported type: ".concat(o.getClass().getName()));
        }
    }

    @Override
    public final void onModeChanged(int i) {}

    public final void setToggle(boolean z) {
        // Forwards the new state to the host's controller under the host's own key.
        ToggleHost host = (ToggleHost) this.target;
        host.controller.setState(host.key, z);
    }

    @Override
    public final void onPositionAdvancing(long l) {
        // The flag is set even when no handler exists. The listener event itself is only posted
        // when the dispatcher has a handler.
        AudioRenderer renderer = (AudioRenderer) this.target;
        renderer.positionAdvancing = true;
        EventDispatcher dispatcher = renderer.eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new LongEventTask(dispatcher, l, (byte) 2));
        }
    }

    /**
     * Writes a length-delimited field: a tag with wire type 2, then the message's serialized size,
     * then the schema writes the fields back through this object. The size must match the bytes
     * the schema writes, or the framing will be wrong.
     */
    public final void writeMessage(int fieldNumber, Object o, MessageSchema schema) throws IOException {
        CodedWriter writer = (CodedWriter) this.target;
        SerializedMessage message = (SerializedMessage) o;
        writer.writeTag(fieldNumber, 2);
        writer.writeLength(message.getSerializedSize(schema));
        schema.writeTo(message, this);
    }

    // Returns the ECI value at a position holding an ECI marker
    @Override
    public final int getEciValue(int i) {
        int[] values = (int[]) this.target;
        if (i >= 0 && i < values.length) {
            if (isEci(i)) {
                // Undoes the +256 offset the constructor added, so a stored 259 gives ECI 3.
                return values[i] - 256;
            }
            // A character position is reported as an invalid argument. The 0 return is reached
            // only if that report returns.
            Errors.invalidArgument(Texts.withIndex(i, "value at ", " is not an ECI but a character"));
            return 0;
        }
        Bounds.outOfRange(String.valueOf(i));
        return 0;
    }

    @Override
    public final int getStepCount() {
        // Number of slider steps; with min 2 and max 10 it is 8.
        SliderCell cell = (SliderCell) this.target;
        return cell.maxValue - cell.minValue;
    }

    @Override
    public final boolean canScroll() {
        return false;
    }

    @Override
    public final boolean onBlockLongPress(EditableBlockView view) {
        return false;
    }

    @Override
    public final void onIdle() {}

    @Override
    public final float getBlurAlpha() {
        // Uses the menu's blur alpha (0 without a menu provider) and blends it with the buttons
        // value by the blend progress. The buttons provider is null once progress reaches 1, so
        // the menu value alone is returned then.
        GlassColorProvider menu = getMenuColorProvider();
        GlassColorProvider buttons = getButtonsColorProvider();
        float f;
        if (menu != null) {
            f = menu.getBlurAlpha();
        } else {
            f = 0.0F;
        }
        if (buttons != null) {
            return AndroidUtilities.lerp(buttons.getBlurAlpha(), f, ((GlassBlend) target).progress);
        }
        return f;
    }

    @Override
    public final void onSizeChanged(int i, int i1) {}

    @Override
    public final void onPositionDiscontinuity() {
        ((AudioRenderer) target).handleDiscontinuity();
    }

    @Override
    public final int getTextColor() {
        // Same blend as the other colour getters: the menu colour, or 0 without a menu, is mixed
        // with the buttons colour by progress, or returned alone when there is no buttons
        // provider.
        GlassColorProvider menu = getMenuColorProvider();
        GlassColorProvider buttons = getButtonsColorProvider();
        int color;
        if (menu != null) {
            color = menu.getTextColor();
        } else {
            color = 0;
        }
        if (buttons != null) {
            int buttonsColor = buttons.getTextColor();
            return ColorMix.blend(((GlassBlend) target).progress, buttonsColor, color);
        }
        return color;
    }

    @Override
    public final void onAudioTrackReleased(AudioTrackConfig config) {
        // Posts a track event (variant 1) to the dispatcher's handler; it is dropped when there is
        // no handler.
        EventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new TrackEventTask(dispatcher, config, (byte) 1));
        }
    }

    @Override
    public final void onRangeChanged(int i, int i1, boolean z) {
        ((RangeSelector) target).applyRange(i, i1, z);
    }

    @Override
    public final int getIconColor() {
        GlassColorProvider menu = getMenuColorProvider();
        GlassColorProvider buttons = getButtonsColorProvider();
        int color;
        if (menu != null) {
            color = menu.getIconColor();
        } else {
            color = 0;
        }
        if (buttons != null) {
            int buttonsColor = buttons.getIconColor();
            return ColorMix.blend(((GlassBlend) target).progress, buttonsColor, color);
        }
        return color;
    }

    @Override
    public final void onItemClick(RowItem item, boolean z) {
        // Refreshes only the clicked row, and only when the adapter exists.
        RowAdapter adapter = ((SettingsFragment) target).rowAdapter;
        if (adapter != null) {
            adapter.notifyRowChanged(item.position);
        }
    }

    @Override
    public final void onSilenceSkipped() {
        ((AudioRenderer) target).silenceSkipped = true;
    }

    @Override
    public final int getBackgroundColor() {
        // Unlike the other getters, this takes the buttons background straight from the host
        // rather than from the buttons provider. It mixes that in only while progress is below 1.
        GlassBlend blend = (GlassBlend) this.target;
        GlassColorProvider menu = getMenuColorProvider();
        int color;
        if (menu != null) {
            color = menu.getBackgroundColor();
        } else {
            color = 0;
        }
        if (!(blend.progress >= 1.0F)) {
            GlassHost host = blend.host;
            if (host != null) {
                int buttonsGlassBackgroundColor = host.getButtonsGlassBackgroundColor();
                color = ColorMix.blend(blend.progress, buttonsGlassBackgroundColor, color);
            }
        }
        return color;
    }

    @Override
    public final int getShadowColor() {
        // The menu's shadow counts only while the host reports the menu as shown. A non-null menu
        // provider implies a non-null host, because getMenuColorProvider returns null without one.
        GlassBlend blend = (GlassBlend) this.target;
        GlassColorProvider menu = getMenuColorProvider();
        int color;
        if (menu != null && blend.host.isMenuShown()) {
            color = menu.getShadowColor();
        } else {
            color = 0;
        }
        GlassColorProvider buttons = getButtonsColorProvider();
        if (buttons != null) {
            int buttonsColor = buttons.getShadowColor();
            return ColorMix.blend(blend.progress, buttonsColor, color);
        }
        return color;
    }

    @Override
    public final void onReset() {}

    @Override
    public final float getCornerRadius() {
        // A value of -1 marks a missing radius. A missing buttons value takes the menu's. If both
        // are present they are interpolated; otherwise progress below 0.5 picks buttons and 0.5 or
        // above picks menu. With only buttons at 8, progress 0.3 gives 8 and 0.7 gives -1.
        GlassBlend blend = (GlassBlend) this.target;
        GlassColorProvider menu = getMenuColorProvider();
        GlassColorProvider buttons = getButtonsColorProvider();
        float menuValue;
        if (menu != null) {
            menuValue = menu.getCornerRadius();
        } else {
            menuValue = -1.0F;
        }
        float buttonsValue;
        if (buttons != null) {
            buttonsValue = buttons.getCornerRadius();
        } else {
            buttonsValue = menuValue;
        }
        if (buttonsValue >= 0.0F && menuValue >= 0.0F) {
            return AndroidUtilities.lerp(buttonsValue, menuValue, blend.progress);
        }
        if (blend.progress < 0.5F) {
            return buttonsValue;
        }
        return menuValue;
    }

    @Override
    public final void onAudioTrackInitialized(AudioTrackConfig config) {
        // Same posting pattern as the release event, but with variant 0.
        EventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new TrackEventTask(dispatcher, config, (byte) 0));
        }
    }

    @Override
    public final boolean onBackPressed() {
        ((BottomPanel) target).closePanel();
        return true;
    }

    @Override
    public final boolean isLocked() {
        return ((PanelState) target).locked;
    }

    @Override
    public final int getBorderColor() {
        GlassColorProvider menu = getMenuColorProvider();
        GlassColorProvider buttons = getButtonsColorProvider();
        int color;
        if (menu != null) {
            color = menu.getBorderColor();
        } else {
            color = 0;
        }
        if (buttons != null) {
            int buttonsColor = buttons.getBorderColor();
            return ColorMix.blend(((GlassBlend) target).progress, buttonsColor, color);
        }
        return color;
    }

    @Override
    public final void onOffloadBufferFull() {
        // Wakes the listener when offload buffering is full; does nothing if none is set.
        WakeupListener listener = ((AudioRenderer) target).wakeupListener;
        if (listener != null) {
            listener.wakeUp();
        }
    }

    @Override
    public final void onIconLoaded(int i, Drawable drawable) {}

    @Override
    public final void onAudioSessionIdChanged(int i) {
        AudioRenderer renderer = (AudioRenderer) this.target;
        // The session listener is notified only on API 35 and higher. The dispatcher event is
        // posted on every version.
        if (Build.VERSION.SDK_INT >= 35) {
            AudioSessionListener sessionListener = renderer.sessionListener;
            if (sessionListener != null) {
                sessionListener.onSessionIdChanged(i);
            }
        }
        EventDispatcher dispatcher = renderer.eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new IntEventTask(dispatcher, i, (byte) 4));
        }
    }

    // Inserts a new paragraph holding the block's ids right after the block that contains it
    @Override
    public final void onNewParagraph(EditableBlockView view) {
        BlockEditorCell cell = (BlockEditorCell) this.target;
        BlockEditorDelegate delegate = cell.delegate;
        if (delegate != null) {
            ArticleBlock block = cell.block;
            if (block != null) {
                ArticleEditorView editor = ((EditorDelegateImpl) delegate).editor;
                ArrayList blocks = editor.blocks;
                long id = block.id;
                // A block with id 0 is never looked up as a child.
                if (id != 0L) {
                    int index = -1;
                    // The scan has no break, so the last block whose child ids contain the id is
                    // chosen.
                    for (int i = 0; i < blocks.size(); i++) {
                        if (((ArticleBlock) blocks.get(i)).childIds.contains(id)) {
                            index = i;
                        }
                    }
                    if (index >= 0) {
                        // Begin and end wrap the insert and rebuild, so the history batch treats
                        // them as one edit.
                        EditBatch batch = editor.historyBatch;
                        if (batch != null) {
                            batch.begin();
                        }
                        ArticleBlock paragraph = new ArticleBlock(new TL_iv.pageBlockParagraph(), 0, 0);
                        ArrayList sourceIds = block.childIds;
                        ArrayList paragraphIds = paragraph.childIds;
                        // The new paragraph starts with a copy of the source block's child ids,
                        // which Helpers.trim(1, ...) then adjusts.
                        paragraphIds.addAll(sourceIds);
                        if (!paragraphIds.isEmpty()) {
                            Helpers.trim(1, paragraphIds);
                        }
                        blocks.add(index + 1, paragraph);
                        editor.rebuildBlocks();
                        editor.blockAdapter.refresh(false);
                        EditBatch batchAfter = editor.historyBatch;
                        if (batchAfter != null) {
                            batchAfter.end();
                        }
                        // Posting the task defers the follow-up on the new paragraph until after
                        // the rebuild and adapter refresh have run.
                        editor.post(new EditorTask(editor, paragraph, (byte) 26));
                    }
                }
            }
        }
    }

    @Override
    public final void accept(Object o, Object o1) {
        try {
            // Sends one binder transaction to the client's service. The parcel holds the interface
            // token, a callback binder wrapping the completion source, and a 1 flag followed by
            // the request. The remote side completes the task through the callback.
            BaseClient client = (RemoteClientImpl) o;
            TaskCompletionSource source = (TaskCompletionSource) o1;
            TaskResultBinder callback = new TaskResultBinder(source, (byte) 0);
            ServiceProxy proxy = (ServiceProxy) client.getService();
            RequestData request = (RequestData) this.target;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            int version = ParcelCodec.VERSION;
            parcel.writeStrongBinder(callback);
            parcel.writeInt(1);
            request.writeToParcel(parcel, 0);
            Parcel reply = Parcel.obtain();
            try {
                // Transaction code 1. readException rethrows any exception the remote side wrote
                // into the reply.
                proxy.remote.transact(1, parcel, reply, 0);
                reply.readException();
            } finally {
                // Both parcels are recycled in finally, so they return to the pool even when the
                // call throws.
                parcel.recycle();
                reply.recycle();
            }
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows checked exceptions such as RemoteException unchanged, even
            // though accept declares none.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final boolean isActive() {
        return !((SettingsFragment) target).paused;
    }

    @Override
    public final int getHighlightColor() {
        // Same gating as the shadow colour: the menu highlight counts only while the menu is
        // shown, and it is blended with the buttons highlight by progress.
        GlassBlend blend = (GlassBlend) this.target;
        GlassColorProvider menu = getMenuColorProvider();
        int color;
        if (menu != null && blend.host.isMenuShown()) {
            color = menu.getHighlightColor();
        } else {
            color = 0;
        }
        GlassColorProvider buttons = getButtonsColorProvider();
        if (buttons != null) {
            int buttonsColor = buttons.getHighlightColor();
            return ColorMix.blend(blend.progress, buttonsColor, color);
        }
        return color;
    }

    @Override
    public final void onProgress(float f) {}

    /**
     * Adds each category at most once, creating the list on first use. A null entry is reported as
     * an invalid argument and ends the call, so categories already added stay.
     */
    public final void addCategories(ArrayList list) {
        if (!list.isEmpty()) {
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object o = list.get(i);
                i++;
                String category = (String) o;
                if (category == null) {
                    Errors.invalidArgument("category must not be null");
                    return;
                }
                ArrayList categories = (ArrayList) this.target;
                if (categories == null) {
                    categories = new ArrayList<>();
                    this.target = categories;
                }
                if (!categories.contains(category)) {
                    ((ArrayList) this.target).add(category);
                }
            }
        }
    }

    @Override
    public final char charAt(int i) {
        int[] values = (int[]) this.target;
        if (i >= 0 && i < values.length) {
            if (!isEci(i)) {
                if (i >= 0 && i < values.length) {
                    int value = values[i];
                    if (value == 1000) {
                        return '\uffff';
                    }
                    // The cast keeps the low 16 bits of the stored value.
                    return (char) value;
                }
                Bounds.outOfRange(String.valueOf(i));
                return '\0';
            }
            Errors.invalidArgument(Texts.withIndex(i, "value at ", " is not a character but an ECI"));
            return '\0';
        }
        Bounds.outOfRange(String.valueOf(i));
        return '\0';
    }

    @Override
    public final boolean isBusy() {
        return false;
    }

    @Override
    public final void onColorPicked(int i) {
        // Kind 22 stores the contacts status colour; every other kind stores the avatar colour.
        // Both write the static config first and then let the owner apply it under its preference
        // key.
        switch (kind) {
            case 22:
                ThemeConfig.contactsStatusColor = i;
                ((ContactsColorSettings) ((ColorPickerHost) target).owner).applyColor(i, "contactsStatusColor");
                return;
            default:
                ThemeConfig.avatarColor = i;
                ((AvatarColorSettings) ((ColorPickerHost) target).owner).applyColor(i, "prefAvatarColor");
                return;
        }
    }

    // Writes the pending document type changes in batches of at most 900 bound arguments
    public final void runDocumentUpdates(Database db) {
        // Each loop drains one batch from the pending map and runs it, until a pass builds no
        // statement.
        while (true) {
            ConcurrentHashMap pending = (ConcurrentHashMap) this.target;
            boolean empty = pending.isEmpty();
            Statement statement = null;
            if (!empty) {
                ArrayList bindings = new ArrayList<>();
                StringBuilder caseClauses = new StringBuilder();
                StringBuilder criteria = new StringBuilder();
                Iterator iterator = pending.keySet().iterator();
                int count = 0;
                // Each update adds four bindings, so a batch stops at 900: after 224 updates there
                // are 896, the 225th brings it to 900, and the loop ends.
                while (iterator.hasNext() && bindings.size() < 900) {
                    DocumentKey key = (DocumentKey) iterator.next();
                    // remove returns null if the key was already taken, for example by a
                    // concurrent caller. That key is then skipped and not counted.
                    DocumentTypeUpdate update = (DocumentTypeUpdate) pending.remove(key);
                    if (update != null) {
                        count++;
                        bindings.add(key.path);
                        // Parameters are numbered by their 1-based position in the bindings. The
                        // first update uses ?1 for path, ?2 for seconds, ?3 for nanos and ?4 for
                        // the type.
                        int pathIndex = bindings.size();
                        bindings.add(Integer.valueOf(key.seconds));
                        int secondsIndex = bindings.size();
                        bindings.add(Integer.valueOf(key.nanos));
                        int nanosIndex = bindings.size();
                        bindings.add(Integer.valueOf(update.documentType));
                        int typeIndex = bindings.size();
                        caseClauses.append(" WHEN path=?");
                        caseClauses.append(pathIndex);
                        Helpers.appendIndexed(secondsIndex, nanosIndex, " AND read_time_seconds=?", " AND read_time_nanos=?",
                                caseClauses);
                        caseClauses.append(" THEN ?");
                        caseClauses.append(typeIndex);
                        if (criteria.length() > 0) {
                            criteria.append(" OR");
                        }
                        Helpers.appendIndexed(pathIndex, secondsIndex, " (path=?", " AND read_time_seconds=?", criteria);
                        criteria.append(" AND read_time_nanos=?");
                        criteria.append(nanosIndex);
                        criteria.append(')');
                    }
                }
                if (count != 0) {
                    // The CASE sets each row to the type of its matching key, and the WHERE clause
                    // limits the update to exactly those keys. The ELSE NULL branch is not reached
                    // for rows the WHERE clause selects.
                    String sql = "UPDATE remote_documents SET document_type = CASE" + caseClauses
                            + " ELSE NULL END WHERE" + criteria;
                    statement = new Statement(sql, bindings.toArray(), false, (byte) 19);
                }
            }
            // No statement means the map was empty or every removal returned null, so the method
            // returns.
            if (statement == null) {
                return;
            }
            db.execute((String) statement.sql, (Object[]) statement.args);
        }
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
        EventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new BooleanEventTask(dispatcher, z, (byte) 3));
        }
    }

    @Override
    public final void onUpdate() {
        ((SettingsFragment) target).updateRows();
    }

    public final GlassColorProvider getMenuColorProvider() {
        // Returns null when the blend has no host.
        GlassHost host = ((GlassBlend) target).host;
        if (host != null) {
            return host.getMenuGlassColorProvider();
        }
        return null;
    }

    @Override
    public final CharSequence getContentDescription() {
        // Maps the seek bar progress onto the slider range and rounds it. With min 2, max 10 and
        // progress 0.5, the text is "6".
        SliderCell cell = (SliderCell) this.target;
        byte min = cell.minValue;
        float range = cell.maxValue - min;
        return String.valueOf(Math.round(cell.seekBar.getProgress() * range + min));
    }

    @Override
    public final void onBlockFocused(EditableBlockView view) {
        BlockEditorDelegate delegate = ((BlockEditorCell) target).delegate;
        if (delegate != null) {
            ArticleEditorView editor = ((EditorDelegateImpl) delegate).editor;
            // Focuses the block and then attaches the keyboard to the same view.
            editor.focusBlock(view);
            editor.keyboard.attach(view, true);
        }
    }

    public final ControlSelector toControlSelector() {
        // With no categories collected, the shared empty selector is returned. Otherwise the list
        // goes both into a bundle under "controlCategories" and into the selector directly.
        if ((ArrayList) target == null) {
            return ControlSelector.EMPTY;
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("controlCategories", (ArrayList) target);
        return new ControlSelector(bundle, (ArrayList) target);
    }

    @Override
    public final void onRendererReady() {
        ((AudioRenderer) target).rendererReady = true;
    }

    public final GlassColorProvider getButtonsColorProvider() {
        GlassBlend blend = (GlassBlend) this.target;
        // Buttons styling applies only while progress is below 1; at 1 the getters fall back to
        // the menu alone.
        if (blend.progress < 1.0F) {
            GlassHost host = blend.host;
            if (host != null) {
                return host.getButtonsGlassColorProvider();
            }
        }
        return null;
    }

    @Override
    public final void onRangeSelected(int i, int i1) {}

    /**
     * Converts the map to plain types rooted at the root path, parses it, and accepts the result
     * only if it is a map value. Anything else is reported as an invalid argument.
     */
    public final ParsedData parseMapData(HashMap map, ParseContext context) {
        if (!map.getClass().isArray()) {
            ProtoValue parsed = parseValue(PojoMapper.toPlainTypes(map, ParseAccumulator.ROOT_PATH), context);
            if (parsed.hasMapValue()) {
                return new ParsedData(parsed);
            }
            LogConfig logConfig = Logging.INSTANCE;
            Errors.invalidArgument("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: "
                    .concat(map.getClass().getName()));
            return null;
        }
        Errors.invalidArgument("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was an array");
        return null;
    }

    @Override
    public final int getOffset(int i) {
        return 0;
    }

    public final Iterator split(Separator separator, CharSequence sequence) {
        // The iterator reads this object through the separator over the given sequence.
        return new SplitIterator(this, separator, sequence);
    }

    @Override
    public final void onSeekBarDrag(boolean z, float f) {
        // Converts the drag fraction to a slider value the same way the content description does,
        // then hands the rounded value to the activity.
        SliderCell cell = (SliderCell) this.target;
        ThemeActivity activity = cell.themeActivity;
        byte min = cell.minValue;
        activity.E0(Math.round((cell.maxValue - min) * f + min));
    }

    public final void updateMenuState() {
        PhotoViewer viewer = (PhotoViewer) this.target;
        Drawable[] drawables = PhotoViewer.sharedDrawables;
        // Without G7 there is no menu item to update.
        if (viewer.G7 == null) {
            return;
        }
        PlaybackControl control = viewer.C7;
        boolean checked = false;
        PlayerHolder holder;
        boolean available;
        // Looping can only count when a control, its holder and the holder's source all exist. The
        // item is enabled on the same condition and checked only when looping is also set.
        if (control != null && (holder = control.holder) != null && holder.source != null) {
            available = true;
        } else {
            available = false;
        }
        if (available && control.looping) {
            checked = true;
        }
        viewer.F0.S(126, available);
        viewer.H7.a(checked, true);
        // The subtext resource is chosen by the checked state.
        viewer.G7.setSubtext(Strings.getString(checked ? 2131741225 : 2131741226, null));
    }

    @Override
    public final int length() {
        return ((int[]) target).length;
    }

    @Override
    public final void onSelectionChanged(EditableBlockView view, int i, int i1) {
        BlockEditorCell cell = (BlockEditorCell) this.target;
        // Only non-empty selections are handled, and only while the cell has not locked selection.
        // The work is posted to the view so it runs after the current event.
        if (!cell.selectionLocked && i != i1) {
            BlockEditorDelegate delegate = cell.delegate;
            if (delegate != null) {
                SelectionHelper textSelectionHelper = ((EditorDelegateImpl) delegate).editor.getTextSelectionHelper();
                if (textSelectionHelper != null) {
                    view.post(new SelectionTask(this, view, i1, textSelectionHelper, i, (byte) 4));
                }
            }
        }
    }

    @Override
    public final boolean onBlockDeleteRequest(EditableBlockView view) {
        return false;
    }

    @Override
    public final void onOffloadBufferEmptying() {
        // Marks the listener's player as emptying its offload buffer, if a listener is set.
        WakeupListener listener = ((AudioRenderer) target).wakeupListener;
        if (listener != null) {
            listener.player.bufferEmptying = true;
        }
    }

    @Override
    public final void onComplete(Task task) {
        AlertDialog.Builder builder = (AlertDialog.Builder) ((DialogRef) this.target).builder;
        // A failed task leaves the builder unchanged. On success the result string is stored in
        // the builder before the Cancel button is added.
        if (!task.isSuccessful()) {
            return;
        }
        String result = (String) task.getResult();
        builder.dialog.message = result;
        DialogHelper.addButton("Cancel", 2131752282, builder, null);
    }

    @Override
    public final void onConnectionFailed(ConnectionStatus status) {
        ((ConnectionHandler) target).onConnectionFailed(status);
    }

    @Override
    public final void onError(PlayerInstance player, Exception e1) {
        byte currentKind = this.kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return ((MenuAdapter) target).menu.callback.onMenuItemSelected(0, item);
    }

    @Override
    public final void onRenderedFirstFrame() {
        // Kind 9 ignores the first frame; every other kind posts a FrameTask to the UI thread.
        switch (kind) {
            case 9:
                break;
            default:
                AndroidUtilities.runOnUIThread(new FrameTask(this, (byte) 4));
                break;
        }
    }

    @Override
    public final void onSeekFinished(PlayerSource source) {
        byte currentKind = this.kind;
    }

    @Override
    public final void onSeekStarted(PlayerSource source) {
        byte currentKind = this.kind;
    }

    @Override
    public final void onStateChanged(boolean z, int i) {
        switch (kind) {
            case 9:
                {
                    // Schedules the progress task on the UI thread while the player is playing and
                    // cancels it otherwise. Nothing happens when there is no player.
                    VideoPreview preview = (VideoPreview) this.target;
                    PlayerInstance player = preview.player;
                    if (player != null) {
                        boolean playing = player.isPlaying();
                        ProgressTask progressTask = preview.progressTask;
                        if (playing) {
                            AndroidUtilities.runOnUIThread(progressTask);
                        } else {
                            AndroidUtilities.cancelRunOnUIThread(progressTask);
                        }
                    }
                    return;
                }
            default:
                {
                    VideoMessageSheet sheet = (VideoMessageSheet) this.target;
                    // State 4 dismisses the sheet. Any other state cancels and re-posts the update
                    // task 16 ms later, so at most one update is pending.
                    if (i == 4) {
                        sheet.dismiss();
                    } else {
                        AndroidUtilities.cancelRunOnUIThread(sheet.updateTask);
                        AndroidUtilities.runOnUIThread(sheet.updateTask, 16L);
                    }
                    return;
                }
        }
    }

    @Override
    public final boolean onSurfaceDestroyed(SurfaceTexture texture) {
        byte currentKind = this.kind;
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture texture) {
        byte currentKind = this.kind;
    }

    @Override
    public final void onVideoSizeChanged(int i, int i1, int i2, float f) {
        switch (kind) {
            case 9:
                {
                    AspectTextureView textureView = ((VideoPreview) target).textureView;
                    if (textureView != null) {
                        // Width divided by height; 1920 x 1080 gives about 1.778. A change under
                        // 0.0001 is ignored to avoid a needless layout pass.
                        float ratio = (float) i / i1;
                        if (Math.abs(textureView.aspectRatio - ratio) >= 0.0001F) {
                            textureView.aspectRatio = ratio;
                            textureView.requestLayout();
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onAnimationReady(ImageReceiver receiver) {
        // Stops the container's loading effect once the animation is ready, if one exists.
        LoadingEffect effect = ((StickerCell) target).container.loadingEffect;
        if (effect != null) {
            effect.stop();
        }
    }

    @Override
    public final void onRelease() {}

    // Returns true if the value at the position is an ECI marker rather than a character
    @Override
    public final boolean isEci(int i) {
        if (i >= 0) {
            int[] values = (int[]) this.target;
            if (i < values.length) {
                int value = values[i];
                // Markers occupy 256 to 999. Values up to 255 and the 1000 special char are
                // treated as characters.
                return value > 255 && value <= 999;
            }
        }
        Bounds.outOfRange(String.valueOf(i));
        return false;
    }

    @Override
    public final void onStarted() {}

    @Override
    public final CharSequence subSequence(int i, int i1) {
        // Requires 0 <= i <= i1 <= length. Any ECI inside the range is reported as an invalid
        // argument, because markers have no character form. The result is a StringBuilder.
        if (i >= 0 && i <= i1 && i1 <= ((int[]) target).length) {
            StringBuilder builder = new StringBuilder();
            for (; i < i1; i++) {
                if (isEci(i)) {
                    Errors.invalidArgument(Texts.withIndex(i, "value at ", " is not a character but an ECI"));
                    return null;
                }
                builder.append(charAt(i));
            }
            return builder;
        }
        Bounds.outOfRange(String.valueOf(i));
        return null;
    }

    @Override
    public final boolean onItemLongClick(RowView view) {
        org.telegram.ui.ActionBar.BaseFragment fragment = (SettingsFragment) this.target;
        if (fragment.getParentActivity() != null && view != null) {
            int id = view.getId();
            // Only views with id 0 or 1 open a popup. With no current preset index, the option
            // offers this view's title; otherwise it offers a reset naming the current title.
            // Returning true consumes the long click.
            if (id == 0 || id == 1) {
                int current = PrivacyPreset.currentIndex();
                String[] titles = {Strings.getString(2131746794, null), Strings.getString(2131754269, null)};
                OptionPopup popup = OptionPopup.create(fragment, view);
                if (current < 0) {
                    popup.addOption(2131232300, Strings.formatString(2131745513, null, null, titles[id]),
                            new SelectOptionTask(fragment, popup, id, (byte) 21), false);
                } else {
                    popup.addOption(2131233146, Strings.formatString(2131745510, null, null, titles[current]),
                            new ResetOptionTask(fragment, popup, (byte) 2), false);
                }
                popup.show();
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        // Kind 3 lists the values separated by commas: markers as ECI(n), ASCII characters quoted,
        // and other characters as their numeric code, for example ECI(3), 'A', 233.
        switch (kind) {
            case 3:
                {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < ((int[]) target).length; i++) {
                        if (i > 0) {
                            builder.append(", ");
                        }
                        if (isEci(i)) {
                            builder.append("ECI(");
                            builder.append(getEciValue(i));
                            builder.append(')');
                        } else if (charAt(i) < '\u0080') {
                            builder.append('\'');
                            builder.append(charAt(i));
                            builder.append('\'');
                        } else {
                            builder.append((int) charAt(i));
                        }
                    }
                    return builder.toString();
                }
            default:
                return super.toString();
        }
    }

    @Override
    public final void onImageSet(ImageReceiver receiver, boolean z, boolean z1, boolean z2) {}

    @Override
    public final boolean hasOverlay() {
        return false;
    }

    @Override
    public final float getBlurRadius() {
        GlassBlend blend = (GlassBlend) this.target;
        GlassColorProvider menu = getMenuColorProvider();
        GlassColorProvider buttons = getButtonsColorProvider();
        float menuValue;
        if (menu != null) {
            menuValue = menu.getBlurRadius();
        } else {
            menuValue = -1.0F;
        }
        float buttonsValue;
        if (buttons != null) {
            buttonsValue = buttons.getBlurRadius();
        } else {
            buttonsValue = menuValue;
        }
        if (buttonsValue >= 0.0F && menuValue >= 0.0F) {
            return AndroidUtilities.lerp(buttonsValue, menuValue, blend.progress);
        }
        if (blend.progress < 0.5F) {
            return buttonsValue;
        }
        return menuValue;
    }

    @Override
    public final void onAudioSinkError(Exception e1) {
        // The error is always logged. It reaches the dispatcher's listeners only when a handler
        // exists.
        Logs.error("MediaCodecAudioRenderer", "Audio sink error", e1);
        EventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new ErrorEventTask(dispatcher, e1, (byte) 1));
        }
    }

    @Override
    public final void onUnderrun(long l, int i, long l1) {
        // Posts the underrun details (the int and both longs) to the dispatcher's handler when one
        // exists.
        EventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new UnderrunEventTask(dispatcher, i, l, l1, (byte) 0));
        }
    }

    @Override
    public final void onTextInput(CharSequence sequence) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        ((BlockEditorCell) target).onTextEdited();
    }

    @Override
    public final void onRenderedFirstFrame(PlayerSource source) {
        byte currentKind = this.kind;
    }

    /**
     * Kind 11 keeps the holder's service handle rather than the holder itself.
     */
    public EciEncodedText(ServiceHolder holder) {
        kind = 11;
        target = (ServiceHandle) holder.handle;
    }

    public EciEncodedText(Object o, byte kindValue) {
        kind = kindValue;
        target = o;
    }

    /**
     * Kind 29 stores the writer and registers this object as its owner, so the two refer to each
     * other.
     */
    public EciEncodedText(CodedWriter writer) {
        kind = 29;
        this.target = writer;
        writer.owner = this;
    }

    /**
     * Kind 28 keeps only the request for accept; the client argument is not stored.
     */
    public EciEncodedText(RemoteClient client, RequestData request) {
        kind = 28;
        this.target = request;
    }

    /**
     * Kind 15 starts with an empty concurrent map, which runDocumentUpdates drains. Other kinds
     * leave `target` null.
     */
    public EciEncodedText(byte kindValue) {
        kind = kindValue;
        switch (kindValue) {
            case 15:
                target = new ConcurrentHashMap<>();
                return;
            default:
                return;
        }
    }

    /**
     * The unchecked cast lets any Throwable be thrown without being declared; the caller writes
     * `throw sneakyThrow(...)` only to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
