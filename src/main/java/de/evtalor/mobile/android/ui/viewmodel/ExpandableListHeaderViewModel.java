/*
 * Plain holder for an expandable list header: its title and the untyped items listed under it.
 */
package de.evtalor.mobile.android.ui.viewmodel;

import java.util.List;

public class ExpandableListHeaderViewModel {
    public String title;
    public List<?> items;

    public ExpandableListHeaderViewModel(String title, List<?> items) {
        this.title = title;
        this.items = items;
    }
}
