// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.config.FlowManager. It also holds what the
// DBFlow compiler would generate for this app: the "WelriNo" database (version 1) with the
// FlightItinerary and ResultItinerary adapters, and the type converters (built-in Date/Boolean
// plus the app's data.adapters).
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.welrino.welrino.data.adapters.AirportAdapter;
import com.welrino.welrino.data.adapters.BookingAgentAdapter;
import com.welrino.welrino.data.adapters.BookingDataAdapter;
import com.welrino.welrino.data.adapters.DealIndicatorAdapter;
import com.welrino.welrino.data.adapters.ItineraryAnalyticsAdapter;
import com.welrino.welrino.data.adapters.LegListAdapter;
import com.welrino.welrino.data.adapters.MissingDataListAdapter;
import com.welrino.welrino.data.adapters.ResultItineraryAnalyticsAdapter;
import com.welrino.welrino.data.adapters.StatusExtrasAdapter;
import com.welrino.welrino.data.adapters.TravelerListAdapter;
import com.welrino.welrino.models.Airport;
import com.welrino.welrino.models.BookingAgent;
import com.welrino.welrino.models.BookingData;
import com.welrino.welrino.models.DealIndicator;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.FlightItinerary$Adapter;
import com.welrino.welrino.models.ItineraryAnalytics;
import com.welrino.welrino.models.LegList;
import com.welrino.welrino.models.MissingDataList;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.models.ResultItinerary$Adapter;
import com.welrino.welrino.models.ResultItineraryAnalytics;
import com.welrino.welrino.models.StatusExtras;
import com.welrino.welrino.models.TravelerList;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class FlowManager {

    private static final String DATABASE_NAME = "WelriNo";
    private static final int DATABASE_VERSION = 1;

    private static final Map<Class<?>, ModelAdapter> modelAdapters = new LinkedHashMap<>();
    private static final Map<Class<?>, TypeConverter> typeConverters = new LinkedHashMap<>();
    private static BaseDatabaseDefinition database;

    static {
        modelAdapters.put(FlightItinerary.class, new FlightItinerary$Adapter());
        modelAdapters.put(ResultItinerary.class, new ResultItinerary$Adapter());
        typeConverters.put(Date.class, new DateConverter());
        typeConverters.put(Boolean.class, new BooleanConverter());
        typeConverters.put(Airport.class, new AirportAdapter());
        typeConverters.put(BookingAgent.class, new BookingAgentAdapter());
        typeConverters.put(BookingData.class, new BookingDataAdapter());
        typeConverters.put(DealIndicator.class, new DealIndicatorAdapter());
        typeConverters.put(ItineraryAnalytics.class, new ItineraryAnalyticsAdapter());
        typeConverters.put(LegList.class, new LegListAdapter());
        typeConverters.put(MissingDataList.class, new MissingDataListAdapter());
        typeConverters.put(ResultItineraryAnalytics.class, new ResultItineraryAnalyticsAdapter());
        typeConverters.put(StatusExtras.class, new StatusExtrasAdapter());
        typeConverters.put(TravelerList.class, new TravelerListAdapter());
    }

    public static synchronized void init(Context context) {
        if (database == null) {
            database = new BaseDatabaseDefinition(context.getApplicationContext(), DATABASE_NAME,
                    DATABASE_VERSION, modelAdapters.values());
        }
    }

    public static BaseDatabaseDefinition getDatabase(String databaseName) {
        if (database == null || !database.getDatabaseName().equals(databaseName)) {
            throw new IllegalArgumentException("Database " + databaseName + " is not initialised");
        }
        return database;
    }

    public static SQLiteDatabase getWritableDatabase() {
        return getDatabase(DATABASE_NAME).getWritableDatabase();
    }

    public static TypeConverter getTypeConverterForClass(Class<?> type) {
        return typeConverters.get(type);
    }

    @SuppressWarnings("unchecked")
    public static <ModelClass extends Model> ModelAdapter<ModelClass> getModelAdapter(Class<ModelClass> table) {
        ModelAdapter adapter = modelAdapters.get(table);
        if (adapter == null) {
            throw new IllegalArgumentException("No table registered for " + table.getName());
        }
        return adapter;
    }
}
