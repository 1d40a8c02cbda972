/*
 * Dialog action for the star screen. Tapping the edit icon first closes the current dialog through
 * StarViewModel, then navigates to the cartoon tag page with navController.
 */
package com.tortaza.easybangumi4.v2.ui.star

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController as x

import com.tortaza.easybangumi4.navigationCartoonTag
import com.tortaza.easybangumi4.ui.main.star.StarViewModel

/** 关闭 dialog 并跳转番剧标签页的按钮。 */
internal fun starV2DialogSlot(
    starViewModel: StarViewModel,
    navController: x,
): @Composable () -> Unit = {
    TextButton(onClick = { dismissAndNavigateToTag(starViewModel, navController) }) {
        Icon(Icons.Filled.Edit, contentDescription = null)
    }
}

/** 关闭 dialog 并跳转番剧标签页。 */
private fun dismissAndNavigateToTag(
    starViewModel: StarViewModel,
    navController: x,
) {
    // Dismiss comes before navigation, so the dialog is closed before the tag page is opened.
    starViewModel.dialogDismiss()
    navigationCartoonTag(navController)
}
