/*
 * Lays a tinted overlay over the activity's content area, with a rounded or circular hole over the
 * current highlight and a pager of text pages at the top or bottom. The Builder creates the view
 * and hands it the highlights; their labels become pager pages, and the first one sets the initial
 * hole. setShown(true) attaches the view and, after the next layout, places the hole, sizes the
 * bitmap and fades in. While paging, the transformer blends the hole between neighbouring
 * highlights and calls setShown(false) to redraw. The next button advances a page, or on the last
 * page fades out, frees the bitmap and detaches.
 */
package de.evtalor.mobile.android.onboarding.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.evtalor.mobile.android.BasePageTransformer;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.onboarding.OnboardingTextFragment;
import de.evtalor.mobile.android.view.CirclePageIndicator;
import de.evtalor.mobile.android.view.EGymTextView;
import de.evtalor.mobile.android.view.WrapContentHeightViewPager;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class OnboardingView extends FrameLayout {

	@BindView(R.id.onboarding_viewpager)
	WrapContentHeightViewPager viewPager;
	@BindView(R.id.onboarding_indicator)
	CirclePageIndicator onboardingIndicator;
	@BindView(R.id.onboarding_next_text)
	EGymTextView nextText;

	ViewGroup contentContainer;
	private View pagerRoot;

	private OnboardingPagerAdapter pagerAdapter;
	private ArrayList<Highlight> highlights;
	/**
	 * Holds a colour resource id rather than a colour, and it is resolved on each draw.
	 */
	private int overlayColor = R.color.white_50;
	private boolean topAligned;

	// overlay bitmap with the highlight area cut out
	Bitmap highlightBitmap;
	private HighlightViewDrawer highlightDrawer;
	/**
	 * A negative coordinate means no hole has been set yet, and dispatchDraw then draws only the
	 * children.
	 */
	private int highlightX = -1;
	private int highlightY = -1;
	public float highlightWidth = 0.0F;
	public float highlightHeight = 0.0F;
	public float highlightRadius = 0.0F;

	/**
	 * The activity layout must contain activity_base_user_content_container, because setShown and
	 * the close animation add and remove this view there.
	 */
	public OnboardingView(AppCompatActivity activity) {
		super(activity);

		// activity base view is loaded in baseusercontentcontainer
		contentContainer = activity.findViewById(R.id.activity_base_user_content_container);

		highlightDrawer = new HighlightViewDrawer(activity);
		pagerAdapter = new OnboardingPagerAdapter(activity.getSupportFragmentManager());

		// The pager layout is inflated with the container only for layout params, not attached;
		// setShown(true) adds it to this view later.
		pagerRoot = LayoutInflater.from(activity)
				.inflate(R.layout.onboarding_pager, contentContainer, false);
		ButterKnife.bind(this, pagerRoot);

		onboardingIndicator.setOnPageChangeListener(new OnboardingPageChangeListener());
		viewPager.setAdapter(pagerAdapter);
		// The transformer is what moves and resizes the hole while the user swipes between pages.
		viewPager.setPageTransformer(false, new MorphShapePageTransformer());
		onboardingIndicator.setViewPager(viewPager);

		// One pixel above the action bar elevation, so the overlay is drawn over the action bar's
		// shadow too.
		ViewCompat.setElevation(this, getResources().getDimension(R.dimen.action_bar_elevation) + 1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//send touch events directly to the viewpager
		return viewPager.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Interception is left to the pager, so a swipe that starts over a child can still change
		// the page.
		return viewPager.onInterceptTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {

		//create view with transparent hole
		// if there are no highlights or bitmap has not been init, only draw the children
		if (highlightX < 0 || highlightY < 0 || highlightBitmap == null) {
			super.dispatchDraw(canvas);
			return;
		}

		// fill the overlay and cut the highlight area out of it
		highlightBitmap.eraseColor(ContextCompat.getColor(getContext(), overlayColor));
		Canvas bitmapCanvas = new Canvas(highlightBitmap);
		float halfWidth = highlightWidth / 2.0F;
		float halfHeight = highlightHeight / 2.0F;
		bitmapCanvas.drawRoundRect(new RectF(highlightX - halfWidth, highlightY - halfHeight, highlightX + halfWidth, highlightY + halfHeight), highlightRadius, highlightRadius, highlightDrawer.paint);

		//draw highlight bitmap to the current canvas
		Paint paint = new Paint();
		canvas.drawBitmap(highlightBitmap, 0, 0, paint);

		// Children are drawn after the overlay so the pager text stays on top of the tint.
		super.dispatchDraw(canvas);
	}

	//set next highlight
	public final void setHighlightRect(int x, int y, float width, float height, float cornerRadius) {
		highlightX = x;
		highlightY = y;
		highlightWidth = width;
		highlightHeight = height;
		highlightRadius = cornerRadius;
	}

	/**
	 * Page i of the adapter shows the label of highlight i. The first highlight's rect may be
	 * taken before layout, but setShown(true) recomputes it once the view is measured.
	 */
	private void setHighlights(ArrayList<Highlight> highlights) {
		this.highlights = highlights;

		ArrayList<String> texts = new ArrayList<>();

		for (int i = 0; i < highlights.size(); i++) {
			Highlight zoneAreaInfo = highlights.get(i);
			texts.add(zoneAreaInfo.label);
			if (i == 0) {
				Point point = zoneAreaInfo.getCenter();
				setHighlightRect(point.x, point.y, zoneAreaInfo.getWidth(), zoneAreaInfo.getHeight(), zoneAreaInfo.getRadius());
			}
		}

		pagerAdapter.texts = texts;
		pagerAdapter.notifyDataSetChanged();
	}

	// Utility Methods --------------------------
	public final synchronized void setShown(boolean immediate) {
		if (!immediate) {
			if (!isMeasured()) {
				return;
			}
			createHighlightBitmap();
			invalidate();
		} else {
			updateNextText();

			getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Removed on the first callback, so each setShown(true) places and fades in
					// once.
					getViewTreeObserver().removeOnGlobalLayoutListener(this);

					if (isMeasured()) {
						// Uses the pager's current page, so the hole matches whichever text is
						// showing.
						int position = viewPager.getCurrentItem();
						Highlight zone = highlights.get(position);
						Point point = zone.getCenter();
						setHighlightRect(point.x, point.y, zone.getWidth(), zone.getHeight(), zone.getRadius());
						createHighlightBitmap();
						invalidate();

						final AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
						alpha.setDuration(500);
						alpha.setFillAfter(true);
						startAnimation(alpha);
					}
				}
			});

			// Attaching is skipped when the container already holds a view with id
			// onboarding_pager_root.
			if (contentContainer.findViewById(R.id.onboarding_pager_root) == null) {
				contentContainer.addView(this);

				addView(pagerRoot);
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) pagerRoot.getLayoutParams();
				lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				// topAligned is read only here, so the Builder's alignment calls must come before
				// the first setShown(true).
				lp.gravity = topAligned ? Gravity.TOP : Gravity.BOTTOM;
				pagerRoot.setLayoutParams(lp);
			}
		}
	}

	private boolean isMeasured() {
		return getMeasuredHeight() > 0 && getMeasuredWidth() > 0;
	}

	/**
	 * Expects highlightBitmap to be non-null; createHighlightBitmap checks that first.
	 */
	private boolean isBitmapSizeChanged() {
		return getMeasuredWidth() != highlightBitmap.getWidth()
				|| getMeasuredHeight() != highlightBitmap.getHeight();
	}

	private void createHighlightBitmap() {
		// Reuses the bitmap while the view size is unchanged and recycles the old one before
		// allocating a new one. ARGB_8888 keeps the alpha channel the hole needs.
		if (highlightBitmap == null || isBitmapSizeChanged()) {
			if (highlightBitmap != null) {
				highlightBitmap.recycle();
			}
			highlightBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		}
	}

	// Events -----------------------------------
	private class OnboardingPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Asks the pager to measure again, since the new page's text may need a different
			// height.
			viewPager.requestLayout();
			updateNextText();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	}

	@OnClick(R.id.onboarding_next_text)
	public void showNextHighlightOrCloseView() {
		// Example with three highlights: on page 1, 3 > 2, so the pager goes to page 2; on page 2,
		// 3 > 3 is false, so the overlay fades out.
		if (hasNextHighlight()) {
			int newPosition = viewPager.getCurrentItem() + 1;
			viewPager.setCurrentItem(newPosition);
			updateNextText();
		} else {
			AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
			alpha.setDuration(500);
			alpha.setFillAfter(true);
			alpha.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// After this, the bitmap is null, so any later draw shows only the children.
					setVisibility(GONE);
					if (highlightBitmap != null && !highlightBitmap.isRecycled()) {
						highlightBitmap.recycle();
						highlightBitmap = null;
					}
					contentContainer.removeView(OnboardingView.this);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			startAnimation(alpha);
		}
	}

	private boolean hasNextHighlight() {
		return pagerAdapter.getCount() > viewPager.getCurrentItem() + 1;
	}

	private void updateNextText() {
		if (hasNextHighlight()) {
			nextText.setText(R.string.general_next);
		} else {
			nextText.setText(R.string.general_got_it);
		}
	}

	// Classes ----------------------------------
	///////////////////////////////
	//        TRANSFORMER        //
	///////////////////////////////

	class MorphShapePageTransformer extends BasePageTransformer {

		@Override
		public void transformPageAt(View view, int position, float positionOffset) {

			// With one page there is nothing to blend, so the hole keeps the rect it was given.
			if (pagerAdapter.getCount() <= 1) {
				return;
			}

			int pageWidth = view.getWidth();
			// Subtracts the pager's right padding as a fraction of the page width; with padding 0
			// the offset is unchanged.
			float positionOffsetWithPaddingIfAny = positionOffset - (float) ((ViewPager) view.getParent()).getPaddingRight() / (float) pageWidth;

			Highlight currentZone = highlights.get(position);
			Point currentCenter = currentZone.getCenter();

			// Only pages within one page width of the centre move the hole. A positive offset
			// blends the previous and current highlights, a negative one the current and next, and
			// zero snaps to the current one.
			if (positionOffsetWithPaddingIfAny <= 1 && positionOffsetWithPaddingIfAny >= -1) {
				if (positionOffsetWithPaddingIfAny > 0) {

					interpolateHighlights(positionOffsetWithPaddingIfAny, position - 1, position);

				} else if (positionOffsetWithPaddingIfAny < 0) {

					// Example: offset -0.25 gives interpolation 0.75, so the current highlight
					// weighs 0.75 and the next 0.25.
					interpolateHighlights(1 - Math.abs(positionOffsetWithPaddingIfAny), position, position + 1);

				} else {
					setHighlightRect(currentCenter.x, currentCenter.y, currentZone.getWidth(), currentZone.getHeight(), currentZone.getRadius());
					setShown(false);
				}
			}
		}

		/**
		 * interpolation is the weight of the previous highlight. For example, widths 100 and 200
		 * at 0.25 give 25 + 150 = 175; the centre coordinates are truncated to int.
		 */
		private void interpolateHighlights(float interpolation, int previousIndex, int nextIndex) {

			float interpolation2 = 1 - interpolation;

			//position on the ViewPager is the index position and positionOffset is the interpolation to the next index
			Highlight previousZone = highlights.get(previousIndex);
			Point previousCenter = previousZone.getCenter();

			Highlight nextZone = highlights.get(nextIndex);
			Point nextCenter = nextZone.getCenter();

			float width = previousZone.getWidth() * interpolation + nextZone.getWidth() * interpolation2;
			float height = previousZone.getHeight() * interpolation + nextZone.getHeight() * interpolation2;
			int x = (int) (previousCenter.x * interpolation + nextCenter.x * interpolation2);
			int y = (int) (previousCenter.y * interpolation + nextCenter.y * interpolation2);
			float radius = previousZone.getRadius() * interpolation + nextZone.getRadius() * interpolation2;
			setHighlightRect(x, y, width, height, radius);

			setShown(false);
		}

	}

	///////////////////////////////
	//          ADAPTER          //
	///////////////////////////////
	static class OnboardingPagerAdapter extends FragmentStatePagerAdapter {

		ArrayList<String> texts = new ArrayList<>();

		public OnboardingPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// A new fragment is built per call, with the page index passed as its position tag.
			return OnboardingTextFragment.newInstance(position, texts.get(position));
		}

		@Override
		public final int getCount() {
			return texts.size();
		}

	}

	/**
	 * Creates the overlay immediately. Highlights must be set before setShown(true), because the
	 * layout callback reads them by page index.
	 */
	public static class Builder {

		public final OnboardingView view;

		public Builder(AppCompatActivity activity) {
			view = new OnboardingView(activity);
		}

		/**
		 * Replaces any earlier highlights with a one-item list rather than appending.
		 */
		public final Builder addHighlight(Highlight highlight) {

			ArrayList<Highlight> highlights = new ArrayList<>();
			highlights.add(highlight);

			return setHighlights(highlights);
		}

		public final Builder setHighlights(ArrayList<Highlight> highlights) {
			view.setHighlights(highlights);
			// With one highlight or none, the page indicator is hidden but still takes up its
			// space.
			if (highlights.size() <= 1) {
				view.onboardingIndicator.setVisibility(INVISIBLE);
			}

			// A limit of size - 1 keeps every text page alive; for one highlight this is 0, which
			// ViewPager raises to its minimum of 1.
			view.viewPager.setOffscreenPageLimit(highlights.size() - 1);

			return this;
		}

		public final Builder useLightOverlay() {
			// Takes effect on the next draw, since overlayColor is resolved in dispatchDraw.
			view.overlayColor = R.color.bg100_50;
			return this;
		}

		public final Builder setTopAligned() {
			view.topAligned = true;
			return this;
		}

		public final Builder showTextBelow() {
			view.topAligned = false;
			return this;
		}

	}
}
