/*
 * Builds the teams section: a five-tab pager of team lists and championships inside the shared
 * principal layout, with the side menu and the bottom bar. Each list tab is a PlaceholderFragment
 * whose position picks the Equipos query that CargarEquipos runs on a worker thread. The last tab
 * nests a second, two-page pager whose pages run CargarCampeonatos instead. The static activity
 * field set in onCreate is what these static fragments and threads use for strings, adapters,
 * UI-thread posting and opening a team, so onCreate must run before any page is built. Taps open a
 * team through Equipos.Abrir_Equipo, and the bottom bar switches to the other sections.
 */
package com.talrorel.baloncesto4fans.gui.equipos;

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

import androidx.annotation.NonNull;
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.Premium;
import com.talrorel.baloncesto4fans.adapter.Equipos.AdapterTaldea;
import com.talrorel.baloncesto4fans.adapter.Equipos.AdapterTaldeaOtroRanking;
import com.talrorel.baloncesto4fans.businessLogic.Equipos;
import com.talrorel.baloncesto4fans.dataAccess.FuncionesAuxiliares;
import com.talrorel.baloncesto4fans.domain.Equipo_Campeonato;
import com.talrorel.baloncesto4fans.domain.Taldea;
import com.talrorel.baloncesto4fans.gui.MenuLateral;
import com.talrorel.baloncesto4fans.gui.clasificacion_playoffs.ClasificacionesActivity;
import com.talrorel.baloncesto4fans.gui.jugadores.JugadoresActivity;
import com.talrorel.baloncesto4fans.gui.lideres.LideresActivity;

import java.util.ArrayList;

/**
 * Teams section of the bottom bar: the teams by conference, all current teams, the historical
 * teams and the championships (ranking by titles and champion of each season).
 */
public class EquiposActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate, before the pager is built, and read by the static pages and their threads.
     */
    public static Activity activity;
    /**
     * Static, and set inside a try in onCreate; onResume reads it to mark this section on the bar.
     */
    static BottomNavigationView navigation;

    /**
     * Tab titles. The pages are chosen by position: 0 East, 1 West, 2 all, 3 historical, 4
     * championships.
     */
    public static String[] menu = {};
    /**
     * Filled when SectionsPagerAdapterCampeonatos is built; until then it is empty, so that
     * adapter's page count is zero.
     */
    public static String[] menuCampeonatos = {};

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Quitar el título de la ventana
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        //Establecer el tema
        Colores.EstablecerTema(this);

        setContentView(R.layout.activity_principal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        /* Premium Anuncios */
        Premium.IncrementarNuevaActividad(this);

        // Each new instance overwrites this field, and the worker threads read it only when they
        // run, so they post to whichever instance set it last.
        activity = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Also called in onResume, so the side menu is rebuilt each time the screen comes back.
        MenuLateral.addMenuItemInNavMenuDrawer(this);

        try {
            // Create the adapter that will return a fragment for each of the
            // primary sections of the activity.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

            // Set up the ViewPager with the sections adapter.
            mViewPager = (ViewPager) findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);

            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(mViewPager);
            // Scrollable mode lets the five titles run past the screen width instead of being
            // squeezed into it.
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation_view);
            // The bar's taps go to mOnNavigationItemSelectedListener; the side drawer's taps go to
            // onNavigationItemSelected.
            navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same bottom bar handling as the other sections: the others start their activity and finish
     * this one, action_partidos only finishes, and action_equipos is a no-op so onResume can select
     * it.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_estadisticas:
                    // The new section is started before this one finishes, so moving between
                    // sections does not pile screens onto the back stack.
                    startActivity(new Intent(activity, LideresActivity.class));
                    activity.finish();
                    return true;
                case R.id.action_partidos:
                    activity.finish();
                    return true;
                case R.id.action_jugadores:
                    startActivity(new Intent(activity, JugadoresActivity.class));
                    activity.finish();
                    return true;
                case R.id.action_clasificacion:
                    startActivity(new Intent(activity, ClasificacionesActivity.class));
                    activity.finish();
                    return true;
                case R.id.action_equipos:
                    return true;
            }
            // Ids not listed return false, so the bar does not mark them as selected.
            return false;
        }
    };

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        MenuLateral.addMenuItemInNavMenuDrawer(this);

        // Runs on every return, after the drawer menu is rebuilt; with no bar found in onCreate,
        // this line throws.
        navigation.setSelectedItemId(R.id.action_equipos);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return MenuLateral.onNavigationItemSelect(item, this);
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);

            // Titles are read when the adapter is built, so they follow the resources' language at
            // that moment; getCount and the positions below depend on this five-entry order.
            menu = new String[]{
                    getString(R.string.este),
                    getString(R.string.oeste),
                    getString(R.string.equipos_todos),
                    getString(R.string.equipos_historicos),
                    getString(R.string.campeonatos)};
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Five, from the array filled in the constructor.
            return menu.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return menu[position];
        }
    }

    /**
     * Positions 0 to 3 are team lists; position 4 holds the championships pager.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Read from the arguments bundle, so the position survives the fragment being
            // recreated by the system.
            final int position = this.getArguments().getInt(ARG_SECTION_NUMBER);

            try {
                // Campeonatos
                if (position == 4) {
                    // The last tab returns a nested-pager layout instead of a list and starts no
                    // team load of its own.
                    View rootViewTabs = inflater.inflate(R.layout.fragment_tabs_container, container, false);

                    // Create the adapter with the ranking and the season by season list
                    SectionsPagerAdapterCampeonatos mSectionsPagerAdapterCampeonatos = new SectionsPagerAdapterCampeonatos(getChildFragmentManager());

                    // Set up the ViewPager with the sections adapter.
                    ViewPager mViewPager2 = (ViewPager) rootViewTabs.findViewById(R.id.container);
                    mViewPager2.setAdapter(mSectionsPagerAdapterCampeonatos);

                    TabLayout tabLayout = (TabLayout) rootViewTabs.findViewById(R.id.tabs);
                    tabLayout.setupWithViewPager(mViewPager2);
                    // Fixed mode shares the width between the two titles.
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);

                    return rootViewTabs;
                }

                // Este, Oeste, Todos, Históricos
                final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);

                final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        CargarEquipos(rootView, mSwipeRefreshLayout, position);
                    }
                });

                // First load, on view creation; the refresh listener above repeats it with the
                // same position.
                CargarEquipos(rootView, mSwipeRefreshLayout, position);

                return rootView;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when building the view threw; returns a bare list layout with nothing
            // loaded.
            return inflater.inflate(R.layout.fragment_listview, container, false);
        }
    }

    /**
     * Two pages: position 0 is the ranking by titles won, position 1 the champion of each season.
     */
    public static class SectionsPagerAdapterCampeonatos extends FragmentPagerAdapter {

        public SectionsPagerAdapterCampeonatos(FragmentManager fm) {
            super(fm);

            // Uses the static activity for strings because this static class has no outer
            // instance, so activity must already be set.
            menuCampeonatos = new String[]{activity.getString(R.string.campeonatos_ranking), activity.getString(R.string.campeonatos_por_temporada)};
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return PlaceholderFragmentCampeonatos.newInstance(position);
        }

        @Override
        public int getCount() {
            return menuCampeonatos.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return menuCampeonatos[position];
        }
    }

    public static class PlaceholderFragmentCampeonatos extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragmentCampeonatos() {
        }

        public static PlaceholderFragmentCampeonatos newInstance(int sectionNumber) {
            PlaceholderFragmentCampeonatos fragment = new PlaceholderFragmentCampeonatos();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            // Position 0 is the ranking page; any other position loads the season-by-season list.
            final boolean ranking = this.getArguments().getInt(ARG_SECTION_NUMBER) == 0;
            try {
                final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        CargarCampeonatos(rootView, mSwipeRefreshLayout, ranking);
                    }
                });

                // First load, on view creation; the refresh listener above repeats it with the
                // same choice.
                CargarCampeonatos(rootView, mSwipeRefreshLayout, ranking);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }

    /**
     * Builds the team list of a tab off the UI thread and shows it. A row tap opens the team at
     * the same index of the list given to the adapter.
     */
    private static void CargarEquipos(final View rootView, final SwipeRefreshLayout mSwipeRefreshLayout, final int posicion) {
        final ListView lista = (ListView) rootView.findViewById(R.id.listview);

        new Thread(new Runnable() {
            public void run() {
                ArrayList<Taldea> lag;
                // Positions 0, 1 and 2 pick East, West and all teams; 3 and any other value fall
                // to the historical teams. Position 4 never gets here, because its fragment
                // returns before loading.
                switch (posicion) {
                    case 0:
                        lag = Equipos.equiposEste();
                        break;
                    case 1:
                        lag = Equipos.equiposOeste();
                        break;
                    case 2:
                        lag = Equipos.todosLosEquipos();
                        break;
                    default:
                        lag = Equipos.equiposHistoricos();
                        break;
                }
                // Copied into a final local so the UI runnable and the tap listener can capture
                // it; taps index this same list, so its order must match the adapter's rows.
                final ArrayList<Taldea> taldeak = lag;
                final AdapterTaldea adaptador = new AdapterTaldea(activity, taldeak);

                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        /* Quitamos círculo de progreso */
                        rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                        // Clears both the first-load spinner and the pull-down indicator.
                        mSwipeRefreshLayout.setRefreshing(false);

                        lista.setAdapter(adaptador);
                        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                // The position is used directly as a list index, which matches the
                                // rows only while the ListView has no header views.
                                Equipos.Abrir_Equipo(taldeak.get(position), activity);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Same as CargarEquipos for the championships. The rows carry only the team id, so the team is
     * looked up by id before opening it.
     */
    private static void CargarCampeonatos(final View rootView, final SwipeRefreshLayout mSwipeRefreshLayout, final boolean ranking) {
        final ListView lista = (ListView) rootView.findViewById(R.id.listview);

        new Thread(new Runnable() {
            public void run() {
                // The whole list is read on the worker thread before the adapter is made from it.
                final ArrayList<Equipo_Campeonato> campeonatos = ranking ? Equipos.campeonatosGanadosRanking() : Equipos.campeonatosAñoPorAño();
                final AdapterTaldeaOtroRanking adaptador = new AdapterTaldeaOtroRanking(activity, campeonatos);

                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        /* Quitamos círculo de progreso */
                        rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                        // Clears both the first-load spinner and the pull-down indicator.
                        mSwipeRefreshLayout.setRefreshing(false);

                        lista.setAdapter(adaptador);
                        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                // ec.id is the only data from the row used to open the team.
                                Equipo_Campeonato ec = campeonatos.get(position);
                                Equipos.Abrir_Equipo(FuncionesAuxiliares.taldeaLortuId(ec.id), activity);
                            }
                        });
                    }
                });
            }
        }).start();
    }
}
