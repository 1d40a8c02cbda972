/*
 * Holds ready-built Compose content lambdas for the slots of the bound media and playback detail
 * screens, such as button labels, icons, section headers and spacers. Each one is an object-level
 * val, so it is created once, when its object is first accessed. After that, the same instance is
 * passed on every composition instead of a new lambda. The receiver type decides where each lambda
 * fits: RowScope ones go in row-shaped slots such as button bodies, LazyItemScope ones are list
 * items, and plain ones fill title or icon slots.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Search

// Shared composable slot contents of the bound media screen.
internal object `ComposableSingletons$BoundMediaV2Kt` {

    /**
     * It takes a RowScope receiver, so it can only be passed to slots that lay their content out
     * in a row, such as a button body.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text("切换来源")
    }

    /**
     * The 6 dp spacer keeps the icon apart from the label, and the row places the three children
     * side by side in the order written.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Download, null)
        Spacer(Modifier.width(6.dp))
        Text(stringResource(R.string.download_new_video))
    }

    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.unbind_media))
    }

    internal val lambda_4: @Composable () -> Unit = {
        PlaybackTypeIcon(PlaybackSourceTarget.Flat)
    }

    /**
     * padding(8.dp, 6.dp) means horizontal then vertical, so this header item gets 8 dp on each
     * side and 6 dp above and below. Its colour and type come from the current MaterialTheme, so
     * it follows theme changes.
     */
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        Text(
            "本地番源",
            modifier = Modifier.padding(8.dp, 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )
    }

    internal val lambda_6: @Composable () -> Unit = {
        Text("搜索本地番源")
    }

    /**
     * A null content description means accessibility services do not announce this icon, so the
     * surrounding control has to carry the meaning.
     */
    internal val lambda_7: @Composable () -> Unit = {
        Icon(Icons.Filled.Search, null)
    }

    internal val lambda_8: @Composable () -> Unit = {
        Text("搜索视频")
    }

    internal val lambda_9: @Composable () -> Unit = {
        Icon(Icons.Filled.Search, null)
    }

    internal val lambda_10: @Composable () -> Unit = {
        Icon(Icons.Filled.Download, null)
    }

    internal val lambda_11: @Composable LazyItemScope.() -> Unit = {
        EmptyVideoResult("")
    }

    internal val lambda_12: @Composable RowScope.() -> Unit = {
        Text("更换来源")
    }

    /**
     * The label is looked up through stringResource during composition, so it follows the device
     * locale, unlike the literal labels in this object.
     */
    internal val lambda_13: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.re_resolve_cloud))
    }
}

// Shared composable slot contents of the playback detail screen.
internal object `ComposableSingletons$PlaybackDetailV2Kt` {

    internal val lambda_1: @Composable () -> Unit = {
        Text("点击重试")
    }

    // Intentionally empty content.
    internal val lambda_2: @Composable () -> Unit = {
    }

    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text("取消")
    }

    internal val lambda_4: @Composable () -> Unit = {
        Text("外部播放来源")
    }

    internal val lambda_5: @Composable RowScope.() -> Unit = {
        Text("在线播放")
    }

    internal val lambda_6: @Composable () -> Unit = {
        Text("选择追番标签")
    }

    internal val lambda_7: @Composable RowScope.() -> Unit = {
        Text("确定")
    }

    internal val lambda_8: @Composable RowScope.() -> Unit = {
        Text("取消")
    }

    internal val lambda_9: @Composable () -> Unit = {
        Text("自定义倍速")
    }

    internal val lambda_10: @Composable () -> Unit = {
        Text("播放倍速")
    }

    /**
     * Reserves 36 dp of height as a list item of its own.
     */
    internal val lambda_11: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(36.dp))
    }

    internal val lambda_12: @Composable RowScope.() -> Unit = {
        Text("显示设置")
    }

    /**
     * Badge text at 9 sp with 5 dp horizontal and 1 dp vertical padding, which keeps the label
     * tight around its text.
     */
    internal val lambda_13: @Composable () -> Unit = {
        Text(
            "本地",
            modifier = Modifier.padding(5.dp, 1.dp),
            fontSize = 9.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    internal val lambda_14: @Composable RowScope.() -> Unit = {
        Text("取消")
    }

    /**
     * Uses the same icon, 6 dp gap and label layout as the download button of the bound media
     * screen, but with a fixed literal label instead of a string resource.
     */
    internal val lambda_15: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Download, null)
        Spacer(Modifier.width(6.dp))
        Text("下载")
    }

    /**
     * Unlike the other icons here, this one passes a content description, so accessibility
     * services announce its given text.
     */
    internal val lambda_16: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.Sort, "切换排序")
    }

    internal val lambda_17: @Composable () -> Unit = {
        Text("搜索剧集")
    }
}
