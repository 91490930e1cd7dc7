package com.talrorel.baloncesto4fans.gui.clasificacion_playoffs;

import android.app.Activity;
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

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.Premium;
import com.talrorel.baloncesto4fans.adapter.AdapterPartidua;
import com.talrorel.baloncesto4fans.businessLogic.Partidos;
import com.talrorel.baloncesto4fans.businessLogic.PlayOffs;
import com.talrorel.baloncesto4fans.domain.Partidua;
import com.talrorel.baloncesto4fans.domain.Taldea;
import com.talrorel.baloncesto4fans.gui.MenuLateral;

import java.util.ArrayList;

/**
 * Games of one playoff series. PlayOffs.Abrir_Serie sets the season and both teams in the static
 * fields before starting it.
 */
public class MostrarSeriePlayoffs_Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public static int temporada = 0;
    public static Taldea taldea1 = new Taldea();
    public static Taldea taldea2 = new Taldea();

    /**
     * Static so the static page and its thread can reach a Context and the UI thread. It is set in
     * onCreate before the pager is created.
     */
    private static Activity activity;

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
     * A single page, titled with the two teams and the season, e.g. "BOS - LAL (2010)".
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
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return taldea1.getTricode() + " - " + taldea2.getTricode() + " (" + temporada + ")";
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
                        CargarPartidosSerie(rootView, mSwipeRefreshLayout);
                    }
                });

                CargarPartidosSerie(rootView, mSwipeRefreshLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }

    /**
     * Loads the series' games from the server on a worker thread and shows them with their dates. A
     * tap reloads the game by id and season and opens the screen for its state.
     */
    public static void CargarPartidosSerie(final View rootView, final SwipeRefreshLayout mSwipeRefreshLayout) {
        final ListView listview = (ListView) rootView.findViewById(R.id.listview);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Partidua> partiduak = PlayOffs.ConseguirPartidos_SeriePlayOffs(temporada, taldea1, taldea2);
                final AdapterPartidua adapter = new AdapterPartidua(activity, partiduak, true);

                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        /* Quitamos círculo de progreso */
                        rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);

                        listview.setAdapter(adapter);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Partidos.AbrirPartido(partiduak.get(position), activity);
                            }
                        });
                    }
                });
            }
        }).start();
    }
}
