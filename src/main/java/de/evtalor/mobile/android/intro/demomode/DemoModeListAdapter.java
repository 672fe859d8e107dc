/*
 * Shows demo users as list rows, each with an avatar and a name, and reports taps back through a
 * callback. The adapter keeps the list the caller passes in and inflates one row layout per
 * holder. On each bind it loads the user's stored image from app storage, or shows the default
 * avatar when it cannot. A tap goes from the holder's click listener, through the adapter
 * position, to the callback along with the user at that position.
 */
package de.evtalor.mobile.android.intro.demomode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.extensions.AppCompatImageViewExtensionsKt;
import de.evtalor.mobile.android.ui.ImageType;
import de.evtalor.mobile.android.util.BitmapUtils;
import de.evtalor.mobile.android.view.EGymTextView;

import java.util.ArrayList;

class DemoModeListAdapter extends RecyclerView.Adapter {

    /**
     * Receives the position of the tapped row and the user shown in it.
     */
    interface RecyclerViewItemClicks {
        void onItemClicked(int position, UserViewModel user);
    }

    private ArrayList<UserViewModel> users;
    private Context context;
    private RecyclerViewItemClicks itemClicks;

    class DemoModeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.item_demomode_username)
        EGymTextView username;
        @BindView(R.id.item_demomode_userimage)
        AppCompatImageView userImage;

        DemoModeViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the row is being removed or laid out,
            // so such taps are dropped instead of indexing the list with -1.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                itemClicks.onItemClicked(position, users.get(position));
            }
        }
    }

    DemoModeListAdapter(Context context, ArrayList<UserViewModel> users, RecyclerViewItemClicks itemClicks) {
        this.context = context;
        this.users = users;
        this.itemClicks = itemClicks;
    }

    @Override
    public final int getItemCount() {
        return users.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_dialog_demomode_user, parent, false);
        DemoModeViewHolder viewHolder = new DemoModeViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DemoModeViewHolder viewHolder = (DemoModeViewHolder) holder;
        UserViewModel item = users.get(position);

        // Fall back to the default avatar when no stored image can be loaded
        String imagePath = item.getImagePath();
        if (imagePath != null) {
            // The stored path is relative to the app's files directory, so "avatars/u1.png"
            // becomes filesDir + "/avatars/u1.png". decodeFile returns null when the file is
            // absent or cannot be decoded.
            Bitmap bitmap = BitmapFactory.decodeFile(context.getFilesDir() + "/" + imagePath);
            if (bitmap != null) {
                viewHolder.userImage.setImageDrawable(BitmapUtils.toRoundedDrawable(context, bitmap));
            } else {
                AppCompatImageViewExtensionsKt.displayImage(viewHolder.userImage, null, true, ImageType.AVATAR);
            }

        } else {
            AppCompatImageViewExtensionsKt.displayImage(viewHolder.userImage, null, true, ImageType.AVATAR);
        }
        // Holders are recycled, so every branch above sets the image and the name is set on every
        // bind; otherwise a row could keep an earlier user's data.
        viewHolder.username.setText(item.getName());
    }
}
