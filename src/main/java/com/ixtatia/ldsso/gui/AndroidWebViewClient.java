package com.ixtatia.ldsso.gui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ixtatia.ldsso.data.LegalInfoLanguage;
import com.ixtatia.ldsso.data.LegalInfoType;

/**
 * This class is a customization of Android {@link WebViewClient}, which handles all links defined in HTML.
 * This will be used for {@link WebView} webview and open the page automatically.
 */
public class AndroidWebViewClient extends WebViewClient {

    private Context context;
    private String appIdentifier;
    private LegalInfoLanguage legalInfoLanguage;

    /**
     * @param context            current activity
     * @param appIdentifier      app identifier of current app
     * @param legalInfoLanguage actual language
     */
    AndroidWebViewClient(Context context, String appIdentifier, LegalInfoLanguage legalInfoLanguage) {
        this.context = context;
        this.appIdentifier = appIdentifier;
        this.legalInfoLanguage = legalInfoLanguage;
    }

    /**
     * Give the host application a chance to take control when a URL is about to be loaded in the current {@link WebView}. If a
     * {@link WebViewClient} is not provided, by default WebView will ask Activity Manager to choose the proper
     * handler for the url. If {@link WebViewClient} is provided, return true means the host application handles the
     * url, while return false means the current WebView handles the url.
     *
     * @param view the WebView that is initiating the callback.
     * @param url  the url to be loaded.
     * @return True if the host application wants to leave the current WebView and handle the url itself, otherwise
     * return false.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // A link that names a LegalInfoType opens a DetailActivity inside the app. Every other
        // link goes to an external viewer.
        LegalInfoType legalInfoType = checkLegalInfoType(url);

        if (legalInfoType != null) {
            DetailActivity.startActivity(context, appIdentifier, legalInfoLanguage, legalInfoType);
        } else {
            // ACTION_VIEW with no matching app throws ActivityNotFoundException. Its message is
            // shown as a toast, and the page stays open.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // Always true, so the WebView itself never navigates away from the loaded content.
        return true;
    }

    /**
     * Matching is a case-insensitive substring test on the whole URL, including any query. A URL
     * containing "terms_of_use" anywhere matches TERMS_OF_USE. Returns null when no type name
     * occurs.
     */
    private LegalInfoType checkLegalInfoType(String url) {

        String urlUpperCase = url.toUpperCase();
        LegalInfoType legalInfoType = null;

        // The chain order decides the type when a URL contains several type names: the first match
        // wins.
        if (urlUpperCase.contains(LegalInfoType.INFORMATION_ABOUT.name())) {
            legalInfoType = LegalInfoType.INFORMATION_ABOUT;
        } else if (urlUpperCase.contains(LegalInfoType.APP_DESCRIPTION.name())) {
            legalInfoType = LegalInfoType.APP_DESCRIPTION;
        } else if (urlUpperCase.contains(LegalInfoType.TERMS_OF_USE.name())) {
            legalInfoType = LegalInfoType.TERMS_OF_USE;
        } else if (urlUpperCase.contains(LegalInfoType.DATA_PROTECTION_NOTICE.name())) {
            legalInfoType = LegalInfoType.DATA_PROTECTION_NOTICE;
        } else if (urlUpperCase.contains(LegalInfoType.FOSS_INFORMATION.name())) {
            legalInfoType = LegalInfoType.FOSS_INFORMATION;
        } else if (urlUpperCase.contains(LegalInfoType.THIRD_PARTY_CONTENT.name())) {
            legalInfoType = LegalInfoType.THIRD_PARTY_CONTENT;
        } else if (urlUpperCase.contains(LegalInfoType.LEGAL_NOTICE.name())) {
            legalInfoType = LegalInfoType.LEGAL_NOTICE;
        }

        return legalInfoType;
    }

}
