/*
 * Wraps an SQLite database through SQLiteOpenHelper. It creates a contacts table and an images
 * table on first use, and offers insert, read-all, update and delete for contacts, plus delete for
 * images. Each method opens the database itself with getWritableDatabase or getReadableDatabase,
 * so callers only need a DbHelper built from a Context. Three boolean checks query the dose,
 * timming and aloted_timming tables with bound ? parameters and report whether any row matches.
 * Column names live in static fields used by the CREATE statements and most queries; updateContact
 * spells contact_id out literally, so the two must agree.
 */
package com.landero.easypaisa;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.landero.easypaisa.Phone_Directory.Contact;

import java.util.ArrayList;
import java.util.List;

public class DbHelper extends SQLiteOpenHelper {
    private static int DATABASE_VERSION = 1;
    private static String DATABASE_NAME = "quotation_maker_db";


    private static String Table_Contacts="contacts";
    private static String contactID="contact_id";
    private static String contactName="contact_name";
    private static String contactNO="contact_no";
    private static String contactAddress="contact_address";
    private static String contactDesgn="contact_dsign";

    /**
     * contact_id is an autoincrement integer key assigned by SQLite, which is why addContact never
     * writes an ID.
     */
    private static String CREATE_TABLE_CONTACTS =
            "CREATE TABLE IF NOT EXISTS " +
                    Table_Contacts + " ( " + contactID + " integer primary key autoincrement, " +
                    contactName + " TEXT," +contactNO+" TEXT,"+contactAddress
                    +" TEXT ,"+contactDesgn+" TEXT"+")";
    private static String TABLE_IMAGES="table_images";
    private static String IMAGE_ID="image_id";
     String im;
    private static String IMAGE_NAME="image_name";
    private static String IMAGE_LOCATION="image_location";
    private static String IMAGE_TYPE="image_type";

    private static String CREATE_TABLE_IMAGES =
            "CREATE TABLE IF NOT EXISTS " +
                    TABLE_IMAGES + " ( " + IMAGE_ID + " integer primary key autoincrement, " +
                    IMAGE_NAME + " TEXT, " +IMAGE_LOCATION+" TEXT, "+IMAGE_TYPE
                    +" TEXT )";


    /**
     * A null CursorFactory gives the default cursors; the database file is named by DATABASE_NAME.
     */
    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file is first created, and IF NOT EXISTS
     * keeps the statements from failing if the tables are already there.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_IMAGES);
        sqLiteDatabase.execSQL(CREATE_TABLE_CONTACTS);
    }
    public boolean addContact(Contact contact){
        SQLiteDatabase database=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(contactName,contact.getContactName());
        contentValues.put(contactNO,contact.getContactNO());
        contentValues.put(contactAddress,contact.getContactAddress());
        contentValues.put(contactDesgn,contact.getContactDesgn());

        // insert returns the new row ID, or -1 on error, so true means one row was added.
        return database.insert(Table_Contacts, null, contentValues) !=-1;
    }
    /**
     * Columns are read by position, so this depends on the column order in
     * CREATE_TABLE_CONTACTS. With no rows it returns an empty list.
     */
    public List<Contact> getAllContacts(){
        List<Contact> contacts=new ArrayList<>();
        String Select_query="SELECT * FROM " + Table_Contacts;
        SQLiteDatabase database= this.getReadableDatabase();
        Cursor cursor=database.rawQuery(Select_query,null);
        while (cursor.moveToNext()){
           Contact contact=new Contact();
           // The integer key becomes a String because it is passed to setContactID as text.
           contact.setContactID(String.valueOf(cursor.getInt(0)));
           contact.setContactName(cursor.getString(1));
           contact.setContactNO(cursor.getString(2));
           contact.setContactAddress(cursor.getString(3));
           contact.setContactDesgn(cursor.getString(4));
           contacts.add(contact);
        }
        cursor.close();
        return contacts;
    }

    public boolean deletImage(String id){
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause =  IMAGE_ID + " =? ";
        // The ID is bound as a ? argument rather than pasted into the SQL.
        String[] whereArgs = {String.valueOf(id) };
        int delete = db.delete(TABLE_IMAGES, whereClause, whereArgs);
        db.close();
        // delete returns the number of rows removed, so false means no row had that ID.
        return delete >0;
    }
    public boolean deleteContact(String id){
            SQLiteDatabase db = this.getWritableDatabase();
            String whereClause =  contactID + " =? ";
            String[] whereArgs = {String.valueOf(id) };
            int delete = db.delete(Table_Contacts, whereClause, whereArgs);
            db.close();
            return delete >0;

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
    public boolean updateContact(Contact contact){
        SQLiteDatabase database=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(contactName,contact.getContactName());
        contentValues.put(contactNO,contact.getContactNO());
        contentValues.put(contactAddress,contact.getContactAddress());
        contentValues.put(contactDesgn,contact.getContactDesgn());

        // Matches on the contact's own ID; returns true when at least one row changed and false
        // when no contact has that ID.
        return database.update(Table_Contacts,contentValues," contact_id= ? ",new String[]{String.valueOf(contact.getContactID())}) >0;
    }

    public boolean ifDoseNameTaken(String dose_name){
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor cursor= db.rawQuery("SELECT * FROM dose WHERE dose.dose_name = ?",new String[]{dose_name});
        // moveToFirst is true when the query found at least one row, so a name already present
        // returns true. The cursor and database are closed on both paths.
        if (cursor.moveToFirst()){
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }
    public boolean ifTimeExist(String  time){
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor cursor= db.rawQuery("SELECT * FROM timming WHERE timming.time = ?",new String[]{time});
        if (cursor.moveToFirst()){
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }
    public boolean ifDoseANdUserExist(String user_id,String Medican_id){
        SQLiteDatabase db= this.getReadableDatabase();
        // Both IDs must match in the same row for a true result.
        Cursor cursor= db.rawQuery("SELECT * FROM aloted_timming " +
                        "WHERE aloted_timming.alot_user_id = ? " +
                        "AND " +
                        " aloted_timming.alot_mdeican_id = ?",
                new String[]{user_id,Medican_id});
        if (cursor.moveToFirst()){
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

}
