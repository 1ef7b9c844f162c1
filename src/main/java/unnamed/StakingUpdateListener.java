/*
 * Serves two callbacks that share fields: a staking-value check and an update-check success
 * handler. outline holds a stake or an ObjectDescriber depending on the constructor, so validate
 * needs the stake constructor and onSuccess the other. The wrong cast throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_wallet;

public final class StakingUpdateListener implements OnSuccessListener, StakingValidator {

    public final boolean strict;
    public final long maxValue;
    public final Object outline;

    public StakingUpdateListener(ObjectDescriber checker, long currentVersion, boolean strict) {
        outline = checker;
        maxValue = currentVersion;
        this.strict = strict;
    }

    public StakingUpdateListener(boolean strict, long maxValue, TL_wallet.stake stake) {
        this.strict = strict;
        this.maxValue = maxValue;
        outline = stake;
    }

    @Override
    public final String validate(TL_wallet.walletStakingPrepared s) {
        TL_wallet.stake stake = (TL_wallet.stake) outline;
        long a = s.value;
        // Strict mode accepts values above 1_000_000_000 up to maxValue. With maxValue
        // 5_000_000_000, 2_000_000_000 passes and 1_000_000_000 fails. Otherwise the value must
        // equal the stake amount.
        if (strict) {
            if (a > maxValue || a <= 1_000_000_000) {
                return "WALLET_STAKING_PREPARED_MISMATCH";
            }
            return null;
        } else if (a != stake.amount) {
            return "WALLET_STAKING_PREPARED_MISMATCH";
        } else {
            return null;
        }

    }

    @Override
    public final void onSuccess(Object obj) {
        UpdateInfo updateInfo = (UpdateInfo) obj;
        ObjectDescriber checkAppUpdateWorker = (ObjectDescriber) outline;
        checkAppUpdateWorker.updateInfo = updateInfo;
        // The result is stored even when null. Without strict, any non-null result counts as an
        // update.
        boolean updateAvailable = updateInfo != null && (maxValue < updateInfo.versionCode || !strict);
        if (updateAvailable) {
            if (!checkAppUpdateWorker.manualCheck) {
                // Automatic checks respect a user postponement window
                long currentTimeMillis = System.currentTimeMillis();
                long postponeTime = ObjectDescriber.preferences.getLong("postpone_time", 0);
                // A future postpone time is removed and the check goes on. Otherwise it waits
                // until postponeTime plus the threshold: with 1000 and 500, a check at 1200 stops
                // and one at 1600 proceeds. With neither key stored, both read 0 and the check
                // proceeds.
                if (currentTimeMillis < postponeTime) {
                    ObjectDescriber.preferences.edit().remove("postpone_time").apply();
                } else {
                    long delay = ObjectDescriber.preferences.getLong("postpone_time_threshold", 0);
                    long postponeUntil = postponeTime + delay;
                    if (currentTimeMillis < postponeUntil) {
                        return;
                    }
                }
            }
            ((AppUpdateClient) checkAppUpdateWorker.updateManager).getAppUpdateInfo()
                    .addOnSuccessListener(new UpdateTaskListener(checkAppUpdateWorker, (byte) 1))
                    .addOnFailureListener(new UpdateTaskListener(checkAppUpdateWorker, (byte) 2));
        } else if (checkAppUpdateWorker.manualCheck) {
            AndroidUtilities.runOnUIThread(new DispatchTask2(checkAppUpdateWorker, "No update available", (byte) 25));
        }
    }

}
