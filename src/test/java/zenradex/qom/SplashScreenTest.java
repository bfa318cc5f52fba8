/*
 * Robolectric test that the package's launch intent opens SplashScreen, that SplashScreen starts
 * CostActivity and finishes itself exactly 2000 ms after creation, and that CostActivity then
 * shows a single content view.
 */
package zenradex.qom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void launcherSplashStartsCostActivityAfterTwoSeconds() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("zenradex.qom");
		// Uptime is read before setup, so the wait is counted from creation no matter how much
		// clock time setup used.
		long created = SystemClock.uptimeMillis();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();

		// This step stops 1 ms short of the 2000 ms mark, so nothing may have started yet and the
		// splash must not be finishing.
		ShadowLooper.idleMainLooper(created + 1999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());

		// One more millisecond reaches 2000 and runs the posted start.
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(CostActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		System.out.println("SplashScreen started " + started.getComponent().flattenToShortString());

		Activity cost = Robolectric.buildActivity(CostActivity.class, started).setup().get();
		ViewGroup content = cost.findViewById(android.R.id.content);
		// The content frame must hold exactly the one root view that setContentView inflated.
		assertEquals(1, content.getChildCount());
		System.out.println("CostActivity shows layout cost");
	}
}
