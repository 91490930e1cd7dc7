package com.talrorel.baloncesto4fans._propiedades;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language, "es" or "en". It is kept in the app's preferences (file "baloncesto4fans",
 * key "lenguaje").
 */
public class Diccionario {

    public static String lenguaje = "es";

    //Guarda el idioma elegido
    public static void EscribirLenguaje(Context c){
        try{
            c.getSharedPreferences("baloncesto4fans", Context.MODE_PRIVATE).edit().putString("lenguaje", lenguaje).apply();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    //Lee el idioma guardado (si no hay, el del dispositivo) y lo aplica a los recursos de la app
    public static void LeerLenguaje(Context c){
        try{
            String dispositivo = Locale.getDefault().getLanguage().equals("en") ? "en" : "es";
            lenguaje = c.getSharedPreferences("baloncesto4fans", Context.MODE_PRIVATE).getString("lenguaje", dispositivo);

            Locale locale = new Locale(lenguaje);
            for (Resources resources : new Resources[]{c.getResources(), c.getApplicationContext().getResources()}) {
                Configuration config = resources.getConfiguration();
                config.locale = locale;
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
