package com.talrorel.baloncesto4fans._propiedades;

import android.app.Activity;
import android.content.Context;

import com.talrorel.baloncesto4fans.R;

import java.sql.Time;
import java.util.TimeZone;

/**
 * Game times come in US Eastern time. diferencia is the number of hours added to them: USA 0,
 * Mexico -1, Spain 6, Argentina 1. It is kept in the app's preferences (file "baloncesto4fans",
 * key "diferencia").
 */
public class Calendario {

    public static int diferencia = 0;

    //Diferencia guardada; si no hay ninguna, la del dispositivo
    public static int leerDiferenciaHoraria(Context c){
        try{
            return c.getSharedPreferences("baloncesto4fans", Context.MODE_PRIVATE).getInt("diferencia", diferenciaHorario());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return diferenciaHorario();
    }

    public static void establecerDiferenciaHoraria(Context c){
        try{
            c.getSharedPreferences("baloncesto4fans", Context.MODE_PRIVATE).edit().putInt("diferencia", diferencia).apply();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    //Horas entre la zona del dispositivo y la de Nueva York, ahora (horario de verano incluido)
    public static int diferenciaHorario(){
        long ahora = System.currentTimeMillis();
        int local = TimeZone.getDefault().getOffset(ahora);
        int nuevaYork = TimeZone.getTimeZone("America/New_York").getOffset(ahora);
        return Math.round((local - nuevaYork) / 3600000f);
    }

    //Hora de inicio del partido en la zona elegida, "HH:mm"
    public static String TimeToString(Time ordua){
        try{
            int h = ((ordua.getHours() + diferencia) % 24 + 24) % 24;
            return String.format("%02d:%02d", h, ordua.getMinutes());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    //Reloj del cuarto, "mm:ss"
    public static String TiempoCuartoToString(Time erlojua){
        try{
            return String.format("%02d:%02d", erlojua.getMinutes(), erlojua.getSeconds());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    //Texto de un dia: "5 marzo 2020". mes va de 1 (enero) a 12 (diciembre)
    public static String getTextuaCalendario(Activity activity, int dia, int mes, int año){
        try{
            int[] meses = {R.string.enero, R.string.febrero, R.string.marzo, R.string.abril,
                    R.string.mayo, R.string.junio, R.string.julio, R.string.agosto,
                    R.string.septiembre, R.string.octubre, R.string.noviembre, R.string.diciembre};
            return dia + " " + activity.getResources().getString(meses[mes - 1]) + " " + año;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
