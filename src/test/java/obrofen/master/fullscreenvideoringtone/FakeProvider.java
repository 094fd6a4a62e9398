/*
 * install() registers one content provider under both the contacts and the media authorities, and
 * it answers by URI. Any media query gets one row holding VIDEO_PATH. A phone lookup gets NAME
 * only when the looked-up number matches NUMBER digit for digit. A phone data query gets phoneRow,
 * and every other contacts URI gets one contact with a phone number. Tests call install() before a
 * contact or video pick, so that the app's resolver queries land here.
 */
package obrofen.master.fullscreenvideoringtone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * A contacts provider holding one contact, and a media provider holding one video, answering the
 * queries that the app makes.
 */
public class FakeProvider extends ContentProvider {
    static final String NAME = "Asha Rao";
    static final String NUMBER = "+91 98765-43210";
    /** The number that the contact's phone row holds; install() sets it back to NUMBER. */
    static String phoneRow = NUMBER;

    static final String VIDEO_PATH = "/storage/emulated/0/Movies/clip.mp4";

    /** Installs the provider and returns the contact's URI, as a contact pick returns it. */
    static Uri install() {
        // phoneRow is static and outlives a test, so it is reset here before the provider is
        // registered again.
        phoneRow = NUMBER;
        Robolectric.setupContentProvider(FakeProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(FakeProvider.class, MediaStore.AUTHORITY);
        return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1");
    }

    private static String digits(String number) {
        // Keeps only the digits 0 to 9, so "+1 (2) 3-4" becomes "1234" and spacing, signs or
        // dashes never break a comparison.
        return number.replaceAll("[^0-9]", "");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String path = uri.getPath();
        // The authority is checked before the path, so every media URI, whatever its path, gets
        // the same single video row.
        if (uri.getAuthority().equals(MediaStore.AUTHORITY)) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            cursor.addRow(new Object[]{VIDEO_PATH});
            return cursor;
        }
        if (path.startsWith("/phone_lookup/")) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Data.DISPLAY_NAME});
            // The last path segment is the number being looked up; if it does not match, the
            // cursor is empty rather than null, which is what an unknown caller looks like.
            if (digits(uri.getLastPathSegment()).equals(digits(NUMBER))) {
                cursor.addRow(new Object[]{NAME});
            }
            return cursor;
        }
        if (path.startsWith("/data/phones")) {
            // "data1" is the raw column under which a phone data row keeps its number; returning
            // phoneRow lets a test change which number the contact holds.
            MatrixCursor cursor = new MatrixCursor(new String[]{"data1"});
            cursor.addRow(new Object[]{phoneRow});
            return cursor;
        }
        // This fallback also serves the contact URI that install() returns, so a picked contact
        // resolves to id 1 and reports that it has a phone number.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "has_phone_number"});
        cursor.addRow(new Object[]{"1", "1"});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true marks the provider as loaded, so Robolectric can hand it queries.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
