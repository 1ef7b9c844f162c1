/*
 * UndoView subclass that serves two hosts, chosen by the constructor used: type 0 for a chat
 * fragment and type 1 for a ViewHost created with a LaunchActivity. For type 0, link clicks go to
 * the fragment's style-click handler. Showing an action first offsets the view vertically by the
 * height of a visible context bar. For type 1, each invalidate is also passed on to the host, so
 * it redraws along with this view.
 */
package unnamed;

import android.app.Activity;
import android.text.style.CharacterStyle;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.FragmentContextView;
import org.telegram.ui.Components.UndoView;
import org.telegram.ui.LaunchActivity;

public final class UndoViewAdapter extends UndoView {

    public final byte type;
    public final Object owner;

    public UndoViewAdapter(ChatFragment3 fragment, Activity activity, ChatFragment3 parentFragment, RenderHost renderHost) {
        super(activity, parentFragment, true, renderHost);
        this.type = 0;
        this.owner = fragment;
    }

    /**
     * Type 1 does nothing on link clicks and adds no offset when showing an action.
     */
    public UndoViewAdapter(ViewHost host, LaunchActivity activity) {
        super(activity);
        this.type = 1;
        this.owner = host;
    }

    @Override
    public final void onLinkClick(CharacterStyle characterStyle) {
        switch (type) {
            case 0 -> {
                ChatFragment3 fragment = (ChatFragment3) owner;
                fragment.handleStyleClick(characterStyle, false, null, null);
            }
            default -> {
            }
        }
    }

    @Override
    public final void invalidate() {
        // The view's own invalidate runs first, and the host is invalidated after it.
        switch (this.type) {
            case 1 -> {
                super.invalidate();
                ViewHost host = (ViewHost) owner;
                host.invalidate();
            }
            default -> {
                super.invalidate();
            }
        }
    }

    @Override
    public final void showWithAction(long currentAccId, int oldDeleteValue, Object infoObj1, Object infoObj2, Runnable action1, Runnable action2) {
        switch (type) {
            case 0 -> {
                ChatFragment3 fragment = (ChatFragment3) owner;
                float offset = 0.0F;
                FragmentContextView contextView = fragment.contextView;
                // The offset becomes non-zero only when the context bar exists, its style is 1 or
                // 3, and it is visible. For example, style 3, visible, with style height 36, gives
                // AndroidUtilities.dp(36) pixels. Every other case, including a null context view,
                // leaves the offset at 0.
                computeOffset:
                {
                    if (contextView != null) {
                        int style = contextView.o0;
                        if (style == 1 || style == 3) {
                            boolean visible = contextView.n0;
                            if (visible) {
                                offset = AndroidUtilities.dp(contextView.getStyleHeight());
                                break computeOffset;
                            }
                        }

                        offset = 0.0F;
                    }
                }

                // The offset is set before super.showWithAction so that the view is already in
                // place when it starts to show.
                this.setAdditionalTranslationY(offset);
                super.showWithAction(currentAccId, oldDeleteValue, infoObj1, infoObj2, action1, action2);
            }
            default -> {
                super.showWithAction(currentAccId, oldDeleteValue, infoObj1, infoObj2, action1, action2);
            }
        }
    }
}
