/*
 * Adapts a string array to item_khotbeh rows, styling each row by the parity of its position. The
 * constructor loads three typefaces from the assets' font folder once, and getView uses two of
 * them together with two selector backgrounds.
 */
package zenradex.qom;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class KhotbehAdapter extends BaseAdapter {
	
	String BNazaninFont = "BNazanin.ttf";
	Typeface bNazaninFace;
			
	String BZarFont = "BZar.ttf";
	Typeface bZarFace;
	
	String BZarBdFont = "BZarBd.ttf";
	Typeface bZarBdFace;
	
	Context context;
	String[] khotbehText;
		
	/**
	 * The array is kept by reference and getCount reads its length, so it must not be null.
	 */
	public KhotbehAdapter(Context context, String[] khotbehText) {
		super();
		this.context = context;
		this.khotbehText = khotbehText;	
		bNazaninFace = Typeface.createFromAsset(context.getAssets(), "font/" + BNazaninFont);
		bZarBdFace = Typeface.createFromAsset(context.getAssets(), "font/" + BZarBdFont);
		bZarFace = Typeface.createFromAsset(context.getAssets(), "font/" + BZarFont);
	}
	
	@Override
	public int getCount() {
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
				
		// Only a missing row is inflated; since background and typeface are set on every call, a
		// reused row never keeps the other parity's style.
		if(row == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.item_khotbeh, null);
		}
		ViewHolder holder = new ViewHolder(row);
		// Positions 0 and 2 get BZarBd with the arabic selector, position 1 gets BNazanin with the
		// farsi selector.
		if(position % 2 == 0){
			holder.khotbehText.setBackgroundResource(R.drawable.khotbeh_arabic_selector);
			holder.khotbehText.setTypeface(bZarBdFace);
		}else{
			holder.khotbehText.setBackgroundResource(R.drawable.khotbeh_farsi_slector);
			holder.khotbehText.setTypeface(bNazaninFace);
		}
		
		
		holder.khotbehText.setText(getItem(position).toString());
		
		return row;
	}
	
	public class ViewHolder {
		TextView khotbehText;			
		
		public ViewHolder(View parent) {
			khotbehText = (TextView) parent.findViewById(R.id.khotbeh_text);
			
		}
	}

}
