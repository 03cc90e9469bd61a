package com.tuya.smart.scene.action.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BrightModeBean implements Parcelable {

    /**
     * Android uses CREATOR to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<BrightModeBean> CREATOR = new Creator<BrightModeBean>() {
        @Override
        public BrightModeBean createFromParcel(Parcel source) {
            return new BrightModeBean(source);
        }

        @Override
        public BrightModeBean[] newArray(int size) {
            return new BrightModeBean[size];
        }
    };
    private String mode;
    private ArrayList<KeyBoardBean> keys;
    private int color;
    private boolean isOnlyColor;
    private boolean isSingle;
    private int modeIndex;

    public BrightModeBean() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: mode, modeIndex, color,
     * isOnlyColor, isSingle, keys. Changing either side alone misaligns every later read.
     */
    protected BrightModeBean(Parcel in) {
        this.mode = in.readString();
        this.modeIndex = in.readInt();
        this.color = in.readInt();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        this.isOnlyColor = in.readByte() != 0;
        this.isSingle = in.readByte() != 0;
        this.keys = in.readArrayList(KeyBoardBean.class.getClassLoader());
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public ArrayList<KeyBoardBean> getKeys() {
        return keys;
    }

    public void setKeys(ArrayList<KeyBoardBean> keys) {
        this.keys = keys;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isOnlyColor() {
        return isOnlyColor;
    }

    public void setOnlyColor(boolean onlyColor) {
        isOnlyColor = onlyColor;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public int getModeIndex() {
        return modeIndex;
    }

    public void setModeIndex(int modeIndex) {
        this.modeIndex = modeIndex;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor reads back, so new fields go
        // at the same position on both sides.
        dest.writeString(this.mode);
        dest.writeInt(this.modeIndex);
        dest.writeInt(this.color);
        dest.writeByte(this.isOnlyColor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSingle ? (byte) 1 : (byte) 0);
        dest.writeList(this.keys);
    }

}
