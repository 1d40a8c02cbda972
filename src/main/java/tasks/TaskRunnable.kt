/*
 * Runs one of many small jobs as a Runnable: kind selects the action, and target is cast to the
 * type that action expects, so a mismatched pair throws ClassCastException. Kinds 0 to 18 each map
 * to one action, and any other value goes to the network-type tick. The longer actions are private
 * helpers and extensions. They load an emoji font into a metadata repository and set up an EGL
 * display, context and pbuffer surface. They also recreate an Activity, free a shared shader
 * program, refresh bandwidth-meter state after a network change and release a surface.
 */
package tasks

import android.app.Activity
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.GLES20
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.appcompat.widget.i3_2
import androidx.media3.exoplayer.e0_2
import bandwidth.MeterHandle
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.common.base.n_2
import com.google.common.util.concurrent.o_2
import com.tortaza.easy_transformer.transform.PixelCopyConsumer
import compat.ActivityRecreation
import compat.RecreationCallbacks
import counting.CountedResource
import emoji.FontRequestLoader
import filter.MatrixFilter
import filter.ShaderFilter
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import loading.MetadataParser
import mapping.BufferUtils
import media.SurfaceBridge
import metadata.MetadataRepository
import network.DeviceInfo
import network.NetworkTypeUpdate
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.concurrent.TimedSemaphore
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableRunnable
import app.playback.PlaybackHelper
import shared.ContextHolder
import sheet.ProbeBufferSample
import tracing.TraceGuard
import typeface.TypefaceFactory
import app.compat.util.CompatUtils
import video.BufferCounter
import video.FrameTask
import video.VsyncListener
import visibility.VisibilityController

class TaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0  -> {
                val timer = target as IdleTimer
                // Once the timer has accumulated 300000 or more, the owner's session is marked
                // timed out and the count restarts at zero; below that, nothing happens.
                if (timer.elapsedTime >= 300000L) {
                    (timer.owner.state as SessionState).timedOut = true
                    timer.elapsedTime = 0L
                }
            }
            1  -> PixelCopyConsumer.a(target as PixelCopyConsumer)
            2  -> fetchAndNotify()
            3  -> (target as CarouselLayoutManager).n0()
            4  -> notifyWaiters()
            5  -> (target as i3_2).executeOnSeparateThreadWithEglCore()
            6  -> (target as Activity).handleActivityConfigurationChange()
            7  -> (target as ShaderFilter).destroyProgramInternal()
            8  -> (target as MatrixFilter).updateMatrixLocations()
            9  -> (target as CountedResource).decrementCounter()
            10 -> Failable.e(target as FailableRunnable<*>)
            11 -> Functions.l(target as Functions.FailableRunnable<*>)
            12 -> (target as TimedSemaphore).endOfPeriod()
            13 -> (target as ProbeBufferSample).setTopGapBufferSize()
            14 -> (target as VisibilityController).onUpdateVisibility()
            15 -> (target as FrameTask).worker.process()
            16 -> (target as BufferCounter).refCount--
            17 -> (target as VsyncListener).onVSync()
            18 -> (target as SurfaceBridge).cleanup()
            else -> (target as NetworkTypeUpdate).onMemoryCheckTimerTick()
        }
    }

    /**
     * Loads only while a load callback is registered. The lock is held just for that check, so the
     * fetch and parsing run outside it. Any failure, including a non-zero result code or a missing
     * typeface or buffer, is reported through onFailed, and cleanUp runs on both the success and
     * failure paths.
     */
    private fun fetchAndNotify() {
        val loader = target as FontRequestLoader
        synchronized(loader.lock) {
            if (loader.loadCallback == null) {
                return
            }
        }
        try {
            val font = loader.fetchFont()
            val resultCode = font.resultCode
            if (resultCode == 2) {
                synchronized(loader.lock) {}
            }
            // Only result code 0 is accepted; any other value, 2 included, becomes an exception
            // that the outer catch reports.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // The nested try/finally blocks pair each beginSection with an endSection, so both
            // trace sections close even when building throws.
            val repository = try {
                TraceGuard.level
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface = TypefaceFactory.instance.createFromFontInfo(loader.context, arrayOf(font), 0)
                val buffer = BufferUtils.mapFile(loader.context, font.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    MetadataRepository(typeface, MetadataParser.parse(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock because it can be null after the unlocked
            // fetch; a null callback means no notification is sent.
            synchronized(loader.lock) {
                loader.loadCallback?.onLoaded(repository)
            }
            loader.cleanUp()
        } catch (e: Throwable) {
            synchronized(loader.lock) {
                loader.loadCallback?.onFailed(e)
            }
            loader.cleanUp()
        }
    }

    /**
     * Initialises the default display, tries a GLES 3 context and falls back to GLES 2, then
     * creates a pbuffer surface. The core is stored in a before the surface is made, and the
     * surface holder is stored in b only at the end, so a surface failure leaves b unchanged.
     */
    private fun i3_2.executeOnSeparateThreadWithEglCore() {
        val eglCore = ContextHolder(10)
        val initialDisplay = EGL14.EGL_NO_DISPLAY
        eglCore.display = initialDisplay
        eglCore.context = EGL14.EGL_NO_CONTEXT
        eglCore.config = null
        if (initialDisplay !== EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("EGL already set up")
        }

        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        eglCore.display = display
        if (display === EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("unable to get EGL14 display")
        }

        val version = IntArray(2)
        // The display is cleared before throwing, so the core is not left holding a display that
        // failed to initialise.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            eglCore.display = null
            throw RuntimeException("unable to initialize EGL14")
        }

        CompatUtils.logDebug("EglCore", "Trying GLES 3")
        val chooseConfig = eglCore.chooseConfig(3)
        if (chooseConfig != null) {
            val contextAttributes = intArrayOf(12440, 3, 12344)
            val eglCreateContext = EGL14.eglCreateContext(
                eglCore.display as EGLDisplay, chooseConfig, EGL14.EGL_NO_CONTEXT, contextAttributes, 0
            )
            // Success of the GLES 3 attempt is judged only by eglGetError right after creation. On
            // any error the context stays EGL_NO_CONTEXT and the GLES 2 path below runs.
            if (EGL14.eglGetError() == 12288) {
                CompatUtils.logDebug("EglCore", "Got GLES 3 config")
                eglCore.config = chooseConfig
                eglCore.context = eglCreateContext
            }
        }
        // Reached when no GLES 3 config was found or its creation reported an error; here errors
        // go through checkEglError instead of falling through quietly.
        if (eglCore.context === EGL14.EGL_NO_CONTEXT) {
            CompatUtils.logDebug("EglCore", "Trying GLES 2")
            val fallbackConfig = eglCore.chooseConfig(2)
            if (fallbackConfig == null) {
                throw RuntimeException("Unable to find a suitable EGLConfig")
            }
            val fallbackAttributes = intArrayOf(12440, 2, 12344)
            val fallbackContext =
                EGL14.eglCreateContext(
                    eglCore.display as EGLDisplay,
                    fallbackConfig,
                    EGL14.EGL_NO_CONTEXT,
                    fallbackAttributes,
                    0
                )
            ContextHolder.checkEglError("eglCreateContext")
            eglCore.config = fallbackConfig
            eglCore.context = fallbackContext
        }
        // Reads back the client version the context actually received; it is used only for the
        // debug log.
        val value = IntArray(1)
        EGL14.eglQueryContext(
            eglCore.display as EGLDisplay,
            eglCore.context as EGLContext,
            12440,
            value,
            0
        )
        CompatUtils.logDebug("EglCore", "EGLContext created, client version " + value[0])

        this.a = eglCore
        val surfaceHolder = PlaybackHelper(8).apply {
            secondary = EGL14.EGL_NO_SURFACE
            primary = eglCore
        }
        val pbufferAttributes = intArrayOf(12375, 1, 12374, 1, 12344)
        val pBufferSurface = EGL14.eglCreatePbufferSurface(
            eglCore.display as EGLDisplay,
            eglCore.config as EGLConfig,
            pbufferAttributes,
            0
        )
        ContextHolder.checkEglError("eglCreatePbufferSurface")
        if (pBufferSurface == null) {
            throw RuntimeException("surface was null")
        }

        surfaceHolder.secondary = pBufferSurface
        this.b = surfaceHolder
    }

    /**
     * A finishing activity returns at once, and API 28 and up use a plain recreate(). Below that,
     * when the reflected methods exist, the token and main thread are read by reflection and
     * lifecycle callbacks are registered. One message is posted before the relaunch or recreate
     * and another in finally. Any missing piece or thrown error ends in a plain recreate().
     */
    private fun Activity.handleActivityConfigurationChange() {
        if (isFinishing) {
            return
        }
        val mainHandler = ActivityRecreation.mainHandler
        val relaunchMethod = ActivityRecreation.relaunchMethod
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 28) {
            recreate()
            return
        }
        // On API 27 with relaunchMethod null the first clause is false, so control goes straight
        // to recreate(). On API 25 that clause holds whatever relaunchMethod is.
        if ((sdkInt != 26 && sdkInt != 27 || relaunchMethod != null) &&
            (ActivityRecreation.primaryStopMethod != null || ActivityRecreation.fallbackStopMethod != null)
        ) {
            try {
                val token = ActivityRecreation.tokenField.get(this)
                if (token != null) {
                    val activityThread = ActivityRecreation.mainThreadField.get(this)
                    if (activityThread != null) {
                        val app = application
                        val callbacks = RecreationCallbacks(this)
                        app.registerActivityLifecycleCallbacks(callbacks)
                        mainHandler.post(o_2(callbacks, 17, token))
                        // API 26 and 27 relaunch through the reflected method instead of recreate()
                        val relaunchDirectly = sdkInt == 26 || sdkInt == 27
                        try {
                            if (relaunchDirectly) {
                                relaunchMethod!!.invoke(
                                    activityThread,
                                    token, null, null, 0, false, null, null, false, false
                                )
                            } else {
                                recreate()
                            }
                        } finally {
                            // Runs even when the relaunch throws. The outer catch then swallows
                            // the error, and the final recreate() still runs.
                            mainHandler.post(o_2(app, 18, callbacks))
                        }
                        return
                    }
                }
            } catch (ignored: Throwable) {
                // Fall back to a plain recreate()
            }
        }
        recreate()
    }

    /**
     * The destroy callback is released first. The program is freed only when a manager exists and
     * its refCount was already 0 or below before this decrement: a count of 1 becomes 0 and is
     * kept, while 0 becomes -1 and is freed. Ids of 0 or less are skipped, and the program is then
     * removed from the manager's g map by value.
     */
    private fun ShaderFilter.destroyProgramInternal() {
        onProgramDestroyed?.release()
        onProgramDestroyed = null
        val program = programResource
        val manager = i3_2.h
        if (manager != null && program != null && program.refCount-- <= 0) {
            val vertexShader = program.vertexShaderId
            if (vertexShader > 0) {
                GLES20.glDeleteShader(vertexShader)
            }
            val fragmentShader = program.fragmentShaderId
            if (fragmentShader > 0) {
                GLES20.glDeleteShader(fragmentShader)
            }
            val programId = program.programId
            if (programId > 0) {
                GLES20.glDeleteProgram(programId)
            }
            program.uniformLocations.clear()
            (manager.g as HashMap<Any?, Any?>).values.remove(program)
        }
    }

    /**
     * When no program is set, each location falls back to 0. regionProcessor and orthoMatrix must
     * be non-null, or the !! reads throw.
     */
    private fun MatrixFilter.updateMatrixLocations() {
        transformMatrixLocation = program?.getUniformLocation("transformMatrix") ?: 0
        orthographicMatrixLocation = program?.getUniformLocation("orthographicMatrix") ?: 0

        setUniformMatrix(regionProcessor!!, transformMatrixLocation, program)
        setUniformMatrix(orthoMatrix!!, orthographicMatrixLocation, program)
    }

    /**
     * Snaps to state while the drag helper is settling; otherwise r(state) is called only when h_2
     * equals 2.
     */
    private fun ProbeBufferSample.setTopGapBufferSize() {
        shouldForceExpand = false
        val behavior = innerSheetBehavior as SideSheetBehavior<*>
        val dragHelper = behavior.i
        if (dragHelper != null && dragHelper.isSettling()) {
            snapToViewpager(state)
        } else if (behavior.h_2 == 2) {
            behavior.r(state)
        }
    }

    /**
     * Works only while the resource is not released. A count still above zero keeps waiting,
     * exactly zero completes and below zero fails. For example, a count of 1 completes on this
     * call, while a count of 0 fails.
     */
    private fun CountedResource.decrementCounter() {
        synchronized(this.lock) {
            if (!this.released) {
                val remaining = --this.pendingCount
                if (remaining > 0L) {
                    return
                }
                if (remaining < 0L) {
                    this.fail(IllegalStateException())
                    return
                }
                this.complete()
                return
            }
        }
    }

    /**
     * Does nothing once listenerRef yields no handle. The meter is updated under its own lock when
     * its stored type is 0 or reset-on-change is enabled, and the type differs or the country code
     * is missing.
     */
    private fun NetworkTypeUpdate.onMemoryCheckTimerTick() {
        val handle = listenerRef.get() as MeterHandle?
        if (handle != null) {
            val networkType = networkTypeSource.currentNetworkType()
            val meter = handle.meter
            synchronized(meter) {
                val previousType = meter.networkType
                if ((previousType == 0 || meter.resetOnNetworkChange) &&
                    (previousType != networkType || meter.countryCode == null)
                ) {
                    meter.networkType = networkType
                    // Types 0, 1 and 8 only record the new type. For others, the country code is
                    // filled once from the network country, or from the default locale's country
                    // when that is empty, and then the estimate and sampling state are reset.
                    if (networkType != 1 && networkType != 0 && networkType != 8) {
                        if (meter.countryCode == null) {
                            val context = meter.context
                            DeviceInfo.summary
                            val telephonyManager = context?.getSystemService("phone") as TelephonyManager?
                            val networkCountryIso = telephonyManager?.networkCountryIso
                            meter.countryCode = if (!TextUtils.isEmpty(networkCountryIso)) {
                                n_2.B(networkCountryIso)
                            } else {
                                n_2.B(Locale.getDefault().country)
                            }
                        }

                        meter.bitrateEstimate = meter.initialBitrateEstimate(networkType)

                        val nowMs = SystemClock.elapsedRealtime()
                        // Elapsed time counts only while transfers are active; with none, the
                        // pending sample is reported with 0 ms before the counters restart from
                        // now.
                        val elapsedMs = if (meter.activeTransfers > 0) (nowMs - meter.sampleStartMs).toInt() else 0
                        meter.maybeNotifySample(elapsedMs, meter.sampleBytes, meter.bitrateEstimate)

                        meter.sampleStartMs = nowMs
                        meter.sampleBytes = 0L
                        meter.totalBytes = 0L
                        meter.totalElapsedMs = 0L
                        // The sliding window is emptied and its sort order, index and weight are
                        // reset, so the new network's estimate starts from no samples.
                        val slidingWindow = meter.slidingWindow
                        with(slidingWindow) {
                            samples.clear()
                            sortOrder = -1
                            nextSampleIndex = 0
                            totalWeight = 0
                        }
                    }
                }
            }
        }
    }

    private fun VsyncListener.onVSync() {
        renderScope.postVsyncCallback(this)
    }

    private fun VisibilityController.onUpdateVisibility() {
        // Moves the owner's target to state 3 only while the hint group is enabled.
        if (hintGroup.enabled) owner.target.setState(3, false)
    }

    /**
     * target itself serves as the monitor; notifyAll is only legal while holding that monitor,
     * which the synchronized block provides.
     */
    private fun notifyWaiters() {
        val lock = target
        synchronized(lock) {
            (lock as Object).notifyAll()
        }
    }

    /**
     * While a surface is held, each listener's a.M(null) is called before the surface is released.
     * Both fields are then cleared, so a second call finds nothing to release.
     */
    private fun SurfaceBridge.cleanup() {
        val surface = handlerRef
        if (surface != null) {
            for (listener in mayHaveSurface as CopyOnWriteArrayList<e0_2>) {
                listener.a.M(null)
            }
        }
        val texture = surfaceTexture
        texture?.release()
        surface?.release()
        surfaceTexture = null
        handlerRef = null
    }

}
