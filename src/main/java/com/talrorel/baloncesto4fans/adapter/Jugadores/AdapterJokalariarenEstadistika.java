/*
 * Lists players ranked by one statistic chosen at construction. Each row shows a 1-based position,
 * the player's name and photo from getJokalaria(), and one value picked by the stat code. Codes 0
 * to 6 select getPuntuak, getAsistentziak, getReboteak, getLapurretak, getTapoiak, getGaldutakoak
 * and getFaltak in that order; any other code leaves the value blank. Rank follows list order,
 * since nothing here sorts the list, and rows are recycled from the view passed in.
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

public class AdapterJokalariarenEstadistika extends BaseAdapter {

    protected Activity activity;
    /**
     * The empty initial list is replaced by the caller's list in the constructor.
     */
    protected ArrayList<JokalariaUrtekoEstadistikak> jokalariak = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Statistic code 0 to 6; it defaults to 0 if it is never assigned.
     */
    private int stat;

    public AdapterJokalariarenEstadistika(Activity activity, ArrayList<JokalariaUrtekoEstadistikak> jokalariak, int statistika) {
        // Setup errors are caught. If getSystemService throws, activity and jokalariak are already
        // set but stat stays 0, so the rows show the first statistic.
        try {
            this.activity = activity;
            this.jokalariak = jokalariak;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.stat = statistika;
        } catch (Exception e) {
            e.printStackTrace();
        }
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
            v = layoutInflater.inflate(R.layout.item_jugador_estadistica, null);
        }

        try {
            // position is the list index and is shown as position + 1, so index 0 is rank 1.
            JokalariaUrtekoEstadistikak temp_est = jokalariak.get(position);

            ((TextView) v.findViewById(R.id.posicion)).setText((position + 1) + "");



            ((TextView) v.findViewById(R.id.jugador)).setText(temp_est.getJokalaria().izenOsoa());
            ((TextView) v.findViewById(R.id.jugador)).setTypeface(Fuentes.nba_font);

            ((TextView) v.findViewById(R.id.posicion)).setTypeface(Fuentes.hardcore_poster);



            // Starts empty so a code outside 0 to 6 writes a blank value, which also clears a
            // recycled row's old number.
            String estadistika = "";
            // For example, stat 2 shows getReboteak() as text.
            switch (stat) {
                case 0:
                    estadistika = temp_est.getPuntuak() + "";
                    break;
                case 1:
                    estadistika = temp_est.getAsistentziak() + "";
                    break;
                case 2:
                    estadistika = temp_est.getReboteak() + "";
                    break;
                case 3:
                    estadistika = temp_est.getLapurretak() + "";
                    break;
                case 4:
                    estadistika = temp_est.getTapoiak() + "";
                    break;
                case 5:
                    estadistika = temp_est.getGaldutakoak() + "";
                    break;
                case 6:
                    estadistika = temp_est.getFaltak() + "";
                    break;
            }

            ((TextView) v.findViewById(R.id.estadistica)).setText(estadistika);
            ((TextView) v.findViewById(R.id.estadistica)).setTypeface(Fuentes.numeros);

            // Only the photo load sits in this try, so its failure keeps the rank, name and value
            // already written.
            try {
                Picasso.with(activity)
                        .load(temp_est.getJokalaria().getArgazkia())
                        .into(((CircleImageView) v.findViewById(R.id.imagenJugador)));

            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even when the outer try stopped early.
        return v;
    }
}
