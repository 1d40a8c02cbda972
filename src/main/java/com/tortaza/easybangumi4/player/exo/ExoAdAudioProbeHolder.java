/*
 * Holds one ExoAdAudioProbeController reference, set once in the constructor and never reassigned.
 */
package com.tortaza.easybangumi4.player.exo;

public final class ExoAdAudioProbeHolder {
    public final ExoAdAudioProbeController controller;

    public ExoAdAudioProbeHolder(ExoAdAudioProbeController controller) {
        this.controller = controller;
    }
}
