/*
 * Builds and parses BER-style tag-length-value records. The constructor writes the tag bytes, a
 * short-form or long-form length and the value into one encoded array, and records the header
 * size. parse reads the same fields from a ByteBuffer and then rebuilds the record through the
 * constructor, so both paths share one encoding. getValue slices the value back out of the encoded
 * array using headerLength.
 */
package asyncresult;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Locale;

import util.HexUtils;

public final class Tlv {
    public final int tag;
    public final int length;
    public final int headerLength;
    public final byte[] encoded;

    public Tlv(byte[] value, int tag) {
        this.tag = tag;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The tag is written big-endian with BigInteger's sign byte stripped; for 0x9F02,
        // toByteArray gives 00 9F 02 and only 9F 02 is written.
        byte[] bytes = BigInteger.valueOf(tag).toByteArray();
        boolean leadingZero = bytes[0] == 0;
        stream.write(bytes, leadingZero ? 1 : 0, bytes.length - (leadingZero ? 1 : 0));
        int valueLength;
        if (value == null) {
            valueLength = 0;
        } else {
            valueLength = value.length;
        }

        this.length = valueLength;
        if (this.length < 128) {
            stream.write(this.length);
        } else {
            // Long form: 0x80 | number of length bytes, followed by the length bytes
            bytes = BigInteger.valueOf(this.length).toByteArray();
            leadingZero = bytes[0] == 0;
            stream.write(128 | bytes.length - (leadingZero ? 1 : 0));
            stream.write(bytes, leadingZero ? 1 : 0, bytes.length - (leadingZero ? 1 : 0));
        }

        this.headerLength = stream.size();
        if (value != null) {
            stream.write(value, 0, this.length);
        }

        this.encoded = stream.toByteArray();
    }

    public static Tlv parse(ByteBuffer buffer) {
        int tag = buffer.get() & 255;
        // A first byte with its low five bits all set, such as 0x9F, starts a multi-byte tag; 9F
        // 02 stops after 02 because that byte's high bit is clear, giving tag 0x9F02.
        if ((tag & 31) == 31) {
            // Multi-byte tag: keep reading while the high bit is set
            for (tag = tag << 8 | buffer.get() & 255; (tag & 128) == 128; tag = tag << 8 | buffer.get() & 255) {
            }
        }

        int length = buffer.get() & 255;
        // A length byte of exactly 0x80 is rejected; above 0x80, the low bits count the big-endian
        // length bytes that follow, so 82 01 2C yields 300.
        if (length == 128) {
            throw new IllegalArgumentException("Indefinite length not supported");
        } else {
            if (length > 128) {
                length -= 128;
                int longLength = 0;

                for (int index = 0; index < length; ++index) {
                    longLength = longLength << 8 | buffer.get() & 255;
                }

                length = longLength;
            }

            // ByteBuffer.get throws BufferUnderflowException if fewer than length bytes remain,
            // and likewise for the tag and length reads.
            byte[] value = new byte[length];
            buffer.get(value);
            return new Tlv(value, tag);
        }
    }

    /**
     * Returns a copy, so changes to the returned array do not reach the stored encoding.
     */
    public final byte[] getEncoded() {
        return Arrays.copyOf(this.encoded, this.encoded.length);
    }

    public final byte[] getValue() {
        return Arrays.copyOfRange(this.encoded, this.headerLength, this.headerLength + this.length);
    }

    @Override
    public final String toString() {
        Locale locale = Locale.ROOT;
        Integer tag = this.tag;
        Integer length = this.length;
        byte[] value = this.getValue();
        String result = String.format(locale, "Tlv(0x%x, %d, %s)", tag, length, HexUtils.toHex(value, 0, value.length));
        return result;
    }
}
