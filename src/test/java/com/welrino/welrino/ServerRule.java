/*
 * JUnit rule that starts the backend on port 8000 with the trips fixture before each test, resets
 * the login state, and stops the server afterwards. The static field lets helpers that have no
 * rule reference reach the current server.
 */
package com.welrino.welrino;

import org.junit.rules.ExternalResource;

import stubserver.BackendServer;

/**
 * Test helper: the stand-in backend on 127.0.0.1:8000 (what ServerUrls gives for the local environment) with
 * stubs/stubserver/trips.json, and a login state of this test's own (LoginTestSupport.reset).
 */
public class ServerRule extends ExternalResource {
    public BackendServer server;
    /** The server of the test that runs now. */
    public static BackendServer running;

    @Override
    protected void before() throws Throwable {
        running = server = BackendServer.start(8000, "stubs/stubserver/trips.json");
        LoginTestSupport.reset();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
