/*
 * Robolectric tests of keyword search against the local stub server. One test searches on the
 * search screen, taps the first hit and checks the article screen that the tap starts. The other
 * test calls the highlight and tag stripping helpers of Data directly. Both tests wait with
 * TipsTest.waitFor.
 */
package com.G1105.health;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.G1105.health.searchdata.SearchActivity;
import com.G1105.health.searchdata.SearchKnowledgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.G1105.health.TipsTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Builds the row for pos from the list's own adapter, with no recycled view, then reads the
	 * TextView with the given id.
	 */
	static String text(ListView lv, int pos, int id) {
		return TipsTest.text(lv.getAdapter().getView(pos, null, lv), id);
	}

	// Keyword -> titles without highlight tags -> tap -> article with tags stripped.
	@Test
	public void searchAndOpenArticle() throws Exception {
		// Routes this JVM's plain-http requests through the stub server, so the search is answered
		// from its local data.
		stubserver.StubServer.useAsProxy();
		SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
		((EditText) s.findViewById(R.id.serach_et)).setText("感冒");
		s.findViewById(R.id.serach_bt).performClick();
		ListView lv = s.findViewById(R.id.serach_listview);
		// Polls until an adapter is set; waitFor fails the test after 200 tries of 50 ms, about
		// ten seconds.
		waitFor(() -> lv.getAdapter() != null);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("感冒初期怎么办？预防感冒的五个习惯", text(lv, 0, R.id.search_tv));
		assertEquals("感冒了能运动吗", text(lv, 1, R.id.search_tv));

		shadowOf(lv).performItemClick(0);
		// The tap's intent is only recorded, not launched, so it is replayed below to build the
		// article activity.
		Intent open = shadowOf(s).getNextStartedActivity();
		assertEquals("101", open.getStringExtra("id"));
		SearchKnowledgeActivity k = Robolectric.buildActivity(SearchKnowledgeActivity.class, open).setup().get();
		ListView article = k.findViewById(R.id.search_itemlistview);
		waitFor(() -> article.getAdapter() != null);
		assertEquals("感冒初期怎么办？预防感冒的五个习惯", text(article, 0, R.id.search_tv_title));
		assertEquals("\t\t多喝水，注意休息。勤洗手，少去人多的地方。症状加重请及时就医。",
				text(article, 0, R.id.search_tv_content));
		assertEquals("2015-03-02 09:30:00", text(article, 0, R.id.search_tv_time));
	}

	// DeleteString puts back the keyword for one, two and three highlights; DeleteString2
	// strips <p>, <strong> and <br />.
	@Test
	public void highlightAndTagStripping() {
		Data d = new Data();
		// Static and set before the calls, because the expected results must contain this keyword.
		SearchActivity.keyword = "水";
		String hl = "<font color=\"red\">水</font>";
		assertEquals("喝水吧", d.DeleteString("喝" + hl + "吧"));
		assertEquals("水和水", d.DeleteString(hl + "和" + hl));
		assertEquals("水a水b水c", d.DeleteString(hl + "a" + hl + "b" + hl + "c"));
		assertEquals("ab", d.DeleteString("ab"));
		assertEquals("a粗b换c", d.DeleteString2("<p>a<strong>粗</strong>b<br />换c</p>"));
	}
}
