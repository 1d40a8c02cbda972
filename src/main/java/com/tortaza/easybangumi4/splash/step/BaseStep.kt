/*
 * Defines the type of an onboarding page and the header that every page opens with. Each step
 * draws its body as a ColumnScope extension, so it can use the column's scope when SplashCompose
 * places it under StepHeader.
 */
package com.tortaza.easybangumi4.splash.step

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.ui.common.composeWith

/** One page of the onboarding. */
abstract class BaseStep {

    @Composable
    abstract fun ColumnScope.Content()
}

/** The head of every step: the logo and the welcome line. */
@Composable
fun ColumnScope.StepHeader() {
    // Draws the logo at 64 dp with no content description.
    Image(painterResource(com.tortaza.easybangumi4.R.mipmap.logo_new), null, Modifier.size(64.dp))
    Text(stringResource(R.string.welcome), style = MaterialTheme.typography.headlineMedium)
}

/** Restart of [StepHeader] for a composer passed by hand. */
fun recomposeStepContent(scope: ColumnScope, changed: Int, composer: Composer, force: Int): Unit? {
    // changed gets bit 0 set before composeWith runs StepHeader in scope. The function always
    // returns Unit.
    composeWith(composer, changed or 1) { scope.StepHeader() }
    return Unit
}
