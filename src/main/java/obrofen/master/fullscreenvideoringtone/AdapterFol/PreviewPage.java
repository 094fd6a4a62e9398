/*
 * Previews a chosen video or GIF as a full-screen call screen with themed call buttons, a profile
 * image and a background, and saves the choice either as the general selection or for one picked
 * contact. Per-contact assignments live in shared preferences as parallel indexed keys: "pc<i>"
 * holds a number, "ind<i>" the media path for it, and "psize" the count. onCreate must bind views
 * before sizing and theming them. loadContacts mirrors the stored numbers into memory so that
 * onActivityResult can find an existing index or append a new one.
 */
package obrofen.master.fullscreenvideoringtone.AdapterFol;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.ads.AnimIds;
import app.ads.AppUtils;
import app.ads.LayoutIds;
import app.ads.ViewIds;

import java.io.File;
import java.util.ArrayList;

public class PreviewPage extends AppCompatActivity {
    ImageView sideImage;
    VideoView videoView;
    ImageView imageView;
    RelativeLayout callBar;
    ImageView selectButton;
    /**
     * Mirror of pc0 to pc(psize-1) in stored order, so a number's list position equals the suffix
     * of its "pc" and "ind" keys.
     */
    ArrayList contactNumbers = new ArrayList<>();
    /**
     * Set in the field initializer, so it refers to this activity instance and is usable in the
     * anonymous listeners below.
     */
    Context context = this;
    ImageView callButtonTop;
    ImageView callButtonBottom;
    ImageView contactPickButton;
    ImageView backgroundView;
    LinearLayout buttonLayout;
    String backgroundName;
    /**
     * Reassigned for each size group, so views set in the same group receive the same params
     * object.
     */
    RelativeLayout.LayoutParams layoutParams;
    ImageView profileImage;

    /**
     * Comes from the "selvideo" extra: either a storage path or a path whose last segment is a
     * numeric resource id.
     */
    String selectedVideoPath;

    /**
     * Either "gif" or "mp4"; it decides whether the image view or the video view is shown.
     */
    String mediaType;

    /**
     * Must run right after setContentView, because every other setup method dereferences these
     * fields.
     */
    public void initViews() {
        videoView = (VideoView) findViewById(ViewIds.videoView);
        selectButton = (ImageView) findViewById(ViewIds.selectButton);
        contactPickButton = (ImageView) findViewById(ViewIds.contactPickButton);
        imageView = (ImageView) findViewById(ViewIds.imageView);
        sideImage = (ImageView) findViewById(ViewIds.sideImage);
        callBar = (RelativeLayout) findViewById(ViewIds.callBar);
        callButtonTop = (ImageView) findViewById(ViewIds.callButtonTop);
        callButtonBottom = (ImageView) findViewById(ViewIds.callButtonBottom);
        backgroundView = (ImageView) findViewById(ViewIds.backgroundView);
        buttonLayout = (LinearLayout) findViewById(ViewIds.buttonLayout);
        profileImage = (ImageView) findViewById(ViewIds.profileImage);
    }

    /**
     * Clearing first means that a repeat call does not duplicate entries. With no "psize" key the
     * count is 0 and the list stays empty.
     */
    public void loadContacts() {
        contactNumbers.clear();
        int count = AppUtils.prefs.getInt("psize", 0);
        for (int i = 0; i < count; i++) {
            contactNumbers.add(AppUtils.prefs.getString("pc" + i, ""));
        }
    }

    /**
     * The "btntheme" index picks the folder, so theme 2 loads callbtns/c2/0.png on the top button
     * and 1.png on the bottom one. The profile index is shifted by one, so a stored 0 loads
     * a1.png.
     */
    public void loadButtonImages() {
        int selectedButtonIndex = AppUtils.prefs.getInt("btntheme", 0);
        Glide.with(context).load(AppUtils.assetPath + "callbtns/c" + selectedButtonIndex + "/0.png").into(callButtonTop);
        Glide.with(context).load(AppUtils.assetPath + "callbtns/c" + selectedButtonIndex + "/1.png").into(callButtonBottom);

        // One Animation instance drives both buttons, so they move in step.
        Animation animation_btn = AnimationUtils.loadAnimation(this.getApplicationContext(), AnimIds.callButtonAnim);
        this.callButtonTop.startAnimation(animation_btn);
        this.callButtonBottom.startAnimation(animation_btn);
        this.buttonLayout.setGravity(Gravity.CENTER);
        int profileImageIndex = AppUtils.prefs.getInt("profiletheme", 0) + 1;
        Glide.with(context).load(AppUtils.assetPath + "profiletheme/a" + profileImageIndex + ".png").into(profileImage);

    }

    public void layoutButtons() {
        layoutParams = AppUtils.createRatioLayoutParams(1080, 155, context);
        // Pins the call bar to the bottom.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        callBar.setLayoutParams(layoutParams);
        // Replacing the field here keeps the bottom-alignment rule on the call bar only; the pick
        // and select buttons share these 287 by 36 params.
        layoutParams = AppUtils.createRatioLayoutParams(287, 36, context);
        contactPickButton.setLayoutParams(layoutParams);
        selectButton.setLayoutParams(layoutParams);
        layoutParams = AppUtils.createRatioLayoutParams(15, 95, context);
        sideImage.setLayoutParams(layoutParams);
        layoutParams = AppUtils.createSquareLayoutParams(200, context);
        callButtonBottom.setLayoutParams(layoutParams);
        callButtonTop.setLayoutParams(layoutParams);
        layoutParams = AppUtils.createSquareLayoutParams(251, context);
        profileImage.setLayoutParams(layoutParams);
    }

    /**
     * A picked contact with phone flag "1" has its first phone row normalized and stored. If the
     * number is already at position 3, only "ind3" is overwritten. Otherwise, with psize 4, the
     * code writes "pc4" and "ind4" and sets psize to 5. A contact without a phone number saves
     * nothing and leaves the screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 matches the contact pick request, and cancelled picks are ignored.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            // The contact cursor comes from managedQuery, so the activity manages it; only the
            // phones cursor is closed here.
            Cursor c = managedQuery(data.getData(), null, null, null, null);
            if (c.moveToFirst()) {
                int hasPhone = c.getColumnIndex("has_phone_number");
                String id = c.getString(c.getColumnIndexOrThrow("_id"));
                if (c.getString(hasPhone).equalsIgnoreCase("1")) {
                    Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{id}, null);
                    phones.moveToFirst();
                    String rawNumber = phones.getString(phones.getColumnIndex("data1"));
                    phones.close();
                    // Separators are stripped so the stored form does not depend on formatting.
                    // For example, "+91 98765-43210" becomes "919876543210", and the next step
                    // cuts it to "9876543210".
                    // Keep the last ten digits of longer numbers (drops the country code)
                    String number = AppUtils.normalizeNumber(rawNumber);
                    // This relies on the list order matching the stored indexes, which
                    // loadContacts establishes in onCreate.
                    int pos = this.contactNumbers.indexOf(number);
                    if (pos >= 0) {
                        AppUtils.prefsEditor.putString("ind" + pos, this.selectedVideoPath);
                    } else {
                        // The new index is read from prefs, and psize is then rewritten from the
                        // list size; both agree because the list was loaded from the same keys.
                        int count = AppUtils.prefs.getInt("psize", 0);
                        AppUtils.prefsEditor.putString("ind" + count, this.selectedVideoPath);
                        AppUtils.prefsEditor.putString("pc" + count, number);
                        this.contactNumbers.add(number);
                        AppUtils.prefsEditor.putInt("psize", this.contactNumbers.size());
                    }
                    // commit writes synchronously, so the assignment is stored before the activity
                    // finishes.
                    AppUtils.prefsEditor.commit();
                    finish();
                    AppUtils.showToast(this.context, "Set For Individual Contact...");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.previewPage);
        initViews();
        layoutButtons();
        loadButtonImages();
        loadContacts();
        // Falls back to w1.png when no background has been chosen.
        backgroundName = AppUtils.prefs.getString("bg", "w1.png");
        // post defers the Glide load to a later turn of the UI thread, after onCreate returns.
        backgroundView.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(context).load(AppUtils.backgroundAssetPath + backgroundName).into(backgroundView);
            }
        });
        selectButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stores the path as the general selection under "sel", without touching any
                // contact entries.
                AppUtils.prefsEditor.putString("sel", PreviewPage.this.selectedVideoPath);
                AppUtils.prefsEditor.commit();
                PreviewPage.this.finish();
            }
        });
        contactPickButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Request code 10 is the value onActivityResult checks for.
                PreviewPage.this.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 10);
            }
        });
        // The extra is required: a null path makes the File constructor throw.
        selectedVideoPath = getIntent().getStringExtra("selvideo");
        File file = new File(selectedVideoPath);
        // Bundled items are passed as resource ids; entry names starting with "g" are GIFs
        if (!selectedVideoPath.contains("storage")) {
            // The file name must parse as an int; a name such as "clip.mp4" outside storage throws
            // NumberFormatException.
            String video = getResources().getResourceEntryName(Integer.parseInt(file.getName()));
            if (video.startsWith("g")) {
                mediaType = "gif";
            } else {
                mediaType = "mp4";
            }
        } else {
            mediaType = "mp4";
        }
        if (mediaType.equalsIgnoreCase("mp4")) {
            videoView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            videoView.setVideoPath(selectedVideoPath);
            // Playback starts only once the player is prepared, and looping keeps the preview
            // repeating.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    videoView.start();
                    mp.setLooping(true);
                }
            });
        } else {
            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(selectedVideoPath).into(imageView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // System.gc only requests a collection; it does not guarantee one.
        System.gc();
    }
}
