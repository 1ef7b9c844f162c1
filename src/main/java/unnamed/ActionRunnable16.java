/*
 * Packs a byte selector and four untyped arguments into one Runnable, and on run casts them back
 * to the types the selected case expects before passing them to a handler: voice-call response
 * callbacks, wallet view and engine result posting, wallpaper pattern loading, or queueing a
 * session task. Which field holds which argument depends on the constructor used, so a caller must
 * pair constructor, argument order and taskType to match the casts in run. A mismatch only shows
 * up as a ClassCastException when the task runs.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.LinearLayout;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.RequestTimeDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Wallet.WalletEngine2;
import org.telegram.ui.Wallet.WalletPriceView;

public final class ActionRunnable16 implements Runnable {
    /**
     * Selects the branch in run; values 0 to 11 have their own case, and every other value takes
     * the default session-queue branch.
     */
    public final byte taskType;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Puts error in third and extra in fourth, matching the VoIPService cases that cast third to
     * TL_error.
     */
    public ActionRunnable16(NotificationCenter.NotificationCenterDelegate observer, TLObject response, Object extra, TLRPC.TL_error error, byte taskType) {
        this.taskType = taskType;
        this.first = observer;
        this.second = response;
        this.fourth = extra;
        this.third = error;
    }

    /**
     * Argument order is not field order here: arg1 goes to third and arg2 to second, so a case
     * that reads its slug from third, such as case 10, expects the slug as arg1.
     */
    public ActionRunnable16(Object arg0, Object arg1, Object arg2, Object arg3, byte taskType) {
        this.taskType = taskType;
        this.first = arg0;
        this.second = arg2;
        this.third = arg1;
        this.fourth = arg3;
    }

    /**
     * Fixes taskType at 3, so run goes straight to the invite-link handler.
     */
    public ActionRunnable16(VoIPService arg0, TLObject arg1, TL_phone.PhoneCall arg2, TL_phone.exportGroupCallInvite arg3) {
        this.taskType = 3;
        this.first = arg0;
        this.second = arg1;
        this.third = arg2;
        this.fourth = arg3;
    }

    @Override
    public void run() {
        switch (this.taskType) {
            // Enqueues first and then calls startNextSession, so the new task is already in the
            // queue when that call runs.
            default: {
                MultiRoleHolder holder = (MultiRoleHolder) this.first;
                SessionConfig config = (SessionConfig) this.third;
                ProxyLink proxy = (ProxyLink) this.second;
                RequestTimeDelegate delegate = (RequestTimeDelegate) this.fourth;
                ((ArrayDeque) holder.taskQueue).addLast(new SessionTask(config, proxy, delegate));
                holder.startNextSession();
                break;
            }
            case 0:
                VoIPService.onCheckGroupCallResponse((VoIPService) this.first, (TLObject) this.second, (TLRPC.TL_error) this.third, (TL_phone.checkGroupCall) this.fourth);
                break;
            case 1:
                VoIPService.onRequestResponse((AccountHolder2) this.fourth, (VoIPService) this.first, (TLObject) this.second, (TLRPC.TL_error) this.third);
                break;
            case 2:
                VoIPService.onKeyResponse((VoIPService) this.first, (TLObject) this.second, (TLRPC.TL_error) this.third, (byte[]) this.fourth);
                break;
            case 3:
                VoIPService.onInviteLinkExported((VoIPService) this.first, (TLObject) this.second, (TL_phone.PhoneCall) this.third, (TL_phone.exportGroupCallInvite) this.fourth);
                break;
            case 4:
                final WalletFragment ownerOld = (WalletFragment) this.first;
                final LinearLayout linearLayout = (LinearLayout) this.third;
                final WalletPriceView priceView = (WalletPriceView) this.second;
                final ItemOptions builderOld = (ItemOptions) this.fourth;
                ownerOld.fillCurrencyList(linearLayout, priceView, builderOld);
                break;
            case 5:
                final WalletPriceView walletView = (WalletPriceView) this.first;
                // A single-element array shared with whoever built this task, used as a flag that
                // outlives a single run.
                final boolean[] wasLocationFixed = (boolean[]) this.third;
                final ActionItem rotateRowOld = (ActionItem) this.second;
                final ActionRunnable16 updateCurrencyTextOld = (ActionRunnable16) this.fourth;
                PricePayment pricePayment = walletView.pricePayment;
                // Acts only once the price is known and the flag is still clear. A run before the
                // price arrives does nothing, and setting the flag makes later runs that share the
                // array skip the update.
                if (pricePayment.getPrice() != null && !wasLocationFixed[0]) {
                    rotateRowOld.setSubtext(pricePayment.getPriceText());
                    updateCurrencyTextOld.run();
                    wasLocationFixed[0] = true;
                    break;
                }
                break;
            case 6:
                WalletEngine2.postStringResult((WalletEngine2) this.first, (BiConsumerCallback) this.third, (String) this.second, (String) this.fourth);
                break;
            case 7:
                WalletEngine2.postBytesResult((WalletEngine2) this.first, (String) this.third, (byte[]) this.second, (BiConsumerCallback) this.fourth);
                break;
            case 8:
                WalletEngine2.postSignedResult((WalletEngine2) this.first, (byte[]) this.third, (String) this.second, (QuadConsumer) this.fourth);
                break;
            case 9:
                WalletEngine2.postTransactionResult((AtomicBoolean) this.first, (BiConsumerCallback) this.third, (TL_wallet.walletTransaction) this.second, (String) this.fourth);
                break;
            case 10: {
                final WallpaperPatternLoader owner = (WallpaperPatternLoader) this.first;
                final String slug = (String) this.third;
                final TextCursor info = (TextCursor) this.second;
                final ItemHolder entry = (ItemHolder) this.fourth;
                BitmapResult result;
                // A fixed slug skips the disk and uses the default pattern.
                if ("fqv01SQemVIBAAAApND8LDRUhRU".equals(slug)) {
                    result = PatternCache.getDefaultPattern();
                } else {
                    String cacheKey = info.cacheFileName();
                    // One lock per cache file so the same pattern is not loaded twice at once
                    Object lock = PatternCache.locks.get(cacheKey);
                    if (lock == null) {
                        lock = new Object();
                        // If another thread stored a lock for the same key between the get and
                        // this call, putIfAbsent returns that lock and this thread adopts it, so
                        // both synchronize on one object.
                        Object existing = PatternCache.locks.putIfAbsent(cacheKey, lock);
                        if (existing != null) lock = existing;
                    }
                    synchronized (lock) {
                        result = PatternCache.loadFromFile(PatternCache.getMaskFile(info));
                    }
                }
                BitmapResult finalResult = result;
                // The file load runs on the calling thread; only the hand-off of the result to
                // owner and entry is posted to the UI thread.
                AndroidUtilities.runOnUIThread(new PatternResultRunnable(owner, finalResult, entry));
                break;
            }
            case 11: {
                final WallpaperPatternLoader owner = (WallpaperPatternLoader) this.first;
                final TLObject response = (TLObject) this.second;
                final ItemHolder entry = (ItemHolder) this.fourth;
                final TLRPC.TL_error error = (TLRPC.TL_error) this.third;
                // A wallpaper with a document is stored in the entry and passed on to document
                // loading, and the early return keeps onPatternLoaded from also being called with
                // null.
                if (response instanceof TLRPC.TL_wallPaper) {
                    TLRPC.TL_wallPaper wp = (TLRPC.TL_wallPaper) response;
                    if (wp.document != null) {
                        entry.document = wp.document;
                        entry.payload = wp;
                        owner.loadPatternDocument(entry);
                        return;
                    }
                }
                // On error the rejection time is saved under a key built from rejected_ and the
                // slug, in a preferences file chosen by the test-backend flag. A wallpaper without
                // a document and no error skips this and only reports null.
                if (error != null) {
                    String slug = entry.key;
                    SharedPreferences cache = org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences(
                            ConnectionsManager.getInstance(owner.currentAccount).isTestBackend()
                                    ? "wallpaper_patterns_test" : "wallpaper_patterns", 0);
                    cache.edit().putLong(MathUtils2.concatTwo("rejected_", slug), System.currentTimeMillis()).apply();
                }
                owner.onPatternLoaded(entry, null);
                break;
            }
        }
    }
}
