/*
 * Wraps each content view in the shared base layout and sets up its toolbar. Each setContentView
 * overload ends in wrapWithBaseLayout unless wrappedContentView is set, and wrapWithBaseLayout
 * places the view in the base layout's content container. After creation, onPostCreate finds the
 * toolbar and applies the flags that subclasses set beforehand: transparentToolbar,
 * showToolbarLogo and flatToolbar. Titles set before the toolbar exists are kept in pendingTitle
 * and shown once it is found.
 */
package de.evtalor.mobile.android.activity.base;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ui.ToolbarNavigationIcon;
import de.evtalor.mobile.android.view.EGymTextView;

import timber.log.Timber;

public abstract class BaseToolbarActivity extends BaseDeepLinkActivity {

    public Toolbar toolbar;
    private String pendingTitle;
    /**
     * Removes the toolbar elevation in onPostCreate; it is forced to true when transparentToolbar
     * is set.
     */
    protected boolean flatToolbar;
    /**
     * Read only in onPostCreate, like showToolbarLogo, so it must be set before that call to take
     * effect.
     */
    protected boolean transparentToolbar;
    protected boolean showToolbarLogo;
    /**
     * When non-null, every setContentView call installs this view instead of the one passed in.
     */
    View wrappedContentView;

    @Override
    public void setContentView(final int layoutResID) {
        // Inflated against the decor view to get layout parameters but not attached, then passed
        // to setContentView(View) to be wrapped.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, (ViewGroup) getWindow().getDecorView(), false));
    }

    @Override
    public void setContentView(final View view) {
        // When wrappedContentView is set, the passed view is ignored and wrappedContentView is used
        // unwrapped.
        if (wrappedContentView != null) {
            super.setContentView(wrappedContentView);
        } else {
            super.setContentView(wrapWithBaseLayout(view));
        }
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        if (wrappedContentView != null) {
            super.setContentView(wrappedContentView, params);
        } else {
            super.setContentView(wrapWithBaseLayout(view), params);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Null when the content has no R.id.toolbar, for example with a wrappedContentView lacking
        // one. Every toolbar step is then skipped.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Set before setSupportActionBar; home-as-up is then enabled on the resulting action
            // bar.
            toolbar.setNavigationIcon(R.drawable.ic_toolbar_arrow);
            getDelegate().setSupportActionBar(toolbar);

            if (getDelegate().getSupportActionBar() != null) {
                getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getDelegate().getSupportActionBar();
            }

            if (transparentToolbar) {
                getDelegate().getSupportActionBar().show();
                // mutate gives this toolbar its own copy of the background drawable, so alpha 0
                // does not change other views that use the same drawable.
                toolbar.getBackground().mutate().setAlpha(0);
                flatToolbar = true;
            } else {
                // Clears the default title so that only the custom toolbar_title view shows text.
                toolbar.setTitle(null);
                applyPendingTitle();
                if (showToolbarLogo) {
                    toolbar.setLogo(R.drawable.ic_toolbar_logo);
                }
                try {
                    ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), 0);
                    // A manifest description resource, when set, is used as the title and replaces
                    // any pending title.
                    if (activityInfo != null && activityInfo.descriptionRes != 0) {
                        String title = getResources().getString(activityInfo.descriptionRes);
                        setToolbarTitle(title);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Timber.e("Could not find Activity name for Toolbar title");
                }
            }
            if (flatToolbar) {
                // setElevation exists only from Lollipop on; older versions keep their toolbar
                // unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    toolbar.setElevation(0);
                }
            }
        }
    }

    protected final View wrapWithBaseLayout(View view) {
        ViewGroup baseContentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_base_user, (ViewGroup) getWindow().getDecorView(), false);
        TypedValue typedValue = new TypedValue();

        // Reads actionBarMarginTop from the theme; getDimensionPixelSize returns -1 when the
        // attribute is absent.
        TypedArray a = this.getTheme().obtainStyledAttributes(typedValue.resourceId, new int[]{R.attr.actionBarMarginTop});
        int actionBarMarginTop = a.getDimensionPixelSize(0, -1);
        a.recycle();

        // Adds the margin to the view's own top padding; for example, padding 8 px with a margin
        // of 56 px gives 64 px. A value of 0 or -1 leaves the padding unchanged.
        if (actionBarMarginTop > 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + actionBarMarginTop,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
        FrameLayout actualContentContainer = baseContentView.findViewById(R.id.activity_base_user_content_container);
        // Index 0 places the view first in the FrameLayout, so any other children of the container
        // are drawn above it.
        actualContentContainer.addView(view, 0);
        return baseContentView;
    }

    protected final void setToolbarTitle(String title) {
        // If the toolbar is still null, the title is kept and shown once onPostCreate finds the
        // toolbar.
        this.pendingTitle = title;
        applyPendingTitle();
    }

    /**
     * Needs toolbar to be set, so call it only after onPostCreate.
     */
    protected final void setToolbarUnderline(boolean underline) {
        if (underline) {
            toolbar.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_underline_bottom));
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.bg090));
        }
    }

    protected final void setToolbarNavigationIcon(ToolbarNavigationIcon navigationIcon) {
        toolbar.setNavigationIcon(navigationIcon.getDefaultDrawable());
    }

    private void applyPendingTitle() {
        if (toolbar != null && pendingTitle != null) {
            // The toolbar must hold an EGymTextView with id toolbar_title for this cast and call
            // to work; a title hidden as GONE is made visible before its text is set.
            EGymTextView titleTextView = (EGymTextView) toolbar.findViewById(R.id.toolbar_title);
            if (titleTextView.getVisibility() == View.GONE) {
                titleTextView.setVisibility(View.VISIBLE);
            }
            titleTextView.setText(pendingTitle);
        }
    }
}
