/*
 * Builds one row per play of a match, showing quarter, time, description and both scores. The rows
 * are read from parallel static lists in Partidos, so those lists must share the same order and
 * length. A score that changes is shown in blue and bold, and so is the play's description. The
 * comparison looks at the row above or the row below, depending on whether the last comment is
 * "Fin de partido".
 */
package com.talrorel.baloncesto4fans.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans.businessLogic.Partidos;

import java.util.ArrayList;

public class AdapterJugadaJugada extends ArrayAdapter {

    /**
     * The list given here only sets the row count, and getView reads its text from the Partidos
     * lists, so each of them needs at least as many entries.
     */
    public AdapterJugadaJugada(Context context, ArrayList<String> lista) {
        super(context, R.layout.item_jugada_partido, R.id.cuarto,lista);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try{
                // Inflate the play item layout
                LayoutInflater myInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = myInflater.inflate(R.layout.item_jugada_partido, parent, false);

                TextView cuarto = view.findViewById(R.id.cuarto);
                cuarto.setText(Partidos.cuartoArray.get(position));

                TextView min = view.findViewById(R.id.min);
                min.setText(Partidos.tiempoArray.get(position));

                TextView jugada = view.findViewById(R.id.jugada);
                jugada.setText(Partidos.comentariosArray.get(position));

                TextView marcador1 = view.findViewById(R.id.marcador1);
                marcador1.setText(Partidos.marcador1Array.get(position));

                TextView marcador2 = view.findViewById(R.id.marcador2);
                marcador2.setText(Partidos.marcador2Array.get(position));

                // Row 0 is never highlighted.
                if(position>0){
                    // When the list ends with "Fin de partido", each row is compared with the row
                    // above it. For example, if marcador1 is "8" at position 4 and "10" at
                    // position 5, row 5 is highlighted.
                    if(Partidos.comentariosArray.get(Partidos.comentariosArray.size()-1).equals("Fin de partido")){
                        if(!Partidos.marcador1Array.get(position).equals(Partidos.marcador1Array.get(position-1))){
                            marcador1.setTextColor(Color.parseColor("#1da1f2"));
                            marcador1.setTypeface(null, Typeface.BOLD);
                            jugada.setTypeface(null, Typeface.BOLD);
                        }

                        if(!Partidos.marcador2Array.get(position).equals(Partidos.marcador2Array.get(position-1))){
                            marcador2.setTextColor(Color.parseColor("#1da1f2"));
                            marcador2.setTypeface(null, Typeface.BOLD);
                            jugada.setTypeface(null, Typeface.BOLD);
                        }

                    }
                    // The last row has no row below it to compare with.
                    else if(position+1<Partidos.marcador1Array.size()){
                        if(!Partidos.marcador1Array.get(position).equals(Partidos.marcador1Array.get(position+1))){
                            marcador1.setTextColor(Color.parseColor("#1da1f2"));
                            marcador1.setTypeface(null, Typeface.BOLD);
                            jugada.setTypeface(null, Typeface.BOLD);
                        }

                        if(!Partidos.marcador2Array.get(position).equals(Partidos.marcador2Array.get(position+1))){
                            marcador2.setTextColor(Color.parseColor("#1da1f2"));
                            marcador2.setTypeface(null, Typeface.BOLD);
                            jugada.setTypeface(null, Typeface.BOLD);
                        }
                    }

                }

                return view;
        }
        catch (Exception e){
            // Any failure, such as an index past the end of a Partidos list, gives a row from the
            // layout with no data filled in instead of an error.
            LayoutInflater myInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = myInflater.inflate(R.layout.item_jugada_partido, parent, false);

            return view;
        }

    }
}
