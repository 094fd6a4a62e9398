/*
 * Holds layout resource ids in mutable static fields. The letter-named fields are literal numbers
 * fixed at compile time and do not follow the generated R. The named fields below take their
 * values from R when the class is first loaded. Any field can be reassigned, and a write changes
 * the value for every reader.
 */
package app.ads;

import obrofen.master.fullscreenvideoringtone.R;

public abstract class LayoutIds {
    /**
     * Literal ids; each matches a layout only while the build keeps assigning the same numbers.
     */
    public static int layoutA = 0x7f0d001c;
    public static int layoutB = 0x7f0d001d;
    public static int layoutC = 0x7f0d001e;
    public static int layoutD = 0x7f0d001f;
    public static int layoutE = 0x7f0d0020;
    public static int layoutF = 0x7f0d0021;
    public static int layoutG = 0x7f0d0022;
    public static int layoutH = 0x7f0d0023;
    public static int layoutI = 0x7f0d0024;
    public static int layoutJ = 0x7f0d0025;
    public static int layoutK = 0x7f0d0028;
    public static int layoutL = 0x7f0d0029;
    public static int layoutM = 0x7f0d002a;
    public static int layoutN = 0x7f0d003b;
    public static int layoutO = 0x7f0d003c;
    public static int layoutP = 0x7f0d0070;
    public static int layoutQ = 0x7f0d0077;
    public static int layoutR = 0x7f0d0078;
    public static int layoutS = 0x7f0d0079;
    public static int layoutT = 0x7f0d007a;
    public static int layoutU = 0x7f0d007e;
    public static int layoutV = 0x7f0d007f;
    public static int layoutW = 0x7f0d0081;

    /**
     * Layouts of the app's own screens, from the generated R. Names that share a value share one
     * layout.
     */
    public static int splashScreen = R.layout.splash_screen;
    /**
     * Each is copied from R at class initialization; reassigning a field here does not change
     * R.layout.
     */
    public static int consentDialog = R.layout.consent_dialog;
    public static int callerStartScreen = R.layout.caller_start_screen;
    public static int callerLastScreen = R.layout.caller_last_screen;
    public static int callerItem = R.layout.caller_item;
    public static int activityMain = R.layout.activity_main;
    public static int activityVideoSelect = R.layout.activity_video_select;
    public static int videoItem = R.layout.video_item;
    /**
     * Same value as videoItem, so both names inflate the same file.
     */
    public static int videoGridItem = R.layout.video_item;
    public static int activitySettingPage = R.layout.activity_setting_page;
    /**
     * These three share activity_asset_grid, so editing that layout changes all three screens.
     */
    public static int backgroundPage = R.layout.activity_asset_grid;
    public static int btnCallTheme = R.layout.activity_asset_grid;
    public static int activityProfileThemeList = R.layout.activity_asset_grid;
    public static int assetItem = R.layout.asset_item;
    public static int backgroundItem = R.layout.background_item;
    public static int contactBlockPage = R.layout.contact_block_page;
    public static int blockItem = R.layout.block_item;
    public static int blockListItem = R.layout.block_item;
    public static int consentActivity = R.layout.consent_activity;
    public static int activityPrivacyPolicy = R.layout.activity_privacy_policy;
    public static int fragmentPrivacy = R.layout.fragment_privacy;
    public static int fragmentPermission = R.layout.fragment_permission;
    public static int previewPage = R.layout.preview_page;
    public static int callScreen = R.layout.call_screen;
    public static int transAc = R.layout.trans_ac;
}
