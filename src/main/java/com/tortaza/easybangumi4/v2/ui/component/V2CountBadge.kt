/*
 * Draws a fixed 30 dp circular badge that shows a count in the theme's accent colours. Large
 * counts are capped at a short label so the text fits inside the circle.
 */
package com.tortaza.easybangumi4.v2.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easybangumi4.v2.theme.V2Theme

@Composable
fun V2CountBadge(count: Int) {
    val colors = V2Theme.colors
    // Surface passes contentColor down to its children, so the Text below is drawn in
    // colors.accent without setting a colour itself.
    Surface(
        modifier = Modifier.size(30.dp),
        shape = CircleShape,
        color = colors.accentContainer,
        contentColor = colors.accent,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Counts above 99 show "99+" at 9 sp, so 150 gives "99+". Smaller counts print as they
            // are at 12 sp, so 42 gives "42". Zero and negative values are not capped.
            val label = if (count > 99) "99+" else "$count"
            Text(
                text = label,
                fontSize = if (count > 99) 9.sp else 12.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
        }
    }
}
