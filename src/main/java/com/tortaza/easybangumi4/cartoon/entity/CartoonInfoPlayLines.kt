/*
 * Turns the JSON play-line list a CartoonInfo stores into PlayLineWrapper lists and back, and
 * splits its genre text. Reads share one small cache keyed by the JSON text and guarded by its own
 * lock. playLineString writes with the same Gson instance and list type, so what it writes parses
 * back.
 */
package com.tortaza.easybangumi4.cartoon.entity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine

private val gson = Gson()
private val playLineListType = object : TypeToken<List<PlayLine>>() {}.type

/** The last few parsed [CartoonInfo.playLineString]s, so recompositions don't parse again. */
private val parsedPlayLines = object : LinkedHashMap<String, List<PlayLineWrapper>>(8, 0.75f, true) {
    // The true flag orders entries by access, and this check drops the least recently read string
    // when a ninth is added.
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, List<PlayLineWrapper>>?) = size > 8
}

/** The play lines kept in [CartoonInfo.playLineString]; empty before the detail loaded them. */
val CartoonInfo.playLineWrapper: List<PlayLineWrapper>
    get() {
        if (!isPlayLineLoad || playLineString.isBlank()) return emptyList()
        return synchronized(parsedPlayLines) {
            parsedPlayLines.getOrPut(playLineString) {
                // Malformed JSON gives an empty list instead of throwing, and that empty list is
                // cached like any other result.
                val lines: List<PlayLine>? = runCatching { gson.fromJson<List<PlayLine>>(playLineString, playLineListType) }.getOrNull()
                // Each line gets a fresh ArrayList of its episodes, and a missing episode list
                // becomes empty.
                lines.orEmpty().map { PlayLineWrapper(PlayLine(it.id, it.label, ArrayList(it.episode.orEmpty()))) }
            }
        }
    }

/** [CartoonInfo.playLineString] for [lines]. */
fun playLineString(lines: List<PlayLine>): String = gson.toJson(lines, playLineListType)

/** The genres of the comma separated [CartoonInfo.genre], trimmed, blanks left out. */
val CartoonInfo.genres: List<String>
    get() = genre.split(',', '，').map { it.trim() }.filter { it.isNotEmpty() }
