/*
 * Shows a list of teams, one row per team with its full name in the NBA font. Each row also gets a
 * crest that Picasso loads from getArgazkia() into the row's image view. Rows are reused from
 * convertView when the list offers one, so every call sets each field again. Any error while
 * binding is only logged, and the row is returned as it stands.
 */
package com.talrorel.baloncesto4fans.adapter.Equipos;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Fuentes;
import com.talrorel.baloncesto4fans.domain.Taldea;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterTaldea extends BaseAdapter {
	protected Activity activity;
	protected ArrayList<Taldea> taldeak;
	private LayoutInflater inflater;

	public AdapterTaldea(Activity activity, ArrayList<Taldea> taldeak) {
		this.activity = activity;
		this.taldeak = taldeak;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	public int getCount() {
		return taldeak.size();
	}

	public Object getItem(int position) {
		return taldeak.get(position);
	}

	public long getItemId(int position) {
		return position;
	}



	public View getView(int posicion, View conversion, ViewGroup p) {
		View v=conversion;
		// Inflates only when the list has no view to recycle; otherwise the old row is rebound
		// with this team's data.
		if(v==null){
			LayoutInflater inf = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inf.inflate(R.layout.item_taldea, null);
		}
		try {			
			Taldea t = taldeak.get(posicion);
			
			TextView nombreTaldea = (TextView)v.findViewById(R.id.nombreEquipo);
			nombreTaldea.setText(t.getIzenOsoa());
			nombreTaldea.setTypeface(Fuentes.nba_font);

			try{
				ImageView escudo = (ImageView)v.findViewById(R.id.imagenEquipo);
				Picasso.with(activity.getApplicationContext())
				.load(t.getArgazkia())
				.into(escudo);
			}catch(Exception e){
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}

}
