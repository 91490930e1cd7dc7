/*
 * Shows the standings-and-playoffs screen: one outer page whose content depends on the static flag
 * clasificacion, holding either one scrollable tab per standings season or one per playoff
 * edition. Nested FragmentPagerAdapter and fragment pairs build the tree below it: a season splits
 * into East, General and West lists, and an edition splits into a bracket page and a statistics
 * page, which splits again into one leaders list per category. Data is read on background threads
 * through Clasificacion, PlayOffs and Lideres and posted back through the static activity field,
 * which onCreate must assign before any fragment loads. Changing mode flips the flag and restarts
 * the activity so the whole tree is rebuilt.
 */
package com.talrorel.baloncesto4fans.gui.clasificacion_playoffs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.talrorel.baloncesto4fans._propiedades.Fuentes;
import com.talrorel.baloncesto4fans._propiedades.Premium;
import com.talrorel.baloncesto4fans.adapter.Equipos.AdapterTaldearenKlasifikazioa;
import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterJokalariarenEstadistika;
import com.talrorel.baloncesto4fans.businessLogic.Clasificacion;
import com.talrorel.baloncesto4fans.businessLogic.Equipos;
import com.talrorel.baloncesto4fans.businessLogic.Jugadores;
import com.talrorel.baloncesto4fans.businessLogic.Lideres;
import com.talrorel.baloncesto4fans.businessLogic.PlayOffs;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.domain.PlayoffSerie;
import com.talrorel.baloncesto4fans.domain.Taldea;
import com.talrorel.baloncesto4fans.domain.TaldearenKlasifikazioa;
import com.talrorel.baloncesto4fans.gui.MenuLateral;
import com.talrorel.baloncesto4fans.gui.equipos.EquiposActivity;
import com.talrorel.baloncesto4fans.gui.jugadores.JugadoresActivity;
import com.talrorel.baloncesto4fans.gui.lideres.LideresActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Besides being the screen, the class is a namespace for the nested adapters and fragments, which
 * share its static fields. Each assignment to one of those fields replaces the reference left by
 * any earlier page or activity instance, so the fields describe whatever was built last.
 */
public class ClasificacionesActivity extends AppCompatActivity
            implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private static ViewPager mViewPager, mViewPager2, mViewPager3, mViewPager4;

    /**
     * Reference to the most recently created instance. Fragments, their background threads and
     * click handlers use it to post work to the UI thread, start activities and finish the screen,
     * so onCreate assigns it before the pager creates any fragment.
     */
    public static Activity activity;
    /**
     * Adapter of the outer pager; it reports a single page, so the outer ViewPager only holds one
     * PlaceholderFragment.
     */
    public static SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The nested fragments overwrite these adapter fields each time one of them builds its view,
     * so each field refers only to the adapter built most recently at its level, not to one
     * adapter per page.
     */
    private static SectionsPagerAdapterClasificacion mSectionsPagerAdapterClasificacion;
    private static SectionsPagerAdapterClasificacion2 mSectionsPagerAdapterClasificacion2;
    private static SectionsPagerAdapterPlayOffs mSectionsPagerAdapterPlayOffs;
    private static SectionsPagerAdapterPlayOffs2 mSectionsPagerAdapterPlayOffs2;
    private static SectionsPagerAdapterPlayOffs3 mSectionsPagerAdapterPlayOffs3;

    /**
     * Mode flag read when the outer page builds its view: true selects the per-season standings
     * tabs and disables the standings button, false selects the playoff edition tabs and disables
     * the playoffs button. Being static, it keeps its value across the restart that the mode
     * buttons perform, and also for any later launch in the same process.
     */
    public static boolean clasificacion = true;

    /**
     * Static so that onResume can re-select the standings item; it is assigned in onCreate inside
     * its own try block.
     */
    static BottomNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class must run first so the support library is ready before the window feature
        // request that follows.
        super.onCreate(savedInstanceState);

        //Quitar el título de la ventana
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        //Establecer el tema
        Colores.EstablecerTema(this);
        // The title feature request and the theme come before setContentView, because Android
        // applies window features and the theme when the content view is first installed.
        setContentView(R.layout.activity_principal);
        // Locking to portrait stops the screen from turning with the device, which would otherwise
        // recreate the activity and rebuild the pager tree.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        /* Premium Anuncios */
        Premium.IncrementarNuevaActividad(this);

        // Assigned after the layout exists and before the pager is attached, because the fragments
        // the pager creates read this field.
        activity = this;

        // The toolbar shows the app name in place of the window title removed above.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's menu icon to the drawer; syncState afterwards makes the
        // icon match whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item taps arrive at onNavigationItemSelected further down, which hands them to
        // MenuLateral.
        navigationView.setNavigationItemSelectedListener(this);

        // MenuLateral adds its entries to the drawer here, and onResume calls it again each time
        // the screen comes back to the front.
        MenuLateral.addMenuItemInNavMenuDrawer(ClasificacionesActivity.this);

        // The pager and the bottom bar are set up in separate try blocks, so an exception in one
        // is printed and the other is still wired.
        try {
            // Create the adapter that will return the fragment for the single
            // section of the activity.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            // Set up the ViewPager with the sections adapter.
            mViewPager = (ViewPager) findViewById(R.id.container);
            // After the adapter is attached, the layout's shared tab strip is hidden, because the
            // outer pager has only one page to choose.
            mViewPager.setAdapter(mSectionsPagerAdapter);
            ((TabLayout) findViewById(R.id.tabs)).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The bottom bar is looked up into the static field that onResume uses, then given the
            // listener defined below.
            navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation_view);
            navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the bottom bar. Each other section starts its activity and finishes this one, so
     * copies of the main screens do not pile up; action_partidos only finishes, revealing whatever
     * activity lies beneath. The standings item returns true with no work. Returning true marks
     * the tapped item as selected, while the final false, for ids not listed, leaves the selection
     * unchanged.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Intents use the static activity as context; while this is the latest instance it is
            // the same object as this activity.
            switch (item.getItemId()) {
                case R.id.action_equipos:
                    startActivity(new Intent(activity, EquiposActivity.class));
                    activity.finish();
                    return true;
                case R.id.action_jugadores:
                    startActivity(new Intent(activity, JugadoresActivity.class));
                    activity.finish();
                    return true;
                case R.id.action_estadisticas:
                    startActivity(new Intent(activity, LideresActivity.class));
                    activity.finish();
                    return true;
                // No activity is started here, so the screen under this one in the back stack
                // becomes visible again.
                case R.id.action_partidos:
                    activity.finish();
                    return true;
                // Already on this screen, so the tap is accepted without restarting anything.
                case R.id.action_clasificacion:
                    return true;
            }
            return false;
        }
    };

    @Override
    public void onBackPressed() {
        // A back press first closes an open drawer; only with the drawer closed does back reach
        // the default handling, which finishes the screen.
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

        MenuLateral.addMenuItemInNavMenuDrawer(ClasificacionesActivity.this);
        // Setting the selected id dispatches to the bottom bar listener, whose standings case
        // returns true without navigating, so this only restores the highlighted item after
        // returning from another screen.
        navigation.setSelectedItemId(R.id.action_clasificacion);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Drawer selections are handled by MenuLateral with this activity as context, and its
        // result is passed straight back to the NavigationView.
        return MenuLateral.onNavigationItemSelect(item, ClasificacionesActivity.this);
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when its fragment manager holds no fragment for
         * that position yet, so returning a new fragment on each call is expected.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return ClasificacionesActivity.PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // A single page; its tab strip is hidden in onCreate.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An empty title is enough because the tab strip is hidden.
            return "";
        }
    }

    /**
     * Outer page. It draws the standings and playoffs buttons and, below them, a tab pager whose
     * adapter is chosen from clasificacion when the view is built; a later change to the flag only
     * takes effect after the activity restarts.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * Key under which newInstance stores the page index; every nested fragment class declares
         * its own copy with the same value.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The public empty constructor lets the framework recreate the fragment and then restore
         * its arguments Bundle, which is why the index travels in the arguments rather than in a
         * field.
         */
        public PlaceholderFragment() {
        }

        /**
         * Factory used by the outer adapter; the index is the pager position, which is always 0
         * here.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            int position = this.getArguments().getInt(ARG_SECTION_NUMBER);

            // attachToRoot is false because the ViewPager adds the returned view to its container
            // itself.
            View rootView = inflater.inflate(R.layout.fragment_clasificacion, container, false);

            // The buttons are set up in their own try, so a missing button or font still lets the
            // tab pager below be built.
            try {

                final Button buttonClasificacion = ((Button) rootView.findViewById(R.id.button_clasificacion));
                final Button buttonPlayoff = ((Button) rootView.findViewById(R.id.button_playoffs));

                buttonClasificacion.setTypeface(Fuentes.hardcore_poster);
                buttonPlayoff.setTypeface(Fuentes.hardcore_poster);

                // The button of the mode already shown is disabled and greyed with the fixed
                // colour #737373, so only the other mode's button responds.
                if(ClasificacionesActivity.clasificacion) {
                    buttonClasificacion.setEnabled(false);
                    buttonClasificacion.setTextColor(Color.parseColor("#737373"));
                } else {
                    buttonPlayoff.setEnabled(false);
                    buttonPlayoff.setTextColor(Color.parseColor("#737373"));
                }

                buttonClasificacion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts only when leaving playoffs mode; with the flag already true nothing
                        // happens, matching the disabled state set above.
                        if(!clasificacion) {
                            // The flag is changed before the new activity starts, so the outer
                            // page that the new instance builds reads the new mode.
                            clasificacion = true;
                            // Starting a fresh ClasificacionesActivity and finishing this one
                            // rebuilds the whole pager tree instead of swapping adapters in place;
                            // the new instance reassigns the static activity in its onCreate.
                            startActivity(new Intent(activity, ClasificacionesActivity.class));
                            activity.finish();
                        }
                    }
                });

                buttonPlayoff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirror of the standings button: it acts only while standings are shown,
                        // setting the flag to false before the restart.
                        if(clasificacion) {
                            clasificacion = false;
                            startActivity(new Intent(activity, ClasificacionesActivity.class));
                            activity.finish();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // mViewPager2 is also assigned by each season page as it builds, so after those
                // pages exist this field no longer points at this outer tab pager.
                mViewPager2 = ((ViewPager) rootView.findViewById(R.id.container));
                final TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
                // Scrollable mode lets the tab strip hold more season or edition tabs than fit
                // across the screen.
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE );

                // Both branches use getChildFragmentManager because these pages live inside this
                // fragment; pages nested in a fragment must be managed by its child manager to
                // follow its lifecycle.
                if(clasificacion) {
                    // Create the adapter that will return a fragment for each
                    // season with standings.
                    mSectionsPagerAdapterClasificacion = new SectionsPagerAdapterClasificacion(getChildFragmentManager());

                    // Set up the ViewPager with the sections adapter.
                    mViewPager2.setAdapter(mSectionsPagerAdapterClasificacion);

                    // Give the TabLayout the ViewPager
                    tabLayout.setupWithViewPager(mViewPager2);
                } else {
                    // Create the adapter that will return a fragment for each
                    // playoff edition.
                    mSectionsPagerAdapterPlayOffs = new SectionsPagerAdapterPlayOffs(getChildFragmentManager());

                    // Set up the ViewPager with the sections adapter.
                    mViewPager2.setAdapter(mSectionsPagerAdapterPlayOffs);

                    // Give the TabLayout the ViewPager
                    tabLayout.setupWithViewPager(mViewPager2);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The view is returned even after an exception, in which case the buttons or tabs may
            // be left unset.
            return rootView;
        }

    }

    /**
     * Standings seasons: one page per entry of Clasificacion.añosClasificacion, whose order sets
     * the tab order; position n maps to the year at index n.
     */
    public static class SectionsPagerAdapterClasificacion extends FragmentPagerAdapter {

        public SectionsPagerAdapterClasificacion(FragmentManager fm) {
            super(fm);
        }

        /**
         * The page keeps only its position; the year is looked up again when the page builds its
         * view.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return ClasificacionesActivity.PlaceholderFragmentClasificacion.newInstance(position);
        }

        @Override
        public int getCount() {
            // An empty list gives a pager with no pages and no tabs.
            return Clasificacion.añosClasificacion.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the stored year written as decimal text.
            return String.valueOf( Clasificacion.añosClasificacion.get(position));
        }
    }

    /**
     * Season page: inflates a tab container and fills it with the East, General and West lists for
     * the year found at its position.
     */
    public static class PlaceholderFragmentClasificacion extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragmentClasificacion() {
        }

        public static PlaceholderFragmentClasificacion newInstance(int sectionNumber) {
            PlaceholderFragmentClasificacion fragment = new PlaceholderFragmentClasificacion();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_tabs_container, container, false);
            try {
                // The year is looked up from the position when the page builds, so it follows the
                // list's contents at that moment; a position outside the list throws and is caught
                // below, leaving the container empty.
                int position = this.getArguments().getInt(ARG_SECTION_NUMBER);
                int año = Clasificacion.añosClasificacion.get(position);

                // Create the adapter with the East, General and West standings of the year
                mSectionsPagerAdapterClasificacion2 = new SectionsPagerAdapterClasificacion2(getChildFragmentManager(), año, activity);
                // Set up the ViewPager with the sections adapter.
                mViewPager2 = ((ViewPager) rootView.findViewById(R.id.container));
                // mViewPager2 is reused here, replacing whichever pager it held before.
                mViewPager2.setAdapter(mSectionsPagerAdapterClasificacion2);

                final TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
                // Give the TabLayout the ViewPager
                tabLayout.setupWithViewPager(mViewPager2);
                // Fixed mode spreads the three conference tabs across the full width.
                tabLayout.setTabMode(TabLayout.MODE_FIXED );
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }

    /**
     * Playoff editions: the page count and titles both come from PlayOffs, and the same AñoIndex
     * mapping turns a position into the edition year in PlaceholderFragmentPlayOffs.
     */
    public static class SectionsPagerAdapterPlayOffs extends FragmentPagerAdapter {

        public SectionsPagerAdapterPlayOffs(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return ClasificacionesActivity.PlaceholderFragmentPlayOffs.newInstance(position);
        }

        @Override
        public int getCount() {
            // The number of tabs is whatever PlayOffs reports when the pager asks for it.
            return PlayOffs.NumeroDeEdiciones();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Concatenating with an empty string turns the int returned by AñoIndex into the tab
            // text.
            return "" + PlayOffs.AñoIndex(position);
        }
    }

    /**
     * Edition page: inflates a tab container holding a bracket tab and a statistics tab for the
     * year at its position.
     */
    public static class PlaceholderFragmentPlayOffs extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragmentPlayOffs() {
        }

        public static PlaceholderFragmentPlayOffs newInstance(int sectionNumber) {
            PlaceholderFragmentPlayOffs fragment = new PlaceholderFragmentPlayOffs();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_tabs_container, container, false);

            // The tab mode is set before the try, so it applies even when building the inner pager
            // fails.
            final TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
            tabLayout.setTabMode(TabLayout.MODE_FIXED );

            try {

                int position = this.getArguments().getInt(ARG_SECTION_NUMBER);
                // Uses the same mapping as the tab title, so each page loads the edition its tab
                // names.
                int año = PlayOffs.AñoIndex(position);

                // Create the adapter with the bracket and the statistics of the edition
                mSectionsPagerAdapterPlayOffs2 = new SectionsPagerAdapterPlayOffs2(getChildFragmentManager(), año, activity);
                // Set up the ViewPager with the sections adapter.
                mViewPager3 = ((ViewPager) rootView.findViewById(R.id.container));
                // The static activity is passed so the adapter can read the localized statistics
                // title.
                mViewPager3.setAdapter(mSectionsPagerAdapterPlayOffs2);

                // Give the TabLayout the ViewPager
                tabLayout.setupWithViewPager(mViewPager3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }

    /**
     * Two pages per edition: position 0 is the bracket and position 1 the statistics; both receive
     * this adapter's year.
     */
    public static class SectionsPagerAdapterPlayOffs2 extends FragmentPagerAdapter {

        /**
         * The initial value is always overwritten by the constructor.
         */
        private int year = 2019;
        Activity activity;

        public SectionsPagerAdapterPlayOffs2(FragmentManager fm, int year, Activity activity) {
            super(fm);
            this.year = year;
            this.activity = activity;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return ClasificacionesActivity.PlaceholderFragmentPlayOffs2.newInstance(position, this.year);
        }

        /**
         * Position 0 uses a fixed label and position 1 a localized string; any other position
         * would get an empty title, though getCount limits positions to 0 and 1.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "BRACKET";
                case 1:
                    return activity.getString(R.string.estadisticas);
            }
            return "";
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Edition sub-page: at position 0 it returns the bracket view built by Bracket, otherwise a
     * tab container that fills itself in after a background load.
     */
    public static class PlaceholderFragmentPlayOffs2 extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragmentPlayOffs2() {
        }

        /**
         * The year is stored under the literal key year beside the index, so both survive
         * recreation of the fragment.
         */
        public static PlaceholderFragmentPlayOffs2 newInstance(int sectionNumber, int year) {
            PlaceholderFragmentPlayOffs2 fragment = new PlaceholderFragmentPlayOffs2();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            args.putInt("year", year);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Stays null only if an exception happens before it is assigned; the catch then
            // replaces it with a list layout.
            View rootView = null;
            try {
                int position = this.getArguments().getInt(ARG_SECTION_NUMBER);
                int year = this.getArguments().getInt("year");

                if(position == 0) {
                    // Bracket returns at once with its content hidden and fills it from its own
                    // background thread.
                    rootView = Bracket(inflater, container, year, activity);
                } else {
                    final View view = inflater.inflate(R.layout.fragment_tabs_container, container, false);
                    // The loading indicator stays visible until the posted runnable below hides
                    // it.
                    view.findViewById(R.id.loading).setVisibility(View.VISIBLE);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs off the UI thread with stat index 0 and reload true; the return
                            // value is not kept here, since each category page later calls
                            // estadisticasAnuales itself with its own index and reload false.
                            PlayOffs.estadisticasAnuales(year, 0, true);
                            // Here activity is the outer class's static field; when it is null
                            // there is nothing to post to, and the page stays on its loading
                            // indicator.
                            if(activity == null)
                                return;

                            // View changes are posted to the UI thread, because Android only lets
                            // that thread touch views.
                            ClasificacionesActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    // A page left before the load ends has no child manager.
                                    // Shown again, it loads again.
                                    if (!isAdded()) return;
                                    // The indicator is hidden before the inner adapter is
                                    // attached.
                                    view.findViewById(R.id.loading).setVisibility(View.GONE);

                                    // Create the adapter with one page per statistic category
                                    mSectionsPagerAdapterPlayOffs3 = new SectionsPagerAdapterPlayOffs3(getChildFragmentManager(), year, activity);
                                    // Set up the ViewPager with the sections adapter.
                                    mViewPager4 = ((ViewPager) view.findViewById(R.id.container));
                                    mViewPager4.setAdapter(mSectionsPagerAdapterPlayOffs3);

                                    final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
                                    // Give the TabLayout the ViewPager
                                    tabLayout.setupWithViewPager(mViewPager4);
                                    // Scrollable mode because the five category titles may not fit
                                    // side by side.
                                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE );
                                }
                            });
                        }
                    }).start();

                    // The container is returned at once, before the thread finishes, so the pager
                    // can show it with its loading indicator.
                    return view;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any exception the page falls back to a list layout instead of returning null.
                rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            }
            return rootView;
        }
    }

    /**
     * Statistic categories of one edition: titles come from categorias, and a page's position
     * becomes the stat index that its leaders list requests.
     */
    public static class SectionsPagerAdapterPlayOffs3 extends FragmentPagerAdapter {

        Activity activity;
        private int year = 2019;
        /**
         * Five localized titles; the array length is the page count and each index is the stat
         * number passed down to PlayOffs.estadisticasAnuales.
         */
        String[] categorias;

        public SectionsPagerAdapterPlayOffs3(FragmentManager fm, int year, Activity activity) {
            super(fm);
            this.year = year;
            // Order matters: the title at index 2, rebotes_por_partido, labels the page that asks
            // for stat 2, so reordering these strings would relabel pages without changing the
            // data they load.
            categorias = new String[]{activity.getString(R.string.puntos_por_partido), activity.getString(R.string.asistencias_por_partido), activity.getString(R.string.rebotes_por_partido), activity.getString(R.string.robos_por_partido), activity.getString(R.string.tapones_por_partido)};

        }

        /**
         * The year and the position go into the fragment's arguments, where the position becomes
         * its stat index.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return ClasificacionesActivity.PlaceholderFragmentPlayOffs3.newInstance(position, this.year);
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
     * Leaders list for one category and year: it loads once when created and again, with reload,
     * on each swipe-to-refresh.
     */
    public static class PlaceholderFragmentPlayOffs3 extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragmentPlayOffs3() {
        }

        public static PlaceholderFragmentPlayOffs3 newInstance(int sectionNumber, int year) {
            PlaceholderFragmentPlayOffs3 fragment = new PlaceholderFragmentPlayOffs3();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            args.putInt("year", year);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            // Both arguments are read outside the try and never reassigned, so the refresh
            // listener can capture them.
            int stat = this.getArguments().getInt(ARG_SECTION_NUMBER);
            int year = this.getArguments().getInt("year");
            try {

                final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
                // A swipe reloads with recargar_datos true; the load hides the spinner and clears
                // the refreshing state when it ends.
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        CargarInterfaz_Lideres(rootView, mSwipeRefreshLayout, year, stat, true);
                    }
                });
                // The first load runs with recargar_datos false; only a swipe passes true.
                CargarInterfaz_Lideres(rootView, mSwipeRefreshLayout, year, stat, false);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }

    /**
     * Three conference views of one season's standings; every page receives this adapter's year.
     */
    public static class SectionsPagerAdapterClasificacion2 extends FragmentPagerAdapter {

        private int year = 2019;
        Activity activity;

        public SectionsPagerAdapterClasificacion2(FragmentManager fm, int year, Activity activity) {
            super(fm);
            this.year = year;
            this.activity = activity;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return ClasificacionesActivity.PlaceholderFragmentClasificacion2.newInstance(position, this.year);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow page order, 0 East, 1 General, 2 West, which is the same order
            // PlaceholderFragmentClasificacion2 uses to pick which standings to load.
            switch (position) {
                case 0:
                    return activity.getString(R.string.este);
                case 1:
                    return activity.getString(R.string.general);
                case 2:
                    return activity.getString(R.string.oeste);
            }
            return "";
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * One standings list; its position is turned into the two flags passed to
     * Clasificacion.Clasificacion.
     */
    public static class PlaceholderFragmentClasificacion2 extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragmentClasificacion2() {
        }

        public static PlaceholderFragmentClasificacion2 newInstance(int sectionNumber, int year) {
            PlaceholderFragmentClasificacion2 fragment = new PlaceholderFragmentClasificacion2();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            args.putInt("year", year);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            try {

                final ListView lista = (ListView) rootView.findViewById(R.id.listview);
                int position = this.getArguments().getInt(ARG_SECTION_NUMBER);
                int year = this.getArguments().getInt("year");
                // Position to flags: 0 gives este true and general false, 1 gives este false and
                // general true, and 2 gives both false, which is the West list; Bracket also
                // passes false, false for the West.
                boolean clas_este = position == 0;
                boolean clas_general = position == 1;

                final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        CargarClasificacionParticular(rootView, lista, year, clas_este, clas_general, mSwipeRefreshLayout, true);
                    }
                });
                // The first display does not reload; only the refresh listener above passes true.
                CargarClasificacionParticular(rootView, lista, year, clas_este, clas_general, mSwipeRefreshLayout, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }

    /**
     * Loads one standings list on a new thread and hands it to the UI thread. The fetch and the
     * adapter construction both run off the UI thread; only view changes are posted. A swipe can
     * start a second load while one is still running, and whichever posts last sets the adapter.
     */
    private static void CargarClasificacionParticular(final View rootView, final ListView lista, final int year, final boolean clas_este, final boolean clas_general, final SwipeRefreshLayout mSwipeRefreshLayout, final boolean recargar_datos) {
        new Thread(new Runnable() {
            public void run() {
                // recargar_datos comes from the caller: false on first display, true on refresh.
                final ArrayList<TaldearenKlasifikazioa> taldearenKlasifikaziok = Clasificacion.Clasificacion(year, clas_este, clas_general, recargar_datos);
                // clas_general is also given to the adapter, so the General list can be drawn
                // differently from the conference lists.
                final AdapterTaldearenKlasifikazioa miadaptadorEstadisticas =
                        new AdapterTaldearenKlasifikazioa(ClasificacionesActivity.activity, taldearenKlasifikaziok, clas_general);

                Runnable ejecucion = new Runnable() {
                    public void run() {
                        /* Quitamos círculo de progreso */
                        rootView.findViewById(R.id.loading).setVisibility(View.GONE);

                        // Ends the pull-to-refresh animation; on the first load no refresh is
                        // running, so this changes nothing then.
                        mSwipeRefreshLayout.setRefreshing(false);

                        lista.setAdapter(miadaptadorEstadisticas);

                        // The listener captures this load's list, so a tap opens the team at the
                        // same index in the data that filled the adapter.
                        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                Equipos.Abrir_Equipo(taldearenKlasifikaziok.get(position).getTaldea(), activity);
                            }

                        });
                    }
                };
                // Posted through the static activity, so it runs on the UI thread of the most
                // recent instance.
                ClasificacionesActivity.activity.runOnUiThread(ejecucion);
            }
        }).start();
    }

    /**
     * Builds the playoff bracket for one year. The view is inflated and returned at once with its
     * content hidden; a background thread reads the series and both conference standings, follows
     * winners round by round, and then posts one runnable that shows the content and fills every
     * slot. First-round series are found by the top four seeds of each conference, and each later
     * series is looked up by a team that won a series in the round before.
     */
    public static View Bracket(LayoutInflater inflater, ViewGroup container, final int year, final Activity activity) {
        final View rootView = inflater.inflate(R.layout.bracket_playoff, container, false);

        try {
            // Content is hidden until the posted runnable swaps it for the loading indicator, so
            // the user sees the indicator rather than empty slots while the data loads.
            rootView.findViewById(R.id.content).setVisibility(View.GONE);

            // A plain Thread subclass runs the whole fetch; nothing here cancels it if the page
            // goes away first.
            new Thread() {
                @Override
                public void run() {

                    // All reads happen here on the worker thread: the year's series list, then the
                    // East standings (true, false) and the West standings (false, false), each
                    // with reload false.
                    final ArrayList<PlayoffSerie> listaSeries = PlayOffs.CargarSeries_PlayOff(year);
                    final ArrayList<TaldearenKlasifikazioa> clasificacion = Clasificacion.Clasificacion(year, true, false, false);
                    final ArrayList<TaldearenKlasifikazioa> clasificacionOeste = Clasificacion.Clasificacion(year, false, false, false);
                    // Conferencia EstE
                    final PlayoffSerie playoffSerie1 = PlayOffs.playoffSerie(listaSeries,1, clasificacion.get(0).getTaldea());
                    // Winner rule used for every series below: the side with more wins advances.
                    // With wins 4 and 2, Taldea1 advances; with 1 and 4, Taldea2; with equal wins,
                    // such as 2 and 2 or 0 and 0, the variable keeps this freshly constructed
                    // Taldea.
                    Taldea pasaPrimeraEste1 = new Taldea();
                    // East seed 1 is index 0 of the standings; together with get(1) to get(3)
                    // below, the lookups need at least four teams in each conference list.
                    if(playoffSerie1.getIrabazitakoakT1() > playoffSerie1.getIrabazitakoakT2())
                        pasaPrimeraEste1 = playoffSerie1.getTaldea1();
                    else if(playoffSerie1.getIrabazitakoakT1() < playoffSerie1.getIrabazitakoakT2())
                        pasaPrimeraEste1 = playoffSerie1.getTaldea2();

                    // Seeds 2, 3 and 4 repeat the same lookup and winner rule with standings
                    // indices 1, 2 and 3.
                    final PlayoffSerie playoffSerie2 = PlayOffs.playoffSerie(listaSeries,1, clasificacion.get(1).getTaldea());
                    Taldea pasaPrimeraEste2 = new Taldea();
                    if(playoffSerie2.getIrabazitakoakT1() > playoffSerie2.getIrabazitakoakT2())
                        pasaPrimeraEste2 = playoffSerie2.getTaldea1();
                    else if(playoffSerie2.getIrabazitakoakT1() < playoffSerie2.getIrabazitakoakT2())
                        pasaPrimeraEste2 = playoffSerie2.getTaldea2();

                    final PlayoffSerie playoffSerie3 = PlayOffs.playoffSerie(listaSeries,1, clasificacion.get(2).getTaldea());
                    Taldea pasaPrimeraEste3 = new Taldea();
                    if(playoffSerie3.getIrabazitakoakT1() > playoffSerie3.getIrabazitakoakT2())
                        pasaPrimeraEste3 = playoffSerie3.getTaldea1();
                    else if(playoffSerie3.getIrabazitakoakT1() < playoffSerie3.getIrabazitakoakT2())
                        pasaPrimeraEste3 = playoffSerie3.getTaldea2();

                    final PlayoffSerie playoffSerie4 = PlayOffs.playoffSerie(listaSeries,1, clasificacion.get(3).getTaldea());
                    Taldea pasaPrimeraEste4 = new Taldea();
                    if(playoffSerie4.getIrabazitakoakT1() > playoffSerie4.getIrabazitakoakT2())
                        pasaPrimeraEste4 = playoffSerie4.getTaldea1();
                    else if(playoffSerie4.getIrabazitakoakT1() < playoffSerie4.getIrabazitakoakT2())
                        pasaPrimeraEste4 = playoffSerie4.getTaldea2();

                    // Conferencia Oeste
                    final PlayoffSerie playoffSerie5 = PlayOffs.playoffSerie(listaSeries,1, clasificacionOeste.get(0).getTaldea());
                    // West seeds use clasificacionOeste with the same four indices, filling
                    // playoffSerie5 to playoffSerie8.
                    Taldea pasaPrimeraOeste1 = new Taldea();
                    if(playoffSerie5.getIrabazitakoakT1() > playoffSerie5.getIrabazitakoakT2())
                        pasaPrimeraOeste1 = playoffSerie5.getTaldea1();
                    else if(playoffSerie5.getIrabazitakoakT1() < playoffSerie5.getIrabazitakoakT2())
                        pasaPrimeraOeste1 = playoffSerie5.getTaldea2();

                    final PlayoffSerie playoffSerie6 = PlayOffs.playoffSerie(listaSeries,1, clasificacionOeste.get(1).getTaldea());
                    Taldea pasaPrimeraOeste2 = new Taldea();
                    if(playoffSerie6.getIrabazitakoakT1() > playoffSerie6.getIrabazitakoakT2())
                        pasaPrimeraOeste2 = playoffSerie6.getTaldea1();
                    else if(playoffSerie6.getIrabazitakoakT1() < playoffSerie6.getIrabazitakoakT2())
                        pasaPrimeraOeste2 = playoffSerie6.getTaldea2();

                    final PlayoffSerie playoffSerie7 = PlayOffs.playoffSerie(listaSeries,1, clasificacionOeste.get(2).getTaldea());
                    Taldea pasaPrimeraOeste3 = new Taldea();
                    if(playoffSerie7.getIrabazitakoakT1() > playoffSerie7.getIrabazitakoakT2())
                        pasaPrimeraOeste3 = playoffSerie7.getTaldea1();
                    else if(playoffSerie7.getIrabazitakoakT1() < playoffSerie7.getIrabazitakoakT2())
                        pasaPrimeraOeste3 = playoffSerie7.getTaldea2();

                    final PlayoffSerie playoffSerie8 = PlayOffs.playoffSerie(listaSeries,1, clasificacionOeste.get(3).getTaldea());
                    Taldea pasaPrimeraOeste4 = new Taldea();
                    if(playoffSerie8.getIrabazitakoakT1() > playoffSerie8.getIrabazitakoakT2())
                        pasaPrimeraOeste4 = playoffSerie8.getTaldea1();
                    else if(playoffSerie8.getIrabazitakoakT1() < playoffSerie8.getIrabazitakoakT2())
                        pasaPrimeraOeste4 = playoffSerie8.getTaldea2();

                    // Semis Conferencia EstE
                    final PlayoffSerie playoffSerieSemiEste1 = PlayOffs.playoffSerie(listaSeries,2, pasaPrimeraEste1);
                    // Round 2 passes 2 as the round number and looks each series up by a
                    // first-round winner; if that winner is still an empty Taldea, the result
                    // depends on PlayOffs.playoffSerie, and the UI later skips any series whose
                    // first team has id 0.
                    Taldea pasaSemiEste1 = new Taldea();
                    if(playoffSerieSemiEste1.getIrabazitakoakT1() > playoffSerieSemiEste1.getIrabazitakoakT2())
                        pasaSemiEste1 = playoffSerieSemiEste1.getTaldea1();
                    else if(playoffSerieSemiEste1.getIrabazitakoakT1() < playoffSerieSemiEste1.getIrabazitakoakT2())
                        pasaSemiEste1 = playoffSerieSemiEste1.getTaldea2();

                    // The second East semifinal is found from another first-round winner in the
                    // same way.
                    final PlayoffSerie playoffSerieSemiEste2 = PlayOffs.playoffSerie(listaSeries,2, pasaPrimeraEste3);
                    Taldea pasaSemiEste2 = new Taldea();
                    if(playoffSerieSemiEste2.getIrabazitakoakT1() > playoffSerieSemiEste2.getIrabazitakoakT2())
                        pasaSemiEste2 = playoffSerieSemiEste2.getTaldea1();
                    else if(playoffSerieSemiEste2.getIrabazitakoakT1() < playoffSerieSemiEste2.getIrabazitakoakT2())
                        pasaSemiEste2 = playoffSerieSemiEste2.getTaldea2();

                    // Semis Conferencia Oeste
                    final PlayoffSerie playoffSerieSemiOeste1 = PlayOffs.playoffSerie(listaSeries,2, pasaPrimeraOeste1);
                    // West semifinals follow the same steps with the West first-round winners.
                    Taldea pasaSemiOeste1 = new Taldea();
                    if(playoffSerieSemiOeste1.getIrabazitakoakT1() > playoffSerieSemiOeste1.getIrabazitakoakT2())
                        pasaSemiOeste1 = playoffSerieSemiOeste1.getTaldea1();
                    else if(playoffSerieSemiOeste1.getIrabazitakoakT1() < playoffSerieSemiOeste1.getIrabazitakoakT2())
                        pasaSemiOeste1 = playoffSerieSemiOeste1.getTaldea2();

                    final PlayoffSerie playoffSerieSemiOeste2 = PlayOffs.playoffSerie(listaSeries,2, pasaPrimeraOeste2);
                    Taldea pasaSemiOeste2 = new Taldea();
                    if(playoffSerieSemiOeste2.getIrabazitakoakT1() > playoffSerieSemiOeste2.getIrabazitakoakT2())
                        pasaSemiOeste2 = playoffSerieSemiOeste2.getTaldea1();
                    else if(playoffSerieSemiOeste2.getIrabazitakoakT1() < playoffSerieSemiOeste2.getIrabazitakoakT2())
                        pasaSemiOeste2 = playoffSerieSemiOeste2.getTaldea2();

                    // Final Conferencia Este
                    Taldea pasaFinalEste = new Taldea();
                    // Round 3 takes one round-2 winner per conference the same way.
                    final PlayoffSerie playoffSerieFinalEste1 = PlayOffs.playoffSerie(listaSeries,3, pasaSemiEste1);
                    if(playoffSerieFinalEste1.getIrabazitakoakT1() > playoffSerieFinalEste1.getIrabazitakoakT2())
                        pasaFinalEste = playoffSerieFinalEste1.getTaldea1();
                    else if(playoffSerieFinalEste1.getIrabazitakoakT1() < playoffSerieFinalEste1.getIrabazitakoakT2())
                        pasaFinalEste = playoffSerieFinalEste1.getTaldea2();

                    // Final Conferencia Oeste
                    Taldea pasaFinalOeste = new Taldea();
                    // The West conference final is found from a West round-2 winner.
                    final PlayoffSerie playoffSerieFinalOeste1 = PlayOffs.playoffSerie(listaSeries,3, pasaSemiOeste1);
                    if(playoffSerieFinalOeste1.getIrabazitakoakT1() > playoffSerieFinalOeste1.getIrabazitakoakT2())
                        pasaFinalOeste = playoffSerieFinalOeste1.getTaldea1();
                    else if(playoffSerieFinalOeste1.getIrabazitakoakT1() < playoffSerieFinalOeste1.getIrabazitakoakT2())
                        pasaFinalOeste = playoffSerieFinalOeste1.getTaldea2();

                    // Final
                    Taldea pasaFinal = new Taldea();
                    // Round 4 is looked up from the East conference champion found just above.
                    final PlayoffSerie playoffSerieFinal1 = PlayOffs.playoffSerie(listaSeries,4, pasaFinalEste);
                    if(playoffSerieFinal1.getIrabazitakoakT1() > playoffSerieFinal1.getIrabazitakoakT2())
                        pasaFinal = playoffSerieFinal1.getTaldea1();
                    else if(playoffSerieFinal1.getIrabazitakoakT1() < playoffSerieFinal1.getIrabazitakoakT2())
                        pasaFinal = playoffSerieFinal1.getTaldea2();

                    // Everything below runs on the UI thread; the series objects are final locals
                    // captured from the worker thread.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // The loading indicator and the content swap here, before the slots
                            // are filled inside the try, so an exception while filling still
                            // leaves the bracket visible with whatever was set.
                            rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                            rootView.findViewById(R.id.content).setVisibility(View.VISIBLE);

                            try {
                                // Aplicar Fuente
                                ((TextView) rootView.findViewById(R.id.posEste1)).setTypeface(Fuentes.michelangelo);
                                ((TextView) rootView.findViewById(R.id.posEste2)).setTypeface(Fuentes.michelangelo);
                                ((TextView) rootView.findViewById(R.id.posEste3)).setTypeface(Fuentes.michelangelo);
                                ((TextView) rootView.findViewById(R.id.posEste4)).setTypeface(Fuentes.michelangelo);
                                ((TextView) rootView.findViewById(R.id.posEste5)).setTypeface(Fuentes.michelangelo);
                                ((TextView) rootView.findViewById(R.id.posEste6)).setTypeface(Fuentes.michelangelo);
                                ((TextView) rootView.findViewById(R.id.posEste7)).setTypeface(Fuentes.michelangelo);
                                ((TextView) rootView.findViewById(R.id.posEste8)).setTypeface(Fuentes.michelangelo);

                                ((TextView) rootView.findViewById(R.id.posOeste1)).setTypeface(Fuentes.michelangelo);
                                ((TextView) rootView.findViewById(R.id.posOeste2)).setTypeface(Fuentes.michelangelo);
                                ((TextView) rootView.findViewById(R.id.posOeste3)).setTypeface(Fuentes.michelangelo);
                                ((TextView) rootView.findViewById(R.id.posOeste4)).setTypeface(Fuentes.michelangelo);
                                ((TextView) rootView.findViewById(R.id.posOeste5)).setTypeface(Fuentes.michelangelo);
                                ((TextView) rootView.findViewById(R.id.posOeste6)).setTypeface(Fuentes.michelangelo);
                                ((TextView) rootView.findViewById(R.id.posOeste7)).setTypeface(Fuentes.michelangelo);
                                ((TextView) rootView.findViewById(R.id.posOeste8)).setTypeface(Fuentes.michelangelo);

                                ((TextView) rootView.findViewById(R.id.apodoEste1)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoEste2)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoEste3)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoEste4)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoEste5)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoEste6)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoEste7)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoEste8)).setTypeface(Fuentes.nba_font);

                                ((TextView) rootView.findViewById(R.id.apodoSemiEste1)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoSemiEste2)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoSemiEste3)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoSemiEste4)).setTypeface(Fuentes.nba_font);

                                ((TextView) rootView.findViewById(R.id.apodoFinalEste1)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoFinalEste2)).setTypeface(Fuentes.nba_font);

                                ((TextView) rootView.findViewById(R.id.apodoFinal1)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoFinal2)).setTypeface(Fuentes.nba_font);

                                ((TextView) rootView.findViewById(R.id.apodoOeste1)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoOeste2)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoOeste3)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoOeste4)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoOeste5)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoOeste6)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoOeste7)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoOeste8)).setTypeface(Fuentes.nba_font);

                                ((TextView) rootView.findViewById(R.id.apodoSemiOeste1)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoSemiOeste2)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoSemiOeste3)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoSemiOeste4)).setTypeface(Fuentes.nba_font);

                                ((TextView) rootView.findViewById(R.id.apodoFinalOeste1)).setTypeface(Fuentes.nba_font);
                                ((TextView) rootView.findViewById(R.id.apodoFinalOeste2)).setTypeface(Fuentes.nba_font);

                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste1)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste2)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste3)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste4)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste5)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste6)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste7)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste8)).setTypeface(Fuentes.numeros);

                                ((TextView) rootView.findViewById(R.id.victoriasSemiEste1)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasSemiEste2)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasSemiEste3)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasSemiEste4)).setTypeface(Fuentes.numeros);

                                ((TextView) rootView.findViewById(R.id.victoriasFinalEste1)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasFinalEste2)).setTypeface(Fuentes.numeros);

                                ((TextView) rootView.findViewById(R.id.victoriasFinal1)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasFinal2)).setTypeface(Fuentes.numeros);

                                ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste1)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste2)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste3)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste4)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste5)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste6)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste7)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste8)).setTypeface(Fuentes.numeros);

                                ((TextView) rootView.findViewById(R.id.victoriasSemiOeste1)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasSemiOeste2)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasSemiOeste3)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasSemiOeste4)).setTypeface(Fuentes.numeros);

                                ((TextView) rootView.findViewById(R.id.victoriasFinalOeste1)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasFinalOeste2)).setTypeface(Fuentes.numeros);

                                // 1ª Ronda
                                // Conferencia EstE
                                ((TextView) rootView.findViewById(R.id.apodoEste1)).setText(playoffSerie1.getTaldea1().getTricode());
                                // Round-1 layout: a series' Taldea1 goes in slot n and Taldea2 in
                                // slot 9 minus n, so East seed 1 faces slot 8, seed 2 slot 7, seed
                                // 3 slot 6 and seed 4 slot 5; Picasso loads each logo from
                                // getArgazkia into its ImageView in the background.
                                Picasso.with(activity).load(playoffSerie1.getTaldea1().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgEste1));
                                ((TextView) rootView.findViewById(R.id.apodoEste8)).setText(playoffSerie1.getTaldea2().getTricode());
                                Picasso.with(activity).load(playoffSerie1.getTaldea2().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgEste8));
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste1)).setText("" + playoffSerie1.getIrabazitakoakT1());
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste8)).setText("" + playoffSerie1.getIrabazitakoakT2());
                                // The losing side's nickname and win count are recoloured with
                                // Colores.letras2: with wins 4 and 1, slot 8 is recoloured; with 1
                                // and 4, slot 1; with equal wins neither is, so an undecided
                                // series shows both teams in the normal colour.
                                if(playoffSerie1.getIrabazitakoakT1() > playoffSerie1.getIrabazitakoakT2()) {
                                    ((TextView) rootView.findViewById(R.id.apodoEste8)).setTextColor(Colores.letras2);
                                    ((TextView) rootView.findViewById(R.id.victoriasCuartosEste8)).setTextColor(Colores.letras2);
                                }
                                else if(playoffSerie1.getIrabazitakoakT1() < playoffSerie1.getIrabazitakoakT2()) {
                                    ((TextView) rootView.findViewById(R.id.apodoEste1)).setTextColor(Colores.letras2);
                                    ((TextView) rootView.findViewById(R.id.victoriasCuartosEste1)).setTextColor(Colores.letras2);
                                }

                                ((TextView) rootView.findViewById(R.id.apodoEste2)).setText(playoffSerie2.getTaldea1().getTricode());
                                // East seed 2 against slot 7, with the same text, logo and
                                // recolouring steps.
                                Picasso.with(activity).load(playoffSerie2.getTaldea1().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgEste2));
                                ((TextView) rootView.findViewById(R.id.apodoEste7)).setText(playoffSerie2.getTaldea2().getTricode());
                                Picasso.with(activity).load(playoffSerie2.getTaldea2().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgEste7));
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste2)).setText("" + playoffSerie2.getIrabazitakoakT1());
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste7)).setText("" + playoffSerie2.getIrabazitakoakT2());
                                if(playoffSerie2.getIrabazitakoakT1() > playoffSerie2.getIrabazitakoakT2()) {
                                    ((TextView) rootView.findViewById(R.id.apodoEste7)).setTextColor(Colores.letras2);
                                    ((TextView) rootView.findViewById(R.id.victoriasCuartosEste7)).setTextColor(Colores.letras2);
                                }
                                else if(playoffSerie2.getIrabazitakoakT1() < playoffSerie2.getIrabazitakoakT2()) {
                                    ((TextView) rootView.findViewById(R.id.apodoEste2)).setTextColor(Colores.letras2);
                                    ((TextView) rootView.findViewById(R.id.victoriasCuartosEste2)).setTextColor(Colores.letras2);
                                }

                                ((TextView) rootView.findViewById(R.id.apodoEste3)).setText(playoffSerie3.getTaldea1().getTricode());
                                // East seed 3 against slot 6.
                                Picasso.with(activity).load(playoffSerie3.getTaldea1().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgEste3));
                                ((TextView) rootView.findViewById(R.id.apodoEste6)).setText(playoffSerie3.getTaldea2().getTricode());
                                Picasso.with(activity).load(playoffSerie3.getTaldea2().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgEste6));
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste3)).setText("" + playoffSerie3.getIrabazitakoakT1());
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste6)).setText("" + playoffSerie3.getIrabazitakoakT2());
                                if(playoffSerie3.getIrabazitakoakT1() > playoffSerie3.getIrabazitakoakT2()) {
                                    ((TextView) rootView.findViewById(R.id.apodoEste6)).setTextColor(Colores.letras2);
                                    ((TextView) rootView.findViewById(R.id.victoriasCuartosEste6)).setTextColor(Colores.letras2);
                                }
                                else if(playoffSerie3.getIrabazitakoakT1() < playoffSerie3.getIrabazitakoakT2()) {
                                    ((TextView) rootView.findViewById(R.id.apodoEste3)).setTextColor(Colores.letras2);
                                    ((TextView) rootView.findViewById(R.id.victoriasCuartosEste3)).setTextColor(Colores.letras2);
                                }

                                ((TextView) rootView.findViewById(R.id.apodoEste4)).setText(playoffSerie4.getTaldea1().getTricode());
                                // East seed 4 against slot 5.
                                Picasso.with(activity).load(playoffSerie4.getTaldea1().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgEste4));
                                ((TextView) rootView.findViewById(R.id.apodoEste5)).setText(playoffSerie4.getTaldea2().getTricode());
                                Picasso.with(activity).load(playoffSerie4.getTaldea2().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgEste5));
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste4)).setText("" + playoffSerie4.getIrabazitakoakT1());
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste5)).setText("" + playoffSerie4.getIrabazitakoakT2());
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste4)).setTypeface(Fuentes.numeros);
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosEste5)).setTypeface(Fuentes.numeros);
                                if(playoffSerie4.getIrabazitakoakT1() > playoffSerie4.getIrabazitakoakT2()) {
                                    ((TextView) rootView.findViewById(R.id.apodoEste5)).setTextColor(Colores.letras2);
                                    ((TextView) rootView.findViewById(R.id.victoriasCuartosEste5)).setTextColor(Colores.letras2);
                                }
                                else if(playoffSerie4.getIrabazitakoakT1() < playoffSerie4.getIrabazitakoakT2()) {
                                    ((TextView) rootView.findViewById(R.id.apodoEste4)).setTextColor(Colores.letras2);
                                    ((TextView) rootView.findViewById(R.id.victoriasCuartosEste4)).setTextColor(Colores.letras2);
                                }
                                // Conferencia Oeste
                                ((TextView) rootView.findViewById(R.id.apodoOeste1)).setText(playoffSerie5.getTaldea1().getTricode());
                                // West round 1 mirrors the East with the Oeste views and
                                // playoffSerie5 to playoffSerie8, using the same slot n against
                                // slot 9 minus n pairing.
                                Picasso.with(activity).load(playoffSerie5.getTaldea1().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgOeste1));
                                ((TextView) rootView.findViewById(R.id.apodoOeste8)).setText(playoffSerie5.getTaldea2().getTricode());
                                Picasso.with(activity).load(playoffSerie5.getTaldea2().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgOeste8));
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste1)).setText("" + playoffSerie5.getIrabazitakoakT1());
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste8)).setText("" + playoffSerie5.getIrabazitakoakT2());
                                if(playoffSerie5.getIrabazitakoakT1() > playoffSerie5.getIrabazitakoakT2()) {
                                    ((TextView) rootView.findViewById(R.id.apodoOeste8)).setTextColor(Colores.letras2);
                                    ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste8)).setTextColor(Colores.letras2);
                                }
                                else if(playoffSerie5.getIrabazitakoakT1() < playoffSerie5.getIrabazitakoakT2()) {
                                    ((TextView) rootView.findViewById(R.id.apodoOeste1)).setTextColor(Colores.letras2);
                                    ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste1)).setTextColor(Colores.letras2);
                                }

                                ((TextView) rootView.findViewById(R.id.apodoOeste2)).setText(playoffSerie6.getTaldea1().getTricode());
                                // West seed 2 against slot 7.
                                Picasso.with(activity).load(playoffSerie6.getTaldea1().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgOeste2));
                                ((TextView) rootView.findViewById(R.id.apodoOeste7)).setText(playoffSerie6.getTaldea2().getTricode());
                                Picasso.with(activity).load(playoffSerie6.getTaldea2().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgOeste7));
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste2)).setText("" + playoffSerie6.getIrabazitakoakT1());
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste7)).setText("" + playoffSerie6.getIrabazitakoakT2());
                                if(playoffSerie6.getIrabazitakoakT1() > playoffSerie6.getIrabazitakoakT2()) {
                                    ((TextView) rootView.findViewById(R.id.apodoOeste7)).setTextColor(Colores.letras2);
                                    ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste7)).setTextColor(Colores.letras2);
                                }
                                else if(playoffSerie6.getIrabazitakoakT1() < playoffSerie6.getIrabazitakoakT2()) {
                                    ((TextView) rootView.findViewById(R.id.apodoOeste2)).setTextColor(Colores.letras2);
                                    ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste2)).setTextColor(Colores.letras2);
                                }

                                ((TextView) rootView.findViewById(R.id.apodoOeste3)).setText(playoffSerie7.getTaldea1().getTricode());
                                // West seed 3 against slot 6.
                                Picasso.with(activity).load(playoffSerie7.getTaldea1().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgOeste3));
                                ((TextView) rootView.findViewById(R.id.apodoOeste6)).setText(playoffSerie7.getTaldea2().getTricode());
                                Picasso.with(activity).load(playoffSerie7.getTaldea2().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgOeste6));
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste3)).setText("" + playoffSerie7.getIrabazitakoakT1());
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste6)).setText("" + playoffSerie7.getIrabazitakoakT2());
                                if(playoffSerie7.getIrabazitakoakT1() > playoffSerie7.getIrabazitakoakT2()) {
                                    ((TextView) rootView.findViewById(R.id.apodoOeste6)).setTextColor(Colores.letras2);
                                    ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste6)).setTextColor(Colores.letras2);
                                }
                                else if(playoffSerie7.getIrabazitakoakT1() < playoffSerie7.getIrabazitakoakT2()) {
                                    ((TextView) rootView.findViewById(R.id.apodoOeste3)).setTextColor(Colores.letras2);
                                    ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste3)).setTextColor(Colores.letras2);
                                }

                                ((TextView) rootView.findViewById(R.id.apodoOeste4)).setText(playoffSerie8.getTaldea1().getTricode());
                                // West seed 4 against slot 5.
                                Picasso.with(activity).load(playoffSerie8.getTaldea1().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgOeste4));
                                ((TextView) rootView.findViewById(R.id.apodoOeste5)).setText(playoffSerie8.getTaldea2().getTricode());
                                Picasso.with(activity).load(playoffSerie8.getTaldea2().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgOeste5));
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste4)).setText("" + playoffSerie8.getIrabazitakoakT1());
                                ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste5)).setText("" + playoffSerie8.getIrabazitakoakT2());
                                if(playoffSerie8.getIrabazitakoakT1() > playoffSerie8.getIrabazitakoakT2()) {
                                    ((TextView) rootView.findViewById(R.id.apodoOeste5)).setTextColor(Colores.letras2);
                                    ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste5)).setTextColor(Colores.letras2);
                                }
                                else if(playoffSerie8.getIrabazitakoakT1() < playoffSerie8.getIrabazitakoakT2()) {
                                    ((TextView) rootView.findViewById(R.id.apodoOeste4)).setTextColor(Colores.letras2);
                                    ((TextView) rootView.findViewById(R.id.victoriasCuartosOeste4)).setTextColor(Colores.letras2);
                                }

                                // Ver Series
                                rootView.findViewById(R.id.este_cuartos_1).setOnClickListener(new View.OnClickListener() {
                                    // Each round-1 box opens its series through
                                    // PlayOffs.Abrir_Serie; these handlers are attached for every
                                    // first-round box, unlike the later rounds, which check the
                                    // team id first.
                                    @Override
                                    public void onClick(View view) {
                                        PlayOffs.Abrir_Serie(playoffSerie1, activity);
                                    }
                                });
                                rootView.findViewById(R.id.este_cuartos_2).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PlayOffs.Abrir_Serie(playoffSerie2, activity);
                                    }
                                });
                                rootView.findViewById(R.id.este_cuartos_3).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PlayOffs.Abrir_Serie(playoffSerie3, activity);
                                    }
                                });
                                rootView.findViewById(R.id.este_cuartos_4).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PlayOffs.Abrir_Serie(playoffSerie4, activity);
                                    }
                                });
                                rootView.findViewById(R.id.oeste_cuartos_1).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PlayOffs.Abrir_Serie(playoffSerie5, activity);
                                    }
                                });
                                rootView.findViewById(R.id.oeste_cuartos_2).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PlayOffs.Abrir_Serie(playoffSerie6, activity);
                                    }
                                });
                                rootView.findViewById(R.id.oeste_cuartos_3).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PlayOffs.Abrir_Serie(playoffSerie7, activity);
                                    }
                                });
                                rootView.findViewById(R.id.oeste_cuartos_4).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PlayOffs.Abrir_Serie(playoffSerie8, activity);
                                    }
                                });

                                // 2ª Ronda
                                if(playoffSerieSemiEste1.getTaldea1().getId() != 0) {
                                    // Conferencia EstE
                                    ((TextView) rootView.findViewById(R.id.apodoSemiEste1)).setText(playoffSerieSemiEste1.getTaldea1().getTricode());
                                    ((TextView) rootView.findViewById(R.id.apodoSemiEste2)).setText(playoffSerieSemiEste1.getTaldea2().getTricode());
                                    // A round-2 series is drawn only when its first team has a
                                    // nonzero id; otherwise its slots keep what the layout
                                    // defines. Taldea1 fills slot 1 and Taldea2 slot 2, and the
                                    // loser is recoloured by the same rule as round 1.
                                    Picasso.with(activity).load(playoffSerieSemiEste1.getTaldea1().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgSemiEste1));
                                    Picasso.with(activity).load(playoffSerieSemiEste1.getTaldea2().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgSemiEste2));
                                    ((TextView) rootView.findViewById(R.id.victoriasSemiEste1)).setText("" + playoffSerieSemiEste1.getIrabazitakoakT1());
                                    ((TextView) rootView.findViewById(R.id.victoriasSemiEste2)).setText("" + playoffSerieSemiEste1.getIrabazitakoakT2());
                                    if(playoffSerieSemiEste1.getIrabazitakoakT1() > playoffSerieSemiEste1.getIrabazitakoakT2()) {
                                        ((TextView) rootView.findViewById(R.id.apodoSemiEste2)).setTextColor(Colores.letras2);
                                        ((TextView) rootView.findViewById(R.id.victoriasSemiEste2)).setTextColor(Colores.letras2);
                                    }
                                    else if(playoffSerieSemiEste1.getIrabazitakoakT1() < playoffSerieSemiEste1.getIrabazitakoakT2()) {
                                        ((TextView) rootView.findViewById(R.id.apodoSemiEste1)).setTextColor(Colores.letras2);
                                        ((TextView) rootView.findViewById(R.id.victoriasSemiEste1)).setTextColor(Colores.letras2);
                                    }
                                }

                                // The second East semifinal uses slots 3 and 4 under the same id
                                // check.
                                if(playoffSerieSemiEste2.getTaldea1().getId() != 0) {
                                    ((TextView) rootView.findViewById(R.id.apodoSemiEste3)).setText(playoffSerieSemiEste2.getTaldea1().getTricode());
                                    ((TextView) rootView.findViewById(R.id.apodoSemiEste4)).setText(playoffSerieSemiEste2.getTaldea2().getTricode());
                                    Picasso.with(activity).load(playoffSerieSemiEste2.getTaldea1().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgSemiEste3));
                                    Picasso.with(activity).load(playoffSerieSemiEste2.getTaldea2().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgSemiEste4));
                                    ((TextView) rootView.findViewById(R.id.victoriasSemiEste3)).setText("" + playoffSerieSemiEste2.getIrabazitakoakT1());
                                    ((TextView) rootView.findViewById(R.id.victoriasSemiEste4)).setText("" + playoffSerieSemiEste2.getIrabazitakoakT2());
                                    if(playoffSerieSemiEste2.getIrabazitakoakT1() > playoffSerieSemiEste2.getIrabazitakoakT2()) {
                                        ((TextView) rootView.findViewById(R.id.apodoSemiEste4)).setTextColor(Colores.letras2);
                                        ((TextView) rootView.findViewById(R.id.victoriasSemiEste4)).setTextColor(Colores.letras2);
                                    }
                                    else if(playoffSerieSemiEste2.getIrabazitakoakT1() < playoffSerieSemiEste2.getIrabazitakoakT2()) {
                                        ((TextView) rootView.findViewById(R.id.apodoSemiEste3)).setTextColor(Colores.letras2);
                                        ((TextView) rootView.findViewById(R.id.victoriasSemiEste3)).setTextColor(Colores.letras2);
                                    }
                                }

                                // The West semifinals use the same checks and slots as the East
                                // ones.
                                if(playoffSerieSemiOeste1.getTaldea1().getId() != 0) {
                                    // Conferencia Oeste
                                    ((TextView) rootView.findViewById(R.id.apodoSemiOeste1)).setText(playoffSerieSemiOeste1.getTaldea1().getTricode());
                                    ((TextView) rootView.findViewById(R.id.apodoSemiOeste2)).setText(playoffSerieSemiOeste1.getTaldea2().getTricode());
                                    Picasso.with(activity).load(playoffSerieSemiOeste1.getTaldea1().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgSemiOeste1));
                                    Picasso.with(activity).load(playoffSerieSemiOeste1.getTaldea2().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgSemiOeste2));
                                    ((TextView) rootView.findViewById(R.id.victoriasSemiOeste1)).setText("" + playoffSerieSemiOeste1.getIrabazitakoakT1());
                                    ((TextView) rootView.findViewById(R.id.victoriasSemiOeste2)).setText("" + playoffSerieSemiOeste1.getIrabazitakoakT2());
                                    if(playoffSerieSemiOeste1.getIrabazitakoakT1() > playoffSerieSemiOeste1.getIrabazitakoakT2()) {
                                        ((TextView) rootView.findViewById(R.id.apodoSemiOeste2)).setTextColor(Colores.letras2);
                                        ((TextView) rootView.findViewById(R.id.victoriasSemiOeste2)).setTextColor(Colores.letras2);
                                    }
                                    else if(playoffSerieSemiOeste1.getIrabazitakoakT1() < playoffSerieSemiOeste1.getIrabazitakoakT2()) {
                                        ((TextView) rootView.findViewById(R.id.apodoSemiOeste1)).setTextColor(Colores.letras2);
                                        ((TextView) rootView.findViewById(R.id.victoriasSemiOeste1)).setTextColor(Colores.letras2);
                                    }
                                }

                                if(playoffSerieSemiOeste2.getTaldea1().getId() != 0) {
                                    ((TextView) rootView.findViewById(R.id.apodoSemiOeste3)).setText(playoffSerieSemiOeste2.getTaldea1().getTricode());
                                    ((TextView) rootView.findViewById(R.id.apodoSemiOeste4)).setText(playoffSerieSemiOeste2.getTaldea2().getTricode());
                                    Picasso.with(activity).load(playoffSerieSemiOeste2.getTaldea1().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgSemiOeste3));
                                    Picasso.with(activity).load(playoffSerieSemiOeste2.getTaldea2().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgSemiOeste4));
                                    ((TextView) rootView.findViewById(R.id.victoriasSemiOeste3)).setText("" + playoffSerieSemiOeste2.getIrabazitakoakT1());
                                    ((TextView) rootView.findViewById(R.id.victoriasSemiOeste4)).setText("" + playoffSerieSemiOeste2.getIrabazitakoakT2());
                                    if(playoffSerieSemiOeste2.getIrabazitakoakT1() > playoffSerieSemiOeste2.getIrabazitakoakT2()) {
                                        ((TextView) rootView.findViewById(R.id.apodoSemiOeste4)).setTextColor(Colores.letras2);
                                        ((TextView) rootView.findViewById(R.id.victoriasSemiOeste4)).setTextColor(Colores.letras2);
                                    }
                                    else if(playoffSerieSemiOeste2.getIrabazitakoakT1() < playoffSerieSemiOeste2.getIrabazitakoakT2()) {
                                        ((TextView) rootView.findViewById(R.id.apodoSemiOeste3)).setTextColor(Colores.letras2);
                                        ((TextView) rootView.findViewById(R.id.victoriasSemiOeste3)).setTextColor(Colores.letras2);
                                    }
                                }

                                // Ver Series
                                if(playoffSerieSemiEste1.getTaldea1().getId() != 0) {
                                    // Click handlers use the same id check, so a box that was not
                                    // drawn does not open a series.
                                    rootView.findViewById(R.id.este_semis_1).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            PlayOffs.Abrir_Serie(playoffSerieSemiEste1, activity);
                                        }
                                    });
                                }

                                if(playoffSerieSemiEste2.getTaldea1().getId() != 0) {
                                    rootView.findViewById(R.id.este_semis_2).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            PlayOffs.Abrir_Serie(playoffSerieSemiEste2, activity);
                                        }
                                    });
                                }

                                if(playoffSerieSemiOeste1.getTaldea1().getId() != 0) {
                                    rootView.findViewById(R.id.oeste_semis_1).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            PlayOffs.Abrir_Serie(playoffSerieSemiOeste1, activity);
                                        }
                                    });
                                }

                                if(playoffSerieSemiOeste2.getTaldea1().getId() != 0) {
                                    rootView.findViewById(R.id.oeste_semis_2).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            PlayOffs.Abrir_Serie(playoffSerieSemiOeste2, activity);
                                        }
                                    });
                                }

                                // 3ª Ronda
                                if(playoffSerieFinalEste1.getTaldea1().getId() != 0) {
                                    // Conferencia EstE
                                    ((TextView) rootView.findViewById(R.id.apodoFinalEste1)).setText(playoffSerieFinalEste1.getTaldea1().getTricode());
                                    ((TextView) rootView.findViewById(R.id.apodoFinalEste2)).setText(playoffSerieFinalEste1.getTaldea2().getTricode());
                                    // Conference finals follow the same pattern, with slots 1 and
                                    // 2 of each conference final.
                                    Picasso.with(activity).load(playoffSerieFinalEste1.getTaldea1().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgFinalEste1));
                                    Picasso.with(activity).load(playoffSerieFinalEste1.getTaldea2().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgFinalEste2));
                                    ((TextView) rootView.findViewById(R.id.victoriasFinalEste1)).setText("" + playoffSerieFinalEste1.getIrabazitakoakT1());
                                    ((TextView) rootView.findViewById(R.id.victoriasFinalEste2)).setText("" + playoffSerieFinalEste1.getIrabazitakoakT2());
                                    if(playoffSerieFinalEste1.getIrabazitakoakT1() > playoffSerieFinalEste1.getIrabazitakoakT2()) {
                                        ((TextView) rootView.findViewById(R.id.apodoFinalEste2)).setTextColor(Colores.letras2);
                                        ((TextView) rootView.findViewById(R.id.victoriasFinalEste2)).setTextColor(Colores.letras2);
                                    }
                                    else if(playoffSerieFinalEste1.getIrabazitakoakT1() < playoffSerieFinalEste1.getIrabazitakoakT2()) {
                                        ((TextView) rootView.findViewById(R.id.apodoFinalEste1)).setTextColor(Colores.letras2);
                                        ((TextView) rootView.findViewById(R.id.victoriasFinalEste1)).setTextColor(Colores.letras2);
                                    }
                                }

                                // The West conference final is drawn under the same nonzero id
                                // check.
                                if(playoffSerieFinalOeste1.getTaldea1().getId() != 0) {
                                    // Conferencia Oeste
                                    ((TextView) rootView.findViewById(R.id.apodoFinalOeste1)).setText(playoffSerieFinalOeste1.getTaldea1().getTricode());
                                    ((TextView) rootView.findViewById(R.id.apodoFinalOeste2)).setText(playoffSerieFinalOeste1.getTaldea2().getTricode());
                                    Picasso.with(activity).load(playoffSerieFinalOeste1.getTaldea1().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgFinalOeste1));
                                    Picasso.with(activity).load(playoffSerieFinalOeste1.getTaldea2().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgFinalOeste2));
                                    ((TextView) rootView.findViewById(R.id.victoriasFinalOeste1)).setText("" + playoffSerieFinalOeste1.getIrabazitakoakT1());
                                    ((TextView) rootView.findViewById(R.id.victoriasFinalOeste2)).setText("" + playoffSerieFinalOeste1.getIrabazitakoakT2());
                                    if(playoffSerieFinalOeste1.getIrabazitakoakT1() > playoffSerieFinalOeste1.getIrabazitakoakT2()) {
                                        ((TextView) rootView.findViewById(R.id.apodoFinalOeste2)).setTextColor(Colores.letras2);
                                        ((TextView) rootView.findViewById(R.id.victoriasFinalOeste2)).setTextColor(Colores.letras2);
                                    }
                                    else if(playoffSerieFinalOeste1.getIrabazitakoakT1() < playoffSerieFinalOeste1.getIrabazitakoakT2()) {
                                        ((TextView) rootView.findViewById(R.id.apodoFinalOeste1)).setTextColor(Colores.letras2);
                                        ((TextView) rootView.findViewById(R.id.victoriasFinalOeste1)).setTextColor(Colores.letras2);
                                    }
                                }

                                // Ver Series
                                if(playoffSerieFinalEste1.getTaldea1().getId() != 0)
                                    rootView.findViewById(R.id.este_final).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            PlayOffs.Abrir_Serie(playoffSerieFinalEste1, activity);
                                        }
                                    });

                                // Without a nonzero id the West final box gets no handler and taps
                                // on it do nothing here.
                                if(playoffSerieFinalOeste1.getTaldea1().getId() != 0)
                                    rootView.findViewById(R.id.oeste_final).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            PlayOffs.Abrir_Serie(playoffSerieFinalOeste1, activity);
                                        }
                                    });

                                // Final
                                if(playoffSerieFinal1.getTaldea1().getId() != 0) {
                                    ((TextView) rootView.findViewById(R.id.apodoFinal1)).setText(playoffSerieFinal1.getTaldea1().getTricode());
                                    ((TextView) rootView.findViewById(R.id.apodoFinal2)).setText(playoffSerieFinal1.getTaldea2().getTricode());
                                    // The final fills apodoFinal1 and apodoFinal2 only once its
                                    // first team has a nonzero id, and its box opens the series
                                    // only under the same check.
                                    Picasso.with(activity).load(playoffSerieFinal1.getTaldea1().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgFinal1));
                                    Picasso.with(activity).load(playoffSerieFinal1.getTaldea2().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imgFinal2));
                                    ((TextView) rootView.findViewById(R.id.victoriasFinal1)).setText("" + playoffSerieFinal1.getIrabazitakoakT1());
                                    ((TextView) rootView.findViewById(R.id.victoriasFinal2)).setText("" + playoffSerieFinal1.getIrabazitakoakT2());
                                    if(playoffSerieFinal1.getIrabazitakoakT1() > playoffSerieFinal1.getIrabazitakoakT2()) {
                                        ((TextView) rootView.findViewById(R.id.apodoFinal2)).setTextColor(Colores.letras2);
                                        ((TextView) rootView.findViewById(R.id.victoriasFinal2)).setTextColor(Colores.letras2);
                                    }
                                    else if(playoffSerieFinal1.getIrabazitakoakT1() < playoffSerieFinal1.getIrabazitakoakT2()) {
                                        ((TextView) rootView.findViewById(R.id.apodoFinal1)).setTextColor(Colores.letras2);
                                        ((TextView) rootView.findViewById(R.id.victoriasFinal1)).setTextColor(Colores.letras2);
                                    }
                                }

                                // Ver Series
                                if(playoffSerieFinal1.getTaldea1().getId() != 0)
                                    rootView.findViewById(R.id.nba_final).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            PlayOffs.Abrir_Serie(playoffSerieFinal1, activity);
                                        }
                                    });
                            } catch (Exception e) {
                                // Errors while filling are printed; the content stays visible in
                                // whatever state it reached.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }.start();
        } catch (Exception e) {
            // This catch covers hiding the content and starting the thread; code running on the
            // worker thread is not inside this try.
            e.printStackTrace();
        }
        // Returned before the worker finishes, with the loading indicator showing.
        return rootView;
    }

    /**
     * Loads one leaders list for a playoff year and statistic index on a new thread, then shows it
     * in the list inside rootView. stat goes both to PlayOffs.estadisticasAnuales and to the
     * adapter, so the fetch and the adapter use the same category index.
     */
    public static void CargarInterfaz_Lideres(final View rootView, final SwipeRefreshLayout mSwipeRefreshLayout, final int year, final int stat, final boolean recargar_datos) {
        // Looked up on the caller's thread before the worker starts; the worker and the posted
        // runnable both capture it.
        final ListView lista = (ListView) rootView.findViewById(R.id.listview);

        try {
            new Thread(new Runnable() {
                public void run() {
                    /* Cargamos las estadísticas y nos quedamos con los 50 primeros */
                    final ArrayList<JokalariaUrtekoEstadistikak> estadisticas_jugadores = Lideres.limitarElementos(PlayOffs.estadisticasAnuales(year, stat, recargar_datos), 50);

                    /* Cargamos los datos en el listview */
                    final AdapterJokalariarenEstadistika miadaptadorEstadisticas =
                            new AdapterJokalariarenEstadistika(activity, estadisticas_jugadores, stat);

                    // When no activity reference is held, the method stops without touching views,
                    // leaving the spinner visible.
                    if(ClasificacionesActivity.activity == null)
                        return;

                    // Posted through the static activity so the view changes run on the UI thread.
                    ClasificacionesActivity.activity.runOnUiThread(new Runnable() {
                        public void run() {
                            /* Quitamos círculo de progreso */
                            rootView.findViewById(R.id.loading).setVisibility(View.GONE);

                            // Ends a swipe refresh if one is running.
                            mSwipeRefreshLayout.setRefreshing(false);

                            // Each load, including a refresh, sets a new adapter, replacing the
                            // whole list with the new data.
                            lista.setAdapter(miadaptadorEstadisticas);

                            lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public void onItemClick(AdapterView<?> parent, View view, int position,
                                                        long id) {
                                    // Tapping a row opens the player at the same index in the list
                                    // given to the adapter.
                                    Jugadores.Abrir_Jugador(estadisticas_jugadores.get(position).getJokalaria(), activity);
                                }

                            });
                        }
                    });
                }
            }).start();
        } catch(Exception e) {
            // Only failures while starting the thread reach this catch.
            e.printStackTrace();
        }
    }
}
