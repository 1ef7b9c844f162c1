/*
 * Holds two untyped slots, primary and secondary, plus a type code, and reuses them for many
 * unrelated roles: a media session wrapper, a transport backend lookup, a pair of ordered binding
 * indexes, a lazy extension loader, a key-parameter builder, JSON event dispatch to a web bridge,
 * and callbacks for dictation, editors, previews, theming and remote connections. The constructor
 * that runs decides what the slots hold. Each role's methods cast the slots back to the types that
 * constructor stored. So only the methods matching that constructor may be called, and others fail
 * with ClassCastException. Some methods replace a slot in place, such as the cached backend map or
 * the updated persistent maps, so later calls see the new value.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.Rating;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.MoreObjects;

import io.grpc.Status;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Provider;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.PremiumPreviewFragment;

public class AdSessionFactory implements CaptionEditorListener, Sink, SpeechResultListener, UriLoader, ListenerInterface, ColorSource, BackgroundPainter, PreviewGestureListener, ThemeSelectionListener, ExecuteParam, ResolverFactory, ConnectionListener, ConnectionFailureListener, ErrorListener, SliderListener {
    /**
     * First slot; its runtime type is fixed by the constructor used, and every method that reads
     * it casts it to the type it expects.
     */
    public Object primary;
    /**
     * Second slot; newBackendFactory and removeBindings overwrite it, so later calls see the
     * replaced value.
     */
    public Object secondary;
    /**
     * Shared handler placed in secondary by the RequestParameters constructor; it is built once
     * when the class loads.
     */
    public static final SpanTagHandler DEFAULT_TAG = new SpanTagHandler((byte) 23);
    /**
     * Set once by each constructor; within this class only toString reads it.
     */
    public final byte type;

    /**
     * Code 19 gives two empty HashMaps for create(), and 26 leaves both slots null. Code 27 builds
     * a helper and a dispatcher around it. Any other code gives two empty PersistentMaps ordered
     * by TreeKey.byKey and TreeKey.byTargetId, the index pair that removeBindings and contains
     * walk.
     */
    public AdSessionFactory(byte type) {
        this.type = type;
        switch (type) {
            case 19:
                primary = new HashMap<>();
                secondary = new HashMap<>();
                break;
            case 26: break;
            case 27:
                primary = new AdViewabilityHelper((byte) 8);
                // The dispatcher is given primary, so primary has to be assigned on the line
                // before.
                secondary = new DispatchHandler((AdViewabilityHelper) primary, (byte) 5);
                break;
            default:
                // Both indexes start empty and must hold the same entries; removeBindings deletes
                // each entry from both to keep them matched.
                primary = new PersistentMap(TreeKey.byKey, Collections.emptyList());
                secondary = new PersistentMap(TreeKey.byTargetId, Collections.emptyList());
                break;
        }
    }

    /**
     * Wraps one animator in a new AnimatorSet kept in secondary; primary is left null.
     */
    public AdSessionFactory(Animator value) {
        this.type = 8;
        primary = null;
        secondary = new AnimatorSet();
        ((AnimatorSet) secondary).play(value);
    }

    /**
     * Secondary starts as an AtomicLong holding -1, and primary is an ApiClientHolder built with
     * the natural-language log tag and the default recognizer options.
     */
    public AdSessionFactory(Context context) {
        this.type = 29;
        this.secondary = new AtomicLong(-1L);
        MlkitLogTag logTag = new MlkitLogTag("mlkit:natural_language");
        this.primary = new ApiClientHolder(context, ApiClientHolder.VERSION, logTag, RecognizerOptions.DEFAULT);
    }

    /**
     * Builds a media session in steps. It checks the tag, finds a media-button receiver if none
     * was given, and creates a broadcast PendingIntent. It then picks a session implementation by
     * SDK level and installs a default controller callback.
     */
    public AdSessionFactory(Context context, String mediaSessionTag, ComponentName mediaButtonReceiver, PendingIntent mbrIntent, Bundle sessionInfo) {
        this.type = 0;
        // TextUtils.isEmpty is true for both null and "", so either value stops construction here
        // before any session is created.
        if (TextUtils.isEmpty(mediaSessionTag)) {
            Checks.illegalArgument("tag must not be null or empty");
            throw null;
        }
        // Receivers are looked up only inside this app's package. Exactly one match is used; zero
        // matches, or two and more, leave the receiver null and only log a message.
        if (mediaButtonReceiver == null) {
            int flags = MediaButtonConstants.flags;
            Intent queryIntent = new Intent("android.intent.action.MEDIA_BUTTON");
            queryIntent.setPackage(context.getPackageName());
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolveInfos = pm.queryBroadcastReceivers(queryIntent, 0);
            ComponentName onlyOneReceiver = null;
            if (resolveInfos.size() == 1) {
                ResolveInfo resolveInfo = resolveInfos.get(0);
                onlyOneReceiver = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            } else if (resolveInfos.size() > 1) {
                LogUtils.logWarning("MediaButtonReceiver", "More than one BroadcastReceiver that handles android.intent.action.MEDIA_BUTTON was found, returning null.");
            }
            mediaButtonReceiver = onlyOneReceiver;
            if (mediaButtonReceiver == null) {
                LogUtils.logInfo("MediaSessionCompat", "Couldn't find a unique registered media button receiver in the given context.");
            }
        }
        // A PendingIntent is made only when a receiver is known and the caller passed none; an
        // intent given by the caller is kept as it is.
        if (mediaButtonReceiver != null && mbrIntent == null) {
            Intent mediaButtonIntent = new Intent("android.intent.action.MEDIA_BUTTON");
            mediaButtonIntent.setComponent(mediaButtonReceiver);
            // The flags argument depends on the SDK level: a fixed nonzero value from API 31 on,
            // and zero below it.
            mbrIntent = PendingIntent.getBroadcast(context, 0, mediaButtonIntent, Build.VERSION.SDK_INT >= 31 ? 33554432 : 0);
        }
        // Levels are checked from highest to lowest and the first match wins; for example SDK 30
        // skips the 37 branch and takes the Api29 implementation, while anything below 28 gets the
        // base MediaSessionHolder.
        if (Build.VERSION.SDK_INT >= 37) {
            this.primary = new MediaSessionImplApi37(context, mediaSessionTag, sessionInfo);
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.primary = new MediaSessionImplApi29(context, mediaSessionTag, sessionInfo);
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.primary = new MediaSessionImplApi28(context, mediaSessionTag, sessionInfo);
        } else {
            this.primary = new MediaSessionHolder(context, mediaSessionTag, sessionInfo);
        }
        // Callbacks are bound to the calling thread's looper. A thread without one, such as a
        // plain worker thread, falls back to the main looper so the handler can always deliver.
        Looper myLooper = Looper.myLooper();
        Handler handler = new Handler(myLooper == null ? Looper.getMainLooper() : myLooper);
        DefaultControllerCallback defaultCallback = new DefaultControllerCallback((byte) 0);
        // This runs after primary is assigned because setControllerCallback casts primary to the
        // holder.
        setControllerCallback(defaultCallback, handler);
        ((MediaSessionHolder) primary).mediaSession.setMediaButtonReceiver(mbrIntent);
        // Built last, passing this, so the helper sees a fully initialised session in primary.
        this.secondary = new SplitterBase(context, this);
    }

    /**
     * Only secondary is set; primary stays null.
     */
    public AdSessionFactory(VoiceLiveField value) {
        this.type = 16;
        secondary = value;
    }

    /**
     * Pairs the request parameters in primary with the shared DEFAULT_TAG handler in secondary.
     */
    public AdSessionFactory(RequestParameters value) {
        this.type = 1;
        primary = value;
        secondary = DEFAULT_TAG;
    }

    /**
     * Only primary is filled; secondary is explicitly null.
     */
    public AdSessionFactory(Object firstObject, byte type) {
        this.type = type;
        this.primary = firstObject;
        secondary = null;
    }

    /**
     * The order is reversed here: the first argument goes to secondary and the second to primary.
     */
    public AdSessionFactory(Object firstObject, Object secondObject, byte type) {
        this.type = type;
        this.secondary = firstObject;
        this.primary = secondObject;
    }

    /**
     * Arguments are stored in order, first in primary and second in secondary; listenOnce is not
     * stored.
     */
    public AdSessionFactory(Object firstObject, Object secondObject, boolean listenOnce, byte type) {
        this.type = type;
        this.primary = firstObject;
        this.secondary = secondObject;
    }

    /**
     * The Paint in primary is reused by drawBackground for every solid fill instead of being
     * created per draw.
     */
    public AdSessionFactory(PremiumPreviewFragment fragment) {
        this.type = 12;
        secondary = fragment;
        primary = new Paint();
    }

    /**
     * The flag starts false; instantiateExtractor sets it once the extension class proves to be
     * missing.
     */
    public AdSessionFactory(ExtensionLoader extensionLoader) {
        this.type = 18;
        primary = extensionLoader;
        secondary = new AtomicBoolean(false);
    }

    /**
     * Assembles a dependency graph from the config. The clock and validator suppliers, and the
     * component built from them, are wrapped in MemoizingSupplier so each is created at most once.
     * Those same instances are shared by the two factories stored in primary and secondary.
     */
    public AdSessionFactory(AppConfig config, Context context, String tag) {
        this.type = 23;
        ContextHolder2 applicationContextModule = ContextHolder2.forContext(context);
        Provider creationContextFactory = config.creationContextFactory;
        Provider presentationModule = config.presentationModule;
        SchedulerProvider providerRepositoriesModule = new SchedulerProvider(applicationContextModule, creationContextFactory, presentationModule, (byte) 5);
        // Memoized so the clock passed to the component and to both factories is one instance.
        Provider clockSingleton = new MemoizingSupplier(new ClockProvider(creationContextFactory, (byte) 18));
        Provider validatorSingleton = new MemoizingSupplier(Utf8Validator.SENTINEL);
        Provider clock = config.clock;
        ContextHolder2 subscription = config.subscription;
        ComponentFactory2 transportRuntimeComponent = new ComponentFactory2(applicationContextModule, clock, subscription, providerRepositoriesModule, clockSingleton, validatorSingleton);
        // One memoized component provider feeds both factories, so they share a single runtime
        // component.
        Provider componentProvider = new MemoizingSupplier(transportRuntimeComponent);
        this.primary = new MemoizingSupplier(new ConfigFactory(componentProvider, clockSingleton, validatorSingleton, (byte) 6));
        // The tag is wrapped as a fixed value for the component factory in secondary.
        ContextHolder2 instance = ContextHolder2.forValue(tag);
        SettingsProvider workInitializer = config.workInitializer;
        Provider eventStore = config.eventStore;
        Provider itemFactory = config.itemFactory;
        this.secondary = new MemoizingSupplier(new ComponentFactory(instance, componentProvider, applicationContextModule, clockSingleton, validatorSingleton, workInitializer, eventStore, itemFactory));
    }

    /**
     * Expects primary to be a Context and secondary to be null or an already loaded map. The first
     * call reads the backend table from the TransportBackendDiscovery service metadata and caches
     * it in secondary. Each call then looks the name up and creates the factory by reflection.
     */
    public final CctBackendFactory newBackendFactory(String backendName) {
        Map<String, String> backends = (Map<String, String>) secondary;
        // Null means not yet loaded. After the first call secondary always holds a map, possibly
        // empty, so the package manager is queried only once.
        if (backends == null) {
            Context context = (Context) primary;
            Bundle metadata = null;
            try {
                PackageManager pm = context.getPackageManager();
                if (pm == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    ComponentName component = new ComponentName(context, (Class<?>) TransportBackendDiscovery.class);
                    ServiceInfo info = pm.getServiceInfo(component, 128);
                    if (info == null) {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    } else {
                        metadata = info.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
            }
            // Any earlier failure leaves metadata null. An empty map is then cached, so later
            // calls return null without querying again.
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.emptyMap();
            } else {
                HashMap<String, String> map = new HashMap<>();
                // Only string values under keys starting with "backend:" count. For example
                // "backend:a.b.Factory" mapped to "x, y" gives x and y both pointing to the class
                // name a.b.Factory.
                for (String key : metadata.keySet()) {
                    Object classNameObj = metadata.get(key);
                    if ((classNameObj instanceof String) && key.startsWith("backend:")) {
                        // The -1 limit keeps trailing empty pieces, which the isEmpty check then
                        // drops; "x,,y," yields only x and y. If two keys list the same name, the
                        // one iterated later wins.
                        for (String tag : ((String) classNameObj).split(",", -1)) {
                            String trimmedTag = tag.trim();
                            if (!trimmedTag.isEmpty()) {
                                map.put(trimmedTag, key.substring("backend:".length()));
                            }
                        }
                    }
                }
                backends = map;
            }
            this.secondary = backends;
        }
        // A name missing from the table returns null without any reflection.
        String className = backends.get(backendName);
        if (className == null) {
            return null;
        }
        try {
            // The class is loaded, checked to be a CctBackendFactory subclass, and built through
            // its declared no-argument constructor; a class of another type makes asSubclass throw
            // ClassCastException, which none of the handlers below catch.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException e2) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e2);
            return null;
        } catch (IllegalAccessException e3) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e3);
            return null;
        } catch (InstantiationException e4) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e4);
            return null;
        } catch (NoSuchMethodException e5) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e5);
            return null;
        } catch (InvocationTargetException e6) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e6);
            return null;
        }
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public final void onDetached(CaptionEditText editText) {
        ((EditorHost) primary).onEditorDetached();
    }

    @Override
    public final Object parse(Uri uri, OpenOnReadInputStream stream) throws IOException {
        // The parse is delegated to primary. A non-empty key list in secondary narrows the result
        // to a copy over those keys; a null or empty list returns the result unchanged.
        FilterableResult result = (FilterableResult) ((UriLoader) primary).parse(uri, stream);
        List keys = (List) secondary;
        if (keys != null && !keys.isEmpty()) {
            return (FilterableResult) result.copy(keys);
        }
        return result;
    }

    @Override
    public final void onComplete() {}

    /**
     * Expects secondary to be a FileRegistry. The put is done under the registry's own lock, so
     * writers on other threads that use the same lock do not interleave.
     */
    public final void putFile(long sessionId, File file) {
        FileRegistry fileRegistry = (FileRegistry) secondary;
        synchronized (fileRegistry.lock) {
            fileRegistry.files.put(sessionId, file);
        }
    }

    /**
     * Deletes every binding for the given target id from both indexes and returns the set of keys
     * that were bound to it. An unknown target returns the empty set and leaves both maps as they
     * were.
     */
    public final PersistentMap removeBindings(int targetId) {
        KeyComparator startComparator = MapKey.comparator;
        List emptyList = Collections.EMPTY_LIST;
        KeyPath empty = KeyPath.empty;
        // EMPTY_LIST is always empty, so the start path is always KeyPath.empty. Paired with
        // targetId, it positions the iterator at that target's entries in the target-ordered map.
        KeyPath startPath = emptyList.isEmpty() ? KeyPath.empty : new KeyPath(emptyList);
        MapKey startKey = new MapKey(startPath);
        TreeKey startRef = new TreeKey(startKey, targetId);
        // The iterator comes from the target map as it stood before the loop; the loop stores new
        // map objects in the slots rather than walking them.
        SetIterator it = ((PersistentMap) secondary).iteratorFrom(startRef);
        PersistentMap persistentMap = MapKey.emptySet;
        while (((Iterator) it.iterator).hasNext()) {
            TreeKey next = (TreeKey) it.next();
            // The loop stops at the first entry of another target. With entries (k1,5), (k2,5),
            // (k3,7) and targetId 5, it removes k1 and k2 and stops at k3.
            if (next.targetId != targetId) {
                break;
            }
            // plus returns a new set, so the result is rebuilt on each removed key.
            persistentMap = persistentMap.plus(next.key);
            PersistentMap byKey = (PersistentMap) primary;
            MapNode keyRoot = byKey.root;
            MapNode newKeyRoot = keyRoot.removeKey(next);
            // A new map is made only when the root changed; if the entry was absent the same map
            // object is kept.
            if (newKeyRoot != keyRoot) {
                byKey = new PersistentMap(newKeyRoot);
            }
            this.primary = byKey;
            PersistentMap byTarget = (PersistentMap) secondary;
            MapNode targetRoot = byTarget.root;
            MapNode newTargetRoot = targetRoot.removeKey(next);
            // Same removal applied to the target index so both indexes keep the same entries.
            if (newTargetRoot != targetRoot) {
                byTarget = new PersistentMap(newTargetRoot);
            }
            this.secondary = byTarget;
        }
        return persistentMap;
    }

    @Override
    public final void onFailure(Throwable error) {
    }

    /**
     * Expects primary to be the session holder. Under the holder lock it sets the stored callback,
     * the platform callback and the callback's back-link together, so no reader sees them
     * half-updated. The handler decides which thread receives callbacks.
     */
    public final void setControllerCallback(ControllerCallback mediaControllerCallback, Handler handler) {
        MediaSessionHolder holder = (MediaSessionHolder) primary;
        synchronized (holder.lock) {
            holder.controllerCallback = mediaControllerCallback;
            holder.mediaSession.setCallback((SessionCallback) mediaControllerCallback.platformCallback, handler);
            mediaControllerCallback.setSessionImpl(holder, handler);
        }
    }

    /**
     * Stores the item, converts it to platform metadata once, and caches the result on the item. A
     * later call with the same item skips the conversion.
     */
    public final void setMetadata(ParcelableItem metadata) {
        MediaSessionHolder mediaSessionCompatImplBase = (MediaSessionHolder) primary;
        mediaSessionCompatImplBase.metadata = metadata;
        MediaSession mediaSession = mediaSessionCompatImplBase.mediaSession;
        Bundle bundle = metadata.bundle;
        MediaMetadata platformMetadata = metadata.platformMetadata;
        if (platformMetadata == null) {
            MediaMetadata.Builder builder = new MediaMetadata.Builder();
            try {
                for (String key : bundle.keySet()) {
                    // Keys missing from keyTypes get -1 and reach the default branch. That branch
                    // copies CharSequence or null values as text and Long values as longs, and
                    // drops anything else, so an Integer value is left out.
                    Integer keyType = (Integer) ParcelableItem.keyTypes.get(key);
                    switch (keyType != null ? keyType : -1) {
                        case 0:
                            builder.putLong(key, bundle.getLong(key));
                            break;
                        case 1:
                            builder.putText(key, bundle.getCharSequence(key));
                            break;
                        case 2:
                            builder.putBitmap(key, (Bitmap) bundle.getParcelable(key));
                            break;
                        case 3:
                            builder.putRating(key, (Rating) bundle.getParcelable(key));
                            break;
                        default:
                            Object value = bundle.get(key);
                            if (value != null && !(value instanceof CharSequence)) {
                                if (value instanceof Long) {
                                    builder.putLong(key, (Long) value);
                                }
                                break;
                            }
                            builder.putText(key, (CharSequence) value);
                            break;
                    }
                }
            } catch (RuntimeException e) {
                LogUtils.logWarningWithThrowable("MediaMetadata", "Failed to convert MediaMetadataCompat to MediaMetadata", e);
            }
            platformMetadata = builder.build();
            metadata.platformMetadata = platformMetadata;
        }
        mediaSession.setMetadata(platformMetadata);
    }

    /**
     * First notifies every registered remote callback under the holder lock, then gives the
     * platform session its state. It converts the state once and caches the result on the item, as
     * setMetadata does.
     */
    public final void setPlaybackState(PlaybackStateItem state) {
        MediaSessionHolder mediaSessionCompatImplBase = (MediaSessionHolder) primary;
        mediaSessionCompatImplBase.playbackState = state;
        synchronized (mediaSessionCompatImplBase.lock) {
            RemoteCallbackList callbacks = mediaSessionCompatImplBase.callbackStub;
            // beginBroadcast returns the callback count, so items are read from count-1 down to 0.
            // finishBroadcast after the loop closes the broadcast and must be paired with it.
            int i = callbacks.beginBroadcast() - 1;
            while (i >= 0) {
                CallbackStub callback = (CallbackStub) callbacks.getBroadcastItem(i);
                try {
                    callback.onPlaybackStateChanged(state);
                } catch (RemoteException | SecurityException e) {
                    LogUtils.logErrorWithThrowable("MediaSessionCompat", "Dead object in setPlaybackState.", e);
                }
                i--;
            }
            callbacks.finishBroadcast();
        }
        MediaSession mediaSession = mediaSessionCompatImplBase.mediaSession;
        PlaybackState platformState = state.platformState;
        if (platformState == null) {
            PlaybackState.Builder builder = new PlaybackState.Builder();
            builder.setState(state.stateCode, state.position, state.playbackSpeed, state.updateTime);
            builder.setBufferedPosition(state.bufferedPosition);
            builder.setActions(state.actions);
            builder.setErrorMessage(state.errorMessage);
            for (CustomActionItem item : (List<CustomActionItem>) state.customActions) {
                PlaybackState.CustomAction.Builder actionBuilder = new PlaybackState.CustomAction.Builder(item.action, item.name, item.icon);
                actionBuilder.setExtras(item.extras);
                PlaybackState.CustomAction customAction = actionBuilder.build();
                // Each custom action is converted in list order; a null build result is skipped
                // instead of added.
                if (customAction != null) {
                    builder.addCustomAction(customAction);
                }
            }
            builder.setActiveQueueItemId(state.activeQueueItemId);
            builder.setExtras(state.extras);
            platformState = builder.build();
            state.platformState = platformState;
        }
        mediaSession.setPlaybackState(platformState);
    }

    @Override
    public final void onTextChanged(CharSequence text) {
        ((EditorHost) primary).onTextChanged(text);
    }

    /**
     * The caption field refreshes before the host is told, so the host sees the refreshed field.
     */
    @Override
    public final void afterTextChanged(Editable text) {
        ((CaptionField) this.secondary).refresh();
        ((EditorHost) this.primary).afterTextChanged();
    }

    /**
     * Duplicate ids are only logged and the queue is still applied. For example ids 1, 2, 1 log
     * one error for id 1, and all three items are set.
     */
    public final void setQueue(ArrayList<QueueEntry> queue) {
        if (queue != null) {
            HashSet uniqueIds = new HashSet();
            for (QueueEntry entry : queue) {
                long id = entry.id;
                if (uniqueIds.contains(Long.valueOf(id))) {
                    // The exception only carries a stack trace into the log; it is never thrown.
                    LogUtils.logErrorWithThrowable("MediaSessionCompat", MathUtils.appendLong(id, "Found duplicate queue id: "), new IllegalArgumentException("id of each queue item should be unique"));
                }
                uniqueIds.add(Long.valueOf(id));
            }
        }
        MediaSessionHolder mediaSessionCompatImplBase = (MediaSessionHolder) primary;
        MediaSession mediaSession = mediaSessionCompatImplBase.mediaSession;
        mediaSessionCompatImplBase.queueItems = queue;
        // A null queue clears the session queue and skips the conversion below.
        if (queue == null) {
            mediaSession.setQueue(null);
            return;
        }
        ArrayList<MediaSession.QueueItem> arrayList = new ArrayList<>(queue.size());
        for (QueueEntry entry : queue) {
            MediaSession.QueueItem queueItem = entry.platformItem;
            // The platform item is cached on the entry, so later setQueue calls reuse it instead
            // of converting the description again.
            if (queueItem == null) {
                MediaDescription description = entry.description.toMediaDescription();
                queueItem = entry.platformItem = new MediaSession.QueueItem(description, entry.id);
            }
            arrayList.add(queueItem);
        }
        mediaSession.setQueue(arrayList);
    }

    @Override
    public final boolean onBackPressed(boolean reversed) {
        return false;
    }

    /**
     * Opens a chat screen at the given position on the fragment in primary, then dismisses the
     * preview host in secondary.
     */
    @Override
    public final void seek(long pos) {
        ((BaseFragment) primary).presentFragment(ChatActivity2.create(pos));
        ((PreviewHost) secondary).dismiss();
    }

    /**
     * Loads the extension constructor while holding the flag object's lock, then creates an
     * instance from it. ClassNotFoundException sets the flag, so every later call returns null at
     * once. Other load errors are rethrown and leave the flag false, so the next call tries again.
     */
    public final Extractor2 instantiateExtractor(Object... constructorParams) {
        Constructor constructor;
        synchronized ((AtomicBoolean) secondary) {
            if (((AtomicBoolean) secondary).get()) {
                constructor = null;
            } else {
                try {
                    constructor = ((ExtensionLoader) primary).loadConstructor();
                } catch (ClassNotFoundException e) {
                    ((AtomicBoolean) secondary).set(true);
                    constructor = null;
                } catch (Exception e2) {
                    throw new RuntimeException("Error instantiating extension", e2);
                }
            }
        }
        // Null here means the extension is unavailable, either now or on an earlier call.
        if (constructor == null) {
            return null;
        }
        // A failure while creating the instance is logged and gives null; it does not set the
        // flag.
        try {
            return (Extractor2) constructor.newInstance(constructorParams);
        } catch (Exception e) {
            DebugLog.error("Unexpected error creating extractor", e);
            return null;
        }
    }

    /**
     * Both the key size in primary and the variant in secondary must be set. The size is checked
     * first, so when both are missing only the size message is logged, and null is returned either
     * way.
     */
    public final KeyParams buildKeyParams() {
        if ((Integer) primary == null) {
            ErrorLogger.log("Key size is not set");
            return null;
        }
        if ((KeyVariant) secondary != null) {
            return new KeyParams((Integer) primary, (KeyVariant) secondary);
        }
        ErrorLogger.log("Variant is not set");
        return null;
    }

    /**
     * Only 16 and 32 are accepted. For example 24 throws with the size in the message and leaves
     * primary unchanged.
     */
    public final void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
        if (keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(keySize)));
        }
        primary = keySize;
    }

    /**
     * Sends an onError event carrying the message and the action name held in secondary. A null
     * bridge in primary drops the event silently. A JSON failure is logged, not thrown.
     */
    public final void dispatchError(String errorMessage) {
        try {
            JSONObject jsonObject = new JSONObject().put("message", errorMessage).put("action", (String) secondary);
            AdWebViewBridge adWebViewBridge = (AdWebViewBridge) primary;
            if (adWebViewBridge != null) {
                adWebViewBridge.onJsonEvent("onError", jsonObject);
            }
        } catch (JSONException e) {
            AdLog.logError("Error occurred while dispatching error event.", e);
        }
    }


    /**
     * Sends the screen metrics as one onScreenInfoChanged event; density is widened to double for
     * the JSON value.
     */
    public final void dispatchScreenInfo(float density, int width, int height, int maxSizeWidth, int maxSizeHeight, int rotation) {
        try {
            JSONObject jsonObject = new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxSizeWidth).put("maxSizeHeight", maxSizeHeight).put("density", (double) density).put("rotation", rotation);
            ((AdWebViewBridge) primary).onJsonEvent("onScreenInfoChanged", jsonObject);
        } catch (JSONException e) {
            AdLog.logError("Error occurred while obtaining screen information.", e);
        }
    }

    /**
     * Sends the position and size together as one onSizeChanged event.
     */
    public final void dispatchSizeChanged(int x, int y, int width, int height) {
        try {
            JSONObject jsonObject = new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height);
            ((AdWebViewBridge) primary).onJsonEvent("onSizeChanged", jsonObject);
        } catch (JSONException e) {
            AdLog.logError("Error occurred while dispatching size change.", e);
        }
    }

    /**
     * Sends the new state as a one-field onStateChanged event.
     */
    public final void dispatchStateChanged(String state) {
        try {
            JSONObject jsonObject = new JSONObject().put("state", state);
            ((AdWebViewBridge) primary).onJsonEvent("onStateChanged", jsonObject);
        } catch (JSONException e) {
            AdLog.logError("Error occurred while dispatching state change.", e);
        }
    }

    /**
     * Results count only if the session in primary is still the field's active session, so late
     * results from a replaced session cannot overwrite newer lines. The overlay and live view each
     * update only when present.
     */
    @Override
    public final void onResults(String[] words, float[] confidence, int count) {
        DictationSession3 from = ((DictationSession3) primary);
        VoiceLiveField field = (VoiceLiveField) secondary;
        if (from == field.activeSession) {
            field.detectedLines = DictationController.buildResultLines(words, confidence, count);
            VoiceLiveOverlay overlay = field.overlay;
            if (overlay != null) {
                overlay.setDetected(field.detectedLines);
            }
            VoiceLiveView view = field.liveView;
            if (view != null) {
                view.setDetected(field.detectedLines);
            }
        }
    }

    @Override
    public final void accept(final Object sessionHolder, final Object taskCompletionSource) {
        ApiClientHolder client = (ApiClientHolder) primary;
        TaskCompletionSource source = (TaskCompletionSource) taskCompletionSource;
        ClientBase holder = (SessionHolder) sessionHolder;
        TaskStatusCallback taskStatusCallback = new TaskStatusCallback(client, source, (byte) 1);
        RemoteProxy service = (FirebaseAuthSession) holder.getService();
        RequestParcel request = (RequestParcel) secondary;
        Parcel parcel = service.obtainData();
        ParcelWriter.writeStrongInterface(parcel, taskStatusCallback);
        ParcelWriter.writeParcelable(parcel, request);
        parcel.writeStrongBinder(null);
        service.transactOneway(parcel, 2);
    }

    @Override
    public final boolean isActive() {
        return ((EditorHost) primary).isActive();
    }

    /**
     * Same active-session check as onResults; volume from a stale session is ignored.
     */
    @Override
    public final void onVolumeChanged(float bias) {
        DictationSession3 from = ((DictationSession3) primary);
        VoiceLiveField field = (VoiceLiveField) secondary;
        if (from == field.activeSession) {
            field.onVolumeChanged(bias);
        }
    }


    @Override
    public final void close() {
        ((PreviewHost) secondary).switcher.setMode(0);
    }

    /**
     * Passes -1 as the index when the error has none, and hands the session to the field's
     * handler.
     */
    @Override
    public final void onError(String text) {
        ((VoiceLiveField) secondary).handleError((DictationSession3) primary, text, -1);
    }

    /**
     * The global theme index is set before applyTheme runs, so the fragment already sees the new
     * selection; primary supplies the string passed along with it.
     */
    @Override
    public final void onThemeSelected(int themeIndex) {
        Theme.selectedThemeIndex = themeIndex;
        ((SettingsFragment) ((SettingsHolder) secondary).fragment).applyTheme(themeIndex, (String) primary);
    }

    @Override
    public final void onError(int index, String text) {
        ((VoiceLiveField) secondary).handleError((DictationSession3) primary, text, index);
    }

    /**
     * A solid background fills with the theme background colour using the reused Paint. Otherwise
     * the gradient spans the container and shifts up by 10% of its width times progress. A width
     * of 1000 and progress 0.5 give a top of -50.
     */
    @Override
    public final void drawBackground(float left, float top, float right, float bottom, Canvas canvas) {
        Paint paint = (Paint) primary;
        PremiumPreviewFragment fragment = (PremiumPreviewFragment) secondary;
        GradientTools gradient = fragment.gradientTools;
        if (fragment.solidBackground) {
            paint.setColor(fragment.getThemedColor(Theme.backgroundKey));
            canvas.drawRect(left, top, right, bottom, paint);
        } else {
            int squareWidth = fragment.container.getMeasuredWidth();
            int squareHeight = fragment.container.getMeasuredHeight();
            gradient.setBounds(0, -fragment.container.getMeasuredWidth() * 0.1f * fragment.progress, 0, squareWidth, 0, squareHeight);
            canvas.drawRect(left, top, right, bottom, gradient.paint);
        }
    }

    @Override
    public final CharSequence getContentDescription() {
        return null;
    }

    @Override
    public final void onAttached(CaptionEditText editText) {
        ((EditorHost) primary).onEditorAttached(editText);
    }

    /**
     * A long press on a MovingView in editing mode opens the dialog preview and consumes the
     * event. Otherwise a visible, locked action popup blocks it, and anything else goes to the
     * panel with the layout state from primary.
     */
    @Override
    public final boolean onItemLongClick(float x, float y, int position, View view) {
        final AnimatedPanel animatedPanel = (AnimatedPanel) secondary;
        if (view instanceof MovingView) {
            final MovingView movingView = (MovingView) view;
            if (movingView.editing) {
                animatedPanel.openDialogPreview(movingView.getDialogId(), view);
                return true;
            }
        }
        View popupView = animatedPanel.actionPopup;
        // The popup blocks only when all three hold: it exists, it is VISIBLE, and it is locked.
        if (popupView != null && popupView.getVisibility() == View.VISIBLE && animatedPanel.actionPopup.locked) {
            return false;
        }
        return animatedPanel.handleLongClick(view, position, x, ((LayoutManagerState) primary).state);
    }


    @Override
    public final boolean onLongPress(CaptionEditText editText) {
        return false;
    }

    @Override
    public final void onProgress(ResultPayload charSequence) {
        ((ListenerInterface) primary).onProgress(charSequence);
    }

    /**
     * Same active-session check as onResults before the partial text reaches the field.
     */
    @Override
    public final void onPartialText(String text) {
        DictationSession3 from = ((DictationSession3) primary);
        VoiceLiveField field = (VoiceLiveField) secondary;
        if (from == field.activeSession) {
            field.onPartialText(text);
        }
    }

    /**
     * Acts only when the display is wider than tall, for example 1920x1080; in portrait nothing
     * happens.
     */
    @Override
    public final void onPreviewReleased() {
        Point displaySize = DisplayInfo.displaySize;
        if (displaySize.x > displaySize.y) {
            ((AnimatedPanel) secondary).finishPreviewFragment();
        }
    }

    /**
     * Moving the preview follows the same landscape-only rule as onPreviewReleased.
     */
    @Override
    public final void onPreviewMoved(float y) {
        Point displaySize = DisplayInfo.displaySize;
        if (displaySize.x > displaySize.y) {
            ((AnimatedPanel) secondary).movePreviewFragment(y);
        }
    }

    @Override
    public final void onUpdate(TypedDelegate delegate) {
        ((ListenerInterface) primary).onUpdate(delegate);
    }

    /**
     * Stores the radius in a shared static field and shows it with two decimals, so 3.14159
     * becomes "Blur Radius 3.14". Then it relayouts and redraws the keyboard layout. String.format
     * uses the default locale, so the decimal separator may be a comma.
     */
    @Override
    public final void onValueChanged(boolean fromUser, float value) {
        BlurController.blurRadius = value;
        String formattedValue = String.format("%.2f", value);
        TextView textView = (TextView) primary;
        textView.setText("Blur Radius " + formattedValue);
        KeyboardAwareLayout keyboard = ((BlurController) secondary).layout;
        keyboard.updateLayout();
        keyboard.redraw();
    }

    /**
     * Delivers the connected client's service to the sink in primary; a DeadObjectException is
     * routed to the sink's fail instead.
     */
    @Override
    public final void onConnected(Bundle connectionHint) {
        try {
            if (false) {
                throw (DeadObjectException) null;
            }
            ((ResultSink) primary).deliver((ConnectionPayload) ((ServiceProvider) ((FieldType2) secondary).client).getService());
        } catch (DeadObjectException e) {
            ((ResultSink) primary).fail(e);
        }
    }

    /**
     * The failure is reported while holding the lock object held in the TaggedHolder's secondary
     * slot, so it is serialised with other code that locks the same object.
     */
    @Override
    public final void onConnectionFailed(ConnectionOutcome connectionResult) {
        synchronized (((TaggedHolder) secondary).secondary) {
            RuntimeException exception = new RuntimeException("Connection failed.");
            ((ErrorCallback) primary).fail(exception);
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // The cause code is appended to the message, for example 1 gives "onConnectionSuspended:
        // 1".
        RuntimeException exception = new RuntimeException(StringFormat.appendInt(cause, "onConnectionSuspended: "));
        ((ResultSink) primary).fail(exception);
    }

    /**
     * Updates the players on both preview pages with the same true argument.
     */
    @Override
    public final void flush() {
        PreviewHost previewHost = (PreviewHost) secondary;
        previewHost.firstPage.content.player.update(true);
        previewHost.secondPage.content.player.update(true);
    }

    @Override
    public final void onSizeChanged(int position, int count) {
        ((EditorHost) primary).onSizeChanged(position, count);
    }

    @Override
    public final void onReleased() {
        ((BlurController) secondary).layout.redraw();
    }

    /**
     * Registers the encoder for the class in the primary map, replacing any earlier one, and
     * removes the class from the secondary map. It returns this so calls can be chained.
     */
    @Override
    public final ResolverFactory create(Class cls, Encoder encoder) {
        ((HashMap) primary).put(cls, encoder);
        ((HashMap) secondary).remove(cls);
        return this;
    }

    /**
     * An empty selection (start equals end) or the field's ignore flag skips all work. The work is
     * posted to the edit text, so it runs after the current event finishes, and only when the
     * host's selector is not collapsed or is anchored elsewhere than the host.
     */
    @Override
    public final void onSelectionChanged(CaptionEditText editText, final int start, final int end) {
        EditorHost hostStateClient = (EditorHost) primary;
        if (!((CaptionField) secondary).ignoreSelection && start != end) {
            final TextSelector selectionSpan = hostStateClient.getSelector();
            if (selectionSpan != null && (!selectionSpan.isCollapsed() || selectionSpan.anchor != hostStateClient.getAnchor())) {
                editText.post(new SelectionRunnable(this, editText, end, selectionSpan, hostStateClient, start));
            }
        }
    }

    @Override
    public final String toString() {
        // Only type 9 prints its delegate; every other type uses Object's default string.
        switch (this.type) {
            case 9:
                MoreObjects.ToStringHelper stringHelper = MoreObjects.toStringHelper(this);
                stringHelper.add("delegate", (ListenerInterface) primary);
                return stringHelper.toString();
            default:
                return super.toString();
        }
    }

    /**
     * In normal mode only the active session may finish the field. During finishing, the
     * finalizing session's end adds its last text and closes the field. An active session that
     * ends on its own is detached from the field and global holder before the field is closed.
     */
    @Override
    public final void onFinished(String str, String str2) {
        final VoiceLiveField field = (VoiceLiveField) secondary;
        DictationSession3 finished = (DictationSession3) primary;
        if (!field.finishing) {
            if (finished == field.activeSession)
                field.onFinished(str, str2);
        } else if (finished == field.finalizingSession) {
            field.finalizingSession = null;
            // An empty final text is not appended, but words are still committed and the session
            // still finishes.
            if (!str.isEmpty())
                field.appendFinalText(finished, str);
            field.commitWords();
            Log.d("VoiceLive", "field: final words in (" + field.words.size() + " words)");
            field.finishSession();
        } else if (finished == field.activeSession) {
            Log.d("VoiceLive", "field: recogniser ended by itself error=" + str2);
            if (!str.isEmpty())
                field.appendFinalText(finished, str);
            field.activeSession = null;
            // The global pointer is cleared only if it still refers to this field, so another
            // field that became current is left alone.
            if (ActiveSessionHolder.current == field)
                ActiveSessionHolder.current = null;
            field.currentRecognizer = null;
            field.currentListener = null;
            field.commitWords();
            field.finishSession();
        }
    }

    @Override
    public final boolean onDoubleTap(CaptionEditText editText) {
        return false;
    }

    @Override
    public final void onCompleted(Status status, DeliveryStatus captureStatus, ResultPayload captureFuture) {
        // The OK status runs the helper's secondary action and any other status runs its tertiary
        // one. The listener in primary is notified afterwards in both cases.
        SharedHelper sharedHelper = ((ForwardingStream2) secondary).owner.helper;
        if (status.isOk()) {
            ((Action) sharedHelper.secondary).perform();
        } else {
            ((Action) sharedHelper.tertiary).perform();
        }
        ((ListenerInterface) this.primary).onCompleted(status, captureStatus, captureFuture);
    }

    @Override
    public final void onCancelled() {
        ((ListenerInterface) primary).onCancelled();
    }

    /**
     * Starts the key-ordered index at the pair (key, 0) and returns true only when the first entry
     * found carries the same key; an empty tail returns false.
     */
    public final boolean contains(MapKey key) {
        TreeKey startKey = new TreeKey(key, 0);
        SetIterator it = ((PersistentMap) primary).iteratorFrom(startKey);
        if (!((Iterator) it.iterator).hasNext()) {
            return false;
        }
        return ((TreeKey) it.next()).key.equals(key);
    }

    /**
     * Passes the two strings held in primary and secondary to the given listener as a pair.
     */
    @Override
    public final void accept2(Object o) {
        ((KeyValueListener) o).onPair((String) primary, (String) secondary);
    }

    /**
     * Marks the pending state ready before removing the entry named by primary from the store held
     * in secondary.
     */
    @Override
    public final void handle(Object obj) {
        ((PendingState) obj).isReady = true;
        ((StoreHolder) secondary).store.remove((String) primary);
    }
}
