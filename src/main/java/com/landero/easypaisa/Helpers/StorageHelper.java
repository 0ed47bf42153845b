/*
 * Persists transfer records with Paper: sent ones go in the "sent" book and received ones in the
 * "recieved" book, each keyed by its timestamp string.
 */
package com.landero.easypaisa.Helpers;

import com.landero.easypaisa.Modals.ReciveModel;
import com.landero.easypaisa.Modals.SentModel;

import io.paperdb.Paper;

public class StorageHelper {

    public static void saveSentRecord(String timeStamp, SentModel sentModel) {
        // A second write under the same timestamp replaces the earlier record.
        Paper.book("sent").write(timeStamp, sentModel);
    }

    public static void saveRecievedRecord(String timeStamp, ReciveModel reciveModel) {
        Paper.book("recieved").write(timeStamp, reciveModel);
    }
}
