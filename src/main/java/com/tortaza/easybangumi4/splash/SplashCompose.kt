/*
 * Lays out the onboarding as a horizontal pager of steps, with a next button below it. The steps
 * are built once, lazily, inside remember, so the same PermissionStep and LocalStep instances and
 * their state live across recompositions. The pager reads its page count from these steps. Swiping
 * is off, so the button is the only way forward. onSplashPagerAction scrolls one page, or on the
 * last page ends the onboarding through the activity.
 */
package com.tortaza.easybangumi4.splash

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.splash.step.BaseStep
import com.tortaza.easybangumi4.splash.step.LocalStep
import com.tortaza.easybangumi4.splash.step.PermissionStep
import com.tortaza.easybangumi4.splash.step.StepHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The onboarding: a pager of steps and the button that moves to the next one. */
@Composable
fun SplashCompose(activity: SplashActivity) {
    // lazy defers building the steps until the pager first asks for its page count.
    val steps = remember { lazy { listOf(PermissionStep(), LocalStep(activity)) } }
    // The count comes through splashCallback; with two steps it is 2.
    val pagerState = rememberPagerState { splashCallback(steps) }
    val scope = rememberCoroutineScope()
    // Rebuilt only when the pager state or the activity changes. The scope belongs to this
    // composition.
    val onNext = remember(pagerState, activity) { SplashComposeLambda(scope, pagerState, activity, steps) }
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().padding(24.dp)) {
            // With user scrolling off, pages change only when the button scrolls them.
            HorizontalPager(pagerState, Modifier.weight(1f), userScrollEnabled = false) { page ->
                Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    StepHeader()
                    // Content is a ColumnScope extension, so with(...) runs it inside this
                    // Column's scope.
                    with(steps.value[page]) { Content() }
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                Button(onClick = { onNext() }) {
                    // The last page shows confirm instead of next. Example: with two steps,
                    // lastIndex is 1, so page 1 shows confirm.
                    val last = pagerState.currentPage == steps.value.lastIndex
                    Text(stringResource(if (last) R.string.confirm else R.string.next))
                }
            }
        }
    }
}

/** The next button: scrolls to the next step, or ends the onboarding on the last one. */
fun onSplashPagerAction(
    scope: CoroutineScope,
    pagerState: PagerState,
    activity: SplashActivity,
    steps: Lazy<List<BaseStep>>,
): Unit? {
    val current = pagerState.currentPage
    // Example with two steps: page 0 is below lastIndex 1 and scrolls to page 1, while page 1
    // calls finishSplash.
    if (current < steps.value.lastIndex) {
        // animateScrollToPage suspends, so it runs in a coroutine launched in the given scope.
        scope.launch { pagerState.animateScrollToPage(current + 1) }
    } else {
        activity.finishSplash()
    }
    // Always returns Unit; the nullable return type never carries any other value.
    return Unit
}

/** The pager's page count. */
fun splashCallback(steps: Lazy<List<BaseStep>>): Int = steps.value.size
