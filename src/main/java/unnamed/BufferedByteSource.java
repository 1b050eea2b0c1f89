/*
 * Declares a buffered byte reader layered over an Okio Source: availability checks, fixed-width
 * and text-encoded number reads, searches for single bytes or byte strings, bulk reads into
 * Buffers, arrays, strings and sinks, line reads, skipping, option selection and an InputStream
 * view. The interface holds no state and fixes no order of calls; every method that reaches the
 * data is declared to throw IOException.
 */
package unnamed;

import okio.Buffer;
import okio.Options;
import okio.Sink;
import okio.Source;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;

/**
 * Buffered reading on top of a Source. It is also a ReadableByteChannel, so it can be passed
 * to NIO channel code.
 */
public interface BufferedByteSource extends Source, ReadableByteChannel {
    /**
     * Marked Deprecated, so code that calls buffer() gets a compiler warning.
     */
    @Deprecated
    Buffer buffer();

    boolean exhausted() throws IOException;

    void require(long byteCount) throws IOException;

    boolean request(long byteCount) throws IOException;

    byte readByte() throws IOException;

    short readShort() throws IOException;

    short readShortLe() throws IOException;

    int readInt() throws IOException;

    int readIntLe() throws IOException;

    long readLong() throws IOException;

    long readDecimalLong() throws IOException;

    long readHexLong() throws IOException;

    long firstIndexOfBytes(ByteString bytes) throws IOException;

    long indexOf(ByteString bytes) throws IOException;

    long indexOf(byte b) throws IOException;

    boolean rangeEquals(long offset, ByteString bytes) throws IOException;

    long readAll(Sink sink) throws IOException;

    /**
     * peek returns this same interface, so every read method declared here also works on its
     * result.
     */
    BufferedByteSource peek();

    void readFully(Buffer sink, long byteCount) throws IOException;

    void readFully(byte[] sink) throws IOException;

    ByteString readByteString(long byteCount) throws IOException;

    byte[] readByteArray() throws IOException;

    byte[] readByteArray(long byteCount) throws IOException;

    String readString(Charset charset) throws IOException;

    String readLine() throws IOException;

    String readLineStrict() throws IOException;

    String readLineStrict(long limit) throws IOException;

    void skip(long byteCount) throws IOException;

    int select(Options options) throws IOException;

    InputStream inputStream();
}
