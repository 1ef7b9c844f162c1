/*
 * Refreshes a ChannelPickerFragment's chat list. Both action branches do the same thing: when the
 * recycler exists, they call update(true) on its adapter, and otherwise they do nothing.
 */
package unnamed;

public final class ViewInvalidateTask implements Runnable {


    public final byte action;
    public final ChannelPickerFragment target;

    public ViewInvalidateTask(ChannelPickerFragment target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                ChannelPickerFragment target = this.target;
                ChatRecyclerView chatRecyclerView = target.chatRecycler;
                // The recycler can be null, so the refresh is skipped when it is absent.
                if (chatRecyclerView != null) {
                    chatRecyclerView.listAdapter.update(true);
                }
            }
            default -> {
                ChannelPickerFragment target = this.target;
                ChatRecyclerView chatRecyclerView = target.chatRecycler;
                if (chatRecyclerView != null) {
                    chatRecyclerView.listAdapter.update(true);
                }
            }
        }
    }
}
