package com.talrorel.baloncesto4fans.gui.lideres.buscador;

import android.widget.BaseAdapter;

import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterJokalariarenUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterPartidukoJokalariak;
import com.talrorel.baloncesto4fans.businessLogic.Estadisticas;
import com.talrorel.baloncesto4fans.businessLogic.Jugadores;
import com.talrorel.baloncesto4fans.businessLogic.Partidos;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.domain.JokalariarenPartidua;
import com.talrorel.baloncesto4fans.gui.ListaActivity;

/**
 * Results of the statistics search. EstadisticasActivity sets the static thresholds and
 * EstadisticasActivity.index before starting it: index 0 searches season averages, index 1 single
 * games.
 */
public class MostrarResultadosActivity extends ListaActivity {

    public static int temporadaMin = 0;
    public static int temporadaMax = 0;

    public static float puntos = 0;
    public static float asistencias = 0;
    public static float rebotes = 0;
    public static float tapones = 0;
    public static float robos = 0;

    /** The search that was run. */
    @Override
    protected String titulo() {
        // 0 --> temporada; 1 --> partido
        return getString(EstadisticasActivity.index == 0 ? R.string.filtrar_estadisticas_anuales : R.string.filtrar_estadisticas_partidos);
    }

    /** Runs the search, which asks the server. */
    @Override
    protected BaseAdapter leer() {
        if (EstadisticasActivity.index == 0) {
            return new AdapterJokalariarenUrtekoEstadistikak(this, Estadisticas.FiltroEstadisticasAnuales(temporadaMin, temporadaMax, puntos, asistencias, rebotes, tapones, robos), true);
        }
        // The game search takes whole numbers, so the thresholds are rounded up: a game
        // reaches 20.5 points only with 21.
        return new AdapterPartidukoJokalariak(this, Estadisticas.FiltroEstadisticasPartidos(temporadaMin, temporadaMax, (int) Math.ceil(puntos), (int) Math.ceil(asistencias), (int) Math.ceil(rebotes), (int) Math.ceil(tapones), (int) Math.ceil(robos)), 0, false);
    }

    /** Season rows open the player; game rows open the game. */
    @Override
    protected void abrir(Object item) {
        if (item instanceof JokalariaUrtekoEstadistikak) {
            Jugadores.Abrir_Jugador(((JokalariaUrtekoEstadistikak) item).getJokalaria(), this);
        } else {
            Partidos.AbrirPartido(((JokalariarenPartidua) item).getPartidua(), this);
        }
    }
}
