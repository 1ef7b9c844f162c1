/*
 * Builds the internal ad request object from a request config. It copies keywords, extras,
 * neighbour ids and client hints, decides whether the current device counts as a test device, and
 * records which outside class called an SDK loadAd method. The caller lookup walks the current
 * thread's stack trace, and the caller is kept only when it lies outside the app's own package
 * prefix. The result is one AdRequestInternal assembled from these values, fixed defaults and the
 * shared request configuration.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

public final class AdRequestFactory {

    public static final AdRequestFactory INSTANCE = new AdRequestFactory();

    public static AdRequestInternal createAdRequest(Context context, AdRequestConfig adRequestConfig) {
        String callerClass;
        String adUnitId = adRequestConfig.adUnitId;
        Bundle extras = adRequestConfig.extras;
        Set<String> set = adRequestConfig.keywords;
        // An empty keyword set becomes null rather than an empty list; otherwise an unmodifiable
        // copy is passed, so later edits to the config's set do not reach the request.
        List<String> unmodifiableList = set.isEmpty() ? null : Collections.unmodifiableList(new ArrayList(set));
        boolean isTestDevice = adRequestConfig.isTestDevice(context);
        // Only the sub-bundle stored under the AdMob adapter's class name is used as adapter
        // extras; it is null when absent.
        Bundle bundle = extras.getBundle(AdMobAdapter.class.getName());
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            AdLoaderClassNames adLoaderClassNames = AdSdkHolder.holder.classNames;
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // Find the class that called loadAd on one of the SDK loader classes.
            callerClass = null;
            int i = 0;
            // The loop stops one frame early so that the caller frame at i + 1 always exists; if
            // no frame matches, callerClass stays null.
            while (i + 1 < stackTrace.length) {
                StackTraceElement stackTraceElement = stackTrace[i];
                String className = stackTraceElement.getClassName();
                if (!"loadAd".equalsIgnoreCase(stackTraceElement.getMethodName()) || (!AdLoaderClassNames.CLASS_NAME_1.equalsIgnoreCase(className) && !AdLoaderClassNames.CLASS_NAME_2.equalsIgnoreCase(className) && !AdLoaderClassNames.CLASS_NAME_3.equalsIgnoreCase(className) && !AdLoaderClassNames.CLASS_NAME_4.equalsIgnoreCase(className) && !AdLoaderClassNames.CLASS_NAME_5.equalsIgnoreCase(className) && !AdLoaderClassNames.CLASS_NAME_6.equalsIgnoreCase(className))) {
                    i++;
                } else {
                    // The frame after a matching loadAd frame is the method that called it.
                    callerClass = stackTrace[i + 1].getClassName();
                    break;
                }
            }
            if (packageName != null) {
                // Keep at most the first three segments of the package name.
                StringTokenizer stringTokenizer = new StringTokenizer(packageName, ".");
                StringBuilder sb = new StringBuilder();
                if (stringTokenizer.hasMoreElements()) {
                    sb.append(stringTokenizer.nextToken());
                    int remaining = 2;
                    while (remaining > 0 && stringTokenizer.hasMoreElements()) {
                        sb.append(".").append(stringTokenizer.nextToken());
                        remaining--;
                    }
                    // For example, com.example.app.feature becomes com.example.app; a name with
                    // three or fewer segments is kept whole.
                    packageName = sb.toString();
                }
                // A caller inside the app's own prefix, or no caller at all, is reported as null.
                if (callerClass == null || callerClass.contains(packageName)) {
                    callerClass = null;
                }
            } else {
                // Without a package name or application context there is nothing to compare
                // against, so no caller is reported.
                callerClass = null;
            }
        } else {
            callerClass = null;
        }
        boolean isDesignedForFamilies = adRequestConfig.isDesignedForFamilies;
        int flags = adRequestConfig.flags;
        RequestConfiguration requestConfiguration = MobileAdsSingleton.getInstance().requestConfiguration;
        // Dereferences the shared configuration, throwing NullPointerException before any request
        // is built if it is null.
        requestConfiguration.getClass();
        // Any flags value below -1 is raised to -1; for example, -5 becomes -1 while 3 stays 3.
        int max = Math.max(flags, -1);
        List asList = Arrays.asList(null, "");
        ComparatorByMode comparatorByMode = new ComparatorByMode((byte) 29);
        // The neighbour ids and client hints are copied, so the request does not share the
        // config's collections.
        AdRequestInternal request = new AdRequestInternal(
                8, -1L, bundle, -1, unmodifiableList, isTestDevice, max, false, null, null, null,
                adUnitId, extras, adRequestConfig.mediationExtras,
                Collections.unmodifiableList(new ArrayList(adRequestConfig.neighbourIds)),
                adRequestConfig.contentUrl, callerClass, isDesignedForFamilies, null,
                -1,
                (String) Collections.max(asList, comparatorByMode),
                new ArrayList<>(adRequestConfig.clientHints), 60000,
                adRequestConfig.publisherId, 0,
                adRequestConfig.lastUpdated
        );
        return request;
    }

}
