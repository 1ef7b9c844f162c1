/*
 * Packs one of three deferred tasks into a single Runnable. The constructor used sets kind, and
 * run() branches on it: apply a finished span request to a Spannable, pass an incoming phone call
 * to VoIPPreNotificationService, or answer a widget script event. Six generic fields hold each
 * constructor's arguments, and run() casts them back to the types its branch expects. The span
 * branch works on SpanHolder.requests and SpanRegistry.activeHolders while holding
 * SpanRegistry.lock. The widget branch may wait for a WalletController to become ready, with a
 * timeout scheduled on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.voip.VoIPPreNotificationService;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Wallet.WalletController;
import org.telegram.utils.twidget.WidgetScripts;

public final class SpanUpdateRunnable implements Runnable {
    /**
     * Set to 0, 1 or 2 by the constructors; run() handles any value other than 0 and 1 as the
     * widget case.
     */
    public final byte kind;
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final int code;
    public final long key;
    /**
     * The meaning depends on kind: in the span case a true value stops the span from being
     * applied, in the call case it carries isOutgoing, and in the widget case it asks for a
     * wallet-backed query.
     */
    public final boolean withWallet;

    /**
     * Span case: req is the key under which spanRequest is stored in the holder's request map, and
     * wrap carries the ImageDrawable to apply at start.
     */
    public SpanUpdateRunnable(SpanHolder holder, long req, SpanRequest spanRequest, int start, boolean logged, Transition2 wrap) {
        kind = 0;
        target = holder;
        key = req;
        payload = spanRequest;
        code = start;
        withWallet = logged;
        extra = wrap;
    }

    /**
     * Call case: every argument is forwarded unchanged to VoIPPreNotificationService.processCall.
     */
    public SpanUpdateRunnable(Intent intent, TL_phone.PhoneCall call, Context context, int state, long ts, boolean isOutgoing) {
        kind = 1;
        target = intent;
        payload = call;
        extra = context;
        code = state;
        key = ts;
        withWallet = isOutgoing;
    }

    /**
     * Widget case: event picks the wallet path or the query path, data is echoed back in every
     * sendEvent reply, and json and raw supply the payloads.
     */
    public SpanUpdateRunnable(WidgetScripts scripts, int event, long data, JSONObject json, String raw, boolean withWallet) {
        kind = 2;
        target = scripts;
        code = event;
        key = data;
        payload = json;
        extra = raw;
        this.withWallet = withWallet;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Object holder = target;
                long req = key;
                Object outSpan = payload;
                int start = code;
                boolean logged = withWallet;
                Object wrap = extra;
                // Holding SpanRegistry.lock keeps the lookup, apply and removal together with
                // respect to any other code that locks the same object.
                synchronized (SpanRegistry.lock) {
                    SpanHolder spanHolder = (SpanHolder) holder;
                    Spannable spannable = (Spannable) spanHolder.spannableRef.get();
                    // If spannableRef yields null, the task returns at once and leaves its request
                    // entry in the map.
                    if (spannable == null) {
                        return;
                    }
                    // This is a reference comparison: if the map now holds a different request for
                    // req, or none at all, the task does nothing.
                    if (spanHolder.requests.get(req) == outSpan) {
                        SpanRequest spanRequest = (SpanRequest) outSpan;
                        String text = spanRequest.text;
                        boolean isTextMatch = false;

                        // The span is only applied while the text still matches the requested one
                        if (start <= spannable.length()) {
                            // Together with the bound check above, this keeps every charAt in
                            // range. For example, text "abc" with start 3 matches a Spannable
                            // "abcd", but start 2 or a Spannable "abx" does not.
                            if (start == text.length()) {
                                int cmp = 0;
                                while (true) {
                                    if (cmp >= text.length()) {
                                        isTextMatch = true;
                                        break;
                                    } else if (spannable.charAt(cmp) != text.charAt(cmp)) {
                                        break;
                                    } else {
                                        cmp++;
                                    }
                                }
                            }
                        }

                        // When logged is true the span is skipped, but the request is still
                        // removed and the notification is still posted on a match.
                        if (isTextMatch && !logged) {
                            Transition2 wrapStruct = (Transition2) wrap;
                            SpanRegistry.applySpan(spannable, start, (ImageDrawable) wrapStruct.value);
                        }

                        // The request is removed whether or not the text matched, so each request
                        // is consumed once.
                        spanHolder.requests.remove(Long.valueOf(req));
                        // A holder with no pending requests leaves activeHolders, and a
                        // DetachableSpan is marked detached.
                        if (spanHolder.requests.isEmpty()) {
                            SpanRegistry.activeHolders.remove(spanHolder);
                            if (spannable instanceof DetachableSpan) {
                                ((DetachableSpan) spannable).detached = true;
                            }
                        }

                        if (isTextMatch) {
                            // NotificationCenter event 263 is posted only after a match, while the
                            // lock is still held.
                            NotificationCenter.getInstance().postNotification(263);
                        }
                    }
                }
                break;
            }
            case 1: {
                VoIPPreNotificationService.processCall((Intent) target, (TL_phone.PhoneCall) payload, (Context) extra, code, key, withWallet);
                break;
            }
            default: {
                WidgetScripts scripts = (WidgetScripts) target;
                int event = code;
                long data = key;
                JSONObject json = (JSONObject) payload;
                String raw = (String) extra;
                boolean withWallet = this.withWallet;
                
                // A destroyed script or a missing host ends the task with no reply event.
                if (!scripts.destroyed) {
                    WidgetHost widgetHost = scripts.host;
                    if (widgetHost != null) {
                        // Event 19 takes the wallet path; every other event becomes a widget data
                        // query.
                        if (event == 19) {
                            // Without a debugLogger on the host, both paths reply with
                            // sendEvent(3, null, data) and do nothing else.
                            if (widgetHost.debugLogger != null) {
                                BotWidgetData widgetData = WidgetCache.findEntry(widgetHost);
                                TLRPC.User user = null;
                                // A peerId of 0 leaves user null, which later sends the reply down
                                // the event 5 path.
                                if (widgetData != null && widgetData.peerId != 0) {
                                    user = MessagesController.getInstance(widgetData.accountId).getUser(widgetData.peerId);
                                }
                                
                                BaseFragment dialog = LaunchActivity.getLastFragment();
                                boolean validForWallet = false;
                                // The wallet path needs a cached entry that has a wallet and a
                                // peer user that is a bot; otherwise the reply is event 5.
                                if (widgetData != null && WidgetCache.hasWallet(widgetData)) {
                                    if (user != null && user.bot) {
                                        validForWallet = true;
                                    }
                                }
                                
                                if (validForWallet) {
                                    // A non-null ctx implies a non-null dialog, so the later
                                    // dialog.getResourceProvider() call cannot hit a null dialog.
                                    Context ctx = (dialog != null) ? dialog.getContext() : null;
                                    if (ctx != null) {
                                        // optString does not return null for a missing "data" key,
                                        // so getBytes always has a string to encode.
                                        byte[] payloadBytes = json.optString("data").getBytes(StandardCharsets.UTF_8);
                                        WalletDataRequest task = new WalletDataRequest(widgetData, widgetHost, data, payloadBytes);
                                        
                                        // Final one-element arrays give WalletCallback,
                                        // ShareCallback and TaggedRunnable a flag that they can
                                        // share and change.
                                        boolean[] completed = new boolean[] { false };
                                        WalletCallback callback = new WalletCallback(completed, task);
                                        
                                        WalletController wallet = WalletController.getInstance(widgetData.accountId);
                                        
                                        boolean[] resolved = new boolean[] { false };
                                        int accId = widgetData.accountId;
                                        RenderHost resourceProvider = dialog.getResourceProvider();
                                        
                                        ShareCallback incoming = new ShareCallback(resolved, ctx, accId, user, json, resourceProvider, callback, (byte) 7);
                                        
                                        // A ready wallet runs the share step now. Otherwise the
                                        // step is queued in WalletDialogs.entries and registered
                                        // as a ready listener, and a TaggedRunnable is scheduled
                                        // on the UI thread 10000 ms later.
                                        if (wallet.isReady()) {
                                            incoming.run();
                                        } else {
                                            WalletDialogs.entries.add(incoming);
                                            wallet.addReadyListener(incoming);
                                            
                                            TaggedRunnable timeoutRunnable = new TaggedRunnable(incoming, resolved, callback, (byte) 27);
                                            AndroidUtilities.runOnUIThread(timeoutRunnable, 10000L);
                                        }
                                        
                                    } else {
                                        widgetHost.sendEvent(3, null, data);
                                    }
                                } else {
                                    widgetHost.sendEvent(5, null, data);
                                }
                            } else {
                                widgetHost.sendEvent(3, null, data);
                            }
                        } else if (widgetHost.debugLogger != null) {
                            BotWidgetData widgetData = WidgetCache.findEntry(widgetHost);
                            // A query is sent only when an entry exists, canQuery is set, and
                            // either no wallet is requested or the entry has one. For example,
                            // withWallet true on an entry without a wallet replies with event 3.
                            if (widgetData != null && widgetData.canQuery && (!withWallet || WidgetCache.hasWallet(widgetData))) {
                                TLRPC.TL_widgetQueryTypeData queryType = new TLRPC.TL_widgetQueryTypeData();
                                queryType.with_wallet = withWallet;
                                // raw is sent as UTF-8 bytes, and with_wallet mirrors the flag set
                                // by the constructor.
                                WidgetCache.queryWidget(widgetData, widgetHost, data, queryType, raw.getBytes(StandardCharsets.UTF_8));
                            } else {
                                widgetHost.sendEvent(3, null, data);
                            }
                        } else {
                            widgetHost.sendEvent(3, null, data);
                        }
                    }
                }
                break;
            }
        }
    }
}
