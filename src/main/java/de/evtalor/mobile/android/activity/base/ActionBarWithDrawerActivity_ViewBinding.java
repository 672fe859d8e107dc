/*
 * ButterKnife binding that looks up the drawer views by id in a source view, stores them in the
 * activity's fields and forwards clicks on the profile container and logout button to the
 * activity's handlers. unbind undoes all of this and can run only once per binding.
 */
package de.evtalor.mobile.android.activity.base;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class ActionBarWithDrawerActivity_ViewBinding implements Unbinder {
  private ActionBarWithDrawerActivity target;

  /**
   * The clickable views are kept here so that unbind can still remove their listeners after the
   * activity's fields have been cleared.
   */
  private View profileContainerView;
  private View logoutButtonView;

  @UiThread
  public ActionBarWithDrawerActivity_ViewBinding(ActionBarWithDrawerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.mainDrawerList = Utils.findRequiredViewAsType(source, R.id.drawer_list, "field 'mainDrawerList'", ListView.class);
    target.mainDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mainDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.profile_container, "field 'profileContainer' and method 'onProfileContainerClick'");
    target.profileContainer = Utils.castView(view, R.id.profile_container, "field 'profileContainer'", RelativeLayout.class);
    profileContainerView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap opens the profile screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onProfileContainerClick();
      }
    });
    target.profileLinkImageView = Utils.findRequiredViewAsType(source, R.id.profile_link_image, "field 'profileLinkImageView'", AppCompatImageView.class);
    target.usernameLinkTextView = Utils.findRequiredViewAsType(source, R.id.profile_link_username, "field 'usernameLinkTextView'", TextView.class);
    target.emailLinkTextView = Utils.findRequiredViewAsType(source, R.id.profile_link_email, "field 'emailLinkTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.drawer_button_logout, "field 'logoutButtonTextView' and method 'onLogoutButtonClick'");
    target.logoutButtonTextView = Utils.castView(view, R.id.drawer_button_logout, "field 'logoutButtonTextView'", TextView.class);
    logoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onLogoutButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionBarWithDrawerActivity target = this.target;
    // Because target is cleared first, a second call to unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainDrawerList = null;
    target.mainDrawerLayout = null;
    target.profileContainer = null;
    target.profileLinkImageView = null;
    target.usernameLinkTextView = null;
    target.emailLinkTextView = null;
    target.logoutButtonTextView = null;

    profileContainerView.setOnClickListener(null);
    profileContainerView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
  }
}
