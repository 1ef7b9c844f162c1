/*
 * Handles the resolver's query in one of two ways: it passes a prepared action to a lookup
 * callback, or it runs that action at once.
 */
package unnamed;

import java.util.LinkedHashSet;

import org.telegram.messenger.UserConfig;

public final class ResolveRunnable
implements Runnable {
    public final Resolver resolver;

    public ResolveRunnable(final Resolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void run() {
        final LinkedHashSet linkedHashSet = new LinkedHashSet<>();
        final Resolver resolver = this.resolver;
        final ActionRunnable4 actionRunnable4 = new ActionRunnable4(this, resolver.query, (byte)21);
        // Only queries found in EmojiStore go through the lookup, which receives a fresh
        // LinkedHashSet and the action; any other query runs the action on this thread.
        if (EmojiStore.contains(resolver.query)) {
            BaseTrackSelector.shared.lookup(UserConfig.current, resolver.query, new ResultCallback30(linkedHashSet, actionRunnable4, (byte)16));
            return;
        }
        actionRunnable4.run();
    }
}
