/*
 * Talks to the ads service over plain HTTP GETs through one shared request helper. The constructor
 * starts the list load at once on a new thread, and loadAds turns the returned JSON array into
 * AdsDataGetSet items. The result is posted back through OnMitAdsLoad, so the creating activity
 * must implement that interface or the cast throws. updateCounter reuses request for a
 * fire-and-forget click report.
 */
package bc.gn.drum.kit.MitUtils.AdsGridServiceUtils;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import bc.gn.drum.kit.Activity.L;
import bc.gn.drum.kit.R;

/**
 * Loads the promoted apps from the ads service (its address is R.string.ads_service_url) on a
 * background thread and hands them, or null on any failure, to the activity's onMitGridLoading on
 * the main thread.
 */
public class MitGridAds {

    public interface OnMitAdsLoad {
        void onMitGridLoading(ArrayList<AdsDataGetSet> adsList);
    }

    /**
     * Base address read once from resources. request appends the path with no separator, so the
     * string must end where a path can follow.
     */
    private final String serviceUrl;

    public MitGridAds(final Activity activity) {
        serviceUrl = activity.getString(R.string.ads_service_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<AdsDataGetSet> adsList = loadAds();
                // Posting through runOnUiThread lets the callback touch views. A non-null empty
                // list means the service answered with an empty array.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((OnMitAdsLoad) activity).onMitGridLoading(adsList);
                    }
                });
            }
        }).start();
    }

    private ArrayList<AdsDataGetSet> loadAds() {
        try {
            JSONArray apps = new JSONArray(request("apps"));
            ArrayList<AdsDataGetSet> adsList = new ArrayList<>();
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                adsList.add(new AdsDataGetSet(app.getString("app_name"), app.getString("package_name")));
            }
            return adsList;
        } catch (Exception e) {
            L.e("MitGridAds: loading the ads failed", e);
            return null;
        }
    }

    /** Tells the ads service, off the main thread, that the app was clicked. */
    public void updateCounter(final String packageName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    request("counter?package=" + URLEncoder.encode(packageName, "UTF-8"));
                } catch (IOException e) {
                    L.e("MitGridAds: updating the counter failed", e);
                }
            }
        }).start();
    }

    private String request(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(serviceUrl + path).openConnection();
        // Each timeout is 5000 ms, so a silent service fails after about 5 s to connect or 5 s
        // without data instead of blocking the thread.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
