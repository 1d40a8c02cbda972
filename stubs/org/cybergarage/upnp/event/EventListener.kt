// Stand-in: CyberLink UPnP's event listener (org.cybergarage.upnp.event.EventListener; the library is
// not served). Hears each state variable of a GENA NOTIFY that a subscribed service sends.
package org.cybergarage.upnp.event

interface EventListener {
    fun eventNotifyReceived(uuid: String, seq: Long, varName: String, value: String)
}
