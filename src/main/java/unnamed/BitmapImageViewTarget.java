/*
 * A Glide ImageView target for bitmaps: each loaded bitmap is set directly into the wrapped
 * ImageView.
 */
package unnamed;

import com.bumptech.glide.request.target.ImageViewTarget;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageViewTarget extends ImageViewTarget<Bitmap> {
   public BitmapImageViewTarget(ImageView view) {
      super(view);
   }

   @Override
   public void setResource(Bitmap resource) {
      this.view.setImageBitmap(resource);
   }
}
