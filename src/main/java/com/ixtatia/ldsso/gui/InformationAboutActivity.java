/*
 * Shows the "about" legal text in a WebView with its links stripped out, then turns each link of
 * that same HTML into a styled button in the layout below. Buttons for links that carry a legal
 * info type open DetailActivity, and the other buttons open their URL with an ACTION_VIEW intent.
 * getLinksAsButtons fills two maps keyed by button id, and onClick reads them. So onCreate must
 * build the buttons before any click can be resolved.
 */
package com.ixtatia.ldsso.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ixtatia.ldsso.R;
import com.ixtatia.ldsso.data.HtmlLink;
import com.ixtatia.ldsso.data.LegalInfo;
import com.ixtatia.ldsso.data.LegalInfoLanguage;
import com.ixtatia.ldsso.data.LegalInfoType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is responsible to display the about section
 */
public class InformationAboutActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Button id to legal info type, for links that open another legal page inside the app. Each
     * kept link goes into exactly one of the two maps, so their keys never overlap.
     */
    private HashMap<Integer, LegalInfoType> internalIdMap = new HashMap<>();

    /**
     * Button id to link, for links with no legal info type, which are opened outside the app as
     * URLs.
     */
    private HashMap<Integer, HtmlLink> externalIdMap = new HashMap<>();

    /**
     * Intent key for the title that startActivity stores and onCreate reads back.
     */
    private static String EXTRA_ACTIVITY_TITLE = "ExtraActivityTitle";

    /**
     * The language travels as its enum name, so legalInfoLanguage must not be null or the call to
     * name() throws.
     */
    public static void startActivity(Context context, String appIdentifier, LegalInfoLanguage legalInfoLanguage, String title)
    {
        Intent intent = new Intent(context, InformationAboutActivity.class);
        intent.putExtra(EXTRA_APP_IDENTIFIER, appIdentifier);
        intent.putExtra(EXTRA_LEGAL_INFO_LANGUAGE, legalInfoLanguage.name());
        intent.putExtra(EXTRA_ACTIVITY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overview);
        setTitleWithCorpoSFont(getIntent().getStringExtra(EXTRA_ACTIVITY_TITLE));
        LinearLayout linearLayout = findViewById(R.id.id_OverviewActivity_LinearLayout);

        LegalInfo legalInfo = legalInfoPackage.getInformationAbout();

        // The CSS link is part of the string before the viewport and html/body tags are added, so
        // those later steps see it as content.
        String html = HtmlGenerator.generateCSSLink(STYLE_CSS);

        // Links are removed from the displayed HTML because they are shown as buttons instead.
        html += htmlModifier.getHtmlWithoutLinks(legalInfo.getHtmlContent());
        String htmlWithViewPort = htmlModifier.getHtmlWithViewportString(html, DEVICE_DPI);
        htmlWithViewPort = htmlModifier.addHtmlAndBodyTags(htmlWithViewPort);

        WebView webView = findViewById(R.id.id_OverviewActivity_WebView);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Relative references in the generated HTML, such as the CSS link, resolve against
        // ASSET_DIRECTORY.
        webView.loadDataWithBaseURL(ASSET_DIRECTORY, htmlWithViewPort, MIME_TYPE_TEXT_HTML, "UTF-8", null);

        // The buttons are built from the unmodified content, because the stripped copy no longer
        // contains the links.
        addButtonsForInternalLinks(linearLayout, legalInfo.getHtmlContent());
    }

    private void addButtonsForInternalLinks(LinearLayout linearLayout, String html)
    {
        for (Button button : getLinksAsButtons(html))
        {
            styleButton(button);
            button.setOnClickListener(this);
            linearLayout.addView(button);
        }
    }

    /**
     * Provider links are skipped before i is incremented, so button ids stay contiguous from 0.
     * For example, links A (provider), B (internal) and C (external) give B id 0 and C id 1.
     */
    private ArrayList<Button> getLinksAsButtons(String html)
    {
        ArrayList<HtmlLink> htmlLinkList = htmlAnalyzer.getHtmlLinkList(html);
        ArrayList<Button> buttonList = new ArrayList<>();

        //id = i because we want the listed position and not the overall iterator

        internalIdMap.clear();
        // Both maps are cleared so that a rebuild cannot leave stale ids pointing at old links.
        externalIdMap.clear();

        int i = 0;
        for (HtmlLink htmlLink : htmlLinkList)
        {
            if(htmlAnalyzer.isProviderLink(htmlLink.getLink(),htmlLink.getLinkText()))
                continue;
            
            LegalInfoType legalInfoType = htmlLink.getLegalInfoType();
            if (legalInfoType != null)
            {
                internalIdMap.put(i, legalInfoType);
            }
            else
            {
                externalIdMap.put(i, htmlLink);
            }

            Button button = new Button(this);
            // These small ids are resolved only through the two maps, in onClick.
            button.setId(i);
            button.setText(htmlLink.getLinkText());
            buttonList.add(button);

            i++;
        }

        return buttonList;
    }

    /**
     * Returns null for any id that is not an internal link, which sends onClick on to the external
     * lookup.
     */
    private LegalInfoType checkLegalInfoType(int id)
    {
        if (internalIdMap == null || !internalIdMap.containsKey(id))
            return null;
        else
            return internalIdMap.get(id);
    }

    private HtmlLink checkHtmlLink(int id)
    {
        if (externalIdMap == null || !externalIdMap.containsKey(id))
            return null;
        else
            return externalIdMap.get(id);
    }

    @Override
    public void onClick(View v)
    {
        // The internal lookup is tried first, and only if it returns null is the id looked up as
        // an external link.
        LegalInfoType legalInfoType = checkLegalInfoType(v.getId());

        if (legalInfoType != null)
            DetailActivity.startActivity(this, appIdentifier, legalInfoLanguage, legalInfoType);
        else
        {
            //check if link to url is button
            HtmlLink htmlLink = checkHtmlLink(v.getId());
            if (htmlLink != null)
            {
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(htmlLink.getLink()));
                    startActivity(intent);
                }
                catch (Exception e)
                {
                    // Any failure, such as no app able to handle the URL, is shown as a short
                    // toast instead of crashing the activity.
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void styleButton(Button button)
    {
        if (button != null)
        {
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.overview_button));
            button.setTextColor(ContextCompat.getColorStateList(this, R.color.overview_button_font));
            // If the font asset cannot be loaded, the exception is ignored and the button keeps
            // its default typeface.
            try
            {
                Typeface typeface = Typeface.createFromAsset(getAssets(), CORPO_S_FONT);
                button.setTypeface(typeface);
            }catch(Exception e){}
            button.setGravity(Gravity.START);
            button.setTransformationMethod(null); //instead of allcaps
        }
    }
}
