/*
 * Binds the FriendsRankingFragment's own views on top of the ranking fragment's binding. It binds
 * the friend requests button and the own-picture view, and wires two clicks: the button opens the
 * requests dialog and the empty view, if the layout has one, opens the friends search. unbind
 * clears these and then hands over to the superclass binding.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;

public class FriendsRankingFragment_ViewBinding extends RankingFragment_ViewBinding {
  private FriendsRankingFragment target;

  private View friendRequestsButtonView;

  /**
   * Stays null when the layout has no empty view, which is why unbind checks it before use.
   */
  private View emptyView;

  @UiThread
  public FriendsRankingFragment_ViewBinding(final FriendsRankingFragment target, View source) {
    // The superclass binds its own fields first, so both sets of views are in place once this
    // constructor returns.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_ranking_fitnessteam_friend_request_button, "field 'friendRequestsButton' and method 'openFriendRequestsDialog'");
    target.friendRequestsButton = Utils.castView(view, R.id.fragment_ranking_fitnessteam_friend_request_button, "field 'friendRequestsButton'", EGymTextView.class);
    friendRequestsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.openFriendRequestsDialog();
      }
    });
    target.emptyViewOwnPicture = Utils.findRequiredViewAsType(source, R.id.friends_search_current_user_pic, "field 'emptyViewOwnPicture'", AppCompatImageView.class);
    // Plain findViewById instead of a required lookup, because the empty view click is optional
    // and the view may be missing from the layout.
    view = source.findViewById(R.id.ranking_empty_view);
    if (view != null) {
      emptyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public final void doClick(View v) {
          target.onEmptyViewClicked();
        }
      });
    }
  }

  @Override
  public void unbind() {
    FriendsRankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendRequestsButton = null;
    target.emptyViewOwnPicture = null;

    friendRequestsButtonView.setOnClickListener(null);
    friendRequestsButtonView = null;
    if (emptyView != null) {
      emptyView.setOnClickListener(null);
      emptyView = null;
    }

    // The superclass binding is cleared last, after this class's fields and listeners.
    super.unbind();
  }
}
