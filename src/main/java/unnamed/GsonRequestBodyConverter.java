/*
 * Serialises a value to JSON with the given Gson TypeAdapter, writes it as UTF-8 bytes into an
 * Okio Buffer, and wraps those bytes as a request body typed application/json with a UTF-8
 * charset. Each convert call uses a fresh buffer and writer.
 */
package unnamed;

import okio.Buffer;
import retrofit2.Converter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset utf8Charset = Charset.forName("UTF-8");
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), utf8Charset);
        JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
        this.adapter.write(jsonWriter, value);
        // Closing also flushes the OutputStreamWriter, so all encoded characters reach the buffer
        // before it is read.
        jsonWriter.close();
        return RequestBody.create(mediaType, buffer.readByteString());
    }
}
