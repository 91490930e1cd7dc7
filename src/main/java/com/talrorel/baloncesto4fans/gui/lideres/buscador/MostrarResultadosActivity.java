package com.talrorel.baloncesto4fans.gui.lideres.buscador;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.Premium;
import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterJokalariarenUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterPartidukoJokalariak;
import com.talrorel.baloncesto4fans.businessLogic.Estadisticas;
import com.talrorel.baloncesto4fans.businessLogic.Jugadores;
import com.talrorel.baloncesto4fans.businessLogic.Partidos;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.domain.JokalariarenPartidua;
import com.talrorel.baloncesto4fans.gui.MenuLateral;

import java.util.ArrayList;

/**
 * Results of the statistics search. EstadisticasActivity sets the static thresholds and
 * EstadisticasActivity.index before starting it: index 0 searches season averages, index 1 single
 * games.
 */
public class MostrarResultadosActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public static int temporadaMin = 0;
    public static int temporadaMax = 0;

    public static float puntos = 0;
    public static float asistencias = 0;
    public static float rebotes = 0;
    public static float tapones = 0;
    public static float robos = 0;

    /**
     * Static so the static page and its thread can reach a Context and the UI thread. It is set in
     * onCreate before the pager is created.
     */
    private static Activity activity;

    public static String[] menu = {};

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        Colores.EstablecerTema(this);
        setContentView(R.layout.activity_principal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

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
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

            mViewPager = (ViewPager) findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);

            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(mViewPager);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The shared layout has a bottom bar that this screen does not use.
        try {
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return MenuLateral.onNavigationItemSelect(item, this);
    }

    /**
     * A single page, titled with the search that was run.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);

            // 0 --> temporada; 1 --> partido
            if (EstadisticasActivity.index == 0)
                menu = new String[]{getString(R.string.filtrar_estadisticas_anuales)};
            else
                menu = new String[]{getString(R.string.filtrar_estadisticas_partidos)};
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return menu.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return menu[position];
        }
    }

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
            final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            try {
                final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        CargarResultados(rootView, mSwipeRefreshLayout);
                    }
                });

                CargarResultados(rootView, mSwipeRefreshLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }

    /**
     * Runs the search on a worker thread, because it asks the server, and shows the rows on the UI
     * thread. Season rows open the player; game rows open the game.
     */
    public static void CargarResultados(final View rootView, final SwipeRefreshLayout mSwipeRefreshLayout) {
        final ListView listview = (ListView) rootView.findViewById(R.id.listview);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final BaseAdapter adapter;
                final AdapterView.OnItemClickListener listener;

                if (EstadisticasActivity.index == 0) {
                    final ArrayList<JokalariaUrtekoEstadistikak> estadistikak = Estadisticas.FiltroEstadisticasAnuales(temporadaMin, temporadaMax, puntos, asistencias, rebotes, tapones, robos);
                    adapter = new AdapterJokalariarenUrtekoEstadistikak(activity, estadistikak, true);
                    listener = new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Jugadores.Abrir_Jugador(estadistikak.get(position).getJokalaria(), activity);
                        }
                    };
                } else {
                    // The game search takes whole numbers, so the thresholds are rounded up: a game
                    // reaches 20.5 points only with 21.
                    final ArrayList<JokalariarenPartidua> partiduak = Estadisticas.FiltroEstadisticasPartidos(temporadaMin, temporadaMax, (int) Math.ceil(puntos), (int) Math.ceil(asistencias), (int) Math.ceil(rebotes), (int) Math.ceil(tapones), (int) Math.ceil(robos));
                    adapter = new AdapterPartidukoJokalariak(activity, partiduak, 0, false);
                    listener = new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Partidos.AbrirPartido(partiduak.get(position).getPartidua(), activity);
                        }
                    };
                }

                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        /* Quitamos círculo de progreso */
                        rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);

                        listview.setAdapter(adapter);
                        listview.setOnItemClickListener(listener);
                    }
                });
            }
        }).start();
    }
}
