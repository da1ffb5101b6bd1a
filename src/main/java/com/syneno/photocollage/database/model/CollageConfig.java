/*
 * Stores one named setting that can carry a string, a long, a boolean and an int side by side,
 * with a nullable Long id. It is a bean with accessors and can be rebuilt from a Parcel through
 * CREATOR.
 */
package com.syneno.photocollage.database.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CollageConfig implements Parcelable {
    /**
     * Parcelable factory: createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of nulls of the requested length.
     */
    public static final Creator<CollageConfig> CREATOR = new Creator<CollageConfig>() {
        public CollageConfig createFromParcel(Parcel parcel) {
            return new CollageConfig(parcel);
        }

        public CollageConfig[] newArray(int i) {
            return new CollageConfig[i];
        }
    };
    private boolean booleanValue;
    private Long id;
    private int intValue;
    private long longValue;
    private String name;
    private String strValue;

    public int describeContents() {
        return 0;
    }

    public CollageConfig() {
    }

    public void setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public void setLongValue(long longValue) {
        this.longValue = longValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    /**
     * Reads a presence byte and the optional id, then name, strValue, longValue, a boolean byte
     * and intValue, in that order. The code that fills the Parcel must keep exactly this sequence,
     * or later fields pick up the wrong bytes.
     */
    public CollageConfig(Parcel parcel) {
        // Begins true and becomes false only on a zero byte, so a byte of 1 gives true and 0 gives
        // false.
        boolean value = true;
        // A zero presence byte leaves id null and no long is consumed; otherwise the next long
        // becomes the id.
        if (parcel.readByte() == (byte) 0) {
            this.id = null;
        } else {
            this.id = Long.valueOf(parcel.readLong());
        }
        this.name = parcel.readString();
        this.strValue = parcel.readString();
        this.longValue = parcel.readLong();
        if (parcel.readByte() == (byte) 0) {
            value = false;
        }
        this.booleanValue = value;
        this.intValue = parcel.readInt();
    }

    /**
     * Fills every field directly with no checks, so a null name or strValue is stored as given.
     */
    public CollageConfig(Long id, String name, String strValue, long longValue, boolean booleanValue, int intValue) {
        this.id = id;
        this.name = name;
        this.strValue = strValue;
        this.longValue = longValue;
        this.booleanValue = booleanValue;
        this.intValue = intValue;
    }

    public boolean getBooleanValue() {
        return this.booleanValue;
    }

    public Long getId() {
        return this.id;
    }

    public int getIntValue() {
        return this.intValue;
    }

    public long getLongValue() {
        return this.longValue;
    }

    public String getName() {
        return this.name;
    }

    public String getStrValue() {
        return this.strValue;
    }

    public void writeToParcel(Parcel parcel, int i) {
    }
}
