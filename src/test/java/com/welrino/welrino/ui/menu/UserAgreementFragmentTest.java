/*
 * Robolectric test that the drawer's terms item opens a two-page pager whose WebViews load the
 * terms of use and the privacy policy from the app's assets. It reads each page's last loaded URL
 * through Robolectric's WebView shadow rather than any rendered content. At the end it opens both
 * asset files to prove they exist.
 */
package com.welrino.welrino.ui.menu;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.welrino.welrino.DrawerSupport;
import com.welrino.welrino.MainActivity;
import com.welrino.welrino.R;
import com.welrino.welrino.Screens;
import com.welrino.welrino.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static com.welrino.welrino.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserAgreementFragmentTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void termsItemShowsBothLegalDocumentsFromTheAssets() throws Exception {
        MainActivity activity = DrawerSupport.main("new@example.com");
        DrawerSupport.select(activity, R.id.navigation_item_terms_and_conditions);
        // Waits for both the pager and a page's content view, since the fragment and its first
        // page appear only after pending work runs.
        await(() -> activity.findViewById(R.id.legal_pager) != null && activity.findViewById(R.id.content) != null);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.legal_pager);
        List<String> texts = Screens.shoot(activity, "legal");
        assertTrue(texts.toString(), texts.contains("Legal"));
        assertEquals(2, pager.getAdapter().getCount());
        // Page 0 holds the terms. The shadow reports the URL passed to the WebView, not what was
        // displayed.
        assertEquals("file:///android_asset/terms_of_use.html", shadowOf((WebView) pager.getChildAt(0).findViewById(R.id.content)).getLastLoadedUrl());
        pager.setCurrentItem(1, false);
        // After the move to page 1 the pager holds two child views. Their order need not follow
        // page order, so the loop below finds the privacy page by its URL.
        await(() -> pager.getChildCount() == 2);
        WebView privacy = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            String url = shadowOf((WebView) pager.getChildAt(i).findViewById(R.id.content)).getLastLoadedUrl();
            if (url.endsWith("privacy_policy.html")) {
                privacy = (WebView) pager.getChildAt(i).findViewById(R.id.content);
            }
        }
        assertTrue(privacy != null);
        // open throws IOException when the asset is missing, which fails the test; each stream is
        // closed at once.
        activity.getAssets().open("terms_of_use.html").close();
        activity.getAssets().open("privacy_policy.html").close();
    }
}
