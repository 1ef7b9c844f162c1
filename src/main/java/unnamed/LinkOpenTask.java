/*
 * Deferred link action on a message: when run, it forwards the stored message and url to the
 * owner's performLinkAction, always with false as the last argument.
 */
package unnamed;

import org.telegram.messenger.MessageObject;

public final class LinkOpenTask implements Runnable{
    public final byte type;
    public final ScrollController owner;
    public final MessageObject target;
    public final String url;
    public LinkOpenTask(ScrollController ScrollController, MessageObject imageInfo, String url, byte type) {
        this.type = type;
        this.owner = ScrollController;
        this.target = imageInfo;
        this.url = url;
    }

    @Override
    public final void run() {
        byte type = this.type;
        // Type 0 sends open_iv with the url in the fourth argument; any other type sends open_link
        // with it in the third.
        switch (type) {
            case 0:
                owner.performLinkAction(target, "open_iv", null, url,false);
                break;
            default:
                owner.performLinkAction(target, "open_link", url, null,false);
                break;
        }
    }
}
