/*
 * Collects view and menu item ids in static fields. Two kinds sit side by side: letter-named
 * fields hold literal numbers written into the source, and named fields copy their values from the
 * generated R when the class loads. Apart from the four final menu constants, every field is
 * mutable, so a write anywhere changes the id that all readers see.
 */
package app.ads;

import obrofen.master.fullscreenvideoringtone.R;

public abstract class ViewIds {
    /**
     * Literal ids fixed at compile time; each stays tied to a view only while the build keeps
     * producing the same number. Each lower-case letter from A to L has a second field with suffix
     * 2 that holds a different number.
     */
    public static int viewIdLowerA = 0x7f0a000c;
    public static int viewIdLowerA2 = 0x7f0a01c3;
    public static int viewIdLowerB = 0x7f0a0047;
    public static int viewIdLowerB2 = 0x7f0a01c4;
    public static int viewIdLowerC = 0x7f0a0052;
    public static int viewIdLowerC2 = 0x7f0a01c5;
    public static int viewIdLowerD = 0x7f0a0053;
    public static int viewIdLowerD2 = 0x7f0a01c6;
    public static int viewIdLowerE = 0x7f0a0057;
    public static int viewIdLowerE2 = 0x7f0a01c7;
    public static int viewIdLowerF = 0x7f0a006b;
    public static int viewIdLowerF2 = 0x7f0a01f0;
    public static int viewIdLowerG = 0x7f0a006c;
    public static int viewIdLowerG2 = 0x7f0a0213;
    public static int viewIdLowerH = 0x7f0a006d;
    public static int viewIdLowerH2 = 0x7f0a0220;
    public static int viewIdLowerI = 0x7f0a006e;
    public static int viewIdLowerI2 = 0x7f0a0221;
    public static int viewIdLowerJ = 0x7f0a006f;
    public static int viewIdLowerJ2 = 0x7f0a0222;
    public static int viewIdLowerK = 0x7f0a0070;
    public static int viewIdLowerK2 = 0x7f0a0229;
    public static int viewIdLowerL = 0x7f0a0071;
    public static int viewIdLowerL2 = 0x7f0a0230;
    public static int viewIdLowerM = 0x7f0a0072;
    /**
     * From M onward the lower-case names have no suffix-2 partner.
     */
    public static int viewIdLowerN = 0x7f0a0073;
    public static int viewIdLowerO = 0x7f0a0074;
    public static int viewIdLowerP = 0x7f0a0075;
    public static int viewIdLowerQ = 0x7f0a0076;
    public static int viewIdLowerR = 0x7f0a0077;
    public static int viewIdLowerS = 0x7f0a0078;
    public static int viewIdLowerT = 0x7f0a0079;
    public static int viewIdLowerU = 0x7f0a007a;
    public static int viewIdLowerV = 0x7f0a007b;
    public static int viewIdLowerW = 0x7f0a0089;
    public static int viewIdLowerX = 0x7f0a00dd;
    public static int viewIdLowerY = 0x7f0a00e4;
    public static int viewIdLowerZ = 0x7f0a00eb;
    /**
     * No two literal fields in this class share a value, so none of them is an alias of another.
     */
    public static int viewIdUpperA = 0x7f0a00fb;
    public static int viewIdUpperB = 0x7f0a00fc;
    public static int viewIdUpperC = 0x7f0a00fd;
    public static int viewIdUpperD = 0x7f0a00fe;
    public static int viewIdUpperE = 0x7f0a00ff;
    public static int viewIdUpperF = 0x7f0a010b;
    public static int viewIdUpperG = 0x7f0a010e;
    public static int viewIdUpperH = 0x7f0a0110;
    public static int viewIdUpperI = 0x7f0a0114;
    public static int viewIdUpperJ = 0x7f0a0115;
    public static int viewIdUpperK = 0x7f0a0119;
    public static int viewIdUpperL = 0x7f0a011c;
    public static int viewIdUpperM = 0x7f0a011d;
    public static int viewIdUpperN = 0x7f0a016e;
    public static int viewIdUpperO = 0x7f0a0183;
    public static int viewIdUpperP = 0x7f0a0184;
    public static int viewIdUpperQ = 0x7f0a0188;
    public static int viewIdUpperR = 0x7f0a018b;
    public static int viewIdUpperS = 0x7f0a0192;
    public static int viewIdUpperT = 0x7f0a0195;
    public static int viewIdUpperU = 0x7f0a01ba;
    public static int viewIdUpperV = 0x7f0a01bd;
    public static int viewIdUpperW = 0x7f0a01bf;
    public static int viewIdUpperX = 0x7f0a01c0;
    public static int viewIdUpperY = 0x7f0a01c1;
    public static int viewIdUpperZ = 0x7f0a01c2;

    /**
     * Ids of the views that the app's own layouts declare, from the generated R. A name ending
     * in "Id" reaches the same view as the name without it.
     */
    public static int adContainer = R.id.adContainer;
    /**
     * Each copies its R.id value once, when ViewIds is initialized; a later write here affects
     * only readers of this field, never R.id itself.
     */
    public static int answerButton = R.id.answerButton;
    public static int answerIcon = R.id.answerIcon;
    public static int appList = R.id.appList;
    public static int assetPreview = R.id.assetPreview;
    public static int autoButton = R.id.autoButton;
    public static int backgroundImage = R.id.backgroundImage;
    public static int backgroundPreview = R.id.backgroundPreview;
    public static int backgroundView = R.id.backgroundView;
    public static int bannerLayout = R.id.bannerLayout;
    public static int buttonLayout = R.id.buttonLayout;
    public static int callBar = R.id.callBar;
    public static int callButtonBottom = R.id.callButtonBottom;
    public static int callButtonTop = R.id.callButtonTop;
    public static int closeButton = R.id.closeButton;
    public static int contactNameText = R.id.contactNameText;
    public static int contactPickButton = R.id.contactPickButton;
    public static int declineIcon = R.id.declineIcon;
    public static int endCallButton = R.id.endCallButton;
    public static int flashButton = R.id.flashButton;
    public static int flashLabel = R.id.flashLabel;
    public static int frameImage = R.id.frameImage;
    public static int imageView = R.id.imageView;
    public static int mediaImage = R.id.mediaImage;
    public static int nameText = R.id.nameText;
    public static int numberText = R.id.numberText;
    public static int powerButton = R.id.powerButton;
    /**
     * privacyPolicyLink and privacyLinkId below read different R ids, as do contactPickButton and
     * pickContactButtonId, so each pair names two separate views.
     */
    public static int privacyPolicyLink = R.id.privacyPolicyLink;
    public static int profileBackground = R.id.profileBackground;
    public static int profileImage = R.id.profileImage;
    public static int rateButton = R.id.rateButton;
    public static int recyclerView = R.id.recyclerView;
    public static int removeIcon = R.id.removeIcon;
    public static int selectButton = R.id.selectButton;
    public static int sideImage = R.id.sideImage;
    public static int silentButton = R.id.silentButton;
    public static int silentLabel = R.id.silentLabel;
    public static int skipButton = R.id.skipButton;
    public static int startButton = R.id.startButton;
    public static int summaryText = R.id.summaryText;
    public static int tabLayout = R.id.tabLayout;
    public static int titleText = R.id.titleText;
    public static int toolbar = R.id.toolbar;
    public static int videoFrame = R.id.videoFrame;
    public static int videoGrid = R.id.videoGrid;
    public static int videoThumbnail = R.id.videoThumbnail;
    public static int videoView = R.id.videoView;
    public static int viewPager = R.id.viewPager;
    public static int appIcon = R.id.appIcon;
    public static int appName = R.id.appName;
    public static int videoSelectButton = R.id.videoSelectButton;
    public static int settingButton = R.id.settingButton;
    public static int backgroundButton = R.id.backgroundButton;
    public static int callThemeButton = R.id.callThemeButton;
    public static int profileThemeButton = R.id.profileThemeButton;
    public static int blockButton = R.id.blockButton;
    public static int pickVideoButton = R.id.pickVideoButton;
    /**
     * Six of these Id names, agreeButtonId through privacyLinkId, are the only fields for their
     * views.
     */
    public static int adContainerId = R.id.adContainer;
    public static int agreeButtonId = R.id.agreeButton;
    public static int blockedListId = R.id.blockedList;
    public static int eeaStatusTextId = R.id.eeaStatusText;
    public static int nonPersonalizedButtonId = R.id.nonPersonalizedButton;
    public static int pickContactButtonId = R.id.pickContactButton;
    public static int privacyLinkId = R.id.privacyLink;
    /**
     * recyclerViewId and toolbarId hold the same ids as recyclerView and toolbar, but a write to
     * one name does not update the other.
     */
    public static int recyclerViewId = R.id.recyclerView;
    public static int toolbarId = R.id.toolbar;

    /**
     * Options menu items. The final names serve as case labels; the others reach the same ids.
     */
    public static final int consentMenuId = R.id.menuConsent;
    /**
     * The mutable twins are copies taken at class initialization, so reassigning one, such as
     * menuConsent, leaves its final partner and any comparison against that partner unchanged.
     */
    public static int menuConsent = consentMenuId;
    public static final int privacyMenuId = R.id.menuPrivacy;
    public static int menuPrivacy = privacyMenuId;
    public static final int rateMenuId = R.id.menuRate;
    public static int menuRate = rateMenuId;
    public static final int shareMenuId = R.id.menuShare;
    public static int menuShare = shareMenuId;
}
