// Stand-in for the Sysabex Hub's service, which lives in another app (package com.sysabex.identity)
// that the beta-testing SDK binds to. It keeps every message the SDK sends, in order; nothing is
// uploaded. A test installs it with Robolectric (ShadowPackageManager and
// ShadowApplication.setComponentNameAndServiceForBindService).
package com.sysabex.identity.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.List;

public class SysabexService extends Service {
    public final List<Message> received = new ArrayList<Message>();

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            received.add(Message.obtain(msg));
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
