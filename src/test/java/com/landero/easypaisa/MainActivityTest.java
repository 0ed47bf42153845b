/*
 * Checks what MainActivity shows first, and that charges typed on the charges screen persist in
 * Paper's default book across a fresh start.
 */
package com.landero.easypaisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.google.android.material.tabs.TabLayout;
import com.landero.easypaisa.Activities.MainActivity;
import com.landero.easypaisa.Activities.ShowChargesActivity;
import com.landero.easypaisa.Fragments.Chid1SendFragment;
import com.landero.easypaisa.Fragments.FragmentSend;
import com.landero.easypaisa.Modals.ChargesModel;
import io.paperdb.Paper;
import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsSendAndRecieveTabsWithTheSenderStep() {
        MainActivity main = start();

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The tab labels are compared as they stand, "Recieve" spelling included.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Send", tabs.getTabAt(0).getText());
        assertEquals("Recieve", tabs.getTabAt(1).getText());
        // The Send tab must open on the sender step, Chid1SendFragment.
        assertTrue(step(main, FragmentSend.class) instanceof Chid1SendFragment);
    }

    @Test
    public void firstStartStoresChargesThatLaterStartsKeep() {
        MainActivity main = start();
        // A first start has already written a charges record, with case1 set to "0".
        assertEquals("0", Paper.book().<ChargesModel>read("charges").getCase1());

        View charges = menu(main, R.id.menuCharges, ShowChargesActivity.class).get().getWindow().getDecorView();
        type(charges, R.id.editCharg1, "15");
        // The check icon saves the typed charge before the activity is started a second time.
        click(charges, R.id.iconCheck);
        start();

        // The second start must keep the stored "15" and not reset it to the "0" default.
        assertEquals("15", Paper.book().<ChargesModel>read("charges").getCase1());
    }
}
