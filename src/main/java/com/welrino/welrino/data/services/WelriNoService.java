/*
 * Groups the server calls by HTTP method. Two cached GET reads fetch itineraries and their
 * results. Further GETs report an opened push and load active promo codes. POSTs change
 * itineraries and their preferences, decline a result, notify support, and run promo codes and
 * payments. Paths span API versions v1 to v4 and are sent exactly as written, trailing slash
 * included.
 */
package com.welrino.welrino.data.services;

import com.welrino.welrino.data.api_models.DeclineResultRequest;
import com.welrino.welrino.data.api_models.DoPaymentRequest;
import com.welrino.welrino.data.api_models.DoPaymentResponse;
import com.welrino.welrino.data.api_models.EmptyResponse;
import com.welrino.welrino.data.api_models.GetActivePromoCodesResponse;
import com.welrino.welrino.data.api_models.InitPaymentRequest;
import com.welrino.welrino.data.api_models.InitPaymentResponse;
import com.welrino.welrino.data.api_models.ListItinerariesResponse;
import com.welrino.welrino.data.api_models.NotifyUserCallingRequest;
import com.welrino.welrino.data.api_models.ResultsItineraryResponse;
import com.welrino.welrino.data.api_models.ReviewPaymentRequest;
import com.welrino.welrino.data.api_models.ReviewPaymentResponse;
import com.welrino.welrino.data.api_models.SubmitPromoCodeRequest;
import com.welrino.welrino.data.api_models.SubmitPromoCodeResponse;
import com.welrino.welrino.data.api_models.UpdateItineraryPrefsRequest;
import com.welrino.welrino.data.api_models.UpdateItineraryRequest;
import com.welrino.welrino.data.api_models.UpdateItineraryResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * Retrofit API for itineraries, results, promo codes and payments. Methods taking a Callback run
 * asynchronously and return nothing; the rest return Observable.
 */
public interface WelriNoService {
    /**
     * The max-age=180 request header lets an HTTP cache, if the client has one, answer with a
     * response up to three minutes old.
     */
    @GET("/api/v4/itineraries/")
    @Headers("Cache-Control: max-age=180")
    Observable<ListItinerariesResponse> listItineraries();

    /**
     * itin_id fills the path segment, and return_itin_data goes into the query string as given; a
     * null value leaves that parameter out.
     */
    @GET("/api/v4/itineraries/{itin_id}/results")
    @Headers("Cache-Control: max-age=180")
    Observable<ResultsItineraryResponse> getResultsForItinerary(@Path("itin_id") String itinId, @Query("return_itin_data") String returnItinData);

    /**
     * The notification ID travels as a query parameter on a GET, with no request body.
     */
    @GET("/api/v1/push_notification_opened")
    void notifyPushOpened(@Query("notification_id") String pushId, Callback<EmptyResponse> callback);

    @GET("/api/v4/active_promo_codes/")
    void getActivePromoCodes(Callback<GetActivePromoCodesResponse> callback);

    @POST("/api/v3/update_itinerary")
    void updateItinerary(@Body UpdateItineraryRequest request, Callback<UpdateItineraryResponse> callback);

    /**
     * Takes the same UpdateItineraryPrefsRequest type that UpdateItineraryPreferencesService
     * builds.
     */
    @POST("/api/v4/update_itinerary_preferences")
    void updateItineraryPreferences(@Body UpdateItineraryPrefsRequest request, Callback<UpdateItineraryResponse> callback);

    @POST("/api/v2/decline_result")
    void declineResult(@Body DeclineResultRequest request, Callback<EmptyResponse> callback);

    @POST("/api/v1/notify_support_user_calling")
    void notifyUserCalling(@Body NotifyUserCallingRequest request, Callback<EmptyResponse> callback);

    /**
     * initPayment, doPayment and reviewPayment each have their own request and response types
     * under /api/v4.
     */
    @POST("/api/v4/init_payment/")
    void initPayment(@Body InitPaymentRequest request, Callback<InitPaymentResponse> callback);

    @POST("/api/v4/do_payment/")
    void doPayment(@Body DoPaymentRequest request, Callback<DoPaymentResponse> callback);

    @POST("/api/v4/review_payment/")
    void reviewPayment(@Body ReviewPaymentRequest request, Callback<ReviewPaymentResponse> callback);

    /**
     * Promo codes are read with getActivePromoCodes and submitted here, each call with its own
     * response type.
     */
    @POST("/api/v4/submit_promo_code/")
    void submitPromoCode(@Body SubmitPromoCodeRequest request, Callback<SubmitPromoCodeResponse> callback);
}
