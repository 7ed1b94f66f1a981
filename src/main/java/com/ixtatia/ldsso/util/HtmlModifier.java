/*
 * Rewrites HTML for display: it drops anchors other than phone and e-mail links, wraps a fragment
 * in html and body tags, and inserts a viewport meta tag after the head tag, with null input
 * giving null.
 */
package com.ixtatia.ldsso.util;

import com.ixtatia.ldsso.data.HtmlLink;

public class HtmlModifier {
    private static final String HEAD_TAG = "<head>";
    private HtmlAnalyzer htmlAnalyzer;

    public HtmlModifier(HtmlAnalyzer htmlAnalyzer) {
        this.htmlAnalyzer = htmlAnalyzer;
    }

    public String getHtmlWithoutLinks(String html) {
        if (html != null) {
            for (HtmlLink htmlLink : htmlAnalyzer.getHtmlLinkList(html)) {
                if (!htmlAnalyzer.isProviderLink(htmlLink.getLink(), htmlLink.getLinkText())) {
                    // Removes every occurrence of the matched markup, including any trailing br,
                    // so repeated identical anchors vanish together.
                    html = html.replace(htmlLink.getHtmlTag(), "");
                }
            }
            return html;
        }
        return null;
    }

    public String addHtmlAndBodyTags(String html) {
        String html_start = "<html><body ontouchstart=\"\">";
        String html_end = "</body></html>";
        return html_start + html + html_end;
    }

    public String getHtmlWithViewportString(String html, int densityDpi) {
        if (html != null) {
            String splits[] = html.split(HEAD_TAG);
            // Only inserts when the lowercase "<head>" occurs exactly once and is not at the very
            // end; "a<head>" splits to one part and "a<head>b<head>c" to three, both returned
            // unchanged.
            if (splits.length == 2) {
                StringBuilder stringBuilder = new StringBuilder()
                        .append(splits[0])
                        .append(HEAD_TAG)
                        .append("<meta name=\"viewport\" content=\"target-densitydpi=")
                        .append(densityDpi)
                        .append("\" />")
                        .append(splits[1]);

                return stringBuilder.toString();
            }
            return html;
        }
        return null;
    }
}
