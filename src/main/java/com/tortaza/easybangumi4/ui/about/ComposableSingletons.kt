package com.tortaza.easybangumi4.ui.about

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.filled.Info

/**
 * Shared composable lambdas of the about screen, each wrapped once with a fixed group key.
 */
object `ComposableSingletons$AboutKt` {

    // Title text of the about page
    internal val lambda_1: (Composer, Int) -> Any? = composableLambdaInstance(-711519436, false, @Composable {
        Text(stringResource(R.string.about))
    })

    // Back navigation icon
    internal val lambda_2: (Composer, Int) -> Any? = composableLambdaInstance(-174844077, false, @Composable {
        // The back string is the icon's content description, so screen readers announce it.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
    })

    // Version label
    internal val lambda_3: (Composer, Int) -> Any? = composableLambdaInstance(1490351004, false, @Composable {
        Text(stringResource(R.string.version))
    })

    // Version icon
    internal val lambda_4: (Composer, Int) -> Any? = composableLambdaInstance(443823384, false, @Composable {
        // Reuses the version label's string as content description, so the icon and its label read
        // the same.
        Icon(Icons.Filled.Info, stringResource(R.string.version))
    })

    // Version number
    internal val lambda_5: (Composer, Int) -> Any? = composableLambdaInstance(-891550345, false, @Composable {
        // Fixed literal, so the shown version changes only when this text is edited.
        Text("6.1.4")
    })
}
