/*
 * Static helpers: contact-name lookup by phone number, number normalization for comparison, layout
 * sizes scaled from a 1080 by 1920 design to the real screen, ringer mode, toasts and shared
 * preferences. The preference fields are set only by the constructor, so they are null until an
 * AppUtils exists, and each new instance replaces them for all callers.
 */
package app.ads;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class AppUtils {
    public static String assetPath = "file:///android_asset/";
    public static String backgroundAssetPath = "file:///android_asset/bg/";
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public AppUtils(Context context) {
        // Preferences are stored under the app's package name.
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    public static void showToast(Context context, String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Strips separators and keeps the last ten digits of longer numbers, dropping any country
     * code, so a stored number and an incoming one compare equal whatever their format.
     */
    public static String normalizeNumber(String number) {
        // Removes only the listed characters, so letters, '*' or '#' stay. Example: '+1 (555)
        // 010-2030' becomes '15550102030', eleven digits, so '5550102030' is returned. A null
        // number throws NullPointerException.
        String digits = number.replaceAll("[-+.^:,() ]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    public static String getContactName(Context context, String phoneNumber) {
        ContentResolver cr = context.getContentResolver();
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        Cursor cursor = cr.query(uri,
                new String[]{ContactsContract.Data.DISPLAY_NAME},
                null, null, null);
        // No cursor, like no matching contact, falls back to the number itself.
        if (cursor == null) {
            return phoneNumber;
        }
        String contactName = phoneNumber;
        if(cursor.moveToFirst()) {
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
        }

        if(!cursor.isClosed()) {
            cursor.close();
        }

        return contactName;
    }

    public static RelativeLayout.LayoutParams createRatioLayoutParams(int widthRatio, int heightRatio, Context context) {
        // Multiplies before the integer division: on a 720 by 1280 screen, 540 by 960 gives 360 by
        // 640 pixels.
        return new RelativeLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels*widthRatio/1080,
                context.getResources().getDisplayMetrics().heightPixels*heightRatio/1920);
    }
    public static RelativeLayout.LayoutParams createRatioLayoutParamsAlt(int wRatio, int hRatio, Context context) {
        // Same size as createRatioLayoutParams for the same arguments.
        return new RelativeLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels*wRatio/1080,
                context.getResources().getDisplayMetrics().heightPixels*hRatio/1920);
    }
    public static RelativeLayout.LayoutParams createSquareLayoutParams(int ratio, Context context) {
        // Both sides come from the width, so the result is square: ratio 300 on a 720-pixel-wide
        // screen gives 200 by 200.
        return new RelativeLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels*ratio/1080,
                context.getResources().getDisplayMetrics().widthPixels*ratio/1080);
    }

    public static int getRingerMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am.getRingerMode();
    }

    public static void setRingerMode(Context context, int ringerMode) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.setRingerMode(ringerMode);
    }
}
