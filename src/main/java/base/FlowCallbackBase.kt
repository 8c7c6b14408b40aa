/*
 * A chain step's hooks: onFinish continues through initialize, and failures reach onError.
 */
package base

abstract class FlowCallbackBase {
    abstract fun initialize()
    abstract fun onError(message: String)

    /** The step before is done: go on with this one. */
    fun onFinish(message: String) = initialize()
}
