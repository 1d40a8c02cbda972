/*
 * Checks that string resources read their English values, and that the onboarding ends by hiding
 * the splash. Next moves from the notification-permission step to the folder step, and confirm
 * closes the flow. After that, both the activity's showSplash and the shared splashState read
 * false.
 */
package com.tortaza.easybangumi4.splash

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.runApp
import com.tortaza.easybangumi4.settle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    private fun text(id: Int) = APP.instance.getString(id)

    @Test
    fun stringIdsOfTheFirstCommitReadTheirValues() {
        assertEquals("Search", text(R.string.search))
        assertEquals("Please input keyword to search", text(R.string.please_input_keyword_to_search))
    }

    @Test
    fun firstStepShowsAndNextMovesToTheNextStep() = runApp(SplashActivity::class.java) { activity ->
        onNodeWithText(text(R.string.notification_permission)).assertExists()
        // settle after each click lets the step change recompose before the next node lookup.
        onNodeWithText(text(R.string.next)).performClick()
        settle()
        onNodeWithText(text(R.string.choose_folder_to_bangumi)).assertExists()
        onNodeWithText(text(R.string.confirm)).performClick()
        settle()
        assertEquals(false, activity.showSplash.value)
        assertEquals(false, splashState().value)
    }
}
