/*
 * Immutable Parcelable that carries one request's many fields and writes them in a numbered-field
 * format through ParcelWriter. The constructor stores every argument as given, except two lists
 * that it turns into read-only views or empty lists. writeToParcel opens an object header, writes
 * each field under a fixed number, adds a size header before each primitive, and closes the header
 * with the start value it got back. Reading instances back goes through CREATOR rather than this
 * class.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParcelableRequestData extends ParcelableDefaults
{
    /**
     * Android recreates instances through this static CREATOR; it is a ParcelCreator built with
     * the byte 28.
     */
    public static final Parcelable.Creator<ParcelableRequestData> CREATOR;
    public final int requestType;
    public final Bundle extras;
    public final AdRequestInternal placement;
    public final RequestPayload signals;
    public final String sessionToken;
    public final ApplicationInfo appInfo;
    public final PackageInfo packageInfo;
    public final String callerPackage;
    public final String locale;
    public final String userAgent;
    public final SdkVersionInfo requestConfig;
    public final Bundle metadata;
    public final int timeoutMs;
    public final ArrayList items;
    public final Bundle options;
    public final boolean enableCache;
    public final int orientation;
    public final int screenDensity;
    public final float scale;
    public final String campaign;
    public final long startTimestamp;
    public final String referrer;
    /**
     * Never null after construction: a null argument becomes the empty list, and anything else
     * becomes a read-only view over the caller's list, so later changes to that list still show
     * through here.
     */
    public final List tags;
    public final String sourceApp;
    public final ParcelableSettings geoFix;
    /**
     * Follows the same rule as tags: empty when the argument is null, otherwise a read-only view
     * over the given list.
     */
    public final List excludedIds;
    public final long expiresAt;
    public final String deepLink;
    public final float brightness;
    public final int width;
    public final int height;
    public final boolean isDebug;
    public final boolean isTablet;
    public final String language;
    public final String timezone;
    public final boolean hasPrivacyConsent;
    public final int retryCount;
    public final Bundle config;
    public final String appVersion;
    public final NetworkParcel network;
    public final boolean isForeground;
    public final Bundle extraParams;
    public final String userId;
    public final String sessionId;
    public final String deviceId;
    public final boolean isTest;
    public final ArrayList segments;
    public final String experimentId;
    public final ArrayList history;
    public final int priority;
    public final boolean allowsCellular;
    public final boolean isPrefetch;
    public final boolean isCached;
    public final ArrayList events;
    public final String bundleId;
    public final ParcelableInfo2 billing;
    public final String installer;
    public final Bundle userData;
    
    static {
        CREATOR = (Parcelable.Creator)new ParcelCreator((byte)28);
    }
    
    /**
     * Argument order differs from field order and wire order: list3 feeds excludedIds and list2
     * feeds tags, and isDebug comes before width here but is written after language.
     */
    public ParcelableRequestData(final int requestType, final Bundle extras, final AdRequestInternal placement, final RequestPayload signals, final String sessionToken, final ApplicationInfo appInfo, final PackageInfo packageInfo, final String callerPackage, final String locale, final String userAgent, final SdkVersionInfo requestConfig, final Bundle metadata, final int timeoutMs, final ArrayList list, final Bundle options, final boolean enableCache, final int orientation, final int screenDensity, final float scale, final String campaign, final long startTimestamp, final String referrer, final ArrayList list2, final String sourceApp, final ParcelableSettings geoFix, final ArrayList list3, final long expiresAt, final String deepLink, final float brightness, final boolean isDebug, final int width, final int height, final boolean isTablet, final String language, final String timezone, final boolean hasPrivacyConsent, final int retryCount, final Bundle config, final String appVersion, final NetworkParcel network, final boolean isForeground, final Bundle extraParams, final String userId, final String sessionId, final String deviceId, final boolean isTest, final ArrayList list4, final String experimentId, final ArrayList list5, final int priority, final boolean allowsCellular, final boolean isPrefetch, final boolean isCached, final ArrayList list6, final String bundleId, final ParcelableInfo2 billing, final String installer, final Bundle userData) {
        this.requestType = requestType;
        this.extras = extras;
        this.placement = placement;
        this.signals = signals;
        this.sessionToken = sessionToken;
        this.appInfo = appInfo;
        this.packageInfo = packageInfo;
        this.callerPackage = callerPackage;
        this.locale = locale;
        this.userAgent = userAgent;
        this.requestConfig = requestConfig;
        this.metadata = metadata;
        this.timeoutMs = timeoutMs;
        // items, segments, history and events keep the caller's list references, so later changes
        // to those lists show up in this object and in what gets written.
        this.items = list;
        List unmodifiableList;
        // The null check comes before wrapping because Collections.unmodifiableList throws on a
        // null list.
        if (list3 == null) {
            unmodifiableList = Collections.EMPTY_LIST;
        }
        else {
            unmodifiableList = Collections.unmodifiableList(list3);
        }
        this.excludedIds = unmodifiableList;
        this.options = options;
        this.enableCache = enableCache;
        this.orientation = orientation;
        this.screenDensity = screenDensity;
        this.scale = scale;
        this.campaign = campaign;
        this.startTimestamp = startTimestamp;
        this.referrer = referrer;
        List unmodifiableList2;
        if (list2 == null) {
            unmodifiableList2 = Collections.EMPTY_LIST;
        }
        else {
            unmodifiableList2 = Collections.unmodifiableList(list2);
        }
        this.tags = unmodifiableList2;
        this.sourceApp = sourceApp;
        this.geoFix = geoFix;
        this.expiresAt = expiresAt;
        this.deepLink = deepLink;
        this.brightness = brightness;
        this.isDebug = isDebug;
        this.width = width;
        this.height = height;
        this.isTablet = isTablet;
        this.language = language;
        this.timezone = timezone;
        this.hasPrivacyConsent = hasPrivacyConsent;
        this.retryCount = retryCount;
        this.config = config;
        this.appVersion = appVersion;
        this.network = network;
        this.isForeground = isForeground;
        this.extraParams = extraParams;
        this.userId = userId;
        this.sessionId = sessionId;
        this.deviceId = deviceId;
        this.isTest = isTest;
        this.segments = list4;
        this.experimentId = experimentId;
        this.history = list5;
        this.priority = priority;
        this.allowsCellular = allowsCellular;
        this.isPrefetch = isPrefetch;
        this.isCached = isCached;
        this.events = list6;
        this.bundleId = bundleId;
        this.billing = billing;
        this.installer = installer;
        this.userData = userData;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // s is the value returned for the open header, and the same value is passed to
        // finishObjectHeader after the last field.
        final int s = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each primitive gets an explicit header with its field number and byte size (4 for int,
        // float and boolean) and is then written raw. Strings, bundles, parcelables and lists get
        // their headers through the matching ParcelWriter call.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.requestType);
        ParcelWriter.writeBundle(parcel, 2, this.extras);
        // The caller's flags n pass through unchanged to every nested parcelable.
        ParcelWriter.writeParcelable(parcel, 3, this.placement, n);
        ParcelWriter.writeParcelable(parcel, 4, this.signals, n);
        ParcelWriter.writeString(parcel, 5, this.sessionToken);
        ParcelWriter.writeParcelable(parcel, 6, this.appInfo, n);
        ParcelWriter.writeParcelable(parcel, 7, this.packageInfo, n);
        ParcelWriter.writeString(parcel, 8, this.callerPackage);
        ParcelWriter.writeString(parcel, 9, this.locale);
        ParcelWriter.writeString(parcel, 10, this.userAgent);
        ParcelWriter.writeParcelable(parcel, 11, this.requestConfig, n);
        ParcelWriter.writeBundle(parcel, 12, this.metadata);
        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(this.timeoutMs);
        ParcelWriter.writeList(parcel, 14, this.items);
        ParcelWriter.writeBundle(parcel, 15, this.options);
        ParcelWriter.writeHeader(parcel, 16, 4);
        // Booleans are written as ints under a 4-byte header: true writes 1 and false writes 0.
        parcel.writeInt((int)(this.enableCache ? 1 : 0));
        // Field numbers are not contiguous: 17, 22 to 24, 32, 38 and 62 are never written.
        ParcelWriter.writeHeader(parcel, 18, 4);
        parcel.writeInt(this.orientation);
        ParcelWriter.writeHeader(parcel, 19, 4);
        parcel.writeInt(this.screenDensity);
        ParcelWriter.writeHeader(parcel, 20, 4);
        parcel.writeFloat(this.scale);
        ParcelWriter.writeString(parcel, 21, this.campaign);
        // Longs use an 8-byte header; startTimestamp and expiresAt are the only two.
        ParcelWriter.writeHeader(parcel, 25, 8);
        parcel.writeLong(this.startTimestamp);
        // By the constructor rule, tags and excludedIds always hold a list for fields 27 and 30.
        // Other references may be null and are handed to ParcelWriter as they are.
        ParcelWriter.writeString(parcel, 26, this.referrer);
        ParcelWriter.writeList(parcel, 27, this.tags);
        ParcelWriter.writeString(parcel, 28, this.sourceApp);
        ParcelWriter.writeParcelable(parcel, 29, this.geoFix, n);
        ParcelWriter.writeList(parcel, 30, this.excludedIds);
        ParcelWriter.writeHeader(parcel, 31, 8);
        parcel.writeLong(this.expiresAt);
        ParcelWriter.writeString(parcel, 33, this.deepLink);
        ParcelWriter.writeHeader(parcel, 34, 4);
        parcel.writeFloat(this.brightness);
        ParcelWriter.writeHeader(parcel, 35, 4);
        parcel.writeInt(this.width);
        ParcelWriter.writeHeader(parcel, 36, 4);
        parcel.writeInt(this.height);
        ParcelWriter.writeHeader(parcel, 37, 4);
        parcel.writeInt((int)(this.isTablet ? 1 : 0));
        // Written order follows field numbers, not declaration order, so isDebug goes out as field
        // 40 after language.
        ParcelWriter.writeString(parcel, 39, this.language);
        ParcelWriter.writeHeader(parcel, 40, 4);
        parcel.writeInt((int)(this.isDebug ? 1 : 0));
        ParcelWriter.writeString(parcel, 41, this.timezone);
        ParcelWriter.writeHeader(parcel, 42, 4);
        parcel.writeInt((int)(this.hasPrivacyConsent ? 1 : 0));
        ParcelWriter.writeHeader(parcel, 43, 4);
        parcel.writeInt(this.retryCount);
        ParcelWriter.writeBundle(parcel, 44, this.config);
        ParcelWriter.writeString(parcel, 45, this.appVersion);
        ParcelWriter.writeParcelable(parcel, 46, this.network, n);
        ParcelWriter.writeHeader(parcel, 47, 4);
        parcel.writeInt((int)(this.isForeground ? 1 : 0));
        ParcelWriter.writeBundle(parcel, 48, this.extraParams);
        ParcelWriter.writeString(parcel, 49, this.userId);
        ParcelWriter.writeString(parcel, 50, this.sessionId);
        ParcelWriter.writeString(parcel, 51, this.deviceId);
        ParcelWriter.writeHeader(parcel, 52, 4);
        parcel.writeInt((int)(this.isTest ? 1 : 0));
        // segments is the only list written with writeArrayList; the other lists use writeList.
        ParcelWriter.writeArrayList(parcel, 53, this.segments);
        ParcelWriter.writeString(parcel, 54, this.experimentId);
        ParcelWriter.writeList(parcel, 55, this.history);
        ParcelWriter.writeHeader(parcel, 56, 4);
        parcel.writeInt(this.priority);
        ParcelWriter.writeHeader(parcel, 57, 4);
        parcel.writeInt((int)(this.allowsCellular ? 1 : 0));
        ParcelWriter.writeHeader(parcel, 58, 4);
        parcel.writeInt((int)(this.isPrefetch ? 1 : 0));
        ParcelWriter.writeHeader(parcel, 59, 4);
        parcel.writeInt((int)(this.isCached ? 1 : 0));
        ParcelWriter.writeList(parcel, 60, this.events);
        ParcelWriter.writeString(parcel, 61, this.bundleId);
        ParcelWriter.writeParcelable(parcel, 63, this.billing, n);
        ParcelWriter.writeString(parcel, 64, this.installer);
        ParcelWriter.writeBundle(parcel, 65, this.userData);
        // Closes the object opened at the top, using s.
        ParcelWriter.finishObjectHeader(parcel, s);
    }
}
