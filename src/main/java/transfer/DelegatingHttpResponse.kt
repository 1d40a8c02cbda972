/*
 * Presents another outgoing body as a channel-backed body. Length, content type and headers are
 * read live from delegate, while the channel is picked once at construction according to the
 * delegate's kind. Byte-array bodies are wrapped, ReadChannelBody delegates lend their content,
 * and unknown kinds throw.
 */
package transfer

import db.ByteArrayBody
import db.OutgoingBody
import db.ReadChannelBody

import functions.ComposeSlotFunction

import io.ktor.http.l_2
import io.ktor.utils.io.e_2
import io.ktor.utils.io.f_2

import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.i_2

import kotlinx.coroutines.r1_2

class DelegatingHttpResponse(
    val delegate: OutgoingBody,
    callContext: r1_2,
    attributes: ComposeSlotFunction
) : ReadChannelBody() {
    val callContext: i_2 = callContext
    val attributes: ComposeSlotFunction = attributes

    // Channel that the delegate's body is read from.
    val channel: e_2 = when (delegate) {
        is ByteArrayBody -> f_2.a(delegate.bytes())
        is io.ktor.client.utils.b_2 -> io.ktor.utils.io.d_2.b.value as e_2
        is ReadChannelBody -> delegate.content
        else -> throw NoWhenBranchMatchedException()
    }

    override val contentLength: Long?
        get() = delegate.contentLength

    override val contentType: io.ktor.http.e_2?
        get() = delegate.contentType

    override val headers: l_2
        get() = delegate.headers

    override val content: e_2
        get() {
            // This is rebuilt on every read, but always around the channel chosen at construction,
            // together with the call context, the current length and attributes.
            val l = delegate.contentLength
            return io.ktor.client.utils.a_2.a(channel, callContext, l, attributes)
        }
}
