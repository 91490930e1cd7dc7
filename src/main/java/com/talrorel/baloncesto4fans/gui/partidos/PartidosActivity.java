package com.talrorel.baloncesto4fans.gui.partidos;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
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
import com.talrorel.baloncesto4fans._propiedades.Calendario;
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.Premium;
import com.talrorel.baloncesto4fans.adapter.AdapterPartidua;
import com.talrorel.baloncesto4fans.businessLogic.Partidos;
import com.talrorel.baloncesto4fans.domain.Partidua;
import com.talrorel.baloncesto4fans.gui.MenuLateral;
import com.talrorel.baloncesto4fans.gui.ajustes.AjustesActivity;
import com.talrorel.baloncesto4fans.gui.clasificacion_playoffs.ClasificacionesActivity;
import com.talrorel.baloncesto4fans.gui.equipos.EquiposActivity;
import com.talrorel.baloncesto4fans.gui.jugadores.JugadoresActivity;
import com.talrorel.baloncesto4fans.gui.lideres.LideresActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Home screen: one tab per day since the first day of data, opened on DiaDeHoy. The other
 * sections are started on top of it, and their action_partidos only finishes them to come back
 * here.
 */
public class PartidosActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate. MenuLateral keeps it out of the screens it closes, and AjustesActivity
     * finishes it and starts a new one when leaving the settings.
     */
    public static Activity activity;
    /**
     * Written by MainActivity before the start; the pager opens on its day.
     */
    public static Date DiaDeHoy;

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

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        // The settings entry lives in the toolbar's options menu.
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        MenuLateral.addMenuItemInNavMenuDrawer(this);

        // FRAGMENTAK: egun bakoitzeko orri bat
        try {
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

            mViewPager = findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            // The selected day's title goes under the app name; swiping moves a day.
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    ((Toolbar) findViewById(R.id.toolbar)).setSubtitle(mSectionsPagerAdapter.getPageTitle(position));
                }
            });
            // Opens on today's page; conseguirIndice gives 10 when the date cannot be used.
            mViewPager.setCurrentItem(Partidos.conseguirIndice(DiaDeHoy));
            toolbar.setSubtitle(mSectionsPagerAdapter.getPageTitle(mViewPager.getCurrentItem()));

            // There is a page for every day since 1946 (tens of thousands): a tab strip would
            // build one view per day, so it is hidden.
            ((TabLayout) findViewById(R.id.tabs)).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // BOTTOM NAVIGATION BAR
        try {
            navigation = findViewById(R.id.bottom_navigation_view);
            navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the root screen: the other sections are started on top of it and it is not
     * finished, so their action_partidos (a plain finish) comes back here.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                // Must stay a no-op: onResume selects it through this listener.
                case R.id.action_partidos:
                    return true;
                case R.id.action_equipos:
                    startActivity(new Intent(activity, EquiposActivity.class));
                    return true;
                case R.id.action_jugadores:
                    startActivity(new Intent(activity, JugadoresActivity.class));
                    return true;
                case R.id.action_estadisticas:
                    startActivity(new Intent(activity, LideresActivity.class));
                    return true;
                case R.id.action_clasificacion:
                    startActivity(new Intent(activity, ClasificacionesActivity.class));
                    return true;
            }
            return false;
        }
    };

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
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
        // Back from another section the games item is highlighted again.
        navigation.setSelectedItemId(R.id.action_partidos);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return MenuLateral.onNavigationItemSelect(item, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_partidos, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_ajustes) {
            // Not finished: AjustesActivity finishes this one and starts a new one on Back.
            activity.startActivity(new Intent(activity, AjustesActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Egun baten partiduak kargatu eta zerrendan jarri
     */
    public static void CargarPartidos(final View rootView, final int dia) {
        final ListView lv = rootView.findViewById(R.id.listview);
        final SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
        try {
            new Thread() {
                @Override
                public void run() {
                    // Network work, so it stays off the UI thread.
                    final ArrayList<Partidua> partidos = Partidos.Eguneko_Partiduak(Partidos.conseguirDate(dia));
                    final ArrayList<Partidua> lista = new ArrayList<>();
                    lista.addAll(partidos);
                    // The -1 entry is drawn by AdapterPartidua as the protagonists button.
                    lista.add(0, new Partidua(-1));
                    if (activity == null) return;
                    final AdapterPartidua adaptador = new AdapterPartidua(activity, lista, false);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                            lv.setAdapter(adaptador);
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                                    // The day's games, without the -1 entry, go with it.
                                    Partidos.AbrirPartido(lista.get(position), activity, partidos);
                                }
                            });
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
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
            // One page per day since the first day of data, the playoffs' last day included.
            return Partidos.numeroDeDias + 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            try {
                Calendar c = Calendar.getInstance();
                c.setTime(Partidos.conseguirDate(position));
                return Calendario.getTextuaCalendario(PartidosActivity.this, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR)).toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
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
            // The section number is the day index counted from the first day of data.
            final int dia = getArguments().getInt(ARG_SECTION_NUMBER);
            try {
                final SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
                mSwipeRefreshLayout.setOnRefreshListener(
                        new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // Loads the day again; the spinner stops once the list is in.
                                CargarPartidos(rootView, dia);
                            }
                        }
                );
                CargarPartidos(rootView, dia);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }
}
