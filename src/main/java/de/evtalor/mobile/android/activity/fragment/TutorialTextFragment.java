/*
 * Shows a title and a text in a layout the caller chooses. newInstance stores all three in the
 * arguments, onCreateView inflates the given layout and binds its two text views, and
 * onViewCreated fills them from the arguments. The layout must contain both view ids, since the
 * binding requires them.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.view.EGymTextView;

public class TutorialTextFragment extends Fragment {

    private Unbinder unbinder;
    @BindView(R.id.fragment_tutorial_text_title)
    EGymTextView titleTextView;
    @BindView(R.id.fragment_tutorial_text_description)
    EGymTextView introTextView;

    public static TutorialTextFragment newInstance(String title, String text, @LayoutRes int resId) {
        TutorialTextFragment tutorialTextFragment = new TutorialTextFragment();
        Bundle args = new Bundle();
        args.putString("ARGUMENT_TITLE", title);
        args.putString("ARGUMENT_TEXT", text);
        args.putInt("ARGUMENT_RESOURCEID", resId);
        tutorialTextFragment.setArguments(args);
        return tutorialTextFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
       // A missing or zero layout id reads as 0 and throws EgymClientException instead of
       // inflating.
       if (getArguments() != null && getArguments().getInt("ARGUMENT_RESOURCEID") != 0) {
            final View view = inflater.inflate(getArguments().getInt("ARGUMENT_RESOURCEID"), container, false);
            unbinder = ButterKnife.bind(this, view);
            return view;
        }
        throw new EgymClientException("ResourceId of Fragment not available when inflating");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are non-null here, because onCreateView throws when they are missing.
        titleTextView.setText(getArguments().getString("ARGUMENT_TITLE"));
        introTextView.setText(getArguments().getString("ARGUMENT_TEXT"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both text view fields; calling it a second time throws from the unbinder.
        unbinder.unbind();
    }
}
