/*
 * Collects the language of each local legal-info package into a new list in input order;
 * duplicates are kept and an empty input gives an empty list.
 */
package com.ixtatia.ldsso.util;

import com.ixtatia.ldsso.data.LegalInfoLanguage;
import com.ixtatia.ldsso.data.LocalLegalInfoPackage;

import java.util.ArrayList;
import java.util.List;

public class LocalLegalInfoPackageUtils {
    public static List<LegalInfoLanguage> extractLegalInfoLanguageList(List<LocalLegalInfoPackage> localLegalInfoPackages) {
        List<LegalInfoLanguage> legalInfoLanguageList = new ArrayList<>();

        for (LocalLegalInfoPackage localLegalInfoPackage : localLegalInfoPackages) {
            legalInfoLanguageList.add(localLegalInfoPackage.getLegalInfoLanguage());
        }

        return legalInfoLanguageList;
    }
}
