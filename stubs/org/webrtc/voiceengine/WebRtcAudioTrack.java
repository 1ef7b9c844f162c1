/*
 * Small replacement for the WebRTC legacy voice engine's player (the library and its native side
 * cannot be had here): only the members this project calls, which hold the playout settings.
 */
package org.webrtc.voiceengine;

import android.media.AudioAttributes;
import android.media.AudioManager;

public class WebRtcAudioTrack {
    private static volatile boolean speakerMute;
    private static int usageAttribute = AudioAttributes.USAGE_VOICE_COMMUNICATION;
    private static int streamType = AudioManager.STREAM_VOICE_CALL;

    public static void setSpeakerMute(boolean mute) {
        speakerMute = mute;
    }

    public static synchronized void setAudioTrackUsageAttribute(int usage) {
        usageAttribute = usage;
    }

    public static synchronized void setAudioStreamType(int type) {
        streamType = type;
    }
}
