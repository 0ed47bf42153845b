/*
 * Exercises the phone directory: adding, validating, importing, editing and deleting contacts,
 * calling and messaging from a row, and the other-apps list. Contacts are read and written through
 * a fresh DbHelper, so assertions check the stored rows and not only the list. The list is
 * reloaded by pausing and resuming the contacts screen. Importing reads from PickedContact, which
 * is registered under the contacts authority.
 */
package com.landero.easypaisa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.landero.easypaisa.Activities.OtherAppsActvity;
import com.landero.easypaisa.Phone_Directory.AddNewContact;
import com.landero.easypaisa.Phone_Directory.Contact;
import com.landero.easypaisa.Phone_Directory.ContactsAcitivity;
import com.landero.easypaisa.Phone_Directory.EditContactActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class ContactsTest extends AppTest {

    /** Stands in for the phone's contacts: the one picked row, with a number and a name. */
    public static class PickedContact extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns the same single row with number and display-name columns,
            // whatever the uri or selection, so the picked row id never matters.
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.NUMBER, Phone.DISPLAY_NAME});
            cursor.addRow(new Object[]{"03219876543", "Sara Ahmed"});
            return cursor;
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

    /**
     * A new DbHelper reads the same database the screens write to, so this checks what was stored
     * rather than what the list shows.
     */
    private static List<Contact> stored() {
        return new DbHelper(RuntimeEnvironment.getApplication()).getAllContacts();
    }

    private static void addStored(String name, String number) {
        Contact contact = new Contact();
        contact.setContactName(name);
        contact.setContactNO(number);
        contact.setContactDesgn("Shop");
        contact.setContactAddress("Main road");
        // Writes straight to the database, skipping the form and its checks; screens opened
        // afterwards load the new row.
        new DbHelper(RuntimeEnvironment.getApplication()).addContact(contact);
    }

    private static ActivityController<ContactsAcitivity> contacts() {
        return menu(start(), R.id.menuContacts, ContactsAcitivity.class);
    }

    private static View row(Activity contacts) {
        RecyclerView list = contacts.findViewById(R.id.recyle_contacts);
        // Only a row that has been laid out has a holder. The idle after a screen opens lets the
        // list lay out its first row.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static int rowCount(Activity contacts) {
        return ((RecyclerView) contacts.findViewById(R.id.recyle_contacts)).getAdapter().getItemCount();
    }

    private static AddNewContact openAddContact(ActivityController<ContactsAcitivity> contacts) {
        View root = contacts.get().getWindow().getDecorView();
        // The floating button first opens its menu; the label in that menu then starts the add
        // screen.
        click(root, R.id.activity_main_rfab);
        click(root, com.wangjie.rapidfloatingactionbutton.R.id.rfab__content_label_list_label_tv);
        return next(contacts.get(), AddNewContact.class).get();
    }

    @Test
    public void contactTypedInIsSavedAndListed() {
        ActivityController<ContactsAcitivity> contacts = contacts();
        // With an empty database, the no-contacts card is shown.
        assertEquals(View.VISIBLE, contacts.get().findViewById(R.id.noContactLayout_Contacts).getVisibility());

        AddNewContact add = openAddContact(contacts);
        View form = add.getWindow().getDecorView();
        type(form, R.id.editContNameAddContact, "Ali Khan");
        type(form, R.id.editContNoAddContact, "03001112223");
        click(form, R.id.btnOKAddContact);

        assertTrue(add.isFinishing());
        // The list is checked only after a pause and resume, which brings back the new row.
        contacts.pause().resume();
        idle();
        assertEquals(View.GONE, contacts.get().findViewById(R.id.noContactLayout_Contacts).getVisibility());
        assertEquals("Ali Khan", text(row(contacts.get()), R.id.cont_name_row_contacts));
        assertEquals("03001112223", stored().get(0).getContactNO());
    }

    @Test
    public void addContactChecksNameThenNumberInOrder() {
        AddNewContact add = openAddContact(contacts());
        View form = add.getWindow().getDecorView();

        // Each row gives the typed name and number and the error expected on each field. The name
        // is checked first: a two-letter name fails even with an empty number, and the number then
        // gets no error. The number is checked only once the name passes, so an empty number or
        // "12345" fails only in the later rows.
        String[][] cases = { // name, number, name error, number error
                {"", "03001112223", "required", null},
                {"Al", "", "length is short", null},
                {"Ali", "", null, "requried"},
                {"Ali", "12345", null, "length is short"}};
        for (String[] c : cases) {
            ((EditText) form.findViewById(R.id.editContNameAddContact)).setError(null);
            ((EditText) form.findViewById(R.id.editContNoAddContact)).setError(null);
            type(form, R.id.editContNameAddContact, c[0]);
            type(form, R.id.editContNoAddContact, c[1]);
            click(form, R.id.btnOKAddContact);
            assertEquals(c[2], error(form, R.id.editContNameAddContact));
            assertEquals(c[3], error(form, R.id.editContNoAddContact));
        }
        assertFalse(add.isFinishing());
        // No round saves the contact or closes the form.
        assertTrue(stored().isEmpty());
    }

    @Test
    public void importFillsTheFormFromThePickedPhoneContact() {
        // Registering under the contacts authority routes the form's query for the picked uri to
        // PickedContact.
        Robolectric.setupContentProvider(PickedContact.class, "com.android.contacts");
        AddNewContact add = openAddContact(contacts());
        View form = add.getWindow().getDecorView();
        click(form, R.id.btnImportAddContact);

        // The import button must start a pick for a result over the phone-number uri.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(Phone.CONTENT_URI, pick.getData());
        // Returns a picked uri ending in id 7. The provider ignores the id, so the form is filled
        // from its one row.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "7")));

        assertEquals("Sara Ahmed", text(form, R.id.editContNameAddContact));
        assertEquals("03219876543", text(form, R.id.editContNoAddContact));
    }

    @Test
    public void editedContactIsSavedOverItsRow() {
        // The designation and address come from addStored, so the edit form must show them even
        // though only the name is retyped.
        addStored("Ali Khan", "03001112223");
        ActivityController<ContactsAcitivity> contacts = contacts();
        click(row(contacts.get()), R.id.editContact_row);

        EditContactActivity edit = next(contacts.get(), EditContactActivity.class).get();
        View form = edit.getWindow().getDecorView();
        assertEquals("Ali Khan", text(form, R.id.editContNameAddContact));
        assertEquals("Main road", text(form, R.id.editAddressAddContact));
        type(form, R.id.editContNameAddContact, "Ali Raza");
        click(form, R.id.btnOKAddContact);

        assertTrue(edit.isFinishing());
        // A single stored row after saving shows that the update overwrote the contact rather than
        // adding one, and the untouched designation survives.
        assertEquals(1, stored().size());
        assertEquals("Ali Raza", stored().get(0).getContactName());
        assertEquals("Shop", stored().get(0).getContactDesgn());
        contacts.pause().resume();
        idle();
        assertEquals("Ali Raza", text(row(contacts.get()), R.id.cont_name_row_contacts));
    }

    @Test
    public void deleteRemovesTheContactOnlyOnYes() {
        addStored("Ali Khan", "03001112223");
        ContactsAcitivity contacts = contacts().get();

        click(row(contacts), R.id.deletContact_row);
        // Tapping no must leave both the stored contact and the list row in place; tapping yes
        // must remove both.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no_dlt_contat).performClick();
        idle();
        assertEquals(1, stored().size());
        assertEquals(1, rowCount(contacts));

        click(row(contacts), R.id.deletContact_row);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_dlt_contat).performClick();
        idle();
        assertTrue(stored().isEmpty());
        assertEquals(0, rowCount(contacts));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text heights, which the folding row depends on
    public void callAsksForThePermissionFirstAndSmsOpensMessaging() {
        addStored("Ali Khan", "03001112223");
        ContactsAcitivity contacts = contacts().get();

        // Without the permission, the first tap only asks for CALL_PHONE, and any activity it
        // starts must not be a call.
        click(row(contacts), R.id.imag_call_row_contacts);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(contacts).getLastRequestedPermission().requestedPermissions);
        Intent started = shadowOf(contacts).getNextStartedActivity(); // the permission request
        assertTrue(started == null || !Intent.ACTION_CALL.equals(started.getAction()));

        // Once the permission is granted, the call is placed from the unfolded row's own call
        // icon.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(contacts), R.id.folding_cell); // unfolds the row, whose call icon places the call
        click(row(contacts), R.id.iconCall_rowContactFold);
        Intent call = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:03001112223"), call.getData());

        click(row(contacts), R.id.icon_message);
        Intent sms = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("smsto", sms.getData().getScheme());
        // The trim ignores any spaces around the number in the smsto uri.
        assertEquals("03001112223", sms.getData().getSchemeSpecificPart().trim());
    }

    @Test
    public void otherAppsListsFourAppsThatOpenTheirStoreLinks() {
        // The other-apps screen is reached from the main menu. Its list must hold four entries,
        // the first with its name, the start of its description and an icon.
        OtherAppsActvity apps = menu(start(), R.id.menuOtherApps, OtherAppsActvity.class).get();
        RecyclerView list = apps.findViewById(R.id.recycleOtherApps);
        assertEquals(4, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Calculator Pro Latest 2019", text(first, R.id.txtAppName));
        assertTrue(text(first, R.id.txtAppDesc).startsWith("By Using Calculator Pro"));
        assertTrue(((android.widget.ImageView) first.findViewById(R.id.imagAnothApp)).getDrawable() != null);

        // Tapping the second row must open its store page with a view intent.
        click(list.findViewHolderForAdapterPosition(1).itemView, R.id.parentL);
        Intent open = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.creativelogics.quotationmaker"),
                open.getData());
    }
}
