/*
 * Drives WebRequestProcessor calls against the in-process backend and checks, through events
 * collected on the app's Otto bus, what each call reports. The calls cover a known and an unknown
 * mobile number, a mechanic's details, and a network failure after the server stops. Each test
 * registers in @Before and unregisters in @After, and calls idleUntil on a non-empty list before
 * it reads the list.
 */
package com.torvirel.bigboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.squareup.otto.Subscribe;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.AuthenticateUserEvent;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.ValidateMobileEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WebRequestProcessor -> backend stand-in -> WebResponseProcessor -> event on App's bus. */
@RunWith(RobolectricTestRunner.class)
public class WebLayerTest extends ServerTestBase {

    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onValidate(ValidateMobileEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onAuthenticate(AuthenticateUserEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onNetworkError(NetworkErrorEvent event) {
        events.add(event);
    }

    @Before
    public void register() {
        App.getEventBus().register(this);
    }

    @After
    public void unregister() {
        App.getEventBus().unregister(this);
    }

    @Test
    public void validatesRegisteredAndUnknownNumbers() throws Exception {
        new WebRequestProcessor().wsValidateMobile("9876543210");
        idleUntil(() -> !events.isEmpty());
        // Removing the event empties the list again, so the second idleUntil below waits for the
        // next answer instead of passing at once on this one.
        ValidateMobileEvent ok = (ValidateMobileEvent) events.remove(0);
        assertTrue(ok.getStatus().equalsIgnoreCase("success"));
        assertEquals("101", new JSONObject(ok.getData()).getString("tmid"));

        new WebRequestProcessor().wsValidateMobile("9000000000");
        idleUntil(() -> !events.isEmpty());
        ValidateMobileEvent refused = (ValidateMobileEvent) events.remove(0);
        // The failure status must match exactly, in lowercase, while the success check above
        // ignores case.
        assertEquals("failure", refused.getStatus());
    }

    @Test
    public void authenticateFillsTheMechanic() throws Exception {
        new WebRequestProcessor().wsAuthenticateUser("9123456780");
        idleUntil(() -> !events.isEmpty());
        AuthenticateUserEvent event = (AuthenticateUserEvent) events.get(0);
        assertNotNull(event.getData());
        assertEquals("102", event.getData().getId());
        assertEquals("Suresh Patel", event.getData().getName());
        assertEquals("2401", event.getData().getDistrictCode());
    }

    @Test
    public void stoppedServerGivesNetworkError() throws Exception {
        // With the server stopped, the request below is expected to end in a NetworkErrorEvent
        // rather than an AuthenticateUserEvent.
        server.stop();
        new WebRequestProcessor().wsAuthenticateUser("9876543210");
        idleUntil(() -> !events.isEmpty());
        assertTrue(events.get(0) instanceof NetworkErrorEvent);
    }
}
