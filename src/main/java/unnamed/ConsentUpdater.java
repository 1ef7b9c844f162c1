/*
 * Records a consent decision in the store together with its timestamp. It does nothing when the
 * override flag is set, and it ignores decisions older than the last stored one. Depending on the
 * use-decision flag, it stores either the given decision or -1. prepare() is called before the
 * last decision time is read under the store's lock.
 */
package unnamed;

public final class ConsentUpdater {
    public final Buildable consentStore;

    public ConsentUpdater(Buildable consentStore) {
        this.consentStore = consentStore;
    }

    public final void applyDecision(int decision, long timestamp) {
        if ((Boolean) AppConfig2.INSTANCE.settings.get(ConfigKeys.CONSENT_OVERRIDE_FLAG)) {
            return;
        }
        Buildable store = consentStore;
        store.prepare();
        long lastDecisionTime;
        synchronized (store.lock) {
            lastDecisionTime = store.lastDecisionTime;
        }
        // Equal timestamps are accepted and only earlier ones are dropped: with last = 1000, a
        // timestamp of 999 gives -1 and is ignored, while 1000 gives 0 and is stored.
        if (timestamp - lastDecisionTime < 0L) {
            AdLog.log("Receiving npa decision in the past, ignoring.");
            return;
        }
        if ((Boolean) AppConfig2.INSTANCE.settings
                .get(ConfigKeys.USE_DECISION_FLAG)) {
            consentStore.setDecision(decision);
            consentStore.setDecisionTime(timestamp);
        } else {
            consentStore.setDecision(-1);
            consentStore.setDecisionTime(timestamp);
        }
    }
}
