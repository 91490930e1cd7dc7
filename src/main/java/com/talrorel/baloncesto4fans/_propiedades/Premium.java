package com.talrorel.baloncesto4fans._propiedades;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Ads: an interstitial every few screens opened, none when the control file turns them off
 * (AdMob_desactivado).
 */
public class Premium {

    public static boolean AdMob_desactivado = false;

    //Cada cuantas actividades se muestra un anuncio
    private static final int ACTIVIDADES_POR_ANUNCIO = 5;
    private static int actividades = 0;

    private static InterstitialAd anuntzioa;

    //Prepara el anuncio intersticial, una vez cargados los datos
    public static void hasieratuAnuntziuak(Activity activity){
        try{
            if(AdMob_desactivado) return;
            anuntzioa = new InterstitialAd(activity.getApplicationContext());
            anuntzioa.setAdUnitId("ADMOB_INTERSTITIAL_PLACEHOLDER");
            anuntzioa.loadAd(new AdRequest.Builder().build());
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    //Contamos la apertura de una nueva actividad
    public static void IncrementarNuevaActividad(Activity activity){
        try{
            actividades++;
            if(AdMob_desactivado || anuntzioa == null) return;
            if(actividades % ACTIVIDADES_POR_ANUNCIO == 0 && anuntzioa.isLoaded()){
                anuntzioa.show();
                anuntzioa.loadAd(new AdRequest.Builder().build());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
