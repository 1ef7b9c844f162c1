/*
 * Routes many unrelated callback interfaces through one object: each method casts the shared
 * delegate field to the type it expects and forwards the event there, so an instance works only
 * for the methods that match what was stored in delegate. The kind byte is fixed at construction.
 * The byte constructor uses it to choose the delegate container, and onColorPicked switches on it
 * to pick which theme screen to update. The auth methods chain: sendAccountRequest either reports
 * a failure or calls requestAccountInfo, and the request methods post to endpoints read from an
 * ObjectTuple delegate. Manifest load callbacks, codec queueing, lock-guarded connection state,
 * rope balancing on an ArrayDeque and HTML list closing on an ArrayList of Booleans each keep
 * their state inside the delegate.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.location.Location;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarLayout;

public final class LoadMoreListener implements PreviewGestureListener, MenuBuilder, EditorActionListener, OnCompleteListener, ColorPickListener, LocationUpdateListener, FrameIndexMap, LoadCallback, SelectionListener, ConnectionListener, RequestTimingListener, KeyStreamSource, CodecInputQueue, VideoOutputSource, ValueProvider, ConfirmListener, EngineStartCallback {

    /**
     * Set once by the constructors; the byte constructor reads it to pick the delegate container,
     * and onColorPicked branches on 15, 16 or any other value.
     */
    public final byte kind;
    /**
     * Untyped target that every method casts to its own expected type; calling a method whose cast
     * does not match the stored object throws ClassCastException.
     */
    public Object delegate;

    /**
     * Stores the given delegate as is; the caller must pair it with the methods that will later be
     * invoked on this instance.
     */
    public LoadMoreListener(Object delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Always kind 24; the delegate is a read-only view of the list, so later changes made through
     * the caller's list show through, while writes through the view throw.
     */
    public LoadMoreListener(ArrayList list) {
        kind = 24;
        delegate = Collections.unmodifiableList(list);
    }

    /**
     * Builds its own container. Kind 9 gets an ArrayDeque, which pushRope uses as its stack. Kind
     * 24 leaves delegate null. Every other kind gets an ArrayList of Booleans, which closeList and
     * closeAllLists use.
     */
    public LoadMoreListener(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                delegate = new ArrayDeque<>();
                break;
            case 24:
                break;
            default:
                delegate = new ArrayList<Boolean>();
        }
    }

    /**
     * Turns a parsed auth response into either an immediate failure or a follow-up account lookup;
     * the same callback receives the outcome on both paths.
     */
    public static void sendAccountRequest(final LoadMoreListener backend, AuthResponse args, AuthCallback callback, TokenCallback emailStatus) {
        // A response counts as failed when it asks for confirmation or carries any non-empty error
        // text; TextUtils.isEmpty also treats a null message as empty.
        if (args.needsConfirmation || !TextUtils.isEmpty(args.errorMessage)) {
            PendingCredential authResult = args.credential();
            String statusInfo = args.email;
            String msg = args.tenantId;
            // Confirmation takes precedence: when needsConfirmation is set, the fixed status code
            // is used even if errorMessage is also filled, and the mapper is never consulted.
            Status status = args.needsConfirmation ? new Status(17012, null, null) : StatusMapper.fromErrorMessage(args.errorMessage);
            callback.onFailure(new AuthFailure(status, authResult, statusInfo, msg, (byte) 20));
        } else {
            // Reached only with no confirmation flag and an empty error. The refresh token, id
            // token and boxed expiresIn form the token that requestAccountInfo will send and hand
            // back.
            backend.requestAccountInfo(new AuthToken(args.refreshToken, args.idToken, Long.valueOf(args.expiresIn)),
                    args.providerId, args.rawUserInfo, args.isNewUser, args.credential(), callback, emailStatus);
        }
    }

    /**
     * Hands the caller a usable token: a still-valid one is delivered at once, otherwise a refresh
     * request is posted and its result reaches callback through the adapter.
     */
    public final void ensureFreshToken(String tokenJson, TokenCallback callback) {
        // An empty token string is rejected here, before any parsing.
        Checks.notEmpty(tokenJson);
        AuthToken token = AuthToken.parse(tokenJson);
        // A valid parsed token short-circuits with no network call, and the callback runs
        // synchronously on this thread.
        if (token.isValid()) {
            callback.onTokenReady(token);
            return;
        }
        String refreshToken = token.refreshToken;
        // The request carries only the refresh token taken from the expired token.
        StringRequest req = new StringRequest(refreshToken, (byte) 7);
        ObjectTuple backend = (ObjectTuple) delegate;
        CallbackAdapter adapter = new CallbackAdapter(this, callback, (byte) 3);
        // Token refresh uses the endpoint in the tuple's third slot, while the sign-in and
        // account-info calls use the first; the sixth slot supplies the extra buildUrl argument
        // for all three calls.
        ApiEndpoint client = (AuthApiEndpoint) backend.third;
        HttpRequests.post(client.buildUrl("/token", (String) backend.sixth), req, adapter, new AuthToken(), (HttpClientConfig) client.config);
    }

    /**
     * Posts the email-link request to the first endpoint; the relay wraps callback so the parsed
     * response comes back through this object.
     */
    public final void signInWithEmailLink(EmailLinkSignInRequest request, AuthCallback callback) {
        ObjectTuple backend = (ObjectTuple) delegate;
        CallbackRelay relay = new CallbackRelay(this, callback, (byte) 18);
        ApiEndpoint client = (AuthApiEndpoint) backend.first;
        HttpRequests.post(client.buildUrl("/emailLinkSignin", (String) backend.sixth), request, relay, new EmailLinkSignInResponse(), (HttpClientConfig) client.config);
    }

    /**
     * Marks the picker's selection toggle active for any checked entry; the entry itself is not
     * inspected.
     */
    @Override
    public final void onChecked(ChatMessage photoEntry) {
        MediaPickerScreen fr = (MediaPickerScreen) delegate;
        ((ToggleView) fr.selectionToggle).setActive(true);
    }

    @Override
    public final void addSeparator() {
        ((PopupMenuBuilder) delegate).addSeparator();
    }

    /**
     * Looks up the account for a freshly issued token, bundling every argument into the response
     * tuple so the handler can finish sign-in without extra state here.
     */
    public final void requestAccountInfo(
            AuthToken userCredential,
            String providerId,
            String rawUserInfo,
            Boolean isNewUser,
            PendingCredential credential,
            AuthCallback callback,
            TokenCallback statusInfo) {
        String uid = userCredential.accessToken;
        // The access token becomes the request value, and it is checked for emptiness before it is
        // stored.
        SimpleRequest req = new SimpleRequest((byte) 5);
        Checks.notEmpty(uid);
        req.value = uid;

        ObjectTuple backend = (ObjectTuple) delegate;
        // resp is passed to post as the response callback. The token, provider, raw user info,
        // new-user flag, credential and both callbacks therefore travel with the request and come
        // back with its result.
        ObjectTuple resp = new ObjectTuple();
        resp.first = statusInfo;
        resp.second = rawUserInfo;
        resp.third = providerId;
        resp.fourth = isNewUser;
        resp.fifth = credential;
        resp.sixth = callback;
        resp.eighth = userCredential;

        // Uses the same first-slot endpoint as signInWithEmailLink.
        ApiEndpoint client = (AuthApiEndpoint) backend.first;
        HttpRequests.post(client.buildUrl("/getAccountInfo", (String) backend.sixth), req, resp, new AccountInfoResponse(), (HttpClientConfig) client.config);
    }

    /**
     * Adds a plain item and sets its text; the item has no action attached here.
     */
    @Override
    public final MenuItemView addTextItem(String text) {
        MenuItemView chat = ((PopupMenuBuilder) delegate).newItem();
        chat.setText(text);
        return chat;
    }

    @Override
    public final void onQueryChanged(String msg) {
        ((SearchController) delegate).search(msg);
    }

    /**
     * Accepts every track index, so selection is never refused by this listener.
     */
    @Override
    public final boolean canSelect(int track) {
        return true;
    }

    /**
     * Records a failed connection as the pending result and re-evaluates. It holds the same lock
     * that onConnected and onSuspended take, so those updates cannot overlap.
     */
    @Override
    public final void onConnectionFailed(ConnectionOutcome connection) {
        ApiClientState clientState = (ApiClientState) delegate;
        ReentrantLock lock = clientState.lock;
        lock.lock();
        try {
            clientState.pendingResult = connection;
            clientState.evaluate();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void onItemsLoaded(ArrayList list) {
    }

    /**
     * Handles a suspension under the client lock. A resolvable last result turns the first
     * suspension into a callbacks event; otherwise the suspension goes to the listener and the
     * stored results are reset.
     */
    @Override
    public final void onSuspended(int cause) {
        ApiClientState clientState = (ApiClientState) delegate;
        ReentrantLock lock = clientState.lock;
        lock.lock();
        try {
            boolean cancelled = clientState.suspended;
            if (!cancelled) {
                ConnectionOutcome connResult = clientState.lastResult;
                // Example: if the last result offers a resolution and no suspension is recorded
                // yet, the flag is set and callbacks hear about it. A second suspension then finds
                // the flag set and takes the reset path below.
                if (connResult != null && connResult.hasResolution()) {
                    clientState.suspended = true;
                    clientState.callbacks.onConnectionSuspended(cause);
                    // Returning inside try still releases the lock through finally; lastResult and
                    // pendingResult are kept for the later evaluation.
                    return;
                }
            }
            // Clearing both results means the next connect or failure starts evaluation from
            // scratch.
            clientState.suspended = false;
            clientState.listener.onSuspended(cause);
            clientState.lastResult = null;
            clientState.pendingResult = null;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Submits the trimmed text only for the dialog's own done action and only while the dialog is
     * not already closing, so a repeated action during closing cannot submit twice.
     */
    @Override
    public final void onEditorAction(int actionId) {
        EditTextDialog r = (EditTextDialog) delegate;
        if (!r.closing && actionId == r.doneActionId) {
            r.submit(r.input.getText().toString().trim());
        }
    }

    /**
     * Reports a manifest load start to the event dispatcher; nothing happens while the tracker is
     * disabled.
     */
    @Override
    public final void onLoadStarted(Loadable loadableToBeCanceled, long elapsedRealtimeMs, long loadDurationMs, int cause) {
        ManifestTracker tracker = (ManifestTracker) delegate;
        if (!tracker.enabled)
            return;

        ParsedLoadable loadable = (ParsedLoadable) loadableToBeCanceled;
        LoadEventInfo update = ManifestTracker.eventInfo(loadable, elapsedRealtimeMs, loadDurationMs);
        LoadEventDispatcher dispatcher = (LoadEventDispatcher) tracker.eventDispatcher;
        // getClass() serves only as a null check: a missing dispatcher throws NullPointerException
        // here instead of later.
        dispatcher.getClass();
        dispatcher.loadStarted(update, 8, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, cause);
    }

    /**
     * Advances the cipher state held in delegate by one round of bitwise mixing. Each step
     * combines state fields with AND, OR, XOR and NOT, and many results are written back for the
     * next call.
     */
    @Override
    public final void process(byte[] input, byte[] output) {
        CipherState state = (CipherState) this.delegate;
        int t0 = state.X;
        int t1 = state.H;
        int t2 = t0 & t1;
        int t3 = ~t0;
        int t4 = t1 & t3;
        int t5 = ~t4 & t1;
        int t6 = t0 | t1;
        int t7 = state.X0;
        int o = state.o;
        int t8 = t7 ^ o;
        int t9 = state.P0 ^ t8 ^ state.x0;
        int g = state.g;
        int t10 = ~g;
        // n0 is read here and overwritten later in this call with t66, so this step sees the value
        // left by the previous call; reordering these writes would change every later output.
        int t11 = state.n0 ^ t9 & t10 ^ state.Z;
        state.Z = t11;
        // D gets a fresh value each call rather than old-XOR-new; t12 keeps it for the many later
        // steps that mix with it.
        int t12 = t8 ^ state.J0 ^ state.F1 ^ state.w0 ^ state.D;
        state.D = t12;
        int b0 = state.b0;
        int t13 = ~b0;
        int n = state.n;
        int t14 = ~state.A0 & n;
        int t15 = state.O0 ^ t14;
        int t16 = state.I1;
        int t17 = state.D0;
        int t18 = state.L;
        int t19 = t18 & (t17 ^ t16 & ~n);
        int t20 = ~state.y1 & n;
        int t21 = state.D1 ^ t20;
        int t22 = t18 & (state.z0 ^ n & t17);
        int t23 = state.z1 & n;
        int t24 = state.F0 ^ t23;
        int h0 = state.h0;
        int t25 = t24 ^ t22;
        int t26 = h0 | t25;
        int t27 = h0 & t25;
        int t28 = ~state.K1 & n;
        int t29 = state.J1 ^ t28;
        int t30 = state.G1;
        int t31 = t18 & ~(state.x1 ^ ~t30 & n);
        int t32 = t29 ^ t19;
        int t33 = t15 ^ t31;
        int t34 = t32 ^ ~h0 & t33 ^ state.a0;
        // a0 is replaced by a value that includes its old contents, the same old-XOR-new pattern
        // later used for f, r, d, x, K, S, C, a and others.
        state.a0 = t34;
        int t35 = t34 ^ g ^ state.K0;
        int t36 = t34 | g;
        int t37 = state.S;
        int t38 = state.C;
        int s0 = state.s0;
        int t39 = t34 ^ t37;
        int t40 = ~t34 & g;
        int t41 = ~t38;
        int i0 = state.i0;
        int t42 = i0 & (t40 & t41);
        int t43 = state.u0 ^ t40;
        int t44 = t37 & t40;
        int t45 = s0 ^ ~(t37 & ~t36) & t38 ^ i0 & ~(t37 & ~t40 ^ state.p1);
        int t46 = t34 & g;
        int t47 = (t46 ^ t44) & t41;
        int t48 = t37 & t46;
        int t49 = s0 ^ (t38 | t36 ^ t48);
        int t50 = i0 & ~(state.E1 ^ (t38 | t34 ^ t48));
        int t51 = t34 ^ state.e1;
        int t52 = t51 & t41;
        int t53 = i0 & t52;
        int t54 = t34 & t10;
        int t55 = g | t54;
        int t56 = i0 & (t55 ^ t44 ^ t52);
        int t57 = i0 & ~(t55 ^ state.B0);
        // K is read into t58 here and rewritten near the end with this old value XORed in, so the
        // read must come before that write.
        int t58 = state.K;
        int t59 = t58 & ~(t43 ^ t57);
        int t60 = t45 ^ t58 & (t39 ^ t38 & (t37 & t55) ^ t42) ^ state.f;
        state.f = t60;
        int t61 = ~t60;
        int t62 = t11 & t61;
        int t63 = t60 | t11;
        int t64 = t11 ^ t60;
        int t65 = ~(t11 & t60);
        int t66 = t12 & t61;
        int t67 = t60 | t12;
        state.n0 = t66;
        int t68 = t39 ^ t55 & t41 ^ t50 ^ t58 & ~(t37 & ~t54 ^ t47 ^ state.Q0) ^ state.r;
        state.r = t68;
        int t69 = t49 ^ t56 ^ t58 & ~(t51 ^ t38 & (t54 ^ t44) ^ t53) ^ state.d;
        state.d = t69;
        int t70 = state.J;
        int t71 = t69 & t70;
        // The chained assignment stores the new x and keeps it in t72, which many later steps
        // reuse as a mask.
        int t72 = state.x = t35 ^ i0 & ~(t38 & (t54 ^ t37 & t54)) ^ t59 ^ state.x;
        int t73 = t32 ^ h0 & ~t33 ^ state.k0;
        state.k0 = t73;
        int t74 = t60 & t65;
        int t75 = state.M;
        int t76 = t75 & t73;
        int c0 = state.c0;
        int t77 = ~t70;
        int t78 = ~t73;
        int t79 = c0 & t78;
        int t80 = t75 & t79;
        int t81 = state.E;
        int t82 = state.H1 & t78;
        int t83 = state.C0;
        int t84 = t83 ^ t82;
        int t85 = t83 ^ state.s1 & t73;
        int t86 = c0 ^ t73;
        int t87 = ~t81;
        int t88 = state.b1 ^ t86;
        int t89 = t75 & t86;
        int t90 = state.U0 ^ (t79 ^ t89) & t81;
        int t91 = t81 & ~t88;
        int a = state.a;
        int t92 = t75 & t78;
        int t93 = t75 & ~t86 ^ c0;
        int t94 = ~state.G0;
        int t95 = state.H0 ^ t73 & t94;
        int t96 = ~state.R0;
        int t97 = state.L0;
        // F is updated in place and its new value kept in t98, which gates several later terms.
        int t98 = state.F = t85 ^ a & (t97 ^ t73 & t96) ^ state.F;
        int t99 = t84 ^ (t97 ^ state.g1 & t78) & a ^ state.B;
        state.B = t99;
        int t100 = t99 | t70;
        int t101 = t73 | c0;
        int t102 = ~t90 & a;
        int t103 = t101 ^ state.Z0;
        int t104 = t103 ^ state.I0;
        int t105 = a & (t103 ^ t80 & t87);
        int t106 = t79 ^ t75 & t101;
        int t107 = t106 & t81;
        int t108 = state.U;
        int t109 = t101 & t78;
        int t110 = ~t108;
        int t111 = t75 & ~t109;
        int t112 = a & ~(t106 ^ (t79 ^ t111) & t87);
        int t113 = t81 & ~t111;
        int t114 = t81 | t109 ^ state.t0;
        int t115 = t75 & (t73 & ~c0);
        int t116 = t88 ^ t114 ^ a & (t93 ^ t81 & ~(t109 ^ t115))
                ^ (t93 ^ t91 ^ ~(t93 ^ t81 & ~(t101 ^ t89)) & a) & t110 ^ h0;
        // h0 is replaced with t116, which later serves as an OR mask in the u, I0, g and U
        // updates.
        state.h0 = t116;
        int t117 = t73 ^ t92;
        int t118 = t73 & ~state.A1;
        state.A1 = t95 ^ a & ~(state.f1 ^ t118) ^ n;
        int t119 = state.r0 & t73;
        int t120 = a & ~(state.o0 ^ t119);
        int t121 = t73 & ~state.m1;
        int t122 = state.k1 ^ t121 ^ t120 ^ state.P;
        state.P = t122;
        int y0 = state.y0;
        int t123 = t0 ^ (t122 | y0);
        int t124 = state.C1;
        int t125 = t124 ^ (t122 | t6);
        int t126 = ~t122;
        int t127 = t1 & t126;
        int t128 = t2 ^ t127;
        int t129 = t124 ^ (t122 | t4);
        int t130 = t5 ^ t124 & t126;
        int t131 = t0 ^ (t122 | t0);
        int t132 = y0 & t126;
        int t133 = t124 ^ t122;
        int t134 = t0 & t126;
        int t135 = t2 ^ t134;
        int t136 = t4 & t126;
        int t137 = t122 | t124;
        int t138 = t0 ^ t134;
        int t139 = t124 ^ t132;
        int t140 = t0 ^ t127;
        int t141 = t122 | t1;
        int t142 = c0 & t73;
        int t143 = t73 & ~t142;
        int t144 = a & (t76 ^ t81 & ~(state.w1 ^ t143));
        int t145 = t142 ^ t75;
        // j0 follows the same old-XOR-new update; its result t146 gates the later expressions
        // built from t191 and t198.
        int t146 = state.j0 = t145 ^ t81 ^ t105 ^ (t108 | t104 ^ a & (t89 ^ t142 & t81)) ^ state.j0;
        int t147 = t101 ^ t75 & t142;
        int t148 = t147 ^ t142 & t87 ^ t112 ^ (t108 | t145 ^ (t81 | t142 ^ t76) ^ t102) ^ state.l;
        state.l = t148;
        int t149 = t147 ^ t107 ^ a & ~(t143 ^ t115 ^ t113) ^ (t117 ^ t81 & t78 ^ t144) & t110 ^ state.j;
        state.j = t149;
        int t150 = t68 | t149;
        int t151 = t21 ^ t18 & ~(t30 ^ n & t16);
        int t152 = t151 ^ t27 ^ state.I;
        state.I = t152;
        int t153 = ~t68;
        int k = state.k;
        int t154 = t152 ^ k;
        int e0 = state.e0;
        int t155 = e0 & t154;
        int c = state.c;
        int t156 = t154 | c;
        int t157 = ~t154 & e0;
        int t158 = ~c;
        int t159 = state.A;
        int t160 = (k ^ t155) & t159;
        int t161 = t154 ^ e0;
        int t162 = ~t152;
        int t163 = k & t162;
        int t164 = e0 & t163;
        int t165 = c | k ^ t164;
        int t166 = ~k;
        int t167 = e0 & (t152 & t166);
        int t168 = (t167 ^ t164 & t158) & t159;
        int t169 = t162 & e0;
        int t170 = t159 & ~(t167 ^ c & t167);
        int t171 = t152 | k;
        int t172 = e0 & t171;
        int t173 = ~t171 & e0;
        int t174 = c | t173;
        int t175 = t171 & t166;
        int t176 = t159 & ~(t175 ^ t167 ^ (t163 ^ t155) & t158);
        int t177 = ~(t175 ^ t169) & c;
        int t178 = t152 & state.O1;
        // v feeds the block of fields just after it, which are all derived from t12, t60 and t179
        // and hold precomputed combinations for the next call.
        int t179 = state.M1 ^ t178 ^ state.v;
        state.v = t179;
        int t180 = ~t12 & t179;
        state.O1 = t180 ^ t60;
        int t181 = t12 & t179;
        state.D1 = ~t181 & t179 ^ t66;
        state.B0 = t181 ^ t60;
        state.K1 = t181 ^ t181 & t61;
        int t182 = t60 | t179;
        state.Q0 = t12 ^ t182;
        state.M1 = t12 & ~t179 ^ t180 & t61;
        state.o1 = t179 & t61 ^ t179;
        int t183 = t12 ^ t179;
        int t184 = t179 | t12;
        state.x0 = t184 ^ t67;
        state.n1 = t179 ^ t184 & t61;
        state.l1 = t184 ^ t183 & t61;
        state.j1 = t182;
        state.B1 = t183 ^ t182;
        int t185 = t152 ^ t169;
        int s = state.s;
        int z = state.z;
        int t186 = (t154 ^ t157) & t158;
        int t187 = t161 ^ t174 ^ t168;
        int t188 = t172 ^ t165 ^ t176 ^ s & (t185 ^ t177 ^ t159 & ~(t173 ^ (t185 | c))) ^ z;
        state.z = t188;
        int t189 = t188 | t150;
        int t190 = t152 & ~state.p0;
        int t191 = state.v1 ^ t190 ^ state.h;
        state.h = t191;
        int t192 = t12 & t191;
        state.v1 = t192 ^ t192 & t13;
        int t193 = t146 & t191;
        int t194 = b0 | t191;
        int t195 = ~t191;
        state.d1 = t12 & t195 ^ t194;
        int t196 = t191 & t13;
        int t197 = s & ~(t185 ^ c & t185 ^ t159 & (t152 ^ ~t169 & c));
        int t198 = t187 ^ s & (t186 ^ t159 & ~(t167 ^ t169 & t158)) ^ state.N;
        state.N = t198;
        int d0 = state.d0;
        // L1 is set from d0 and the new N in one chained assignment, and t199 keeps it for the
        // l0-masked term later.
        int t199 = state.L1 = d0 ^ t198;
        int l0 = state.l0;
        int t200 = t146 & t198;
        int t201 = t191 ^ t198;
        int t202 = t201 ^ t146;
        int t203 = ~l0;
        int t204 = t198 | d0;
        int t205 = l0 | t198;
        int t206 = t198 & t195;
        int t207 = t146 & t206;
        int t208 = t146 & ~t201;
        int t209 = ~t206;
        int t210 = t72 & (t191 ^ t146 & t209);
        int t211 = t146 & (t191 & t198);
        int t212 = ~t198;
        int t213 = t191 & t212;
        int t214 = ~t213;
        int t215 = t146 & t214;
        int t216 = t146 & (t198 | t213);
        int t217 = t72 & (t206 ^ t216);
        int t218 = t146 & t213;
        int t219 = t72 & (t198 ^ t200);
        int t220 = t72 & ~(t213 ^ t218);
        int t221 = t191 | t198;
        int t222 = t72 & ~t218;
        int t223 = state.v0 & t152;
        int t224 = state.S0 ^ t223 ^ state.f0;
        state.f0 = t224;
        int t225 = t139 ^ (t224 | t137);
        int t226 = t224 & t77;
        int t227 = t146 & ~t221;
        int t228 = ~t99;
        int t229 = t226 ^ t226 & t228;
        int t230 = t229 | t69;
        int t231 = t139 ^ ~t131 & t224;
        int t232 = t129 ^ t224 & t3 ^ t69;
        int t233 = ~(t224 ^ (t99 | t226)) & t69;
        int t234 = ~t224;
        int t235 = t224 | t69;
        int t236 = ~t69;
        // K takes its new value here, combining its old value t58 with terms built from t224, t69
        // and t188.
        int t237 = state.K = t231 ^ t69 & (t123 ^ ~t134 & t224) ^ (t188 | t132 ^ t224 & t141 ^ (t69 | t140 & t224)) ^ t58;
        int t238 = (t136 ^ t224 & t133) & t236;
        int t239 = t133 ^ t141 & t234 ^ (t69 | t4 ^ t128 & t224);
        int t240 = t69 & t77;
        int t241 = t70 & t224;
        int t242 = t241 & t228;
        int t243 = t229 ^ t242 & t236;
        int t244 = t224 ^ t70;
        int t245 = t69 & (t244 ^ t242);
        int t246 = t244 & t228;
        int t247 = t244 ^ t99 ^ t233;
        int t248 = t138 & t224;
        int t249 = t132 ^ t248;
        int t250 = t125 ^ t248 | t69;
        int t251 = ~t188;
        int t252 = t70 & t234;
        int t253 = t70 & ~t252;
        int t254 = t253 ^ t100;
        int t255 = t253 ^ t242;
        int t256 = ~t255 & t69;
        int t257 = t99 | t253;
        int t258 = t241 ^ t257;
        int t259 = t258 ^ t71;
        int t260 = t70 ^ t252 & t228;
        int t261 = t70 ^ (t69 | t260);
        int t262 = t69 & t260;
        int t263 = t252 ^ t99;
        int t264 = t244 ^ (t99 | t252);
        int t265 = t148 | t69 & t264;
        int t266 = state.a = t231 ^ (t129 ^ (t224 | t130)) & t236 ^ (t249 ^ t250) & t251 ^ a;
        int t267 = t99 | t224;
        int t268 = ~(t70 ^ t257) & t69;
        int t269 = t224 | t70;
        int t270 = t269 ^ t230;
        int t271 = ~(t269 ^ t246) & t69;
        int t272 = t69 & ~t269;
        int t273 = t232 ^ (t188 | t127 & t224 ^ t238) ^ o;
        state.o = t273;
        state.b1 = t239 ^ (t225 ^ (t139 ^ t135 & t234) & t236) & t251 ^ s;
        int t274 = k & t152;
        int t275 = ~t274;
        int t276 = e0 & t275;
        int t277 = s & ~(t152 ^ (c | t274 ^ t167) ^ t160);
        int t278 = t161 ^ c & ~t276 ^ t159 & ~(c & ~(t175 ^ ~(k & t275) & e0)) ^ t197 ^ state.T;
        state.T = t278;
        int t279 = t191 & ~t278;
        int t280 = t12 & t279;
        int t281 = ~t279;
        int t282 = t12 & t281;
        int t283 = t282 & t13;
        // This group writes the b0-masked combinations of t12, t191 and t278 into fields the next
        // call reads first.
        state.w0 = t280 ^ t12 & t13;
        int t284 = t191 & t281;
        int t285 = t12 & ~t284;
        state.A0 = t284 ^ t196;
        state.y0 = (b0 | t284) ^ t284;
        int t286 = t279 ^ t192;
        int t287 = t286 & t13;
        int t288 = t278 ^ t191;
        state.K0 = t288 ^ t285 ^ t284 & t13;
        state.E0 = t288 ^ t12 & t278 ^ b0;
        int t289 = t278 & t191;
        int t290 = t12 & t289;
        state.P0 = t280 ^ (t289 ^ t285) & t13;
        int t291 = t191 | t278;
        state.G0 = t286 ^ b0 & ~(t291 ^ t290);
        int t292 = t278 & t195;
        int t293 = t12 & t292;
        state.s = t288 ^ t293 ^ t283;
        int t294 = t191 | t292;
        state.t0 = t294 ^ t12 & ~t288 ^ t287;
        int t295 = t294 ^ t12 & ~t291;
        state.x1 = t291 ^ t280 ^ t295 & t13;
        state.k1 = t295 ^ b0 & ~(t291 ^ t293);
        state.r0 = t290 ^ (t294 ^ t282) & t13;
        // Nested assignment: q0 gets the inner value and y1 gets that value XORed with t194.
        state.y1 = (state.q0 = t279 ^ t12 & ~t292) ^ t194;
        int t296 = t171 ^ t276 ^ t156 ^ t170 ^ t277 ^ state.R;
        state.R = t296;
        int t297 = t296 & t62;
        int t298 = t99 | t297;
        // G1 is written and kept in t299 for the I0 update below.
        int t299 = state.G1 = ~t63 & t296 & t228;
        int t300 = t296 & t60;
        int t301 = (t11 ^ t300) & t228;
        int t302 = t296 & t65;
        int t303 = t60 ^ t302;
        int t304 = t296 & t64;
        int t305 = t74 ^ t297 ^ t304 & t228 | t70;
        int t306 = t62 ^ t302;
        int t307 = t99 & ~(t74 ^ t304);
        int t308 = state.S0 = ~t64 & t296;
        int t309 = t99 | t74;
        int t310 = (t11 ^ (t99 | t60 ^ ~(t63 & t61) & t296)) & t77;
        int t311 = t63 ^ t300;
        int t312 = t99 & ~t311;
        int t313 = t99 & t311;
        int t314 = t74 ^ t296;
        state.J0 = t314;
        int t315 = t314 & t228;
        int t316 = state.e1 = t303 ^ (t99 | t314);
        int t317 = t296 & t63;
        int t318 = t317 & t228;
        int t319 = t62 ^ t317;
        state.p1 = t319;
        // Nested assignment sets z0 first, then o0 from it, and keeps o0 in t320 for I0.
        int t320 = state.o0 = (state.z0 = t314 ^ t228 & t319) ^ (t11 ^ t318) & t77;
        int t321 = t319 ^ t298 ^ t305 ^ (t116 | t308 ^ t318) ^ state.u;
        state.u = t321;
        int t322 = ~t321;
        int t323 = t237 & t322;
        int t324 = t237 & t321;
        int t325 = state.D0 = t60 ^ t296 & t11;
        int t326 = t64 ^ t296;
        state.g1 = t326;
        state.I0 = t320 ^ (t299 ^ (t326 ^ t312) & t77 | t116) ^ e0;
        int t327 = state.g = t314 ^ t313 ^ (t70 | t319 ^ t307) ^ (t316 ^ (t326 ^ t301 | t70)) & ~t116 ^ g;
        state.U = t325 ^ t309 ^ t310 ^ (t306 ^ (t64 ^ t296 & t61 ^ t315 | t70) | t116) ^ t108;
        int t328 = t152 & ~state.r1;
        int t329 = state.t1 ^ t328 ^ state.V;
        state.V = t329;
        int t330 = t151 ^ t26 ^ state.W;
        state.W = t330;
        int t331 = state.O;
        int t332 = t331 ^ t330;
        int t333 = state.G;
        int t334 = t333 & t332;
        int t335 = state.M0;
        int t336 = t335 ^ c & t334;
        int t337 = t332 ^ t333;
        int t338 = state.m0 ^ t337;
        int t339 = state.T0;
        int t340 = t339 ^ c & ~t337;
        int y = state.y;
        int t341 = ~y;
        int t342 = ~e0;
        int u1 = state.u1;
        int t343 = t252 ^ t267 ^ t272;
        int t344 = t258 ^ t271;
        int t345 = t269 ^ t242 ^ t256;
        int t346 = t264 ^ t262;
        int t347 = t263 ^ t240;
        int t348 = t254 ^ t268;
        int t349 = t244 ^ t257 ^ t245;
        int t350 = t255 ^ t240;
        int t351 = t229 ^ t235;
        int t352 = u1 ^ t330;
        // C0 is recomputed from scratch from M0, c, the new W and y.
        state.C0 = (t335 ^ c & ~t352) & t341;
        int t353 = ~t330;
        int t354 = t331 | t330;
        int t355 = t333 & ~t354;
        int t356 = ~t331 & t330;
        int t357 = (t355 ^ t332) & t158;
        int t358 = ~t356;
        int t359 = state.J1 = t330 & t358;
        int t360 = t333 & t358;
        int t361 = (t330 ^ t355 ^ c & ~(t331 ^ t360)) & t341;
        int t362 = y | t356 ^ t333 & t356 ^ c & t352;
        int t363 = (t336 ^ (t356 ^ state.a1 ^ c & ~(t354 ^ t333 & t353)) & t341) & t342;
        int t364 = t332 ^ t360;
        int t365 = c & t364;
        int t366 = t331 & t353;
        state.T0 = t366;
        int t367 = (t366 ^ c & t366) & t341;
        int t368 = y & ~(t339 ^ c & ~t364);
        int t369 = t330 | t366;
        state.a1 = t369;
        int t370 = t333 & t369;
        int t371 = t338 ^ (y | (t366 ^ t370) & t158) ^ t363 ^ state.t;
        state.t = t371;
        int t372 = ~t371;
        // S is rewritten here, and t373 keeps the new value because i1 and z1 below depend on its
        // complement.
        int t373 = state.S = t247 ^ t348 & t372 ^ t265 ^ t37;
        state.y = t346 ^ (t371 | t261) ^ (t148 | t344 ^ t350 & t372) ^ y;
        int t374 = ~t148;
        state.Q = t347 ^ (t371 | t259) ^ (t270 ^ (t371 | t343)) & t374 ^ state.Q;
        int t375 = t345 ^ t349 & t372 ^ (t243 ^ (t371 | t351)) & t374 ^ t75;
        state.M = t375;
        int t376 = t327 & t375;
        state.h1 = t376;
        state.O0 = t376;
        state.d2 = t376 ^ t375;
        state.f2 = t273 | t375;
        state.F0 = t375 ^ t327 ^ t273;
        int t377 = t198 ^ t227;
        int t378 = t198 & t209 ^ t218;
        int t379 = t201 ^ t218;
        int t380 = t213 ^ t215;
        int t381 = t331 ^ t370;
        state.u1 = t381 ^ t357 ^ t362;
        int t382 = t381 ^ t365;
        int t383 = t382 ^ t361;
        int t384 = t382 ^ t368 ^ (t330 ^ t340 & t341) & t342 ^ state.p;
        state.p = t384;
        int t385 = t98 & (t380 ^ (t198 ^ t207 | t384) ^ t72 & ~((t198 | t384) ^ t380));
        int t386 = t72 & ~(t206 ^ t384 & (t206 ^ t200));
        int t387 = t202 ^ ~t193 & t384;
        // C follows the old-XOR-new pattern with t38; t388 then seeds the block of fields derived
        // from C, u and K.
        int t388 = t201 ^ t215 ^ t378 & t384 ^ t222 ^ t98 & (t216 ^ ~t378 & t384 ^ t219) ^ t38;
        state.C = t388;
        int t389 = t388 | t321;
        int t390 = t72 & (t146 ^ t193 & t384);
        int t391 = t237 & ~t389;
        state.Z0 = t321 ^ t391;
        int t392 = ~t388;
        int t393 = t237 & t392;
        state.T1 = t393;
        state.Y0 = t393;
        int t394 = ~t373;
        state.i1 = t388 & t394;
        state.W1 = t237 & t388;
        state.g2 = t388 & t321 ^ t323;
        // Nested assignment: t1 gets t393 XOR t388, and z1 gets that value masked by the new S
        // complement.
        state.z1 = (state.t1 = t393 ^ t388) & t394;
        int t395 = t321 & t392;
        int t396 = ~t395;
        state.c2 = t389 ^ t237 & t396;
        state.Q1 = t395 ^ t237;
        int t397 = t388 ^ t321;
        state.W0 = t397 ^ t324;
        state.m1 = t237 & ~(t321 & t396) ^ t397;
        state.X0 = t321 ^ t237 & ~t397;
        int t398 = t388 & t322;
        int t399 = t237 & t398;
        state.H1 = t388 ^ t399;
        state.X1 = (t321 | t398) ^ t391;
        state.E1 = t321 ^ t399;
        state.U0 = t388 ^ t323;
        state.G = t387 ^ t390 ^ t98 & ~(~t380 & t384 ^ t220) ^ t333;
        // c0 is updated and kept in t400, so N1 uses the new value.
        int t400 = state.c0 = t379 ^ t384 & t214 ^ t386 ^ t385 ^ c0;
        int t401 = t199 & t203;
        int t402 = t149 & t153;
        state.N1 = t400 & ~t266;
        state.Y = t377 ^ ~t211 & t384 ^ t217 ^ t98 & ~(t221 ^ t215 ^ t384 & (t191 ^ t208) ^ t210) ^ state.Y;
        int t403 = t383 ^ (e0 | t359 ^ c & (t369 ^ t334) ^ t367) ^ state.b;
        state.b = t403;
        int t404 = ~t403;
        int t405 = d0 & t404;
        state.L0 = t405 ^ t198;
        int t406 = t405 & t212;
        int t407 = t149 ^ t403;
        state.c1 = t407;
        int t408 = t68 | t407;
        state.w1 = t188 & (t407 ^ t150);
        int t409 = t407 & t153 ^ t407;
        state.R0 = l0 & ~(t409 ^ t189);
        state.U1 = t407 ^ t68;
        int t410 = t403 ^ t204;
        int t411 = t149 & t403;
        int t412 = l0 & (t409 & t188 ^ t411);
        int t413 = t411 ^ t68 | t188;
        int t414 = t402 ^ t411;
        state.S1 = t414 & t251 & l0;
        state.s1 = ~t414 & t188;
        state.a2 = ~t411 & t403;
        state.R1 = t149 ^ t411 & t153;
        int t415 = t198 | t403;
        state.b2 = l0 & ~(t405 ^ t415);
        int t416 = t403 | d0;
        state.Y1 = t416;
        int t417 = d0 ^ (t198 | t416);
        int t418 = t416 & t212;
        state.Z1 = t405 ^ t418;
        state.I1 = t418;
        int t419 = ~d0;
        int t420 = t416 & t419;
        state.s0 = l0 | t420;
        int t421 = t403 & t212;
        state.C1 = t421;
        state.f1 = l0 & ~(t198 | t420) ^ t421;
        // N0 is stored and immediately reused, masked by the complement of the new N, to form
        // t422.
        int t422 = (state.N0 = t403 & t419) & t212;
        int t423 = t420 ^ t422;
        state.v0 = l0 | t423;
        int t424 = ~t329;
        state.P1 = (t423 ^ t205) & t424;
        state.F1 = t422;
        int t425 = t68 | t403;
        state.m0 = t421 ^ t415 & t203 | t329;
        state.u0 = t410 ^ t401 ^ (t329 | t416 ^ t406 ^ (l0 | t415));
        int t426 = t403 & ~t149;
        int t427 = t403 & t153;
        int t428 = (t426 ^ t427) & t188 ^ t411;
        state.V0 = t1 & ~(t412 ^ t428);
        state.H0 = (t417 ^ (l0 | t420 ^ t421)) & t424;
        state.p0 = t425;
        int t429 = t407 ^ t425;
        state.V1 = t1 & ~(t428 ^ (~(t408 ^ t426) & t188 ^ t429) & t203);
        state.n = t429 ^ t413 ^ l0;
        state.e2 = t427;
        int t430 = t149 | t403;
        state.r1 = t430;
        state.M0 = l0 & ~(t411 ^ (t425 ^ t430) & t251);
        // q1 is the final write of the round; by now every field read at the start has either been
        // left alone or replaced for the next call.
        state.q1 = t430 & t404;
    }

    /**
     * Always uses buffer offset 0; the framework crypto info carried by info is handed to
     * MediaCodec unchanged.
     */
    @Override
    public final void queueSecureInput(int index, SampleCryptoInfo info, long presentationTimeUs, int flags) {
        ((MediaCodec) delegate).queueSecureInputBuffer(index, 0, info.frameworkInfo, presentationTimeUs, flags);
    }

    /**
     * Reports elapsed wall-clock time, so startTime must come from System.currentTimeMillis; for
     * example, a start of 1000 and an end of 1250 report 250.
     */
    @Override
    public final void onSuccess(int type, long startTime) {
        RequestTracker tracker = (RequestTracker) delegate;
        long end = System.currentTimeMillis();
        tracker.onRequestDone(type, end - startTime);
    }

    /**
     * Acts only on a positive confirmation: it broadcasts a settings change, then rebuilds every
     * fragment view of the screen's parent layout.
     */
    @Override
    public final void onConfirmResult(boolean z) {
        if (z) {
            NotificationHub.global().post(NotificationHub.SETTINGS_CHANGED);
            ChatSettingsScreen screen = (ChatSettingsScreen) delegate;
            ((ActionBarLayout) ChatSettingsScreen.parentLayoutOf(screen)).rebuildAllFragmentViews(false, false);
        }
    }

    /**
     * Applies a picked color to a theme area chosen by kind: 15 rewrites the whole app palette, 16
     * sets the contacts header title color, and any other kind sets the drawer phone color.
     */
    @Override
    public final void onColorPicked(int i) {
        switch (kind) {
            case 15:
                ColorPickerHost host = (ColorPickerHost) delegate;
                ThemeSettingsScreen screen = (ThemeSettingsScreen) host.owner;
                // Mode 0 opens the private preferences file named theme.
                SharedPreferences sharedPreferences = org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences("theme", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("themeColor", i);
                boolean tabletMode = AndroidUtils.isTabletMode;
                // The first commit persists themeColor on its own before ThemeColors reloads, and
                // the editor is then reused for the derived keys.
                editor.commit();
                ThemeColors.reload();
                // One lighter or darker variant, shifted by 21, is shared by the member, time,
                // forward and online keys below.
                int shifted = AndroidUtils.shiftColor(i, 21);
                editor.putInt("chatsHeaderColor", i);
                editor.putInt("chatsCountBGColor", i);
                editor.putInt("chatsChecksColor", i);
                editor.putInt("chatsMemberColor", shifted);
                // getInt reads the stored preferences, which do not see puts still pending in the
                // editor, so chatsMediaColor takes the previously stored chatsMemberColor or, when
                // none exists, the shifted value.
                editor.putInt("chatsMediaColor", sharedPreferences.getInt("chatsMemberColor", shifted));
                editor.putInt("chatsFloatingBGColor", i);
                editor.putInt("chatHeaderColor", i);
                editor.putInt("chatRBubbleColor", AndroidUtils.bubbleColor());
                editor.putInt("chatStatusColor", AndroidUtils.shiftColor(i, -64));
                editor.putInt("chatRTimeColor", shifted);
                editor.putInt("chatEmojiViewTabColor", AndroidUtils.shiftColor(i, -21));
                editor.putInt("chatChecksColor", i);
                editor.putInt("chatSendIconColor", i);
                editor.putInt("chatMemberColor", shifted);
                editor.putInt("chatForwardColor", shifted);
                editor.putInt("contactsHeaderColor", i);
                editor.putInt("contactsOnlineColor", shifted);
                editor.putInt("prefHeaderColor", i);
                editor.putInt("dialogColor", i);
                // The second commit persists all derived keys before the screen refreshes and the
                // colors reload, so the refresh reads the new palette.
                editor.commit();
                screen.refreshColors();
                screen.refreshList();
                ThemeColors.reload();
                NotificationHub hub = NotificationHub.forAccount(((ThemeSettingsScreen) host.owner).currentAccount);
                int themeEvent = NotificationHub.THEME_CHANGED;
                hub.post(365, 0);
                // Views are rebuilt only when the screen is attached to a parent layout.
                if (ThemeSettingsScreen.parentLayoutOf((ThemeSettingsScreen) host.owner) != null) {
                    ((ActionBarLayout) ThemeSettingsScreen.actionBarLayoutOf((ThemeSettingsScreen) host.owner)).rebuildAllFragmentViews(false, false);
                }
                break;
            case 16:
                ColorPickerHost host2 = (ColorPickerHost) delegate;
                // Stores the color in the shared static field, then has the contacts screen apply
                // it under the same key name.
                ThemeColors.contactsHeaderTitleColor = i;
                ((ContactsThemeScreen) host2.owner).applyColor(i, "contactsHeaderTitleColor");
                break;
            // Any kind other than 15 or 16 lands here and treats the owner as the drawer screen.
            default:
                ColorPickerHost host3 = (ColorPickerHost) delegate;
                ThemeColors.drawerPhoneColor = i;
                ((DrawerThemeScreen) host3.owner).applyColor(i, "drawerPhoneColor");
        }

    }

    /**
     * Reorders the interface arguments into MediaCodec's order and always uses offset 0, so the
     * data must start at the beginning of the buffer.
     */
    @Override
    public final void queueInput(int index, int size, int flags, long presentationTimeUs) {
        ((MediaCodec) delegate).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    /**
     * Finishes the preview only when the display is wider than it is tall; in portrait the call
     * does nothing.
     */
    @Override
    public final void finish() {
        Point s = AndroidUtils.displaySize;
        if (s.x > s.y) {
            PreviewHost r = (PreviewHost) delegate;
            r.fragment.finishPreviewFragment();
        }
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void waitUntilDone() {
    }

    /**
     * Creates a new helper on each call, using the holder's context, the fixed database name and
     * the version from the provider.
     */
    @Override
    public final Object get() {
        ContextHolder factory = (ContextHolder) delegate;
        Context context = (Context) factory.context;
        int mode = (Integer) SchemaVersionProvider.VERSION.get();
        return new EventStoreHelper(context, "com.google.android.datatransport.events", mode);
    }

    /**
     * Reloads both adapters so primary and secondary results clear together.
     */
    @Override
    public final void onReset() {
        SearchController controller = (SearchController) delegate;
        controller.primaryAdapter.reload();
        controller.secondaryAdapter.reload();
    }

    /**
     * Measures elapsed time the same way as onSuccess and passes message s with two null
     * arguments.
     */
    @Override
    public final void onFailure(int type, String s, long startTime) {
        RequestTracker tracker = (RequestTracker) delegate;
        long end = System.currentTimeMillis();
        tracker.onRequestFailed(type, end - startTime, null, null, s);
    }

    /**
     * Converts a time to a sample frame index: time times sampleRate divided by one million,
     * clamped into the valid frame range.
     */
    @Override
    public final long frameIndexAt(long timeSource) {
        AudioSeekMap map = (AudioSeekMap) delegate;
        long timeUs = timeSource * map.sampleRate;
        long frames = map.frameCount;
        // Example: at 44100 Hz, 500000 gives 22050, which becomes 999 when there are 1000 frames.
        // A negative time clamps to 0, and with zero frames the bound is -1, so max still returns
        // 0.
        return Math.max(0L, Math.min(timeUs / 1000000L, frames - 1L));
    }

    /**
     * Adds an item and returns its view, or null when that view is not a MenuItemView.
     */
    @Override
    public final MenuItemView addAction(int i, Runnable runnable, String str, boolean highlight, boolean dismissOnClick) {
        PopupMenuBuilder menu = (PopupMenuBuilder) delegate;
        // The count is read before adding, so it equals the new item's index when itemAt fetches
        // the view.
        int count = menu.itemCount();
        menu.addItem(i, str, new ClickAction(runnable, dismissOnClick, menu, (byte) 21), highlight);
        View view = menu.itemAt(count);
        if (view instanceof MenuItemView) {
            return (MenuItemView) view;
        }
        return null;
    }

    /**
     * Hands every message still waiting for a location to observers and empties the queue.
     */
    @Override
    public final void onLocationTimeout() {
        LocationSender sender = (LocationSender) delegate;
        HashMap pending = sender.pendingMessages;
        // A copy is posted because pending is cleared right after; observers keep the full set.
        HashMap hashMap = new HashMap<>(pending);
        NotificationHub notificationCenter = sender.getNotificationCenter();
        notificationCenter.post(NotificationHub.LOCATION_PENDING, hashMap);
        pending.clear();
    }

    /**
     * Sends every pending message as a geo point at the received location, then empties the queue.
     */
    @Override
    public final void onLocationReceived(Location location) {
        LocationSender sender = (LocationSender) delegate;
        // One media object is built and shared by every message sent in this pass.
        TLRPC.MessageMedia mediaGeo = new TLRPC.TL_messageMediaGeo();
        mediaGeo.geo = new TLRPC.TL_geoPoint();
        mediaGeo.geo.lat = AndroidUtils.fixLocationCoordinate(location.getLatitude());
        mediaGeo.geo._long = AndroidUtils.fixLocationCoordinate(location.getLongitude());
        HashMap pending = sender.pendingMessages;
        Iterator<Map.Entry> iterator = pending.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = iterator.next();
            ChatMessage message = (ChatMessage) entry.getValue();
            // Each send targets the dialog of its own message, which is also passed as the message
            // being answered.
            sender.sendMessage(SendParams.of(mediaGeo, ChatMessage.dialogIdOf(message.message), message, null, null, null, true, 0));
        }
        // Clearing after the loop keeps the map unchanged while its iterator is in use.
        pending.clear();
    }

    /**
     * Takes one open-list flag and writes the matching HTML closing tag: true closes an ordered
     * list, false an unordered one.
     */
    public final void closeList(StringBuilder builder) {
        builder.append(((Boolean) ListUtils.pop(1, (ArrayList) delegate)).booleanValue() ? "</ol>" : "</ul>");
    }

    @Override
    public final FrameListener getPreviewListener() {
        return null;
    }

    @Override
    public final TextureView getTextureView() {
        return null;
    }

    /**
     * Ignores a failed task; on success it requests the messaging token, and kind 8 selects how
     * TokenTaskListener handles it.
     */
    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            return;
        }
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenTaskListener(this, (byte) 8));
    }

    /**
     * Reports a cancelled manifest load with the same event info as a start; disabled trackers
     * report nothing.
     */
    @Override
    public final void onLoadCanceled(Loadable loadableToBeCanceled, long elapsedRealtimeMs, long loadDurationMs, boolean canceled) {
        ManifestTracker tracker = (ManifestTracker) delegate;
        if (!tracker.enabled)
            return;

        ParsedLoadable loadable = (ParsedLoadable) loadableToBeCanceled;
        LoadEventInfo cancel = ManifestTracker.eventInfo(loadable, elapsedRealtimeMs, loadDurationMs);
        LoadEventDispatcher dispatcher = (LoadEventDispatcher) tracker.eventDispatcher;
        dispatcher.getClass();
        dispatcher.loadCanceled(cancel, 8, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    /**
     * Closes every list still open, innermost first; the loop ends only because each closeList
     * call removes one flag.
     */
    public final void closeAllLists(StringBuilder builder) {
        ArrayList<Boolean> data = (ArrayList<Boolean>) delegate;
        while (!data.isEmpty()) {
            closeList(builder);
        }
    }

    /**
     * Chooses how to recover from a failed manifest load. Unless the tracker is disabled it
     * schedules a delayed reload, or stops when the status is 410, and then reports the error.
     */
    @Override
    public final RetryDecision onLoadError(Loadable loadableToCheck, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        ParsedLoadable loadable = (ParsedLoadable) loadableToCheck;
        RetryDecision action = TaskLoader.NO_RETRY;
        ManifestTracker tracker = (ManifestTracker) delegate;
        if (!tracker.enabled)
            return action;

        int responseCode;
        // Only HTTP status failures carry a code; any other IOException gets MAX_VALUE, which
        // matches neither special case and falls into the manifest-interval branch.
        if (error instanceof HttpStatusException) {
            responseCode = ((HttpStatusException) error).responseCode;
        } else {
            responseCode = Integer.MAX_VALUE;
        }
        boolean isFatal = false;
        long timeMs;
        // Status 410 stops tracking: the loader is released and all queued work removed, and the
        // sentinel time below marks the error as fatal.
        if (responseCode == 410) {
            TaskLoader loader = (TaskLoader) tracker.loader;
            loader.getClass();
            loader.release(null);
            LoopHandler handler = (LoopHandler) tracker.handler;
            handler.getClass();
            handler.removeAll();
            timeMs = -9223372036854775807L;
        } else {
            // Default reload delay of 300000 ms, which is five minutes.
            timeMs = 300000L;
            if (responseCode == 429) {
                // Status 429 honours the standard Retry-After header and uses only its first
                // value.
                List retryAfter = (List) loadable.statsSource.responseHeaders.get("Retry-After");
                if (retryAfter != null) {
                    try {
                        // Retry-After holds seconds, so 30 becomes 30000 ms; an unparsable value
                        // logs a warning and keeps the five-minute default.
                        timeMs = 1000L * Long.parseLong((String) retryAfter.get(0));
                    } catch (NumberFormatException ex) {
                        Logs.warn("SteeringManifestTracker", "Retry-After header string doesn't contain a parsable long");
                    }
                }
            } else {
                // Other errors reuse the last manifest's reload interval when one is set,
                // otherwise the default stays.
                RoutingManifest manifest = (RoutingManifest) tracker.manifest;
                if (manifest != null) {
                    long reloadInterval = manifest.reloadIntervalMs;
                    if (reloadInterval != -9223372036854775807L) {
                        timeMs = reloadInterval;
                    }
                }
            }
        }

        // Any real delay schedules a reload; only the 410 sentinel path leaves isFatal true.
        if (timeMs != -9223372036854775807L) {
            LoopHandler handler = (LoopHandler) tracker.handler;
            handler.getClass();
            ManifestReloadTask reloadTask = new ManifestReloadTask(tracker, (byte) 1);
            handler.handler.postDelayed(reloadTask, timeMs);
        } else {
            isFatal = true;
        }

        ((LoopHandler) tracker.callbackHandler).post(new LoadErrorNotice(this, error, isFatal));

        // The error event goes to the dispatcher after the listener notice has been posted.
        LoadEventInfo update = ManifestTracker.eventInfo(loadable, elapsedRealtimeMs, loadDurationMs);
        LoadEventDispatcher dispatcher = (LoadEventDispatcher) tracker.eventDispatcher;
        dispatcher.getClass();
        dispatcher.loadError(update, 8, error, isFatal);
        // Always NO_RETRY; recovery runs only through the delayed reload scheduled above.
        return action;
    }

    /**
     * Deactivates the picker's selection toggle for any unchecked entry.
     */
    @Override
    public final void onUnchecked(ChatMessage photoEntry) {
        MediaPickerScreen fr = (MediaPickerScreen) delegate;
        ((ToggleView) fr.selectionToggle).setActive(false);
    }

    /**
     * Moves the preview by the drag offset only in landscape, matching the check in finish.
     */
    @Override
    public final void onDrag(float yOffset) {
        Point s = AndroidUtils.displaySize;
        if (s.x > s.y) {
            PreviewHost r = (PreviewHost) delegate;
            r.fragment.movePreviewFragment(yOffset);
        }
    }

    @Override
    public final void setParameters(Bundle params) {
        ((MediaCodec) delegate).setParameters(params);
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final void start() {
    }

    /**
     * Shows the dialog on the host's chat screen.
     */
    @Override
    public final void onShowDialog(PopupDialog dialog) {
        ChatScreen fr = ((PreviewHost) delegate).fragment;
        HashSet hashSet = ChatScreen.pendingIds;
        fr.showDialog(dialog);
    }

    /**
     * Stores a freshly loaded manifest, moves to the stream URI it names, schedules the next
     * reload and reports completion; disabled trackers ignore the result.
     */
    @Override
    public final void onLoadCompleted(Loadable loadableToValidate, long elapsedRealtimeMs, long loadDurationMs) {
        ParsedLoadable loadable = (ParsedLoadable) loadableToValidate;
        if (((ManifestTracker) delegate).enabled) {
            RoutingManifest manifest = (RoutingManifest) loadable.result;
            // Fails fast with NullPointerException when the load produced no manifest.
            manifest.getClass();
            ((ManifestTracker) delegate).manifest = manifest;
            ((LoopHandler) ((ManifestTracker) delegate).callbackHandler).post(new ManifestUpdateNotice(this, manifest, (byte) 27));
            Uri uri = (Uri) ((ManifestTracker) delegate).manifestUri;
            uri.getClass();
            Uri nextStreamUri = manifest.pathwayUri;
            if (nextStreamUri != null) {
                String s = nextStreamUri.toString();
                // A pathway URI without a scheme is resolved against the current manifest URI; one
                // with a scheme replaces it, and a null pathway keeps the current URI.
                uri = (s == null || UriResolver.schemeIndices(s)[0] == -1) ?
                        UriResolver.resolve(uri.toString(), nextStreamUri.toString()) : nextStreamUri;
            }
            ((ManifestTracker) delegate).manifestUri = uri;

            // Reloads after the manifest's own interval, or after five minutes when the interval
            // is the sentinel.
            long ageMs = 300000L;
            long interval = manifest.reloadIntervalMs;
            if (interval != -9223372036854775807L) {
                ageMs = interval;
            }

            LoopHandler handler = (LoopHandler) ((ManifestTracker) delegate).handler;
            handler.getClass();
            ManifestTracker tracker = (ManifestTracker) delegate;
            ManifestReloadTask reloadTask = new ManifestReloadTask(tracker, (byte) 0);
            // The reload task is built with byte 0, whereas onLoadError uses 1.
            handler.handler.postDelayed(reloadTask, ageMs);

            LoadEventInfo update = ManifestTracker.eventInfo(loadable, elapsedRealtimeMs, loadDurationMs);
            LoadEventDispatcher dispatcher = (LoadEventDispatcher) ((ManifestTracker) delegate).eventDispatcher;
            dispatcher.getClass();
            dispatcher.loadCompleted(update, 8);
        }
    }

    @Override
    public final FrameListener getCaptureListener() {
        return null;
    }

    /**
     * Pushes a piece onto the balancing stack. Smaller pieces on top of the stack are merged
     * first, so that after pushing, piece sizes on the stack keep decreasing from bottom to top.
     *
     * @param rope the piece to be added to the stack.
     */
    public final void pushRope(Bytes rope) {
        // Balanced pieces go onto the stack, merging smaller pieces as needed; unbalanced
        // concatenations are split first.
        if (rope.isBalanced()) {
            int minLength = rope.size();
            // The index locates the size in the ascending MIN_LENGTHS table.
            int index = Arrays.binarySearch(ConcatBytes.MIN_LENGTHS, minLength);
            if (index < 0) {
                // binarySearch returns minus the insertion point minus one when the size is
                // absent. These two steps turn that into insertion point minus one: a size between
                // the entries at 3 and 4 gives -5, then -4, then 3.
                index++;
                index = -index - 1;
            }
            // The stack is the ArrayDeque that the kind 9 constructor creates.
            ArrayDeque stack = (ArrayDeque) delegate;
            // If stack is empty or top of stack is not smaller than the next length step, then add rope

            if (stack.isEmpty() || ((Bytes) stack.peek()).size() >= ConcatBytes.minLength(index + 1)) {
                // Pushing here keeps sizes decreasing from bottom to top.
                stack.push(rope);
                return;
            }
            // Otherwise, merge top elements of stack until top of stack is larger than the
            // minLength of rope.

            int s = ConcatBytes.minLength(index);
            // Pops are merged as left operands so the original byte order is preserved.
            Bytes newRope = (Bytes) stack.pop();
            while (!stack.isEmpty() && ((Bytes) stack.peek()).size() < s) {
                Bytes left = (Bytes) stack.pop();
                newRope = new ConcatBytes(left, newRope);
            }
            // The new piece is appended last because it follows every byte already on the stack.
            ConcatBytes merged = new ConcatBytes(newRope, rope);
            while (!stack.isEmpty()) {
                int length = merged.length;
                // Recomputes the table position for the grown piece, using the same negative-index
                // conversion as above.
                int mergedIndex = Arrays.binarySearch(ConcatBytes.MIN_LENGTHS, length);
                if (mergedIndex < 0) {
                    mergedIndex++;
                    mergedIndex = -mergedIndex - 1;
                }
                // Compares against the next step up, so merging continues until the piece below is
                // at least one size class larger.
                mergedIndex++;
                if (((Bytes) stack.peek()).size() >= ConcatBytes.minLength(mergedIndex)) {
                    break;
                }
                Bytes left = (Bytes) stack.pop();
                merged = new ConcatBytes(left, merged);
            }
            // Exactly one merged piece is pushed, which keeps the stack ordered.
            stack.push(merged);
        } else if (rope instanceof ConcatBytes) {
            ConcatBytes ropeConcatenation = (ConcatBytes) rope;
            // Left is pushed before right so the bytes stay in sequence.
            pushRope(ropeConcatenation.left);
            pushRope(ropeConcatenation.right);
        } else {
            // Anything neither balanced nor a concatenation is rejected with an illegal-argument
            // error naming its class.
            Errors.illegalArgument(rope.getClass(), "Has a new type of ByteString been created? Found ");
        }
    }

    /**
     * Records a successful connection and re-evaluates under the client lock, keeping earlier
     * connection hints.
     */
    @Override
    public final void onConnected(Bundle r) {
        ApiClientState clientState = (ApiClientState) delegate;
        ReentrantLock lock = clientState.lock;
        lock.lock();
        try {
            Bundle resultBundle = clientState.connectionHint;
            // The first hint bundle is stored as is; later ones are merged into it key by key, and
            // a null bundle adds nothing.
            if (resultBundle == null) {
                clientState.connectionHint = r;
            } else if (r != null) {
                resultBundle.putAll(r);
            }
            clientState.pendingResult = ConnectionOutcome.SUCCESS;
            clientState.evaluate();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Publishes a loaded value, then wakes every waiting listener once and empties the queue.
     */
    public final void replaceAndDrainListeners(LoadedValue value) {
        ListenerQueue wrapper = (ListenerQueue) delegate;
        // The value is set before notifying so listeners that read it get the new value.
        wrapper.value = value;
        Iterator iterator = ((LinkedList) wrapper.listeners).iterator();
        while (iterator.hasNext()) {
            ((PendingListener) iterator.next()).notifyReady();
        }
        ((LinkedList) wrapper.listeners).clear();
    }

    /**
     * Switches the free-link mode and persists it; nothing happens without a controller or when
     * the mode is unchanged.
     */
    public final void setFreeLinkMode(int mode) {
        FreeLinkScreen screen = (FreeLinkScreen) delegate;
        FreeLinkController e = screen.controller;
        if (e == null)
            return;

        if (e.mode != mode) {
            boolean queryFiltering = e.settings.limited;
            // When settings are limited, a request for mode 2 is stored as 1; for example, limited
            // with mode 2 yields mode 1, and the preference below is written false.
            e.mode = queryFiltering && (mode == 2) ? (byte) 1 : (byte) mode;
            // Persists only whether the final mode is 2, using apply so the write does not block.
            e.preferences().edit().putBoolean("qrNoPaidPermanent", e.mode == 2).apply();
            if (e.mode == 0) {
                // Mode 0 cancels any outstanding request and zeroes its id so it is not cancelled
                // twice.
                if (e.requestId != 0) {
                    ConnectionsManager.getInstance(e.account).cancelRequest(e.requestId, true);
                    e.requestId = 0;
                }
            } else {
                if (e.mode == 2) {
                    // Mode 2 shows a cached token immediately when one exists, before the reload
                    // runs.
                    TLRPC.TL_exportedNoPaidMessagesToken token = e.cachedToken();
                    if (token != null) {
                        e.token = token;
                        e.view.setFreeLink(e.linkFor(token));
                    }
                }
                // Every nonzero mode reloads; the second argument is true only for mode 1.
                e.reload(false, e.mode == 1);
            }
        }
    }

    /**
     * Detaches and removes the child at index i. The detach callback and the animation clear run
     * only for an existing child, but removeViewAt is called either way.
     */
    public final void removeChildAt(int i) {
        RecyclerView recyclerView = (RecyclerView) delegate;
        View childAt = recyclerView.getChildAt(i);
        if (childAt != null) {
            recyclerView.dispatchChildDetached(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    /**
     * Reports the missing JavaScript engine to the waiting callback as an error instead of running
     * the script.
     */
    @Override
    public final void onEngineUnavailable() {
        ScriptCallback respondTo = (ScriptCallback) delegate;
        ScriptError error = new ScriptError("Cannot get Javascript Engine", (byte) 6);
        respondTo.onError(error);
    }
}
