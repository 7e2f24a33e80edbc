/*
 * Shows the FAQ as an animated expandable list, first from JSON cached in preferences if there is
 * any, then from a network request whose result replaces it. FaqCallback feeds the fetched pairs
 * back through bindData, which splits them into question and answer arrays for a new
 * ExpandableFaqAdapter each time. GroupClickListener reads and writes selectedGroup and
 * selectedView here to keep one answer open and to flip the arrow indicators through setIndicator.
 */
package com.welrino.welrino.ui.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;
import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.data.api_models.QuestionAnswerPair;
import com.welrino.welrino.utils.PrefsHelper;
import com.welrino.welrino.views.AnimatedExpandableListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.http.GET;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FAQFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class FAQFragment extends Fragment{

    /**
     * Position of the expanded group, or -1 when none is open. selectedView is the header row
     * whose arrow is reset when another group opens.
     */
    int selectedGroup = -1;
    View selectedView;
    AnimatedExpandableListView listView;

    public FAQFragment() {
        // Required empty public constructor
    }

    /**
     * Static bridge so that listeners in this package can reach the private updateIndicator.
     */
    static void setIndicator(FAQFragment fragment, View view, boolean open) {
        fragment.updateIndicator(view, open);
    }

    public static FAQFragment newInstance() {
        FAQFragment fragment = new FAQFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_faql, container, false);
        listView = (AnimatedExpandableListView)view.findViewById(R.id.faql_list);
        // The key matches the one FaqCallback writes after a non-empty fetch; an absent or empty
        // value skips the cached render.
        String prefs = PrefsHelper.getStringPrefOrDefault(getActivity(), "fetched_FAQ_data", null);
        if (!TextUtils.isEmpty(prefs)) {
            QuestionAnswerPair[] data = new Gson().fromJson(prefs, QuestionAnswerPair[].class);
            bindData(data);
        }
        // The request runs even after a cached render, so fresh data rebinds the list when it
        // arrives.
        loadFaq();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.faq_title));
        return view;
    }

    /**
     * Installs a new adapter on each call, so the list starts collapsed again. The list's own
     * group indicator is removed because rows carry their own arrow image. viewFaq is called on
     * every bind, so a cached render followed by a fetch calls it twice.
     */
    private void showQuestions(String[] groupTitles, String[] content) {
        ExpandableFaqAdapter adapter = new ExpandableFaqAdapter(getActivity(), groupTitles, content);
        listView.setAdapter(adapter);
        listView.setGroupIndicator(null);

        AnalyticsEvents.viewFaq();
        listView.setOnGroupClickListener(new GroupClickListener(this));
    }

    /**
     * Builds a Retrofit client for the faq_url endpoint and issues an asynchronous GET; full
     * request logging is turned on only in debug mode.
     */
    private void loadFaq() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(getString(R.string.faq_url))
                .setClient(new OkClient())
                .build();

        if (WelriNoApp.debugMode) {
            restAdapter.setLogLevel(RestAdapter.LogLevel.FULL);
        }

        FAQService service = restAdapter.create(FAQService.class);
        service.getFAQ(new FaqCallback(this));

    }

    /**
     * Both lists grow in step, so question i and answer i stay paired, and an empty array gives an
     * empty list. Passing correctly sized arrays to toArray fills those arrays directly.
     */
    final void bindData(QuestionAnswerPair[] data) {
        List<String> questions = new ArrayList<String>();
        List<String> answers = new ArrayList<String>();

        for (QuestionAnswerPair pair: data) {
            questions.add(pair.question);
            answers.add(pair.answer);
        }

        String[] groupTitles = new String[questions.size()];
        String[] groupContent = new String[answers.size()];

        showQuestions(questions.toArray(groupTitles), answers.toArray(groupContent));
    }

    interface FAQService {
        /**
         * This path is appended to the faq_url endpoint.
         */
        @GET("/welrino-client-resources/faq.json")
        void getFAQ(Callback<QuestionAnswerPair[]> pairs);
    }

    /**
     * Swaps the row's indicator background between the up and down arrows; the view must be a
     * group row that contains indicator_image.
     */
    private void updateIndicator(View view, boolean open) {
        ImageView indicator = (ImageView) view.findViewById(R.id.indicator_image);
        if (open) {
            indicator.setBackgroundResource(R.drawable.up_arrow);
        } else {
            indicator.setBackgroundResource(R.drawable.down_arrow);
        }
    }
}
