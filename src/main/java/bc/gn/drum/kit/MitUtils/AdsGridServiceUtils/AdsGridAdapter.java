/*
 * Binds a list of promoted apps into grid cells, showing only each app's name inside the item
 * layout passed to the constructor.
 */
package bc.gn.drum.kit.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import bc.gn.drum.kit.R;

/**
 * Shows each promoted app's name in the given item layout.
 */
public class AdsGridAdapter extends ArrayAdapter<AdsDataGetSet> {

    private final int layout;

    public AdsGridAdapter(Context context, int layout, ArrayList<AdsDataGetSet> adsList) {
        super(context, layout, adsList);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and only a null convertView is inflated. The layout
        // must contain R.id.txt_appname, or the lookup yields null and setText throws.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        TextView txtAppName = convertView.findViewById(R.id.txt_appname);
        txtAppName.setText(getItem(position).getApp_name());
        return convertView;
    }
}
