/*
 * Handles a language-identification result for a dictation session. It records the speech length,
 * counts how many DictationLid duration bounds that length reaches and, unless the session is
 * paused or stopped, asks DictationLid for a prediction. A reliable prediction is mapped through
 * DictationAsr.resolveLanguage to a candidate route. If the candidate matches the current route,
 * the language is saved and committed; otherwise the route is also switched. Once the session is
 * finalized, a switch needs a confidence of at least 0.8.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

import org.telegram.ui.Dictation.DictationAsr;
import org.telegram.ui.Dictation.DictationLid;

public final class DictationLidCallback implements LidListener {
    public final DictationHost owner;
    public final boolean dictationActive;
    public final boolean pauseAfterSpeech;

    public DictationLidCallback(DictationHost owner, boolean dictationActive, boolean pauseAfterSpeech) {
        this.owner = owner;
        this.dictationActive = dictationActive;
        this.pauseAfterSpeech = pauseAfterSpeech;
    }

    @Override
    public final void onSpeechSegment(float[] samples, long decodeMs, int speechMs) {
        DictationHost owner = this.owner;
        boolean dictationActive = this.dictationActive;
        boolean pauseAfterSpeech = this.pauseAfterSpeech;

        DictationSession3 session = owner.session;
        // Cleared before the null check, so the session stops detecting even when no samples
        // arrive.
        session.detecting = false;
        if (samples == null) {
            return;
        }

        session.detectedSize = speechMs;
        int step = 0;
        // Counts the thresholds already reached, capped at 4; e.g. if speechMs passes only the
        // first two thresholds, attempt becomes 2.
        while (step < 4 && DictationLid.durationBoundsMs[step] <= speechMs) {
            step++;
        }
        session.attempt = step;

        // Logs only which case applied; the label comes from the two flags captured at
        // construction.
        LogHelper.appendAndLog(new StringBuilder("tinyasr: tinylid "), (dictationActive && !pauseAfterSpeech) ? "after a pause" : "at a step", "Dictation");
        if (session.paused || session.stopped) {
            return;
        }

        if (DictationAsr.isEnabled()) {
            // When ASR is enabled, the raw samples are handed on before the local prediction is
            // made.
            session.callback.onLanguageDetected(DictationLid.languages, samples, speechMs);
        }

        LidResult prediction = DictationLid.pickLanguage(DictationLid.getConfidenceThreshold(speechMs), samples);
        Log.d("Dictation", "tinyasr: tinylid " + speechMs + " ms speech in " + decodeMs + " ms: " + prediction + " (route " + session.route + ")");
        if (prediction == null) {
            return;
        }
        String language = prediction.language;
        if (!prediction.reliable) {
            return;
        }

        TaggedTuple candidate;
        TaggedTuple route = session.route;
        DictationLanguage found = DictationAsr.resolveLanguage(language, route, false, false);
        if (found == null) {
            candidate = null;
        } else {
            candidate = new TaggedTuple(found, language, (ArrayList) route.tertiary, (byte) 11);
        }
        if (candidate == null) {
            return;
        }

        // The same primary and the same secondary string mean the language is already routed, so
        // it is finalized and committed without a switch.
        if (candidate.primary == session.route.primary && ((String) candidate.secondary).equals((String) session.route.secondary)) {
            session.finalized = true;
            DictationLid.saveLanguage(language);
            session.commit(language);
            return;
        }
        // A later low-confidence guess, such as 0.7, cannot override a session that is already
        // finalized.
        if (session.finalized && prediction.confidence < 0.8F) {
            return;
        }
        session.finalized = true;
        DictationLid.saveLanguage(language);
        session.commit(language);
        Log.d("Dictation", "tinyasr: switching to " + candidate);
        session.switchRoute(candidate);
    }
}
