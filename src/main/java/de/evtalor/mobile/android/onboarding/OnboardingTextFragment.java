/*
 * Shows one page of onboarding text inside the onboarding pager. newInstance stores the page index
 * and text in the fragment arguments, and onCreateView inflates the layout and binds the text
 * view. onViewCreated then reads both values back, and onDestroyView releases the binding, so the
 * arguments must exist before the view is built.
 */
package de.evtalor.mobile.android.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.view.EGymTextView;

public class OnboardingTextFragment extends Fragment {

	private Unbinder unbinder;

	@BindView(R.id.fragment_onboarding_text)
	EGymTextView onboardingTextView;

	/**
	 * The keys written here must match the ones read in onViewCreated, or the page would show no
	 * text and carry a zero tag.
	 */
	public static OnboardingTextFragment newInstance(int page, String text) {
		OnboardingTextFragment onboardingTextFragment = new OnboardingTextFragment();
		Bundle args = new Bundle();
		args.putString("onboardingText", text);
		args.putInt("fragmentPosition", page);
		onboardingTextFragment.setArguments(args);
		return onboardingTextFragment;
	}


	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Fails fast when the fragment was created without newInstance, since onViewCreated
		// dereferences the arguments unguarded.
		if (getArguments() == null) {
			throw new EgymClientException("Fragment not available when inflating");
		}
		View rootView = inflater.inflate(R.layout.fragment_onboarding_text, container, false);
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The root view's tag holds the page index as an Integer, matching the position the
		// adapter passed in.
		view.setTag(getArguments().getInt("fragmentPosition"));
		onboardingTextView.setText(getArguments().getString("onboardingText"));
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound text view so the destroyed view is not held; a second unbind on the
		// same binding throws IllegalStateException.
		unbinder.unbind();
	}
}
