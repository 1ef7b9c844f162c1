/*
 * Multi-purpose adapter around one untyped delegate: each interface method casts delegate to the
 * type it needs, so an instance only works in the role matching what it was built with. It can act
 * as an event callback that logs empty-named events, or as a split strategy and string collector
 * backed by a character matcher or another strategy. It can also act as a log-level check, as a
 * cipher factory that tries named security providers before the default, or as a stream callback.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.NoSuchPaddingException;

public final class ServiceWrapper2 implements ObjectCallback, ResultCallback17, SplitStrategy, CipherFactory {
    public Object delegate;

    public ServiceWrapper2() {
    }

    public ServiceWrapper2(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * The connection argument is dropped; only the service object is kept as the delegate.
     */
    public ServiceWrapper2(Object connection, Object i_service) {
        this.delegate = i_service;
    }

    /**
     * Builds a splitter on '.' or '-'. A pattern that matches the empty string is reported as an
     * invalid argument and yields null; otherwise the compiled pattern goes into a DelegateHolder
     * of kind 27, which becomes the delegate.
     */
    public static ServiceWrapper2 createDelimiterMatcher() {
        Pattern compile = Pattern.compile("[.-]");
        CompiledPattern compiledPattern = new CompiledPattern(compile);
        Matcher matcher = compile.matcher("");
        matcher.getClass();
        if (!matcher.matches()) {
            DelegateHolder holder = new DelegateHolder((byte) 27);
            holder.target = compiledPattern;
            return new ServiceWrapper2(holder);
        }
        Logger5.reportInvalidArgument(MessageFormatter.format("The pattern may not match the empty string: %s", compiledPattern));
        return null;
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle) {
        AnalyticsLogger logger = (AnalyticsLogger) this.delegate;
        // Only an empty event name is accepted, and it is logged as _err under auto; any other
        // name is reported as an illegal client-side call.
        if (TextUtils.isEmpty(str)) {
            logger.logEvent("auto", "_err", bundle);
            return;
        }
        Logger5.reportIllegalState("Unexpected call on client side");
    }

    @Override
    public final Iterator iterate(ServiceWrapper2 obj, String str) {
        CharMatcherIsChar matcher = (CharMatcherIsChar) this.delegate;
        return new MatchedIterator(obj, str, matcher, (byte) 1);
    }

    public final List collectStrings(String str) {
        // Fails fast with NullPointerException on a null string before any splitting.
        str.getClass();
        Iterator it = ((SplitStrategy) this.delegate).iterate(this, str);
        ArrayList parts = new ArrayList();
        while (true) {
            BaseIterator baseIterator = (BaseIterator) it;
            if (baseIterator.hasNext()) {
                parts.add((String) baseIterator.next());
            } else {
                return Collections.unmodifiableList(parts);
            }
        }
    }

    public final boolean isLoggable() {
        ServiceHolder2 serviceHolder2 = (ServiceHolder2) this.delegate;
        // The log component must be initialized before its tag is read.
        ServiceHolder2.ensureInitialized(serviceHolder2.logComponent);
        // Level 3 is Log.DEBUG.
        return Log.isLoggable(serviceHolder2.logComponent.getLogTag(), 3);
    }

    @Override
    public final Object getCipher(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        CipherCreator cipherCreator = (CipherCreator) this.delegate;
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList<Provider> providers = new ArrayList<>();
        // Providers are tried in array order and missing ones are skipped, so the first listed
        // provider that can build the cipher wins.
        for (int i = 0; i < 2; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Exception firstError = null;
        for (Provider candidate : providers) {
            try {
                return cipherCreator.createCipher(str, candidate);
            } catch (Exception e) {
                if (firstError == null) {
                    firstError = e;
                }
            }
        }
        // Fall back to the default provider.
        return cipherCreator.createCipher(str, null);
    }

    @Override
    public final void accept2(Object obj) {
        ((StreamListener) obj).handle((StreamSource) this.delegate);
    }
}
