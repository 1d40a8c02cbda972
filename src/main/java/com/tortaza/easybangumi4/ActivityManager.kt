/*
 * Tracks the most recent activity through lifecycle callbacks and holds it only weakly, so it is
 * never kept alive here. Both creation and resume mark an activity as the top one, and
 * getTopActivity hides it once it is finishing or destroyed. Nothing is seen until the object is
 * registered as the application's lifecycle callbacks.
 */
package com.tortaza.easybangumi4

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Keeps the activity that was resumed last, for code that has no activity at hand. */
object ActivityManager : Application.ActivityLifecycleCallbacks {

    private var top: WeakReference<Activity>? = null

    fun getTopActivity(): Activity? = top?.get()?.takeUnless { it.isFinishing || it.isDestroyed }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        top = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        top = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the tracked activity clears the field, so destroying an activity behind it leaves
        // the top unchanged.
        if (top?.get() === activity) top = null
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
