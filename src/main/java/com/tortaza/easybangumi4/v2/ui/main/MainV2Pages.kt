/*
 * Names the four composables that the main shell's tabs show, one for each tab. Each one is a
 * shared piece defined in the shell's file.
 */
package com.tortaza.easybangumi4.v2.ui.main

import androidx.compose.runtime.Composable

// The pages of the tabs.
val MainV2HomePage: @Composable () -> Unit = ComposableSingletonsMainV2ShellKt.lambda_3
val MainV2BangumiCollectionPage: @Composable () -> Unit = ComposableSingletonsMainV2ShellKt.lambda_6
val MainV2HistoryPage: @Composable () -> Unit = ComposableSingletonsMainV2ShellKt.lambda_9
val MainV2MorePage: @Composable () -> Unit = ComposableSingletonsMainV2ShellKt.lambda_12
