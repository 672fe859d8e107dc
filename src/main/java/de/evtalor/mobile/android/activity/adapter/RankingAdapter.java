/*
 * Binds ranking entries into the person rows of PeopleAdapter: each row shows the rank, name,
 * locale-formatted score, premium and trainer badges and an avatar. When a userId is set, that
 * user's row gets a highlight colour and stops reacting to clicks, while every other row gets a
 * white background and stays clickable.
 */
package de.evtalor.mobile.android.activity.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileRankingItemDTO;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.extensions.AppCompatImageViewExtensionsKt;
import de.evtalor.mobile.android.ui.ImageType;
import de.evtalor.mobile.android.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RankingAdapter extends PeopleAdapter {

  private List<RestMobileRankingItemDTO> rankingItems;
  private Context context;

  /**
   * Constructor
   *
   * @param context context for inflater
   * @param items   list of users
   * @param clicks  listener for user onClicks
   * @param userId  The current userId to highlight
   * @param locale  locale for current selection in app
   */
  public RankingAdapter(Context context, List<RestMobileRankingItemDTO> items,
      @Nullable PeopleAdapter.ViewHolder.PeopleViewClicks clicks, String userId, Locale locale) {
    super(context, items, clicks, userId, locale);
    this.context = context;
    // Kept separately as the typed list that onBindViewHolder reads by position.
    this.rankingItems = items == null ? new ArrayList<>() : items;
  }

  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    // Loading rows for null entries need no data, so only person rows are filled.
    if (holder instanceof PeopleAdapter.ViewHolder) {
      RestMobileRankingItemDTO userItem = this.rankingItems.get(position);

      PeopleAdapter.ViewHolder h = (PeopleAdapter.ViewHolder) holder;
      h.lblPosition.setVisibility(View.VISIBLE);
      h.lblPosition
          .setText(String.format(this.locale, "%d.", userItem.getRanking()));
      h.lblUsername.setText(userItem.getName());
      // The grouped format follows locale: a score of 12345 shows as 12,345 with an English locale
      // and 12.345 with a German one.
      h.lblPoints.setText(String.format(this.locale, "%,d", userItem.getScore()));

      // The Boolean flag may be null, which counts as not premium; the same holds for trainer
      // below.
      if (userItem.getPremium() != null && userItem.getPremium()) {
        h.lblPremium.setVisibility(View.VISIBLE);
      } else {
        h.lblPremium.setVisibility(View.GONE);
      }

      if (userItem.getTrainer() != null && userItem.getTrainer()) {
        h.lblTrainer.setVisibility(View.VISIBLE);
      } else {
        h.lblTrainer.setVisibility(View.GONE);
      }

      AppCompatImageViewExtensionsKt.displayImage(h.imgPic, userItem.getImageId(), true, ImageType.AVATAR);

      if (!Utils.isNullOrEmpty(this.userId)) {
        if (userItem.getUserId().equals(this.userId)) {
          h.view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.bg010));
          // Setting both branches explicitly resets recycled holders that last showed a different
          // user.
          h.clickable = false;
        } else {
          h.view.setBackgroundColor(ContextCompat.getColor(this.context, android.R.color.white));
          h.clickable = true;
        }
      }
    }
  }
}
