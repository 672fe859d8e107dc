/*
 * Replaces every occurrence of the rating dialog's first-name placeholder in the text. It inserts
 * the profile's first name, or nothing when the profile or its name is null.
 */
package de.evtalor.mobile.android.util;

import de.evtalor.mobile.android.rating.RatingDialogManager;
import de.evtalor.mobile.android.ui.Profile;

public class RatingUtils {
    public static String replaceFirstNamePlaceholder(String text, Profile currentProfile) {
        String profileFirstNameToInsert = "";
        if (currentProfile != null) {
            String profileFirstName = currentProfile.getFirstName();
            if (profileFirstName != null) {
                // The leading space lets a placeholder placed right after a word read naturally,
                // and it disappears together with a missing name.
                profileFirstNameToInsert = " " + profileFirstName;
            }
        }
        return text.replace(RatingDialogManager.profilePlaceholderName, profileFirstNameToInsert);
    }
}
