/*
 * Shows demo users in a dialog list, hands the chosen user to the hosting context and then closes.
 * The users travel in the arguments bundle: newInstance wraps them with Parceler and onCreate
 * unwraps them, so the fragment has to be built through newInstance. onAttach runs before onCreate
 * and onCreateView and takes the host as the listener. A row tap flows from the adapter callback
 * to handleItemClicked, which notifies the listener and dismisses the dialog.
 */
package de.evtalor.mobile.android.intro.demomode;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.fragment.BaseEgymDialogFragment;
import de.evtalor.mobile.android.view.SimpleDividerItemDecoration;

import java.util.ArrayList;

import org.parceler.Parcels;

public class DemoModeLoginFragment extends BaseEgymDialogFragment  {

    private DemoModeListAdapter.RecyclerViewItemClicks itemClicks;
    private ArrayList<UserViewModel> users;
    @BindView(R.id.fragment_dialog_demomode_recycler_view)
    RecyclerView recyclerView;

    private OnItemClickedListener listener;

    public interface OnItemClickedListener {
        void onUserClicked(UserViewModel user);
    }

    public static DemoModeLoginFragment newInstance(ArrayList<UserViewModel> users) {
        DemoModeLoginFragment fragment = new DemoModeLoginFragment();
        Bundle args = new Bundle();
        args.putParcelable("demoUsers", Parcels.wrap(users));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was created through newInstance, and the
        // key must match the one used there.
        Parcelable wrappedUsers = getArguments().getParcelable("demoUsers");
        users = Parcels.unwrap(wrappedUsers);
        
        itemClicks = (int position, UserViewModel user) -> handleItemClicked(position, user);
    }

    private void handleItemClicked(int position, UserViewModel user) {
        // The position is not used; only the user is passed to the host.
        listener.onUserClicked(user);
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_dialog_demomode_login, container, false);

        // This must run before recyclerView is used below, because the field is set only by the
        // view binding.
        bindViews(fragmentView);

        // Only an explicit choice closes the dialog; touches outside it are ignored.
        getDialog().setCanceledOnTouchOutside(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final Context applicationContext = getActivity().getApplicationContext();
        DemoModeListAdapter adapter = new DemoModeListAdapter(applicationContext, users,
                itemClicks);
        recyclerView.setAdapter(adapter);

        int dividerColor = ContextCompat.getColor(getActivity(), R.color.divider_light);
        // An index of -1 adds the divider after any decorations already present.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity(), dividerColor, R.dimen.ranking_divider_inset_left_nomargins, R.dimen.ranking_divider_inset_right), -1);

        return fragmentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnItemClickedListener) {
            listener = (OnItemClickedListener) context;
        } else {
            // Fails at attach time when the host cannot receive the chosen user.
            throw new ClassCastException(context.toString()
                    + " must implement DemoModeLoginFragment.OnItemClickedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
