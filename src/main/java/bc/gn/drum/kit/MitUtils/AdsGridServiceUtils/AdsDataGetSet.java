/*
 * Immutable pair of one promoted app's display name and its store package name. MitGridAds builds
 * one for each JSON entry, and the grid adapter and click handlers read it.
 */
package bc.gn.drum.kit.MitUtils.AdsGridServiceUtils;

/**
 * One promoted app from the ads service.
 */
public class AdsDataGetSet {

    private final String app_name;
    private final String package_name;

    public AdsDataGetSet(String app_name, String package_name) {
        this.app_name = app_name;
        this.package_name = package_name;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getPackage_name() {
        return package_name;
    }
}
