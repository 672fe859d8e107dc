/*
 * Drives the ranking screen under Robolectric against the test server the base class starts once
 * per class, logging in a seeded member at the start of each test. Small helpers find fragments
 * and list rows by their texts, click and then idle the main looper, and wait by running the clock
 * or polling until a condition holds. The tests cover the order of the gym ranking, the opt-in the
 * friends ranking needs, answering friend requests opened from a deep link and again from a stale
 * list, removing a friend, the pager rebuilding its tabs, and an open requests dialog surviving a
 * recreation.
 */
package de.evtalor.mobile.android.activity;

import static de.evtalor.mobile.android.AppTestSupport.await;
import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static de.evtalor.mobile.android.AppTestSupport.runClockUntil;
import static de.evtalor.mobile.android.AppTestSupport.visibleTexts;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileFriendDTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.activity.fragment.FriendDeleteDetailDialogFragment;
import de.evtalor.mobile.android.activity.fragment.FriendsRequestsDialogFragment;
import de.evtalor.mobile.android.gdpr.GDPRAgreementC2CActivity;
import de.evtalor.mobile.android.ui.ResultCode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Gym and friends rankings, friend requests and the people search, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest extends ServerTestBase {
    /**
     * Collects every text under the fragment's view into a new list, so the fragment must already
     * have its view.
     */
    private static List<String> texts(Fragment fragment) {
        return AppTestSupport.texts(fragment.getView(), new ArrayList<>());
    }

    /**
     * The supplier is called again on each check, so it reads the current views rather than a
     * snapshot, and the failure message shows what was on screen at the end.
     */
    private static void assertShows(Supplier<List<String>> texts, String text) throws InterruptedException {
        runClockUntil(() -> texts.get().contains(text), () -> text + " not in " + texts.get());
    }

    /**
     * Idling the main looper after the click runs the work the click posted, so the caller sees
     * its effects, such as an added dialog, on the next line.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returning null keeps waitFor polling, so a fragment that is already added but has no view
     * yet is passed over until its view exists.
     */
    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) throws InterruptedException {
        return waitFor(() -> {
            for (Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return type.cast(f);
                }
            }
            return null;
        });
    }

    /**
     * A reload the app forces still takes a cached ranking up to five seconds old (max-stale=5),
     * so the test lets that much real time pass before the action whose reload it checks.
     */
    private static void outlastTheRankingCache() throws InterruptedException {
        // 5500 ms leaves half a second beyond the five-second limit, so a later reload can't be
        // answered from the cache.
        Thread.sleep(5500);
    }

    /**
     * Only rows that currently exist as child views are searched, so a row scrolled out of view
     * counts as not listed and fails the test.
     */
    private static View row(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppTestSupport.texts(rows.getChildAt(i), new ArrayList<>()).contains(name)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** The count of incoming requests on the friends tab. */
    private static TextView badge(RankingActivity ranking) {
        // Tab 1 is the friends tab, and the badge sits in that tab's custom view.
        return ((com.google.android.material.tabs.TabLayout) ranking.findViewById(R.id.activity_ranking_sliding_tabs))
                .getTabAt(1).getCustomView().findViewById(R.id.ranking_tab_notification);
    }

    /**
     * Position 1 is the same friends page whose tab carries the badge.
     */
    private static Fragment friendsTab(RankingActivity ranking) {
        return ranking.pagerAdapter.getCachedFragment(1);
    }

    @Test
    public void gymRankingListsTheGymsMembersByPoints() throws Exception {
        // Visible texts are in screen order, so comparing their indexes checks the ranking order:
        // first the top scorer, then the logged-in member, then the third member.
        loginAs("anna@example.com", "anna-pass-1");
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        // Waiting for the last expected row ensures the list has loaded before its order is read.
        assertShows(() -> visibleTexts(ranking), "Carl Diaz");
        List<String> shown = visibleTexts(ranking);
        assertTrue(shown.indexOf("Ben Clarke") < shown.indexOf("Anna Berg"));
        assertTrue(shown.indexOf("Anna Berg") < shown.indexOf("Carl Diaz"));
        // A fourth seeded member must not appear in this gym's ranking.
        assertFalse(shown.contains("Dana Evans"));
    }

    @Test
    public void friendsRankingNeedsTheC2cOptIn() throws Exception {
        // This member has not opted in to comparing with friends, so opening the ranking starts
        // the agreement screen first.
        loginAs("erik@example.com", "erik-pass-5");
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        Intent agreement = nextStarted(ranking, GDPRAgreementC2CActivity.class);
        // Answering "not now" through the activity result closes the ranking, because it can't be
        // shown without the opt-in.
        shadowOf(ranking).receiveResult(agreement, ResultCode.RESULT_GDPR_C2C_NOT_NOW.getResultCode(), null);
        assertTrue(ranking.isFinishing());
    }

    @Test
    public void requestsLinkOpensTheRequestsWhoseAnswersChangeTheFriends() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        // The incoming-requests link selects the friends page, index 1, and opens the requests
        // dialog over it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fitapp://incoming-requests"));
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, link).setup().get();
        assertEquals(1, ((ViewPager) ranking.findViewById(R.id.activity_ranking_pager)).getCurrentItem());
        FriendsRequestsDialogFragment requests = fragment(ranking, FriendsRequestsDialogFragment.class);
        assertShows(() -> texts(requests), "Carl Diaz");
        // Copies the open requests while they still exist on the server, so they can be answered a
        // second time later.
        ArrayList<RestMobileFriendDTO> stale = new ArrayList<>(await(ranking.profileRepository2.fetchIncomingFriendRequests()));

        // A single pending request shows as the badge count 1.
        assertEquals("1", badge(ranking).getText().toString());
        RecyclerView list = requests.getView().findViewById(R.id.fragment_dialog_friends_requests_recycler_view);
        // Waiting out the cache before accepting ensures that the reload after the answer fetches
        // the friends from the server rather than the cached list without the new friend.
        outlastTheRankingCache();
        click(list.getChildAt(0).findViewById(R.id.listitem_friend_request_accept));
        // Returning null while the dialog is still added keeps the wait going until the dialog has
        // gone.
        waitFor(() -> requests.isAdded() ? null : true);
        assertShows(() -> texts(friendsTab(ranking)), "Carl Diaz");
        // With no requests left, the badge is hidden.
        assertEquals(View.GONE, badge(ranking).getVisibility());

        // The same request answered again: the server has none any more (409).
        FriendsRequestsDialogFragment again = FriendsRequestsDialogFragment.newInstance(stale);
        // commitNow adds the dialog synchronously, so its view exists on the next line.
        ranking.getSupportFragmentManager().beginTransaction().add(again, "").commitNow();
        RecyclerView staleList = again.getView().findViewById(R.id.fragment_dialog_friends_requests_recycler_view);
        // Waits until the stale list has bound its first row before reaching into it.
        waitFor(() -> staleList.getChildCount() > 0 ? true : null);
        View decline = staleList.getChildAt(0).findViewById(R.id.listitem_friend_request_decline);
        click(decline);
        // A failed answer shows the generic error, keeps the dialog open and leaves the button
        // clickable, so the user can try again.
        assertShows(() -> visibleTexts(ranking), "Something went wrong. Please try again.");
        assertTrue(again.isAdded());
        assertTrue(decline.isClickable());
    }

    @Test
    public void aFriendRemovedFromTheRankingLeavesIt() throws Exception {
        // This member has a friend in the friends ranking, on page 1.
        loginAs("ben@example.com", "ben-pass-2");
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        ((ViewPager) ranking.findViewById(R.id.activity_ranking_pager)).setCurrentItem(1);
        assertShows(() -> texts(friendsTab(ranking)), "Anna Berg");
        RecyclerView rows = friendsTab(ranking).getView().findViewById(R.id.recycler_view);
        // The user's own row opens nothing; a friend's row offers removing the friend.
        click(row(rows, "Ben Clarke"));
        // noneMatch shows that the click on the user's own row added no delete dialog.
        assertTrue(ranking.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof FriendDeleteDetailDialogFragment));
        click(row(rows, "Anna Berg"));
        FriendDeleteDetailDialogFragment delete = fragment(ranking, FriendDeleteDetailDialogFragment.class);
        click(delete.getView().findViewById(R.id.fragment_dialog_friends_delete_button));
        // Waiting out the cache after opening the confirmation but before confirming ensures that
        // the reload after the removal fetches a ranking without the friend.
        outlastTheRankingCache();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertShows(() -> texts(delete), "Friend removed.");
        // assertShows waits for a text, so the supplier turns "friend still listed" into an empty
        // list and "friend gone" into a marker text. The call returns once the friend has left the
        // tab.
        assertShows(() -> texts(friendsTab(ranking)).contains("Anna Berg") ? List.of() : List.of("removed"), "removed");
        // The user's own row stays after the removal.
        assertTrue(texts(friendsTab(ranking)).contains("Ben Clarke"));
    }

    @Test
    public void rankingsLoadAgainWhenThePagerRebuildsTheirViews() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        Fragment gym = ranking.pagerAdapter.getCachedFragment(0);
        assertShows(() -> texts(gym), "Carl Diaz");
        FragmentManager fragments = ranking.getSupportFragmentManager();
        // Detaching and then attaching each tab destroys its view and builds it again, as the
        // pager does with pages it drops and restores.
        for (Fragment tab : List.of(gym, friendsTab(ranking))) {
            fragments.beginTransaction().detach(tab).commitNow();
            fragments.beginTransaction().attach(tab).commitNow();
        }
        // Resuming both rebuilt tabs loads the rankings again.
        assertShows(() -> texts(gym), "Carl Diaz");
    }

    @Test
    public void openRequestsStayOpenWhenTheScreenRotates() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        ActivityController<RankingActivity> controller = Robolectric.buildActivity(RankingActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.activity_ranking_pager)).setCurrentItem(1);
        View requestsButton = friendsTab(controller.get()).getView().findViewById(R.id.fragment_ranking_fitnessteam_friend_request_button);
        // The request button is clicked only once it is actually shown on the loaded friends page.
        waitFor(() -> requestsButton.isShown() ? true : null);
        click(requestsButton);
        // Checks that the dialog is open before the recreation, so the lookup afterwards finds a
        // restored dialog.
        fragment(controller.get(), FriendsRequestsDialogFragment.class);
        // recreate() destroys and rebuilds the activity as a configuration change does. The
        // restored dialog must then show its requests again.
        controller.recreate();
        FriendsRequestsDialogFragment requests = fragment(controller.get(), FriendsRequestsDialogFragment.class);
        assertShows(() -> texts(requests), "Carl Diaz");
    }
}
