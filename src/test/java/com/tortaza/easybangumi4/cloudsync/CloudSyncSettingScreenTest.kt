/*
 * Drives the CloudSyncSettingV2 screen inside SplashActivity against a live WebDAV server. The
 * test fills in the WebDAV dialog and checks that saving stays disabled until the address is an
 * http one. After saving, it watches the status line show the pending change count and the
 * connection test result. It checks results through the screen's labels, the injected secret store
 * and the server's access log.
 */
package com.tortaza.easybangumi4.cloudsync

import androidx.activity.compose.setContent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.repository.CartoonRepository
import com.tortaza.easybangumi4.runApp
import com.tortaza.easybangumi4.settle
import com.tortaza.easybangumi4.splash.SplashActivity
import com.tortaza.easybangumi4.theme.EasyTheme
import com.tortaza.easybangumi4.v2.ui.setting.CloudSyncSettingV2
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class CloudSyncSettingScreenTest {

    private val server = WebDavTestServer()

    @After
    fun stop() = server.close()

    /**
     * Settles the composition and rechecks every 50 ms until some node contains text, and fails
     * after 10 seconds; it is needed for text that appears only after background work.
     */
    private fun SkikoComposeUiTest.awaitText(text: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < deadline) { "\"$text\" never showed" }
            Thread.sleep(50)
            settle()
        }
    }

    @Test
    fun theDialogRefusesABadUrlAndTheStatusLineShowsPendingChangesAndTheConnectionTest() =
        runApp(SplashActivity::class.java) { activity ->
            activity.setContent { EasyTheme { CloudSyncSettingV2() } }
            settle()
            onNodeWithText("WebDAV").performClick()
            settle()
            onNodeWithText("用户名").performTextInput(WebDavTestServer.USER)
            onNodeWithText("密码或应用密码").performTextInput(WebDavTestServer.PASSWORD)
            // Save is disabled while the address field is still empty.
            onNodeWithText("保存").assertIsNotEnabled()
            onNodeWithText("WebDav 地址").performTextInput("ftp://127.0.0.1/sync/")
            // An ftp address is refused as well, so save stays disabled.
            onNodeWithText("保存").assertIsNotEnabled()
            onNodeWithText("WebDav 地址").performTextClearance()
            onNodeWithText("WebDav 地址").performTextInput(server.url)
            onNodeWithText("保存").assertIsEnabled().performClick()
            settle()
            // The saved password goes into the secret store.
            assertEquals(WebDavTestServer.PASSWORD, Inject.get<CloudSyncSecretStore>().webDavPassword())
            // The status line joins the user name and the address with a middle dot.
            onNodeWithText("${WebDavTestServer.USER} · ${server.url}").assertExists()

            // Starring a cartoon through the injected repository gives the batcher one change,
            // which the status line then counts.
            runBlocking { Inject.get<CartoonRepository>().modify(CartoonInfo(id = "1", source = "net", starTime = 1L)) }
            awaitText("待处理 1 项本机变更")

            onNodeWithText("测试连接").performClick()
            awaitText("连接成功")
            // The connection test sent exactly one PROPFIND, and the server answered it with 207.
            assertEquals(listOf(207), server.statuses("PROPFIND"))
        }
}
