/*
 * Passes stat search filters to EstadisticasActivity through its static fields and starts that
 * screen, and forwards filtered season and per-game queries to DataAccess_Servidor. Each opener
 * first zeroes both the season and the per-game field groups, then fills one group and sets index
 * so the screen knows which search it is. The fields are written before startActivity so they are
 * already in place when the screen starts.
 */
package com.talrorel.baloncesto4fans.businessLogic;

import android.app.Activity;
import android.content.Intent;

import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.domain.JokalariarenPartidua;
import com.talrorel.baloncesto4fans.gui.lideres.buscador.EstadisticasActivity;

import java.util.ArrayList;

public class Estadisticas {

    /**
     * Returns the server layer's result unchanged; no checking or caching happens here.
     */
    public static ArrayList<JokalariaUrtekoEstadistikak> FiltroEstadisticasAnuales(int urtea, int kanpokoleku, float puntuak, float asistentziak, float reboteak, float tapoiak, float lapurretak ){

        return DataAccess_Servidor.FiltroEstadisticasAnuales(urtea, kanpokoleku, puntuak, asistentziak, reboteak, tapoiak, lapurretak);

    }

    public static ArrayList<JokalariarenPartidua> FiltroEstadisticasPartidos(int urtea,int kanpokoleku, int puntuak, int asistentziak, int reboteak, int tapoiak, int lapurretak){
        return DataAccess_Servidor.Cargar_PartidosFiltrados(urtea, kanpokoleku, puntuak, asistentziak, reboteak, tapoiak, lapurretak);

    }

    /**
     * Zeroes the season filters so a value from an earlier search does not carry into the next
     * one.
     */
    private static void VaciarEstadisticas_Temporada() {
        EstadisticasActivity.puntos = 0f;
        EstadisticasActivity.asistencias = 0f;
        EstadisticasActivity.rebotes = 0f;
        EstadisticasActivity.tapones = 0f;
        EstadisticasActivity.robos = 0f;

    }

    private static void VaciarEstadisticas_Partido() {

        EstadisticasActivity.puntos_partido = 0f;
        EstadisticasActivity.asistencias_partido = 0f;
        EstadisticasActivity.rebotes_partido = 0f;
        EstadisticasActivity.tapones_partido = 0f;
        EstadisticasActivity.robos_partido = 0f;

    }

    /**
     * Clearing both groups first means the season fields stay at 0 while index is 1, so only the
     * per-game values are left nonzero.
     */
    public static void Abrir_BuscadorEstadisticas_Partido(Activity ac, float puntuak, float asistentziak, float reboteak, float tapoiak, float lapurretak) {
        VaciarEstadisticas_Temporada();
        VaciarEstadisticas_Partido();

        EstadisticasActivity.puntos_partido = puntuak;
        EstadisticasActivity.rebotes_partido = reboteak;
        EstadisticasActivity.asistencias_partido = asistentziak;
        EstadisticasActivity.tapones_partido = tapoiak;
        EstadisticasActivity.robos_partido = lapurretak;

        EstadisticasActivity.index = 1; // 0 --> temporada; 1 --> partido

        Intent ii = new Intent(ac, EstadisticasActivity.class);
        ac.startActivity(ii);
    }

    /**
     * Opens with every filter at 0; index is not set here, so it keeps whatever value the last
     * opener gave it.
     */
    public static void Abrir_BuscadorEstadisticas(Activity ac) {

        VaciarEstadisticas_Temporada();
        VaciarEstadisticas_Partido();

        Intent ii = new Intent(ac, EstadisticasActivity.class);
        ac.startActivity(ii);
    }

    /**
     * Season counterpart of the per-game opener: same clearing, but it fills the season fields and
     * sets index 0. The println logs only three of the five values.
     */
    public static void Abrir_BuscadorEstadisticas(Activity ac, float puntuak, float asistentziak, float reboteak, float tapoiak, float lapurretak) {
        System.out.println("Abrir_BuscadorEstadisticas puntos=" + puntuak + " asistencias=" + asistentziak + " rebotes=" + reboteak);
        VaciarEstadisticas_Temporada();
        VaciarEstadisticas_Partido();

        EstadisticasActivity.puntos = puntuak;
        EstadisticasActivity.rebotes = reboteak;
        EstadisticasActivity.asistencias = asistentziak;
        EstadisticasActivity.tapones = tapoiak;
        EstadisticasActivity.robos = lapurretak;

        EstadisticasActivity.index = 0; // 0 --> temporada; 1 --> partido

        Intent ii = new Intent(ac, EstadisticasActivity.class);
        ac.startActivity(ii);
    }
}
