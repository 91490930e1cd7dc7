/*
 * Adapts one match's per-player box score entries to list rows, optionally mixing in caption rows
 * and a button row. The modo and mostrarHeader values given at construction pick the row type for
 * each position. With headers on, positions 0 and 6 become captions, and with headers off in modo
 * 1, position 0 becomes a protagonists button. Every other position inflates a stat row whose
 * fonts are set at once, while a background thread builds the stat strings and hands them to the
 * UI thread through runOnUiThread. A third flag swaps the player's name and photo for the other
 * team's name and logo.
 */
package com.talrorel.baloncesto4fans.adapter.Jugadores;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.Fuentes;
import com.talrorel.baloncesto4fans.domain.JokalariarenPartidua;
import com.talrorel.baloncesto4fans.domain.Taldea;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterPartidukoJokalariak extends BaseAdapter {

    protected Activity activity;
    protected ArrayList<JokalariarenPartidua> jokalariarenPartiduak;
    /**
     * With headers on, 0 captions the first block with quinteto_titular and any other value with
     * quinteto_pista. With headers off, 1 turns position 0 into the protagonists button row.
     */
    private int modo = 0;
    private LayoutInflater inflater;
    private boolean mostrarHeader = true; //Mostrar el texto Quinteto Titular y Banquillo
    /**
     * When true, stat rows show the full name and logo of the team returned by besteTaldea()
     * instead of the player. The four-argument constructor always leaves it false.
     */
    private boolean foto_nombre_equipo = false;

    /**
     * Same as the five-argument form with foto_nombre_equipo set to false.
     */
    public AdapterPartidukoJokalariak(Activity activity, ArrayList<JokalariarenPartidua> jokalariarenPartiduak, int modo, boolean mostrarHeader) {
        super();
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.jokalariarenPartiduak = jokalariarenPartiduak;
        this.modo = modo;
        this.foto_nombre_equipo = false;
        this.mostrarHeader = mostrarHeader;
    }

    public AdapterPartidukoJokalariak(Activity activity, ArrayList<JokalariarenPartidua> jokalariarenPartiduak, int modo, boolean mostrarHeader, boolean foto_nombre_equipo) {
        super();
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.jokalariarenPartiduak = jokalariarenPartiduak;
        this.modo = modo;
        this.foto_nombre_equipo = foto_nombre_equipo;
        this.mostrarHeader = mostrarHeader;
    }


    @Override
    public int getCount() {
        return jokalariarenPartiduak.size();
    }

    @Override
    public Object getItem(int position) {

        return jokalariarenPartiduak.get(position);

    }


    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;


        try {
            // A stat row is inflated first on every call and replaced below for caption and button
            // positions, so convertView is never reused.
            vi = inflater.inflate(R.layout.item_jokalariaren_partidua, null);

            // Caption rows sit at fixed positions: 0 above rows 1 to 5, and 6 above the rows after
            // it. The list entries at 0 and 6 are not read, but getCount still counts them, so
            // data rows keep their own indices. For example, with 12 entries and headers on,
            // positions 1 to 5 and 7 to 11 show players.
            if (mostrarHeader && (position == 0 || position == 6)) {

                vi = inflater.inflate(R.layout.item_jokalariaren_partidua_textua, null);


                try {
                    TextView t = ((TextView) vi.findViewById(R.id.textua));

                    t.setTypeface(Fuentes.great_fighter);
                    if (position == 0) {
                        if (modo == 0)
                            t.setText(activity.getString(R.string.quinteto_titular));
                        else
                            t.setText(activity.getString(R.string.quinteto_pista));

                    } else if (position == 6) {
                        t.setText(activity.getString(R.string.banquillo));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Reached only when no caption applies. In modo 1 with headers off, position 0 is
                // the button row and its list entry is likewise not read.
                if (!mostrarHeader && position == 0 && modo == 1) {
                    vi = inflater.inflate(R.layout.item_protagonistas, null);
                    try {
                        ((Button) vi.findViewById(R.id.boton_protagonista)).setTypeface(Fuentes.michelangelo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Declared final so the thread and Runnable below can capture it, along with
                    // the views that follow.
                    final JokalariarenPartidua jok = jokalariarenPartiduak.get(position);


                    final TextView nombreJugador = (TextView) vi.findViewById(R.id.nombreJugador);
                    nombreJugador.setTypeface(Fuentes.nba_font);
                    final TextView puntos = ((TextView) vi.findViewById(R.id.puntos));
                    puntos.setTypeface(Fuentes.hardcore_poster);
                    final TextView asistencias = ((TextView) vi.findViewById(R.id.asistencias));
                    asistencias.setTypeface(Fuentes.hardcore_poster);
                    final TextView rebotes = ((TextView) vi.findViewById(R.id.rebotes));
                    rebotes.setTypeface(Fuentes.hardcore_poster);
                    final TextView robos = ((TextView) vi.findViewById(R.id.robos));
                    robos.setTypeface(Fuentes.hardcore_poster);
                    final TextView tapones = ((TextView) vi.findViewById(R.id.tapones));
                    tapones.setTypeface(Fuentes.hardcore_poster);
                    final ImageView imagenJugador = (ImageView) vi.findViewById(R.id.imagenJugador);


                    final TextView minutos = ((TextView) vi.findViewById(R.id.minutos));
                    minutos.setTypeface(Fuentes.numeros);
                    final TextView plusminus = ((TextView) vi.findViewById(R.id.plusminus));
                    plusminus.setTypeface(Fuentes.numeros);
                    final TextView perdidas = ((TextView) vi.findViewById(R.id.perdidas));
                    perdidas.setTypeface(Fuentes.numeros);
                    final TextView faltas = ((TextView) vi.findViewById(R.id.faltas));
                    faltas.setTypeface(Fuentes.numeros);
                    final TextView tiros = ((TextView) vi.findViewById(R.id.tiros));
                    tiros.setTypeface(Fuentes.numeros);
                    final TextView libres = ((TextView) vi.findViewById(R.id.libres));
                    libres.setTypeface(Fuentes.numeros);
                    final TextView triples = ((TextView) vi.findViewById(R.id.triples));
                    triples.setTypeface(Fuentes.numeros);


                    // The colour is chosen on the calling thread from the sign of plus-minus:
                    // letras3 for positive, letras4 for negative and letras1 for zero.
                    if (jok.getPlusMinus() > 0) plusminus.setTextColor(Colores.letras3);
                    else if (jok.getPlusMinus() < 0) plusminus.setTextColor(Colores.letras4);
                    else plusminus.setTextColor(Colores.letras1);
                    try {

                        // Build the texts off the UI thread, then apply them on it
                        Thread t = new Thread() {
                            @Override
                            public void run() {

                                final String nombre_jokalari = jok.getJokalaria().getIzena() + " " + jok.getJokalaria().getAbizena();

                                final String pts_string = "" + jok.getPuntuak();
                                final String ast_string = "" + jok.getAsistentziak();
                                final String reb_string = "" + jok.getReboteak();
                                final String rob_string = " " + jok.getLapurretak();
                                final String tap_string = " " + jok.getTapoiak();
                                final String pm_string = " " + jok.getPlusMinus();
                                final String tov_string = " " + jok.getGaldutakoak();
                                final String f_string = " " + jok.getFaltaPertsonalak();
                                // Shooting figures read as made-attempted, so 7 made of 12 tried
                                // shows " 7-12".
                                final String tc_string = " " + jok.getSartutakoTiroak() + "-" + jok.getSaiatutakoTiroak();
                                final String tl_string = " " + jok.getSartutakoTiroLibreak() + "-" + jok.getSaiatutakoTiroLibreak();
                                final String t3_string = " " + jok.getSartutakoTripleak() + "-" + jok.getSaiatutakoTripleak();
                                // Seconds are left-padded to two digits, so 3 minutes and 7
                                // seconds becomes " 3:07" while 12 minutes and 45 seconds stays "
                                // 12:45".
                                String sec = jok.getSegunduak() + "";
                                if (sec.length() < 2) sec = "0" + sec;
                                final String min = jok.getMinutuak() + ":" + sec;

                                final String min_seg_String = " " + min;

                                // Android views may only be changed on the main thread, so every
                                // text and image change is posted there. Until it runs, the row
                                // shows the layout's own texts.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        puntos.setText(pts_string);

                                        asistencias.setText(ast_string);
                                        rebotes.setText(reb_string);
                                        robos.setText(rob_string);
                                        tapones.setText(tap_string);
                                        minutos.setText(min_seg_String);
                                        plusminus.setText(pm_string);
                                        perdidas.setText(tov_string);
                                        faltas.setText(f_string);
                                        tiros.setText(tc_string);
                                        libres.setText(tl_string);
                                        triples.setText(t3_string);
                                        // Picasso fetches the image asynchronously, so the name
                                        // can appear before the photo or logo does.
                                        if (foto_nombre_equipo) {
                                            Taldea b = jok.besteTaldea();

                                            nombreJugador.setText(b.getIzenOsoa());
                                            Picasso.with(activity.getApplicationContext()).load(b.getArgazkia()).into(imagenJugador);

                                        } else {
                                            nombreJugador.setText(nombre_jokalari);
                                            Picasso.with(activity.getApplicationContext()).load(jok.getJokalaria().getArgazkia()).into(imagenJugador);
                                        }

                                    }
                                });


                            }
                        };
                        // start() returns at once, so the label fonts below are set while the
                        // thread may still be building its strings.
                        t.start();

                        ((TextView) vi.findViewById(R.id.pts)).setTypeface(Fuentes.nba_font);
                        ((TextView) vi.findViewById(R.id.ast)).setTypeface(Fuentes.nba_font);
                        ((TextView) vi.findViewById(R.id.reb)).setTypeface(Fuentes.nba_font);
                        ((TextView) vi.findViewById(R.id.rob)).setTypeface(Fuentes.nba_font);
                        ((TextView) vi.findViewById(R.id.tap)).setTypeface(Fuentes.nba_font);
                        ((TextView) vi.findViewById(R.id.min)).setTypeface(Fuentes.nba_font);
                        ((TextView) vi.findViewById(R.id.pm)).setTypeface(Fuentes.nba_font);

                        ((TextView) vi.findViewById(R.id.tc)).setTypeface(Fuentes.nba_font);
                        ((TextView) vi.findViewById(R.id.tov)).setTypeface(Fuentes.nba_font);
                        ((TextView) vi.findViewById(R.id.tl)).setTypeface(Fuentes.nba_font);
                        ((TextView) vi.findViewById(R.id.f)).setTypeface(Fuentes.nba_font);
                        ((TextView) vi.findViewById(R.id.t3)).setTypeface(Fuentes.nba_font);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return vi;
    }

}
