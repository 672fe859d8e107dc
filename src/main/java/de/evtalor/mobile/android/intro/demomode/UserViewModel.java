/*
 * Holds one demo user's name, email, password, image path and visitor flag. The fields are
 * package-private so the parcel converter can set them directly, and that converter needs the
 * no-argument constructor.
 */
package de.evtalor.mobile.android.intro.demomode;

import androidx.annotation.Nullable;

import org.parceler.Parcel;

@Parcel
public class UserViewModel {

    String mName;
    String mEmail;
    String mPassword;
    boolean mVisitor;
    String mImagePath;

    public UserViewModel() {}
    static final String VISITOR_TEXT = "(VISITOR)";

    public UserViewModel(String name, String mail, String pass, @Nullable String imageUrl) {
        // Visitor accounts are recognized by the marker text in their name
        mVisitor = name.contains(VISITOR_TEXT);
        mName = name;
        mEmail = mail;
        mPassword = pass;
        mImagePath = imageUrl;
    }

    public String getName() {
        return mName;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public boolean isVisitor() {
        return mVisitor;
    }
}
