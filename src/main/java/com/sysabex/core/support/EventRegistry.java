/*
 * Holds one static, process-wide list of listeners; register appends each one, duplicates
 * included, and recreates the list if it is null.
 */
package com.sysabex.core.support;

import java.util.ArrayList;
import java.util.List;

public class EventRegistry {
	private static volatile EventRegistry instance = new EventRegistry();
	private static List<EventListener> listeners = new ArrayList<EventListener>();
	
	public static void register(EventListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<EventListener>();
		}
		
		listeners.add(listener);
	}
	
	
	private EventRegistry() {}
}
