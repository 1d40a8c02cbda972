package com.tortaza.easybangumi4.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The string of resource [id]. */
@Composable
fun stringRes(id: Int): String = stringResource(id)
