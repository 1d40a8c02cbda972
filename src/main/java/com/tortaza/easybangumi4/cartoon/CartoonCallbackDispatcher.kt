/*
 * Routes one callback object to many different handlers, chosen by an integer kind fixed at
 * construction. Each instance holds two stored values, captured and argument, and invoke casts
 * them, plus the incoming value, to the types that kind needs before calling a delegate or running
 * inline code. A kind and stored values that do not match make the casts throw at invoke time, not
 * at construction. Some branches act only on Android objects: they cancel a queued runnable, reset
 * a player controller, or register broadcast receivers.
 */
package com.tortaza.easybangumi4.cartoon

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import androidx.appcompat.app.h0_2
import androidx.compose.animation.core.e0_2
import androidx.compose.foundation.lazy.m_2
import androidx.compose.runtime.z0_2
import androidx.compose.ui.layout.t0_2
import androidx.compose.ui.layout.u0_2
import battery.BatteryMonitor
import com.google.common.util.concurrent.o_2
import com.tortaza.easybangumi4.danmaku.DanmakuBinding
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackState
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackViewModel
import com.tortaza.easybangumi4.danmaku.DanmakuResult
import com.tortaza.easybangumi4.exo.MediaModule
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper
import com.tortaza.easybangumi4.ui.dlna.DlnaPlayingViewModel
import com.tortaza.easybangumi4.ui.dlna.dlnaPlayingEffect
import com.tortaza.easybangumi4.ui.main.home.HomeViewModel
import com.tortaza.easybangumi4.ui.search_migrate.migrate.MigrateItemViewModel
import com.tortaza.easybangumi4.ui.search_migrate.migrate.MigrateViewModel
import com.tortaza.easybangumi4.ui.source_config.sourceConfigItems
import com.tortaza.easybangumi4.utils.applyStateLambda
import com.tortaza.easybangumi4.utils.onPagingItemIndex
import com.tortaza.easybangumi4.v2.ui.history.onHistoryKeyboardAction
import com.tortaza.easybangumi4.v2.ui.home.onHomeQueryChanged
import com.tortaza.easybangumi4.v2.ui.migrate.onMigrateCoverSelected
import com.tortaza.inject.api.InjectScope
import fastscroll.FastScrollTarget
import handler.HandlerScheduler
import kotlinx.coroutines.q1_2
import loli.ball.easyplayer2.a0_2
import loli.ball.easyplayer2.x
import state.StateLambda
import state.StateSource

/**
 * A single callback shared by several call sites; [kind] selects which one runs
 * and how [captured] and [argument] are interpreted.
 */
class CartoonCallbackDispatcher(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
) : (Any?) -> Any? {

    /**
     * Stores scope as captured and mediaModule as argument under kind 3, the order branch 3 casts
     * them back in.
     */
    constructor(mediaModule: MediaModule, scope: InjectScope) : this(scope, 3, mediaModule)

    /**
     * Any kind not listed, including negatives, falls to the last branch. Branches 11, 13, 14 and
     * the last one never read value.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> CartoonModule.handleKey(captured as InjectScope, argument as CartoonModule, value as String)
        1 -> DanmakuPlaybackViewModel.applyPlaybackState(
            captured as DanmakuResult.Success,
            argument as DanmakuBinding,
            value as DanmakuPlaybackState,
        )
        // A null value passes the Throwable? cast, so a completion without an error reaches the
        // delegate as null.
        2 -> DanmakuPlaybackViewModel.onJobCompletion(
            captured as DanmakuPlaybackViewModel,
            argument as q1_2,
            value as Throwable?,
        )
        // Unlike the Throwable? cast in branch 2, the Boolean cast does not accept null.
        3 -> MediaModule.applyFlag(argument as MediaModule, captured as InjectScope, value as Boolean)
        4 -> dlnaPlayingEffect(
            captured as FastScrollTarget,
            argument as DlnaPlayingViewModel,
            value as androidx.compose.runtime.DisposableEffectScope,
        )
        5 -> sourceConfigItems(captured as List<*>, argument as PreferenceHelper, value as m_2)
        6 -> onPagingItemIndex(
            captured as androidx.paging.compose.b_2,
            argument as (Any?) -> Any?,
            value as Int,
        )
        7 -> applyStateLambda(captured as StateSource, argument as z0_2, value as StateLambda)
        8 -> onHistoryKeyboardAction(
            captured as (Any?) -> Any?,
            argument as String,
            value as androidx.compose.foundation.text.m_2,
        )
        9 -> onHomeQueryChanged(captured as HomeViewModel, argument as z0_2, value as String)
        10 -> onMigrateCoverSelected(
            captured as MigrateItemViewModel,
            argument as MigrateViewModel,
            value as CartoonCover,
        )
        11 -> {
            val scheduler = captured as HandlerScheduler
            val runnable = argument as o_2
            // Removing a runnable that is not queued changes nothing on the handler, so this
            // branch can be invoked more than once.
            scheduler.handler.removeCallbacks(runnable)
            Unit
        }
        12 -> {
            val first = captured as u0_2
            val second = argument as u0_2
            val placementScope = value as t0_2
            t0_2.d(placementScope, first, 0, 0)
            t0_2.d(placementScope, second, 0, 0)
            Unit
        }
        // Speed is set to 1.0f both on b and in q, so the two agree after this branch runs.
        13 -> {
            val controller = captured as loli.ball.easyplayer2.o_2
            val activity = argument as Activity
            controller.a()
            val pending: a0_2? = controller.y
            // The d.b call is skipped when y is null, and the rest of the reset still runs.
            if (pending != null) {
                controller.d.b(pending.a, pending.b)
            }
            controller.b.setSpeed(1.0f)
            controller.q = 1.0f
            controller.p.value = false
            // The orientation is read from the activity at the moment of invoke and passed to x
            // with the controller; x's result becomes the return value.
            val requestedOrientation = activity.requestedOrientation
            x(controller, activity, requestedOrientation)
        }
        14 -> {
            val monitor = captured as BatteryMonitor
            val context = argument as Context
            // BATTERY_CHANGED is a sticky broadcast, so registering also yields the latest battery
            // intent, which this call discards.
            context.registerReceiver(monitor, IntentFilter("android.intent.action.BATTERY_CHANGED"))
            e0_2(monitor, 11, context)
        }
        else -> {
            val context = captured as Context
            val state = argument as z0_2
            val receiver = h0_2(state, 2)
            val filter = IntentFilter()
            // TIME_TICK is delivered only to receivers registered at runtime like this one. The
            // four actions cover minute ticks, clock changes, zone changes and locale changes.
            filter.addAction("android.intent.action.TIME_TICK")
            filter.addAction("android.intent.action.TIME_SET")
            filter.addAction("android.intent.action.TIMEZONE_CHANGED")
            filter.addAction("android.intent.action.LOCALE_CHANGED")
            context.registerReceiver(receiver, filter)
            // The same receiver instance that was registered is handed on together with the
            // context.
            e0_2(context, 13, receiver)
        }
    }
}
