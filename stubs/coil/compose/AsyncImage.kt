// Stand-in for Coil's AsyncImage (coil-compose, an AAR no registry here serves): loads the model's bytes
// (an http(s) URL through OkHttp, a file path or file:// URI from disk, a content URI or a resource id
// through the app's Context) off the main thread and decodes them with Compose desktop's image decoder.
// No memory or disk cache, no transformations.
package coil.compose

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jetbrains.skia.Image as SkiaImage
import java.io.File
import java.io.IOException

private val client by lazy { OkHttpClient() }

private sealed interface Loaded {
    object Loading : Loaded
    object Failed : Loaded
    class Done(val bitmap: ImageBitmap) : Loaded
}

@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val context = LocalContext.current
    val loaded by produceState<Loaded>(Loaded.Loading, model) {
        value = withContext(Dispatchers.IO) {
            runCatching { SkiaImage.makeFromEncoded(readBytes(context, model)).toComposeImageBitmap() }
                .fold({ Loaded.Done(it) }, { Loaded.Failed })
        }
    }
    // A null painter happens while loading with no placeholder, or after a failure with neither
    // error nor placeholder. Then the function returns without laying anything out, so the
    // modifier's size and the content description are dropped. Coil's AsyncImage always lays out
    // its modifier.
    val painter = when (val state = loaded) {
        is Loaded.Done -> BitmapPainter(state.bitmap)
        Loaded.Failed -> error ?: placeholder
        Loaded.Loading -> placeholder
    } ?: return
    Image(painter, contentDescription, modifier, contentScale = contentScale)
}

private fun readBytes(context: Context, model: Any?): ByteArray = when (model) {
    is Int -> context.resources.openRawResource(model).use { it.readBytes() }
    is File -> model.readBytes()
    is Uri -> when (model.scheme) {
        "http", "https" -> fetch(model.toString())
        "file" -> File(model.path!!).readBytes()
        else -> context.contentResolver.openInputStream(model)!!.use { it.readBytes() }
    }
    is String -> when {
        model.startsWith("http://") || model.startsWith("https://") -> fetch(model)
        model.startsWith("file://") || model.startsWith("content://") -> readBytes(context, Uri.parse(model))
        else -> File(model).readBytes()
    }
    else -> throw IOException("Unsupported image model: $model")
}

private fun fetch(url: String): ByteArray =
    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
        response.body!!.bytes()
    }
