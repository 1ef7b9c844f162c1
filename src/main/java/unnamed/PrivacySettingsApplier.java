/*
 * Runnable that copies the values of a sent setGlobalPrivacySettings request into the cached
 * GlobalPrivacySettings and the activity's matching fields. Type 0 applies the read-marks flag;
 * any other type applies the gifts button and the allowed gift kinds. Each applier decrements a
 * shared AtomicInteger, and whichever one brings it to zero calls activity.onSavesDone(), so
 * several saves can finish in any order.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.PrivacyControlActivity;

/**
 * Applies loaded privacy settings to a control activity.
 */
public final class PrivacySettingsApplier implements Runnable {

    public PrivacySettingsApplier(PrivacyControlActivity activity, final TLRPC.GlobalPrivacySettings settings, final TL_account.setGlobalPrivacySettings request, final AtomicInteger pendingCount, final byte type) {
        this.type = type;
        this.activity = activity;
        this.settings = settings;
        this.request = request;
        this.pendingCount = pendingCount;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // The chained assignment keeps the cached settings and the activity field equal.
                settings.hide_read_marks = activity.hideReadMarks = request.settings.hide_read_marks;
                // The counter is shared between appliers; only the one that brings it to zero
                // calls onSavesDone.
                if (pendingCount.decrementAndGet() == 0) {
                    activity.onSavesDone();
                }
                break;
            default:
                // The values are compared before settings is overwritten. The user's full info and
                // its stored copy are updated only when the gifts-button value changes and that
                // info is loaded.
                if (settings.display_gifts_button != request.settings.display_gifts_button) {
                    var userFull = activity.getMessagesController().getUserFull(activity.getUserConfig().getClientUserId());
                    if (userFull != null) {
                        userFull.display_gifts_button = request.settings.display_gifts_button;
                        activity.getMessagesStorage().updateUserInfo(userFull, false);
                    }
                }

                settings.display_gifts_button = activity.displayGiftsButton = request.settings.display_gifts_button;

                var disallowedStargifts = settings.disallowed_stargifts;
                // An empty object is created when missing, even if the request carries no gift
                // settings, so later reads never meet null.
                if (disallowedStargifts == null) {
                    disallowedStargifts = new TLRPC.DisallowedGiftsSettings();
                    settings.disallowed_stargifts = disallowedStargifts;
                }

                var resultsDisallowedStargifts = request.settings.disallowed_stargifts;
                // Flag 64 is set only when the request carries gift settings. Each activity flag
                // is the negation of the copied value; e.g. disallow_unique_stargifts true makes
                // uniqueGiftsAllowed false.
                if (resultsDisallowedStargifts != null) {
                    settings.flags |= 64;

                    activity.unlimitedGiftsAllowed = !(disallowedStargifts.disallow_unlimited_stargifts = resultsDisallowedStargifts.disallow_unlimited_stargifts);
                    activity.limitedGiftsAllowed = !(disallowedStargifts.disallow_limited_stargifts = resultsDisallowedStargifts.disallow_limited_stargifts);
                    activity.uniqueGiftsAllowed = !(disallowedStargifts.disallow_unique_stargifts = resultsDisallowedStargifts.disallow_unique_stargifts);
                    activity.channelGiftsAllowed = !(disallowedStargifts.disallow_stargifts_from_channels = resultsDisallowedStargifts.disallow_stargifts_from_channels);
                    activity.premiumGiftsAllowed = !(disallowedStargifts.disallow_premium_gifts = resultsDisallowedStargifts.disallow_premium_gifts);
                }

                // This decrement is reached on every path of this branch, so the counter falls
                // once per applier run.
                if (pendingCount.decrementAndGet() == 0) {
                    activity.onSavesDone();
                }
        }
    }

    public final PrivacyControlActivity activity;
    public final TLRPC.GlobalPrivacySettings settings;
    public final TL_account.setGlobalPrivacySettings request;
    /**
     * Shared by all appliers of one save; its starting value is the number of appliers that must
     * finish.
     */
    public final AtomicInteger pendingCount;
    /**
     * 0 selects the read-marks branch; any other value selects the gifts branch.
     */
    public final byte type;
}
