/*
 * Settles how ads should be personalized, then opens CallerStartScreen after a delay. With a
 * network, onCreate asks the consent SDK for the current status. For a location in or possibly in
 * the EEA, a known personalized or non-personalized status is recorded in "pref_ads". An unknown
 * status shows a consent dialog whose buttons record the choice and then proceed. Outside the EEA
 * it proceeds without writing anything. Proceeding waits one second; with no network the wait is
 * five seconds and no consent lookup happens. Every delayed start is posted to delayHandler, which
 * onDestroy clears.
 */
package obrofen.master.fullscreenvideoringtone;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdConstants;
import app.ads.LayoutIds;
import app.ads.ViewIds;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import obrofen.master.fullscreenvideoringtone.ActivityFolder.PrivacyPolicyactivity;
import obrofen.master.fullscreenvideoringtone.CallerMasterUI.CallerStartScreen;

public class SplashScreen extends AppCompatActivity {


    SharedPreferences adPrefs;
    SharedPreferences.Editor adPrefsEditor;
    int adConstant;
    /**
     * Created along with the activity on the main thread, so the posted runnables run there.
     */
    Handler delayHandler = new Handler();



    private void openCallerStartScreen(){

        Intent start = new Intent(this, CallerStartScreen.class);
        startActivity(start);
        // finish removes the splash from the back stack, so pressing back on the next screen does
        // not return here.
        finish();

    }


    private void showPrivacyConsentDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(LayoutIds.consentDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches cannot dismiss the dialog; pressing either button moves on to the app.
        dialog.setCanceledOnTouchOutside(false);
        TextView dialogBody = dialog.findViewById(ViewIds.privacyLinkId);
        String htmlText = "<a href='https://privacy-policy.example'>Learn how our partners will collect and use data under our Privacy Policy.</a>";
        dialogBody.setText(Html.fromHtml(htmlText));
        dialogBody.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent openPrivacyPolicy = new Intent(SplashScreen.this, PrivacyPolicyactivity.class);
                openPrivacyPolicy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(openPrivacyPolicy);
            }
        });

        // "ads_const": 0 = personalized ads, 1 = non-personalized ads
        LinearLayout agreeButton = dialog.findViewById(ViewIds.agreeButtonId);
        agreeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                adPrefsEditor.putInt("ads_const", 0);
                adPrefsEditor.commit();
                dialog.dismiss();
                proceedToApp();
            }
        });


        LinearLayout nonPersonalizedButton =  dialog.findViewById(ViewIds.nonPersonalizedButtonId);
        nonPersonalizedButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                adPrefsEditor.putInt("ads_const", 1);
                adPrefsEditor.commit();
                dialog.dismiss();
                proceedToApp();
            }
        });
        dialog.show();
    }


    public void proceedToApp() {
            // Both consent buttons, a failed lookup and every recorded status reach
            // CallerStartScreen through this method, with a one-second pause.
            startMainAfterShortDelay();
    }


    public void startMainAfterDelay() {
        delayHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                openCallerStartScreen();
            }
        }, 5000);
    }


    public void exitApp() {
        // Sends the task to the back and finishes, then ends the process, so nothing after these
        // calls runs.
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }



    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return(netInfo != null && netInfo.isConnectedOrConnecting());
    }


    public void startMainAfterShortDelay() {

        delayHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                openCallerStartScreen();
            }
        }, 1000);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back on the splash ends the whole app rather than only this screen.
        exitApp();
    }


    /**
     * A delay still pending from this instance must not open the next screen a second time.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        delayHandler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.splashScreen);

        adPrefs = getSharedPreferences("pref_ads", MODE_PRIVATE);
        adPrefsEditor = adPrefs.edit();
        adConstant = adPrefs.getInt("ads_const", 0);


        // Without a network the consent lookup is skipped entirely.
        if(isNetworkAvailable()){
            ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[]{AdConstants.publisherId},
                    new ConsentInfoUpdateListener() {

                        @Override
                        public void onFailedToUpdateConsentInfo(String errorDescription) {
                            // A failed lookup still proceeds and leaves any stored "ads_const"
                            // value unchanged.
                            proceedToApp();
                        }

                        @Override
                        public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                            // An unknown location counts as the EEA.
                            if (ConsentInformation.getInstance(SplashScreen.this).isRequestLocationInEeaOrUnknown()) {

                                if (consentStatus == ConsentStatus.PERSONALIZED) {
                                    adPrefsEditor.putInt("ads_const", 0);
                                    adPrefsEditor.commit();
                                } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                                    adPrefsEditor.putInt("ads_const", 1);
                                    adPrefsEditor.commit();
                                } else {
                                    // the dialog continues to the app once a choice is made
                                    if (consentStatus == ConsentStatus.UNKNOWN) {
                                        showPrivacyConsentDialog();
                                    }
                                    return;
                                }

                            }
                            // Reached for a recorded EEA status, or for any request outside the
                            // EEA, where nothing is written.
                            proceedToApp();
                        }

                    });
        }else {
            startMainAfterDelay();
        }
    }

}
