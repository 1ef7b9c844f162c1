/*
 * Collects named events into one tracking report and schedules its delivery. The constructor fills
 * a report builder with platform, app identity, settings and SDK details, and builds a lowercased
 * header allow-list. recordEvent adds at most one EventRecord builder per name, and setUserId
 * edits the report builder. recordEvent, flushEvents and setUserId each hold lock while they run.
 * flushEvents starts an asynchronous task with a 10-second timeout and keeps its future in the
 * static pendingTasks list, which every instance shares.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class EventTracker {
    /**
     * Synchronized list shared by every EventTracker; flushEvents appends each timeout-wrapped
     * flush future to it.
     */
    public static final List pendingTasks = Collections.synchronizedList(new ArrayList<>());
    public boolean active;
    public final ArrayList queuedEvents = new ArrayList<>();
    public final ArrayList queuedMessages = new ArrayList<>();
    public final Object lock = new Object();
    /**
     * Lowercase header names that may enter event records; the constructor fills it and then
     * removes cookie.
     */
    public final HashSet allowedHeaders = new HashSet<>();
    public final Context appContext;
    /**
     * Insertion-ordered map from event name to its EventRecord builder. The map's size at
     * insertion becomes the event's uniqueId, so ids run 0, 1, 2 in recording order.
     */
    public final LinkedHashMap eventsByName;
    public final TrackerConfig config;
    public boolean flushing = false;
    /**
     * Set when any event is recorded with type 3 and not cleared by this class.
     */
    public boolean hasFatal = false;
    /**
     * Report-level builder holding the app, settings and SDK fields; setUserId later changes it
     * under lock.
     */
    public final ReportBuilder eventBuilder;

    public EventTracker(Context context, SdkVersionInfo sdkVersionInfo, TrackerConfig config, String appId) {
        // Uses the application context when one exists and otherwise falls back to the given
        // context.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        this.appContext = context;
        this.eventsByName = new LinkedHashMap();
        this.config = config;
        // Names are lowercased with Locale.ENGLISH so matching in recordEvent ignores case and is
        // not affected by locale rules such as the Turkish dotted i.
        for (String header : (List<String>) config.headerNames) {
            this.allowedHeaders.add(header.toLowerCase(Locale.ENGLISH));
        }
        // Cookie headers are excluded even when configured, so their values never enter a record.
        this.allowedHeaders.remove("cookie".toLowerCase(Locale.ENGLISH));
        ReportBuilder builder = TrackingReport.newBuilder();
        // Each static setter follows a copyOnWrite call, which prepares the builder's instance for
        // modification before the setter writes to it.
        builder.copyOnWrite();
        TrackingReport.setPlatform((TrackingReport) builder.instance, 9);
        builder.copyOnWrite();
        TrackingReport.setAppId((TrackingReport) builder.instance, appId);
        builder.copyOnWrite();
        // The same appId fills both the app id and the app name fields.
        TrackingReport.setAppName((TrackingReport) builder.instance, appId);
        MessageBuilder7 msgBuilder = ProtoSettings3.newBuilder();
        if (this.config.description != null) {
            msgBuilder.copyOnWrite();
            ProtoSettings3.setDescription((ProtoSettings3) msgBuilder.instance, this.config.description);
        }
        ProtoSettings3 pbSettings = (ProtoSettings3) msgBuilder.build();
        builder.copyOnWrite();
        TrackingReport.setSettings((TrackingReport) builder.instance, pbSettings);
        MessageBuilder7 msgBuilder2 = SdkConfig.newBuilder();
        // Opt-in state is read once here; later changes are not reflected in this report's
        // SdkConfig.
        boolean isOptedIn = OptInStatus.get(this.appContext).isOptedIn();
        msgBuilder2.copyOnWrite();
        SdkConfig.setOptedIn((SdkConfig) msgBuilder2.instance, isOptedIn);
        String sdkVersionName = sdkVersionInfo.versionName;
        if (sdkVersionName != null) {
            msgBuilder2.copyOnWrite();
            SdkConfig.setVersionName((SdkConfig) msgBuilder2.instance, sdkVersionName);
        }
        ApiConstants.INSTANCE.getClass();
        long gmsVersionCode = GooglePlayConstants.getVersionCode(this.appContext);
        // A version code of 0 or below is treated as unavailable, and the field stays unset.
        if (gmsVersionCode > 0) {
            msgBuilder2.copyOnWrite();
            SdkConfig.setGmsVersion((SdkConfig) msgBuilder2.instance, gmsVersionCode);
        }
        SdkConfig sdkConfig = (SdkConfig) msgBuilder2.build();
        builder.copyOnWrite();
        TrackingReport.setSdkConfig((TrackingReport) builder.instance, sdkConfig);
        this.eventBuilder = builder;
    }

    /**
     * For a new name, builds a record holding the mapped type, the next uniqueId, the name and the
     * allow-listed headers. A known name is only touched when eventType is 3, which raises its
     * stored type to 4. Repeated calls with other types for a known name change nothing, headers
     * included.
     */
    public final void recordEvent(int eventType, String name, Map headers) {
        synchronized (this.lock) {
            if (eventType == 3) {
                this.hasFatal = true;
            }
            if (!this.eventsByName.containsKey(name)) {
                MessageBuilder7 eventBuilder = EventRecord.newBuilder();
                // Maps the caller's event type to the stored value; 0 leaves it unset.
                int typeValue = 1;
                // Caller types 0, 1, 2 and 3 become 1, 2, 3 and 4. Any other type, such as 7 or
                // -1, yields 0, and the field is left unset.
                if (eventType != 0) {
                    if (eventType != 1) {
                        if (eventType != 2) {
                            if (eventType == 3) {
                                typeValue = 4;
                            } else {
                                typeValue = 0;
                            }
                        } else {
                            typeValue = 3;
                        }
                    } else {
                        typeValue = 2;
                    }
                }
                if (typeValue != 0) {
                    eventBuilder.copyOnWrite();
                    EventRecord.setEventType((EventRecord) eventBuilder.instance, typeValue);
                }
                // Entries are never removed here, so size counts the names recorded so far; the
                // third distinct name gets id 2.
                int uniqueId = this.eventsByName.size();
                eventBuilder.copyOnWrite();
                EventRecord.setUniqueId((EventRecord) eventBuilder.instance, uniqueId);
                eventBuilder.copyOnWrite();
                EventRecord.setName((EventRecord) eventBuilder.instance, name);
                MessageBuilder7 messageBuilder2 = MessageHolder.newBuilder();
                // Headers are skipped when the allow-list is empty or headers is null, but an
                // empty MessageHolder is still attached.
                if (!this.allowedHeaders.isEmpty() && headers != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                        // Null keys and values become empty strings; a null key then matches only
                        // if the allow-list contains the empty string.
                        String key = entry.getKey() != null ? (String) entry.getKey() : "";
                        String value = entry.getValue() != null ? (String) entry.getValue() : "";
                        // The record keeps the key's original casing; only the allow-list lookup
                        // uses the lowercased form.
                        String lowerKey = key.toLowerCase(Locale.ENGLISH);
                        // Only headers from the configured allow-list are recorded.
                        if (this.allowedHeaders.contains(lowerKey)) {
                            MessageBuilder7 headerValue = HeaderEntry.newBuilder();
                            Charset charset = TextEncoding.CHARSET;
                            // Keys and values are stored as bytes encoded with
                            // TextEncoding.CHARSET.
                            LiteralBytes header = new LiteralBytes(key.getBytes(charset));
                            headerValue.copyOnWrite();
                            HeaderEntry.setKey((HeaderEntry) headerValue.instance, header);
                            LiteralBytes header2 = new LiteralBytes(value.getBytes(charset));
                            headerValue.copyOnWrite();
                            HeaderEntry.setValue((HeaderEntry) headerValue.instance, header2);
                            HeaderEntry headerValue2 = (HeaderEntry) headerValue.build();
                            messageBuilder2.copyOnWrite();
                            MessageHolder.addItems((MessageHolder) messageBuilder2.instance, headerValue2);
                        }
                    }
                }
                MessageHolder messageHolder = (MessageHolder) messageBuilder2.build();
                eventBuilder.copyOnWrite();
                EventRecord.setHeaders((EventRecord) eventBuilder.instance, messageHolder);
                this.eventsByName.put(name, eventBuilder);
            } else if (eventType == 3) {
                Object eventBuilder2 = this.eventsByName.get(name);
                MessageBuilder7 eventBuilder3 = (EventRecordBuilder) eventBuilder2;
                eventBuilder3.copyOnWrite();
                EventRecord.setEventType((EventRecord) eventBuilder3.instance, 4);
            }
        }
    }

    /**
     * Transforms an already completed future holding an empty map with a TrackerTask on the
     * unconfined dispatcher, then wraps the result in a 10-second timeout. A DispatchTask listener
     * receives the transform future together with a ServiceSource around the timeout future. The
     * method returns without waiting.
     */
    public final void flushEvents() {
        synchronized (this.lock) {
            this.eventsByName.keySet();
            ExecutableFuture immediate = FutureUtils.immediateFuture(Collections.emptyMap());
            TrackerTask task = new TrackerTask(this, (byte) 2);
            ClientFactory executor = ExecutorPools.unconfinedDispatcher;
            ThreadManager future = FutureUtils.transform(immediate, task, executor);
            // The flush is given at most 10 seconds before it times out.
            TimeoutFuture future2 = FutureUtils.withTimeout(future, 10L, TimeUnit.SECONDS, ExecutorPools.scheduleExecutor);
            ServiceSource serviceSource = new ServiceSource(future2, (byte) 5);
            future.addListener(new DispatchTask(future, serviceSource, (byte) 0), executor);
            pendingTasks.add(future2);
        }
    }

    /**
     * Null clears the user id from the report; any other value, including an empty string,
     * replaces it.
     */
    public final void setUserId(String userId) {
        synchronized (this.lock) {
            MessageBuilder7 builder = this.eventBuilder;
            if (userId == null) {
                builder.copyOnWrite();
                TrackingReport.clearUserId((TrackingReport) builder.instance);
            } else {
                builder.copyOnWrite();
                TrackingReport.setUserId((TrackingReport) builder.instance, userId);
            }
        }
    }
}
