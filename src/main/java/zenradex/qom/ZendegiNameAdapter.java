/*
 * Feeds a list view one row per string in jalase, each drawn in the typeface handed in by the
 * caller rather than loaded here. Rows come from item_zeneginame, reused when the list passes one
 * back, and each string goes into the row's jalase_text view.
 */
package zenradex.qom;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ZendegiNameAdapter extends BaseAdapter {
	Context context;
	String[] jalase;
	Typeface typeface;

	public ZendegiNameAdapter(Context context, String[] jalase,
			Typeface typeface) {
		this.context = context;
		this.jalase = jalase;
		this.typeface = typeface;
	}

	@Override
	public int getCount() {
		return jalase.length;
	}

	@Override
	public Object getItem(int position) {
		return jalase[position];
	}

	@Override
	public long getItemId(int position) {
		// Every position reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.item_zeneginame, null);
		}
		ViewHolder holder = new ViewHolder(row);
		holder.jalaseTxt.setTypeface(typeface);
		// getItem indexes the array directly, so a position outside it throws
		// ArrayIndexOutOfBoundsException.
		holder.jalaseTxt.setText(getItem(position).toString());
		return row;
	}

	public class ViewHolder {
		TextView jalaseTxt;

		public ViewHolder(View row) {
			jalaseTxt = (TextView) row.findViewById(R.id.jalase_text);
		}
	}
}
