/*
 * Rebuilds a review-info object from a Parcel: a PendingIntent read with ReviewInfo's class
 * loader, then an int where any nonzero value means true, both passed to a new zza.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.zza;

public final class ReviewInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        PendingIntent pendingIntent = (PendingIntent) parcel.readParcelable(ReviewInfo.class.getClassLoader());
        boolean z = false;
        if (parcel.readInt() != 0) {
            z = true;
        }
        return new zza(pendingIntent, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ReviewInfo[i];
    }
}
