/*
 * Builds the app's two notice dialogs: a redirect that opens a URL in another app, and a startup
 * hint closed with one button.
 */
package dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.evlenia.dapatsaldoinfo.R
import util.DismissClickListener

object AppDialogHelper {
    fun showRedirectDialog(activity: Activity, context: Context, url: String, cancelable: Boolean?) {
        // Only an explicit true lets back or an outside tap close the redirect; null keeps it
        // open.
        AlertDialog.Builder(activity)
            .setMessage(context.getString(R.string.msg_redirect))
            .setCancelable(cancelable == true)
            .setPositiveButton(context.getString(R.string.open)) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            .show()
    }

    fun showStartupDialog(activity: Activity, context: Context) {
        AlertDialog.Builder(activity)
            .setMessage(context.getString(R.string.msg_startup))
            .setPositiveButton(context.getString(R.string.ok), DismissClickListener())
            .show()
    }
}
