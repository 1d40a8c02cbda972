/*
 * Forwards every UPnP event notification, with its uuid, sequence, variable name and value
 * unchanged, to EasyDlna.onEventNotifyReceived.
 */
package com.tortaza.easybangumi4.dlna;

import org.cybergarage.upnp.event.EventListener;

public final class DlnaEventListener implements EventListener {
    @Override
    public final void eventNotifyReceived(String uuid, long seq, String varName, String value) {
        EasyDlna.onEventNotifyReceived(uuid, seq, varName, value);
    }
}
