/*
 * Shows a list of training templates, each row giving the name, a pluralised exercise count and a
 * badge for trainer templates. onBindViewHolder copies the context, listener and current template
 * into the holder, so its two click handlers act on that row's template: tapping the row passes it
 * to the TemplateSelectedListener, and tapping the link image opens an edit screen for it through
 * the hosting activity.
 */
package de.evtalor.mobile.android.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ui.enums.TemplateType;
import de.evtalor.mobile.android.ui.listener.TemplateSelectedListener;
import de.evtalor.mobile.android.ui.viewmodel.TemplateViewModel;
import de.evtalor.mobile.android.view.EGymTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of training templates.
 */
public class TemplateListAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty and is public so callers fill or replace it; count and bind both read it
     * directly.
     */
    public List<TemplateViewModel> templates;
    private LayoutInflater inflater;
    private Context context;
    private TemplateSelectedListener listener;

    public TemplateListAdapter(Context context, TemplateSelectedListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        this.templates = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.listitem_select_template, parent, false);
        return new TemplateViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TemplateViewHolder h = (TemplateViewHolder) holder;
        TemplateViewModel template = this.templates.get(position);

        // Assigned on every bind because recycled holders may last have shown another template.
        h.context = this.context;
        h.listener = this.listener;
        h.template = template;

        h.rootView.setClickable(true);
        h.linkImage.setClickable(true);
        h.templateName.setText(template.getName());
        // getQuantityString picks the plural form for the count and also formats the count into
        // the text, so a count of 1 and a count of 5 can use different wording.
        h.exerciseNb.setText(context.getResources().getQuantityString(
                R.plurals.training_exercises, template.getExerciseCount(), template.getExerciseCount()));

        if (template.templateType == TemplateType.TRAINER) {
            h.templateType.setVisibility(View.VISIBLE);
        } else {
            h.templateType.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return this.templates.size();
    }

    public static class TemplateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_template_list_item_root_view)
        View rootView;
        @BindView(R.id.select_template_list_name)
        EGymTextView templateName;
        @BindView(R.id.select_template_list_exercises_number)
        EGymTextView exerciseNb;
        @BindView(R.id.select_template_list_type)
        EGymTextView templateType;
        @BindView(R.id.select_template_list_image_link)
        FrameLayout linkImage;
        TemplateViewModel template;
        TemplateSelectedListener listener;
        Context context;

        TemplateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.select_template_list_image_link)
        void onListItemClick() {
            // Only an Activity can start another activity for a result; with any other context the
            // tap does nothing.
            if (context instanceof Activity) {

                // The result comes back to that activity's onActivityResult with request code 13.
                Intent intent = Henson.with(this.context).templateEditIntent().templateItem(template).build();
                ((Activity) context).startActivityForResult(intent, 13);
            }
        }

        @OnClick(R.id.select_template_list_item_root_view)
        void onLinkImageClick() {
            // listener comes from the adapter and is set in onBindViewHolder before any click can
            // reach here.
            listener.onTemplateSelected(template);
        }
    }
}
