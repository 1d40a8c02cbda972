/*
 * Holds small Compose and Android helpers that the UI code shares. Two composables tie a callback
 * or a listener to a lifecycle. A registered observer is removed when the composable leaves the
 * composition. Index checks throw before a list is accessed, and closeSuppressed keeps an earlier
 * exception as the primary one when a close also fails. Two icons are built once and cached in
 * top-level variables. Key-event extensions read the native Android event, and withTaggedBlock
 * wraps a modifier block in composed().
 */
package app.support

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.v
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.node.j_2
import androidx.compose.ui.p
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.effect.DownloadActionListener
import app.effect.LoadTimeHolder
import app.effect.TaggedBlockModifierFactory
import java.io.Closeable

fun createDensity(context: Context): z0.d_2 {
    val fontScale = context.resources.configuration.fontScale
    // The density is built from the display density, the font scale and a converter. The converter
    // comes from a lookup on the scale, and z0.k_2 built from the same scale is used when that
    // lookup returns null.
    val fontScaleConverter: a1.a_2 = a1.b_2.a(fontScale) ?: z0.k_2(fontScale)
    return z0.d_2(context.resources.displayMetrics.density, fontScale, fontScaleConverter)
}

@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // Both values are wrapped with rememberUpdatedState, so the observer always calls the latest
    // lambda without being removed and added again on each recomposition.
    val eventHandler = rememberUpdatedState(onEvent)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    // The effect is keyed on the owner, so a new owner disposes the old observer and registers one
    // on the new lifecycle.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { owner, event ->
            eventHandler.value(owner, event)
        }

        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun DownloadActionEffect(count: Int, intervalMillis: Int, onEvent: (Int, Long) -> Unit) {
    val context = LocalContext.current
    // The holder starts at -1 and is kept across recompositions.
    val loadTime = remember { LoadTimeHolder().apply { value = -1L } }
    // A new listener is created only when the context changes.
    val downloadListener = remember(context) { DownloadActionListener(context, loadTime, onEvent) }
    // Keyed on Unit, so register runs once on entering the composition and unregister runs once on
    // leaving it.
    DisposableEffect(Unit) {
        downloadListener.register()
        onDispose {
            downloadListener.unregister()
        }
    }
}

fun findNodeWithMask(node: j_2, mask: Int): p? {
    // The first child is read through the node's a.f chain. If that child's d bits share nothing
    // with mask, there is nothing to scan.
    var child: p? = (node as p).a.f
    if (child == null || (child.d and mask) == 0) {
        return null
    }
    while (child != null) {
        val c = child.c
        // A set bit 2 in c stops the search with null, even if a later sibling would match.
        if ((c and 2) != 0) {
            return null
        }
        if ((c and mask) != 0) {
            return child
        }
        child = child.f
    }
    return null
}

/**
 * Accepts 0 until size minus 1. With size 3, index 3 throws.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Allows index to equal size, so an end position is valid. With size 3, index 3 passes and 4
 * throws.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    // Bounds are checked before order. From -1 to -2 with size 5 gives IndexOutOfBoundsException,
    // not IllegalArgumentException.
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

/**
 * A null receiver does nothing. With no pending exception, any failure from close() propagates.
 * With one pending, a close failure is attached to it as suppressed, so the first error stays the
 * one thrown.
 */
inline fun Closeable?.closeSuppressed(e: Throwable?) {
    when {
        this == null -> {}
        e == null -> close()
        else ->
            try {
                close()
            } catch (closeException: Throwable) {
                e.addSuppressed(closeException)
            }
    }
}

/**
 * Holds the icon after the first read so the vector is built only once.
 */
var dragHandleIcon: ImageVector? = null

val Icons.Filled.DragHandle: ImageVector
    get() {
        if (dragHandleIcon != null) {
            return dragHandleIcon!!
        }

        val icon = ImageVector.Builder(
            name = "Filled.DragHandle",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Two closed 16 by 2 rectangles spanning x 4 to 20. The first covers y 9 to 11, and
            // the second covers y 13 to 15.
            path(fill = SolidColor(v.b)) {
                moveTo(20.0f, 9.0f)
                horizontalLineTo(4.0f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(16.0f)
                verticalLineTo(9.0f)
                close()
                moveTo(4.0f, 15.0f)
                horizontalLineToRelative(16.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineTo(4.0f)
                verticalLineTo(15.0f)
                close()
            }
        }.build()

        dragHandleIcon = icon
        return dragHandleIcon!!
    }

var speedIcon: ImageVector? = null

val Icons.Filled.Speed: ImageVector
    get() {
        if (speedIcon != null) {
            return speedIcon!!
        }

        // Uses the same caching as DragHandle, assigning the built icon straight to the cache.
        speedIcon = ImageVector.Builder(
            name = "Filled.Speed",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(fill = SolidColor(v.b)) {
                moveTo(20.38f, 8.57f)
                lineToRelative(-1.23f, 1.85f)
                arcToRelative(8f, 8f, 0f, false, true, -0.22f, 7.58f)
                lineTo(5.07f, 18.0f)
                arcTo(8f, 8f, 0f, false, true, 15.58f, 6.85f)
                lineToRelative(1.85f, -1.23f)
                arcTo(10f, 10f, 0f, false, false, 3.35f, 19f)
                arcToRelative(2f, 2f, 0f, false, false, 1.72f, 1f)
                horizontalLineToRelative(13.85f)
                arcToRelative(2f, 2f, 0f, false, false, 1.74f, -1f)
                arcToRelative(10f, 10f, 0f, false, false, -0.27f, -10.44f)
                close()
                moveTo(10.59f, 15.41f)
                arcToRelative(2f, 2f, 0f, false, false, 2.83f, 0f)
                lineToRelative(5.66f, -8.49f)
                lineToRelative(-8.49f, 5.66f)
                arcToRelative(2f, 2f, 0f, false, false, 0f, 2.83f)
                close()
            }
        }.build()

        return speedIcon!!
    }

val KeyEvent.key: Key
    get() = Key(nativeKeyEvent.keyCode)

val KeyEvent.type: KeyEventType
    get() = when (nativeKeyEvent.action) {
        android.view.KeyEvent.ACTION_DOWN -> KeyEventType.KeyDown
        android.view.KeyEvent.ACTION_UP -> KeyEventType.KeyUp
        else -> KeyEventType.Unknown
    }

/**
 * The factory object receives the tag, the block and the flag. composed() runs it separately at
 * each place the modifier is used, and inspector info is left empty.
 */
fun Modifier.withTaggedBlock(tag: String, enabled: Boolean, block: Modifier.(String) -> Modifier): Modifier {
    val composedModifier = TaggedBlockModifierFactory(tag, block, enabled)
    return composed(
        inspectorInfo = NoInspectorInfo,
        factory = composedModifier
    )
}
