/*
 * Holds reusable composable lambdas, grouped by screen in nested objects, so callers can share one
 * lambda instance instead of creating a new one. Most of these lambdas have empty bodies and emit
 * nothing. The one with content draws a flip-to-back icon. It reuses the vector stored in
 * flipToBackIcon when there is one; otherwise it builds the vector from path commands, stores it
 * there, and shows it with a localized content description.
 */
package com.tortaza.easybangumi4.ui.common

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.compat.util.flipToBackIcon
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

object ComposableSingletons {

    object WhitePageKt {

        /**
         * This lambda's body is empty, so invoking it composes nothing. The same is true of every
         * lambda here except SelectionTopAppBarKt.lambda_3.
         */
        internal val lambda_1: @Composable () -> Unit = {
        }

        internal val lambda_2: @Composable () -> Unit = {
        }

        internal val lambda_3: @Composable () -> Unit = {
        }

        internal val lambda_4: @Composable () -> Unit = {
        }

    }

    object TabPageKt {
        internal val lambda_1: @Composable () -> Unit = {
        }
    }

    object SelectionTopAppBarKt {
        internal val lambda_1: @Composable () -> Unit = {
        }

        internal val lambda_2: @Composable () -> Unit = {
        }

        /**
         * This body runs on every composition. The elvis check means the path building below
         * happens only while flipToBackIcon is null. The also block then writes the result back,
         * so later compositions go straight to Icon.
         */
        internal val lambda_3: @Composable () -> Unit = {
            // The icon is built once and cached for later use
            val icon = flipToBackIcon ?: ImageVector.Builder(
                name = "Filled.FlipToBack",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            ).run {
                // All subpaths form one path, filled with NonZero and solid black. Material3 Icon
                // applies its own tint by default, so this black does not set the color shown on
                // screen.
                addPath(
                    pathData = PathBuilder().apply {
                        // Each moveTo…close group is one closed subpath. This one goes from (9,7)
                        // to (7,7), down 2 to (7,9), right 2 to (9,9) and back to (9,7), a 2×2
                        // square in the 24×24 viewport.
                        moveTo(9f, 7f)
                        lineTo(7f, 7f)
                        verticalLineToRelative(2f)
                        horizontalLineToRelative(2f)
                        lineTo(9f, 7f)
                        close()
                        moveTo(9f, 11f)
                        lineTo(7f, 11f)
                        verticalLineToRelative(2f)
                        horizontalLineToRelative(2f)
                        verticalLineToRelative(-2f)
                        close()
                        moveTo(9f, 3f)
                        // This relative curve from (9,3) ends 2 left and 2 down at (7,5), rounding
                        // the corner. The path then goes 2 right to (9,5) and back up to (9,3).
                        curveToRelative(-1.11f, 0f, -2f, .9f, -2f, 2f)
                        horizontalLineToRelative(2f)
                        lineTo(9f, 3f)
                        close()
                        moveTo(13f, 15f)
                        horizontalLineToRelative(-2f)
                        verticalLineToRelative(2f)
                        horizontalLineToRelative(2f)
                        verticalLineToRelative(-2f)
                        close()
                        moveTo(19f, 3f)
                        verticalLineToRelative(2f)
                        horizontalLineToRelative(2f)
                        curveToRelative(0f, -1.1f, -.9f, -2f, -2f, -2f)
                        close()
                        moveTo(13f, 3f)
                        horizontalLineToRelative(-2f)
                        verticalLineToRelative(2f)
                        horizontalLineToRelative(2f)
                        lineTo(13f, 3f)
                        close()
                        moveTo(9f, 17f)
                        verticalLineToRelative(-2f)
                        lineTo(7f, 15f)
                        curveToRelative(0f, 1.1f, .89f, 2f, 2f, 2f)
                        close()
                        moveTo(19f, 13f)
                        horizontalLineToRelative(2f)
                        verticalLineToRelative(-2f)
                        horizontalLineToRelative(-2f)
                        verticalLineToRelative(2f)
                        close()
                        moveTo(19f, 9f)
                        horizontalLineToRelative(2f)
                        lineTo(21f, 7f)
                        horizontalLineToRelative(-2f)
                        verticalLineToRelative(2f)
                        close()
                        moveTo(19f, 17f)
                        curveToRelative(1.1f, 0f, 2f, -.9f, 2f, -2f)
                        horizontalLineToRelative(-2f)
                        verticalLineToRelative(2f)
                        close()
                        // This larger subpath runs from (5,7) to (3,7), down 12 to (3,19), curves
                        // to (5,21), goes right 12 to (17,21) and up 2 to (17,19). It then goes
                        // left to (5,19) and up to (5,7), making a band along the left and bottom
                        // edges.
                        moveTo(5f, 7f)
                        lineTo(3f, 7f)
                        verticalLineToRelative(12f)
                        curveToRelative(0f, 1.1f, .89f, 2f, 2f, 2f)
                        horizontalLineToRelative(12f)
                        verticalLineToRelative(-2f)
                        lineTo(5f, 19f)
                        lineTo(5f, 7f)
                        close()
                        moveTo(15f, 5f)
                        horizontalLineToRelative(2f)
                        lineTo(17f, 3f)
                        horizontalLineToRelative(-2f)
                        verticalLineToRelative(2f)
                        close()
                        moveTo(15f, 17f)
                        horizontalLineToRelative(2f)
                        verticalLineToRelative(-2f)
                        horizontalLineToRelative(-2f)
                        verticalLineToRelative(2f)
                        close()
                    }.nodes,
                    pathFillType = PathFillType.NonZero,
                    fill = SolidColor(Color.Black)
                )
                // build() turns the builder into an ImageVector. That value is the result of the
                // run block, so it both fills icon and is passed to also for caching.
                build()
            }.also { flipToBackIcon = it }

            Icon(
                imageVector = icon,
                contentDescription = stringResource(R.string.select_invert),
            )
        }

    }

    /**
     * This screen has a single lambda, and its body is empty like those in WhitePageKt.
     */
    object SourceContainerKt {
        internal val lambda_1: @Composable () -> Unit = {
        }
    }

}
