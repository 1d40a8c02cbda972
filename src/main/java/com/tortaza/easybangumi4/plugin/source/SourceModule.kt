/*
 * Registers the source system's singletons with the injector and forces the source controller to
 * be made during registration, which starts loading the sources. The companion's provide functions
 * build the controller, look up a loaded source, give each source its preferences and build the
 * installer.
 */
package com.tortaza.easybangumi4.plugin.source

import android.app.Application
import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper
import com.tortaza.easybangumi4.plugin.source.push.SourcePushController
import com.tortaza.easybangumi4.plugin.source.repository.RepositoryController
import com.tortaza.easybangumi4.plugin.source.utils.PreferenceHelperImpl
import com.tortaza.easybangumi4.plugin.source.utils.network.OkhttpHelperImpl
import com.tortaza.inject.api.InjectModule
import com.tortaza.inject.api.InjectScope

/** The source system's singletons; the sources start loading as the module registers (at start). */
class SourceModule(
    private val application: Application,
) : InjectModule {

    override fun InjectScope.registerInjectables() {
        addSingletonFactory<OkhttpHelperImpl> { OkhttpHelperImpl(application) }
        // The action's result is cast, so it must produce a SourceController or creation fails
        // with ClassCastException.
        addSingletonFactory<SourceController> { SourceModuleAction(this@SourceModule, this, 0).invoke() as SourceController }
        // When this singleton is first made, get() resolves the repository controller's dependency
        // from this scope.
        addSingletonFactory<RepositoryController> { RepositoryController(application, get()) }
        addSingletonFactory<SourcePushController> { SourceModuleAction(this@SourceModule, this, 1).invoke() as SourcePushController }
        // Asking for the controller here makes it during registration rather than on first use, so
        // the initial load starts at once.
        get<SourceController>()
    }

    companion object {
        /**
         * The source loader: loads the built-in and installed sources as it is made, each JS source
         * with the settings of its key (SourceModuleScopedAction kind 1).
         */
        @JvmStatic
        fun provideSourceLoader(module: SourceModule, scope: InjectScope): SourceController {
            // Each settings lookup goes through the injector with the source's key, so every JS
            // source gets the PreferenceHelper made for its own key.
            val preferenceById = SourceModuleScopedAction(module, 1)
            // scope.get() supplies the OkhttpHelperImpl. init runs before the controller is
            // returned, so the load is already underway for the first caller.
            return SourceController(module.application, scope.get()) { key -> preferenceById.invoke(scope, key) as PreferenceHelper }
                .also { it.init() }
        }

        /** The loaded source of [id] (null while the sources load, or when none has that key). */
        @JvmStatic
        fun provideSourceById(module: SourceModule, scope: InjectScope, id: String): Source? =
            scope.get<SourceController>().configSources.value?.firstOrNull { it.key == id }?.source

        /** The settings of the source [id]: its own preferences file. */
        @JvmStatic
        fun providePreferenceById(module: SourceModule, scope: InjectScope, id: String): PreferenceHelper =
            PreferenceHelperImpl(module.application, id)

        /** The source installer: adds sources from a repository, a file URL, code or a file. */
        @JvmStatic
        fun provideSourceInstaller(module: SourceModule, scope: InjectScope): SourcePushController =
            SourcePushController(module.application, scope.get(), scope.get(), scope.get())
    }
}
