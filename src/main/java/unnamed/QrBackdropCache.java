/*
 * Per-account holder for share-theme backdrops, restored on construction from a hex string stored
 * under "qrBackdrops" in that account's main preferences.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;

public final class QrBackdropCache {

    /**
     * Sized to the account limit, giving one slot per account index; every slot starts out null.
     */
    public static final QrBackdropCache[] EMPTY_ARRAY = new QrBackdropCache[UserConfig.MAX_ACCOUNT_COUNT];

    public final ArrayList backdropList = new ArrayList<>();
    public final int accountId;
    public TLRPC.TL_shareThemeBackdrops backdrops;
    public boolean loaded;
    public boolean failed;

    public QrBackdropCache(int accountId) {
        super();
        this.accountId = accountId;
        String v = MessagesController.getInstance(accountId).mainPreferences.getString("qrBackdrops", null);
        // A missing or empty preference leaves backdrops null.
        if (!TextUtils.isEmpty(v)) {
            try {
                SerializedData sd = new SerializedData(Utilities.hexToBytes(v));
                // The first int read is the constructor id that selects the TL type; any subtype
                // other than TL_shareThemeBackdrops is not kept.
                TLRPC.ShareThemeBackdrops u = TLRPC.ShareThemeBackdrops.TLdeserialize(sd, sd.readInt32(false), false);
                if (u instanceof TLRPC.TL_shareThemeBackdrops t) {
                    backdrops = t;
                }
                sd.cleanup();
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }
}
