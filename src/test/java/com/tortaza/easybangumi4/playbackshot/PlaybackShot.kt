package com.tortaza.easybangumi4.playbackshot

import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onRoot
import com.tortaza.easybangumi4.playback.*
import loli.ball.easyplayer2.EasyPlaybackState
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PlaybackShot {
    @Test
    fun shot() {
        val server = PlaybackServer()
        installTestSource(server)
        runPlayback { activity, _ ->
            awaitThat("ready") { activity.playingVM.controlViewModel.playbackState == EasyPlaybackState.READY }
            play(3000)
            activity.playingVM.controlViewModel.showControl()
            play(100)
            val bitmap = onRoot().captureToImage().asSkiaBitmap()
            File("target/playback.png").writeBytes(Image.makeFromBitmap(bitmap).encodeToData(EncodedImageFormat.PNG)!!.bytes)
        }
        server.close()
    }
}
