package de.evtalor.mobile.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exercisedetails.BaseExerciseDetailFragment;

/**
 * List item class used in exercise detail activities
 */
public class ExerciseDetailItemView extends RelativeLayout {

    //region Fields

    @BindView(R.id.exercise_detail_item_header)
    EGymTextView headerTextView;
    @BindView(R.id.exercise_detail_item_body)
    EGymTextView bodyTextView;
    @BindView(R.id.exercise_detail_item_expand)
    ImageView expandButton;

    private BaseExerciseDetailFragment fragment;
    private ScrollView scrollView;

    private boolean expanded;
    
    //endregion

    //region Constructors

    public ExerciseDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout is added to this view, so the binding targets this
        // view's own children.
        ButterKnife.bind(this, inflater.inflate(R.layout.exercise_detail_item, this, true));

        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ExerciseDetailItemView, 0, 0);

        // Index 1 holds the header text and index 0 the header icon; both are read before
        // recycling.
        headerTextView.setText(a.getString(1));
        final Drawable img = a.getDrawable(0);
        a.recycle();

        // The icon goes on the left; a null drawable leaves the header without one.
        headerTextView.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
    }

    //endregion

    //region Public methods

    /**
     * The {@link BaseExerciseDetailFragment} is notified when the body text opens and closes.
     * The {@link ScrollView} is used to automatically scroll to the item should it be out of view when it
     * expands.
     *
     * @param fragment   the fragment notified when the body text opens and closes
     * @param scrollView the scrollview in which this item lies
     */
    public final void bind(BaseExerciseDetailFragment fragment, ScrollView scrollView) {
        // Must be called before the first click, since the click handler uses fragment and
        // scrollIntoView uses scrollView.
        this.fragment = fragment;
        this.scrollView = scrollView;
    }

    /**
     * Releases the references set by {@link #bind(BaseExerciseDetailFragment, ScrollView)}
     */
    public final void release() {
        fragment = null;
        scrollView = null;
    }

    public void setBodyText(String body) {
        bodyTextView.setText(body);
    }

    //endregion

    //region Private methods

    private static void animateExpandArrow(ImageView expandArrow, boolean expanded, boolean animate) {

        // The final rotation is set first. The animation below runs relative to it, from the old
        // orientation back to this one.
        if (expanded) {
            expandArrow.setRotation(180);
        } else {
            expandArrow.setRotation(0);
        }

        if (animate) {
            RotateAnimation rotate;
            if (expanded) {
                // Expanding shows 180 + 180 = 360 at the start (looks like 0) and ends at 180.
                rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                // Collapsing shows -180 at the start (looks like 180) and ends at 0.
                rotate = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            }
            rotate.setDuration(200);
            // Keeps the animation's end state, which adds no rotation.
            rotate.setFillAfter(true);
            expandArrow.startAnimation(rotate);
        }
    }

    //endregion

    //region ClickListeners

    /**
     * Click event to expand or collapse the body text
     *
     * @param v the clicked view
     */
    @OnClick({R.id.exercise_detail_item_expand})
    public void onBodyExpandOrCollapse(View v) {
        expanded = !expanded;

        // The fragment is notified on every toggle, both expand and collapse.
        fragment.enableLayoutTransitions();
        animateExpandArrow(expandButton, expanded, true);
        setVisibleOrGone(bodyTextView, expanded);
        fragment.disableLayoutTransitions();

        if (expanded) {
            // When the body text has appeared, scroll into view to correct the position of the content.
            ExerciseDetailItemView itemView = this;
            // The delay lets the shown body be laid out, so getHeight includes it when measuring
            // what is hidden.
            postDelayed(() -> itemView.scrollIntoView(), 250);
        }
    }
    //endregion

    //region EXTERNAL ClickListeners

    /**
     * Expands the body text without animation if it is not expanded yet
     */
    public final synchronized void collapse() {
        if (!expanded) {
            expanded = true;
            // Unlike the click path, this path does not notify the fragment and does not scroll.
            animateExpandArrow(expandButton, expanded, false);
            setVisibleOrGone(bodyTextView, expanded);
        }
    }

    /**
     * If part of this item is hidden below the bottom of the {@link #scrollView}, the {@link #scrollView} will be scrolled to bring the whole content (dynamic height) of this item into view.
     */
    private void scrollIntoView() {
        int scrollY = scrollView.getScrollY();
        // E.g. scrollY 100 and top 500 give relativeTop 400. A 600 px scroll view then shows 200
        // px of a 350 px item, so it scrolls by 150.
        int relativeTop = getTop() - scrollY;
        int visibleHeight = scrollView.getHeight() - relativeTop;
        int missingHeight = getHeight() - visibleHeight;

        // Only ever scrolls down; an item cut off at the top is left as is.
        if (missingHeight > 0) {
            scrollView.smoothScrollBy(0, missingHeight);
        }
    }

    //endregion

    private static void setVisibleOrGone(View view, boolean visible) {
        // Visibility is only set when it differs from the requested state.
        if (visible && view.getVisibility() != VISIBLE) {
            view.setVisibility(VISIBLE);
        } else if (!visible && view.getVisibility() != GONE) {
            view.setVisibility(GONE);
        }
    }
}
