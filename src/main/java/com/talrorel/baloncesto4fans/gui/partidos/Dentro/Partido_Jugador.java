/*
 * Shows one player's stats line from a game as a single-row list inside the app's shared
 * drawer-and-pager layout. onCreate builds the toolbar, the side drawer and a one-page ViewPager,
 * and hides the tab strip and bottom bar that the shared layout also holds. The only page,
 * PlaceholderFragment, reads the static jokalariarenPartidua when its view is built, so a caller
 * must set that field before this activity starts. A tap on the row hands the line's player to
 * Jugadores.Abrir_Jugador.
 */
package com.talrorel.baloncesto4fans.gui.partidos.Dentro;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterPartidukoJokalariak;
import com.talrorel.baloncesto4fans.businessLogic.Jugadores;
import com.talrorel.baloncesto4fans.domain.JokalariarenPartidua;
import com.talrorel.baloncesto4fans.gui.MenuLateral;

import java.util.ArrayList;

/**
 * One player's line in the opened game, started from a box-score row.
 */
public class Partido_Jugador extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set by the box score before the start. The row can be one of the blank header entries, so
     * the line may be empty (no player, all zeros).
     */
    public static JokalariarenPartidua jokalariarenPartidua = new JokalariarenPartidua();

    /**
     * Both are set in onCreate and stay null if that block throws; nothing else in this class
     * reads them.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The theme is applied before the layout is inflated so the views take on its attributes.
        Colores.EstablecerTema(this);
        setContentView(R.layout.activity_principal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Premium.IncrementarNuevaActividad(this);

        // Barra de navegación
        //----------------------------------------------------------------------
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle links the toolbar's drawer button to the drawer, and syncState matches its
        // icon to the drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Añadir iconos en la barra lateral
        MenuLateral.addMenuItemInNavMenuDrawer(this);

        // FRAGMENTAK: orri bakarra, beraz tab-ak ezkutatu
        try {
            // A failure anywhere in this block is only printed, so the activity stays open with
            // its toolbar but possibly without the pager.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            mViewPager = (ViewPager) findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            ((TabLayout) findViewById(R.id.tabs)).setVisibility(View.GONE);
        } catch (Exception ex) { ex.printStackTrace(); }

        // BOTTOM NAVIGATION BAR
        try {
            // activity_principal is the same layout the home screen uses with its bottom bar, so
            // that bar is hidden here.
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only leaves the screen when the drawer is already
        // closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        // The drawer icons are added again on every resume, not only on creation.
        super.onResume();
        // Añadir iconos en la barra lateral
        MenuLateral.addMenuItemInNavMenuDrawer(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // MenuLateral handles drawer picks with this activity as context; a true result shows the
        // item as selected.
        return MenuLateral.onNavigationItemSelect(item, this);
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // With getCount at 1, position is always 0.
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // A single page, so the hidden tab strip would have only one entry and the empty title
            // is never seen.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        /**
         * The section number travels in the fragment's argument Bundle, which Android keeps when
         * it recreates the fragment.
         */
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
            try {
                // The line is already in memory, so the generic list layout's loading indicator is
                // hidden at once.
                rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
                mSwipeRefreshLayout.setOnRefreshListener(
                        new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // Nothing is reloaded because the line comes from the static
                                // field, so a pull only stops the spinner.
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                );
                final ListView lv = (ListView) rootView.findViewById(R.id.listview);
                // The line is kept as it was at the start, in a one-row list without headers.
                final JokalariarenPartidua jokalariarena = jokalariarenPartidua;
                // Example: for a blank header row the list still gets one entry, a line with no
                // player and all zeros.
                ArrayList<JokalariarenPartidua> lerroa = new ArrayList<>();
                lerroa.add(jokalariarena);
                // The hosting activity is passed as the adapter's context.
                lv.setAdapter(new AdapterPartidukoJokalariak(getActivity(), lerroa, 0, false));
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                        // Abrir_Jugador opens only ids above 0, so an empty line opens nothing.
                        Jugadores.Abrir_Jugador(jokalariarena.getJokalaria(), getActivity());
                    }
                });
            } catch (Exception ex) { ex.printStackTrace(); }
            // The view is returned even when a step above throws, showing only the parts set up
            // before the failure.
            return rootView;
        }
    }
}
