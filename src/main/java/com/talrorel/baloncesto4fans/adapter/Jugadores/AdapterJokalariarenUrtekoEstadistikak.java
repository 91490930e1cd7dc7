/*
 * Adapts a list of per-season player statistics to list rows that show points, assists, rebounds,
 * steals, blocks, season, minutes, turnovers, fouls and three percentage values, plus a round
 * image. A flag given at construction decides whether that image is the player's photo or the
 * team's logo. getView inflates a new row on every call and fills each group of fields inside its
 * own try block, so an exception from one getter or lookup leaves the other groups filled. The
 * fixed column labels get their font last, after all data is set.
 */
package com.talrorel.baloncesto4fans.adapter.Jugadores;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Fuentes;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterJokalariarenUrtekoEstadistikak extends BaseAdapter {

    protected Activity activity;
    protected ArrayList<JokalariaUrtekoEstadistikak> jokalariak;
    /**
     * True shows the player's photo and false shows the team's logo. It is public and read on
     * every getView call, so changing it affects rows drawn afterwards.
     */
    public boolean jokalariaren_argazkia = false;
    private LayoutInflater inflater;

    public AdapterJokalariarenUrtekoEstadistikak(Activity activity, ArrayList<JokalariaUrtekoEstadistikak> jokalariak, boolean jokalariaren_argazkia) {
        super();
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.jokalariak = jokalariak;
        this.jokalariaren_argazkia = jokalariaren_argazkia;

    }


    @Override
    public int getCount() {
        return jokalariak.size();
    }

    @Override
    public Object getItem(int position) {

        return jokalariak.get(position);

    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;


        try {
            // convertView is replaced by a freshly inflated row on every call, so no row is reused
            // between positions.
            vi = inflater.inflate(R.layout.item_jokalariaren_urtea, null);

            JokalariaUrtekoEstadistikak item = jokalariak.get(position);

            // The name and the five counting stats share one block. If any of them throws, the
            // fields after it in this block stay as the layout left them, and the trace is
            // printed.
            try {
                ((TextView) vi.findViewById(R.id.nombreJugador)).setText(item.getJokalaria().izenOsoa());
                ((TextView) vi.findViewById(R.id.nombreJugador)).setTypeface(Fuentes.michelangelo);

                ((TextView) vi.findViewById(R.id.puntos)).setText(item.getPuntuak() + "");
                ((TextView) vi.findViewById(R.id.asistencias)).setText(item.getAsistentziak() + "");
                ((TextView) vi.findViewById(R.id.rebotes)).setText(item.getReboteak() + "");
                ((TextView) vi.findViewById(R.id.robos)).setText(" " + item.getLapurretak());
                ((TextView) vi.findViewById(R.id.tapones)).setText(" " + item.getTapoiak());

                ((TextView) vi.findViewById(R.id.puntos)).setTypeface(Fuentes.hardcore_poster);
                ((TextView) vi.findViewById(R.id.asistencias)).setTypeface(Fuentes.hardcore_poster);
                ((TextView) vi.findViewById(R.id.rebotes)).setTypeface(Fuentes.hardcore_poster);
                ((TextView) vi.findViewById(R.id.robos)).setTypeface(Fuentes.hardcore_poster);
                ((TextView) vi.findViewById(R.id.tapones)).setTypeface(Fuentes.hardcore_poster);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Season, minutes, turnovers, fouls and each percentage have separate blocks whose
            // exceptions are ignored silently, so a failing value affects only its own field.
            try {
                ((TextView) vi.findViewById(R.id.temporada)).setText(item.getTemporada() + "");

            } catch (Exception e) {

            }
            try {
                ((TextView) vi.findViewById(R.id.minutos)).setText(" " + item.getMinutuak());

            } catch (Exception e) {

            }
            try {
                ((TextView) vi.findViewById(R.id.perdidas)).setText(" " + item.getGaldutakoak());

            } catch (Exception e) {

            }
            try {
                ((TextView) vi.findViewById(R.id.faltas)).setText(" " + item.getFaltak());

            } catch (Exception e) {

            }
            // pctTC, pctTL and pctT3 fill the tiros, libres and triples fields in that order, each
            // after a leading space like the other values in this group.
            try {
                ((TextView) vi.findViewById(R.id.tiros)).setText(" " + item.pctTC());

            } catch (Exception e) {

            }
            try {
                ((TextView) vi.findViewById(R.id.libres)).setText(" " + item.pctTL());

            } catch (Exception e) {

            }
            try {
                ((TextView) vi.findViewById(R.id.triples)).setText(" " + item.pctT3());

            } catch (Exception e) {

            }
            // Fonts for this group are set apart from their texts, so a failed text block above
            // still lets these views be styled.
            try {

                ((TextView) vi.findViewById(R.id.temporada)).setTypeface(Fuentes.numeros);
                ((TextView) vi.findViewById(R.id.minutos)).setTypeface(Fuentes.numeros);
                ((TextView) vi.findViewById(R.id.perdidas)).setTypeface(Fuentes.numeros);
                ((TextView) vi.findViewById(R.id.faltas)).setTypeface(Fuentes.numeros);
                ((TextView) vi.findViewById(R.id.tiros)).setTypeface(Fuentes.numeros);
                ((TextView) vi.findViewById(R.id.libres)).setTypeface(Fuentes.numeros);
                ((TextView) vi.findViewById(R.id.triples)).setTypeface(Fuentes.numeros);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                CircleImageView img = (CircleImageView) vi.findViewById(R.id.imagenJugador);
                // Picasso loads the image asynchronously. This inner try catches exceptions thrown
                // while the item's getters run or the load is being started.
                try {
                    // Show either the player's photo or the team's logo
                    if (jokalariaren_argazkia) {
                        Picasso.with(activity.getApplicationContext()).load(item.getJokalaria().getArgazkia()).into(img);
                    } else {
                        Picasso.with(activity.getApplicationContext()).load(item.getTaldea().getArgazkia()).into(img);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the block above failed. In that case vi holds whatever it held at the
        // failure, which is the caller's convertView if inflation itself threw; any exception here
        // is printed.
        try {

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

        return vi;
    }


}
