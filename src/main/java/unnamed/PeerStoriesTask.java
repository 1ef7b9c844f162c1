/*
 * Applies one peer's stories to a StoryCache according to mode. Mode 0 adds each story, in list
 * order, under the formatted peer key. Any other mode stores the whole PeerStories object under
 * that key.
 */
package unnamed;

import org.telegram.messenger.DialogObject;
import org.telegram.tgnet.tl.TL_stories;

public final class PeerStoriesTask implements Runnable {

    public final byte mode;
    public final StoryCache listener;
    public final TL_stories.PeerStories peerStories;

    public PeerStoriesTask(StoryCache listener, TL_stories.PeerStories peerStories, byte mode) {
        this.mode = mode;
        this.listener = listener;
        this.peerStories = peerStories;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        TL_stories.PeerStories peerStories = this.peerStories;
        StoryCache listener = this.listener;
        switch (mode) {
            case 0:
                // In mode 0 an empty story list leaves the cache unchanged.
                for (int i = 0; i < peerStories.stories.size(); ++i) {
                    listener.addStory(DialogObject.formatPeer(peerStories.peer), peerStories.stories.get(i));
                }
                return;
            default:
                listener.setPeerStories(DialogObject.formatPeer(peerStories.peer), peerStories);
                return;
        }
    }
}
