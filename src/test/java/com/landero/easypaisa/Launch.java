/*
 * Opens MainActivity under Robolectric on a 360x640dp xhdpi screen with native graphics, lets
 * queued main-thread work finish, then hands the activity and an output path to Screens.write.
 */
package com.landero.easypaisa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.landero.easypaisa.Activities.MainActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (no *Test suffix, so `mvn test` skips it): starts MainActivity and writes a screenshot.
 * Run: mvn -q test -Dtest=Launch [-Dshot=target/screen.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void launch() throws Exception {
        // setup() takes the activity through create, start and resume; try-with-resources releases
        // the controller afterwards.
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Idling the main looper runs tasks still queued on it, so their effects are drawn
            // before the capture.
            shadowOf(Looper.getMainLooper()).idle();
            // The shot system property picks the output path, with target/screen.png as the
            // default.
            File f = Screens.write(c.get(), System.getProperty("shot", "target/screen.png"));
            System.out.println("wrote " + f);
        }
    }
}
