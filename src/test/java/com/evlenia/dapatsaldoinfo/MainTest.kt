/*
 * Launches the main screen against the local server and checks the guide list, search, ad rows,
 * interstitials, and the redirect, about and exit dialogs. Each test starts from the settings in
 * ads and the two guides served there. Tests wait on the looper because the guides arrive from a
 * background fetch.
 */
package com.evlenia.dapatsaldoinfo

import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.data.Result
import app.model.SplashConfig
import com.evlenia.dapatsaldoinfo.ui.page.details.DetailsActivity
import com.evlenia.dapatsaldoinfo.ui.page.main.MainActivity
import com.google.gson.Gson
import model.Guide
import observer.GuideListObserver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timer.InterstitialTimer
import java.util.Date

class MainTest : AppTest() {
    private lateinit var main: MainActivity

    /**
     * AppConfig is static and persists across tests, so the fields these tests read are reset;
     * interstitial and native ads stay off unless a test turns them on.
     */
    @Before
    fun ads() {
        AppConfig.adsEnabled = true
        AppConfig.interstitialEnabled = false
        AppConfig.nativeEnabled = false
        AppConfig.primaryNetwork = 1
        served["guides.json"] = """[{"title":"Check Balance","content":"<p>a</p>"},{"title":"Top up","content":"<p>b</p>"}]"""
    }

    /**
     * The config goes in as a parsed SplashConfig, as the splash screen would pass it; "{}" leaves
     * every field null.
     */
    private fun launch(config: String = "{}") {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("configApp", Gson().fromJson(config, SplashConfig::class.java))
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Waits until the list has laid out count rows, then returns them in order.
     */
    private fun rows(count: Int): List<View> {
        waitUntil { list().childCount == count }
        return (0 until count).map { list().getChildAt(it) }
    }

    /**
     * Valid only when there is no ad row, since every row must be a TextView.
     */
    private fun titles(count: Int) = rows(count).map { (it as TextView).text.toString() }

    private fun list() = main.requireViewById<RecyclerView>(R.id.rvGuide)

    private fun progressBar() = main.requireViewById<View>(R.id.progressBar)

    @Test
    fun guidesShowAsRowsUnderTheStartupDialog() {
        launch()
        assertEquals(listOf("Check Balance", "Top up"), titles(2))
        assertEquals(View.GONE, progressBar().visibility)
        assertEquals("Tap a guide to read it.", latestMessage())
    }

    @Test
    fun observerShowsProgressWhileLoadingAndAnEmptyListOnError() {
        // Serving nothing makes guides.json a 404, so the fetch ends in Error and the list stays
        // empty.
        served.clear()
        launch()
        waitUntil { progressBar().visibility == View.GONE }
        assertEquals(0, main.listGuideAdapter.itemCount)
        // Feeding Loading in directly shows the progress bar and hides the list.
        GuideListObserver(main).onChanged(Result.Loading)
        assertEquals(View.VISIBLE, progressBar().visibility)
        assertEquals(View.GONE, list().visibility)
    }

    @Test
    fun submittedSearchFiltersAndClearingRestores() {
        launch()
        titles(2)
        val search = searchView(main.window.decorView)!!
        // Submitted and case-insensitive: "BALANCE" matches only "Check Balance".
        search.setQuery("BALANCE", true)
        assertEquals(listOf("Check Balance"), titles(1))
        // Clearing the query without submitting is enough to bring both guides back.
        search.setQuery("", false)
        assertEquals(2, titles(2).size)
    }

    /**
     * Depth-first search of the window's view tree for the first SearchView.
     */
    private fun searchView(view: View): SearchView? = view as? SearchView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { searchView(group.getChildAt(it)) } }

    @Test
    fun clickOpensDetailsWithAnInterstitialFromTheChainOncePerInterval() {
        // An interval of 60 with lastShown at the epoch makes the first click due; the expected ad
        // is the secondary network's unit i2.
        AppConfig.interstitialEnabled = true
        AppConfig.adInterval = 60
        AppConfig.primaryInterstitialId = ""
        AppConfig.secondaryNetwork = 2
        AppConfig.secondaryInterstitialId = "i2"
        InterstitialTimer.lastShown = Date(0)
        launch()
        rows(2)[1].performClick()
        // nextStartedActivity removes the intent it returns, so later reads see only later
        // launches.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, intent.component!!.className)
        assertEquals("Top up", intent.getParcelableExtra("content", Guide::class.java)!!.title)
        // Ads show as dialogs in these tests, and the message names the unit and network.
        assertEquals("ad i2 of network 2", latestMessage())

        // A second click inside the interval must open details without a new ad dialog.
        val shown = ShadowDialog.getShownDialogs().size
        rows(2)[0].performClick()
        assertEquals(DetailsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun nativeAdShowsFirstInTheList() {
        AppConfig.nativeEnabled = true
        AppConfig.primaryNativeId = "n1"
        launch()
        // Three rows: two guides plus the ad, whose view sits in a FrameLayout at the top.
        assertEquals("ad n1 of network 1", ((rows(3)[0] as FrameLayout).getChildAt(0) as TextView).text)
    }

    @Test
    fun redirectDialogOpensItsUrl() {
        launch("""{"showRedirect":true,"redirectUrl":"http://localhost/new"}""")
        // Several dialogs are open, so the redirect is picked out by its message.
        val dialog = ShadowDialog.getShownDialogs().first { message(it) == "A new version of this app is available." }
        (dialog as androidx.appcompat.app.AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        // Runs the posted click so the URL intent is started.
        idle()
        assertEquals("http://localhost/new", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun aboutDialogShowsVersionAndOpensPrivacyPolicy() {
        launch("""{"privacyPolicyUrl":"http://localhost/privacy"}""")
        shadowOf(main).clickMenuItem(R.id.actionAboutApp)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The about dialog's own layout shows the version, and its negative button opens the
        // privacy URL.
        assertEquals("Version 1.0.0", dialog.requireViewById<TextView>(R.id.tvVersion).text)
        dialog.getButton(BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("http://localhost/privacy", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun backAsksToExitAndOnlyYesCloses() {
        launch()
        // No comes first, since Yes finishes the activity; each back press must bring the same
        // question back.
        for (button in listOf(BUTTON_NEGATIVE, BUTTON_POSITIVE)) {
            @Suppress("DEPRECATION") main.onBackPressed()
            assertEquals("Do you want to close the app?", latestMessage())
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(button).performClick()
            idle()
            assertEquals(button == BUTTON_POSITIVE, main.isFinishing)
        }
    }
}
