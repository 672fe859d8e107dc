/*
 * Shows the training-goal list in a RecyclerView, where a null entry in the list becomes a header
 * row and every other entry becomes a clickable goal card. getItemViewType picks the row kind and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills only goal cards, giving
 * each a gradient, a name, an icon and a selection outline. selectedGoal is the state shared with
 * the hosting activity: a click sets it, redraws the list and then reports the position through
 * ViewClicks.
 */
package de.evtalor.mobile.android.wizard.select_goal;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ui.TrainingGoal;

import java.util.List;

class SelectGoalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private List<TrainingGoalViewModel> goals;
  /**
   * Package-visible so the activity can restore the highlight after recreation; null means no card
   * shows the outline.
   */
  TrainingGoal selectedGoal;
  private ViewClicks clicks;

  SelectGoalAdapter(
    Context context,
    List<TrainingGoalViewModel> goals,
    @Nullable TrainingGoal selectedGoal,
    ViewClicks clicks) {

    this.context = context;
    this.goals = goals;
    this.clicks = clicks;
    this.selectedGoal = selectedGoal;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    RecyclerView.ViewHolder holder;

    if (viewType == 1) {
      View itemView = inflater.inflate(R.layout.listitem_wizard_training_goal, parent, false);
      holder = new ViewHolder(itemView);
    } else {
      View itemView = inflater.inflate(R.layout.listitem_wizard_training_goal_header, parent, false);
      holder = new HeaderViewHolder(itemView);
    }

    return holder;
  }

  @Override
  public final int getItemViewType(int position) {
    TrainingGoalViewModel goal = goals.get(position);

    // A null slot, such as index 0 of the presenter's list, is type 0 and gets the header layout.
    if (goal != null) {
      return 1;
    }

    return 0;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (viewHolder instanceof ViewHolder) {
      TrainingGoalViewModel goal = goals.get(position);
      ViewHolder holder = (ViewHolder) viewHolder;

      // The gradient runs from the goal's main color on the left to its text color on the right,
      // both resolved against the adapter's context.
      GradientDrawable gradient = new GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        new int[]{ContextCompat.getColor(context, goal.colorRes), ContextCompat.getColor(context, goal.textColorRes)});

      gradient.setCornerRadius(
        context.getResources().getDimensionPixelSize(R.dimen.wizard_training_goal_card_selected_outline_size));

      holder.itemView.setBackground(gradient);

      holder.goalTextView.setText(goal.goal.getStringResource());
      holder.goalImage.setImageResource(goal.iconRes);

      // Views are recycled, so the outline is set on each bind in both directions; otherwise a
      // reused card could keep a stale highlight.
      if (selectedGoal != null && goal.goal == selectedGoal) {
        holder.selectedBackgroundView.setVisibility(View.VISIBLE);
      } else {
        holder.selectedBackgroundView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public final int getItemCount() {
    return goals.size();
  }

  class HeaderViewHolder extends RecyclerView.ViewHolder {

    HeaderViewHolder(View itemView) {
      super(itemView);
    }
  }

  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.wizard_listitem_goal_image) ImageView goalImage;
    @BindView(R.id.wizard_listitem_goal_name) TextView goalTextView;
    @BindView(R.id.wizard_listitem_selected_background) View selectedBackgroundView;

    public ViewHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);
      ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View v) {
      final int position = getAdapterPosition();
      // NO_POSITION means the row is no longer bound to an adapter position, so the click is
      // ignored.
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      selectedGoal = goals.get(position).goal;
      // The whole list is rebound so the old card loses its outline and the new one gains it, and
      // only then is the listener told.
      notifyDataSetChanged();
      clicks.onItemClicked(position);
    }
  }

  interface ViewClicks {
    void onItemClicked(int position);
  }
}
