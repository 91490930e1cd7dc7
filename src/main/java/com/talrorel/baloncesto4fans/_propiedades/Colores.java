package com.talrorel.baloncesto4fans._propiedades;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.talrorel.baloncesto4fans.R;

/**
 * The chosen theme and the text/background colours that go with it. tema is kept in the app's
 * preferences (file "baloncesto4fans", key "tema"): 1 is night and 2 is day.
 */
public class Colores {

    public static int tema = 2;

    public static int letras1;  //texto normal
    public static int letras2;  //texto secundario
    public static int letras3;  //bueno (verde)
    public static int letras4;  //malo (rojo)
    public static int fondo1;   //fondo de cabecera
    public static int fondo2;   //fondo de totales

    //Carga el tema guardado y sus colores
    public static void InicializarColores(Context c){
        try{
            SharedPreferences preferencias = c.getSharedPreferences("baloncesto4fans", Context.MODE_PRIVATE);
            tema = preferencias.getInt("tema", tema);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // letras1 and letras2 are the theme's text colours in res/values/colors.xml; all of them read
        // on the theme's background.
        if(tema==1){
            letras1 = Color.parseColor("#EEEEEE");
            letras2 = Color.parseColor("#9E9E9E");
            letras3 = Color.parseColor("#66BB6A");
            letras4 = Color.parseColor("#EF5350");
            fondo1 = Color.parseColor("#37474F");
            fondo2 = Color.parseColor("#2C2C2C");
        }
        else {
            letras1 = Color.parseColor("#212121");
            letras2 = Color.parseColor("#757575");
            letras3 = Color.parseColor("#2E7D32");
            letras4 = Color.parseColor("#C62828");
            fondo1 = Color.parseColor("#CFD8DC");
            fondo2 = Color.parseColor("#EEEEEE");
        }
    }

    //Antes de setContentView
    public static void EstablecerTema(Activity activity){
        if(tema==1) activity.setTheme(R.style.AppTheme_Noche);
        else activity.setTheme(R.style.AppTheme);
    }

    //Guarda el tema elegido
    public static void EscribirTema(Context c){
        try{
            c.getSharedPreferences("baloncesto4fans", Context.MODE_PRIVATE).edit().putInt("tema", tema).apply();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
