/*
 * Feeds a last known network location into the platform's location service, runs LocationStarter
 * on a LocationHelper and checks the static LocationHelper.userLocation. It also checks that a
 * later run with no fix keeps the previous value.
 */
package cn.cydador.cydador.util.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationHelperTest {

    /** The scheduled run (as BaseApplication starts it) keeps the phone's fix. */
    @Test
    public void scheduledRunKeepsTheLastKnownFix() {
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        // Timestamped now, so the fix is current when the helper reads it.
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        LocationHelper helper = new LocationHelper(app);
        new LocationStarter(helper).run();
        // Work posted to the main looper runs before the results are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Both coordinates are compared as doubles within a 1e-9 tolerance.
        assertEquals(31.2304, LocationHelper.userLocation.latitude, 1e-9);
        assertEquals(121.4737, LocationHelper.userLocation.longitude, 1e-9);
        // The run must leave the helper's client stopped.
        assertFalse(helper.client.isStarted());

        // a later run with no fix keeps the last good location
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        new LocationStarter(helper).run();
        shadowOf(Looper.getMainLooper()).idle();
        // userLocation is static, so it holds across runs, and a null fix leaves it as it was.
        assertEquals(31.2304, LocationHelper.userLocation.latitude, 1e-9);
    }
}
