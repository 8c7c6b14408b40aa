/*
 * Opens the details page directly, with or without a guide, and checks the title, the encoded
 * HTML, banner placement and the up button.
 */
package com.evlenia.dapatsaldoinfo

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.FrameLayout
import app.config.AppConfig
import com.evlenia.dapatsaldoinfo.ui.page.details.DetailsActivity
import model.Guide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class DetailsTest : AppTest() {
    private fun open(guide: Guide?): DetailsActivity {
        // Banners are on with a unit id, so a banner view appears in one container.
        AppConfig.bannerEnabled = true
        AppConfig.primaryBannerId = "b1"
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailsActivity::class.java)
        guide?.let { intent.putExtra("content", it) }
        return Robolectric.buildActivity(DetailsActivity::class.java, intent).setup().get()
    }

    /**
     * Child counts as [top, bottom]; 1 marks the container that got the banner.
     */
    private fun banners(details: DetailsActivity) =
        listOf(R.id.topBanner, R.id.bottomBanner).map { details.requireViewById<FrameLayout>(it).childCount }

    @Test
    fun guideShowsTitleHtmlAndBottomBannerAndUpCloses() {
        AppConfig.bannerPosition = "Bottom"
        val details = open(Guide("Top up", "<p>50% off & more</p>"))
        assertEquals("Top up", details.supportActionBar!!.title)
        val loaded = shadowOf(details.requireViewById<WebView>(R.id.webView)).lastLoadData
        // Decoding undoes encodeHtml, so % and & must come back unchanged.
        assertEquals("<p>50% off & more</p>", Uri.decode(loaded.data))
        assertEquals(listOf(0, 1), banners(details))

        // The home item is the up arrow; handling it finishes the page.
        shadowOf(details).clickMenuItem(android.R.id.home)
        assertTrue(details.isFinishing)
    }

    @Test
    fun topBannerForTopAndNoContentWithoutExtra() {
        AppConfig.bannerPosition = "Top"
        val details = open(null)
        assertEquals(listOf(1, 0), banners(details))
        // Without the content extra, nothing is loaded into the WebView.
        assertNull(shadowOf(details.requireViewById<WebView>(R.id.webView)).lastLoadData)
    }
}
