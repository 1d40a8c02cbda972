/*
 * Wraps Coil's AsyncImage with two ways to fill the area when the image is missing: a flat color
 * or a drawable resource.
 */
package com.tortaza.easybangumi4.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/**
 * An image from [model]: a URL, a file, a content URI or a resource id. While it loads, or when it
 * can't be loaded, the area shows [placeholderColor] (nothing when null).
 */
@Composable
fun OkImage(
    modifier: Modifier,
    model: Any?,
    contentDescription: String?,
    placeholderColor: Color? = null,
    contentScale: ContentScale = ContentScale.Crop,
) {
    // The same color painter serves as both placeholder and error, so loading and failure look
    // alike; a null color leaves both empty.
    val placeholder = placeholderColor?.let { ColorPainter(it) }
    AsyncImage(model, contentDescription, modifier, placeholder, placeholder, contentScale = contentScale)
}

/** An image from [uri] that shows the drawable [errorRes] when it can't be loaded. */
@Composable
fun OkImage(
    modifier: Modifier,
    uri: Any?,
    contentDescription: String?,
    errorRes: Int,
    contentScale: ContentScale = ContentScale.Crop,
) {
    // No placeholder here, so the area is empty while loading. errorRes must be a drawable id that
    // painterResource can read.
    AsyncImage(uri, contentDescription, modifier, error = painterResource(errorRes), contentScale = contentScale)
}
