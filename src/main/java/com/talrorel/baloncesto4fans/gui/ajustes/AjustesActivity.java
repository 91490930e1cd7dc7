/*
 * Settings screen for language, time zone and theme, built on the shared drawer layout. A one-page
 * `ViewPager` hosts `PlaceholderFragment`, which marks the current settings on the inflated
 * controls. The handlers `seleccionarIdioma`, `seleccionarTema` and `seleccionarHorario` receive
 * the tapped view, update the static settings and save them. Language and theme changes restart
 * this screen so they take effect; a time zone change is saved without a restart.
 */
package com.talrorel.baloncesto4fans.gui.ajustes;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Calendario;
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.Diccionario;
import com.talrorel.baloncesto4fans._propiedades.Premium;
import com.talrorel.baloncesto4fans.gui.MenuLateral;
import com.talrorel.baloncesto4fans.gui.partidos.PartidosActivity;

import java.util.Locale;

public class AjustesActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before `setContentView`, or Android throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Colores.EstablecerTema(this);
        setContentView(R.layout.activity_principal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        Premium.IncrementarNuevaActividad(this);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // `syncState` sets the toolbar's drawer icon to match the drawer's current open or closed
        // state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The menu is built here and rebuilt in `onResume`; both calls go to `MenuLateral`, which
        // may send the user back to `MainActivity` when no player data is loaded.
        MenuLateral.addMenuItemInNavMenuDrawer(this);




        // Any failure while setting up the pager is printed and skipped, leaving the screen with
        // only its toolbar and drawer.
        try{

            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

            mViewPager = (ViewPager) findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);

            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(mViewPager);
            // With a single page the tab strip serves no purpose, so it is hidden.
            tabLayout.setVisibility(View.GONE);
            // This screen does not use the shared layout's bottom navigation bar.
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            // `super` finishes this screen. The existing `PartidosActivity` is then finished and a
            // new one started, so it is rebuilt with any new language, theme or time zone.
            super.onBackPressed();
            PartidosActivity.activity.finish();
            Intent inicio = new Intent(AjustesActivity.this, PartidosActivity.class);
            startActivity(inicio);

        }
    }

    @Override
    public void onResume(){
        super.onResume();

        // Rebuilds the drawer menu each time the screen returns to the foreground.
        MenuLateral.addMenuItemInNavMenuDrawer(this);
    }

    //NAVIGATION DRAWER MANAGER
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // The shared drawer handler records this screen, opens the chosen target and closes the
        // drawer.
        return MenuLateral.onNavigationItemSelect(item, this);
    }



    //----------------------------------------------------------------------------------------------
    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {

        /**
         * Argument key under which `newInstance` stores the page position.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Stores the section number in the arguments bundle, which Android keeps when it recreates
         * the fragment.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {

            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // Every page inflates the same settings layout, whatever its section number.
            View rootView = inflater.inflate(R.layout.activity_ajustes, container, false);




            //IDIOMAS
            try {
                // Checks the radio button for the current language; any value other than "es" or
                // "en" leaves both unchecked.
                switch (Diccionario.lenguaje) {
                    case "es":
                        ((RadioButton) rootView.findViewById(R.id.idioma_español)).setChecked(true);
                        break;

                    case "en":
                        ((RadioButton) rootView.findViewById(R.id.idioma_ingles)).setChecked(true);
                        break;
                }
            }
            catch (Exception ex){ex.printStackTrace();}


            //HUSO HORARIO
            try {
                // Maps the saved hour offset to its radio button: 6 checks Spain, -1 Mexico, 0
                // USA, 1 Argentina. Any other value, such as 3, checks "detect automatically".
                switch (Calendario.diferencia) {
                    case -1:
                        ((RadioButton) rootView.findViewById(R.id.horario_mexico)).setChecked(true);
                        break;

                    case 6:
                        ((RadioButton) rootView.findViewById(R.id.horario_españa)).setChecked(true);
                        break;

                    case 0:
                        ((RadioButton) rootView.findViewById(R.id.horario_usa)).setChecked(true);
                        break;

                    case 1:
                        ((RadioButton) rootView.findViewById(R.id.horario_argentina)).setChecked(true);
                        break;

                    default:
                        ((RadioButton) rootView.findViewById(R.id.horario_detectar_automaticamente))
                                .setChecked(true);
                        break;
                }
            }
            catch (Exception ex){ex.printStackTrace();}


            //TEMA
            try {

                // Value 1 shows the switch on with the night label and 2 shows it off with the day
                // label; any other value leaves the switch as the layout defines it.
                switch (Colores.tema) {
                    case 1:
                        Switch sw = (Switch) rootView.findViewById(R.id.switch1);
                        sw.setChecked(true);
                        sw.setText(R.string.modo_noche);
                        break;

                    case 2:
                        Switch sw2 = (Switch) rootView.findViewById(R.id.switch1);
                        sw2.setChecked(false);
                        sw2.setText(R.string.modo_dia);
                        break;
                }
            }
            catch (Exception ex){ex.printStackTrace();}



            return rootView;
        }
    }



    //----------------------------------------------------------------------------------------------
    //IDIOMA - SELECCIONAR IDIOMA DE LA APP
    public void seleccionarIdioma(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            // Only a checked button changes the language; a tap that leaves it unchecked keeps the
            // previous value.
            case R.id.idioma_español:
                if (checked) {
                    Diccionario.lenguaje = "es";
                }
                    break;
            case R.id.idioma_ingles:
                if (checked) {
                    Diccionario.lenguaje = "en";
                }
                    break;
        }

        // The language is saved and applied on every call, even when it did not change.
        Diccionario.EscribirLenguaje(getApplicationContext());

        //Establecer nuevo lenguaje
        Locale locale = new Locale(Diccionario.lenguaje);
        // Updating the resources' configuration makes strings loaded after this point use the new
        // locale.
        Resources resources =this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config= resources.getConfiguration();
        config.locale= locale;
        resources.updateConfiguration(config, dm);


        //Reinicializar activity
        Intent inicio = new Intent(AjustesActivity.this, AjustesActivity.class);
        // Restarting re-inflates the screen so every label is read again in the new language.
        startActivity(inicio);
        finish();
    }

    //TEMA - SELECCIONAR TEMA DE LA APP
    public void seleccionarTema(View view) {

        // The switch is looked up in the activity's views, which include the fragment's inflated
        // layout.
        Switch modo_noche = (Switch) findViewById(R.id.switch1);

        if(modo_noche.isChecked()){
            // Value 1 means night mode and 2 day mode, the same values the fragment reads when it
            // sets up the switch.
            Colores.tema=1;
            modo_noche.setText(R.string.modo_noche);
        }
        else {
            Colores.tema=2;
            modo_noche.setText(R.string.modo_dia);
        }

        // Saved and colors reloaded before the restart, so the new instance applies the chosen
        // theme in its `onCreate`.
        Colores.EscribirTema(view.getContext());
        Colores.InicializarColores(view.getContext());

        //Reinicializar activity
        Intent inicio = new Intent(AjustesActivity.this, AjustesActivity.class);
        startActivity(inicio);
        finish();
    }

    //HUSO HORARIO - ELEGIR DONDE ESTA LA APP
    public void seleccionarHorario(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            // Each checked button stores a fixed hour offset: Argentina 1, Spain 6, Mexico -1, USA
            // 0.
            case R.id.horario_argentina:
                if (checked) {
                    Calendario.diferencia=1;
                }
                break;
            case R.id.horario_detectar_automaticamente:
                if (checked) {
                    // Stores whatever `Calendario.diferenciaHorario()` computes. When that result
                    // is not one of the fixed values, the fragment checks this button on the next
                    // visit.
                    Calendario.diferencia=Calendario.diferenciaHorario();
                }
                break;
            case R.id.horario_españa:
                if (checked) {
                    Calendario.diferencia=6;
                }
                break;
            case R.id.horario_mexico:
                if (checked) {
                    Calendario.diferencia=-1;
                }
                break;
            case R.id.horario_usa:
                if (checked) {
                    Calendario.diferencia=0;
                }
                break;
        }

        // Saved without restarting the screen, because the radio button the user tapped already
        // shows the new choice.
        Calendario.establecerDiferenciaHoraria(view.getContext());
    }


    //----------------------------------------------------------------------------------------------
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {

            // One page, so the pager never swipes and the hidden tab strip holds a single tab.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every page has an empty title.
            return "";
        }
    }
}
