/*
 * Runs the full-screen home menu, whose image buttons all report to one click handler that tells
 * them apart by view id. The buttons open the drum screen, store pages for more apps and rating, a
 * share chooser, the privacy policy, or the trending-apps screen; exit shows the back-ads dialog.
 * The back key shows that same dialog instead of finishing. When onMitGridLoading receives a list,
 * the ads grid and its label become visible, and tapping a cell records a counter for that package
 * before opening its store page.
 */
package bc.gn.drum.kit.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import bc.gn.drum.kit.MitUtils.AdsGridServiceUtils.AdsDataGetSet;
import bc.gn.drum.kit.MitUtils.AdsGridServiceUtils.AdsGridAdapter;
import bc.gn.drum.kit.MitUtils.AdsGridServiceUtils.MitGridAds;
import bc.gn.drum.kit.MitUtils.AdsGridServiceUtils.OnBackAdsDialog;
import bc.gn.drum.kit.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import bc.gn.drum.kit.MitUtils.PlayStoreGo;
import bc.gn.drum.kit.R;
import bc.gn.drum.kit.Utils.ConnectivityReceiver;
import bc.gn.drum.kit.Utils.Constant;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Home_activity extends AppCompatActivity implements View.OnClickListener ,
MitGridAds.OnMitAdsLoad {

    Activity mContext;

    ImageView btnStart,btnSetting ,btnShareapp ,btnRateUs,
    btnTrandingapp,btnPrivacyPolicy,btnExit;

    MitGridAds mitAdsLibs;
    OnBackAdsDialog onBackAdsDialog;

    GridView adsGridView;

    LinearLayout layoutAdstext;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its fonts to views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        mContext =this;

        mitAdsLibs = new MitGridAds(mContext);
        onBackAdsDialog = new OnBackAdsDialog(mContext);
        // findId needs the layout inflated by setContentView; before that, findViewById returns
        // null.
        findId();
    }

    /**
     * Each button sends its clicks to onClick, which tells them apart by view id.
     */
    private void findId() {
        adsGridView = findViewById(R.id.ads_gridview);
        layoutAdstext = findViewById(R.id.layout_adstext);

        btnStart = findViewById(R.id.btn_start);
        btnSetting = findViewById(R.id.btn_setting);
        btnShareapp = findViewById(R.id.btn_shareapp);
        btnRateUs = findViewById(R.id.btn_rateusapp);
        btnTrandingapp = findViewById(R.id.btn_trandingapp);
        btnPrivacyPolicy = findViewById(R.id.btn_privacyST);
        btnExit = findViewById(R.id.btn_exit);


        btnExit.setOnClickListener(this);
        btnStart.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        btnRateUs.setOnClickListener(this);
        btnShareapp.setOnClickListener(this);
        btnTrandingapp.setOnClickListener(this);
        btnPrivacyPolicy.setOnClickListener(this);
        btnExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String appPackageName ;
        appPackageName = mContext.getPackageName();// package name of the app
        // A click from a view whose id has no case does nothing.
        switch (v.getId())
        {
            case R.id.btn_start:
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                break;
            case R.id.btn_setting:
                // The more-apps store page opens only when ConnectivityReceiver reports a
                // connection; otherwise a short toast is shown.
                if (ConnectivityReceiver.isConnected()) {
                    PlayStoreGo.onClickMoreApps(mContext);
                } else {
                    Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_rateusapp:
                // The store link is Constant.RATE_APP_LINK with this app's package name appended.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(Constant.RATE_APP_LINK + appPackageName)));
                break;

            case R.id.btn_shareapp:
                Intent text = new Intent(Intent.ACTION_SEND);
                // A chooser lets the user pick the sharing app; any exception from starting it is
                // printed and the click is dropped.
                text.setType("text/*");
                text.putExtra(Intent.EXTRA_TEXT, Constant.strShareText);
                try {
                    startActivity(Intent.createChooser(text, "Share App"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btn_privacyST:
                // Offline, a privacy policy click does nothing and shows no message.
                if (ConnectivityReceiver.isConnected()) {
                    String url_privacypolicy = getString(R.string.privacy_url);
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url_privacypolicy));
                    startActivity(i);
                }
                break;
            case R.id.btn_trandingapp:
                startActivity(new Intent(getApplicationContext(), TrendingAppActivity.class));

                break;
            case R.id.btn_exit:
                if (onBackAdsDialog != null)
                {
                    onBackAdsDialog.showOnBackAdsDialog();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity directly; leaving goes through
        // the dialog.
        if (onBackAdsDialog != null)
        {
            onBackAdsDialog.showOnBackAdsDialog();
        }
    }

    @Override
    public void onMitGridLoading(final ArrayList<AdsDataGetSet> adsList) {
        // A null list leaves the grid and its label at the visibility set in the layout.
        if(adsList != null) {
            adsGridView.setVisibility(View.VISIBLE);
            layoutAdstext.setVisibility(View.VISIBLE);

            AdsGridAdapter adsGriditemAdapter = new AdsGridAdapter(mContext,
                    R.layout.ads_griditem, adsList);
            adsGridView.setAdapter(adsGriditemAdapter);

            adsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes the same list that was passed to the adapter, so the
                    // tapped cell and its package match; the counter is updated before the store
                    // page opens.
                    String packagename = adsList.get(position).getPackage_name();
                    mitAdsLibs.updateCounter(packagename);
                    PlayStoreGo.onClickToGoPlayStore(mContext, packagename);
                }
            });
        }
    }
}
