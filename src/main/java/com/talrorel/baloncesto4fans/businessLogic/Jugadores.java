/*
 * Builds player lists for screens from the shared DataAccess.jokalariak list: name searches,
 * salary rankings, a per-player salary-total list kept in a static field, and the standout players
 * of a set of matches. Season stats come from Lideres' cached per-season list or from
 * DataAccess_Servidor, and match details are refilled through DataAccess_NBA before filtering.
 * Abrir_Jugador hands the chosen player to JugadorSeleccionadoActivity through a static field.
 */
package com.talrorel.baloncesto4fans.businessLogic;

import android.app.Activity;
import android.content.Intent;

import com.talrorel.baloncesto4fans.dataAccess.DataAccess;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_NBA;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.domain.Jokalaria;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.domain.JokalariarenPartidua;
import com.talrorel.baloncesto4fans.domain.JokalariarenSoldata;
import com.talrorel.baloncesto4fans.domain.Partidua;
import com.talrorel.baloncesto4fans.domain.Taldea;
import com.talrorel.baloncesto4fans.gui.jugadores.JugadorSeleccionadoActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Jugadores {

    /**
     * Filled by JokalarienSoldataTotalak(): one entry per player, highest total first.
     */
    public static ArrayList<JokalariarenSoldata> JokalarienSoldataTotalak = new ArrayList<JokalariarenSoldata>();
    public static boolean cargandoSueldosTotales = true;

    /**
     * The static field is set even when the id is 0 or negative; in that case the screen is simply
     * not opened.
     */
    public static void Abrir_Jugador(Jokalaria jokalaria, Activity ac) {
        JugadorSeleccionadoActivity.jokalaria = jokalaria;
        if (JugadorSeleccionadoActivity.jokalaria.getId() > 0) {
            Intent ii = new Intent(ac, JugadorSeleccionadoActivity.class);
            ac.startActivity(ii);
        }
    }

    /**
     * Rebuilds the list from scratch, so repeated calls never duplicate entries. If an exception
     * is thrown partway, the list keeps the entries added so far, unsorted.
     */
    public static void JokalarienSoldataTotalak(){


        JokalarienSoldataTotalak.clear();

        try {
            for (Jokalaria jk : DataAccess.jokalariak) {

                JokalariarenSoldata jsoldata = new JokalariarenSoldata();
                jsoldata.setSoldata(jk.todosSusContratos());
                jsoldata.setJokalaria(jk);
                JokalarienSoldataTotalak.add(jsoldata);
            }

            // Descending order: o2 is compared to o1, so a total of 500 sorts before 300.
            Collections.sort(JokalarienSoldataTotalak, new Comparator<JokalariarenSoldata>() {
                public int compare(JokalariarenSoldata o1, JokalariarenSoldata o2) {
                         return new Integer(o2.getSoldata()).compareTo(o1.getSoldata());
                      }
                });




        }
        catch (Exception ex){
            ex.printStackTrace();
        }


    }

    /**
     * Keeps players with a nonzero salary for urtea and a full name longer than three characters,
     * highest salary first; a three-letter name such as "Bob" is dropped.
     */
    public static ArrayList<Jokalaria> SoldataAltuenak(final int urtea) {
        ArrayList<Jokalaria> jokalariak_soldata_altuenak = new ArrayList<Jokalaria>();
        for (Jokalaria jk : DataAccess.jokalariak) {
            if (jk.urtekoSoldata(urtea) != 0) {
                if(jk.izenOsoa().length()>3) {
                    jokalariak_soldata_altuenak.add(jk);
                }
            }
        }

        Collections.sort(jokalariak_soldata_altuenak, new Comparator<Jokalaria>() {
            public int compare(Jokalaria o1, Jokalaria o2) {
                return new Integer(o2.urtekoSoldata(urtea)).compareTo(o1.urtekoSoldata(urtea));
            }
        });

        return jokalariak_soldata_altuenak;
    }

    public static ArrayList<Jokalaria> JokalariAktiboak(String izena) {
        ArrayList<Jokalaria> jokalariaktiboak = new ArrayList<Jokalaria>();
        for (Jokalaria jk : DataAccess.jokalariak) {
            // Case-insensitive substring match; an empty izena matches every active player, which
            // JokalariAktiboakString relies on.
            if (jk.isActive() && jk.izenOsoa().toLowerCase().contains(izena.toLowerCase())) {
                jokalariaktiboak.add(jk);
            }
        }
        return jokalariaktiboak;
    }

    public static ArrayList<Jokalaria> JokalariGuztiak(String izena) {
        ArrayList<Jokalaria> jokalaria = new ArrayList<Jokalaria>();
        for (Jokalaria jk : DataAccess.jokalariak) {
            if (jk.izenOsoa().toLowerCase().contains(izena.toLowerCase()))
                jokalaria.add(jk);
        }

        // The matches are shuffled, so two calls with the same name can return different orders.
        Collections.shuffle(jokalaria);
        return jokalaria;
    }

    public static ArrayList<Jokalaria> JokalariHallOfFame(String izena) {
        ArrayList<Jokalaria> hall_of_fame = new ArrayList<Jokalaria>();
        for (Jokalaria jk : DataAccess.jokalariak) {
            if (jk.isHall_of_fame() && jk.izenOsoa().toLowerCase().contains(izena.toLowerCase()))
                hall_of_fame.add(jk);
        }


        return hall_of_fame;
    }

    public static ArrayList<String> JokalariAktiboakString() {
        return Array_Jugador2String(JokalariAktiboak(""));
    }

    /**
     * Unlike JokalariGuztiak, this keeps the DataAccess order and applies no name filter.
     */
    public static ArrayList<String> JokalariGuztiakString() {
        return Array_Jugador2String(DataAccess.jokalariak);
    }

    private static ArrayList<String> Array_Jugador2String(ArrayList<Jokalaria> jokalariak_list) {
        ArrayList<String> izenak = new ArrayList<String>();

        for (Jokalaria jk : jokalariak_list)
            izenak.add(jk.izenOsoa());

        return izenak;
    }

    public static ArrayList<JokalariaUrtekoEstadistikak> JokalariaUrtekoEstadistikak(Jokalaria jokalari, boolean csv) {
        return DataAccess_Servidor.Cargar_EstadisticasJugador(jokalari, csv);
    }

    /**
     * Looks up the player-and-team row in the cached season stats. Calling
     * Lideres.estadisticasAnuales loads the season if it is not cached and leaves the cached list
     * sorted by points. No match, or any exception, gives a new empty JokalariaUrtekoEstadistikak,
     * never null.
     */
    public static JokalariaUrtekoEstadistikak JokalariaUrtekoEstadistikak(Jokalaria jokalari, Taldea taldea, int urtea) {

        try {

            for (JokalariaUrtekoEstadistikak jes : Lideres.estadisticasAnuales(urtea, 0, false)) {

                if (jes.getJokalaria().getId() == jokalari.getId() && jes.getTaldea().getId() == taldea.getId())
                    return jes;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new JokalariaUrtekoEstadistikak();
    }

    public static ArrayList<JokalariarenPartidua> JokalariaUrtekoPartiduak(Jokalaria jokalari, int urtea) {
        return DataAccess_Servidor.Cargar_PartidosJugador(jokalari, urtea);
    }

    public static ArrayList<JokalariarenPartidua> JornadakoProtagonistak(ArrayList<Partidua> partidak) {

        ArrayList<JokalariarenPartidua> protagonistak = new ArrayList<JokalariarenPartidua>();


        for (Partidua p : partidak) {
            // Refetches a match when it has an id and fewer than four home scoring entries, or
            // when either side lists fewer than five players. A match with idNBA 0 first has that
            // day's games loaded through Partidos.Eguneko_Partiduak.
            if ((p.getIdPartidua()!=-1 && p.getEtxekoPuntuaketa().size() < 4) || (p.getEtxekoJokalariak().size() < 5 || p.getKanpokoJokalariak().size() < 5)) {
                if (p.getIdNBA() == 0)
                    DataAccess_NBA.PartiduakLortu(Partidos.Eguneko_Partiduak(p.getData()),p.getData());

                DataAccess_NBA.PartiduarenInformazioa(p);
            }

            for (JokalariarenPartidua jk : p.getEtxekoJokalariak()) {
                // Strictly above 15: a rating of 16 is kept, 15 is not.
                if (jk.balorazioa() > 15) {
                    protagonistak.add(jk);
                }
            }

            for (JokalariarenPartidua jk : p.getKanpokoJokalariak()) {
                if (jk.balorazioa() > 15) {
                    protagonistak.add(jk);
                }
            }
        }


        // Highest rating first; equal ratings compare as 0, so the stable sort keeps their
        // home-then-away insertion order.
        Collections.sort(protagonistak, new Comparator<JokalariarenPartidua>() {
            public int compare(JokalariarenPartidua o1, JokalariarenPartidua o2) {

                if (o1.balorazioa() > o2.balorazioa()) return -1;
                if (o1.balorazioa() == o2.balorazioa()) return 0;

                return 1;
            }
        });

        return protagonistak;


    }
}
