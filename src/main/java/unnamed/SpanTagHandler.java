/*
 * Gathers many small callback implementations in one class, and the final byte type selects
 * behavior in the few methods that switch on it. The media side reports whether five metadata MIME
 * types are supported and builds a decoder for each. The executor side creates a cached thread
 * pool and shuts it down, and trimStackTrace shortens traces that repeat call cycles. The static
 * applyHtmlTagSpan turns HTML tag events into spans on an Editable: a start tag leaves a
 * zero-width open marker at the end, and the end tag finds an open marker and stretches it over
 * the text added since.
 */
package unnamed;

import android.text.Editable;
import android.text.Spannable;

import com.google.android.gms.tasks.OnFailureListener;

import java.nio.ShortBuffer;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.telegram.tgnet.TLRPC;
import org.xml.sax.Attributes;

public final class SpanTagHandler implements ExecutorResource, MimeDecoderFactory, ValueSupplier3, Transformer,
        ByteTransform, ChatInputListener, CueParserFactory, OnFailureListener, StackTraceTrimmer, KeyedStore,
        SampleCopier, DependencyFactory, ColorSource2, LazyValue, ActionHandler2 {

    /**
     * Read by the switches in canHandle, fromString, apply and toString; the public constructor
     * accepts any byte.
     */
    public final byte type;

    public SpanTagHandler(byte type) {
        this.type = type;
    }

    public static final SpanTagHandler TYPE_1_INSTANCE  = new SpanTagHandler((byte) 1);
    public static final SpanTagHandler TYPE_2_INSTANCE  = new SpanTagHandler((byte) 2);
    public static final SpanTagHandler TYPE_3_INSTANCE  = new SpanTagHandler((byte) 3);
    public static final SpanTagHandler TYPE_4_INSTANCE  = new SpanTagHandler((byte) 4);
    public static final SpanTagHandler TYPE_5_INSTANCE  = new SpanTagHandler((byte) 5);
    public static final SpanTagHandler TYPE_6_INSTANCE  = new SpanTagHandler((byte) 6);
    public static final SpanTagHandler TYPE_7_INSTANCE  = new SpanTagHandler((byte) 7);
    public static final SpanTagHandler TYPE_8_INSTANCE  = new SpanTagHandler((byte) 8);
    public static final SpanTagHandler TYPE_9_INSTANCE  = new SpanTagHandler((byte) 9);
    public static final SpanTagHandler TYPE_10_INSTANCE = new SpanTagHandler((byte) 10);
    public static final SpanTagHandler TYPE_11_INSTANCE = new SpanTagHandler((byte) 11);

    // Reads the session's cipher suite and certificates; a missing peer certificate is only logged.
    public SpanTagHandler(SSLSession ssl) {
        // Fixes type at 22, which none of the switches in this class names, so they take their
        // default paths.
        this.type = 22;
        ssl.getCipherSuite();
        Certificate[] localCertificates = ssl.getLocalCertificates();
        if (localCertificates != null) {
            Certificate localCertificate = localCertificates[0];
        }
        // getPeerCertificates throws SSLPeerUnverifiedException when the peer is not verified, and
        // the catch keeps construction from failing.
        try {
            Certificate[] peerCertificates = ssl.getPeerCertificates();
            if (peerCertificates != null) {
                Certificate peerCertificate = peerCertificates[0];
            }
        } catch (SSLPeerUnverifiedException exception) {
            Registry.LOGGER.log(Level.FINE, "Peer cert not available for peerHost=" + ssl.getPeerHost(), exception);
        }
    }

    /**
     * Reads a system property by reflection on the hidden SystemProperties class. The result is
     * true only when the value equals "true" ignoring case, and Boolean.valueOf(null) gives false,
     * so a missing class, a failed call or a non-String result all yield false.
     */
    public static boolean isDevModeEnabled() {
        String value = null;
        try {
            Object property = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class)
                    .invoke(null, "debug.firebase.appdistro.devmode");
            if (property != null && String.class.isAssignableFrom(property.getClass())) {
                value = (String) property;
            }
        } catch (Exception e) {
            // property not readable, treated as disabled
        }
        return Boolean.valueOf(value);
    }

    /**
     * These input-panel callbacks, down to getScaleFactor, do nothing and report neutral values: a
     * null draft, zero sizes and counts, false flags and a scale of -1.
     */
    @Override
    public void onTextSubmitted(ArrayList members, Editable builder, boolean addFlags,
                   int spacing, int numMembers, long sharedMembersWithMe,
                   boolean filterMembers, long starsCount) {
    }

    @Override
    public String getDraft() {
        return null;
    }

    @Override
    public void onHidden() {
    }

    @Override
    public int getPanelHeight() {
        return 0;
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public float getProgress() {
        return 0;
    }

    @Override
    public int getPanelOffset() {
        return 0;
    }

    @Override
    public int getKeyboardHeight() {
        return 0;
    }

    @Override
    public int getBottomInset() {
        return 0;
    }

    @Override
    public int getTopInset() {
        return 0;
    }

    @Override
    public void onShown() {
    }

    @Override
    public int getSelectedCount() {
        return 0;
    }

    @Override
    public float getScaleFactor() {
        return -1;
    }

    /**
     * Pairs with create and expects the ExecutorService made there; shutdown lets queued and
     * running tasks finish while refusing new ones.
     */
    @Override
    public void dispose(Object resource) {
        ((ExecutorService) resource).shutdown();
    }

    @Override
    public void onUserSelected(TLRPC.User user) {}

    @Override
    public void onItemSelected(Object item) {}

    @Override
    public void onValueChanged(long id, String value) {}

    @Override
    public String asString(Object orientation) {
        return (String) orientation;
    }

    /**
     * Only type 2 accepts a format, and only for the five MIME types createDecoder handles; a null
     * sampleMimeType never matches, because equals is called on the constants.
     */
    @Override
    public boolean canHandle(Flags2 audioDescription) {
        switch (type) {
            case 2: {
                String audioDescription2 = audioDescription.sampleMimeType;
                return ("application/id3".equals(audioDescription2))
                        || ("application/x-emsg".equals(audioDescription2))
                        || ("application/x-scte35".equals(audioDescription2))
                        || ("application/x-icy".equals(audioDescription2))
                        || ("application/vnd.dvb.ait".equals(audioDescription2));
            }
            case 1: {
                return false;
            }
        }
        return false;
    }

    /**
     * Picks a decoder from sampleMimeType alone, whatever the type, and the two BinaryDecoder
     * cases differ only in the byte they pass. The null check matters because switching on a null
     * String throws NullPointerException.
     */
    public Decoder createDecoder(Flags2 format) {
        String mimeType = format.sampleMimeType;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/vnd.dvb.ait":
                    return new BinaryDecoder((byte) 0);
                case "application/x-icy":
                    return new IcyStreamDecoder();
                case "application/id3":
                    return new Id3TagDecoder(null);
                case "application/x-emsg":
                    return new BinaryDecoder((byte) 1);
                case "application/x-scte35":
                    return new Scte35CueDecoder();
                default:
                    break;
            }
        }
        // Reached for a null or unknown MIME type: the problem is reported and the caller gets
        // null rather than an exception.
        ErrorReporter.report(StringUtil.concat("Attempted to create decoder for unsupported MIME type: ", mimeType));
        return null;
    }

    @Override
    public CueParser createParser(Flags2 format) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public int getCueBehavior(Flags2 format) {
        return 1;
    }

    @Override
    public Object get3() {
        throw new IllegalStateException();
    }

    @Override
    public Object get() {
        return (int) DefaultValues.limit;
    }

    /**
     * Looks up both dependencies by class in the container; a lookup that returns the wrong kind
     * of object fails with ClassCastException.
     */
    @Override
    public Object createComponent(DependencyContainer container) {
        return new CompositeComponent((ServiceProvider) container.get(ServiceProvider.class),
                (EventSink) container.get(EventSink.class));
    }

    @Override
    public Object fromString(String obj) {
        switch (type) {
            default: {
                return obj;
            }
        }
    }

    /**
     * The bulk put copies every remaining sample of outBuffer into shadowBuffer at its current
     * position and advances both positions; if shadowBuffer lacks the room it throws
     * BufferOverflowException.
     */
    @Override
    public void copySamples(ShortBuffer outBuffer, int channelCount, ShortBuffer shadowBuffer, int shadowOffset) {
        shadowBuffer.put(outBuffer);
    }

    @Override
    public Object apply(Object input) {
        switch (type) {
            case 10: {
                byte[] bytes = (byte[]) input;
                return bytes;
            }
        }
        return (byte[]) input;
    }

    /**
     * Returns a new array of length bytes, e.g. start 2 and length 3 on a 10-byte array copies
     * indexes 2 to 4. copyOfRange pads with zeros past the end, and a negative length throws
     * IllegalArgumentException.
     */
    @Override
    public byte[] transform(int start, int length, byte[] gripNumArray) {
        int end = start + length;
        return Arrays.copyOfRange(gripNumArray, start, end);
    }

    // Collapses repeated call cycles, keeping at most ten repetitions of each cycle.
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
        // Maps each frame to the index where it was last recorded; the distance to that index is
        // the candidate cycle length when the frame shows up again.
        HashMap<StackTraceElement, Integer> lastIndexes = new HashMap<>();
        StackTraceElement[] trimmed = new StackTraceElement[elements.length];
        int count = 0;
        // Counts the occurrences kept of the current cycle, the first one included, and goes back
        // to 1 whenever a frame is copied outside a cycle.
        int repeats = 1;
        int next;
        for (int index = 0; index < elements.length; index = next + 1) {
            StackTraceElement element = elements[index];
            Integer previous = lastIndexes.get(element);
            copyElement: {
                noCycle: {
                    if (previous != null) {
                        int previousIndex = previous;
                        int cycleLength = index - previousIndex;
                        // The cycle is checked only if a full repeat fits before the end;
                        // otherwise the frame is copied on its own.
                        if (index + cycleLength <= elements.length) {
                            for (int offset = 0; offset < cycleLength; offset++) {
                                if (!elements[previousIndex + offset].equals(elements[index + offset])) {
                                    break noCycle;
                                }
                            }
                            int length = index - previous.intValue();
                            // After ten occurrences have been kept, further repeats are still
                            // consumed but no longer copied.
                            if (repeats < 10) {
                                System.arraycopy(elements, index, trimmed, count, length);
                                count += length;
                                repeats++;
                            }
                            // next points at the last frame of the run, and the loop's next + 1
                            // resumes after it. Example: A B C A B C A B C D. At index 3, A was
                            // last seen at 0, so the length is 3. Indexes 3 to 5 match 0 to 2 and
                            // are copied, repeats becomes 2, and the loop resumes at 6, where the
                            // same check runs against 3 to 5.
                            length--;
                            next = length + index;
                            break copyElement;
                        }
                    }
                }
                trimmed[count] = elements[index];
                count++;
                repeats = 1;
                next = index;
            }
            // Only the frame that starts each step is recorded, so frames inside a consumed run
            // keep their older indexes.
            lastIndexes.put(element, index);
        }
        StackTraceElement[] result = new StackTraceElement[count];
        System.arraycopy(trimmed, 0, result, 0, count);
        // In the example above all ten frames are kept and the input array itself is returned; the
        // shorter copy is returned only when frames were dropped.
        if (count < elements.length) {
            return result;
        }
        return elements;
    }

    @Override
    public void runTask(PendingTask task) {
        task.run();
    }

    @Override
    public void onFailure(Exception e) {}

    /**
     * Each call builds a new pool that creates threads on demand and reuses idle ones.
     */
    @Override
    public Object create() {
        return Executors.newCachedThreadPool(ThreadFactories.named("grpc-default-executor-%d"));
    }

    /**
     * Only type 21 gives a fixed name; every other type falls back to Object's class-and-hash
     * text.
     */
    @Override
    public String toString() {
        switch(type) {
            default: {
                return super.toString();
            }
            case 21: {
                return "grpc-default-executor";
            }
        }

    }

    @Override
    public void onPanelHidden() {}

    @Override
    public boolean isSending() {
        return false;
    }

    @Override
    public float getTargetScale() {
        return -1;
    }

    @Override
    public int resolve(int coef1, int coef2, int delta) {
        return coef1;
    }

    @Override
    public void onSendRequested(int index, boolean notify, boolean silent, int count, int offset,
                      long id, boolean animated, boolean forced, long extra) {
    }

    /**
     * Only spans whose flags equal 17, the value of SPAN_INCLUSIVE_EXCLUSIVE that start tags use,
     * count as open, since closed spans are set again as SPAN_EXCLUSIVE_EXCLUSIVE. The array is
     * scanned from its end, and null means no open span carries this tag.
     */
    public static TaggedValue findSpanByType(Editable output, int type) {
        TaggedValue[] spans = output.getSpans(0, output.length(), TaggedValue.class);
        if (spans.length != 0) {
            for (int i = spans.length; i > 0; i--) {
                if (output.getSpanFlags(spans[i - 1]) == 17) {
                    TaggedValue existingSpan = spans[i - 1];
                    if (existingSpan.tag == type) {
                        return existingSpan;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns true when the tag event was applied. It returns false for an unlisted tag, for an
     * animated-emoji start tag with no document id, and for an end tag with no open span to close.
     */
    public static boolean applyHtmlTagSpan(boolean start, String tag, Editable output, Attributes attributes) {

        if (tag.startsWith("animated-emoji")) {
            if (start) {
                String customEmojiId = HtmlTagHandler.findAttribute("data-document-id", attributes);

                if (customEmojiId != null) {
                    // A document id that is not a decimal long makes Long.parseLong throw
                    // NumberFormatException, and this method does not catch it.
                    long documentId = Long.parseLong(customEmojiId);

                    EmojiSpan span = new EmojiSpan(documentId, null);
                    output.setSpan(span, output.length(), output.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    return true;
                }
                return false;
            } else {
                // Takes the last EmojiSpan in the array that is still open, and checks no tag.
                EmojiSpan existingSpan = null;
                EmojiSpan[] emojiSpans = output.getSpans(0, output.length(), EmojiSpan.class);
                if (emojiSpans.length != 0) {
                    for (int i = emojiSpans.length; i > 0; i--) {
                        if (output.getSpanFlags(emojiSpans[i - 1]) == 17) {
                            existingSpan = emojiSpans[i - 1];
                            break;
                        }
                    }
                }

                if (existingSpan != null) {
                    // Setting the span again with an explicit range stretches it from the start
                    // tag's position to the current end, e.g. opened at 5 and closed at length 12
                    // it covers 5 to 12. If no text came in between, start equals length and the
                    // span is only removed.
                    int start2 = output.getSpanStart(existingSpan);
                    output.removeSpan(existingSpan);
                    if (start2 != output.length()) {
                        output.setSpan(existingSpan, start2, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    return true;
                }
                return false;
            }

        } else if (tag.equals("spoiler")) {
            if (start) {
                TaggedValue span = new TaggedValue(0);
                output.setSpan(span, output.length(), output.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return true;
            } else {
                TaggedValue spoilerSpan = findSpanByType(output, 0);
                if (spoilerSpan == null) {
                    return false;
                }
                int start3 = output.getSpanStart(spoilerSpan);
                output.removeSpan(spoilerSpan);
                if (start3 != output.length()) {
                    output.setSpan(spoilerSpan, start3, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                return true;
            }

        } else if (tag.equals("pre")) {
            if (start) {
                // The language comes from the first present attribute of language, lang and lng;
                // if none is given it stays null and the span is still created.
                String language = HtmlTagHandler.findAttribute("language", attributes);
                if (language == null) {
                    language = HtmlTagHandler.findAttribute("lang", attributes);
                }

                if (language == null) {
                    language = HtmlTagHandler.findAttribute("lng", attributes);
                }

                TaggedValue span = new TaggedValue(language);
                output.setSpan(span, output.length(), output.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return true;
            } else {
                TaggedValue preSpan = findSpanByType(output, 1);
                if (preSpan == null) {
                    return false;
                }
                int start4 = output.getSpanStart(preSpan);
                output.removeSpan(preSpan);
                if (start4 != output.length()) {
                    output.setSpan(preSpan, start4, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                return true;
            }

        } else if (tag.equals("blockquote")) {
            if (start) {
                String className = HtmlTagHandler.findAttribute("class", attributes);
                // && binds before ||, so a quote is collapsed when data-collapsed is present with
                // any value, or when a non-null class contains telegram-collapsed-quote.
                boolean collapsed = HtmlTagHandler.findAttribute("data-collapsed", attributes) != null || className != null && className.contains("telegram-collapsed-quote");

                TaggedValue span = new TaggedValue(collapsed ? 3 : 2);
                output.setSpan(span, output.length(), output.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return true;
            } else {
                TaggedValue existingSpan = null;
                TaggedValue[] quoteSpans = output.getSpans(0, output.length(), TaggedValue.class);
                // Accepts an open span of either quote tag, 2 or 3, whichever the start tag chose.
                for (int i = quoteSpans.length - 1; i >= 0; i--) {
                    if (output.getSpanFlags(quoteSpans[i]) == 17 && (quoteSpans[i].tag == 2 || quoteSpans[i].tag == 3)) {
                        existingSpan = quoteSpans[i];
                        break;
                    }
                }

                if (existingSpan != null) {
                    int start5 = output.getSpanStart(existingSpan);
                    output.removeSpan(existingSpan);
                    if (start5 != output.length()) {
                        output.setSpan(existingSpan, start5, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    return true;
                }
                return false;
            }

        } else if (tag.equals("details")) {
            if (start) {
                TaggedValue span = new TaggedValue(3);
                output.setSpan(span, output.length(), output.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return true;
            } else {
                // Tag 3 is also the tag a collapsed blockquote uses, so this takes the last open
                // span with that tag, whichever start tag made it.
                TaggedValue detailsSpan = findSpanByType(output, 3);
                if (detailsSpan == null) {
                    return false;
                }
                int start6 = output.getSpanStart(detailsSpan);
                output.removeSpan(detailsSpan);
                if (start6 != output.length()) {
                    output.setSpan(detailsSpan, start6, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                return true;
            }
        }

        return false;
    }

}
