/*
 * Adapts a string array to item_moghadameh rows with one gravity fixed at construction. getView
 * gives every row the same typeface and the stored gravity, and MoghadamehActivity passes CENTER
 * for the message list and RIGHT for the others.
 */
package zenradex.qom;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Every row is drawn in bNazaninFace, the face loaded from "BNazanin.ttf".
 */
public class MoghadamehAdapter extends BaseAdapter {

	String BNazaninFont = "BNazanin.ttf";
	Typeface bZarFace;

	String BZarFont = "BZar.ttf";
	Typeface bNazaninFace;

	/**
	 * Compared with Gravity.CENTER by exact value, so a combined value such as CENTER|TOP does not
	 * get the selector background.
	 */
	int mGravity;
	
	Typeface iranNastaliqFace;
		
	Context context;
	
	String[] khotbehText;

	/**
	 * gravity is applied to every row's text. Gravity.CENTER also sets the selector background.
	 */
	public MoghadamehAdapter(Context context, String[] khotbehText,int gravity) {
		super();
		this.context = context;
		this.khotbehText = khotbehText;		
		bZarFace = Typeface.createFromAsset(context.getAssets(), "font/" + BZarFont);
		bNazaninFace = Typeface.createFromAsset(context.getAssets(), "font/" + BNazaninFont);
		mGravity = gravity;
	}

	@Override
	public int getCount() {
		// The array is kept by reference, so it must not be null here.
		return khotbehText.length;
	}

	@Override
	public Object getItem(int position) {
		return khotbehText[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		// Only a missing row is inflated; since one adapter always uses one gravity, a reused row
		// never carries a background from another setting.
		if(row == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.item_moghadameh, null);
		}
		ViewHolder holder = new ViewHolder(row);
		if(mGravity == Gravity.CENTER){
			holder.khotbehText.setBackgroundResource(R.drawable.khotbeh_arabic_selector);
		}
		holder.khotbehText.setTypeface(bNazaninFace);
		holder.khotbehText.setGravity(mGravity);
		holder.khotbehText.setText(getItem(position).toString());

		return row;
	}

	public class ViewHolder {
		TextView khotbehText;			

		public ViewHolder(View parent) {
			khotbehText = (TextView) parent.findViewById(R.id.moghadameh_text);			
		}
	}

}
