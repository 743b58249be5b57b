/*
 * Builds a new confirmation dialog on every showOnBackAdsDialog call, bound to the activity passed
 * at construction.
 */
package bc.gn.drum.kit.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks whether to leave; confirming finishes the activity, cancelling closes the dialog.
 */
public class OnBackAdsDialog {

    private final Activity activity;

    public OnBackAdsDialog(Activity activity) {
        this.activity = activity;
    }

    public void showOnBackAdsDialog() {
        new AlertDialog.Builder(activity)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button ends the activity; the negative button just
                        // dismisses, and the activity keeps running.
                        activity.finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
