/*
 * Rebuilds GetPhoneNumberHintIntentRequest objects from SafeParcel data. Field 1 is read as an int
 * and every other field id is skipped, then the int goes to the constructor. newArray makes typed
 * arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PhoneNumberHintRequestCreator
    implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Stays 0 when field 1 is absent; if field 1 repeats, the last value wins.
    int value = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        value = SafeParcelReader.readInt(parcel, header);
      }
    }
    // Checks that reading stopped exactly at the object's end offset.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new GetPhoneNumberHintIntentRequest(value);
  }

  @Override
  public final Object[] newArray(int size) {
    return new GetPhoneNumberHintIntentRequest[size];
  }
}
