/*
 * Glide model loader that serves byte arrays already in memory as image data. Each factory builds
 * a loader whose converter turns the array into one data type, either an InputStream or a
 * ByteBuffer. buildLoadData pairs a cache key with a fetcher, and the fetcher converts the array
 * and hands the result to Glide straight away.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {

    public final ByteArrayDataConverter<Data> converter;

    /**
     * Supplies both the data class Glide asks for and the conversion from the raw array into that
     * class.
     */
    public interface ByteArrayDataConverter<Data> {

        Class<Data> getDataClass();

        Data convert(byte[] bytes);
    }


    public static class ByteArrayStreamFactory implements ModelLoaderFactory<byte[], InputStream> {
        @Override
        public ModelLoader<byte[], InputStream> build(MultiModelLoaderFactory loaderFactoryContext) {
            return new ByteArrayLoader<>(new ByteArrayDataConverter<InputStream>() {
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream convert(byte[] bytes) {
                    // The stream reads straight from the given array without copying it.
                    return new ByteArrayInputStream(bytes);
                }
            });
        }

        @Override
        public void teardown() {
        }
    }

    public static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public final byte[] bytes;
        public final ByteArrayDataConverter<Data> converter;

        public ByteArrayFetcher(byte[] bytes, ByteArrayDataConverter<Data> converter) {
            this.bytes = bytes;
            this.converter = converter;
        }

        @Override
        public Class<Data> getDataClass() {
            return this.converter.getDataClass();
        }

        /**
         * Conversion opens no resource and finishes inside loadData, so there is nothing to
         * release or cancel.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Data> dataCallback) {
            // Runs synchronously on the calling thread and always reports success; an exception
            // from the converter propagates out of loadData instead of reaching onLoadFailed.
            dataCallback.onDataReady(this.converter.convert(this.bytes));
        }
    }

    public static class ByteArrayBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

        @Override
        public ModelLoader<byte[], ByteBuffer> build(MultiModelLoaderFactory loaderFactoryContext) {
            return new ByteArrayLoader<>(new ByteArrayDataConverter<ByteBuffer>() {
                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }

                @Override
                public ByteBuffer convert(byte[] bytes) {
                    // The buffer shares the array, so a write to either one shows in the other.
                    return ByteBuffer.wrap(bytes);
                }
            });
        }

        @Override
        public void teardown() {
        }
    }

    public ByteArrayLoader(ByteArrayDataConverter<Data> converter) {
        this.converter = converter;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(byte[] bytes, int width, int height, Options options) {
        // ObjectKey compares the array object, and Java arrays compare by identity, so two arrays
        // with equal bytes get different cache keys.
        return new ModelLoader.LoadData<>(new ObjectKey(bytes), new ByteArrayFetcher<>(bytes, this.converter));
    }

    @Override
    public boolean handles(byte[] bytes) {
        // Accepts every byte array, including an empty one.
        return true;
    }
}
