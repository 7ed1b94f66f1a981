/*
 * Associates one language with seven asset directory paths, one for each kind of legal document,
 * matching the document types of LegalInfoPackage but holding paths instead of LegalInfo content.
 * Values are only stored and returned; the class does not check that a path exists or is non-null.
 * Unlike LegalInfoPackage it is Parcelable only, not Serializable. It offers no lookup by
 * LegalInfoType, so callers pick the matching getter themselves.
 */
package com.ixtatia.ldsso.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model class representing a full set of local legal information asset directories.
 */
public class LocalLegalInfoPackage implements Parcelable {

    private LegalInfoLanguage legalInfoLanguage;
    private String informationAboutAssetDirectoryPath;
    private String appDescriptionAssetDirectoryPath;
    private String termsOfUseAssetDirectoryPath;
    private String dataProtectionNoticeAssetDirectoryPath;
    private String fossInformationAssetDirectoryPath;
    private String thirdPartyContentAssetDirectoryPath;
    private String legalNoticeAssetDirectoryPath;

    /**
     * Constructor with all arguments.
     */
    public LocalLegalInfoPackage(LegalInfoLanguage legalInfoLanguage, String informationAboutAssetDirectoryPath,
            String appDescriptionAssetDirectoryPath, String termsOfUseAssetDirectoryPath,
            String dataProtectionNoticeAssetDirectoryPath, String fossInformationAssetDirectoryPath,
            String thirdPartyContentAssetDirectoryPath, String legalNoticeAssetDirectoryPath) {

        // Arguments follow the same order as the fields and the Parcel layout. Swapping two String
        // paths here still compiles but assigns paths to the wrong document type.
        this.legalInfoLanguage = legalInfoLanguage;
        this.informationAboutAssetDirectoryPath = informationAboutAssetDirectoryPath;
        this.appDescriptionAssetDirectoryPath = appDescriptionAssetDirectoryPath;
        this.termsOfUseAssetDirectoryPath = termsOfUseAssetDirectoryPath;
        this.dataProtectionNoticeAssetDirectoryPath = dataProtectionNoticeAssetDirectoryPath;
        this.fossInformationAssetDirectoryPath = fossInformationAssetDirectoryPath;
        this.thirdPartyContentAssetDirectoryPath = thirdPartyContentAssetDirectoryPath;
        this.legalNoticeAssetDirectoryPath = legalNoticeAssetDirectoryPath;

    }

    public LegalInfoLanguage getLegalInfoLanguage() {
        return legalInfoLanguage;
    }

    public String getInformationAboutAssetDirectoryPath() {
        return informationAboutAssetDirectoryPath;
    }

    public String getAppDescriptionAssetDirectoryPath() {
        return appDescriptionAssetDirectoryPath;
    }

    public String getTermsOfUseAssetDirectoryPath() {
        return termsOfUseAssetDirectoryPath;
    }

    public String getDataProtectionNoticeAssetDirectoryPath() {
        return dataProtectionNoticeAssetDirectoryPath;
    }

    public String getFossInformationAssetDirectoryPath() {
        return fossInformationAssetDirectoryPath;
    }

    public String getThirdPartyContentAssetDirectoryPath() {
        return thirdPartyContentAssetDirectoryPath;
    }

    public String getLegalNoticeAssetDirectoryPath() {
        return legalNoticeAssetDirectoryPath;
    }


    /*
     * Parcelable implementation
     */

    protected LocalLegalInfoPackage(Parcel in) {
        // Reads the language name, then the seven paths, in the same order writeToParcel writes
        // them. Every path is a plain String, so an order mismatch is not detected and simply
        // moves values between fields. valueOf throws IllegalArgumentException on a name that no
        // LegalInfoLanguage constant has.
        legalInfoLanguage = LegalInfoLanguage.valueOf(in.readString());
        informationAboutAssetDirectoryPath = in.readString();
        appDescriptionAssetDirectoryPath = in.readString();
        termsOfUseAssetDirectoryPath = in.readString();
        dataProtectionNoticeAssetDirectoryPath = in.readString();
        fossInformationAssetDirectoryPath = in.readString();
        thirdPartyContentAssetDirectoryPath = in.readString();
        legalNoticeAssetDirectoryPath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is written by name() so the Parcel does not depend on constant order. The
        // layout is one String for the language followed by seven Strings for the paths.
        dest.writeString(legalInfoLanguage.name());
        dest.writeString(informationAboutAssetDirectoryPath);
        dest.writeString(appDescriptionAssetDirectoryPath);
        dest.writeString(termsOfUseAssetDirectoryPath);
        dest.writeString(dataProtectionNoticeAssetDirectoryPath);
        dest.writeString(fossInformationAssetDirectoryPath);
        dest.writeString(thirdPartyContentAssetDirectoryPath);
        dest.writeString(legalNoticeAssetDirectoryPath);
    }

    /**
     * Android reads this CREATOR field to rebuild instances from a Parcel, for example when the
     * object is passed in an Intent extra or a Bundle.
     */
    public static final Creator<LocalLegalInfoPackage> CREATOR = new Creator<LocalLegalInfoPackage>() {
        @Override
        public LocalLegalInfoPackage createFromParcel(Parcel in) {
            return new LocalLegalInfoPackage(in);
        }

        @Override
        public LocalLegalInfoPackage[] newArray(int size) {
            return new LocalLegalInfoPackage[size];
        }
    };
}
