/*
 * Shows a basketball match that has not started yet, as four tabs: match details, head-to-head
 * games, last games and next games. The caller must set the static field partidua before the
 * activity opens, because both onCreate and every fragment read it. onCreate starts one background
 * thread that fills the static match lists and then clears cargando_partidos. Each list fragment
 * polls that flag every 300 ms in its own thread, then builds an adapter and attaches it on the UI
 * thread. The last-games and next-games tabs each nest a two-page pager, where page 0 is the home
 * team and page 1 the away team.
 */
package com.talrorel.baloncesto4fans.gui.partidos.Dentro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Calendario;
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.Fuentes;
import com.talrorel.baloncesto4fans._propiedades.Premium;
import com.talrorel.baloncesto4fans.adapter.AdapterPartidua;
import com.talrorel.baloncesto4fans.businessLogic.Equipos;
import com.talrorel.baloncesto4fans.businessLogic.Partidos;
import com.talrorel.baloncesto4fans.domain.Partidua;
import com.talrorel.baloncesto4fans.gui.MenuLateral;
import com.talrorel.baloncesto4fans.gui.equipos.EquipoSeleccionadoActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * State is kept in static fields because the nested fragment classes are static and cannot reach
 * an activity instance, so all pages share one match and one set of loaded lists.
 */
public class Partido_SinComenzar extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    // Arraylists
    public static ArrayList<Partidua> cara_cara = new ArrayList<>();
    /**
     * Suffix 1 holds home-team (etxeko) games and suffix 2 away-team (kanpoko) games; the loader
     * thread replaces each list as a whole instead of changing it in place.
     */
    public static ArrayList<Partidua> proximos_partidos1 = new ArrayList<>();
    public static ArrayList<Partidua> proximos_partidos2 = new ArrayList<>();
    public static ArrayList<Partidua> ultimos_partidos1 = new ArrayList<>();
    public static ArrayList<Partidua> ultimos_partidos2 = new ArrayList<>();

    // Variables atributuak
    public static int pronostico = 0;
    /**
     * The activity instance created most recently, set in onCreate before any fragment is built;
     * the static fragments use it to run code on the UI thread and to start other activities.
     */
    public static Activity activity;
    /**
     * The match on screen; it must be non-null before onCreate runs, since the loader thread and
     * every page dereference it.
     */
    public static Partidua partidua;
    /**
     * Tab titles in tab order, filled by the SectionsPagerAdapter constructor; PlaceholderFragment
     * finds which page to build by comparing the title at its section number against the same
     * string resources.
     */
    public static String[] menu = {};
    /**
     * True while the loader thread runs; volatile so the polling threads see the write, and
     * because it is written after the list fields, a thread that reads false also sees the new
     * lists.
     */
    public static volatile boolean cargando_partidos = false;

    /**
     * Adapter and pager for the four top-level tabs, created together in onCreate.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;


    /**
     * Aktibitatearen irekiera
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature request has to come before setContentView, which the framework
        // enforces once content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Colores.EstablecerTema(this);
        setContentView(R.layout.activity_principal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Premium.IncrementarNuevaActividad(this);
        // Assigned before the pager is set up so that fragments created from here on find a
        // non-null activity.
        activity = this;

        // Barra de navegación
        //----------------------------------------------------------------------
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation button; syncState draws the
        // indicator to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle( this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close );
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Añadir iconos en la barra lateral
        MenuLateral.addMenuItemInNavMenuDrawer(this);

        // Set on the UI thread before the thread starts, so a fragment created during this
        // onCreate waits instead of reading the old lists.
        cargando_partidos = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Called for the home team and then the away team before the list queries below;
                // any return value is not kept.
                Equipos.PartidosEquipoMes(partidua.getEtxekoTaldea());
                Equipos.PartidosEquipoMes(partidua.getKanpokoTaldea());
                cara_cara = Equipos.PartidosCaraCara(partidua.getEtxekoTaldea(), partidua.getKanpokoTaldea());
                // Up to 5 games per team on either side of the match date; for example, page 0 of
                // the next-games tab shows proximos_partidos1, which is home-team games.
                proximos_partidos1 = Equipos.SiguientesPartidos(partidua.getEtxekoTaldea(), 5, partidua.getData());
                proximos_partidos2 = Equipos.SiguientesPartidos(partidua.getKanpokoTaldea(), 5, partidua.getData());
                ultimos_partidos1 = Equipos.UltimosPartidos(partidua.getEtxekoTaldea(), 5, partidua.getData());
                ultimos_partidos2 = Equipos.UltimosPartidos(partidua.getKanpokoTaldea(), 5, partidua.getData());
                // Cleared only after all six lists are assigned; the polling threads continue only
                // after this write.
                cargando_partidos = false;
            }
        }).start();

        // FRAGMENTAK
        try {
            // Crear el adaptador que devolverá un fragmento para cada una de las
            // secciones de la actividad.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

            // Configurar el ViewPager con el adaptador de la sección.
            mViewPager = (ViewPager) findViewById(R.id.container);
            // Page 0 is the match-details tab, so the activity opens on it.
            mViewPager.setAdapter(mSectionsPagerAdapter);
            mViewPager.setCurrentItem(0);

            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(mViewPager);
            // Scrollable mode lets all four titles fit on narrow screens without squeezing them.
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } catch (Exception ex) { ex.printStackTrace(); }

        // BOTTOM NAVIGATION BAR
        try {
            // Hidden because this screen shares the main layout, which has a bottom bar that this
            // activity does not use.
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        } catch (Exception e) { e.printStackTrace(); }

    }




    /**
     * Sakatzen bada atzera atzera ezkerreko menua aktabatuta egongo balitz hau itxi eta normal
     */
    @Override
    public void onBackPressed() {
        // The first back press closes an open drawer; only when the drawer is closed does back
        // leave the activity.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            //Flecha atrás del móvil
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        // The drawer items are added again on resume, as well as in onCreate.
        super.onResume();
        // Añadir iconos en la barra lateral
        MenuLateral.addMenuItemInNavMenuDrawer(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Drawer item handling is delegated entirely, and its return value tells the framework
        // whether the item was handled.
        return MenuLateral.onNavigationItemSelect(item, this);
    }



    // ========================== METODOS FRAGMENTAK ==================

    /**
     * Cara a cara fragmenta
     * @return fragmentoaren pantaila
     */
    public static View Cara_A_Cara(final View rootView, final Activity activity) {

        // Builds the head-to-head page: it returns the view right away with its loading indicator,
        // and a background thread later fills the list once loading has finished.
        final ListView lv = (ListView) rootView.findViewById(R.id.listview);
        final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
        // Pull-to-refresh only stops the spinner; no data is reloaded, because the lists are
        // loaded once per onCreate.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Solo se detiene la animación de recarga
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );

        try {

            new Thread() {
                @Override
                public void run() {
                    // Polls every 300 ms until the loader clears the flag; a page created after
                    // loading has finished skips the loop at once.
                    while (cargando_partidos){
                        try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
                    }
                    // Captures the current list reference so the adapter and the click handler use
                    // the same list even if the static field is reassigned later.
                    final ArrayList<Partidua> cc = cara_cara;
                    final AdapterPartidua adaptador = new AdapterPartidua(activity, cc, true);
                    // Stops here if no activity was given, because runOnUiThread would need one.
                    if (activity == null) return;
                    // Views may only be changed on the UI thread, so the adapter is attached from
                    // a posted Runnable.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Removes the loading indicator that the shared list layout shows
                            // until data arrives.
                            rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                            lv.setAdapter(adaptador);
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                                    // The list given to the adapter, not the static field, which
                                    // another match opened from here replaces.
                                    Partidos.AbrirPartido(cc.get(position), activity, new ArrayList<Partidua>());
                                }
                            });
                        }
                    });

                }
            }.start();
        } catch (Exception e){e.printStackTrace();}

        // Returned before the list is filled; the adapter arrives later from the background
        // thread.
        return rootView;
    }





    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragmentProximos extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Fragments need a public no-argument constructor so the framework can recreate them;
         * arguments travel in the Bundle instead.
         */
        public PlaceholderFragmentProximos() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragmentProximos newInstance(int sectionNumber) {
            // The section number is stored in the arguments Bundle rather than in a field, so it
            // survives when the framework recreates the fragment.
            PlaceholderFragmentProximos fragment = new PlaceholderFragmentProximos();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
            final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            final ListView lv = (ListView) rootView.findViewById(R.id.listview);
            // Selects the team: 0 is the home team and any other value is the away team, matching
            // the page titles in SectionsPagerAdapterProximos.
            final int pos = getArguments().getInt(ARG_SECTION_NUMBER);

            final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
            );

            try {
                new Thread() {
                    @Override
                    public void run() {
                        // Same 300 ms wait as the head-to-head page, so the next-games lists are
                        // read only after the loader has assigned them.
                        while (cargando_partidos){
                            try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
                        }
                        // Copies the chosen list into a new one so the adapter and the click
                        // handler keep a list of their own, even if the static field is replaced
                        // later.
                        final ArrayList<Partidua> pt = new ArrayList<>();
                        pt.addAll(pos == 0 ? proximos_partidos1 : proximos_partidos2);
                        final AdapterPartidua adaptador = new AdapterPartidua(activity, pt, true);
                        if (activity == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                                lv.setAdapter(adaptador);
                                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                                        // Opens the tapped game; the position indexes pt, the same
                                        // list that backs the adapter.
                                        Partidos.AbrirPartido(pt.get(position), activity, new ArrayList<Partidua>());
                                    }
                                });
                            }
                        });

                    }
                }.start();
            } catch (Exception e){e.printStackTrace();}

            return rootView;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragmentUltimos extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Public no-argument constructor, needed so the framework can recreate the fragment.
         */
        public PlaceholderFragmentUltimos() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragmentUltimos newInstance(int sectionNumber) {
            // Same Bundle pattern as the next-games fragment; the number is the page index given
            // by SectionsPagerAdapterUltimos.
            PlaceholderFragmentUltimos fragment = new PlaceholderFragmentUltimos();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
            final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            final ListView lv = (ListView) rootView.findViewById(R.id.listview);
            // 0 shows ultimos_partidos1 (home team) and any other value shows ultimos_partidos2
            // (away team).
            final int pos = getArguments().getInt(ARG_SECTION_NUMBER);

            final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
            );


            try {
                new Thread() {
                    @Override
                    public void run() {
                        // Waits in 300 ms steps for the loader, as the other list pages do.
                        while (cargando_partidos){
                            try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
                        }
                        // A private copy, so the rows shown and the rows that react to taps stay
                        // the same.
                        final ArrayList<Partidua> pt = new ArrayList<>();
                        pt.addAll(pos == 0 ? ultimos_partidos1 : ultimos_partidos2);
                        final AdapterPartidua adaptador = new AdapterPartidua(activity, pt, true);
                        if (activity == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                                lv.setAdapter(adaptador);
                                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                                        // Opens the tapped game from the copied list.
                                        Partidos.AbrirPartido(pt.get(position), activity, new ArrayList<Partidua>());
                                    }
                                });
                            }
                        });

                    }
                }.start();
            } catch (Exception e){e.printStackTrace();}

            return rootView;
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public static class SectionsPagerAdapterUltimos extends FragmentPagerAdapter {

        /**
         * Built with the parent fragment's child manager, so its pages are nested inside the
         * last-games tab.
         */
        public SectionsPagerAdapterUltimos(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each page is a fresh fragment whose section number is its position.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragmentUltimos (defined as a static inner class above).
            return PlaceholderFragmentUltimos.newInstance(position);
        }

        /**
         * Two pages, one per team, which matches the pos == 0 / else choice in the fragment.
         */
        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles use the team nickname: position 0 is the home team and any other position the
            // away team.
            if(position == 0) return partidua.getEtxekoTaldea().getApodoa();
            else return partidua.getKanpokoTaldea().getApodoa();
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public static class SectionsPagerAdapterProximos extends FragmentPagerAdapter {

        /**
         * Same two-page layout as the last-games pager, but for upcoming games.
         */
        public SectionsPagerAdapterProximos(FragmentManager fm) {
            super(fm);
        }

        /**
         * The position becomes the section number that picks proximos_partidos1 or
         * proximos_partidos2.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragmentProximos (defined as a static inner class above).
            return PlaceholderFragmentProximos.newInstance(position);
        }

        /**
         * Two pages, home then away.
         */
        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles match the data order: home team first, away team second.
            if(position == 0) return partidua.getEtxekoTaldea().getApodoa();
            else return partidua.getKanpokoTaldea().getApodoa();
        }
    }


    // =========================== COSAS DEL TABLAYOUT================
    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * An inner, non-static class because its constructor calls the activity's getString to
         * fill menu.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            // The array order fixes the tab order: details, head-to-head, last games, next games;
            // getCount and getPageTitle both read this array.
            menu = new String[]{getString(R.string.partido),
                    getString(R.string.cara_cara), getString(R.string.ultimos_partidos),
                    getString(R.string.proximos_partidos)};
        }

        /**
         * The position becomes the section number, which PlaceholderFragment turns back into a
         * title through menu.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).
            return PlaceholderFragment.newInstance(position);
        }

        /**
         * Four pages, one for each entry written into menu in the constructor.
         */
        @Override
        public int getCount() {
            // One page per menu entry.
            return menu.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the menu entry at the same index.
            return menu[position];
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Public no-argument constructor, needed so the framework can recreate the fragment.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // Stores the tab index in the arguments; onCreateView turns it into a title through
            // menu.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
            try {
                // The section number indexes menu; for example, 1 gives the cara_cara string, and
                // the comparisons below choose the head-to-head branch.
                int num = getArguments().getInt(ARG_SECTION_NUMBER);
                String menu_item = menu[num];


                // Compared against the same string resources used to build menu, so the match
                // works in any app language.
                if(menu_item.equals(getString(R.string.partido))){
                    View rootView = inflater.inflate(R.layout.partidua_partido_sin_empezar, container, false);

                    try { // NOMBRES EN LETRA ESPECIAL
                        final TextView nombreLocal = (TextView) rootView.findViewById(R.id.nombreLocal);
                        nombreLocal.setText(partidua.getEtxekoTaldea().getApodoa());
                        // Both team names use the custom font held in Fuentes.
                        nombreLocal.setTypeface(Fuentes.nba_font);
                    } catch (Exception ex) { ex.printStackTrace(); }
                    try {
                        final TextView nombreVisitante = (TextView) rootView.findViewById(R.id.nombreVisitante);
                        nombreVisitante.setText(partidua.getKanpokoTaldea().getApodoa());
                        nombreVisitante.setTypeface(Fuentes.nba_font);
                    } catch (Exception ex) { ex.printStackTrace(); }

                    // Failures while loading or wiring the home logo are swallowed without
                    // logging, so the rest of the page still builds.
                    try {
                        // FOTO LOCAL
                        Picasso.with(activity).load(partidua.getEtxekoTaldea().getArgazkia()).into((CircleImageView) rootView.findViewById(R.id.fotoLocal));
                        ((CircleImageView) rootView.findViewById(R.id.fotoLocal)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The team is passed to the next screen through its static field,
                                // which has to be set before the activity starts.
                                EquipoSeleccionadoActivity.taldea = partidua.getEtxekoTaldea();
                                activity.startActivity(new Intent(activity, EquipoSeleccionadoActivity.class));
                            }
                        });
                    } catch (Exception ex) { }

                    try {
                        // FOTO VISITANTE
                        Picasso.with(activity).load(partidua.getKanpokoTaldea().getArgazkia()).into((CircleImageView) rootView.findViewById(R.id.fotoVisitante));
                        ((CircleImageView) rootView.findViewById(R.id.fotoVisitante)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same handoff as the home logo, but for the away team.
                                EquipoSeleccionadoActivity.taldea = partidua.getKanpokoTaldea();
                                activity.startActivity(new Intent(activity, EquipoSeleccionadoActivity.class));
                            }
                        });
                    } catch (Exception ex) {  }

                    // HORA PARTIDO
                    try {
                        ((TextView) rootView.findViewById(R.id.situacion)).setText(Calendario.TimeToString(partidua.getOrdua()));
                        ( (TextView) rootView.findViewById(R.id.situacion) ).setTypeface(Fuentes.numeros);
                    } catch (Exception ex) {ex.printStackTrace();}

                            // ESTADÍSTICAS TEMPORADA
                    try {
                        // Views are found and styled here on the UI thread, and only their text is
                        // set later from the worker thread.
                        final TextView puntosLocal = (TextView) rootView.findViewById(R.id.puntosLocal); puntosLocal.setTypeface(Fuentes.michelangelo);
                        final TextView puntosVisitante = (TextView) rootView.findViewById(R.id.puntosVisitante); puntosVisitante.setTypeface(Fuentes.michelangelo);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Both season records are computed off the UI thread, in case the
                                // calls are slow.
                                final String r1 = partidua.getEtxekoTaldea().recordTemporada(partidua.getTemporada());
                                final String r2 = partidua.getKanpokoTaldea().recordTemporada(partidua.getTemporada());
                                // Posts to the UI thread, since the TextViews may only be changed
                                // there.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        puntosLocal.setText(r1);
                                        puntosVisitante.setText(r2);
                                    }
                                });
                            }
                        }).start();
                    } catch (Exception e) { e.printStackTrace(); }

                    return rootView;
                }

                else if(menu_item.equals(getString(R.string.cara_cara))){
                    // The head-to-head page reuses the shared list layout; Cara_A_Cara fills it
                    // asynchronously.
                    return Cara_A_Cara(inflater.inflate(R.layout.fragment_listview, container, false), activity);
                }

                else if(menu_item.equals(getString(R.string.ultimos_partidos))){
                    View rootView = inflater.inflate(R.layout.fragment_tabs_container, container, false);
                    // A pager inside a fragment must use the child fragment manager so the nested
                    // pages follow this fragment's lifecycle.
                    SectionsPagerAdapterUltimos mSectionsPagerAdapter = new SectionsPagerAdapterUltimos(getChildFragmentManager());
                    ViewPager mViewPager = (ViewPager) rootView.findViewById(R.id.container);
                    mViewPager.setAdapter(mSectionsPagerAdapter);
                    TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
                    tabLayout.setupWithViewPager(mViewPager);
                    // Fixed mode splits the width evenly between the two team tabs.
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    return rootView;
                }

                else if(menu_item.equals(getString(R.string.proximos_partidos))){
                    View rootView = inflater.inflate(R.layout.fragment_tabs_container, container, false);
                    // Same nested-pager setup as the last-games branch, with the next-games
                    // adapter.
                    SectionsPagerAdapterProximos mSectionsPagerAdapter = new SectionsPagerAdapterProximos(getChildFragmentManager());
                    ViewPager mViewPager = (ViewPager) rootView.findViewById(R.id.container);
                    mViewPager.setAdapter(mSectionsPagerAdapter);
                    TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
                    tabLayout.setupWithViewPager(mViewPager);
                    // Fixed mode, since this pager also has only two tabs.
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    return rootView;
                }


            } catch (Exception ex) { ex.printStackTrace();}
            // Reached when the title matches no branch or when an exception is thrown above; the
            // page is then left without a view.
            return null;
        }
    }







}
