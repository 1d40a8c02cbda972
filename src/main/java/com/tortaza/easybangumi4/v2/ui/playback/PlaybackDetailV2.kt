package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel

/**
 * The playback route's screen. Until the playback issue writes it, it shows the name of its route
 * (the README lists the placeholder routes).
 */
@Composable
fun PlaybackDetailV2(id: String, source: String, enterData: CartoonPlayViewModel.EnterData?) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text("detail")
    }
}
