/*
 * Binds ThirdPartySwitchLayout's views and handlers. The switch is cast to SwitchCompat and
 * forwards touches to onSwitchTouched; the icon and title are looked up; and the source view gets
 * a debounced click listener calling onRowClick. unbind nulls the fields and both listeners, and
 * throws if called twice.
 */
package de.evtalor.mobile.android.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class ThirdPartySwitchLayout_ViewBinding implements Unbinder {

  private ThirdPartySwitchLayout target;

  private View switchView;
  private View rowView;

  /**
   * Suppresses the lint warning for a touch listener that never calls performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ThirdPartySwitchLayout_ViewBinding(final ThirdPartySwitchLayout target,
      View source) {
    this.target = target;

    View view;
    view = Utils
        .findRequiredView(source, R.id.thirdparty_row_switch, "field 'toggle' and method 'onSwitchTouched'");
    target.toggle = Utils
        .castView(view, R.id.thirdparty_row_switch, "field 'toggle'",
            SwitchCompat.class);
    switchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The return value decides whether the switch itself still sees the event.
        return target.onSwitchTouched(event);
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.thirdparty_row_icon, "field 'icon'",
        ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.thirdparty_row_title, "field 'title'",
        EGymTextView.class);
    // ThirdPartySwitchLayout binds with the view returned by inflate(..., this, true), which is
    // the layout itself, so this click listener covers the whole row.
    view = source;
    rowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onRowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPartySwitchLayout target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first so that a second unbind throws at the check above.
    this.target = null;

    target.toggle = null;
    target.icon = null;
    target.title = null;

    // Both listeners are removed through the kept views, because the target's fields are already
    // nulled.
    switchView.setOnTouchListener(null);
    switchView = null;

    rowView.setOnClickListener(null);
    rowView = null;

  }
}
