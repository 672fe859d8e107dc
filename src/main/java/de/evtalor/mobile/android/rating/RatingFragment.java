/*
 * Base dialog fragment for the rating flow, shared by the initial and high-rating steps.
 * newInstance picks the subclass by Type and stores the star count as an argument, which onCreate
 * reads back. onAttach pulls the trigger and salutation extras from the host activity and requires
 * the host to implement the listener interface. onCreateView inflates and binds the common layout
 * that subclasses then adjust. Cancelling the dialog advances the rating stage and notifies the
 * host, which closes the flow.
 */
package de.evtalor.mobile.android.rating;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.f2prateek.dart.Dart;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.fragment.BaseEgymDialogFragment;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.view.RatingBar;

import javax.inject.Inject;

public class RatingFragment extends BaseEgymDialogFragment {


    public enum Type {
        INITIAL,
        LOW,
        HIGH;
    }

    /**
     * Implemented by the hosting activity: onRatingSelected passes the chosen stars, and
     * onRatingDismissed ends the flow.
     */
    public interface OnFragmentInteractionListener {
        void onRatingSelected(int rating);

        void onRatingDismissed();
    }


    @BindView(R.id.fragment_rating_bar)
    RatingBar ratingBar;

    @BindView(R.id.fragment_rating_title)
    TextView textTitle;

    @BindView(R.id.fragment_rating_subtitle)
    TextView textSubtitle;

    @BindView(R.id.fragment_rating_button_positive)
    TextView buttonPositive;

    @BindView(R.id.fragment_rating_button_negative)
    TextView buttonNegative;

    @BindView(R.id.fragment_rating_loading)
    FrameLayout loadingView;

    @BindView(R.id.fragment_rating_content)
    LinearLayout contentLayout;

    /**
     * Filled from the host activity's intent extras in onAttach, where both are required.
     */
    String salutationString;
    TrackerEnums.TrackerAction ratingTrigger;

    @Inject
    ApplicationTracker tracker;
    @Inject
    RatingDialogManager ratingDialogManager;

    protected OnFragmentInteractionListener listener;

    /**
     * Star count taken from the arguments; it stays 0 when there are none.
     */
    protected int rating;


    public RatingFragment() {
        // required empty constructor
    }

    public static RatingFragment newInstance(int rating, Type type) {
        RatingFragment fragment = null;
        Bundle args = new Bundle();
        // LOW has no subclass of its own and falls to the default, so INITIAL and LOW both give
        // InitialRatingFragment.
        switch (type) {
            case INITIAL:
                fragment = new InitialRatingFragment();
                break;
            case HIGH:
                fragment = new HighRatingFragment();
                break;
            default:
                fragment = new InitialRatingFragment();
                break;
        }
        args.putInt("rating", rating);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fragment was not built through newInstance, and rating stays 0.
        if (getArguments() != null) {
            rating = getArguments().getInt("rating");
        }
        EGymApp.getApplicationComponent().inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rating, container, false);
        bindViews(view);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws if the activity lacks the salutation or trigger extra, before the listener check
        // runs.
        Dart.inject(this, getActivity());
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
            if (context instanceof Activity){
                // store rating trigger
                Activity activity = (Activity)context;
                if (activity.getIntent() != null) {
                    // The trigger is read again as a serializable extra and replaces the value
                    // Dart just set; a null intent leaves Dart's value in place.
                    ratingTrigger = (TrackerEnums.TrackerAction)activity.getIntent().getSerializableExtra("ratingTrigger");
                }
            }
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume so the bar shows the argument rating after the view is rebuilt.
        ratingBar.setRating(rating);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling counts as declining: the abort is tracked and the next stage is stored before
        // the host finishes.
        tracker.trackScreen(TrackerEnums.ScreenName.RATING_ABORT);
        ratingDialogManager.advanceStage();
        listener.onRatingDismissed();
    }

}
