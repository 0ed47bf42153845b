/*
 * Checks the charges screen end to end: it opens with the seeded zeros, refuses to save while any
 * field is invalid, and saves valid values and shows them again when reopened.
 */
package com.landero.easypaisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.landero.easypaisa.Activities.MainActivity;
import com.landero.easypaisa.Activities.ShowChargesActivity;
import com.landero.easypaisa.Modals.ChargesModel;
import io.paperdb.Paper;
import org.junit.Test;

public class ChargesScreenTest extends AppTest {

    @Test
    public void chargesAreSavedOnlyWhenEveryFieldIsValid() {
        MainActivity main = start();
        ShowChargesActivity screen = menu(main, R.id.menuCharges, ShowChargesActivity.class).get();
        View v = screen.getWindow().getDecorView();
        assertEquals("0", text(v, R.id.charg5));

        // An empty field and a five-digit value both get an error. The screen stays open, and the
        // stored table keeps its zero.
        type(v, R.id.charg5, "");
        type(v, R.id.charge13, "12345");
        click(v, R.id.iconCheck);
        assertFalse(screen.isFinishing());
        assertNotNull(error(v, R.id.charg5));
        assertNotNull(error(v, R.id.charge13));
        assertEquals("0", Paper.book().<ChargesModel>read("charges").getCase13());

        type(v, R.id.charg5, "55");
        type(v, R.id.charge13, "1300");
        click(v, R.id.iconCheck);
        // Once every field is valid, the tap saves the table and finishes the screen.
        assertTrue(screen.isFinishing());
        ChargesModel saved = Paper.book().read("charges");
        assertEquals("55", saved.getCase5());
        assertEquals("1300", saved.getCase13());

        // A second menu tap opens a fresh screen, which must load and show the value saved above.
        View again = menu(main, R.id.menuCharges, ShowChargesActivity.class).get().getWindow().getDecorView();
        assertEquals("55", text(again, R.id.charg5));
    }
}
