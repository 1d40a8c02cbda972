/*
 * Renders the single-line field where a custom speed is typed, and holds the input filter. The
 * field shows customSpeedText and reports edits through a change callback that is remembered
 * against that state object.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import com.tortaza.easybangumi4.ui.common.composeWith
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class CustomSpeedInputContent(private val customSpeedText: MutableState<String>) :
    (Composer, Int) -> Unit {
    companion object {
        // Keeps digits and a '.' that is neither leading nor preceded by another '.'
        @JvmStatic fun onCustomSpeedInput(
            customSpeedText: MutableState<String>,
            value: String,
        ) {
            // digitCount is the 1-based position of the current character in the raw input and
            // counts every character, kept or not, so both dot tests look at the raw string. For
            // example, "1.5.2" keeps the first dot (position 2, prefix "1"), drops the second
            // (prefix "1.5") and yields "1.52".
            var digitCount = 0
            customSpeedText.value =
                buildString {
                    value.forEach { char ->
                        digitCount += 1
                        val numberDotPart = char.isDigit() || (char == '.' && digitCount > 1 && !value.take(digitCount - 1).contains('.'))
                        if (numberDotPart) {
                            append(char)
                        }
                    }
                }
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 0x0003) == 0x0002 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        // Reading the value during composition makes this scope recompose whenever the text
        // changes.
        val speed = customSpeedText.value
        p1.startReplaceableGroup(-2001497605)
        val it = customSpeedText
        val invalid = p1.changed(it)
        val value = p1.rememberedValue()
        // The callback is rebuilt only on first composition or when a different state object is
        // passed.
        val onValueChange = (if (invalid || value == Composer.Empty) {
            val target: (String) -> Unit = PlaybackFunction1Switch(customSpeedText, 3)::invoke
            p1.updateRememberedValue(target)
            target
        } else {
            value
        }) as (String) -> Unit
        p1.endReplaceableGroup()
        composeWith(p1, 0) {
            OutlinedTextField(value = speed, onValueChange = onValueChange, label = { Text("播放倍速") }, singleLine = true)
        }
    }
}
