/*
 * Declares the Retrofit endpoints for login, sign-up, password reset, phone update and device
 * registration. Methods that return Observable send their request when subscribed. The void
 * methods that take a Callback send at once and report through the callback.
 */
package com.welrino.welrino.data.services;

import com.welrino.welrino.data.api_models.AuthRequest;
import com.welrino.welrino.data.api_models.AuthResponse;
import com.welrino.welrino.data.api_models.AuthWithTokenRequest;
import com.welrino.welrino.data.api_models.EmptyResponse;
import com.welrino.welrino.data.api_models.RegisterDeviceRequest;
import com.welrino.welrino.data.api_models.RegisterDeviceResponse;
import com.welrino.welrino.data.api_models.ResetPasswordConfirmRequest;
import com.welrino.welrino.data.api_models.ResetPasswordRequest;
import com.welrino.welrino.data.api_models.ResetPasswordResponse;
import com.welrino.welrino.data.api_models.UnregisterDeviceRequest;
import com.welrino.welrino.data.api_models.UpdatePhoneNumberRequest;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import rx.Observable;

public interface OnboardingService {
    /**
     * login, register and loginWithToken all answer with AuthResponse, so callers can handle the
     * three the same way.
     */
    @POST("/auth/login")
    Observable<AuthResponse> login(@Body AuthRequest model);

    @POST("/auth/resetpwreq")
    void resetPassword(@Body ResetPasswordRequest model, Callback<ResetPasswordResponse> callback);

    @POST("/auth/register")
    Observable<AuthResponse> register(@Body AuthRequest model);

    @POST("/auth/login_with_token")
    Observable<AuthResponse> loginWithToken(@Body AuthWithTokenRequest model);

    /**
     * ApiRetryHelper calls this after error 3001, and RegisterDeviceAction then stores the
     * unique_id of the response.
     */
    @POST("/api/v1/register_device")
    Observable<RegisterDeviceResponse> registerDevice(@Body RegisterDeviceRequest registerModel);

    @POST("/api/v1/unregister_device")
    void unregisterDevice(@Body UnregisterDeviceRequest model, Callback<EmptyResponse> dummyResponse);

    @POST("/auth/updatephone")
    void updatePhone(@Body UpdatePhoneNumberRequest model, Callback<EmptyResponse> dummyResponse);

    /**
     * Confirms a reset started by resetPassword; unlike that call it returns Observable instead of
     * taking a callback.
     */
    @POST("/auth/resetpwconfirm")
    Observable<ResetPasswordResponse> resetPasswordConfirm(@Body ResetPasswordConfirmRequest model);
}
