package com.ixtatia.ldsso.util;

/**
 * Generates HTML snippets that are put in front of the legal info content before it is shown.
 */
public class HtmlGenerator {
    private static final String HEAD_TAG = "<head>";
    private static final String HEAD_END_TAG = "</head>";

    /**
     * Returns a head element linking the given stylesheet, e.g. "style.css" gives
     * {@code <head><link rel="stylesheet" type="text/css" href="style.css" /></head>}. The href is
     * relative, so it resolves against the base URL the content is loaded with. The head tag is
     * where HtmlModifier puts the viewport metatag.
     */
    public String generateCSSLink(String cssFileName) {
        return HEAD_TAG
                + "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + cssFileName + "\" />"
                + HEAD_END_TAG;
    }
}
