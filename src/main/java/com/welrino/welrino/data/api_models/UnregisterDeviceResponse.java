/*
 * Declares no fields, so no reply content maps onto its members.
 */
package com.welrino.welrino.data.api_models;

public class UnregisterDeviceResponse {
}
