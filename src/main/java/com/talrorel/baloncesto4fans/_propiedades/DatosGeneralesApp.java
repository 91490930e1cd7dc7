/*
 * Holds app-wide settings as mutable static fields: first and last season years for standings,
 * statistics, playoffs, draft and salaries, the current season, the earliest match date as text,
 * and date ranges for playoffs and preseason. Other code can reassign any field except the
 * constant match start date.
 */
package com.talrorel.baloncesto4fans._propiedades;

import java.util.Date;

public class DatosGeneralesApp {

    //Clasificación
    public static int clasiciacion_primer = 1977;
    public static int clasiciacion_ultimo = 2020;

    //Estadísticas
    public static int estadisticas_primer = 1977;
    public static int estadisticas_ultimo = 2020;

    //Partidos
    public static final String inicioPartidos = "1946-11-01";

    //Playoffs
    public static int playoffs_primer = 1977;
    public static int playoffs_ultimo = 2020;
    public static int temporada_actual = 2020;
    /**
     * Each Date field starts as the moment this class is first initialized, so any real range must
     * be assigned before it is used.
     */
    public static Date playoffs_inicio= new Date();
    public static Date playoffs_final= new Date();

    //Draft
    public static int draft_primer = 1977;
    public static int draft_ultimo = 2020;

    //Pretemporada
    public static Date pretemporada_inicio= new Date();
    public static Date pretemporada_final= new Date();

    //Salarios
    public static int salarios_primer = 1977;
    public static int salarios_ultimo = 2020;


    //Default
    public static Date fechaInicialPartidos= new Date();
}
