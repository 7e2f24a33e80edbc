// Stand-in for Play Services' Plus entry point: the signed-in account is the local test account.
package com.google.android.gms.plus;

public final class Plus {
    static final String LOCAL_TEST_ACCOUNT = "local.google.user@example.com";

    public static final Account AccountApi = client -> LOCAL_TEST_ACCOUNT;

    private Plus() {
    }
}
