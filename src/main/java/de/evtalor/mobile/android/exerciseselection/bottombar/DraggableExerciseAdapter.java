/*
 * Shows exercise images in a row of slots, pads it with empty slots, and lets the user drag an
 * exercise out of its slot. A touch listener attached per bound item starts a drag once the finger
 * moves more vertically than horizontally, stores the dragged position in a static field read
 * through getDraggedPosition, and attaches a drag listener that hides the image while the drag
 * runs. The drag shadow is a delete icon drawn by ImageDragShadowBuilder. The exercises list must
 * be assigned before the list asks for the item count.
 */
package de.evtalor.mobile.android.exerciseselection.bottombar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.model.GeneralExerciseDTOWrapper;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.view.ExerciseImageView;

import java.util.List;

public class DraggableExerciseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be set before the adapter is used; getItemCount and onBindViewHolder read it without a
     * null check.
     */
    public List<ExerciseViewModel> exercises;
    private Context context;
    /**
     * Static, so it is shared by all adapter instances; it stays -1 until the first drag starts,
     * then holds the position of the latest drag.
     */
    private static int draggedPosition = -1;

    public DraggableExerciseAdapter(Context context) {
        super();
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_draggable_exercise, parent, false);
        return new ExercisePictureViewHolder(view);
    }

    public static int getDraggedPosition() {
        return draggedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ExercisePictureViewHolder exercisePictureViewHolder = (ExercisePictureViewHolder) holder;
        // Positions past the end of the list are the padding slots from getItemCount and show only
        // the tinted placeholder.
        if (position < exercises.size()) {
            GeneralExerciseDTOWrapper generalExerciseDTOWrapper = exercises.get(position).generalExercise;
            String id = generalExerciseDTOWrapper.getImageId();
            exercisePictureViewHolder.exerciseImageView.setVisibility(View.VISIBLE);
            exercisePictureViewHolder.exerciseImageView.loadExerciseImage(id, generalExerciseDTOWrapper.getExerciseType(),
                    true, null);
            exercisePictureViewHolder.emptyImageView.setColorFilter(ContextCompat.getColor(context, R.color.white));
            // A new listener is made on each bind and captures this position, so a recycled view
            // always reports the position it was last bound to.
            exercisePictureViewHolder.exerciseImageView.setOnTouchListener(new OnItemTouchListener(context, position));
        } else {
            exercisePictureViewHolder.exerciseImageView.setVisibility(View.GONE);
            exercisePictureViewHolder.emptyImageView.setColorFilter(ContextCompat.getColor(context, R.color.bg100));
        }
    }

    @Override
    public int getItemCount() {
        // Guarantees at least six slots, and otherwise one trailing empty slot: 3 exercises give 6
        // items (3 filled, 3 empty), 6 exercises give 7.
        if (exercises.size() < 6) {
            return 6;
        }
        return exercises.size() + 1;
    }

    static class ExercisePictureViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.draggable_exercise_list_container)
        FrameLayout container;

        @BindView(R.id.draggable_exercise_list_image_empty)
        ImageView emptyImageView;

        @BindView(R.id.draggable_exercise_list_image)
        ExerciseImageView exerciseImageView;

        ExercisePictureViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    class OnItemTouchListener implements View.OnTouchListener {

        private Context context;
        private int position;
        private PointF downPoint;

        OnItemTouchListener(Context context, int position) {
            this.context = context;
            this.position = position;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    // The start point is kept so that later move events can decide between
                    // scrolling and dragging.
                    downPoint = new PointF(event.getX(), event.getY());
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Ties count as horizontal: a move of dx 10, dy 4 or dx 5, dy 5 returns false
                    // and leaves the gesture to scrolling; dx 2, dy 8 starts a drag.
                    if (Math.abs(event.getX() - downPoint.x) >= Math.abs(event.getY() - downPoint.y)) {
                        //Mostly horizontal movement, leave it to scrolling
                        return false;
                    }
                    // The drag listener is set on the dragged view itself, so the view hides and
                    // restores itself in response to its own drag events.
                    view.setOnDragListener((View v, DragEvent event1) -> onDrag(v, event1));
                    draggedPosition = position;

                    // startDragAndDrop exists from API 24; older versions use startDrag. Both pass
                    // the position as the drag's local state.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        view.startDragAndDrop(null, ImageDragShadowBuilder.createShadowBuilder(context), position, 0);
                    } else {
                        view.startDrag(null, ImageDragShadowBuilder.createShadowBuilder(context), position, 0);
                    }
            }
            // Returning true for every other action, ACTION_DOWN included, consumes the touch so
            // the later move events of the gesture reach this listener.
            return true;
        }

        private boolean onDrag(View view, DragEvent event) {
            switch (event.getAction()) {

                case DragEvent.ACTION_DRAG_STARTED:
                    view.setVisibility(View.GONE);
                    break;

                case DragEvent.ACTION_DRAG_ENDED:
                    // If the drop was not handled, the view stays GONE after the drag ends.
                    if (event.getResult()) {
                        //drop was handled, show the exercise again
                        view.setVisibility(View.VISIBLE);
                    }
                    //Reset listener
                    view.setOnDragListener(null);
                    break;

            }
            return true;
        }

    }

    /*
    * Drag shadow that draws the delete icon drawable
    * */
    static class ImageDragShadowBuilder extends View.DragShadowBuilder {

        private Drawable drawable;

        /**
         * Throws EgymClientException when the delete icon drawable cannot be loaded, so a drag
         * never starts without a shadow image.
         */
        static View.DragShadowBuilder createShadowBuilder(Context context) {
            ImageDragShadowBuilder builder = new ImageDragShadowBuilder();
            builder.drawable = ContextCompat.getDrawable(context, R.drawable.icon_exercise_delete);
            if (builder.drawable == null) {
                throw new EgymClientException("Drawable from id is null");
            }
            // Bounds are set to the drawable's minimum size, the same size onProvideShadowMetrics
            // reports, so the drawing fills the shadow exactly.
            builder.drawable.setBounds(0, 0, builder.drawable.getMinimumWidth(), builder.drawable.getMinimumHeight());
            return builder;
        }

        private ImageDragShadowBuilder() {
        }

        @Override
        public void onDrawShadow(Canvas canvas) {
            drawable.draw(canvas);
        }

        @Override
        public void onProvideShadowMetrics(Point shadowSize, Point touchPoint) {
            shadowSize.x = drawable.getMinimumWidth();
            shadowSize.y = drawable.getMinimumHeight();
            // The touch point is the bottom centre, so the shadow sits above the finger: a 48 by
            // 48 drawable gives a touch point of (24, 48).
            touchPoint.x = shadowSize.x / 2;
            touchPoint.y = shadowSize.y;
        }
    }
}
