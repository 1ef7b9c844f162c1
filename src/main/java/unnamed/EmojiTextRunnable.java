/*
 * Two-step runnable for an EmojiTextView. Type 0 reposts itself to the view as type 1, delaying
 * the work by one more pass of the view's queue. Any other type acts only if the view's token
 * still equals the value captured at creation: it clears scheduled, sets dirty and calls update.
 * If the token changed in between, nothing happens.
 */
package unnamed;

public final class EmojiTextRunnable implements Runnable {
    public final int expected;
    public final EmojiTextView target;
    public final byte type;

    public EmojiTextRunnable(EmojiTextView emojiTextView, int i, byte b) {
        this.type = b;
        this.target = emojiTextView;
        this.expected = i;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Defer the check by one more post to the view's queue.
                target.post(new EmojiTextRunnable(target, expected, (byte) 1));
                return;
            default:
                EmojiTextView emojiTextView = target;
                if (expected == emojiTextView.token) {
                    emojiTextView.scheduled = false;
                    emojiTextView.dirty = true;
                    emojiTextView.update();
                    return;
                }
                return;
        }
    }
}
