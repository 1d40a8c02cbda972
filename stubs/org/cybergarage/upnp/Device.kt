// Stand-in: CyberLink UPnP's device, service, action and status (org.cybergarage.upnp; not served):
// a device read from its description, its services, and SOAP control actions posted to a service.
package org.cybergarage.upnp

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.w3c.dom.Element
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.xml.parsers.DocumentBuilderFactory

/** A UPnP device found by [ControlPoint.search]: its description's fields and services. */
class Device(
    val friendlyName: String,
    val udn: String,
    val deviceType: String,
    val location: String,
    val serviceList: List<Service>,
) {
    fun getUDN(): String = udn

    /** The service of [serviceType] (a full type, or the part before its version), or null. */
    fun getService(serviceType: String): Service? =
        serviceList.firstOrNull { it.serviceType == serviceType || it.serviceType.startsWith("$serviceType:") }

    fun isDeviceType(type: String): Boolean = deviceType == type || deviceType.startsWith("$type:")
}

/** A service of a device: where its actions are posted and where its events are subscribed. */
class Service(
    val serviceType: String,
    val controlURL: String,
    val eventSubURL: String,
) {
    /** The subscription's id while [ControlPoint.subscribe] holds one. */
    @Volatile
    var sid: String = ""

    /**
     * The stub always returns an action, even for a name the service lacks; the library returns
     * null for an action not in the service's description.
     */
    fun getAction(name: String): Action = Action(this, name)
}

/** The outcome of the last control action: an HTTP or UPnP error code and its text. */
class UPnPStatus(val code: Int, val description: String)

/** One SOAP action of a service: set its in-arguments, post it, read its out-arguments. */
class Action(val service: Service, val name: String) {
    private val arguments = LinkedHashMap<String, String>()
    private val results = HashMap<String, String>()
    var status: UPnPStatus = UPnPStatus(0, "")
        private set

    /**
     * The stub keeps any name and sends arguments in the order they were set; the library only
     * sets arguments named in the service's description.
     */
    fun setArgumentValue(name: String, value: String) {
        arguments[name] = value
    }

    fun setArgumentValue(name: String, value: Int) = setArgumentValue(name, value.toString())

    fun getArgumentValue(name: String): String? = results[name]

    /** Posts the action; false (with [status] telling why) when the device can't be reached or refuses it. */
    fun postControlAction(): Boolean {
        val args = arguments.entries.joinToString("") { "<${it.key}>${escape(it.value)}</${it.key}>" }
        val body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
            "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
            "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" +
            "<u:$name xmlns:u=\"${service.serviceType}\">$args</u:$name></s:Body></s:Envelope>"
        val request = Request.Builder().url(service.controlURL)
            .header("SOAPACTION", "\"${service.serviceType}#$name\"")
            .post(body.toRequestBody("text/xml; charset=\"utf-8\"".toMediaType()))
            .build()
        return try {
            HTTP.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (!response.isSuccessful) {
                    val code = Regex("<errorCode>(\\d+)</errorCode>").find(text)?.groupValues?.get(1)?.toInt() ?: response.code
                    val description = Regex("<errorDescription>(.*?)</errorDescription>").find(text)?.groupValues?.get(1) ?: response.message
                    status = UPnPStatus(code, description)
                    return false
                }
                results.clear()
                val reply = parseXml(text).getElementsByTagNameNS("*", "${name}Response").item(0) as? Element
                val children = reply?.childNodes
                for (i in 0 until (children?.length ?: 0)) {
                    val child = children!!.item(i) as? Element ?: continue
                    results[child.localName ?: child.tagName] = child.textContent
                }
                status = UPnPStatus(200, "OK")
                true
            }
        } catch (e: IOException) {
            status = UPnPStatus(-1, e.message ?: e.javaClass.simpleName)
            false
        }
    }
}

internal val HTTP: OkHttpClient = OkHttpClient.Builder()
    .connectTimeout(3, TimeUnit.SECONDS)
    .readTimeout(5, TimeUnit.SECONDS)
    .build()

internal fun parseXml(text: String): org.w3c.dom.Document =
    DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
        .newDocumentBuilder().parse(text.byteInputStream())

internal fun escape(text: String): String =
    text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
