/*
 * A Callback that ignores completion, for callers that need no follow-up.
 */
package app.listener

import com.evlenia.dapatsaldoinfo.Callback

class InitializationListener : Callback {
    override fun onComplete() {}
}
