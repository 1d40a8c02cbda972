/*
 * Row-scoped content that pairs a filled cloud icon with a downward arrow and the download label,
 * 下载, set 6 dp from the icon. It uses the same build-once cache as the upload content, keeps its
 * own separate field, and shares the same cloud outline, so only the arrow subpath differs.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

// Built on first use, then reused
private var cloudDownloadIcon: ImageVector? = null

internal val CloudSyncSettingV2Lambda2: @Composable RowScope.() -> Unit = {
    var icon = cloudDownloadIcon
    if (icon == null) {
        // The viewport and default size are both 24, so path coordinates map one to one onto dp at
        // the default size.
        val builder = ImageVector.Builder(
                name = "Filled.CloudDownload",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
        )
        // Cloud outline: it starts at (19.35, 10.04), curves up to (12, 4), left and down to (0,
        // 14), round to (6, 20), then runs 13 right to (19, 20), curves to (24, 15) and returns to
        // the start.
        val path = PathBuilder()
        path.moveTo(19.35f, 10.04f)
        path.curveTo(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
        path.curveTo(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
        path.curveTo(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
        path.curveToRelative(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
        path.horizontalLineToRelative(13.0f)
        path.curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
        path.curveToRelative(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
        path.close()
        // Arrow path: from (17, 13) down to the tip at (12, 18), up to (7, 13), right to (10, 13),
        // up to (10, 9), right to (14, 9), down to (14, 13) and out to (17, 13); it runs counter
        // to the cloud, so NonZero cuts it out.
        path.moveTo(17.0f, 13.0f)
        path.lineToRelative(-5.0f, 5.0f)
        path.lineToRelative(-5.0f, -5.0f)
        path.horizontalLineToRelative(3.0f)
        path.verticalLineTo(9.0f)
        path.horizontalLineToRelative(4.0f)
        path.verticalLineToRelative(4.0f)
        path.horizontalLineToRelative(3.0f)
        path.close()
        // The black fill is replaced by the Icon tint, so only the shape matters.
        builder.addPath(
                pathData = path.nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color.Black),
        )
        // After this assignment, later compositions find a non-null cache and skip the build.
        icon = builder.build()
        cloudDownloadIcon = icon
    }
    Icon(
            imageVector = icon,
            contentDescription = null,
    )
    Text(
            text = "下载",
            modifier = Modifier.padding(start = 6.dp),
    )
}
