/*
 * Runnable that reports an AudioPlayer's described state to a PlayerViewBinder's listeners, with
 * kind choosing how much is reported.
 */
package unnamed;

public final class DeliveryRunnable implements Runnable {

    public final byte kind;
    public final PlayerViewBinder owner;
    public final AudioPlayer message;

    public DeliveryRunnable(PlayerViewBinder owner, AudioPlayer message, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        AudioPlayer message = this.message;
        PlayerViewBinder owner = this.owner;
        // Every kind notifies the state listener; only kind 0 also pushes a timeline.
        switch (kind) {
            default: {
                owner.stateListener.onStateChanged(owner.describe(message));
                return;
            }
            case 0: {
                owner.stateListener.onStateChanged(owner.describe(message));
                // The player's timeline is read only when its available commands include 17;
                // otherwise EMPTY is sent.
                owner.timelineListener.onTimelineChanged(message.getAvailableCommands().contains(17) ? message.getCurrentTimeline() : EventResult.EMPTY);
                break;
            }
        }
    }
}
