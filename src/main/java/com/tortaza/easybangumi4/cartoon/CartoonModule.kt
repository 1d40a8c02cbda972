/*
 * Registers the library's singletons in the inject scope: database, repository, favourites, update
 * checks, old-data migration, local library, episode binding and downloads. Each factory builds
 * its instance from other registered types through get(). The download task manager is wired with
 * the shared OkHttp client, its download actions and the current source bundle. The companion
 * opens the database and creates the local controller from the module's application.
 */
package com.tortaza.easybangumi4.cartoon

import android.app.Application
import androidx.room.Room
import com.tortaza.easybangumi4.cartoon.old.OldDataMigration
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.cartoon.star.CartoonStarController
import com.tortaza.easybangumi4.cartoon.repository.db.CartoonDatabase
import com.tortaza.easybangumi4.cloudsync.CloudSyncEventBatcher
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBindingController
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadReqController
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadTaskManager
import com.tortaza.easybangumi4.cartoon.story.download.action.AriaAction
import com.tortaza.easybangumi4.cartoon.story.download.action.TranscodeAction
import com.tortaza.easybangumi4.cartoon.story.download.engine.OkHttpQuickDownloadEngine
import com.tortaza.easybangumi4.cartoon.story.download.engine.QuickDownloadEngineRegistry
import com.tortaza.easybangumi4.cartoon.story.download.runtime.CartoonDownloadDispatcher
import com.tortaza.easybangumi4.cartoon.story.local.CartoonLocalController
import com.tortaza.easybangumi4.plugin.source.SourceController
import com.tortaza.easybangumi4.plugin.source.utils.network.OkhttpHelperImpl
import com.tortaza.inject.api.InjectModule
import com.tortaza.inject.api.InjectScope

class CartoonModule(
    private val application: Application,
) : InjectModule {

    override fun InjectScope.registerInjectables() {
        addSingletonFactory<CartoonDatabase> { CartoonModuleGetter(this@CartoonModule, 0).invoke() as CartoonDatabase }
        // The batcher is looked up inside the callback on every event the repository reports, not
        // when the repository is built.
        addSingletonFactory<CartoonRepository> { CartoonRepository(get()) { get<CloudSyncEventBatcher>().submit(it) } }
        addSingletonFactory<CartoonStarController> { CartoonStarController(get()) }
        addSingletonFactory<CartoonUpdateController> { CartoonUpdateController(get(), get()) }
        addSingletonFactory<OldDataMigration> { OldDataMigration(application, get(), get()) }
        addSingletonFactory<CartoonLocalController> { CartoonModuleGetter(this@CartoonModule, 1).invoke() as CartoonLocalController }
        addSingletonFactory<CartoonEpisodeBindingController> { CartoonEpisodeBindingController(application, get()) }
        addSingletonFactory<CartoonDownloadReqController> { CartoonDownloadReqController(application) }
        addSingletonFactory<CartoonDownloadTaskManager> {
            // Passed as a lambda, so the download actions and the quick engine read the helper's
            // client each time they call it instead of keeping one instance.
            val okhttp = { get<OkhttpHelperImpl>().client }
            CartoonDownloadTaskManager(
                get(), CartoonDownloadDispatcher(get()), get(), get(), AriaAction(okhttp), TranscodeAction(get()),
                QuickDownloadEngineRegistry.create(OkHttpQuickDownloadEngine(okhttp)),
            ) { get<SourceController>().bundle.value }.also { it.restore() }
        }
    }

    companion object {
        /**
         * Room opens the database by this file name; changing the name makes the app open a new,
         * empty database instead of the existing one.
         */
        const val DATABASE_NAME = "easy_bangumi_cartoon.db"

        /** The library's database. */
        @JvmStatic
        fun provideCartoonDatabase(module: CartoonModule): CartoonDatabase =
            Room.databaseBuilder(module.application, CartoonDatabase::class.java, DATABASE_NAME).build()

        /** The local library. */
        @JvmStatic
        fun provideCartoonLocalController(module: CartoonModule): CartoonLocalController =
            CartoonLocalController(module.application)
    }
}
