/*
 * Callback that LockScreenView runs when the back key is pressed.
 */
package com.sysabex.core.support;

public interface LockListener {
	void onAction();
}
