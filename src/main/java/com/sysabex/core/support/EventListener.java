/*
 * Marker type with no methods, held in the static listener registries.
 */
package com.sysabex.core.support;

public interface EventListener {

}
