package unnamed;

import android.media.AudioTrack;

/**
 * Forwards {@link AudioTrack} stream events to the owner selected by {@link #kind}.
 */
public final class StreamEventForwarder extends AudioTrack.StreamEventCallback {

  /** 0 forwards to an {@link AudioOutputHolder}, anything else to an {@link AudioPlaybackController}. */
  public final byte kind;

  /** Helper whose owner receives the events. */
  public final Object owner;

  public StreamEventForwarder(Object owner, byte kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void onDataRequest(AudioTrack track, int sizeInFrames) {
    switch (kind) {
      case 0 ->
          ((AudioOutputHolder) ((StreamEventCallbackHelper) owner).owner).listeners.sendEvent(
              -1, new BackDispatcherProvider((byte) 8));
      default ->
          track.equals(
              ((AudioPlaybackController) ((StreamEventCallbackHelper) owner).owner).audioTrack);
    }
  }

  @Override
  public void onPresentationEnded(AudioTrack track) {
    switch (kind) {
      case 0 ->
          ((AudioOutputHolder) ((StreamEventCallbackHelper) owner).owner).listeners.sendEvent(
              -1, new BackDispatcherProvider((byte) 9));
      default -> {
        // Only the controller's current track marks playback as ended.
        if (track.equals(((AudioPlaybackController) ((StreamEventCallbackHelper) owner).owner).audioTrack)) {
          ((AudioPlaybackController) ((StreamEventCallbackHelper) owner).owner).presentationEnded = true;
        }
      }
    }
  }

  @Override
  public void onTearDown(AudioTrack track) {
    switch (kind) {
      case 0 ->
          ((AudioOutputHolder) ((StreamEventCallbackHelper) owner).owner).listeners.sendEvent(
              -1, new BackDispatcherProvider((byte) 8));
      default ->
          track.equals(((AudioPlaybackController) ((StreamEventCallbackHelper) owner).owner).audioTrack);
    }
  }
}
