/*
 * A FrameLayout that labels its click accessibility action according to the current call. It uses
 * one localized string when a VoIP service instance exists and its chat is a channel, and another
 * string otherwise, including when no call is running.
 */
package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.voip.VoIPService;

public final class VoiceCallFrameLayout extends FrameLayout {
    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        VoIPService sharedInstance = VoIPService.getSharedInstance();
        // Action id 16 is AccessibilityNodeInfo.ACTION_CLICK, so this gives the standard click
        // action a custom spoken label.
        if (sharedInstance != null && ChatObject.isChannel(sharedInstance.getChat())) {
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(16, LocaleController.getString(2131741142, null)));
        } else {
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(16, LocaleController.getString(2131741013, null)));
        }
    }

    public VoiceCallFrameLayout(Context context) {
        super(context);
    }
}
