/*
 * Pages the exercise selection screen by mapping each tab position, in SelectExerciseType
 * declaration order, to a fragment: exercises, or templates for the given date. Titles come from
 * the passed array, whose length sets the page count. Fragments the pager creates or restores are
 * recorded per position in a sparse array and dropped when destroyed, so getFragment returns the
 * live fragment or null.
 */
package de.evtalor.mobile.android.exerciseselection;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.evtalor.mobile.android.exerciseselection.selectexercise.SelectExerciseFragment;
import de.evtalor.mobile.android.exerciseselection.selecttemplate.SelectTemplateFragment;
import de.evtalor.mobile.android.ui.enums.SelectExerciseType;

import org.joda.time.LocalDate;

public class SelectExercisePagerAdapter
        extends FragmentPagerAdapter {

    private SparseArray<Fragment> fragments = new SparseArray<>();
    private final String tabTitles[];
    private final LocalDate date;

    SelectExercisePagerAdapter(FragmentManager fragmentManager, final String tabTitles[], LocalDate date) {
        super(fragmentManager);
        this.tabTitles = tabTitles;
        this.date = date;
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes SelectExerciseType.values(), so titles must follow the enum's
        // order; an array longer than the enum throws ArrayIndexOutOfBoundsException here.
        switch (SelectExerciseType.values()[position]) {
            case EXERCISES:
                return SelectExerciseFragment.newInstance();
            case TEMPLATES:
                return SelectTemplateFragment.newInstance(date);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        // super can hand back a fragment the FragmentManager restored instead of calling getItem,
        // so recording it here covers both cases.
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);

        fragments.put(position, fragment);

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
