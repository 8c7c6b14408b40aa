/*
 * Opens the config's privacy policy URL from a dialog button.
 */
package util

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.model.SplashConfig

class PrivacyPolicyClickListener(private val activity: Activity, private val config: SplashConfig?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // A null config or missing URL starts nothing.
        config?.privacyPolicyUrl?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }
}
