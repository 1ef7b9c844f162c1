/*
 * Wraps one speech-recognition session for dictation. create gets a non-zero value from
 * DictationAsr.h for the language, opens nativeHandle with f, and returns null when either step
 * yields 0. handleEvents parses the JSON event array, appends committed words, rebuilds the
 * partial text, and posts the visible text to the DictationState callback on the UI thread. close
 * runs d's output through handleEvents, then calls e and U and zeroes the handle. The Context
 * constructor puts other types into partial and committed, so handleEvents and close rely on the
 * TypedHolder constructor's field types.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.Dictation.DictationAsr;

public final class DictationSession2 {

    public Object callback;
    /**
     * In the TypedHolder path this is a StringBuilder that accumulates committed words across
     * calls until an end of utterance clears it.
     */
    public Object committed;
    /**
     * Zero means no open handle; close returns at once on zero, so calling it twice is harmless.
     */
    public long nativeHandle;
    public final Object owner;
    public final Object session;

    /**
     * Latest partial text, the open words followed by the tail; an empty string means nothing is
     * pending.
     */
    public Object partial;
    public boolean hasTail;
    /**
     * Set only when an eou event arrived while partial text was still pending, and carried into
     * the next call.
     */
    public boolean endOfUtterance;
    public DictationSession2(@NonNull final Context context, @NonNull final DictationHost session) {
        owner = context.getApplicationContext();
        this.session = session;
        nativeHandle = 15000;
        partial = new RateEstimator();
        committed = EmptyHolder.VALUE;
    }

    public DictationSession2(final TypedHolder owner, final DictationState callback) {
        committed = new StringBuilder();
        partial = "";
        this.owner = owner;
        this.session = (DictationLanguage) owner.primary;
        this.callback = callback;
    }

    public static DictationSession2 create(final TypedHolder installed, final DictationState callback) {
        final var language = (DictationLanguage) installed.primary;
        final var library = DictationAsr.h(language);
        // Zero means the language cannot be used; no session object escapes and null is returned.
        if (library == 0) return null;
        final var session = new DictationSession2(installed, callback);
        final var bias = language.resolve((String) installed.secondary);
        // The bias string is passed whole, and its first comma-separated item separately, so "a,b"
        // also yields "a". The last argument is 2 for performance class 0 and 4 otherwise.
        session.nativeHandle = DictationAsr.f(library, bias, bias.split(",")[0], SharedConfig.performanceClass() == 0 ? 2 : 4);
        // A zero handle means opening failed; U is called on the language before returning null,
        // matching what close does for an open session.
        if (session.nativeHandle == 0) {
            DictationAsr.U(language);
            return null;
        }
        return session;
    }

    public final void close() {
        if (nativeHandle == 0) return;
        handleEvents(DictationAsr.d(nativeHandle));
        DictationAsr.e(nativeHandle);
        nativeHandle = 0;
        DictationAsr.U((DictationLanguage) session);
    }

    public final void handleEvents(String events) {
        final var callback = (DictationState) this.callback;
        final var committed = (StringBuilder) this.committed;
        // Null input or input of two characters or fewer, such as "[]", is skipped entirely,
        // leaving every field unchanged.
        if (events != null && events.length() > 2) {
            var eou = endOfUtterance;
            var updated = false;
            try {
                final var root = new JSONArray(events);
                for (var i = 0; i < root.length(); i++) {
                    final var event = root.getJSONObject(i);
                    // Unknown event types are ignored. An eou event counts only when p is strictly
                    // above 0.5, so a p of exactly 0.5 does not end the utterance.
                    switch (event.optString("type")) {
                        case "commit":
                            DictationAsr.m(committed, event.optJSONArray("words"), null);
                            updated = true;
                            break;
                        case "partial": {
                            final var view = new StringBuilder();
                            hasTail = DictationAsr.w(event.optJSONArray("open"), event.optJSONArray("tail"));
                            DictationAsr.m(view, event.optJSONArray("open"), null);
                            DictationAsr.m(view, event.optJSONArray("tail"), null);
                            partial = view.toString();
                            updated = true;
                            break;
                        }
                        case "eou":
                            if (event.optDouble("p") > 0.5) eou = true;
                            break;
                    }
                }
            } catch (final Exception e) {
                // A parse error stops reading the rest of the array, but updates from events
                // already applied are still dispatched below; only the input length is logged, not
                // its text.
                Log.e("Dictation", "tinyasr: unreadable events (" + events.length() + " chars)", e);
            }
            if (updated) {
                final var committedText = committed.toString();
                final var validPartial = (String) partial;
                final var validTail = hasTail;
                callback.eventCount++;
                // If the committed text is now shorter than the offset, for example after it was
                // cleared, the offset resets to 0 so substring cannot throw.
                if (callback.committedOffset > committedText.length()) {
                    callback.committedOffset = 0;
                }
                callback.committedLength = committedText.length();
                callback.partialEmpty = validPartial.isEmpty();
                var window = committedText.substring(callback.committedOffset).trim();
                // Long committed text without a pending partial is emitted as a finished segment
                if (window.length() > 180 && validPartial.isEmpty()) {
                    // The window is sent as final text under the current segment id. A new id then
                    // comes from the controller, the offset jumps to the end of the committed text
                    // and the estimator restarts, so the next dispatch shows only the partial.
                    final var segmentId = callback.segmentId;
                    AndroidUtilities.runOnUIThread(new TextDispatch(callback, segmentId, window, true, (byte) 2));
                    callback.segmentId = callback.controller.nextSegmentId++;
                    callback.committedOffset = committedText.length();
                    callback.estimator.reset();
                    window = "";
                }
                final var text = DictationAsr.p(window, validPartial, validTail);
                // Non-final text is posted only when it differs from the last text sent, so
                // repeated identical updates cause no UI work.
                if (!text.equals(callback.lastText)) {
                    callback.lastText = text;
                    final var segmentId = callback.segmentId;
                    AndroidUtilities.runOnUIThread(new TextDispatch(callback, segmentId, text, false, (byte) 2));
                }
            }
            // An end of utterance with no pending partial and some committed text clears the
            // buffer, flushes the callback and zeroes its offsets, so the next utterance starts
            // fresh.
            endOfUtterance = eou && !((String) partial).isEmpty();
            if (eou && ((String) partial).isEmpty() && committed.length() > 0) {
                committed.setLength(0);
                callback.flush();
                callback.committedLength = 0;
                callback.committedOffset = 0;
            }
        }
    }
}
