/*
 * Keeps regular-season player stats per season in a static cache and hands out copies sorted by
 * the requested stat, plus the list of seasons to offer. estadisticasAnuales loads a season from
 * DataAccess_Servidor on first use or when asked to refresh, replaces any older entry for that
 * season, then sorts the cached list in place. This class fills añosLideres only in
 * InicializarAñosLideres, so that must run before the list is read.
 */
package com.talrorel.baloncesto4fans.businessLogic;

import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Lideres {

    /**
     * One cached season: temporada is the year key and estadisticasAnuales holds the rows loaded
     * for it.
     */
    public static class LideresEstadisticas {

        public int temporada = 0;
        public ArrayList<JokalariaUrtekoEstadistikak> estadisticasAnuales = new ArrayList<JokalariaUrtekoEstadistikak>();
    }

    /**
     * Holds at most one entry per season, because a reload removes the old entry before adding the
     * new one; nothing here removes entries otherwise.
     */
    private static ArrayList<LideresEstadisticas> estadisticasCargadas = new ArrayList<LideresEstadisticas>();

    public static ArrayList<Integer> añosLideres = new ArrayList<Integer>();

    /**
     * Fills newest first: with estadisticas_primer 2015 and estadisticas_ultimo 2018 the list is
     * 2018, 2017, 2016, 2015. Clearing first keeps repeated calls from adding duplicates.
     */
    public static void InicializarAñosLideres() {

        añosLideres.clear();

        for (int i = DatosGeneralesApp.estadisticas_ultimo; i >= DatosGeneralesApp.estadisticas_primer; i--) {
            añosLideres.add(i);
        }
    }


    /**
     * Copies the first min(elementosLimite, size) rows: a limit of 10 on 4 rows gives 4, and zero
     * or a negative limit gives an empty list. The row objects themselves are shared, not copied.
     */
    public static ArrayList<JokalariaUrtekoEstadistikak> limitarElementos(ArrayList<JokalariaUrtekoEstadistikak> listad, int elementosLimite) {
        ArrayList<JokalariaUrtekoEstadistikak> listaLimitada = new ArrayList<JokalariaUrtekoEstadistikak>();

        for (int i = 0; i < elementosLimite && i < listad.size(); i++) {
            listaLimitada.add(listad.get(i));
        }
        return listaLimitada;
    }

    /**
     * Linear scan of the cache; -1 means the season is not loaded.
     */
    private static int indiceTemporada(int temporada){

        for(int i=0;i<estadisticasCargadas.size();i++){
            if(estadisticasCargadas.get(i).temporada==temporada)
                return i;
        }

        return -1;
    }

    /**
     * aginduak picks a descending sort key: 0 getPuntuak, 1 getAsistentziak, 2 getReboteak, 3
     * getLapurretak, 4 getTapoiak, 5 getGaldutakoak, 6 getFaltak. Any other value keeps the
     * current order. The cached list is sorted under the class lock and a copy is returned, as the
     * stat pages of a season load at once and would otherwise reorder each other's list.
     */
    public static synchronized ArrayList<JokalariaUrtekoEstadistikak> estadisticasAnuales(int urtek, int aginduak, boolean eguneratu) {



        // A season not yet cached is loaded regardless of eguneratu.
        if(indiceTemporada(urtek)==-1)
            eguneratu = true;

        if (eguneratu) {

            ArrayList<JokalariaUrtekoEstadistikak> estadisticasAnuales  = DataAccess_Servidor.Cargar_EstadisticasAnuales(urtek);
            // Looked up again after loading so a stale entry for the same season is dropped before
            // the new one is added.
            int indice=indiceTemporada(urtek);

            if(indice!=-1)
                estadisticasCargadas.remove(indice);

            LideresEstadisticas lc = new LideresEstadisticas();
            lc.temporada=urtek;
            lc.estadisticasAnuales=estadisticasAnuales;
            estadisticasCargadas.add(lc);



        }

        // Starts empty as a fallback; otherwise this is the cached list itself, so the sorts below
        // reorder the cache.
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
        // The copy lets callers hold or change the list without touching the cache; the row
        // objects are still shared.
        return new ArrayList<>(estadisticasAnuales);
    }


}
