/*
 * Applies one of sixteen conversions picked by kind to an untyped value: formatting numbers,
 * building wallet requests from a password, testing links, views or payloads, or deserializing
 * entities. The caller must pass the type the chosen kind casts to, or the cast throws.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;
import java.util.Objects;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.json.TLJsonParser;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Cells.ShadowSectionCell;

public final class ValueTransformer implements Transformer2 {
    public final byte kind;

    public ValueTransformer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object transform(Object value) {
        byte kind = this.kind;
        switch (kind) {
            case 0: {
                Locale locale = Locale.US;
                // Divides by 10 as float, e.g. 25 gives 2.5; Locale.US keeps the result the same
                // on every device locale.
                return String.format(locale, "", Float.valueOf(((Integer) value).intValue() / 10.0f));
            }
            case 1:
                // Picks the plural form of the hours string for the count.
                return LocaleController.formatPlural((Integer) value, "Hours");
            case 2:
                return LocaleController.formatPlural((Integer) value, "Minutes");
            case 3: {
                MessageObject messageObject = (MessageObject) value;
                // True only when the message and its primary payload are both present; a null
                // message gives false.
                return Boolean.valueOf((messageObject == null || messageObject.getPrimaryPayload() == null) ? false : true);
            }
            case 4: {
                MessageObject messageObject = (MessageObject) value;
                // Same test as kind 3, but on the secondary payload.
                return Boolean.valueOf((messageObject == null || messageObject.getSecondaryPayload() == null) ? false : true);
            }
            case 5: {
                TLRPC.InputCheckPasswordSRP password = (TLRPC.InputCheckPasswordSRP) value;
                // Kinds 5 to 7 each wrap the SRP password check in a new wallet request; the
                // password is not checked here.
                TL_wallet.exportSecretPhrase request = new TL_wallet.exportSecretPhrase();
                request.password = password;
                return request;
            }
            case 6: {
                TLRPC.InputCheckPasswordSRP password = (TLRPC.InputCheckPasswordSRP) value;
                TL_wallet.disableBackup request = new TL_wallet.disableBackup();
                request.password = password;
                return request;
            }
            case 7: {
                TLRPC.InputCheckPasswordSRP password = (TLRPC.InputCheckPasswordSRP) value;
                TL_wallet.replaceWallet request = new TL_wallet.replaceWallet();
                // Replacing a wallet also needs a fresh new-wallet input alongside the password.
                request.wallet = new TL_wallet.inputWalletNew();
                request.password = password;
                return request;
            }
            case 8: {
                String link = (String) value;
                // Empty or null links give false before any prefix or support check runs.
                return Boolean.valueOf(!TextUtils.isEmpty(link) && (link.startsWith("") || BrowserLauncher.isSupportedLink(link)));
            }
            case 9: {
                String link = (String) value;
                boolean isEmpty = TextUtils.isEmpty(link);
                Interpolators2 interpolators2 = QrScanOverlay.expandInterpolator;
                // Same link test as kind 8.
                return Boolean.valueOf(!isEmpty && (link.startsWith("") || BrowserLauncher.isSupportedLink(link)));
            }
            case 10: {
                View view = (View) value;
                // False for the listed spacer, shadow and decoration view types, or any view
                // tagged -33024; other views give true.
                return Boolean.valueOf(!((view instanceof PlaceholderView) || (view instanceof ShadowSectionCell) || (view instanceof FixedWidthFrameLayout) || (view instanceof BadgeView) || (view instanceof ColoredIconLayout) || Objects.equals(view.getTag(), Integer.valueOf(-33024))));
            }
            case 11:
                // Kinds 11 and 12 read an entity from the JSON parser passed in.
                return TLRPC.TL_textWithEntities.TLJsonDeserialize((TLJsonParser) value);
            case 12:
                return TLRPC.MessageEntity.TLJsonDeserialize((TLJsonParser) value);
            case 13:
                return BaseSearchFragment.newInstance((Integer) value);
            case 14:
                // The link is parsed into a wallet URI first, and only that parsed form is checked
                // for support.
                return WalletFragment.isSupportedUri(WalletFragment.parseWalletUri((String) value));
            default:
                // True whenever the string decodes to a non-null result.
                return Boolean.valueOf(ButtonDecoder.decode((String) value) != null);
        }
    }
}
