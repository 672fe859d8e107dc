package de.evtalor.mobile.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.Config;
import de.evtalor.mobile.android.ui.ImageSize;
import de.evtalor.mobile.android.ui.ImageType;
import de.evtalor.mobile.android.util.Utils;

/**
 * Shows the picture of an exercise, loaded by its image name, with the default exercise picture as
 * placeholder. Remembers whether the placeholder is still shown.
 */
public class ExerciseImageView extends AppCompatImageView {

    private boolean placeholderShown = true;

    public ExerciseImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True until an image has been loaded into this view.
     */
    public boolean isPlaceholderShown() {
        return placeholderShown;
    }

    public ImageSize getImageSize() {
        return Config.defaultImageSize;
    }

    public void showDefaultImage() {
        placeholderShown = true;
        setImageResource(ImageType.EXERCISE.getDefaultDrawable());
    }

    /**
     * Loads the image of the given name. With showPlaceholder the default picture is shown while
     * loading and when loading fails; without it the view stays empty until the image arrives.
     * Circle exercises have no remote images and keep the default picture, as does a missing name.
     * The listener, if any, is told the outcome after this view has recorded it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void loadExerciseImage(@Nullable String imageName, @Nullable EnumTypes.RestExerciseType exerciseType,
                                  boolean showPlaceholder, @Nullable final RequestListener<Object> listener) {
        String imageUrl = Utils.buildImageUrl(imageName, ImageType.EXERCISE, getImageSize());
        if (imageUrl == null || exerciseType == EnumTypes.RestExerciseType.EGYM_CIRCLE) {
            showDefaultImage();
            return;
        }
        placeholderShown = true;
        RequestBuilder<Drawable> request = Glide.with(this).load(imageUrl);
        if (showPlaceholder) {
            request = request.placeholder(ImageType.EXERCISE.getDefaultDrawable())
                    .error(ImageType.EXERCISE.getDefaultDrawable());
        }
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                placeholderShown = true;
                return listener != null && listener.onLoadFailed(e, model, (Target) target, isFirstResource);
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                placeholderShown = false;
                return listener != null && listener.onResourceReady(resource, model, (Target) target, dataSource, isFirstResource);
            }
        }).into(this);
    }
}
