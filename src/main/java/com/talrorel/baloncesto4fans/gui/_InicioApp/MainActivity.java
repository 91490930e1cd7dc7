package com.talrorel.baloncesto4fans.gui._InicioApp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Calendario;
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.Diccionario;
import com.talrorel.baloncesto4fans._propiedades.Fuentes;
import com.talrorel.baloncesto4fans._propiedades.Premium;
import com.talrorel.baloncesto4fans.businessLogic.Clasificacion;
import com.talrorel.baloncesto4fans.businessLogic.Jugadores;
import com.talrorel.baloncesto4fans.businessLogic.Partidos;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.dataAccess._cargando.DataAccess_ComprobarVersion;
import com.talrorel.baloncesto4fans.gui.partidos.PartidosActivity;

import java.util.Calendar;
import java.util.Date;

//ACTIVIDAD PRINCIPAL
public class MainActivity extends AppCompatActivity {

    /**
     * Holds the creation time until `onCreate` replaces it with the moment one day ahead.
     */
    public static Date DataInicioSesion = new Date();
    /**
     * Set once when the class is loaded and never reassigned.
     */
    public static final Date FechaInicioAplicacion = new Date();
    /**
     * False while the salary totals started by `CargarElementos` are still loading; true once they
     * finish.
     */
    public static boolean todo_ok = false;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These calls run before `setContentView`, so whatever they set is already in place when
        // the layout is inflated.
        Colores.InicializarColores(this);
        Diccionario.LeerLenguaje(this);
        Colores.EstablecerTema(this);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "ADMOB_APP_ID_PLACEHOLDER");


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        new Fuentes(this);


        // Adds one calendar day to the current time; at 10:00 today this yields 10:00 tomorrow.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        MainActivity.DataInicioSesion = c.getTime();


        // The network check and all loading run off the UI thread; every branch posts its
        // navigation back with `runOnUiThread`.
        new Thread(new Runnable() {
            @Override
            public void run() {

                DataAccess_ComprobarVersion.ComprobarVersion();

                // Lack of connection is checked before the version, so an offline device always
                // sees `SinConexionActivity` even if the version is also rejected.
                if (!DataAccess_ComprobarVersion.Conexion_Internet) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Intent v = new Intent(MainActivity.this, SinConexionActivity.class);
                            startActivity(v);
                            finish();
                        }
                    });

                } else if (!DataAccess_ComprobarVersion.Version_Aceptada) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Intent v = new Intent(MainActivity.this, VersionAntiguaActivity.class);
                            startActivity(v);
                            finish();
                        }
                    });
                } else {


                    //Diferencia horaria
                    Calendario.diferencia = Calendario.leerDiferenciaHoraria(MainActivity.this);

                    // Numero de dias desde el primer dia que tenemos de datos hasta hoy
                    Partidos.inicializarNumeroDeDias();


                    // Runs in sequence on this background thread after the time offset and day
                    // count are set; standings are initialised only after teams and players are
                    // loaded.
                    DataAccess_Servidor.Cargar_Equipos_Jugadores(MainActivity.this);
                    DataAccess_Servidor.Cargar_EquiposCampeonatos();


                    Clasificacion.InicializarAños();
                    Clasificacion.CargarClasificacionActual();


                    CargarElementos(MainActivity.this);


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            //Conexion con la base de datos completada
                            Premium.hasieratuAnuntziuak(MainActivity.this);
                            //Seguimos con la aplicación
                            PartidosActivity.DiaDeHoy = new Date();
                            // The next screen starts only after every synchronous load above has
                            // finished, and this screen finishes so Back does not return to it.
                            Intent v = new Intent(MainActivity.this, PartidosActivity.class);
                            startActivity(v);
                            finish();
                        }
                    });
                }
            }
        }).start();

    }

    //Cargar en segundo plano los sueldos totales de los jugadores
    public static void CargarElementos(final Activity actividad) {

        // Cleared before any thread starts, so readers see false as soon as this method returns.
        todo_ok = false;

        // The outer thread only starts an inner thread, which does the actual work.
        new Thread(new Runnable() {
            @Override
            public void run() {

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        //0.Obtener datos de los jugadores
                        Jugadores.cargandoSueldosTotales = true;
                        Jugadores.JokalarienSoldataTotalak();
                        Jugadores.cargandoSueldosTotales = false;

                        todo_ok = true;
                    }
                }).start();

            }
        }).start();
    }

}
