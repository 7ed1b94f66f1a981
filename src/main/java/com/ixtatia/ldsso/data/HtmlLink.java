/*
 * Immutable holder for one HTML link: its target string, its visible text and its tag. It also
 * offers a lookup that maps the target onto a LegalInfoType when the target is exactly one of that
 * enum's constant names.
 */
package com.ixtatia.ldsso.data;

/**
 * Model for a HTML link
 */

public class HtmlLink {

    private String link;
    private String linkText;
    private String htmlTag;

    public HtmlLink(String link, String linkText, String htmlTag) {
        this.link = link;
        this.linkText = linkText;
        this.htmlTag = htmlTag;
    }

    public String getLink() {
        return link;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getHtmlTag() {
        return htmlTag;
    }

    /**
     * Get the Legal info type based on link.
     * 
     * @return the LegalInfoType based on the link.
     */
    public LegalInfoType getLegalInfoType() {

        // Matching is exact and case-sensitive against each constant's name(). A link of
        // "TERMS_OF_USE" yields TERMS_OF_USE, while "terms_of_use", a URL or a null link falls
        // through every check to the final null.
        if(LegalInfoType.INFORMATION_ABOUT.name().equals(link))
            return LegalInfoType.INFORMATION_ABOUT;
        if(LegalInfoType.APP_DESCRIPTION.name().equals(link))
            return LegalInfoType.APP_DESCRIPTION;
        if(LegalInfoType.TERMS_OF_USE.name().equals(link))
            return LegalInfoType.TERMS_OF_USE;
        if(LegalInfoType.DATA_PROTECTION_NOTICE.name().equals(link))
            return LegalInfoType.DATA_PROTECTION_NOTICE;
        if(LegalInfoType.FOSS_INFORMATION.name().equals(link))
            return LegalInfoType.FOSS_INFORMATION;
        if(LegalInfoType.THIRD_PARTY_CONTENT.name().equals(link))
            return LegalInfoType.THIRD_PARTY_CONTENT;
        if(LegalInfoType.LEGAL_NOTICE.name().equals(link))
            return LegalInfoType.LEGAL_NOTICE;

        return null;

    }

    @Override
    public String toString() {
        return "Link : " + link + " Link Text : " + linkText;
    }
}
