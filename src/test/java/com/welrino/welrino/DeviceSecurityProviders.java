/*
 * Moves the BouncyCastle security provider to second place in the JVM's provider list before each
 * test's application starts. If BouncyCastle is not registered yet, a new instance is inserted.
 */
package com.welrino.welrino;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.security.Provider;
import java.security.Security;

/**
 * Test environment: as on Android, BouncyCastle ranks above the JVM's SunJCE, which refuses EncryptionUtils' 10-byte
 * PBE salt. Set before each test's application starts; robolectric.properties (conscryptMode=OFF) keeps Robolectric
 * from moving BC to the end again.
 */
public class DeviceSecurityProviders implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Provider bc = Security.getProvider("BC");
        // getProviders() is zero-based and ordered by preference, so index 1 is position 2. When
        // BC is already there, nothing changes.
        if (Security.getProviders()[1] != bc) {
            // Removing BC first is needed because insertProviderAt leaves an already installed
            // provider where it is.
            Security.removeProvider("BC");
            Security.insertProviderAt(bc == null ? new BouncyCastleProvider() : bc, 2);
        }
    }
}
