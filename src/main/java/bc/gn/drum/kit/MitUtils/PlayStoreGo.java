/*
 * Static helpers that start ACTION_VIEW intents for store pages: one package's details page, and
 * the publisher's page.
 */
package bc.gn.drum.kit.MitUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import bc.gn.drum.kit.Utils.Constant;

/**
 * Opens store pages: the store app when one handles market: links, else the web store.
 */
public class PlayStoreGo {

    public static void onClickToGoPlayStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Constant.RATE_APP_LINK + packageName)));
        }
    }

    public static void onClickMoreApps(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.MORE_APPS_LINK)));
    }
}
