/*
 * Reaches the owning activity from a dialog button.
 */
package util

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface

/** Closes the app: finishes the activity behind the dialog. */
class ExitClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        var context = (dialog as Dialog).context
        // A dialog's context may wrap the activity in theme wrappers, so unwrap until an Activity
        // appears; a non-wrapper stops the loop and nothing finishes.
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        (context as? Activity)?.finish()
    }
}
