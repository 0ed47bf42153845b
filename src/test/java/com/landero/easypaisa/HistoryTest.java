/*
 * Checks the history screen against records written straight into Paper's "sent" and "recieved"
 * books through StorageHelper, each stored under its record id. The helpers open a row's popup and
 * pick an item, and they poll the list while a search filter runs off the main thread. The tests
 * cover listed rows and totals, the empty-state card, prefix search, editing a record through its
 * popup and saving it back under the same key, and deleting a record only after the dialog is
 * confirmed.
 */
package com.landero.easypaisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.landero.easypaisa.Activities.EditRecieveActiivty;
import com.landero.easypaisa.Activities.EditSendActivity;
import com.landero.easypaisa.Activities.HistoryActivity;
import com.landero.easypaisa.Activities.MainActivity;
import com.landero.easypaisa.Fragments.FragmentHistoryRecieved;
import com.landero.easypaisa.Fragments.FrgamentHistorySend;
import com.landero.easypaisa.Helpers.StorageHelper;
import com.landero.easypaisa.Modals.ReciveModel;
import com.landero.easypaisa.Modals.SentModel;
import io.paperdb.Paper;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

public class HistoryTest extends AppTest {

    /**
     * Stores a sent record under key id with fixed contacts and date. The amount and charges are
     * given as text, in the form SentModel holds them.
     */
    private static void sent(String id, String cnic, String amount, String charges, boolean included) {
        SentModel record = new SentModel();
        record.setRecordID(id);
        record.setSender_cnic(cnic);
        record.setSender_contact("03001234567");
        record.setReciver_cnic("3520298765431");
        record.setReciver_contact("03111234567");
        record.setAmount(amount);
        record.setCharges_amount(charges);
        record.setIschargesIncluded(included);
        record.setDateTime("Dec 1, 2026");
        // The key passed here equals recordID, which is the id an edit later saves back under.
        StorageHelper.saveSentRecord(id, record);
    }

    private static void recieved(String id, String voucher, String amount) {
        ReciveModel record = new ReciveModel();
        record.setRecordID(id);
        record.setVoucherID(voucher);
        record.setAmount(amount);
        record.setDateTime("Dec 2, 2026");
        StorageHelper.saveRecievedRecord(id, record);
    }

    /**
     * Returns the fragment's root view, from which the tab's list, total and search field are
     * read.
     */
    private static View tab(HistoryActivity history, Class<? extends Fragment> type) {
        return AppTest.tab(history, type).getView();
    }

    private static RecyclerView.Adapter<?> rows(View tab) {
        return ((RecyclerView) tab.findViewById(R.id.recycleHistory)).getAdapter();
    }

    /** Taps the row at position and picks the popup's item. */
    private static void popup(View tab, int position, int item) {
        RecyclerView list = tab.findViewById(R.id.recycleHistory);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.parentLayoutrow).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The shadow hands back the popup's listener, which is called with the chosen item just as
        // a tap on it would be.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
    }

    /** Types a search and waits for the filter, which runs on its own thread. */
    private static void search(View tab, String query, int expectedRows) throws InterruptedException {
        type(tab, R.id.editSearch, query);
        // Polls up to 500 times at 10 ms, about five seconds in all, idling each time so filter
        // results posted to the main thread reach the adapter. It stops as soon as the count
        // matches.
        for (int i = 0; i < 500 && rows(tab).getItemCount() != expectedRows; i++) {
            Thread.sleep(10);
            idle();
        }
        // The query is the failure message, so a wrong count names the search that caused it.
        assertEquals(query, expectedRows, rows(tab).getItemCount());
    }

    private static String dialogText(int id) {
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsBothBooksWithTheirTotals() {
        // Expected totals: the sent amounts give 1000 + 2500 = 3500 and the charges 10 + 20 = 30;
        // the one received record gives 500 with charges 0.
        sent("1001", "3520212345671", "1000", "10", false);
        sent("1002", "4210112345671", "2500", "20", false);
        recieved("2001", "V7781", "500");
        HistoryActivity history = menu(start(), R.id.menuHistory, HistoryActivity.class).get();

        View sentTab = tab(history, FrgamentHistorySend.class);
        assertEquals(2, rows(sentTab).getItemCount());
        RecyclerView list = sentTab.findViewById(R.id.recycleHistory);
        Set<String> cnics = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            cnics.add(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.txtCNIC));
        }
        // Row order is not asserted, so the two CNICs are compared as a set.
        assertEquals(Set.of("3520212345671", "4210112345671"), cnics);
        assertEquals("3500", text(sentTab, R.id.editTotal));
        // Tapping the total opens a dialog with the sums of the amounts and the charges.
        click(sentTab, R.id.editTotal);
        assertEquals("3500", dialogText(R.id.txtAmountTotal));
        assertEquals("30", dialogText(R.id.txtChargesTotal));

        View recievedTab = tab(history, FragmentHistoryRecieved.class);
        View row = ((RecyclerView) recievedTab.findViewById(R.id.recycleHistory)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("V7781", text(row, R.id.txtVoucherId));
        assertEquals("500", text(row, R.id.txtAmount));
        assertEquals("Dec 2, 2026", text(row, R.id.txtDateTime));
        click(recievedTab, R.id.editTotal);
        assertEquals("500", dialogText(R.id.txtAmountTotal));
        assertEquals("0", dialogText(R.id.txtChargesTotal));
    }

    @Test
    public void emptyBooksShowTheNoItemCardUntilARecordIsStored() {
        ActivityController<HistoryActivity> history = menu(start(), R.id.menuHistory, HistoryActivity.class);
        View[] tabs = {tab(history.get(), FrgamentHistorySend.class), tab(history.get(), FragmentHistoryRecieved.class)};

        for (View tab : tabs) {
            // Each empty tab shows the no-item card in place of the list, with a total of 0.
            assertEquals(View.VISIBLE, tab.findViewById(R.id.layoutNOItemFound).getVisibility());
            assertEquals(View.GONE, tab.findViewById(R.id.recycleHistory).getVisibility());
            assertEquals("0", text(tab, R.id.editTotal));
        }
        sent("1001", "3520212345671", "1000", "10", false);
        recieved("2001", "V7781", "500");
        // The records are written while the screen is open; a pause and resume then precedes the
        // check that both tabs have switched from the card to the list.
        history.pause().resume();
        idle();
        for (View tab : tabs) {
            assertEquals(View.GONE, tab.findViewById(R.id.layoutNOItemFound).getVisibility());
            assertEquals(View.VISIBLE, tab.findViewById(R.id.recycleHistory).getVisibility());
        }
    }

    @Test
    public void searchKeepsRecordsWhoseCnicVoucherOrAmountStartsWithIt() throws Exception {
        sent("1001", "3520212345671", "1000", "10", false);
        sent("1002", "4210112345671", "2500", "20", false);
        sent("1003", "6110112345671", "3520", "30", false);
        recieved("2001", "V7781", "500");
        recieved("2002", "W1200", "7700");
        recieved("2003", "", "900");
        ActivityController<HistoryActivity> history = menu(start(), R.id.menuHistory, HistoryActivity.class);

        View sentTab = tab(history.get(), FrgamentHistorySend.class);
        View recievedTab = tab(history.get(), FragmentHistoryRecieved.class);
        // Matching is by prefix of CNIC, voucher or amount. "352" keeps CNIC 3520212345671 and
        // amount 3520 (2 rows), "421" keeps one CNIC, and "" restores all 3 rows.
        search(sentTab, "352", 2);
        search(sentTab, "421", 1);
        search(sentTab, "", 3);
        // On the received side, "v7" matches voucher V7781 regardless of case. "9" matches only
        // amount 900, since the empty voucher and the amounts 500 and 7700 do not start with it.
        // "77" matches only 7700.
        search(recievedTab, "v7", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the layout pass binds the row
        search(recievedTab, "9", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // and binds it again
        View row = ((RecyclerView) recievedTab.findViewById(R.id.recycleHistory)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("900", text(row, R.id.txtAmount));
        assertEquals("", text(row, R.id.txtVoucherId));
        search(recievedTab, "77", 1);
        search(recievedTab, "", 3);

        // a search left in the fields is restored when the screen is made again
        type(sentTab, R.id.editSearch, "421");
        type(recievedTab, R.id.editSearch, "v7");
        // recreate() rebuilds the activity and its fragments, and the search fields get their
        // typed text back from saved state.
        history.recreate();
        idle();
        assertEquals("421", text(tab(history.get(), FrgamentHistorySend.class), R.id.editSearch));
    }

    @Test
    public void editedSentRecordGetsSlabChargesAndReplacesTheOld() {
        sent("1001", "3520212345671", "1000", "10", false);
        MainActivity main = start();
        // setCharges makes slab n cost 10 times n before the edit screen reads the table.
        setCharges(main);
        ActivityController<HistoryActivity> history = menu(main, R.id.menuHistory, HistoryActivity.class);
        popup(tab(history.get(), FrgamentHistorySend.class), 0, R.id.btn_edit);

        EditSendActivity edit = next(history.get(), EditSendActivity.class).get();
        View v = edit.getWindow().getDecorView();
        assertEquals("3520212345671", text(v, R.id.edidSCNIC));
        // 60000 lies above the last slab, so the charge shows 0. 3000 lies in slab 3 (2501 to
        // 4000), so the charge shows 30 and the total 3000 + 30 = 3030.
        type(v, R.id.edidSendingAMount, "60000");
        assertEquals("0", text(v, R.id.textCharges));
        type(v, R.id.edidSendingAMount, "3000");
        assertEquals("30", text(v, R.id.textCharges));
        assertEquals("3030", text(v, R.id.txtTotalAmount));
        click(v, R.id.btnOKFinalSend);

        assertTrue(edit.isFinishing());
        // Only one key remains after saving, so the edit replaced record 1001 rather than adding
        // another.
        assertEquals(1, Paper.book("sent").getAllKeys().size());
        SentModel saved = Paper.book("sent").read("1001");
        assertEquals("3000", saved.getAmount());
        assertEquals("30", saved.getCharges_amount());
        history.pause().resume();
        idle();
        // The tab total sums amounts only: 3000, without the 30 charge.
        assertEquals("3000", text(tab(history.get(), FrgamentHistorySend.class), R.id.editTotal));
    }

    @Test
    public void editedChargesIncludedRecordKeepsChargesThatHistoryCanAdd() {
        // This record has charges included and a stored charge of "00", so its total shows the
        // amount alone.
        sent("1001", "3520212345671", "1500", "00", true);
        MainActivity main = start();
        setCharges(main);
        ActivityController<HistoryActivity> history = menu(main, R.id.menuHistory, HistoryActivity.class);
        popup(tab(history.get(), FrgamentHistorySend.class), 0, R.id.btn_edit);

        View v = next(history.get(), EditSendActivity.class).get().getWindow().getDecorView();
        assertEquals("1500", text(v, R.id.txtTotalAmount));
        type(v, R.id.edidSendingAMount, "3000");
        // With charges included, retyping the amount keeps the charge at "00" and the total equal
        // to the amount, 3000, instead of applying slab 3's charge of 30.
        assertEquals("00", text(v, R.id.textCharges));
        assertEquals("3000", text(v, R.id.txtTotalAmount));
        click(v, R.id.btnOKFinalSend);

        SentModel saved = Paper.book("sent").read("1001");
        assertTrue(saved.isIschargesIncluded());
        assertEquals("00", saved.getCharges_amount());
        history.pause().resume();
        idle();
        View sentTab = tab(history.get(), FrgamentHistorySend.class);
        assertEquals("3000", text(sentTab, R.id.editTotal));
        click(sentTab, R.id.editTotal);
        // The charges total adds "00" as 0, so the saved charge text must parse as a number.
        assertEquals("0", dialogText(R.id.txtChargesTotal));
    }

    @Test
    public void editedRecievedRecordReplacesTheOld() {
        recieved("2001", "V7781", "500");
        ActivityController<HistoryActivity> history = menu(start(), R.id.menuHistory, HistoryActivity.class);
        popup(tab(history.get(), FragmentHistoryRecieved.class), 0, R.id.btn_edit);

        EditRecieveActiivty edit = next(history.get(), EditRecieveActiivty.class).get();
        View v = edit.getWindow().getDecorView();
        // The form opens with the stored voucher, and saving new values must overwrite key 2001.
        assertEquals("V7781", text(v, R.id.editVoucherID));
        type(v, R.id.editVoucherID, "V7782");
        type(v, R.id.editamount, "650");
        click(v, R.id.btnOKFinalRecieve);

        assertTrue(edit.isFinishing());
        ReciveModel saved = Paper.book("recieved").read("2001");
        assertEquals("V7782", saved.getVoucherID());
        assertEquals("650", saved.getAmount());
        history.pause().resume();
        idle();
        assertEquals("650", text(tab(history.get(), FragmentHistoryRecieved.class), R.id.editTotal));
    }

    @Test
    public void deleteRemovesTheRecordOnlyOnConfirm() {
        sent("1001", "3520212345671", "1000", "10", false);
        sent("1002", "4210112345671", "2500", "20", false);
        View sentTab = tab(menu(start(), R.id.menuHistory, HistoryActivity.class).get(), FrgamentHistorySend.class);

        // Cancelling the first dialog keeps both records and the 3500 total.
        popup(sentTab, 0, R.id.btn_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, Paper.book("sent").getAllKeys().size());
        assertEquals("3500", text(sentTab, R.id.editTotal));

        RecyclerView list = sentTab.findViewById(R.id.recycleHistory);
        // Which record sits at position 0 is not fixed, so its amount is read first. The remaining
        // total is then the other record's amount: deleting 1000 leaves 2500, and otherwise 1000
        // remains.
        String deleted = text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txtAmount);
        popup(sentTab, 0, R.id.btn_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, Paper.book("sent").getAllKeys().size());
        assertEquals(1, rows(sentTab).getItemCount());
        assertEquals(deleted.equals("1000") ? "2500" : "1000", text(sentTab, R.id.editTotal));
    }
}
