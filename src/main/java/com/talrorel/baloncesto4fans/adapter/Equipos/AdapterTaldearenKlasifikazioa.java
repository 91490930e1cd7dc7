/*
 * Shows a standings table whose first row is a header with column labels. One row per team
 * follows, with position, name, crest, games played, wins, losses, win percentage and games behind
 * the leader. The constructor inserts an empty entry at index 0 of the caller's list to reserve
 * the header slot. That makes list index equal table position, with index 1 as the leader. Every
 * row is inflated fresh, and the general flag only changes the colour of the position number.
 */
package com.talrorel.baloncesto4fans.adapter.Equipos;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.Fuentes;
import com.talrorel.baloncesto4fans.domain.TaldearenKlasifikazioa;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterTaldearenKlasifikazioa extends BaseAdapter {
	protected Activity activity;
	protected ArrayList<TaldearenKlasifikazioa> taldearenKlasifikaziok;
	private LayoutInflater inflater;
	private boolean general=false;

	public AdapterTaldearenKlasifikazioa(Activity activity, ArrayList<TaldearenKlasifikazioa> taldearenKlasifikaziok,boolean general) {
		this.activity = activity;
		this.taldearenKlasifikaziok = taldearenKlasifikaziok;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// This changes the caller's list itself; building a second adapter on the same list adds a
		// second empty entry.
		this.taldearenKlasifikaziok.add(0, new TaldearenKlasifikazioa());
		this.general=general;
	}
	public int getCount() {
		return taldearenKlasifikaziok.size();
	}
	public Object getItem(int position) {
		return taldearenKlasifikaziok.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(int posicion, View conversion, ViewGroup p) {
		// The recycled view is replaced by a fresh inflate each time, so the header's background
		// colour never leaks into team rows.
		View v=conversion;
		try{
			LayoutInflater inf = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inf.inflate(R.layout.item_taldea_klasifikazioa, null);

			//Componentes del layout
			CircleImageView escudoE=(CircleImageView)v.findViewById(R.id.imagenEquipo);
			TextView tnum=(TextView)v.findViewById(R.id.posicion);
			TextView tnom=(TextView)v.findViewById(R.id.nombreEquipo);
			TextView ttot=(TextView)v.findViewById(R.id.total);
			TextView twon=(TextView)v.findViewById(R.id.victorias);
			TextView tlos=(TextView)v.findViewById(R.id.derrotas);
			TextView tpct=(TextView)v.findViewById(R.id.pct);
			TextView tgb=(TextView)v.findViewById(R.id.detras);
			//Tipo de letra de los datos.
			tnum.setTypeface(Fuentes.galaxy_girl);
			tnom.setTypeface(Fuentes.nba_font);
			ttot.setTypeface(Fuentes.hardcore_poster);
			twon.setTypeface(Fuentes.hardcore_poster);
			tlos.setTypeface(Fuentes.hardcore_poster);
			tpct.setTypeface(Fuentes.michelangelo);
			tgb.setTypeface(Fuentes.michelangelo);
			
			//Datos
			TaldearenKlasifikazioa tk=taldearenKlasifikaziok.get(posicion);
			
			// Index 0 holds the empty placeholder, so it is drawn as the header and its data is
			// never read.
			if(posicion==0){//Cabecera
				tnum.setVisibility(View.GONE);
				escudoE.setVisibility(View.GONE);
				v.setBackgroundColor(Colores.fondo1);
				tnom.setText(activity.getString(R.string.equipo));
				ttot.setText("T");
				twon.setText("V");
				tlos.setText("D");
				tpct.setText("PCT");
				tgb.setText("PD");
			}else{//No cabecera
				
				String dif="-";
				
				if(general){
					tnum.setTextColor(Colores.letras1);
				}else{
					// In non-general tables, positions 1 to 8 use letras3 and position 9 onward
					// uses letras4.
					if(posicion<9&&!general){
						tnum.setTextColor(Colores.letras3);
					}else{
						tnum.setTextColor(Colores.letras4);
					}
				}

				tnum.setText(posicion+"");
				if(posicion!=1){//En posición 1, no hay nada <=> -
					TaldearenKlasifikazioa tkOne=taldearenKlasifikaziok.get(1);
					// Games behind is half the sum of the win gap and the loss gap, as a float. A
					// leader at 50-20 and a team at 45-25 give ((50-45)+(25-20))/2 = 5.0.
					dif=""+((tkOne.getIrabaziak()-tk.getIrabaziak())+(tk.getGaldutakoak()-tkOne.getGaldutakoak()))/2.0F;
				}
				tnom.setText(tk.getTaldea().getApodoa());
				ttot.setText(tk.totala()+"");
				twon.setText(tk.getIrabaziak()+"");
				tlos.setText(tk.getGaldutakoak()+"");
				tpct.setText(tk.pct());
				tgb.setText(dif);
				
				try{
					Picasso.with(activity.getApplicationContext()).load(tk.getTaldea().getArgazkia()).into(escudoE);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return v;
	}

}
