/*
 * Loads seven font files from the app assets into static Typeface fields, so text views anywhere
 * can read them without holding an Activity. Nothing is loaded until an instance is built with an
 * Activity, and until then every field is null. Building another instance reloads all of them.
 */
package com.talrorel.baloncesto4fans._propiedades;

import android.app.Activity;
import android.graphics.Typeface;

public class Fuentes {

    public static Typeface michelangelo;
    public static Typeface great_fighter;
    public static Typeface hardcore_poster;
    public static Typeface nba_font;
    public static Typeface numeros;
    public static Typeface galaxy_girl;
    public static Typeface coffee;

    //Obtenemos las fuentes
    public Fuentes(Activity act){
        // All loads share one try, so if one file fails, the fonts after it keep their earlier
        // values, which are null on the first run, and the error is only printed.
        try{
            michelangelo = Typeface.createFromAsset(act.getAssets(), "fonts/michelangelo.otf");
            great_fighter = Typeface.createFromAsset(act.getAssets(), "fonts/great_fighter.ttf");
            hardcore_poster = Typeface.createFromAsset(act.getAssets(), "fonts/hardcore_poster.otf");
            nba_font = Typeface.createFromAsset(act.getAssets(), "fonts/nba_font.ttf");
            numeros = Typeface.createFromAsset(act.getAssets(), "fonts/numeros.ttf");
            galaxy_girl = Typeface.createFromAsset(act.getAssets(), "fonts/galaxy_girl.otf");
            coffee = Typeface.createFromAsset(act.getAssets(), "fonts/coffee.ttf");
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
