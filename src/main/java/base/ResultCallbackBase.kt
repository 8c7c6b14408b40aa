/*
 * Reports whether a full-screen ad was shown and closed, or why not.
 */
package base

abstract class ResultCallbackBase {
    abstract fun onSuccess()
    abstract fun onError(message: String)
}
