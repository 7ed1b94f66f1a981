/*
 * Pairs a LegalStatus with a list of LegalInfoPackage objects and carries both through a Parcel or
 * through Java serialization.
 */
package com.ixtatia.ldsso.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Model class holding the legal status and a list of legal info packages.
 */
public class LegalInfoPackageList implements Parcelable, Serializable {

    private LegalStatus legalStatus;
    private List<LegalInfoPackage> legalInfoPackageList;

    /**
     * Constructor with all arguments.
     *
     * @param legalStatus legal status
     * @param legalInfoPackageList list of legal info packages.
     */
    public LegalInfoPackageList(LegalStatus legalStatus, List<LegalInfoPackage> legalInfoPackageList) {

        this.legalStatus = legalStatus;
        this.legalInfoPackageList = legalInfoPackageList;
    }

    /**
     * @return the legal Status
     */
    public LegalStatus getLegalStatus() {
        return legalStatus;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show through this object.
     */
    public List<LegalInfoPackage> getLegalInfoPackageList() {
        return legalInfoPackageList;
    }

    /*
     * Parcelable implementation
     */

    protected LegalInfoPackageList(Parcel in) {
        // The status is read first and the list second, matching writeToParcel.
        // createTypedArrayList is given LegalInfoPackage.CREATOR because writeTypedList stores the
        // elements without their class names. It returns a new ArrayList, not the list that was
        // written.
        legalStatus = in.readParcelable(LegalStatus.class.getClassLoader());
        legalInfoPackageList = in.createTypedArrayList(LegalInfoPackage.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(legalStatus, flags);
        dest.writeTypedList(legalInfoPackageList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LegalInfoPackageList> CREATOR = new Creator<LegalInfoPackageList>() {
        @Override
        public LegalInfoPackageList createFromParcel(Parcel in) {
            return new LegalInfoPackageList(in);
        }

        @Override
        public LegalInfoPackageList[] newArray(int size) {
            return new LegalInfoPackageList[size];
        }
    };
}
