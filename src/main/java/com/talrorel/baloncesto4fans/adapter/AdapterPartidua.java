/*
 * Binds a list of matches to list-view rows, and the row type depends on the entry. An entry with
 * id -1 becomes a button that starts ProtagonistasJornada_Activity. Every other entry becomes a
 * scoreboard row, drawn by its state value: 3 shows FINAL, 2 shows the live clock and 1 shows the
 * start time. The list belongs to the caller, and clear and addAll change it in place. Live rows
 * start a blink thread through BotonRojo. Rows that show records fetch them on a background thread
 * and post the text back on the UI thread. MostrarFecha separately fills an already inflated row
 * with date, tricodes, crests and start time.
 */
package com.talrorel.baloncesto4fans.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Calendario;
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.Fuentes;
import com.talrorel.baloncesto4fans.domain.Partidua;
import com.talrorel.baloncesto4fans.gui.partidos.ProtagonistasJornada_Activity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.util.ArrayList;

public class AdapterPartidua extends BaseAdapter {
	protected Activity activity;
	/**
	 * The caller's list itself, not a copy, so changes made here or by the caller are seen by
	 * both.
	 */
	protected ArrayList<Partidua> partiduak;
	/**
	 * When true, the period label shows the match date, and finished matches skip the record
	 * lookup.
	 */
	protected boolean mostrarFecha=false;

	public AdapterPartidua(Activity activity, ArrayList<Partidua> partiduak,boolean mostrarFecha) {
		this.activity = activity;
		this.partiduak = partiduak;
		this.mostrarFecha=mostrarFecha;
	}

	public int getCount() {
		return partiduak.size();
	}

	/**
	 * Neither clear nor addAll calls notifyDataSetChanged, so the caller must do so for the list
	 * to redraw.
	 */
	public void clear() {
		partiduak.clear();
	}

	public void addAll(ArrayList<Partidua> partiduak2) {
		for (int i = 0; i < partiduak2.size(); i++) {
			partiduak.add(partiduak2.get(i));
		}
	}

	public Object getItem(int position) {
		return partiduak.get(position);
	}

	/**
	 * The id is just the position, so it shifts when entries are added or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new row is inflated on every call and the recycled view is ignored, so nothing from an
	 * earlier row carries over.
	 */
	public View getView(int posicion, View v, ViewGroup p) {
		LayoutInflater inf = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Partidua p1 = partiduak.get(posicion);
		if (p1.getIdPartidua() == -1) {
			final View protagonistas=inf.inflate(R.layout.item_protagonistas, null);
			Button boton=(Button) protagonistas.findViewById(R.id.boton_protagonista);
			boton.setTypeface(Fuentes.michelangelo);
			boton.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// Copies every entry except the one at index 0 into the static list. That list
					// is filled before startActivity is called.
					ArrayList<Partidua> partidostemp=new ArrayList<Partidua>();
					partidostemp.addAll(partiduak);
					partidostemp.remove(0);
					
					ProtagonistasJornada_Activity.partidos.clear();
					ProtagonistasJornada_Activity.partidos.addAll(partidostemp);
					activity.startActivity(new Intent(activity,ProtagonistasJornada_Activity.class));
					
				}
			});
			return protagonistas;
		} else {
			// One try covers the whole build, so an error only gets logged. The row comes back
			// partly filled, or null if inflating failed.
			v = null;
			try {
				v = inf.inflate(R.layout.item_partidua, null);
				ImageView botonBlinkear=(ImageView)v.findViewById(R.id.botonJugando);
				// Hidden by default; only the live branch brings it back, through BotonRojo's
				// blinking.
				botonBlinkear.setVisibility(View.GONE);

				TextView ordua = (TextView) v.findViewById(R.id.ordua);
				TextView zatia = (TextView) v.findViewById(R.id.zatia);
				ordua.setTypeface(Fuentes.numeros);
				zatia.setTypeface(Fuentes.numeros);
				// The period label starts hidden and is shown only when a branch below gives it
				// text.
				zatia.setVisibility(View.GONE);

				TextView puntuakKanpo = (TextView) v
						.findViewById(R.id.puntosVisitante);
				TextView puntuakEtxe = (TextView) v.findViewById(R.id.puntosLocal);
				puntuakKanpo.setTypeface(Fuentes.hardcore_poster);
				puntuakEtxe.setTypeface(Fuentes.hardcore_poster);

				TextView etxekoa = (TextView) v.findViewById(R.id.nombreLocal);
				TextView kanpokoa = (TextView) v.findViewById(R.id.nombreVisitante);
				etxekoa.setTypeface(Fuentes.nba_font);
				kanpokoa.setTypeface(Fuentes.nba_font);

				etxekoa.setText(p1.getEtxekoTaldea().getApodoa());
				kanpokoa.setText(p1.getKanpokoTaldea().getApodoa());

				final TextView recordLocal = (TextView) v
						.findViewById(R.id.recordLocal);
				final TextView recordVisitante = (TextView) v
						.findViewById(R.id.recordVisitante);

				CircleImageView fotoLocal = (CircleImageView) v
						.findViewById(R.id.fotoLocal);
				CircleImageView fotoVisitante = (CircleImageView) v
						.findViewById(R.id.fotoVisitante);

				// Each crest loads from assets/equipos/<team id>.png in its own try, so a missing
				// home image still lets the visitor image load.
				try {
					InputStream ims = activity.getAssets().open(
							"equipos/" + p1.getEtxekoTaldea().getId() + ".png");
					Drawable d = Drawable.createFromStream(ims, null);
					ims.close();
					fotoLocal.setImageDrawable(d);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					InputStream ims = activity.getAssets().open(
							"equipos/" + p1.getKanpokoTaldea().getId() + ".png");
					Drawable d = Drawable.createFromStream(ims, null);
					ims.close();
					fotoVisitante.setImageDrawable(d);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (p1.getEgoera() == 3) {
					ordua.setText("FINAL");
					String texto = "";
					// Periods past four count as overtime: six home score entries give 6 - 4 = 2,
					// so "OT2". Four or fewer entries, or more than nine, give an empty label that
					// stays hidden.
					switch (p1.getEtxekoPuntuaketa().size() - 4) {
					case 1:
						texto = "OT";
						break;
					case 2:
						texto = "OT2";
						break;
					case 3:
						texto = "OT3";
						break;
					case 4:
						texto = "OT4";
						break;
					case 5:
						texto = "OT5";
						break;
					default:
						texto = "";
						break;
					}
					zatia.setText(texto);
					if (texto.length() > 0)
						zatia.setVisibility(View.VISIBLE);

					int local = Colores.letras3;
					int visitante = Colores.letras3;
					// The winner keeps letras3 and the loser gets letras4; on a tie the else
					// branch dims the home score.
					if (p1.getEtxekoPuntuak() > p1.getKanpokoPuntuak()) {
						visitante = Colores.letras4;
					} else {
						local = Colores.letras4;
					}
					puntuakEtxe.setText(p1.getEtxekoPuntuak() + "");
					puntuakEtxe.setTextColor(local);

					puntuakKanpo.setText(p1.getKanpokoPuntuak() + "");
					puntuakKanpo.setTextColor(visitante);

				} else if (p1.getEgoera() == 2) {
					// Every bind of a live match starts a blink thread for this row, which ends
					// once the row leaves the window.
					botonBlinkear=(ImageView)v.findViewById(R.id.botonJugando);
					BotonRojo(activity,botonBlinkear);

					// Live rows show the game clock in letras2 and the current period in place of
					// the start time.
					ordua.setText(Calendario.TiempoCuartoToString(p1
							.getErlojua()));
					ordua.setTextColor(Colores.letras2);
					zatia.setText(p1.cuartoPartido());
					zatia.setVisibility(View.VISIBLE);
					puntuakKanpo.setText(p1.getKanpokoPuntuak() + "");
					puntuakEtxe.setText(p1.getEtxekoPuntuak() + "");
				} else if (p1.getEgoera() == 1) {
					ordua.setText(Calendario.TimeToString(p1.getOrdua()));
				}
				
				// This replaces any OT or period text set above with the date.
				if (mostrarFecha) {//página del calendario
					zatia.setText(Calendario.getTextuaCalendario(activity, p1.dia(), p1.mes(), p1.año()).toUpperCase());
					zatia.setVisibility(View.VISIBLE);
				}
				
				// En la página del calendario, los partidos terminados no llevan récord
				if(!mostrarFecha||p1.getEgoera()==1||p1.getEgoera()==2){
					recordLocal.setTypeface(Fuentes.michelangelo);
					recordVisitante.setTypeface(Fuentes.michelangelo);
					// Only the two setText calls go back to the UI thread. The record lookup runs
					// off it, and the captured p1 and TextViews tie the result to this row's
					// views.
					new Thread(new Runnable() {

						@Override
						public void run() {
							final String local = p1.getEtxekoTaldea().recordTemporada(p1.getTemporada());
							final String kanpo = p1.getKanpokoTaldea().recordTemporada(p1.getTemporada());

							activity.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									recordLocal.setText(local);
									recordVisitante.setText(kanpo);

								}
							});

						}
					}).start();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return v;
	}
	
	/**
	 * Toggles the icon every 600 ms, one full blink per 1.2 s, while the icon is attached to a
	 * window. A row that is dropped from its list, or whose screen is destroyed, ends the thread
	 * after its current blink. An interrupt is only logged, and the loop carries on.
	 */
	public static void BotonRojo(final Activity activity,final ImageView jugando){
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The condition is checked after both halves, so one full blink always runs, even
				// if the icon is not attached when the thread starts.
				do{
					try {
						Thread.sleep(600);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							jugando.setVisibility(View.GONE);
						}
					});
					try {
						Thread.sleep(600);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							jugando.setVisibility(View.VISIBLE);
						}
					});
				}while(jugando.isAttachedToWindow());
			}
		}).start();
	}

	/**
	 * Fills a row that the caller has already inflated and that must contain a fecha view. Unlike
	 * getView, it passes the month minus one to getTextuaCalendario, so a mes() of 5 is passed as
	 * 4. Any error, such as a missing view, is logged and leaves the row partly filled.
	 */
	public void MostrarFecha(View v, final Partidua p1){
		try{
			((ImageView)v.findViewById(R.id.botonJugando)).setVisibility(View.GONE);
			TextView dia=(TextView)(v.findViewById(R.id.fecha));
			TextView ordua = (TextView) v.findViewById(R.id.ordua);
			TextView etxe=(TextView)(v.findViewById(R.id.nombreLocal));//equipo local
			TextView kanpo=(TextView)(v.findViewById(R.id.nombreVisitante));//equipo visitante


			//Directamente los nombres de los equipos.
			String textdia=Calendario.getTextuaCalendario(activity, p1.dia(), p1.mes()-1,p1.año());
			dia.setText(textdia);
			etxe.setText(p1.getEtxekoTaldea().getTricode());
			etxe.setTextColor(Colores.letras1);
			etxe.setTypeface(Fuentes.michelangelo);
			kanpo.setText(p1.getKanpokoTaldea().getTricode());
			kanpo.setTextColor(Colores.letras1);
			kanpo.setTypeface(Fuentes.michelangelo);
			//Fotos de los equipos
			try{
				ImageView etxeF=(ImageView)(v.findViewById(R.id.fotoLocal));
				InputStream ims = activity.getAssets().open("equipos/"+p1.getEtxekoTaldea().getId()+".png");
				Drawable d = Drawable.createFromStream(ims, null);
				ims.close();
				etxeF.setImageDrawable(d);
				etxeF=(ImageView)(v.findViewById(R.id.fotoVisitante));
				ims = activity.getAssets().open("equipos/"+p1.getKanpokoTaldea().getId()+".png");
				d = Drawable.createFromStream(ims, null);
				ims.close();
				etxeF.setImageDrawable(d);
			}catch(Exception e){
				e.printStackTrace();
			}
			//horas
			ordua.setText(Calendario.TimeToString(p1.getOrdua()));
			ordua.setTextColor(Colores.letras3);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
