/*
 * Parcelable.Creator that rebuilds a BeginSignInRequest.GoogleIdTokenRequestOptions from a
 * SafeParcel stream. createFromParcel reads one header per iteration until dataPosition reaches
 * end, stores each known field into a local by its id, and then passes the seven locals to the
 * constructor; newArray gives Parcel correctly typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleIdTokenRequestOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.J(parcel);
        // Fields missing from the parcel keep these defaults, so a parcel with no known fields
        // yields null strings, a null list and three false flags.
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        ArrayList<String> stringList = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.C(parcel);
            // each field is read according to its field id
            switch (SafeParcelReader.v(header)) {
                case 1:
                    firstFlag = SafeParcelReader.w(parcel, header);
                    continue;
                case 2:
                    firstString = SafeParcelReader.p(parcel, header);
                    continue;
                case 3:
                    secondString = SafeParcelReader.p(parcel, header);
                    continue;
                case 4:
                    secondFlag = SafeParcelReader.w(parcel, header);
                    continue;
                case 5:
                    thirdString = SafeParcelReader.p(parcel, header);
                    continue;
                case 6:
                    stringList = SafeParcelReader.r(parcel, header);
                    continue;
                case 7:
                    thirdFlag = SafeParcelReader.w(parcel, header);
                    continue;
                // Ids outside 1 to 7 are handed to SafeParcelReader.I instead of being stored.
                default:
                    SafeParcelReader.I(parcel, header);
                    continue;
            }
        }
        SafeParcelReader.u(parcel, end);
        // Field ids line up with the constructor's argument positions: id 1 fills the first
        // argument, id 4 the fourth (a flag) and id 6 the string list.
        return new BeginSignInRequest.GoogleIdTokenRequestOptions(firstFlag, firstString, secondString, secondFlag, thirdString, stringList, thirdFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BeginSignInRequest.GoogleIdTokenRequestOptions[size];
    }
}
