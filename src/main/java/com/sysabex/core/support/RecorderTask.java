/*
 * Makes one report call on the owning recorder's sink when run.
 */
package com.sysabex.core.support;

class RecorderTask implements Runnable {
    final VideoRecorder owner;

    RecorderTask(VideoRecorder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.sink.report("name", 75);
    }
}
