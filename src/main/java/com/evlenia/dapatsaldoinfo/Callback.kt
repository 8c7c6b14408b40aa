/*
 * Signals that ad network initialization has finished.
 */
package com.evlenia.dapatsaldoinfo

interface Callback {
    fun onComplete()
}
