/*
 * Copies the presenter's launch extras into its fields. redirectionDeepLink is optional, and its
 * field keeps its prior value when the extra is absent. email is required, and a missing email
 * throws IllegalStateException.
 */
package de.evtalor.mobile.android.login.password;

import com.f2prateek.dart.Dart;

public class LoginPasswordPresenter$$ExtraInjector {
  public static void inject(Dart.Finder finder, LoginPasswordPresenter target, Object source) {
    Object bundle;
    Object bundle1;
    bundle = finder.getExtra(source, "redirectionDeepLink");
    if (bundle != null) {
      target.redirectionDeepLink = (String) bundle;
    }
    bundle1 = finder.getExtra(source, "email");
    if (bundle1 == null) {
      throw new IllegalStateException("Required extra with key 'email' for field 'email' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.email = (String) bundle1;
  }
}
