/*
 * Stores each app's legal info package list as serialized files, one per revision, and tracks two
 * revision numbers per app identifier in private SharedPreferences. Saving writes the file for the
 * list's own revision and raises the "available" revision if that revision is newer. Loading
 * always reads the file of the "current" revision. A newly saved revision therefore becomes the
 * one loaded only after switchToAvailableRevisionIfAvailable promotes it.
 */
package com.ixtatia.ldsso.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtatia.ldsso.data.LegalInfoPackageList;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * persistence manager is responsible for all operations with the mobile devices persistence (shared preferences or internal files)
 */
public class PersistenceManager
{
    private static final String LDSSO_SHARED_PREFERENCES = "LdssoSharedPreferences";

    /**
     * Default for a missing key. Any stored revision greater than -1 counts as newer.
     */
    private static final int NO_REVISION_AVAILABLE = -1;

    private Context context;
    private SharedPreferences sharedPreferences;

    public PersistenceManager(Context context)
    {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences(LDSSO_SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Example: current 3 and available 5 become current 5 and available -1. If no revision is
     * available (-1), or it is not higher than current, nothing changes.
     */
    public void switchToAvailableRevisionIfAvailable(String appIdentifier)
    {
        int currentRevision = loadCurrentRevision(appIdentifier);
        int availableRevision = loadAvailableRevision(appIdentifier);
        if (availableRevision > currentRevision)
        {
            saveCurrentRevision(appIdentifier, availableRevision);
            saveAvailableRevision(appIdentifier, NO_REVISION_AVAILABLE);
        }
    }

    /**
     * returns the key to be used for current revision via sharedPreferences
     */
    private String getCurrentRevisionSharedPreferencesKey(String appIdentifier)
    {
        return appIdentifier + "_CURRENT_REVISION";
    }

    /**
     * returns the key to be used for available revision via sharedPreferences
     */
    private String getAvailableRevisionSharedPreferencesKey(String appIdentifier)
    {
        return appIdentifier + "_AVAILABLE_REVISION";
    }

    /**
     * saves current revision
     */
    private void saveCurrentRevision(String appIdentifier, int currentRevision)
    {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a following load already sees the new value.
        sharedPreferences.edit().putInt(getCurrentRevisionSharedPreferencesKey(appIdentifier), currentRevision).apply();
    }

    /**
     * loads current revision or -1 if nonexistent
     */
    private int loadCurrentRevision(String appIdentifier)
    {
        return sharedPreferences.getInt(getCurrentRevisionSharedPreferencesKey(appIdentifier), NO_REVISION_AVAILABLE);
    }

    /**
     * saves available revision
     */
    private void saveAvailableRevision(String appIdentifier, int availableRevision)
    {
        sharedPreferences.edit().putInt(getAvailableRevisionSharedPreferencesKey(appIdentifier), availableRevision).apply();
    }

    /**
     * loads available revision
     */
    private int loadAvailableRevision(String appIdentifier)
    {
        return sharedPreferences.getInt(getAvailableRevisionSharedPreferencesKey(appIdentifier), NO_REVISION_AVAILABLE);
    }

    public void saveLegalInfoPackageList(String appIdentifier, LegalInfoPackageList legalInfoPackageList) throws IOException
    {
        int revision = legalInfoPackageList.getLegalStatus().getRevision();
        // Read before writing; the available revision is compared only after the file write has
        // completed.
        int availableRevision = loadAvailableRevision(appIdentifier);

        // MODE_PRIVATE replaces an existing file of the same name, so saving the same revision
        // again, for example after acceptance, overwrites it. If writing throws, the exception
        // propagates before any revision bookkeeping changes.
        try (FileOutputStream fileOutputStream = context.openFileOutput(getFileName(appIdentifier, revision), Context.MODE_PRIVATE);
             ObjectOutputStream os = new ObjectOutputStream(fileOutputStream))
        {
            os.writeObject(legalInfoPackageList);
        }

        // Example: available -1 and revision 2 make available 2. Saving revision 1 while available
        // is 2 leaves it at 2.
        if (revision > availableRevision)
            saveAvailableRevision(appIdentifier, revision);
    }

    public LegalInfoPackageList loadLegalInfoPackageList(String appIdentifier) throws IOException, ClassNotFoundException
    {
        LegalInfoPackageList legalInfoPackageList;

        // If no current revision was ever set, -1 is used. The name then ends in "_-1.ser", and a
        // missing file makes openFileInput throw FileNotFoundException, which is an IOException.
        int currentRevision = loadCurrentRevision(appIdentifier);

        try (FileInputStream fileInputStream = context.openFileInput(getFileName(appIdentifier, currentRevision));
             ObjectInputStream is = new ObjectInputStream(fileInputStream))
        {
            // A file holding a different type would make this cast throw ClassCastException.
            legalInfoPackageList = (LegalInfoPackageList) is.readObject();
        }

        return legalInfoPackageList;
    }

    /**
     * returns the filename for the serialized legal info package list
     */
    private String getFileName(String appIdentifier, int revision)
    {
        // Example: app identifier "demo" and revision 4 give "legalInfoPackageList_demo_4.ser".
        return "legalInfoPackageList" + "_" + appIdentifier + "_" + revision + ".ser";
    }
}
