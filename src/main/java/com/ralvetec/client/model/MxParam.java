/*
 * Parcelable bean that carries user id, api key, cache flag, function, extra string pairs and
 * theme color into MainActivity. The parcel constructor must read the fields in exactly the order
 * writeToParcel writes them, since a parcel has no field names. CREATOR is what Android uses to
 * rebuild the object from the intent extra. function chooses MainActivity's path, and userId and
 * apiKey go into every task.
 */
package com.ralvetec.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * The start parameters of the data-import SDK, handed to com.ralvetec.client.MainActivity as the
 * Parcelable extra "param".
 */
public class MxParam implements Parcelable {
    private String userId;
    private String apiKey;
    private String cacheDisable;
    private String function;
    private HashMap<String, String> extendParams;
    private String themeColor;

    /**
     * For the caller, who fills the fields through the setters before putting the object in the
     * intent.
     */
    public MxParam() {
    }

    @SuppressWarnings("unchecked")
    protected MxParam(Parcel in) {
        userId = in.readString();
        apiKey = in.readString();
        cacheDisable = in.readString();
        function = in.readString();
        // The map goes through Java serialization; a null map is written as null and read back as
        // null.
        extendParams = (HashMap<String, String>) in.readSerializable();
        themeColor = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setCacheDisable(String cacheDisable) {
        this.cacheDisable = cacheDisable;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public HashMap<String, String> getExtendParams() {
        return extendParams;
    }

    public String getThemeColor() {
        return themeColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(apiKey);
        dest.writeString(cacheDisable);
        dest.writeString(function);
        // Any change to this order has to be mirrored in MxParam(Parcel), or the fields read back
        // shifted.
        dest.writeSerializable(extendParams);
        dest.writeString(themeColor);
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so there are no special contents to flag.
        return 0;
    }

    public static final Creator<MxParam> CREATOR = new Creator<MxParam>() {
        @Override
        public MxParam createFromParcel(Parcel in) {
            return new MxParam(in);
        }

        @Override
        public MxParam[] newArray(int size) {
            return new MxParam[size];
        }
    };
}
