/*
 * Reuses PeopleAdapter's rows and holder creation to show friend search results: name, points,
 * premium and trainer badges, and avatar for each RestMobileFriendDTO. It keeps its own reference
 * to the same player list it hands to the superclass, and indexes it by row position in its full
 * bind. Rows whose friend status is OUTGOING_PENDING are drawn faded.
 */
package de.evtalor.mobile.android.activity.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileFriendDTO;
import de.evtalor.mobile.android.extensions.AppCompatImageViewExtensionsKt;
import de.evtalor.mobile.android.ui.ImageType;
import de.evtalor.mobile.android.util.Utils;

import java.util.List;
import java.util.Locale;

public class FriendsSearchAdapter extends PeopleAdapter {


    /**
     * Alpha for rows with a sent, unanswered request. Both alphas are public mutable statics, so
     * changing one affects every instance on later binds.
     */
    static public float pendingAlpha = 0.3f;
    static public float normalAlpha = 1.0f;
    private List<RestMobileFriendDTO> friends;
    private Context context;

    public FriendsSearchAdapter(Context context, List<RestMobileFriendDTO> players,
                                @Nullable PeopleAdapter.ViewHolder.PeopleViewClicks clicks, String userId, Locale locale) {
        super(context, players, clicks, userId, locale);

        this.friends = players;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Holders of any other type are left exactly as created.
        if (viewHolder instanceof PeopleAdapter.ViewHolder) {

            PeopleAdapter.ViewHolder peopleViewHolder = (ViewHolder) viewHolder;
            RestMobileFriendDTO friend = friends.get(i);

            // INVISIBLE hides the rank but keeps the column's space in the row layout.
            peopleViewHolder.lblPosition.setVisibility(View.INVISIBLE);

            // A null or empty name part becomes "" so the label never shows "null". With only a
            // first name "Max", the text is "Max " with a trailing space.
            String firstName = !Utils.isNullOrEmpty(friend.getFirstName()) ? friend.getFirstName() : "";
            String lastName = !Utils.isNullOrEmpty(friend.getLastName()) ? friend.getLastName() : "";
            peopleViewHolder.lblUsername.setText(String.format("%s %s", firstName, lastName));
            // The %,d pattern with the adapter's locale groups digits, e.g. 12345 shows as 12,345
            // under an English locale or 12.345 under a German one.
            peopleViewHolder.lblPoints.setText(String.format(locale, "%,d", friend.getPoints()));
            if (friend.isPremium())
                peopleViewHolder.lblPremium.setVisibility(View.VISIBLE);
            else
                peopleViewHolder.lblPremium.setVisibility(View.GONE);

            if (friend.isTrainer())
                peopleViewHolder.lblTrainer.setVisibility(View.VISIBLE);
            else
                peopleViewHolder.lblTrainer.setVisibility(View.GONE);


            AppCompatImageViewExtensionsKt.displayImage(peopleViewHolder.imgPic, friend.getImageId(), true, ImageType.AVATAR);

            // Only OUTGOING_PENDING dims the row. Every other status resets it to full opacity, which
            // matters for reused holders.
            if (friend.getFriendStatus() == EnumTypes.FriendStatus.OUTGOING_PENDING)
                peopleViewHolder.itemView.setAlpha(pendingAlpha);
            else
                peopleViewHolder.itemView.setAlpha(normalAlpha);
        }
    }
}
