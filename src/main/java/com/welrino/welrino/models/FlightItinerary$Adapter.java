/*
 * Maps FlightItinerary objects to and from rows of the SQLite table FlightItinerary for the DBFlow
 * library, covering 35 columns keyed by unique_id. Writes take one of two routes: bindToStatement
 * fills the numbered placeholders of the INSERT text from getInsertStatementQuery, while
 * bindToContentValues and bindToInsertValues fill ContentValues keyed by the lowercase column
 * names. Reads go through loadFromCursor, which copies columns back onto an instance such as one
 * from newInstance. Dates, booleans and composite types like LegList, TravelerList and Airport
 * pass through type converters registered with FlowManager in both directions, and the
 * DealIndicator enum is stored by its constant name. Column order, names and storage types must
 * agree across the insert text, the three bind methods, loadFromCursor and getCreationQuery.
 */
package com.welrino.welrino.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

/**
 * The adapter has no fields: each method works only on the model and the statement, values or
 * cursor passed to it, and looks up converters from FlowManager on every call.
 */
@SuppressWarnings("unused")
public final class FlightItinerary$Adapter extends ModelAdapter<FlightItinerary> {
  /**
   * Untyped overload that lets callers holding only a Model reach the typed bindToInsertValues;
   * passing any other Model subclass fails the cast with a ClassCastException.
   */
  public void bindToInsertValues(ContentValues values, Model model) {
    bindToInsertValues(values, (FlightItinerary) model);
  }

  /**
   * Names the model class this adapter serves; it must be the same class as the generic parameter
   * so that the casts in the Model overload and newInstance hold.
   */
  @Override
  public Class<FlightItinerary> getModelClass() {
    return FlightItinerary.class;
  }

  /**
   * Table name used by DBFlow for this model; it must equal the name in getInsertStatementQuery,
   * getCreationQuery and FlightItinerary$Table.TABLE_NAME.
   */
  @Override
  public String getTableName() {
    return "FlightItinerary";
  }

  /**
   * Lists 35 columns and 35 placeholders, and the Nth column here is the one bindToStatement fills
   * at index N, so adding, removing or reordering a column means changing both together. Column
   * names are uppercase here and lowercase in getCreationQuery; SQLite matches column names
   * regardless of case, so both refer to the same columns. The INSERT has no conflict clause of
   * its own, so a duplicate unique_id falls to the ON CONFLICT REPLACE declared on that column.
   */
  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `FlightItinerary` (`CREATED_AT`, `UPDATED_AT`, `UNIQUE_ID`, `MILES`, `IS_REFUNDABLE`, `PRICE`, `PRICE_CURRENCY`, `CHANGE_FEE`, `CHANGE_FEE_CURRENCY`, `CANCELLATION_FEE`, `CANCELLATION_FEE_CURRENCY`, `CANCELLATION_FEE_CONVERTED`, `CANCELLATION_FEE_CONVERTED_CURRENCY`, `CABIN_CLASS`, `LEGLIST`, `ORIGINALLY_HAD_MULTIPLE_TRAVELERS`, `USER_CONFIRMED_CANCELLATION_FEE`, `READY_FOR_VIEW`, `IS_TRACKED`, `HAS_MISSING_DATA`, `MISSING_DATA`, `DEAL_INDICATOR`, `RECORD_LOCATOR`, `ETICKET`, `DEAL_INDICATOR_PRICE`, `DEAL_INDICATOR_PRICE_CURRENCY`, `DEAL_INDICATOR_SAVING`, `DEAL_INDICATOR_SAVING_CURRENCY`, `BOOKING_AGENT`, `TRAVELERS`, `MAIN_DESTINATION`, `ANALYTICS`, `AIRLINE_PREF`, `DATES_DIFF_PREF`, `BOOKING_DATA`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Fills the compiled insert statement by 1-based index in the column order of
   * getInsertStatementQuery; for example index 3 is UNIQUE_ID and index 35 is BOOKING_DATA.
   * Nullable values follow one pattern: convert or read the value, then call bindNull when it is
   * null, because bindString does not accept null and unboxing a null Long or Double for bindLong
   * or bindDouble would throw a NullPointerException.
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, FlightItinerary model) {
    // The Date converter's result is cast to Long, so the converter registered for Date must
    // produce Long values or this line throws ClassCastException; whatever it returns, null
    // included, decides between bindLong and bindNull.
    Long temp_created_at = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.created_at);
    if (temp_created_at != null) {
      sqLiteStatement.bindLong(1, temp_created_at);
    } else {
      sqLiteStatement.bindNull(1);
    }
    Long temp_updated_at = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.updated_at);
    if (temp_updated_at != null) {
      sqLiteStatement.bindLong(2, temp_updated_at);
    } else {
      sqLiteStatement.bindNull(2);
    }
    // Plain String column with no converter, copied as it is or bound as NULL; unique_id is the
    // primary key, so this value decides which stored row an insert replaces.
    if (model.unique_id != null) {
      sqLiteStatement.bindString(3, model.unique_id);
    } else {
      sqLiteStatement.bindNull(3);
    }
    // miles is bound with no null branch, so when this line completes the column always receives a
    // number; dates_diff_pref at index 34 is handled the same way.
    sqLiteStatement.bindLong(4, model.miles);
    // Booleans go through the Boolean converter into INTEGER columns; the result is cast to
    // Integer, so that converter must produce Integer values, and loadFromCursor reads them back
    // with getInt.
    Integer temp_is_refundable = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.is_refundable);
    if (temp_is_refundable != null) {
      sqLiteStatement.bindLong(5, temp_is_refundable);
    } else {
      sqLiteStatement.bindNull(5);
    }
    // Amounts such as price, the fees and the deal figures are bound with bindDouble into REAL
    // columns; the null test must come first because bindDouble takes a primitive double.
    if (model.price != null) {
      sqLiteStatement.bindDouble(6, model.price);
    } else {
      sqLiteStatement.bindNull(6);
    }
    if (model.price_currency != null) {
      sqLiteStatement.bindString(7, model.price_currency);
    } else {
      sqLiteStatement.bindNull(7);
    }
    if (model.change_fee != null) {
      sqLiteStatement.bindDouble(8, model.change_fee);
    } else {
      sqLiteStatement.bindNull(8);
    }
    if (model.change_fee_currency != null) {
      sqLiteStatement.bindString(9, model.change_fee_currency);
    } else {
      sqLiteStatement.bindNull(9);
    }
    if (model.cancellation_fee != null) {
      sqLiteStatement.bindDouble(10, model.cancellation_fee);
    } else {
      sqLiteStatement.bindNull(10);
    }
    if (model.cancellation_fee_currency != null) {
      sqLiteStatement.bindString(11, model.cancellation_fee_currency);
    } else {
      sqLiteStatement.bindNull(11);
    }
    if (model.cancellation_fee_converted != null) {
      sqLiteStatement.bindDouble(12, model.cancellation_fee_converted);
    } else {
      sqLiteStatement.bindNull(12);
    }
    if (model.cancellation_fee_converted_currency != null) {
      sqLiteStatement.bindString(13, model.cancellation_fee_converted_currency);
    } else {
      sqLiteStatement.bindNull(13);
    }
    if (model.cabin_class != null) {
      sqLiteStatement.bindString(14, model.cabin_class);
    } else {
      sqLiteStatement.bindNull(14);
    }
    // Composite objects such as LegList become a single String through their registered converter
    // and are stored in a TEXT column; the same converter's getModelValue must rebuild the object
    // from that String in loadFromCursor.
    String temp_legList = (String) FlowManager.getTypeConverterForClass(LegList.class).getDBValue(model.legList);
    if (temp_legList != null) {
      sqLiteStatement.bindString(15, temp_legList);
    } else {
      sqLiteStatement.bindNull(15);
    }
    Integer temp_originally_had_multiple_travelers = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.originally_had_multiple_travelers);
    if (temp_originally_had_multiple_travelers != null) {
      sqLiteStatement.bindLong(16, temp_originally_had_multiple_travelers);
    } else {
      sqLiteStatement.bindNull(16);
    }
    Integer temp_user_confirmed_cancellation_fee = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.user_confirmed_cancellation_fee);
    if (temp_user_confirmed_cancellation_fee != null) {
      sqLiteStatement.bindLong(17, temp_user_confirmed_cancellation_fee);
    } else {
      sqLiteStatement.bindNull(17);
    }
    // ready_for_view goes through the same Date converter as created_at and updated_at and lands
    // in an INTEGER column.
    Long temp_ready_for_view = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.ready_for_view);
    if (temp_ready_for_view != null) {
      sqLiteStatement.bindLong(18, temp_ready_for_view);
    } else {
      sqLiteStatement.bindNull(18);
    }
    Integer temp_is_tracked = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.is_tracked);
    if (temp_is_tracked != null) {
      sqLiteStatement.bindLong(19, temp_is_tracked);
    } else {
      sqLiteStatement.bindNull(19);
    }
    Integer temp_has_missing_data = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.has_missing_data);
    if (temp_has_missing_data != null) {
      sqLiteStatement.bindLong(20, temp_has_missing_data);
    } else {
      sqLiteStatement.bindNull(20);
    }
    // MissingDataList is stored as one TEXT value produced by its converter, at index 21, directly
    // after the HAS_MISSING_DATA flag.
    String temp_missing_data = (String) FlowManager.getTypeConverterForClass(MissingDataList.class).getDBValue(model.missing_data);
    if (temp_missing_data != null) {
      sqLiteStatement.bindString(21, temp_missing_data);
    } else {
      sqLiteStatement.bindNull(21);
    }
    // The enum is stored by name() rather than by ordinal, so reordering DealIndicator constants
    // keeps stored rows readable, but renaming a constant makes valueOf in loadFromCursor throw
    // IllegalArgumentException for rows written under the old name.
    DealIndicator temp_deal_indicator = model.deal_indicator;
    if (temp_deal_indicator != null) {
      sqLiteStatement.bindString(22, temp_deal_indicator.name());
    } else {
      sqLiteStatement.bindNull(22);
    }
    if (model.record_locator != null) {
      sqLiteStatement.bindString(23, model.record_locator);
    } else {
      sqLiteStatement.bindNull(23);
    }
    if (model.eticket != null) {
      sqLiteStatement.bindString(24, model.eticket);
    } else {
      sqLiteStatement.bindNull(24);
    }
    if (model.deal_indicator_price != null) {
      sqLiteStatement.bindDouble(25, model.deal_indicator_price);
    } else {
      sqLiteStatement.bindNull(25);
    }
    if (model.deal_indicator_price_currency != null) {
      sqLiteStatement.bindString(26, model.deal_indicator_price_currency);
    } else {
      sqLiteStatement.bindNull(26);
    }
    if (model.deal_indicator_saving != null) {
      sqLiteStatement.bindDouble(27, model.deal_indicator_saving);
    } else {
      sqLiteStatement.bindNull(27);
    }
    if (model.deal_indicator_saving_currency != null) {
      sqLiteStatement.bindString(28, model.deal_indicator_saving_currency);
    } else {
      sqLiteStatement.bindNull(28);
    }
    // BookingAgent, TravelerList, Airport, ItineraryAnalytics and BookingData each need their own
    // converter registered with FlowManager; their String results go to TEXT columns at indexes 29
    // to 32 and 35.
    String temp_booking_agent = (String) FlowManager.getTypeConverterForClass(BookingAgent.class).getDBValue(model.booking_agent);
    if (temp_booking_agent != null) {
      sqLiteStatement.bindString(29, temp_booking_agent);
    } else {
      sqLiteStatement.bindNull(29);
    }
    String temp_travelers = (String) FlowManager.getTypeConverterForClass(TravelerList.class).getDBValue(model.travelers);
    if (temp_travelers != null) {
      sqLiteStatement.bindString(30, temp_travelers);
    } else {
      sqLiteStatement.bindNull(30);
    }
    String temp_main_destination = (String) FlowManager.getTypeConverterForClass(Airport.class).getDBValue(model.main_destination);
    if (temp_main_destination != null) {
      sqLiteStatement.bindString(31, temp_main_destination);
    } else {
      sqLiteStatement.bindNull(31);
    }
    String temp_analytics = (String) FlowManager.getTypeConverterForClass(ItineraryAnalytics.class).getDBValue(model.analytics);
    if (temp_analytics != null) {
      sqLiteStatement.bindString(32, temp_analytics);
    } else {
      sqLiteStatement.bindNull(32);
    }
    if (model.airline_pref != null) {
      sqLiteStatement.bindString(33, model.airline_pref);
    } else {
      sqLiteStatement.bindNull(33);
    }
    sqLiteStatement.bindLong(34, model.dates_diff_pref);
    // This is the last placeholder: index 35 matches BOOKING_DATA, the final column in
    // getInsertStatementQuery, so a new column needs index 36 here and a 36th placeholder there.
    String temp_booking_data = (String) FlowManager.getTypeConverterForClass(BookingData.class).getDBValue(model.booking_data);
    if (temp_booking_data != null) {
      sqLiteStatement.bindString(35, temp_booking_data);
    } else {
      sqLiteStatement.bindNull(35);
    }
  }

  /**
   * Builds ContentValues with the same conversions as bindToStatement, but keyed by column name
   * instead of position, so order does not matter here and each key must match a column in
   * getCreationQuery exactly as spelled there. Every column receives a key, with putNull for null
   * values, so if these values feed an update, a null field writes NULL over the stored value
   * rather than leaving it as it was.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, FlightItinerary model) {
    // ContentValues.put has an overload for each boxed type, so the Long, Integer, Double and
    // String results keep their types and map to the INTEGER, REAL and TEXT columns.
    Long temp_created_at = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.created_at);
    if (temp_created_at != null) {
      contentValues.put("created_at", temp_created_at);
    } else {
      contentValues.putNull( "created_at");
    }
    Long temp_updated_at = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.updated_at);
    if (temp_updated_at != null) {
      contentValues.put("updated_at", temp_updated_at);
    } else {
      contentValues.putNull( "updated_at");
    }
    if (model.unique_id != null) {
      contentValues.put("unique_id", model.unique_id);
    } else {
      contentValues.putNull( "unique_id");
    }
    // miles and dates_diff_pref are put directly with no putNull branch, as in bindToStatement.
    contentValues.put("miles", model.miles);
    Integer temp_is_refundable = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.is_refundable);
    if (temp_is_refundable != null) {
      contentValues.put("is_refundable", temp_is_refundable);
    } else {
      contentValues.putNull( "is_refundable");
    }
    if (model.price != null) {
      contentValues.put("price", model.price);
    } else {
      contentValues.putNull( "price");
    }
    if (model.price_currency != null) {
      contentValues.put("price_currency", model.price_currency);
    } else {
      contentValues.putNull( "price_currency");
    }
    if (model.change_fee != null) {
      contentValues.put("change_fee", model.change_fee);
    } else {
      contentValues.putNull( "change_fee");
    }
    if (model.change_fee_currency != null) {
      contentValues.put("change_fee_currency", model.change_fee_currency);
    } else {
      contentValues.putNull( "change_fee_currency");
    }
    if (model.cancellation_fee != null) {
      contentValues.put("cancellation_fee", model.cancellation_fee);
    } else {
      contentValues.putNull( "cancellation_fee");
    }
    if (model.cancellation_fee_currency != null) {
      contentValues.put("cancellation_fee_currency", model.cancellation_fee_currency);
    } else {
      contentValues.putNull( "cancellation_fee_currency");
    }
    if (model.cancellation_fee_converted != null) {
      contentValues.put("cancellation_fee_converted", model.cancellation_fee_converted);
    } else {
      contentValues.putNull( "cancellation_fee_converted");
    }
    if (model.cancellation_fee_converted_currency != null) {
      contentValues.put("cancellation_fee_converted_currency", model.cancellation_fee_converted_currency);
    } else {
      contentValues.putNull( "cancellation_fee_converted_currency");
    }
    if (model.cabin_class != null) {
      contentValues.put("cabin_class", model.cabin_class);
    } else {
      contentValues.putNull( "cabin_class");
    }
    String temp_legList = (String) FlowManager.getTypeConverterForClass(LegList.class).getDBValue(model.legList);
    if (temp_legList != null) {
      // The key legList keeps its camel case; it is the only column name in the table that is not
      // all lowercase.
      contentValues.put("legList", temp_legList);
    } else {
      contentValues.putNull( "legList");
    }
    Integer temp_originally_had_multiple_travelers = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.originally_had_multiple_travelers);
    if (temp_originally_had_multiple_travelers != null) {
      contentValues.put("originally_had_multiple_travelers", temp_originally_had_multiple_travelers);
    } else {
      contentValues.putNull( "originally_had_multiple_travelers");
    }
    Integer temp_user_confirmed_cancellation_fee = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.user_confirmed_cancellation_fee);
    if (temp_user_confirmed_cancellation_fee != null) {
      contentValues.put("user_confirmed_cancellation_fee", temp_user_confirmed_cancellation_fee);
    } else {
      contentValues.putNull( "user_confirmed_cancellation_fee");
    }
    Long temp_ready_for_view = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.ready_for_view);
    if (temp_ready_for_view != null) {
      contentValues.put("ready_for_view", temp_ready_for_view);
    } else {
      contentValues.putNull( "ready_for_view");
    }
    Integer temp_is_tracked = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.is_tracked);
    if (temp_is_tracked != null) {
      contentValues.put("is_tracked", temp_is_tracked);
    } else {
      contentValues.putNull( "is_tracked");
    }
    Integer temp_has_missing_data = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.has_missing_data);
    if (temp_has_missing_data != null) {
      contentValues.put("has_missing_data", temp_has_missing_data);
    } else {
      contentValues.putNull( "has_missing_data");
    }
    String temp_missing_data = (String) FlowManager.getTypeConverterForClass(MissingDataList.class).getDBValue(model.missing_data);
    if (temp_missing_data != null) {
      contentValues.put("missing_data", temp_missing_data);
    } else {
      contentValues.putNull( "missing_data");
    }
    // Stores the enum constant's name as text, the same form bindToStatement writes and
    // loadFromCursor parses with valueOf.
    DealIndicator temp_deal_indicator = model.deal_indicator;
    if (temp_deal_indicator != null) {
      contentValues.put("deal_indicator", temp_deal_indicator.name());
    } else {
      contentValues.putNull( "deal_indicator");
    }
    if (model.record_locator != null) {
      contentValues.put("record_locator", model.record_locator);
    } else {
      contentValues.putNull( "record_locator");
    }
    if (model.eticket != null) {
      contentValues.put("eticket", model.eticket);
    } else {
      contentValues.putNull( "eticket");
    }
    if (model.deal_indicator_price != null) {
      contentValues.put("deal_indicator_price", model.deal_indicator_price);
    } else {
      contentValues.putNull( "deal_indicator_price");
    }
    if (model.deal_indicator_price_currency != null) {
      contentValues.put("deal_indicator_price_currency", model.deal_indicator_price_currency);
    } else {
      contentValues.putNull( "deal_indicator_price_currency");
    }
    if (model.deal_indicator_saving != null) {
      contentValues.put("deal_indicator_saving", model.deal_indicator_saving);
    } else {
      contentValues.putNull( "deal_indicator_saving");
    }
    if (model.deal_indicator_saving_currency != null) {
      contentValues.put("deal_indicator_saving_currency", model.deal_indicator_saving_currency);
    } else {
      contentValues.putNull( "deal_indicator_saving_currency");
    }
    String temp_booking_agent = (String) FlowManager.getTypeConverterForClass(BookingAgent.class).getDBValue(model.booking_agent);
    if (temp_booking_agent != null) {
      contentValues.put("booking_agent", temp_booking_agent);
    } else {
      contentValues.putNull( "booking_agent");
    }
    String temp_travelers = (String) FlowManager.getTypeConverterForClass(TravelerList.class).getDBValue(model.travelers);
    if (temp_travelers != null) {
      contentValues.put("travelers", temp_travelers);
    } else {
      contentValues.putNull( "travelers");
    }
    String temp_main_destination = (String) FlowManager.getTypeConverterForClass(Airport.class).getDBValue(model.main_destination);
    if (temp_main_destination != null) {
      contentValues.put("main_destination", temp_main_destination);
    } else {
      contentValues.putNull( "main_destination");
    }
    String temp_analytics = (String) FlowManager.getTypeConverterForClass(ItineraryAnalytics.class).getDBValue(model.analytics);
    if (temp_analytics != null) {
      contentValues.put("analytics", temp_analytics);
    } else {
      contentValues.putNull( "analytics");
    }
    if (model.airline_pref != null) {
      contentValues.put("airline_pref", model.airline_pref);
    } else {
      contentValues.putNull( "airline_pref");
    }
    contentValues.put("dates_diff_pref", model.dates_diff_pref);
    String temp_booking_data = (String) FlowManager.getTypeConverterForClass(BookingData.class).getDBValue(model.booking_data);
    if (temp_booking_data != null) {
      contentValues.put("booking_data", temp_booking_data);
    } else {
      contentValues.putNull( "booking_data");
    }
  }

  /**
   * Produces the same keys and values as bindToContentValues field for field, so a change to one
   * conversion has to be repeated here, in bindToContentValues and in bindToStatement.
   */
  public void bindToInsertValues(ContentValues values, FlightItinerary model) {
    Long temp_created_at = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.created_at);
    if (temp_created_at != null) {
      values.put("created_at", temp_created_at);
    } else {
      values.putNull( "created_at");
    }
    Long temp_updated_at = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.updated_at);
    if (temp_updated_at != null) {
      values.put("updated_at", temp_updated_at);
    } else {
      values.putNull( "updated_at");
    }
    if (model.unique_id != null) {
      values.put("unique_id", model.unique_id);
    } else {
      values.putNull( "unique_id");
    }
    values.put("miles", model.miles);
    Integer temp_is_refundable = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.is_refundable);
    if (temp_is_refundable != null) {
      values.put("is_refundable", temp_is_refundable);
    } else {
      values.putNull( "is_refundable");
    }
    if (model.price != null) {
      values.put("price", model.price);
    } else {
      values.putNull( "price");
    }
    if (model.price_currency != null) {
      values.put("price_currency", model.price_currency);
    } else {
      values.putNull( "price_currency");
    }
    if (model.change_fee != null) {
      values.put("change_fee", model.change_fee);
    } else {
      values.putNull( "change_fee");
    }
    if (model.change_fee_currency != null) {
      values.put("change_fee_currency", model.change_fee_currency);
    } else {
      values.putNull( "change_fee_currency");
    }
    if (model.cancellation_fee != null) {
      values.put("cancellation_fee", model.cancellation_fee);
    } else {
      values.putNull( "cancellation_fee");
    }
    if (model.cancellation_fee_currency != null) {
      values.put("cancellation_fee_currency", model.cancellation_fee_currency);
    } else {
      values.putNull( "cancellation_fee_currency");
    }
    if (model.cancellation_fee_converted != null) {
      values.put("cancellation_fee_converted", model.cancellation_fee_converted);
    } else {
      values.putNull( "cancellation_fee_converted");
    }
    if (model.cancellation_fee_converted_currency != null) {
      values.put("cancellation_fee_converted_currency", model.cancellation_fee_converted_currency);
    } else {
      values.putNull( "cancellation_fee_converted_currency");
    }
    if (model.cabin_class != null) {
      values.put("cabin_class", model.cabin_class);
    } else {
      values.putNull( "cabin_class");
    }
    String temp_legList = (String) FlowManager.getTypeConverterForClass(LegList.class).getDBValue(model.legList);
    if (temp_legList != null) {
      values.put("legList", temp_legList);
    } else {
      values.putNull( "legList");
    }
    Integer temp_originally_had_multiple_travelers = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.originally_had_multiple_travelers);
    if (temp_originally_had_multiple_travelers != null) {
      values.put("originally_had_multiple_travelers", temp_originally_had_multiple_travelers);
    } else {
      values.putNull( "originally_had_multiple_travelers");
    }
    Integer temp_user_confirmed_cancellation_fee = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.user_confirmed_cancellation_fee);
    if (temp_user_confirmed_cancellation_fee != null) {
      values.put("user_confirmed_cancellation_fee", temp_user_confirmed_cancellation_fee);
    } else {
      values.putNull( "user_confirmed_cancellation_fee");
    }
    Long temp_ready_for_view = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.ready_for_view);
    if (temp_ready_for_view != null) {
      values.put("ready_for_view", temp_ready_for_view);
    } else {
      values.putNull( "ready_for_view");
    }
    Integer temp_is_tracked = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.is_tracked);
    if (temp_is_tracked != null) {
      values.put("is_tracked", temp_is_tracked);
    } else {
      values.putNull( "is_tracked");
    }
    Integer temp_has_missing_data = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.has_missing_data);
    if (temp_has_missing_data != null) {
      values.put("has_missing_data", temp_has_missing_data);
    } else {
      values.putNull( "has_missing_data");
    }
    String temp_missing_data = (String) FlowManager.getTypeConverterForClass(MissingDataList.class).getDBValue(model.missing_data);
    if (temp_missing_data != null) {
      values.put("missing_data", temp_missing_data);
    } else {
      values.putNull( "missing_data");
    }
    DealIndicator temp_deal_indicator = model.deal_indicator;
    if (temp_deal_indicator != null) {
      values.put("deal_indicator", temp_deal_indicator.name());
    } else {
      values.putNull( "deal_indicator");
    }
    if (model.record_locator != null) {
      values.put("record_locator", model.record_locator);
    } else {
      values.putNull( "record_locator");
    }
    if (model.eticket != null) {
      values.put("eticket", model.eticket);
    } else {
      values.putNull( "eticket");
    }
    if (model.deal_indicator_price != null) {
      values.put("deal_indicator_price", model.deal_indicator_price);
    } else {
      values.putNull( "deal_indicator_price");
    }
    if (model.deal_indicator_price_currency != null) {
      values.put("deal_indicator_price_currency", model.deal_indicator_price_currency);
    } else {
      values.putNull( "deal_indicator_price_currency");
    }
    if (model.deal_indicator_saving != null) {
      values.put("deal_indicator_saving", model.deal_indicator_saving);
    } else {
      values.putNull( "deal_indicator_saving");
    }
    if (model.deal_indicator_saving_currency != null) {
      values.put("deal_indicator_saving_currency", model.deal_indicator_saving_currency);
    } else {
      values.putNull( "deal_indicator_saving_currency");
    }
    String temp_booking_agent = (String) FlowManager.getTypeConverterForClass(BookingAgent.class).getDBValue(model.booking_agent);
    if (temp_booking_agent != null) {
      values.put("booking_agent", temp_booking_agent);
    } else {
      values.putNull( "booking_agent");
    }
    String temp_travelers = (String) FlowManager.getTypeConverterForClass(TravelerList.class).getDBValue(model.travelers);
    if (temp_travelers != null) {
      values.put("travelers", temp_travelers);
    } else {
      values.putNull( "travelers");
    }
    String temp_main_destination = (String) FlowManager.getTypeConverterForClass(Airport.class).getDBValue(model.main_destination);
    if (temp_main_destination != null) {
      values.put("main_destination", temp_main_destination);
    } else {
      values.putNull( "main_destination");
    }
    String temp_analytics = (String) FlowManager.getTypeConverterForClass(ItineraryAnalytics.class).getDBValue(model.analytics);
    if (temp_analytics != null) {
      values.put("analytics", temp_analytics);
    } else {
      values.putNull( "analytics");
    }
    if (model.airline_pref != null) {
      values.put("airline_pref", model.airline_pref);
    } else {
      values.putNull( "airline_pref");
    }
    values.put("dates_diff_pref", model.dates_diff_pref);
    String temp_booking_data = (String) FlowManager.getTypeConverterForClass(BookingData.class).getDBValue(model.booking_data);
    if (temp_booking_data != null) {
      values.put("booking_data", temp_booking_data);
    } else {
      values.putNull( "booking_data");
    }
  }

  /**
   * Runs a select on this table with the condition from getPrimaryModelWhere; hasData is true when
   * at least one row has the model's current unique_id.
   */
  @Override
  public boolean exists(FlightItinerary model) {
    return new Select().from(FlightItinerary.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Copies each column of the cursor's current row onto the given model; the method never moves
   * the cursor, so the caller must position it first. Each column is found by name, and
   * getColumnIndex returns -1 when the cursor lacks that column, in which case the field keeps its
   * existing value, so a cursor holding only some columns updates only those fields.
   */
  @Override
  public void loadFromCursor(Cursor cursor, FlightItinerary model) {
    // Pattern shared by most fields: skip the field if the column is absent, set it to null if the
    // stored value is NULL, and otherwise read it with the matching getter, rebuilding dates and
    // composites through the converter's getModelValue.
    int index_created_at = cursor.getColumnIndex("created_at");
    if(index_created_at != -1) {
      if(cursor.isNull(index_created_at)) {
        model.created_at = null;
      } else {
        // The stored Long goes back through the same Date converter that wrote it, so changing
        // that converter's encoding would misread rows written before the change.
        model.created_at = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_created_at));
      }
    }
    int index_updated_at = cursor.getColumnIndex("updated_at");
    if(index_updated_at != -1) {
      if(cursor.isNull(index_updated_at)) {
        model.updated_at = null;
      } else {
        model.updated_at = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_updated_at));
      }
    }
    int index_unique_id = cursor.getColumnIndex("unique_id");
    if(index_unique_id != -1) {
      if(cursor.isNull(index_unique_id)) {
        model.unique_id = null;
      } else {
        model.unique_id = cursor.getString(index_unique_id);
      }
    }
    // miles has no isNull branch: a NULL in this column is read through getInt like any other
    // value, and dates_diff_pref below works the same way.
    int index_miles = cursor.getColumnIndex("miles");
    if(index_miles != -1) {
      model.miles = cursor.getInt(index_miles);
    }
    // Boolean columns also skip the isNull check; the int from getInt goes straight to the Boolean
    // converter, so a stored NULL becomes whatever the converter makes of that int rather than
    // staying null.
    int index_is_refundable = cursor.getColumnIndex("is_refundable");
    if(index_is_refundable != -1) {
      model.is_refundable = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_is_refundable));
    }
    int index_price = cursor.getColumnIndex("price");
    if(index_price != -1) {
      if(cursor.isNull(index_price)) {
        model.price = null;
      } else {
        model.price = cursor.getDouble(index_price);
      }
    }
    int index_price_currency = cursor.getColumnIndex("price_currency");
    if(index_price_currency != -1) {
      if(cursor.isNull(index_price_currency)) {
        model.price_currency = null;
      } else {
        model.price_currency = cursor.getString(index_price_currency);
      }
    }
    int index_change_fee = cursor.getColumnIndex("change_fee");
    if(index_change_fee != -1) {
      if(cursor.isNull(index_change_fee)) {
        model.change_fee = null;
      } else {
        model.change_fee = cursor.getDouble(index_change_fee);
      }
    }
    int index_change_fee_currency = cursor.getColumnIndex("change_fee_currency");
    if(index_change_fee_currency != -1) {
      if(cursor.isNull(index_change_fee_currency)) {
        model.change_fee_currency = null;
      } else {
        model.change_fee_currency = cursor.getString(index_change_fee_currency);
      }
    }
    int index_cancellation_fee = cursor.getColumnIndex("cancellation_fee");
    if(index_cancellation_fee != -1) {
      if(cursor.isNull(index_cancellation_fee)) {
        model.cancellation_fee = null;
      } else {
        model.cancellation_fee = cursor.getDouble(index_cancellation_fee);
      }
    }
    int index_cancellation_fee_currency = cursor.getColumnIndex("cancellation_fee_currency");
    if(index_cancellation_fee_currency != -1) {
      if(cursor.isNull(index_cancellation_fee_currency)) {
        model.cancellation_fee_currency = null;
      } else {
        model.cancellation_fee_currency = cursor.getString(index_cancellation_fee_currency);
      }
    }
    int index_cancellation_fee_converted = cursor.getColumnIndex("cancellation_fee_converted");
    if(index_cancellation_fee_converted != -1) {
      if(cursor.isNull(index_cancellation_fee_converted)) {
        model.cancellation_fee_converted = null;
      } else {
        model.cancellation_fee_converted = cursor.getDouble(index_cancellation_fee_converted);
      }
    }
    int index_cancellation_fee_converted_currency = cursor.getColumnIndex("cancellation_fee_converted_currency");
    if(index_cancellation_fee_converted_currency != -1) {
      if(cursor.isNull(index_cancellation_fee_converted_currency)) {
        model.cancellation_fee_converted_currency = null;
      } else {
        model.cancellation_fee_converted_currency = cursor.getString(index_cancellation_fee_converted_currency);
      }
    }
    int index_cabin_class = cursor.getColumnIndex("cabin_class");
    if(index_cabin_class != -1) {
      if(cursor.isNull(index_cabin_class)) {
        model.cabin_class = null;
      } else {
        model.cabin_class = cursor.getString(index_cabin_class);
      }
    }
    int index_legList = cursor.getColumnIndex("legList");
    if(index_legList != -1) {
      if(cursor.isNull(index_legList)) {
        model.legList = null;
      } else {
        // The TEXT value is handed to the LegList converter to rebuild the object; the converter
        // only ever sees non-null strings here, because the NULL case is handled just above.
        model.legList = (LegList) FlowManager.getTypeConverterForClass(LegList.class).getModelValue(cursor.getString(index_legList));
      }
    }
    int index_originally_had_multiple_travelers = cursor.getColumnIndex("originally_had_multiple_travelers");
    if(index_originally_had_multiple_travelers != -1) {
      model.originally_had_multiple_travelers = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_originally_had_multiple_travelers));
    }
    int index_user_confirmed_cancellation_fee = cursor.getColumnIndex("user_confirmed_cancellation_fee");
    if(index_user_confirmed_cancellation_fee != -1) {
      model.user_confirmed_cancellation_fee = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_user_confirmed_cancellation_fee));
    }
    int index_ready_for_view = cursor.getColumnIndex("ready_for_view");
    if(index_ready_for_view != -1) {
      if(cursor.isNull(index_ready_for_view)) {
        model.ready_for_view = null;
      } else {
        model.ready_for_view = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_ready_for_view));
      }
    }
    int index_is_tracked = cursor.getColumnIndex("is_tracked");
    if(index_is_tracked != -1) {
      model.is_tracked = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_is_tracked));
    }
    int index_has_missing_data = cursor.getColumnIndex("has_missing_data");
    if(index_has_missing_data != -1) {
      model.has_missing_data = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_has_missing_data));
    }
    int index_missing_data = cursor.getColumnIndex("missing_data");
    if(index_missing_data != -1) {
      if(cursor.isNull(index_missing_data)) {
        model.missing_data = null;
      } else {
        model.missing_data = (MissingDataList) FlowManager.getTypeConverterForClass(MissingDataList.class).getModelValue(cursor.getString(index_missing_data));
      }
    }
    int index_deal_indicator = cursor.getColumnIndex("deal_indicator");
    if(index_deal_indicator != -1) {
      if(cursor.isNull(index_deal_indicator)) {
        model.deal_indicator = null;
      } else {
        // valueOf needs the stored text to equal a current constant name exactly; any other text
        // throws IllegalArgumentException, which ends the load and leaves the fields after this
        // one unassigned.
        model.deal_indicator = DealIndicator.valueOf(cursor.getString(index_deal_indicator));
      }
    }
    int index_record_locator = cursor.getColumnIndex("record_locator");
    if(index_record_locator != -1) {
      if(cursor.isNull(index_record_locator)) {
        model.record_locator = null;
      } else {
        model.record_locator = cursor.getString(index_record_locator);
      }
    }
    int index_eticket = cursor.getColumnIndex("eticket");
    if(index_eticket != -1) {
      if(cursor.isNull(index_eticket)) {
        model.eticket = null;
      } else {
        model.eticket = cursor.getString(index_eticket);
      }
    }
    int index_deal_indicator_price = cursor.getColumnIndex("deal_indicator_price");
    if(index_deal_indicator_price != -1) {
      if(cursor.isNull(index_deal_indicator_price)) {
        model.deal_indicator_price = null;
      } else {
        model.deal_indicator_price = cursor.getDouble(index_deal_indicator_price);
      }
    }
    int index_deal_indicator_price_currency = cursor.getColumnIndex("deal_indicator_price_currency");
    if(index_deal_indicator_price_currency != -1) {
      if(cursor.isNull(index_deal_indicator_price_currency)) {
        model.deal_indicator_price_currency = null;
      } else {
        model.deal_indicator_price_currency = cursor.getString(index_deal_indicator_price_currency);
      }
    }
    int index_deal_indicator_saving = cursor.getColumnIndex("deal_indicator_saving");
    if(index_deal_indicator_saving != -1) {
      if(cursor.isNull(index_deal_indicator_saving)) {
        model.deal_indicator_saving = null;
      } else {
        model.deal_indicator_saving = cursor.getDouble(index_deal_indicator_saving);
      }
    }
    int index_deal_indicator_saving_currency = cursor.getColumnIndex("deal_indicator_saving_currency");
    if(index_deal_indicator_saving_currency != -1) {
      if(cursor.isNull(index_deal_indicator_saving_currency)) {
        model.deal_indicator_saving_currency = null;
      } else {
        model.deal_indicator_saving_currency = cursor.getString(index_deal_indicator_saving_currency);
      }
    }
    int index_booking_agent = cursor.getColumnIndex("booking_agent");
    if(index_booking_agent != -1) {
      if(cursor.isNull(index_booking_agent)) {
        model.booking_agent = null;
      } else {
        model.booking_agent = (BookingAgent) FlowManager.getTypeConverterForClass(BookingAgent.class).getModelValue(cursor.getString(index_booking_agent));
      }
    }
    int index_travelers = cursor.getColumnIndex("travelers");
    if(index_travelers != -1) {
      if(cursor.isNull(index_travelers)) {
        model.travelers = null;
      } else {
        model.travelers = (TravelerList) FlowManager.getTypeConverterForClass(TravelerList.class).getModelValue(cursor.getString(index_travelers));
      }
    }
    int index_main_destination = cursor.getColumnIndex("main_destination");
    if(index_main_destination != -1) {
      if(cursor.isNull(index_main_destination)) {
        model.main_destination = null;
      } else {
        model.main_destination = (Airport) FlowManager.getTypeConverterForClass(Airport.class).getModelValue(cursor.getString(index_main_destination));
      }
    }
    int index_analytics = cursor.getColumnIndex("analytics");
    if(index_analytics != -1) {
      if(cursor.isNull(index_analytics)) {
        model.analytics = null;
      } else {
        model.analytics = (ItineraryAnalytics) FlowManager.getTypeConverterForClass(ItineraryAnalytics.class).getModelValue(cursor.getString(index_analytics));
      }
    }
    int index_airline_pref = cursor.getColumnIndex("airline_pref");
    if(index_airline_pref != -1) {
      if(cursor.isNull(index_airline_pref)) {
        model.airline_pref = null;
      } else {
        model.airline_pref = cursor.getString(index_airline_pref);
      }
    }
    int index_dates_diff_pref = cursor.getColumnIndex("dates_diff_pref");
    if(index_dates_diff_pref != -1) {
      model.dates_diff_pref = cursor.getInt(index_dates_diff_pref);
    }
    int index_booking_data = cursor.getColumnIndex("booking_data");
    if(index_booking_data != -1) {
      if(cursor.isNull(index_booking_data)) {
        model.booking_data = null;
      } else {
        // booking_data is the last column read, completing the same 35 columns declared in
        // getCreationQuery.
        model.booking_data = (BookingData) FlowManager.getTypeConverterForClass(BookingData.class).getModelValue(cursor.getString(index_booking_data));
      }
    }
  }

  /**
   * Builds the WHERE condition for this model's row, unique_id equal to the field's value at call
   * time; exists depends on it, so changing unique_id on a loaded model makes exists look for a
   * different row.
   */
  @Override
  public ConditionQueryBuilder<FlightItinerary> getPrimaryModelWhere(FlightItinerary model) {
    return new ConditionQueryBuilder<>(FlightItinerary.class,  Condition.column("unique_id").is(model.unique_id));
  }

  /**
   * Same condition with a literal "?" in place of a value, giving a reusable template whose
   * placeholder is bound later instead of a query tied to one model.
   */
  @Override
  public ConditionQueryBuilder<FlightItinerary> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<FlightItinerary>(FlightItinerary.class,  Condition.column("unique_id").is("?"));
  }

  /**
   * Declares the 35 columns with SQLite storage types: INTEGER for dates, booleans and the ints,
   * REAL for amounts, and TEXT for strings, enum names and converted composites. unique_id is both
   * UNIQUE ON CONFLICT REPLACE and the primary key, so inserting a row whose unique_id already
   * exists deletes the old row and stores the new one instead of failing; SQLite treats NULLs as
   * distinct in UNIQUE checks, so rows with a NULL unique_id do not replace each other. IF NOT
   * EXISTS makes this a no-op when the table exists, so columns added here do not reach tables
   * created earlier.
   */
  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `FlightItinerary`(`created_at` INTEGER, `updated_at` INTEGER, `unique_id` TEXT UNIQUE ON CONFLICT REPLACE, `miles` INTEGER, `is_refundable` INTEGER, `price` REAL, `price_currency` TEXT, `change_fee` REAL, `change_fee_currency` TEXT, `cancellation_fee` REAL, `cancellation_fee_currency` TEXT, `cancellation_fee_converted` REAL, `cancellation_fee_converted_currency` TEXT, `cabin_class` TEXT, `legList` TEXT, `originally_had_multiple_travelers` INTEGER, `user_confirmed_cancellation_fee` INTEGER, `ready_for_view` INTEGER, `is_tracked` INTEGER, `has_missing_data` INTEGER, `missing_data` TEXT, `deal_indicator` TEXT, `record_locator` TEXT, `eticket` TEXT, `deal_indicator_price` REAL, `deal_indicator_price_currency` TEXT, `deal_indicator_saving` REAL, `deal_indicator_saving_currency` TEXT, `booking_agent` TEXT, `travelers` TEXT, `main_destination` TEXT, `analytics` TEXT, `airline_pref` TEXT, `dates_diff_pref` INTEGER, `booking_data` TEXT, PRIMARY KEY(`unique_id`));";
  }

  /**
   * Returns a model built by the no-argument constructor, with every field at its default until
   * loadFromCursor fills it.
   */
  @Override
  public final FlightItinerary newInstance(){
    return new FlightItinerary();
  }
}
