/*
 * Small replacement for the WebRTC legacy voice engine's player (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * members this project calls. Nothing plays here, so the playout settings are not kept.
 */
package org.webrtc.voiceengine;

public class WebRtcAudioTrack {
    public static void setSpeakerMute(boolean mute) {
    }

    public static void setAudioTrackUsageAttribute(int usage) {
    }

    public static void setAudioStreamType(int type) {
    }
}
