package com.tortaza.easybangumi4.dlna

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.cybergarage.upnp.ControlPoint
import org.cybergarage.upnp.Device
import org.cybergarage.upnp.Service

/**
 * Casting over UPnP/DLNA: finds the media renderers, sends a renderer a URL to play from a position,
 * plays, pauses and stops it, and follows its transport state through the events that
 * [DlnaEventListener] forwards to [onEventNotifyReceived].
 */
class EasyDlna(private val controlPoint: ControlPoint) {

    /** A renderer refused a command or could not be reached. */
    class DlnaException(message: String) : Exception(message)

    /** One state variable of a renderer's event: the subscription [sid], the variable and its value. */
    data class Event(val sid: String, val seq: Long, val varName: String, val value: String)

    private val deviceState = MutableStateFlow<List<Device>>(emptyList())
    /** The media renderers the last search found. */
    val devices: StateFlow<List<Device>> = deviceState.asStateFlow()

    private var started = false

    private val searchingState = MutableStateFlow(false)
    val searching: StateFlow<Boolean> = searchingState.asStateFlow()

    init {
        controlPoint.addEventListener(DlnaEventListener())
    }

    /** Searches the renderers again. */
    suspend fun refresh(): List<Device> = withContext(Dispatchers.IO) {
        searchingState.value = true
        try {
            synchronized(this@EasyDlna) { if (!started) started = controlPoint.start() }
            controlPoint.search(MEDIA_RENDERER)
            delay(controlPoint.getSearchMx() * 1000L)
            controlPoint.getDeviceList().filter { it.isDeviceType(MEDIA_RENDERER) }.also { deviceState.value = it }
        } finally {
            searchingState.value = false
        }
    }

    /**
     * Has [device] play [url] from [positionMs] and follows its events; answers the subscription's id
     * (empty when the renderer sends none).
     */
    suspend fun cast(device: Device, url: String, title: String, positionMs: Long): String = withContext(Dispatchers.IO) {
        val transport = transport(device)
        controlPoint.unsubscribe(transport)
        action(transport, "Stop")
        action(transport, "SetAVTransportURI", "CurrentURI" to url, "CurrentURIMetaData" to metadata(url, title))
        action(transport, "Play", "Speed" to "1")
        if (positionMs > 0) action(transport, "Seek", "Unit" to "REL_TIME", "Target" to timeOf(positionMs))
        controlPoint.subscribe(transport)
        transport.sid
    }

    suspend fun play(device: Device) = command(device, "Play", "Speed" to "1")

    suspend fun pause(device: Device) = command(device, "Pause")

    suspend fun stop(device: Device) = command(device, "Stop")

    /** Stops following [device]'s events. */
    suspend fun release(device: Device) {
        withContext(Dispatchers.IO) { device.getService(AV_TRANSPORT)?.let { controlPoint.unsubscribe(it) } }
    }

    private suspend fun command(device: Device, name: String, vararg args: Pair<String, String>) {
        withContext(Dispatchers.IO) { action(transport(device), name, *args) }
    }

    private fun transport(device: Device): Service =
        device.getService(AV_TRANSPORT) ?: throw DlnaException("${device.friendlyName} 不支持投屏")

    private fun action(service: Service, name: String, vararg args: Pair<String, String>) {
        val action = service.getAction(name)
        action.setArgumentValue("InstanceID", "0")
        args.forEach { (key, value) -> action.setArgumentValue(key, value) }
        if (!action.postControlAction()) {
            throw DlnaException("$name 失败：${action.status.code} ${action.status.description}")
        }
    }

    companion object {
        const val MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1"
        const val AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1"

        private val states = MutableStateFlow<Map<String, String>>(emptyMap())
        /** The last transport state each subscription's events told of, by subscription id. */
        val transportStates: StateFlow<Map<String, String>> = states.asStateFlow()

        @JvmStatic
        fun onEventNotifyReceived(uuid: String, seq: Long, varName: String, value: String) {
            val state = transportState(Event(uuid, seq, varName, value)) ?: return
            states.update { it + (uuid to state) }
        }

        /** The TransportState an event tells of (plain, or inside AVTransport's LastChange), or null. */
        fun transportState(event: Event): String? = when (event.varName) {
            "TransportState" -> event.value
            "LastChange" -> Regex("<TransportState\\s+val=\"([A-Z_]+)\"").find(event.value)?.groupValues?.get(1)
            else -> null
        }

        /** [ms] as the H:MM:SS a Seek takes. */
        fun timeOf(ms: Long): String {
            val seconds = ms / 1000
            return "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
        }

        private fun metadata(url: String, title: String): String {
            val item = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" " +
                "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">" +
                "<item id=\"0\" parentID=\"-1\" restricted=\"1\"><dc:title>${xml(title)}</dc:title>" +
                "<upnp:class>object.item.videoItem</upnp:class><res protocolInfo=\"http-get:*:video/*:*\">${xml(url)}</res></item></DIDL-Lite>"
            return item
        }

        private fun xml(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
    }
}
