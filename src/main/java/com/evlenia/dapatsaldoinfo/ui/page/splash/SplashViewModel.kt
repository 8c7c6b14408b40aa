/*
 * Fetches config.json at baseUrl plus the package name, so baseUrl must end with a separator.
 */
package com.evlenia.dapatsaldoinfo.ui.page.splash

import androidx.lifecycle.ViewModel
import app.data.fetch
import app.model.SplashConfig

class SplashViewModel(private val baseUrl: String) : ViewModel() {
    fun getConfig(packageName: String) = fetch("$baseUrl$packageName/config.json", SplashConfig::class.java)
}
