package com.tortaza.easybangumi4.exo

import android.app.Application
import androidx.media3.exoplayer.ExoPlayer
import com.tortaza.easybangumi4.plugin.source.utils.network.OkhttpHelperImpl
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.inject.api.InjectModule
import com.tortaza.inject.api.InjectScope
import loli.ball.easyplayer2.EasyPlayer
import loli.ball.easyplayer2.ExoEasyPlayer

/** The player's singletons: the media source factory, and the engines a playback screen creates. */
class MediaModule(
    private val application: Application,
) : InjectModule {

    override fun InjectScope.registerInjectables() {
        addSingletonFactory<CartoonMediaSourceFactory> { provideMediaSourceFactory(this) }
        addSingletonFactory<PlayerEngineFactory> { PlayerEngineFactory(application, get()) }
    }

    companion object {
        @JvmStatic
        fun provideMediaSourceFactory(scope: InjectScope): CartoonMediaSourceFactory =
            CartoonMediaSourceFactory(scope.get<OkhttpHelperImpl>().client)
    }
}

/**
 * Creates the playback engine the settings choose. The mpv engine is not part of this build: choosing
 * it plays through the ExoPlayer engine as well.
 */
class PlayerEngineFactory(
    private val application: Application,
    private val settingPreferences: SettingPreferences,
) {
    val engine: SettingPreferences.PlaybackEngine get() = settingPreferences.playbackEngine.get()

    fun create(): EasyPlayer = when (engine) {
        SettingPreferences.PlaybackEngine.EXO_PLAYER,
        SettingPreferences.PlaybackEngine.MPV -> ExoEasyPlayer(ExoPlayer.Builder(application).build())
    }
}
