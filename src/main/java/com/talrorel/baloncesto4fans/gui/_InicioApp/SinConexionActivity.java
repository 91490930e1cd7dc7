/*
 * Shown when startup finds no internet connection; `intentarlo` restarts `MainActivity`, which
 * runs the checks again, and closes this screen.
 */
package com.talrorel.baloncesto4fans.gui._InicioApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Colores;

//ACTIVIDAD CUANDO NO HAY CONEXION POR INTERNET
public class SinConexionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Colores.EstablecerTema(this);
        setContentView(R.layout.activity_main_sin_conexion);
    }

    /**
     * Takes a `View` parameter so the layout can bind it as a click handler.
     */
    public void intentarlo(View view){

        Intent inicio = new  Intent(SinConexionActivity.this, MainActivity.class);
        startActivity(inicio);
        finish();
    }
}
