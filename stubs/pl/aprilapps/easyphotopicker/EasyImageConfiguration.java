/*
 * Stand-in for EasyImage / easyphotopicker (not served by any registry): settings, kept in the
 * app's default preferences.
 */
package pl.aprilapps.easyphotopicker;

import android.content.Context;

public class EasyImageConfiguration {
    private static final String KEY_FOLDER_NAME = "pl.aprilapps.folder_name";
    private final Context context;

    EasyImageConfiguration(Context context) {
        this.context = context;
    }

    /** The folder (in the app's cache) that picked and taken pictures are saved in. */
    public EasyImageConfiguration setImagesFolderName(String folderName) {
        EasyImage.preferences(context).edit().putString(KEY_FOLDER_NAME, folderName).commit();
        return this;
    }

    static String getFolderName(Context context) {
        return EasyImage.preferences(context).getString(KEY_FOLDER_NAME, "EasyImage");
    }
}
