/*
 * Fills the popup anchored to a ToggleSwitchView with two action items, a separator and a hint
 * text. Each one depends on the owning controller's visibility and switch state. The first item's
 * icon and label follow the hidden flag, falling back to the switch state for the icon. The second
 * item's icon follows only the switch. The first item is dimmed when the switch is off and the
 * second when it is on. Clicks reach PopupItemClickListener with index 0 or 1.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class OptionsPopupMenu extends Runnable_Callback {
    public final ToggleSwitchView anchor;


    public OptionsPopupMenu(ToggleSwitchView investorMenu, Context context, RtlHost resourceProvider) {
        super(context, resourceProvider, false);
        this.anchor = investorMenu;
    }

    @Override
    public final void fillLayout(ActionBarPopupWindow.ActionBarPopupWindowLayout layout) {
        layout.setBackgroundColor(ColorUtils2.blend(0.18f, -16777216, -1));
        ToggleSwitchView toggle = this.anchor;
        BaseActionController controller = toggle.owner;
        VisibilityState visibility = controller.visibility;
        // A null visibility counts as not hidden.
        boolean hidden = visibility == null ? false : visibility.hidden;
        // The icon for hidden wins over the switch state. The label depends only on hidden.
        View firstItem = ActionBarMenu.addItem(false, false, layout, hidden ? 2131232143 : (controller.switchState.isOn ? 2131232138 : 2131232137), LocaleController.getString(hidden ? 2131743267 : 2131743268, null), false, controller.resourceProvider);
        if(!controller.switchState.isOn) {
            firstItem.setAlpha(0.5f);
        }
        firstItem.setOnClickListener(new PopupItemClickListener(this, (byte) 0));
        View secondItem = ActionBarMenu.addItem(false, false, layout, !controller.switchState.isOn ? 2131232141 : 2131232140, LocaleController.getString(2131743265, null), false, controller.resourceProvider);
        if(controller.switchState.isOn) {
            secondItem.setAlpha(0.5f);
        }
        secondItem.setOnClickListener(new PopupItemClickListener(this, (byte) 1));
        View gap = new TintedIconFrame(Theme.keySubmenuSeparator, controller.resourceProvider, toggle.getContext());
        gap.setTag(2131296573, 1);
        layout.a(gap, LayoutHelper.createFrame(-1, 8));
        // The hint text follows the hidden flag, like the first item's label.
        CharSequence hint = LocaleController.getString(hidden ? 2131742374 : 2131742317, null);
        RtlHost provider = controller.resourceProvider;
        Context context = layout.getContext();
        TextView textView = new TextView(context);
        textView.setTextSize(1, 13.0f);
        ThemeUtils3.setTextColor(textView, Theme.keySubmenuText, provider);
        textView.setPadding(AndroidUtilities.dp(13.0f), AndroidUtilities.dp(8.0f), AndroidUtilities.dp(13.0f), AndroidUtilities.dp(8.0f));
        textView.setText(hint);
        textView.setTag(2131296573, 1);
        // Long hints wrap at a 200 dp maximum width.
        textView.setMaxWidth(AndroidUtilities.dp(200.0f));
        layout.a(textView, LayoutHelper.createFrame(-1, -2));
    }
}
