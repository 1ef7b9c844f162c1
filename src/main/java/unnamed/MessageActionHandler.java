/*
 * Turns panel show, hide and update callbacks into events sent through one dispatcher. Update
 * events carry the dialog id and title taken from the panel arguments.
 */
package unnamed;

public final class MessageActionHandler
implements PanelCallbacks {
    public final EventDispatcher2 dispatcher;
    public final ResultHolder2 location;
    public final String dialogId;
    public final String dialogTitle;

    public MessageActionHandler(EventDispatcher2 eventDispatcher2, PanelArguments panelArguments) {
        this.dispatcher = eventDispatcher2;
        this.location = panelArguments.location;
        this.dialogId = panelArguments.dialogId;
        this.dialogTitle = panelArguments.dialogTitle;
    }

    @Override
    public void onShow() {
        LocationAvailabilityTask av2 = new LocationAvailabilityTask((byte)13);
        this.dispatcher.dispatch(av2);
    }

    @Override
    public void onHide() {
        LocationRemovedTask lr = new LocationRemovedTask((byte)13);
        this.dispatcher.dispatch(lr);
    }

    @Override
    public void onUpdate(ResultHolder2 resultHolder2) {
        int n;
        String string2;
        // A location fixed at construction takes precedence over the holder passed to onUpdate.
        if (this.location != null) {
            resultHolder2 = this.location;
        }
        if (resultHolder2 != null) {
            string2 = resultHolder2.label;
            n = resultHolder2.level;
        } else {
            // With no result at all, the event carries an empty label and level 1.
            string2 = "";
            n = 1;
        }
        LabelValue labelValue = new LabelValue(string2, n);
        this.dispatcher.dispatch(new ResultEvent(labelValue, this.dialogId, this.dialogTitle, (byte)10));
    }
}
