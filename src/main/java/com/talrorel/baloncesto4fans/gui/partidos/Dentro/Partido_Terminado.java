/*
 * Shows a match as a tabbed pager whose page list comes from the overridable titulos(), with each
 * page filled by Funciones_DentroPartido. onCreate sets up the toolbar, the drawer and the pager.
 * SectionsPagerAdapter reads titulos() once for the page count and the tab titles. Each
 * PlaceholderFragment calls titulos() again on its activity to turn its index into a title, then
 * picks the layout and builder by comparing that title with string resources. A subclass changes
 * the pages by overriding titulos() and the match page by overriding CargarPaginaPartido, so both
 * reads of titulos() must return the same list.
 */
package com.talrorel.baloncesto4fans.gui.partidos.Dentro;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.Premium;
import com.talrorel.baloncesto4fans.gui.MenuLateral;

/**
 * Screen for a finished match. Funciones_DentroPartido.partidua and its leaders are loaded by
 * Partidos.AbrirPartido before the start; every page is built by Funciones_DentroPartido.
 * Partido_Progreso, the live match, is this screen with its own pages (titulos) and match page.
 */
public class Partido_Terminado extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Both are set in onCreate, and no other member here reads them after that.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    /**
     * Aktibitatearen irekiera
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Colores.EstablecerTema(this);
        setContentView(R.layout.activity_principal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Premium.IncrementarNuevaActividad(this);

        // Barra de navegación
        //----------------------------------------------------------------------
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle( this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close );
        // The toggle ties the toolbar's drawer button to the drawer, and syncState matches its
        // icon to the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Añadir iconos en la barra lateral
        MenuLateral.addMenuItemInNavMenuDrawer(this);

        // FRAGMENTAK
        try {
            // Building the adapter runs its field initializer, which calls titulos(), so a
            // subclass's pages are already in place here.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

            mViewPager = (ViewPager) findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            // Index 0 is the match page in every titulos() list shown here, so the screen opens on
            // it.
            mViewPager.setCurrentItem(0);

            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            // setupWithViewPager builds one tab per page from getPageTitle and keeps the selected
            // tab and page in step.
            tabLayout.setupWithViewPager(mViewPager);
            // Scrollable mode keeps the five or six titles at their own widths instead of
            // squeezing them into the screen width.
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } catch (Exception ex) { ex.printStackTrace(); }

        // BOTTOM NAVIGATION BAR
        try {
            // The shared activity_principal layout carries the home screen's bottom bar, which
            // this screen hides.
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
     * The titles of the pages, in order. PlaceholderFragment looks up its page by index here and
     * picks the builder by title.
     */
    protected String[] titulos() {
        // Index order is tab order: 0 partido, 1 estadisticas, 2 comparaciones, 3 jugada_jugada, 4
        // videos. Partido_Progreso inserts quinteto_pista at 2, which moves comparaciones to 3
        // there. Every title must match a branch in PlaceholderFragment.onCreateView, or its page
        // comes out empty.
        return new String[]{getString(R.string.partido),
                getString(R.string.estadisticas), getString(R.string.comparaciones),
                getString(R.string.jugada_jugada), getString(R.string.videos)};
    }

    /** Fills the match page. */
    protected void CargarPaginaPartido(View rootView) {
        // PlaceholderFragment reaches this through the activity, so an override applies;
        // Partido_Progreso calls it and then adds its poll.
        Funciones_DentroPartido.CargarPaginaPartido(rootView, this);
    }


    // =========================== COSAS DEL TABLAYOUT================
    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * The class is inner rather than static so this initializer can call the outer activity's
         * titulos(), including an override. It runs once per adapter, so the count and the titles
         * stay fixed for the adapter's life.
         */
        private final String[] menu = titulos();

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return menu.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The pager passes positions from 0 to getCount()-1, so the index stays inside menu.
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

        public PlaceholderFragment() {
        }

        /**
         * The index travels in the argument Bundle, which Android keeps when it recreates the
         * fragment, and onCreateView reads it back from there.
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
            try {
                // The cast also holds for Partido_Progreso, which extends this class. Attached to
                // any other activity it throws, the catch prints the error and the page is null.
                Partido_Terminado activity = (Partido_Terminado) getActivity();
                // The index is resolved against a fresh titulos() call, not the adapter's copy.
                // Example: index 2 gives comparaciones on a finished match but quinteto_pista on a
                // live one.
                String menu_item = activity.titulos()[getArguments().getInt(ARG_SECTION_NUMBER)];

                // Titles are compared as resolved strings, so if two resources had the same text,
                // both would land in the first matching branch.
                if (menu_item.equals(getString(R.string.partido))) {
                    View rootView = inflater.inflate(R.layout.partidua_partido_terminado, container, false);
                    activity.CargarPaginaPartido(rootView);
                    return rootView;
                }

                else if (menu_item.equals(getString(R.string.estadisticas))) {
                    // Each page inflates its own layout; here it is a nested tab container for the
                    // home and away statistics.
                    View rootView = inflater.inflate(R.layout.fragment_tabs_container, container, false);
                    // The nested home/away pager belongs to this page, so it takes the child
                    // fragment manager.
                    Funciones_DentroPartido.EstadisticasGenerales(rootView, getActivity(), getChildFragmentManager());
                    return rootView;
                }

                else if (menu_item.equals(getString(R.string.quinteto_pista))) {
                    View rootView = inflater.inflate(R.layout.fragment_tabs_container, container, false);
                    // Only a live match has players on court, so only Partido_Progreso lists it.
                    Funciones_DentroPartido.JugadoresEnPista(rootView, getActivity(), getChildFragmentManager());
                    return rootView;
                }

                else if (menu_item.equals(getString(R.string.comparaciones))) {
                    // Comparaciones and Videos share the web-view layout and differ only in the
                    // builder they call.
                    View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
                    Funciones_DentroPartido.Comparaciones(rootView, getActivity());
                    return rootView;
                }

                else if (menu_item.equals(getString(R.string.jugada_jugada))) {
                    // The play-by-play page has a layout of its own.
                    View rootView = inflater.inflate(R.layout.partidua_jugada_jugada, container, false);
                    Funciones_DentroPartido.JugadaJugada(rootView, getActivity());
                    return rootView;
                }

                else if (menu_item.equals(getString(R.string.videos))) {
                    View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
                    Funciones_DentroPartido.Videos(rootView, getActivity());
                    return rootView;
                }

            } catch (Exception ex) { ex.printStackTrace(); }
            // Reached when the title matches no branch or a step above throws; a null view leaves
            // the page blank.
            return null;
        }
    }
}
