/*
 * Shows a scrollable list with one entry per level name in the app's string resources, and passes
 * the level from its arguments to the adapter. newInstance stores the level in the arguments, and
 * onCreate injects dependencies and reads the level back. onCreateView inflates the layout, binds
 * the views and builds the list with dividers, and onDestroyView releases the bindings. The close
 * image removes the fragment, and on destruction the fragment tells the hosting LevelActivity to
 * show its actions again.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.adapter.LevelRanksInfoAdapter;
import de.evtalor.mobile.android.level.LevelActivity;
import de.evtalor.mobile.android.level.LevelViewModel;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.util.FragmentUtils;
import de.evtalor.mobile.android.view.EGymTextView;
import de.evtalor.mobile.android.view.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/** Fragment listing all level ranks, highlighting the given level. */
public class LevelRanksInfoFragment extends Fragment {

  @BindView(R.id.fragment_levels_ranks_title)
  EGymTextView titleTextView;

  @BindView(R.id.fragment_levels_ranks_close_image)
  ImageView closeImageView;
  @BindView(R.id.fragment_levels_ranks_image)
  ImageView headerImageView;
  @BindView(R.id.fragment_levels_ranks_root)
  LinearLayout fragmentRootView;
  @BindView(R.id.fragment_levels_ranks_recycler_view)
  RecyclerView levelsRecyclerView;

  @Inject
  UnitConfig unitConfig;
  @Inject
  ApplicationTracker tracker;

  private Unbinder unbinder;

  private int level;
  private List<LevelViewModel> levels;
  private RecyclerView.Adapter adapter;

  /**
   * Entry point for creating a new LevelRanksInfoFragment.
   *
   * @return An instance of LevelRanksInfoFragment.
   */
  public static LevelRanksInfoFragment newInstance(int level) {
    LevelRanksInfoFragment fragment = new LevelRanksInfoFragment();
    Bundle arguments = new Bundle();
    arguments.putInt("level", level);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to finish here, because onCreateView uses unitConfig and onViewCreated uses
    // tracker.
    EGymApp.getApplicationComponent().inject(this);

    // This needs arguments as set by newInstance; without a bundle getArguments() is null and this
    // line throws, and a missing key reads as 0.
    level = getArguments().getInt("level");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View fragmentView = inflater.inflate(R.layout.fragment_levels_ranks_info, container, false);
    // Binding fills the @BindView fields; the Unbinder is kept so onDestroyView can clear them.
    unbinder = ButterKnife.bind(this, fragmentView);

    RecyclerView.LayoutManager layoutManager;
    layoutManager = new LinearLayoutManager(getActivity());
    levelsRecyclerView.setLayoutManager(layoutManager);
    levels = new ArrayList<>();
    String[] levelNames = getResources().getStringArray(R.array.level_names);
    // Levels are numbered from 1 up to the array length, so five names give view models for levels
    // 1 to 5; only the count of names is used here.
    for (int i = 1; i <= levelNames.length; i++) {
      levels.add(new LevelViewModel(getContext(), i, unitConfig));
    }

    // The list and adapter are rebuilt each time a view is created, so a recreated view gets fresh
    // view models.
    adapter = new LevelRanksInfoAdapter(getActivity(), levels, level);
    levelsRecyclerView.setAdapter(adapter);

    int dividerColor = ContextCompat.getColor(getActivity(), R.color.divider_dark);
    // The last two arguments share one dimension resource, so the same padding value is used for
    // both.
    levelsRecyclerView.addItemDecoration(
        new SimpleDividerItemDecoration(
            getActivity(),
            dividerColor,
            R.dimen.levels_ranks_info_list_padding_horizontal,
            R.dimen.levels_ranks_info_list_padding_horizontal));

    return fragmentView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    tracker.trackScreen(TrackerEnums.ScreenName.LEVELS_RANK_INFO);
  }

  @Override
  public void onDestroy() {
    ((LevelActivity) getActivity()).setActionsVisible(true);
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // This clears the bound view fields once the view is gone; calling unbind a second time
    // throws.
    unbinder.unbind();
  }

  @OnClick(R.id.fragment_levels_ranks_close_image)
  public void onCloseButtonClick() {
    FragmentUtils.removeFragment(getActivity(), this);
  }
}
