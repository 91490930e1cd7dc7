/*
 * Adapts a list of a team's players to rows showing full name, a shirt number with a "#" prefix,
 * position text and a photo fetched with Picasso. Rows are reused when the list hands one back,
 * and each is refilled from the player at its position.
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

public class AdapterTaldekoJokalaria extends BaseAdapter {
    protected Activity activity;
    /**
     * The constructor replaces this empty list with the caller's own list, not a copy, so getCount
     * and getView read the caller's current contents.
     */
    protected ArrayList<Jokalaria> jokalariak = new ArrayList<Jokalaria>();
    private LayoutInflater inflater;

    public AdapterTaldekoJokalaria(Activity activity, ArrayList<Jokalaria> jokalariak) {
        super();
        this.activity = activity;

        this.jokalariak = jokalariak;


        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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


        // The layout is inflated only when no recycled row is offered. On a reused row, every
        // field is written again below.
        if (vi == null)
            vi = inflater.inflate(R.layout.item_jugador_equipo, null);


        try {
            // The shirt number shows as "#" plus the number, so 23 becomes "#23". Texts are set
            // before fonts, so a font failure below still leaves the data visible.
            Jokalaria jokalaria = jokalariak.get(position);

            ((TextView) vi.findViewById(R.id.jugador)).setText(jokalaria.izenOsoa());
            ((TextView) vi.findViewById(R.id.dorsal)).setText("#" + jokalaria.getDorsala());
            ((TextView) vi.findViewById(R.id.posicion)).setText(jokalaria.getPosizioa());
            try {

                ((TextView) vi.findViewById(R.id.jugador)).setTypeface(Fuentes.nba_font);
                ((TextView) vi.findViewById(R.id.dorsal)).setTypeface(Fuentes.numeros);
                ((TextView) vi.findViewById(R.id.pos)).setTypeface(Fuentes.great_fighter);
                ((TextView) vi.findViewById(R.id.posicion)).setTypeface(Fuentes.michelangelo);

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Picasso gets the activity itself as context here, and a failed load only prints
                // its trace.
                Picasso.with(activity).load(jokalaria.getArgazkia()).into(((ImageView) vi.findViewById(R.id.imagenJugador)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return vi;
    }


}
