/*
 * Measures the time from onStart to onReady with elapsedRealtime, keeping the start time in the
 * registry under key until it is used. onReady stores the elapsed time under the account store's
 * identifier and removes the start entry; without a recorded start it does nothing. For example, a
 * start at 1000 ms and a ready at 1450 ms store 450.
 */
package unnamed;

import android.os.SystemClock;

public final class StartStopTimer
    implements StartCallback, ReadyCallback
{

    public StartStopTimer(Clock clock, KeyedRegistry keyedregistry, AccountStore accountstore, String s)
    {
        this.clock = clock;
        registry = keyedregistry;
        accountStore = accountstore;
        key = s;
    }

    @Override
    public final void onStart()
    {
        long l = SystemClock.elapsedRealtime();
        registry.resultsByKey.put(key, Long.valueOf(l));
    }

    @Override
    public final void onReady()
    {
        long l = SystemClock.elapsedRealtime();
        String s = accountStore.identifier;
        Long long1 = (Long)registry.resultsByKey.get(key);
        if (long1 == null)
        {
            return;
        } else
        {
            registry.resultsByKey.remove(key);
            // The duration is keyed by the account identifier rather than by key, so a later
            // onReady for the same account replaces the earlier value.
            registry.listenersByKey.put(s, Long.valueOf(l - long1.longValue()));
            return;
        }
    }

    public final Clock clock;
    public final KeyedRegistry registry;
    public final AccountStore accountStore;
    public final String key;
}
