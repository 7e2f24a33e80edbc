/*
 * Tests how RemoteLogger sends log lines to the backend. Lines gather in the static pendingLogs
 * buffer and go out when the hundredth line arrives, on flush, or when SendLogToServerService runs
 * its task. The server keeps each line it receives as JSON in logLines. The buffer outlives a
 * single test, so the tests that count lines flush it and wait for it to empty first.
 */
package com.welrino.welrino.data;

import com.welrino.welrino.ServerRule;
import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.services.SendLogToServerService;
import com.google.android.gms.gcm.TaskParams;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.welrino.welrino.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemoteLoggerTest {
    @Rule
    public ServerRule rule = new ServerRule();

    boolean received(String message) {
        for (String line : rule.server.logLines()) {
            if (line.contains("\"message\":\"" + message + "\"")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void logLinesGoToTheServerInBatchesOfHundred() throws Exception {
        RemoteLogger.flush(); // what earlier work left in the buffer
        await("buffer sent", () -> RemoteLogger.pendingLogs.isEmpty());
        int sent = rule.server.logLines().size();
        for (int i = 1; i < 100; i++) {
            WelriNoApp.logInfo("line " + i);
        }
        // Gives any early send time to reach the server before the count is compared.
        Thread.sleep(300);
        assertEquals(sent, rule.server.logLines().size()); // 99 lines wait in the buffer
        WelriNoApp.logError("line 100");
        await("batch received", () -> received("line 100"));
        List<String> lines = rule.server.logLines();
        assertTrue(lines.size() >= sent + 100);
        // Index sent + 99 is the hundredth line after those already counted, so this check expects
        // the batch to arrive in the order the lines were logged.
        JSONObject last = new JSONObject(lines.get(sent + 99));
        assertEquals("line 100", last.getString("message"));
        assertEquals("ERROR", last.getString("level"));
        assertEquals("android-local", last.getString("tags"));
        assertTrue(received("line 1"));
    }

    @Test
    public void linesLoggedWhileABatchIsOnItsWayGoWithTheNext() throws Exception {
        WelriNoApp.logInfo("sent first");
        RemoteLogger.flush();
        WelriNoApp.logInfo("logged meanwhile");
        // Waiting until no buffered line holds "sent first" shows that the answered batch has left
        // the buffer, and the line logged during the send is then sent by the next flush.
        await("first batch answered", () -> received("sent first")
                && RemoteLogger.pendingLogs.stream().noneMatch(line -> line.contains("sent first")));
        RemoteLogger.flush();
        await("second batch received", () -> received("logged meanwhile"));
    }

    @Test
    public void offlineAFailedBatchWaitsForTheNextHundredLines() throws Exception {
        RemoteLogger.flush();
        await("buffer sent", () -> RemoteLogger.pendingLogs.isEmpty());
        rule.server.stop();
        for (int i = 1; i <= 100; i++) {
            WelriNoApp.logInfo("offline " + i);
        }
        Thread.sleep(1000); // the send fails and its error is logged
        // The limit leaves room for the 100 lines plus the few lines the failed send logs itself;
        // a failure that kept resending and logging would go past it.
        assertTrue(RemoteLogger.pendingLogs.size() < 110);
    }

    @Test
    public void periodicTaskSendsWhatIsBuffered() throws Exception {
        WelriNoApp.logWarning("waiting for the periodic send");
        Robolectric.setupService(SendLogToServerService.class).onRunTask(new TaskParams("logzio", null));
        await("periodic batch received", () -> received("waiting for the periodic send"));
    }
}
