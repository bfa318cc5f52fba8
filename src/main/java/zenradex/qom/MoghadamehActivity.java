/*
 * Lists the text of a raw resource whose id arrives in the intent extra "chekidehName". readOfFile
 * splits it into jalase, one row per line or, for R.raw.payamak, one row per '&'-terminated
 * message, and MoghadamehAdapter draws the rows. A tap shows the intent's "jalasehName" string as
 * a toast; a long press opens the SMS composer with that row's text.
 */
package zenradex.qom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

public class MoghadamehActivity extends Activity{

	int chekidehItem;
	String[] jalase;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.moghadameh);
		
		// getExtras() must be non-null here; the id decides both the parsing in readOfFile and the
		// adapter gravity.
		chekidehItem = getIntent().getExtras().getInt("chekidehName");
		readOfFile();
		
		ListView listView = (ListView)findViewById(R.id.list_moghadameh);
		
		MoghadamehAdapter moghadamehAdapter;
		
		// Only the payamak list is centred and given a background.
		if(chekidehItem != R.raw.payamak){
			moghadamehAdapter = new MoghadamehAdapter(this, jalase, Gravity.RIGHT);			
		}else{
			moghadamehAdapter = new MoghadamehAdapter(this, jalase, Gravity.CENTER);
		}
		listView.setAdapter(moghadamehAdapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The same name is shown for every row; position is not used.
				String jalasehName = getIntent().getExtras().getString("jalasehName");
				Toast.makeText(MoghadamehActivity.this, jalasehName, Toast.LENGTH_LONG).show();
			}
		});
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					try {
						// If no activity accepts this intent, startActivity throws, and the catch
						// below shows an error toast instead.
						Intent sendIntent = new Intent("android.intent.action.VIEW");
						sendIntent.putExtra("sms_body",jalase[position]);
						sendIntent.setType("vnd.android-dir/mms-sms");
						startActivity(sendIntent);
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(),getString(R.string.error_send_sms),Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
					// Returning true consumes the long press, so the click listener does not fire.
					return true;
				}
		});
	}
	
	public void readOfFile(){
		@SuppressWarnings("rawtypes")
		Vector jalaseVector= new Vector();
		String strLine;
	    // Holds the lines of a message not yet closed by '&'.
	    String strJalaseEnd = "";
		try
		{
			InputStream khotbehInputStream= getResources().openRawResource(chekidehItem);
			BufferedReader khotbehBufferedReader = new BufferedReader(new InputStreamReader(khotbehInputStream));
			while((strLine = khotbehBufferedReader.readLine()) != null)
			{
				if(chekidehItem != R.raw.payamak){
					jalaseVector.add(strLine);
				}else{
					// messages are separated by a trailing '&'
					strJalaseEnd += strLine;
					// Example: lines "Hi" and "there&" build "Hi\n", then "Hi\nthere&", which is
					// added as "Hi\nthere". Text after the last '&' is never added.
					if(!strJalaseEnd.endsWith("&")){strJalaseEnd += "\n";}
					if(strJalaseEnd.endsWith("&")){						
						jalaseVector.add(strJalaseEnd.substring(0,strJalaseEnd.length()-1));
						strJalaseEnd = "";
					}
				}
			}

			khotbehInputStream.close();
			khotbehBufferedReader.close();

			// Assigned only after the whole resource was read; an exception is printed and leaves
			// jalase unassigned.
			jalase=new String[jalaseVector.size()];
			int index=0;
			for(Enumeration<?> enumeration= jalaseVector.elements(); enumeration.hasMoreElements();)
			{
				jalase[index++]=(String) enumeration.nextElement();
			}	

		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}	
	}
}
