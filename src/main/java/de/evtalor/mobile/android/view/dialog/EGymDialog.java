/*
 * A Dialog built only through createProgressDialog. It shows the progress_bar layout with no title
 * and a transparent window background, so only the layout's own content is visible.
 */
package de.evtalor.mobile.android.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import de.evtalor.mobile.android.R;

public class EGymDialog extends Dialog {

    private EGymDialog(Context context) {
        super(context);
    }

    public static EGymDialog createProgressDialog(Activity activity) {

        EGymDialog dialog = new EGymDialog(activity);
        // requestWindowFeature must come before setContentView, otherwise Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_bar);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }
}
