/*
 * Holds four untyped arguments plus a byte code and, when run, casts the arguments to the types
 * that code expects and dispatches to one handler. The handlers cover VoIP request responses,
 * wallet layout and network callbacks, wallpaper loading and queueing a task. Each constructor
 * fixes the slot order for its callers, so a slot's meaning depends on the code as well as the
 * constructor used. Everything happens inside run, and the object keeps no state beyond its final
 * fields.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.voip.VoIPPreNotificationService;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.RequestTimeDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Wallet.WalletEngine2;
import org.telegram.ui.Wallet.WalletUtils;

// Runs one of several deferred callbacks, selected by taskType.
public final class RunnableTask2 implements Runnable {
    /**
     * The four slots are read differently by each case, so the same slot may be a service in one
     * case and a response object in another; their order must match the constructor that filled
     * them.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    /**
     * Values 0 to 12 pick a named case; any other byte, including negatives, falls to the default
     * branch.
     */
    public final byte taskType;

    @Override
    public final void run() {
        // Each case returns right after its call, so exactly one handler runs per invocation.
        switch (taskType) {
            case 0:
                Context arg3_1 = (Context) arg3;
                Runnable arg4_1 = (Runnable) arg4;
                TLObject arg1_1 = (TLObject) arg1;
                TLRPC.TL_error arg2_1 = (TLRPC.TL_error) arg2;
                VoIPPreNotificationService.onRequestComplete(arg3_1, arg4_1, arg1_1, arg2_1
                );
                return;
            case 1:
                VoIPService arg3_2 = (VoIPService) arg3;
                TLRPC.TL_error arg2_2 = (TLRPC.TL_error) arg2;
                TLObject arg1_2 = (TLObject) arg1;
                TL_phone.checkGroupCall arg4_2 = (TL_phone.checkGroupCall) arg4;
                VoIPService.onCheckGroupCallResponse(arg3_2, arg1_2, arg2_2, arg4_2
                );
                return;
            case 2:
                // The local names in this case do not match the slots: the service comes from arg3
                // and the error from arg2.
                VoIPService arg2_3 = (VoIPService) arg3;
                TLObject arg1_3 = (TLObject) arg1;
                SendMessagesHelper arg4_3 = (SendMessagesHelper) arg4;
                TLRPC.TL_error arg3_3 = (TLRPC.TL_error) arg2;
                VoIPService.onAccountRequestResponse(arg4_3, arg2_3, arg1_3, arg3_3
                );
                return;
            case 3:
                VoIPService arg3_4 = (VoIPService) arg3;
                TLRPC.TL_error arg2_4 = (TLRPC.TL_error) arg2;
                TLObject arg1_4 = (TLObject) arg1;
                byte[] arg4_4 = (byte[]) arg4;
                VoIPService.onDataRequestResponse(arg3_4, arg1_4, arg2_4, arg4_4
                );
                return;
            case 4:
                // The service sits in arg2 here, not arg3, which is why the four-argument
                // VoIPService constructor swaps its first two parameters.
                VoIPService arg2_5 = (VoIPService) arg2;
                TLObject arg1_5 = (TLObject) arg1;
                TL_phone.PhoneCall arg3_5 = (TL_phone.PhoneCall) arg3;
                TL_phone.exportGroupCallInvite arg4_5 = (TL_phone.exportGroupCallInvite) arg4;
                VoIPService.onExportGroupCallInviteResponse(arg2_5, arg1_5, arg3_5, arg4_5
                );
                return;
            case 5:
                WalletFragment arg1_6 = (WalletFragment) arg1;
                LinearLayout arg2_6 = (LinearLayout) arg2;
                WalletUtils arg3_6 = (WalletUtils) arg3;
                ListSettings arg4_6 = (ListSettings) arg4;
                arg1_6.fillLayout(arg2_6, arg3_6, arg4_6
                );
                return;
            case 6:
                WalletUtils arg1_7 = (WalletUtils) arg1;
                boolean[] arg2_7 = (boolean[]) arg2;
                SubtextView arg3_7 = (SubtextView) arg3;
                RunnableTask2 arg4_7 = (RunnableTask2) arg4;
                // The boolean array is a one-element flag shared with the caller, so the subtext
                // is set and arg4 runs at most once, and only after the state has data.
                WalletState walletInstance = arg1_7.state;
                if (walletInstance.getData() != null && !arg2_7[0]) {
                    arg3_7.setSubtext(walletInstance.getSubtext());
                    arg4_7.run();
                    // The flag is set after arg4 runs, so if arg4 throws, a later run will try
                    // again.
                    arg2_7[0] = true;
                }
                return;
            case 7:
                WalletEngine2.runStringTask((WalletEngine2) arg1, (RequestCallback2) arg2, (String) arg3, (String) arg4
                );
                return;
            case 8:
                WalletEngine2.runDataTask((WalletEngine2) arg1, (String) arg2, (byte[]) arg3, (RequestCallback2) arg4
                );
                return;
            case 9:
                WalletEngine2.runResultTask((WalletEngine2) arg1, (byte[]) arg2, (String) arg3, (WalletResult) arg4
                );
                return;
            case 10:
                WalletEngine2.runTransactionTask((AtomicBoolean) arg1, (RequestCallback2) arg2, (TL_wallet.walletTransaction) arg3, (String) arg4
                );
                return;
            case 11:
                WalletLoader loader = (WalletLoader) arg1;
                String id = (String) arg2;
                WalletKey key = (WalletKey) arg3;
                WalletPaperHolder holder = (WalletPaperHolder) arg4;
                WalletData data;
                // A fixed id skips the cache lookup and locking and uses the default data.
                if ("fqv01SQemVIBAAAApND8LDRUhRU".equals(id)) {
                    data = WalletCache.getDefault();
                } else {
                    // one lock object per cache key
                    String walletHash = key.getCacheKey();
                    Object monitor = WalletCache.locks.get(walletHash);
                    if (monitor == null) {
                        monitor = new Object();
                        // If two threads miss the lookup at once, putIfAbsent returns the monitor
                        // that won, so both threads lock the same object.
                        Object cachedMonitor = WalletCache.locks.putIfAbsent(walletHash, monitor);
                        if (cachedMonitor != null) {
                            monitor = cachedMonitor;
                        }
                    }
                    // Loading and decoding for one cache key are serialized, while different keys
                    // proceed in parallel.
                    synchronized (monitor) {
                        data = WalletCache.decode(WalletCache.load(key));
                    }
                }
                // The result, which may be the default data, is handed off through
                // AndroidUtilities.runOnUIThread rather than delivered on the current thread.
                AndroidUtilities.runOnUIThread(new WalletTask(loader, data, holder));
                return;
            case 12:
                WalletLoader loader3 = (WalletLoader) arg3;
                TLObject result = (TLObject) arg1;
                WalletPaperHolder holder2 = (WalletPaperHolder) arg4;
                TLRPC.TL_error error = (TLRPC.TL_error) arg2;
                TLRPC.WallPaper wallPaper;
                // Success needs both a TL_wallPaper and a non-null document; anything else falls
                // through to the failure report below.
                if (result instanceof TLRPC.TL_wallPaper && (wallPaper = (TLRPC.TL_wallPaper) result).document != null) {
                    holder2.document = wallPaper.document;
                    holder2.wallPaper = wallPaper;
                    loader3.onPaperLoaded(holder2);
                    return;
                }
                if (error != null) {
                    // remember when this pattern was rejected
                    String pattern = holder2.patternName;
                    // The test backend writes to a separate preferences file, so rejections from
                    // the two backends do not mix.
                    boolean isTestServer = ConnectionsManager.getInstance(loader3.currentAccount).isTestBackend();
                    org.telegram.messenger.AppContext.applicationContext.getSharedPreferences(isTestServer ? "wallpaper_patterns_test"
                            : "wallpaper_patterns", 0).edit()
                            .putLong(TextUtil.concat("rejected_", pattern), System.currentTimeMillis()).apply();
                }
                // This runs both after an error and when a response arrives without a usable
                // document, and it passes null as the result.
                loader3.onResult(holder2, null);
                return;
            default:
                TaskQueueHolder taskQueue = (TaskQueueHolder) arg1;
                TaskContext2 task = (TaskContext2) arg2;
                ProxyInfoFactory proxyFactory = (ProxyInfoFactory) arg3;
                RequestTimeDelegate delegate = (RequestTimeDelegate) arg4;
                ((ArrayDeque) taskQueue.queue).addLast(new QueuedTask(task, proxyFactory, delegate));
                taskQueue.processQueue();
        }
    }

    public RunnableTask2(Object arg1, Object arg2, Object arg3, Object arg4, byte type) {
        taskType = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * This constructor always builds type 4 and puts the service in arg2 and the response in arg1,
     * matching how case 4 reads them.
     */
    public RunnableTask2(VoIPService arg1, TLObject arg2, TL_phone.PhoneCall arg3, TL_phone.exportGroupCallInvite arg4) {
        taskType = 4;
        this.arg2 = arg1;
        this.arg1 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * Callers supply the type byte, so the ChatPageHost in arg3 must belong to a case that casts
     * arg3 to a matching type.
     */
    public RunnableTask2(ChatPageHost arg3, TLObject arg1, Object arg4, TLRPC.TL_error arg2, byte type) {
        taskType = type;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg4 = arg4;
        this.arg2 = arg2;
    }

    public RunnableTask2(VoIPService arg3, TLRPC.TL_error arg2, TLObject arg1, Object arg4, byte type) {
        taskType = type;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg4 = arg4;
    }
}
