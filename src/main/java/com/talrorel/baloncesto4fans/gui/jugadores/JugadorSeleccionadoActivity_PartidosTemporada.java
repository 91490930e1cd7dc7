package com.talrorel.baloncesto4fans.gui.jugadores;

import android.widget.BaseAdapter;

import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterPartidukoJokalariak;
import com.talrorel.baloncesto4fans.businessLogic.Jugadores;
import com.talrorel.baloncesto4fans.businessLogic.Partidos;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.domain.JokalariarenPartidua;
import com.talrorel.baloncesto4fans.gui.ListaActivity;

/**
 * A player's games in one season. JugadorSeleccionadoActivity sets the clicked season row in the
 * static field before starting it; the row gives the player and the season.
 */
public class JugadorSeleccionadoActivity_PartidosTemporada extends ListaActivity {

    public static JokalariaUrtekoEstadistikak jokalariaUrtekoEstadistikak = new JokalariaUrtekoEstadistikak();

    /** The player's short name and the season, e.g. "L James 2018-19". */
    @Override
    protected String titulo() {
        return jokalariaUrtekoEstadistikak.getJokalaria().izenMotza() + " " + DataAccess_Servidor.formatoTemporadaDesdeAño(jokalariaUrtekoEstadistikak.getTemporada());
    }

    /** The player's lines of the season from the server; each row shows the other team's name and logo. */
    @Override
    protected BaseAdapter leer() {
        return new AdapterPartidukoJokalariak(this, Jugadores.JokalariaUrtekoPartiduak(jokalariaUrtekoEstadistikak.getJokalaria(), jokalariaUrtekoEstadistikak.getTemporada()), 0, false, true);
    }

    /** A tap reloads the game by id and season and opens it. */
    @Override
    protected void abrir(Object item) {
        Partidos.AbrirPartido(((JokalariarenPartidua) item).getPartidua(), this);
    }
}
