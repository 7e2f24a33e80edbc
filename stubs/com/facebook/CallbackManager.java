// Stand-in for the Facebook SDK's CallbackManager. The stand-in login answers at once, so no
// activity result is ever pending for it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Always answers false and keeps no callbacks, while the SDK's manager passes login
            // results on to its registered callbacks.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
