/*
 * Runs one of many small tasks on two captured objects, picked by an integer code fixed at
 * construction. The general constructor stores the code and both objects, while the secondary one
 * fixes the code at 27 for the audio player branch. Each call to run reads the three fields again,
 * casts the two objects to the types its branch expects and calls into them, so the creator must
 * pair each code with objects of matching types. Codes 0 through 28 each have their own branch,
 * and any other code falls through to the audio routing branch.
 */
package androidx.activity

import android.content.Context
import android.graphics.Bitmap
import android.media.AudioRouting
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.nfc.tech.IsoDep
import android.os.Handler
import android.util.LongSparseArray

import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.util.GlUtil.GlException
import androidx.media3.common.y0_2
import androidx.media3.exoplayer.k1_2
import androidx.media3.exoplayer.o0_2
import androidx.media3.exoplayer.p1_2
import androidx.media3.transformer.a2_2
import androidx.media3.transformer.b2_2
import androidx.media3.transformer.j1_2
import androidx.media3.transformer.r1_2
import androidx.media3.transformer.s1
import androidx.media3.transformer.w1_2

import com.google.common.collect.ImmutableSet

import analytics.EventCollector
import analytics.ListenerEvent
import analytics.MetricsReporter
import asyncresult.Callback
import asyncresult.Result2
import audio.AudioEventSource
import audio.DeviceRoutedTask
import connection.DeviceConnection
import effect.ForwardedItem
import effect.Forwarder
import effect.MediaLambda
import effect.ProcessingStage
import effect.TaskExecutor
import effect.ThrowingTask
import effect.VideoProcessor
import logging.Logging
import material.Strings
import otp.OtpKeyConnection
import playlist.PlaylistBundle
import routing.RoutingChangedListener
import util.Dimensions
import util.EventQueue
import util.MediaUtil

import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Date

import org.slf4j.event.Level

/**
 * Runnable that runs one of several tasks, chosen by [a], on the two captured objects [b] and [c].
 */
class q_2 : Runnable {
    /**
     * Picks the branch in run; it never changes after construction, so one instance always runs
     * the same task.
     */
    @JvmField
    val a : Int

    /**
     * In most branches b is cast to the receiving object and c to the argument handed to it.
     */
    @JvmField
    val b : Any?
    @JvmField
    val c : Any?

    constructor(param1: Any?, which: Int, param2: Any?){
        // Fields are filled in a different order than the parameters: the first parameter becomes
        // b, the code becomes a and the last becomes c.
        this.a = which
        this.b = param1
        this.c = param2
    }
    /**
     * Only p1 and p2 are stored; p3 is accepted but never read.
     */
    constructor(p1: AudioEventSource, p2: androidx.media3.common.r_2, p3: androidx.media3.exoplayer.e_2): this(p1, 27, p2)

    /**
     * A cast fails with ClassCastException when b or c does not have the type the selected branch
     * expects.
     */
    override fun run() {
        when(a) {
            // Passes both captured objects to the static addObserverForBackInvoker on r_2.
            0 -> r_2.addObserverForBackInvoker((b as r_2), (c as f0_2))
            1 -> {
                val self = b as androidx.appcompat.app.r_2
                val runnable = c as Runnable
                // The finally block makes self.a() run even when the runnable throws, and the
                // exception still leaves run afterwards.
                try {
                    runnable.run()
                } finally {
                    self.a()
                }
            }
            2 -> androidx.compose.ui.contentcapture.b_2.a(
                (b as androidx.compose.ui.contentcapture.c_2),
                (c as LongSparseArray<*>)
            )
            3 -> run {
                val self = b as androidx.media3.exoplayer.j0_2
                val resultSet = c as o0_2
                // K is reduced by resultSet.b, and the rest of this branch applies the result only
                // once K reaches exactly zero; for example, with K at 3 and b at 2 nothing is
                // applied, and a later call with b at 1 brings K to 0 and applies it.
                self.K -= resultSet.b
                val pendingSeek = self.K
                // L and M are set here even while K is still above zero, so a flag raised by an
                // earlier partial result is still set when the last one arrives.
                if (resultSet.e) {
                    self.L = resultSet.c
                    self.M = true
                }
                if (pendingSeek == 0) {
                    val newTimeline = (resultSet.f as k1_2).a
                    // D0 and E0 are reset to -1 and 0 only when p() is false on the current C0.a
                    // and true on the incoming timeline.
                    if (!self.C0.a.p() && newTimeline.p()) {
                        self.D0 = -1
                        self.E0 = 0L
                    }
                    if (!newTimeline.p()) {
                        // The h array of the new timeline is paired by index with q: the list size
                        // must equal q's size (the condition handed to n_2.t), and element i then
                        // becomes field c of the i-th entry of q.
                        val timelines = Arrays.asList(*(newTimeline as p1_2).h)
                        com.google.common.base.n_2.t(timelines.size == self.q.size)
                        for (i2 in 0 until timelines.size) {
                            (self.q.get(i2) as androidx.media3.exoplayer.g0_2).c =
                                timelines.get(i2) as y0_2
                        }
                    }
                    var positionDiscontinuity = self.M
                    // This value and windowIndexBox of -1 are handed to Q unchanged unless a
                    // discontinuity survives the checks below.
                    var positionDiscontinuityPositionMs: Long = -9223372036854775807L
                    var windowIndexBox = -1
                    if (positionDiscontinuity) {
                        val isUninitializedTimeline =
                            (resultSet.f as k1_2).a.p() && self.C0.a.p()
                        val timelineChanged =
                            (resultSet.f as k1_2).b != self.C0.b
                        val isUnrequestedDiscontinuity =
                            (resultSet.f as k1_2).d != self.C0.s
                        positionDiscontinuity = true
                        // The discontinuity is dropped when both timelines report p(), or when
                        // neither b nor d differs from the current C0; for example, M set with an
                        // unchanged b and d gives false, while a changed b gives true.
                        if (isUninitializedTimeline || !timelineChanged && !isUnrequestedDiscontinuity) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            windowIndexBox = self.currentMediaItemIndex
                            positionDiscontinuityPositionMs =
                                if (!newTimeline.p() && !(resultSet.f as k1_2).b.isAd()) {
                                    val periodId = (resultSet.f as k1_2).b
                                    val mediaPeriodPositionUs =
                                        (resultSet.f as k1_2).d
                                    newTimeline.g(
                                        periodId.periodUid,
                                        self.p
                                    )
                                    val p = self.p
                                    mediaPeriodPositionUs + p.e
                                } else {
                                    (resultSet.f as k1_2).d
                                }
                        }
                    }
                    // M is cleared before Q runs, so a later batch only reports a discontinuity if
                    // its own e flag sets M again.
                    self.M = false
                    self.Q(
                        resultSet.f as k1_2,
                        1,
                        positionDiscontinuity,
                        self.L,
                        positionDiscontinuityPositionMs,
                        windowIndexBox,
                        false
                    )
                }
            }
            4 -> {
                val self = b as androidx.media3.exoplayer.hls.q_2
                val playlistUrl = c as androidx.media3.exoplayer.hls.j_2
                // The entry of d is looked up by playlistUrl.m; a missing key yields null, and the
                // cast to PlaylistBundle then throws before loadPlaylist is reached.
                val playlistTracker = self.c
                ((playlistTracker.value as androidx.media3.exoplayer.hls.k_2).b.d[playlistUrl.m] as PlaylistBundle).loadPlaylist(
                    true
                )
            }
            5 -> {
                // Nothing runs now: a new u task built from self, code 1 and the parameter is
                // queued on self.b with -1 as its first argument, and it runs when that queue
                // processes it.
                val self = b as androidx.appcompat.widget.v
                val param = c as s1
                ((self.b as EventQueue).queueEvent(
                    -1,
                    androidx.media3.transformer.u(
                        self,
                        1,
                        param
                    )
                ))
            }
            // Hands the captured Bitmap to d on the r1_2 object.
            6 -> ((b as r1_2).d(c as Bitmap))
            7 -> {
                val self = b as a2_2
                val mediaItems = c as com.google.common.collect.p1_2
                val mediaSources = self.e
                // The result of b() on the captured items is copied into setupVal.n through f
                // before the state switch below.
                val resultMediaItems = mediaItems.b()
                val holder = self.d
                val audioStreamType = holder.primary as String?
                val audioAttributes = holder.secondary as String?
                val currentSequence = mediaSources.value as w1_2
                val setupVal = currentSequence.t
                (setupVal.n as com.google.common.collect.p1_2).f(resultMediaItems);
                // The primary and secondary values of holder only replace a and d when they are
                // non-null, so a null keeps the earlier setting.
                if (audioStreamType != null) {
                    setupVal.a = audioStreamType
                }
                if (audioAttributes != null) {
                    setupVal.d = audioAttributes
                }
                // v is cleared before the state in A is inspected, whichever branch follows.
                currentSequence.v = null
                // A moves one step per run: 1 goes to 2, 2 to 3, 3 to 4 and 5 to 6; 6 sets l to 1
                // and then calls w1_2.a, and any other value, 4 included, calls w1_2.a directly.
                when(currentSequence.A) {
                    1 -> {
                        currentSequence.A = 2
                        val composition = currentSequence.x
                        // Every rebuilt sequence gets the same track type set, which holds only 2.
                        val trackTypes = ImmutableSet.of(2)
                        val compositionBuilder = composition.a()
                        val sequences = composition.a
                        val newSequences = ArrayList<androidx.media3.transformer.e0_2>()
                        for (i3 in 0 until sequences.size) {
                            val items = (sequences[i3] as androidx.media3.transformer.e0_2).a
                            val newItems = ArrayList<androidx.media3.transformer.d0_2>()
                            for (i4 in 0 until items.size) {
                                val item = items[i4] as androidx.media3.transformer.d0_2
                                val itemBuilder = item.a()
                                val mediaItem = item.a
                                // only the first item of each sequence gets its clipping start rewritten
                                if (i4 == 0) {
                                    val clippingBuilder = mediaItem.e.a()
                                    // The new start is worked out from the old clipping start and
                                    // must not be negative (the condition handed to n_2.h) before
                                    // it replaces the start value.
                                    val startMs = mediaItem.e.a
                                    val clippedStartMs = MediaUtil.usToMs(MediaUtil.msToUs(0L) + startMs)
                                    com.google.common.base.n_2.h(clippedStartMs >= 0L)
                                    clippingBuilder.a = clippedStartMs
                                    val clipping = androidx.media3.common.x(clippingBuilder)
                                    val mediaItemBuilder = mediaItem.a()
                                    mediaItemBuilder.d = clipping.a()
                                    itemBuilder.a = mediaItemBuilder.a()
                                }
                                // Each item is rebuilt whether or not its clipping was changed, so
                                // the new sequence keeps the item count and order of the old one.
                                newItems.add(androidx.media3.transformer.d0_2(itemBuilder))
                            }
                            val sequenceBuilder = androidx.media3.transformer.y_2(trackTypes)
                            (sequenceBuilder.b as com.google.common.collect.p1_2).f(newItems)
                            newSequences.add(androidx.media3.transformer.e0_2(sequenceBuilder))
                        }
                        compositionBuilder.e(newSequences)
                        compositionBuilder.a()
                        val exporter = currentSequence.w
                        // exporter.m must be 1 (the condition handed to n_2.t) and is then moved
                        // to 2, so this step is expected once per exporter.
                        com.google.common.base.n_2.t(exporter.m == 1)
                        exporter.m = 2
                        throw NullPointerException()
                    }
                    2 -> {
                        currentSequence.w = null
                        currentSequence.A = 3
                        j1_2.t
                        throw NullPointerException()
                    }
                    3 -> {
                        currentSequence.A = 4
                        throw NullPointerException()
                    }
                    5 -> {
                        currentSequence.A = 6
                        val firstItem = (currentSequence.x.a[0] as androidx.media3.transformer.e0_2).a[0] as androidx.media3.transformer.d0_2
                        throw NullPointerException()
                    }
                    6 -> {
                        setupVal.l = 1
                        w1_2.a(currentSequence)
                    }
                    else -> {
                        w1_2.a(currentSequence)
                    }
                }
            }
            8 -> {
                val self = b as Runnable
                val resultSet = c as androidx.room.c0_2
                // As in code 1, the finally block makes resultSet.a() run even when the wrapped
                // runnable throws.
                try {
                    self.run()
                } finally {
                    resultSet.a()
                }
            }
            9 -> {
                val self = b as com.google.android.material.datepicker.h
                val originalText = c as String
                val textInputLayout = self.a
                val dateFormat = self.c
                val context: Context = textInputLayout.context
                // Builds a three-line message: a label, the expected format and an example made by
                // formatting today's date.
                val dateLabel = context.getString(Strings.mtrl_picker_invalid_format)
                val dateFormatting =
                    String.format(
                        context.getString(Strings.mtrl_picker_invalid_format_use),
                        originalText.replace(' ', '\u00A0')
                    )
                val currentDate = Date(com.google.android.material.datepicker.g0_2.h().timeInMillis)
                val formattedDate: String = dateFormat.format(currentDate)
                val dateExample =
                    String.format(
                        context.getString(Strings.mtrl_picker_invalid_format_example),
                        formattedDate.replace(' ', '\u00A0')
                    )
                // The message is shown through m on the input layout, and self.a() is called
                // afterwards.
                textInputLayout.m("$dateLabel\n$dateFormatting\n$dateExample")
                self.a()
            }
            10 -> {
                val self = b as com.yubico.yubikit.android.transport.nfc.c_2
                val rest = c as Runnable
                // waits until the tag is gone; any of these errors also ends the wait
                try {
                    val dep = IsoDep.get(self.c)
                    dep.connect()
                    // Polls every 250 ms; the tag is checked again only after each sleep.
                    while (dep.isConnected) {
                        Thread.sleep(250)
                    }
                } catch (e: SecurityException) {
                } catch (e: InterruptedException) {
                } catch (e: IOException) {
                }
                // rest runs after a normal exit from the loop and after any of the three caught
                // exceptions, but not after any other exception.
                rest.run()
            }
            11 -> run {
                val self = b as com.yubico.yubikit.android.transport.nfc.c_2
                val keyBlock = c as Callback
                try {
                    // use closes the connection once the callback returns or throws, and the
                    // callback receives it wrapped as a success result.
                    self.a().use( {
                        keyBlock.invoke((Result2(it, null)))
                    })
                } catch (e: IOException) {
                    // An IOException reaches the callback unchanged, while any other exception is
                    // wrapped in a new IOException whose message names b_2's simple class name and
                    // the original message.
                    keyBlock.invoke(Result2.failure(e))

                } catch (e: Exception) {
                    keyBlock.invoke((Result2.failure(
                        IOException(
                            "openConnection(" + com.yubico.yubikit.android.transport.nfc.b_2::class.java.simpleName + ") exception: " + e.message
                        )
                    )))
                }
            }
            12 -> {
                val self = b as com.yubico.yubikit.android.transport.usb.f_2
                val keyBlock = c as Callback
                try {
                    // Only IOException is turned into a failure result here; any other exception
                    // propagates out of run.
                    self.b.b(DeviceConnection::class.java).use( {
                        keyBlock.invoke((Result2(it, null)))
                    })
                } catch (e: IOException) {
                    keyBlock.invoke(Result2.failure(e))

                }
            }
            13 -> run {
                val self = b as com.yubico.yubikit.android.transport.usb.e_2
                val keyBlock = c as com.yubico.yubikit.android.transport.usb.d_2
                try {
                    // A single connection is opened and kept open while callbacks are taken from
                    // the queue self.a one at a time; it is closed by use only after the loop
                    // breaks.
                    self.b.b.b(OtpKeyConnection::class.java).use( { connection ->
                        while (true) {
                            try {
                                // take blocks until a callback is queued, so this thread stays
                                // parked while the queue is empty.
                                val callback = self.a.take() as Callback
                                // The check uses identity (===), so only the exact f_2.i instance
                                // ends the loop and closes the connection.
                                if (callback === com.yubico.yubikit.android.transport.usb.f_2.i) {
                                    Logging.debug(
                                        com.yubico.yubikit.android.transport.usb.f_2.h,
                                        "Closing CachedOtpConnection"
                                    )
                                    break
                                }
                                // A callback that throws is only logged, and the loop goes on to
                                // the next queued callback with the same connection.
                                try {
                                    callback.invoke((Result2(connection, null)))
                                } catch (e: Exception) {
                                    val tag = com.yubico.yubikit.android.transport.usb.f_2.h
                                    Logging.log(
                                        Level.ERROR,
                                        tag,
                                        "OtpConnection callback threw an exception",
                                        e
                                    )
                                }
                            } catch (e: InterruptedException) {
                                // An interrupt is logged and the loop keeps waiting; it does not
                                // end the loop.
                                val tag = com.yubico.yubikit.android.transport.usb.f_2.h
                                Logging.log(
                                    Level.ERROR,
                                    tag,
                                    "InterruptedException when processing OtpConnection: ",
                                    e
                                )
                            }
                        }
                    })
                } catch (e: IOException) {
                    // Only a failure to open the connection reaches keyBlock, as a failure result.
                    keyBlock.invoke(Result2.failure(e))

                }
            }
            14 -> {
                val self = b as Forwarder
                val mediaItem = c as ForwardedItem
                // The current value of the item's source is handed to the forwarder's target.
                self.target.accept(mediaItem.source.value)
            }
            // Codes 15 and 16 wrap their exception with VideoFrameProcessingException.from, while
            // code 17 passes its exception on unchanged.
            15 -> ((b as MediaLambda).listener.onError(
                    VideoFrameProcessingException.from((c as InterruptedException))
                ))
            16 -> ((b as MediaLambda).listener.onError(
                    VideoFrameProcessingException.from((c as GlException))
                ))
            17 -> ((b as MediaLambda).listener.onError((c as VideoFrameProcessingException)))
            18 -> {
                val self = b as MediaLambda
                val param = c as Dimensions
                // The captured dimensions are unpacked into width and height for the listener.
                self.listener.onOutputSizeChanged(param.width, param.height)
            }
            // An exception that is already a VideoFrameProcessingException is passed on as it is,
            // so it is never wrapped twice.
            19 -> ((b as ProcessingStage).errorListener.onError(
                when(val error = c as Exception) {
                    is VideoFrameProcessingException -> error
                    else -> VideoFrameProcessingException.from((c as Exception))
                }

            ))
            20 -> {
                val self = b as b2_2
                val error = c as VideoFrameProcessingException
                ((self.c as VideoProcessor).errorListener.onError(error))
            }
            21 -> run {
                val self = b as TaskExecutor
                val surfaceTask = c as ThrowingTask
                try {
                    surfaceTask.run()
                } catch (e: Exception) {
                    // Any Exception thrown by the task goes to handleException instead of leaving
                    // run.
                    self.handleException(e)
                }
            }
            22 -> {
                val self = b as MetricsReporter
                val event = c as TrackChangeEvent
                // Codes 22 to 26 each forward one kind of media metrics event to the matching
                // report method on the reporter's session.
                self.session.reportTrackChangeEvent(event)
            }
            23 -> {
                val self = b as MetricsReporter
                val event = c as NetworkEvent
                self.session.reportNetworkEvent(event)
            }
            24 -> {
                val self = b as MetricsReporter
                val event = c as PlaybackErrorEvent
                self.session.reportPlaybackErrorEvent(event)
            }
            25 -> {
                val self = b as MetricsReporter
                val metrics = c as PlaybackMetrics
                self.session.reportPlaybackMetrics(metrics)
            }
            26 -> {
                val self = b as MetricsReporter
                val event = c as PlaybackStateEvent
                self.session.reportPlaybackStateEvent(event)
            }
            27 -> {
                val self = b as AudioEventSource
                val metrics = c as androidx.media3.common.r_2
                val componentListener = self.listener
                // reads MediaUtil's static state before the player is touched
                MediaUtil.DEVICE_INFO
                val player = componentListener.a
                // The metrics are stored in the player's Z field before the event is sent, and the
                // event carries the collector's current event time.
                player.Z = metrics
                val collector = player.t as EventCollector
                collector.sendEvent(collector.currentEventTime(), 1009, ListenerEvent(2))
            }
            28 -> {
                val self = b as AudioEventSource
                val paramDevice = c as androidx.media3.exoplayer.b_2
                val componentListener = self.listener
                // reads MediaUtil's static state before the player is touched
                MediaUtil.DEVICE_INFO
                // The player's G field and the captured device are passed to z_2.u.
                androidx.appcompat.app.z_2.u(componentListener.a.G, paramDevice)
            }
            else -> {
                val self = b as RoutingChangedListener
                // Any code without its own branch lands here; when no device is routed nothing is
                // posted, otherwise a DeviceRoutedTask with code 0 is posted so that it runs on
                // the handler's thread.
                val routedDevice = (c as AudioRouting).routedDevice
                if (routedDevice != null) {
                    (self.handler as Handler).post(DeviceRoutedTask(self, 0, routedDevice))
                }
            }
        }
    }
}
