/*
 * Shows the splash layout full screen without a title bar, then after a fixed delay opens
 * CostActivity with a fade transition and closes itself.
 */
package zenradex.qom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class SplashScreen extends Activity {
	
	/**
	 * Delay in milliseconds: 2000 means two seconds.
	 */
	private int _splashTime = 2000;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	
		// The title feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
		/* New Handler to start the Menu-Activity 
		 * and close this Splash-Screen after some seconds.*/
		new Handler().postDelayed(new Thread() {                          
			// The Thread is only used as a Runnable; the Handler runs it on the main thread and it
			// is never started.
			@Override
			public void run(){
				Intent mainMenu = new Intent(SplashScreen.this, CostActivity.class);
				SplashScreen.this.startActivity(mainMenu);
				SplashScreen.this.finish();
				SplashScreen.this.overridePendingTransition(R.drawable.fadein, R.drawable.fadeout);
			}
		}, _splashTime);
	}

}
