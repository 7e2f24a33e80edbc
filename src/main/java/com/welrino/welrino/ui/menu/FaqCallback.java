/*
 * Handles the FAQ request result. A non-empty response is stored as raw JSON in preferences and
 * bound to the fragment, while an empty list or any error falls back to the bundled faq.json
 * asset. Both paths check that the fragment still has an activity before touching it.
 */
package com.welrino.welrino.ui.menu;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.api_models.QuestionAnswerPair;
import com.welrino.welrino.utils.PrefsHelper;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

class FaqCallback implements Callback<QuestionAnswerPair[]> {

     final FAQFragment fragment;
    FaqCallback(FAQFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void success(QuestionAnswerPair[] data, Response response) {
        onFaqLoaded(data, response);
    }

    public void onFaqLoaded(QuestionAnswerPair[] data, Response response) {
        // The user may have left the FAQ screen before the answer came.
        if (this.fragment.getActivity() == null) return;

        if (data.length > 0) {
            // The raw body bytes are stored rather than reserializing data, so the cache holds the
            // server's text, decoded with the platform default charset. The cast expects the
            // converter to leave a TypedByteArray body.
            String stringResponse = new String(((TypedByteArray) response.getBody()).getBytes());
            PrefsHelper.setStringPref(this.fragment.getActivity(), "fetched_FAQ_data", stringResponse);
            this.fragment.bindData(data);
        } else {
            // An empty list goes through failure with a null error, which loads the bundled asset.
            this.failure(null);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // error is null when the server returned an empty list
        WelriNoApp.logError((error != null ? error.getMessage() : null) + "");
        if (this.fragment.getActivity() == null) return;
        String json = null;
        try {
            InputStream is = this.fragment.getActivity().getAssets().open("faq.json");
            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        QuestionAnswerPair[] pairs = new Gson().fromJson(json, QuestionAnswerPair[].class);

        this.fragment.bindData(pairs);
    }
}
