/*
 * Calls fourteen Data API methods in turn on one Data instance against the stub server. System.out
 * and System.err are captured as UTF-8 so each call's printed result and any JSONException can be
 * checked, and the static result lists are checked at the end.
 */
package com.G1105.health;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.G1105.health.TipsTest.waitFor;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DataApiTest {

	// Each of Data's other calls reaches its endpoint and its handler branch parses
	// the answer: no JSONException; the map branches print their entries, the list and detail
	// branches keep what they parsed.
	@Test
	public void otherApiCallsParse() throws Exception {
		// Set before any Data call so every request goes through the stub server.
		stubserver.StubServer.useAsProxy();
		Data d = new Data();
		d.loadData();
		// lines[i] is a fragment expected in call i's output. Empty entries set no output check,
		// because every string contains the empty string.
		String[] lines = { "头</font>痛  <font", "4  4", "", "", "4  4", "", "差吗？  经常", "3  3", "", "",
				"讲座  社区", "2  2", "", "" };
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
		// Both streams are replaced with UTF-8 buffers so the Chinese text prints and compares
		// intact.
		System.setOut(new PrintStream(o, true, "UTF-8"));
		System.setErr(new PrintStream(e, true, "UTF-8"));
		try {
			for (int i = 0; i < lines.length; i++) {
				// Clearing jsonObject lets waitFor tell when this call's reply has arrived. Only
				// stdout is reset, so stderr builds up over all calls.
				d.jsonObject = null;
				o.reset();
				switch (i) {
				case 0: d.SymptomInfoSelect("1", "10", "头"); break;
				case 1: d.BodyInfo(); break;
				case 2: d.SymptomInfo(1, 10, "1", "1"); break;
				case 3: d.SymInfo("401"); break;
				case 4: d.loreclassArg(); break;
				case 5: d.listArg("1", "10", "1", "1"); break;
				case 6: d.Search_Arg("1", "10", "免疫力"); break;
				case 7: d.classArg(); break;
				case 8: d.questionArg("201"); break;
				case 9: d.messageArg("1", "10", "1", "1"); break;
				case 10: d.SearchArg("1", "10", "睡眠"); break;
				case 11: d.newsclassArg(); break;
				case 12: d.listNewArg("1", "10", "1", "1"); break;
				case 13: d.detailArg_news("301"); break;
				}
				// Waits until this call has stored its reply or a JSONException has been printed.
				waitFor(() -> d.jsonObject != null || e.toString().contains("JSONException"));
				assertFalse("call " + i, e.toString("UTF-8").contains("JSONException"));
				assertTrue("call " + i, o.toString("UTF-8").contains(lines[i]));
			}
			// The list and detail calls leave their results in static lists; each detail call's
			// list must hold exactly one entry.
			assertFalse(Data.listsymptom.isEmpty());
			assertEquals(1, Data.listsymptom_message.size());
			assertFalse(Data.listknowledge.isEmpty());
			assertEquals(1, Data.listanswer.size());
			assertFalse(Data.listnews.isEmpty());
			assertEquals(1, Data.listnews_message.size());
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
	}
}
