package com.ixtatia.ldsso.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model class representing the legal status: the revision and whether the
 * user's consent is needed.
 */
public class LegalStatus implements Parcelable, Serializable {

    // Revision used when none is given (field will be initialized with this value).
    public static final int DEFAULT_REVISION = -1;

    /**
     * Holds DEFAULT_REVISION (-1) unless a revision is supplied from JSON or a parcel.
     */
    private int revision;
    private boolean consentNeeded;
    private boolean accepted;

    /**
     * Constructor without arguments with default settings.
     */
    public LegalStatus() {
        revision = DEFAULT_REVISION;
        consentNeeded = false;
        accepted = false;
    }

    /**
     * Constructor with JSON string.
     *
     * @param json JSON representation of {@link LegalStatus}.
     *
     * @throws JSONException
     */
    public LegalStatus(String json) throws JSONException {

        JSONObject jsonObject = new JSONObject(json);
        // getInt and getBoolean throw JSONException if the key is missing or its value cannot be
        // read as that type. For example {"revision":"3","consentNeeded":"true"} is coerced to 3
        // and true.
        revision = jsonObject.getInt("revision");
        consentNeeded = jsonObject.getBoolean("consentNeeded");
        // When no consent is needed the status counts as already accepted. When consent is needed,
        // accepted stays false until setAccepted(true).
        accepted = !consentNeeded;
    }

    /**
     * Tells if the user has accepted the legal-info documents associated with this {@code LegalStatus}.
     * If {@link #isConsentNeeded()} returns {@code true}, this call will also return {@code true} if it has been
     * manually accepted by the user via UI. Overwrite this property only via {@link #setAccepted(boolean)}.
     *
     * @return {@code true} if the user has accepted the current legal-info documents.
     */
    public boolean isAccepted() {
        return accepted;
    }

    /**
     * Sets the status of a "read and understood". Should be called after the user has indicated
     * that legal-info documents have been read and understood.
     *
     * @param accepted Accepted value.
     */
    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    /**
     * Get the revision of the legal info.
     *
     * @return The revision included in the legal info package
     */
    public int getRevision() {
        return revision;
    }

    /**
     * Get the consentNeeded status.
     *
     * @return {@code true} if the consent from the user is required.
     */
    public boolean isConsentNeeded() {
        return consentNeeded;
    }

    @Override
    public String toString() {
        // Only revision and consentNeeded appear here; accepted is not shown.
        return "LegalInfo [revision=" + revision + ", consentNeeded=" + consentNeeded + "]";
    }

    /*
     * Parcelable implementation
     */

    protected LegalStatus(Parcel in) {
        // Reads revision, then one byte for consentNeeded and one for accepted, in the order
        // writeToParcel writes them.
        revision = in.readInt();
        // Any non-zero byte reads as true.
        consentNeeded = in.readByte() != 0;
        accepted = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(revision);
        // The boolean is stored as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (consentNeeded ? 1 : 0));
        dest.writeByte((byte) (accepted ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LegalStatus> CREATOR = new Creator<LegalStatus>() {
        @Override
        public LegalStatus createFromParcel(Parcel in) {
            return new LegalStatus(in);
        }

        @Override
        public LegalStatus[] newArray(int size) {
            return new LegalStatus[size];
        }
    };
}
