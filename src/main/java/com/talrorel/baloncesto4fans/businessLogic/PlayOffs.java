/*
 * Handles the playoffs. It opens a series screen by writing the series' season and teams into
 * MostrarSeriePlayoffs_Activity's static fields, maps list positions to playoff years, picks a
 * team's series by position, and forwards series and game queries to DataAccess_Servidor. Playoff
 * player stats use their own per-year cache, separate from the one in Lideres even though both use
 * its entry type, so a year can be held once for the regular season and once for the playoffs.
 */
package com.talrorel.baloncesto4fans.businessLogic;

import android.app.Activity;
import android.content.Intent;

import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.domain.Partidua;
import com.talrorel.baloncesto4fans.domain.PlayoffSerie;
import com.talrorel.baloncesto4fans.domain.Taldea;
import com.talrorel.baloncesto4fans.gui.clasificacion_playoffs.MostrarSeriePlayoffs_Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PlayOffs {

    /**
     * Keyed by temporada with at most one entry per year; a reload swaps the entry out rather than
     * adding a second one.
     */
    private static ArrayList<Lideres.LideresEstadisticas> estadisticasCargadas = new ArrayList<Lideres.LideresEstadisticas>();

    /**
     * The fields are written before startActivity so they are already in place when the screen
     * starts.
     */
    public static void Abrir_Serie(PlayoffSerie ps, Activity ac) {
        MostrarSeriePlayoffs_Activity.temporada = ps.getTemporada();
        MostrarSeriePlayoffs_Activity.taldea1 = ps.getTaldea1();
        MostrarSeriePlayoffs_Activity.taldea2 = ps.getTaldea2();


        Intent ii = new Intent(ac, MostrarSeriePlayoffs_Activity.class);
        ac.startActivity(ii);
    }

    /**
     * Inclusive count: playoffs_primer 2010 and playoffs_ultimo 2019 give 10 editions.
     */
    public static int NumeroDeEdiciones() {
        return DatosGeneralesApp.playoffs_ultimo - DatosGeneralesApp.playoffs_primer + 1;
    }

    /**
     * Index 0 is the newest year: with playoffs_ultimo 2019, index 2 gives 2017, matching a list
     * ordered newest first.
     */
    public static int AñoIndex(int index) {
        return DatosGeneralesApp.playoffs_ultimo - index;
    }


    public static ArrayList<PlayoffSerie> CargarSeries_PlayOff(int urtea) {
        return DataAccess_Servidor.CargarSeries_PlayOff(urtea);
    }

    /**
     * index is 1-based and counts only series for which serieaKonprobatu(tald) holds, so index 2
     * returns the second such series in list order. An index of 0, or one past the last match,
     * gives a new empty PlayoffSerie, never null.
     */
    public static PlayoffSerie playoffSerie(ArrayList<PlayoffSerie> series, int index, Taldea tald) {
        int contador = 1;
        for (PlayoffSerie ps : series) {
            if (ps.serieaKonprobatu(tald)) {
                if (contador == index)
                    return ps;

                contador++;
            }
        }

        return new PlayoffSerie();
    }

    public static ArrayList<Partidua> ConseguirPartidos_SeriePlayOffs(int urtea, Taldea gure_taldea, Taldea kanpoko_taldea){
        return DataAccess_Servidor.ConseguirPartidos_SeriePlayOffs(urtea,gure_taldea, kanpoko_taldea);
    }

    /**
     * Linear search of the playoff cache; -1 when the year has not been loaded.
     */
    private static int indiceTemporada(int temporada){

        for(int i=0;i<estadisticasCargadas.size();i++){
            if(estadisticasCargadas.get(i).temporada==temporada)
                return i;
        }

        return -1;
    }

    /**
     * Same caching and sort keys as Lideres.estadisticasAnuales, but loaded from the playoff
     * source. The cached list is sorted in place under the class lock and a copy is returned, as
     * the stat tabs of a year load at once and would otherwise reorder each other's list.
     */
    public static synchronized ArrayList<JokalariaUrtekoEstadistikak> estadisticasAnuales(int urtek, int aginduak, boolean eguneratu) {



        // The first request for a year always loads it, whatever eguneratu says.
        if(indiceTemporada(urtek)==-1)
            eguneratu = true;

        if (eguneratu) {

            ArrayList<JokalariaUrtekoEstadistikak> estadisticasAnuales  = DataAccess_Servidor.Cargar_EstadisticasAnuales_Playoffs(urtek);
            // Checked again so that on a refresh the old entry is removed before the new one is
            // added, keeping one entry per year.
            int indice=indiceTemporada(urtek);

            if(indice!=-1)
                estadisticasCargadas.remove(indice);

            Lideres.LideresEstadisticas lc = new Lideres.LideresEstadisticas();
            lc.temporada=urtek;
            lc.estadisticasAnuales=estadisticasAnuales;
            estadisticasCargadas.add(lc);



        }

        // Empty list as a fallback; when the year is cached this is the cache's own list, which
        // the sort below reorders in place. A later call with an unlisted aginduak therefore sees
        // the order left by the previous sort.
        ArrayList<JokalariaUrtekoEstadistikak> estadisticasAnuales = new ArrayList<>();
        int indice=indiceTemporada(urtek);
        if(indice!=-1)
            estadisticasAnuales = estadisticasCargadas.get(indice).estadisticasAnuales;


        try {

            if (aginduak == 0) {
                Collections.sort(estadisticasAnuales, new Comparator<JokalariaUrtekoEstadistikak>() {
                    public int compare(JokalariaUrtekoEstadistikak o1, JokalariaUrtekoEstadistikak o2) {

                        return new Float(o2.getPuntuak()).compareTo(o1.getPuntuak());
                    }
                });
            }

            if (aginduak == 1) {
                Collections.sort(estadisticasAnuales, new Comparator<JokalariaUrtekoEstadistikak>() {
                    public int compare(JokalariaUrtekoEstadistikak o1, JokalariaUrtekoEstadistikak o2) {
                        return new Float(o2.getAsistentziak()).compareTo(o1.getAsistentziak());
                    }
                });
            }

            if (aginduak == 2) {
                Collections.sort(estadisticasAnuales, new Comparator<JokalariaUrtekoEstadistikak>() {
                    public int compare(JokalariaUrtekoEstadistikak o1, JokalariaUrtekoEstadistikak o2) {
                        return new Float(o2.getReboteak()).compareTo(o1.getReboteak());
                    }
                });
            }

            if (aginduak == 3) {
                Collections.sort(estadisticasAnuales, new Comparator<JokalariaUrtekoEstadistikak>() {
                    public int compare(JokalariaUrtekoEstadistikak o1, JokalariaUrtekoEstadistikak o2) {
                        return new Float(o2.getLapurretak()).compareTo(o1.getLapurretak());
                    }
                });
            }

            if (aginduak == 4) {
                Collections.sort(estadisticasAnuales, new Comparator<JokalariaUrtekoEstadistikak>() {
                    public int compare(JokalariaUrtekoEstadistikak o1, JokalariaUrtekoEstadistikak o2) {
                        return new Float(o2.getTapoiak()).compareTo(o1.getTapoiak());
                    }
                });
            }

            if (aginduak == 5) {
                Collections.sort(estadisticasAnuales, new Comparator<JokalariaUrtekoEstadistikak>() {
                    public int compare(JokalariaUrtekoEstadistikak o1, JokalariaUrtekoEstadistikak o2) {
                        return new Float(o2.getGaldutakoak()).compareTo(o1.getGaldutakoak());
                    }
                });

            }

            if (aginduak == 6) {
                Collections.sort(estadisticasAnuales, new Comparator<JokalariaUrtekoEstadistikak>() {
                    public int compare(JokalariaUrtekoEstadistikak o1, JokalariaUrtekoEstadistikak o2) {
                        return new Float(o2.getFaltak()).compareTo(o1.getFaltak());
                    }
                });
            }





        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The copy keeps callers from reordering the cache, but the row objects inside are shared
        // with it.
        return new ArrayList<>(estadisticasAnuales);
    }


}
