/*
 * Shows the terms of use through the inherited detail screen and forces an explicit decision
 * before the screen can be left. The accept and reject buttons get their active style and are
 * enabled only when the scroll view reports that the bottom was reached. Accepting marks the legal
 * status as accepted, persists the list, returns RESULT_OK and finishes. If persisting fails, the
 * flag is reset and the error is shown. Rejecting, or pressing back, only shows a non-cancelable
 * warning dialog, so the activity stays open. The bottom listener is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.ixtatia.ldsso.gui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.ixtatia.ldsso.R;
import com.ixtatia.ldsso.data.LegalInfoLanguage;
import com.ixtatia.ldsso.data.LegalInfoType;

import java.io.IOException;

public class TermsOfUseActivity extends DetailActivity implements View.OnClickListener, BottomEventScrollView.BottomReachedListener
{
    private static final String EXTRA_WARNING_TITLE = "ExtraWarningTitle";
    private static final String EXTRA_WARNING_TEXT = "ExtraWarningText";
    private static final String EXTRA_WARNING_ACCEPT_BUTTON_TEXT = "ExtraWarningAcceptButtonText";
    private static final String EXTRA_TOU_ACCEPT_BUTTON_TEXT = "ExtraTouAcceptButtonText";
    private static final String EXTRA_TOU_DENY_BUTTON_TEXT = "ExtraTouDenyButtonText";

    private BottomEventScrollView bottomEventScrollView;
    private Button acceptButton;
    private Button rejectButton;

    /**
     * starts the activity for result
     */
    public static void startActivityForResult(Activity activity, int requestCode, String appIdentifier, LegalInfoLanguage legalInfoLanguage,
                                              String warningTitle, String warningText,
                                              String warningAcceptButtonText, String touAcceptButtonText, String touDenyButtonText)
    {
        // All texts, including the warning dialog's texts, come from the caller through intent
        // extras. The legal info type is always TERMS_OF_USE here.
        Intent intent = new Intent(activity, TermsOfUseActivity.class);
        intent.putExtra("ExtraAppIdentifier", appIdentifier);
        intent.putExtra("ExtraLegalInfoLanguage", legalInfoLanguage.name());
        intent.putExtra("ExtraLegalInfoType", LegalInfoType.TERMS_OF_USE.name());
        intent.putExtra(EXTRA_WARNING_TITLE, warningTitle);
        intent.putExtra(EXTRA_WARNING_TEXT, warningText);
        intent.putExtra(EXTRA_WARNING_ACCEPT_BUTTON_TEXT, warningAcceptButtonText);
        intent.putExtra(EXTRA_TOU_ACCEPT_BUTTON_TEXT, touAcceptButtonText);
        intent.putExtra(EXTRA_TOU_DENY_BUTTON_TEXT, touDenyButtonText);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // This class never sets a content view, so the views found below must come from the layout
        // that super.onCreate sets up.
        super.onCreate(savedInstanceState);

        // Up navigation is hidden so that it cannot bypass the accept/reject decision.
        changeActionBarHomeAsUpEnabled(false);

        bottomEventScrollView = findViewById(R.id.id_DetailActivity_BottomEventScrollView);
        // Registration is what lets onBottomReached be called; onDestroy undoes it.
        bottomEventScrollView.register(this);

        LinearLayout llTouButtons = findViewById(R.id.llTouButtons);
        // The button row is part of the shared detail layout and is made visible only for the
        // terms of use.
        llTouButtons.setVisibility(View.VISIBLE);

        rejectButton = findViewById(R.id.id_TOUButtonsLayout_Button_Reject);
        rejectButton.setText(getIntent().getStringExtra(EXTRA_TOU_DENY_BUTTON_TEXT));
        rejectButton.setOnClickListener(this);

        acceptButton = findViewById(R.id.id_TOUButtonsLayout_Button_Accept);
        acceptButton.setText(getIntent().getStringExtra(EXTRA_TOU_ACCEPT_BUTTON_TEXT));
        acceptButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (bottomEventScrollView != null)
            bottomEventScrollView.unregister(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.id_TOUButtonsLayout_Button_Accept)
        {
            try
            {
                // The flag is set before saving so that the written file records the acceptance.
                // RESULT_OK is set only after the save succeeded.
                legalInfoPackageList.getLegalStatus().setAccepted(true);
                persistenceManager.saveLegalInfoPackageList(appIdentifier, legalInfoPackageList);
                setResult(RESULT_OK);
                finish();
            }
            catch (IOException e)
            {
                // Resets the in-memory flag so that it matches what is stored, since the save did
                // not complete.
                legalInfoPackageList.getLegalStatus().setAccepted(false);
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else if (v.getId() == R.id.id_TOUButtonsLayout_Button_Reject)
        {
            createAlertDialog();
        }
    }

    @Override
    public void onBackPressed()
    {
        // super is not called, so back never closes the activity; it only repeats the warning.
        createAlertDialog();
    }

    @Override
    public void onBottomReached()
    {
        // The active style and the enabled state are applied only here, once the text has been
        // scrolled to the end.
        acceptButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_cyan));
        acceptButton.setTextColor(ContextCompat.getColorStateList(this, R.drawable.button_cyan_font));
        rejectButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_cyan));
        rejectButton.setTextColor(ContextCompat.getColorStateList(this, R.drawable.button_cyan_font));

        acceptButton.setEnabled(true);
        rejectButton.setEnabled(true);
    }

    /**
     * creates and shows an alert dialog
     */
    private void createAlertDialog()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(getIntent().getStringExtra(EXTRA_WARNING_TITLE));
        alertDialogBuilder.setMessage(getIntent().getStringExtra(EXTRA_WARNING_TEXT));
        // A null listener means the dialog's only button just dismisses it and does nothing else.
        alertDialogBuilder.setPositiveButton(getIntent().getStringExtra(EXTRA_WARNING_ACCEPT_BUTTON_TEXT), null);

        AlertDialog alertDialog = alertDialogBuilder.create();
        // With cancelling and outside touches disabled, the positive button is the only way to
        // close the dialog.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void changeActionBarHomeAsUpEnabled(boolean value)
    {
        // getSupportActionBar returns null when the theme provides no action bar, hence the check.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(value);
    }
}
