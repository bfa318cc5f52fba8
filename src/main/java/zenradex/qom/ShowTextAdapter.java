/*
 * Feeds a list view one row per string in the array passed at construction, drawing each string in
 * a typeface loaded once from the app assets. getView reuses a row when the list hands one back,
 * otherwise inflates item_show_text, then fills its item_text view with the string at that
 * position.
 */
package zenradex.qom;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ShowTextAdapter extends BaseAdapter {
	
	Context mContext;
	String[] mZendeginameText;
	Typeface typeface;
	
	
	public ShowTextAdapter(Context context, String[] text) {
		this.mContext = context;
		this.mZendeginameText = text;
		//font file add to assets/font folder
		String BNazaninFont = "BNazanin.ttf";
		//create font for Arabic and Farsi
		typeface = Typeface.createFromAsset(mContext.getAssets(), "font/" + BNazaninFont);
	}

	@Override
	public int getCount() {
		return mZendeginameText.length;
	}

	@Override
	public Object getItem(int position) {
		return mZendeginameText[position];
	}

	@Override
	public long getItemId(int position) {
		// Every position reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Inflate only when the list has no recycled row; a reused row already holds the item_text
		// view.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.item_show_text, null);
		}
		// A fresh holder is built on each call, so the text view is looked up again for every row
		// shown.
		ViewHolder holder = new ViewHolder(row);
		//set font to textview
		holder.zendeginameTxt.setTypeface(typeface);
		//get text from array string with position and set to textview
		holder.zendeginameTxt.setText(getItem(position).toString());
		return row;
	}

	public class ViewHolder{
		TextView zendeginameTxt;
		public ViewHolder(View row){
			zendeginameTxt = (TextView) row.findViewById(R.id.item_text);
		}
	}

}
