/*
 * Asks for an ad consent choice on demand and records it in the "pref_ads" preferences under
 * "ads_const". onCreate asks the consent SDK to refresh its information for the publisher id. When
 * the request location is in the EEA or unknown, it labels the status and opens the consent
 * dialog, whose two buttons store 0 or 1 and close the screen. Outside the EEA it stores 0
 * directly and the screen stays open.
 */
package obrofen.master.fullscreenvideoringtone.ActivityFolder;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class ConsentActivity extends AppCompatActivity {


    /**
     * This is the same "pref_ads" file that SplashScreen reads and writes, so a choice made here
     * applies there too.
     */
    SharedPreferences adPrefs;
    SharedPreferences.Editor adPrefsEditor;
    TextView eeaStatusText;


    private void showConsentDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(LayoutIds.consentDialog);
        // The transparent window background means only the dialog layout's own drawing shows
        // around its content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside does not dismiss the dialog, so the user answers with one of the
        // buttons; the back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false);
        TextView dialogBody = dialog.findViewById(ViewIds.privacyLinkId);
        String htmlText = "<a href='https://privacy-policy.example'>Learn how our partners will collect and use data under our Privacy Policy.</a>";
        // The anchor is only shown as styled text. The click listener below opens the in-app
        // privacy page instead of following the link.
        dialogBody.setText(Html.fromHtml(htmlText));
        dialogBody.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent openPrivacyPolicy = new Intent(ConsentActivity.this, PrivacyPolicyactivity.class);
                openPrivacyPolicy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(openPrivacyPolicy);
            }
        });

        LinearLayout agreeButton = dialog.findViewById(ViewIds.agreeButtonId);
        agreeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Agree stores 0; the other button stores 1.
                adPrefsEditor.putInt("ads_const", 0);
                adPrefsEditor.commit();
                dialog.dismiss();
                // Dismissing first closes the dialog window before the activity that owns it ends.
                finish();
            }
        });


        LinearLayout nonPersonalizedButton =  dialog.findViewById(ViewIds.nonPersonalizedButtonId);
        nonPersonalizedButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                adPrefsEditor.putInt("ads_const", 1);
                adPrefsEditor.commit();
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.consentActivity);

        adPrefs = getSharedPreferences("pref_ads", MODE_PRIVATE);
        adPrefsEditor = adPrefs.edit();

        eeaStatusText = findViewById(ViewIds.eeaStatusTextId);
        // The listener callbacks arrive after onCreate returns, so eeaStatusText must be bound
        // before this request.
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(
                new String[]{AdConstants.publisherId}, new ConsentInfoUpdateListener() {

                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {

                    }

                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        // An unknown location is treated like the EEA, so the dialog also appears
                        // when the SDK cannot tell where the user is.
                        if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                            eeaStatusText.setText("You are in EEA Country ");
                            showConsentDialog();
                        } else {
                            eeaStatusText.setText("You are not in EEA Country ");
                            adPrefsEditor.putInt("ads_const", 0);
                            adPrefsEditor.commit();
                        }
                    }
                });
    }
}
