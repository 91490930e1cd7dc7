/*
 * Shows teams in an alternative ranking. Each row holds a team name, its stat value in the numbers
 * font, and a crest that Picasso loads from getArgazkia(). Name and stat are read straight from
 * the fields of each Equipo_Campeonato, and convertView is reused when given. A failing crest load
 * is logged on its own, so the name and stat still show.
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
import com.talrorel.baloncesto4fans.domain.Equipo_Campeonato;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterTaldeaOtroRanking extends BaseAdapter {
	protected Activity activity;
	/**
	 * The caller's list, held without copying, so the caller's changes appear here.
	 */
	protected ArrayList<Equipo_Campeonato> equipos;
	private LayoutInflater inflater;

	public AdapterTaldeaOtroRanking(Activity activity, ArrayList<Equipo_Campeonato> taldeak) {
		this.activity = activity;
		this.equipos = taldeak;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public int getCount() {
		return equipos.size();
	}
	public Object getItem(int position) {
		return equipos.get(position);
	}
	public long getItemId(int position) {
		return position;
	}

	public View getView(int posicion, View conversion, ViewGroup p) {
		View v=conversion;
		// Inflates only when there is no view to recycle; a reused row has all three fields set
		// again below.
		if(v==null){
			LayoutInflater inf = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inf.inflate(R.layout.item_taldea_otroranking, null);
		}
		try {			
			Equipo_Campeonato ec = equipos.get(posicion);
			
			TextView nombreTaldea = (TextView)v.findViewById(R.id.nombreEquipo);
			nombreTaldea.setText(ec.nombre);
			nombreTaldea.setTypeface(Fuentes.nba_font);
			
			TextView stat = (TextView)v.findViewById(R.id.stat);
			stat.setText(ec.stat);
			stat.setTypeface(Fuentes.numeros);

			try{
				ImageView escudo = (ImageView)v.findViewById(R.id.imagenEquipo);
				Picasso.with(activity.getApplicationContext())
				.load(ec.getArgazkia())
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
