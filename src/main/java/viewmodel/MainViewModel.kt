/*
 * Fetches guides.json as List<Guide>; the TypeToken keeps the element type that erasure would
 * drop.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.data.fetch
import com.google.gson.reflect.TypeToken
import model.Guide

class MainViewModel(private val baseUrl: String) : ViewModel() {
    fun getGuides(packageName: String) = fetch("$baseUrl$packageName/guides.json", object : TypeToken<List<Guide>>() {}.type)
}
