package com.tortaza.easybangumi4.plugin.source

import android.app.Application
import com.tortaza.easybangumi4.plugin.source.push.SourcePushController
import com.tortaza.easybangumi4.plugin.source.repository.RepositoryController
import com.tortaza.easybangumi4.plugin.source.utils.network.OkhttpHelperImpl
import com.tortaza.inject.api.InjectModule
import com.tortaza.inject.api.InjectScope

/** The source system's singletons; the sources start loading as the module registers (at start). */
class SourceModule(
    private val application: Application,
) : InjectModule {

    override fun InjectScope.registerInjectables() {
        addSingletonFactory<OkhttpHelperImpl> { OkhttpHelperImpl(application) }
        addSingletonFactory<SourceController> { SourceController(application, get()).also { it.init() } }
        addSingletonFactory<RepositoryController> { RepositoryController(application, get()) }
        addSingletonFactory<SourcePushController> { SourcePushController(application, get(), get(), get()) }
        get<SourceController>()
    }
}
