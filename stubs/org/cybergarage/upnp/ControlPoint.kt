// Stand-in: CyberLink UPnP's control point (org.cybergarage.upnp.ControlPoint; not served). Finds
// devices on this machine only: the SSDP search goes by unicast to 127.0.0.1 (port: the system
// property "upnp.ssdp.port", default 1900), nothing is multicast to a network. Reads each answering
// device's description, and subscribes to a service's events (GENA) with a callback server on loopback.
package org.cybergarage.upnp

import com.sun.net.httpserver.HttpServer
import okhttp3.Request
import org.cybergarage.upnp.event.EventListener
import org.w3c.dom.Element
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

class ControlPoint {
    private val listeners = CopyOnWriteArrayList<EventListener>()
    @Volatile
    private var devices: List<Device> = emptyList()
    private var callbackServer: HttpServer? = null

    /** Starts the event callback server; true when it runs. */
    @Synchronized
    fun start(): Boolean {
        // Only the event callback server starts here. The library's start also opens its SSDP
        // sockets and sends a first search, so here the device list stays empty until search is
        // called.
        if (callbackServer != null) return true
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/event") { exchange ->
            val sid = exchange.requestHeaders.getFirst("SID").orEmpty()
            val seq = exchange.requestHeaders.getFirst("SEQ")?.toLongOrNull() ?: 0L
            val body = exchange.requestBody.readBytes().decodeToString()
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
            runCatching { parseXml(body) }.getOrNull()?.let { doc ->
                val properties = doc.getElementsByTagNameNS("*", "property")
                for (i in 0 until properties.length) {
                    val children = properties.item(i).childNodes
                    for (j in 0 until children.length) {
                        val variable = children.item(j) as? Element ?: continue
                        val name = variable.localName ?: variable.tagName
                        listeners.forEach { it.eventNotifyReceived(sid, seq, name, variable.textContent) }
                    }
                }
            }
        }
        server.start()
        callbackServer = server
        return true
    }

    @Synchronized
    fun stop(): Boolean {
        callbackServer?.stop(0)
        callbackServer = null
        return true
    }

    fun addEventListener(listener: EventListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeEventListener(listener: EventListener) {
        listeners.remove(listener)
    }

    /** The devices that answered the last [search]. */
    fun getDeviceList(): List<Device> = devices

    /** Seconds that a [search] waits for answers by default. */
    fun getSearchMx(): Int = 1

    /**
     * Asks for devices of [target] (all by default) and waits [mx] seconds for answers; the device list
     * then holds those that answered and whose description could be read.
     */
    fun search(target: String = "ssdp:all", mx: Int = getSearchMx()) {
        // The stub blocks for the whole wait and then replaces the device list, which drops
        // devices found by earlier searches. The library's search returns at once and adds devices
        // as their answers arrive.
        val port = System.getProperty("upnp.ssdp.port")?.toIntOrNull() ?: 1900
        val request = "M-SEARCH * HTTP/1.1\r\nHOST: 127.0.0.1:$port\r\nMAN: \"ssdp:discover\"\r\nMX: $mx\r\nST: $target\r\n\r\n"
        val locations = LinkedHashSet<String>()
        DatagramSocket(0, InetAddress.getLoopbackAddress()).use { socket ->
            val bytes = request.toByteArray()
            socket.send(DatagramPacket(bytes, bytes.size, InetAddress.getLoopbackAddress(), port))
            val deadline = System.currentTimeMillis() + mx * 1000L
            val buffer = ByteArray(2048)
            while (true) {
                val left = deadline - System.currentTimeMillis()
                if (left <= 0) break
                socket.soTimeout = left.toInt()
                val packet = DatagramPacket(buffer, buffer.size)
                try {
                    socket.receive(packet)
                } catch (e: SocketTimeoutException) {
                    break
                }
                String(packet.data, 0, packet.length).lines()
                    .firstOrNull { it.startsWith("LOCATION:", ignoreCase = true) }
                    ?.let { locations += it.substringAfter(':').trim() }
            }
        }
        devices = locations.mapNotNull { readDevice(it) }
    }

    private fun readDevice(location: String): Device? = try {
        val text = HTTP.newCall(Request.Builder().url(location).build()).execute().use { it.body?.string().orEmpty() }
        val device = parseXml(text).getElementsByTagNameNS("*", "device").item(0) as Element
        fun Element.field(name: String) = getElementsByTagNameNS("*", name).item(0)?.textContent?.trim().orEmpty()
        val base = URL(location)
        val serviceNodes = device.getElementsByTagNameNS("*", "service")
        val services = (0 until serviceNodes.length).map { i ->
            val service = serviceNodes.item(i) as Element
            Service(
                service.field("serviceType"),
                URL(base, service.field("controlURL")).toString(),
                URL(base, service.field("eventSubURL")).toString(),
            )
        }
        Device(device.field("friendlyName"), device.field("UDN"), device.field("deviceType"), location, services)
    } catch (e: Exception) {
        null
    }

    /** Subscribes to [service]'s events, which go to the event listeners; false when the device refuses. */
    fun subscribe(service: Service): Boolean {
        start()
        val callback = "http://127.0.0.1:${callbackServer!!.address.port}/event"
        val request = Request.Builder().url(service.eventSubURL)
            .method("SUBSCRIBE", null)
            .header("CALLBACK", "<$callback>")
            .header("NT", "upnp:event")
            .header("TIMEOUT", "Second-1800")
            .build()
        return try {
            HTTP.newCall(request).execute().use { response ->
                service.sid = response.header("SID").orEmpty()
                response.isSuccessful && service.sid.isNotEmpty()
            }
        } catch (e: IOException) {
            false
        }
    }

    /** Ends the subscription to [service]'s events. */
    fun unsubscribe(service: Service): Boolean {
        if (service.sid.isEmpty()) return true
        val request = Request.Builder().url(service.eventSubURL)
            .method("UNSUBSCRIBE", null)
            .header("SID", service.sid)
            .build()
        service.sid = ""
        return try {
            HTTP.newCall(request).execute().use { it.isSuccessful }
        } catch (e: IOException) {
            false
        }
    }
}
