/*
 * Renders draft rows for a list of Jokalaria. Each row has a number column, the player's name and
 * photo, and the draft team's tricode and crest. numeroDraft decides, for all rows at once,
 * whether the number column holds the pick number or the draft year. The view passed in is
 * recycled when present, and each field sits in its own try so one failure does not stop the rest.
 * The draft-team text is blanked when getDraftTaldea() fails.
 */
package com.talrorel.baloncesto4fans.adapter.Jugadores;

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
import com.talrorel.baloncesto4fans.domain.Jokalaria;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterJokalariarenDraft extends BaseAdapter {

    /**
     * Set once in the constructor: true shows getPickNum(), false shows getDraftUrtea().
     */
    private boolean numeroDraft = true;
    protected Activity activity;
    protected ArrayList<Jokalaria> jokalariak;
    private LayoutInflater inflater;

    public AdapterJokalariarenDraft(Activity activity, ArrayList<Jokalaria> jokalariak, boolean numeroDraft) {
        this.activity = activity;
        this.jokalariak = jokalariak;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.numeroDraft = numeroDraft;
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
    public View getView(int position, View vista, ViewGroup parent) {
        View v = vista;

        // A layout is inflated only when no recycled view is given.
        if (v == null) {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = layoutInflater.inflate(R.layout.item_jugador_draft, null);
        }

        try {
            Jokalaria jokalaria = jokalariak.get(position);

            //Draft posizioa edo urtea
            try {

                // Prefixing "" turns the int into a String; setText(int) would instead look it up
                // as a string resource id.
                if (numeroDraft)
                    ((TextView) v.findViewById(R.id.posicion)).setText("" + jokalaria.getPickNum());
                else
                    ((TextView) v.findViewById(R.id.posicion)).setText("" + jokalaria.getDraftUrtea());

                ((TextView) v.findViewById(R.id.posicion)).setTypeface(Fuentes.hardcore_poster);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((TextView) v.findViewById(R.id.jugador)).setText(jokalaria.izenOsoa());
            ((TextView) v.findViewById(R.id.jugador)).setTypeface(Fuentes.nba_font);

            // On failure the tricode is set to empty, so a reused row does not keep the previous
            // player's team.
            try {
                ((TextView) v.findViewById(R.id.equipo)).setText(jokalaria.getDraftTaldea().getTricode());
            } catch (Exception e) {
                ((TextView) v.findViewById(R.id.equipo)).setText("");
            }
            ((TextView) v.findViewById(R.id.equipo)).setTypeface(Fuentes.michelangelo);

            //Dibujar imagen
            try {
                // The player photo load is independent of the draft-team fields above and below.
                Picasso.with(activity.getApplicationContext())
                        .load(jokalaria.getArgazkia())
                        .into(((ImageView) v.findViewById(R.id.imagenJugador)));

            } catch (Exception e) {
                e.printStackTrace();
            }
            //Dibujar argazkia draft taldea
            try {
                // The draft team crest is loaded separately from the player photo, so one failing
                // leaves the other. A missing draft team clears the crest of a recycled row.
                Picasso.with(activity)
                        .load(jokalaria.getDraftTaldea().getArgazkia())
                        .into(((ImageView) v.findViewById(R.id.imagenEquipo)));

            } catch (Exception e) {
                // cancelRequest runs before clearing, so a load still pending from an earlier
                // binding cannot refill the empty image.
                Picasso.with(activity).cancelRequest((ImageView) v.findViewById(R.id.imagenEquipo));
                ((ImageView) v.findViewById(R.id.imagenEquipo)).setImageDrawable(null);
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even after an outer exception, possibly only partly filled.
        return v;
    }
}
