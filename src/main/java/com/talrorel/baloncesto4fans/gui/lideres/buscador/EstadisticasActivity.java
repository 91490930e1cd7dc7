/*
 * Shows a two-tab search form for player statistics leaders, with season totals on the first tab
 * and per-game values on the second, and hands the entered filters to MostrarResultadosActivity.
 * onCreate fills the static menu list with the two tab titles, and SectionsPagerAdapter then
 * builds one PlaceholderFragment per entry. Each fragment looks up its title by position and picks
 * its branch by comparing that title with the string resources. It prefills the fields from this
 * class's static floats and from Lideres.añosLideres. On button press it writes the parsed values
 * into MostrarResultadosActivity's static fields and starts it. Shared static state (index,
 * activity, menu) ties these together, and menu and activity must be set before any fragment
 * builds its view.
 */
package com.talrorel.baloncesto4fans.gui.lideres.buscador;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.Fuentes;
import com.talrorel.baloncesto4fans._propiedades.Premium;
import com.talrorel.baloncesto4fans.businessLogic.Lideres;
import com.talrorel.baloncesto4fans.gui.MenuLateral;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen activity that also acts as the drawer's item listener, passing every selection on to
 * MenuLateral.
 */
public class EstadisticasActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Tab shown when the pager is set up in onCreate and onResume. The click handlers set it to 0
     * or 1, so returning from the results screen reopens the tab whose button was pressed. Being
     * static, it outlives a single instance.
     */
    public static int index = 0;                    // INDICE INICIAL DEL PROGRAMA
    private SectionsPagerAdapter mSectionsPagerAdapter;             // adaptador de las secciones
    private ViewPager mViewPager;                                   // contenedor de las secciones
    /**
     * Tab titles in position order. The adapter takes its count and titles from here, and each
     * fragment reads its own title with menu.get(position), so position 0 is the season tab and 1
     * is the per-game tab.
     */
    public static ArrayList<String> menu = new ArrayList<String>();          // opciones del menú de pestañas
    /**
     * Last created instance, set in onCreate before the pager exists. Fragments use it for
     * getString, for runOnUiThread and as the Intent context.
     */
    public static Activity activity;

    /**
     * Prefill values for the season tab's fields. A float turned to text with + "" keeps a
     * decimal, so the initial 0 shows as "0.0", which Float.parseFloat reads back as 0.0.
     */
    public static float puntos = 0;
    public static float asistencias = 0;
    public static float robos = 0;
    public static float rebotes = 0;
    public static float tapones = 0;

    /**
     * Prefill values for the per-game tab's fields, shown the same way as the season values above.
     */
    public static float puntos_partido = 0;
    public static float asistencias_partido = 0;
    public static float robos_partido = 0;
    public static float rebotes_partido = 0;
    public static float tapones_partido = 0;

    /**
     * Sets up window, theme, toolbar, drawer and tabs, in that order. The tab setup sits in its
     * own try, so a failure there leaves the screen without tabs instead of stopping the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView; asking for it afterwards
        // throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Colores.EstablecerTema(this);
        setContentView(R.layout.activity_principal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Premium.IncrementarNuevaActividad(this);            // contamos la apertura de una nueva actividad

        // Assigned before the pager is created, because the fragments' views read this static.
        activity = this;

        /** TOOLBAR */
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);     // encontramos la barra de herramientas
        toolbar.setTitle(getString(R.string.app_name));             // titulo de la aplicacion en la barra de herramientas

        /** NAVIGATION DRAWER */
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);  // encontramos el menu desplegable
                                                                                // que se quedará asociado al botón
                                                                                // que ya viene añadido en
                                                                                // la barra de herramientas
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);  // añadimos el botón
        drawer.setDrawerListener(toggle);   // definimos el asociado
        toggle.syncState();                 // y ponemos como icono del botón la hamburguesa (definida en la toolbar)

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);   // encontramos el navigation view
        navigationView.setNavigationItemSelectedListener(this);                         // que muestra las opciones del
                                                                                        // menu desplegable

        /** AÑADIMOS LOS SUBMENÚS DEL MENU DESPLEGABLE (SI LOS HUBIERA, IRÍAN LAS OPCIONES DENTRO DE LA CARPETA SELECCIONADA) */
        MenuLateral.addMenuItemInNavMenuDrawer(this);
        try {
            /** ELEMENTOS DEL MENÚ */
            menu.clear();
            // Clearing first keeps exactly two titles even when onCreate runs again, since the
            // list is static. The add order fixes the positions that index 0 and 1 refer to.
            menu.add( getString(R.string.filtrar_estadisticas_anuales) );
            menu.add( getString(R.string.filtrar_estadisticas_partidos) );

            /** Create the adapter that will return a fragment for each section of the activity. */
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            /** Set up the ViewPager with the sections adapter. */
            mViewPager = (ViewPager) findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);               // rellenamos el menú con las opciones del array menu
            // Opens the tab stored in index instead of always the first.
            mViewPager.setCurrentItem(index);                           // selección de la opción actual
            // setupWithViewPager labels each tab with the adapter's getPageTitle, which is the
            // matching menu string.
            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);  // encontrar las distintas opciones del menú
            tabLayout.setupWithViewPager(mViewPager);                   // las cogemos del menu
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);            // definimos el comportamiento del menú
        }catch(Exception e) { e.printStackTrace(); }

        // The shared layout contains a bottom navigation view that this screen hides. If
        // findViewById returns null, the call throws and the exception is only printed.
        try { findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE); } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Rebuilds the pager with a new adapter on every resume, so the pages are created again and
     * refilled from the static values. The pager then returns to the tab in index. On first launch
     * this runs right after onCreate, so the pager is set up twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());      // conjunto de opciones
            mViewPager =(ViewPager) findViewById(R.id.container);                               // contenedor de las secciones
            mViewPager.setAdapter(mSectionsPagerAdapter);                                       // rellenamos con las opciones
            mViewPager.setCurrentItem(index);                                                   // seleccionamos el índice actual
            MenuLateral.addMenuItemInNavMenuDrawer(this);                                       // añade items dentro de las carpetas seleccionadas
        }catch(Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; the activity only goes back when the drawer is already
        // closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);      // controlamos el botón de ir hacia atrás
        if (drawer.isDrawerOpen(GravityCompat.START)) { drawer.closeDrawer(GravityCompat.START); }
        else { super.onBackPressed(); }
    }

    /**
     * Returns MenuLateral's answer as the result telling the drawer whether the item was handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem _item) { return MenuLateral.onNavigationItemSelect(_item, this); }   // seleccion de opcion del menu

    /**
     * Page content for one tab. It is public, static and has an empty constructor so the framework
     * can recreate it. Its section number travels in the arguments bundle instead of a field.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";  // argumento que define el número de la sección actual

        public PlaceholderFragment() { }
        /**
         * Stores the pager position in the arguments so it survives recreation; onCreateView reads
         * it back to find its title.
         */
        public static PlaceholderFragment newInstance(int _sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, _sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Returns the inflated form for the season or per-game tab. It returns null, leaving the
         * page empty, when the title matches neither string or when any step throws.
         */
        @Override
        public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle savedInstanceState) {
            // If menu has no entry at this position, get throws, and the outer catch makes the
            // method return null.
            final String TITULO_SECCION = menu.get( getArguments().getInt(ARG_SECTION_NUMBER) );    // titulo de la sección en la que estamos
            // lo que se visualiza por cada ventana.
            // Cada ventana esta lógica es lo mismo pero creando un View diferente.
            try{
                // Branch for the season-total tab; the per-game branch below repeats it with
                // different defaults.
                if( TITULO_SECCION.equals( getString(R.string.filtrar_estadisticas_anuales) ) ) {
                    try{
                        final View rootView = _inflater.inflate(R.layout.estadisticas_buscador, _container, false);
                        // The options stay hidden while the loading view shows, until the posted
                        // runnable swaps them and attaches the click listener.
                        rootView.findViewById(R.id.menu).setVisibility(View.GONE);
                        ((TextView)rootView.findViewById(R.id.temporada)).setTypeface(Fuentes.coffee);
                        ((TextView)rootView.findViewById(R.id.estadisticas_minimas)).setTypeface(Fuentes.coffee);
                        ((TextView)rootView.findViewById(R.id.avio_cuantas_mas_temporadas)).setVisibility(View.GONE);

                        ((TextView)rootView.findViewById(R.id.desde)).setTypeface(Fuentes.nba_font);
                        ((TextView)rootView.findViewById(R.id.hasta)).setTypeface(Fuentes.nba_font);

                        ((TextView)rootView.findViewById(R.id.puntos)).setTypeface(Fuentes.nba_font);
                        ((TextView)rootView.findViewById(R.id.tapones)).setTypeface(Fuentes.nba_font);
                        ((TextView)rootView.findViewById(R.id.asistencias)).setTypeface(Fuentes.nba_font);
                        ((TextView)rootView.findViewById(R.id.rebotes)).setTypeface(Fuentes.nba_font);
                        ((TextView)rootView.findViewById(R.id.robos)).setTypeface(Fuentes.nba_font);

                        final EditText robosEditText = (EditText)rootView.findViewById(R.id.robosEditText);
                        robosEditText.setTypeface(Fuentes.numeros);
                        final EditText taponesEditText = (EditText)rootView.findViewById(R.id.taponesEditText);
                        taponesEditText.setTypeface(Fuentes.numeros);
                        final EditText rebotesEditText = (EditText)rootView.findViewById(R.id.rebotesEditText);
                        rebotesEditText.setTypeface(Fuentes.numeros);
                        final EditText asistenciasEditText = (EditText)rootView.findViewById(R.id.asistenciasEditText);
                        asistenciasEditText.setTypeface(Fuentes.numeros);
                        final EditText puntosEditText = (EditText)rootView.findViewById(R.id.puntosEditText);
                        puntosEditText.setTypeface(Fuentes.numeros);

                        // Prefilled from the season statics, so with the defaults each field shows
                        // "0.0".
                        puntosEditText.setText(puntos + "");
                        asistenciasEditText.setText(asistencias + "");
                        rebotesEditText.setText(rebotes + "");
                        taponesEditText.setText(tapones + "");
                        robosEditText.setText(robos + "");

                        /** AÑOS POSIBLES PARA LOS FILTROS */
                        Lideres.InicializarAñosLideres();
                        // Years are copied into a local list. Here the last entry fills the
                        // minimum field and the first entry fills the maximum: with three entries,
                        // the third goes to "desde" and the first to "hasta". An empty list makes
                        // get throw, and the page is null.
                        final List<Integer> temporadas = new ArrayList<>();
                        temporadas.addAll(Lideres.añosLideres);
                        final EditText temporadaMin = (EditText)rootView.findViewById(R.id.temporadaMin);
                        temporadaMin.setTypeface(Fuentes.numeros);
                        // The season tab starts with the whole range from the last entry to the
                        // first.
                        temporadaMin.setText(temporadas.get(temporadas.size() - 1) + "");

                        final EditText temporadaMax = (EditText)rootView.findViewById(R.id.temporadaMax);
                        temporadaMax.setTypeface(Fuentes.numeros);
                        temporadaMax.setText(temporadas.get(0) + "");

                        ((TextView)rootView.findViewById(R.id.desde)).setText(activity.getString(R.string.desde) + " (min " + temporadas.get(temporadas.size() - 1) + ")");
                        ((TextView)rootView.findViewById(R.id.hasta)).setText(activity.getString(R.string.hasta) + " (max " + temporadas.get(0) + ")");

                        // Its click listener is attached only later, on the UI thread, so taps
                        // before that do nothing.
                        final Button botonEstadisticas = (Button)rootView.findViewById(R.id.botonEstadisticas);
                        botonEstadisticas.setTypeface(Fuentes.hardcore_poster);


                        // The background thread only posts work back to the UI thread. Its effect
                        // is to hide the loading view, show the menu and attach the listener after
                        // onCreateView has returned rootView.
                        Runnable hilo_menu = new Runnable() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        rootView.findViewById(R.id.loading).setVisibility(View.GONE);           // antes de terminar quitamos el menu de carga
                                        rootView.findViewById(R.id.menu).setVisibility(View.VISIBLE);           // y mostramos el boton y las opciones
                                        botonEstadisticas.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Set before parsing, so it changes even if the
                                                // parse below fails. On return, onResume reopens
                                                // this tab.
                                                index = 0;
                                                // The text must parse as an int; parseInt throws on
                                                // empty or non-numeric text, and then nothing opens.
                                                try {
                                                // The Intent carries no extras, so these static
                                                // fields are the only data handed over. All seven
                                                // are set before startActivity, and a failed parse
                                                // skips the rest of the assignments and the start.
                                                MostrarResultadosActivity.temporadaMin = Integer.parseInt(temporadaMin.getText().toString());
                                                MostrarResultadosActivity.temporadaMax = Integer.parseInt(temporadaMax.getText().toString());

                                                // Float.parseFloat needs a dot as decimal mark:
                                                // "2.5" gives 2.5, while "2,5" throws and nothing
                                                // opens.
                                                MostrarResultadosActivity.puntos = Float.parseFloat(puntosEditText.getText().toString());
                                                MostrarResultadosActivity.asistencias = Float.parseFloat(asistenciasEditText.getText().toString());
                                                MostrarResultadosActivity.rebotes = Float.parseFloat(rebotesEditText.getText().toString());
                                                MostrarResultadosActivity.tapones = Float.parseFloat(taponesEditText.getText().toString());
                                                MostrarResultadosActivity.robos = Float.parseFloat(robosEditText.getText().toString());

                                                // Uses the static activity as context; the
                                                // fragment's own startActivity does the launch.
                                                startActivity(new Intent(EstadisticasActivity.activity, MostrarResultadosActivity.class));
                                                }catch(Exception e) { e.printStackTrace(); }
                                            }
                                        });
                                    }
                                });
                            }
                        };
                        // Starts the deferral thread and returns the view right away, still
                        // showing the loading state.
                        new Thread(hilo_menu).start();
                        return rootView;
                    }catch (Exception _e) { _e.printStackTrace(); return null;}
                }

                else if( TITULO_SECCION.equals( getString(R.string.filtrar_estadisticas_partidos) ) )
                {
                    try
                    {
                        // Same form as the season tab, except that avio_cuantas_mas_temporadas is
                        // styled and kept visible instead of hidden.
                        final View rootView = _inflater.inflate(R.layout.estadisticas_buscador, _container, false);
                        rootView.findViewById(R.id.menu).setVisibility(View.GONE);
                        ((TextView)rootView.findViewById(R.id.temporada)).setTypeface(Fuentes.coffee);
                        ((TextView)rootView.findViewById(R.id.estadisticas_minimas)).setTypeface(Fuentes.coffee);
                        ((TextView)rootView.findViewById(R.id.avio_cuantas_mas_temporadas)).setTypeface(Fuentes.coffee);

                        ((TextView)rootView.findViewById(R.id.desde)).setTypeface(Fuentes.nba_font);
                        ((TextView)rootView.findViewById(R.id.hasta)).setTypeface(Fuentes.nba_font);

                        ((TextView)rootView.findViewById(R.id.puntos)).setTypeface(Fuentes.nba_font);
                        ((TextView)rootView.findViewById(R.id.tapones)).setTypeface(Fuentes.nba_font);
                        ((TextView)rootView.findViewById(R.id.asistencias)).setTypeface(Fuentes.nba_font);
                        ((TextView)rootView.findViewById(R.id.rebotes)).setTypeface(Fuentes.nba_font);
                        ((TextView)rootView.findViewById(R.id.robos)).setTypeface(Fuentes.nba_font);

                        final EditText robosEditText = (EditText)rootView.findViewById(R.id.robosEditText);
                        robosEditText.setTypeface(Fuentes.numeros);
                        final EditText taponesEditText = (EditText)rootView.findViewById(R.id.taponesEditText);
                        taponesEditText.setTypeface(Fuentes.numeros);
                        final EditText rebotesEditText = (EditText)rootView.findViewById(R.id.rebotesEditText);
                        rebotesEditText.setTypeface(Fuentes.numeros);
                        final EditText asistenciasEditText = (EditText)rootView.findViewById(R.id.asistenciasEditText);
                        asistenciasEditText.setTypeface(Fuentes.numeros);
                        final EditText puntosEditText = (EditText)rootView.findViewById(R.id.puntosEditText);
                        puntosEditText.setTypeface(Fuentes.numeros);

                        // Prefilled from the per-game statics rather than the season ones.
                        puntosEditText.setText(puntos_partido + "");
                        asistenciasEditText.setText(asistencias_partido + "");
                        rebotesEditText.setText(rebotes_partido + "");
                        taponesEditText.setText(tapones_partido + "");
                        robosEditText.setText(robos_partido + "");

                        /** AÑOS POSIBLES PARA LOS FILTROS */
                        Lideres.InicializarAñosLideres();
                        final List<Integer> temporadas = new ArrayList<>();
                        temporadas.addAll(Lideres.añosLideres);
                        final EditText temporadaMin = (EditText)rootView.findViewById(R.id.temporadaMin);
                        temporadaMin.setTypeface(Fuentes.numeros);
                        // Unlike the season tab, the minimum field takes the second entry, so the
                        // default range covers only the first two entries. This needs at least two
                        // years, otherwise get(1) throws and the page is null.
                        temporadaMin.setText(temporadas.get(1) + "");

                        final EditText temporadaMax = (EditText)rootView.findViewById(R.id.temporadaMax);
                        temporadaMax.setTypeface(Fuentes.numeros);
                        // The "desde" label below still shows the last entry as the lowest year,
                        // so the label and the default field can differ. With three entries, the
                        // field shows the second and the label the third.
                        temporadaMax.setText(temporadas.get(0) + "");

                        ((TextView)rootView.findViewById(R.id.desde)).setText(activity.getString(R.string.desde) + " (min " + temporadas.get(temporadas.size() - 1) + ")");
                        ((TextView)rootView.findViewById(R.id.hasta)).setText(activity.getString(R.string.hasta) + " (max " + temporadas.get(0) + ")");

                        final Button botonEstadisticas = (Button)rootView.findViewById(R.id.botonEstadisticas);
                        botonEstadisticas.setTypeface(Fuentes.hardcore_poster);

                        // Same deferred reveal and listener attachment as the season tab.
                        Runnable hilo_menu = new Runnable() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        rootView.findViewById(R.id.loading).setVisibility(View.GONE);           // antes de terminar quitamos el menu de carga
                                        rootView.findViewById(R.id.menu).setVisibility(View.VISIBLE);           // y mostramos el boton y las opciones
                                        botonEstadisticas.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Marks the per-game tab, so that onResume returns
                                                // here after the results screen.
                                                index = 1;
                                                // Empty or non-numeric text throws, and then nothing opens.
                                                try {
                                                // Same hand-off through MostrarResultadosActivity's
                                                // statics as the season tab; only index differs.
                                                MostrarResultadosActivity.temporadaMin = Integer.parseInt(temporadaMin.getText().toString());
                                                MostrarResultadosActivity.temporadaMax = Integer.parseInt(temporadaMax.getText().toString());

                                                MostrarResultadosActivity.puntos = Float.parseFloat(puntosEditText.getText().toString());
                                                MostrarResultadosActivity.asistencias = Float.parseFloat(asistenciasEditText.getText().toString());
                                                MostrarResultadosActivity.rebotes = Float.parseFloat(rebotesEditText.getText().toString());
                                                MostrarResultadosActivity.tapones = Float.parseFloat(taponesEditText.getText().toString());
                                                MostrarResultadosActivity.robos = Float.parseFloat(robosEditText.getText().toString());

                                                startActivity(new Intent(EstadisticasActivity.activity, MostrarResultadosActivity.class));
                                                }catch(Exception e) { e.printStackTrace(); }
                                            }
                                        });
                                    }
                                });
                            }
                        };
                        new Thread(hilo_menu).start();
                        return rootView;
                    }
                    catch (Exception _e) { _e.printStackTrace(); return null; }
                }

                // Reached when the title matches neither tab string, so no view is created for
                // that page.
                return null;
            }catch (Exception _e) { _e.printStackTrace(); }
            return null;
        }
    }
    /**
     * Inner class that reads the outer class's static menu for its size and titles.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager _fm) {
            super(_fm);
        }

        /**
         * Passes the pager position straight through as the section number, so a fragment's
         * position is also its index into menu.
         */
        @Override
        public Fragment getItem(int _position) { return PlaceholderFragment.newInstance(_position); }   // devuelve el fragmento del indice

        /**
         * Page count follows menu's size, which is two after onCreate fills it.
         */
        @Override
        public int getCount() { return menu.size(); }   // tamaño del array que contiene las opciones

        /**
         * Tab label for each position, taken from the same list the fragments use to pick their
         * branch.
         */
        @Override
        public CharSequence getPageTitle(int _position) { return menu.get(_position); } // titulo del array que contiene las opciones
    }
}
