/*
 * Declares callbacks a FrameSink also receives for count, position, selection, media, status,
 * deadline and event changes, and for clearing.
 */
package unnamed;

import io.grpc.Status;

public interface ChatStateListener extends FrameSink {
    void onCountChanged(int count);

    void onEventReceived(ListenerInterface event);

    void onItemSelected(TypedWrapper item);

    void onPositionChanged(int position);

    void onMediaChanged(MediaState media);

    void onItemUpdated(Status status);

    void onCleared();

    void onStateChanged(Deadline state);
}
