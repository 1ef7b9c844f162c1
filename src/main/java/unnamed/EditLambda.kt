/*
 * Runs a suspendable edit block on a Preferences value in one of two modes chosen by caseId.
 * invoke builds a fresh instance through create, which stores the Preferences in input, and starts
 * that instance with invokeSuspend(UnitValue). If the block suspends, the later resume re-enters
 * invokeSuspend with invoked already true and finishes from the resumed result. Mode 0 passes the
 * input itself to the block and sets the frozen flag on whatever Preferences the block returns;
 * mode 1 passes the block a copy of the input and returns that copy.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

class EditLambda : SuspendLambdaBase, BinaryFunction {
    /**
     * Set once the body has started running; a later resume continues after the suspension point.
     */
    @JvmField
    var invoked: Boolean = false

    constructor(block: BinaryFunction, completion: ContextHost?, caseId: Byte) : super(
        2,
        completion
    ) {
        this.caseId = caseId
        this.block = block
    }

    @JvmField
    val caseId: Byte
    @JvmField
    var input: Any? = null
    @JvmField
    val block: BinaryFunction
    /**
     * Each call returns a new instance that shares the same block, so one EditLambda can be
     * invoked many times; any caseId other than 0 becomes mode 1 in the new instance.
     */
    override fun create(value: Any?, completion: ContextHost?): ContextHost {
        when (caseId.toInt()) {
            0 -> return (EditLambda(block, completion, 0.toByte())).also { cont ->
                cont.input = value
            }

            else -> return (EditLambda(block, completion, 1.toByte())).also { cont ->
                cont.input = value
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The first argument must be a Preferences and the second a ContextHost or null, otherwise
        // the cast throws ClassCastException before any work starts.
        val preferences = p1 as Preferences
        val completion = p2 as ContextHost?
        return when (caseId.toInt()) {
            0 -> (create(preferences, completion) as EditLambda).invokeSuspend(UnitValue)
            else -> (create(preferences, completion) as EditLambda).invokeSuspend(UnitValue)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (caseId.toInt()) {
            0 -> {
                val edited: Any?
                if (invoked) {
                    if (!invoked) {
                        Logger5.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwIfFailed()
                    edited = result
                } else {
                    result.throwIfFailed()
                    val tmp = input as Preferences
                    this.invoked = true
                    edited = block.invoke(
                        tmp, this
                    )
                    // Returning the sentinel hands control back to the caller; the frozen flag is
                    // then set on the resumed pass instead.
                    if (edited === suspended) return suspended
                }
                return (edited as Preferences).also {
                    (it.frozen.flag as AtomicBoolean).set(true)
                }
            }

            else -> {
                if (invoked) {
                    return if (!invoked) {
                        Logger5.illegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    } else {
                        // On resume the resumed value is checked only for failure; the copy stored
                        // in input is returned, so the block's own return value is never used in
                        // this mode.
                        val current = input as Preferences
                        result.throwIfFailed()
                        current
                    }
                }
                result.throwIfFailed()
                val map = (input as Preferences).asMap()
                // Copying into a new LinkedHashMap keeps the entry order and keeps the block's
                // changes off the map of the original input.
                val copy = LinkedHashMap(map)
                val tmp = Preferences(copy, false)
                // Storing the copy in input is what lets the resume branch return it after a
                // suspension.
                this.input = tmp
                this.invoked = true
                if (block.invoke(tmp, this) === suspended) {
                    return suspended
                }
                return tmp
            }
        }
    }
}
