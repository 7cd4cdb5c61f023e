/*
 * Robolectric tests of the ad mediation. They cover the exchange ad against a local FfServer, a
 * failing exchange server, AdapterLoader's choice of adapter by ration type, per-activity ad
 * views, and adapters whose layout reference has been cleared. Posted work is run by idling the
 * main looper or by waiting with TestEnv.waitFor.
 */
package com.mj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.mj.adapters.AdMobAdapter;
import com.mj.adapters.DomobAdapter;
import com.mj.obj.Ration;
import com.mt.airad.AirAD;
import com.zhuamob.android.ZhuamobLayout;
import com.zhuamob.android.ZhuamobListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import localserver.FfServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.welronor.android.ffanswer.gui.DetailActivity;
import org.welronor.android.ffanswer.gui.DetailActivityTest;
import org.welronor.android.ffanswer.gui.R;
import org.welronor.android.ffanswer.gui.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {
	private FfServer server;

	@After
	public void tearDown() {
		// The last test starts no server, so the field can still be null.
		if (server != null)
			server.stop();
	}

	/**
	 * Only the type differs between rations; both keys get the same value.
	 */
	private static Ration ration(int type) {
		Ration ration = new Ration();
		ration.type = type;
		ration.key = "ffanswer";
		ration.secondKey = "ffanswer";
		return ration;
	}

	@Test
	public void exchangeAdShowsTheServersAdOpensItsLinkAndCloses() throws Exception {
		TestEnv.params();
		server = TestEnv.server("20131201");
		DetailActivity detail = DetailActivityTest.open("20131104");
		ZhuamobLayout adView = detail.findViewById(R.id.adView);
		// Two children means the container plus the close button that a successful server response
		// adds.
		TestEnv.waitFor(() -> adView.getChildCount() == 2);

		ViewGroup exchange = (ViewGroup) adView.containerRef.get().getChildAt(0);
		WebView web = (WebView) exchange.getChildAt(0);
		assertEquals(server.getUrl() + "/ad.html", shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Robolectric's WebView loads nothing, so the test calls the client's callbacks itself.
		client.onPageFinished(web, server.getUrl() + "/ad.html");
		// A clicked link is expected to leave the WebView and start an ACTION_VIEW activity for
		// that address.
		client.shouldOverrideUrlLoading(web, server.getUrl() + "/preview.html");
		Intent open = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(server.getUrl() + "/preview.html", open.getDataString());

		// Clicking child 1, the close button, should empty the container, remove the button and
		// set clicked.
		adView.getChildAt(1).performClick();
		assertEquals(0, adView.containerRef.get().getChildCount());
		assertEquals(1, adView.getChildCount());
		assertTrue(adView.clicked);
	}

	@Test
	public void aFailingExchangeServerReportsTheImpressionAsFailed() throws Exception {
		server = TestEnv.server(null);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> calls = new ArrayList<String>();
		ZhuamobLayout adView = new ZhuamobLayout(activity, null);
		// The listener records calls in order, so the test can check that request comes first.
		adView.setZhuamobListener(new ZhuamobListener() {
			public void onRequestAd() {
				calls.add("request");
			}

			public void onImpressionAd() {
				calls.add("impression");
			}

			public void onimpressioinFailed() {
				calls.add("failed");
			}

			public void onClickAd() {
				calls.add("click");
			}
		});
		activity.setContentView(adView);
		TestEnv.waitFor(() -> calls.contains("failed"));
		assertEquals("request", calls.get(0));
		// The container must stay empty when the exchange request fails.
		assertEquals(0, adView.containerRef.get().getChildCount());
	}

	@Test
	public void loaderBuildsTheAdapterOfTheRationsNetworkWhichShowsItsAd() throws Exception {
		server = TestEnv.server(null);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MjLayout layout = new MjLayout(activity, null);
		activity.setContentView(layout);

		// Type 7 gives DomobAdapter, 14 gives AdMobAdapter, and 15, below, gives no adapter.
		BaseAdapter domob = new AdapterLoader().loadAdapter(layout, ration(7));
		assertTrue(domob instanceof DomobAdapter);
		domob.checkInstalled();
		// Idling the main looper runs posted tasks before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, layout.containerRef.get().getChildCount());
		// Two layout children: the container and the close button.
		assertEquals(2, layout.getChildCount());

		BaseAdapter admob = new AdapterLoader().loadAdapter(layout, ration(14));
		assertTrue(admob instanceof AdMobAdapter);
		admob.checkInstalled();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("com.google.ads.AdView", layout.containerRef.get().getChildAt(0).getClass().getName());
		// The AdMob view replaces the Domob view, leaving one child.
		assertEquals(1, layout.containerRef.get().getChildCount());

		assertNull(new AdapterLoader().loadAdapter(layout, ration(15)));
	}

	@Test
	public void eachActivityGetsAdViewsOfItsOwnAndDebugAdsOnlyInTestMode() throws Exception {
		// Seven types, each loaded twice, each time in a fresh activity.
		for (int type : new int[] { 7, 8, 9, 10, 16, 26, 30 }) {
			for (int i = 0; i < 2; i++) {
				Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
				MjLayout layout = new MjLayout(activity, null);
				activity.setContentView(layout);
				new AdapterLoader().loadAdapter(layout, ration(type)).checkInstalled();
				shadowOf(Looper.getMainLooper()).idle();
				// Each ad view must be built with its own activity as context, not kept from an
				// earlier activity.
				assertSame(activity, layout.containerRef.get().getChildAt(0).getContext());
			}
		}
		Field debugMode = AirAD.class.getDeclaredField("debugMode");
		debugMode.setAccessible(true);
		// With no test mode set, AirAD's static debugMode is expected to be 0.
		assertEquals(0, debugMode.get(null));
	}

	@Test
	public void adaptersShowAdsInTheirOwnLayoutAndDropThemOnceItIsGone() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MjLayout first = new MjLayout(activity, null);
		MjLayout second = new MjLayout(activity, null);
		BaseAdapter airAd = new AdapterLoader().loadAdapter(first, ration(16));
		BaseAdapter baidu = new AdapterLoader().loadAdapter(second, ration(12));
		airAd.checkInstalled();
		// The AirAD view is already in place before the looper idles.
		assertEquals(1, first.containerRef.get().getChildCount());

		baidu.checkInstalled();
		// Clearing baidu's layout reference before its posted work runs checks that this work then
		// completes without error.
		baidu.layoutRef.clear();
		shadowOf(Looper.getMainLooper()).idle();
		airAd.layoutRef.clear();
		// With the adapter's layout reference cleared, attaching another view leaves the first
		// container unchanged.
		new AdViewAttacher(airAd, new RelativeLayout(activity)).run();
		assertEquals(1, first.containerRef.get().getChildCount());
	}
}
