package com.ixtatia.ldsso.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * Model class representing the legal info of a specific type,
 */
public class LegalInfo implements Parcelable, Serializable {

    /**
     * May be null; writeString and readString carry null through.
     */
    private String htmlContent;
    /**
     * Must be non-null before toString or writeToParcel, both of which call methods on it.
     */
    private Date lastModifiedAt;

    /**
     * Constructor with all arguments.
     *
     * @param htmlContent content of the html string
     * @param lastModifiedAt last modified date of legal info.
     */
    public LegalInfo(String htmlContent, Date lastModifiedAt) {

        this.htmlContent = htmlContent;
        this.lastModifiedAt = lastModifiedAt;
    }

    /**
     * Get the legal info HTML content.
     * 
     * @return the legal info HTML content
     */
    public String getHtmlContent() {
        return htmlContent;
    }

    /**
     * Get the last-modified date.
     * 
     * @return the last-modified date
     */
    public Date getLastModifiedAt() {
        return lastModifiedAt;
    }

    @Override
    public String toString() {
        return "LegalInfo [htmlContent=" + htmlContent + ", lastModifiedAt=" + lastModifiedAt.toString() + "]";
    }

    /*
     * Parcelable implementation
     */

    protected LegalInfo(Parcel in) {
        htmlContent = in.readString();
        // The date travels as epoch milliseconds, e.g. 0L reads back as 1970-01-01T00:00:00Z.
        lastModifiedAt = new Date(in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in LegalInfo(Parcel): content first, then the
        // timestamp.
        dest.writeString(htmlContent);
        dest.writeLong(lastModifiedAt.getTime());
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so there are no special content flags.
        return 0;
    }

    public static final Creator<LegalInfo> CREATOR = new Creator<LegalInfo>() {
        @Override
        public LegalInfo createFromParcel(Parcel in) {
            return new LegalInfo(in);
        }

        @Override
        public LegalInfo[] newArray(int size) {
            return new LegalInfo[size];
        }
    };
}
