/*
 * An image view that does two extra things: after its normal drawing it calls w0(false) on its
 * emoji cache's image receiver, and it builds an accessibility node that depends on the result of
 * getImageReceiver().E().
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.accessibility.AccessibilityNodeInfo;

import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;

public final class AccessibleImageView extends ImageHolderView {
    public AccessibleImageView(Context context) {
        super(context);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        EmojiCache cache = this.emojiCache;
        // The cache and its receiver may each be null, and either one being null skips the call.
        if (cache != null) {
            ImageReceiver imageReceiver = cache.imageReceiver;
            if (imageReceiver != null) {
                imageReceiver.w0(false);
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo mAccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(mAccessibilityNodeInfo);
        // When E() is false, the node gets no text or actions and is marked as not visible to the
        // user, so accessibility services pass over this view.
        if (getImageReceiver().E()) {
            mAccessibilityNodeInfo.setText(LocaleController.getString(2131754779, null));
            // The standard click and long-click action ids are kept, but each gets a localized
            // label in place of the default spoken one.
            mAccessibilityNodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, LocaleController.getString(2131746292, null)));
            mAccessibilityNodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_LONG_CLICK, LocaleController.getString(2131754800, null)));
            return;
        }
        mAccessibilityNodeInfo.setVisibleToUser(false);
    }
}
