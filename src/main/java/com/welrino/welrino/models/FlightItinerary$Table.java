/*
 * Holds the table name and one String constant for each of the 35 columns of FlightItinerary, for
 * code that builds queries against that table. Each value must equal the column name used by
 * getCreationQuery and by the ContentValues keys and cursor lookups in FlightItinerary$Adapter.
 * The constants are listed alphabetically, not in column order, so they cannot stand in for the
 * numbered placeholders of the insert statement.
 */
package com.welrino.welrino.models;

public final class FlightItinerary$Table {
  public static final String AIRLINE_PREF = "airline_pref";

  public static final String ANALYTICS = "analytics";

  public static final String BOOKING_AGENT = "booking_agent";

  public static final String BOOKING_DATA = "booking_data";

  public static final String CABIN_CLASS = "cabin_class";

  public static final String CANCELLATION_FEE = "cancellation_fee";

  public static final String CANCELLATION_FEE_CONVERTED = "cancellation_fee_converted";

  public static final String CANCELLATION_FEE_CONVERTED_CURRENCY = "cancellation_fee_converted_currency";

  public static final String CANCELLATION_FEE_CURRENCY = "cancellation_fee_currency";

  public static final String CHANGE_FEE = "change_fee";

  public static final String CHANGE_FEE_CURRENCY = "change_fee_currency";

  public static final String CREATED_AT = "created_at";

  public static final String DATES_DIFF_PREF = "dates_diff_pref";

  public static final String DEAL_INDICATOR = "deal_indicator";

  public static final String DEAL_INDICATOR_PRICE = "deal_indicator_price";

  public static final String DEAL_INDICATOR_PRICE_CURRENCY = "deal_indicator_price_currency";

  public static final String DEAL_INDICATOR_SAVING = "deal_indicator_saving";

  public static final String DEAL_INDICATOR_SAVING_CURRENCY = "deal_indicator_saving_currency";

  public static final String ETICKET = "eticket";

  public static final String HAS_MISSING_DATA = "has_missing_data";

  public static final String IS_REFUNDABLE = "is_refundable";

  public static final String IS_TRACKED = "is_tracked";

  /**
   * The only camel-case value, matching the legList column exactly as getCreationQuery and the
   * adapter spell it.
   */
  public static final String LEGLIST = "legList";

  public static final String MAIN_DESTINATION = "main_destination";

  public static final String MILES = "miles";

  public static final String MISSING_DATA = "missing_data";

  public static final String ORIGINALLY_HAD_MULTIPLE_TRAVELERS = "originally_had_multiple_travelers";

  public static final String PRICE = "price";

  public static final String PRICE_CURRENCY = "price_currency";

  public static final String READY_FOR_VIEW = "ready_for_view";

  public static final String RECORD_LOCATOR = "record_locator";

  /**
   * Table name, not a column: equals the value returned by FlightItinerary$Adapter.getTableName
   * and used in its SQL.
   */
  public static final String TABLE_NAME = "FlightItinerary";

  public static final String TRAVELERS = "travelers";

  public static final String UNIQUE_ID = "unique_id";

  public static final String UPDATED_AT = "updated_at";

  public static final String USER_CONFIRMED_CANCELLATION_FEE = "user_confirmed_cancellation_fee";
}
