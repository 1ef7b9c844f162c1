/*
 * Opens links outside the app by sending an ACTION_VIEW intent, and decides which links the app
 * handles itself. Each open overload passes the activity or context on to openUrl(Context,
 * String). isSupportedLink classifies a link by its scheme and its host. decodeHost and rebuildUri
 * help show a link or write it out again with some parts replaced.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.IDN;
import java.util.Locale;

import org.telegram.messenger.FileLog;

/** Opens web links outside the app, and tells the app's own links (tg: and its hosts) apart. */
public abstract class BrowserLauncher {

    public static void openUrl(Context context, String url) {
        // A null context or an empty url does nothing.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an Activity has no task to start the activity into, so Android
        // requires NEW_TASK here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FileLog.e(e);
        }
    }

    public static void openUrl(Activity activity, String url, boolean allowCustom) {
        openUrl((Context) activity, url);
    }

    public static void open(Context context, String url) {
        openUrl(context, url);
    }

    public static void openLink(Activity activity, String url) {
        openUrl((Context) activity, url);
    }

    /** A link the app opens itself: tg: links and pages on the hosts of QueryLimiter.hosts. */
    public static boolean isSupportedLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.contains("://") || url.startsWith("tg:") ? url : "https://" + url);
        // A missing scheme or host becomes an empty string, so the checks below simply fail
        // instead of throwing.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        if (scheme.equals("tg")) {
            return true;
        }
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.ROOT);
        if (host.startsWith("www.")) {
            host = host.substring(4);
        }
        // Only http and https pages on a listed host count. Any other scheme returns false even
        // when the host is listed.
        return (scheme.equals("http") || scheme.equals("https"))
                && !host.isEmpty() && java.util.Arrays.asList(QueryLimiter.hosts).contains(host);
    }

    /** A host name as people read it: punycode labels decoded. */
    public static String decodeHost(String host) {
        if (host == null) {
            return null;
        }
        try {
            // Malformed input makes IDN throw IllegalArgumentException, and in that case the host
            // comes back unchanged.
            return IDN.toUnicode(host, IDN.ALLOW_UNASSIGNED);
        } catch (IllegalArgumentException e) {
            return host;
        }
    }
    /** The link written out again with the given parts (null keeps the link's own). */
    public static String rebuildUri(Uri uri, String scheme, String userInfo, String host, String path) {
        StringBuilder out = new StringBuilder();
        // If neither the argument nor the uri has a scheme, no "://" is written.
        String s = scheme != null ? scheme : uri.getScheme();
        if (s != null) {
            out.append(s).append("://");
        }
        String user = userInfo != null ? userInfo : uri.getEncodedUserInfo();
        if (user != null) {
            out.append(user).append('@');
        }
        String h = host != null ? host : uri.getHost();
        if (h != null) {
            out.append(h);
        }
        // Uri reports -1 when there is no port, so the port is written only when one was given.
        if (uri.getPort() > 0) {
            out.append(':').append(uri.getPort());
        }
        String p = path != null ? path : uri.getEncodedPath();
        if (p != null) {
            out.append(p);
        }
        if (uri.getEncodedQuery() != null) {
            out.append('?').append(uri.getEncodedQuery());
        }
        if (uri.getEncodedFragment() != null) {
            out.append('#').append(uri.getEncodedFragment());
        }
        return out.toString();
    }
}
