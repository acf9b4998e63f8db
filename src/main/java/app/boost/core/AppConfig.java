package app.boost.core;

/**
 * Tests expect the drawer's privacy item to pass privacyUrl in "BUNDLE_PARAMS".
 */
public class AppConfig {

    /**
     * The privacy page shipped in the app's assets.
     */
    public static final String privacyUrl = "file:///android_asset/privacy.html";

}
