package com.talrorel.baloncesto4fans.gui.clasificacion_playoffs;

import android.widget.BaseAdapter;

import com.talrorel.baloncesto4fans.adapter.AdapterPartidua;
import com.talrorel.baloncesto4fans.businessLogic.Partidos;
import com.talrorel.baloncesto4fans.businessLogic.PlayOffs;
import com.talrorel.baloncesto4fans.domain.Partidua;
import com.talrorel.baloncesto4fans.domain.Taldea;
import com.talrorel.baloncesto4fans.gui.ListaActivity;

/**
 * Games of one playoff series. PlayOffs.Abrir_Serie sets the season and both teams in the static
 * fields before starting it.
 */
public class MostrarSeriePlayoffs_Activity extends ListaActivity {

    public static int temporada = 0;
    public static Taldea taldea1 = new Taldea();
    public static Taldea taldea2 = new Taldea();

    /** The two teams and the season, e.g. "BOS - LAL (2010)". */
    @Override
    protected String titulo() {
        return taldea1.getTricode() + " - " + taldea2.getTricode() + " (" + temporada + ")";
    }

    /** The series' games from the server, shown with their dates. */
    @Override
    protected BaseAdapter leer() {
        return new AdapterPartidua(this, PlayOffs.ConseguirPartidos_SeriePlayOffs(temporada, taldea1, taldea2), true);
    }

    /** A tap reloads the game by id and season and opens the screen for its state. */
    @Override
    protected void abrir(Object item) {
        Partidos.AbrirPartido((Partidua) item, this);
    }
}
