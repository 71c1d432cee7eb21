/*
 * The phone's address book for tests: a contacts provider under ContactsContract's authority that
 * answers queries on its phone-number rows (contact id, display name, number) from an in-memory
 * SQLite table, so the app's selections and sort orders run as written. add() puts a contact in it.
 */
package testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

public class PhoneBook extends ContentProvider {

    private static SQLiteDatabase db;

    /** Installs an empty address book; add() fills it. */
    public static void install() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE phones (" + Phone.CONTACT_ID + " INTEGER, " + Phone.DISPLAY_NAME + " TEXT, " + Phone.NUMBER + " TEXT)");
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    /** Adds a contact with one or more numbers. */
    public static void add(long id, String name, String... numbers) {
        for (String number : numbers) {
            ContentValues row = new ContentValues();
            row.put(Phone.CONTACT_ID, id);
            row.put(Phone.DISPLAY_NAME, name);
            row.put(Phone.NUMBER, number);
            db.insert("phones", null, row);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("phones", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }
}
