/*
 * Holds a selected photo's file path and content Uri, and implements Parcelable. Neither field
 * survives parcelling: writeToParcel writes nothing, and for any non-null parcel CREATOR returns a
 * new bean whose photoPath and photoUri are null.
 */
package com.syneno.photocollage.bean.album;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedPhotoBean  implements Parcelable {
    public String photoPath;
    public Uri photoUri;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Parcelable requires this static CREATOR field. newArray only allocates an empty typed array
     * of the given size.
     */
    public static final Creator<SelectedPhotoBean> CREATOR = new Creator<SelectedPhotoBean>() {
        @Override
        public SelectedPhotoBean createFromParcel(Parcel source) {
            // A null parcel ends in a NullPointerException from "throw null", after
            // Intrinsics.checkNotNullParameter receives the parameter name.
            if (source == null) {
                Intrinsics.checkNotNullParameter(source, "source");
                throw null;
            }
            return new SelectedPhotoBean();
        }

        @Override
        public SelectedPhotoBean[] newArray(int size) {
            return new SelectedPhotoBean[size];
        }
    };
}
