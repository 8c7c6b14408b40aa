// Stand-in for the ad networks' SDKs, which can't be had here (ad services are not rebuilt).
// Networks are numbered from 1; a load for network 0 or a blank unit id fails, any other one
// succeeds. A full-screen ad is a plain dialog naming its network and unit ("Test" where that
// network has test devices); banner and native ads are plain views naming theirs.
package adnetworks

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.TextView

object AdNetworks {
    private val testDevices = HashMap<Int, List<String>>()

    fun initialize(context: Context, onComplete: () -> Unit) = onComplete()

    fun setTestDevices(network: Int, devices: List<String>) {
        testDevices[network] = devices
    }

    private fun name(network: Int, unitId: String?) =
        if (network == 0 || unitId.isNullOrBlank()) null
        else (if (testDevices[network].isNullOrEmpty()) "" else "Test ") + "ad $unitId of network $network"

    fun loadFullScreen(network: Int, unitId: String?, onLoaded: (FullScreenAd?) -> Unit) =
        onLoaded(name(network, unitId)?.let { FullScreenAd(it) })

    fun adView(context: Context, network: Int, unitId: String?): View? =
        name(network, unitId)?.let { TextView(context).apply { text = it } }
}

class FullScreenAd(private val name: String) {
    fun show(activity: Activity, onClosed: () -> Unit) {
        AlertDialog.Builder(activity).setMessage(name).setOnDismissListener { onClosed() }.show()
    }
}
