/*
 * Runs dictation beside the chat composer as a state machine held in state: updateState, called
 * with the host's current status, starts buffering, goes live, pauses, resumes or disposes.
 * feedAudio resamples recorder chunks into the AudioBuffer a RecognitionSession reads. The
 * session's text comes back through onSessionText and updateWords, which keep timed words in
 * pendingWords until commitPending moves them to committedWords. render writes those words into an
 * open editor or the VoiceLiveView; with the live view off, setPartial sends text to a
 * VoiceLiveOverlay instead. dispose tears all of this down and can keep a paused field per chat in
 * savedFields, which updateState restores.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Dictation.DictationAsr;

/**
 * Live dictation field: buffers recorder audio, feeds it to the recogniser and shows the
 * transcript either in a live view or in an overlay above the composer.
 *
 * <p>States: 0 idle, 1 buffering, 2 live, 3 review, 4 paused.
 */
public final class VoiceLiveField implements Acceptor {
    /**
     * Static and set before the test runs, so updateState logs the resampler self-test at most
     * once per process rather than once per field.
     */
    public static boolean resamplerSelfTestDone;
    /* paused fields kept per chat, keyed by chatKey() */
    public static final HashMap savedFields = new HashMap<>();
    /**
     * Set while a style request is out; applyStyle refuses another request while it is true, and
     * dispose clears it.
     */
    public boolean styling;
    public String currentLanguage;
    /**
     * Rate of the last recorder chunk, stored as a char (unsigned, up to 65535, so 48000 fits); it
     * is only read to log the rate when buffering turns live.
     */
    public volatile char sampleRate;
    /**
     * Written by feedAudio and logged when going live: 1 is logged as MediaController, 2 as
     * AudioRecorderV2, anything else as none.
     */
    public volatile byte sourceKind;
    /**
     * Makes feedAudio log an unsupported rate only once per buffering start; updateState resets it
     * to false when buffering begins.
     */
    public volatile boolean rateWarned;
    public String lastPartial;
    /**
     * Set by startRecognizer from DictationController only when DictationAsr.E() holds, otherwise
     * null, and passed on to whichever of overlay and view exists.
     */
    public String[] detectedLanguages;
    /**
     * Read from the design_voice_live_field setting when buffering starts; true selects the
     * VoiceLiveView path with timed words and pausing, false the overlay path that shows raw
     * partial text.
     */
    public boolean useLiveView;
    public VoiceLiveView view;
    /**
     * Audio buffer the running session reads; feedAudio accepts audio only while this and
     * resampler are both non-null, and pause, end of recognition and dispose null them.
     */
    public AudioBuffer asrConfig;
    public Resampler resampler;
    /* session length at the last pause; dictation resumes at this offset */
    public long resumeOffsetMs;
    public RecognitionSession session;
    /**
     * Length at pause: resumeOffsetMs plus the buffer's byte count over 32, the bytes per
     * millisecond of 16 kHz 16-bit audio; for example 64000 bytes after a 1000 ms offset gives
     * 3000 ms.
     */
    public long sessionLengthMs;
    public VoiceLiveOverlay overlay;
    /**
     * When set, render also hides words outside revertStart..revertEnd, but only if they are
     * outside the trim range as well.
     */
    public boolean revertRange;
    /**
     * Session finished at pause that may still deliver text; onSessionText accepts text from it as
     * well as from session, and resuming or disposing cancels it.
     */
    public RecognitionSession pausedSession;
    /**
     * Open text editor for the transcript; while non-null, render appends new words into it
     * instead of updating the view, and closeEditor saves its text.
     */
    public FieldEditText editor;
    /* first word not yet written into the editor, and where that region starts */
    public int renderedWordCount;
    /**
     * Index in the editor where the renderer's own region starts; text before it belongs to the
     * user, and render rebuilds only text from here to the end.
     */
    public int renderedTextLength;
    /**
     * Both times come from SystemClock.elapsedRealtime and are only used to log how long buffering
     * ran before going live.
     */
    public long bufferStartMillis;
    public float lastFraction;
    public long liveStartMillis;
    /**
     * Word count at the last editor render; when the user edits, the new region starts after these
     * words so words already in the editor are not written twice.
     */
    public int lastWordCount;
    /**
     * Counters bumped by feedAudio and reset when buffering starts; receivedBytes counts recorder
     * bytes in, resampledBytes the 16 kHz bytes written out.
     */
    public volatile long receivedBytes;
    /**
     * Trimmed editor text saved by closeEditor; while set and no editor is open, render shows it
     * followed by the words from editedWordCount onwards.
     */
    public String editedText;
    public volatile long resampledBytes;
    /**
     * Number of words already covered by editedText; only words at this index and later are
     * appended after it.
     */
    public int editedWordCount;
    public volatile int chunkCount;
    /**
     * Text the first style was applied to, captured once so later styles start from the same text;
     * styleSourceEdited records whether editedText existed at that moment, and a non-null source
     * shows the revert control on restore.
     */
    public String styleSource;
    public boolean styleSourceEdited;
    /**
     * 0 idle, 1 buffering, 2 live, 3 review, 4 paused; updateState leaves state 3 untouched, and
     * the callbacks check for 2 or 4 to drop stale input.
     */
    public byte state = 0;
    /**
     * Current plain text; render rebuilds it from the word lists, setPartial and onRecognizerEnded
     * replace it, and dispose logs its length.
     */
    public String transcript = "";
    public final FieldTask discardCallback = new FieldTask(this, (byte) 0);
    /**
     * Words of finished segments; pendingWords holds the current segment, rewritten on every
     * recogniser update until commitPending moves it here.
     */
    public final ArrayList committedWords = new ArrayList<>();
    public final ArrayList pendingWords = new ArrayList<>();
    /**
     * Trim bounds as fractions of sessionLengthMs in 0..1; outsideRange treats a start at or below
     * 0.001 with an end at or above 0.999 as no trim.
     */
    public float trimStart = 0.0F;
    public float trimEnd = 1.0F;
    public float revertStart = 0.0F;
    public float revertEnd = 1.0F;
    /**
     * Filled by host.b with a trim for this chat: index 0 is read as the start, index 1 as the
     * end.
     */
    public final float[] draftTrim = new float[3];
    public final FieldTask renderTick = new FieldTask(this, (byte) 1);
    /* what the renderer has written into the editor so far */
    public String renderedSuffix = "";
    public final int[] viewLocation = new int[2];
    public final int[] windowLocation = new int[2];
    public final FieldCallback timeoutTick = new FieldCallback(this, (byte) 0);
    public final FieldTask liveTick = new FieldTask(this, (byte) 2);
    public final FieldCallback recognizerTick = new FieldCallback(this, (byte) 2);
    public final Context context;
    public final org.telegram.ui.Components.c host;

    public VoiceLiveField(Context context, org.telegram.ui.Components.c host) {
        this.context = context;
        this.host = host;
    }

    /* index 0 stays empty; every language gets a choice only when it has two or more variants */
    public static ArrayList buildLanguagePairs(String[] languages, boolean noPreselect, LanguageChoiceListener listener) {
        ArrayList choices = new ArrayList<>();
        // Placeholder so that entry k belongs to languages[k - 1].
        choices.add(null);
        int i = 0;
        while (i < languages.length) {
            String language = languages[i];
            // Advanced before ChoiceAction is built, so the action gets the 1-based position,
            // which equals the entry's index in the list; for languages {en, de}, de's action gets
            // 2.
            i++;
            DictationLanguage dictationLanguage = DictationAsr.N(language);
            String[] variants = dictationLanguage != null ? dictationLanguage.variants(language) : new String[0];
            if (variants.length < 2) {
                choices.add(null);
            } else {
                String preferredLanguage = DictationAsr.i0(dictationLanguage, language);
                ArrayList names = new ArrayList<>();
                int selected = -1;
                for (int v = 0; v < variants.length; v++) {
                    names.add(DictationController.variantName(variants[v]));
                    // A variant is preselected only when preselection is allowed, DictationAsr.A
                    // accepts the language and the variant equals the preferred one; otherwise
                    // selected stays -1.
                    if (!noPreselect && DictationAsr.A(language) && variants[v].equals(preferredLanguage)) {
                        selected = v;
                    }
                }
                // The header names the preferred variant from DictationAsr.i0, while names lists
                // all variants in order.
                choices.add(new LanguageChoice(DictationController.displayName(preferredLanguage), names, selected,
                        new ChoiceAction(language, variants, listener, i, (byte) 8)));
            }
        }
        return choices;
    }

    @Override
    public final void onWords(String[] words, float[] confidences, int index) {}

    /**
     * Builds a new list of committed words followed by pending ones; the word objects are shared,
     * so changing a word still changes the field's lists.
     */
    public final ArrayList allWords() {
        int size = committedWords.size();
        ArrayList words = new ArrayList<>(pendingWords.size() + size);
        words.addAll(committedWords);
        words.addAll(pendingWords);
        return words;
    }

    @Override
    public final void onLevel(float level) {
        // Levels are shown only while live; the live view flag decides whether the view or the
        // overlay gets them.
        if (state == 2) {
            if (useLiveView) {
                if (view != null) {
                    view.setLevel(level);
                }
            } else {
                if (overlay != null) {
                    overlay.setLevel(level);
                }
            }
        }
    }

    @Override
    public final void onPartial(String text) {
        // Partial text without an index is passed on as -1.
        setPartial(-1, text);
    }

    /**
     * Reads the recogniser's current language; the overlay always gets it, but currentLanguage and
     * the view change only on the live view path.
     */
    public final void applyDetectedLanguage() {
        String detected = DictationAsr.e0();
        if (detected != null) {
            String language = DictationController.shortName(detected);
            if (overlay != null) {
                overlay.setLanguage(language);
            }
            VoiceLiveView view = this.view;
            if (view != null && useLiveView) {
                currentLanguage = language;
                view.setLanguage(language);
            }
        }
    }

    @Override
    public final void setPartial(int index, String content) {
        // Ignored outside the live state; null becomes an empty string so transcript is never set
        // to null here.
        if (state == 2) {
            if (content == null) {
                content = "";
            }
            transcript = content;
            if (overlay != null) {
                overlay.showPartial(index, content);
            }
        }
    }

    /**
     * Order matters: pending words are appended after the committed ones before pending is
     * emptied, so no word is lost or repeated.
     */
    public final void commitPending() {
        committedWords.addAll(pendingWords);
        pendingWords.clear();
    }

    /* marks the words whose middle falls outside [start..end] of the paused session */
    public final boolean[] outsideRange(ArrayList words, float start, float end) {
        // Every entry stays false unless the field is paused and a real trim is set, so callers in
        // other states see all words inside.
        boolean[] outside = new boolean[words.size()];
        if (state == 4) {
            long length = sessionLengthMs;
            // Skips the work when the length is unknown or the range covers nearly everything,
            // with 0.001 of slack at both ends.
            if (length > 0L && (!(start <= 0.001F) || !(end >= 0.999F))) {
                float lengthF = length;
                long from = (long) (start * lengthF);
                long to = (long) (end * lengthF);
                long previousEnd = 0L;
                for (int i = 0; i < words.size(); i++) {
                    TranscriptWord word = (TranscriptWord) words.get(i);
                    long endMs = word.endMs;
                    // A word without a start time is taken to start 900 ms before its end, but not
                    // before the previous word ended.
                    long startMs = word.startMs >= 0L ? word.startMs : Math.max(previousEnd, endMs - 900L);
                    long middle = (startMs + endMs) / 2L;
                    // Example: length 10000 ms with trim 0.2..0.8 gives 2000..8000; a word ending
                    // at 2300 with no start after a word ending at 1000 starts at 1400, its middle
                    // is 1850, so it is outside.
                    outside[i] = middle < from || middle > to;
                    previousEnd = endMs;
                }
            }
        }
        return outside;
    }

    public final void dispose(String reason, boolean hideOverlay) {
        byte current = state;
        // Does nothing when idle with neither overlay nor view, so repeated calls are harmless.
        if (current != 0 || overlay != null || view != null) {
            // The field is kept only on the live view path, while paused, while host.c() holds,
            // and only for the reasons "chat paused" or "destroy".
            boolean keepField = useLiveView && current == 4 && host.c()
                    && ("chat paused".equals(reason) || "destroy".equals(reason));
            // Any other teardown of an active live field drops the copy kept for this chat, so a
            // discarded field cannot come back later.
            if (useLiveView && state != 0 && !keepField) {
                savedFields.remove(chatKey());
            }
            if (state != 0) {
                StringBuilder builder = Strings.join("dispose (", reason, ") state=");
                byte shown = state;
                Log.d("VoiceLive",
                        builder.append(shown == 2 ? "live" : shown == 3 ? "review" : shown == 4 ? "paused" : "buffering")
                        .append(" chars=").append(transcript.length()).append(" chunks=").append(chunkCount).toString());
            }
            // State goes to idle before anything is cancelled, so onLevel, setPartial,
            // onSessionText and onRecognizerEnded ignore anything that arrives during teardown.
            state = 0;
            lastPartial = null;
            AndroidUtilities.cancelRunOnUIThread(renderTick);
            RecognitionSession paused = pausedSession;
            if (paused != null) {
                paused.cancel();
                pausedSession = null;
            }
            // Closing the editor first saves its text into transcript and editedText, which the
            // kept field below copies.
            closeEditor(true);
            if (keepField) {
                if (pausedSession == null) {
                    commitPending();
                }
                // Words are copied, not shared, so later changes to committedWords by this
                // instance do not alter the saved field.
                SavedField saved = new SavedField();
                ArrayList words = saved.words;
                for (int i = 0; i < committedWords.size(); i++) {
                    TranscriptWord word = (TranscriptWord) committedWords.get(i);
                    TranscriptWord copy = new TranscriptWord(word.text, word.endMs);
                    copy.startMs = word.startMs;
                    words.add(copy);
                }
                for (int i = 0; i < pendingWords.size(); i++) {
                    TranscriptWord word = (TranscriptWord) pendingWords.get(i);
                    TranscriptWord copy = new TranscriptWord(word.text, word.endMs);
                    copy.startMs = word.startMs;
                    words.add(copy);
                }
                saved.lengthMs = sessionLengthMs;
                saved.trimStart = trimStart;
                saved.trimEnd = trimEnd;
                saved.editedText = editedText;
                saved.editedWordCount = editedWordCount;
                saved.styleSource = styleSource;
                saved.styleSourceEdited = styleSourceEdited;
                saved.language = currentLanguage;
                // Keyed by chatKey, so each chat keeps at most one paused field and a newer one
                // replaces it.
                savedFields.put(chatKey(), saved);
                Log.d("VoiceLive",
                        new StringBuilder("field: kept for the chat (").append(words.size()).append(" words")
                        .append(editedText != null ? ", styled / edited" : "").append(")").toString());
            }
            // Cleared only after the save above, so the kept field holds the edited and styled
            // text while this instance starts clean.
            editedText = null;
            styleSource = null;
            styling = false;
            VoiceLiveView held;
            // host.g(Float.NaN, 0) runs unless the overlay is being hidden while the view is
            // holding; that hold is then released just below.
            if (!hideOverlay || (held = view) == null || !held.holding) {
                host.g(Float.NaN, 0.0F);
            }
            if (hideOverlay) {
                VoiceLiveView fieldView = view;
                if (fieldView != null && fieldView.holding) {
                    fieldView.holding = false;
                    fieldView.holdIndex = -1;
                    fieldView.invalidate();
                }
            }
            // Cancels every posted task and the recogniser callback so none of them runs against
            // the idle state.
            AndroidUtilities.cancelRunOnUIThread(discardCallback);
            DictationAsr.V(recognizerTick);
            AndroidUtilities.cancelRunOnUIThread(liveTick);
            AndroidUtilities.cancelRunOnUIThread(timeoutTick);
            // Only clears the holder if it still points here; another field may have taken it
            // over.
            if (ActiveFieldHolder.current == this) {
                ActiveFieldHolder.current = null;
            }
            // The session and its buffer are released after the state change; feedAudio then sees
            // a null buffer and drops audio.
            RecognitionSession live = session;
            if (live != null) {
                live.cancel();
                session = null;
            }
            AudioBuffer audio = asrConfig;
            if (audio != null) {
                audio.close();
                asrConfig = null;
            }
            resampler = null;
            // The overlay is hidden only on request; discardDictation passes false and animates
            // the view itself.
            if (hideOverlay) {
                VoiceLiveOverlay fieldOverlay = overlay;
                if (fieldOverlay != null) {
                    fieldOverlay.hide();
                }
            }
        }
    }

    /**
     * Saves the editor's text into transcript and editedText, then detaches the editor; pushToView
     * also shows that text in the view as a single line.
     */
    public final void closeEditor(boolean pushToView) {
        FieldEditText editor = this.editor;
        if (editor == null) {
            return;
        }
        // Cleared before anything else, so a nested call, or render during this method, finds no
        // editor and does not write into it.
        this.editor = null;
        String text;
        // A null Editable keeps the existing transcript instead of losing it.
        if (editor.getText() == null) {
            text = transcript;
        } else {
            text = editor.getText().toString();
        }
        transcript = text;
        editedText = text.trim();
        // All words known at this moment count as covered by the edited text; render appends only
        // words that arrive later.
        editedWordCount = allWords().size();
        if (pushToView && view != null) {
            ArrayList lines = new ArrayList<>();
            lines.add(transcript);
            view.setWords(lines, null, false);
        }
        // The keyboard is hidden only if the editor had focus, before it is removed from its
        // parent.
        if (editor.hasFocus()) {
            AndroidUtilities.hideKeyboard(editor);
        }
        AndroidUtilities.removeFromParent(editor);
    }

    @Override
    public final void onLanguage(String detected) {
        String language;
        if (detected == null) {
            language = null;
        } else {
            language = DictationController.shortName(detected);
        }
        if (overlay != null && state == 2) {
            overlay.setLanguage(language);
        }
        VoiceLiveView view = this.view;
        if (view != null && useLiveView && state == 2) {
            currentLanguage = language;
            view.setLanguage(language);
        }
    }

    /**
     * Ignored when no style is given, one is already running, or there is no view.
     */
    public final void applyStyle(Object style) {
        if (style != null && !styling && view != null) {
            // An open editor is closed without pushing to the view, so its text becomes transcript
            // and editedText before the source is picked.
            if (editor != null) {
                closeEditor(false);
            }
            // The source is taken only once; later styles reuse it, so styling twice does not
            // style the output of the first style.
            String source = styleSource;
            if (source == null) {
                source = transcript.trim();
                styleSource = source;
                styleSourceEdited = editedText != null;
            }
            // An empty source sends no request and leaves styling false.
            if (!source.isEmpty()) {
                styling = true;
                view.setBusy(true);
                StringBuilder builder = new StringBuilder("field: style ");
                Log.d("VoiceLive",
                        builder.append(style instanceof StyleOption ? ((StyleOption) style).name() : null)
                        .append(" in place on ").append(source.length()).append(" chars").toString());
                long startedAt = SystemClock.uptimeMillis();
                // The start time goes to the callback, so it can measure the request against
                // SystemClock.uptimeMillis.
                host.f(style, source, new FieldResultCallback(this, startedAt, (byte) 3));
            }
        }
    }

    public final void discardDictation(String reason) {
        // Taken before dispose, which resets state to idle.
        boolean wasPaused = state == 4;
        dispose(reason, false);
        VoiceLiveView view = this.view;
        if (view == null) {
            return;
        }
        // The view task runs 470 ms later if the field was paused, otherwise after 60 ms.
        AndroidUtilities.runOnUIThread(new ViewTask(this, view, (byte) 10), wasPaused ? 470L : 60L);
    }

    /**
     * Drops audio unless both buffer and resampler exist, which holds only while buffering or
     * live.
     */
    public final void feedAudio(ByteBuffer buffer, int length, int rate, int source) {
        AudioBuffer audio = asrConfig;
        Resampler resampler = this.resampler;
        if (audio != null && resampler != null) {
            // Rate, source and counters are recorded even when the rate turns out unusable, so the
            // log when going live still shows them.
            sampleRate = (char) rate;
            sourceKind = (byte) source;
            chunkCount++;
            receivedBytes += (long) length;
            int produced = resampler.resample(buffer, length, rate);
            // The warning text says a non-positive factor means the rate is not a multiple of 16
            // kHz; such audio is never written, and the warning is logged once.
            if (resampler.factor <= 0) {
                if (!rateWarned) {
                    rateWarned = true;
                    Log.w("VoiceLive", "recorder rate " + rate + " Hz isn't a multiple of 16 kHz: no transcript");
                    return;
                }
            } else if (produced > 0) {
                resampledBytes += (long) produced;
                byte[] output = (byte[]) resampler.output;
                // The closed flag is checked under the buffer's lock, so audio is not written into
                // a buffer that has already been closed.
                synchronized (audio.lock) {
                    if (audio.closed) {
                        return;
                    }
                }
                audio.write(produced, output);
                int samples = produced / 2;
                for (int i = 0; i < samples; i++) {
                    int offset = i << 1;
                    // Output is 16-bit little-endian: the low byte is masked to 0..255, the high
                    // byte keeps its sign, and the short cast gives -32768..32767.
                    short sample = (short) (output[offset] & 0xff | output[offset + 1] << 8);
                    double value = sample;
                    audio.sumSquares = value * value + audio.sumSquares;
                }
                int count = audio.sampleCount + samples;
                audio.sampleCount = count;
                // a level update every 1600 samples (100 ms at 16 kHz)
                if (count >= 1600) {
                    // Example: an RMS of 1000 is 60 dB, and (60 - 42) / 30 gives a level of 0.6;
                    // about 42 dB or less shows 0, about 72 dB or more shows 1.
                    double rms = Math.sqrt(audio.sumSquares / Math.max(1, count));
                    audio.sumSquares = 0.0;
                    audio.sampleCount = 0;
                    LevelListener listener = audio.levelListener;
                    if (listener != null) {
                        listener.onLevel((float) Math.max(0.0,
                                Math.min(1.0, (Math.log10(Math.max(1.0, rms)) * 20.0 - 42.0) / 30.0)));
                    }
                }
            }
        }
    }

    /**
     * Text from any other session, such as one already cancelled, is ignored.
     */
    public final void onSessionText(RecognitionSession source, String text, int index) {
        if (source == session || source == pausedSession) {
            // Without the live view the text goes straight to the overlay as partial text, with no
            // word timing.
            if (!useLiveView) {
                setPartial(index, text);
                return;
            }
            byte current = state;
            // Words update while live or paused, since a paused session can still deliver its last
            // text.
            if (current == 2 || current == 4) {
                updateWords(source, text);
                render();
            }
        }
    }

    /**
     * Picks one of three displays: an open editor gets new words appended in place, edited text
     * gets later words appended, otherwise the timed words are shown with trim marks.
     */
    public final void render() {
        ArrayList words = allWords();
        EditText editor = this.editor;
        if (editor != null) {
            Editable text = editor.getText();
            if (text != null) {
                String suffix = "";
                // Example: editor text hello world with region start 6 and suffix world matches;
                // if the user types !, the length becomes 12 instead of 11 and a new region starts
                // at 12.
                if (renderedTextLength < 0 || renderedSuffix.length() + renderedTextLength != text.length()
                        || !text.toString().substring(renderedTextLength).equals(renderedSuffix)) {
                    // the user edited the text: start a new region at its end
                    renderedWordCount = Math.min(lastWordCount, words.size());
                    renderedTextLength = text.length();
                    renderedSuffix = "";
                }
                // Guards against a region that starts past the end when the word list has shrunk.
                if (renderedWordCount > words.size()) {
                    renderedWordCount = words.size();
                }
                lastWordCount = words.size();
                StringBuilder builder = new StringBuilder();
                for (int i = renderedWordCount; i < words.size(); i++) {
                    if (builder.length() > 0) {
                        builder.append(' ');
                    }
                    builder.append(((TranscriptWord) words.get(i)).text);
                }
                // Text is touched only when there is something to write or an earlier suffix to
                // remove.
                if (builder.length() != 0 || !renderedSuffix.isEmpty()) {
                    boolean needsSpace = false;
                    if (builder.length() > 0) {
                        // A space is added only when new words follow a character that is not
                        // whitespace at the region start.
                        if (renderedTextLength > 0 && !Character.isWhitespace(text.charAt(renderedTextLength - 1))) {
                            needsSpace = true;
                        }
                    }
                    if (builder.length() != 0) {
                        suffix = (needsSpace ? " " : "") + builder;
                    }
                    // The Editable is replaced only when the suffix changed, so identical updates
                    // do not modify the editor.
                    if (!suffix.equals(renderedSuffix)) {
                        text.replace(renderedTextLength, text.length(), suffix);
                        renderedSuffix = suffix;
                    }
                }
            }
        } else if (editedText != null) {
            // Clamped so words removed since the edit cannot push the index past the end.
            if (editedWordCount > words.size()) {
                editedWordCount = words.size();
            }
            ArrayList lines = new ArrayList<>();
            lines.add(editedText);
            StringBuilder builder = new StringBuilder(editedText);
            for (int i = editedWordCount; i < words.size(); i++) {
                lines.add(((TranscriptWord) words.get(i)).text);
                builder.append(' ');
                builder.append(((TranscriptWord) words.get(i)).text);
            }
            transcript = builder.toString();
            if (view != null) {
                view.setWords(lines, null, false);
            }
        } else {
            // A word is hidden only when a revert range exists and the word is outside both
            // ranges; trimmed words stay visible but are flagged and kept out of transcript.
            boolean[] trimmed = outsideRange(words, trimStart, trimEnd);
            boolean[] reverted = null;
            if (revertRange) {
                reverted = outsideRange(words, revertStart, revertEnd);
            }
            StringBuilder builder = new StringBuilder();
            ArrayList shown = new ArrayList<>(words.size());
            boolean[] shownTrimmed = new boolean[words.size()];
            int count = 0;
            for (int i = 0; i < words.size(); i++) {
                if (reverted == null || !reverted[i] || !trimmed[i]) {
                    shown.add(((TranscriptWord) words.get(i)).text);
                    // Filled at the shown position, not at i, so the flags line up with shown;
                    // copyOf then cuts the array to that count.
                    shownTrimmed[count] = trimmed[i];
                    count++;
                    if (!trimmed[i]) {
                        if (builder.length() > 0) {
                            builder.append(' ');
                        }
                        builder.append(((TranscriptWord) words.get(i)).text);
                    }
                }
            }
            transcript = builder.toString();
            if (view != null) {
                view.setWords(shown, Arrays.copyOf(shownTrimmed, count), revertRange);
            }
        }
    }

    /**
     * Does nothing if the host has no root layout; otherwise creates the view once and reuses it
     * later.
     */
    public final void showOverlay() {
        org.telegram.ui.Components.c host = this.host;
        ViewGroup root = host.a.r2;
        if (root == null) {
            return;
        }
        if (view == null) {
            int defaultState = VoiceLiveView.DEFAULT_STATE;
            ThemeProvider themeProvider = host.a.b5;
            ViewHostCallback callback = new ViewHostCallback(this, root);
            view = new VoiceLiveView(context, themeProvider, callback);
        }
        View composer = host.a();
        // The view goes in at the composer's index, which puts it before the composer in drawing
        // order; without the composer there it is added last, on top.
        if (view.getParent() != root) {
            AndroidUtilities.removeFromParent(view);
            int index;
            if (composer != null && composer.getParent() == root) {
                index = root.indexOfChild(composer);
            } else {
                index = -1;
            }
            if (index >= 0) {
                root.addView(view, index, LayoutHelper.createFrame(-1.0F, -1));
            } else {
                root.addView(view, LayoutHelper.createFrame(-1.0F, -1));
            }
        }
        // The view is reset to listening and then rendered, so it shows the current words right
        // after it is shown.
        view.prepare();
        view.setPaused(false);
        view.setListening(true);
        render();
        view.animateIn();
        Log.d("VoiceLive", "field shown");
    }

    /**
     * Uses the same two host values that startRecognizer passes to RecognitionSession as account
     * and dialog id.
     */
    public final String chatKey() {
        org.telegram.ui.Components.c host = this.host;
        return host.a.k0 + ":" + host.a.V3;
    }

    /**
     * Starts a new session for this field; the listener and buffer must be set before start so the
     * first results and the first audio reach this field.
     */
    public final void startRecognizer() {
        String[] detected;
        if (DictationAsr.E()) {
            detected = DictationController.detectedLanguages;
        } else {
            detected = null;
        }
        detectedLanguages = detected;
        if (overlay != null) {
            overlay.setDetected(detected);
        }
        if (view != null) {
            view.setDetected(detectedLanguages);
        }
        SessionListener listener = new SessionListener(this);
        Object companion = RecognitionSession.COMPANION;
        ChatActivityEnterView enterView = host.a;
        int account = enterView.k0;
        long dialogId = enterView.V3;
        RecognitionSession created = new RecognitionSession(context, account, dialogId, false, listener);
        // The listener learns its session before start, so it can tell this session from older
        // ones.
        listener.session = created;
        session = created;
        created.audioBuffer = asrConfig;
        created.start();
    }

    /**
     * Compares state with the host's status and moves the state machine one step; nothing happens
     * in review.
     */
    public final void updateState() {
        byte current = state;
        if (current != 3) {
            // Restore is tried only when idle with the setting on, host.d() false and host.c()
            // true, and only if this chat has a kept field.
            if (current == 0 && AppSettings.main().getBoolean("design_voice_live_field", true) && !host.d() && host.c()) {
                SavedField saved = (SavedField) savedFields.get(chatKey());
                if (saved != null) {
                    // back in a chat that kept a paused field: restore it
                    float[] chatTrim = draftTrim;
                    // Words are copied again from the saved field, so it stays unchanged if this
                    // field is edited.
                    useLiveView = true;
                    committedWords.clear();
                    ArrayList words = saved.words;
                    for (int i = 0; i < words.size(); i++) {
                        TranscriptWord word = (TranscriptWord) words.get(i);
                        TranscriptWord copy = new TranscriptWord(word.text, word.endMs);
                        copy.startMs = word.startMs;
                        committedWords.add(copy);
                    }
                    pendingWords.clear();
                    sessionLengthMs = saved.lengthMs;
                    editedText = saved.editedText;
                    // Clamped because the covered word count cannot exceed the words that were
                    // restored.
                    editedWordCount = Math.min(saved.editedWordCount, committedWords.size());
                    styleSource = saved.styleSource;
                    styleSourceEdited = saved.styleSourceEdited;
                    currentLanguage = saved.language;
                    // Set to paused before outsideRange below, which returns all false in any
                    // other state.
                    state = 4;
                    trimStart = 0.0F;
                    trimEnd = 1.0F;
                    revertRange = false;
                    boolean savedTrimmed = saved.trimStart > 0.001F || saved.trimEnd < 0.999F;
                    boolean chatTrimmed = host.b(chatTrim) && (chatTrim[0] > 0.001F || chatTrim[1] < 0.999F);
                    // A saved trim is applied only when the chat supplies none; example: saved
                    // 0.25..0.75 of 8000 ms keeps words whose middle lies in 2000..6000, shifts
                    // them back by 2000 and leaves a 4000 ms field.
                    if (savedTrimmed && !chatTrimmed && sessionLengthMs > 0L) {
                        trimStart = saved.trimStart;
                        trimEnd = saved.trimEnd;
                        boolean[] outside = outsideRange(committedWords, trimStart, trimEnd);
                        float length = sessionLengthMs;
                        long from = (long) (trimStart * length);
                        long to = (long) (trimEnd * length);
                        ArrayList kept = new ArrayList<>();
                        for (int i = 0; i < committedWords.size(); i++) {
                            if (!outside[i]) {
                                TranscriptWord word = (TranscriptWord) committedWords.get(i);
                                word.endMs = Math.max(0L, word.endMs - from);
                                long startMs = word.startMs;
                                if (startMs >= 0L) {
                                    word.startMs = Math.max(0L, startMs - from);
                                }
                                kept.add(word);
                            }
                        }
                        committedWords.clear();
                        committedWords.addAll(kept);
                        // The trim is now part of the words and length, so the range resets to the
                        // full field.
                        sessionLengthMs = Math.max(0L, to - from);
                        trimStart = 0.0F;
                        trimEnd = 1.0F;
                    } else if (chatTrimmed) {
                        trimStart = chatTrim[0];
                        trimEnd = chatTrim[1];
                    }
                    Log.d("VoiceLive", "field: back with the chat (" + committedWords.size() + " words, " + sessionLengthMs + " ms)");
                    showOverlay();
                    if (view != null) {
                        view.setListening(false);
                        view.setPaused(true);
                        view.setRevertShown(styleSource != null);
                        VoiceLiveView fieldView = view;
                        fieldView.animateIn();
                        // Progress values are set directly after animateIn, so a restored field
                        // appears at its final look instead of animating in.
                        fieldView.revealProgress = 1.0F;
                        boolean editing = fieldView.editing;
                        fieldView.editProgress = editing ? 1.0F : 0.0F;
                        fieldView.editAlpha = editing ? 1.0F : 0.0F;
                        fieldView.listenProgress = 0.0F;
                        fieldView.dragY = -1.0F;
                        fieldView.invalidate();
                        view.setLanguage(currentLanguage);
                        applyDetectedLanguage();
                    }
                    render();
                    // The render task is posted again after 50 ms, and liveTick after 250 ms,
                    // cancelling any earlier post of each first.
                    AndroidUtilities.cancelRunOnUIThread(renderTick);
                    AndroidUtilities.runOnUIThread(renderTick, 50L);
                    AndroidUtilities.cancelRunOnUIThread(liveTick);
                    AndroidUtilities.runOnUIThread(liveTick, 250L);
                    return;
                }
            }
            byte shown = state;
            org.telegram.ui.Components.c host = this.host;
            // Resume keeps the words and the clock: new speech is timed from resumeOffsetMs.
            if (shown == 4) {
                if (host.d()) {
                    // resume a paused field on the same clock
                    AndroidUtilities.cancelRunOnUIThread(renderTick);
                    // A paused session still delivering text is cancelled, and its pending words
                    // become committed before the new session starts.
                    RecognitionSession paused = pausedSession;
                    if (paused != null) {
                        pausedSession = null;
                        paused.cancel();
                        commitPending();
                    }
                    commitPending();
                    float start = trimStart;
                    long length = sessionLengthMs;
                    float lengthF = length;
                    long from = (long) (start * lengthF);
                    float end = trimEnd;
                    long to = (long) (lengthF * end);
                    // With a real trim, kept words are shifted to the trim start and the field
                    // resumes at the trimmed length; example: 0.5..1.0 of 6000 ms keeps words
                    // after 3000 and resumes at 3000 ms.
                    if (length > 0L && (start > 0.001F || end < 0.999F)) {
                        boolean[] outside = outsideRange(committedWords, start, end);
                        ArrayList kept = new ArrayList<>();
                        for (int i = 0; i < committedWords.size(); i++) {
                            if (!outside[i]) {
                                TranscriptWord word = (TranscriptWord) committedWords.get(i);
                                word.endMs = Math.max(0L, word.endMs - from);
                                long startMs = word.startMs;
                                if (startMs >= 0L) {
                                    word.startMs = Math.max(0L, startMs - from);
                                }
                                kept.add(word);
                            }
                        }
                        committedWords.clear();
                        committedWords.addAll(kept);
                        resumeOffsetMs = Math.max(0L, to - from);
                        Log.d("VoiceLive",
                                Strings.joinAround(from, "field: resumed after a trim ", "..").append(to).append(" ms, ")
                                .append(committedWords.size()).append(" words kept").toString());
                    } else {
                        // Without a trim the field resumes at its full paused length.
                        resumeOffsetMs = length;
                        Log.d("VoiceLive", "field: resumed at " + resumeOffsetMs + " ms");
                    }
                    trimStart = 0.0F;
                    trimEnd = 1.0F;
                    revertRange = false;
                    // Words kept so far count as covered by the edited text, so only new speech is
                    // appended after it.
                    if (editedText != null) {
                        editedWordCount = committedWords.size();
                    }
                    // A new editor region starts at the current end of the text with no suffix, so
                    // earlier writes are not replaced.
                    if (editor != null) {
                        renderedWordCount = lastWordCount = committedWords.size();
                        renderedTextLength = editor.length();
                        renderedSuffix = "";
                    }
                    // Fresh buffer and resampler; feedAudio accepts audio again from here on.
                    asrConfig = new AudioBuffer();
                    resampler = new Resampler((byte) 1);
                    ActiveFieldHolder.current = this;
                    // Live is set before startRecognizer, so setPartial and onSessionText accept
                    // the first results.
                    state = 2;
                    startRecognizer();
                    if (view != null) {
                        view.setPaused(false);
                        view.setListening(true);
                    }
                    applyDetectedLanguage();
                    DictationAsr.V(recognizerTick);
                    DictationAsr.i(recognizerTick);
                    updatePlaceholder();
                    render();
                    AndroidUtilities.cancelRunOnUIThread(liveTick);
                    AndroidUtilities.runOnUIThread(liveTick, 250L);
                    return;
                }
                // A paused field whose host.c() no longer holds is disposed with the overlay
                // hidden.
                if (!host.c()) {
                    dispose("draft gone", true);
                    return;
                }
            } else {
                // While dictation is unavailable, any active state is disposed; idle stays idle.
                if (!DictationAvailability.isAvailable()) {
                    if (state != 0) {
                        dispose("unavailable", true);
                        return;
                    }
                } else if (!host.d()) {
                    if (useLiveView && state == 2) {
                        // A live view pauses instead of closing only while MediaController.getInstance().K()
                        // or host.a.g4 is set and host.c() holds.
                        if ((MediaController.getInstance().K() || host.a.g4 != null) && host.c()) {
                            // recording paused: keep the field and its words
                            state = 4;
                            AndroidUtilities.cancelRunOnUIThread(timeoutTick);
                            AudioBuffer audio = asrConfig;
                            // Buffer bytes over 32 gives milliseconds of 16 kHz 16-bit audio,
                            // added to the offset the segment started at.
                            long recordedMs = audio != null ? audio.byteCount() / 32 : 0L;
                            sessionLengthMs = resumeOffsetMs + recordedMs;
                            if (ActiveFieldHolder.current == this) {
                                ActiveFieldHolder.current = null;
                            }
                            RecognitionSession live = session;
                            if (live != null) {
                                // The live session becomes the paused one: its buffer is closed
                                // and it is finished, so it can still deliver final text that
                                // onSessionText accepts.
                                pausedSession = live;
                                session = null;
                                AudioBuffer liveAudio = asrConfig;
                                if (liveAudio != null) {
                                    liveAudio.close();
                                }
                                pausedSession.finish();
                            } else {
                                // With no session there is nothing more to come, so pending words
                                // are committed at once.
                                commitPending();
                            }
                            asrConfig = null;
                            resampler = null;
                            trimStart = 0.0F;
                            trimEnd = 1.0F;
                            revertRange = false;
                            long length = sessionLengthMs;
                            int size = committedWords.size();
                            Log.d("VoiceLive", "field: paused at " + length + " ms, " + (pendingWords.size() + size) + " words");
                            if (view != null) {
                                view.setListening(false);
                                view.setPaused(true);
                            }
                            // Rendered right away and again after 50 ms through renderTick.
                            render();
                            AndroidUtilities.cancelRunOnUIThread(renderTick);
                            AndroidUtilities.runOnUIThread(renderTick, 50L);
                            return;
                        }
                    }
                    // Any other case with an active field ends it.
                    if (state != 0) {
                        dispose("not recording", true);
                        return;
                    }
                } else {
                    // Idle with host.d() holding: buffering starts, and the live switch below can
                    // happen in the same call.
                    if (state == 0) {
                        if (!resamplerSelfTestDone) {
                            resamplerSelfTestDone = true;
                            // feed two 48 kHz test tones through the resampler and log their level
                            StringBuilder header = new StringBuilder("resampler self-test (expect 1000Hz\u22480dB, 12000Hz<-50dB): ");
                            StringBuilder results = new StringBuilder();
                            int[] frequencies = {1000, 12000};
                            for (int f = 0; f < 2; f++) {
                                int frequency = frequencies[f];
                                Resampler test = new Resampler((byte) 1);
                                // 9600 samples of 16-bit audio at 48 kHz, 200 ms, stored in 19200
                                // bytes.
                                ByteBuffer tone = ByteBuffer.allocate(19200);
                                for (int n = 0; n < 9600; n++) {
                                    short sample = (short) (int) (Math.sin(frequency * 6.283185307179586 * n / 48000.0) * 16000.0);
                                    int offset = n << 1;
                                    // Samples are written low byte first, the order the readers of
                                    // resampler output use.
                                    tone.put(offset, (byte) sample);
                                    tone.put(offset + 1, (byte) (sample >> 8));
                                }
                                int produced = test.resample(tone, 19200, 48000);
                                byte[] output = (byte[]) test.output;
                                double sum = 0.0;
                                int count = 0;
                                // The first 200 output samples are skipped before measuring.
                                for (int n = 200; n < produced / 2; n++) {
                                    int offset = n << 1;
                                    double sample = (short) (output[offset] & 0xff | output[offset + 1] << 8);
                                    sum += sample * sample;
                                    count++;
                                }
                                // The divisor is 16000 over the square root of 2, the RMS of a
                                // sine with amplitude 16000, so an unchanged tone reads about 0
                                // dB; 1e-9 keeps log10 defined for silence.
                                double db = Math.log10(Math.max(1e-09,
                                        Math.sqrt(sum / Math.max(1, count)) / 11313.708498984759)) * 20.0;
                                results.append(frequency);
                                results.append("Hz=");
                                results.append(String.format(Locale.US, "%.1f", Double.valueOf(db)));
                                results.append("dB ");
                            }
                            Log.d("VoiceLive", header.append(results.toString().trim()).toString());
                        }
                        // Every counter and list is reset for a new recording; the live view
                        // setting is read again here, so a change applies from the next recording.
                        asrConfig = new AudioBuffer();
                        resampler = new Resampler((byte) 1);
                        resampledBytes = 0L;
                        receivedBytes = 0L;
                        chunkCount = 0;
                        sampleRate = '\0';
                        sourceKind = 0;
                        rateWarned = false;
                        transcript = "";
                        useLiveView = AppSettings.main().getBoolean("design_voice_live_field", true);
                        committedWords.clear();
                        pendingWords.clear();
                        resumeOffsetMs = 0L;
                        trimStart = 0.0F;
                        trimEnd = 1.0F;
                        revertRange = false;
                        bufferStartMillis = SystemClock.elapsedRealtime();
                        state = 1;
                        ActiveFieldHolder.current = this;
                        AndroidUtilities.cancelRunOnUIThread(liveTick);
                        AndroidUtilities.runOnUIThread(liveTick, 250L);
                        Log.d("VoiceLive", "buffering: recorder tap on");
                    }
                    // Buffered audio stays in asrConfig, so the session started here can read what
                    // was recorded before the switch.
                    if (state == 1 && host.a.X0()) {
                        // recording locked: go live
                        state = 2;
                        currentLanguage = null;
                        liveStartMillis = SystemClock.elapsedRealtime();
                        // Bytes times 1000 over 32000 is milliseconds of 16 kHz 16-bit audio;
                        // example: 48000 bytes logs 1500 ms.
                        StringBuilder builder = new StringBuilder("locked \u2192 live: buffered ")
                                .append(asrConfig.byteCount() * 1000L / 32000L).append(" ms, chunks=").append(chunkCount)
                                .append(" rate=").append((int) sampleRate).append(" source=");
                        byte source = sourceKind;
                        Log.d("VoiceLive",
                                builder.append(source == 1 ? "MediaController" : source == 2 ? "AudioRecorderV2" : "none")
                                .append(" (").append(liveStartMillis - bufferStartMillis).append(" ms since start)").toString());
                        startRecognizer();
                        // The live view path shows the field; otherwise the overlay is built,
                        // placed and reset below.
                        if (useLiveView) {
                            showOverlay();
                        } else {
                            org.telegram.ui.Components.c chatHost = this.host;
                            ViewGroup root = chatHost.a.r2;
                            if (root != null) {
                                if (overlay == null) {
                                    overlay = new VoiceLiveOverlay(context, chatHost.a.b5, this);
                                }
                                View composer = chatHost.a();
                                int index;
                                if (composer != null && composer.getParent() == root) {
                                    index = root.indexOfChild(composer);
                                } else {
                                    index = -1;
                                }
                                // the overlay belongs right below the composer
                                if (overlay.getParent() != root
                                        || index >= 0 && root.indexOfChild(overlay) != index - 1) {
                                    AndroidUtilities.removeFromParent(overlay);
                                    int insertAt;
                                    if (composer != null && composer.getParent() == root) {
                                        insertAt = root.indexOfChild(composer);
                                    } else {
                                        insertAt = -1;
                                    }
                                    if (insertAt >= 0) {
                                        // Gravity 80 is Gravity.BOTTOM; the overlay is inserted at
                                        // the composer's index so it sits before it in drawing
                                        // order.
                                        root.addView(overlay, insertAt, LayoutHelper.createWithGravity(-1, -1, 80));
                                    } else {
                                        root.addView(overlay, LayoutHelper.createWithGravity(-1, -1, 80));
                                        Log.w("VoiceLive", "composer isn't a direct child of the root: overlay on top");
                                    }
                                }
                                ChatActivityEnterView enterView = chatHost.a;
                                int accentKey = ThemeColors.keyAccent;
                                int p8 = ChatActivityEnterView.p8;
                                // Alpha is forced to fully opaque on the accent; the text colour
                                // below gets the same treatment.
                                overlay.setAccent(enterView.J0(accentKey) | 0xff000000);
                                VoiceLiveOverlay live = overlay;
                                Paint textPaint = live.textPaint;
                                int backgroundKey = ThemeColors.keyBackground;
                                ThemeProvider themeProvider = live.themeProvider;
                                // The theme counts as dark when the background's brightness is
                                // under 0.5; that choice sets the highlight mix, the hint alpha
                                // and the shade colour.
                                live.darkTheme = UiUtils.brightness(ThemeColors.getColor(backgroundKey, themeProvider)) < 0.5F;
                                live.textColor = ThemeColors.getColor(ThemeColors.keyText, themeProvider) | 0xff000000;
                                textPaint.setColor(live.textColor);
                                VoiceLiveOverlay.sharedTextColor = live.textColor;
                                int sharedTextColor = VoiceLiveOverlay.sharedTextColor;
                                boolean darkTheme = live.darkTheme;
                                int accentColor = live.accentColor;
                                VoiceLiveOverlay.highlightColor = darkTheme
                                        ? ColorUtils2.mix(0.12F, accentColor, -1)
                                        : ColorUtils2.mix(0.32F, accentColor, sharedTextColor);
                                VoiceLiveOverlay.cornerRadius = AndroidUtilities.dp(7.0F);
                                Paint hintPaint = live.hintPaint;
                                int textColor = live.textColor;
                                hintPaint.setColor(Theme.multAlpha(live.darkTheme ? 0.42F : 0.36F, textColor));
                                // Dynamic colours count only on API 31 or higher and when
                                // DynamicColors.mode() is not 0.
                                live.dynamicColors = Build.VERSION.SDK_INT >= 31 && DynamicColors.mode() != 0;
                                boolean dark = live.darkTheme;
                                live.textOffset = 0;
                                live.shadePaint.setColor(dark ? 0 : 335544320);
                                // start from a clean overlay
                                live.shownText = "";
                                live.cursorIndex = -1;
                                live.textLayout = null;
                                live.wordRects.clear();
                                live.firstFrame = true;
                                live.scrollY = 0.0F;
                                live.targetScrollY = 0.0F;
                                live.scrollVelocity = 0.0F;
                                live.contentHeight = 0.0F;
                                live.touchX = -1.0F;
                                live.touchY = -1.0F;
                                live.lastTouchY = -1.0F;
                                live.dragging = false;
                                live.setStyleIcon(null);
                                live.styleShown = false;
                                live.stylePressed = false;
                                live.styleName = null;
                                live.collapsed = false;
                                live.revertShown = false;
                                live.revertText = null;
                                live.pendingEdits.clear();
                                textPaint.setShader(null);
                                live.lastFrameTime = 0L;
                                live.fadeProgress = 0.0F;
                                live.atBottom = true;
                                live.glowProgress = 0.0F;
                                live.glowTarget = 0.0F;
                                live.levelIdle = true;
                                live.levelScale = 1.0F;
                                live.levelValue = 0.0F;
                                live.barIndex = -1;
                                Arrays.fill(live.barLevels, 0.0F);
                                live.partialText = null;
                                live.partialAlpha = 0.0F;
                                live.partialOffset = 0.0F;
                                live.partialShown = false;
                                live.clipRect.setEmpty();
                                live.setPlaceholder(null);
                                live.listening = true;
                                live.shownAt = SystemClock.uptimeMillis();
                                live.hiddenAt = 0L;
                                live.lastLevelTime = 0L;
                                live.setVisibility(View.VISIBLE);
                                live.invalidate();
                                Log.d("VoiceLive",
                                        "overlay shown at index " + root.indexOfChild(overlay) + "/" + root.getChildCount());
                            }
                        }
                        // Runs on both paths, so the detected languages reach whichever display
                        // exists.
                        if (overlay != null) {
                            overlay.setDetected(detectedLanguages);
                        }
                        if (view != null) {
                            view.setDetected(detectedLanguages);
                        }
                        VoiceLiveView fieldView = view;
                        if (fieldView != null && useLiveView) {
                            String language = currentLanguage;
                            if (language != null) {
                                fieldView.setLanguage(language);
                            }
                        }
                        applyDetectedLanguage();
                        DictationAsr.V(recognizerTick);
                        DictationAsr.i(recognizerTick);
                        updatePlaceholder();
                        // Posted 1500 ms after going live; pausing and dispose cancel it.
                        AndroidUtilities.runOnUIThread(timeoutTick, 1500L);
                    }
                }
            }
        }
    }

    @Override
    public final void onRecognizerEnded(String text, String error) {
        if (state == 2) {
            if (!text.isEmpty()) {
                transcript = text;
            }
            Log.d("VoiceLive",
                    Strings.join("recogniser ended error=", error, " chars=").append(transcript.length())
                    .append(" (the voice recording goes on)").toString());
            // The session, buffer and resampler are dropped, so feedAudio stops writing while the
            // voice recording itself goes on.
            session = null;
            if (ActiveFieldHolder.current == this) {
                ActiveFieldHolder.current = null;
            }
            asrConfig = null;
            resampler = null;
            // An empty or blank transcript hides the overlay; otherwise the overlay shows the
            // final text and stops listening.
            boolean empty = TextUtils.isEmpty(transcript.trim());
            if (empty) {
                if (overlay != null) {
                    overlay.hide();
                }
            } else if (overlay != null) {
                overlay.setText(transcript);
                overlay.setListening(false);
            }
        }
    }

    /**
     * DictationAsr.L fills two byte sizes and says whether to show the placeholder; with nothing
     * to show both displays get null.
     */
    public final void updatePlaceholder() {
        long[] sizes = new long[2];
        boolean show = DictationAsr.L(sizes);
        String placeholder = null;
        if (show) {
            // Sizes are turned into MiB (1048576 bytes each) and rounded; the second value is at
            // least 1, so it never shows 0.
            placeholder = LocaleController.formatString(2131743225, null, null, Math.round(sizes[0] / 1.048576E06),
                    Math.max(1L, Math.round(sizes[1] / 1.048576E06)));
        }
        if (overlay != null) {
            overlay.setPlaceholder(placeholder);
        }
        VoiceLiveView view = this.view;
        if (view != null && useLiveView) {
            view.setPlaceholder(placeholder);
        }
    }

    /* maps the recogniser's text of the current segment onto the pending words with their times */
    public final void updateWords(RecognitionSession source, String text) {
        String[] parts;
        if (text == null) {
            parts = new String[0];
        } else {
            // Trimming before splitting avoids an empty first part; empty parts are skipped anyway
            // when counting and matching.
            parts = text.trim().split("\\s+");
        }
        int count = 0;
        for (int i = 0; i < parts.length; i++) {
            if (!parts[i].isEmpty()) {
                count++;
            }
        }
        RecognitionResult result = source.result;
        int processedBytes;
        if (result != null) {
            processedBytes = result.byteOffset;
        } else {
            processedBytes = -1;
        }
        int recordedMs;
        // The recogniser's byte offset is used when known, otherwise the whole buffer; both are
        // turned into milliseconds by dividing by 32.
        if (processedBytes < 0) {
            AudioBuffer audio = asrConfig;
            if (audio == null) {
                recordedMs = 0;
            } else {
                recordedMs = audio.byteCount() / 32;
            }
        } else {
            recordedMs = processedBytes / 32;
        }
        // Estimated time of the current word end: 350 ms before the audio position, not below 0,
        // plus the resume offset; example: 1000 ms recorded after a 2000 ms offset gives 2650.
        long nowMs = Math.max(0L, (long) recordedMs - 350L) + resumeOffsetMs;
        // Words already pending are matched to the new words by position, up to the smaller count.
        int reused = Math.min(pendingWords.size(), count);
        long lastEnd;
        if (reused > 0) {
            // New words are timed after the last reused word, or after the resume offset and the
            // last committed word when nothing is reused.
            lastEnd = ((TranscriptWord) pendingWords.get(reused - 1)).endMs;
        } else {
            lastEnd = resumeOffsetMs;
            if (!committedWords.isEmpty()) {
                lastEnd = Math.max(lastEnd, ((TranscriptWord) ListAccess.fromEnd(1, committedWords)).endMs);
            }
        }
        int added = count - reused;
        while (pendingWords.size() > count) {
            ListEdit.removeFromEnd(1, pendingWords);
        }
        int index = 0;
        int newIndex = 0;
        for (int i = 0; i < parts.length; i++) {
            String word = parts[i];
            if (!word.isEmpty()) {
                if (index < reused) {
                    ((TranscriptWord) pendingWords.get(index)).text = word;
                } else {
                    // spread new words evenly up to the current position
                    newIndex++;
                    // Example: lastEnd 1000, nowMs 2200 and three new words get 1400, 1800 and
                    // 2200; if nowMs is before lastEnd, all of them get lastEnd.
                    long endMs = Math.max(lastEnd, (Math.max(nowMs, lastEnd) - lastEnd) * newIndex / Math.max(1, added) + lastEnd);
                    pendingWords.add(new TranscriptWord(word, endMs));
                }
                index++;
            }
        }
        RecognitionResult timed = source.result;
        int[] timings;
        if (timed != null) {
            timings = timed.wordTimings;
        } else {
            timings = null;
        }
        // timings come in fours: start char, end char, start ms, end ms
        if (timings != null && timings.length >= 4 && text != null) {
            // slot never goes back, so the timing groups are used in order across the words;
            // wordIndex follows the same non-empty words as the pending list.
            int searchFrom = 0;
            int wordIndex = 0;
            int slot = 0;
            for (int i = 0; i < parts.length; i++) {
                String word = parts[i];
                if (!word.isEmpty()) {
                    // Each word is searched after the end of the previous one, so repeated words
                    // map to later positions.
                    int at = text.indexOf(word, searchFrom);
                    if (at < 0) {
                        // A word not found in the text stops timing for it and all words after it;
                        // their estimates above stay in place.
                        return;
                    }
                    searchFrom = word.length() + at;
                    long endMs = -1L;
                    long startMs = -1L;
                    while (true) {
                        int endSlot = slot + 3;
                        // Stops at the first group whose end character lies past this word's end;
                        // that group belongs to a later word.
                        if (endSlot >= timings.length || timings[slot + 1] > searchFrom) {
                            break;
                        }
                        // Groups starting before the word are passed over; the first group inside
                        // sets the start and the last one the end.
                        if (timings[slot] >= at) {
                            if (startMs < 0L) {
                                startMs = timings[slot + 2];
                            }
                            endMs = timings[endSlot];
                        }
                        slot += 4;
                    }
                    // Example: text hi there with groups (0,2,100,300) and (3,8,350,900) gives hi
                    // 100..300 and there 350..900, each shifted by resumeOffsetMs.
                    if (endMs >= 0L && wordIndex < pendingWords.size()) {
                        TranscriptWord pending = (TranscriptWord) pendingWords.get(wordIndex);
                        long offset = resumeOffsetMs;
                        pending.endMs = endMs + offset;
                        pending.startMs = Math.max(0L, startMs) + offset;
                    }
                    wordIndex++;
                }
            }
        }
    }
}
