/*
 * Checks whether a user's username matches the link held in the account settings, and shows a
 * one-time bottom sheet with an animation, a title, three feature rows and two buttons.
 * dialogShown is a process-wide flag set just before the sheet is shown. None of these methods
 * clear it, so later calls return early.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;

public abstract class UsernameLinkHelper {

    public static boolean dialogShown;

    public static boolean matchesUsernameLink(int accountId, TLRPC.User user) {
        // A null user or username gives false before any lookup.
        if (user == null) return false;
        String username = UserUtils.getUsername(user);
        if (username == null) return false;
        try {
            String publicUrl = MessagesController.getInstance(accountId).settings.linkInfo.link;
            // Captures the first path segment after t.me/, letters, digits and underscores only, stopping at
            // any other character. Comparison ignores case, so "t.me/Demo42/" matches "demo42".
            Matcher m = Pattern.compile("t\\.me/([a-zA-Z0-9_]+)/?").matcher(publicUrl);
            if (m.find() && username.equalsIgnoreCase(m.group(1))) return true;
        } catch (Exception e) {
            Logger2.error(e);
        }
        return false;
    }

    public static void showIfNeeded(int accountId) {
        // Only the currently selected account triggers the sheet, and only while it has not been
        // shown.
        if (dialogShown || UserConfig.selectedAccount != accountId) return;
        Context context = LaunchActivity.instance;
        // Does nothing when no activity instance exists.
        if (context == null) return;
        BaseFragment fragment = LaunchActivity.getLastFragment();
        // Without a last fragment the provider is null and is passed on as is.
        RenderHost provider = (fragment != null) ? fragment.getResourceProvider() : null;
        showDialog(accountId, provider, context);
    }

    public static void showDialog(int accountId, RenderHost provider, Context context) {
        if (dialogShown) return;

        // A one-element holder, so callbacks built before the sheet is stored can still reach it.
        // It is filled only after the content is built and before show.
        BottomSheet[] dialogRef = new BottomSheet[1];
        BottomSheet dialog = StringFormat.createSheet(1, provider, context, false);
        // Shared by the link in the third row and by the enable button.
        TaskRunnable4 dismissRunnable = new TaskRunnable4(accountId, context, dialogRef, (byte) 2);

        LinearLayout container = StringFormat.createLinearLayout(context, LinearLayout.VERTICAL);
        container.setPadding(
                AndroidUtilities.dp(16),
                AndroidUtilities.dp(20),
                AndroidUtilities.dp(16),
                AndroidUtilities.dp(8)
        );
        container.setClipChildren(false);
        container.setClipToPadding(false);

        AnimatedDrawable4 emoji = new AnimatedDrawable4(context);
        int emojiSize = AndroidUtilities.dp(115);
        // The animation is sized to the same 115dp square as its layout slot.
        emoji.setAnimation(2131820696, emojiSize, emojiSize, null);
        emoji.playAnimation();
        container.addView(emoji, LayoutHelper.createLinear(115, 115, Gravity.CENTER, 0, 0, 0, 9));

        TextView titleView = new TextView(context);
        ResourceUtils2.applyTextSize(titleView, 1, 20);
        CommonUtils.setColorAndText(titleView, Theme.keyTitleText, provider, null, 2131754659);
        titleView.setGravity(Gravity.CENTER);
        // -1 and -2 stand for match-parent width and wrap-content height.
        container.addView(titleView, LayoutHelper.createLinear(-1, -2, Gravity.CENTER, 0, 0, 0, 23));

        FeatureRow item1 = new FeatureRow(1, provider, context);
        item1.setData(2131232297, LocaleController.getString(2131754670, null), LocaleController.getString(2131754671, null));
        container.addView(item1, LayoutHelper.createLinear(-1, -2, Gravity.CENTER, 0, 0, 0, 0));

        FeatureRow item2 = new FeatureRow(1, provider, context);
        item2.setData(2131232071, LocaleController.getString(2131754668, null), LocaleController.getString(2131754669, null));
        container.addView(item2, LayoutHelper.createLinear(-1, -2, Gravity.CENTER, 0, 0, 0, 0));

        FeatureRow item3 = new FeatureRow(1, provider, context);
        String handle = MessagesController.getInstance(accountId).settings.handleInfo.getHandle();
        // The row's description is formatted with the account's handle, and its link tag is
        // replaced using a ShowTask that wraps the shared runnable.
        item3.setData(2131232003, LocaleController.getString(2131754666, null),
                AndroidUtilities.replaceLinkTag(LocaleController.formatString(2131754667, null, null, LocaleController.formatHandle(handle)),
                        Color.WHITE, 0, new ShowTask(dismissRunnable, (byte) 2), null));
        container.addView(item3, LayoutHelper.createLinear(-1, -2, Gravity.CENTER, 0, 0, 0, 0));

        ActionButton enable = new ActionButton(provider, context, true);
        enable.setButtonText(LocaleController.getString(2131754661, null), false, true);
        enable.setOnClickListener(new ClickDispatcher6(dismissRunnable, (byte) 1));
        container.addView(enable, LayoutHelper.createLinear(-1, 48,
                Gravity.FILL_HORIZONTAL, 0, 13, 0, 4));

        ActionButton notNow = new ActionButton(provider, context, false);
        notNow.setButtonText(LocaleController.getString(2131754660, null), false, true);
        // The second button gets the sheet holder instead of the shared runnable.
        notNow.setOnClickListener(new p6(dialogRef, (byte) 0));
        container.addView(notNow, LayoutHelper.createLinear(-1, 48,
                Gravity.FILL_HORIZONTAL, 0, 0, 0, 0));

        dialog.customView = container;
        dialogRef[0] = dialog;

        // Swipe dismissal is disabled before prepare.
        dialog.canDismissWithSwipe = false;
        dialog.prepare();
        // The flag is set before show, so any call made while the sheet is showing returns early.
        dialogShown = true;
        dialogRef[0].show();

        // The dismiss listener is attached only after show.
        dialogRef[0].setOnDismissListener(new DismissListener4((byte) 0));
    }
}
