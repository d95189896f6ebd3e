// Stand-in for the bank-card OCR SDK's recognition result (dalravex.bankcard.EXBankCardInfo); only
// the fields the app reads are kept, under the SDK's short names.
package dalravex.bankcard;

import android.os.Parcel;
import android.os.Parcelable;

public class EXBankCardInfo implements Parcelable {
    /** card number */
    public String d;
    /** bank name */
    public String g;

    public EXBankCardInfo() {
    }

    protected EXBankCardInfo(Parcel in) {
        d = in.readString();
        g = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(d);
        dest.writeString(g);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "EXBankCardInfo{d=" + d + ", g=" + g + "}";
    }

    public static final Creator<EXBankCardInfo> CREATOR = new Creator<EXBankCardInfo>() {
        @Override
        public EXBankCardInfo createFromParcel(Parcel in) {
            return new EXBankCardInfo(in);
        }

        @Override
        public EXBankCardInfo[] newArray(int size) {
            return new EXBankCardInfo[size];
        }
    };
}
