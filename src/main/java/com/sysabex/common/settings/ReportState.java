/*
 * Serializable state that starts enabled, with lastSent left null.
 */
package com.sysabex.common.settings;

import java.io.Serializable;

public class ReportState implements Serializable {
    private Long lastSent = null;
    private boolean enabled = true;
}
