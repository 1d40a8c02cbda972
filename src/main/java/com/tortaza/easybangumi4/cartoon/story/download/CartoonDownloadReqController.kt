/*
 * Holds the pending download requests in a StateFlow backed by a JSON file, identified by uuid.
 * The file is read once at construction. Every change replaces the whole list, publishes it, then
 * rewrites the file.
 */
package com.tortaza.easybangumi4.cartoon.story.download

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortaza.easybangumi4.base.preferences.hekv.PreferenceSetFunction
import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadReq
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.File

/** The download requests not done yet, kept in the app's files so that they outlive the app. */
class CartoonDownloadReqController(context: Context) {

    private val file = File(context.filesDir, "download/req.json")
    private val gson = Gson()
    /**
     * A missing or corrupt file gives an empty list instead of an error.
     */
    private val _flow = MutableStateFlow(read())
    val flow: StateFlow<List<CartoonDownloadReq>> = _flow

    private fun read(): List<CartoonDownloadReq> = runCatching {
        gson.fromJson<List<CartoonDownloadReq>>(file.readText(), object : TypeToken<List<CartoonDownloadReq>>() {}.type)
    }.getOrNull().orEmpty()

    @Synchronized
    private fun write(list: List<CartoonDownloadReq>) {
        // The file is written after the flow, so if the write fails the new list is still visible
        // for the rest of this run.
        _flow.value = list
        file.parentFile?.mkdirs()
        file.writeText(gson.toJson(list))
    }

    @Synchronized
    fun newReq(reqs: Collection<CartoonDownloadReq>) {
        // newReq and remove are synchronized on the same instance as write, so reading _flow.value
        // and writing the result cannot interleave with another change. The new requests are
        // appended after the ones that are kept.
        val ids = reqs.map { it.uuid }.toSet()
        @Suppress("UNCHECKED_CAST")
        write(PreferenceSetFunction(2, ids).invoke(_flow.value) as List<CartoonDownloadReq> + reqs)
    }

    /** Puts [req] in place of the request with its uuid. */
    @Synchronized
    fun update(req: CartoonDownloadReq) = write(_flow.value.map { if (it.uuid == req.uuid) req else it })

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun remove(uuids: Collection<String>) = write(PreferenceSetFunction(2, uuids.toSet()).invoke(_flow.value) as List<CartoonDownloadReq>)

    companion object {
        /** [list] less the requests whose uuid is in [keys]. */
        @JvmStatic
        fun filterRequests(keys: Set<*>, list: List<*>): List<CartoonDownloadReq> =
            list.filterIsInstance<CartoonDownloadReq>().filter { it.uuid !in keys }

        /** [list] less the requests of the title [key] ("source,id"). */
        @JvmStatic
        fun removeForKey(key: String, list: List<*>): List<CartoonDownloadReq> =
            list.filterIsInstance<CartoonDownloadReq>().filter { it.identify != key }
    }
}
