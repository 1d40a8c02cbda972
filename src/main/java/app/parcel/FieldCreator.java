/*
 * Rebuilds a FastJsonResponse.Field from a parcel. The object header gives the position where this
 * object's data ends. Field headers are then read in a loop and sent by id to the matching typed
 * reader until that position is reached. The end check runs last, and then the constructor gets
 * all nine values.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.response.FastJsonResponse;

import safeparcel.ParcelReader;

public final class FieldCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Any id that never appears keeps its default here: 0 for ints, false for flags, null for
        // strings and the converter.
        int end = ParcelReader.readObjectHeader(parcel);
        int field1Int = 0;
        int field2Int = 0;
        boolean field3Flag = false;
        int field4Int = 0;
        boolean field5Flag = false;
        int field7Int = 0;
        String field6String = null;
        String field8String = null;
        zaa converter = null;
        // Fields may come in any order; a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                case 1:
                    field1Int = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    field2Int = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    field3Flag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    field4Int = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    field5Flag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    field6String = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    field7Int = ParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    field8String = ParcelReader.readString(parcel, header);
                    break;
                case 9:
                    converter = (zaa) ParcelReader.readParcelable(parcel, header, zaa.CREATOR);
                    break;
                // Ids outside 1 to 9 are skipped by their header, so the loop still reaches the
                // end position.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position taken from the object header.
        ParcelReader.ensureAtEnd(parcel, end);
        // The argument order puts the id 6 string before the id 7 int.
        return new FastJsonResponse.Field(field1Int, field2Int, field3Flag, field4Int, field5Flag, field6String, field7Int, field8String, converter);
    }

    @Override
    public final Object[] newArray(int size) {
        // Entries start as null.
        return new FastJsonResponse.Field[size];
    }
}
