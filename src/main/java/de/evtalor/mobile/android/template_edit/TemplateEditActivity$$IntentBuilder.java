/*
 * Builds the Intent that opens TemplateEditActivity. The constructor fixes the target class,
 * templateItem stores the model in a Bundler under the key "templateItem", and build copies that
 * bundle into the intent's extras and returns the same Intent.
 */
package de.evtalor.mobile.android.template_edit;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

import de.evtalor.mobile.android.ui.viewmodel.TemplateViewModel;

public class TemplateEditActivity$$IntentBuilder {
    private Intent intent;
    private Bundler bundler = Bundler.create();

    public TemplateEditActivity$$IntentBuilder(Context context) {
        intent = new Intent(context, TemplateEditActivity.class);
    }

    public TemplateEditActivity$$IntentBuilder templateItem(TemplateViewModel templateItem) {
        bundler.put("templateItem", templateItem);
        return this;
    }


    public Intent build() {
        intent.putExtras(bundler.get());
        return intent;
    }
}
