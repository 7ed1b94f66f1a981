/*
 * Bundles one language with seven LegalInfo documents, one per LegalInfoType, so a caller can
 * fetch a document through its own getter or by type through getLegalInfo. The package can be
 * passed between Android components as a Parcelable, with the language sent as its enum name and
 * each document as a nested Parcelable. It is also Serializable for Java serialization. The
 * constructor stores every argument as given, without checks.
 */
package com.ixtatia.ldsso.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Model class representing a full set of legal information documents.
 */
public class LegalInfoPackage implements Parcelable, Serializable {

    private LegalInfoLanguage legalInfoLanguage;
    private LegalInfo informationAbout;
    private LegalInfo appDescription;
    private LegalInfo termsOfUse;
    private LegalInfo dataProtectionNotice;
    private LegalInfo fossInformation;
    private LegalInfo thirdPartyContent;
    private LegalInfo legalNotice;

    /**
     * Constructor with all arguments.
     */
    public LegalInfoPackage(LegalInfoLanguage legalInfoLanguage, LegalInfo informationAbout,
            LegalInfo appDescription, LegalInfo termsOfUse, LegalInfo dataProtectionNotice,
            LegalInfo fossInformation, LegalInfo thirdPartyContent, LegalInfo legalNotice) {

        this.legalInfoLanguage = legalInfoLanguage;
        this.informationAbout = informationAbout;
        this.appDescription = appDescription;
        this.termsOfUse = termsOfUse;
        this.dataProtectionNotice = dataProtectionNotice;
        this.fossInformation = fossInformation;
        this.thirdPartyContent = thirdPartyContent;
        this.legalNotice = legalNotice;

    }

    public LegalInfoLanguage getLegalInfoLanguage() {
        return legalInfoLanguage;
    }

    public LegalInfo getInformationAbout() {
        return informationAbout;
    }

    public LegalInfo getAppDescription() {
        return appDescription;
    }

    public LegalInfo getTermsOfUse() {
        return termsOfUse;
    }

    public LegalInfo getDataProtectionNotice() {
        return dataProtectionNotice;
    }

    public LegalInfo getFossInformation() {
        return fossInformation;
    }

    public LegalInfo getThirdPartyContent() {
        return thirdPartyContent;
    }

    public LegalInfo getLegalNotice() {
        return legalNotice;
    }

    /**
     * Get the specific Legal info based on the type
     *
     * @param type Type of Legal info
     * @return <tt>Legal info Object</tt> with {@link LegalInfoType}
     * 
     * @throws IllegalArgumentException if the type is not supported
     */
    public LegalInfo getLegalInfo(LegalInfoType type) throws IllegalArgumentException {

        // Each of the seven LegalInfoType constants has its own case, so the default branch is
        // reached only by an enum constant with no case here. A null type throws
        // NullPointerException at the switch itself.
        switch(type) {
            case APP_DESCRIPTION:
                return appDescription;
            case DATA_PROTECTION_NOTICE:
                return dataProtectionNotice;
            case FOSS_INFORMATION:
                return fossInformation;
            case INFORMATION_ABOUT:
                return informationAbout;
            case LEGAL_NOTICE:
                return legalNotice;
            case TERMS_OF_USE:
                return termsOfUse;
            case THIRD_PARTY_CONTENT:
                return thirdPartyContent;
            default:
                throw new IllegalArgumentException("Type currently not supported");
        }
    }

    /*
     * Parcelable implementation
     */

    protected LegalInfoPackage(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them: the language name first,
        // then the seven documents. Reordering either side shifts every later field. valueOf
        // throws IllegalArgumentException if the name matches no LegalInfoLanguage constant.
        legalInfoLanguage = LegalInfoLanguage.valueOf(in.readString());
        // Each nested read uses LegalInfo's class loader so the Parcel can find LegalInfo.CREATOR
        // and rebuild the document.
        informationAbout = in.readParcelable(LegalInfo.class.getClassLoader());
        appDescription = in.readParcelable(LegalInfo.class.getClassLoader());
        termsOfUse = in.readParcelable(LegalInfo.class.getClassLoader());
        dataProtectionNotice = in.readParcelable(LegalInfo.class.getClassLoader());
        fossInformation = in.readParcelable(LegalInfo.class.getClassLoader());
        thirdPartyContent = in.readParcelable(LegalInfo.class.getClassLoader());
        legalNotice = in.readParcelable(LegalInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The language is written as its name() rather than its ordinal, so reading stays correct
        // if constants are reordered in LegalInfoLanguage, as long as the name still exists.
        dest.writeString(legalInfoLanguage.name());
        dest.writeParcelable(informationAbout, flags);
        dest.writeParcelable(appDescription, flags);
        dest.writeParcelable(termsOfUse, flags);
        dest.writeParcelable(dataProtectionNotice, flags);
        dest.writeParcelable(fossInformation, flags);
        dest.writeParcelable(thirdPartyContent, flags);
        dest.writeParcelable(legalNotice, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild a LegalInfoPackage from a Parcel and
     * to size arrays of them.
     */
    public static final Creator<LegalInfoPackage> CREATOR = new Creator<LegalInfoPackage>() {
        @Override
        public LegalInfoPackage createFromParcel(Parcel in) {
            return new LegalInfoPackage(in);
        }

        @Override
        public LegalInfoPackage[] newArray(int size) {
            return new LegalInfoPackage[size];
        }
    };
}
