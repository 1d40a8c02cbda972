/*
 * Adds typed write methods over an exposed Buffer2 to Sink and WritableByteChannel. Each method
 * returning BufferedSink allows chained calls, while writeAll consumes a Source2 and returns a
 * long.
 */
package app.buffer;

import java.nio.channels.WritableByteChannel;

import okio.ByteString;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink emit();
    BufferedSink emitCompleteSegments();
    @Override
    void flush();
    Buffer2 buffer();
    BufferedSink write(byte[] source);
    BufferedSink write(byte[] source, int offset, int byteCount);
    long writeAll(Source2 source);
    BufferedSink writeByte(int value);
    BufferedSink writeByteString(ByteString byteString);
    BufferedSink writeDecimalLong(long v);
    BufferedSink writeHexadecimalUnsignedLong(long v);
    BufferedSink writeInt(int value);
    BufferedSink writeShort(int value);
    BufferedSink writeUtf8(String string);
    BufferedSink writeUtf8Range(int beginIndex, int endIndex, String string);
}
