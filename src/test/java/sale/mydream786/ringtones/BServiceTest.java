/*
 * Checks BService in a single test: it must be declared in the manifest, show one toast when
 * created, ask to be restarted (START_STICKY) and return a LocalBinder that hands back the same
 * service.
 */
package sale.mydream786.ringtones;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertEquals;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BServiceTest {

    @Test
    public void startsStickyAndBindsToItself() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, BService.class);
        // resolveService returns null for a service the manifest doesn't declare.
        assertNotNull("declared in the manifest", context.getPackageManager().resolveService(intent, 0));

        ServiceController<BService> controller = Robolectric.buildService(BService.class, intent).create();
        BService service = controller.get();
        // Counts toasts since the test began, so create() must show exactly one.
        assertEquals("one toast on creation", 1, ShadowToast.shownToastCount());
        assertEquals(Service.START_STICKY, service.onStartCommand(intent, 0, 1));
        // The binder must give back the same instance that the controller created.
        assertSame(service, ((BService.LocalBinder) service.onBind(intent)).getService());
    }
}
