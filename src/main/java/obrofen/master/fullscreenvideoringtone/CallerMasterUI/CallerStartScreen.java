/*
 * Shows the entry screen. On creation it asks for whichever runtime permissions are missing, then
 * wires a privacy policy link and a start button that opens MainActivity. Back does not close this
 * screen; it opens CallerLastScreen on top of it. A receiver registered in onCreate and removed in
 * onDestroy finishes this activity when the "ACTION_CLOSE" broadcast that CallerLastScreen sends
 * arrives.
 */
package obrofen.master.fullscreenvideoringtone.CallerMasterUI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.LayoutIds;
import app.ads.ViewIds;

import java.util.ArrayList;

import obrofen.master.fullscreenvideoringtone.ActivityFolder.PrivacyPolicyactivity;
import obrofen.master.fullscreenvideoringtone.MainActivity;

public class CallerStartScreen extends AppCompatActivity {
    ImageView startButton;

    TextView privacyPolicyLink;

    /**
     * The same instance must be passed to unregisterReceiver in onDestroy.
     */
    private CloseReceiver closeReceiver;

    /**
     * Requests only the permissions not yet granted, under request code
     * 10. Returns true when nothing is missing; otherwise the outcome arrives later in
     * onRequestPermissionsResult.
     */
    private boolean checkPermissions() {
        String[] requiredPermissions;
        // API 33 and above, where READ_MEDIA_VIDEO exists, uses the list without the storage
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requiredPermissions = this.videoPermissions;
        } else {
            requiredPermissions = this.legacyPermissions;
        }
        // Only missing permissions are collected; on API 33 with just CAMERA granted, the other
        // four from the list are requested.
        ArrayList<String> permissionsToRequest = new ArrayList();
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }
        if (permissionsToRequest.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 10);
        return false;
    }

    /**
     * The API 33+ list has five entries; the older list below adds the two external storage
     * permissions for six.
     */
    String[] videoPermissions = new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS", "android.permission.CAMERA"};

    String[] legacyPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS", "android.permission.CAMERA"};

    /**
     * Not calling super keeps this activity alive underneath; it finishes only when the close
     * broadcast comes back.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, CallerLastScreen.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.callerStartScreen);

        // The result is ignored, so the screen finishes setting up whether or not permissions are
        // still pending.
        checkPermissions();

        startButton = (ImageView) findViewById(ViewIds.startButton);
        privacyPolicyLink = (TextView) findViewById(ViewIds.privacyPolicyLink);

        // The href is only display text; the click listener below opens the in-app
        // PrivacyPolicyactivity instead.
        privacyPolicyLink.setText(Html.fromHtml("<a href='https://policy.example'>Privacy Policy</a>"));
        privacyPolicyLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent privacyIntent = new Intent(CallerStartScreen.this, PrivacyPolicyactivity.class);
                // If the target is already on the stack, the activities above it are cleared.
                privacyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                CallerStartScreen.this.startActivity(privacyIntent);
            }
        });
        // CLEAR_TOP removes activities above an existing MainActivity instance on the stack rather
        // than stacking another one.
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mainIntent = new Intent(CallerStartScreen.this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                CallerStartScreen.this.startActivity(mainIntent);
            }
        });

        // Registered under the same action string that CallerLastScreen's close button broadcasts.
        IntentFilter closeFilter = new IntentFilter("ACTION_CLOSE");
        this.closeReceiver = new CloseReceiver();
        registerReceiver(this.closeReceiver, closeFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, which always runs before this.
        unregisterReceiver(this.closeReceiver);
    }

    /**
     * As an inner class it can finish the enclosing activity directly.
     */
    class CloseReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_CLOSE")) {
                CallerStartScreen.this.finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored, and so is an empty result array, which arrives when the
        // request is interrupted.
        if (requestCode != 10 || grantResults.length <= 0) {
            return;
        }
        String permissionsDenied = "";
        int length = permissions.length;
        int i = 0;
        // Walks permissions and grantResults by the same index, so entry i of each describes one
        // permission.
        while (true) {
            if (i >= length) {
                break;
            }
            String per = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // Each denied name is appended after a newline, so a denied CAMERA yields
                // "\nandroid.permission.CAMERA".
                permissionsDenied = permissionsDenied + "\n" + per;
            }
            i++;
        }
    }
}
