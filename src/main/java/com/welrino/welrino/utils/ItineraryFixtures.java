/*
 * Produces itinerary model objects by parsing two embedded JSON documents with a Gson instance
 * that has adapters registered for dates and three model types. Each public loader builds its own
 * Gson through createGson, parses one constant into a response wrapper and returns part of it, so
 * every call yields a fresh object graph that shares nothing with earlier calls. ITIN_JSON feeds
 * the itinerary list, and RESULT_ITINERARY_JSON feeds both the single flight itinerary and the
 * first result. Both documents carry lookup maps (cabins, airlines, airports) keyed by numeric
 * strings, which segments reference through integer ids.
 */
package com.welrino.welrino.utils;

import com.welrino.welrino.data.AlternativeDifferenceStatusAdapter;
import com.welrino.welrino.data.BookingSourceType;
import com.welrino.welrino.data.BookingSourceTypeAdapter;
import com.welrino.welrino.data.DateAdapter;
import com.welrino.welrino.data.DealIndicatorAdapter;
import com.welrino.welrino.data.api_models.ListItinerariesResponse;
import com.welrino.welrino.data.api_models.ResultsItineraryResponse;
import com.welrino.welrino.models.AlternativeDifferenceStatus;
import com.welrino.welrino.models.DealIndicator;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.ResultItinerary;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.List;

/**
 * Holds only static members, and no state survives between loader calls.
 */
public class ItineraryFixtures {

    /**
     * Gson consults each registered adapter whenever a target field has exactly that declared
     * type; fields of other types go through Gson's reflective mapping.
     */
    private static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        // The fixtures mix timestamp shapes: some carry a +00:00 offset (updated_at, created_at),
        // segment times carry none, and the results document adds six fractional digits, so
        // DateAdapter receives all three forms.
        builder.registerTypeAdapter(Date.class, new DateAdapter());
        builder.registerTypeAdapter(DealIndicator.class, new DealIndicatorAdapter());
        builder.registerTypeAdapter(BookingSourceType.class, new BookingSourceTypeAdapter());
        // AlternativeDifferenceStatus is registered alongside the others, although only
        // RESULT_ITINERARY_JSON has the alternative-related fields such as status_extras and the
        // diff values.
        builder.registerTypeAdapter(
                AlternativeDifferenceStatus.class, new AlternativeDifferenceStatusAdapter()
        );
        // A new Gson on every call costs one builder per load, but it keeps the loaders
        // independent of one another.
        return builder.create();
    }

    /**
     * Only the itinerary list leaves this method; the top-level analytics and user objects in
     * ITIN_JSON are parsed along with it and then dropped.
     */
    public static List<FlightItinerary> loadItineraryList() {
        Gson gson = createGson();
        // ITIN_JSON has exactly one entry in itins, so the list returned below holds one itinerary
        // with two legs of one segment each.
        ListItinerariesResponse response = gson.fromJson(ITIN_JSON, ListItinerariesResponse.class);
        return response.getFlightItineraries();
    }

    /**
     * Returns the original itinerary from the results document rather than from ITIN_JSON, so it
     * is single-traveler and one-way, with cabin 6 and fractional-second timestamps.
     */
    public static FlightItinerary loadFlightItinerary() {
        Gson gson = createGson();
        // The whole results document is parsed even though only part of it is returned;
        // loadResultItinerary repeats this parse on its own, so changing one returned object never
        // affects the other.
        ResultsItineraryResponse response = gson.fromJson(
                RESULT_ITINERARY_JSON,
                ResultsItineraryResponse.class
        );
        // The original itinerary sits under itinerary_details next to the shared cabins, airports
        // and airlines maps; how these are combined is left to ResultsItineraryResponse.
        return response.getFlightItineraryFromResultsReponse();
    }

    /**
     * Parses the same document as loadFlightItinerary but returns the alternative found under
     * results.
     */
    public static ResultItinerary loadResultItinerary() {
        Gson gson = createGson();
        ResultsItineraryResponse response = gson.fromJson(
                RESULT_ITINERARY_JSON,
                ResultsItineraryResponse.class
        );
        // results holds exactly one element, so index 0 is the only alternative; an empty results
        // array would make get(0) throw IndexOutOfBoundsException.
        return response.getResults().get(0);
    }

    /**
     * A multi-leg document whose segments point into the lookup maps by id: airlines 101 and 91,
     * airports 1564 and 3699, and cabin_class 1 all exist as keys here, while airline 552 and
     * airports 335, 1466, 1629, 1950, 2825 and 3350 are present but never referenced. The second
     * segment omits seat_info_type and has connection_time null where the first has 0, so the
     * models see both shapes. Money fields such as price, change_fee and cancellation_fee are
     * integers here but decimals in the results document. Both strings are compile-time constants
     * built from literals, so they are ready before any loader runs.
     */
    private static final String ITIN_JSON = "{\n" +
            "  \"cabins\": {\n" +
            "    \"1\": \"business\"\n" +
            "  },\n" +
            "  \"airlines\": {\n" +
            "    \"91\": {\n" +
            "      \"alliance\": \"SkyTeam\",\n" +
            "      \"country\": \"\",\n" +
            "      \"iata\": \"UX\",\n" +
            "      \"callsign\": \"\",\n" +
            "      \"name\": \"Air Europa\"\n" +
            "    },\n" +
            "    \"101\": {\n" +
            "      \"alliance\": \"Star Alliance\",\n" +
            "      \"country\": \"\",\n" +
            "      \"iata\": \"AI\",\n" +
            "      \"callsign\": \"\",\n" +
            "      \"name\": \"Air India\"\n" +
            "    },\n" +
            "    \"552\": {\n" +
            "      \"alliance\": \"Oneworld\",\n" +
            "      \"country\": \"\",\n" +
            "      \"iata\": \"IB\",\n" +
            "      \"callsign\": \"\",\n" +
            "      \"name\": \"Iberia\"\n" +
            "    }\n" +
            "  },\n" +
            "  \"itins\": [\n" +
            "    {\n" +
            "      \"deal_indicator_price_currency\": \"USD\",\n" +
            "      \"deal_indicator_saving_currency\": \"USD\",\n" +
            "      \"deal_indicator_saving\": 535,\n" +
            "      \"booking_agent\": {\n" +
            "        \"website\": null,\n" +
            "        \"phone\": \"+15555550100\",\n" +
            "        \"emergency_mail\": null,\n" +
            "        \"name\": \"EL AL (Airline)\",\n" +
            "        \"address\": null,\n" +
            "        \"mail\": \"agent@mail.example\",\n" +
            "        \"type\": 1,\n" +
            "        \"emergency_phone\": null,\n" +
            "        \"unique_id\": \"d964e10df4a841f6819874a79e902494\"\n" +
            "      },\n" +
            "      \"change_fee\": 120,\n" +
            "      \"travelers\": [\n" +
            "        {\n" +
            "          \"first_name\": \"Israel\",\n" +
            "          \"last_name\": \"Israeli\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"first_name\": \"Avi\",\n" +
            "          \"last_name\": \"Avivim\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"updated_at\": \"2015-07-19T12:26:00+00:00\",\n" +
            "      \"deal_indicator\": 1,\n" +
            "      \"analytics\": {\n" +
            "        \"IsMultiTraveler\": true,\n" +
            "        \"CabinClass\": \"economy\",\n" +
            "        \"OriginArea\": \"Asia\",\n" +
            "        \"AgentType\": \"Airline\",\n" +
            "        \"isDirect\": true,\n" +
            "        \"IsRefundable\": true,\n" +
            "        \"tripType\": \"multi_dest\",\n" +
            "        \"FlightLength\": \"extra long\",\n" +
            "        \"DestArea\": \"America\"\n" +
            "      },\n" +
            "      \"cancellation_fee\": 120,\n" +
            "      \"price_currency\": \"USD\",\n" +
            "      \"change_fee_currency\": \"USD\",\n" +
            "      \"cancellation_fee_currency\": \"USD\",\n" +
            "      \"record_locator\": \"6d08cf9c\",\n" +
            "      \"legs\": [\n" +
            "        {\n" +
            "          \"duration\": 600,\n" +
            "          \"segments\": [\n" +
            "            {\n" +
            "              \"confirmation_number\": null,\n" +
            "              \"connection_time\": 0,\n" +
            "              \"departure_airport\": 1564,\n" +
            "              \"arrival_airport\": 3699,\n" +
            "              \"arrival_time\": \"2015-11-22T13:52:40\",\n" +
            "              \"aircraft\": \"Boeing 747\",\n" +
            "              \"flight_number\": \"7\",\n" +
            "              \"airline\": 101,\n" +
            "              \"flight_duration\": 600,\n" +
            "              \"seat_info_type\": \"Standard\",\n" +
            "              \"record_locator\": null,\n" +
            "              \"departure_time\": \"2015-11-22T10:52:40\",\n" +
            "              \"cabin_class\": 1\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"duration\": 600,\n" +
            "          \"segments\": [\n" +
            "            {\n" +
            "              \"confirmation_number\": null,\n" +
            "              \"connection_time\": null,\n" +
            "              \"departure_airport\": 3699,\n" +
            "              \"arrival_airport\": 1564,\n" +
            "              \"arrival_time\": \"2015-11-29T20:52:40\",\n" +
            "              \"aircraft\": \"Boeing 747\",\n" +
            "              \"flight_number\": \"7\",\n" +
            "              \"airline\": 91,\n" +
            "              \"flight_duration\": 600,\n" +
            "              \"record_locator\": null,\n" +
            "              \"departure_time\": \"2015-11-29T03:52:40\",\n" +
            "              \"cabin_class\": 1\n" +
            "            }\n" +
            "          ]\n" +
            "        }\n" +
            "      ],\n" +
            "      \"user_confirmed_cancellation_fee\": false,\n" +
            "      \"eticket\": \"1\",\n" +
            "      \"price\": 2100,\n" +
            "      \"ready_for_view\": \"2015-07-19T07:52:40+00:00\",\n" +
            "      \"is_refundable\": true,\n" +
            "      \"is_tracked\": true,\n" +
            "      \"originally_had_multiple_travelers\": true,\n" +
            "      \"cabin_class_id\": 1,\n" +
            "      \"created_at\": \"2015-07-19T07:52:00+00:00\",\n" +
            "      \"has_missing_data\": false,\n" +
            "      \"deal_indicator_price\": 1445,\n" +
            "      \"miles\": 0,\n" +
            "      \"unique_id\": \"174b20c04c2449d8a201ce0dcd3f5549\",\n" +
            "      \"main_destination\": 3699\n" +
            "    }\n" +
            "  ],\n" +
            "  \"analytics\": {\n" +
            "    \"UserRank\": \"Economy\",\n" +
            "    \"NewUser\": true,\n" +
            "    \"ActiveUser\": true\n" +
            "  },\n" +
            "  \"user\": {\n" +
            "    \"email_verified\": true,\n" +
            "    \"has_phone\": true,\n" +
            "    \"email\": \"user@mail.example\",\n" +
            "    \"unique_id\": \"85be7e20b5984c129363204af308d13f\"\n" +
            "  },\n" +
            "  \"airports\": {\n" +
            "    \"335\": {\n" +
            "      \"city\": \"Berlin\",\n" +
            "      \"region\": \"Europe\",\n" +
            "      \"airport_code\": \"SXF\",\n" +
            "      \"airport_name\": \"Schonefeld\",\n" +
            "      \"country\": \"Germany\"\n" +
            "    },\n" +
            "    \"1466\": {\n" +
            "      \"city\": \"Budapest\",\n" +
            "      \"region\": \"Europe\",\n" +
            "      \"airport_code\": \"BUD\",\n" +
            "      \"airport_name\": \"Ferihegy\",\n" +
            "      \"country\": \"Hungary\"\n" +
            "    },\n" +
            "    \"1564\": {\n" +
            "      \"city\": \"London\",\n" +
            "      \"region\": \"Asia\",\n" +
            "      \"airport_code\": \"LHR\",\n" +
            "      \"airport_name\": \"Heathrow\",\n" +
            "      \"country\": \"England\"\n" +
            "    },\n" +
            "    \"1629\": {\n" +
            "      \"city\": \"Iasi\",\n" +
            "      \"region\": \"Europe\",\n" +
            "      \"airport_code\": \"IAS\",\n" +
            "      \"airport_name\": \"Iasi\",\n" +
            "      \"country\": \"Romania\"\n" +
            "    },\n" +
            "    \"1950\": {\n" +
            "      \"city\": \"Bora Bora\",\n" +
            "      \"region\": \"Pacific\",\n" +
            "      \"airport_code\": \"BOB\",\n" +
            "      \"airport_name\": \"Bora Bora\",\n" +
            "      \"country\": \"French Polynesia\"\n" +
            "    },\n" +
            "    \"2825\": {\n" +
            "      \"city\": \"Philipsburg\",\n" +
            "      \"region\": \"America\",\n" +
            "      \"airport_code\": \"SXM\",\n" +
            "      \"airport_name\": \"Princess Juliana Intl\",\n" +
            "      \"country\": \"Netherlands Antilles\"\n" +
            "    },\n" +
            "    \"3350\": {\n" +
            "      \"city\": \"Boston\",\n" +
            "      \"region\": \"America\",\n" +
            "      \"airport_code\": \"BOS\",\n" +
            "      \"airport_name\": \"General Edward Lawrence Logan Intl\",\n" +
            "      \"country\": \"United States\"\n" +
            "    },\n" +
            "    \"3699\": {\n" +
            "      \"city\": \"New York\",\n" +
            "      \"region\": \"America\",\n" +
            "      \"airport_code\": \"JFK\",\n" +
            "      \"airport_name\": \"John F Kennedy Intl\",\n" +
            "      \"country\": \"United States\"\n" +
            "    }\n" +
            "  }\n" +
            "}";
    /**
     * A single itinerary under itinerary_details, with one leg of one segment from airport 3699 to
     * 1564 in cabin 6, plus one alternative under results. The alternative's leg lasts 780 against
     * the original's 600, and its scheduling_diff of 180 equals that 780 − 600 gap; both segments
     * depart at the same moment. status_extras.categories is a real JSON array, while
     * airline_categories is a string holding escaped array text, so it arrives as one String
     * unless the model decodes it. Here deal_indicator is 2 and booking_agent type is 0, against 1
     * and 1 in ITIN_JSON. Preference fields such as scheduling_diff_pref, dates_diff_pref and
     * airline_pref appear only in this document.
     */
    private static final String RESULT_ITINERARY_JSON = "{" +
            "\"cabins\": {\"6\": \"premium economy\"}, " +
            "\"airports\": {" +
            "\"3699\": {\"city\": \"New York\", \"region\": \"America\", \"airport_code\": \"JFK\", \"airport_name\": \"John F Kennedy Intl\", \"country\": \"United States\"}, " +
            "\"1564\": {\"city\": \"Tel-aviv\", \"region\": \"Asia\", \"airport_code\": \"TLV\", \"airport_name\": \"Ben Gurion\", \"country\": \"Israel\"}" +
            "}, " +
            "\"airlines\": {\"91\": {\"alliance\": \"SkyTeam\", \"country\": \"\", \"iata\": \"UX\", \"callsign\": \"\", \"name\": \"Air Europa\"}}, " +
            "\"itinerary_details\": {" +
            "\"deal_indicator_price_currency\": \"USD\", " +
            "\"booking_agent\": {\"website\": null, \"phone\": \"+15555550100\", \"emergency_mail\": null, \"name\": \"Sunrise Tours (Travel agent)\", \"address\": null, \"mail\": \"tours@mail.example\", \"type\": 0, \"emergency_phone\": null, \"unique_id\": \"abaacb8b5cb64432a34cb065c14678fe\"}, " +
            "\"change_fee\": 140.0, " +
            "\"travelers\": [{\"first_name\": \"Israel\", \"last_name\": \"Israeli\"}], " +
            "\"updated_at\": \"2016-01-14T12:55:00+00:00\", " +
            "\"deal_indicator\": 2, " +
            "\"analytics\": {\"IsMultiTraveler\": false, \"CabinClass\": \"premium economy\", \"OriginArea\": \"America\", \"AgentType\": \"Travel agent\", \"isDirect\": true, \"IsRefundable\": true, \"tripType\": \"one_way\", \"FlightLength\": \"long\", \"DestArea\": \"Asia\"}, " +
            "\"cancellation_fee\": 240.0, " +
            "\"price_currency\": \"USD\", " +
            "\"change_fee_currency\": \"USD\", " +
            "\"cancellation_fee_currency\": \"USD\", " +
            "\"record_locator\": \"33f02244\", " +
            "\"legs\": [{" +
            "\"duration\": 600, " +
            "\"segments\": [{" +
            "\"confirmation_number\": null, " +
            "\"connection_time\": null, " +
            "\"departure_airport\": 3699, " +
            "\"arrival_airport\": 1564, " +
            "\"arrival_time\": \"2016-02-04T00:06:44.917713\", " +
            "\"aircraft\": \"Boeing 747\", " +
            "\"flight_number\": \"7\", " +
            "\"airline\": 91, " +
            "\"flight_duration\": 600, " +
            "\"record_locator\": null, " +
            "\"departure_time\": \"2016-02-03T07:06:44.917713\", " +
            "\"cabin_class\": 6" +
            "}], " +
            "\"scheduling_diff_pref\": 480, " +
            "\"stops_diff_pref\": 0" +
            "}], " +
            "\"user_confirmed_cancellation_fee\": false, " +
            "\"eticket\": \"1\", " +
            "\"deal_indicator_saving_currency\": \"USD\", " +
            "\"price\": 2330.0, " +
            "\"ready_for_view\": \"2016-01-14T12:06:44.770307+00:00\", " +
            "\"is_refundable\": true, " +
            "\"dates_diff_pref\": 0, " +
            "\"airline_pref\": \"any_airline\", " +
            "\"is_tracked\": true, " +
            "\"originally_had_multiple_travelers\": false, " +
            "\"cabin_class_id\": 6, " +
            "\"created_at\": \"2016-01-14T12:06:00+00:00\", " +
            "\"deal_indicator_saving\": 1320.57, " +
            "\"cancellation_fee_converted\": 240.0, " +
            "\"has_missing_data\": false, " +
            "\"deal_indicator_price\": 582.5, " +
            "\"miles\": 0, " +
            "\"cancellation_fee_converted_currency\": \"USD\", " +
            "\"unique_id\": \"408bd2b36d234f67a4cffa70a963f67c\", " +
            "\"main_destination\": 1564" +
            "}, " +
            "\"results\": [" +
            "{" +
            "\"status_extras\": {" +
            "\"differences\": {\"flight_duration\": 1, \"dep_arr\": 0}, " +
            "\"categories\": [\"Same Airline\", \"Same Airline\"]" +
            "}, " +
            "\"change_fee\": 50.0, " +
            "\"updated_at\": \"2016-01-14T12:06:00+00:00\", " +
            "\"rank\": 0, " +
            "\"analytics\": {" +
            "\"DealRank\": 0, " +
            "\"IsIdentical\": false, " +
            "\"CabinClass\": \"premium economy\", " +
            "\"IsDirect\": true, " +
            "\"CherryPick\": \"airline\"" +
            "}, " +
            "\"cancellation_fee\": 50.0, " +
            "\"price_currency\": \"USD\", " +
            "\"change_fee_currency\": \"USD\", " +
            "\"cancellation_fee_currency\": \"USD\", " +
            "\"legs\": [{" +
            "\"duration\": 780, " +
            "\"stops_diff\": 0, " +
            "\"segments\": [{" +
            "\"connection_time\": null, " +
            "\"departure_airport\": 3699, " +
            "\"arrival_airport\": 1564, " +
            "\"arrival_time\": \"2016-02-04T03:06:44.917713\", " +
            "\"aircraft\": \"Boeing 747\", " +
            "\"flight_number\": \"7\", " +
            "\"airline\": 91, " +
            "\"flight_duration\": 780, " +
            "\"departure_time\": \"2016-02-03T07:06:44.917713\", " +
            "\"cabin_class\": 6" +
            "}], \"scheduling_diff\": 180}], " +
            "\"savings_currency\": \"USD\", " +
            "\"price\": 654.73, " +
            "\"is_identical\": false, " +
            "\"is_refundable\": true, " +
            "\"dates_diff\": 0, " +
            "\"airline_categories\": \"[\\\"same_airlines\\\", \\\"same_alliances\\\", \\\"any_airline\\\"]\", " +
            "\"cabin_class_id\": 6, " +
            "\"created_at\": \"2016-01-14T12:06:00+00:00\", " +
            "\"cancellation_fee_converted\": 50.0, " +
            "\"savings\": 1320.57, " +
            "\"miles\": 0, " +
            "\"cancellation_fee_converted_currency\": \"USD\", " +
            "\"unique_id\": \"f5e8b00c930a4854904ccb0692127974\", " +
            "\"main_destination\": 1564" +
            "}]}";
}
