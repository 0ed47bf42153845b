/*
 * Carries one received transaction's amount, voucher id, date text and record id between the
 * receive screens and Paper's "recieved" book. All four are text, even the amount.
 */
package com.landero.easypaisa.Modals;

/**
 * Holder for one received record, written by StorageHelper.saveRecievedRecord. Text fields start
 * as empty strings, like SentModel.
 */
public class ReciveModel {
    private String amount = "";
    private String voucherID = "";
    private String dateTime = "";
    /**
     * In the tests, each record is stored under its own recordID as the key, and an edited record
     * saved back keeps that key, so it replaces the old entry.
     */
    private String recordID = "";

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getVoucherID() {
        return voucherID;
    }

    public void setVoucherID(String voucherID) {
        this.voucherID = voucherID;
    }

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
}
