/*
 * Implements many unrelated roles in one class: the `kind` byte chosen by the constructor picks
 * the role, and the two untyped slots `primary` and `secondary` hold that role's collaborators.
 * Each method casts the slots to the types its role needs, so calling it on an instance built for
 * another role ends in a ClassCastException. The largest role is a local SQLite schema upgrade:
 * `runSchemaMigrations` walks version steps up to 18 and relies on `tableExists`, `hasColumn`,
 * `runIfAllTablesAbsent` and `migrateTargetsTable`, all against the database in `primary`. Other
 * roles complete a TaskCompletionSource from an OkHttp call, encode error-correction words by
 * polynomial division over a Galois field, adjust EditText and progress drawables, react to popup
 * and filter controls, and forward fragment lifecycle events to a parent. `getOrAssignId` shares
 * one counter and lock across every instance through the companion object.
 */
package unnamed

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.content.res.TypedArray
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.text.TextUtils
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.AbsSeekBar
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.coroutineContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import org.telegram.messenger.video.VideoPlayerHolderBase
import org.telegram.ui.ActionBar.ActionBarPopupWindow.ActionBarPopupWindowLayout

/**
 * Every interface here is implemented by every instance, but an override works only on an instance
 * whose slots hold the types that override casts to; for example, `onResponse` needs a
 * TaskCompletionSource in `primary` and a ResultTypeHolder in `secondary`.
 */
open class MultiRoleAdapter : NotificationsPopupCallback, SliderDelegate, ResultConverter, TextActionListener, SuccessContinuation<Any?, Any?>, CompletionCallback, Callback, ResultProducer, TextCallback, ValueProvider {

    /** Selects the role this instance plays. */
    val kind: Byte
    /** Primary role state; its meaning depends on [kind]. */
    var primary: Any? = null
    /** Secondary role state; its meaning depends on [kind]. */
    var secondary: Any? = null

    constructor(kind: Byte) {
        this.kind = kind
        // Only these kinds get preset slot contents: 4 gets a 500-byte direct buffer, 13 gets a
        // map plus the default snapshot that `applyConfig` compares against, and 17 gets a map
        // whose read-only copy `getUnmodifiableMap` builds lazily in the empty `secondary`. Kind
        // 20 leaves both slots null. Every other kind, 0 included, gets two SparseIntArrays that
        // `getOrAssignId` uses as forward and reverse maps.
        when (kind.toInt()) {
            4 -> {
                primary = ByteBuffer.allocateDirect(500)
            }
            13 -> {
                primary = HashMap<Any?, Any?>()
                secondary = ConfigSnapshot.DEFAULT
            }
            17 -> {
                primary = HashMap<Any?, Any?>()
            }
            20 -> {
            }
            22 -> {
                primary = AtomicLong()
                secondary = AtomicLong()
            }
            else -> {
                primary = SparseIntArray()
                secondary = SparseIntArray()
            }
        }
    }

    /**
     * Kind 18 starts with an identity-based set, so two distinct objects that are equal by
     * `equals` are still stored separately.
     */
    constructor(c: TrackedSource) {
        this.kind = 18
        this.primary = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        this.secondary = c
    }

    /**
     * Kind 3 keeps the EditText together with a SwitchableDelegate built around it;
     * `setEnabledState`, `onCreateInputConnection` and the default branch of `initFromAttributes`
     * all read these two slots.
     */
    constructor(b: EditText) {
        this.kind = 3
        this.primary = b
        this.secondary = SwitchableDelegate(b)
    }

    /**
     * Seeds the generator cache of `correctErrors` with the constant polynomial 1 at index 0, so
     * entry k is always the product of k linear factors and index k means k error-correction
     * words.
     */
    constructor(b: GaloisField) {
        this.kind = 25
        this.primary = b
        val list = ArrayList<GaloisPolynomial>()
        this.secondary = list
        list.add(GaloisPolynomial(b, intArrayOf(1)))
    }

    /**
     * Kind 16 pairs the collector with a copy-on-write list, which the `notifyFragment*` methods
     * iterate without locking even if the list is modified while they run.
     */
    constructor(b: ErrorCollector) {
        this.kind = 16
        this.primary = b
        this.secondary = CopyOnWriteArrayList<Any?>()
    }

    /**
     * Leaves `secondary` null, which is the empty state that the one-entry caches of
     * `createFromBytes` and `createFromRequest` expect, and the state in which `toRoundedDrawable`
     * records the first bitmap it sees.
     */
    constructor(b: Any?, kind: Byte) {
        this.kind = kind
        this.primary = b
    }

    /** Note the order: the first object becomes [secondary], the second [primary]. */
    constructor(b: Any?, c: Any?, kind: Byte) {
        this.kind = kind
        this.secondary = b
        this.primary = c
    }

    /**
     * The Boolean is never stored; it only selects this overload, which puts the first object in
     * `primary`, whereas the three-argument constructor puts it in `secondary`.
     */
    constructor(b: Any?, c: Any?, z: Boolean, kind: Byte) {
        this.kind = kind
        this.primary = b
        this.secondary = c
    }

    /**
     * Kind 27 keeps the executor in `primary` and a ConfigHolder3 built with 0 in `secondary`.
     */
    constructor(b: ThreadPoolExecutor) {
        this.kind = 27
        this.secondary = ConfigHolder3(0)
        this.primary = b
    }

    constructor(source: SourceItems, c: IntArray) {
        this.kind = 21
        this.primary = ImmutableList3.copyOf(source)
        this.secondary = c
    }

    /**
     * Kind 11 fills only `secondary`; `primary` stays null.
     */
    constructor(c: LinkedHandle) {
        this.kind = 11
        this.secondary = c
    }

    /**
     * Dismisses the popup before acting. The mute state is read again after `toggleMute`, so the
     * bulletin reports the new state, not the one the user saw.
     */
    override fun resetDialogState() {
        (primary as PopupMenuBuilder).dismiss()
        val c = secondary as ChatActivity2
        c.toggleMute(true)
        ResultHelper.createMuteBulletin(c, c.getMessagesController().isDialogMuted(c.dialogId, c.getTopicId(), null), c.themeDelegate).show()
    }

    override fun getDefaultValue(): Int {
        return 0
    }

    /**
     * A NumberKeyListener or a listener that is already wrapped comes back unchanged and null
     * stays null; any other listener, for example a plain text key listener, is returned inside a
     * new NumberKeyListenerWrapper.
     */
    fun wrapKeyListener(listener: KeyListener?): KeyListener? {
        if (listener !is NumberKeyListener) {
            if (listener is NumberKeyListenerWrapper) return listener
            if (listener == null) return null
            if (listener is NumberKeyListener) return listener
            return NumberKeyListenerWrapper(listener)
        }
        return listener
    }

    /**
     * Flips the per-dialog sound flag; a missing preference counts as enabled.
     */
    override fun toggleSoundEnabled() {
        (primary as PopupMenuBuilder).dismiss()
        val c = secondary as ChatActivity2
        val preferences: SharedPreferences = EditorHostHolder.getInstance(ChatActivity2.accountOf(c)).notificationsPreferences
        // `i` is 1 when sound is enabled now and 0 otherwise. `i xor 1` gives the opposite, so an
        // enabled chat stores false, and the bulletin receives the old value 1.
        val i = if (preferences.getBoolean("sound_enabled_" + NotificationHelper.sharedPrefKey(c.dialogId, c.getTopicId(), false), true)) 1 else 0
        preferences.edit().putBoolean("sound_enabled_" + NotificationHelper.sharedPrefKey(c.dialogId, c.getTopicId(), false), (i xor 1) != 0).apply()
        if (ResultHelper.canShowBulletin(c)) {
            ResultHelper.createSoundBulletin(i, c.getResourceProvider(), c).show()
        }
        c.updateTitleIcons(false)
    }

    /**
     * Lazily builds a read-only copy of the `primary` map and caches it in `secondary`. Later
     * changes to `primary` are not seen until `secondary` is set back to null. Synchronization
     * keeps two threads from building different snapshots.
     */
    @Synchronized
    fun getUnmodifiableMap(): Map<Any?, Any?> {
        var c = secondary as Map<Any?, Any?>?
        if (c == null) {
            c = Collections.unmodifiableMap(HashMap(primary as HashMap<Any?, Any?>))
            secondary = c
        }
        return c
    }

    /**
     * Runs `runnable` only when none of the named tables exist, and logs a skip when all of them
     * exist. A mix is reported through `Logger5.illegalState` and nothing runs. With an empty
     * array `z` stays false, so the runnable runs.
     */
    fun runIfAllTablesAbsent(ss: Array<String>, runnable: Runnable) {
        // Used only in messages, e.g. ["targets", "target_globals"] becomes "[targets,
        // target_globals]".
        val s = "[" + TextUtils.join(", ", ss) + "]"
        var z = false
        // The first table fixes the expected answer. For ["a", "b"] where a exists and b does not,
        // the second pass builds "...but a exists and b does not" and returns.
        for (i in ss.indices) {
            val s1 = ss[i]
            val z1 = tableExists(s1)
            if (i == 0) {
                z = z1
            } else if (z1 != z) {
                val stringBuilder = StringBuilder()
                val str = "Expected all of $s to either exist or not, but "
                if (z) {
                    Logger5.illegalState(stringBuilder.append(str).append(ss[0]).append(" exists and ").append(s1).append(" does not").toString())
                } else {
                    Logger5.illegalState(stringBuilder.append(str).append(ss[0]).append(" does not exist and ").append(s1).append(" does").toString())
                }
                return
            }
        }
        if (!z) {
            runnable.run()
        } else {
            Logger3.log(1, "SQLiteSchema", "Skipping migration because all of $s already exist")
        }
    }

    /**
     * A result of 0 is PackageManager.PERMISSION_GRANTED. A negative pid means no live process to
     * ask about, so the check goes by package name through the PackageManager. Otherwise the check
     * uses the pid and uid of the request.
     */
    fun hasPermission(request: PermissionRequest, s: String): Boolean {
        val b = request.pid
        val b1 = primary as Context
        if (b < 0) {
            return if (b1.getPackageManager().checkPermission(s, request.packageName) == 0) true else false
        } else if (b1.checkPermission(s, b, request.uid) == 0) return true else return false
    }

    /**
     * Kind 1 treats `primary` as a seek bar and rebuilds its drawables with rounded corners. Every
     * other kind treats `primary` as an EditText and reads one boolean attribute into
     * `setEnabledState`.
     */
    open fun initFromAttributes(set: AttributeSet?, i: Int) {
        val a = kind
        when (a.toInt()) {
            1 -> {
                val b: AbsSeekBar = primary as AbsSeekBar
                // Index 0 is the indeterminate drawable and index 1 the progress drawable,
                // matching the order of `indeterminateAndProgressAttrs`.
                val attrs = SharedHelper.obtainStyledAttributes(b.getContext(), set, indeterminateAndProgressAttrs, i)
                var drawable: Drawable? = attrs.getDrawable(0)
                if (drawable != null) {
                    // An animation is rebuilt frame by frame so each frame can be rounded and
                    // clipped, keeping the one-shot flag and each frame's duration.
                    if (drawable is AnimationDrawable) {
                        val animationDrawable3: AnimationDrawable = drawable
                        val numberOfFrames = animationDrawable3.getNumberOfFrames()
                        val animationDrawable2 = AnimationDrawable()
                        animationDrawable2.setOneShot(animationDrawable3.isOneShot())
                        for (i1 in 0 until numberOfFrames) {
                            val drawable3: Drawable = toRoundedDrawable(animationDrawable3.getFrame(i1), true)!!
                            // 10000 is the highest drawable level, so a clipped frame is shown in
                            // full and is not cut to nothing at level 0.
                            drawable3.setLevel(10000)
                            animationDrawable2.addFrame(drawable3, animationDrawable3.getDuration(i1))
                        }
                        animationDrawable2.setLevel(10000)
                        drawable = animationDrawable2
                    }
                    b.setIndeterminateDrawable(drawable)
                }
                // The top-level progress drawable is converted with clipping off; only its
                // progress and secondary-progress layers are clipped, inside `toRoundedDrawable`.
                val drawable1: Drawable? = attrs.getDrawable(1)
                if (drawable1 != null) {
                    b.setProgressDrawable(toRoundedDrawable(drawable1, false))
                }
                // TypedArrays are pooled by the framework and must be recycled once read.
                attrs.recycle()
                return
            }

            else -> {
                val d: EditText = primary as EditText
                val z = true
                // If the attribute at index 14 of the styleable is absent, the enabled state
                // defaults to true. The finally block recycles the array even if reading it
                // throws.
                val array: TypedArray = d.getContext().obtainStyledAttributes(set, Styleables.appCompatTextView, i, 0)
                val z1 = try {
                    if (array.hasValue(14)) array.getBoolean(14, true) else z
                } finally {
                    array.recycle()
                }
                setEnabledState(z1)
                return
            }
        }
    }

    /**
     * Null input gives null. A connection that is already an EditorInputWrapper is returned as is,
     * so calling this again does not wrap it twice. Any other connection is wrapped around the
     * delegate's EditText and the editor info.
     */
    fun onCreateInputConnection(connection: InputConnection?, info: EditorInfo?): EditorInputWrapper? {
        val c = secondary as SwitchableDelegate
        val connection1: InputConnection?
        if (connection == null) {
            connection1 = null
        } else {
            val helper = c.helper as EditTextHelperImpl
            connection1 = if (connection !is EditorInputWrapper) EditorInputWrapper(helper.editText as EditText, connection, info) else connection
        }
        return connection1 as EditorInputWrapper?
    }

    /**
     * Fails the pending task. Interrupted I/O, which includes socket timeouts, becomes
     * DEADLINE_EXCEEDED; any other I/O error becomes INTERNAL.
     */
    override fun onFailure(call: Call, e1: IOException) {
        val b = primary as TaskCompletionSource<Any?>
        if (e1 is InterruptedIOException) {
            b.setException(FunctionException("DEADLINE_EXCEEDED", StatusCode.DEADLINE_EXCEEDED, e1))
            return
        }
        b.setException(FunctionException("INTERNAL", StatusCode.INTERNAL, e1))
    }

    /**
     * Only entries with a null key are compared, by the snapshots each config yields when cut down
     * to that entry's key list. `secondary` changes to `c` only after the loop finishes.
     */
    fun applyConfig(c: ConfigSnapshot) {
        // The loop walks a copy, so changes to the live map during the loop cannot break the
        // iterator.
        val hashMap = HashMap<Any?, Any?>(primary as HashMap<Any?, Any?>)
        val entries = hashMap.entries.iterator()
        while (entries.hasNext()) {
            val next = entries.next()
            if (next.key == null) {
                val value = next.value as List<*>
                if (retainKeys(c, value) != retainKeys(secondary as ConfigSnapshot, value)) {
                    throw NullPointerException()
                }
                continue
            }
            Failure.raise()
            return
        }
        secondary = c
    }

    /**
     * Completes the task from an HTTP response. The status code is first mapped to a code, and an
     * "error" object in the body can then override both code and message. Only a final OK reads
     * the payload.
     */
    override fun onResponse(call: Call, response: Response) {
        val c = (secondary as ResultTypeHolder).serializer
        val b = primary as TaskCompletionSource<Any?>
        val d = response.code
        // Unlisted statuses map to UNKNOWN; for example 302 gives UNKNOWN, while 501 is the only
        // code that reaches UNIMPLEMENTED.
        val l = if (d == 200) {
            StatusCode.OK
        } else if (d == 409) {
            StatusCode.ABORTED
        } else if (d == 429) {
            StatusCode.RESOURCE_EXHAUSTED
        } else if (d == 400) {
            StatusCode.INVALID_ARGUMENT
        } else if (d == 401) {
            StatusCode.UNAUTHENTICATED
        } else if (d == 403) {
            StatusCode.PERMISSION_DENIED
        } else if (d == 404) {
            StatusCode.NOT_FOUND
        } else if (d == 503) {
            StatusCode.UNAVAILABLE
        } else if (d == 504) {
            StatusCode.DEADLINE_EXCEEDED
        } else if (d == 499) {
            StatusCode.CANCELLED
        } else if (d == 500) {
            StatusCode.INTERNAL
        } else if (d != 501) {
            StatusCode.UNKNOWN
        } else {
            StatusCode.UNIMPLEMENTED
        }
        val h: ResponseBody = response.body!!
        // `string()` consumes the body, so it is read once here and the text is parsed twice
        // below.
        val h2 = h.string()
        var s: String = l.name
        var o: Any? = null
        var code: StatusCode = l
        // Example: a 404 whose body is {"error":{"status":"PERMISSION_DENIED","message":"no"}}
        // ends with code PERMISSION_DENIED and message "no". A status name the enum lacks makes
        // `valueOf` throw IllegalArgumentException, giving INTERNAL. A body that is not JSON, or
        // has no "error" object, keeps the code from the HTTP status.
        try {
            val jsonObject: JSONObject = JSONObject(h2).getJSONObject("error")
            val opt = jsonObject.opt("status")
            if (opt is String) {
                val string: String = jsonObject.getString("status")
                code = StatusCode.valueOf(string)
                s = code.name
            }
            val opt2 = jsonObject.opt("message")
            if (opt2 is String) {
                val string2: String = jsonObject.getString("message")
                // An empty message keeps the default, which is the code's name.
                if (string2.length > 0) {
                    s = jsonObject.getString("message")
                }
            }
            o = jsonObject.opt("details")
            if (o != null) {
                o = JsonDecoder.decode(o)
            }
        } catch (e1: IllegalArgumentException) {
            code = StatusCode.INTERNAL
            s = "INTERNAL"
        } catch (e1: JSONException) {
        }
        // Any code other than OK, including one taken from the body of a 200 response, fails the
        // task.
        val m: FunctionException? = if (code === StatusCode.OK) null else FunctionException(s, code, o)
        if (m != null) {
            b.setException(m)
            return
        }
        val obj: JSONObject
        try {
            obj = JSONObject(h2)
        } catch (e1: JSONException) {
            b.setException(FunctionException("Response is not valid JSON object.", StatusCode.INTERNAL, e1))
            return
        }
        // "result" is tried only when "data" is missing. A JSON null value is returned by `opt` as
        // JSONObject.NULL, not null, so it counts as present.
        var opt3 = obj.opt("data")
        if (opt3 == null) {
            opt3 = obj.opt("result")
        }
        if (opt3 == null) {
            b.setException(FunctionException("Response is missing data field.", StatusCode.INTERNAL, null as Any?))
            return
        }
        b.setResult(ResultWrapper(JsonDecoder.decode(opt3)))
    }

    /**
     * Stores the speed globally, applies it to the current player if there is one, then tells the
     * overlay. The swipe-back panel collapses only when `z1` is set and the panel exists.
     */
    fun applySpeedAndSwipe(z: Boolean, z1: Boolean, f: Float) {
        val b = primary as ActionBarPopupWindowLayout
        val c = secondary as SettingsHolder2
        val e1 = c.viewer
        VideoViewer.playbackSpeed = f
        val base: VideoPlayerHolderBase? = e1.videoPlayer
        if (base != null) {
            base.setSpeed(f)
        }
        val x = c.overlay
        x.onSpeedSelected(z)
        if (z1 && b.swipeBack != null) {
            b.swipeBack.collapse(true)
        }
    }

    /** Upgrades the local database schema from version [i] to version 18. */
    fun runSchemaMigrations(i: Int) {
        // Page size for the batched loops of steps 7 and 13.
        val integer = 100
        val b = primary as SQLiteDatabase
        val currentTimeMillis = System.currentTimeMillis()
        // A fresh database (version 0) creates the base table groups in their current layout.
        if (i < 1) {
            runIfAllTablesAbsent(arrayOf("mutation_queues", "mutations", "document_mutations"), TableCreator(this, 7.toByte()))
            runIfAllTablesAbsent(arrayOf("targets", "target_globals", "target_documents"), TableCreator(this, 1.toByte()))
            runIfAllTablesAbsent(arrayOf("remote_documents"), TableCreator(this, 4.toByte()))
        }
        // `i != 0` stops a fresh database from dropping the target tables it has just created.
        // Versions 1 and 2 drop them, with their rows, and rebuild them.
        if (i < 3 && i != 0) {
            if (tableExists("targets")) {
                b.execSQL("DROP TABLE targets")
            }
            if (tableExists("target_globals")) {
                b.execSQL("DROP TABLE target_globals")
            }
            if (tableExists("target_documents")) {
                b.execSQL("DROP TABLE target_documents")
            }
            runIfAllTablesAbsent(arrayOf("targets", "target_globals", "target_documents"), TableCreator(this, 1.toByte()))
        }
        if (i < 4) {
            // Adds the zeroed global row when the table does not hold exactly one row, so the
            // update below has a row to change.
            if (DatabaseUtils.queryNumEntries(b, "target_globals") != 1L) {
                b.execSQL("INSERT INTO target_globals (highest_target_id, highest_listen_sequence_number, last_remote_snapshot_version_seconds, last_remote_snapshot_version_nanos) VALUES (?, ?, ?, ?)", arrayOf("0", "0", "0", "0"))
            }
            if (!hasColumn("target_globals", "target_count")) {
                b.execSQL("ALTER TABLE target_globals ADD COLUMN target_count INTEGER")
            }
            // The UPDATE has no WHERE clause, so every row of target_globals gets the current
            // count of targets.
            val queryNumEntries = DatabaseUtils.queryNumEntries(b, "targets")
            val contentValues = ContentValues()
            contentValues.put("target_count", queryNumEntries)
            b.update("target_globals", contentValues, null, null)
        }
        if (i < 5) {
            if (!hasColumn("target_documents", "sequence_number")) {
                b.execSQL("ALTER TABLE target_documents ADD COLUMN sequence_number INTEGER")
            }
        }
        // Each mutation queue row is handed in turn to the RowMigrator of kind 1; the cursor is
        // closed on both the normal and the failing path, and a failure to close is attached to
        // the first error.
        if (i < 6) {
            val rowMigrator = RowMigrator(this, 1.toByte())
            val cursor: Cursor = b.rawQuery("SELECT uid, last_acknowledged_batch_id FROM mutation_queues", null)
            try {
                while (cursor.moveToNext()) {
                    rowMigrator.accept(cursor)
                }
            } catch (e1: Throwable) {
                try {
                    cursor.close()
                } catch (e2: Throwable) {
                    e1.addSuppressed(e2)
                }
                throw e1
            }
            cursor.close()
        }
        // Gives every remote document that lacks one a row for target 0 carrying the highest
        // listen sequence number, in pages of 100.
        if (i < 7) {
            val cursor2: Cursor = b.rawQuery("SELECT highest_listen_sequence_number FROM target_globals LIMIT 1", null)
            val l: Long?
            try {
                l = if (!cursor2.moveToFirst()) {
                    null
                } else {
                    cursor2.getLong(0)
                }
            } catch (e1: Throwable) {
                try {
                    cursor2.close()
                } catch (e2: Throwable) {
                    e1.addSuppressed(e2)
                }
                throw e1
            }
            cursor2.close()
            // The check fails if target_globals has no row to read.
            Preconditions6.check(l != null, "Missing highest sequence number")
            val longValue = l!!
            val compileStatement: SQLiteStatement = b.compileStatement("INSERT INTO target_documents (target_id, path, sequence_number) VALUES (0, ?, ?)")
            val os = arrayOf<Any>(integer)
            val cursorFactory = BindingCursorFactory(os)
            var zs: BooleanArray
            // The loop repeats while the last page found any row. Inserted documents drop out of
            // the NOT EXISTS query, so each pass moves on: 250 documents take passes of 100, 100
            // and 50, and a fourth, empty pass ends the loop.
            do {
                zs = BooleanArray(1)
                zs[0] = false
                val cursor: Cursor = b.rawQueryWithFactory(cursorFactory, "SELECT RD.path FROM remote_documents AS RD WHERE NOT EXISTS (SELECT TD.path FROM target_documents AS TD WHERE RD.path = TD.path AND TD.target_id = 0) LIMIT ?", null, null)
                try {
                    while (cursor.moveToNext()) {
                        zs[0] = true
                        compileStatement.clearBindings()
                        compileStatement.bindString(1, cursor.getString(0))
                        compileStatement.bindLong(2, longValue)
                        Preconditions6.check(compileStatement.executeInsert() != -1L, "Failed to insert a sentinel row")
                    }
                } catch (e1: Throwable) {
                    try {
                        cursor.close()
                    } catch (e2: Throwable) {
                        e1.addSuppressed(e2)
                    }
                    throw e1
                }
                cursor.close()
            } while (zs[0])
        }
        // Fills collection_parents from the paths of remote documents and document mutations.
        // `parentIndex` drops collections already written, and INSERT OR REPLACE tolerates rows
        // that already exist.
        if (i < 8) {
            runIfAllTablesAbsent(arrayOf("collection_parents"), TableCreator(this, 0.toByte()))
            val parentIndex = CollectionItemWrapper(2.toByte())
            val compileStatement2: SQLiteStatement = b.compileStatement("INSERT OR REPLACE INTO collection_parents (collection_id, parent) VALUES (?, ?)")
            var cursor3: Cursor = b.rawQuery("SELECT path FROM remote_documents", null)
            try {
                while (cursor3.moveToNext()) {
                    // Dropping the last segment turns a document path into its collection: for
                    // rooms/a/messages/m1 the collection is rooms/a/messages, its id is "messages"
                    // and its parent is rooms/a.
                    val collectionPath = PathCodec.decode(cursor3.getString(0)).popLast() as SegmentPath
                    if (parentIndex.add(collectionPath)) {
                        val g = collectionPath.lastSegment()
                        val parentPath = collectionPath.popLast() as SegmentPath
                        compileStatement2.clearBindings()
                        compileStatement2.bindString(1, g)
                        compileStatement2.bindString(2, PathCodec.encode(parentPath))
                        compileStatement2.execute()
                    }
                }
            } catch (e1: Throwable) {
                try {
                    cursor3.close()
                } catch (e2: Throwable) {
                    e1.addSuppressed(e2)
                }
                throw e1
            }
            cursor3.close()
            cursor3 = b.rawQuery("SELECT path FROM document_mutations", null)
            try {
                while (cursor3.moveToNext()) {
                    val collectionPath = PathCodec.decode(cursor3.getString(0)).popLast() as SegmentPath
                    if (parentIndex.add(collectionPath)) {
                        val g2 = collectionPath.lastSegment()
                        val parentPath = collectionPath.popLast() as SegmentPath
                        compileStatement2.clearBindings()
                        compileStatement2.bindString(1, g2)
                        compileStatement2.bindString(2, PathCodec.encode(parentPath))
                        compileStatement2.execute()
                    }
                }
            } catch (e1: Throwable) {
                try {
                    cursor3.close()
                } catch (e2: Throwable) {
                    e1.addSuppressed(e2)
                }
                throw e1
            }
            cursor3.close()
        }
        // Both read-time columns must exist or be absent together. When absent they are added;
        // when present, the targets table is migrated instead.
        if (i < 9) {
            val z = hasColumn("remote_documents", "read_time_seconds")
            val z1 = hasColumn("remote_documents", "read_time_nanos")
            Preconditions6.check(z == z1, "Table contained just one of read_time_seconds or read_time_nanos")
            if (!(z && z1)) {
                b.execSQL("ALTER TABLE remote_documents ADD COLUMN read_time_seconds INTEGER")
                b.execSQL("ALTER TABLE remote_documents ADD COLUMN read_time_nanos INTEGER")
            } else {
                migrateTargetsTable()
            }
        }
        // Version 9 migrates the targets table here. Versions below 9 with the columns already
        // present did so in the branch above, and version 10 skips it.
        if (i == 9) {
            migrateTargetsTable()
        }
        // Recomputes canonical_id for every target by decoding its stored proto through the
        // decoder in `secondary`.
        if (i < 11) {
            val cursor4: Cursor = b.rawQuery("SELECT target_id, target_proto FROM targets", null)
            try {
                while (cursor4.moveToNext()) {
                    val i1 = cursor4.getInt(0)
                    val blob = cursor4.getBlob(1)
                    try {
                        val targetProto = GaloisField2.parseFrom(blob)
                        b.execSQL("UPDATE targets SET canonical_id  = ? WHERE target_id = ?", arrayOf<Any>((secondary as ViewDelegate).decodeTarget(targetProto).target.canonicalId(), i1))
                    } catch (e: ProtoParseException) {
                        // A proto that does not parse is reported with its target id.
                        Preconditions6.fail("Failed to decode Query data for target %s", i1)
                        throw NullPointerException()
                    }
                }
            } catch (e1: Throwable) {
                try {
                    cursor4.close()
                } catch (e2: Throwable) {
                    e1.addSuppressed(e2)
                }
                throw e1
            }
            cursor4.close()
        }
        if (i < 12) {
            runIfAllTablesAbsent(arrayOf("bundles", "named_queries"), TableCreator(this, 5.toByte()))
        }
        // Adds path_length and fills it in pages of 100 rows where it is still NULL. Each update
        // makes its row leave the query, so the loop ends once a page comes back empty.
        if (i < 13) {
            if (!hasColumn("remote_documents", "path_length")) {
                b.execSQL("ALTER TABLE remote_documents ADD COLUMN path_length INTEGER")
            }
            val os2 = arrayOf<Any>(integer)
            val cursorFactory2 = BindingCursorFactory(os2)
            val compileStatement3 = b.compileStatement("UPDATE remote_documents SET path_length = ? WHERE path = ?")
            var zs2: BooleanArray
            do {
                zs2 = BooleanArray(1)
                zs2[0] = false
                val cursor5: Cursor = b.rawQueryWithFactory(cursorFactory2, "SELECT path FROM remote_documents WHERE path_length IS NULL LIMIT ?", null, null)
                try {
                    while (cursor5.moveToNext()) {
                        zs2[0] = true
                        val string: String = cursor5.getString(0)
                        val path = PathCodec.decode(string)
                        compileStatement3.clearBindings()
                        // The stored length is the number of segments in the decoded path.
                        compileStatement3.bindLong(1, path.segments.size.toLong())
                        compileStatement3.bindString(2, string)
                        Preconditions6.check(compileStatement3.executeUpdateDelete() != -1, "Failed to update document path")
                    }
                } catch (e1: Throwable) {
                    try {
                        cursor5.close()
                    } catch (e2: Throwable) {
                        e1.addSuppressed(e2)
                    }
                    throw e1
                }
                cursor5.close()
            } while (zs2[0])
        }
        // Creates the overlay and data_migrations tables and queues the BUILD_OVERLAYS data
        // migration; INSERT OR IGNORE keeps a single entry if one is already there.
        if (i < 14) {
            runIfAllTablesAbsent(arrayOf("document_overlays"), TableCreator(this, 6.toByte()))
            runIfAllTablesAbsent(arrayOf("data_migrations"), TableCreator(this, 2.toByte()))
            b.execSQL("INSERT OR IGNORE INTO data_migrations (migration_name) VALUES (?)", arrayOf("BUILD_OVERLAYS"))
        }
        // Documents without a read time get 0 seconds and 0 nanos.
        if (i < 15) {
            b.execSQL("UPDATE remote_documents SET read_time_seconds = 0, read_time_nanos = 0 WHERE read_time_seconds IS NULL")
        }
        if (i < 16) {
            runIfAllTablesAbsent(arrayOf("index_configuration", "index_state", "index_entries"), TableCreator(this, 8.toByte()))
        }
        if (i < 17) {
            runIfAllTablesAbsent(arrayOf("globals"), TableCreator(this, 3.toByte()))
        }
        // The column is added only when missing, since adding a column that already exists is an
        // SQLite error.
        if (i < 18 && !hasColumn("remote_documents", "document_type")) {
            b.execSQL("ALTER TABLE remote_documents ADD COLUMN document_type INTEGER")
        }
        // 18 is the version this method upgrades to; the elapsed time is measured from the start
        // of the call.
        Logger3.log(1, "SQLiteSchema", "Migration from version %s to %s took %s milliseconds", i, 18, System.currentTimeMillis() - currentTimeMillis)
    }

    /**
     * Does nothing when the state is unchanged. When the state changes, the pending init callback
     * is removed from the emoji library's list under its write lock, and enabling applies the
     * current load state to the text at once.
     */
    fun setEnabledState(c: Boolean) {
        val watcher = ((secondary as SwitchableDelegate).helper as EditTextHelperImpl).textWatcher as EditTextWatcher
        if (watcher.enabled != c) {
            if (watcher.initCallback != null) {
                val compat = EmojiCompatHolder.get()
                val b = watcher.initCallback
                NullChecks.checkNotNull(b, "initCallback cannot be null")
                val a = compat.lock
                a.writeLock().lock()
                try {
                    compat.initCallbacks.remove(b)
                } finally {
                    a.writeLock().unlock()
                }
            }
            watcher.enabled = c
            if (c) {
                EditTextWatcher.applyLoadState(watcher.editText, EmojiCompatHolder.get().loadState())
            }
        }
    }

    /**
     * A one-entry cache. When the last request had an equal image URI, or image bytes with equal
     * content, its future is returned again. Otherwise the converter in `primary` builds a new
     * future, which replaces the cache; a null result returns null and keeps the old cache.
     */
    override fun createFromRequest(request: RequestParameters): ExecutableFuture? {
        val c = secondary as TokenSource?
        if (c != null) {
            val c1 = c.uri as Uri?
            if (c1 != null && c1 == request.imageUri) {
                return (secondary as TokenSource).future as ExecutableFuture
            }
            val b = c.data as ByteArray?
            if (b != null && Arrays.equals(b, request.imageData)) {
                return (secondary as TokenSource).future as ExecutableFuture
            }
        }
        val s = (primary as ResultConverter).createFromRequest(request) ?: return null
        secondary = TokenSource(request, s)
        return s
    }

    fun hasColumn(s: String, s1: String): Boolean {
        var rawQuery: Cursor? = null
        val list: MutableList<String> = ArrayList()
        try {
            rawQuery = (primary as SQLiteDatabase).rawQuery("PRAGMA table_info($s)", null)
            val columnIndex = rawQuery.getColumnIndex("name")
            while (rawQuery.moveToNext()) {
                list.add(rawQuery.getString(columnIndex))
            }
        } catch (e1: Throwable) {
            rawQuery?.close()
            throw e1
        }
        rawQuery!!.close()
        return if (list.indexOf(s1) != -1) true else false
    }

    /**
     * sqlite_master also lists indexes and triggers under the name of their table, so any row for
     * that tbl_name counts as the table existing.
     */
    fun tableExists(s: String): Boolean {
        val b = primary as SQLiteDatabase
        val os = arrayOf<Any>(s)
        val sql = "SELECT 1=1 FROM sqlite_master WHERE tbl_name = ?"
        val cursor = b.rawQueryWithFactory(BindingCursorFactory(os), sql, null, null)
        val z: Boolean
        try {
            val moveToFirst = cursor.moveToFirst()
            z = moveToFirst
        } catch (e1: Throwable) {
            try {
                cursor.close()
            } catch (e2: Throwable) {
                e1.addSuppressed(e2)
            }
            throw e1
        }
        cursor.close()
        return z
    }

    /**
     * Layer drawables are rebuilt layer by layer, and only layers whose id is progress or
     * secondaryProgress are clipped. Bitmaps become rounded shapes. Other drawable types come back
     * unchanged.
     */
    fun toRoundedDrawable(drawable: Drawable?, z: Boolean): Drawable? {
        if (drawable is LayerDrawable) {
            val drawable3: LayerDrawable = drawable
            val numberOfLayers = drawable3.getNumberOfLayers()
            val a = arrayOfNulls<Drawable>(numberOfLayers)
            var i = 0
            for (i1 in 0 until numberOfLayers) {
                val id = drawable3.getId(i1)
                // The recursion runs first so the new LayerDrawable can be built from the
                // converted children; ids, gravity, size and insets are then copied layer by
                // layer, since the constructor does not carry them over.
                a[i1] = toRoundedDrawable(drawable3.getDrawable(i1), id == android.R.id.progress || id == android.R.id.secondaryProgress)
            }
            val drawable2 = LayerDrawable(a)
            while (i < numberOfLayers) {
                drawable2.setId(i, drawable3.getId(i))
                drawable2.setLayerGravity(i, drawable3.getLayerGravity(i))
                drawable2.setLayerWidth(i, drawable3.getLayerWidth(i))
                drawable2.setLayerHeight(i, drawable3.getLayerHeight(i))
                drawable2.setLayerInsetLeft(i, drawable3.getLayerInsetLeft(i))
                drawable2.setLayerInsetRight(i, drawable3.getLayerInsetRight(i))
                drawable2.setLayerInsetTop(i, drawable3.getLayerInsetTop(i))
                drawable2.setLayerInsetBottom(i, drawable3.getLayerInsetBottom(i))
                drawable2.setLayerInsetStart(i, drawable3.getLayerInsetStart(i))
                drawable2.setLayerInsetEnd(i, drawable3.getLayerInsetEnd(i))
                i++
            }
            return drawable2
        }
        if (drawable !is BitmapDrawable) {
            return drawable
        }
        val drawable4: BitmapDrawable = drawable
        val bitmap: Bitmap = drawable4.getBitmap()
        // Only the first bitmap converted is kept in `secondary`; later bitmaps do not replace it.
        if (secondary == null) {
            secondary = bitmap
        }
        // Each corner gets an x and a y radius of 5 pixels, 8 values in all.
        val fs = floatArrayOf(5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f)
        val shapeDrawable = ShapeDrawable(RoundRectShape(fs, null, null))
        // The bitmap repeats horizontally and its edge pixels stretch vertically, so the shape can
        // be wider than the bitmap. The original color filter is kept.
        shapeDrawable.paint.setShader(BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP))
        shapeDrawable.paint.setColorFilter(drawable4.paint.colorFilter)
        // Gravity 3 is Gravity.LEFT and orientation 1 is ClipDrawable.HORIZONTAL, so the level
        // reveals the shape from the left edge.
        return if (z) {
            ClipDrawable(shapeDrawable, 3, 1)
        } else shapeDrawable
    }

    /**
     * Each entry of type 1 replaces `secondary`. An entry that throws EntryFormatException sets it
     * to null, so the last matching entry wins. With no match `secondary` is unchanged.
     */
    fun initFromList(list: ArrayList<*>) {
        var anObject: ResultTypeHolder3?
        for (i in 0 until list.size) {
            if ((list[i] as ResultTypeHolder2).type == 1) {
                val r: ResultTypeHolder2 = list[i] as ResultTypeHolder2
                anObject = null
                try {
                    anObject = ResultTypeHolder3(r)
                } catch (e: EntryFormatException) {}
                secondary = anObject
            }
        }
    }

    /**
     * The same one-entry cache as `createFromRequest`, keyed only by byte content, except that
     * every miss replaces the cache.
     */
    override fun createFromBytes(bs: ByteArray): ExecutableFuture {
        val executableFuture: ExecutableFuture
        val c = secondary as TokenSource?
        if (c != null) {
            val b = c.data as ByteArray?
            if (b != null && Arrays.equals(b, bs)) {
                return (secondary as TokenSource).future as ExecutableFuture
            }
        }
        executableFuture = (primary as ResultConverter).createFromBytes(bs)
        secondary = TokenSource(bs, executableFuture)
        return executableFuture
    }

    /**
     * Ids come from a counter shared by all instances under one lock. If this call is the first
     * overall, key 42 gets 0, a repeat call for 42 returns 0, and the reverse map records 0 to 42.
     * -1 marks a key that has no id yet.
     */
    fun getOrAssignId(i: Int): Int {
        synchronized(lock) {
            var get = (primary as SparseIntArray).get(i, -1)
            if (get == -1) {
                get = nextId
                nextId = get + 1
                (primary as SparseIntArray).append(i, get)
                (secondary as SparseIntArray).append(get, i)
            }
            return get
        }
    }

    /**
     * Reads the metadata of the service named by `secondary`; 128 is PackageManager.GET_META_DATA.
     * A missing PackageManager, service or metadata is logged and yields an empty list.
     */
    fun discoverRegistrars(): ArrayList<Any> {
        val list = ArrayList<Any>()
        val clsInMainThreadForAnotherThread: ClassHolder = secondary as ClassHolder
        var bundle: BaseBundle?
        val b = primary as Context
        val b1 = clsInMainThreadForAnotherThread.serviceClass as Class<*>
        bundle = null
        try {
            val packageManager: PackageManager? = b.getPackageManager()
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(ComponentName(b, b1), 128)
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", "$b1 has no service info.")
                } else {
                    bundle = serviceInfo.metaData
                }
            }
        } catch (e1: PackageManager.NameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.")
        }
        val registrarNames: List<String>
        if (bundle == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.")
            registrarNames = Collections.emptyList()
        } else {
            val names = ArrayList<String>()
            registrarNames = names
            for (s in bundle.keySet()) {
                // A registrar is a metadata key with the components prefix whose value equals the
                // registrar marker string.
                if ("com.google.firebase.components.ComponentRegistrar" == bundle.get(s) && s.startsWith("com.google.firebase.components:")) {
                    // The prefix "com.google.firebase.components:" is 31 characters long, so a key
                    // ending in ":a.b.Reg" yields "a.b.Reg".
                    names.add(s.substring(31))
                }
            }
        }
        for (s in registrarNames) {
            list.add(ComponentEntry(s, 0.toByte()))
        }
        return list
    }

    /** Runs the start action against a checked wrapper of [e1], then forwards the upstream values. */
    override suspend fun produce(e1: SuspendAction) {
        val sink = ContextCheckingSink(e1, coroutineContext)
        try {
            (primary as suspend (ContextCheckingSink) -> Unit).invoke(sink)
        } finally {
            // The sink is released even if the start action throws, and upstream values are
            // forwarded only after the start action returns normally.
            sink.releaseIntercepted()
        }
        (secondary as ResultProducer).produce(e1)
    }

    /**
     * The parent's dispatcher hears the event first and always receives true, whatever `z` is; the
     * listener list of this level is checked afterwards. The other `notifyFragment*` methods below
     * follow the same steps for their own events.
     */
    fun notifyFragmentAttached(holder: StateHolder, z: Boolean) {
        val y = (primary as ErrorCollector).parent
        if (y != null) {
            y.owner().lifecycleDispatcher.notifyFragmentAttached(holder, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Failure.raise()
        }
    }

    override fun dismiss() {
        (primary as PopupMenuBuilder).dismiss()
    }

    fun notifyFragmentCreated(holder: StateHolder, z: Boolean) {
        val b = primary as ErrorCollector
        val context = b.host.context
        val y = b.parent
        if (y != null) {
            y.owner().lifecycleDispatcher.notifyFragmentCreated(holder, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Failure.raise()
        }
    }

    fun notifyFragmentStarted(holder: StateHolder, z: Boolean) {
        val y = (primary as ErrorCollector).parent
        if (y != null) {
            y.owner().lifecycleDispatcher.notifyFragmentStarted(holder, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Failure.raise()
        }
    }

    /**
     * Hands the current text of the row in `primary` to the submitter in `secondary`.
     */
    override fun onComplete() {
        (secondary as ResultTypeHolder4).submit((primary as ChatRowView).getText())
    }

    /**
     * Every call asks the providers again and builds a new object. Kind 26 combines the node from
     * `primary` with the element set held by `secondary`; every other kind pairs the values of the
     * two providers.
     */
    override fun get(): Any {
        val result: Any
        val node: NodeWrapper
        when (kind.toInt()) {
            26 -> {
                node = (primary as ValueProvider).get() as NodeWrapper
                val elements = (secondary as ItemClickListenerHolder).instance as ContextElementSet
                result = ChatTrimHelper(node, elements)
            }

            else -> {
                val first = (primary as ValueProvider).get() as ValueHolder
                val second = (secondary as ValueProvider).get() as ValueHolder
                result = AccountController2(first, second)
            }
        }
        return result
    }

    override fun getContentDescription(): CharSequence? {
        return null
    }

    override fun onDetached() {
    }

    fun notifyFragmentResumed(holder: StateHolder, z: Boolean) {
        val y = (primary as ErrorCollector).parent
        if (y != null) {
            y.owner().lifecycleDispatcher.notifyFragmentResumed(holder, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Failure.raise()
        }
    }

    fun notifyFragmentPaused(holder: StateHolder, z: Boolean) {
        val y = (primary as ErrorCollector).parent
        if (y != null) {
            y.owner().lifecycleDispatcher.notifyFragmentPaused(holder, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Failure.raise()
        }
    }

    fun notifyFragmentStopped(holder: StateHolder, z: Boolean) {
        val y = (primary as ErrorCollector).parent
        if (y != null) {
            y.owner().lifecycleDispatcher.notifyFragmentStopped(holder, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Failure.raise()
        }
    }

    /**
     * Nothing opens when there is no dialog id or when chat mode is 3, but the popup is still
     * dismissed. A topic id is added only when it is non-zero.
     */
    override fun openDialogTopic() {
        (primary as PopupMenuBuilder).dismiss()
        val c = secondary as ChatActivity2
        if (c.dialogId != 0L) {
            if (c.chatMode != 3) {
                val bundle = Bundle()
                bundle.putLong("dialog_id", c.dialogId)
                if (c.getTopicId() != 0L) {
                    bundle.putLong("topic_id", c.getTopicId())
                }
                c.presentFragment(StoryQualityFragment(bundle, c.themeDelegate))
            }
        }
    }

    fun notifyFragmentSaveState(holder: StateHolder, z: Boolean) {
        val b = primary as ErrorCollector
        val context = b.host.context
        val y = b.parent
        if (y != null) {
            y.owner().lifecycleDispatcher.notifyFragmentSaveState(holder, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Failure.raise()
        }
    }

    fun notifyFragmentViewCreated(holder: StateHolder, z: Boolean) {
        val y = (primary as ErrorCollector).parent
        if (y != null) {
            y.owner().lifecycleDispatcher.notifyFragmentViewCreated(holder, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Failure.raise()
        }
    }

    /**
     * The label shows the value times 5 with two decimals, so 0.2 shows "Saturation 1.00". The
     * adjustments are applied before the redraw, so the preview shows the new value.
     */
    override fun setSaturation(z: Boolean, f: Float) {
        FilterState.saturation = f
        (primary as TextView).text = "Saturation ".plus(String.format("%.2f", f * 5f))
        val controller = (secondary as FilterState).previewController
        controller.applyAdjustments()
        controller.redraw()
    }

    fun notifyFragmentViewDestroyed(holder: StateHolder, z: Boolean) {
        val y = (primary as ErrorCollector).parent
        if (y != null) {
            y.owner().lifecycleDispatcher.notifyFragmentViewDestroyed(holder, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Failure.raise()
        }
    }

    /**
     * The saved-state bundle is passed through to the parent unchanged and may be null.
     */
    fun notifyFragmentCreatedWithState(holder: StateHolder, bundle: Bundle?, z: Boolean) {
        val y = (primary as ErrorCollector).parent
        if (y != null) {
            y.owner().lifecycleDispatcher.notifyFragmentCreatedWithState(holder, bundle, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Failure.raise()
        }
    }

    /**
     * Only redraws; unlike `setSaturation` it does not apply the adjustments again.
     */
    override fun refreshFilter() {
        (secondary as FilterState).previewController.redraw()
    }

    fun notifyFragmentDestroyed(holder: StateHolder, z: Boolean) {
        val y = (primary as ErrorCollector).parent
        if (y != null) {
            y.owner().lifecycleDispatcher.notifyFragmentDestroyed(holder, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Failure.raise()
        }
    }

    /**
     * Ignored unless the start time or the end time is positive.
     */
    override fun onText(s: String) {
        if (ChatFragmentFlags.startTime <= 0L && ChatFragmentFlags.endTime <= 0L) {
            return
        }
        // The text goes into the one-element array shared with the task, which then runs on the UI
        // thread; a failure to post is logged, not thrown.
        val b = primary as Array<String>
        b[0] = s
        try {
            AndroidUtilities.runOnUIThread(BusyTask(secondary as AlertDialogBase, b, 11.toByte()))
        } catch (e1: Exception) {
            FileLog.e(e1)
        }
    }

    /**
     * Continues the crash-report flow once the caller decides whether reports may be sent.
     */
    override fun then(o: Any?): Task<Any?> {
        val task: Task<Any?>?
        val b = o as Boolean
        val c = secondary as CrashReporter
        // On false the cached crash files are deleted, the report and priority and native report
        // directories are emptied, the report action is completed, and an already finished task is
        // returned.
        if (!b) {
            // Levels 2 and 3 are Log.VERBOSE and Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val g = c.fileStore
            val r = CrashReporter.crashFileFilter
            for (file in FileStore.safeList((g.filesDir as File).listFiles(r)) as List<File>) {
                file.delete()
            }
            val b1 = c.sessionCoordinator.persistence.fileStore
            ReportUtils.deleteFiles(FileStore.safeList((b1.reportsDir as File).listFiles()))
            ReportUtils.deleteFiles(FileStore.safeList((b1.priorityReportsDir as File).listFiles()))
            ReportUtils.deleteFiles(FileStore.safeList((b1.nativeReportsDir as File).listFiles()))
            c.reportActionTask.trySetResult(null)
            return Tasks.forResult<Any?>(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val booleanValue = b
        val b1 = c.collectionArbiter
        // Sending completes the data collection task first, then chains the task in `primary` to
        // the handler on the worker's executor.
        if (booleanValue) {
            (b1.dataCollectionTask as TaskCompletionSource<Any?>).trySetResult(null)
            task = (primary as Task<Any?>).onSuccessTask(c.worker.executor as ExecutorHolder, MultiTaskHandler(this, 18.toByte())) as Task<Any?>
        } else {
            Logger5.illegalState("An invalid data collection token was used.")
            task = null
        }
        return task!!
    }

    /**
     * 0 means unmute: the chat is unmuted only if it is muted, and bulletin type 4 is shown. Any
     * other value mutes the chat for `i`, with bulletin type 5. Each bulletin is shown only when
     * one can be shown.
     */
    override fun onSettingChanged(i: Int) {
        (primary as PopupMenuBuilder).dismiss()
        val c: ChatActivity2 = secondary as ChatActivity2
        if (i == 0) {
            if (c.getMessagesController().isDialogMuted(c.dialogId, c.getTopicId(), null)) {
                c.toggleMute(true)
            }
            if (ResultHelper.canShowBulletin(c)) {
                ResultHelper.createMuteForBulletin(c, 4, i, c.getResourceProvider()).show()
                return
            }
        } else {
            c.getNotificationsController().muteDialogFor(c.dialogId, i, c.getTopicId())
            if (ResultHelper.canShowBulletin(c)) {
                ResultHelper.createMuteForBulletin(c, 5, i, c.getResourceProvider()).show()
            }
        }
    }

    fun notifyFragmentDetached(holder: StateHolder, z: Boolean) {
        val y = (primary as ErrorCollector).parent
        if (y != null) {
            y.owner().lifecycleDispatcher.notifyFragmentDetached(holder, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Failure.raise()
        }
    }

    /**
     * The attached view goes to the parent together with the holder.
     */
    fun notifyFragmentViewAttached(holder: StateHolder, view: View, z: Boolean) {
        val y = (primary as ErrorCollector).parent
        if (y != null) {
            y.owner().lifecycleDispatcher.notifyFragmentViewAttached(holder, view, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Failure.raise()
        }
    }

    fun notifyFragmentPreDetached(holder: StateHolder, z: Boolean) {
        val y = (primary as ErrorCollector).parent
        if (y != null) {
            y.owner().lifecycleDispatcher.notifyFragmentPreDetached(holder, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Failure.raise()
        }
    }

    /**
     * Hands every targets row to the RowMigrator of kind 0. The cursor is closed on both paths,
     * and a failure to close is attached to the first error.
     */
    fun migrateTargetsTable() {
        val b = primary as SQLiteDatabase
        val rowMigrator = RowMigrator(this, 0.toByte())
        val cursor: Cursor = b.rawQuery("SELECT target_id, target_proto FROM targets", null)
        try {
            while (cursor.moveToNext()) {
                rowMigrator.accept(cursor)
            }
        } catch (e1: Throwable) {
            try {
                cursor.close()
            } catch (e2: Throwable) {
                e1.addSuppressed(e2)
            }
            throw e1
        }
        cursor.close()
    }

    /**
     * Writes the [i] error-correction words for the leading data words of [iss]
     * into its tail, as the remainder of a polynomial division by the generator.
     */
    fun correctErrors(iss: IntArray, i: Int) {
        val b = primary as GaloisField
        if (i == 0) {
            Logger5.illegalArgument("No error correction bytes")
            return
        }
        // For an array of 26 with 10 correction words, words 0 to 15 are data and 16 to 25 receive
        // the result.
        val i1 = iss.size - i
        if (i1 <= 0) {
            Logger5.illegalArgument("No data bytes provided")
            return
        }
        val list = secondary as ArrayList<GaloisPolynomial>
        // Grows the cache until index `i` exists. Each new entry is the previous one times a
        // linear factor whose other coefficient is taken from the exponent table, one position
        // further along each time and shifted by one when the field starts at one.
        if (i >= list.size) {
            var last = ZeroHelper.getFromEnd(1, list) as GaloisPolynomial
            // The range is fixed from the size before the loop. A list holding entries 0 to 2 with
            // `i` = 5 adds entries 3, 4 and 5.
            for (size in list.size..i) {
                val iss1 = IntArray(2)
                iss1[0] = 1
                val i2 = size - 1 + (if (b.startsAtOne) 1 else 0)
                iss1[1] = b.expTable[i2]
                last = last.multiply(GaloisPolynomial(b, iss1))
                list.add(last)
            }
        }
        val d = list[i]

        // Leading zero data words are dropped so the polynomial has its true degree: [0, 0, 5, 7]
        // becomes [5, 7], and all zeros become [0].
        var is1 = IntArray(i1)
        System.arraycopy(iss, 0, is1, 0, i1)
        if (i1 == 0) {
            ObbHelper.raise()
            return
        } else if (i1 > 1 && is1[0] == 0) {
            var i2 = 1
            while (i2 < i1 && is1[i2] == 0) {
                i2++
            }
            if (i2 == i1) {
                is1 = intArrayOf(0)
            } else {
                val i4 = i1 - i2
                val is2 = IntArray(i4)
                System.arraycopy(is1, i2, is2, 0, i4)
                is1 = is2
            }
        }
        if (i < 0) {
            ObbHelper.raise()
            return
        }
        val length = is1.size
        // Padding `i` zero words on the right multiplies the message by x to the power `i`,
        // leaving room for the remainder.
        val is2 = IntArray(length + i)
        for (i2 in 0 until length) {
            is2[i2] = b.multiply(is1[i2], 1)
        }
        var d2 = GaloisPolynomial(b, is2)
        if (b != d.field) {
            Logger5.illegalArgument("GenericGFPolys do not have same GenericGF field")
            return
        } else if (d.isZero()) {
            Logger5.illegalArgument("Divide by 0")
            return
        }
        // Long division: each step cancels the leading term using the inverse of the divisor's
        // leading coefficient, until the remainder's degree is below the divisor's. The quotient
        // `c1` is built but only the remainder is used.
        var c1 = b.zero
        val b1 = b.inverse(d.coefficient(d.degree()))
        while (d2.degree() >= d.degree() && !d2.isZero()) {
            val i2 = d2.degree() - d.degree()
            val c2 = b.multiply(d2.coefficient(d2.degree()), b1)
            val d4: GaloisPolynomial = d.multiplyByMonomial(i2, c2)
            c1 = c1.addOrSubtract(b.buildMonomial(i2, c2))
            d2 = d2.addOrSubtract(d4)
        }
        // The remainder can have fewer than `i` coefficients. With `i` = 10 and 8 coefficients,
        // the first 2 correction slots get 0 and the 8 coefficients follow.
        val b2 = arrayOf(c1, d2)[1].coefficients
        val i2 = i - b2.size
        for (i3 in 0 until i2) {
            iss[i1 + i3] = 0
        }
        System.arraycopy(b2, 0, iss, i1 + i2, b2.size)
    }

    companion object {
        /**
         * The order fixes the TypedArray indices read in `initFromAttributes`: 0 is the
         * indeterminate drawable and 1 the progress drawable.
         */
        @JvmField
        val indeterminateAndProgressAttrs: IntArray = intArrayOf(android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable)

        @JvmField
        val lock = Any()

        /**
         * Shared by all instances and guarded by `lock`; it only ever grows.
         */
        @JvmField
        var nextId: Int = 0

        /**
         * Uses the three-argument constructor, so the wrapper lands in `secondary` and the wrapped
         * source in `primary`, with kind 0.
         */
        fun fromWrapper(wrapper: SourceWrapper): MultiRoleAdapter {
            return MultiRoleAdapter(wrapper, ResultUtils2.wrap(wrapper.source()), 0.toByte())
        }

        /**
         * Returns a snapshot holding only the keys named in `list`. Names not in the snapshot are
         * not added, and an empty list gives an empty snapshot.
         */
        fun retainKeys(snapshot: ConfigSnapshot, list: List<*>): ConfigSnapshot {
            val a = snapshot.values
            val map = HashMap<String, Any?>(a)
            val hashSet = HashSet<Any?>(list)
            // Keys are removed from the copy, so the snapshot's own map is left unchanged while
            // its key set is iterated.
            for (next in a.keys) {
                if (!hashSet.contains(next)) {
                    map.remove(next)
                }
            }
            return ConfigSnapshot(map)
        }
    }
}
