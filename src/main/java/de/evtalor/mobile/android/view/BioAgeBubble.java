/*
 * Compound circle view that inflates a layout holding age, title and empty-state text views and
 * switches between a muted and a highlighted look. The constructor reads optional XML attributes
 * and applies any sizes and paddings that were given. It shows the empty view when no age was set
 * and highlights only on request. Callers later update the same views through setBubbleAge,
 * setBubbleTitle and setBubbleBackground, and setBubbleAge also derives a plural years title from
 * the age.
 */
package de.evtalor.mobile.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.util.UiUtils;
import de.evtalor.mobile.android.util.Utils;

public class BioAgeBubble extends FrameLayout {

	@BindView(R.id.bioage_bubble_age)
	EGymTextView ageView;

	@BindView(R.id.bioage_bubble_title)
	EGymTextView titleView;

	@BindView(R.id.bioage_bubble_title_empty) EGymTextView emptyView;

	@ColorInt
	private int mutedTextColor;

	@ColorInt
	private int selectedTextColor;

	private Drawable selectedBackground, mutedBackground;

	/**
	 * -1 means the attribute was not given, and each apply step checks for it so the inflated
	 * layout's own values stay.
	 */
	private int agePaddingTop = -1;
	private int titlePaddingTop = -1;

	private boolean highlighted;

	private int ageTextSize = -1;
	private int titleTextSize = -1;

	private String age;
	private String title;

	public BioAgeBubble(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		View view = LayoutInflater.from(context).inflate(R.layout.analysis_bioage_bubble, this, true);
		ButterKnife.bind(this, view);

		mutedBackground = ContextCompat.getDrawable(context, R.drawable.background_circle_muted);
		selectedBackground = ContextCompat.getDrawable(context, R.drawable.background_circle_selected);

		selectedTextColor = ContextCompat.getColor(context, R.color.white);
		mutedTextColor = ContextCompat.getColor(context, R.color.bg050);

		// When attrs is null the fields keep their -1 defaults, so the checks below leave the
		// sizes and paddings as they are.
		if (attrs != null) {
			// Values are read by position in the BioAgeBubble styleable array, so these indices
			// must follow that array's order.
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BioAgeBubble, 0, 0);
			try {

				ageTextSize = a.getDimensionPixelSize(0, -1);
				titleTextSize = a.getDimensionPixelSize(5, -1);

				agePaddingTop = a.getDimensionPixelSize(1, -1);
				titlePaddingTop = a.getDimensionPixelSize(6, -1);

				highlighted = a.getBoolean(3, false);

				title = a.getString(4);
				age = a.getString(2);

			} finally {
				// The finally block recycles the TypedArray even if a read throws.
				a.recycle();
			}
		}

		if (titlePaddingTop != -1) {
			titleView.setPadding(
					titleView.getPaddingLeft(),
					titlePaddingTop,
					titleView.getPaddingRight(),
					titleView.getPaddingBottom()
			);
		}

		if (!Utils.isNullOrEmpty(title)) {
			titleView.setText(title);
		}
		// With no age, the age and title views are hidden and the empty view is shown instead,
		// even when a title was set.
		if (!Utils.isNullOrEmpty(age)) {
			ageView.setText(age);
		} else {
			setEmptyViewVisible(true);
		}

		if (ageTextSize != -1) {
			ageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ageTextSize);
		}

		if (titleTextSize != -1) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
			emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		}

		if (agePaddingTop != -1) {
			ageView.setPadding(
					ageView.getPaddingLeft(),
					agePaddingTop,
					ageView.getPaddingRight(),
					ageView.getPaddingBottom()
			);
		}

		// Only a true attribute changes the look; otherwise the inflated layout's background stays
		// and the muted drawable is not applied.
		if (highlighted) {
			setBubbleBackground(true);
		}
	}

	/**
	 * Swaps the drawable and the text colour of all three children together, so passing false
	 * returns a highlighted bubble to the muted look.
	 */
	public void setBubbleBackground(boolean isHighlighted) {
		if (isHighlighted) {
			UiUtils.setBackgroundKeepPadding(this, selectedBackground);
			setBubbleChildrenTextColor(selectedTextColor);
		} else {
			UiUtils.setBackgroundKeepPadding(this, mutedBackground);
			setBubbleChildrenTextColor(mutedTextColor);
		}
	}

	public void setBubbleAge(String age) {
		this.age = age;
		setEmptyViewVisible(false);

		if (ageView != null) {
			ageView.setText(this.age);
		}

		// Integer.valueOf throws NumberFormatException for null or non-numeric text, after the age
		// has already been shown. For "42" the title becomes the general_years plural chosen for
		// 42 and formatted with 42.
		Integer years = Integer.valueOf(age);
		if (years != null) {
			setBubbleTitle(getResources().getQuantityString(R.plurals.general_years, years, years));
		}
	}

	public void setBubbleTitle(String title) {
		this.title = title;

		if (titleView != null) {
			titleView.setText(this.title);
		}
	}

	public void setEmptyText(@NonNull String emptyText) {
		emptyView.setText(emptyText);
	}

	public void setEmptyViewVisible(boolean setEmpty) {
		if (setEmpty) {
			ageView.setVisibility(GONE);
			titleView.setVisibility(GONE);
			emptyView.setVisibility(VISIBLE);
		} else {
			ageView.setVisibility(VISIBLE);
			titleView.setVisibility(VISIBLE);
			emptyView.setVisibility(GONE);
		}
	}

	private void setBubbleChildrenTextColor(@ColorInt int color) {
		titleView.setTextColor(color);
		ageView.setTextColor(color);
		emptyView.setTextColor(color);
	}
}
