package com.tortaza.easybangumi4.dlna

import com.tortaza.inject.api.InjectModule
import com.tortaza.inject.api.InjectScope
import com.tortaza.inject.api.addSingletonFactory
import com.tortaza.inject.api.get
import org.cybergarage.upnp.ControlPoint

/** Casting: the UPnP control point and [EasyDlna] over it. */
class DlnaModule : InjectModule {

    override fun InjectScope.registerInjectables() {
        addSingletonFactory<ControlPoint> { provideDlnaController() }
        addSingletonFactory<EasyDlna> { provideEasyDlna(this.get()) }
    }

    fun provideDlnaController(): ControlPoint = ControlPoint()

    fun provideEasyDlna(controlPoint: ControlPoint): EasyDlna = EasyDlna(controlPoint)
}
