// Stand-in for loli.ball.easyplayer2's gesture layer (the library is served by no registry): the
// content registers which gestures it wants (TapGestures, SlideGestures, LongPressFastForward) and the
// layer handles them on one pointer input over the player: tap shows or hides the controls, double
// tap plays or pauses, a horizontal drag seeks, a long press plays fast while held.
package loli.ball.easyplayer2

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

/** What the gesture layer is doing now. */
data class GestureState(val seeking: Boolean = false, val fastForward: Boolean = false)

class GestureController internal constructor(val vm: ControlViewModel) {
    internal var tap by mutableStateOf(false)
    internal var slide by mutableStateOf(false)
    internal var longPressText by mutableStateOf<String?>(null)
    internal var state by mutableStateOf(GestureState())
    /** Ms of playback one full-width drag covers. */
    var slideFullTime: Long = 300_000L
    var longPressSpeed: Float = 3f
}

@Composable
fun GestureController.TapGestures() {
    SideEffect { tap = true }
}

@Composable
fun GestureController.SlideGestures() {
    SideEffect { slide = true }
}

/** Long press plays fast while held and shows [text] meanwhile. */
@Composable
fun GestureController.LongPressFastForward(text: String) {
    SideEffect { longPressText = text }
    if (state.fastForward) {
        Box(Modifier.fillMaxSize()) {
            Text(
                text,
                color = Color.White,
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 24.dp)
                    .background(Color(0x99000000), RoundedCornerShape(8.dp)).padding(8.dp, 4.dp),
            )
        }
    }
}

/** The gesture layer over the player; [content] says which gestures it wants and draws over it. */
@Composable
fun EasyPlayerGestures(
    vm: ControlViewModel,
    modifier: Modifier = Modifier,
    slideFullTime: Long = 300_000L,
    content: @Composable BoxScope.(GestureController, GestureState) -> Unit,
) {
    val controller = remember(vm) { GestureController(vm) }
    controller.slideFullTime = slideFullTime
    val locked = vm.isLocked
    Box(
        modifier
            .fillMaxSize()
            .pointerInput(controller, controller.tap, locked) {
                detectTapGestures(
                    onTap = { vm.onSingleClick() },
                    onDoubleTap = if (controller.tap && !locked) ({ vm.onPlayPause(!vm.playWhenReady) }) else null,
                    onLongPress = if (controller.longPressText != null && !locked) ({
                        vm.onLongPressStart(controller.longPressSpeed)
                        if (vm.longPressSpeedBefore != null) controller.state = controller.state.copy(fastForward = true)
                    }) else null,
                    onPress = {
                        tryAwaitRelease()
                        if (controller.state.fastForward) {
                            controller.state = controller.state.copy(fastForward = false)
                            vm.onLongPressEnd()
                        }
                    },
                )
            }
            .pointerInput(controller, controller.slide, locked) {
                if (!controller.slide || locked) return@pointerInput
                var start = 0L
                var dragged = 0f
                detectHorizontalDragGestures(
                    onDragStart = {
                        start = vm.position
                        dragged = 0f
                        controller.state = controller.state.copy(seeking = true)
                    },
                    onDragEnd = {
                        controller.state = controller.state.copy(seeking = false)
                        vm.onActionUp()
                    },
                    onDragCancel = {
                        controller.state = controller.state.copy(seeking = false)
                        vm.onActionUp()
                    },
                    onHorizontalDrag = { _, amount ->
                        dragged += amount
                        vm.onPositionChange(start + (dragged / size.width * controller.slideFullTime).toLong())
                    },
                )
            },
    ) {
        content(controller, controller.state)
    }
}
