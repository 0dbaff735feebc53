package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        BarcodeData.PersonName name = null;
        String organization = null;
        String title = null;
        BarcodeData.Phone[] phones = null;
        BarcodeData.Email[] emails = null;
        String[] urls = null;
        BarcodeData.Address[] addresses = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    name = (BarcodeData.PersonName) SafeParcelReader.createParcelable(parcel, header, BarcodeData.PersonName.CREATOR);
                    break;
                case '\u0003':
                    organization = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0004':
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0005':
                    phones = (BarcodeData.Phone[]) SafeParcelReader.createTypedArray(parcel, header, BarcodeData.Phone.CREATOR);
                    break;
                case '\u0006':
                    emails = (BarcodeData.Email[]) SafeParcelReader.createTypedArray(parcel, header, BarcodeData.Email.CREATOR);
                    break;
                case '\u0007':
                    urls = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case '\b':
                    addresses = (BarcodeData.Address[]) SafeParcelReader.createTypedArray(parcel, header, BarcodeData.Address.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BarcodeData.ContactInfo(name, organization, title, phones, emails, urls, addresses);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BarcodeData.ContactInfo[size];
    }
}
