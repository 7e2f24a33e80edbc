package com.welrino.welrino.models;

/**
 * Column and table names of {@link ResultItinerary}.
 */

public final class ResultItinerary$Table {
    /**
     * Column name- {created_at}
     */
    public static final String CREATED_AT = "created_at";

    /**
     * Column name- {updated_at}
     */
    public static final String UPDATED_AT = "updated_at";

    /**
     * Column name- {unique_id}
     */
    public static final String UNIQUE_ID = "unique_id";

    /**
     * Column name- {miles}
     */
    public static final String MILES = "miles";

    /**
     * Column name- {is_refundable}
     */
    public static final String IS_REFUNDABLE = "is_refundable";

    /**
     * Column name- {price}
     */
    public static final String PRICE = "price";

    /**
     * Column name- {price_currency}
     */
    public static final String PRICE_CURRENCY = "price_currency";

    /**
     * Column name- {change_fee}
     */
    public static final String CHANGE_FEE = "change_fee";

    /**
     * Column name- {change_fee_currency}
     */
    public static final String CHANGE_FEE_CURRENCY = "change_fee_currency";

    /**
     * Column name- {cancellation_fee}
     */
    public static final String CANCELLATION_FEE = "cancellation_fee";

    /**
     * Column name- {cancellation_fee_currency}
     */
    public static final String CANCELLATION_FEE_CURRENCY = "cancellation_fee_currency";

    /**
     * Column name- {cancellation_fee_converted}
     */
    public static final String CANCELLATION_FEE_CONVERTED = "cancellation_fee_converted";

    /**
     * Column name- {cancellation_fee_converted_currency}
     */
    public static final String CANCELLATION_FEE_CONVERTED_CURRENCY = "cancellation_fee_converted_currency";

    /**
     * Column name- {cabin_class}
     */
    public static final String CABIN_CLASS = "cabin_class";

    /**
     * Column name- {legList}
     */
    public static final String LEGLIST = "legList";

    /**
     * Column name- {is_identical}
     */
    public static final String IS_IDENTICAL = "is_identical";

    /**
     * Column name- {rank}
     */
    public static final String RANK = "rank";

    /**
     * Column name- {status_extras}
     */
    public static final String STATUS_EXTRAS = "status_extras";

    /**
     * Column name- {analytics}
     */
    public static final String ANALYTICS = "analytics";

    /**
     * Column name- {savings}
     */
    public static final String SAVINGS = "savings";

    /**
     * Column name- {savings_currency}
     */
    public static final String SAVINGS_CURRENCY = "savings_currency";

    /**
     * Column name- {user_itinerary_id}
     */
    public static final String USER_ITINERARY_ID = "user_itinerary_id";

    /**
     * Column name- {airline_categories}
     */
    public static final String AIRLINE_CATEGORIES = "airline_categories";

    /**
     * Column name- {dates_diff}
     */
    public static final String DATES_DIFF = "dates_diff";

    /**
     * Table name- {ResultItinerary}
     */
    public static final String TABLE_NAME = "ResultItinerary";
}
