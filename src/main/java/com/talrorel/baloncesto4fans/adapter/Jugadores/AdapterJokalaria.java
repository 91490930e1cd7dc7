/*
 * Fills item_jugador rows with a player's full name, photo and team column. For a Hall of Fame
 * player the team column shows "HOF" with a star drawable; otherwise it shows the team tricode and
 * crest. The view passed in by the ListView is reused, so every bind must overwrite each widget it
 * touches or the previous player's values stay visible. The outer try covers name and photo, and
 * the photo has its own try so its failure only prints a trace.
 */
package com.talrorel.baloncesto4fans.adapter.Jugadores;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterJokalaria extends BaseAdapter {

    protected Activity activity;
    protected ArrayList<Jokalaria> jokalariak;
    private LayoutInflater inflater;

    public AdapterJokalaria(Activity activity, ArrayList<Jokalaria> jokalariak) {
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
    public View getView(int position, View vista, ViewGroup parent) {
        View v = vista;

        // A layout is inflated only when no recycled view is passed in.
        if (v == null) {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = layoutInflater.inflate(R.layout.item_jugador, null);
        }

        try {
            Jokalaria jokalaria = jokalariak.get(position);

            ((TextView) v.findViewById(R.id.jugador)).setText(jokalaria.izenOsoa());
            ((TextView) v.findViewById(R.id.jugador)).setTypeface(Fuentes.nba_font);

            // If reading the team throws, the catch blanks the tricode text and the crest, so a
            // recycled row keeps neither from its previous player. The hardcore_poster typeface is
            // then skipped for that row.
            try {


                CircleImageView imgEquipo = (CircleImageView) v.findViewById(R.id.imagenEquipo);

                //Hall of Fame: estrella en lugar del escudo del equipo
                if (jokalaria.isHall_of_fame()) {
                    ((TextView) v.findViewById(R.id.equipo)).setText("HOF");

                    Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_star_black_24dp);
                    // Cancels any Picasso load still aimed at this view from an earlier binding,
                    // so it cannot finish later and replace the star.
                    Picasso.with(activity).cancelRequest(imgEquipo);
                    imgEquipo.setImageDrawable(drawable);
                } else {
                    ((TextView) v.findViewById(R.id.equipo)).setText(jokalaria.getTaldea().getTricode());
                    // Picasso's into() on a reused ImageView supersedes the earlier request for
                    // that view, so only this team's crest lands.
                    Picasso.with(activity).load(jokalaria.getTaldea().getArgazkia()).into(imgEquipo);
                }

                ((TextView) v.findViewById(R.id.equipo)).setTypeface(Fuentes.hardcore_poster);

            } catch (Exception e) {
                ((TextView) v.findViewById(R.id.equipo)).setText("");
                // Same cancellation as the HOF branch, so the null image set next is not
                // overwritten by a late load.
                Picasso.with(activity).cancelRequest((ImageView) v.findViewById(R.id.imagenEquipo));
                ((ImageView) v.findViewById(R.id.imagenEquipo)).setImageDrawable(null);
            }
            //Dibujar imagen
            try {
                // Loaded for every row whatever the team outcome; a failure is only printed.
                Picasso.with(activity.getApplicationContext())
                        .load(jokalaria.getArgazkia())
                        .into(((ImageView) v.findViewById(R.id.imagenJugador)));

            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even if the outer try aborted partway.
        return v;
    }
}
