/*
 * Adds typed reads, searches and lookahead over an exposed Buffer2 to Source2 and
 * ReadableByteChannel. indexOf and rangeEquals search by ByteString, peek returns a BufferedPeek,
 * select chooses among a ByteStringList of options, and inputStream adapts the source to java.io.
 * Several UTF-8 and number readers declare EOFException.
 */
package app.buffer;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;

public interface BufferedSource extends Source2, ReadableByteChannel {
    long indexOfElement(ByteString targetBytes);
    long indexOf(ByteString bytes);

    String readUtf8Line() throws EOFException;

    Buffer2 buffer();

    boolean rangeEquals(long offset, ByteString bytes);

    BufferedPeek peek();

    /**
     * require returns nothing, while request returns a boolean for the same byte count argument.
     */
    void require(long byteCount);
    boolean request(long byteCount);
    byte readByte();
    byte[] readByteArray();
    ByteString readByteString();
    ByteString readByteStringOfLength(long byteCount);
    long readAll(ByteSink sink);
    String readUtf8(long byteCount) throws EOFException;
    String readString(Charset charset);
    int readInt();
    int readIntLe();
    long readLong() throws EOFException;
    long readLongLe() throws EOFException;
    short readShort() throws EOFException;
    void readFully(byte[] sink) throws EOFException;

    long readDecimalLong() throws EOFException;
    long readHexadecimalUnsignedLong() throws EOFException;

    int select(ByteStringList options);

    void readTo(Buffer2 sink, long byteCount) throws EOFException;
    void skip(long byteCount);

    boolean exhausted();
    InputStream inputStream();
}
