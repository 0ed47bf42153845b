/*
 * Drives the receive tab. A voucher ID and amount are entered, and the review step echoes them.
 * Confirming writes one ReciveModel into the recieved Paper book. HistoryActivity must then open,
 * and the tab must return to its entry step.
 */
package com.landero.easypaisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.landero.easypaisa.Activities.HistoryActivity;
import com.landero.easypaisa.Activities.MainActivity;
import com.landero.easypaisa.Fragments.Child1RecieveFragment;
import com.landero.easypaisa.Fragments.FragmentFinalRecieve;
import com.landero.easypaisa.Fragments.FragmentRecieve;
import com.landero.easypaisa.Modals.ReciveModel;
import io.paperdb.Paper;
import java.util.List;
import org.junit.Test;

public class ReceiveFlowTest extends AppTest {

    @Test
    public void receivedTransferIsReviewedAndStored() {
        MainActivity main = start();
        View v = step(main, FragmentRecieve.class).getView();
        type(v, R.id.editVoucherID, "V7781");
        type(v, R.id.editamount, "2500");
        // btnGo replaces the entry step with the review step inside the same FragmentRecieve host.
        click(v, R.id.btnGo);

        assertTrue(step(main, FragmentRecieve.class) instanceof FragmentFinalRecieve);
        // The host's view is fetched again, because the review fragment has a view of its own.
        View review = step(main, FragmentRecieve.class).getView();
        assertEquals("V7781", text(review, R.id.editVoucherID));
        assertEquals("2500", text(review, R.id.editamount));
        click(review, R.id.btnOKFinalRecieve);

        // Exactly one key means the confirm click stored the record once.
        List<String> keys = Paper.book("recieved").getAllKeys();
        assertEquals(1, keys.size());
        ReciveModel record = Paper.book("recieved").read(keys.get(0));
        assertEquals("V7781", record.getVoucherID());
        assertEquals("2500", record.getAmount());
        // The record carries its own ID, which must equal the key it is stored under.
        assertEquals(keys.get(0), record.getRecordID());
        // A date and time must have been stamped at save.
        assertFalse(record.getDateTime().isEmpty());
        // Confirming must start HistoryActivity, and the host must go back to its entry step for
        // the next transfer.
        next(main, HistoryActivity.class);
        assertTrue(step(main, FragmentRecieve.class) instanceof Child1RecieveFragment);
    }
}
