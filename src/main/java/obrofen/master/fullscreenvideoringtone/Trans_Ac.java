/*
 * Shows its layout and finishes straight away in onCreate, so the activity closes as soon as it
 * starts.
 */
package obrofen.master.fullscreenvideoringtone;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.LayoutIds;

public class Trans_Ac extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.transAc);
        finish();


    }

}
