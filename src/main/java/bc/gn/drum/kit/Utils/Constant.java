package bc.gn.drum.kit.Utils;

import bc.gn.drum.kit.BuildConfig;

/**
 * Store links used by the home screen.
 */
public class Constant {

    /** The store's details page; the package name is appended to it. */
    public static final String RATE_APP_LINK = "https://play.google.com/store/apps/details?id=";

    /** The publisher's page listing its other apps; the publisher id is a placeholder to set. */
    public static final String MORE_APPS_LINK = "https://play.google.com/store/apps/developer?id=Publisher";

    /**
     * The link ends in this build's application id, so a build with another id shares that id's
     * store page.
     */
    public static final String strShareText = "Play the drums anywhere with Drum Kit: "
            + RATE_APP_LINK + BuildConfig.APPLICATION_ID;
}
