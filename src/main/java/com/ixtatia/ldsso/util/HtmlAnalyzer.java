/*
 * Finds anchor tags in HTML and pairs each href with the anchor's plain visible text and its exact
 * matched markup, so callers can strip that markup by plain string replacement; it also tells
 * phone and e-mail links apart.
 */
package com.ixtatia.ldsso.util;

import android.text.Html;
import android.text.Spanned;

import com.ixtatia.ldsso.data.HtmlLink;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlAnalyzer {

    /**
     * Case-insensitive; group 1 holds the attributes, group 2 the inner HTML up to the first
     * closing tag, and a br tag right after the anchor joins group 0.
     */
    public static final String HTML_A_TAG_PATTERN = "(?i)<a ([^>]+)>(.+?)</a>(<br([^>]+)?>)?";
    private static final String HTML_A_HREF_TAG_PATTERN = "href=\\\"(.*?)\\\"";
    private static final String TEL_HTML_LINK = "tel:";
    private static final String MAILTO_HTML_LINK = "mailto:";
    private static final String AT_SIGN = "@";

    public ArrayList<HtmlLink> getHtmlLinkList(String html) {
        ArrayList<HtmlLink> htmlLinkList = new ArrayList<>();
        Pattern pattern = Pattern.compile(HTML_A_TAG_PATTERN);
        Matcher matcher = pattern.matcher(html);

        while (matcher.find()) {
            String href = matcher.group(1);
            String linkText = getLinkText(matcher.group(2));

            Pattern hrefPattern = Pattern.compile(HTML_A_HREF_TAG_PATTERN);
            Matcher hrefMatcher = hrefPattern.matcher(href);

            while (hrefMatcher.find()) {
                htmlLinkList.add(new HtmlLink(hrefMatcher.group(1), linkText, matcher.group(0)));
            }
        }

        return htmlLinkList;
    }

    protected String getLinkText(String linkText) {
        final Spanned linkSpanned = Html.fromHtml(linkText);
        linkText = linkSpanned.toString();
        return linkText;
    }

    /**
     * True for any link containing "tel:", or containing "mailto:" when the visible text has an @;
     * a mailto link with text "Mail us" gives false.
     */
    public boolean isProviderLink(String link, String linkText) {
        return link.contains(TEL_HTML_LINK) || (link.contains(MAILTO_HTML_LINK) && linkText.contains(AT_SIGN));
    }
}
