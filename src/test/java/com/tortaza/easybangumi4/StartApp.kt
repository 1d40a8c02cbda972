/*
 * Launches the app's launcher activity through runApp and clicks any nodes named by the app.clicks
 * property. It then captures the root as a PNG and writes it to the path in app.shot.
 */
package com.tortaza.easybangumi4

import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import com.tortaza.easybangumi4.splash.SplashActivity
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Starts the app (its launcher activity, under Robolectric) and writes a screenshot of its window.
 * -Dapp.clicks="Next,Confirm" clicks the first node showing each text, in order, before the shot;
 * -Dapp.shot=path names the PNG (target/screen.png by default).
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() = runApp(SplashActivity::class.java) {
        // Texts are split on commas, blanks skipped and each trimmed. Example: "Next, Confirm"
        // clicks "Next" then "Confirm", settling after each; a text that no node shows fails the
        // test.
        System.getProperty("app.clicks").orEmpty().split(',').filter { it.isNotBlank() }.forEach { text ->
            onAllNodesWithText(text.trim()).onFirst().performClick()
            settle()
        }
        val bitmap = onRoot().captureToImage().asSkiaBitmap()
        // encodeToData can return null, and !! turns that into a failure rather than an empty
        // file.
        val png = Image.makeFromBitmap(bitmap).encodeToData(EncodedImageFormat.PNG)!!.bytes
        val file = File(System.getProperty("app.shot", "target/screen.png"))
        // absoluteFile gives even a bare file name a parent; mkdirs creates target/ when it is
        // missing.
        file.absoluteFile.parentFile.mkdirs()
        file.writeBytes(png)
        println("screenshot: ${file.absolutePath}")
    }
}
