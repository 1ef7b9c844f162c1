/*
 * Supplies one of two menu overlays for a ChatFragment3, chosen by kind. Kind 0 delegates to the
 * owner's simple menu overlay. Kind 1 builds an InvalidatableView overlay on first use and reuses
 * it until it is marked removed. The kind 1 overlay is built only when performance flag 65536 is
 * set and InvalidatableView is available. It is inserted into the owner's content container just
 * after the anchor view.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public final class ChatMenuOverlayProvider implements ResultSupplier {
    public final byte kind;
    public final ChatFragment3 owner;

    public ChatMenuOverlayProvider(ChatFragment3 owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object run() {
        return switch (kind) {
            case 0 -> owner.getSimpleMenuOverlay();
            case 1 -> {
                if (PerformanceFlags.isEnabled(65536) && InvalidatableView.isAvailable()) {
                    if (owner.overlayView == null || owner.overlayView.isRemoved) {
                        if (owner.getParentActivity() != null) {
                            if (InvalidatableView.isAvailable()) {
                                if (owner.anchorView != null && owner.contentContainer != null) {
                                    // An earlier overlay that was marked removed is detached from
                                    // its parent before the new one replaces it.
                                    if (owner.overlayView != null) {
                                        AndroidUtilities.removeFromParent(owner.overlayView);
                                    }
                                    // The one-element array lets the action given to the
                                    // constructor reach the overlay, which is only stored in the
                                    // array after construction.
                                    InvalidatableView[] menuHolder = new InvalidatableView[1];
                                    owner.overlayView = new InvalidatableView(owner.getParentActivity(), new ChatFragmentAction(owner, menuHolder, (byte) 15));
                                    menuHolder[0] = (owner.overlayView);
                                    // Inserting at the anchor's index plus one places the overlay
                                    // right after the anchor, and the -1 sizes make it fill the
                                    // container.
                                    owner.contentContainer.addView(owner.overlayView, owner.contentContainer.indexOfChild(owner.anchorView) + 1, LayoutHelper.createFrame(-1.0F, -1));

                                } else {
                                    // With no parent activity, anchor or container, null is
                                    // returned and nothing is created or attached.
                                    yield null;
                                }
                            } else {
                                yield null;
                            }
                        } else {
                            yield null;
                        }


                    }
                    yield owner.overlayView;
                }
                // Also null when the performance flag or the availability check fails.
                yield null;
            }
            default -> null;
        };
    }
}
