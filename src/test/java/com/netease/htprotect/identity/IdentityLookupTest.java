package com.netease.htprotect.identity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The device identifier lookups fall back to null when the device offers no identity provider.
 * (Their hidden names stay encoded; the tests do not look at them.)
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityLookupTest {

    @Test
    public void serviceClientOffMainThread_noServiceGivesNullWithoutBinding() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<String> id = new AtomicReference<>("unset");
        Thread worker = new Thread(() -> id.set(IdentityServiceClient.getIdentifier(app)));
        worker.start();
        worker.join(5000);

        assertNull(id.get());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void serviceClientOnMainThread_refusedWithNull() {
        // mistake: asking on the main thread, where a blocking bind is not allowed
        assertNull(IdentityServiceClient.getIdentifier(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void reflectiveLoader_noProviderClassGivesNull() {
        assertNull(ReflectiveIdentityLoader.loadIdentifier(RuntimeEnvironment.getApplication()));
    }
}
