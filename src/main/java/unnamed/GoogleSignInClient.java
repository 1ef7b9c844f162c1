/*
 * Google Play services sign-in client that merges caller-supplied GoogleSignInOptions with the
 * scopes required by ClientConfig into a single immutable signInOptions, built once in the
 * constructor. The constructor copies the caller's options into a SignInOptionsBuilder, or starts
 * from an empty builder when they are null. It then adds each required scope, applies two scope
 * rules and builds the final options. The service descriptor, proxy creation and sign-in intent
 * all use that merged object and one descriptor string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignInClient extends BaseGmsClient {
    public final GoogleSignInOptions signInOptions;

    public GoogleSignInClient(Context context, Looper looper, ClientConfig clientConfig, GoogleSignInOptions googleSignInOptions, ConnectionCallback connectionCallback, ConnectionFailureCallback connectionFailureCallback) {
        super(91, connectionCallback, connectionFailureCallback, clientConfig, context, looper);
        // The required scopes are taken as a raw Set and each element is cast to Scope in the loop
        // below.
        Set set = (Set) clientConfig.requiredScopes;
        SignInOptionsBuilder builder;
        // With options given, their fields are copied into the builder one by one; with null, the
        // builder holds empty scope and extension collections and no other values.
        if (googleSignInOptions != null) {
            builder = new SignInOptionsBuilder();
            builder.scopes = new HashSet<>();
            builder.extensions = new HashMap<>();
            builder.scopes = new HashSet<>(googleSignInOptions.b);
            builder.serverAuthCodeRequested = googleSignInOptions.e;
            builder.forceCodeForRefreshToken = googleSignInOptions.f;
            builder.idTokenRequested = googleSignInOptions.d;
            builder.serverClientId = googleSignInOptions.h;
            builder.account = googleSignInOptions.c;
            builder.hostedDomain = googleSignInOptions.n;
            builder.extensions = GoogleSignInOptions.D(googleSignInOptions.r);
            builder.logSessionId = googleSignInOptions.s;
        } else {
            builder = new SignInOptionsBuilder();
            builder.scopes = new HashSet<>();
            builder.extensions = new HashMap<>();
        }
        // A fresh token replaces any log session id copied from the caller, so each client gets
        // its own id.
        builder.logSessionId = TokenGenerator.generateToken();
        // Each required scope is added after the copy, so the final set is the union of the
        // caller's scopes and the required ones, with duplicates merged by the HashSet.
        if (!set.isEmpty()) {
            for (Scope scope : (Set<Scope>) set) {
                Scope[] scopeArr = new Scope[0];
                HashSet hashSet = builder.scopes;
                hashSet.add(scope);
                hashSet.addAll(Arrays.asList(scopeArr));
            }
        }
        HashSet hashSet2 = builder.scopes;
        // This check runs after the merge, so it also covers scopes that came only from
        // ClientConfig.
        if (hashSet2.contains(GoogleSignInOptions.V)) {
            Scope scope2 = GoogleSignInOptions.N;
            if (hashSet2.contains(scope2)) {
                hashSet2.remove(scope2);
            }
        }
        // Example: with an id token requested, an account set and an empty scope set,
        // GoogleSignInOptions.y is not added; with no account, it is added even when the set is
        // empty.
        if (builder.idTokenRequested && (builder.account == null || !hashSet2.isEmpty())) {
            hashSet2.add(GoogleSignInOptions.y);
        }
        // The scope set is copied into a new ArrayList, so later changes to the builder's set do
        // not reach signInOptions.
        this.signInOptions = new GoogleSignInOptions(3, new ArrayList(hashSet2), builder.account, builder.idTokenRequested, builder.serverAuthCodeRequested, builder.forceCodeForRefreshToken, builder.serverClientId, builder.hostedDomain, builder.extensions, builder.logSessionId);
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
        // queryLocalInterface returns the in-process implementation when there is one; it is
        // reused if it is already a SignInServiceProxy, otherwise the binder is wrapped in a new
        // proxy under the same descriptor.
        return queryLocalInterface instanceof SignInServiceProxy ? (SignInServiceProxy) queryLocalInterface : new SignInServiceProxy(iBinder, "com.google.android.gms.auth.api.signin.internal.ISignInService", (byte) 2);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must stay identical to the descriptor used in createServiceInterface.
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    public final Intent getSignInIntent() {
        // Built from the merged options, so the intent carries the required scopes and the newly
        // generated log session id.
        return GoogleSignInHelper.getSignInIntent2(this.context, this.signInOptions);
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }
}
