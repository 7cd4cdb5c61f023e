/*
 * Robolectric tests of the document screen. They cover moving through questions, answers, article
 * and help pages, playing the recording, opening the dictionary from a copied word, and locking
 * the questions behind an ad click. Each test gets TestEnv parameters and a fresh local FfServer.
 * Page content is read from the WebView's last loadDataWithBaseURL call, and views are driven with
 * bare ACTION_UP events.
 */
package org.welronor.android.ffanswer.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhuamob.android.ZhuamobLayout;

import java.lang.reflect.Field;

import localserver.FfServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
	private FfServer server;

	@Before
	public void setUp() throws Exception {
		TestEnv.params();
		server = TestEnv.server(null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the document of the given date from the list, as a row click does. */
	public static DetailActivity open(String date) {
		// Runs the app start first, as a launcher would, before opening the document.
		StartTest.start();
		return detail(date);
	}

	/** Opens the document of the given date; the host's media player is told the recording's length. */
	static DetailActivity detail(String date) {
		String audio = Environment.getExternalStorageDirectory() + "/ffanswer/faitdoc/" + date + "/a.mp3";
		// ShadowMediaPlayer needs media info for a data source; this one lasts 1000 ms with no
		// preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The date travels in the same intent extra that a list row click sets.
		return Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("date", date)).setup().get();
	}

	static void touch(View view) {
		// Only ACTION_UP is sent, so the views under test must act on the up event alone.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	static String shown(DetailActivity detail) {
		WebView browser = detail.findViewById(R.id.wv);
		return shadowOf(browser).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void navigatesQuestionsAnswersArticleAndHelp() {
		DetailActivity detail = open("20131104");
		assertTrue(shown(detail).contains("1. Combien coûte la baguette"));

		View next = detail.findViewById(R.id.detailViewNext);
		touch(next);
		assertTrue(shown(detail).contains("2. Pourquoi"));
		touch(next);
		touch(next);
		// Three questions wrap around, so the third next returns to question 1.
		assertTrue(shown(detail).contains("1. Combien coûte la baguette"));

		TextView answer = detail.findViewById(R.id.detailViewAnswer);
		touch(answer);
		assertTrue(shown(detail).contains("Elle coûte un euro dix"));
		// While the answer is shown, the button offers the question, and the reverse.
		assertEquals(detail.getString(R.string.detail_question), answer.getText().toString());
		touch(answer);
		assertTrue(shown(detail).contains("1. Combien coûte la baguette"));
		assertEquals(detail.getString(R.string.detail_answer), answer.getText().toString());

		touch(detail.findViewById(R.id.detailViewArticle));
		assertTrue(shown(detail).contains("le prix de la baguette passe à un euro dix"));
		touch(detail.findViewById(R.id.detailViewHelp));
		assertTrue(shown(detail).contains("使用帮助"));
		touch(detail.findViewById(R.id.dicViewHelp));
		assertTrue(shown(detail).contains("查词帮助"));
	}

	@Test
	public void playsAndPausesTheRecording() throws Exception {
		DetailActivity detail = open("20131104");
		TextView play = detail.findViewById(R.id.detailViewPlay);
		Field field = DetailActivity.class.getDeclaredField("mp");
		field.setAccessible(true);
		// The private mp field is read by reflection so the player's own state can be checked.
		MediaPlayer mp = (MediaPlayer) field.get(detail);

		touch(play);
		assertTrue(mp.isPlaying());
		assertEquals(detail.getString(R.string.detail_pause), play.getText().toString());
		touch(play);
		// Pausing is expected to stop the player, not only pause it.
		assertEquals(ShadowMediaPlayer.State.STOPPED, ((ShadowMediaPlayer) Shadow.extract(mp)).getState());
		assertEquals(detail.getString(R.string.detail_play), play.getText().toString());
	}

	@Test
	public void aCopiedWordOpensTheDictionary() {
		DetailActivity detail = open("20131104");
		ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText("prix");
		// Invalidating the WebView is what prompts the activity to look at the clipboard in this
		// test.
		detail.findViewById(R.id.wv).invalidate();

		Intent dic = shadowOf(detail).getNextStartedActivity();
		assertEquals(DicActivity.class.getName(), dic.getComponent().getClassName());
		assertEquals("prix", dic.getStringExtra("word"));
		assertEquals("20131104", dic.getStringExtra("date"));
	}

	/** A text toast with the view that Android gives apps of this target SDK; Robolectric's has none. */
	@Implements(Toast.class)
	public static class TextToastWithView extends ShadowToast {
		@Implementation
		protected static Toast makeText(Context context, CharSequence text, int duration) {
			// Wraps the text in a LinearLayout with a TextView so getView is not null; the lock
			// test then expects an ImageView as the first child.
			Toast toast = ShadowToast.makeText(context, text, duration);
			LinearLayout view = new LinearLayout(context);
			TextView message = new TextView(context);
			message.setText(text);
			view.addView(message);
			toast.setView(view);
			return toast;
		}
	}

	@Test
	@Config(shadows = TextToastWithView.class)
	public void anAdShownWhileAClickIsDueLocksTheQuestionsUntilTheAdIsClicked() throws Exception {
		server.stop();
		// Restarts the server with a different argument before setting the click requirement
		// parameter.
		server = TestEnv.server("20131201");
		TestEnv.params("StartDateRequiredClick", "1:20000101");
		DetailActivity detail = open("20131104");
		ZhuamobLayout adView = detail.findViewById(R.id.adView);
		TestEnv.waitFor(() -> adView.getChildCount() == 2);

		touch(detail.findViewById(R.id.detailViewNext));
		// While a click is due, next keeps question 1 and shows a toast.
		assertTrue(shown(detail).contains("1. Combien coûte la baguette"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("本软件永久免费"));
		assertTrue(((LinearLayout) ShadowToast.getLatestToast().getView()).getChildAt(0) instanceof android.widget.ImageView);

		// Touching the ad unlocks the questions.
		touch(adView);
		touch(detail.findViewById(R.id.detailViewNext));
		assertTrue(shown(detail).contains("2. Pourquoi"));
		// A further successful response must not lock them again, so next still advances to
		// question 3.
		adView.onServerResponse("1", "", 1);
		touch(detail.findViewById(R.id.detailViewNext));
		assertTrue(shown(detail).contains("3. Que font les clients"));
	}
}
