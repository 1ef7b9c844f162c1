/*
 * One class serves many unrelated roles, chosen by the type byte. Each constructor fills the
 * shared fields target, buffer, state and count with objects for its role. Each method casts those
 * fields back, so it only works on an instance built by the matching constructor; any other
 * instance fails with a ClassCastException. The roles include a structure decoder that walks a
 * lexer and its path stack, a sender that splits a connection-wide window across per-stream
 * windows, a module file cache with metadata kept in shared preferences, a lazily started looper
 * thread, a singleton IPC client, an animation bit mask and a success listener that posts
 * analytics tasks.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.telegram.messenger.AndroidUtilities;

public final class MultiPurposeHandler implements AnimationCallback, OnSuccessListener {
    // Selects which of the combined roles this instance serves
    public final byte type;
    /**
     * Holds something different per role: the decoding mode for the decoder, the output sink for
     * the window sender, the temporary module directory for the cache, the handler for the looper
     * role, the executor for the IPC client, the draw helper for the animation role and the
     * session id for the analytics listener.
     */
    public Object target;
    public Object buffer;
    public Object state;
    /**
     * Holds a number whose meaning depends on the role: the last element index in the decoder (−1
     * before the first), the cache cycle, the looper's user count, the animation bit mask, the
     * media event type for analytics, or how many entries toString prints for type 2.
     */
    public int count;
    /**
     * Created lazily by getInstance and shared by all later callers.
     */
    public static MultiPurposeHandler instance;

    public MultiPurposeHandler(byte b) {
        this.type = b;
        switch (b) {
            case 6:
                this.buffer = null;
                this.target = null;
                this.count = 0;
                // For type 6 this fresh Object is the monitor that getLooper2 synchronizes on, and
                // count starts at zero users with no thread yet.
                this.state = new Object();
                return;
            default:
                // Every byte except 6 lands here and builds a bold white 13dp text drawable
                // together with two separate one-character spacer strings.
                BaseDrawable backgroundDrawable = new BaseDrawable(true, true, true);
                this.state = backgroundDrawable;
                Paint textPaint1 = new Paint(1);
                backgroundDrawable.setTextSize(AndroidUtilities.dp(13.0f));
                backgroundDrawable.setTextColor(-1);
                backgroundDrawable.setTypeface(AndroidUtilities.getBoldTypeface());
                textPaint1.setColor(ColorUtils2.withAlpha(-16777216, 58));
                SpannableStringBuilder space = new SpannableStringBuilder();
                buffer = space;
                // A single space wrapped in a span that fixes its width at 1dp.
                space.append(" ").setSpan(new FixedWidthSpan(AndroidUtilities.dp(1f)), 0, 1, 0);
                SpannableStringBuilder space2 = new SpannableStringBuilder();
                target = space2;
                space2.append(" ").setSpan(new FixedWidthSpan(AndroidUtilities.dp(1f)), 0, 1, 0);
                return;
        }
    }

    /**
     * Module cache role. Preferences go in state, the "pccache" directory in buffer and the
     * "tmppccache" staging directory in target. The cycle number n selects the subdirectory and
     * the preference slot: n = 3 uses directory "2" and keys ending in "2".
     */
    public MultiPurposeHandler(Context context, int n) {
        this.type = 8;
        SharedPreferences sharedPreferences = context.getSharedPreferences("pcvmspf", 0);
        this.state = sharedPreferences;
        File file = context.getDir("pccache", 0);
        CacheFiles.prepareDirectory(file, false);
        this.buffer = file;
        File file2 = context.getDir("tmppccache", 0);
        CacheFiles.prepareDirectory(file2, true);
        this.target = file2;
        this.count = n;
    }

    /**
     * count stays 0 here, so toString prints "{}" until count is raised from outside.
     */
    public MultiPurposeHandler(int n) {
        this.type = 2;
        this.state = new int[n];
        this.target = new int[n];
        this.buffer = new ElementSlot[n];
    }

    /**
     * The mask starts as 1 (bit 0 set, so its highest bit is 0), and the animator, which runs for
     * 240ms, reports back to this instance through onUpdate.
     */
    public MultiPurposeHandler(DelayedTask2 drawHelper) {
        this.type = 1;
        this.buffer = new float[32];
        this.count = 1;
        this.state = new SwitchableIterable(this, Interpolators2.DEFAULT, 240L);
        this.target = drawHelper;
    }

    /**
     * Records the layout params, the ad context, the parent ViewGroup and the ad view's index in
     * that parent, so the view can be put back in the same slot. Then it detaches and mutes the
     * view. It throws when the parent is null or not a ViewGroup.
     */
    public MultiPurposeHandler(AdWebViewBridge adWebView) throws OverlayException {
        this.type = 9;
        this.target = adWebView.getLayoutParams();
        ViewParent parent = adWebView.getParent();
        buffer = adWebView.getAdContext();
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            state = viewGroup;
            count = viewGroup.indexOfChild(adWebView.getAdView());
            viewGroup.removeView(adWebView.getAdView());
            adWebView.setAdMuted(true);
            return;
        } else {
            throw new OverlayException("Could not get the parent of the WebView for an overlay.");
        }
    }

    public MultiPurposeHandler(ValueSupplier6 capabilityProvider, ServiceSource messageDispatcher) {
        this.type = 10;
        buffer = capabilityProvider;
        target = messageDispatcher;
        state = new MessageBuffer((byte) 16);
        count = 1048576;
    }

    /**
     * Keeps the application context rather than the given one, and holds the current IpcConnection
     * in state; sendMessage replaces that connection when it rejects a request.
     */
    public MultiPurposeHandler(Context context, ScheduledExecutorService executorService) {
        this.type = 0;
        this.state = new IpcConnection(this);
        this.count = 1;
        this.target = executorService;
        this.buffer = context.getApplicationContext();
    }

    /**
     * All four values are read back by onSuccess.
     */
    public MultiPurposeHandler(CastAnalyticsClient castAnalyticsClient, String sessionId, int mediaEvent, SharedPreferences preferences) {
        this.type = 7;
        buffer = castAnalyticsClient;
        target = sessionId;
        count = mediaEvent;
        state = preferences;
    }

    /**
     * Decoder for one structure level. count −1 means no element has been read yet, and target
     * holds the mode that decides which separators decodeIndex expects.
     */
    public MultiPurposeHandler(JsonCodec2 jsonCodec2, DecodeMode configSection, FrameworkSqliteHelper readerJsonLexer, ElementDescriptor serialDescriptor) {
        this.type = 5;
        this.buffer = jsonCodec2;
        this.target = configSection;
        this.state = readerJsonLexer;
        this.count = -1;
    }

    /**
     * The connection-wide window (state) and count both start at 65535; the sink in target is
     * flushed after each write.
     */
    public MultiPurposeHandler(StreamRegistry streamRegistry, OutputSink outputSink) {
        this.type = 3;
        buffer = streamRegistry;
        target = outputSink;
        count = 65535;
        state = new StreamWindow(this, 0, 65535, null);
    }

    /**
     * Synchronized so only one instance is ever built. Only the first call's context is used;
     * later contexts are ignored.
     */
    public static synchronized MultiPurposeHandler getInstance(Context context) {
        if (instance == null) {
            // The pool has one thread from the named factory, wrapped so holders of the executor
            // can't reconfigure it.
            instance = new MultiPurposeHandler(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory3("MessengerIpcClient", (byte) 2))));
        }
        return instance;
    }

    @Override
    public final void onUpdate(SwitchableIterable animator) {
        this.refreshValues();
    }

    /**
     * Starts decoding a nested structure. It resolves the mode for desc, pushes desc onto the path
     * stack, consumes the mode's begin token and peeks at the next token, then returns the decoder
     * to use for the nested elements.
     */
    public final MultiPurposeHandler pushDescriptor(ElementDescriptor desc) {
        JsonCodec2 json = (JsonCodec2) this.buffer;
        DecodeMode newMode = ModeResolver.resolve(json, desc);
        FrameworkSqliteHelper lexer = (FrameworkSqliteHelper) this.state;
        EventDispatcher path = (EventDispatcher) lexer.path;
        // path.count is the top index of the stack. Both arrays double once the new top reaches
        // their length: with length 8 and count 7, the top becomes 8, so copies of length 16 are
        // made before writing at index 8.
        int newSize = path.count + 1;
        path.count = newSize;
        Object[] descriptors_ = (Object[]) path.buffer;
        if (newSize == descriptors_.length) {
            descriptors_ = Arrays.copyOf(descriptors_, newSize << 1);
            path.buffer = descriptors_;
            int[] indices_ = Arrays.copyOf((int[]) path.indices, newSize << 1);
            path.indices = indices_;
        }
        Object[] descriptors = descriptors_;
        descriptors[newSize] = desc;

        // The begin token is consumed first so that the peek below sees the first token inside the
        // structure.
        lexer.consumeToken(newMode.begin);
        String input = (String) lexer.source;
        int position = lexer.position;
        byte tokenLength;
        // Skip whitespace to peek at the class of the next token
        while (true) {
            position = lexer.positionOrEof(position);
            // 10 is the class kept when the input ends (positionOrEof returned −1).
            tokenLength = 10;
            if (position == -1) {
                lexer.position = position;
                break;
            }
            char c = input.charAt(position);
            if (c != '\t' && c != '\n' && c != '\r' && c != ' ') {
                lexer.position = position;
                tokenLength = KeysetParser.charToByte(c);
                break;
            }
            position++;
        }

        // A token of class 4 directly after the opening token is reported as a leading comma.
        if (tokenLength == 4) {
            FrameworkSqliteHelper.fail(lexer, "Unexpected leading comma", 0, 6);
            throw null;
        }
        int value = newMode.ordinal();
        // Modes with ordinal 1, 2 or 3 always get a fresh decoder, so each such nested structure
        // counts its elements from −1. Other modes reuse this instance when the mode is unchanged.
        if (value == 1 || value == 2 || value == 3) {
            return new MultiPurposeHandler(json, newMode, lexer, desc);
        } else {
            if (this.target != newMode) {
                return new MultiPurposeHandler(json, newMode, lexer, desc);
            }
        }
        return this;
    }

    @Override
    public final void onRefresh() {
        this.refreshValues();
    }

    /**
     * Returns the index of the next element, or −1 when no further value can be consumed. Mode 0
     * maps keys to descriptor indices, MAP counts keys and values alternately, and every other
     * mode counts list items. Separator errors are raised here.
     */
    public final int decodeIndex(ElementDescriptor desc) {
        JsonCodec2 json = (JsonCodec2) this.buffer;
        FrameworkSqliteHelper lexer = (FrameworkSqliteHelper) this.state;
        int index = -1;
        boolean hasComma = false;
        DecodeMode mode = (DecodeMode) this.target;
        switch (mode.ordinal()) {
            case 0: {
                hasComma = lexer.tryConsumeComma();
                if (lexer.canConsumeValue()) {
                    String key = lexer.consumeKeyString();
                    lexer.consumeToken(':');
                    JsonNames.prepare(json, desc);
                    index = desc.getElementIndex(key);
                    // getElementIndex gives −3 for a name it doesn't know, so the alternative
                    // names are tried before failing.
                    if (index == -3) {
                        // Look the key up among the alternative names cached per descriptor
                        SchemaCache cache = json.schemaCache;
                        JsonNamesFactory factory = new JsonNamesFactory(desc, json, (byte) 2);
                        ConcurrentHashMap entries = (ConcurrentHashMap) cache.entries;
                        Map descriptorEntries = (Map) entries.get(desc);
                        CacheKey namesKey = JsonNames.NAMES_KEY;
                        Object names;
                        if (descriptorEntries != null) {
                            names = descriptorEntries.get(namesKey);
                        } else {
                            names = null;
                        }
                        // The alternative-name map is built by the factory at most once per
                        // descriptor whenever it is found in the cache, and is stored under
                        // NAMES_KEY in that descriptor's own map.
                        if (names == null) {
                            names = factory.invoke();
                            Object created = entries.get(desc);
                            if (created == null) {
                                created = new ConcurrentHashMap<>(2);
                                entries.put(desc, created);
                            }
                            ((Map) created).put(namesKey, names);
                        }
                        Integer alternative = (Integer) ((Map) names).get(key);
                        if (alternative != null) {
                            index = alternative;
                        } else {
                            index = -3;
                        }
                    }
                    if (index == -3) {
                        int currentPosition = lexer.position;
                        // The error position is the last occurrence of the key in the text before
                        // the cursor, so the message points at the key rather than past it.
                        String previousString = ((String) lexer.source).subSequence(0, currentPosition).toString();
                        int lastQuote = previousString.lastIndexOf(key, (previousString.length() - 1));
                        lexer.failAt(lastQuote, "Encountered an unknown key '" + key + "'", "Use 'ignoreUnknownKeys = true' in 'Json {}' builder to ignore unknown keys.");
                        throw null;
                    }
                } else if (hasComma) {
                    JsonErrors.throwTrailingComma(lexer, "object");
                    throw null;
                }
                break;
            }
            case 2: {
                // Odd counts mean a key is expected next, even counts a value after ':'
                boolean expectKey = this.count % 2 != 0;
                if (expectKey) {
                    // Only the first key (count −1) is read without a comma. The checks below
                    // reject a comma before it and require one before every later key. For
                    // {"a":1,"b":2} the indices are 0, 1, 2 and 3, then −1.
                    if (this.count != -1) {
                        hasComma = lexer.tryConsumeComma();
                    }
                } else {
                    lexer.consumeToken(':');
                }
                if (lexer.canConsumeValue()) {
                    if (expectKey) {
                        int nextPosition = lexer.position;
                        if (this.count == -1) {
                            if (hasComma) {
                                FrameworkSqliteHelper.fail(lexer, "Unexpected leading comma", nextPosition, 4);
                                throw null;
                            }
                        } else if (!hasComma) {
                            FrameworkSqliteHelper.fail(lexer, "Expected comma after the key-value pair", nextPosition, 4);
                            throw null;
                        }
                    }
                    index = this.count + 1;
                    this.count = index;
                } else if (hasComma) {
                    JsonErrors.throwTrailingComma(lexer, "object");
                    throw null;
                }
                break;
            }
            default: {
                hasComma = lexer.tryConsumeComma();
                if (lexer.canConsumeValue()) {
                    int current = this.count;
                    // Every item after the first must be preceded by a comma: "[1,2]" yields 0, 1,
                    // then −1, while "[1 2]" fails at the second item.
                    if (current != -1 && !hasComma) {
                        FrameworkSqliteHelper.fail(lexer, "Expected end of the array or comma", 0, 6);
                        throw null;
                    }
                    index = current + 1;
                    this.count = index;
                } else if (hasComma) {
                    JsonErrors.throwTrailingComma(lexer, "array");
                    throw null;
                }
            }
        }
        // For non-map modes the index is written at the top of the path stack so error paths name
        // the element; map keys are recorded in decodeSerializableElement instead.
        if (mode != DecodeMode.MAP) {
            EventDispatcher path = (EventDispatcher) lexer.path;
            ((int[]) path.indices)[path.count] = index;
        }
        return index;
    }

    public final int readInt() {
        FrameworkSqliteHelper lexer = (FrameworkSqliteHelper) this.state;
        // consumeNumber yields a long, and the round trip through int rejects anything outside the
        // int range: 3000000000 casts to −1294967296, which differs, so it fails.
        long value = lexer.consumeNumber();
        int n_ = (int) value;
        if (value != n_) {
            FrameworkSqliteHelper.fail(lexer, "Failed to parse int for input '" + value + "'", 0, 6);
            throw null;
        }
        return n_;
    }

    /**
     * desc and index are ignored; the value is read straight from the lexer.
     */
    public final int readIntElement(ElementDescriptor desc, int index) {
        return this.readInt();
    }

    public final long readLong() {
        FrameworkSqliteHelper lexer = (FrameworkSqliteHelper) this.state;
        return lexer.consumeNumber();
    }

    public final long readLongElement(ElementDescriptor desc, int index) {
        return this.readLong();
    }

    // Returns false when a null literal was found and consumed
    public final boolean tryConsumeNull() {
        boolean isNull = false;
        FrameworkSqliteHelper lexer = (FrameworkSqliteHelper) this.state;
        int position = lexer.skipWhitespaces();
        position = lexer.positionOrEof(position);
        String source = (String) lexer.source;
        int remainingLength = source.length() - position;
        // position is −1 at the end of input, and the length check keeps the four charAt reads in
        // bounds.
        if (remainingLength >= 4 && position != -1) {
            String sourceString = "null";
            boolean matches = true;
            int index = 0;
            while (index < 4) {
                if (sourceString.charAt(index) != source.charAt(position + index)) {
                    matches = false;
                    break;
                }
                ++index;
            }
            // The match counts only when the input ends right after "null" or the next character's
            // class isn't 0. Only then does the cursor move past the literal.
            if (matches && (remainingLength <= 4 || KeysetParser.charToByte(source.charAt(position + 4)) != 0)) {
                lexer.position = position + 4;
                isNull = true;
            }
        }
        return !isNull;
    }

    public final Object decodeNullableElement(ElementDescriptor desc, int index, ProgressDecoder param, Object previousValue) {
        // For a non-nullable descriptor, a literal null short-circuits to a null result. A
        // nullable descriptor's deserializer sees the null token itself.
        if (!param.getDescriptor().isNullable()) {
            if (!this.tryConsumeNull()) {
                return null;
            }
        }
        return this.decodeSerializable(param);
    }

    /**
     * On a map key (an even index in MAP mode) the decoded key is stored at the top of the path
     * stack under the marker −2, so error paths show the current key. A marker left by the
     * previous key is first replaced with NULL_VALUE while the new key decodes.
     */
    public final Object decodeSerializableElement(ElementDescriptor desc, int index, ProgressDecoder deserializer, Object previousValue) {
        FrameworkSqliteHelper lexer = (FrameworkSqliteHelper) this.state;
        EventDispatcher path = (EventDispatcher) lexer.path;
        boolean isMapKey_ = false;
        Object pathObs_ = this.target;
        if (((DecodeMode) pathObs_) == DecodeMode.MAP && (index & 1) == 0) {
            isMapKey_ = true;
        }
        if (isMapKey_) {
            int[] indices_ = ((int[]) path.indices);
            int pathCount_ = path.count;
            if (indices_[pathCount_] == -2) {
                ((Object[]) path.buffer)[pathCount_] = ContextHolder4.NULL_VALUE;
            }
        }
        Object obj = this.decodeSerializable(deserializer);
        if (isMapKey_) {
            int[] indices_ = ((int[]) path.indices);
            int pathCount_ = path.count;
            // A new stack slot is pushed only when the top isn't already a key slot, using the
            // same doubling growth as pushDescriptor.
            if (indices_[pathCount_] != -2) {
                int newSize = pathCount_ + 1;
                path.count = newSize;
                Object[] descriptors_ = (Object[]) path.buffer;
                if (newSize == descriptors_.length) {
                    descriptors_ = Arrays.copyOf((Object[]) descriptors_, newSize << 1);
                    path.buffer = descriptors_;
                    indices_ = Arrays.copyOf((int[]) path.indices, newSize << 1);
                    path.indices = indices_;
                }
            }
            Object[] descriptors = (Object[]) path.buffer;
            int pathCount = path.count;
            descriptors[pathCount] = obj;
            ((int[]) indices_)[pathCount] = -2;
        }
        return obj;
    }

    /**
     * Runs the deserializer against this decoder. A DecodingFailure whose message doesn't yet
     * contain "at path" is rethrown with " at path: " plus the lexer's path appended, so nested
     * levels append the path only once.
     */
    public final Object decodeSerializable(ProgressDecoder deserializer) {
        try {
            return deserializer.deserialize(this);
        } catch (DecodingFailure e) {
            String message_ = e.getMessage();
            if (TextSearch.contains(message_, "at path")) {
                throw e;
            }
            String message = e.getMessage() + " at path: " + ((EventDispatcher) ((FrameworkSqliteHelper) this.state).path).getPath();
            ArrayList path = e.path;
            throw new DecodingFailure(path, message, e);
        }
    }

    public final String readString() {
        FrameworkSqliteHelper lexer = (FrameworkSqliteHelper) this.state;
        return lexer.consumeString();
    }

    /**
     * desc and index are ignored.
     */
    public final String readStringElement(ElementDescriptor desc, int index) {
        return this.readString();
    }

    @Override
    public final void onSuccess(Object object) {
        CastAnalyticsClient client = (CastAnalyticsClient) this.buffer;
        String sessionId = (String) this.target;
        int mediaEvent = this.count;
        SharedPreferences preferences = (SharedPreferences) this.state;
        Bundle bundle = (Bundle) object;
        EventExecutor executor = client.config;
        Preconditions2.checkNotNull(executor);
        CallbackRegistry transport = client.transport;
        if (mediaEvent == 2 || mediaEvent == 3) {
            SessionStore clock = client.clock;
            KeyParams registration = new KeyParams(client, clock, sessionId);
            executor.execute(new ServiceSource(registration, (byte) 28));
            if (transport != null) {
                RegistrationCallback registrationCallback = new RegistrationCallback(registration, (byte) 1);
                CallbackRegistry.LOGGER.log("register callback = %s", registrationCallback);
                Preconditions2.checkMainThread("Must be called from the main thread.");
                transport.listeners.add(registrationCallback);
            }
        }
        int eventType = mediaEvent;
        if (eventType == 1 || eventType == 2) {
            SessionStore clock = client.clock;
            SessionTask sessionSend = new SessionTask(preferences, client, clock, bundle, sessionId);
            executor.execute(new AdViewabilityHelper(sessionSend, (byte) 12));
            if (transport != null) {
                RegistrationCallback registrationCallback;
                registrationCallback = new RegistrationCallback(sessionSend, (byte) 0);

                CallbackRegistry.LOGGER.log("register callback = %s", registrationCallback);
                Preconditions2.checkMainThread("Must be called from the main thread.");
                transport.listeners.add(registrationCallback);
            }
        }
    }

    /**
     * Finishes the current structure: it rejects a trailing comma, consumes the mode's end token
     * and pops the path stack. If the top is a map-key slot (−2), the marker is reset and that
     * slot popped. The descriptor level is then popped unless the stack is already at −1. For
     * example, count 2 with a −2 top ends at count 0.
     */
    public final void skipElement(ElementDescriptor desc) {
        FrameworkSqliteHelper lexer = (FrameworkSqliteHelper) this.state;
        boolean hasLeadingComma = lexer.tryConsumeComma();
        if (hasLeadingComma) {
            JsonErrors.throwTrailingComma(lexer, "");
            throw null;
        }
        lexer.consumeToken(((DecodeMode) this.target).end);
        EventDispatcher path = (EventDispatcher) lexer.path;
        int lastIndex = path.count;
        int[] indices = (int[]) path.indices;
        if (indices[lastIndex] == -2) {
            indices[lastIndex] = -1;
            lastIndex = path.count - 1;
            path.count = lastIndex;
        }

        if (lastIndex != -1) {
            path.count = lastIndex - 1;
        }

    }

    /**
     * Clears all 32 slots, writes each animated item's value at the slot named by its Integer tag
     * (which must be 0–31), then runs the draw helper.
     */
    public final void refreshValues() {
        float[] floatArray = (float[]) this.buffer;
        Arrays.fill(floatArray, 0.0f);
        for (AnimatedItem animatedItem : (SwitchableIterable) this.state) {
            floatArray[((Integer) animatedItem.tag).intValue()] = animatedItem.getValue();
        }

        ((DelayedTask2) this.target).run();
    }

    public final void updateMask(int offset, boolean state, boolean animate) {
        // The index of the highest set bit: mask 0b0101 gives 31 − 29 = 2, and an empty mask gives
        // 31 − 32 = −1.
        int old = 31 - Integer.numberOfLeadingZeros(this.count);
        int val_ = 1 << offset;
        val_ = BitMasks.updateBits(this.count, val_, state);
        this.count = val_;
        int new_ = 31 - Integer.numberOfLeadingZeros(val_);
        // The animator is told only when the highest set bit changes; setting or clearing a lower
        // bit emits nothing.
        if (old != new_) {
            ((SwitchableIterable) this.state).emit(new_, animate);
        }
    }

    /**
     * A null stream means a connection-level update: the shared window grows and is redistributed
     * over all streams. Otherwise only that stream's window grows, and it writes as many buffered
     * bytes as both its own window and the connection window allow. An IOException from the flush
     * is reported, not thrown.
     */
    public final void sendWindowUpdate(StreamWindow stream, int windowUpdate) {
        if (stream == null) {
            ((StreamWindow) this.state).addWindow(windowUpdate);
            this.distributeWindow();
            return;
        }
        stream.addWindow(windowUpdate);
        ByteCounter bytesWritten = new ByteCounter((byte) 3);
        int bytesToWrite = Math.min((int) stream.windowSize, (int) ((StreamWindow) stream.owner.state).windowSize);

        stream.copyTo(bytesToWrite, bytesWritten);

        // The flush happens only when the stream actually wrote bytes.
        if (bytesWritten.count > 0) {
            try {
                ((OutputSink) target).flush();
            } catch (IOException e) {
                ErrorReporter3.report(e);
            }
        }

    }

    /**
     * Sends data on one stream within min(stream window, connection window). If the stream already
     * has buffered data, everything is appended behind it to keep order. Otherwise as much as fits
     * is written at once and the rest is buffered, with the end-of-stream flag remembered for
     * later.
     */
    public final void writeFlowData(boolean outFinished, StreamWindow stream, BufferHolder data, boolean properFlush) {
        NullChecks.checkNotNull(data, "source");
        boolean hasPendingData;
        StreamWindow connectionWindow = (StreamWindow) stream.owner.state;
        int windowSize;
        windowSize = Math.min((int) stream.windowSize, (int) connectionWindow.windowSize);
        BufferHolder pendingData = stream.buffer;
        if (pendingData.size > 0) {
            hasPendingData = true;
        } else {
            hasPendingData = false;
        }
        int sourceSize;
        sourceSize = (int) data.size;
        if (hasPendingData) {
            pendingData.transferFrom((int) data.size, data);
            stream.endStream |= outFinished;
        } else if (windowSize >= sourceSize) {
            stream.writeData(sourceSize, data, outFinished);
        } else {
            // With a window of 100 and 250 bytes of data, 100 are written without ending the
            // stream and 150 are buffered. A window of zero or less writes nothing.
            if (windowSize > 0) {
                stream.writeData(windowSize, data, false);
            }
            pendingData.transferFrom((int) data.size, data);
            stream.endStream |= outFinished;
        }
        if (properFlush) {
            try {
                ((OutputSink) target).flush();
            } catch (IOException e) {
                ErrorReporter3.report(e);
            }
        }
    }

    /**
     * Shares the connection window across streams in rounds and then writes each stream's share.
     * Each round offers every stream that still wants bytes ceil(window / streams). For a window
     * of 10 and three streams wanting 8 each, the shares are 4, 4 and 2, which uses the whole
     * window in one round.
     */
    public final void distributeWindow() {
        StreamRegistry streamRegistry = (StreamRegistry) this.buffer;
        StreamWindow[] streams = streamRegistry.streams();
        // Arrays.asList is backed by the array, so this shuffles streams in place and varies which
        // streams get the rounding shortfall.
        Collections.shuffle(Arrays.asList(streams));
        int windowSize = ((StreamWindow) this.state).windowSize;
        int numStreams = streams.length;
        while (numStreams > 0 && windowSize > 0) {
            int windowPerStream = (int) Math.ceil((float) windowSize / numStreams);
            int numStreamsWithBytesRemaining = 0;
            for (int i = 0; i < numStreams && windowSize > 0; ++i) {
                StreamWindow currOne = streams[i];
                // A stream wants the smaller of its window and its buffered size, minus what
                // earlier rounds already gave it.
                int desiredToSend = Math.max(0, Math.min(currOne.windowSize, (int) currOne.buffer.size)) - currOne.pending;
                int allocatedBytesThisRound = Math.min(windowSize, Math.min(desiredToSend, windowPerStream));
                if (allocatedBytesThisRound > 0) {
                    currOne.pending += allocatedBytesThisRound;
                    windowSize -= allocatedBytesThisRound;
                }
                // Streams that still want bytes are moved to the front, and the next round looks
                // only at them.
                if (Math.max(0, Math.min(currOne.windowSize, (int) currOne.buffer.size)) - currOne.pending > 0) {
                    streams[numStreamsWithBytesRemaining++] = currOne;
                }
            }
            numStreams = numStreamsWithBytesRemaining;
        }
        ByteCounter byteCounter = new ByteCounter((byte) 3);
        // Each stream writes exactly its accumulated share, and the share is reset to zero for the
        // next distribution.
        for (StreamWindow currOne : streamRegistry.streams()) {
            currOne.copyTo(currOne.pending, byteCounter);
            currOne.pending = 0;
        }
        if (byteCounter.count > 0) {
            try {
                ((OutputSink) this.target).flush();
            } catch (IOException e) {
                ErrorReporter3.report(e);
            }
        }
    }

    @Override
    public final String toString() {
        int i;
        switch (this.type) {
            case 2:
                StringBuilder sb = new StringBuilder("{");
                for (i = 0; i < this.count; ++i) {
                    if (i != 0) {
                        sb.append(", ");
                    }
                    sb.append(((int[]) this.target)[i]);
                }
                return sb.append('}').toString();

            default:
                return super.toString();
        }
    }

    /**
     * Installs an archive's module into the cache. The files are staged under the temporary
     * directory and verified, then moved into the cycle directory and recorded in preferences,
     * after which every other module directory is pruned. It returns the result of the preferences
     * commit. It returns false early on a bad title, missing bytecode, a failed write or a failed
     * verification.
     */
    public final boolean cleanupObsoleteFiles(ModuleArchive archive, RefreshTask refreshTask) {
        File cacheDir = (File) this.target;
        int cycle = this.count;
        String moduleName = archive.getInfo().getTitle();
        byte[] bytesJar = archive.getJar().toByteArray();
        byte[] bytesBC = archive.getBinary().toByteArray();
        // The title must be non-empty and must resolve, after canonicalization, to a path strictly
        // inside the staging directory, so a title containing ".." can't escape it.
        if (!TextUtils.isEmpty(moduleName) && bytesBC != null && bytesBC.length != 0
                && isWithinDirectory(cacheDir, CacheFiles.resolveChild(cacheDir, moduleName))) {
            CacheFiles.deleteRecursively(cacheDir);
            cacheDir.mkdirs();
            CacheFiles.resolveChild(cacheDir, moduleName).mkdirs();
            File jarFile = CacheFiles.moduleFile(moduleName, "pcam.jar", cacheDir);
            // The jar is optional: a null or empty jar counts as saved and no file is written.
            boolean jarSaved = bytesJar == null || bytesJar.length <= 0 || CacheFiles.writeBytes(jarFile, bytesJar);
            if (jarSaved) {
                File bcFile = CacheFiles.moduleFile(moduleName, "pcbc", cacheDir);
                boolean bcSaved = CacheFiles.writeBytes(bcFile, bytesBC);
                if (bcSaved) {
                    ProgressInfo latestInfo;
                    File df = CacheFiles.moduleFile(archive.getInfo().getTitle(), "pcam.jar", cacheDir);
                    // Verification runs only if the jar was written. A GeneralSecurityException
                    // counts as a failed verification.
                    if (df.exists()) {
                        boolean verified = false;
                        try {
                            verified = DefaultsHolder2.verify(df);
                        } catch (GeneralSecurityException e) {
                        }
                        if (!verified) {
                            return false;
                        }
                    }
                    moduleName = archive.getInfo().getTitle();
                    boolean saved = false;
                    if (!TextUtils.isEmpty(moduleName)) {
                        jarFile = CacheFiles.moduleFile(moduleName, "pcam.jar", cacheDir);
                        File oldBCFile = CacheFiles.moduleFile(moduleName, "pcbc", cacheDir);
                        File latestJarFile = CacheFiles.moduleFile(moduleName, "pcam.jar", getCacheDirectory());
                        File latestBCFile = CacheFiles.moduleFile(moduleName, "pcbc", getCacheDirectory());
                        // With no jar there is nothing to move. The bytecode file must move for
                        // any metadata to be written.
                        boolean canRetire = !jarFile.exists() || jarFile.renameTo(latestJarFile);
                        if (canRetire && oldBCFile.exists() && oldBCFile.renameTo(latestBCFile)) {
                            MessageBuilder7 b7 = ProgressInfo.newBuilder();
                            String title = archive.getInfo().getTitle();
                            b7.copyOnWrite();
                            ProgressInfo.setTitle((ProgressInfo) b7.instance, title);
                            String subtitle = archive.getInfo().getSubtitle();
                            b7.copyOnWrite();
                            ProgressInfo.setSubtitle((ProgressInfo) b7.instance, subtitle);
                            long endTime = archive.getInfo().getEndTime();
                            b7.copyOnWrite();
                            ProgressInfo.setEndTime((ProgressInfo) b7.instance, endTime);
                            long durationMs = archive.getInfo().getDurationMs();
                            b7.copyOnWrite();
                            ProgressInfo.setDurationMs((ProgressInfo) b7.instance, durationMs);
                            long startTime = archive.getInfo().getStartTime();
                            b7.copyOnWrite();
                            ProgressInfo.setStartTime((ProgressInfo) b7.instance, startTime);
                            latestInfo = (ProgressInfo) b7.build();
                            // Read before the commit, so this is the previous latest entry. If its
                            // title differs, it is kept under the FBAMTD slot as the fallback.
                            ProgressInfo latestStartInfo = readStoredMetadata(1);
                            SharedPreferences videomsPref = (SharedPreferences) this.state;
                            SharedPreferences.Editor editor = videomsPref.edit();
                            if (latestStartInfo != null && !latestInfo.getTitle().equals(latestStartInfo.getTitle())) {
                                String latestStartInfoHex = HexUtil.toLowerHex(latestStartInfo.toByteArray());
                                editor.putString("FBAMTD" + (cycle - 1), latestStartInfoHex);
                            }
                            int latestSlot = cycle - 1;
                            String newLatest = HexUtil.toLowerHex(latestInfo.toByteArray());
                            editor.putString("LATMTD" + latestSlot, newLatest);
                            if (editor.commit()) {
                                saved = true;
                            } else {
                                saved = false;
                            }
                        }
                    }
                    // Read again after the commit, so the new latest and the fallback titles are
                    // the only directories kept. This pruning runs even when the move or the
                    // commit failed.
                    HashSet<String> keepNames = new HashSet<>();
                    ProgressInfo startInfo = readStoredMetadata(1);
                    if (startInfo != null) {
                        keepNames.add(startInfo.getTitle());
                    }
                    ProgressInfo fallbackStartInfo = readStoredMetadata(2);
                    if (fallbackStartInfo != null) {
                        keepNames.add(fallbackStartInfo.getTitle());
                    }
                    File[] videopcs = getCacheDirectory().listFiles();
                    String name = null;
                    for (File videopcF : videopcs) {
                        name = videopcF.getName();
                        if (!keepNames.contains(name)) {
                            CacheFiles.deleteRecursively(CacheFiles.resolveChild(getCacheDirectory(), name));
                        }
                    }
                    return saved;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Requiring the separator after the base
     * means base "/a/b" accepts "/a/b/x" but rejects "/a/bc" and "/a/b" itself. An IOException
     * counts as outside.
     */
    private static boolean isWithinDirectory(File base, File child) {
        try {
            String basePath = base.getCanonicalPath();
            String childPath = child.getCanonicalPath();
            return childPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * count tracks the looper's users. The first user starts the "LooperProvider" thread, or, if
     * the thread already exists, wakes any thread waiting on state. Later users require the thread
     * to exist. Every call adds a user and returns the same looper.
     */
    public final Looper getLooper2() {
        synchronized (state) {
            if (this.count == 0) {
                if (this.buffer == null) {
                    AdLog.log("Starting the looper thread.");
                    this.buffer = new HandlerThread("LooperProvider");
                    ((HandlerThread) this.buffer).start();
                    this.target = new TypedHandler(((HandlerThread) this.buffer).getLooper(), (byte) 6);
                    AdLog.log("Looper thread started.");
                } else {
                    AdLog.log("Resuming the looper thread");
                    ((Object) state).notifyAll();
                }
            } else {
                Preconditions2.checkState(this.buffer, "Invalid state: handlerThread should already been initialized.");
            }
            this.count += 1;
            return ((HandlerThread) this.buffer).getLooper();
        }
    }

    /**
     * type 1 reads the latest slot and anything else reads the fallback slot for cycle count − 1.
     * The hex text is decoded into ProgressInfo. The result is null when the entry is missing,
     * empty or unparseable, or when the module's files are no longer in the cycle directory.
     */
    public final ProgressInfo readStoredMetadata(int type) {
        SharedPreferences preferences = (SharedPreferences) this.state;
        int latestId = this.count;
        String storedJson = "";
        if (type == 1) {
            storedJson = preferences.getString("LATMTD" + (latestId - 1), null);
        } else {
            storedJson = preferences.getString("FBAMTD" + (latestId - 1), null);
        }
        if (!TextUtils.isEmpty(storedJson)) {
            try {
                byte[] metadataBytes = HexUtil.fromHex(storedJson);
                byte[] rawBytes = metadataBytes;
                ProgressInfo metadata = ProgressInfo.parseFrom(ByteStrings.wrap(0, rawBytes.length, rawBytes));
                String title = metadata.getTitle();
                File oldVideopcFile = CacheFiles.moduleFile(title, "pcam.jar", getCacheDirectory());
                // An entry is valid if its jar exists as "pcam.jar" or, failing that, as "pcam".
                if (!oldVideopcFile.exists()) {
                    oldVideopcFile = CacheFiles.moduleFile(title, "pcam", getCacheDirectory());
                }
                File bcFile = CacheFiles.moduleFile(title, "pcbc", getCacheDirectory());
                if (!oldVideopcFile.exists() || !bcFile.exists()) {
                    metadata = null;
                }
                return metadata;
            } catch (ParseFailure ignored) {
                return null;
            }
        }
        return null;
    }

    /**
     * The subdirectory of the cache root named count − 1, so cycle 1 uses "0". It is created with
     * a single mkdir when missing.
     */
    public final File getCacheDirectory() {
        File moduleDir = new File((File) this.buffer, Integer.toString(this.count - 1));
        if (!moduleDir.exists()) {
            moduleDir.mkdir();
        }
        return moduleDir;
    }

    /**
     * Synchronized so that swapping the connection can't race with other senders. If the current
     * connection rejects the request, a fresh one replaces it and takes the request. The caller
     * gets the request's task either way.
     */
    public final synchronized Task sendMessage(IpcRequest request) {
        // Level 3 is Log.DEBUG, so the request is formatted only when debug logging is on.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing ".concat(request.toString()));
        }
        if (!((IpcConnection) this.state).enqueue(request)) {
            this.state = new IpcConnection(this);
            ((IpcConnection) this.state).enqueue(request);
        }
        return request.taskCompletionSource.getTask();
    }
}
