/*
 * Holds two untyped slots, primary and secondary, whose meaning is fixed by the constructor that
 * built the instance and, for most constructors, recorded in apktoolType. Most methods cast these
 * slots to the types they expect, so a method only works on an instance built by the matching
 * constructor and throws ClassCastException otherwise. The roles include a reflective
 * instance-factory chooser, a record serializer over a reused buffer, a single-active pending-load
 * queue, cached permission checks, a SharedPreferences-backed timestamp store, a dependency query
 * against a WorkDatabase_Impl, a lazily merged attribute map, and UI callbacks that forward to a
 * ComposerPanel, FilterSheet, SettingsFragment or ChartSettings. Some methods rewrite the slots as
 * they run: addToQueue and failAll use secondary as the current-request marker, and toAttributeMap
 * folds pending overrides into primary. The companion keeps a lazily created singleton and a
 * shared ServiceConnectionHelper, each created under a lock.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import android.util.LongSparseArray
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.ads.mediationtestsuite.BatchAdRequestCallbacks
import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.EnumSet
import java.util.IdentityHashMap
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.Executor
import org.telegram.tgnet.tl.TL_iv
import org.telegram.ui.ActionBar.AlertDialog.Builder

/**
 * Implements many unrelated listener and factory interfaces, but a given instance only answers the
 * callbacks whose casts match what its constructor stored.
 */
class MultiTypeHolder : InstanceProvider, SliderListener, InputPanelDelegate, BatchAdRequestCallbacks,
    FilterResultListener, ItemGestureListener, PipelineFactory, OnSuccessListener<Void?>, FlowSource {

    /**
     * Set by every constructor; toString switches on it (16 prints the primary map, 19 prints a
     * database id) and the type-taking constructors branch on it.
     */
    val apktoolType: Byte
    var primary: Any? = null
    var secondary: Any? = null

    /**
     * Picks slot contents by type. For 10 they are a LongKeyedStore plus a SparseIntArray for
     * getOrCreateEntry, for 20 a request set for addToQueue and failAll, for 24 a buffer and its
     * writer for serialize, and for any other value a listener registry and index.
     */
    constructor(type: Byte) {
        apktoolType = type
        if (type.toInt() == 10) {
            primary = LongKeyedStore(7.toByte())
            secondary = SparseIntArray()
        } else if (type.toInt() == 20) {
            primary = HashSet<PendingLoad>()
        } else if (type.toInt() == 24) {
            // 512 is only the starting capacity; the stream grows as needed.
            val stream = ByteArrayOutputStream(512)
            primary = stream
            // The DataOutputStream wraps the same buffer, so bytes written through secondary are
            // read back from primary in serialize.
            secondary = DataOutputStream(stream)
        } else {
            primary = ListenerRegistry()
            secondary = ListenerIndex()
            // addListener casts both slots, so they must be assigned before this call; scratchB is
            // therefore registered on every instance built through this branch.
            addListener(scratchB)
        }
    }

    /**
     * Leaves both slots null; the boolean only selects this overload. getInstance relies on the
     * null slots so that the permission caches start empty.
     */
    constructor(type: Byte, z: Boolean) {
        apktoolType = type
    }

    /**
     * Type 2 keeps the context and a TaskExecutor for handleIntent; any other type builds the
     * timestamp store used by recordTimestamp and clearAll.
     */
    constructor(context: Context, type: Byte) {
        apktoolType = type
        if (type.toInt() == 2) {
            primary = context
            secondary = TaskExecutor(2.toByte())
        } else {
            secondary = CompactMap<String, Long>(0)
            // Mode 0 opens the preferences as private to the app.
            val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
            primary = sharedPreferences
            val noBackupFilesDir = context.noBackupFilesDir
            // Files in the no-backup directory are not restored with app data, so a missing marker
            // next to non-empty preferences means the preferences came back from a restore and are
            // cleared.
            val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
            if (!file.exists()) {
                try {
                    // createNewFile returns false if the file appeared in the meantime, and then
                    // nothing is cleared.
                    if (file.createNewFile()) {
                        // Locks on this, the same monitor used by the @Synchronized
                        // recordTimestamp and clearAll.
                        val empty = synchronized(this) {
                            sharedPreferences.all.isEmpty()
                        }
                        if (!empty) {
                            Log.i("FirebaseInstanceId", "App restored, clearing state")
                            // clearAll casts secondary to CompactMap, which is why secondary is
                            // assigned before this point.
                            clearAll()
                        }
                    }
                } catch (e: IOException) {
                    // Level 3 is Log.DEBUG, so the failure is only logged when debug logging is
                    // enabled for the tag; otherwise it is swallowed.
                    if (Log.isLoggable("FirebaseInstanceId", 3)) {
                        val message = e.message.toString()
                        Log.d("FirebaseInstanceId", "Error creating file in no backup dir: " + message)
                    }
                }
            }
        }
    }

    constructor(handler: Handler?, listener: PlaybackEventListener?) {
        apktoolType = 6
        // The handler is only kept (and must then be present) when a listener is given.
        primary = if (listener != null) checkNotNull(handler) else null
        secondary = listener
    }

    /**
     * Type 21 serves getDependentIds, which reads the database from primary.
     */
    constructor(database: WorkDatabase_Impl) {
        apktoolType = 21
        primary = database
        secondary = DependencyAdapter(database, 0.toByte())
    }

    /**
     * Generic pairing: whatever the caller passes lands directly in the two slots.
     */
    constructor(first: Any?, second: Any?, type: Byte) {
        apktoolType = type
        primary = first
        secondary = second
    }

    /**
     * Same as the previous constructor but takes secondary first; the boolean only selects this
     * overload.
     */
    constructor(second: Any?, first: Any?, z: Boolean, type: Byte) {
        apktoolType = type
        secondary = second
        primary = first
    }

    /**
     * The Rect is allocated once here and reused by onPointerMove on every call.
     */
    constructor(c: SettingsFragment) {
        apktoolType = 23
        secondary = c
        primary = Rect()
    }

    /**
     * Only the base map is stored; secondary stays null until putAttribute adds an override.
     */
    constructor(userPrefs: AttributeMap) {
        apktoolType = 5
        primary = userPrefs
    }

    /**
     * Posts a CountersRunnable to the handler; with no listener, the handler slot is null and the
     * counters are dropped.
     */
    fun postCounters(counters: CounterSnapshot) {
        synchronized(counters) {}
        val handler = primary as Handler?
        if (handler != null) {
            handler.post(CountersRunnable(this, counters, 0.toByte()))
        }
    }

    /**
     * Always reports zero items.
     */
    override fun getCount(): Int {
        return 0
    }

    /**
     * Builds a preview controller marked as opened from the menu and stores the popup created for
     * the item on the panel.
     */
    override fun onItemClick(item: PopupItem, view: View) {
        val panel = secondary as ComposerPanel
        val chat = primary as ChatRef
        val popup = PreviewController(panel, chat, view, false, false, true)
        popup.fromMenu = true
        val parentFragment = panel.sheet.parentFragment
        panel.context
        panel.preview = PopupFactory.createForItem(popup, parentFragment, item, true)
    }

    /**
     * Layout: scheme bytes, a 0 terminator, value bytes, a 0 terminator, durationMs and id as
     * 8-byte big-endian longs, then the raw payload. writeBytes keeps only the low byte of each
     * char. For example, scheme "ab", value "c" and a 2-byte payload give 2+1+1+1+8+8+2 = 23
     * bytes.
     */
    fun serialize(qs: MessageRecord): ByteArray? {
        val d = secondary as DataOutputStream
        val b = primary as ByteArrayOutputStream
        var result = try {
            // Resetting the shared buffer keeps the previous record's bytes out of this result.
            b.reset()
            d.writeBytes(qs.scheme)
            d.writeByte(0)
            d.writeBytes(qs.value)
            d.writeByte(0)
            d.writeLong(qs.durationMs)
            d.writeLong(qs.id)
            d.write(qs.payload)
            d.flush()
            b.toByteArray()
        } catch (e: IOException) {
            // Any write failure is passed to FailureHandler, and null is returned instead of a
            // partial array.
            FailureHandler.handle(e)
            null
        }
        return result
    }

    /**
     * Tries creators in a fixed order. It checks registered entries in primary for the exact type
     * and then the raw type, then EnumSet and EnumMap, then a no-arg constructor, then default
     * collection and map creators. Last come an error creator for interfaces and abstract classes
     * and a FallbackCreator for everything else. A registered entry leads to
     * InstanceCreatorSupport.unsupported() and a null result.
     */
    fun createAdapter(typeKey: TypeKey<*>): InstanceFactory? {
        var type = typeKey.getType()
        var rawType = typeKey.getRawType()
        val typeAdapter = primary as Map<Type, Any?>
        if (typeAdapter[type] != null) {
            InstanceCreatorSupport.unsupported()
            return null
        }

        var value = typeAdapter[rawType]
        if (value != null) {
            InstanceCreatorSupport.unsupported()
            return null
        }
        var adapter = null as InstanceFactory?
        when {
            // EnumSet is abstract and EnumMap has no no-arg constructor, so both are handled
            // before the constructor lookup.
            EnumSet::class.java.isAssignableFrom(rawType) -> {
                adapter = EnumSetCreator(type, 17.toByte())
            }
            rawType == EnumMap::class.java -> {
                adapter = EnumMapCreator(type, 15.toByte())
            }
        }
        if (adapter != null) {
            return adapter
        }
        // The secondary list is checked before any reflective constructor access.
        ReflectionFilters.check(secondary as List<Any?>)
        adapter = null
        // Abstract classes skip the constructor lookup and fall through to the collection, map or
        // error steps.
        if (!Modifier.isAbstract(rawType.modifiers)) {
            val constructor = try {
                // Looks up a no-arg constructor of any visibility; its absence is not an error
                // here, it just yields null.
                rawType.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                null
            }
            if (constructor != null) {
                val accessHandler: AccessHandler = ReflectionHelper.accessor
                var accessibleError = try {
                    // If making the constructor accessible throws, the message is wrapped in a
                    // FailingCreator and returned, so the failure is reported through the creator
                    // rather than thrown here.
                    constructor.isAccessible = true
                    null
                } catch (e: Exception) {
                    "Failed making constructor '" + ReflectionHelper.describe(constructor) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.message + ReflectionHelper.troubleshootingHint(e)
                }
                if (accessibleError != null) {
                    adapter = FailingCreator(3.toByte(), accessibleError, false)
                } else {
                    adapter = LongKeyedStore(constructor, 15.toByte())
                }
            }
        }
        if (adapter != null) {
            return adapter
        }
        when {
            // Only reached for abstract types or types without a no-arg constructor. Order
            // matters: SortedSet is checked before Set because every SortedSet is a Set. The List
            // creator is the catch-all, so an interface like List gets ListCreator.
            Collection::class.java.isAssignableFrom(rawType) -> {
                adapter = when {
                    SortedSet::class.java.isAssignableFrom(rawType) -> {
                        SortedSetCreator(15.toByte())
                    }
                    Set::class.java.isAssignableFrom(rawType) -> {
                        SetCreator(15.toByte())
                    }
                    Queue::class.java.isAssignableFrom(rawType) -> {
                        QueueCreator(15.toByte())
                    }
                    else -> {
                        ListCreator(15.toByte())
                    }
                }
            }
            Map::class.java.isAssignableFrom(rawType) -> {
                adapter = when {
                    // ConcurrentNavigableMap is tested first because it is also a ConcurrentMap
                    // and a SortedMap.
                    ConcurrentNavigableMap::class.java.isAssignableFrom(rawType) -> {
                        ConfigurableFactory(15.toByte())
                    }
                    ConcurrentMap::class.java.isAssignableFrom(rawType) -> {
                        ConcurrentMapCreator(15.toByte())
                    }
                    SortedMap::class.java.isAssignableFrom(rawType) -> {
                        SortedMapCreator(15.toByte())
                    }
                    // A raw Map, or a Map whose key type argument is a String, gets
                    // StringKeyMapCreator, so Map<String, Int> uses it. A key such as Int goes to
                    // ComplexKeyMapCreator.
                    type !is ParameterizedType || String::class.java.isAssignableFrom(TypeKey<Any>(type.actualTypeArguments[0]).getRawType()) -> {
                        StringKeyMapCreator(0)
                    }
                    else -> {
                        ComplexKeyMapCreator(15.toByte())
                    }
                }
            }
        }
        if (adapter != null) {
            return adapter
        }
        // nameOf returns an error text only for interfaces and abstract classes.
        var reason = nameOf(rawType)
        if (reason != null) {
            return UnsupportedTypeCreator(reason, 2.toByte())
        }
        // Reached by concrete classes that lack a no-arg constructor and are neither collections
        // nor maps.
        return FallbackCreator(rawType)
    }

    /**
     * A positive shard is translated through the SparseIntArray, so shard 5 mapped to 42 uses key
     * 42L. An unmapped shard reads 0 and returns null, as does shard 0. A negative shard is used
     * as the key unchanged.
     */
    fun getOrCreateEntry(shard: Int, fid: Long, allowCreate: Boolean): SlotEntry? {
        var messageId = shard
        val fidMap = primary as LongKeyedStore
        if (messageId > 0) {
            val idMap = secondary as SparseIntArray
            messageId = idMap.get(messageId, 0)
        }
        if (messageId == 0) {
            return null
        }
        val messageKey = messageId.toLong()
        // The inner LongSparseArray is looked up under (fid, 0L) and may not exist yet.
        var entryMap = fidMap.getEntry(fid, 0L) as LongSparseArray<SlotEntry>?
        var entry = if (entryMap != null) entryMap[messageKey] else null
        // A new SlotEntry is created and stored only when allowCreate is true; otherwise a missing
        // entry gives null.
        if (entry == null && allowCreate) {
            entry = SlotEntry()
            fidMap.putEntry(fid, 0L, messageKey, entry)
            return entry
        }
        return entry
    }

    /**
     * Returns the work_spec_id of every row whose prerequisite_id equals the argument.
     */
    fun getDependentIds(workSpecId: String?): ArrayList<String?> {
        val workDatabase: DatabaseBase = primary as WorkDatabase_Impl
        val dependencyQuery = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (workSpecId == null) {
            // Under SQL rules, "= NULL" never matches, so a null id yields an empty list.
            dependencyQuery.bindNull(1)
        } else {
            dependencyQuery.bindString(1, workSpecId)
        }
        workDatabase.assertNotInTransaction()
        val queryResult = workDatabase.query(dependencyQuery)
        try {
            // The list is pre-sized to the cursor's row count.
            val workSpecIds = ArrayList<String?>(queryResult.getCount())
            while (queryResult.moveToNext()) {
                workSpecIds.add(queryResult.getString(0))
            }
            return workSpecIds
        } finally {
            // The finally block closes the cursor and releases the pooled query even when reading
            // throws.
            queryResult.close()
            dependencyQuery.release()
        }
    }

    /**
     * Caches the check in secondary, so the permission is checked once; 0 is PERMISSION_GRANTED. A
     * denied result logs a debug hint on every call.
     */
    fun hasNetworkPermission(context: Context): Boolean {
        if (secondary as Boolean? == null) {
            val permission = "android.permission.ACCESS_NETWORK_STATE"
            val hasPermission = context.checkCallingOrSelfPermission(permission) == 0
            secondary = hasPermission
        }
        if (!(secondary as Boolean) && Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d(
                "FirebaseInstanceId",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return secondary as Boolean
    }

    /**
     * Same pattern as hasNetworkPermission but cached in primary, so one instance can hold both
     * answers without them overwriting each other.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        var granted = primary as Boolean?
        if (granted == null) {
            val permission = "android.permission.WAKE_LOCK"
            granted = context.checkCallingOrSelfPermission(permission) == 0
            primary = granted
        }
        if (!granted && Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d(
                "FirebaseInstanceId",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return primary as Boolean
    }

    /**
     * Reuses the stored Intent, replacing its data each call, and starts it with the options
     * Bundle from secondary (which may be null).
     */
    fun launchUri(context: Context, uri: Uri?) {
        (primary as Intent).setData(uri)
        context.startActivity(primary as Intent, secondary as Bundle?)
    }

    /**
     * Expands the input bar when the coordinate is at or below the anchor view's on-screen top,
     * and collapses it otherwise. It returns true only when it expanded; a missing input bar gives
     * false.
     */
    override fun onSwipe(contentTouchX: Float): Boolean {
        val panel = this.secondary as ComposerPanel
        val dialog = panel.inputBar
        if (dialog != null) {
            val contentView = dialog.anchorView
            val keyboardVisible = if (contentView != null) {
                var location = IntArray(2)
                contentView.getLocationOnScreen(location)
                val contentY = location[1]
                contentTouchX >= contentY
            } else {
                false
            }
            dialog.setExpanded(keyboardVisible, true)
            if (keyboardVisible) {
                return true
            }
        }
        return false
    }

    /**
     * Clears the current-request marker, then fails every pending request with status 1 if
     * recoverable, otherwise 3.
     */
    fun failAll(error: Exception, recoverable: Boolean) {
        secondary = null
        val activeRequests = primary as HashSet<PendingLoad>
        // Copies the set before clearing it, so callbacks that enqueue new requests add to the
        // emptied set and do not disturb this iteration.
        val taskArray = FrozenList.copyOf(activeRequests)
        activeRequests.clear()
        var iterator = taskArray.listIterator(0)
        while (iterator.hasNext()) {
            val task = iterator.next() as PendingLoad
            val taskStatus = if (recoverable) 1 else 3
            task.onFailed(taskStatus, error)
        }
    }

    /**
     * Runs the stored Runnable at most once, and only for a task equal to primary.
     */
    fun completeIfMatches(task: Any) {
        val m = secondary as Runnable?
        if (m != null && task.equals(primary)) {
            // The slot is cleared before running, so a re-entrant call from inside the runnable
            // finds nothing to run.
            secondary = null
            m.run()
        }
    }

    /**
     * Creates the TitleUpdater on first use and caches it on the panel, so later title changes
     * reuse it.
     */
    override fun onTitleChanged(title: TitleInfo, subtitle: String) {
        val fragment = (this.secondary as ComposerPanel)
        var streamDatabase = fragment.titleUpdater
        if (streamDatabase == null) {
            val chat = primary as ChatRef
            val chatId = TitleCallback(this, chat, 8.toByte())
            streamDatabase = TitleUpdater(chatId, chat)
            fragment.titleUpdater = streamDatabase
        }
        streamDatabase.update(title, subtitle)
    }

    /**
     * First moves a base64 extra into a decoded byte-array extra; flag 0 is Base64.DEFAULT.
     */
    fun handleIntent(intent: Intent): Task<*> {
        val dataStore = intent.getStringExtra("gcm.rawData64")
        if (dataStore != null) {
            intent.putExtra("rawData", Base64.decode(dataStore, 0))
            intent.removeExtra("gcm.rawData64")
        }
        val context = primary as Context
        val buffer = secondary as TaskExecutor
        // True on O and later when the app targets API 26 or higher.
        val isForegroundService = SdkChecks.isAtLeastO() && context.applicationInfo.targetSdkVersion >= 26
        val shouldStartForegroundService = (intent.flags and 268435456) != 0
        // Binds to the service when the version checks hold and the tested flag bit is clear.
        // Because false is passed on, bindService then takes its sendIntent path. Otherwise it
        // runs IntentCallable on the executor and chains IntentContinuation.
        return if (isForegroundService && !shouldStartForegroundService) {
            bindService(context, intent, shouldStartForegroundService)
        } else {
            Tasks.call(buffer, IntentCallable(context, intent, 5.toByte()))
                .continueWithTask(buffer, IntentContinuation(context, intent, shouldStartForegroundService, 9.toByte()))
        }
    }

    /**
     * Every request joins the set, but only one is active at a time. If secondary already holds a
     * request, the new one just waits; otherwise it becomes current, gets a token and a message
     * with what 1 is sent to its handler.
     */
    fun addToQueue(activeRequest: PendingLoad) {
        val activeRequests = primary as HashSet<PendingLoad>
        activeRequests.add(activeRequest)
        if (secondary as PendingLoad? != null) {
            return
        }
        secondary = activeRequest
        val token = activeRequest.source.createToken()
        activeRequest.token = token
        val dontAnswerButton = activeRequest.handler
        checkNotNull(token)
        dontAnswerButton.obtainMessage(
            1,
            LoadMessage(LoadIds.counter.getAndIncrement(), true, SystemClock.elapsedRealtime(), token)
        ).sendToTarget()
    }

    /**
     * Creates the override map on first use with capacity 1. Keys compare by identity, so two
     * equal but distinct keys stay separate entries.
     */
    fun putAttribute(key: AttributeKey, value: Any?) {
        val identityHashMap = secondary as IdentityHashMap<AttributeKey, Any?>?
        var updatedMap = identityHashMap
        if (updatedMap == null) {
            updatedMap = IdentityHashMap(1)
            secondary = updatedMap
        }
        updatedMap[key] = value
    }

    /**
     * For creator "x" the key is "x|S|cre". A missing key is written with the current time in
     * milliseconds as a string and committed synchronously. A stored value is parsed, and a null
     * or unparsable value reads as 0. Either way, the result is cached in the CompactMap.
     */
    @Synchronized
    fun recordTimestamp(creator: String) {
        var timestampSeconds = System.currentTimeMillis()
        var timestampKey = prefixKey(creator)
        val preferences = primary as SharedPreferences
        var timestamp = if (!preferences.contains(timestampKey)) {
            var editor = preferences.edit()
            var key = prefixKey(creator)
            var timestampValue = timestampSeconds.toString()
            editor.putString(key, timestampValue)
            editor.commit()
            timestampSeconds
        } else {
            val stored = preferences.getString(prefixKey(creator), null)
            if (stored != null) {
                try {
                    stored.toLong()
                } catch (e: NumberFormatException) {
                    0L
                }
            } else {
                0L
            }
        }
        (secondary as CompactMap<String, Long>).put(creator, timestamp)
    }

    /**
     * primary always takes the details, but secondary changes only when an offer token exists;
     * otherwise the previous token stays.
     */
    fun setProductDetails(details: ProductInfo) {
        primary = details
        if (details.getOffer() != null) {
            val product = details.getOffer()!!.offerToken
            if (product != null) {
                secondary = product
            }
        }
    }

    /**
     * Notifies the sheet of a scroll only when the item top moved since it was last recorded, then
     * refreshes layout and buttons.
     */
    override fun onResume() {
        val savedError = secondary as ComposerPanel
        val lastTop = savedError.lastItemTop
        if (savedError.getCurrentItemTop() != lastTop) {
            savedError.sheet.onPanelScrolled(savedError, 0)
        }
        savedError.updateLayout()
        savedError.updateButtons()
    }

    /**
     * Every listener goes into the registry. A DefaultChangeListener is also indexed as a default;
     * otherwise a KeyedChangeListener adds its key, so a listener of both kinds only takes the
     * default branch.
     */
    fun addListener(listener: ChangeListener) {
        val defaultListeners = secondary as ListenerIndex
        val listeners = primary as ListenerRegistry
        listeners.register(listener)
        if (listener is DefaultChangeListener) {
            defaultListeners.addDefault(listener)
        } else if (listener is KeyedChangeListener) {
            defaultListeners.addKey(listener.key)
        }
    }

    /**
     * primary and secondary are parallel arrays: with track types [1, 2], a request for 2 returns
     * the second sink. Unknown types log a warning and get a sink that discards samples.
     */
    fun getTrack(trackType: Int): SampleSink {
        var index = 0
        while (index < (primary as IntArray).size) {
            if (trackType == (primary as IntArray)[index]) {
                return (secondary as Array<ChunkSampleSink>)[index]
            }
            index += 1
        }
        Logs.warn("BaseMediaChunkOutput", "Unmatched track of type: $trackType")
        return DiscardingSampleSink()
    }

    /**
     * Collapses the input bar and restores the pending mode saved by showSecondaryState, mapping 2
     * to 0; for example, pending 1 stays 1.
     */
    override fun onResume2() {
        val panel = (secondary as ComposerPanel)
        val dialog = panel.inputBar
        if (dialog != null) {
            dialog.setExpanded(false, true)
            val response = dialog.pendingMode
            dialog.setMode(if (response != 2) response else 0, true)
        }
    }

    override fun start() {}

    /**
     * The cast of primary throws if it is not a ConfigurableFactory. The pipeline is built from
     * both specs plus the secondary list.
     */
    override fun create(context: InputSpec, contentPart: OutputSpec): Pipeline {
        var block = PipelineImpl.DEFAULT
        primary as ConfigurableFactory
        val config = PipelineConfig(context, contentPart)
        return PipelineImpl(config, secondary as List<Any?>, false, 7.toByte())
    }

    /**
     * Collects from the wrapped source; an error caught by FlowErrors is handed to the ErrorAction
     * with the same collector.
     */
    override suspend fun collect(collector: FlowSink) {
        val error = FlowErrors.catchFrom(primary as FlowSource, collector)
        if (error != null) {
            (secondary as ErrorAction).handle(collector, error)
        }
    }

    override fun clear() {}

    /**
     * Logs completion and hands TestFinishedRunnable to the activity's UI thread.
     */
    override fun d() {
        Log.i("gma_test", "Finished Testing")
        (secondary as ConfigurationItemDetailActivity).runOnUiThread(TestFinishedRunnable(this, 24.toByte()))
    }

    override fun dismiss() {
        (secondary as FilterSheet).dismiss()
    }

    /**
     * Posts the tested config's result runnable to the activity in secondary.
     */
    override fun e(config: NetworkConfig) {
        Log.i("gma_test", "Tested config ")
        ActivityRunner.runOnUi(
            ConfigResultRunnable(config, 1, 14.toByte()),
            secondary as ConfigurationItemDetailActivity
        )
    }

    /**
     * Same controller as onItemClick but not marked as from the menu, and it is both stored on the
     * panel and returned.
     */
    override fun createPreview(view: View): PreviewController {
        val panel = secondary as ComposerPanel
        val chat = primary as ChatRef
        val preview = PreviewController(panel, chat, view, false, false, true)
        panel.preview = preview
        return preview
    }

    /**
     * Nothing happens for a null preset. Otherwise the preset is applied, the adapter refreshed,
     * the five channel values copied to the sliders, the progress view updated and the clock
     * reset.
     */
    override fun bind(handle: FilterSource?, list: FilterPreset?, exists: Boolean) {
        val playlist = this.secondary as FilterSheet
        val audioData = playlist.clock
        if (list != null) {
            val videoThumbnail = list
            val listWithData = primary as FilterSettings
            listWithData.applyPreset(videoThumbnail)
            playlist.adapter.refresh()
            val playerModel = playlist.settings
            val audioPlayer = playlist.sliderStates
            val itemContainer = playlist.sliders
            val position = 0
            // With a safe call, the argument is evaluated only when the slider exists, so the
            // slider state is updated only for sliders that are present.
            itemContainer[position]?.setValue(playerModel.channel0.also { audioPlayer[position].value = it }, true)
            val valueIndex = 1
            itemContainer[valueIndex]?.setValue(playerModel.channel1.also { audioPlayer[valueIndex].value = it }, true)
            val labelIndex = 2
            itemContainer[labelIndex]?.setValue(playerModel.channel2.also { audioPlayer[labelIndex].value = it }, true)
            val playerIndex = 3
            itemContainer[playerIndex]?.setValue(playerModel.channel3.also { audioPlayer[playerIndex].value = it }, true)
            val durationIndex = 4
            itemContainer[durationIndex]?.setValue(playerModel.channel4.also { audioPlayer[durationIndex].value = it }, true)
            // The clock's current value feeds the progress view before the clock is reset.
            val playlistContainer = audioData.currentValue()
            val duration = true
            playlist.progressView.setProgress(playlistContainer, duration)
            audioData.reset(duration)
        }
    }

    override fun updateViews() {
        val panel = secondary as ComposerPanel
        panel.updateHeader()
        panel.updateFooter()
    }

    /**
     * Fetches the service each call and pairs it with the executor held in secondary.
     */
    override fun get(): Any {
        var service = (primary as ServiceSupplier).get()
        val executor = (secondary as ExecutorHolder).executor as Executor
        return ExecutorBoundClient(service as EventClient, executor)
    }

    override fun getContentDescription(): CharSequence? {
        return null
    }

    /**
     * Merges overrides with the base map, and putAttribute values win on shared keys; base {a:1,
     * b:2} with override {b:3} gives {a:1, b:3}. The merged map then becomes primary and secondary
     * is cleared, so later calls return it directly until the next putAttribute.
     */
    fun toAttributeMap(): AttributeMap {
        if (secondary as IdentityHashMap<*, *>? != null) {
            val entries = (primary as AttributeMap).data.entries
            for (entry in entries) {
                val identityMap = secondary as IdentityHashMap<AttributeKey, Any?>
                if (!identityMap.containsKey(entry.key)) {
                    val entryKey = entry.key as AttributeKey
                    val entryValue = entry.value
                    identityMap.put(entryKey, entryValue)
                }
            }
            val identityMap = secondary as IdentityHashMap<AttributeKey, Any?>
            val attributes = AttributeMap(identityMap)
            primary = attributes
            secondary = null
        }
        return primary as AttributeMap
    }

    /**
     * Only acts for ItemCell views while the fragment has an activity. A point outside the tagged
     * icon's hit rect opens a one-option dialog for that index and consumes the event; a point
     * inside it returns false.
     */
    override fun onPointerMove(x: Float, y: Float, index: Int, view: View?): Boolean {
        val hitRect = this.primary as Rect
        val activity = this.secondary as SettingsFragment
        if (activity.getParentActivity() != null && view is ItemCell) {
            val icon = view.getTag(2131296821) as ImageView
            // Fills the shared Rect in place instead of allocating one per move.
            icon.getHitRect(hitRect)
            val clickableX = x.toInt()
            val clickableY = y.toInt()
            if (!hitRect.contains(clickableX, clickableY)) {
                var builder = Builder(activity.getParentActivity())
                val options = arrayOf<CharSequence>(LocaleController.getString(2131751060, null))
                val callback = ItemMenuListener(this, index, 0.toByte())
                builder.e(options, callback)
                activity.showDialog(builder.a_2)
                return true
            }
        }
        return false
    }

    /**
     * Like onItemClick, but it builds the popup for a long-pressed option and passes the panel
     * context.
     */
    override fun onItemLongPress(longPress: PopupOption?, chatName: View?) {
        var wrapper = secondary as ComposerPanel
        var chat = primary as ChatRef
        var popup = PreviewController(wrapper, chat, chatName, false, false, true)
        val singleChatId = true
        popup.fromMenu = singleChatId
        var messageId = PopupFactory.createForOption(popup, wrapper.sheet.parentFragment, wrapper.context, primary as ChatRef, longPress, true)
        wrapper.preview = messageId
    }

    /**
     * Same construction as create, but with the factory's default config.
     */
    override fun createDefault(): Pipeline {
        return PipelineImpl((primary as ConfigurableFactory).defaultConfig(), secondary as List<Any?>, false, 7.toByte())
    }

    /**
     * Returns params only when product details were set through primary; otherwise
     * ArgumentErrors.raise is called and null follows if it returns.
     */
    fun buildParams(): ProductParams? {
        if (primary as ProductInfo? != null) {
            return ProductParams(this)
        }
        ArgumentErrors.raise("ProductDetails is required for constructing ProductDetailsParams.")
        return null
    }

    override fun onRelease() {}

    override fun onValueChange(flag: Float) {
    }

    /**
     * A value of 0.5 shows "Alpha 0.50", formatted with the default locale. The value is written
     * to the shared ChartSettings.alpha before the chart is invalidated and redrawn.
     */
    override fun onDrag(reset: Boolean, maxValue: Float) {
        var alpha = primary as TextView
        val format = "Alpha "
        val formattedValue = String.format("%.2f", maxValue)
        alpha.setText(format + formattedValue)
        ChartSettings.alpha = maxValue
        var chart = (secondary as ChartSettings).chart
        chart.invalidateData()
        chart.redraw()
    }

    /**
     * Updates the send-loading state and the panel, then cancels and reposts the update runnable
     * with a 1000 ms delay, so a burst of changes runs it once, one second after the last.
     */
    override fun onContentChanged() {
        val sharedText = (secondary as ComposerPanel)
        val session = sharedText.inputBar
        session?.setSendLoading(sharedText.chatState.isSending())
        sharedText.updateContent(true)
        sharedText.updateFooter()
        val pendingUpdate = sharedText.updateRunnable
        UiUtils.cancelRunOnUiThread(pendingUpdate)
        UiUtils.runOnUiThread(pendingUpdate, 1000L)
    }

    /**
     * Saves the push token under a key ending in the account's user id; apply writes
     * asynchronously.
     */
    override fun onSuccess(token: Void?) {
        val registration = secondary as PushTokenContext
        val pushToken = primary as String
        org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences("userconfing", 0).edit()
            .putString("pushToken_" + UserConfigStore.getInstance(registration.account).userId, pushToken).apply()
    }

    override fun onModeSelected(dialogType: Int) {
        val fragment = (this.secondary as ComposerPanel)
        val threadStyle = 74
        fragment.applyAction(threadStyle, dialogType)
    }

    /**
     * Mode 1 means a draft with content exists and sending is allowed; otherwise 0. While the bar
     * is in mode 2, the value is only stored as pending for onResume2 to restore later.
     * onSendAvailable fires only for 1.
     */
    override fun onStateChanged() {
        var dimFragment = secondary as ComposerPanel
        val favoritesPresenter = dimFragment.chatState
        val threadStyle = dimFragment.inputBar
        if (threadStyle != null) {
            val favoriteManager = favoritesPresenter.draftHolder
            val isFavorite = if (favoriteManager != null && favoriteManager.hasContent() && favoritesPresenter.canSend()) 1 else 0
            val authMode = threadStyle.currentMode
            if (authMode == 2) {
                threadStyle.pendingMode = isFavorite
            } else {
                threadStyle.setMode(isFavorite, true)
            }
            if (isFavorite != 0) {
                dimFragment.onSendAvailable()
            }
        }
        dimFragment.updateState()
    }

    override fun onRedrawRequested() {
        var chartInfo = secondary as ChartSettings
        var axis = chartInfo.chart
        axis.redraw()
    }

    /**
     * Creates an empty file named by primary in the store's directory. An existing file is left as
     * is, and an IOException is only logged.
     */
    fun createMarker() {
        var fileName = primary as String
        try {
            val tempDir = (secondary as MarkerStore).directory as File
            File(tempDir, fileName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + fileName, e)
        }
    }

    override fun toString(): String {
        return when (apktoolType.toInt()) {
            16 -> (primary as Map<*, *>).toString()
            19 -> "DatabaseInfo(databaseId:" + (primary as DatabaseId) + " host:firestore.googleapis.com)"
            else -> super.toString()
        }
    }

    /**
     * Saves the current mode as pending (2 becomes 0) for onResume2, collapses the bar without
     * animation, then switches to mode 2.
     */
    override fun showSecondaryState() {
        val session = (this.secondary as ComposerPanel)
        var dialog = session.inputBar
        dialog?.let {
            val state = it.currentMode

            var authMode = if (state == 2) 0 else state
            it.pendingMode = authMode

            var updateEnabled = false
            it.setExpanded(updateEnabled, false)

            it.setMode(2, true)
        }
    }

    override fun onSelectionChanged(direction: SelectionItem?, usePaging: Boolean) {
        (secondary as ComposerPanel).sheet.onSelectionChanged(direction, usePaging)
    }

    /**
     * Clears both the in-memory cache and the stored preferences; commit writes synchronously.
     */
    @Synchronized
    fun clearAll() {
        (secondary as CompactMap<String, Long>).clear()
        (primary as SharedPreferences).edit().clear().commit()
    }

    /**
     * Only map blocks open a sheet, and only while the parent fragment is active. The sheet allows
     * a single selection, hides its header (8 is View.GONE) and reports back through
     * BlockResultCallback.
     */
    override fun onBlockClick(info: BlockInfo?) {
        val panel = (this.secondary as ComposerPanel)
        val delegate = panel.sheet
        val chat = delegate.parentFragment
        if (chat != null && info != null && info.block is TL_iv.pageBlockMap && UiUtils.isActive(chat)) {
            val audioPlayer = SheetHost(panel.context, delegate.parentFragment, false, false, false, null)
            val name = DefaultItemProvider(14.toByte())
            audioPlayer.itemProvider = name
            audioPlayer.singleSelection = true
            audioPlayer.headerView.visibility = 8
            val callback = BlockResultCallback(panel, info, audioPlayer, 1.toByte())
            audioPlayer.resultCallback = callback
            audioPlayer.prepare()
            audioPlayer.show()
        }
    }

    /**
     * Forwards the scroll with the panel itself as source, then refreshes layout and buttons as
     * onResume does.
     */
    override fun onScrolled(nodeIndex: Int) {
        (secondary as ComposerPanel).sheet.onPanelScrolled(secondary as ComposerPanel, nodeIndex)
        (secondary as ComposerPanel).updateLayout()
        (secondary as ComposerPanel).updateButtons()
    }

    companion object {
        /**
         * Singleton slot, filled only by getInstance.
         */
        @JvmField
        var instance: MultiTypeHolder? = null

        /**
         * Shared connection helper, created lazily under lock by bindService.
         */
        @JvmField
        var taskHelper: ServiceConnectionHelper? = null

        @JvmField
        val lock: Any = Any()

        @JvmField
        val scratchA: DefaultChangeListener = DefaultChangeListener()

        /**
         * Registered by the listener constructor branch on each instance it builds.
         */
        @JvmField
        val scratchB: SimpleChangeListener = SimpleChangeListener()

        @JvmStatic
        fun getInstance(): MultiTypeHolder {
            // Locks on the class object, so concurrent first calls create a single instance.
            synchronized(MultiTypeHolder::class.java) {
                var current = instance
                if (current == null) {
                    current = MultiTypeHolder(0.toByte(), false)
                    current.primary = null
                    current.secondary = null
                    instance = current
                }
                return current
            }
        }

        /**
         * The helper is created once with the first context given; later calls reuse it whatever
         * context they pass. With the flag false, the send result is mapped by ResultCodeMapper.
         * Otherwise the intent is sent, through the wakeful path if WAKE_LOCK is granted, and -1
         * is returned at once.
         */
        @JvmStatic
        fun bindService(context: Context, intent: Intent, deliveryMetricsExportToBigQueryEnabled: Boolean): Task<*> {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Binding to service")
            }
            val helper = synchronized(lock) {
                var current = taskHelper
                if (current == null) {
                    current = ServiceConnectionHelper(context)
                    taskHelper = current
                }
                current
            }
            if (!deliveryMetricsExportToBigQueryEnabled) {
                var helper2 = helper.sendIntent(intent)
                var bufferHelper = TaskExecutor(2.toByte())
                var continuationHelper = ResultCodeMapper(2.toByte())
                return helper2.continueWith(bufferHelper, continuationHelper)
            }
            var uiHelper = ServiceStarter.getInstance()
            val canBindWakeService = uiHelper.hasWakeLockPermission(context)
            if (canBindWakeService) {
                WakeLockBinder.sendWakefulIntent(context, helper, intent)
            } else {
                helper.sendIntent(intent)
            }
            return Tasks.forResult(-1)
        }

        /**
         * Interfaces also carry the abstract modifier, so they are tested first to get their own
         * message. Concrete classes return null.
         */
        @JvmStatic
        fun nameOf(c: Class<*>): String? {
            val hexValue = c

            var modifiers = hexValue.modifiers
            var isInterface = Modifier.isInterface(modifiers)

            if (isInterface) {
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + hexValue.name
            }
            if (Modifier.isAbstract(modifiers)) {
                return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + hexValue.name + "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#r8-abstract-class"
            }
            return null
        }

        /**
         * "x" becomes "x|S|cre"; recordTimestamp builds its preference keys this way.
         */
        @JvmStatic
        fun prefixKey(creator: String): String {
            return "$creator|S|cre"
        }

        /**
         * A null prefix appears as "null": ("b", null, "s") gives "b|T|null|s".
         */
        @JvmStatic
        fun buildKey(bucket: String, prefix: String?, suffix: String): String {
            return bucket + "|T|" + prefix + "|" + suffix
        }
    }
}
