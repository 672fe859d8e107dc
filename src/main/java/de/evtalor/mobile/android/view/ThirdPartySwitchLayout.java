/*
 * Row with an icon, a title and a switch for one DataSource, which reports taps to an
 * InteractionListener rather than acting on them itself. bind sets the data source, icon, title
 * and listener, so it has to run before taps report anything useful. A touch-down on the switch
 * and a click on the row both lead to onRowClick, which passes on the switch's current checked
 * state. Callers set the switch afterwards through setToggleChecked or updateToggle.
 */
package de.evtalor.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ui.DataSource;

public class ThirdPartySwitchLayout extends FrameLayout {

    @BindView(R.id.thirdparty_row_title)
    EGymTextView title;
    @BindView(R.id.thirdparty_row_icon)
    ImageView icon;
    @BindView(R.id.thirdparty_row_switch)
    SwitchCompat toggle;

    /**
     * With no listener, row clicks do nothing and switch touches fall through to the switch
     * itself.
     */
    private @Nullable
    InteractionListener listener;
    private DataSource dataSource;

    public ThirdPartySwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.thirdparty_switch_row, this, true);
        ButterKnife.bind(this, root);
    }

    public final void bind(DataSource dataSource, @DrawableRes int iconRes, @StringRes int titleRes,
                           @Nullable InteractionListener listener) {
        this.dataSource = dataSource;
        this.icon.setImageResource(iconRes);
        this.title.setText(titleRes);
        this.listener = listener;
    }

    public void setRowEnabled(boolean enabled) {
        // An unclickable row no longer reaches onRowClick. A disabled switch does not call its
        // touch listener, so onSwitchTouched stops as well.
        setClickable(enabled);
        toggle.setEnabled(enabled);
    }

    public void setToggleChecked(boolean checked) {
        toggle.setChecked(checked);
    }

    /**
     * With the authorization sent, the switch shows granted. Otherwise it is forced off, and
     * onSwitchOff fires only when the permission was also not granted. For example, (false, true)
     * turns the switch off without a callback.
     */
    public final void updateToggle(boolean authorizationSent, boolean granted) {
        if (authorizationSent) {
            toggle.setChecked(granted);
        } else {
            toggle.setChecked(false);
            if (!granted && listener != null) {
                listener.onSwitchOff();
            }
        }
    }

    @OnTouch(R.id.thirdparty_row_switch)
    protected boolean onSwitchTouched(MotionEvent event) {
        // Consuming the down event keeps it from the switch, so the listener gets the checked
        // state from before the tap. With no listener it returns false, and the switch handles the
        // touch normally.
        if (listener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            onRowClick();
            return true;
        } else {
            return false;
        }
    }

    @OnClick
    protected void onRowClick() {
        if (listener != null) {
            // Reports the switch's current state; this method never changes it.
            listener.onToggled(dataSource, toggle.isChecked());
        }
    }

    public interface InteractionListener {
        void onSwitchOff();

        void onToggled(DataSource dataSource, boolean authAndPermissionsGranted);
    }
}
