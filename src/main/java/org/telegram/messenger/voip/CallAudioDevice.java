/*
 * Decides which audio device a call uses and holds the process-wide audio settings that each
 * device path reads. getMode and getModeName check a debug override in shared preferences before
 * the per-account setting, so a stored override applies to every account at once. Mute, playout
 * usage and the recorded-samples callback live in static volatile fields. Where a path exposes a
 * setter, they are also pushed into the static legacy WebRtcAudioTrack/WebRtcAudioRecord hooks.
 * createJavaModule builds a JavaAudioDeviceModule from those fields, so settings made before it is
 * called shape the module it returns.
 */
package org.telegram.messenger.voip;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.text.TextUtils;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.SharedConfig;
import org.webrtc.ContextUtils;
import org.webrtc.JniCommon;
import org.webrtc.audio.JavaAudioDeviceModule;
import org.webrtc.voiceengine.WebRtcAudioRecord;
import org.webrtc.voiceengine.WebRtcAudioTrack;

import unnamed.AccountController;
import unnamed.Logger2;

// Chooses the audio device implementation used for calls:
//   - legacy   the WebRtcAudioTrack/WebRtcAudioRecord voice engine path.
//   - java     JavaAudioDeviceModule (the default when nothing is configured).
//   - opensles the OpenSL ES path.
//   - auto     opensles on devices with low-latency audio, java otherwise.
public final class CallAudioDevice {

    public static final int MODE_LEGACY   = 0;
    public static final int MODE_JAVA     = 1;
    public static final int MODE_OPENSLES = 2;

    public static final String NAME_LEGACY   = "legacy";
    public static final String NAME_JAVA     = "java";
    public static final String NAME_OPENSLES = "opensles";
    public static final String NAME_AUTO     = "auto";

    public static final String DEBUG_OVERRIDE_KEY = "dbg_call_audio_device";

    public interface SamplesCallback {
        void onSamples(byte[] data, int sampleRate, int channels);
    }

    /**
     * Read only while createJavaModule builds its AudioAttributes; volatile so a value written by
     * a setter is seen by whichever thread later builds a module.
     */
    private static volatile int  playoutUsage  = AudioAttributes.USAGE_VOICE_COMMUNICATION;
    /**
     * Read on every Java-module sample delivery rather than captured at build time, so it can be
     * swapped or cleared while a module runs.
     */
    private static volatile SamplesCallback samplesCallback;
    private static volatile boolean speakerMuted;
    /**
     * The last module returned by createJavaModule, kept only so setSpeakerMute can reach it; null
     * until a creation succeeds.
     */
    private static volatile JavaAudioDeviceModule javaModule;

    private CallAudioDevice() { }

    // Resolves the configured device name (debug override first) into a
    // MODE_* constant.
    public static int getMode(int currentAccount) {
        String override = getDebugOverride();
        String name;
        if (!TextUtils.isEmpty(override)) {
            name = override;
        } else {
            name = AccountController.getInstance(currentAccount).settings.callAudioDevice.value;
        }
        // An empty setting falls back to java, so an account with no stored value gets MODE_JAVA.
        if (TextUtils.isEmpty(name)) {
            name = NAME_JAVA;
        }
        int mode;
        if (NAME_JAVA.equals(name)) {
            mode = MODE_JAVA;
        } else if (NAME_OPENSLES.equals(name)) {
            mode = MODE_OPENSLES;
        } else if (NAME_AUTO.equals(name)) {
            // prefer OpenSL ES on devices that report
            // android.hardware.audio.low_latency.
            mode = hasLowLatencyAudio() ? MODE_OPENSLES : MODE_JAVA;
        } else {
            // Any other name lands here, including "legacy" and any unrecognised string.
            mode = MODE_LEGACY;
        }
        if (mode != MODE_LEGACY) {
            // WebRTC's Java audio code takes its context from ContextUtils, so it is set for every
            // non-legacy mode; legacy skips it.
            ContextUtils.initialize(ApplicationLoader.applicationContext);
        }
        if (BuildVars.LOGS_ENABLED) {
            Logger2.debug("CallAudioDevice: " + name + " -> " + modeToString(mode));
        }
        return mode;
    }

    /**
     * Returns the configured name as stored, not the resolved mode: "auto" comes back as "auto"
     * even when getMode turns it into opensles.
     */
    public static String getModeName(int currentAccount) {
        String override = getDebugOverride();
        if (!TextUtils.isEmpty(override)) {
            return override;
        }
        String n = AccountController.getInstance(currentAccount).settings.callAudioDevice.value;
        return TextUtils.isEmpty(n) ? NAME_JAVA : n;
    }

    public static void setDebugOverride(String name) {
        SharedPreferences.Editor editor = AccountController.getPreferences().edit();
        // Null or empty deletes the key, so getDebugOverride returns "" again and the account
        // setting applies.
        if (TextUtils.isEmpty(name)) {
            editor.remove(DEBUG_OVERRIDE_KEY);
        } else {
            editor.putString(DEBUG_OVERRIDE_KEY, name);
        }
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a following getMode sees the new value.
        editor.apply();
    }

    public static String getDebugOverride() {
        return AccountController.getPreferences().getString(DEBUG_OVERRIDE_KEY, "");
    }

    public static boolean isSpeakerMuted() {
        return speakerMuted;
    }

    public static void setSpeakerMute(boolean mute) {
        speakerMuted = mute;
        // The legacy track mute is static, so it is set whichever mode is active.
        WebRtcAudioTrack.setSpeakerMute(mute);
        // also apply to the Java module, if one was created
        JavaAudioDeviceModule m = javaModule;
        if (m != null) {
            m.setSpeakerMute(mute);
        }
    }

    /**
     * Applies to the legacy track right away; for the Java path it only affects modules built by
     * later createJavaModule calls, since playoutUsage is read only while building.
     */
    public static void setPlayoutUsage(int loud) {
        playoutUsage = loud;
        WebRtcAudioTrack.setAudioTrackUsageAttribute(loud);
    }

    /**
     * Only the legacy track receives the stream type; the Java module takes its usage from
     * playoutUsage instead.
     */
    public static void setPlayoutStreamType(int stream) {
        WebRtcAudioTrack.setAudioStreamType(stream);
    }

    public static void setOnRecordedSamples(SamplesCallback cb) {
        samplesCallback = cb;
        // The legacy recorder gets a lambda that captures cb itself, while the Java path looks up
        // samplesCallback on each delivery; passing null clears both.
        WebRtcAudioRecord.setOnAudioSamplesReady(cb == null ? null : s -> forwardRecordedSamples(cb, s));
    }

    // Builds a JavaAudioDeviceModule and returns an extra reference to its
    // native handle. Returns 0 on failure.
    public static long createJavaModule(long peerConnectionFactoryNativePtr) {
        // Zero means there is no factory, and 0 also serves as the failure value.
        if (peerConnectionFactoryNativePtr == 0) return 0;
        try {
            JavaAudioDeviceModule m = JavaAudioDeviceModule.builder(ApplicationLoader.applicationContext)
                    .setUseHardwareAcousticEchoCanceler(!SharedConfig.disableHardwareAudioEffects && JavaAudioDeviceModule.isBuiltInAcousticEchoCancelerSupported())
                    .setUseHardwareNoiseSuppressor(!SharedConfig.disableHardwareAudioEffects && JavaAudioDeviceModule.isBuiltInNoiseSuppressorSupported())
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(playoutUsage)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build())
                    .setSamplesReadyCallback(CallAudioDevice::forwardJavaSamples)
                    .setAudioRecordErrorCallback(new JavaAudioDeviceModule.AudioRecordErrorCallback() {
                        @Override public void onWebRtcAudioRecordError(String msg) {
                            Logger2.error("CallAudioDevice record: " + msg);
                        }
                        @Override public void onWebRtcAudioRecordInitError(String msg) {
                            Logger2.error("CallAudioDevice record init: " + msg);
                        }
                        @Override public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode code, String msg) {
                            Logger2.error("CallAudioDevice record start: " + code + " " + msg);
                        }
                    })
                    .setAudioTrackErrorCallback(new JavaAudioDeviceModule.AudioTrackErrorCallback() {
                        @Override public void onWebRtcAudioTrackError(String msg) {
                            Logger2.error("CallAudioDevice track: " + msg);
                        }
                        @Override public void onWebRtcAudioTrackInitError(String msg) {
                            Logger2.error("CallAudioDevice track init: " + msg);
                        }
                        @Override public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode code, String msg) {
                            Logger2.error("CallAudioDevice track start: " + code + " " + msg);
                        }
                    })
                    .createAudioDeviceModule();
            // The current mute state is copied in before the native handle is handed out, so a
            // mute set earlier carries over.
            m.setSpeakerMute(speakerMuted);
            long adm = m.getNative(peerConnectionFactoryNativePtr);
            // A zero handle counts as failure, and the module is released at once.
            if (adm == 0) {
                m.release();
                return 0;
            }
            // take our own reference to the native module before releasing
            // the Java wrapper's one.
            JniCommon.nativeAddRef(adm);
            m.release();
            // Stored only after a nonzero handle exists, so a failed attempt leaves the previous
            // module in place.
            javaModule = m;
            // The returned handle carries the reference taken by nativeAddRef, so the caller is
            // responsible for it.
            return adm;
        } catch (Throwable t) {
            Logger2.exception(t);
            return 0;
        }
    }

    /**
     * Unknown values print as legacy, matching how getMode treats unknown names.
     */
    public static String modeToString(int mode) {
        switch (mode) {
            case MODE_JAVA:     return NAME_JAVA;
            case MODE_OPENSLES: return NAME_OPENSLES;
            default:            return NAME_LEGACY;
        }
    }

    /**
     * Backs the auto choice: true only when the system declares the low-latency audio feature.
     */
    private static boolean hasLowLatencyAudio() {
        return ApplicationLoader.applicationContext.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
    }

    // Passes recorded samples of the legacy voice engine to the given callback.
    public static void forwardRecordedSamples(SamplesCallback cb, WebRtcAudioRecord.AudioSamples s) {
        cb.onSamples(s.getData(), s.getSampleRate(), s.getChannelCount());
    }

    /**
     * Registered as the Java module's samples-ready callback; it goes through deliverJavaSamples
     * so the current samplesCallback is looked up at delivery time.
     */
    public static void forwardJavaSamples(JavaAudioDeviceModule.AudioSamples s) {
        deliverJavaSamples(s);
    }

    private static void deliverJavaSamples(JavaAudioDeviceModule.AudioSamples s) {
        // Read once into a local so a concurrent clear cannot null it between the check and the
        // call; with no callback set the samples are dropped.
        SamplesCallback cb = samplesCallback;
        if (cb == null) return;
        cb.onSamples(s.getData(), s.getSampleRate(), s.getChannelCount());
    }

}
