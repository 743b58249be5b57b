/*
 * Activity that starts the ads load as soon as its layout is set. It keeps the MitGridAds instance
 * so that later item clicks can report through the same object. onMitGridLoading arrives on the
 * main thread and is the only place the grid gets its adapter and click listener.
 */
package bc.gn.drum.kit.MitUtils.AdsGridServiceUtils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import bc.gn.drum.kit.MitUtils.PlayStoreGo;
import bc.gn.drum.kit.R;

/**
 * Lists the promoted apps in a grid; a click is counted and opens the app's store page.
 */
public class TrendingAppActivity extends AppCompatActivity implements MitGridAds.OnMitAdsLoad {

    MitGridAds mitAdsLibs;
    GridView trendingGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending);
        trendingGridView = findViewById(R.id.trending_gridview);
        mitAdsLibs = new MitGridAds(this);
    }

    @Override
    public void onMitGridLoading(final ArrayList<AdsDataGetSet> adsList) {
        // A null list means loading failed; the grid then stays without an adapter or click
        // handler, so it shows nothing.
        if (adsList != null) {
            trendingGridView.setAdapter(new AdsGridAdapter(this, R.layout.ads_griditem, adsList));
            trendingGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The click position indexes the same list the adapter was built from, so the
                    // package always matches the tapped cell. The counter is sent before the store
                    // page opens.
                    String packagename = adsList.get(position).getPackage_name();
                    mitAdsLibs.updateCounter(packagename);
                    PlayStoreGo.onClickToGoPlayStore(TrendingAppActivity.this, packagename);
                }
            });
        }
    }
}
