package com.ixtatia.ldsso.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtatia.ldsso.R;
import com.ixtatia.ldsso.data.HtmlLink;
import com.ixtatia.ldsso.data.LegalInfo;
import com.ixtatia.ldsso.data.LegalInfoLanguage;
import com.ixtatia.ldsso.data.LegalInfoType;

/**
 * Activity to show a single legal info (like Licence Aggrement, Legal Notice...).
 *
 */
public class DetailActivity extends BaseActivity {

    /**
     * These keys have the same values as BaseActivity's, and BaseActivity.onCreate reads the
     * extras with them.
     */
    protected static final String EXTRA_APP_IDENTIFIER = "ExtraAppIdentifier";
    protected static final String EXTRA_LEGAL_INFO_LANGUAGE = "ExtraLegalInfoLanguage";
    protected static final String EXTRA_LEGAL_INFO_TYPE = "ExtraLegalInfoType";
    protected LegalInfoType legalInfoType;


    /**
     * @param context           current activity
     * @param appIdentifier     app identifier of current app
     * @param legalInfoLanguage actual language
     * @param legalInfoType     legal info fragment to be shown
     */
    public static void startActivity(Context context, String appIdentifier, LegalInfoLanguage legalInfoLanguage, LegalInfoType legalInfoType) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(EXTRA_APP_IDENTIFIER, appIdentifier);
        // Enums travel as their names and are rebuilt with valueOf by the receiving activity.
        intent.putExtra(EXTRA_LEGAL_INFO_LANGUAGE, legalInfoLanguage.name());
        intent.putExtra(EXTRA_LEGAL_INFO_TYPE, legalInfoType.name());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate loads legalInfoPackage from the extras, and everything below relies on it
        // being set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        Intent intent = getIntent();
        legalInfoType = LegalInfoType.valueOf(intent.getStringExtra(EXTRA_LEGAL_INFO_TYPE));

        WebView webView = findViewById(R.id.id_DetailActivity_WebView);

        // Transparent so the layout background shows behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);

        // Links to other legal info pages open in the language of the loaded package.
        final WebViewClient customWebViewClient = new AndroidWebViewClient(this, appIdentifier, legalInfoPackage.getLegalInfoLanguage());
        webView.setWebViewClient(customWebViewClient);

        initializeUIByIntent(intent);

        String htmlTextContent = legalInfoPackage.getLegalInfo(legalInfoType).getHtmlContent();

        // The CSS link is prepended before the tags are added, so it ends up inside the html and
        // body tags.
        htmlTextContent = HtmlGenerator.generateCSSLink(STYLE_CSS) + htmlTextContent;

        // set viewport metatag
        htmlTextContent = htmlModifier.getHtmlWithViewportString(htmlTextContent, DEVICE_DPI);

        htmlTextContent = htmlModifier.addHtmlAndBodyTags(htmlTextContent);


        // The asset directory as base URL makes the relative style.css link resolve from the app's
        // assets.
        webView.loadDataWithBaseURL(ASSET_DIRECTORY, htmlTextContent, MIME_TYPE_TEXT_HTML, "UTF-8", null);
    }


    /**
     * The hook called whenever an item in your options menu is selected.
     *
     * @param item the selected {@link MenuItem}.
     * @return Return false to allow normal menu processing to proceed, true to consume it here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar back arrow closes this activity.
        if (item.getItemId() == android.R.id.home) {   // Toolbar - Back button
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Set the title of the detailactivity.
     *
     * @param intent the intent that started this activity.
     */
    private void initializeUIByIntent(Intent intent) {

        // The title is the link text in the INFORMATION_ABOUT content whose link points at this
        // type. If no link matches, the title is left as it is. If several match, the last one
        // wins.
        if (intent != null && intent.getExtras() != null) {

            LegalInfo legalInfo = legalInfoPackage.getLegalInfo(LegalInfoType.INFORMATION_ABOUT);

            for (HtmlLink htmlLink : htmlAnalyzer.getHtmlLinkList(legalInfo.getHtmlContent())) {
                if (htmlLink.getLegalInfoType() == legalInfoType) {

                    String actionBarTitle = htmlLink.getLinkText();
                    setTitleWithCorpoSFont(actionBarTitle);
                }
            }
        }
    }
}
