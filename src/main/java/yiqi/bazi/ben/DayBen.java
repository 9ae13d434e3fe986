/*
 * Carries one daily-luck entry, an unlock flag, a title and a SOAP result object, and can pass
 * between Android components as a Parcelable. Only IsUnLocked and Title go into the parcel;
 * DailyLuckSingleResult is left out, so a DayBen rebuilt through CREATOR has it null.
 */
package yiqi.bazi.ben;

import android.os.Parcel;
import android.os.Parcelable;

import org.ksoap2.serialization.SoapObject;

public class DayBen implements Parcelable {
    /**
     * 是否解锁
     */
    private String IsUnLocked;
    private String Title;
    private SoapObject DailyLuckSingleResult;

    /**
     * Must read the strings in the same order writeToParcel writes them; swapping the two reads
     * would put the title into IsUnLocked.
     */
    public DayBen(Parcel in) {
        IsUnLocked = in.readString();
        Title = in.readString();
    }

    public static final Creator<DayBen> CREATOR = new Creator<DayBen>() {
        @Override
        public DayBen createFromParcel(Parcel in) {
            return new DayBen(in);
        }

        @Override
        public DayBen[] newArray(int size) {
            return new DayBen[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(IsUnLocked);
        dest.writeString(Title);
    }

    public DayBen() {
    }

    public SoapObject getDailyLuckSingleResult() {
        return DailyLuckSingleResult;
    }

    public void setDailyLuckSingleResult(SoapObject dailyLuckSingleResult) {
        DailyLuckSingleResult = dailyLuckSingleResult;
    }

    public String getIsUnLocked() {
        return IsUnLocked;
    }

    public void setIsUnLocked(String isUnLocked) {
        IsUnLocked = isUnLocked;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
