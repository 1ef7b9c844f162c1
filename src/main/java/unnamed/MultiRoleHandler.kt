/*
 * Bundles many unrelated roles into one object whose meaning depends on the byte kind and on what
 * its two untyped slots, primary and secondary, hold. Each constructor fills the slots for one
 * role, and each method casts them back to the types it expects. Calling a method on an instance
 * built for another role therefore fails with a ClassCastException or NullPointerException. The
 * roles include a cross-process file lock, a loader dump, binder calls, an ad query-info request,
 * a constraint-set XML reader, a memoised barcode cost search, a rollouts snapshot, recording
 * completion, seeking and ad configuration processing. get and toString switch on kind; the
 * companion holds the lock factory, a cached generator and static encoding helpers.
 */
package unnamed

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Typeface
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.widget.EditText

import androidx.lifecycle.LifecycleOwner

import com.google.android.ads.mediationtestsuite.dataobjects.AdManagerCLDResponse
import com.google.android.ads.mediationtestsuite.dataobjects.AdUnit
import com.google.android.ads.mediationtestsuite.dataobjects.AdUnitResponse
import com.google.android.ads.mediationtestsuite.dataobjects.CLDResponse
import com.google.android.ads.mediationtestsuite.dataobjects.ConfigResponse
import com.google.android.ads.mediationtestsuite.dataobjects.ConfigurationItem
import com.google.android.ads.mediationtestsuite.dataobjects.MediationConfig
import com.google.android.ads.mediationtestsuite.dataobjects.Network
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkAdapterDataStore
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig
import com.google.android.ads.mediationtestsuite.dataobjects.SingleFormatConfigurationItem
import com.google.android.ads.mediationtestsuite.dataobjects.YieldGroup
import com.google.android.ads.mediationtestsuite.dataobjects.YieldPartner

import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.RandomAccessFile
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.experimental.or

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.telegram.messenger.MediaController
import org.xmlpull.v1.XmlPullParserException

/**
 * Implements eight listener interfaces at once. Most of their callbacks are empty, and the ones
 * that do work read the slots in the layout that the matching constructor left.
 */
class MultiRoleHandler : ResponseListener, ErrorReporter3, DataSourceCreator, IconPickerListener, PlaybackControlListener, ResultProducer, SeekBarListener, AnimationCallbacks {
    /**
     * Only the second constructor, get and toString branch on kind. Every other method ignores it
     * and relies solely on what the slots contain.
     */
    val kind: Byte
    /**
     * Untyped slot whose content depends on the constructor used. A mismatch only shows up as a
     * cast failure in the method that reads it.
     */
    var primary: Any? = null
    /**
     * Second untyped slot, read under the same rules as primary. Several roles keep a listener,
     * executor or registry here.
     */
    var secondary: Any? = null

    /**
     * Leaves both slots null, so any method that casts a slot fails until the caller assigns one.
     */
    constructor(kind: Byte) {
        this.kind = kind
    }

    /**
     * Kind 12 keeps the given context as is and leaves secondary empty. Any other kind stores the
     * application context and a new AppUpdater built with kind 8, which is the pair that
     * createDataSource reads.
     */
    constructor(context: Context, kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            12 -> {
                primary = context
                secondary = null
            }

            else -> {
                val updater = AppUpdater(8.toByte())
                primary = context.applicationContext
                secondary = updater

            }
        }
    }

    /**
     * Attaches an EditableTextWatcher to the field. It then installs one process-wide
     * TextWatcherFactory as the field's editable factory, creating that factory lazily.
     */
    constructor(editText: EditText) {
        this.kind = 1
        primary = editText
        val watcher = EditableTextWatcher(editText)
        secondary = watcher;
        editText.addTextChangedListener(watcher)
        // Double-checked creation: the outer null test skips the lock once the factory exists. The
        // inner test keeps two racing threads from both building one.
        if (TextWatcherFactory.instance == null) {
            synchronized(TextWatcherFactory.lock) {

                if (TextWatcherFactory.instance == null) {
                    val factory = TextWatcherFactory()
                    try {
                        // Looks up the platform's nested DynamicLayout change watcher class
                        // without initialising it. Any failure, including a missing class, is
                        // swallowed and leaves changeWatcherClass as it was.
                        TextWatcherFactory.changeWatcherClass =
                            Class.forName(
                                "android.text.DynamicLayout\$ChangeWatcher",
                                false,
                                TextWatcherFactory::class.java.classLoader
                            )
                    } catch (e: Throwable) {
                        // the watcher class is optional
                    }

                    // Assigned only after the lookup attempt, so the lookup runs at most once
                    // while instance stays set.
                    TextWatcherFactory.instance = factory
                }
            }
        }
        // Runs on every construction, so every field handled this way shares the same factory
        // object.
        editText.setEditableFactory(TextWatcherFactory.instance)
    }

    /**
     * Seek role. secondary is the presenter, and primary is a ToggleHandler pointing back at this
     * handler that onSeek reposts while the user drags.
     */
    constructor(presenter: AlertPresenter2) {
        kind = 23
        secondary = presenter
        primary = ToggleHandler(this, 2.toByte())
    }

    /**
     * Request role. It keeps the extractor's url for toString and wraps the extractor's factory in
     * an ActionHandler held in secondary.
     */
    constructor(extractor: LazyExtractor) {
        kind = 27
        primary = extractor.url as RequestUrl?
        val factory = extractor.factory as PageFactory
        secondary = ActionHandler(factory)
    }

    /**
     * Matrix role. Only secondary is filled here; toString reads primary as the matrix state and
     * skips the values while it is null.
     */
    constructor(source: MatrixSource) {
        kind = 24
        secondary = source
    }

    /**
     * General form used by the companion and other callers to pair any two values under a chosen
     * kind. For example, acquire passes the channel, the lock and kind 10.
     */
    constructor(primaryValue: Any?, secondaryValue: Any?, kind: Byte) {
        this.kind = kind
        primary = primaryValue
        secondary = secondaryValue
    }

    /**
     * Same as the previous constructor, but with the arguments in secondary-first order. The
     * reversed flag only selects this overload and is not stored.
     */
    constructor(secondaryValue: Any?, primaryValue: Any?, reversed: Boolean, kind: Byte) {
        this.kind = kind
        secondary = secondaryValue
        primary = primaryValue

    }

    /**
     * Wraps the executor in an OrderedExecutor. secondary stays null for this role.
     */
    constructor(executor: Executor) {
        kind = 29
        primary = OrderedExecutor(executor)
    }

    /**
     * Copies, for each flag key in the set, the StateSnapshot that array holds under that key. It
     * puts them into a new sparse array presized to the flag count. A key missing from array
     * yields null, which the non-null cast rejects with an exception.
     */
    constructor(flagSet: SparseBoolKey, array: SparseArray<*>) {
        this.kind = 3
        primary = flagSet
        val flags = flagSet.flags
        val snapshots = SparseArray<StateSnapshot?>(flags.size())
        for (i in 0 until flags.size()) {
            val flag = flagSet.flagAt(i)
            val snapshot = (array.get(flag) as StateSnapshot)
            snapshots.append(flag, snapshot)
        }
        secondary = snapshots
    }

    /**
     * Loader role. secondary is the ListenerRegistry obtained from the store through the
     * registry's factory; dump and the kind-18 toString both depend on this layout.
     */
    constructor(owner: LifecycleOwner, store: ModelStore) {
        kind = 18
        primary = owner
        secondary = ListenerRegistry2(store, ListenerRegistry.factory).obtain(ListenerRegistry::class.java) as ListenerRegistry
    }

    /**
     * Holds the raw bytes, which may be null, in primary; nothing else is set.
     */
    constructor(bytes: ByteArray?) {
        kind = 19
        primary = bytes
    }

    /**
     * Expects the layout built by acquire: the lock is in secondary and its channel in primary.
     * The lock is released before the channel is closed. An IOException is logged and swallowed,
     * so the caller cannot tell that release failed.
     */
    fun release(): Unit {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock",
                "encountered error while releasing, ignoring",
                e)
        }
    }

    /**
     * Prints a Loaders header and then one block per registered loader, each indented under
     * prefix. Nothing is written at all when the registry is empty. The endless loop exits by
     * returning once the index reaches the loader count.
     */
    fun dump(
        prefix: String,
        writer: PrintWriter,
    ) {
        val registry = this.secondary as ListenerRegistry
        if (registry.loaders.size > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
            val innerPrefix = prefix + "    "
            var i = 0
            while (true) {
                // The loaders collection is read again on each pass, so the bound follows its
                // current size.
                val loaders = registry.loaders
                if (i >= loaders.size) return
                // Keys and values are read by the same index i, so each printed key labels the
                // LoaderInfo beside it.
                val info = loaders.values[i] as LoaderInfo
                writer.print(prefix)
                writer.print("  #")
                writer.print(registry.loaders.keys[i])
                writer.print(": ")
                writer.println(info.toString())
                writer.print(innerPrefix)
                writer.print("")
                writer.print(0)
                writer.print(" mArgs=")
                var data: Any? = null
                writer.println(data as Any?)
                writer.print(innerPrefix)
                writer.print("mLoader=")
                writer.println(info.loader)
                val loader = info.loader
                val loaderPrefix = innerPrefix + "  "
                writer.print(loaderPrefix)
                writer.print("")
                writer.print(0)
                writer.print(" mListener=")
                writer.println(loader.listener as Any?)
                // This pair of lifecycle flags is printed only when at least one of them is set,
                // which keeps output for idle loaders short.
                if (loader.started || loader.contentChanged) {
                    writer.print(loaderPrefix)
                    writer.print("mStarted=")
                    writer.print(loader.started)
                    writer.print(" mContentChanged=")
                    writer.print(loader.contentChanged)
                    writer.print(" mProcessingChange=")
                    writer.println(false)
                }
                // The abandoned and reset flags follow the same rule: the line appears only if one
                // of them is true.
                if (loader.abandoned || loader.reset) {
                    writer.print(loaderPrefix)
                    writer.print("mAbandoned=")
                    writer.print(loader.abandoned)
                    writer.print(" mReset=")
                    writer.println(loader.reset)
                }
                // The task and cancelling-task lines appear only when that task reference is
                // present.
                if (loader.task != null) {
                    writer.print(loaderPrefix)
                    writer.print("mTask=")
                    writer.print(loader.task)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (loader.cancellingTask != null) {
                    writer.print(loaderPrefix)
                    writer.print("mCancellingTask=")
                    writer.print(loader.cancellingTask)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                // Callbacks are printed only when present; the non-null assertion below is backed
                // by this check.
                if (info.callbacks != null) {
                    writer.print(innerPrefix)
                    writer.print("mCallbacks=")
                    writer.println(info.callbacks)
                    val callbacks = info.callbacks!!
                    val callbacksPrefix = innerPrefix + "  "
                    writer.print(callbacksPrefix)
                    writer.print("mDeliveredData=")
                    writer.println(callbacks.deliveredData)
                }
                writer.print(innerPrefix)
                writer.print("mData=")
                val current = info.data
                // The NOT_SET marker is printed as null, so an entry with no data and one holding
                // a real null look the same.
                if (current === EmptyMarker.NOT_SET) data = null else data = current
                // Builds a short form of the data: the simple name of its class followed by the
                // hex identity hash of that class object in braces, such as String{1b6d3586}. The
                // data's own toString is not used.
                val builder = StringBuilder(64)
                if (data == null) {
                    builder.append("null")
                } else {
                    val dataClass = data.javaClass
                    builder.append(dataClass.simpleName)
                    builder.append("{")
                    builder.append(Integer.toHexString(System.identityHashCode(dataClass)))
                    builder.append("}")
                }
                writer.println(builder.toString())
                writer.print(innerPrefix)
                writer.print("mStarted=")
                // A loader is shown as started while its activeCount is above zero.
                writer.println(info.activeCount > 0)
                i++
            }
        }
    }

    /**
     * Sends transaction 1 with an empty request, and only after it succeeds drops the wrapper from
     * the listener set. On a RemoteException the error is reported and the wrapper stays
     * registered.
     */
    fun removeRemote() {
        val wrapper = this.primary as RemoteObjectWrapper
        try {
            val binder = wrapper.binder as RemoteBinder
            binder.transactSwitchedVoid(binder.newRequestForKind(), 1)
        } catch (e: RemoteException) {
            ErrorReporter.report(e)
            return
        }
        (this.secondary as RemoteListenerSet).listeners.remove(wrapper)
    }

    /**
     * Writes the int into a fresh request and sends it as transaction 11. A RemoteException is
     * reported, not thrown, so the caller sees no failure.
     */
    fun sendMode(i: Int) {
        val wrapper = this.primary as RemoteObjectWrapper
        try {
            val binder = wrapper.binder as RemoteBinder
            val parcel = binder.newRequestForKind()
            parcel.writeInt(i)
            binder.transactSwitchedVoid(parcel, 11)
        } catch (e: RemoteException) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Same pattern as sendMode, but the value is a double sent as transaction 5.
     */
    fun sendLevel(d: Double) {
        val wrapper = this.primary as RemoteObjectWrapper
        try {
            val binder = wrapper.binder as RemoteBinder
            val parcel = binder.newRequestForKind()
            parcel.writeDouble(d)
            binder.transactSwitchedVoid(parcel, 5)
        } catch (e: RemoteException) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Same pattern as sendMode with transaction 9; only the code differs.
     */
    fun sendStyle(i: Int) {
        val wrapper = this.primary as RemoteObjectWrapper
        try {
            val binder = wrapper.binder as RemoteBinder
            val parcel = binder.newRequestForKind()
            parcel.writeInt(i)
            binder.transactSwitchedVoid(parcel, 9)
        } catch (e: RemoteException) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Gets the process-wide generator and fails the callback at once if there is none. Otherwise
     * it builds a payload, either with default values or from the stored config, and wraps it as a
     * BANNER request. It then hands the sink, request and wrapped callback to the generator.
     */
    fun generateQueryInfo(callback: QueryCallback) {
        val config = this.secondary as WebViewConfig?
        val currentTimeMillis = System.currentTimeMillis()
        val context = this.primary as Context
        val generator = getQueryInfoGenerator(context)
        if (generator == null) {
            callback.onFailure("Internal Error, query info generator is null.")
        } else {
            val sink = DataSink(context)
            var payload: CallbackPayload? = null
            if (config == null) {
                val bundle = Bundle()
                val list = ArrayList<Any?>()
                val bundle1 = Bundle()
                val bundle2 = Bundle()
                val list1 = ArrayList<Any?>()
                val list2 = ArrayList<Any?>()
                // Default payload used when no config is held: new empty bundles and lists, -1 in
                // the numeric slots, 60000 as a fixed value, and the time read at the start of
                // this call as the last argument.
                payload = CallbackPayload(8,
                    -1L,
                    bundle,
                    -1,
                    list,
                    false,
                    -1,
                    false,
                    null,
                    null,
                    null,
                    null,
                    bundle1,
                    bundle2,
                    list1,
                    null,
                    null,
                    false,
                    null,
                    -1,
                    null,
                    list2,
                    60000,
                    null,
                    0,
                    currentTimeMillis)
            } else {
                // Stamps this call's time onto the held config before mapping, so the mapped
                // payload carries it. The config object keeps the stamp afterwards.
                config.requestTime = currentTimeMillis
                payload = RequestMapper.map(context, config)
            }
            // Every request built here is marked BANNER, whatever the config holds.
            val request = RequestWrapper(null, "BANNER", null, payload, 0, null)
            try {
                generator.generate(sink, request, QueryInfoCallback(callback))
            } catch (e: RemoteException) {
                // A binder failure during generation becomes a failure callback instead of an
                // exception.
                callback.onFailure("Internal Error.")
            }
        }
    }

    /**
     * Result code 0 counts as success and posts a task carrying the typeface. Any other code posts
     * a failure task carrying that code. Both go through the stored executor, never run inline.
     */
    fun deliverResult(result: TypefaceResult) {
        val executor = this.secondary as CallbackExecutor
        val params = this.primary as NotificationParams
        val code = result.result
        if (code == 0) {
            val typeface: Typeface = result.typeface
            executor.execute(TypefaceRetrievedTask(params, typeface, 5.toByte()))
        } else {
            executor.execute(TypefaceFailedTask(params, code, 1.toByte()))
        }
    }

    /**
     * Reads the current start tag's attributes and takes the first one that passes the name test.
     * It resolves that attribute's value to an id and then walks the following events, building a
     * ConstraintSet2 until the constraintset end tag. The set is stored in the secondary sparse
     * array under that id. If no attribute passes the test, nothing is parsed or stored.
     */
    fun parseConstraintSet(context: Context, xmlParser: XmlResourceParser) {
        var constraintHolder: ConstraintHolder? = null

        val constraintSet = ConstraintSet2()
        val attributeCount = xmlParser.attributeCount
        for (i in 0 until attributeCount) {
            val attributeName = xmlParser.getAttributeName(i)
            val attributeValue = xmlParser.getAttributeValue(i)
            if (attributeName != null
                && (attributeValue != null && "" == attributeName)
            ) {
                val lookupId: Int
                val slash: Int
                val name: String
    
                // A value with a slash, such as @+id/main, is looked up by the part after the
                // slash among this package's resources.
                if (attributeValue.contains("/")) {
                    slash = attributeValue.indexOf('/')
                    name = attributeValue.substring(slash + 1)
                    lookupId = context.resources.getIdentifier(name, "", context.packageName)
                } else {
                    lookupId = -1
                }
    
                var identifier: Int = lookupId
                // With no resource id, the value minus its first character is parsed as a number,
                // so "#12" gives 12. A non-numeric rest throws NumberFormatException. A
                // one-character value only logs, and the id stays -1.
                if (identifier == -1) {
                    if (attributeValue.length > 1) {
                        identifier = attributeValue.substring(1).toInt()
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                try {
                    var eventType = xmlParser.eventType
                    // XmlPullParser event codes: 1 is END_DOCUMENT, 2 START_TAG and 3 END_TAG. The
                    // loop starts from the current event, so the enclosing start tag is seen first
                    // and falls into the else branch.
                    loop@ while (eventType != 1) {
                        when (eventType) {
                            0 -> xmlParser.name
                            2 -> when (xmlParser.name) {
                                "Barrier" -> {
                                    // A Barrier is read like a Constraint, then its layout is
                                    // marked with helper type 1.
                                    constraintHolder = ConstraintSet2.createConstraint(context, Xml.asAttributeSet(xmlParser), false)
                                    constraintHolder!!.layout.helperType = 1
                                }
                                "Constraint" -> {
                                    constraintHolder = ConstraintSet2.createConstraint(context, Xml.asAttributeSet(xmlParser), false)
                                }
                                "ConstraintOverride" -> {
                                    constraintHolder = ConstraintSet2.createConstraint(context, Xml.asAttributeSet(xmlParser), true)
                                }
                                "CustomAttribute" -> {
                                    // CustomAttribute, CustomMethod, Layout, Motion, PropertySet
                                    // and Transform must appear while a holder is open. Otherwise
                                    // a RuntimeException naming the parser line is thrown, and the
                                    // catch blocks below do not catch it.
                                    if (constraintHolder == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint "
                                            + xmlParser.lineNumber
                                        )
                                    }
                                    // Custom attributes and custom methods are both parsed into
                                    // the same customAttributes map of the open holder.
                                    ConstraintAttrs.parseCustom(context, xmlParser, constraintHolder!!.customAttributes)
                                }
                                "CustomMethod" -> {
                                    if (constraintHolder == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint "
                                            + xmlParser.lineNumber
                                        )
                                    }
                                    ConstraintAttrs.parseCustom(context, xmlParser, constraintHolder!!.customAttributes)
                                }
                                "Guideline" -> {
                                    // A Guideline is read like a Constraint, then its layout is
                                    // flagged as a guideline.
                                    constraintHolder = ConstraintSet2.createConstraint(context, Xml.asAttributeSet(xmlParser), false)
                                    constraintHolder!!.layout.isGuideline = true
                                }
                                "Layout" -> {
                                    if (constraintHolder == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint "
                                            + xmlParser.lineNumber
                                        )
                                    }
                                    constraintHolder!!.layout.load(context, Xml.asAttributeSet(xmlParser))
                                }
                                "Motion" -> {
                                    if (constraintHolder == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint "
                                            + xmlParser.lineNumber
                                        )
                                    }
                                    constraintHolder!!.motion.load(context, Xml.asAttributeSet(xmlParser))
                                }
                                "PropertySet" -> {
                                    if (constraintHolder == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint "
                                            + xmlParser.lineNumber
                                        )
                                    }
                                    constraintHolder!!.propertySet.load(context, Xml.asAttributeSet(xmlParser))
                                }
                                "Transform" -> {
                                    if (constraintHolder == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint "
                                            + xmlParser.lineNumber
                                        )
                                    }
                                    constraintHolder!!.transform.load(context, Xml.asAttributeSet(xmlParser))
                                }
                                else -> {
                                }
                            }
                            // End tags are compared in lowercase under the root locale. Closing a
                            // constraint, override or guideline stores the open holder and clears
                            // it; closing the set ends the loop.
                            3 -> when (xmlParser.name.lowercase(Locale.ROOT)) {
                                "constraint", "constraintoverride", "guideline" -> {
                                    // The holder is keyed by its viewId, so a later element with
                                    // the same id replaces the earlier one in the set.
                                    constraintSet.constraints.put(constraintHolder!!.viewId, constraintHolder!!)
                                    constraintHolder = null
                                }
                                "constraintset" -> break@loop
                                else -> {
                                }
                            }
                        }
                        eventType = xmlParser.next()
                    }
                } catch (e: XmlPullParserException) {
                    // Parser and IO errors are printed and swallowed; the constraints collected so
                    // far are still stored below.
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                (secondary as SparseArray<Any?>).put(identifier, constraintSet)
                // Only the first attribute that passes the name test is processed.
                return
            }
        }
    }

    // primary and secondary hold the memoised costs and latches per charset and position
    fun encodingCost(charset: Int, position: Int, sequence: CharSequence): Int {
        // A cached value above zero is returned at once. Zero means not yet computed, which works
        // because every stored cost is at least 1.
        val cached = (primary as Array<IntArray>)[EnumOrdinals.ordinal(charset)][position]
        if (cached > 0) {
            return cached
        }
        val next = position + 1
        // isLast is 1 when position is the final character, and that flag stops recursion past the
        // end of the input.
        val isLast: Int = if (next >= sequence.length) 1 else 0
        val candidates = intArrayOf(1, 2)
        var minCost = Int.MAX_VALUE
        var minLatch = 5
        // Tries candidate charsets 1 and 2 when they can encode the current character. Staying in
        // the current charset costs 1 and switching costs 2, plus the best cost of the rest from
        // position+1 in the candidate. For a one-character input in charset 1, staying gives cost
        // 1 with latch 5.
        for (n in 0..1) {
            if (canEncode(candidates[n], position, sequence)) {
                val candidate = candidates[n]
                var cost: Int
                val latch: Int
                if (charset != candidate) {
                    val s: String = if (candidate != 1) {
                        if (candidate != 2) {
                            if (candidate != 3) {
                                if (candidate != 4) {
                                    throw NullPointerException()
                                }
                                "NONE"
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                    if (s == "") {
                        latch = 1
                    } else if (s == "") {
                        latch = 2
                    } else if (s == "") {
                        latch = 3
                    } else if (s == "SHIFT") {
                        latch = 4
                    } else if (s == "NONE") {
                        latch = 5
                    } else {
                        ResultCodes.fail("No enum constant com.google.zxing.oned.Code128Writer.MinimalEncoder.Latch.".plus(s))
                        latch = 0
                    }
                    cost = 2
                } else {
                    latch = 5
                    cost = 1
                }
                if (isLast == 0) {
                    cost += encodingCost(candidates[n], next, sequence)
                }
                // Strict less-than keeps the earlier candidate on ties, so charset 1 wins over 2
                // at equal cost.
                if (cost < minCost) {
                    minLatch = latch
                    minCost = cost
                }
                // When the current charset is the other candidate, a shift is also tried. It costs
                // 2 for this character but keeps the current charset for the rest. With a rest
                // cost of 3 in the current charset, a shift totals 5 and is chosen only when every
                // option so far costs more.
                if (charset == candidates[(n + 1) % 2]) {
                    var shiftCost = 2
                    if (isLast == 0) {
                        shiftCost = encodingCost(charset, next, sequence) + 2
                    }
                    if (shiftCost < minCost) {
                        minCost = shiftCost
                        minLatch = 4
                    }
                }
            }
        }
        // Charset 3 is tried separately. Staying costs 1 and switching costs 2, as before, but one
        // step consumes two characters, or one when the character has code 241.
        if (canEncode(3, position, sequence)) {
            val latch: Int
            var cost: Int
            if (charset != 3) {
                latch = 3
                cost = 2
            } else {
                latch = 5
                cost = 1
            }
            // At position 0 of "1234" the next position is 2, and from 2 it is 4, which ends the
            // recursion because 4 is not below the length.
            val nextPosition = position + (if (sequence[position].code == 241) 1 else 2)
            if (nextPosition < sequence.length) {
                cost += encodingCost(3, nextPosition, sequence)
            }
            if (cost < minCost) {
                minCost = cost
                minLatch = latch
            }
        }
        // The best cost and the latch that reached it are written to the same charset row and
        // position, keeping the two tables aligned.
        if (minCost != Int.MAX_VALUE) {
            (primary as Array<IntArray>)[EnumOrdinals.ordinal(charset)][position] = minCost
            (secondary as Array<IntArray>)[EnumOrdinals.ordinal(charset)][position] = minLatch
            return minCost
        }
        // No charset could encode the character, so the failure helper receives its character code
        // with the message. The 0 below is returned only if that helper does not throw.
        InputErrors.fail(sequence[position].code, "Bad character in input: ASCII value=")
        return 0
    }

    /**
     * Builds one rollout entry per metadata object from its rolloutId and variantId, the first
     * affected parameter key with that key's value, and the template version. Any JSONException
     * along the way is rethrown as ConfigParseException, so one bad object fails the whole
     * snapshot.
     */
    @Throws(ConfigParseException::class)
    fun buildRolloutsState(input: RolloutsInput): RolloutsSnapshot {
        val metadata: JSONArray = input.rolloutMetadata
        val templateVersion: Long = input.templateVersion
        val set = HashSet<Any?>()
        var i = 0
        while (i < metadata.length()) {
            try {
                val jsonObject = metadata.getJSONObject(i)
                val rolloutId = jsonObject.getString("rolloutId")
                val jsonArray = jsonObject.getJSONArray("affectedParameterKeys")
                // Only the first affected key is used; extra keys just produce a warning in the
                // log.
                if (jsonArray.length() > 1) {
                    Log.w("FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys." + "Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId,
                            jsonArray))
                }
                val parameterKey = jsonArray.optString(0, "")
                // The value is looked up in the primary storage's cached config first, then in the
                // secondary's when missing. Both caches are read again for every entry.
                val active = (primary as ConfigFileStorage).getCached()
                var defaultValue: String? = null
                var parameterValue: String? = if (active == null) null else try {
                    active.configs.getString(parameterKey)
                } catch (e: JSONException) {
                    null
                }
                if (parameterValue == null) {
                    val defaults = (secondary as ConfigFileStorage).getCached()
                    if (defaults != null) {
                        try {
                            defaultValue = defaults.configs.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    // A key found in neither cache still produces an entry, with an empty-string
                    // value.
                    parameterValue = defaultValue ?: ""
                }
                val builder = RolloutEntryBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = jsonObject.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterValue
                builder.templateVersion = templateVersion
                builder.setFields = builder.setFields or 1
                // Entries go into a HashSet, so two built entries that are equal by their equals
                // method are kept only once.
                set.add(builder.build())
                i++
            } catch (e: JSONException) {
                throw ConfigParseException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return RolloutsSnapshot(set)
    }

    /**
     * If the session was cancelled, the flag is cleared, the recorder released and nothing else
     * happens. Otherwise the output file is taken only when the recorder is in state 5 and has an
     * output. A missing file is reported as a failure; a present file is stored on the controller,
     * queued for waveform processing and announced.
     */
    fun onRecordingComplete(duration: Long, waveform: ByteArray) {
        val session = this.secondary as RecordingSession
        if (session.cancelled) {
            // The flag is reset here so that the next completion on this session is handled
            // normally.
            session.cancelled = false;
            session.recorder.release()
            return
        }
        val recorder = session.recorder
        VoiceRecorder.verifyThread()
        val output = recorder.output
        var file: File? = null
        if (recorder.state == 5 && output != null) {
            file = output.file
        }
        val callback = this.primary as RecorderCallback
        if (file == null) {
            val e = IllegalStateException("Preview file is unavailable")
            val controller = callback.controller
            Logger2.error("AudioRecorderV2 failed", e);
            // Failure is logged, posted as recordingFailed for the controller's account, and then
            // the controller is told with false.
            NotificationCenter2.getInstance(controller.y1).post(NotificationCenter2.recordingFailed, controller.x1);
            controller.u(false)
        } else {
            val controller = callback.controller
            // The file and duration are stored on the controller before the calls and tasks below
            // that use them.
            controller.A1 = file;
            controller.B1 = duration;
            controller.M0(file, duration, waveform);
            // The waveform task is given the file's absolute path and is queued through the
            // account's task queue with two of the controller's values.
            AccountTasks.getInstance(controller.y1).enqueue(controller.D1, controller.E1, WaveformTask.create(controller, file.absolutePath, controller.b2));
            NotificationCenter2.getInstance(controller.y1).post(NotificationCenter2.recordingStopped);
            // recordingStopped is posted before recordingSaved, and the saved notice carries the
            // file's absolute path.
            NotificationCenter2.getInstance(controller.y1).post(NotificationCenter2.recordingSaved, controller.x1, controller.w1, file.absolutePath);
            controller.d0(false);
            MediaController.n0(false)
        }
    }

    /**
     * Reads the flag at position i of the set given to the kind-3 constructor. The same positions
     * are used there to copy snapshots.
     */
    fun hasFlag(i: Int): Boolean {
        return (primary as SparseBoolKey).flags[i]
    }

    /**
     * Empty, like the other player and slider callbacks in this class apart from onSeek.
     */
    override fun onTimeUpdate(time: Long) {
    }

    override fun onProgressChanged(value: Float, index: Int) {
    }

    override fun onProgressCommitted(value: Float, index: Int) {
    }

    override fun onBufferChanged(value: Float) {
    }

    override fun onZoomChanged(value: Float) {
    }

    override fun onStateChanged(state: Int, time: Long) {
    }

    override fun onAlphaChanged(value: Float) {
    }

    override fun onScaleChanged(value: Float) {
    }

    override fun onSeekFinished(time: Long, flag: Boolean) {
    }

    override fun onReset() {
    }

    /**
     * Maps the progress to a player position and seeks, and does nothing when no player is
     * attached. While the user is still dragging, the toggle is cancelled and reposted 120 ms
     * later, so it runs only once updates pause that long.
     */
    override fun onSeek(
        released: Boolean,
        progress: Float,
    ) {
        val toggle = this.primary as ToggleHandler
        val presenter = this.secondary as AlertPresenter2
        val player = presenter.player
        if (player != null) {
            val duration = player.getDuration()
            // stretch the progress a little so the ends of the bar stay reachable
            val edge = 2.8f / Math.max(60L, duration)
            // With a 1000 ms duration the edge is 0.0028, so progress 0.5 gives
            // (0.5/0.9972*0.0028+0.5)*1000, about 501 ms. Durations under 60 use 60 when the edge
            // is computed.
            val position = ((progress / (1.0f - edge) * edge + progress) * duration)
                .toLong().also { presenter.seekPosition = it }
            // The second argument is true while dragging and false once the bar is released.
            presenter.player!!.seekTo(position, !released)
            if (!released) {
                MainThread.cancel(toggle)
                MainThread.postDelayed(toggle, 120L)
            }
        }
    }

    /**
     * The same index selects both the icon and the filter, so the two tables must line up; an
     * index out of range throws.
     */
    override fun onFilterSelected(index: Int) {
        (primary as TypedView).filterButton.setFilterIcon(FilterResources.icons[index])
        val editor = (secondary as SettingsAdapter).editor
        // The editor is refreshed with false after the filter is set.
        editor.filter = FilterResources.filters[index]
        editor.update(false)
    }

    override fun onDragChanged(
        value: Float,
        index: Int,
    ) {
    }

    /**
     * Collects from the source through a new wrapper that ties this collector to the secondary
     * owner. An abort that comes from this wrapper ends the collection normally.
     */
    override suspend fun collect(collector: SuspendAction) {
        val source = this.primary as MultiRoleAdapter
        val wrapper = CollectorWrapper(secondary as CollectorOwner, collector)
        try {
            source.collect(wrapper)
        } catch (e: FlowAbortedException) {
            // only the abort raised by this collector ends the collection quietly
            if (e.owner !== wrapper) {
                throw e
            }
        }
    }

    /**
     * Expects the layout from the context constructor with a kind other than 12. Kind 12 leaves
     * secondary null, and the AppUpdater cast then fails.
     */
    override fun createDataSource(): DataSourceFactory {
        return DataSourceImpl(
            this.primary as Context?, (secondary as AppUpdater).createDataSource()
        )
    }

    override fun onModeChanged(mode: Int) {
    }

    override fun onRotationChanged(value: Float) {
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    /**
     * Parses the JSON by one of two schemas chosen by the adManagerEnabled flag and keeps only
     * items with at least one network config. It links each config to its network and item, may
     * store the test-device flag, and forwards a ConfigResponse to the secondary listener.
     */
    override fun onResponse(result: Any?) {
        val obj = result as JSONObject
        val list: ArrayList<ConfigurationItem>
        val adManager = Flags.getInstance().adManagerEnabled
        var items: ArrayList<ConfigurationItem>? = null
        if (adManager) {
            list = ArrayList()
            val parser = JsonParserHolder.get()
            val type: Type = AdManagerResponseType().getType()
            val response = parser.parse(obj.toString(), type) as AdManagerCLDResponse?
            if (response != null) {
                val groups = response.b()
                var i = 0
                val size = groups.size
                while (i < size) {
                    val item: SingleFormatConfigurationItem = groups[i++] as YieldGroup
                    // Groups with an empty config list are dropped. Partners below are filtered
                    // the same way and appended after the groups.
                    if (!(item.g() as ArrayList<*>).isEmpty()) {
                        list.add(item)
                    }
                }
                val collection = YieldPartner.m(response) as Collection<YieldPartner>
                for (partner in collection) {
                    if (partner.g().isEmpty().not()) {
                        list.add(partner)
                    }
                }
                items = list
            }
        } else {
            list = ArrayList()
            val parser = JsonParserHolder.get()
            val type: Type = CldResponseType().getType()
            Log.d("", obj.toString())
            val response = parser.parse(obj.toString(), type) as CLDResponse?
            if (response != null) {
                if (response.a() != null) {
                    for (unitResponse in response.a() as List<AdUnitResponse>) {
                        val config: MediationConfig? = unitResponse.d()
                        if (config != null
                            && config.a() != null
                            && unitResponse.a() != null
                            && unitResponse.a().matches("".toRegex())
                        ) {
                            val item: SingleFormatConfigurationItem =
                                AdUnit(unitResponse.a(),
                                    unitResponse.b(),
                                    unitResponse.c(),
                                    config)
                            if (!(item.g() as ArrayList<*>).isEmpty()) {
                                list.add(item)
                            }
                        }
                    }
                    // In this branch the item list is set only when the response has ad unit
                    // entries; otherwise nothing is forwarded.
                    items = list
                }
            }
        }
        val store: NetworkAdapterDataStore? = SdkState.dataStore
        // Nothing is forwarded when the data store is absent or parsing produced no item list, so
        // the listener may never be called.
        if (store != null && items != null) {
            val context = SdkState.getContext()
            val networks = store.b() as List<Any?>
            BoolCheck.init(context)
            for (item in items) {
                for (config in item.g() as List<NetworkConfig>) {
                    // Each config is attached to the network in the store's list that equals its
                    // own network, found by indexOf. The config is then pointed back at its item,
                    // even when no network matched.
                    val index =
                        networks.indexOf(config.e().g())
                    if (index >= 0) {
                        (networks[index] as Network).a(config)
                    }
                    config.w(item)
                }
            }
            val response = ConfigResponse(items, store.b())

            val prefsContext = SdkState.getContext()
            val deviceId = this.primary as String?
            val testDevice = response.b()
            BoolCheck.init(prefsContext)
            val s: String? = BoolCheck.getDeviceId()
            // The test-device preference is written only when the stored device id equals the
            // string in primary. apply persists it asynchronously.
            if (s != null && s == deviceId) {
                val editor = SdkState.getContext()
                    .getSharedPreferences(
                        "com.google.android.gms.ads.SHARED_PREFS",
                        0
                    )
                    .edit()
                editor.putBoolean("com.google.android.gms.ads.TEST_DEVICE", testDevice)
                editor.apply()
            }
            (secondary as ResponseListener).onResponse(response)
        }
    }


    /**
     * Kind 14 builds a task runner from the context and job context held by two tagged delegates.
     * Any other kind builds a ContextService from an action delegate's context and the secondary
     * worker's result.
     */
    override fun get(): Any? {

        when (kind.toInt()) {

            14 -> {

                val context = (primary as TaggedDelegate).value as Context
                val jobContext = (secondary as TaggedDelegate).value as JobContext
                return TaskRunner.create(
                    ResourceIds.defaults, DelegateLink(KindHolder(13.toByte()), 5.toByte()), FormatUtils.scopeOf(jobContext),
                    ContextHolder(context, 0.toByte())
                )


            }

            else -> {

                val context = (primary as ActionDelegate).value as Context?
                val delegate = (secondary as Worker).get()
                return ContextService(context, delegate as TabDelegate?)
            }
        }


    }

    override fun onTranslationChanged(value: Float) {}

    override fun onSpeedChanged(
        value: Float,
    ) {
    }

    override fun onReleased() {
    }

    /**
     * Marks the billing session's history as loaded and triggers an ads config refresh before the
     * primary listener is notified.
     */
    override fun onHistoryRestored(s: String) {
        Logger2.log("BillingController queryPurchaseHistory recuperada del servidor $s")
        (secondary as BillingSession).historyLoaded = true;
        AdsConfig.getInstance().refresh();
        (primary as PurchaseHistoryListener).onHistoryRestored(s)
    }

    /**
     * The listener receives a localized string looked up by resource id rather than s; s is only
     * written to the log.
     */
    override fun onHistoryEmpty(s: String) {
        Logger2.log("BillingController queryPurchaseHistory sin compras en Play ni en servidor: ".plus(s))
        (primary as PurchaseHistoryListener).onHistoryEmpty(LocaleController.getString(2131746696, null))
    }

    override fun onPositionChanged(position: Long) {
    }

    /**
     * Kind 18 prints the LoaderManager identity hash followed by the owner class's simple name and
     * hash. Kind 24 prints nine matrix values between brackets, and kind 27 prints the request
     * url. Any other kind uses the default form.
     */
    override fun toString(): String {
        when (kind.toInt()) {


            18 -> {

                var builder = StringBuilder(128)
                    .append("LoaderManager{")
                    .append(Integer.toHexString(System.identityHashCode(this)))
                    .append("")
                val ownerClass = (primary as LifecycleOwner).javaClass
                return builder
                    .append(ownerClass.simpleName)
                    .append("{")
                    .append(Integer.toHexString(System.identityHashCode(ownerClass)))
                    .append("}}")
                    .toString()

            }

            24 -> {
                var list = ("[ ")
                if (primary as MatrixState? != null) {
                    // Exactly nine values are read, so a non-null matrix must hold at least nine;
                    // a null primary skips the values.
                    for (i in 0 until 9) {
                        list = StringBuilder(list).append((primary as MatrixState).values[i])
                            .append(" ").toString()
                    }
                }

                return TextBuilders.of(list, "] ").append(primary as MatrixState?).toString()

            }

            27 -> return "Request{url=" + (primary as RequestUrl?) + "}"

            else -> return super.toString()
        }
    }

    override fun onVolumeChanged(value: Float) {

    }

    override fun onPlayingChanged(playing: Boolean) {

    }

    companion object {
    /**
     * Shared by every instance and guarded by the class lock in getQueryInfoGenerator.
     */
    var cachedGenerator: QueryInfoService? = null

    /**
     * Opens generatefid.lock in the app's files directory and blocks until it holds an exclusive
     * lock on the channel. It returns a kind-10 handler with the channel in primary and the lock
     * in secondary, the layout release expects. On IOException, Error or an overlapping lock
     * already held in this JVM, it logs, undoes what was acquired and returns null.
     */
    fun acquire(context: Context): MultiRoleHandler? {
        var channel: FileChannel? = null
        var lock: FileLock? = null
        var error: Throwable? = null
        try {
            val file = File(
                context.filesDir,
                "generatefid.lock"
            )
            channel = RandomAccessFile(file, "").channel
            lock = channel.lock()
            return MultiRoleHandler(
                channel, lock, 10
            )
        } catch (e: IOException) {
            error = e
        } catch (e: Error) {
            error = e
        } catch (e: OverlappingFileLockException) {
            error = e
        }
        Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
        // Cleanup releases the lock before closing the channel. Failures are ignored because the
        // caller receives null either way.
        if (lock != null) {
            try {
                lock.release()
            } catch (e2: IOException) {
            }
        }
        if (channel != null) {
            try {
                channel.close()
            } catch (e2: IOException) {
            }
        }
        return null
    }

    /**
     * The charset is mapped to an ordinal first. Ordinal 2 accepts code 241 or a digit followed by
     * another digit, so "12" at 0 is true and "1a" is false. Ordinals 0 and 1 accept codes 241 to
     * 244 or a further per-charset test. Every other case returns false.
     */
    fun canEncode(charset: Int, position: Int, sequence: CharSequence): Boolean {
        val current = sequence[position]
        val ordinal: Int = EnumOrdinals.ordinal(charset)
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    if (current.code == 241) {
                        return true
                    }
                    val next = position + 1
                    // For ordinal 2, a final character other than code 241 falls through to false,
                    // because a digit pair needs a following character.
                    if (next < sequence.length) {
                        if (current in '0'..'9') {
                            val nextChar: Char = sequence[next]
                            if (nextChar in '0'..'9') {
                                return true
                            }
                        }
                        return false
                    }
                }
            } else if (current.code == 241 || current.code == 242 || current.code == 243 || current.code == 244 || (("".indexOf(
                    current
                ) >= 0))
            ) {
                return true
            }
        } else if (current.code == 241 || current.code == 242 || current.code == 243 || current.code == 244 || (("".indexOf(
                current
            ) >= 0))
        ) {
            return true
        }
        return false
    }

    /**
     * Creates the generator at most once per process under the class lock and caches it. A null
     * result is not cached, so later calls try creation again.
     */
    fun getQueryInfoGenerator(context: Context): QueryInfoService? {
        synchronized(MultiRoleHandler::class.java) {
            var generator = cachedGenerator
            if (generator == null) {
                val creator = AdapterCreator()

                generator = GeneratorLoader(context, creator).create(
                    context,
                    false
                ) as QueryInfoService?
                cachedGenerator = generator
            }
            return generator
        }
    }

    /**
     * Appends the pattern for index and updates a running weighted checksum. The weight is
     * increased first when advanceWeight is nonzero, then checksum grows by weight times index.
     * With weight 1, checksum 10 and index 17 plus advance, the weight becomes 2 and the checksum
     * 44.
     */
    fun appendPattern(list: ArrayList<Any?>, index: Int, checksum: IntArray, weight: IntArray, advanceWeight: Int) {
        list.add(CodeTable.patterns[index])
        if (advanceWeight != 0) {
            weight[0] = weight[0] + 1
        }
        val previous = checksum[0]
        checksum[0] = weight[0] * index + previous
    }
}
}
