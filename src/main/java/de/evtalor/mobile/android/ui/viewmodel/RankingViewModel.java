/*
 * Pairs a ranking item list, which may be null, with a hasMore flag. The constructor stores both
 * as given and checks neither.
 */
package de.evtalor.mobile.android.ui.viewmodel;

import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileRankingItemDTO;

import java.util.List;

public class RankingViewModel {
    public List<RestMobileRankingItemDTO> items;
    public boolean hasMore;

    public RankingViewModel(@Nullable final List<RestMobileRankingItemDTO> rankingItems, boolean hasMore) {
        this.items = rankingItems;
        this.hasMore = hasMore;
    }
}
