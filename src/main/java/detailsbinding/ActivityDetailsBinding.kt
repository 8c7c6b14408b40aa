/*
 * Gives typed access to the details layout: the WebView and the top and bottom banner containers.
 */
package detailsbinding

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.evlenia.dapatsaldoinfo.R

class ActivityDetailsBinding(val root: LinearLayout, val webView: WebView, val topBanner: FrameLayout, val bottomBanner: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityDetailsBinding {
            // The layout's root must be a LinearLayout, and requireViewById throws if an id is
            // missing.
            val root = inflater.inflate(R.layout.activity_details, null, false) as LinearLayout
            return ActivityDetailsBinding(root, root.requireViewById(R.id.webView), root.requireViewById(R.id.topBanner), root.requireViewById(R.id.bottomBanner))
        }
    }
}
