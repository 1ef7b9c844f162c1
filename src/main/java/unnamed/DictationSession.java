/*
 * Keeps the text state of one dictation session and turns batches of JSON recognizer events into
 * posted UI results. In handleEvents, commit events append words to committedText and
 * committedWordIds, partial events replace the provisional text, and language events update the
 * detected language. When any text changed, publishResult takes a snapshot of the committed and
 * partial fields and posts an AsrResultTask to the UI thread. That task therefore gets values
 * copied at the time of the call.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.ui.Dictation.DictationAsr;

public final class DictationSession {
    public final DictationLanguage model;
    public final SessionSink sink;
    public final String sessionId;
    public final AsrConfig settings;

    public final StringBuilder committedText = new StringBuilder();
    public final ArrayList committedWordIds = new ArrayList<>();
    public int partialLength;
    public String partialText = "";
    public boolean partialHasTail;
    public volatile String language;
    public volatile int[] wordIndices;
    public volatile boolean finished;
    public volatile int sequence = -1;
    public volatile boolean ready;
    public EventListener3 callback;

    public DictationSession(AsrConfig settings, TypedHolder sessionDesc, SessionSink sink) {
        this.settings = settings;
        model = (DictationLanguage) sessionDesc.primary;
        sessionId = (String) sessionDesc.secondary;
        this.sink = sink;
    }

    /**
     * Parses a JSON array of recognizer events. Publishes the current text if
     * any commit or partial event was read, even when a later event fails.
     */
    public void handleEvents(String msg) {
        // Messages of two characters or fewer, such as an empty array "[]", are dropped without
        // parsing.
        if (msg == null || msg.length() <= 2) return;
        boolean published = false;
        try {
            JSONArray arr = new JSONArray(msg);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                switch (obj.optString("type")) {
                    case "commit": {
                        DictationAsr.m(committedText, obj.optJSONArray("words"), committedWordIds);
                        published = true;
                        break;
                    }
                    case "partial": {
                        StringBuilder sb = new StringBuilder();
                        // The tail flag is worked out from both raw arrays before either one is
                        // rendered into the builder.
                        partialHasTail = DictationAsr.w(obj.optJSONArray("open"), obj.optJSONArray("tail"));
                        DictationAsr.m(sb, obj.optJSONArray("open"), null);
                        // The builder length after the open words marks where the tail begins
                        // inside partialText.
                        partialLength = sb.length();
                        DictationAsr.m(sb, obj.optJSONArray("tail"), null);
                        partialText = sb.toString();
                        published = true;
                        break;
                    }
                    case "language": {
                        String lang = obj.optString("lang");
                        Log.d("Dictation", "tinyasr: language → " + lang);
                        // An empty language code is logged but leaves the current language
                        // unchanged.
                        if (!TextUtils.isEmpty(lang)) language = DictationAsr.n(lang);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Only the message length is logged, not its content. Events read before the failure
            // still lead to a publish.
            Log.e("Dictation", "tinyasr: unreadable events (" + msg.length() + " chars)", e);
        }
        if (published) publishResult(null);
    }

    public void publishResult(Runnable then) {
        String hypothesis = committedText.toString();
        String provisional = partialText;
        boolean tail = partialHasTail;
        int pLen = partialLength;
        // The ids are unboxed into a new int array, so the posted task does not share the live
        // list.
        int[] map = new int[committedWordIds.size()];
        for (int i = 0; i < map.length; i++) map[i] = (Integer) committedWordIds.get(i);
        UiThread.post(new AsrResultTask(this, map, hypothesis, provisional, tail, pLen, then));
    }
}
