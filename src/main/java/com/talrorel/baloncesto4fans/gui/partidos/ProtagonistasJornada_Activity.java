/*
 * Shows the best player lines of the games in the static partidos list on a single pager page with
 * no tabs, behind the side drawer menu built by MenuLateral. The page's fragment inflates a list,
 * and a plain thread asks Jugadores.JornadakoProtagonistak for the lines. It then hands the lines
 * back through the static activity field to the UI thread, which fills the list with
 * AdapterPartidukoJokalariak and opens a player's screen on a tap. Callers must fill partidos
 * before starting this screen, because the thread reads it when the page is created.
 */
package com.talrorel.baloncesto4fans.gui.partidos;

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
import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterPartidukoJokalariak;
import com.talrorel.baloncesto4fans.businessLogic.Jugadores;
import com.talrorel.baloncesto4fans.domain.JokalariarenPartidua;
import com.talrorel.baloncesto4fans.domain.Partidua;
import com.talrorel.baloncesto4fans.gui.MenuLateral;

import java.util.ArrayList;

/**
 * The best player lines of a set of games (the day's protagonists), best first.
 */
public class ProtagonistasJornada_Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Cleared and refilled by its callers (Partidos.AbrirPartido, AdapterPartidua) before the
     * start, so it must never be null.
     */
    public static ArrayList<Partidua> partidos = new ArrayList<>();

    /**
     * Set in onCreate to the most recent instance, and read by the fragment's loader thread: it
     * posts its results through it and passes it as the context for the adapter and for the player
     * screen.
     */
    static Activity activity;

    /**
     * The pager has one page, produced by this adapter in onCreate.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds the layout, so this call
        // stays ahead of it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Colores.EstablecerTema(this);
        setContentView(R.layout.activity_principal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Premium.IncrementarNuevaActividad(this);
        // Assigned before the pager is attached, so the fragment's thread finds a non-null
        // activity when it posts its results.
        activity = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's menu button; syncState makes the icon match
        // whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        MenuLateral.addMenuItemInNavMenuDrawer(this);

        // One page only, so the tab strip is hidden.
        try {
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            mViewPager = findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            ((TabLayout) findViewById(R.id.tabs)).setVisibility(View.GONE);
        } catch (Exception e) {
            // A failure while building the pager is only printed, and the screen still opens with
            // its toolbar and drawer.
            e.printStackTrace();
        }

        // BOTTOM NAVIGATION BAR
        try {
            // If this layout has no bottom bar, findViewById returns null and the resulting
            // exception is only printed.
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The side menu is rebuilt on every return to the screen, not only in onCreate.
        MenuLateral.addMenuItemInNavMenuDrawer(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every drawer selection is handled by MenuLateral with this activity as its context.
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
            // With getCount at 1, position is always 0 here.
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is empty because the tab strip that would show it is hidden in onCreate.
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
         * The section number goes into the fragment's arguments Bundle, which Android keeps when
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
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the pager adds the page view itself.
            final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            final ListView lv = rootView.findViewById(R.id.listview);
            final SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
            // A pull to refresh only stops the spinner; the list is not reloaded.
            mSwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
            );

            try {
                // The list is built off the main thread, and every view change goes back through
                // runOnUiThread, since views may only be touched on the UI thread.
                new Thread() {
                    @Override
                    public void run() {
                        final ArrayList<JokalariarenPartidua> protagonistak = new ArrayList<>();
                        // Loads the missing box scores over the network, so it runs here.
                        try {
                            protagonistak.addAll(Jugadores.JornadakoProtagonistak(partidos));
                        } catch (Exception e) {
                            // On a failure nothing is added, so the list ends up holding only the
                            // title row.
                            e.printStackTrace();
                        }
                        // With modo 1 and no headers the adapter draws position 0 as the
                        // protagonists title row, so an empty line goes first.
                        protagonistak.add(0, new JokalariarenPartidua());
                        // The results are dropped if no activity has been created to post them to.
                        if (activity == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                                // The click listener indexes the same list the adapter shows, so a
                                // row's position picks its own line.
                                lv.setAdapter(new AdapterPartidukoJokalariak(activity, protagonistak, 1, false));
                                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                                        // Opens only real players (id > 0), so the title row
                                        // does nothing.
                                        Jugadores.Abrir_Jugador(protagonistak.get(position).getJokalaria(), activity);
                                    }
                                });
                            }
                        });
                    }
                }.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The view is returned at once with its loading indicator showing, and the list fills
            // in later when the thread posts.
            return rootView;
        }
    }
}
