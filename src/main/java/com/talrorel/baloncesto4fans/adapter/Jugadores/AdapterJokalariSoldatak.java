/*
 * Builds a four-season table for one team, with columns from DatosGeneralesApp.salarios_ultimo to
 * salarios_ultimo + 3. The constructor appends two extra entries to the caller's list, a
 * no-argument Jokalaria and one built with -1. getView picks one of three renderings from getId():
 * -1 gives a legend row explaining the contract codes, 0 gives the team total row, and any other
 * id gives a player row. Player rows take amounts and type codes from the Jokalaria with taldea
 * passed in, while the total row takes sums from Equipos and the team's own name and image. Every
 * row is inflated afresh, so no state from an earlier binding carries over.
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
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans._propiedades.Fuentes;
import com.talrorel.baloncesto4fans.businessLogic.Equipos;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.domain.Jokalaria;
import com.talrorel.baloncesto4fans.domain.Taldea;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterJokalariSoldatak extends BaseAdapter {

    protected Activity activity;
    /**
     * This is the caller's own list, which the constructor grows.
     */
    protected ArrayList<Jokalaria> jokalariak;
    private Taldea taldea;

    private LayoutInflater inflater;

    public AdapterJokalariSoldatak(Activity activity, ArrayList<Jokalaria> jokalariak, Taldea taldea) {
        this.activity = activity;
        this.jokalariak = jokalariak;
        // Both additions go into the caller's list, so its size grows by two. Because they come
        // after the real players, the total row (when its id is 0) and the legend row are drawn
        // last, with the legend at the very end.
        this.jokalariak.add(new Jokalaria());
        // An id of -1 is the marker that getView checks to draw the legend layout.
        this.jokalariak.add(new Jokalaria(-1));
        this.taldea = taldea;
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

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Default layout; the legend branch swaps it for another one.
        View v = layoutInflater.inflate(R.layout.item_jugador_sueldos, null);

        try {
            Jokalaria jokalaria = jokalariak.get(position);

            /*
            -1:oharrak
            0:totala
            cualquiera: cualquier jugador
             */
            if (jokalaria.getId() == -1) {
                // Reassigning v means the legend layout, not item_jugador_sueldos, is the view
                // returned. The else branch that fills the name and salary widgets never runs for
                // this row.
                v = layoutInflater.inflate(R.layout.item_jugador_sueldos_explicacion, null);

                ((TextView) v.findViewById(R.id.oj)).setTypeface(Fuentes.hardcore_poster);
                ((TextView) v.findViewById(R.id.ng)).setTypeface(Fuentes.hardcore_poster);
                ((TextView) v.findViewById(R.id.oc)).setTypeface(Fuentes.hardcore_poster);
                ((TextView) v.findViewById(R.id.oe)).setTypeface(Fuentes.hardcore_poster);
                ((TextView) v.findViewById(R.id.cu)).setTypeface(Fuentes.hardcore_poster);
                ((TextView) v.findViewById(R.id.du)).setTypeface(Fuentes.hardcore_poster);
                ((TextView) v.findViewById(R.id.re)).setTypeface(Fuentes.hardcore_poster);

                ((TextView) v.findViewById(R.id.no_garantizado)).setTypeface(Fuentes.coffee);
                ((TextView) v.findViewById(R.id.opcion_de_jugador)).setTypeface(Fuentes.coffee);
                ((TextView) v.findViewById(R.id.opcion_de_cancelacion)).setTypeface(Fuentes.coffee);
                ((TextView) v.findViewById(R.id.opcion_de_equipo)).setTypeface(Fuentes.coffee);
                ((TextView) v.findViewById(R.id.oferta_cualificada)).setTypeface(Fuentes.coffee);
                ((TextView) v.findViewById(R.id.contrato_dual)).setTypeface(Fuentes.coffee);
                ((TextView) v.findViewById(R.id.retirado)).setTypeface(Fuentes.coffee);

            } else {

                ((TextView) v.findViewById(R.id.nombreJugador)).setTypeface(Fuentes.nba_font);

                ((TextView) v.findViewById(R.id.year1)).setTypeface(Fuentes.coffee);
                ((TextView) v.findViewById(R.id.year2)).setTypeface(Fuentes.coffee);
                ((TextView) v.findViewById(R.id.year3)).setTypeface(Fuentes.coffee);
                ((TextView) v.findViewById(R.id.year4)).setTypeface(Fuentes.coffee);

                ((TextView) v.findViewById(R.id.sueldo1)).setTypeface(Fuentes.numeros);
                ((TextView) v.findViewById(R.id.sueldo2)).setTypeface(Fuentes.numeros);
                ((TextView) v.findViewById(R.id.sueldo3)).setTypeface(Fuentes.numeros);
                ((TextView) v.findViewById(R.id.sueldo4)).setTypeface(Fuentes.numeros);

                ((TextView) v.findViewById(R.id.mota1)).setTypeface(Fuentes.coffee);
                ((TextView) v.findViewById(R.id.mota2)).setTypeface(Fuentes.coffee);
                ((TextView) v.findViewById(R.id.mota3)).setTypeface(Fuentes.coffee);
                ((TextView) v.findViewById(R.id.mota4)).setTypeface(Fuentes.coffee);


                // Every field starts empty, so a value a branch does not fill shows blank. In the
                // total branch the four mota strings stay empty, which also keeps its sums in the
                // default color below.
                String urlArgazkia = "";
                String izena = "";
                String sueldo1 = "";
                String sueldo2 = "";
                String sueldo3 = "";
                String sueldo4 = "";
                String mota1 = "";
                String mota2 = "";
                String mota3 = "";
                String mota4 = "";

                // An id of 0 is handled as the team total in the else branch; every other id is a
                // single player.
                if (jokalaria.getId() != 0) {
                    //Jugadore bakar baten kasua
                    urlArgazkia = jokalaria.getArgazkia();
                    // Name and image come from the player here, and from taldea in the total
                    // branch.
                    izena = jokalaria.izenOsoa();

                    // Column k (1 to 4) holds season salarios_ultimo + k - 1. For example, with
                    // salarios_ultimo = 2020 the columns are 2020, 2021, 2022 and 2023. The header
                    // texts are built from the same offsets, so headers and values stay aligned.
                    sueldo1 = jokalaria.urtekoSoldataString(DatosGeneralesApp.salarios_ultimo + 0, taldea);
                    sueldo2 = jokalaria.urtekoSoldataString(DatosGeneralesApp.salarios_ultimo + 1, taldea);
                    sueldo3 = jokalaria.urtekoSoldataString(DatosGeneralesApp.salarios_ultimo + 2, taldea);
                    sueldo4 = jokalaria.urtekoSoldataString(DatosGeneralesApp.salarios_ultimo + 3, taldea);

                    // Each type string is what decides whether the matching salary is recolored
                    // further down.
                    mota1 = jokalaria.urtekoSoldataString_Mota(DatosGeneralesApp.salarios_ultimo + 0, taldea, activity);
                    mota2 = jokalaria.urtekoSoldataString_Mota(DatosGeneralesApp.salarios_ultimo + 1, taldea, activity);
                    mota3 = jokalaria.urtekoSoldataString_Mota(DatosGeneralesApp.salarios_ultimo + 2, taldea, activity);
                    mota4 = jokalaria.urtekoSoldataString_Mota(DatosGeneralesApp.salarios_ultimo + 3, taldea, activity);
                } else {
                    //Jugador 0-a, totalak diruarenak, klase gehiketan

                    urlArgazkia = taldea.getArgazkia();
                    izena = taldea.getIzenOsoa();

                    // Each total is the Equipos sum over taldea for the same season offset as the
                    // player columns.
                    sueldo1 = Equipos.SumaSueldosJugadoresAñoConcreto(taldea, (DatosGeneralesApp.salarios_ultimo + 0));
                    sueldo2 = Equipos.SumaSueldosJugadoresAñoConcreto(taldea, (DatosGeneralesApp.salarios_ultimo + 1));
                    sueldo3 = Equipos.SumaSueldosJugadoresAñoConcreto(taldea, (DatosGeneralesApp.salarios_ultimo + 2));
                    sueldo4 = Equipos.SumaSueldosJugadoresAñoConcreto(taldea, (DatosGeneralesApp.salarios_ultimo + 3));
                    // Only total rows set this background. Player rows are inflated fresh, so they
                    // keep the layout's background without needing a reset.
                    v.findViewById(R.id.linearLayout).setBackgroundColor(Colores.fondo2);


                }

                ((TextView) v.findViewById(R.id.nombreJugador)).setText(izena);

                //Dibujar imagen
                Picasso.with(activity.getApplicationContext())
                        .load(urlArgazkia)
                        .into(((ImageView) v.findViewById(R.id.imagenJugador)));

                ((TextView) v.findViewById(R.id.year1)).setText(DataAccess_Servidor.formatoTemporadaDesdeAño(DatosGeneralesApp.salarios_ultimo + 0));
                ((TextView) v.findViewById(R.id.year2)).setText(DataAccess_Servidor.formatoTemporadaDesdeAño(DatosGeneralesApp.salarios_ultimo + 1));
                ((TextView) v.findViewById(R.id.year3)).setText(DataAccess_Servidor.formatoTemporadaDesdeAño(DatosGeneralesApp.salarios_ultimo + 2));
                ((TextView) v.findViewById(R.id.year4)).setText(DataAccess_Servidor.formatoTemporadaDesdeAño(DatosGeneralesApp.salarios_ultimo + 3));

                ((TextView) v.findViewById(R.id.mota1)).setText(mota1);
                ((TextView) v.findViewById(R.id.mota2)).setText(mota2);
                ((TextView) v.findViewById(R.id.mota3)).setText(mota3);
                ((TextView) v.findViewById(R.id.mota4)).setText(mota4);

                ((TextView) v.findViewById(R.id.sueldo1)).setText(sueldo1);
                ((TextView) v.findViewById(R.id.sueldo2)).setText(sueldo2);
                ((TextView) v.findViewById(R.id.sueldo3)).setText(sueldo3);
                ((TextView) v.findViewById(R.id.sueldo4)).setText(sueldo4);


                // A salary turns letras2 only when its year has a non-empty type string. For
                // example, if mota2 is empty and mota3 is not, only sueldo3 changes color.
                if (mota1.length() > 0)
                    ((TextView) v.findViewById(R.id.sueldo1)).setTextColor(Colores.letras2);
                if (mota2.length() > 0)
                    ((TextView) v.findViewById(R.id.sueldo2)).setTextColor(Colores.letras2);
                if (mota3.length() > 0)
                    ((TextView) v.findViewById(R.id.sueldo3)).setTextColor(Colores.letras2);
                if (mota4.length() > 0)
                    ((TextView) v.findViewById(R.id.sueldo4)).setTextColor(Colores.letras2);

            }


        } catch (Exception e) {
            // An exception here leaves the remaining widgets with whatever was set before it, and
            // the row is still returned.
            e.printStackTrace();
        }
        return v;
    }
}
