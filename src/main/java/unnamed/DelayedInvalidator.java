/*
 * Runnable whose role is fixed by the constructor used. Kind 0 posts a new kind 1 instance to the
 * view. Kind 1 clears cached emoji drawables, marks the message for a forced refresh if there is
 * one, and invalidates the view.
 */
package unnamed;

import android.view.View;

public final class DelayedInvalidator implements Runnable {
    public final byte kind;
    public final InstantPageLayout container;
    public final SpannedTextBlock owner;
    public final View view;

    public DelayedInvalidator(SpannedTextBlock owner, View root, InstantPageLayout cLayout) {
        kind = 0;
        this.owner = owner;
        this.view = root;
        container = cLayout;
    }

    /**
     * Same parameters as the kind 0 constructor but in a different order, and this order alone
     * selects kind 1.
     */
    public DelayedInvalidator(SpannedTextBlock owner, InstantPageLayout container, View view) {
        kind = 1;
        this.owner = owner;
        this.container = container;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Calling getClass() makes the run fail fast with a NullPointerException when
                // owner is null.
                this.owner.getClass();

                if (view != null) {
                    // Posting puts the clearing work on the view's queue. With a null view, kind 0
                    // does nothing.
                    view.post(new DelayedInvalidator(owner, container, view));
                }

            } break;default: {
                // With a container, every SpannedTextBlock row in it is cleared, not only owner.
                // Without one, only owner's own drawables go.
                if (container != null) {
                    this.owner.getClass();

                    if (container.messageObjectRef != null) {
                        container.messageObjectRef.forceRefresh = true;
                    }

                    for (TextRunInfo textRun : container.textRows) {
                        if (textRun instanceof SpannedTextBlock) {
                            ((SpannedTextBlock) textRun).emojiDrawables.clear();
                        }
                    }
                } else {
                    this.owner.emojiDrawables.clear();
                }

                // Unlike kind 0, this branch does not check view for null, so kind 1 needs a
                // non-null view.
                view.invalidate();
            } break;
        }
    }
}
