/*
 * Shows one Guide received in the intent under "content". Its title goes into the action bar, its
 * HTML content into a WebView, and a banner goes at the top or bottom according to AppConfig. Up
 * navigation closes the screen.
 */
package com.evlenia.dapatsaldoinfo.ui.page.details

import android.os.Build
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import util.WebViewHelper

import app.ads.AdsManager

import app.config.AppConfig

import detailsbinding.ActivityDetailsBinding

import model.Guide

import org.koin.android.ext.android.inject

class DetailsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDetailsBinding

    private val adManager: Lazy<AdsManager> = inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On API 33+ the typed overload is used; older releases use the deprecated untyped call
        // with a safe cast, so an extra of the wrong type gives null instead of a crash.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("content", Guide::class.java)
        } else {
            @Suppress("DEPRECATION") (intent.getParcelableExtra("content") as? Guide)
        }
        supportActionBar?.apply {
            setTitle(data?.title)
            setDisplayHomeAsUpEnabled(true)
        }

        // With no Guide or no content, the WebView stays empty, but the title (null) and the
        // banner are still set.
        if (data != null) {
            data.content?.let { it ->
                binding.webView.apply {
                    WebViewHelper.setup(this)
                    val encodedHtml = WebViewHelper.encodeHtml(it)
                    loadData(encodedHtml, "text/html; charset=UTF-8", "")
                }
            }
        }
        if(AppConfig.bannerEnabled) {
             // The match is exact and case-sensitive: any other value, such as "top" or "Bottom",
             // places the banner at the bottom.
             if (AppConfig.bannerPosition == "Top"){
                 adManager.value.showBanner(this, binding.topBanner)
             } else {
                 adManager.value.showBanner(this, binding.bottomBanner)
             }
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // finish() does not end the method, and super's result is still returned for every
            // item.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
