/*
 * Helpers for Robolectric tests of the app's UI. runApp builds and sets up an activity, then
 * renders its window in a Skiko Compose scene. settle drains the main looper and the composition
 * in turn.
 */
package com.tortaza.easybangumi4

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.runSkikoComposeUiTest
import androidx.compose.ui.unit.Density
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts [cls] under Robolectric and shows its window in a phone-sized Compose scene. */
@OptIn(ExperimentalTestApi::class)
fun <A : ComponentActivity> runApp(cls: Class<A>, block: suspend SkikoComposeUiTest.(A) -> Unit) {
    val activity = Robolectric.buildActivity(cls).setup().get()
    // 720×1520 px at density 2 gives a 360×760 dp scene.
    runSkikoComposeUiTest(Size(720f, 1520f), Density(2f)) {
        setContent { activity.Window() }
        // Settling before the block lets startup posts and the first composition finish.
        settle()
        block(activity)
    }
}

/** Lets the main looper (Dispatchers.Main) and the composition run until both are idle. */
@OptIn(ExperimentalTestApi::class)
fun SkikoComposeUiTest.settle() {
    // Idling one side can queue work on the other, so the pair is repeated a fixed five times, not
    // until quiet.
    repeat(5) {
        shadowOf(Looper.getMainLooper()).idle()
        waitForIdle()
    }
}
