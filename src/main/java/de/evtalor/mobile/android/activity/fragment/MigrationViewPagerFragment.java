/*
 * Shows one page whose layout id comes from its arguments; newInstance always stores the migration
 * text layout there. onCreateView refuses to inflate without arguments or with an id of 0 and
 * throws EgymClientException instead. It binds the views so that onDestroyView can release them.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exception.EgymClientException;

public class MigrationViewPagerFragment extends Fragment {

  private Unbinder unbinder;

  public static MigrationViewPagerFragment newInstance() {
    MigrationViewPagerFragment fragment = new MigrationViewPagerFragment();
    Bundle args = new Bundle();
    args.putInt("ARGUMENT_RESOURCEID", R.layout.fragment_migration_text);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A missing key also reads as 0, so both an absent bundle and an absent id end in the
    // exception.
    if (getArguments() == null || getArguments().getInt("ARGUMENT_RESOURCEID") == 0) {
      throw new EgymClientException("ResourceId of Fragment not available when inflating");
    }

    // The id is read again from the same bundle, which the check above has already confirmed is
    // non-zero.
    View fragmentView = inflater.inflate(getArguments().getInt("ARGUMENT_RESOURCEID"), container, false);
    unbinder = ButterKnife.bind(this, fragmentView);

    return fragmentView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbinder is assigned only in onCreateView, which must have completed for a view to be
    // destroyed.
    unbinder.unbind();
  }
}
