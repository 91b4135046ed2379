/*
 * Rebuilds a PlaceReport from a parcel in SafeParcel form. createFromParcel walks the fields
 * between the object header and its end position, keeps the four field ids it knows and passes
 * them to PlaceReport's constructor; newArray serves Parcelable's array path.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * PlaceReport's CREATOR: reads the fields that its writeToParcel writes (1 version, 2 place id, 3 tag, 4 source).
 */
final class zza implements Parcelable.Creator<PlaceReport> {
    @Override
    public PlaceReport createFromParcel(Parcel in) {
        // validateObjectHeader returns the position where this object's data ends, and the loop
        // stops there; a field missing from the parcel keeps its default, 0 or null.
        int end = SafeParcelReader.validateObjectHeader(in);
        int versionCode = 0;
        String placeId = null;
        String tag = null;
        String source = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: versionCode = SafeParcelReader.readInt(in, header); break;
                case 2: placeId = SafeParcelReader.createString(in, header); break;
                case 3: tag = SafeParcelReader.createString(in, header); break;
                case 4: source = SafeParcelReader.createString(in, header); break;
                // Skipping unknown ids lets a parcel that carries extra fields still be read.
                default: SafeParcelReader.skipUnknownField(in, header);
            }
        }
        // Checks that reading stopped exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(in, end);
        return new PlaceReport(versionCode, placeId, tag, source);
    }

    @Override
    public PlaceReport[] newArray(int size) {
        return new PlaceReport[size];
    }
}
