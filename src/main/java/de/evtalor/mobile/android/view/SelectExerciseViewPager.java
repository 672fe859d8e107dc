/*
 * ViewPager whose swiping can be switched off. With paging disabled it neither intercepts nor
 * handles touches, so its children still receive them and no page drag starts. Paging is on by
 * default.
 */
package de.evtalor.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SelectExerciseViewPager extends ViewPager {

  private boolean pagingEnabled = true;

  public SelectExerciseViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (pagingEnabled) {
      return super.onTouchEvent(event);
    }

    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (pagingEnabled) {
      return super.onInterceptTouchEvent(event);
    }

    return false;
  }

  public void setPagingEnabled(boolean isEnabled) {
    // Only touch handling checks this flag, so code can still change the page while paging is
    // disabled.
    pagingEnabled = isEnabled;
  }
}
