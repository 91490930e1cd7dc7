/*
 * Binds a list of JokalariarenSoldata entries to ListView rows. Each call inflates
 * item_jugador_sueldo_sinfoto afresh instead of reusing the passed-in view. An entry whose
 * getTenporada() is 0 becomes a highlighted total row: it gets the "TOTAL" label, the fondo2
 * background and an image from getJokalaria(). Any other entry shows temporadaString() and an
 * image from getTaldea(). Exceptions are caught and printed at each step, so a failing field
 * leaves its widget at the layout default and a row view is still returned.
 */
package com.talrorel.baloncesto4fans.adapter.Jugadores;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.Fuentes;
import com.talrorel.baloncesto4fans.domain.JokalariarenSoldata;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterJokalariSoldataGuztiak extends BaseAdapter {

    protected Activity activity;
    /**
     * Held by reference, so getCount and getItem read the caller's current list size and contents.
     */
    protected ArrayList<JokalariarenSoldata> soldatak;
    private LayoutInflater inflater;

    public AdapterJokalariSoldataGuztiak(Activity activity, ArrayList<JokalariarenSoldata> soldatak) {
        this.activity = activity;
        this.soldatak = soldatak;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return soldatak.size();
    }

    @Override
    public Object getItem(int position) {
        return soldatak.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id names a slot rather than a particular entry.
        return position;
    }

    @Override
    public View getView(int position, View vista, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent means the XML root's layout_* attributes are not applied.
        View v = layoutInflater.inflate(R.layout.item_jugador_sueldo_sinfoto, null);

        try {
            JokalariarenSoldata jokalariarenSoldata = soldatak.get(position);

            ((TextView) v.findViewById(R.id.temporada)).setTypeface(Fuentes.hardcore_poster);
            ((TextView) v.findViewById(R.id.sueldo)).setTypeface(Fuentes.numeros);

            //TOTALAK
            if (jokalariarenSoldata.getTenporada() == 0) {
                ((TextView) v.findViewById(R.id.temporada)).setText("TOTAL");
                ((TextView) v.findViewById(R.id.temporada)).setTextColor(Colores.letras2);

                ((TextView) v.findViewById(R.id.sueldo)).setText(jokalariarenSoldata.salarioString());
                ((TextView) v.findViewById(R.id.sueldo)).setTextColor(Colores.letras1);

                ((LinearLayout) v.findViewById(R.id.linearLayout)).setBackgroundColor(Colores.fondo2);

                // Only the image load is wrapped here, so a failure keeps the total row's texts
                // and background already set.
                try {
                    Picasso.with(activity.getApplicationContext())
                            .load(jokalariarenSoldata.getJokalaria().getArgazkia())
                            .into(((CircleImageView) v.findViewById(R.id.imagenJugador)));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // The text setters and the image each have their own try, so one failing formatter
                // does not stop the others.
                try {
                    ((TextView) v.findViewById(R.id.temporada)).setText(jokalariarenSoldata.temporadaString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    ((TextView) v.findViewById(R.id.sueldo)).setText(jokalariarenSoldata.salarioString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //Dibujar imagen
                try {
                    // If getTaldea() throws or yields null, the error is caught and the freshly
                    // inflated image keeps its layout default.
                    Picasso.with(activity.getApplicationContext())
                            .load(jokalariarenSoldata.getTaldea().getArgazkia())
                            .into(((CircleImageView) v.findViewById(R.id.imagenJugador)));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even after a caught exception, possibly only partly filled.
        return v;
    }
}
