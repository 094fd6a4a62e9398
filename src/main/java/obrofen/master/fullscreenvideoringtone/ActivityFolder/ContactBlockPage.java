/*
 * Maintains a list of phone numbers to block. The list is kept in the shared AppUtils preferences
 * as an indexed series "c0", "c1", and so on, with the count under "csize". onCreate reloads that
 * series into blockedNumbers and binds it to a ListView through BlockListAdapter. The pick button
 * opens the system contact picker with request code 10. onActivityResult then looks up the picked
 * contact's phone number, normalizes it and, unless it is already present, appends it to both the
 * list and the preferences. The toolbar menu offers the same consent, privacy, rate and share
 * actions as the other pages.
 */
package obrofen.master.fullscreenvideoringtone.ActivityFolder;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdConstants;
import app.ads.AppUtils;
import app.ads.LayoutIds;
import app.ads.TextIds;
import app.ads.ViewIds;

import ui.BlockListAdapter;

import java.util.ArrayList;

import obrofen.master.fullscreenvideoringtone.MainActivity;

public class ContactBlockPage extends AppCompatActivity {


    Context context;
    ImageView pickContactButton;
    ListView blockedList;
    /**
     * BlockListAdapter gets this same list object, so adding here and calling notifyDataSetChanged
     * updates the screen; its order matches the "c" index keys.
     */
    ArrayList blockedNumbers = new ArrayList();
    RelativeLayout adContainer;
    BlockListAdapter blockListAdapter;


    public ContactBlockPage() {
        context = this;
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 matches the request code used by the pick button; a cancelled pick or missing data is
        // ignored.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            // managedQuery ties the contact cursor to this activity's lifecycle; only its first
            // row is read.
            Cursor contact = managedQuery(data.getData(), null, null, null, null);
            if (contact.moveToFirst()) {
                String id = contact.getString(contact.getColumnIndexOrThrow("_id"));
                // "has_phone_number" is read as a string and compared with "1"; contacts without a
                // phone number are skipped without a message.
                String hasPhone = contact.getString(contact.getColumnIndex("has_phone_number"));
                if (hasPhone.equalsIgnoreCase("1")) {
                    // The contact id is written into the selection text to fetch only that
                    // contact's phone rows.
                    Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = " + id, null, null);
                    // Only the first phone row is used, even when the contact has several numbers;
                    // "data1" holds the number in a phone row.
                    phones.moveToFirst();
                    String rawNumber = phones.getString(phones.getColumnIndex("data1"));
                    phones.close();
                    // Separators are stripped before the length check, e.g. "+91 98765-43210"
                    // becomes "919876543210" (12 digits), then "9876543210".
                    // keep the last ten digits of longer numbers, dropping any prefix
                    String number = AppUtils.normalizeNumber(rawNumber);
                    // The duplicate check runs after normalizing, so two formats of the same
                    // number count as one.
                    if (blockedNumbers.indexOf(number) >= 0) {
                        AppUtils.showToast(context, "Already In Block List...");
                        return;
                    }
                    // The key index is the size before the add: with three entries stored as "c0"
                    // to "c2", the new number goes to "c3" and "csize" becomes 4.
                    AppUtils.prefsEditor.putString("c" + blockedNumbers.size(), number);
                    blockedNumbers.add(number);
                    AppUtils.prefsEditor.putInt("csize", blockedNumbers.size());
                    // commit writes both keys synchronously before the list view is refreshed.
                    AppUtils.prefsEditor.commit();
                    blockListAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.contactBlockPage);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbarId));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        adContainer = (RelativeLayout) findViewById(ViewIds.adContainerId);
        if (AdConstants.adsEnabled){
            try {
                MainActivity.adManager.showBanner(this, adContainer);
            } catch (Exception unused) {

            }
        }
        pickContactButton = (ImageView) findViewById(ViewIds.pickContactButtonId);
        blockedList = (ListView) findViewById(ViewIds.blockedListId);
        pickContactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                ContactBlockPage.this.startActivityForResult(intent, 10);
            }
        });
        // The list is rebuilt from the preferences: "csize" gives the count, then each "c" key is
        // read in order, and a missing key yields an empty-string entry.
        blockedNumbers.clear();
        int count = AppUtils.prefs.getInt("csize", 0);
        for (int i = 0; i < count; i++) {
            blockedNumbers.add(AppUtils.prefs.getString("c" + i, ""));
        }
        // The adapter holds the same list that onActivityResult appends to later.
        blockListAdapter = new BlockListAdapter(context, LayoutIds.blockListItem, blockedNumbers);
        blockedList.setAdapter(blockListAdapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(TextIds.textId, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Consent and privacy only pick the intent here and fall through to the shared flag and
        // start at the end; every other branch returns early.
        int itemId = menuItem.getItemId();
        Intent intent;
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == ViewIds.consentMenuId) {
            intent = new Intent(getApplicationContext(), ConsentActivity.class);
        } else if (itemId == ViewIds.privacyMenuId) {
            intent = new Intent(getApplicationContext(), PrivacyPolicyactivity.class);
        } else if (itemId == ViewIds.rateMenuId) {
            // Without a network, a short centred toast replaces the store page; the item still
            // counts as handled.
            if (isNetworkAvailable()) {
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
            } else {
                Toast makeText = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                makeText.setGravity(Gravity.CENTER, 0, 0);
                makeText.show();
            }
            return true;
        } else if (itemId == ViewIds.shareMenuId) {
            if (isNetworkAvailable()) {
                Intent intent3 = new Intent("android.intent.action.SEND");
                intent3.setType("text/plain");
                // The share text ends with a store link built from this app's package name.
                intent3.putExtra("android.intent.extra.TEXT", "Hi! I'm using a Full Screen Video Ringtone For Incoming Call Application. Check it out:http://play.google.com/store/apps/details?id=" + getPackageName());
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(Intent.createChooser(intent3, "Share with Friends"));
            } else {
                Toast makeText2 = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                makeText2.setGravity(Gravity.CENTER, 0, 0);
                makeText2.show();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
        // Only the consent and privacy branches reach this point, and both leave intent assigned.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        return true;
    }
}
