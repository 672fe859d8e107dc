/*
 * Tests friend search as erik. Queries are typed into the toolbar's SearchView, results appear in
 * a RecyclerView, and openRow taps the first row to get its FriendDetailDialogFragment. Sending a
 * request, sending it again from a stale row and revoking it run in order on one server state, and
 * a pending request shows as a row with alpha below 1. sentText reads the dialog's confirmation
 * only while its holder is visible.
 */
package de.evtalor.mobile.android.ranking.friends;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.runClockUntil;
import static de.evtalor.mobile.android.AppTestSupport.visibleTexts;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Finding people and sending or revoking friend requests. */
@RunWith(RobolectricTestRunner.class)
public class FriendsSearchTest extends ServerTestBase {
    /** Clicks the first result and returns the detail dialog it opens. */
    private static FriendDetailDialogFragment openRow(FriendsSearchActivity search, RecyclerView results) {
        // Idling before the click lets the list lay out its rows, and idling after it lets the
        // fragment transaction add the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        results.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closed dialogs can stay in the fragment list, so only added ones count, and reduce keeps
        // the last, the newest; get throws if none was opened.
        return (FriendDetailDialogFragment) search.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FriendDetailDialogFragment && f.isAdded()).reduce((a, b) -> b).get();
    }

    private static String sentText(FriendDetailDialogFragment dialog) {
        View holder = dialog.getView().findViewById(R.id.fragment_dialog_friends_interaction_sent_holder);
        // Returns an empty string when the holder is hidden, so callers can compare with equals
        // without a null check.
        return holder.getVisibility() == View.VISIBLE ? ((TextView) holder.findViewById(R.id.fragment_dialog_friends_interaction_sent_text)).getText().toString() : "";
    }

    @Test
    public void searchFindsPeopleToAskAndARequestCanBeRevoked() throws Exception {
        loginAs("erik@example.com", "erik-pass-5");
        FriendsSearchActivity search = Robolectric.buildActivity(FriendsSearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The SearchView is the action view of the search menu item, which exists once the menu
        // has been built after idling.
        SearchView field = (SearchView) search.toolbar.getMenu().findItem(R.id.search_friends).getActionView();
        field.setQuery("da", false);
        // Up to two letters do not search.
        runClockUntil(() -> search.findViewById(R.id.friends_search_empty).isShown(), () -> "empty state");
        field.setQuery("dan", false);
        // "dan" has three letters, enough to search, and Dana Evans is among the matches.
        runClockUntil(() -> visibleTexts(search).contains("Dana Evans"), () -> "Dana found");

        RecyclerView results = search.findViewById(R.id.friends_search_recycler_view);
        FriendDetailDialogFragment detail = openRow(search, results);
        detail.getView().findViewById(R.id.fragment_dialog_friends_accept_button).performClick();
        waitFor(() -> sentText(detail).equals("Friend request sent.") ? true : null);

        // Reopened before the list is searched again, the row still offers sending: the server's 409.
        detail.getView().findViewById(R.id.fragment_dialog_friends_accept_close_image).performClick();
        FriendDetailDialogFragment stale = openRow(search, results);
        View send = stale.getView().findViewById(R.id.fragment_dialog_friends_accept_button);
        send.performClick();
        waitFor(() -> visibleTexts(search).contains("Something went wrong. Please try again.") ? true : null);
        // The failed send leaves the button enabled so the user can try again.
        assertTrue(send.isEnabled());
        stale.getView().findViewById(R.id.fragment_dialog_friends_accept_close_image).performClick();

        // The search runs again and shows the request as pending, which can be revoked.
        runClockUntil(() -> results.getChildCount() > 0 && results.getChildAt(0).getAlpha() < 1, () -> "pending row");
        FriendDetailDialogFragment pending = openRow(search, results);
        pending.getView().findViewById(R.id.fragment_dialog_friends_revoke_button).performClick();
        waitFor(() -> sentText(pending).equals("Friend request cancelled.") ? true : null);
        // Alpha back at 1 shows that the revoke reached the server and the row was refreshed.
        runClockUntil(() -> results.getChildCount() > 0 && results.getChildAt(0).getAlpha() == 1, () -> "row no longer pending");
    }
}
