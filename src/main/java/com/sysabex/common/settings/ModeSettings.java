/*
 * Pairs a locking mode with an activation mode. JsonSerializer.modeSettingsToJson reads both
 * values and needs neither of them to be null.
 */
package com.sysabex.common.settings;

public class ModeSettings {
    private LockingMode lockingMode;
    private ActivationMode activationMode;

    public LockingMode getLockingMode() {
        return this.lockingMode;
    }

    public void setLockingMode(LockingMode lockingMode) {
        this.lockingMode = lockingMode;
    }

    public ActivationMode getActivationMode() {
        return this.activationMode;
    }

    public void setActivationMode(ActivationMode activationMode) {
        this.activationMode = activationMode;
    }
}
