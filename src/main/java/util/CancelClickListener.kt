/*
 * Cancels the dialog, which also runs its cancel listener, then dismisses it.
 */
package util

import android.content.DialogInterface

class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.cancel()
}
