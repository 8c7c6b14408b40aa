/*
 * Wraps a network load as LiveData states: one Loading, then exactly one Success or Error.
 */
package app.data

import androidx.lifecycle.liveData
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import java.lang.reflect.Type
import java.net.URL

sealed class Result(@JvmField val data: Any?) {
    object Loading : Result(null)
    class Error(val message: String) : Result(null)
    class Success(data: Any?) : Result(data)
}

/** Emits Loading, then the JSON at [url] read as [type], or the error that stopped it. */
fun fetch(url: String, type: Type) = liveData(Dispatchers.IO) {
    emit(Result.Loading)
    // Any failure, whether bad URL, I/O or parse, becomes Error with the exception's text.
    emit(try {
        Result.Success(Gson().fromJson<Any>(URL(url).readText(), type))
    } catch (e: Exception) {
        Result.Error(e.toString())
    })
}
