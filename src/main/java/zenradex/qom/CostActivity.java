package zenradex.qom;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * The screen that SplashScreen leads to. It shows the cost layout.
 */
public class CostActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cost);
	}

}
