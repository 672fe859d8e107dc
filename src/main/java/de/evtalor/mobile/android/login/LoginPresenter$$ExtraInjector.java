/*
 * Copies five optional extras into LoginPresenter's fields, each under a key equal to the field
 * name. A missing extra leaves its field untouched, so logUserOut and showBranchIoConnectionError
 * keep their false defaults and the other three stay null.
 */
package de.evtalor.mobile.android.login;

import com.f2prateek.dart.Dart;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileTokenLoginDTO;

public class LoginPresenter$$ExtraInjector {
  public static void inject(final Dart.Finder finder, final de.evtalor.mobile.android.login.LoginPresenter target, Object source) {
    Object value;
    value = finder.getExtra(source, "redirectionDeepLink");
    if (value != null) {
      target.redirectionDeepLink = (java.lang.String) value;
    }
    value = finder.getExtra(source, "logUserOut");
    if (value != null) {
      // The cast throws if the extra holds something other than a Boolean.
      target.logUserOut = (java.lang.Boolean) value;
    }
    value = finder.getExtra(source, "showBranchIoConnectionError");
    if (value != null) {
      target.showBranchIoConnectionError = (java.lang.Boolean) value;
    }
    value = finder.getExtra(source, "tokenLoginDTO");
    if (value != null) {
      target.tokenLoginDTO = (RestMobileTokenLoginDTO) value;
    }
    value = finder.getExtra(source, "email");
    if (value != null) {
      target.email = (java.lang.String) value;
    }
  }
}
