/*
 * Robolectric tests for MoghadamehActivity, which is launched with a raw text resource id in
 * chekidehName and a session name in jalasehName. A plain file must give one right-aligned row per
 * line with no background. The payamak file must give one centred row per message, joining its
 * lines with newlines and using the selector background. A tap must toast the session name, and a
 * long press must send the row's text to the SMS composer or toast an error.
 */
package zenradex.qom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoghadamehActivityTest {

	/**
	 * Both extras are always set. The raw id chooses which text file the activity reads.
	 */
	private MoghadamehActivity start(int rawId) {
		Intent intent = new Intent().setClassName("zenradex.qom", "zenradex.qom.MoghadamehActivity")
				.putExtra("chekidehName", rawId).putExtra("jalasehName", "Session one");
		return Robolectric.buildActivity(MoghadamehActivity.class, intent).setup().get();
	}

	private static TextView row(ListView list, int position) {
		return (TextView) list.getAdapter().getView(position, null, list);
	}

	@Test
	public void plainFileGivesOneRightAlignedRowALine() {
		ListView list = start(R.raw.ziyarat_name).findViewById(R.id.list_moghadameh);
		assertEquals(4, list.getAdapter().getCount());
		TextView last = row(list, 3);
		assertEquals("ستایش از آن خداوند جهانیان است", last.getText().toString());
		// The mask keeps only the horizontal bits, so vertical gravity does not affect the check.
		assertEquals(Gravity.RIGHT, last.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertNull(last.getBackground());
	}

	@Test
	public void payamakGivesOneCentredRowAMessage() {
		ListView list = start(R.raw.payamak).findViewById(R.id.list_moghadameh);
		// The file gives three rows. Row 1 is a two-line message kept as a single row joined by a
		// newline.
		assertEquals(3, list.getAdapter().getCount());
		TextView joined = row(list, 1);
		assertEquals("روزت بخیر\nو دلت شاد", joined.getText().toString());
		// Here the whole gravity value must equal CENTER, not just its horizontal part.
		assertEquals(Gravity.CENTER, joined.getGravity());
		assertEquals(R.drawable.khotbeh_arabic_selector, shadowOf(joined.getBackground()).getCreatedFromResId());
	}

	@Test
	public void tapToastsTheSessionName() {
		ListView list = start(R.raw.ziyarat_name).findViewById(R.id.list_moghadameh);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("Session one", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void longPressStartsTheSmsComposerOrToastsTheError() {
		MoghadamehActivity activity = start(R.raw.payamak);
		ListView list = activity.findViewById(R.id.list_moghadameh);
		View first = list.getChildAt(0);
		// The listener is called directly at position 0, so the test expects the first message's
		// text in the intent.
		list.getOnItemLongClickListener().onItemLongClick(list, first, 0, 0);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// The composer is reached through ACTION_VIEW with the mms-sms type, and the text goes in
		// the sms_body extra.
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("سلام دوست من", sms.getStringExtra("sms_body"));

		// No app here takes the intent once the host checks for one.
		shadowOf(activity.getApplication()).checkActivities(true);
		list.getOnItemLongClickListener().onItemLongClick(list, first, 0, 0);
		assertEquals(activity.getString(R.string.error_send_sms), ShadowToast.getTextOfLatestToast());
	}
}
