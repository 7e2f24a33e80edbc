// Stand-in for Play Services' Result (com.google.android.gms.common.api); nothing leaves the machine.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
