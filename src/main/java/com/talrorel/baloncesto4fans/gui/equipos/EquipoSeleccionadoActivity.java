/*
 * Shows one basketball team's screen. It reads the team from the static taldea, which whoever
 * starts this activity sets, and builds a tab pager whose titles come from the static menu array.
 * Each tab's PlaceholderFragment matches its title against string resources to pick what to show:
 * a team summary, a nested leaders pager, player or salary lists, or a nested calendar pager with
 * one page per month. Data is fetched on new threads through Equipos and DataAccess_Servidor and
 * handed to views through the static activity's runOnUiThread, so activity must be set before any
 * page loads. taldea, menu and activity are shared with the nested fragments and adapters, which
 * is why onResume restores the team and menu from per-instance copies.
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
import android.widget.ImageView;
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
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans._propiedades.Fuentes;
import com.talrorel.baloncesto4fans._propiedades.Premium;
import com.talrorel.baloncesto4fans.adapter.AdapterPartidua;
import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterJokalariSoldatak;
import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterJokalariarenEstadistika;
import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterTaldekoJokalaria;
import com.talrorel.baloncesto4fans.businessLogic.Equipos;
import com.talrorel.baloncesto4fans.businessLogic.Partidos;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.domain.Jokalaria;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.domain.Partidua;
import com.talrorel.baloncesto4fans.domain.Taldea;
import com.talrorel.baloncesto4fans.gui.MenuLateral;
import com.talrorel.baloncesto4fans.gui.jugadores.JugadorSeleccionadoActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Hosts the toolbar, side drawer and top-level tab pager, and hands drawer item clicks to
 * MenuLateral.
 */
public class EquipoSeleccionadoActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set to the newest instance in onCreate; fragments and the static helper use it for Picasso,
     * adapters, Intents and runOnUiThread.
     */
    public static Activity activity;

    /**
     * The team every tab reads, assigned by callers before this activity starts; the default
     * instance keeps reads from failing on null.
     */
    public static Taldea taldea=new Taldea();

    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Static, so the nested leaders and calendar pagers can be reached from the static fragment
     * classes.
     */
    private static SectionsPagerAdapterLideres mSectionsPagerAdapterLideres;
    private static SectionsPagerAdapterCalendario mSectionsPagerAdapterCalendario;

    private ViewPager mViewPager;
    /**
     * Shared by the leaders and calendar branches, so it holds whichever nested pager was built
     * last.
     */
    private static ViewPager mViewPager2;
    private static ViewPager mViewPagerLideres;

    /**
     * A single entry, so the pager shows one page, unless the team is an NBA franchise. Set for
     * each screen in onCreate and put back in onResume, like taldea.
     */
    private static String[] menu={""};
    /**
     * Titles of the leaders pager, filled when a SectionsPagerAdapterLideres is built; the index
     * of each title is the case chosen in PlaceholderFragmentLideres, so the two orders must
     * change together.
     */
    public static String[] lideres={};
    /**
     * Copies of the statics as they were for this screen, kept per instance so onResume can put
     * them back.
     */
    private Taldea taldeaPantalla;
    private String[] menuPantalla;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this line and the theme
        // call must stay above it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The theme must be applied before the layout is inflated for the inflated views to use
        // it.
        Colores.EstablecerTema(this);
        setContentView(R.layout.activity_principal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Premium.IncrementarNuevaActividad(this);

        // Must run before the pager is attached, since every page's worker thread posts its
        // results through this field.
        activity=this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));

        // The menu is chosen before the adapter is created below, because the adapter's count and
        // titles read menu at call time.
        if(taldea.isNbaFranchise())
            menu=new String[]{getString(R.string.equipo),getString(R.string.lideres),getString(R.string.jugadores),getString(R.string.salarios),
                    getString(R.string.calendario)};
        else menu=new String[]{""};
        taldeaPantalla=taldea;
        menuPantalla=menu;

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's home button to the drawer; syncState makes its icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Also run again in onResume, so the drawer items are added each time the screen returns.
        MenuLateral.addMenuItemInNavMenuDrawer(this);


        // Any failure while building the pager is printed and the screen is left without tabs
        // instead of closing.
        try {
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            mViewPager = (ViewPager) findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);

            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(mViewPager);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        catch(Exception ex){ex.printStackTrace();}

        try{
            // The shared activity_principal layout has a bottom navigation bar that this screen
            // does not use.
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);

        }catch (Exception ex){ex.printStackTrace();}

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

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return MenuLateral.onNavigationItemSelect(item,this);
    }

    @Override
    public void onResume() {
        // Restoring here matters because the pager adapter and the fragments read taldea and menu
        // lazily, when pages are created or recreated.
        super.onResume();
        // Another team's screen opened from here has replaced both statics.
        taldea=taldeaPantalla;
        menu=menuPantalla;

        MenuLateral.addMenuItemInNavMenuDrawer(this);

    }

    /**
     * Non-static, with no state of its own; count and titles come from the static menu each time
     * the pager asks.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only the index travels in the arguments; the fragment turns it back into a title
            // through menu.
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

    /**
     * Chooses a page's content by comparing its title text with localized strings, not by its
     * position, so a page's content follows its title wherever it sits in menu.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            ListView listview = (ListView) rootView.findViewById(R.id.listview);

            // The index from the arguments is looked up in menu as it stands now, which is why the
            // restored menu in onResume matters for recreated pages.
            String title =menu[getArguments().getInt(ARG_SECTION_NUMBER)];

            SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
            // Pulling to refresh here only stops the spinner; the summary and list pages are not
            // reloaded.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });

            try {

                // The summary branch inflates its own layout and returns it instead of rootView;
                // each of its three numbers is fetched on its own thread.
                if(title.equals(getString(R.string.equipo))) {

                    final View view = inflater.inflate(R.layout.equipo_principal, container, false);

                    ((TextView)view.findViewById(R.id.nombreEquipo)).setText(taldea.getIzenOsoa());

                    try {

                        // A failed image load is printed and skipped so the rest of the summary
                        // still builds.
                        Picasso.with(activity).load(taldea.getArgazkia()).into((ImageView) view
                                .findViewById(R.id.imagenEquipo));

                    }catch (Exception ex){ex.printStackTrace();}

                    ((TextView)view.findViewById(R.id.rec)).setTypeface(Fuentes.coffee);
                    ((TextView)view.findViewById(R.id.pos)).setTypeface(Fuentes.coffee);
                    ((TextView)view.findViewById(R.id.camp)).setTypeface(Fuentes.coffee);

                    final TextView record= (TextView)view.findViewById(R.id.record);
                    record.setTypeface(Fuentes.numeros);
                    // The worker only computes the string; the TextView is changed inside
                    // runOnUiThread because Android views may be touched only on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // Uses the standings held in DatosGeneralesApp.clasiciacion_ultimo to
                            // work out the team's season record.
                            String recordTemporada = taldea.recordTemporada(DatosGeneralesApp.clasiciacion_ultimo);

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    record.setText(recordTemporada);
                                }
                            });
                        }
                    }).start();

                    final  TextView posicion = (TextView)view.findViewById(R.id.posicion);
                    posicion.setTypeface(Fuentes.numeros);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // The position string from the same standings is upper-cased before it
                            // is shown.
                            final String posicionTemporada = taldea.posicionTemporada
                                    (DatosGeneralesApp.clasiciacion_ultimo).
                                    toUpperCase();

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    posicion.setText(posicionTemporada);

                                }
                            });
                        }
                    }).start();

                    final TextView campeonatos = (TextView)view.findViewById(R.id.campeonatos);
                    campeonatos.setTypeface(Fuentes.numeros);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // The count is turned into a String by concatenating it with an empty
                            // literal.
                            final String numero_campeonatos = Equipos.numeroCampeonatos(taldea)+"";

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    campeonatos.setText(numero_campeonatos);

                                }
                            });
                        }
                    }).start();

                    return view;
                }
                else if(title.equals(getString(R.string.lideres))) {

                    // The leaders page nests its own pager, so its pages go through the child
                    // fragment manager rather than the activity's.
                    View view = inflater.inflate(R.layout.fragment_tabs_container, container, false);

                    mSectionsPagerAdapterLideres = new SectionsPagerAdapterLideres(getChildFragmentManager(),activity);
                    mViewPager2 = (ViewPager) view.findViewById(R.id.container);
                    mViewPager2.setAdapter(mSectionsPagerAdapterLideres);

                    TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
                    tabLayout.setupWithViewPager(mViewPager2);
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

                    return view;
                }
                else if(title.equals(getString(R.string.jugadores))){

                    // No view is returned from this branch; rootView is returned at the end of the
                    // method with its loading view showing, and the thread fills the list later.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            final ArrayList<Jokalaria> jokalariak=Equipos.JugadoresActuales(taldea);

                            // Sorted by Jokalaria's natural ordering, so this type must implement
                            // Comparable.
                            Collections.sort(jokalariak);

                            // The adapter is built on the worker thread; only hiding the loading
                            // view and attaching the adapter happen on the main thread.
                            final AdapterTaldekoJokalaria adapter=new AdapterTaldekoJokalaria(activity,jokalariak);

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                                    listview.setAdapter(adapter);

                                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                            // The player screen reads its player from this static,
                                            // so it must be written before the activity starts.
                                            JugadorSeleccionadoActivity.jokalaria=
                                                    jokalariak.get(position);

                                            // Rows with an id of zero or less are not opened; the
                                            // static still holds that player afterwards.
                                            if(JugadorSeleccionadoActivity.jokalaria.getId()>0)
                                                startActivity(new Intent(activity,JugadorSeleccionadoActivity.class));

                                        }
                                    });

                                }
                            });

                        }
                    }).start();

                }
                else if(title.equals(getString(R.string.salarios))){

                    // Same pattern as the player list, but the rows come from the salary query and
                    // the adapter also gets the team.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // The rows for this list come from the salaries query, so position in
                            // this list is what the click handler indexes.
                            final ArrayList<Jokalaria> jokalariakSoldatak=Equipos.SueldosJugadoresActuales(taldea);

                            final AdapterJokalariSoldatak adapterJokalariSoldatak=
                                    new AdapterJokalariSoldatak(activity,jokalariakSoldatak,taldea);

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    rootView.findViewById(R.id.loading).setVisibility(View.GONE);

                                    listview.setAdapter(adapterJokalariSoldatak);

                                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                            JugadorSeleccionadoActivity.jokalaria=
                                                    jokalariakSoldatak.get(position);

                                            if(JugadorSeleccionadoActivity.jokalaria.getId()>0)
                                                startActivity(new Intent(activity,JugadorSeleccionadoActivity.class));

                                        }
                                    });


                                }
                            });

                        }
                    }).start();


                }
                else if(title.equals(getString(R.string.calendario))){

                    try {

                        // The tabs container starts with its loading view shown and is returned at
                        // once; the month pager is attached only once the data is ready.
                        final View tabsView = inflater.inflate(R.layout.fragment_tabs_container, container, false);

                        tabsView.findViewById(R.id.loading).setVisibility(View.VISIBLE);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                // Matches are fetched from the server only when the team holds
                                // none, so later visits reuse the loaded list.
                                if (taldea.partiduak.isEmpty()) {

                                    DataAccess_Servidor.Cargar_PartidosEquipo(taldea);
                                }

                                // Called before the calendar adapter is created, whose count and
                                // titles read the taldea.mesesDiferentes list.
                                taldea.mesesDiferentes();

                                // With no activity there is nothing to post to, so the thread ends
                                // without touching views.
                                if(activity==null)
                                    return;

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A page left before the months load has no child manager.
                                        if (!isAdded()) return;

                                        tabsView.findViewById(R.id.loading).setVisibility(View.GONE);

                                        // A new adapter and child pager are built on every load;
                                        // the static fields then point at the newest ones.
                                        mSectionsPagerAdapterCalendario =
                                                new SectionsPagerAdapterCalendario(getChildFragmentManager(),activity);
                                        mViewPager2 = (ViewPager) tabsView.findViewById(R.id.container);
                                        mViewPager2.setAdapter(mSectionsPagerAdapterCalendario);

                                        TabLayout tabLayout = (TabLayout) tabsView.findViewById(R.id.tabs);
                                        tabLayout.setupWithViewPager(mViewPager2);
                                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                                    }
                                });

                            }
                        }).start();

                        return tabsView;

                    }catch (Exception ex){ex.printStackTrace();}

                }
                else if(title.equals(getString(R.string.lesionados))){

                }
                else if(title.equals("TWITTER")){

                }

            }
            catch (Exception ex){ex.printStackTrace();}

            // Returned for the list pages, for any title without a branch of its own, and after
            // any exception above.
            return rootView;
        }
    }

    /**
     * One page per entry of taldea.mesesDiferentes; titles come from the team's month abbreviation
     * for that index.
     */
    public static class SectionsPagerAdapterCalendario extends FragmentPagerAdapter {

        Activity activity;

        public SectionsPagerAdapterCalendario(FragmentManager fm,Activity activity) {

            super(fm);
            this.activity=activity;
        }

        @Override
        public Fragment getItem(int position) {
            // The activity is passed on so newInstance can store it for the month pages.
            return PlaceholderFragmentCalendario.newInstance(position,activity);
        }

        @Override
        public int getCount() {
            // Read on every call, so the count reflects the list as it is when the pager asks.
            return taldea.mesesDiferentes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return taldea.abreveviaturaMes(position,this.activity);
        }
    }

    /**
     * Fixed pager of five leaders pages whose titles are the lideres array.
     */
    public static class SectionsPagerAdapterLideres extends FragmentPagerAdapter {

        Activity activity;

        public SectionsPagerAdapterLideres(FragmentManager fm,Activity activity) {

            super(fm);
            this.activity=activity;
            // Overwrites the shared lideres titles with localized strings each time a leaders
            // pager is built; this must happen before getCount is called.
            lideres=new String[]{activity.getString(R.string.puntos),activity.getString(R.string.asistencias),
                    activity.getString(R.string.rebotes),activity.getString(R.string.robos),activity.getString(R.string.tapones)};
        }

        @Override
        public Fragment getItem(int position) {
            // Only the index is passed; the fragment uses it to pick which leaders query to run.
            return PlaceholderFragmentLideres.newInstance(position);
        }

        @Override
        public int getCount() {
            return lideres.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return lideres[position];
        }
    }

    /**
     * Each page shows one kind of team leader, chosen by its index and loaded on a worker thread.
     */
    public static class PlaceholderFragmentLideres extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public static PlaceholderFragmentLideres newInstance(int sectionNumber) {
            PlaceholderFragmentLideres fragment = new PlaceholderFragmentLideres();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Read once here so the worker thread can use it as a final local.
            final int pos = getArguments().getInt(ARG_SECTION_NUMBER);

            final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            final ListView lv = (ListView) rootView.findViewById(R.id.listview);

            try {

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Starts empty; an index outside 0 to 4 matches no case, leaving the list
                        // empty with estadistika 0.
                        final ArrayList<JokalariaUrtekoEstadistikak> jokalariak = new ArrayList<>();
                        // Mirrors pos for every case, so the adapter receives the same index the
                        // page was built with.
                        int estadistika = 0;
                        switch (pos) {
                            case 0:
                                jokalariak.addAll(Equipos.MaximosPuntosEquipos(taldea));
                                estadistika = 0;
                                break;
                            case 1:
                                jokalariak.addAll(Equipos.MaximosAsistenciasEquipos(taldea));
                                estadistika = 1;
                                break;
                            case 2:
                                jokalariak.addAll(Equipos.MaximosRebotesEquipos(taldea));
                                estadistika = 2;
                                break;
                            case 3:
                                jokalariak.addAll(Equipos.MaximosRobosEquipos(taldea));
                                estadistika = 3;
                                break;
                            case 4:
                                jokalariak.addAll(Equipos.MaximosTaponesEquipos(taldea));
                                estadistika = 4;
                                break;
                        }

                        // Uses the outer class's static activity, the same one that runOnUiThread
                        // is called on below.
                        final AdapterJokalariarenEstadistika adapter = new AdapterJokalariarenEstadistika(activity, jokalariak, estadistika);

                        if(activity==null)
                            return;

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                rootView.findViewById(R.id.loading).setVisibility(View.GONE);

                                lv.setAdapter(adapter);
                                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        // Each row holds season statistics; the player itself is
                                        // taken from it for the player screen.
                                        JugadorSeleccionadoActivity.jokalaria=jokalariak.
                                                get(position).getJokalaria();

                                        if(JugadorSeleccionadoActivity.jokalaria.getId()>0)
                                            startActivity(new Intent(activity,JugadorSeleccionadoActivity.class));

                                    }
                                });
                            }
                        });

                    }
                }).start();

                // Pulling to refresh here only stops the spinner; the leaders list is not fetched
                // again.
                SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);

                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });

            }catch (Exception ex){ex.printStackTrace();}

            return rootView;
        }
    }

    /**
     * One page of the calendar, listing the team's matches for a single year and month.
     */
    public static class PlaceholderFragmentCalendario extends Fragment {

        /**
         * Written by every newInstance call, so all pages share the value passed last.
         */
        static Activity activity;

        private static final String ARG_SECTION_NUMBER = "section_number";

        public static PlaceholderFragmentCalendario newInstance(int sectionNumber,Activity activity) {
            PlaceholderFragmentCalendario fragment = new PlaceholderFragmentCalendario();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            // Stores into the static field, so every page already built sees the activity passed
            // most recently.
            PlaceholderFragmentCalendario.activity =activity;
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);

            try{

                int sectionNumber=getArguments().getInt(ARG_SECTION_NUMBER);

                // Each month entry is split on a hyphen into year and month, so "2019-11" gives
                // año 2019 and mes 11; an entry that does not parse throws and is caught below,
                // leaving the page without data.
                final int año=Integer.parseInt(taldea.mesesDiferentes.get(sectionNumber).split("-")[0]);
                final int mes=Integer.parseInt(taldea.mesesDiferentes.get(sectionNumber).split("-")[1]);

                // The first load and every pull to refresh go through the same helper with the
                // same year and month.
                CargarPartidos_Interfaz(rootView,año,mes);

                SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // A pull starts a fresh fetch; the helper stops the spinner once the
                            // new adapter is in place.
                            CargarPartidos_Interfaz(rootView,año,mes);
                        }
                    });

            }
            catch (Exception ex){ex.printStackTrace();}

            return rootView;
        }
    }

    /**
     * Loads one month's matches on a worker thread, then on the main thread replaces the list's
     * adapter, hides the loading view and stops the refresh spinner; each call starts a new
     * thread.
     */
    private static void CargarPartidos_Interfaz(final View rootView, final int año, final int mes){

        final ListView lv=(ListView)rootView.findViewById(R.id.listview);
        final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Queries the matches of the shared taldea for the given year and month; this runs
                // off the main thread.
                final ArrayList<Partidua> partiduak= Equipos.PartidosEquipoMes(taldea,año,mes);

                // Uses the outer class's static activity, not the one stored by
                // PlaceholderFragmentCalendario.
                final AdapterPartidua adapter =new AdapterPartidua(activity,partiduak,true);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        rootView.findViewById(R.id.loading).setVisibility(View.GONE);

                        lv.setAdapter(adapter);

                        // Stopping the spinner here is what ends a pull to refresh started from
                        // the month page.
                        mSwipeRefreshLayout.setRefreshing(false);

                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // Opens the tapped match; the list index is taken from the
                                // partiduak captured for this load.
                                Partidos.AbrirPartido(partiduak.get(position),
                                        activity,new ArrayList<Partidua>());

                            }

                        });
                    }
                });

            }
        }).start();

    }
}
