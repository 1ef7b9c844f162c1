/*
 * Sends a paid reaction for the host panel's message through its stars controller, passing the
 * stored request time and the panel's peer override. Mode 0 and every other mode make exactly the
 * same call.
 */
package unnamed;

public final class PendingCallTask implements Runnable {

    public final byte mode;        // 调用模式（0/1）

    /**
     * Passed through unchanged as the third argument of sendPaidReaction.
     */
    public final long requestTime;

    public final PaidReactionPanel host; // 宿主PaidReactionPanel实例


    public PendingCallTask(PaidReactionPanel panel, long l, byte kind) {
        this.mode = kind;
        this.host = panel;
        this.requestTime = l;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                host.starsController.sendPaidReaction(
                        host.message, host.baseFragment, requestTime, true, true, host.peerIdOverride);
                return;
            }
            default:
                host.starsController.sendPaidReaction(
                        host.message, host.baseFragment, requestTime, true, true, host.peerIdOverride);
        }
    }

}
