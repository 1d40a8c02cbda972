/*
 * Draws an outlined octagon with an exclamation mark inside, described by the about string. The
 * vector is built by hand and kept in ReportIcon.cached, so only a composition that finds that
 * field null runs the builder.
 */
package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.util.ReportIcon
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

internal val ComposableSingletons7: @Composable () -> Unit = {
    // The vector is built on first use and cached for later compositions
    var icon = ReportIcon.cached
    if (icon == null) {
        // A 24 by 24 viewport on a 24 dp default size maps path units one to one onto dp;
        // autoMirror is off, so the icon is not flipped in right-to-left layouts.
        icon = ImageVector.Builder(
            name = "Outlined.Report",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).apply {
            // The outer octagon runs one way and the inner octagon the other, so the default
            // nonzero fill leaves only the ring between them; e.g. the left edge goes from y 8.27
            // by 7.46 to 15.73, and the inner top edge from x 9.1 by 5.8 to 14.9.
            path(fill = SolidColor(Color.Black)) {
                moveTo(15.73f, 3.0f)
                horizontalLineTo(8.27f)
                lineTo(3.0f, 8.27f)
                verticalLineToRelative(7.46f)
                lineTo(8.27f, 21.0f)
                horizontalLineToRelative(7.46f)
                lineTo(21.0f, 15.73f)
                verticalLineTo(8.27f)
                lineTo(15.73f, 3.0f)
                close()
                moveTo(19.0f, 14.9f)
                lineTo(14.9f, 19.0f)
                horizontalLineTo(9.1f)
                lineTo(5.0f, 14.9f)
                verticalLineTo(9.1f)
                lineTo(9.1f, 5.0f)
                horizontalLineToRelative(5.8f)
                lineTo(19.0f, 9.1f)
                verticalLineToRelative(5.8f)
                close()
            }
            // Steps from (12,16) to (11,16), then two half-circle arcs of radius 1 go to (13,16)
            // and back, filling a dot of diameter 2 centred at (12,16).
            path(fill = SolidColor(Color.Black)) {
                moveTo(12.0f, 16.0f)
                moveToRelative(-1.0f, 0.0f)
                arcToRelative(1.0f, 1.0f, 0.0f, true, true, 2.0f, 0.0f)
                arcToRelative(1.0f, 1.0f, 0.0f, true, true, -2.0f, 0.0f)
            }
            // A bar 2 wide and 7 tall, from (11,7) to (13,14), sitting above the dot.
            path(fill = SolidColor(Color.Black)) {
                moveTo(11.0f, 7.0f)
                horizontalLineToRelative(2.0f)
                verticalLineToRelative(7.0f)
                horizontalLineToRelative(-2.0f)
                close()
            }
        }.build()
        // Storing the vector lets later calls skip the builder; the null check plus assignment
        // also lets icon be passed as non-null below.
        ReportIcon.cached = icon
    }
    Icon(
        imageVector = icon,
        contentDescription = stringResource(id = R.string.about)
    )
}
