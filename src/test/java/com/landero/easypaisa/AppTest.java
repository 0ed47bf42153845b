/*
 * Base class for the Robolectric tests. Each test begins at MainActivity and reaches other screens
 * through its menu or through the intents each screen starts, so the app's own navigation is
 * exercised. The helpers build each started activity from its recorded intent, drain the main
 * looper after every click, and read views by id from a screen's decor view.
 */
package com.landero.easypaisa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.landero.easypaisa.Activities.MainActivity;
import com.landero.easypaisa.Activities.ShowChargesActivity;
import com.landero.easypaisa.Fragments.FragmentRecieve;
import com.landero.easypaisa.Fragments.FragmentSend;
import com.landero.easypaisa.Modals.ReciveModel;
import com.landero.easypaisa.Modals.SentModel;
import com.landero.easypaisa.Phone_Directory.AdapterContacts;
import io.paperdb.Paper;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app at MainActivity and follows the screens that it opens, as the agent does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Paper's books and the app's shared models are static, so they outlive a test: clear them. */
    @Before
    public void clearState() {
        // Paper is initialised first so that its default, "sent" and "recieved" books can be wiped
        // before the test writes anything.
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
        Paper.book("sent").destroy();
        Paper.book("recieved").destroy();
        // Static models left over from an earlier test would carry its typed values into this one.
        FragmentSend.transactionSend = new SentModel();
        FragmentRecieve.reciveModel = new ReciveModel();
        AdapterContacts.contactDeleted = false;
    }

    protected static MainActivity start() {
        // setup() runs create, start and resume and makes the screen visible. The idle after it
        // runs posted work such as fragment transactions.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds and shows the screen that {@code from} started last, which must be a {@code type}. */
    protected static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next screen
        // that was opened. A screen started twice must be consumed twice.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Passing the recorded intent carries its extras, such as contact_id, to the new screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    protected static <T extends Activity> ActivityController<T> menu(MainActivity main, int item, Class<T> type) {
        // clickMenuItem goes through onOptionsItemSelected, the same path a real menu tap takes.
        shadowOf(main).clickMenuItem(item);
        return next(main, type);
    }

    /** Sets slab n (1 to 13) to the charge 10 * n through the Charges screen. */
    protected static void setCharges(MainActivity main) {
        View charges = menu(main, R.id.menuCharges, ShowChargesActivity.class).get().getWindow().getDecorView();
        // The ids are ordered by slab, so fields[n - 1] is slab n: slab 1 gets "10", slab 3 gets
        // "30" and slab 13 gets "130".
        int[] fields = {R.id.editCharg1, R.id.charg2, R.id.charg3, R.id.charg4, R.id.charg5, R.id.charg6,
                R.id.charg7, R.id.charge8, R.id.charg9, R.id.charg10, R.id.charge11, R.id.charg12, R.id.charge13};
        for (int n = 1; n <= fields.length; n++) {
            type(charges, fields[n - 1], String.valueOf(10 * n));
        }
        click(charges, R.id.iconCheck);
    }

    /** The tab of this type that the activity's pager shows. */
    protected static Fragment tab(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The step shown inside the Send or Recieve tab. */
    protected static Fragment step(MainActivity main, Class<? extends Fragment> tab) {
        return tab(main, tab).getChildFragmentManager().findFragmentById(R.id.child_fragment_container);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        // Click handlers may post work, so the looper is drained before the caller checks any
        // results.
        root.findViewById(id).performClick();
        idle();
    }

    /** The field's error, or null when it has none. */
    protected static String error(View root, int id) {
        CharSequence error = ((EditText) root.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    protected static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
