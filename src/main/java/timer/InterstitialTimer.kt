/*
 * Process-wide; starts at the epoch, earlier than any real showing.
 */
package timer

import java.util.Date

object InterstitialTimer {
    /** When the last interstitial was due. */
    var lastShown = Date(0)
}
