/*
 * Pairs a nullable Long id with a sticker path string, with accessors and a Parcel constructor
 * reached through CREATOR.
 */
package com.syneno.photocollage.database.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomSticker implements Parcelable {
    public static final Creator<CustomSticker> CREATOR = new Creator<CustomSticker>() {
        public CustomSticker createFromParcel(Parcel parcel) {
            return new CustomSticker(parcel);
        }

        public CustomSticker[] newArray(int i) {
            return new CustomSticker[i];
        }
    };
    private Long id;
    private String stickerPath;

    public int describeContents() {
        return 0;
    }

    /**
     * Leaves id and stickerPath null until they are set.
     */
    public CustomSticker() {
    }

    /**
     * Reads a presence byte first: zero leaves id null, and any other value reads a long id.
     * stickerPath is read after it in either case.
     */
    public CustomSticker(Parcel parcel) {
        if (parcel.readByte() == (byte) 0) {
            this.id = null;
        } else {
            this.id = Long.valueOf(parcel.readLong());
        }
        this.stickerPath = parcel.readString();
    }

    public CustomSticker(Long id, String stickerPath) {
        this.id = id;
        this.stickerPath = stickerPath;
    }

    public Long getId() {
        return this.id;
    }

    public String getStickerPath() {
        return this.stickerPath;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStickerPath(String stickerPath) {
        this.stickerPath = stickerPath;
    }

    public void writeToParcel(Parcel parcel, int i) {
    }
}
