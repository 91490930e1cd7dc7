/*
 * Caches each season's standings, loaded from the server, and builds the list of seasons a user
 * can pick. InicializarAños fills that list from the configured first and last season.
 * CargarClasificacionActual resets the cache so it holds only the latest season. Clasificacion
 * serves a season from the cache, loading it on a miss or when a reload is requested, and then
 * returns a copy of the general, east or west table.
 */
package com.talrorel.baloncesto4fans.businessLogic;

import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.domain.TaldearenKlasifikazioa;

import java.util.ArrayList;

public class Clasificacion {

    /**
     * Seasons in descending order, rebuilt by InicializarAños.
     */
    public static ArrayList<Integer> añosClasificacion = new ArrayList<>();
    /**
     * Cache of loaded seasons. Clasificacion removes an existing entry before adding a reload, so
     * it keeps one entry per season.
     */
    public static ArrayList<Clasificaciones_Temporada> clasificaciones_temporadas = new ArrayList<>();


    public static void InicializarAños(){

        // Newest season first, both bounds inclusive. Cleared first, so a second start in the same
        // process does not list every season twice.
        añosClasificacion.clear();
        for(int a=DatosGeneralesApp.clasiciacion_ultimo; a>=DatosGeneralesApp.clasiciacion_primer; a--){
            añosClasificacion.add(a);
        }

    }


    //***********************************************************************************************
    // PRIVADOS
    //***********************************************************************************************


    private static int indiceTemporada(int año){

        // Linear search that returns the position of the first entry for the season, or -1 if
        // there is none. For example, with seasons 2023 and 2021 cached, asking for 2021 returns
        // 1.
        for(int i=0; i<clasificaciones_temporadas.size(); i++){
            if(clasificaciones_temporadas.get(i).temporada==año)
                return i;
        }

        return -1;

    }

    //***********************************************************************************************
    // CLASIFICACION
    //***********************************************************************************************


    public static void CargarClasificacionActual(){

        // Drops every cached season, so afterwards the cache holds only the latest one.
        clasificaciones_temporadas.clear();

        Clasificaciones_Temporada ct= DataAccess_Servidor.Cargar_Clasificacion(DatosGeneralesApp.clasiciacion_ultimo);
        clasificaciones_temporadas.add(ct);

    }


    /**
     * The general flag wins over este, which only picks east or west when general is false.
     * Passing recargar_datos forces a server load even when the season is already cached.
     */
    public static ArrayList<TaldearenKlasifikazioa> Clasificacion(int año, boolean este, boolean general, boolean recargar_datos){

        if(indiceTemporada(año)==-1 || recargar_datos){

            System.out.println("Clasificacion_recargar_datos: "+año);

            // The index is looked up again because on a forced reload the season may already be
            // cached. Removing the old entry first keeps one entry per season.
            int idx= indiceTemporada(año);
            if(idx!=-1)
                clasificaciones_temporadas.remove(idx);

            Clasificaciones_Temporada ct= DataAccess_Servidor.Cargar_Clasificacion(año);
            clasificaciones_temporadas.add(ct);

        }


        ArrayList<TaldearenKlasifikazioa> salida = new ArrayList<>();

        try {
            // If no cached entry has this season, get(-1) throws. The exception is caught and the
            // empty list is returned.
            Clasificaciones_Temporada ct= clasificaciones_temporadas.get(indiceTemporada(año));

            // addAll copies the entries into a new list, so changes the caller makes to that list
            // do not touch the cached lists.
            if(general){ salida.addAll(ct.general);}
            else {
                if(este) { salida.addAll(ct.este); }
                else { salida.addAll(ct.oeste); }
            }

        }
        catch (Exception e){e.printStackTrace();}

        return salida;

    }




    //***********************************************************************************************
    // CLASES
    //***********************************************************************************************

    public static class Clasificaciones_Temporada{

        public int temporada=0;
        public ArrayList<TaldearenKlasifikazioa> este= new ArrayList<>();
        public ArrayList<TaldearenKlasifikazioa> oeste= new ArrayList<>();
        public ArrayList<TaldearenKlasifikazioa> general= new ArrayList<>();

        public Clasificaciones_Temporada(){ }

    }

}
