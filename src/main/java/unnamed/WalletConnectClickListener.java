/*
 * Handles the confirm tap of a wallet login sheet. It puts the buttons into a loading state and
 * builds a SwitchedTask that gets the result. Without TonConnect, it posts a tagged runnable with
 * the wallet service and callback to the UI thread. With TonConnect, it checks the auth request,
 * builds the proof items and sends a tonConnectCreateSession request. The address, a copy of the
 * public key and the proof items go along to the response callback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Wallet.WalletManager;

public final class WalletConnectClickListener implements View.OnClickListener {

    public final ActionButton loadingButton;
    public final ActionButton nextButton;
    public final ImageView actionView;
    public final ShadowBottomSheet walletHolder;
    public final RenderHost resourcesProvider;
    public final BaseFragment2 fragment;
    public final boolean isTonConnect;
    public final WalletManager walletManager;
    public final TLRPC.TL_urlAuthResultRequest authRequest;
    public final TL_wallet.inputTonConnectOauthSession[] sessions;
    public final WalletCallback4 callback;

    public WalletConnectClickListener(
            ActionButton loadingButton,
            ActionButton nextButton,
            ImageView actionView,
            ShadowBottomSheet walletHolder,
            RenderHost resourcesProvider,
            BaseFragment2 fragment,
            boolean isTonConnect,
            WalletManager walletManager,
            TLRPC.TL_urlAuthResultRequest authRequest,
            TL_wallet.inputTonConnectOauthSession[] sessions,
            WalletCallback4 callback
    ) {
        this.loadingButton = loadingButton;
        this.nextButton = nextButton;
        this.actionView = actionView;
        this.walletHolder = walletHolder;
        this.resourcesProvider = resourcesProvider;
        this.fragment = fragment;
        this.isTonConnect = isTonConnect;
        this.walletManager = walletManager;
        this.authRequest = authRequest;
        this.sessions = sessions;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        WalletManager walletManager = this.walletManager;
        final WalletService walletService = walletManager.walletService;

        ActionButton loadingButton = this.loadingButton;
        // A tap during loading is ignored, so a second request cannot start while one is pending.
        if (loadingButton.isLoading) {
            return;
        }

        loadingButton.setLoading(true);
        ActionButton nextButton = this.nextButton;
        nextButton.setEnabled(false);
        ImageView actionView = this.actionView;
        actionView.setEnabled(false);

        // Both paths report through this task, which holds the buttons and sheet that were just
        // disabled.
        final SwitchedTask task = new SwitchedTask(loadingButton, nextButton, actionView, this.walletHolder,
                this.resourcesProvider, this.fragment, (byte) 2);

        if (!this.isTonConnect) {
            // getClass() throws NullPointerException here if the manager has no wallet service,
            // before any work is posted.
            walletService.getClass();
            AndroidUtilities.runOnUIThread(new TaggedRunnable(walletService, this.callback, task, (byte) 26));
            return;
        }

        String walletAddress = walletManager.getAddress();
        byte[] publicKey = walletManager.getPublicKey();
        // Cloning gives the request its own copy of the key bytes.
        byte[] publicKeyCopy = publicKey == null ? null : publicKey.clone();

        final OAuthCallback callback = new OAuthCallback(this.sessions, task, (byte) 22);
        walletService.getClass();

        TLRPC.TL_urlAuthResultRequest request = this.authRequest;

        // Every field needed for the proof must be present. This includes bit flags 512 and 1024,
        // a non-empty domain and client id, and a known address and key. Otherwise the callback
        // gets a failure and nothing is sent.
        if (!request.request_wallet
                || request.bot == null
                || TextUtils.isEmpty(request.domain)
                || !TLObject.hasFlag(request.flags, 512)
                || !TLObject.hasFlag(request.flags, 1024)
                || TextUtils.isEmpty(request.tc_client_id)
                || walletAddress == null
                || publicKeyCopy == null) {
            callback.onFailure(null, "Missing wallet login request data");
            return;
        }

        JSONArray meow;

        try {
            // Asks the wallet for its address and a proof. The payload joins the bot id, client id
            // and session id with colons: bot 42, client abc, session s1 gives tc-login:42:abc:s1.
            meow = new JSONArray()
                    .put(new JSONObject().put("name", "ton_addr"))
                    .put(new JSONObject()
                            .put("name", "ton_proof")
                            .put("payload", "tc-login:" + request.bot.id + ":" + request.tc_client_id + ":" + request.tc_session_id));
        } catch (JSONException e) {
            callback.onFailure(null, WalletService.describeError("prepare OAuth request", e));
            return;
        }

        TL_wallet.tonConnectCreateSession session = new TL_wallet.tonConnectCreateSession();
        // The manifest is read over HTTPS at the fixed path /tonconnect-manifest.json under the
        // request's domain.
        StringBuilder manifestUrl = new StringBuilder("https://").append(request.domain).append("/tonconnect-manifest.json");
        session.dapp_client_id = request.tc_client_id;
        session.manifest_url = manifestUrl.toString();

        EmptyRequestOptions options = new EmptyRequestOptions((byte) 0);
        TonConnectRequestCallback requestCallback = new TonConnectRequestCallback(
                walletService, callback, request, walletAddress, publicKeyCopy, meow, (byte) 2);

        // The session request goes out with default options. The response handling, including the
        // proof built above, happens in requestCallback.
        walletService.requestSender.sendRequestTyped(session, options, requestCallback);
    }
}
