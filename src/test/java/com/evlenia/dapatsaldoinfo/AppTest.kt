/*
 * Base for the Robolectric app tests. One local HTTP server on port 8080 answers from served. The
 * helpers pump the main looper while background fetches finish.
 */
package com.evlenia.dapatsaldoinfo

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress

/** Serves [served] on base_url, as the guides server would, and stops Koin after each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun stop() {
        // Koin's global context outlives the test; stopping it lets the next test start Koin
        // again.
        stopKoin()
        served.clear()
    }

    companion object {
        /** File name (config.json, guides.json) to the JSON served for it; any other is not found. */
        val served = HashMap<String, String>()

        /**
         * Runs once, when the class loads, so one server is shared by every test.
         */
        init {
            HttpServer.create(InetSocketAddress("localhost", 8080), 0).apply {
                // Keyed by the last path segment, so a request for any path ending in guides.json
                // gets the same body.
                createContext("/") { exchange ->
                    val body = served[exchange.requestURI.path.substringAfterLast('/')]?.toByteArray()
                    // A length of -1 tells the server the 404 has no body.
                    exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
                    exchange.responseBody.use { if (body != null) it.write(body) }
                }
                start()
            }
        }

        /**
         * Polls for up to ten seconds, idling the main looper each time so posted LiveData values
         * and dialogs run.
         */
        fun waitUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(10)
                idle()
            }
        }

        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /**
         * A missing dialog or message gives the text "null", not null.
         */
        fun message(dialog: Dialog?) = dialog?.findViewById<TextView>(android.R.id.message)?.text.toString()

        fun latestMessage() = message(ShadowDialog.getLatestDialog())
    }
}
