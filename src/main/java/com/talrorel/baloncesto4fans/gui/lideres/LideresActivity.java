package com.talrorel.baloncesto4fans.gui.lideres;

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
import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterJokalariarenEstadistika;
import com.talrorel.baloncesto4fans.businessLogic.Jugadores;
import com.talrorel.baloncesto4fans.businessLogic.Lideres;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.gui.MenuLateral;
import com.talrorel.baloncesto4fans.gui.clasificacion_playoffs.ClasificacionesActivity;
import com.talrorel.baloncesto4fans.gui.equipos.EquiposActivity;
import com.talrorel.baloncesto4fans.gui.jugadores.JugadoresActivity;

import java.util.ArrayList;

/**
 * Regular season leaders: one tab per season of Lideres.añosLideres, each with one tab per
 * statistic, as the playoff leaders of ClasificacionesActivity.
 */
public class LideresActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate, before the pager is built, and read by the static pages and their threads.
     */
    public static Activity activity;
    static BottomNavigationView navigation;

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

        MenuLateral.addMenuItemInNavMenuDrawer(this);

        try {
            // The season tabs take their count and titles from Lideres.añosLideres, so it is
            // filled before the pager is built.
            Lideres.InicializarAñosLideres();

            // Create the adapter that will return a fragment for each season.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

            // Set up the ViewPager with the sections adapter.
            mViewPager = (ViewPager) findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);

            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(mViewPager);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation_view);
            navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same bottom bar handling as the other sections: the others start their activity and finish
     * this one, action_partidos only finishes, and action_estadisticas is a no-op so onResume can
     * select it.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_estadisticas:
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
                    startActivity(new Intent(activity, EquiposActivity.class));
                    activity.finish();
                    return true;
            }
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

        navigation.setSelectedItemId(R.id.action_estadisticas);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return MenuLateral.onNavigationItemSelect(item, this);
    }

    /**
     * One tab per season in Lideres.añosLideres, newest first.
     */
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return Lideres.añosLideres.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "" + Lideres.añosLideres.get(position);
        }
    }

    /**
     * Page for one season. It loads the season's statistics on a background thread and only then
     * builds the per-category pager; the loading view stays visible until that pager exists.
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
            final View view = inflater.inflate(R.layout.fragment_tabs_container, container, false);
            try {
                final int year = Lideres.añosLideres.get(this.getArguments().getInt(ARG_SECTION_NUMBER));

                view.findViewById(R.id.loading).setVisibility(View.VISIBLE);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Loads the season once (or takes it from the cache); the category pages
                        // then sort the cached list.
                        Lideres.estadisticasAnuales(year, 0, false);
                        if (activity == null)
                            return;

                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                view.findViewById(R.id.loading).setVisibility(View.GONE);

                                // Create the adapter with one page per statistic category
                                SectionsPagerAdapterEstadisticas mSectionsPagerAdapterEstadisticas = new SectionsPagerAdapterEstadisticas(getChildFragmentManager(), year, activity);
                                // Set up the ViewPager with the sections adapter.
                                ViewPager mViewPager2 = (ViewPager) view.findViewById(R.id.container);
                                mViewPager2.setAdapter(mSectionsPagerAdapterEstadisticas);

                                final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
                                tabLayout.setupWithViewPager(mViewPager2);
                                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                            }
                        });
                    }
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }

    /**
     * One tab per statistic category. The tab position is the stat index of
     * Lideres.estadisticasAnuales: 0 points, 1 assists, 2 rebounds, 3 steals, 4 blocks.
     */
    public static class SectionsPagerAdapterEstadisticas extends FragmentPagerAdapter {

        private int year = 0;
        String[] categorias;

        public SectionsPagerAdapterEstadisticas(FragmentManager fm, int year, Activity activity) {
            super(fm);
            this.year = year;
            categorias = new String[]{activity.getString(R.string.puntos_por_partido), activity.getString(R.string.asistencias_por_partido), activity.getString(R.string.rebotes_por_partido), activity.getString(R.string.robos_por_partido), activity.getString(R.string.tapones_por_partido)};
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return PlaceholderFragmentEstadisticas.newInstance(position, this.year);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categorias[position];
        }

        @Override
        public int getCount() {
            return categorias.length;
        }
    }

    /**
     * One leader list for a season and stat index. The first load uses the cache; a swipe reloads
     * the season from the server.
     */
    public static class PlaceholderFragmentEstadisticas extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragmentEstadisticas() {
        }

        public static PlaceholderFragmentEstadisticas newInstance(int sectionNumber, int year) {
            PlaceholderFragmentEstadisticas fragment = new PlaceholderFragmentEstadisticas();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            args.putInt("year", year);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            final int stat = this.getArguments().getInt(ARG_SECTION_NUMBER);
            final int year = this.getArguments().getInt("year");
            try {
                final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        CargarInterfaz_Lideres(rootView, mSwipeRefreshLayout, year, stat, true);
                    }
                });

                CargarInterfaz_Lideres(rootView, mSwipeRefreshLayout, year, stat, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }

    /**
     * Loads one leader list for a season and stat index off the main thread and shows its first 50
     * entries.
     */
    public static void CargarInterfaz_Lideres(final View rootView, final SwipeRefreshLayout mSwipeRefreshLayout, final int year, final int stat, final boolean recargar_datos) {
        final ListView finalListView = (ListView) rootView.findViewById(R.id.listview);

        try {
            new Thread(new Runnable() {
                public void run() {
                    /* Cargamos las estadísticas y nos quedamos con los 50 primeros */
                    final ArrayList<JokalariaUrtekoEstadistikak> estadisticas_jugadores = Lideres.limitarElementos(Lideres.estadisticasAnuales(year, stat, recargar_datos), 50);

                    /* Cargamos los datos en el listview */
                    final AdapterJokalariarenEstadistika miadaptadorEstadisticas =
                            new AdapterJokalariarenEstadistika(activity, estadisticas_jugadores, stat);

                    if (activity == null)
                        return;

                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            /* Quitamos círculo de progreso */
                            rootView.findViewById(R.id.loading).setVisibility(View.GONE);

                            mSwipeRefreshLayout.setRefreshing(false);

                            finalListView.setAdapter(miadaptadorEstadisticas);

                            finalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public void onItemClick(AdapterView<?> parent, View view, int position,
                                                        long id) {
                                    Jugadores.Abrir_Jugador(estadisticas_jugadores.get(position).getJokalaria(), activity);
                                }
                            });
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
