/*
 * Glide resource decoder that turns a ParcelFileDescriptor into a Bitmap by passing both the
 * decode and the handles check to a Downsampler.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class FileDescriptorBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    public final Downsampler bitmapDecoder;

    public FileDescriptorBitmapDecoder(Downsampler downsampler) {
        this.bitmapDecoder = downsampler;
    }

    @Override
    public Resource<Bitmap> decode(ParcelFileDescriptor parcelFileDescriptor, int width, int height, Options options) throws IOException {
        // Width and height are the target size and go to the Downsampler unchanged.
        return this.bitmapDecoder.decode(parcelFileDescriptor, width, height, options);
    }

    @Override
    public boolean handles(ParcelFileDescriptor parcelFileDescriptor, Options options) {
        // Options are not passed on, so acceptance depends only on what the Downsampler says about
        // the descriptor.
        return this.bitmapDecoder.handles(parcelFileDescriptor);
    }
}
