/*
 * Adapts a list of player and salary pairs to Android list rows, each showing a 1-based rank, the
 * player's full name, a formatted salary and a photo loaded through Picasso. Either constructor
 * prepares the pairs: one takes them as given, the other builds them from players and a year,
 * choosing per player between the whole contract history and that year's salary. getView reads the
 * pair at each position and fills a reused or newly inflated row, with fonts from the shared
 * Fuentes holders.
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
import com.talrorel.baloncesto4fans._propiedades.DatosToString;
import com.talrorel.baloncesto4fans._propiedades.Fuentes;
import com.talrorel.baloncesto4fans.domain.Jokalaria;
import com.talrorel.baloncesto4fans.domain.JokalariarenSoldata;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterJokalariarenSoldata extends BaseAdapter {

    protected Activity activity;
    /**
     * Starts empty. The first constructor replaces it with the caller's own list, not a copy,
     * while the second constructor fills this list itself.
     */
    protected ArrayList<JokalariarenSoldata> jokalarienSoldata = new ArrayList<JokalariarenSoldata>();
    private LayoutInflater inflater;
    private int año;

    public AdapterJokalariarenSoldata(Activity activity, ArrayList<JokalariarenSoldata> jokalarienSoldata) {
        super();
        this.activity = activity;
        this.jokalarienSoldata = jokalarienSoldata;
        this.año = año;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each player gets a new pair, in input order, so the row at position N shows the Nth player.
     */
    public AdapterJokalariarenSoldata(Activity activity, ArrayList<Jokalaria> jokalariak, int año) {
        super();
        this.activity = activity;


        this.jokalarienSoldata.clear();

        for (Jokalaria j : jokalariak) {
            JokalariarenSoldata js = new JokalariarenSoldata();

            js.setJokalaria(j);
            // Year 0 means the whole contract history
            if (año == 0) {
                js.setSoldata(j.todosSusContratos());
            } else {
                js.setSoldata(j.urtekoSoldata(año));
            }

            this.jokalarienSoldata.add(js);
        }


        this.año = año;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return jokalarienSoldata.size();
    }

    @Override
    public Object getItem(int position) {

        return jokalarienSoldata.get(position);

    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        View vi = convertView;


        // A recycled row is filled again in place, and the layout is inflated only when no row is
        // offered.
        if (vi == null)
            vi = inflater.inflate(R.layout.item_jugador_sueldo, null);

        try {
            // The rank text is position plus one, so the row at position 0 reads "1".
            JokalariarenSoldata item = jokalarienSoldata.get(position);

            ((TextView) vi.findViewById(R.id.posicion)).setText((position + 1) + "");

            ((TextView) vi.findViewById(R.id.jugador)).setText(item.getJokalaria().izenOsoa());
            ((TextView) vi.findViewById(R.id.jugador)).setTypeface(Fuentes.nba_font);
            ((TextView) vi.findViewById(R.id.posicion)).setTypeface(Fuentes.hardcore_poster);
            // Salary formatting has its own try, so a failure there still leaves the name, rank
            // and photo set. The exception is dropped without logging.
            try {

                ((TextView) vi.findViewById(R.id.sueldo)).setText(DatosToString.Salario(item.getSoldata()));
                ((TextView) vi.findViewById(R.id.sueldo)).setTypeface(Fuentes.numeros);

            } catch (Exception e) {

            }
            try {
                ImageView img = (ImageView) vi.findViewById(R.id.imagenJugador);
                Picasso.with(activity.getApplicationContext()).load(item.getJokalaria().getArgazkia()).into(img);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vi;
    }

}
