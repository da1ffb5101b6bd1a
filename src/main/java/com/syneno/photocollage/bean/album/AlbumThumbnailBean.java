/*
 * Carries one album's thumbnail details in public mutable fields, and implements Parcelable so a
 * bean can go into a Bundle or Intent. writeToParcel writes no fields, and CREATOR returns a new
 * bean without reading the parcel. A bean that crosses a parcel therefore arrives with only
 * defaults: displayOrder and the other ints are 0, and the String and Uri fields are null.
 */
package com.syneno.photocollage.bean.album;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public class AlbumThumbnailBean  implements Parcelable {
    public int displayOrder = 0;

    public int albumPosition;
    public String thumbnailPath;
    public String albumName;
    public Uri thumbnailUri;
    public int imageType;
    public int orientation;
    public String bucketId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild beans. newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<AlbumThumbnailBean> CREATOR = new Creator<AlbumThumbnailBean>() {
        @Override
        public AlbumThumbnailBean createFromParcel(Parcel source) {
            // A null parcel never yields a bean. Intrinsics.checkNotNullParameter gets the parameter
            // name, then "throw null" raises a NullPointerException.
            if (source == null) {
                Intrinsics.checkNotNullParameter(source, "source");
                throw null;
            }
            return new AlbumThumbnailBean();
        }

        @Override
        public AlbumThumbnailBean[] newArray(int size) {
            return new AlbumThumbnailBean[size];
        }
    };
}
