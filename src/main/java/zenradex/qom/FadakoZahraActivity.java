/*
 * Shows a text read from a raw resource as a list, and on a tap on any row opens a bottom popup
 * that plays audio files from the app's assets. onCreate reads the text into KhotbehAdapter,
 * inflates the popup once and calls initialize(0), which collects asset names with a listed
 * extension into trackNames and loads the first into track. The popup buttons move currentTrack
 * with setTrack, reload with loadTrack and start playback with playTrack, while isTuning records
 * whether the user chose play. startPlayProgressUpdater keeps the seek bar in step by reposting
 * itself on handler every second while the track plays.
 */
package zenradex.qom;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class FadakoZahraActivity extends Activity {
	/**
	 * True while the user has chosen play; playTrack does nothing when it is false, and the
	 * progress loop and onPause clear it.
	 */
	boolean isTuning;
	/**
	 * Matched as substrings anywhere in a name; each entry is four characters long, which
	 * addTracks relies on when trimming names.
	 */
	private static final String[] EXTENSIONS = new String[] {".mp3",".mid",".wav",".ogg",
                                                             ".mp4",".amr" };
	Music track;	
	View popupView;
	LayoutInflater layoutInflater;

	int currentTrack;
	boolean shuffle;
	Random random;
	Typeface bNazaninFace;
	String BNazaninFont;
	AssetManager assets;
	List<String> trackNames;
	List<String> trackArtworks;
	int type;
	File path;
	File path2;
	String[] farsiKhotbeh;	
	String[] khotbehText;
	int itemAsnad;

	private ImageButton btnPlay;
	private ImageButton btnNext;
	private ImageButton btnPrevious;
	private SeekBar songProgressBar;
	private final Handler handler = new Handler();	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.khotbeh_fadakiyeh);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		itemAsnad = R.raw.ziyarat_name;
		BNazaninFont = "BNazanin.ttf";
		bNazaninFace = Typeface.createFromAsset(getAssets(), "font/" + BNazaninFont);

		readOfFile();

		ListView listView = (ListView)findViewById(R.id.list);
		KhotbehAdapter khotbehAdapter = new KhotbehAdapter(this, khotbehText);
		listView.setAdapter(khotbehAdapter);

		layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated once and reused by every popup opened in playZenradexQom, so the buttons and
		// seek bar found below keep their state between openings.
		popupView = layoutInflater.inflate(R.layout.play_zenradex_qom, null, false);

		btnPlay = (ImageButton) popupView.findViewById(R.id.btnPlay_khorshid);
		btnNext = (ImageButton) popupView.findViewById(R.id.btnNext_khorshid);
		btnPrevious = (ImageButton) popupView.findViewById(R.id.btnPrevious_khorshid);
		// These lookups must come before initialize(0), because loadTrack sets songProgressBar's
		// maximum from the loaded track.
		songProgressBar = (SeekBar) popupView.findViewById(R.id.songProgressBar_jameeye_kabireh);

		// for loading the first track 
		initialize(0);

		// Listeners 
		songProgressBar.setMax(track.getDuration());

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				playZenradexQom();
			}
		});

	}

	/**
	 * Each call builds a new PopupWindow around the same popupView and sets the four listeners
	 * again, replacing those set by an earlier call.
	 */
	public void playZenradexQom(){

		PopupWindow popupWindow = new PopupWindow(FadakoZahraActivity.this);
		popupWindow.setContentView(popupView);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		View anchorView = layoutInflater.inflate(R.layout.khotbeh_fadakiyeh, null, false);		
		popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, popupWindow.getHeight());


		/**
		 * seek in the current track when the progress bar is touched
		 * */
		songProgressBar.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch to the SeekBar itself, so it still moves its
				// thumb; seekChange reads the progress at each touch event.
				seekChange(v);
				return false;
			}
		});

		/**
		 * play button click event
		 * play or pause sound file
		 * */
		btnPlay.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {

				synchronized(this) {					
					// isTuning is set before playTrack because playTrack returns without playing
					// while it is false.
					if(isTuning) {						
						isTuning = false;						
						btnPlay.setImageResource(R.drawable.btn_play);
						track.pause();
					} else {						
						isTuning = true;						
						btnPlay.setImageResource(R.drawable.btn_pause);
						playTrack();					
					}
				}
			}
		});		
		/**
		 * next track
		 * starts next track and stops the current one
		 * */
		btnNext.setOnClickListener(new View.OnClickListener() {	

			public void onClick(View v) {
				//check for already playing
				if(isTuning){
					// The icon only mirrors isTuning, and playTrack starts the new track only when
					// isTuning is true, so a paused player stays paused on the new track.
					btnPlay.setImageResource(R.drawable.btn_pause);
				} else{
					btnPlay.setImageResource(R.drawable.btn_play);					
				}
				// next song
				setTrack(1);
				loadTrack();
				playTrack(); 

			}
		});

		/**
		 * previous track
		 * 
		 * */
		btnPrevious.setOnClickListener(new View.OnClickListener() {	

			public void onClick(View v) {
				// check for tuning  
				if(isTuning){
					// Same as next, except setTrack(0) steps back and wraps from the first track
					// to the last.
					btnPlay.setImageResource(R.drawable.btn_pause);
				} else{
					btnPlay.setImageResource(R.drawable.btn_play);					
				}
				// previous song
				setTrack(0);
				loadTrack();
				playTrack();

			}
		});		

	}


	/**
	 * Plays only when isTuning is set and a track is loaded, then starts the progress loop; if
	 * play throws IllegalStateException the track is paused and the loop is not started.
	 */
	private void playTrack() {
		if(isTuning) {
			if(track != null) {
				try {
					track.play();

					startPlayProgressUpdater();
				} catch (IllegalStateException e) {
					track.pause();
				} 
			}
		}
	}


	/**
	 * update timer on seekbar
	 * */
	public void startPlayProgressUpdater() {		
		// While the track plays this reposts itself after 1000 ms; once it reports not playing,
		// whether paused or finished, the loop ends, isTuning is cleared and the play icon
		// restored.
		songProgressBar.setProgress(track.getCurrentPosition());

		if (track.isPlaying()) {
			Runnable notification = new Runnable() {
				public void run() {
					startPlayProgressUpdater();
				}
			};
			handler.postDelayed(notification,1000);
		}else{
			track.pause();
			isTuning = false;
			btnPlay.setImageResource(R.drawable.btn_play);
			songProgressBar.setProgress(track.getCurrentPosition());
		}		
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Clearing isTuning means returning to the activity does not resume playback; playTrack runs
	 * only from the popup buttons.
	 */
	@Override
	public void onPause() {		
		super.onPause();
		track.pause();
		isTuning = false;
	}	

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Queued updates are removed first so none runs against the disposed track.
		handler.removeCallbacksAndMessages(null);
		track.dispose();
	}
	
	private void seekChange(View v){
		// Seeking happens only during playback; while paused the bar moves but the track position
		// does not, and the next update after play moves the bar back.
		if(track.isPlaying()){
			SeekBar sb = (SeekBar)v;
			track.seekTo(sb.getProgress());
		}
	}

	/**
	 * initialize object to load files 
	 * */
	private void initialize(int type) {
		// The fresh lists must exist before addTracks fills them, and type must be stored first
		// because getTracks reads the field, not the parameter.
		trackNames = new ArrayList<String>();
		trackArtworks = new ArrayList<String>();
		assets = getAssets();
		currentTrack = 0;
		shuffle = false;
		isTuning = false;
		random = new Random();
		this.type = type;
		addTracks(getTracks());
		loadTrack();
	}

	/**
	 * Each accepted name is also stored without its last four characters, e.g. "dua.mp3" gives
	 * "dua". A null array, as getTracks returns when nothing can be listed, adds nothing.
	 */
	private void addTracks(String[] temp) {
		if(temp != null) {
			for(int i = 0; i< temp.length; i++) {
				if(trackChecker(temp[i])) {
					trackNames.add(temp[i]);
					trackArtworks.add(temp[i].substring(0,temp[i].length() - 4));
				}
			}
		}
	}

	/**
	 * Returns true as soon as any extension occurs anywhere in the name, so "a.mp3.bak" passes and
	 * "readme" does not; the match is case-sensitive, so ".MP3" fails.
	 */
	private boolean trackChecker(String trackToTest) {
		for(int j = 0; j < EXTENSIONS.length; j++) {
			if(trackToTest.contains(EXTENSIONS[j])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * When loadMusic returns null, track becomes null and the seek bar keeps its old maximum;
	 * playTrack checks for that null.
	 */
	private void loadTrack() {
		if(track != null) {
			track.dispose();
		}
		if(trackNames.size() > 0) {
			track = loadMusic(type);
			if(track != null) {
				songProgressBar.setMax(track.getDuration());
			}
		}
	}

	/**
	 * Type 0 opens the current name as an asset file descriptor, type 1 as a file in path, the
	 * music directory getTracks set. An IOException is printed and null returned; any other type
	 * also gives null.
	 */
	private Music loadMusic(int type) {
		Music music = null;
		switch(type){
		//Load from assets
		case 0:	
			try {
				AssetFileDescriptor assetDescriptor = assets.openFd(trackNames.get(currentTrack));
				music = new Music(assetDescriptor);
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
			//load from external storage
		case 1:		
			try {
				FileInputStream fis = new FileInputStream(new File(path,trackNames.get(currentTrack)));				
				FileDescriptor fileDescriptor = fis.getFD();
				music = new Music(fileDescriptor);
			} catch (IOException e) {
				e.printStackTrace();
			}		
			break;

		}
		return music;
	}

	/**
	 * Type 1 needs external storage mounted read-write or read-only; every other case, including
	 * an IOException on the asset list, returns null.
	 */
	private String[] getTracks() {
		if(type == 0){
			try {
				return getAssets().list("");
			} catch (IOException e) {				
				e.printStackTrace();
			}
		}else if (type == 1){			
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || 
					Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY)){
				path = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_MUSIC  );
				path2 = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES );
				return path.list();
			}else{				
				return null;
			}
		}
		return null;
	}

	/**
	 * 0 steps back, 1 forward, with wraparound: with 3 tracks, back from 0 gives 2 and forward
	 * from 2 gives 0.
	 */
	private void setTrack(int direction) {
		if(direction == 0) {
			currentTrack -= 1;
			if(currentTrack < 0) {
				currentTrack = trackNames.size() - 1;
			}
		} else if (direction == 1) {
			currentTrack += 1;

			if(currentTrack > trackNames.size() - 1) {
				currentTrack = 0;
			}
		}

		// A draw equal to the current index moves forward with wraparound, e.g. with 4 tracks and
		// current 3, a draw of 3 becomes 0.
		if(shuffle) {
			int i = random.nextInt(trackNames.size());

			while(i == currentTrack) {
				i = i + 1;
				if(i > trackNames.size() - 1) {
					i = 0;
				}
			}
			currentTrack = i;
		}
	}
	
	/**
	 * Each line, without its terminator, becomes one row; InputStreamReader without a charset
	 * decodes with the platform default. khotbehText is assigned only after the whole read
	 * succeeds, and any exception is printed.
	 */
	public void readOfFile(){
		@SuppressWarnings("rawtypes")
		Vector asnadVector= new Vector();
		String strLine;
		try
		{
			InputStream khotbehInputStream= getResources().openRawResource(itemAsnad);
			BufferedReader khotbehBufferedReader = new BufferedReader(new InputStreamReader(khotbehInputStream));

			while((strLine = khotbehBufferedReader.readLine()) != null)
			{
				asnadVector.add(strLine);
			}

			khotbehInputStream.close();
			khotbehBufferedReader.close();

			khotbehText=new String[asnadVector.size()];
			int index=0;
			for(Enumeration<?> enumeration= asnadVector.elements(); enumeration.hasMoreElements();)
			{
				khotbehText[index++]=(String) enumeration.nextElement();
			}	

		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}	
	}

}
