/*
 * A daemon thread answers SSDP M-SEARCH datagrams on a loopback UDP port with the address of the
 * description document. A MockWebServer serves that document and handles subscriptions and
 * AVTransport SOAP calls. Control calls are parsed into Command entries and may change state;
 * Play, Pause and Stop then post a LastChange event to the subscriber from a short-lived thread.
 * Tests read commands on their own thread while server threads append to it, and close stops both
 * sockets.
 */
package com.tortaza.easybangumi4.dlna

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.Closeable
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A stand-in media renderer on loopback for tests: answers SSDP searches sent to [ssdpPort], serves its
 * description, records each AVTransport command it gets ([commands]: name and arguments) and, like a
 * renderer, sends its transport state to the subscriber on subscribing and after Play, Pause and Stop.
 */
class TestRenderer(val name: String = "Test TV", private val udn: String = "uuid:test-renderer-1") : Closeable {
    data class Command(val name: String, val args: Map<String, String>)

    /**
     * Copy-on-write lets the test thread iterate while server threads append.
     */
    val commands = CopyOnWriteArrayList<Command>()
    private val server = MockWebServer()
    /**
     * Port 0 picks a free port, and ssdpPort reports the one chosen.
     */
    private val ssdp = DatagramSocket(0, InetAddress.getLoopbackAddress())
    val ssdpPort: Int get() = ssdp.localPort
    @Volatile private var callback: String? = null
    @Volatile private var sid = ""
    private var seq = 0L
    @Volatile var state = "NO_MEDIA_PRESENT"
        private set
    private val client = OkHttpClient()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.method) {
                "GET" -> MockResponse().setBody(description())
                "SUBSCRIBE" -> {
                    // The callback arrives wrapped in angle brackets, which are stripped to leave
                    // the URL; each subscription gets a new SID and an immediate state event.
                    callback = request.getHeader("CALLBACK")?.trim('<', '>')
                    sid = "uuid:sub-${System.nanoTime()}"
                    notifyLater()
                    MockResponse().setHeader("SID", sid).setHeader("TIMEOUT", "Second-1800")
                }
                "UNSUBSCRIBE" -> MockResponse().also { callback = null }
                else -> control(request)
            }
        }
        server.start(InetAddress.getLoopbackAddress(), 0)
        Thread {
            val buffer = ByteArray(2048)
            while (true) {
                val packet = DatagramPacket(buffer, buffer.size)
                // close shuts the socket, so receive throws here and the loop ends.
                try { ssdp.receive(packet) } catch (e: SocketException) { break }
                // Anything other than an M-SEARCH is ignored, and the reply goes back to the
                // sender's address.
                if (!String(packet.data, 0, packet.length).startsWith("M-SEARCH")) continue
                val reply = ("HTTP/1.1 200 OK\r\nST: urn:schemas-upnp-org:device:MediaRenderer:1\r\nUSN: $udn\r\n" +
                    "LOCATION: ${server.url("/description.xml")}\r\n\r\n").toByteArray()
                ssdp.send(DatagramPacket(reply, reply.size, packet.socketAddress))
            }
        }.apply { isDaemon = true }.start()
    }

    private fun control(request: RecordedRequest): MockResponse {
        // SOAPACTION is a quoted value of the form service#Action, and only the part after # is
        // kept.
        val action = request.getHeader("SOAPACTION").orEmpty().trim('"').substringAfter('#')
        val body = request.body.readUtf8()
        // Collects leaf elements whose closing tag repeats the opening name and unescapes their
        // text; an argument with attributes or nested elements is not captured.
        val args = Regex("<(\\w+)>([^<]*)</\\1>").findAll(body).associate { it.groupValues[1] to unescape(it.groupValues[2]) }
        commands += Command(action, args)
        // Only Play, Pause and Stop change state and send an event; other actions are recorded and
        // answered without one.
        when (action) {
            "Play" -> state = "PLAYING"
            "Pause" -> state = "PAUSED_PLAYBACK"
            "Stop" -> state = "STOPPED"
            else -> return reply(action)
        }
        notifyLater()
        return reply(action)
    }

    private fun reply(action: String) = MockResponse().setBody(
        "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" +
            "<u:${action}Response xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\"/></s:Body></s:Envelope>",
    )

    /** Sends the transport state to the subscriber, as a renderer's LastChange event. */
    private fun notifyLater() = Thread {
        // The callback is read after the delay, so an unsubscribe in the meantime means nothing is
        // sent.
        Thread.sleep(50)
        val target = callback ?: return@Thread
        val lastChange = "<Event xmlns=\"urn:schemas-upnp-org:metadata-1-0/AVT/\"><InstanceID val=\"0\">" +
            "<TransportState val=\"$state\"/></InstanceID></Event>"
        // LastChange is XML carried as text, so it is escaped, with & first so that the ampersands
        // of the new entities are not escaped a second time.
        val body = "<e:propertyset xmlns:e=\"urn:schemas-upnp-org:event-1-0\"><e:property><LastChange>" +
            lastChange.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") +
            "</LastChange></e:property></e:propertyset>"
        val request = Request.Builder().url(target).method("NOTIFY", body.toRequestBody("text/xml".toMediaType()))
            .header("NT", "upnp:event").header("NTS", "upnp:propchange").header("SID", sid).header("SEQ", (seq++).toString())
            .build()
        // A failed send is ignored.
        runCatching { client.newCall(request).execute().close() }
    }.start()

    private fun description() = """<?xml version="1.0"?>
        <root xmlns="urn:schemas-upnp-org:device-1-0"><device>
        <deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>$name</friendlyName><UDN>$udn</UDN>
        <serviceList><service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType>
        <controlURL>/avt/control</controlURL><eventSubURL>/avt/event</eventSubURL></service></serviceList>
        </device></root>"""

    /**
     * &amp; is replaced last, so &amp;lt; becomes the literal &lt; rather than <.
     */
    private fun unescape(text: String) = text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&")

    override fun close() {
        ssdp.close()
        server.shutdown()
    }
}
