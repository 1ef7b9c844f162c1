package org.telegram.ui.Dictation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

import unnamed.DeferredAction2;
import unnamed.LidListener;
import unnamed.LidResult;
import unnamed.ModelLoadRunnable;
import unnamed.NamedThreadFactory;
import unnamed.PredictRunnable;
import unnamed.StateCallback;
import unnamed.TranscriptionModels;

// On-device spoken language identification (TinyLID): model download registration and loading,
// speech-frame filtering and prediction around the native model.
public abstract class DictationLid {

    /**
     * Single thread: model loads queued by prepareModel and predictAsync work run here in
     * submission order, so a prediction queued after the first load runs after it.
     */
    public static final ExecutorService predictExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory((byte) 2));
    /**
     * Separate thread for the download or update path, so it never holds up predictions.
     */
    public static final ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
    // waiters on this lock are notified when a model load finishes
    public static final Object loadLock = new Object();

    /**
     * Callers copy this into a local once, so one call uses a single handle throughout.
     */
    public static volatile long nativeHandle;   // native model handle, 0 while no model is loaded
    public static volatile String[] languages;  // TinyLID language names, indexed by class
    /**
     * The first four values match the steps of getConfidenceThreshold.
     */
    public static final int[] durationBoundsMs = {1000, 2000, 5000, 10000, 20000};

    public static volatile boolean useDefaultLid;

    public static volatile boolean loadStarted;
    public static boolean loadScheduled;
    public static volatile boolean modelLoading;

    // Loads the on-device model file in the background as soon as it is available, and starts the
    // download or update of the model file when it is missing, due for a check or outdated.
    public static void prepareModel(Context context) {
        final Context app = context.getApplicationContext();
        final File file = new File(app.getFilesDir(), "tinylid.bin");
        // the model file is re-checked at most once an hour
        final SharedPreferences prefs = MessagesController.getPreferences();
        // A missing "tinylid_checked" reads as 0, so the first run always counts as due for a
        // check.
        final boolean needsETagCheck = System.currentTimeMillis() - prefs.getLong("tinylid_checked", 0) > DateUtils.HOUR_IN_MILLIS;
        // loadScheduled lets the existing file be queued for loading at most once per process.
        if (file.exists() && !loadScheduled) {
            loadScheduled = true;
            modelLoading = true;
            predictExecutor.execute(new ModelLoadRunnable(file, (byte) 1));
        }
        // Without a file and without permission to download, there is nothing more to do.
        if (!file.exists() && !TranscriptionModels.canDownload()) return;
        boolean needsUpdate = TranscriptionModels.needsUpdate(TranscriptionModels.findModel(TranscriptionModels.getModels(), "tinylid"), file);
        // The file is present, was checked within the hour and is current, so no download is
        // needed.
        if (file.exists() && !needsETagCheck && !needsUpdate) return;
        final boolean stampDefault = needsUpdate && ApplicationLoader.shouldUseDefaultLid();
        // loadStarted makes the download or update start at most once.
        if (loadStarted) return;
        loadStarted = true;
        useDefaultLid = stampDefault;
        // Let DictationAsr know the expected size while the file is still missing.
        if (!file.exists()) {
            TLRPC.TL_transcriptionModel model = TranscriptionModels.findModel(TranscriptionModels.getModels(), "tinylid");
            // The expected size is never below 4,400,000 bytes, even when the model is not listed.
            // putIfAbsent keeps any progress already recorded.
            DictationAsr.downloadProgress.putIfAbsent("tinylid.bin", new long[]{0, Math.max(model != null ? model.document.size : 0, 4_400_000)});
            DictationAsr.notifyDownloadProgress();
        }
        loadExecutor.execute(new ModelLoadRunnable(file, (byte) 0));
    }

    // Clear the saved language.
    public static void clearSavedLanguage() {
        MessagesController.getPreferences().edit().remove("tinylid_lang").apply();
    }

    public static void freeModel() {
        long handle = nativeHandle;
        // The field is cleared before the native free, so later readers see no model instead of a
        // freed handle.
        nativeHandle = 0;
        if (handle != 0) {
            nativeFree(handle);
        }
    }

    // Label prediction, synchronously on the calling thread; the result is delivered to listener
    // on the main thread. A non-empty losubProgram restricts the probabilities through nativeRestrict.
    public static void predictSync(int minValidFrames, LidListener listener, String losubProgram, byte[] voicePcm) {
        long handle = nativeHandle;
        if (handle == 0) {
            return;
        }
        long t0 = SystemClock.elapsedRealtime();
        // keep only the frames that carry speech
        voicePcm = filterSpeechFrames(voicePcm);
        // 32 bytes count as one valid frame, so each kept 960-byte frame adds 30.
        int validFrames = voicePcm.length / 32;
        if (validFrames < minValidFrames) {
            // With too little speech the listener only gets the frame count and no probabilities.
            AndroidUtilities.runOnUIThread(new StateCallback(listener, validFrames, (byte) 2));
            return;
        }
        float[] probabilities = new float[languages.length];
        boolean predictionAvailable = nativePredict(handle, voicePcm, 0, voicePcm.length, false, probabilities);
        // The restriction is applied only to a successful prediction.
        if (predictionAvailable && losubProgram != null && !losubProgram.isEmpty()) {
            nativeRestrict(handle, probabilities, losubProgram);
        }
        long elapsedMs = SystemClock.elapsedRealtime() - t0;
        AndroidUtilities.runOnUIThread(new DeferredAction2(listener, predictionAvailable, probabilities, elapsedMs, validFrames));
    }

    // minimum probability for a confident result, by audio length
    public static float getConfidenceThreshold(int milliseconds) {
        // Longer audio needs less certainty. For example, 3000 ms gives 0.75 and 12000 ms gives
        // 0.5.
        if (milliseconds < 1000) {
            // too short: never confident
            return 2f;
        } else if (milliseconds < 2000) {
            return 0.85f;
        } else if (milliseconds < 5000) {
            return 0.75f;
        } else if (milliseconds < 10000) {
            return 0.6f;
        } else {
            return 0.5f;
        }
    }

    public static void predictAsync(int minValidFrames, LidListener listener, String losubProgram, byte[] voicePcm) {
        // With no model loaded or loading the request is dropped and the listener is never called.
        if (nativeHandle == 0 && !modelLoading) return;
        predictExecutor.execute(new PredictRunnable(voicePcm, minValidFrames, listener, losubProgram, (byte) 25));
    }

    // Returns null when there is too little speech, no model is loaded or the prediction fails.
    public static float[] computeProbabilities(byte[] pcm, int[] outValidFrames) {
        pcm = filterSpeechFrames(pcm);
        // outValidFrames is always set, even when null is returned.
        outValidFrames[0] = pcm.length / 32;
        long handle = nativeHandle;
        // 500 valid frames is 16,000 bytes, so at least 17 kept 960-byte frames.
        if (outValidFrames[0] >= 500 && handle != 0) {
            float[] probabilities = new float[languages.length];
            boolean predictionAvailable = nativePredict(handle, pcm, 0, pcm.length, false, probabilities);
            if (predictionAvailable) return probabilities;
        }
        return null;
    }

    // Parses the model file into the native model.
    public static void loadModel(File file) {
        long t0 = SystemClock.elapsedRealtime();
        try (InputStream stream = new FileInputStream(file)) {
            int size = (int) file.length();
            byte[] buf = new byte[size];
            // Keep reading until the whole file is in: one stream.read may return a partial chunk.
            for (int read = 0; read < size;) {
                int n = stream.read(buf, read, size - read);
                if (n <= 0) {
                    break;
                }
                read += n;
            }
            long model = nativeLoad(buf);
            // A rejected file leaves any previously loaded model in place.
            if (model == 0) {
                Log.e("Dictation", "tinylid: model rejected (" + file.length() + " bytes)");
            } else {
                long old = nativeHandle;
                // languages is written before the volatile handle, so a thread that sees the new
                // handle also sees its matching language list.
                languages = nativeLanguages(model);
                nativeHandle = model;
                // The old model is freed only after the new handle is published.
                if (old != 0) {
                    nativeFree(old);
                }
                Log.d("Dictation", "tinylid: loaded " + languages.length + " classes in " + (SystemClock.elapsedRealtime() - t0) + " ms");
            }
        } catch (Throwable e) {
            Log.e("Dictation", "tinylid: load failed", e);
        } finally {
            // This runs on failure too, so waiters on loadLock are always woken.
            modelLoading = false;
            notifyLoadFinished();
        }
    }
    public static void notifyLoadFinished() {
        synchronized (loadLock) {
            loadLock.notifyAll();
        }
    }
    // Remembers the given language, if it differs from the saved one.
    public static void saveLanguage(String name) {
        // Null is ignored, and an unchanged value causes no preference write.
        if (name == null || name.equals(MessagesController.getPreferences().getString("tinylid_lang", null))) {
            return;
        }
        MessagesController.getPreferences().edit().putString("tinylid_lang", name).apply();
    }
    // Keeps only the speech frames (960 bytes, 480 16-bit samples each), plus up to 7 frames around each.
    public static byte[] filterSpeechFrames(byte[] voicePcm) {
        // A trailing partial frame of less than 960 bytes is dropped.
        int frameCount = voicePcm.length / 960;
        if (frameCount == 0) {
            return new byte[0];
        }
        float[] vbuff = new float[frameCount];
        for (int f = 0; f < frameCount; f++) {
            double energy = 0;
            for (int i = f * 960; i < (f + 1) * 960; i += 2) {
                // Samples are little-endian: the low byte is masked and the high byte carries the
                // sign.
                float s = (short) ((voicePcm[i] & 0xFF) | (voicePcm[i + 1] << 8)) / 32768.0f;
                energy += s * s;
            }
            energy /= 480;
            // Energy in dB. The 1e-12 keeps digital silence finite, at -120 dB.
            vbuff[f] = (float) (10 * Math.log10(energy + 1e-12));
        }
        // Noise floor: the 10th percentile frame energy; speech must be 12 dB above it and above -55 dB.
        float sortE[] = vbuff.clone();
        Arrays.sort(sortE);
        // The index rounds down. For example, 25 frames gives index 2, the third quietest frame.
        float eps = Math.max(sortE[(int) (frameCount * 0.1f)] + 12.0f, -55.0f);
        boolean[] pad = new boolean[frameCount];
        for (int f = 0; f < frameCount; f++) {
            // A frame exactly at the threshold does not count as speech.
            if (vbuff[f] <= eps) {
                continue;
            }
            // A single speech frame keeps up to 15 frames, clamped at both ends of the buffer.
            for (int g = Math.max(0, f - 7); g <= Math.min(frameCount - 1, f + 7); g++) {
                pad[g] = true;
            }
        }
        int kept = 0;
        for (int f = 0; f < frameCount; f++) {
            if (pad[f]) {
                kept++;
            }
        }
        byte[] out = new byte[kept * 960];
        int offset = 0;
        // Kept frames stay in their original order.
        for (int f = 0; f < frameCount; f++) {
            if (pad[f]) {
                System.arraycopy(voicePcm, f * 960, out, offset, 960);
                offset += 960;
            }
        }
        return out;
    }

    // Picks the most likely class; the result is confident only for a real language at or above threshold.
    public static LidResult pickLanguage(float threshold, float[] probabilities) {
        LidResult out = null;
        String[] names = languages;
        // Returns null when there are no probabilities or no languages, or when the lengths
        // differ, for example after a model swap.
        if (probabilities != null && names != null && names.length == probabilities.length) {
            int best = 0;
            for (int k = 1; k < probabilities.length; k++) {
                // Ties go to the lower index.
                if (probabilities[k] > probabilities[best]) {
                    best = k;
                }
            }
            final String lang = names[best];
            // "other" and "nospeech" can win but are never confident.
            boolean isLanguage = !"other".equals(lang) && !"nospeech".equals(lang);
            out = new LidResult(lang, probabilities[best], isLanguage && probabilities[best] >= threshold);
        }
        return out;
    }
    private static native long nativeLoad(byte[] modelBytes);
    private static native void nativeFree(long model);
    private static native String[] nativeLanguages(long model);
    private static native boolean nativePredict(long model, byte[] pcm, int offset, int length, boolean logit, float[] probs);
    private static native boolean nativeRestrict(long model, float[] probs, String losubProgram);
}
