/*
 * Holds one sent-transfer record as plain strings plus a charges flag, with only getters and
 * setters and no checks; StorageHelper.saveSentRecord stores it under a timestamp key. Every
 * string field starts as "", so a getter returns "" rather than null unless a setter was given
 * null.
 */
package com.landero.easypaisa.Modals;

public class SentModel {
    private String sender_cnic = "";
    /**
     * The amount is kept as text exactly as given, so any arithmetic needs the caller to parse it.
     */
    private String amount = "";
    private String sender_contact = "";
    private String reciver_cnic = "";
    private String reciver_contact = "";
    /**
     * charges_amount and ischargesIncluded are independent; nothing here keeps them consistent, so
     * a charge can be set while the flag stays false.
     */
    private String charges_amount = "";
    private boolean ischargesIncluded = false;

    /**
     * recordID and dateTime are never generated here; they stay "" until the caller sets them.
     */
    private String recordID = "";
    private String dateTime = "";

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getRecordID() {
        return recordID;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public boolean isIschargesIncluded() {
        return ischargesIncluded;
    }

    public void setIschargesIncluded(boolean ischargesIncluded) {
        this.ischargesIncluded = ischargesIncluded;
    }

    public String getSender_cnic() {
        return sender_cnic;
    }

    public void setSender_cnic(String sender_cnic) {
        this.sender_cnic = sender_cnic;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSender_contact() {
        return sender_contact;
    }

    public void setSender_contact(String sender_contact) {
        this.sender_contact = sender_contact;
    }

    public String getReciver_cnic() {
        return reciver_cnic;
    }

    public void setReciver_cnic(String reciver_cnic) {
        this.reciver_cnic = reciver_cnic;
    }

    public String getReciver_contact() {
        return reciver_contact;
    }

    public void setReciver_contact(String reciver_contact) {
        this.reciver_contact = reciver_contact;
    }

    public String getCharges_amount() {
        return charges_amount;
    }

    public void setCharges_amount(String charges_amount) {
        this.charges_amount = charges_amount;
    }
}
