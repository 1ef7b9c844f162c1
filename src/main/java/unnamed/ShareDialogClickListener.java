/*
 * On each click, builds a new ItemOptions menu anchored to the host's owner, the sheet and the
 * container, and shows it. The menu has two actions that each get the options array, plus a
 * toggle.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.ItemOptions;

public final class ShareDialogClickListener implements View.OnClickListener {
    public final Context context;
    public final BottomSheet host;
    public final RenderHost sheet;
    public final FrameLayout container;
    public final String[] options;

    public final boolean showOthers;
    public final ShareCallback callback;

    public ShareDialogClickListener(BottomSheet host, RenderHost sheet, FrameLayout frameLayout, String[] array, Context context, boolean showOthers, ShareCallback callback) {
        this.host = host;
        this.sheet = sheet;
        this.container = frameLayout;
        this.options = array;
        this.context = context;
        this.showOthers = showOthers;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        final ItemOptions builder = ItemOptions.create(host.owner, sheet, container);
        // Both menu items pass false as their last argument, and each action object is told its
        // behaviour through its mode byte, 13 here and 14 for SendAction2.
        builder.addItem(2131232354, LocaleController.getText(2131751283, null), new ShareAction(options, host, sheet, (byte) 13), false);
        builder.addItem(2131232656, LocaleController.getText(2131749626, null), new SendAction2(context, options, (byte) 14), false);
        // The toggle starts at showOthers and reports changes to callback; showOthers is fixed
        // when the listener is made, so later clicks show that first value again.
        builder.addToggle(2131232359, callback, LocaleController.getText(2131744208, null), showOthers, true);
        builder.show();
    }
}
