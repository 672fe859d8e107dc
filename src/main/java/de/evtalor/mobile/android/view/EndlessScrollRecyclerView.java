package de.evtalor.mobile.android.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.evtalor.mobile.android.R;

import icepick.Icepick;

/**
 * View to load content dynamically while scrolling.
 */
public class EndlessScrollRecyclerView extends RecyclerView {

    /**
     * Callback interface for forwarding load more items requests.
     */
    public interface LoadMoreItemsCommunication {
        /**
         * additionalItems is the running total requested so far, not the size of one page.
         */
        void onLoadMoreItems(int additionalItems);
    }

    public interface LoadMorePreviousItemsCommunication {

    }

    //region Constructors
    public EndlessScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Tells RecyclerView that adapter changes do not alter this view's own size.
        setHasFixedSize(true);
    }
    //endregion

    //region Paging Fields

    /**
     * The {@link android.view.View} only requests more content if it is not currently already loading more items.
     */
    public boolean loadingAdditionalItems;

    /**
     * While null, the scroll listener never requests more items.
     */
    @Nullable
    private LoadMoreItemsCommunication loadMoreItemsCallback;

    @Nullable
    private LoadMorePreviousItemsCommunication loadMorePreviousItemsCallback;

    /**
     * The maximum amount of additional items the list can show.
     */
    @icepick.State
    int maxAdditionalItems;

    /**
     * The amount of items added with each page.
     */
    @icepick.State
    int pagingSize;

    /**
     * The amount of additional items requested so far.
     */
    @icepick.State
    public int additionalItems;

    //endregion

    //region Superclass overrides

    @Override
    public Parcelable onSaveInstanceState() {
        // Only the @State fields persist across recreation. loadingAdditionalItems and both
        // callbacks must be set again afterwards.
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
    }

    //endregion

    //region Public methods

    public void setViewDivider(@ColorRes int dividerColorRes) {
        int dividerColor = ContextCompat.getColor(getContext(), dividerColorRes);
        // Index -1 appends the decoration after any existing ones.
        addItemDecoration(new SimpleDividerItemDecoration(getContext(), dividerColor), -1);
    }

    public final void setViewDividerSize(@DimenRes int dividerSizeRes) {
        int dividerColor = ContextCompat.getColor(getContext(), R.color.divider_light);
        addItemDecoration(new SimpleDividerItemDecoration(getContext(), dividerColor, dividerSizeRes, R.dimen.ranking_divider_inset_right), -1);
    }

    public void setLoadMoreItemsCallback(LoadMoreItemsCommunication loadMoreItemsCallback) {
        this.loadMoreItemsCallback = loadMoreItemsCallback;
    }

    public void setLoadMorePreviousItemsCallback(LoadMorePreviousItemsCommunication loadMorePreviousItemsCallback) {
        this.loadMorePreviousItemsCallback = loadMorePreviousItemsCallback;
    }

    //endregion

    //region Private methods for Paging

    /**
     * Initialize the paging fields and an {@link OnPageEndListener} for checking if more items can be loaded.
     *
     * @param pagingSize         the amount of items added with each page
     * @param maxAdditionalItems the maximum amount of additional items the list can show
     */
    public final void initPaging(int pagingSize, int maxAdditionalItems) {
        this.pagingSize = pagingSize;
        this.maxAdditionalItems = maxAdditionalItems;

        addOnScrollListener(new OnPageEndListener());
        // Clears the flag so the first scroll to the end can request a page.
        setLoadingAdditionalItems(false);
    }

    final class OnPageEndListener extends RecyclerView.OnScrollListener {

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Assumes a LinearLayoutManager or subclass; any other layout manager throws
            // ClassCastException here.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();

            if (linearLayoutManager != null && loadMoreItemsCallback != null) {
                // Only forward scrolling along the layout orientation counts; reverse scrolling
                // and zero deltas are ignored.
                if ((linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL && dy > 0) || (linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL && dx > 0)) {
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int visibleItemCount = linearLayoutManager.getChildCount();

                    if (!loadingAdditionalItems) {
                        // E.g. first 15, visible 5, total 20 gives 20 >= 20, so the end has been
                        // reached.
                        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                            // End has been reached
                            additionalItems += pagingSize;

                            // E.g. pageSize 10 and max 25 request 10, then 20. The next step
                            // clamps to 25 and requests it; every later one returns without a
                            // request.
                            if (additionalItems > maxAdditionalItems) {
                                // Limit to max amount of items
                                boolean maxAlreadyRequested = additionalItems - pagingSize >= maxAdditionalItems;
                                additionalItems = maxAdditionalItems;
                                if (maxAlreadyRequested) {
                                    return;
                                }
                            }

                            // Set before the callback. The owner must call
                            // setLoadingAdditionalItems(false) once the page is loaded, or no
                            // further page is requested.
                            setLoadingAdditionalItems(true);

                            if (loadMoreItemsCallback != null) {
                                loadMoreItemsCallback.onLoadMoreItems(additionalItems);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Sets whether additional items are currently being loaded.
     *
     * @param loadingAdditionalItems value for {@link #loadingAdditionalItems}
     */
    public void setLoadingAdditionalItems(boolean loadingAdditionalItems) {
        this.loadingAdditionalItems = loadingAdditionalItems;
    }

    //endregion

    //region Public methods for subclasses

    public int getAdditionalItems() {
        return additionalItems;
    }

    //endregion

}
