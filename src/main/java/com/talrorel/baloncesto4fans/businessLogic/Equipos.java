/*
 * Answers team queries over the in-memory data in DataAccess. It opens a team's screen, ranks a
 * team's players by season stats, lists current roster and salaries, lists conference and historic
 * teams, counts championships, and selects games by month, head-to-head, past and upcoming. Most
 * methods build a fresh list, filter it, sort it with Collections.sort, and catch any exception by
 * printing it and returning what was built so far. Game lists shown to the user pass through
 * Partidos.ComprobarSiEstanCargados after sorting. A team's games are loaded from the server by
 * PartidosEquipoMes when its list is empty.
 */
package com.talrorel.baloncesto4fans.businessLogic;

import android.app.Activity;
import android.content.Intent;

import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans._propiedades.DatosToString;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.dataAccess.FuncionesAuxiliares;
import com.talrorel.baloncesto4fans.domain.Equipo_Campeonato;
import com.talrorel.baloncesto4fans.domain.Jokalaria;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.domain.Partidua;
import com.talrorel.baloncesto4fans.domain.Taldea;
import com.talrorel.baloncesto4fans.gui.equipos.EquipoSeleccionadoActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class Equipos {



    /**
     * The team reaches the new screen through a static field. An id of 0 or below starts no
     * screen, but the field is still set.
     */
    public static void Abrir_Equipo(Taldea taldea, Activity activity){

        try {
            EquipoSeleccionadoActivity.taldea = taldea;
            if(EquipoSeleccionadoActivity.taldea.getId()>0){
                activity.startActivity(new Intent(activity, EquipoSeleccionadoActivity.class));
            }
        }
        catch (Exception e) {e.printStackTrace();}

    }



    // ***********************************************************************************************
    // LIDERES
    // ***********************************************************************************************

    public static ArrayList<JokalariaUrtekoEstadistikak> MaximosPuntosEquipos(Taldea t){

        // Sorts the list returned by jokalariaUrtekoEstadistikak in place, highest points first.
        // The other four leader methods work the same way with assists, rebounds, steals and
        // blocks.
        ArrayList<JokalariaUrtekoEstadistikak> list = t.jokalariaUrtekoEstadistikak();

        try {
            Collections.sort(list, new Comparator<JokalariaUrtekoEstadistikak>() {
                @Override
                public int compare(JokalariaUrtekoEstadistikak t1, JokalariaUrtekoEstadistikak t2) {
                    // Comparing t2 with t1 gives descending order. Float.compareTo treats NaN as
                    // the largest value, so a NaN stat would sort first.
                    return (new Float(t2.getPuntuak())).compareTo(new Float(t1.getPuntuak()));
                }
            });
        }
        catch (Exception e){e.printStackTrace();}

        return list;

    }

    /**
     * Same as the points leader method, but keyed on assists.
     */
    public static ArrayList<JokalariaUrtekoEstadistikak> MaximosAsistenciasEquipos(Taldea t){

        ArrayList<JokalariaUrtekoEstadistikak> list = t.jokalariaUrtekoEstadistikak();

        try {
            Collections.sort(list, new Comparator<JokalariaUrtekoEstadistikak>() {
                @Override
                public int compare(JokalariaUrtekoEstadistikak t1, JokalariaUrtekoEstadistikak t2) {
                    return (new Float(t2.getAsistentziak())).compareTo(new Float(t1.getAsistentziak()));
                }
            });
        }
        catch (Exception e){e.printStackTrace();}

        return list;

    }

    /**
     * Same pattern, keyed on rebounds.
     */
    public static ArrayList<JokalariaUrtekoEstadistikak> MaximosRebotesEquipos(Taldea t){

        ArrayList<JokalariaUrtekoEstadistikak> list = t.jokalariaUrtekoEstadistikak();

        try {
            Collections.sort(list, new Comparator<JokalariaUrtekoEstadistikak>() {
                @Override
                public int compare(JokalariaUrtekoEstadistikak t1, JokalariaUrtekoEstadistikak t2) {
                    return (new Float(t2.getReboteak())).compareTo(new Float(t1.getReboteak()));
                }
            });
        }
        catch (Exception e){e.printStackTrace();}

        return list;

    }

    /**
     * Same pattern, keyed on steals.
     */
    public static ArrayList<JokalariaUrtekoEstadistikak> MaximosRobosEquipos(Taldea t){

        ArrayList<JokalariaUrtekoEstadistikak> list = t.jokalariaUrtekoEstadistikak();

        try {
            Collections.sort(list, new Comparator<JokalariaUrtekoEstadistikak>() {
                @Override
                public int compare(JokalariaUrtekoEstadistikak t1, JokalariaUrtekoEstadistikak t2) {
                    return (new Float(t2.getLapurretak())).compareTo(new Float(t1.getLapurretak()));
                }
            });
        }
        catch (Exception e){e.printStackTrace();}

        return list;

    }

    /**
     * Same pattern, keyed on blocks.
     */
    public static ArrayList<JokalariaUrtekoEstadistikak> MaximosTaponesEquipos(Taldea t){

        ArrayList<JokalariaUrtekoEstadistikak> list = t.jokalariaUrtekoEstadistikak();

        try {
            Collections.sort(list, new Comparator<JokalariaUrtekoEstadistikak>() {
                @Override
                public int compare(JokalariaUrtekoEstadistikak t1, JokalariaUrtekoEstadistikak t2) {
                    return (new Float(t2.getTapoiak())).compareTo(new Float(t1.getTapoiak()));
                }
            });
        }
        catch (Exception e){e.printStackTrace();}

        return list;

    }



    // ***********************************************************************************************
    // SUELDOS
    // ***********************************************************************************************

    public static ArrayList<Jokalaria> JugadoresActuales (Taldea t){

        ArrayList<Jokalaria> res = new ArrayList<Jokalaria>();

        try {
            for(Jokalaria j : DataAccess.jokalariak) {

                // Players need a positive NBA id, the same team id and active status. Teams are
                // matched by id, not by object.
                if( j.getIdNBA()>0 && j.getTaldea().getId()==t.getId() && j.isActive() )
                    res.add(j);

            }
        }
        catch (Exception e) {e.printStackTrace();}

        return res;

    }

    /**
     * Keeps every player in DataAccess, active or not, whose salary with this team in the latest
     * salary year is non-zero. The list is then ordered highest salary first.
     */
    public static ArrayList<Jokalaria> SueldosJugadoresActuales(Taldea t){

        ArrayList<Jokalaria> res = new ArrayList<Jokalaria>();

        try {
            for(Jokalaria j : DataAccess.jokalariak)
                if(j.urtekoSoldata(DatosGeneralesApp.salarios_ultimo, t)!=0){
                    res.add(j);
                }
            Collections.sort(res, new Comparator<Jokalaria>() {
                @Override
                public int compare(Jokalaria t1, Jokalaria t2) {
                    // The sort uses the same per-team, per-year value as the filter.
                    return (new Integer(t2.urtekoSoldata(DatosGeneralesApp.salarios_ultimo, t))).compareTo(new Integer(t1.urtekoSoldata(DatosGeneralesApp.salarios_ultimo, t)));
                }
            });


            // Only the first two entries are compared. The head is dropped when its salary for
            // this team and year is below the second's, which the sort above leaves out.
            if(res.size()>1){
                if(res.get(0).urtekoSoldata(DatosGeneralesApp.salarios_ultimo, t) < res.get(1).urtekoSoldata(DatosGeneralesApp.salarios_ultimo, t))
                    res.remove(0);
            }
        }
        catch (Exception e) {e.printStackTrace();}

        return res;

    }

    /**
     * Players are picked by their latest-year salary and then summed with their salary in año. A
     * player paid in año but without a latest-year salary is therefore left out. For example, two
     * picked players at 1000 and 2000 in año give 3000, formatted by DatosToString.Salario.
     */
    public static String SumaSueldosJugadoresAñoConcreto(Taldea t, int año){

        int suma = 0;

        try {
            ArrayList<Jokalaria> jokalariak = SueldosJugadoresActuales(t);

            for(Jokalaria j : jokalariak)
                suma+=j.urtekoSoldata(año, t);
        }
        catch (Exception e) {e.printStackTrace();}

        return DatosToString.Salario(suma);

    }



    // ***********************************************************************************************
    // ORDEN EQUIPOS
    // ***********************************************************************************************


    public static ArrayList<Taldea> equiposEste (){

        ArrayList<Taldea> salida = new ArrayList<>();

        try {
            for(Taldea t : DataAccess.taldeak) {
                // Needs an exact, case-sensitive "East" and an NBA franchise. The result is sorted
                // by full name using String.compareTo, which is case-sensitive.
                if(t.getKonferentzia().equals("East") && t.isNbaFranchise()){
                    salida.add(t);
                }
            }

            Collections.sort(salida, new Comparator<Taldea>() {
                @Override
                public int compare(Taldea t1, Taldea t2) {
                    return t1.getIzenOsoa().compareTo(t2.getIzenOsoa());
                }
            });
        }
        catch (Exception e){e.printStackTrace();}

        return salida;

    }

    public static ArrayList<Taldea> equiposOeste (){

        ArrayList<Taldea> salida = new ArrayList<>();

        try {
            for(Taldea t : DataAccess.taldeak) {
                // Same as the east list but with "West".
                if(t.getKonferentzia().equals("West") && t.isNbaFranchise()){
                    salida.add(t);
                }
            }

            Collections.sort(salida, new Comparator<Taldea>() {
                @Override
                public int compare(Taldea t1, Taldea t2) {
                    return t1.getIzenOsoa().compareTo(t2.getIzenOsoa());
                }
            });
        }
        catch (Exception e){e.printStackTrace();}

        return salida;

    }

    /**
     * Every NBA franchise whatever its conference, sorted by full name.
     */
    public static ArrayList<Taldea> todosLosEquipos (){

        ArrayList<Taldea> salida = new ArrayList<>();

        try {
            for(Taldea t : DataAccess.taldeak) {
                if(t.isNbaFranchise()){
                    salida.add(t);
                }
            }

            Collections.sort(salida, new Comparator<Taldea>() {
                @Override
                public int compare(Taldea t1, Taldea t2) {
                    return t1.getIzenOsoa().compareTo(t2.getIzenOsoa());
                }
            });
        }
        catch (Exception e){e.printStackTrace();}

        return salida;

    }

    public static ArrayList<Taldea> equiposHistoricos (){

        ArrayList<Taldea> salida = new ArrayList<>();

        try {
            for(Taldea t : DataAccess.taldeak){

                // Historic teams are non-franchise teams with a non-empty urlBR. Teams without one
                // are skipped.
                if(!t.isNbaFranchise() && !t.getUrlBR().equals("")){
                    salida.add(t);
                }

            }

            Collections.sort(salida, new Comparator<Taldea>() {
                @Override
                public int compare(Taldea t1, Taldea t2) {
                    return t1.getIzenOsoa().compareTo(t2.getIzenOsoa());
                }
            });
        }
        catch (Exception e){e.printStackTrace();}

        return salida;

    }




    // ***********************************************************************************************
    // CAMPEONATOS
    // ***********************************************************************************************

    public static ArrayList<Equipo_Campeonato> campeonatosGanadosRanking (){

        // Counts titles per team. Each championship record increments the entry with the same
        // idNBA, creating the entry the first time that id is seen. For example, records for ids
        // 5, 7, 5 give id 5 a count of 2 and id 7 a count of 1.
        ArrayList<Equipo_Campeonato> salida = new ArrayList<>();

        try {


            for(Equipo_Campeonato e_c : DataAccess.campeonatos_equipos){


                boolean anyadido=false;
                int idNBA = e_c.idNBA;

                // A new object is made on every pass. It is only added to salida when no entry
                // with this id was found.
                Equipo_Campeonato add = new Equipo_Campeonato();

                for(Equipo_Campeonato ganados : salida){
                    if(ganados.idNBA==idNBA){
                        add = ganados;
                        anyadido=true;
                        break;
                    }
                }

                add.idNBA = idNBA;
                add.stat_lag++;
                // The name is overwritten by each record, so the last record for an id sets the
                // name unless a team lookup replaces it below.
                add.nombre = e_c.nombre;

                if(!anyadido){
                    salida.add(add);
                }


            }


            for(int i=0; i<salida.size(); i++){

                // When the lookup finds a team with a non-zero id, its full name and id replace
                // the record's values. Otherwise the record's name stays. The count is shown as
                // "X" plus the number, for example "X3".
                Taldea t = FuncionesAuxiliares.taldeaLortuIdNBA(salida.get(i).idNBA);

                salida.get(i).stat = "X"+salida.get(i).stat_lag;

                if(t.getId()!=0) {
                    salida.get(i).nombre = t.getIzenOsoa();
                    salida.get(i).id = t.getId();
                }

            }


            // Most titles first. The sort is stable, so tied teams keep the order in which they
            // were first seen.
            Collections.sort(salida, new Comparator<Equipo_Campeonato>() {
                @Override
                public int compare(Equipo_Campeonato t1, Equipo_Campeonato t2) {
                    return (new Integer(t2.stat_lag)).compareTo(new Integer(t1.stat_lag));
                }
            });


        }
        catch (Exception e){e.printStackTrace();}

        return salida;

    }

    /**
     * One entry per championship record, made with the copy constructor so the DataAccess records
     * are not modified. stat_lag is reused to hold the season as the sort key, newest first.
     */
    public static ArrayList<Equipo_Campeonato> campeonatosAñoPorAño (){

        ArrayList<Equipo_Campeonato> salida = new ArrayList<>();

        try {

            for(Equipo_Campeonato e_c : DataAccess.campeonatos_equipos){

                Equipo_Campeonato add = new Equipo_Campeonato(e_c);
                add.stat=""+e_c.temporada;
                add.stat_lag=e_c.temporada;

                salida.add(add);

            }

            Collections.sort(salida, new Comparator<Equipo_Campeonato>() {
                @Override
                public int compare(Equipo_Campeonato t1, Equipo_Campeonato t2) {
                    return (new Integer(t2.stat_lag)).compareTo(new Integer(t1.stat_lag));
                }
            });

        }
        catch (Exception e){e.printStackTrace();}

        return salida;

    }

    /**
     * Rebuilds the whole ranking on every call. Returns 0 when the team's NBA id has no titles.
     */
    public static int numeroCampeonatos(Taldea t){

        try {
            for(Equipo_Campeonato e: campeonatosGanadosRanking()){
                if(e.idNBA==t.getIdNBA())
                    return e.stat_lag;
            }
        }
        catch (Exception e) {e.printStackTrace();}

        return 0;

    }



    // ***********************************************************************************************
    // PARTIDOS EQUIPO - MES
    // ***********************************************************************************************

    public static void PartidosEquipoMes (Taldea t){

        // Loads from the server only when the team's game list is empty, so a team that really has
        // no games triggers a load on every call.
        try {
            if(t.partiduak.isEmpty()){
                DataAccess_Servidor.Cargar_PartidosEquipo(t);
            }
        }
        catch (Exception e) {e.printStackTrace();}

    }


    public static ArrayList<Partidua> PartidosEquipoMes (Taldea t, int año, int mes){

        ArrayList<Partidua> salida = new ArrayList<>();

        try {
            // Same lazy load as the method above, followed by filtering on the year and month as
            // computed by DataAccess_Servidor.
            if(t.partiduak.isEmpty()){
                DataAccess_Servidor.Cargar_PartidosEquipo(t);
            }

            for(Partidua p : t.partiduak){
                Date d= p.getData();

                if(DataAccess_Servidor.añoDeFecha(d) == año && DataAccess_Servidor.mesDeFecha(d) == mes){
                    salida.add(p);
                }
            }

            // Oldest game first.
            Collections.sort(salida, new Comparator<Partidua>() {
                @Override
                public int compare(Partidua t1, Partidua t2) {
                    return t1.getData().compareTo(t2.getData());
                }
            });

            Partidos.ComprobarSiEstanCargados(salida);
        }
        catch (Exception e) {e.printStackTrace();}

        return salida;

    }



    // ***********************************************************************************************
    // PARTIDOS CARA CARA
    // ***********************************************************************************************

    public static ArrayList<Partidua> PartidosCaraCara (Taldea t1, Taldea t2){

        ArrayList<Partidua> salida = new ArrayList<>();

        try {

            // Scans only t1's games and keeps those in which t2's id is the home or away team. If
            // both teams have the same id, every game of t1 is returned.
            for(Partidua p : t1.partiduak){

                if(p.getEtxekoTaldea().getId()==t1.getId() || p.getKanpokoTaldea().getId()==t1.getId()){

                    if( (p.getEtxekoTaldea().getId()==t2.getId() || p.getKanpokoTaldea().getId()==t2.getId()) ){
                        salida.add(p);
                    }

                }

            }

            Collections.sort(salida, new Comparator<Partidua>() {
                @Override
                public int compare(Partidua t1, Partidua t2) {
                    return t1.getData().compareTo(t2.getData());
                }
            });

            Partidos.ComprobarSiEstanCargados(salida);
        }
        catch (Exception e) {e.printStackTrace();}

        return salida;

    }



    // ***********************************************************************************************
    // ULTIMOS PARTIDOS - SIGUIENTES PARTIDOS
    // ***********************************************************************************************

    public static ArrayList<Partidua> UltimosPartidos (Taldea t, int x, Date fechaActual){

        ArrayList<Partidua> salida = new ArrayList<>();

        try {

            // Games strictly before fechaActual. Inserting at the front reverses their order, so
            // if t.partiduak is oldest first the result starts with the most recent game.
            for(Partidua p : t.partiduak){

                if(p.getData().compareTo(fechaActual)<0){
                    salida.add(0,p);
                }
            }

            // Cuts the list to its first x entries. An x of 0 leaves it empty.
            while(salida.size()>x){
                salida.remove(x);
            }

            Partidos.ComprobarSiEstanCargados(salida);
        }
        catch (Exception e) {e.printStackTrace();}

        return salida;

    }

    public static ArrayList<Partidua> SiguientesPartidos (Taldea t, int x, Date fechaActual){

        ArrayList<Partidua> salida = new ArrayList<>();

        try {

            for(Partidua p : t.partiduak){

                // Games strictly after fechaActual, kept in t.partiduak order. A game at exactly
                // fechaActual is in neither this list nor the previous one.
                if(p.getData().compareTo(fechaActual)>0){
                    salida.add(p);
                }
            }

            // Keeps only the first x upcoming games in list order.
            while(salida.size()>x){
                salida.remove(x);
            }

            Partidos.ComprobarSiEstanCargados(salida);
        }
        catch (Exception e) {e.printStackTrace();}

        return salida;

    }






}
