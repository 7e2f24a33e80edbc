/*
 * Lists the booking sources, each with a value equal to its ordinal.
 */
package com.welrino.welrino.data;

public enum BookingSourceType {

  TravelAgent(0),
  Airline(1),
  OTA(2),
  InHouse(3),
  Unknown(4);

  public int value;

  BookingSourceType(int value) {
    this.value = value;
  }
}
