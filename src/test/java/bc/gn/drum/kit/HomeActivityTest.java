/*
 * Robolectric tests of the home screen, the trending screen and the store links. They run against
 * a local ads server on port 8765 that serves apps.json and counts clicks. Grid tests wait for the
 * background load to post its result, then click the first app and check both the market: intent
 * and the server's count. Other tests click home buttons and inspect the started intent, toast or
 * dialog, sometimes with the active network removed.
 */
package bc.gn.drum.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import adsservice.AdsServer;
import bc.gn.drum.kit.Activity.Home_activity;
import bc.gn.drum.kit.Activity.MainActivity;
import bc.gn.drum.kit.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import bc.gn.drum.kit.MitUtils.PlayStoreGo;
import bc.gn.drum.kit.Utils.Constant;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * A new server for each test starts the click counts at zero, so a count of 1 means exactly
     * one click was reported.
     */
    private AdsServer adsServer;

    @Before
    public void startAdsService() throws Exception {
        adsServer = new AdsServer(8765, Path.of("stubs/ads-service/apps.json"));
    }

    @After
    public void stopAdsService() {
        adsServer.stop();
    }

    /**
     * Waits at most 250 × 20 ms = 5 s, idling the main looper each round so that runOnUiThread
     * callbacks posted by worker threads run. It returns quietly on timeout and leaves the next
     * assertions to fail.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Home_activity home() {
        return Robolectric.setupActivity(Home_activity.class);
    }

    /**
     * Returns the next intent the activity started, or null when the click started none.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Going offline clears the active network, which ConnectivityReceiver.isConnected reads as not
     * connected.
     */
    private static void setConnected(boolean connected) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        if (!connected) shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Clicks the first app of a loaded grid: counted by the service, its store page opened. */
    private void assertFirstAppCountedAndOpened(Activity activity, GridView grid) throws Exception {
        // The view is built straight from the adapter, with no recycled view, to read position 0's
        // label.
        View item = grid.getAdapter().getView(0, null, grid);
        assertEquals("Piano Keys", ((TextView) item.findViewById(R.id.txt_appname)).getText().toString());
        grid.performItemClick(item, 0, 0);
        assertEquals(Uri.parse("market://details?id=com.example.piano"),
                shadowOf(activity).getNextStartedActivity().getData());
        // The counter request runs on its own thread, so the count is awaited before it is read.
        waitFor(() -> adsServer.clicks.containsKey("com.example.piano"));
        assertEquals(Integer.valueOf(1), adsServer.clicks.get("com.example.piano"));
    }

    @Test
    public void launcherOpensHomeAndItsGridShowsTheServedApps() throws Exception {
        // Resolving the launch intent checks that the manifest's launcher entry points at
        // Home_activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("bc.gn.drum.kit");
        assertEquals(Home_activity.class.getName(), launch.getComponent().getClassName());
        Home_activity home = Robolectric.buildActivity(Home_activity.class, launch).setup().get();
        GridView grid = home.findViewById(R.id.ads_gridview);
        // The adapter is only set once the ads arrive, so a non-null adapter marks a finished
        // load. The count 3 is what the served file is expected to hold.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_adstext).getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
        assertFirstAppCountedAndOpened(home, grid);
    }

    @Test
    public void adsServiceDownLeavesGridAndLabelHidden() throws Exception {
        // The server is stopped before the screen starts, so the connection is refused and loadAds
        // logs its failure.
        adsServer.stop();
        Home_activity home = home();
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("loading the ads failed")));
        // The failure is logged before the null result is posted, so a short sleep and an idle let
        // that callback run before visibility is read.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.ads_gridview).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_adstext).getVisibility());
    }

    @Test
    public void trendingScreenListsTheServedApps() throws Exception {
        TrendingAppActivity trending = Robolectric.setupActivity(TrendingAppActivity.class);
        GridView grid = trending.findViewById(R.id.trending_gridview);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        assertFirstAppCountedAndOpened(trending, grid);
    }

    @Test
    public void startOpensDrumScreen() {
        assertEquals(MainActivity.class.getName(), click(home(), R.id.btn_start).getComponent().getClassName());
    }

    @Test
    public void trendingOpensTrendingScreen() {
        assertEquals(TrendingAppActivity.class.getName(),
                click(home(), R.id.btn_trandingapp).getComponent().getClassName());
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        // The rate button is expected to open the web details page for this app's own package, not
        // a market: link.
        assertEquals(Uri.parse(Constant.RATE_APP_LINK + "bc.gn.drum.kit"), click(home(), R.id.btn_rateusapp).getData());
    }

    @Test
    public void shareOpensChooserWithShareText() {
        Intent chooser = click(home(), R.id.btn_shareapp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share App", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/*", share.getType());
        assertEquals(Constant.strShareText, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingOpensPublisherPageWhenConnected() {
        assertEquals(Uri.parse(Constant.MORE_APPS_LINK), click(home(), R.id.btn_setting).getData());
    }

    @Test
    public void settingToastsWhenOffline() {
        setConnected(false);
        // Offline, the button starts nothing, so click returns null and a toast is shown instead.
        assertNull(click(home(), R.id.btn_setting));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOpensPolicyOnlyWhenConnected() {
        Home_activity home = home();
        assertEquals(Uri.parse(home.getString(R.string.privacy_url)), click(home, R.id.btn_privacyST).getData());
        setConnected(false);
        // The same activity is reused, which shows that connectivity is checked on each click, not
        // once at startup.
        assertNull(click(home, R.id.btn_privacyST));
    }

    @Test
    public void exitAndBackAskBeforeLeaving() {
        Home_activity home = home();
        click(home, R.id.btn_exit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // No must only close the dialog; idling lets the dismissal settle before isShowing is
        // read.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // Back is expected to raise the same confirmation as the exit button, and Yes then
        // finishes the activity.
        home.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void storePageOpensInTheWebWhenNoAppHandlesMarketLinks() {
        Home_activity home = home();
        // checkActivities makes startActivity throw for intents that nothing resolves. Only the
        // web URL gets a resolver below, so the market: link fails and the fallback runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.RATE_APP_LINK + "com.example.piano"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        PlayStoreGo.onClickToGoPlayStore(home, "com.example.piano");
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
    }
}
