/*
 * Walks the send tab's three input steps (sender, receiver, amount) to a review step, all swapped
 * inside the FragmentSend host by btnGo and btnBack. Each step replaces the last, so helpers fetch
 * the current step view again after every click. The tests check slab charges set by setCharges,
 * the charges-included option, the account switch and field lengths. Confirming stores one
 * SentModel in the sent book and opens HistoryActivity. A rejected amount must leave
 * FragmentSend's static transactionSend untouched.
 */
package com.landero.easypaisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.landero.easypaisa.Activities.HistoryActivity;
import com.landero.easypaisa.Activities.MainActivity;
import com.landero.easypaisa.Fragments.Chid1SendFragment;
import com.landero.easypaisa.Fragments.Child2SendFragment;
import com.landero.easypaisa.Fragments.Child3SendFragment;
import com.landero.easypaisa.Fragments.FragmentFinalSend;
import com.landero.easypaisa.Fragments.FragmentSend;
import com.landero.easypaisa.Modals.SentModel;
import io.paperdb.Paper;
import java.util.List;
import org.junit.Test;

public class SendFlowTest extends AppTest {

    /**
     * 13-digit CNICs pass the length check; 12 digits are refused, as annotatedLengthsHoldAStep
     * shows.
     */
    private static final String SENDER = "3520212345671";
    private static final String RECEIVER = "3520298765431";

    private static View stepView(MainActivity main) {
        return step(main, FragmentSend.class).getView();
    }

    /** Passes the sender step and returns the receiver step. */
    private static View toReceiverStep(MainActivity main) {
        // Also uses an 11-digit contact, which passes where 10 digits are refused.
        View v = stepView(main);
        type(v, R.id.editCNIC, SENDER);
        type(v, R.id.editContact, "03001234567");
        click(v, R.id.btnGo);
        return stepView(main);
    }

    /** Walks the three steps to the review with a receiver CNIC ("" turns the account switch on). */
    private static View toReview(MainActivity main, String receiverCnic, String amount, boolean included) {
        View v = toReceiverStep(main);
        // An empty receiver CNIC only passes with the account switch on, which hides the CNIC
        // field.
        if (receiverCnic.isEmpty()) {
            v.findViewById(R.id.switchAccount).performClick();
        }
        type(v, R.id.editCNIC, receiverCnic);
        type(v, R.id.editContact, "03111234567");
        click(v, R.id.btnGo);
        v = stepView(main);
        type(v, R.id.editSendAmount, amount);
        // Clicking the include radio makes the charge part of the amount, not an addition to the
        // total.
        if (included) {
            v.findViewById(R.id.radioInclude).performClick();
        }
        click(v, R.id.btnGo);
        // Only the review fragment shows that all three steps passed validation; a refused field
        // would leave an earlier step in place.
        assertTrue(step(main, FragmentSend.class) instanceof FragmentFinalSend);
        return stepView(main);
    }

    private static SentModel onlySentRecord() {
        List<String> keys = Paper.book("sent").getAllKeys();
        // Exactly one key means confirming stored exactly once.
        assertEquals(1, keys.size());
        SentModel record = Paper.book("sent").read(keys.get(0));
        // The record's ID must match the key it is stored under.
        assertEquals(keys.get(0), record.getRecordID());
        return record;
    }

    @Test
    public void sentTransferIsReviewedWithSlabChargesAndStored() {
        MainActivity main = start();
        setCharges(main);

        // 1500 falls in the 1001–2500 slab, so the charge is 20 and the total is 1500 + 20 = 1520.
        View review = toReview(main, RECEIVER, "1500", false);
        assertEquals("No", text(review, R.id.textChargesIncluded));
        assertEquals("20", text(review, R.id.textCharges));
        assertEquals("1520", text(review, R.id.txtTotalAmount));
        click(review, R.id.btnOKFinalSend);

        SentModel record = onlySentRecord();
        assertEquals(SENDER, record.getSender_cnic());
        assertEquals("03001234567", record.getSender_contact());
        assertEquals(RECEIVER, record.getReciver_cnic());
        assertEquals("03111234567", record.getReciver_contact());
        assertEquals("1500", record.getAmount());
        assertEquals("20", record.getCharges_amount());
        assertFalse(record.isIschargesIncluded());
        assertFalse(record.getDateTime().isEmpty());
        // Confirming must start HistoryActivity and reset the host to the sender step.
        next(main, HistoryActivity.class);
        assertTrue(step(main, FragmentSend.class) instanceof Chid1SendFragment);
    }

    @Test
    public void backButtonsStepBackShowingTheValuesPassedOn() {
        MainActivity main = start();
        // Backing out of the review lands on the amount step, which must still hold 700. Each
        // further back must show the input that step passed on.
        click(toReview(main, RECEIVER, "700", false), R.id.btnBack);

        assertTrue(step(main, FragmentSend.class) instanceof Child3SendFragment);
        assertEquals("700", text(stepView(main), R.id.editSendAmount));
        click(stepView(main), R.id.btnBack);
        assertTrue(step(main, FragmentSend.class) instanceof Child2SendFragment);
        assertEquals(RECEIVER, text(stepView(main), R.id.editCNIC));
        click(stepView(main), R.id.btnBack);
        assertTrue(step(main, FragmentSend.class) instanceof Chid1SendFragment);
        assertEquals(SENDER, text(stepView(main), R.id.editCNIC));
    }

    @Test
    public void reviewChargesFollowTheSlabEdges() {
        MainActivity main = start();
        setCharges(main);
        View review = toReview(main, RECEIVER, "1000", false);

        // amount, then the slab's charge (10 * slab); above 50000 no slab applies
        String[][] cases = {{"1000", "10"}, {"1001", "20"}, {"2500", "20"}, {"2501", "30"},
                {"50000", "130"}, {"60000", "0"}};
        for (String[] c : cases) {
            // Editing the amount on the review recomputes the charge and the total at once, with
            // no button press.
            type(review, R.id.edidSendingAMount, c[0]);
            // c[0] serves as the failure message, so a failing slab edge names its amount. For
            // example, 2501 must give 30.
            assertEquals(c[0], c[1], text(review, R.id.textCharges));
            // The total is the amount plus the charge, e.g. 2501 + 30 = "2531". At 60000 the
            // charge is 0, so the total equals the amount.
            assertEquals(String.valueOf(Integer.parseInt(c[0]) + Integer.parseInt(c[1])),
                    text(review, R.id.txtTotalAmount));
        }
    }

    @Test
    public void chargesIncludedAreNotAddedToTheTotal() {
        MainActivity main = start();
        setCharges(main);

        View review = toReview(main, RECEIVER, "1500", true);
        assertEquals("Yes", text(review, R.id.textChargesIncluded));
        // Included charges show as "00" and are never added, so the total stays equal to the typed
        // amount, even after it is changed to 3000.
        assertEquals("00", text(review, R.id.textCharges));
        assertEquals("1500", text(review, R.id.txtTotalAmount));
        type(review, R.id.edidSendingAMount, "3000");
        assertEquals("00", text(review, R.id.textCharges));
        assertEquals("3000", text(review, R.id.txtTotalAmount));
        click(review, R.id.btnOKFinalSend);

        SentModel record = onlySentRecord();
        assertTrue(record.isIschargesIncluded());
        // The stored record keeps the "00" shown on the review, not a slab charge.
        assertEquals("00", record.getCharges_amount());
    }

    @Test
    public void receiverCnicIsCheckedByHandUnlessSentToAccount() {
        MainActivity main = start();
        View v = toReceiverStep(main);
        type(v, R.id.editContact, "03111234567");

        click(v, R.id.btnGo);
        // With the switch off, an empty CNIC sets an error on the field.
        assertEquals("Can't be empty", error(v, R.id.editCNIC));
        type(v, R.id.editCNIC, "352021234567");
        click(v, R.id.btnGo);
        assertTrue(step(main, FragmentSend.class) instanceof Child2SendFragment);
        // A 12-digit CNIC holds the receiver step and sets the length message on the field.
        assertEquals("Should be less than 13 characters", error(v, R.id.editCNIC));

        v.findViewById(R.id.switchAccount).performClick();
        // The switch hides the CNIC layout, so btnGo no longer checks it, even though it still
        // holds 12 digits.
        assertEquals(View.GONE, v.findViewById(R.id.layoutCNIC).getVisibility());
        click(v, R.id.btnGo);
        v = stepView(main);
        type(v, R.id.editSendAmount, "900");
        click(v, R.id.btnGo);
        View review = stepView(main);
        // A transfer to an account shows "To Account" in place of a receiver CNIC, and the same
        // text is stored.
        assertEquals("To Account", text(review, R.id.edidRCNIC));
        click(review, R.id.btnOKFinalSend);
        assertEquals("To Account", onlySentRecord().getReciver_cnic());
    }

    @Test
    public void annotatedLengthsHoldAStep() {
        MainActivity main = start();
        View v = stepView(main);
        type(v, R.id.editCNIC, "352021234567");
        // Each field is one digit short: a 12-digit CNIC and a 10-digit contact. Both must get
        // errors, and the sender step must stay.
        type(v, R.id.editContact, "0300123456");
        click(v, R.id.btnGo);

        assertTrue(step(main, FragmentSend.class) instanceof Chid1SendFragment);
        assertNotNull(error(v, R.id.editCNIC));
        assertNotNull(error(v, R.id.editContact));

        v = toReceiverStep(main);
        type(v, R.id.editCNIC, RECEIVER);
        type(v, R.id.editContact, "03111234567");
        click(v, R.id.btnGo);
        v = stepView(main);
        // An amount of 5 is refused. The step stays, and the shared transaction's amount is left
        // at "".
        type(v, R.id.editSendAmount, "5");
        click(v, R.id.btnGo);
        assertTrue(step(main, FragmentSend.class) instanceof Child3SendFragment);
        assertNotNull(error(v, R.id.editSendAmount));
        assertEquals("", FragmentSend.transactionSend.getAmount());
    }
}
