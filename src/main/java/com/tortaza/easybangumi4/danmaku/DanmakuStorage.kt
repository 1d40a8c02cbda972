package com.tortaza.easybangumi4.danmaku

import com.tortaza.easybangumi4.base.preferences.PreferenceStore
import org.json.JSONObject

/** Keeps the bindings, one JSON value per playback key in the preference store. */
class DanmakuStorage(private val preferenceStore: PreferenceStore) {

    private fun preference(playbackKey: String) = preferenceStore.getString("danmaku_binding:$playbackKey", "")

    fun getBinding(playbackKey: String): DanmakuBinding? {
        val text = preference(playbackKey).get().ifBlank { return null }
        return runCatching {
            val json = JSONObject(text)
            DanmakuBinding(
                playbackKey = playbackKey,
                sourceId = json.getString("sourceId"),
                bangumiId = json.getLong("bangumiId"),
                bangumiTitle = json.optString("bangumiTitle"),
                episodeId = json.getLong("episodeId"),
                episodeTitle = json.optString("episodeTitle"),
                timeOffsetMillis = json.optLong("timeOffsetMillis"),
                origin = DanmakuMatchOrigin.valueOf(json.optString("origin", DanmakuMatchOrigin.AUTOMATIC.name)),
            )
        }.getOrNull()
    }

    fun saveBinding(binding: DanmakuBinding) {
        val json = JSONObject()
            .put("sourceId", binding.sourceId)
            .put("bangumiId", binding.bangumiId)
            .put("bangumiTitle", binding.bangumiTitle)
            .put("episodeId", binding.episodeId)
            .put("episodeTitle", binding.episodeTitle)
            .put("timeOffsetMillis", binding.timeOffsetMillis)
            .put("origin", binding.origin.name)
        preference(binding.playbackKey).set(json.toString())
    }
}
