package com.tortaza.easybangumi4

import android.app.Application

class APP : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(ActivityManager)
    }

    companion object {
        /** The app-wide context, set when the Application starts. */
        lateinit var instance: APP
    }
}
