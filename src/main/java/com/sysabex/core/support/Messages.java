/*
 * Fixed English texts for the permissions prompt, the upgrade prompt and the install button label.
 */
package com.sysabex.core.support;

public class Messages {

	public static String permissionsMessage() {
		return "Please specify next permissions in your manifest file: ";
	}

	public static String upgradeMessage() {
		return "Please, install the latest Sysabex Hub version.";
	}

	public static String installLabel() {
		return "Install";
	}
}
