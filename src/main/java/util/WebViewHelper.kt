/*
 * Prepares WebViews and their HTML for the details page.
 */
package util

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Uri.encode also escapes % and spaces, so "50% off" becomes "50%25%20off" and decodes back
 * intact.
 */
object WebViewHelper {
    /** Links open in the WebView itself. */
    fun setup(webView: WebView) {
        webView.webViewClient = WebViewClient()
    }

    /** Percent-encodes the HTML, as loadData reads it. */
    fun encodeHtml(html: String): String = Uri.encode(html)
}
