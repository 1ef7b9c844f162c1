/*
 * Packs eleven unrelated suspendable bodies into one continuation class, selected by caseId, each
 * performing a single suspending step. create makes a new instance per call, copying payload and
 * either storing the call's argument in input or carrying over the input fixed at construction;
 * invoke then starts that instance with invokeSuspend(UnitValue). On the first pass invokeSuspend
 * sets invoked, calls one suspending operation with this instance as its continuation and passes
 * the suspension sentinel straight back. When that operation resumes it, invoked is true and the
 * pass only rethrows a failed result before returning UnitValue or the resumed value. Case 6 also
 * holds a per-storage flag for the whole length of a preferences edit.
 */
package unnamed

import android.net.Uri
import android.util.Log
import org.json.JSONException
import org.json.JSONObject

class SuspendLambda : SuspendLambdaBase, BinaryFunction {
    /**
     * Set once the body has started running; a later resume continues after the suspension point.
     */
    @JvmField
    var invoked: Boolean = false

    /**
     * Used by create for cases 4, 6, 7 and 9, where input is fixed when the instance is made
     * rather than taken from the call's argument.
     */
    constructor(
        input: Any?, payload: Any?, completion: ContextHost?, caseId: Byte
    ) : super(2, completion) {
        this.caseId = caseId
        this.input = input
        this.payload = payload
    }

    /**
     * Leaves input null; create fills it with the call's argument right after construction.
     */
    constructor(
        payload: Any?, completion: ContextHost?, caseId: Byte
    ) : super(2, completion) {
        this.caseId = caseId
        this.payload = payload
    }

    /**
     * Picks the body: 0 to 9 each have their own branch and every other value runs the last one.
     */
    @JvmField
    val caseId: Byte
    /**
     * Holds the per-call argument, or for cases 4, 6, 7 and 9 the object given at construction;
     * its expected type differs by case, such as a DeferredHandler for case 0 or a JSONObject for
     * case 8.
     */
    @JvmField
    var input: Any? = null
    /**
     * Fixed per instance and cast on each use to the type its case expects, so a caseId paired
     * with the wrong payload fails with ClassCastException.
     */
    @JvmField
    val payload: Any?

    override fun create(value: Any?, completion: ContextHost?): ContextHost {
        // For cases 4, 6, 7 and 9 the value argument is ignored and this instance's input is
        // reused; every other case stores value as the new instance's input.
        when (caseId.toInt()) {
            0 -> (payload as CollectSource).let {
                return (SuspendLambda(it, completion, 0.toByte())).also { cont ->
                    cont.input = value
                }
            }

            1 -> (payload as CollectSource).let {
                return (SuspendLambda(it, completion, 1.toByte())).also { cont ->
                    cont.input = value
                }
            }

            2 -> (payload as SignalChannel).let {
                return (SuspendLambda(it, completion, 2.toByte())).also { cont ->
                    cont.input = value
                }
            }

            3 -> (payload as List<*>).let {
                return (SuspendLambda(it, completion, 3.toByte())).also { cont ->
                    cont.input = value
                }
            }

            4 -> (payload as ValueHolder).let {
                // The new instance keeps the stored BinaryFunction, so each call only supplies the
                // completion and the function is always applied to the holder's value.
                return (SuspendLambda(input as BinaryFunction, it, completion, 4.toByte()))
            }

            5 -> (payload as CallbackRegistry).let {
                return (SuspendLambda(it, completion, 5.toByte())).also { cont ->
                    cont.input = value
                }
            }

            6 -> (payload as SettingsStore).let {
                return (SuspendLambda(
                    input as JavaDataStorage, it, completion, 6.toByte()
                ))
            }

            7 -> (payload as Uri).let {
                return (SuspendLambda(
                    input as UriProcessor, it, completion, 7.toByte()
                ))
            }

            8 -> (payload as SessionSettingsFetcher).let {
                return (SuspendLambda(it, completion, 8.toByte())).also { cont ->
                    cont.input = value
                }
            }

            9 -> (payload as AssetRequest).let {
                return (SuspendLambda(
                    input as LiveAssetDownloader, it, completion, 9.toByte()
                ))
            }

            else -> (payload as SuspendAction).let {
                return (SuspendLambda(it, completion, 10.toByte())).also { cont ->
                    cont.input = value
                }
            }
        }
    }

    /**
     * Every branch does the same thing; p2 must be a ContextHost or null, and p1 is cast later by
     * the chosen case inside invokeSuspend.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseId.toInt()) {
        0 -> (create(p1, p2 as ContextHost?) as SuspendLambda).invokeSuspend(UnitValue)
        1 -> (create(p1, p2 as ContextHost?) as SuspendLambda).invokeSuspend(UnitValue)
        2 -> (create(p1, p2 as ContextHost?) as SuspendLambda).invokeSuspend(UnitValue)
        3 -> (create(p1, p2 as ContextHost?) as SuspendLambda).invokeSuspend(UnitValue)
        4 -> (create(p1, p2 as ContextHost?) as SuspendLambda).invokeSuspend(UnitValue)
        5 -> (create(p1, p2 as ContextHost?) as SuspendLambda).invokeSuspend(UnitValue)
        6 -> (create(p1, p2 as ContextHost?) as SuspendLambda).invokeSuspend(UnitValue)
        7 -> (create(p1, p2 as ContextHost?) as SuspendLambda).invokeSuspend(UnitValue)
        8 -> (create(p1, p2 as ContextHost?) as SuspendLambda).invokeSuspend(UnitValue)
        9 -> (create(p1, p2 as ContextHost?) as SuspendLambda).invokeSuspend(UnitValue)
        else -> (create(p1, p2 as ContextHost?) as SuspendLambda).invokeSuspend(UnitValue)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (caseId.toInt()) {
            0 -> {
                if (invoked) {
                    if (!invoked) {
                        Logger5.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwIfFailed()
                    return UnitValue
                }
                result.throwIfFailed()
                val cont = input as DeferredHandler
                val source = payload as CollectSource
                this.invoked = true
                // A kind of 0 means source is a ProducerBlock called with the handler directly;
                // any other kind wraps the handler in a SuspendDelegate and hands it to a
                // ResultProducer.
                val outcome = when (source.kind) {
                    0 -> (source.source as ProducerBlock).invoke(cont, this)
                    else -> {
                        val receiverProxy = SuspendDelegate(cont)
                        (source.source as ResultProducer).produce(
                            receiverProxy, this
                        )
                    }
                }
                // Any value other than the sentinel is discarded, so this case always completes
                // with UnitValue.
                if (outcome === suspended) return suspended
                return UnitValue
            }

            1 -> {
                if (invoked) {
                    if (!invoked) {
                        Logger5.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwIfFailed()
                    return UnitValue
                }
                result.throwIfFailed()
                val cont = input as SuspendAction
                this.invoked = true
                // Follows the same path as case 0 with a non-zero kind, except the SuspendAction
                // goes to produce without a wrapper.
                if (((payload as CollectSource).source as ResultProducer).produce(cont, this) === suspended) {
                    return suspended
                }
                return UnitValue
            }

            2 -> {
                // A failure while sending is reported as a SendFailure instead of being thrown
                val outcome: Any?
                if (invoked) {
                    if (!invoked) {
                        Logger5.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    outcome = try {
                        result.throwIfFailed()
                        UnitValue
                    } catch (t: Throwable) {
                        FailureWrapper(t)
                    }
                } else {
                    // A failure in the incoming result on the first pass is thrown rather than
                    // wrapped, because this check sits outside the try.
                    result.throwIfFailed()
                    val cont = payload as SignalChannel
                    outcome = try {
                        this.invoked = true
                        if (cont.send(this, UnitValue) === suspended) {
                            return suspended
                        }
                        UnitValue
                    } catch (t: Throwable) {
                        FailureWrapper(t)
                    }
                }
                // When send throws, outcome is a FailureWrapper, value becomes a SendFailure built
                // from the exception that ResultUtils.exceptionOrNull extracts, and the case
                // returns SendResult of that; a normal send returns SendResult(UnitValue).
                var value: Any? = UnitValue
                if (outcome is FailureWrapper) {
                    value = SendFailure(ResultUtils.exceptionOrNull(outcome))
                }
                return SendResult(value)
            }

            3 -> {
                if (invoked) {
                    if (!invoked) {
                        Logger5.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwIfFailed()
                    return UnitValue
                }
                result.throwIfFailed()
                val cont = input as SuspendBody
                this.invoked = true
                // The whole list goes to the shared EventLogger instance together with the body;
                // this case only forwards the sentinel or finishes with UnitValue.
                if (EventLogger.INSTANCE.dispatchAll(
                        payload as List<*>, cont, this
                    ) === suspended
                ) {
                    return suspended
                }
                return UnitValue
            }

            4 -> {
                // Unlike most cases, case 4 returns the function's own result, sentinel included,
                // and on resume returns the resumed value itself.
                return if (invoked) {
                    if (!invoked) {
                        Logger5.illegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    } else {
                        result.throwIfFailed()
                        result
                    }
                } else {
                    result.throwIfFailed()
                    val cont = input as BinaryFunction
                    val receiver = (payload as ValueHolder).value
                    this.invoked = true
                    cont.invoke(
                        receiver, this
                    )
                }
            }

            5 -> {
                if (invoked) {
                    if (!invoked) {
                        Logger5.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwIfFailed()
                    return UnitValue
                }
                result.throwIfFailed()
                val cont = input as CancelCallback
                this.invoked = true
                if ((payload as CallbackRegistry).register(cont, this) === suspended) {
                    return suspended
                }
                return UnitValue
            }

            6 -> {
                val cont = input as JavaDataStorage
                // The storage's transactionHolder marks an edit in progress, and every edit on the
                // same JavaDataStorage reads the same holder, so it detects an edit started while
                // another is unfinished.
                val concurrentTransactionLock = cont.transactionHolder
                val edited: Any?
                if (invoked) {
                    if (!invoked) {
                        Logger5.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        result.throwIfFailed()
                        edited = result
                    } catch (e: Throwable) {
                        concurrentTransactionLock.set(false)
                        throw e
                    }
                } else {
                    result.throwIfFailed()
                    // A true flag means an earlier edit on this storage has not finished, for
                    // example when an edit callback calls edit again; this call is then refused
                    // and returns null after the report.
                    if (SentinelUtils.equalsNullable(concurrentTransactionLock.get(), true)) {
                        Logger5.illegalState("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                        return null
                    }
                    // The lock stays set while the edit is suspended and is released once it completes
                    concurrentTransactionLock.set(true)
                    try {
                        // need to edit!
                        val store = cont.store
                        // The SettingsStore is wrapped as TransformLambda mode 2 and then as
                        // EditLambda mode 1, which hands it a copy of the current preferences and
                        // returns that copy to updateData.
                        val wrappedEdit =
                            TransformLambda((payload as SettingsStore), null, 2.toByte())
                        this.invoked = true
                        // The flag stays true while updateData is suspended and is cleared only
                        // when this case finishes.
                        edited = store.updateData(EditLambda(wrappedEdit, null, 1.toByte()), this)
                        if (edited === suspended) return suspended
                    } catch (e: Throwable) {
                        concurrentTransactionLock.set(false)
                        throw e
                    }
                }
                // Every exit after the flag is set, whether a thrown failure, a failed cast or
                // success, clears it, so a failed edit does not block later ones.
                val preferences = try {
                    edited as Preferences
                } catch (e: Throwable) {
                    concurrentTransactionLock.set(false)
                    throw e
                }
                concurrentTransactionLock.set(false)
                return preferences
            }

            7 -> {
                if (invoked) {
                    if (!invoked) {
                        Logger5.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwIfFailed()
                    return UnitValue
                }
                result.throwIfFailed()
                // The UriProcessor's handler receives the payload Uri; its result is used only to
                // check for the sentinel.
                val cont = (input as UriProcessor).handler
                this.invoked = true
                if (cont.handle(payload as Uri, this) === suspended) {
                    return suspended
                }
                return UnitValue
            }

            8 -> {
                val fetcher = payload as SessionSettingsFetcher
                if (invoked) {
                    if (!invoked) {
                        Logger5.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwIfFailed()
                    return UnitValue
                }
                result.throwIfFailed()
                var dataCollectionEnabled: Boolean? = null
                var samplingRate: Double? = null
                var sessionTimeout: Int? = null
                var cacheDuration: Int? = null
                // The fetched JSON is logged before parsing, and all four values stay null unless
                // they are found under the app_quality object.
                val firebaseJSONRaw = input as JSONObject
                Log.d("FirebaseSessions", "Fetched settings: $firebaseJSONRaw")
                if (firebaseJSONRaw.has("app_quality")) {
                    val firebaseJSON = firebaseJSONRaw["app_quality"] as JSONObject

                    // A parse error keeps the values read so far and skips the rest
                    try {
                        // Each key is read only when present, so an absent key yields null instead
                        // of throwing.
                        dataCollectionEnabled =
                            if (firebaseJSON.has("sessions_enabled")) firebaseJSON["sessions_enabled"] as Boolean? else null
                        samplingRate =
                            if (firebaseJSON.has("sampling_rate")) firebaseJSON["sampling_rate"] as Double? else null
                        sessionTimeout =
                            if (firebaseJSON.has("session_timeout_seconds")) firebaseJSON["session_timeout_seconds"] as Int? else null
                        if (firebaseJSON.has("cache_duration")) {
                            cacheDuration = firebaseJSON["cache_duration"] as Int?
                        }
                    } catch (e: JSONException) {
                        LogResults.ignore(
                            Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                        )
                    }
                }
                val cache = fetcher.configCache
                // Example: a response whose app_quality holds only sessions_enabled true gives
                // SessionConfigs(true, null, null, DEFAULT_CACHE_DURATION, now), with now taken as
                // epoch milliseconds when the config is built.
                val config = SessionConfigs(
                    dataCollectionEnabled,
                    samplingRate,
                    sessionTimeout,
                    cacheDuration ?: SessionSettingsFetcher.DEFAULT_CACHE_DURATION,
                    TimeSource.now().epochMillis
                )
                this.invoked = true
                // The fetcher's config cache is updated with this instance as continuation; on
                // resume the case finishes with UnitValue.
                if (cache.update(config, this) === suspended) {
                    return suspended
                }
                return UnitValue
            }

            9 -> {
                if (invoked) {
                    return if (!invoked) {
                        Logger5.illegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    } else {
                        result.throwIfFailed()
                        result
                    }
                }
                result.throwIfFailed()
                val cont = (input as LiveAssetDownloader).fetcher
                this.invoked = true
                // The fetch result is returned as is, sentinel included, and on resume the resumed
                // value becomes the result.
                return cont.fetch(payload as AssetRequest, this)
            }

            else -> {
                if (invoked) {
                    if (!invoked) {
                        Logger5.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwIfFailed()
                    return UnitValue
                }
                result.throwIfFailed()
                // input is passed without a cast, so whatever create stored, null included,
                // reaches perform unchanged.
                val cont = input
                this.invoked = true
                if ((payload as SuspendAction).perform(cont, this) === suspended) {
                    return suspended
                }
                return UnitValue
            }
        }
    }
}
