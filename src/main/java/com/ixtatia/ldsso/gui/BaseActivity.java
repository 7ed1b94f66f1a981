/*
 * Shared setup for the detail screens. onCreate builds the HTML helpers and the persistence
 * manager, reads the app identifier and language from the launching intent, and loads the stored
 * package list for that app. Subclasses call super.onCreate first and can then use
 * legalInfoPackage and the helper fields.
 */
package com.ixtatia.ldsso.gui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtatia.ldsso.data.LegalInfoLanguage;
import com.ixtatia.ldsso.data.LegalInfoPackage;
import com.ixtatia.ldsso.data.LegalInfoPackageList;
import com.ixtatia.ldsso.manager.PersistenceManager;
import com.ixtatia.ldsso.util.HtmlAnalyzer;
import com.ixtatia.ldsso.util.HtmlGenerator;
import com.ixtatia.ldsso.util.HtmlModifier;
import com.ixtatia.ldsso.util.TypefaceSpan;

import java.io.IOException;

/**
 * Base activity class.
 * This class provides common member variables and methods of sub activities.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * DetailActivity declares its own key with the same value, so the extras it puts in the intent
     * are read back here.
     */
    protected static String EXTRA_APP_IDENTIFIER = "ExtraAppIdentifier";
    /**
     * The field has the same name as its type, so HtmlGenerator.generateCSSLink in subclasses
     * resolves to this instance field, not to the class.
     */
    protected HtmlGenerator HtmlGenerator;
    protected String appIdentifier;

    protected static String EXTRA_LEGAL_INFO_LANGUAGE = "ExtraLegalInfoLanguage";
    protected LegalInfoLanguage legalInfoLanguage;
    protected HtmlAnalyzer htmlAnalyzer;
    protected HtmlModifier htmlModifier;
    protected PersistenceManager persistenceManager;
    protected LegalInfoPackageList legalInfoPackageList;
    protected LegalInfoPackage legalInfoPackage;

    protected static final int DEVICE_DPI = 320;
    /**
     * Base URL for WebView loading, so that the relative STYLE_CSS link resolves to the app's
     * assets folder.
     */
    protected static final String ASSET_DIRECTORY = "file:///android_asset/";
    protected static final String STYLE_CSS = "style.css";
    protected static final String MIME_TYPE_TEXT_HTML = "text/html";
    protected static final String CORPO_S_FONT = "fonts/corpos.otf";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run first, because extraction uses persistenceManager to load the package
        // list.
        initializeMemberVariables();
        extractIntentExtras(getIntent());
    }

    private void initializeMemberVariables() {
        HtmlGenerator = new HtmlGenerator();
        htmlAnalyzer = new HtmlAnalyzer();
        htmlModifier = new HtmlModifier(htmlAnalyzer);
        persistenceManager = new PersistenceManager(this);
    }

    private void extractIntentExtras(Intent intent) {
        appIdentifier = intent.getStringExtra(EXTRA_APP_IDENTIFIER);
        // valueOf throws if the extra is missing or is not an exact constant name.
        legalInfoLanguage = LegalInfoLanguage.valueOf(intent.getStringExtra(BaseActivity.EXTRA_LEGAL_INFO_LANGUAGE));

        try {
            legalInfoPackageList = persistenceManager.loadLegalInfoPackageList(appIdentifier);

            // If several packages match, the last one wins. If none match, legalInfoPackage stays
            // null.
            for (LegalInfoPackage legalInfoPackage : legalInfoPackageList.getLegalInfoPackageList()) {
                if (legalInfoPackage.getLegalInfoLanguage().equals(legalInfoLanguage)) {
                    this.legalInfoPackage = legalInfoPackage;
                }
            }

        } catch (IOException | ClassNotFoundException e) {
            // A failed load ends onCreate with an unchecked exception, and the original cause is
            // not attached.
            throw new IllegalStateException("No LegalInfoPackage available");
        }
    }


    protected void setTitleWithCorpoSFont(String title) {
        // Without an action bar the title is not set.
        if (getSupportActionBar() != null) {

            final SpannableString spannableTitle = new SpannableString(title);
            // The span covers index 0 to the full length, so the whole title is drawn in that
            // typeface.
            spannableTitle.setSpan(new TypefaceSpan(this, "DaimlerCS_Regular_App.ttf"), 0, spannableTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            getSupportActionBar().setTitle(spannableTitle);
        }
    }
}
