package com.welrino.welrino;

import org.junit.rules.ExternalResource;

import stubserver.BackendServer;

/**
 * Test helper: the stand-in backend on 127.0.0.1:8000 (what ServerUrls gives for the local environment) with
 * stubs/stubserver/trips.json, and a login state of this test's own (LoginTestSupport.reset).
 */
public class ServerRule extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        // As on Android, BouncyCastle ranks above the JVM's SunJCE, which refuses EncryptionUtils' 10-byte PBE salt.
        java.security.Provider bc = java.security.Security.getProvider("BC");
        java.security.Security.removeProvider("BC");
        java.security.Security.insertProviderAt(bc, 2);
        server = BackendServer.start(8000, "stubs/stubserver/trips.json");
        LoginTestSupport.reset();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
