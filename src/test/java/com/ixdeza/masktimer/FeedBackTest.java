package com.ixdeza.masktimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.example.byhm_iyoudoo_mask.R;
import com.ixdeza.masktimer.activity.FeedBackActivity;
import com.ixdeza.masktimer.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Feedback. The server's refusal (error_msg) cannot be reached: the server refuses only a body that
 * is blank after trim(), which the app already refuses the same way, and AppServer has no state to
 * force a refusal.
 */
public class FeedBackTest extends AppTestBase {

	@Test
	public void badInputIsRefusedGoodFeedbackIsStoredAndPageCloses() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.menu_person_btn).performClick();
		home.findViewById(R.id.btn_person_feedback).performClick();
		FeedBackActivity page = nextActivity(FeedBackActivity.class);
		EditText body = page.findViewById(R.id.suggest_edittext);
		EditText contact = page.findViewById(R.id.contact_edittext);
		View submit = page.findViewById(R.id.btn_submit);

		// A body blank after trim is refused before the contact is looked at.
		body.setText("   ");
		contact.setText("me@example.com");
		submit.performClick();
		assertEquals("内容不能为空!", ShadowToast.getTextOfLatestToast());
		body.setText(" 面膜很好用 ");
		// A contact without an @ gets the mail address message, and the page stays open.
		contact.setText("me.example.com");
		submit.performClick();
		assertEquals("请输入正确的邮箱地址!", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());

		contact.setText("me@example.com");
		submit.performClick();
		// The page closes only after the server has answered the feedback.
		waitFor(page::isFinishing);
		// only the last submit went out: the refused ones sent nothing
		List<Map<String, String>> sent = server.received("api/systems/feedback");
		assertEquals(1, sent.size());
		// The body goes out trimmed.
		assertEquals("面膜很好用", sent.get(0).get("body"));
		assertEquals("me@example.com", sent.get(0).get("contact"));
		// The success toast is shown once the server has stored the feedback.
		assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
	}
}
