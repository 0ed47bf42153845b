/*
 * Plain holder for one phone-directory entry: id, number, name, address and contactDesgn, all
 * strings that start as "". AddNewContact fills one before DbHelper.addContact, and
 * AdapterContacts reads one for each row.
 */
package com.landero.easypaisa.Phone_Directory;

public class Contact {

    /**
     * Edit and delete pass contactID to identify the entry; a Contact built in AddNewContact keeps
     * "" here because that screen never sets it.
     */
    String contactID = "";
    String contactNO = "";
    String contactName = "";
    String contactAddress = "";
    String contactDesgn = "";

    public String getContactDesgn() {
        return contactDesgn;
    }

    public void setContactDesgn(String contactDesgn) {
        this.contactDesgn = contactDesgn;
    }

    public String getContactID() {
        return contactID;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public String getContactNO() {
        return contactNO;
    }

    public void setContactNO(String contactNO) {
        this.contactNO = contactNO;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }
}
