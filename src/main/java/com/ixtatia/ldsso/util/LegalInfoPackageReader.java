/*
 * Turns asset-path descriptors into loaded legal-text packages: for each descriptor it reads seven
 * asset files through one AssetFileReader and wraps each text in a LegalInfo stamped with the
 * current time. The result keeps the input order, one package per descriptor, and any failed read
 * aborts the whole call with the IOException.
 */
package com.ixtatia.ldsso.util;

import com.ixtatia.ldsso.data.LegalInfo;
import com.ixtatia.ldsso.data.LegalInfoPackage;
import com.ixtatia.ldsso.data.LocalLegalInfoPackage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LegalInfoPackageReader {
    /**
     * An empty descriptor list yields an empty list; the first missing or unreadable asset ends
     * the call, so no partial list is returned.
     */
    public static List<LegalInfoPackage> read(AssetFileReader assetFileReader, List<LocalLegalInfoPackage> localLegalInfoPackages) throws IOException {
        List<LegalInfoPackage> legalInfoPackages = new ArrayList<>();

        for (LocalLegalInfoPackage localLegalInfoPackage : localLegalInfoPackages) {
            legalInfoPackages.add(read(assetFileReader, localLegalInfoPackage));
        }

        return legalInfoPackages;
    }

    private static LegalInfoPackage read(AssetFileReader assetFileReader, LocalLegalInfoPackage localLegalInfoPackage) throws IOException {
        // Reads run in a fixed order, so if the terms-of-use file is missing the exception comes
        // after the first two files were already read and discarded.
        String informationAbout = assetFileReader.read(localLegalInfoPackage.getInformationAboutAssetDirectoryPath());
        String descriptionOfTheApplication = assetFileReader.read(localLegalInfoPackage.getAppDescriptionAssetDirectoryPath());

        String termsOfUse = assetFileReader.read(localLegalInfoPackage.getTermsOfUseAssetDirectoryPath());
        String dataProtectionNotice = assetFileReader.read(localLegalInfoPackage.getDataProtectionNoticeAssetDirectoryPath());
        String fossInformation = assetFileReader.read(localLegalInfoPackage.getFossInformationAssetDirectoryPath());
        String thirdPartyContent = assetFileReader.read(localLegalInfoPackage.getThirdPartyContentAssetDirectoryPath());
        String legalNotice = assetFileReader.read(localLegalInfoPackage.getLegalNoticeAssetDirectoryPath());

        // Each LegalInfo gets its own new Date, so timestamps within one package may differ by the
        // time the reads and constructors take.
        LegalInfo theInformationAbout = new LegalInfo(informationAbout, new Date());
        LegalInfo theDescriptionOfTheApplication = new LegalInfo(descriptionOfTheApplication, new Date());

        LegalInfo termsOfUseInfo = new LegalInfo(termsOfUse, new Date());
        LegalInfo dataProtectionNoticeInfo = new LegalInfo(dataProtectionNotice, new Date());
        LegalInfo fossInformationInfo = new LegalInfo(fossInformation, new Date());
        LegalInfo thirdPartyContentInfo = new LegalInfo(thirdPartyContent, new Date());
        LegalInfo legalNoticeInfo = new LegalInfo(legalNotice, new Date());

        return new LegalInfoPackage(
                localLegalInfoPackage.getLegalInfoLanguage(),
                theInformationAbout,
                theDescriptionOfTheApplication,
                termsOfUseInfo,
                dataProtectionNoticeInfo,
                fossInformationInfo,
                thirdPartyContentInfo,
                legalNoticeInfo
        );
    }
}
