/*
 * Text field handler that clamps a typed whole number to the app config's upperLimit, divides it
 * by 1000, multiplies by the config's rate and shows the formatted amount in the owner's infoView.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;

public final class DurationTextWatcher extends FocusState {

    public final CheckableCell owner;

    public DurationTextWatcher(final CheckableCell owner, final Context context, final String key, final RenderHost resourcesProvider) {
        super(context, key, false, false, -1, resourcesProvider);
        this.owner = owner;
    }

    public boolean updating;

    @Override
    public void onTextChanged(final CharSequence charSequence) {
        // Set while the clamped text is written back, so a change reported by that setText is not
        // processed again.
        if (updating) return;
        double v;
        if (TextUtils.isEmpty(charSequence)) {
            owner.infoView.setText("");
            return;
        }
        try {
            long sec = Long.parseLong(charSequence.toString());
            if (sec > owner.getMessagesController().appConfig.upperLimit.value()) {
                updating = true;
                sec = owner.getMessagesController().appConfig.upperLimit.value();
                setText(Long.toString(sec));
                updating = false;
            }
            // For input 2500 under the limit, v is 2.5, and 2.5 times the rate is truncated to a
            // long before formatting.
            v = (double) (sec / 1000.0);
            owner.infoView.setText(LocaleController.formatString(owner.getConnectionsManager().isTestBackend() ? 2131744356 : 2131744359, null, null, UserConfig.getInstance().formatValue((long) (v * MessagesController.getInstance(CheckableCell.accountOf(owner)).appConfig.rateSetting.rate), "")));
        } catch (Exception e) {
            // Text that is not a valid long, such as letters or an overflowing number, is logged
            // and leaves infoView unchanged.
            Logger2.logError(e);
            return;
        }
    }
}
