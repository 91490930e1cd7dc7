package com.talrorel.baloncesto4fans.gui._InicioApp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Colores;

//ACTIVIDAD CUANDO LA VERSION INSTALADA YA NO SE ACEPTA
/**
 * Shown by MainActivity when the control file does not list the installed version. The layout
 * carries the message; there is nothing to press.
 */
public class VersionAntiguaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Colores.EstablecerTema(this);
        setContentView(R.layout.activity_version_antigua);
    }
}
