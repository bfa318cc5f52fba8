/*
 * Robolectric tests for the two text adapters, each shown on a plain ListView in a bare Activity.
 * ShowTextAdapter must set its own BNazanin font on rows with the item_text id. ZendegiNameAdapter
 * must use the exact Typeface it was given on rows with the jalase_text id.
 */
package zenradex.qom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextAdaptersTest {

	/**
	 * Two lines are enough to check the count and that position 1 maps to the second string.
	 */
	static final String[] LINES = { "first line", "second line" };
	Activity activity;
	ListView list;

	@Before
	public void showList() {
		// A bare Activity is used, so the adapters need no layout from the app's screens.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new ListView(activity);
		activity.setContentView(list);
	}

	private TextView row(int position) {
		return (TextView) list.getAdapter().getView(position, null, list);
	}

	@Test
	public void showTextAdapterShowsEachStringInBNazanin() {
		list.setAdapter(new ShowTextAdapter(activity, LINES));
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("second line", row(1).getText().toString());
		assertEquals(R.id.item_text, row(1).getId());
		// The font check reads the asset path that the Typeface was created from.
		assertEquals("font/BNazanin.ttf", shadowOf(row(0).getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void zendegiNameAdapterShowsEachStringInTheCallersTypeface() {
		Typeface face = Typeface.createFromAsset(activity.getAssets(), "font/BZar.ttf");
		list.setAdapter(new ZendegiNameAdapter(activity, LINES, face));
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("second line", row(1).getText().toString());
		assertEquals(R.id.jalase_text, row(1).getId());
		// assertSame requires the very Typeface object that was passed in, not just an equal one.
		assertSame(face, row(0).getTypeface());
	}
}
