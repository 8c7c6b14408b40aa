/*
 * Runs the app under Robolectric from the splash screen to the main screen and prints the visible
 * texts of each. First it loads every file under stubs/api/com.evlenia.dapatsaldoinfo into the
 * inherited served map. Then it shows the splash and closes any ad dialog. It follows the intent
 * the splash started into MainActivity and waits for the guide list to fill. Last it prints the
 * main screen and the latest dialog message.
 */
package com.evlenia.dapatsaldoinfo

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.recyclerview.widget.RecyclerView
import com.evlenia.dapatsaldoinfo.ui.page.main.MainActivity
import com.evlenia.dapatsaldoinfo.ui.page.splash.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The start example: the host's part only, and a person's closing of the splash ad; prints each screen's texts. */
class StartApp : AppTest() {
    @Test
    fun start() {
        // Keys are bare file names, so two files with the same name in that folder are impossible,
        // and a missing folder throws here.
        File("stubs/api/com.evlenia.dapatsaldoinfo").listFiles()!!.forEach { served[it.name] = it.readText() }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(splash)
        // The splash either shows an ad dialog or finishes without one, so the wait covers both
        // outcomes.
        waitUntil { ShadowDialog.getLatestDialog() != null || splash.isFinishing }
        ShadowDialog.getLatestDialog()?.let {
            println("Splash ad: " + message(it) + " (closed)")
            it.dismiss()
        }
        waitUntil { splash.isFinishing }
        // The intent recorded by the splash shadow carries whatever extras the splash put on it
        // into MainActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // A row count above zero means the adapter has data and at least one row is laid out.
        waitUntil { main.requireViewById<RecyclerView>(R.id.rvGuide).childCount > 0 }
        show(main)
        println("Dialog: " + latestMessage())
    }

    private fun show(activity: Activity) {
        println("Screen: " + activity.javaClass.simpleName)
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    /**
     * Collects text depth-first in child order, so the printed lines follow the view tree. Buttons
     * count as TextViews, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
