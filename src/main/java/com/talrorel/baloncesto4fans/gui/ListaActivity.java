/*
 * Base for screens that show a single list: a subclass supplies the title, the loader and the tap
 * action, and onCreate builds the shared principal layout with theme, portrait lock, ad counter,
 * side menu and a one-page pager. The page's fragment reaches its host by casting getActivity,
 * then calls Cargar, which runs the subclass's leer on a new thread and hands the adapter to the
 * UI thread. There the spinner and refresh indicator are cleared and taps are routed to abrir with
 * the tapped item. Each pull-down repeats the whole load with a new thread and a new adapter.
 */
package com.talrorel.baloncesto4fans.gui;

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

/**
 * A screen of one list on one titled page, with the side menu and no bottom bar: the series' games,
 * a player's games in a season, the stats search's results. The list is read on a worker thread
 * (leer) each time the page is built or pulled down; a tap opens its row (abrir).
 */
public abstract class ListaActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    /** The page's title. */
    protected abstract String titulo();

    /** Reads the rows, on a worker thread, and returns the list's adapter. */
    protected abstract BaseAdapter leer();

    /** Opens a tapped row: item is the adapter's item at its position. */
    protected abstract void abrir(Object item);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView; Android rejects window features requested after the
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // Applied before setContentView so the inflated views take the chosen theme; Colores.tema
        // must already hold the saved value.
        Colores.EstablecerTema(this);
        setContentView(R.layout.activity_principal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Counts this screen toward Premium's interval, which shows an interstitial on every fifth
        // opened activity when one is loaded.
        Premium.IncrementarNuevaActividad(this);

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

        // If any pager or tab view is missing, the screen still opens, only without the list.
        try {
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

            mViewPager = (ViewPager) findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);

            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(mViewPager);
            // Fixed mode spreads the single tab across the full width.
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
        // Back closes an open drawer first and only leaves the screen once the drawer is closed.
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
     * A single page, titled by the screen.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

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
            // Always one page, so position is always 0 and titulo() supplies the only title.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titulo();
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
                // Works only inside a ListaActivity; any other host throws ClassCastException,
                // which is caught, and the inflated layout is returned with nothing loaded.
                final ListaActivity activity = (ListaActivity) getActivity();
                final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Cargar(activity, rootView, mSwipeRefreshLayout);
                    }
                });

                // First load, started on view creation; the refresh listener above repeats the
                // same call.
                Cargar(activity, rootView, mSwipeRefreshLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }

    /**
     * Reads the list on a worker thread and shows it on the UI thread; a tap opens the row.
     */
    public static void Cargar(final ListaActivity activity, final View rootView, final SwipeRefreshLayout mSwipeRefreshLayout) {
        // Looked up on the calling thread before the worker starts; the UI runnable below uses the
        // captured reference.
        final ListView listview = (ListView) rootView.findViewById(R.id.listview);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The subclass's blocking read runs here, off the UI thread; if leer throws, the
                // UI runnable is never posted and the loading view stays visible.
                final BaseAdapter adapter = activity.leer();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        /* Quitamos círculo de progreso */
                        rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                        // Stops the pull-down indicator, whether this load came from a refresh or
                        // from the first build.
                        mSwipeRefreshLayout.setRefreshing(false);

                        listview.setAdapter(adapter);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The tapped item comes from this load's adapter and reaches the
                                // subclass as an Object, which abrir must cast to the type its
                                // adapter holds.
                                activity.abrir(adapter.getItem(position));
                            }
                        });
                    }
                });
            }
        }).start();
    }
}
