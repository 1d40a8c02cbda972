package com.tortaza.easybangumi4.cartoon

import android.app.Application
import androidx.room.Room
import com.tortaza.easybangumi4.cartoon.old.OldDataMigration
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.cartoon.star.CartoonStarController
import com.tortaza.easybangumi4.cartoon.repository.db.CartoonDatabase
import com.tortaza.easybangumi4.cloudsync.CloudSyncEventBatcher
import com.tortaza.inject.api.InjectModule
import com.tortaza.inject.api.InjectScope

class CartoonModule(
    private val application: Application,
) : InjectModule {

    override fun InjectScope.registerInjectables() {
        addSingletonFactory<CartoonDatabase> {
            Room.databaseBuilder(application, CartoonDatabase::class.java, DATABASE_NAME).build()
        }
        addSingletonFactory<CartoonRepository> { CartoonRepository(get()) { get<CloudSyncEventBatcher>().submit(it) } }
        addSingletonFactory<CartoonStarController> { CartoonStarController(get()) }
        addSingletonFactory<CartoonUpdateController> { CartoonUpdateController(get(), get()) }
        addSingletonFactory<OldDataMigration> { OldDataMigration(application, get(), get()) }
    }

    companion object {
        const val DATABASE_NAME = "easy_bangumi_cartoon.db"
    }
}
