/*
 * Drives the skin test through Robolectric. Eleven questions are answered with fixed choices, with
 * the next and result buttons checked at each step, and then the saved score, the result screen
 * and the score posted to the test server are checked. The score range edges are mapped to skin
 * type, detail text and extra seconds. The result screen's image share and its confirmed retest
 * are also covered.
 */
package com.ixdeza.masktimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.byhm_iyoudoo_mask.R;
import com.ixdeza.masktimer.activity.TestActivity;
import com.ixdeza.masktimer.activity.TestResultActivity;
import com.ixdeza.masktimer.bean.TestResult;
import com.ixdeza.masktimer.util.TimeKeeper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

/** The skin test, its result screen, the score ranges, retest and share. */
public class SkinTestTest extends AppTestBase {

	@Test
	public void answeringAllQuestionsSavesScoreAndShowsResult() throws Exception {
		// Each entry is the 1-based answer to that question, clicked as child aids[q] - 1; the 170
		// seconds show below as "02:50".
		int[] aids = { 3, 3, 2, 4, 1, 2, 3, 4, 1, 2, 3 }; // total 28: 中性/混合性皮肤, (28-11)*10 = 170
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		RadioGroup group = test.findViewById(R.id.rdg_answer);
		for (int q = 0; q < 11; q++) {
			boolean last = q == 10;
			assertEquals((q + 1) + "/11", text(test, R.id.txv_question_number));
			assertEquals(4, group.getChildCount());
			// Every question opens unanswered, with only the disabled next button showing.
			assertEquals(-1, checkedChild(group));
			assertTrue("next disabled before answering " + q, shown(test, R.id.btn_next_question_disable));
			assertFalse(shown(test, R.id.btn_next_question));
			assertFalse(shown(test, R.id.btn_watch_result));
			if (last) { // previous keeps the answer given there
				test.findViewById(R.id.btn_last_question).performClick();
				assertEquals("10/11", text(test, R.id.txv_question_number));
				// aids[9] is 2, so child 1 must still be checked; going forward again shows
				// question 11 still unanswered.
				assertEquals(aids[9] - 1, checkedChild(group));
				assertTrue(shown(test, R.id.btn_next_question));
				test.findViewById(R.id.btn_next_question).performClick();
				assertEquals(-1, checkedChild(group));
			}

			RadioButton radio = (RadioButton) group.getChildAt(aids[q] - 1);
			radio.performClick();
			assertEquals(aids[q] - 1, checkedChild(group));
			assertFalse("disabled next still shown after answering " + q, shown(test, R.id.btn_next_question_disable));
			// Answering swaps the disabled button for next, or for watch result on question 11.
			assertEquals(!last, shown(test, R.id.btn_next_question));
			assertEquals(last, shown(test, R.id.btn_watch_result));
			if (!last) {
				test.findViewById(R.id.btn_next_question).performClick();
			}
		}

		test.findViewById(R.id.btn_watch_result).performClick();
		// The saved value is the raw score 28, not the seconds derived from it.
		assertEquals(28f, TimeKeeper.readResult(app).getScore(), 0f);
		TestResultActivity result = nextActivity(TestResultActivity.class);
		// The regex accepts the float score printed either as "28" or as "28.0".
		assertTrue(text(result, R.id.txv_test_score), text(result, R.id.txv_test_score).matches("您的得分28(\\.0)?分"));
		assertEquals(",您属于中性/混合性皮肤", text(result, R.id.txv_test_skin));
		assertEquals(app.getString(R.string.test_result_middle), text(result, R.id.txv_test_skin_detail));
		assertEquals("02:50", text(result, R.id.txv_extra_time));
		// The score is also sent asynchronously to skin_detector as the "fraction" field.
		waitFor(() -> server.received("api/member/skin_detector").size() == 1);
		Map<String, String> sent = server.received("api/member/skin_detector").get(0);
		assertEquals(28f, Float.parseFloat(sent.get("fraction")), 0f);
	}

	@Test
	public void rangeEdgesGiveTypeAndTime() {
		// Each row is score, skin type, detail string id and seconds, taken at the range edges: 22
		// and 23 split the oil type from the middle type, and 32 and 33 split the middle type from
		// the dry type. Time is (score - 11) * 10, so 33 gives 220. Score 0 lies outside every
		// range.
		Object[][] cases = {
				{ 11f, "偏油皮肤", R.string.test_result_oil, 0 },
				{ 22f, "偏油皮肤", R.string.test_result_oil, 110 },
				{ 23f, "中性/混合性皮肤", R.string.test_result_middle, 120 },
				{ 32f, "中性/混合性皮肤", R.string.test_result_middle, 210 },
				{ 33f, "偏干皮肤", R.string.test_result_dry, 220 },
				{ 44f, "偏干皮肤", R.string.test_result_dry, 330 },
				{ 0f, "", 0, -1 } };
		for (Object[] c : cases) {
			TestResult r = new TestResult(app, (Float) c[0]);
			// An id of 0 marks no detail, which is expected as "" without a resource lookup.
			String detail = (Integer) c[2] == 0 ? "" : app.getString((Integer) c[2]);
			assertEquals("type " + c[0], c[1], r.getSkinType());
			assertEquals("detail " + c[0], detail, r.getDetail());
			assertEquals("time " + c[0], c[3], r.getTime());
		}
	}

	@Test
	public void resultScreenSharesImageAndRetestAsksFirst() throws Exception {
		// A score of 35 falls in the dry range, 33 to 44.
		TimeKeeper.writeResult(app, 35f);
		TestResultActivity result = Robolectric.buildActivity(TestResultActivity.class).setup().get();

		result.findViewById(R.id.btn_share_result).performClick();
		// Sharing starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("偏干皮肤"));
		Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
		byte[] expected;
		try (InputStream in = app.getResources().openRawResource(R.raw.share_image)) {
			expected = in.readAllBytes();
		}
		// The stream Uri's path is read as a local file, which must hold exactly the bytes of the
		// share_image raw resource.
		assertArrayEquals(expected, Files.readAllBytes(new File(image.getPath()).toPath()));

		result.findViewById(R.id.btn_test_again).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.test_result_retest_alert),
				((TextView) dialog.findViewById(R.id.txvShowText)).getText().toString());
		// Retest only asks first: nothing is started until the dialog is confirmed.
		assertEquals(null, shadowOf(app).peekNextStartedActivity());
		dialog.findViewById(R.id.bt_confirm).performClick();
		assertFalse(dialog.isShowing());
		// Confirming closes the dialog, finishes the result screen and opens a fresh, unanswered
		// test.
		assertTrue(result.isFinishing());
		TestActivity again = nextActivity(TestActivity.class);
		assertEquals("1/11", text(again, R.id.txv_question_number));
		assertEquals(-1, checkedChild((RadioGroup) again.findViewById(R.id.rdg_answer)));
		assertTrue(shown(again, R.id.btn_next_question_disable));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * INVISIBLE and GONE both count as not shown.
	 */
	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static int checkedChild(RadioGroup group) {
		// Returns the index of the checked radio, or -1 if none is checked; a second checked radio
		// fails the test.
		int found = -1;
		for (int i = 0; i < group.getChildCount(); i++) {
			if (((RadioButton) group.getChildAt(i)).isChecked()) {
				assertEquals("two answers checked", -1, found);
				found = i;
			}
		}
		return found;
	}
}
