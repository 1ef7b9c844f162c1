/*
 * Stand-in for the native call engine (the media and transport library that runs a call's audio
 * and video). There is no peer and no media here: it keeps the microphone and video states the
 * service gives it, the peer never sends video and video is never available.
 */
package org.telegram.messenger.voip;

final class CallEngine {

    private boolean micMuted;
    private final int[] videoStates = new int[2];
    private boolean stopped;

    void setMuteMicrophone(boolean mute) {
        micMuted = mute;
    }

    boolean isMicrophoneMuted() {
        return micMuted;
    }

    /** The state of the camera's or the screen's video: 0 off, 1 paused, 2 sending. */
    void setVideoState(boolean screencast, int state) {
        videoStates[screencast ? 1 : 0] = stopped ? 0 : state;
    }

    int getVideoState(boolean screencast) {
        return videoStates[screencast ? 1 : 0];
    }

    int getRemoteVideoState() {
        return 0;
    }

    boolean isVideoAvailable() {
        return false;
    }

    void stop() {
        stopped = true;
        videoStates[0] = videoStates[1] = 0;
    }
}
