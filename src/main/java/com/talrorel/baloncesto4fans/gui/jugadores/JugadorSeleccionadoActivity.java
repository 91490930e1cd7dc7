/*
 * Shows one player's screen inside the app's drawer layout, with three swipeable tabs: profile,
 * salaries and season statistics. A caller binds a player to an image through
 * AbrirJugadorSeleccionadoActivity; the click stores that player in the static field and starts
 * the activity. onCreate copies the player into the instance, and onResume writes it back so the
 * fragments, which read the static field, show this screen's player. The pager adapter fills the
 * static title array, and each fragment looks up its title there by position to choose its layout.
 * The statistics tab loads on a background thread and hands the results to the UI thread through
 * the static activity reference.
 */
package com.talrorel.baloncesto4fans.gui.jugadores;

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
import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterJokalariSoldataGuztiak;
import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterJokalariarenUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.domain.Jokalaria;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.domain.JokalariarenSoldata;
import com.talrorel.baloncesto4fans.gui.MenuLateral;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class JugadorSeleccionadoActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{

    /**
     * Shared with the fragments and the stats loader. AbrirJugadorSeleccionadoActivity sets it
     * just before this activity starts; onResume puts back this screen's player, as another
     * player's screen opened from here replaces it.
     */
    public static Jokalaria jokalaria = new Jokalaria();
    /**
     * Starts empty. SectionsPagerAdapter's constructor replaces it with the three tab titles.
     * getCount, getPageTitle and the fragments' onCreateView all index into it, so its order
     * decides the tab order.
     */
    public static String[] menu = new String[0];

    /**
     * Static so the static fragment and the background stats thread can reach a Context for
     * Picasso, adapters and runOnUiThread. onCreate and onResume set it and onDestroy clears it;
     * code below checks it for null before using it from the worker thread.
     */
    private static Activity activity;
    /**
     * This screen's own player, taken from the static field in onCreate. It stays fixed even when
     * the static field is overwritten by another player's screen.
     */
    private Jokalaria jokalariaPantalla;

    /**
     * Builds one fragment per title in menu. The ViewPager below shows them and the TabLayout
     * labels them.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature request has to come before setContentView, so it is made first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        Colores.EstablecerTema(this);
        // The layout holds the toolbar, drawer, tabs, pager and a bottom navigation view. The
        // bottom navigation view is hidden at the end of onCreate.
        setContentView(R.layout.activity_principal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Premium.IncrementarNuevaActividad(this);
        // Both statics must be set before the pager adapter is attached, because the fragments it
        // creates read them while building their views.
        activity = this;
        jokalariaPantalla = jokalaria;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Syncs the toolbar's drawer icon with the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        MenuLateral.addMenuItemInNavMenuDrawer(this);

        // If any step of the pager setup throws, the trace is printed and the activity carries on
        // without tabs rather than closing.
        try {//Sustituto del bottomBar
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

            mViewPager = (ViewPager) findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);

            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            // The tab labels come from getPageTitle. Scrollable mode lets titles that do not fit
            // keep their width instead of being squeezed.
            tabLayout.setupWithViewPager(mViewPager);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }catch (Exception ex){ex.printStackTrace();}

        try {//Retocando cosas
            // Wrapped separately so that a layout without this view cannot undo the pager setup
            // above.
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        }catch (Exception ex){ex.printStackTrace();}
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first. Only when the drawer is already closed does it leave
        // the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Another player's screen opened from here overwrites both statics in its own onCreate.
        // Restoring them here makes new fragments and stats loads use this screen's player again.
        activity = this;
        jokalaria = jokalariaPantalla;
        MenuLateral.addMenuItemInNavMenuDrawer(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points to this instance. A newer screen may own it
        // by now, and clearing it would make that screen's loader threads stop early.
        if (activity == this) activity = null;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // The menu handling is delegated. The returned boolean tells NavigationView whether to
        // mark the item as selected.
        return  MenuLateral.onNavigationItemSelect(item, this);
    }

    /**
     * Declared as an inner class, not a static one, so its constructor can call the activity's
     * getString.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);

            // The order here fixes the positions: 0 is the profile, 1 the salaries and 2 the
            // statistics.
            menu = new String[] {getString(R.string.perfil), getString(R.string.salarios), getString(R.string.estadisticas)};
        }


        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Show 3 total pages.
            return menu.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside the array throws. Valid positions run from 0 to menu.length minus
            // 1.
            return menu[position];
        }
    }

    /**
     * Declared static with a public no-argument constructor so the fragment manager can recreate
     * it. Its only state is the section number kept in its arguments.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The number is stored in the arguments bundle rather than a field because arguments
            // are kept when the fragment is recreated.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            Jokalaria j;
            // The page is chosen by comparing the title at this index with resource strings, not
            // by the index itself. For example, position 2 gives menu[2], which matches the
            // statistics string.
            int index = getArguments().getInt(ARG_SECTION_NUMBER);
            String nombreFragment = menu[index];

            // If building a tab throws, the trace is printed and control falls through to return
            // null, so the page is left without a view.
            try {
                if (nombreFragment.equals(getString(R.string.perfil))) {
                    // Reads the static player, which onResume has reset to this screen's player.
                    j = jokalaria;
                    View rootView = inflater.inflate(R.layout.jokalaria_perfil, container, false);

                    Picasso.with(activity).load(j.getArgazkia()).into((ImageView) rootView.findViewById(R.id.imagenJugador));
                    Picasso.with(activity).load(j.getTaldea().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imagen_equipo));

                    TextView numero = rootView.findViewById(R.id.dorsal);
                    // A dorsal number of 23 is shown as "#23".
                    numero.setText("#" + j.getDorsala());
                    numero.setTypeface(Fuentes.numeros);

                    TextView nombre = rootView.findViewById(R.id.nombreJugador);
                    nombre.setText(j.izenOsoa());
                    nombre.setTypeface(Fuentes.nba_font);

                    TextView equipo = rootView.findViewById(R.id.nombreEquipo);
                    equipo.setText(j.getTaldea().getIzenOsoa());
                    equipo.setTypeface(Fuentes.coffee);

                    TextView posicon = rootView.findViewById(R.id.posicon);
                    posicon.setText(j.getPosizioa());
                    posicon.setTypeface(Fuentes.coffee);

                    TextView altura = rootView.findViewById(R.id.altura);
                    // Concatenating with "" turns the number into text. setText(int) would treat a
                    // number as a string resource id instead.
                    altura.setText("" + j.getAltuera());
                    altura.setTypeface(Fuentes.numeros);
                    ((TextView) rootView.findViewById(R.id.alt)).setTypeface(Fuentes.coffee);

                    TextView peso = rootView.findViewById(R.id.peso);
                    peso.setText("" + j.getPisua());
                    peso.setTypeface(Fuentes.numeros);
                    ((TextView) rootView.findViewById(R.id.ps)).setTypeface(Fuentes.coffee);

                    TextView edad = rootView.findViewById(R.id.edad);
                    edad.setText("" + j.urteak());
                    edad.setTypeface(Fuentes.numeros);
                    ((TextView) rootView.findViewById(R.id.ed)).setTypeface(Fuentes.coffee);

                    TextView fecha_nacimiento = rootView.findViewById(R.id.fecha_nacimiento);
                    fecha_nacimiento.setText("" + j.fechaNacimientoString());
                    fecha_nacimiento.setTypeface(Fuentes.numeros);
                    ((TextView) rootView.findViewById(R.id.fn)).setTypeface(Fuentes.coffee);

                    TextView draft = rootView.findViewById(R.id.draft);
                    draft.setText("" + j.getDraftUrtea());
                    draft.setTypeface(Fuentes.numeros);
                    ((TextView) rootView.findViewById(R.id.dr)).setTypeface(Fuentes.coffee);

                    TextView puesto = rootView.findViewById(R.id.puesto);
                    puesto.setText("" + j.getPickNum());
                    puesto.setTypeface(Fuentes.numeros);
                    ((TextView) rootView.findViewById(R.id.p)).setTypeface(Fuentes.coffee);

                    TextView equipoDraft = rootView.findViewById(R.id.equipo);
                    // The draft team's three-letter code, with that team's image loaded into the
                    // view below.
                    equipoDraft.setText("" + j.getDraftTaldea().getTricode());
                    equipoDraft.setTypeface(Fuentes.numeros);
                    ((TextView) rootView.findViewById(R.id.eq)).setTypeface(Fuentes.coffee);

                    Picasso.with(activity).load(j.getDraftTaldea().getArgazkia()).into((ImageView) rootView.findViewById(R.id.imagen_draft));

                    return rootView;
                } else if (nombreFragment.equals(getString(R.string.salarios))) {
                    View rootView = inflater.inflate(R.layout.jokalaria_salarios, container, false);
                    j = jokalaria;
                    // This inner try means a failure in the header or the four salary rows only
                    // prints a trace. The full salary list below is still set up.
                    try {
                        TextView nombre = rootView.findViewById(R.id.nombreJugador);
                        nombre.setTypeface(Fuentes.nba_font);

                        TextView year1 = rootView.findViewById(R.id.year1);
                        year1.setTypeface(Fuentes.coffee);
                        TextView year2 = rootView.findViewById(R.id.year2);
                        year2.setTypeface(Fuentes.coffee);
                        TextView year3 = rootView.findViewById(R.id.year3);
                        year3.setTypeface(Fuentes.coffee);
                        TextView year4 = rootView.findViewById(R.id.year4);
                        year4.setTypeface(Fuentes.coffee);

                        TextView sueldo1 = rootView.findViewById(R.id.sueldo1);
                        sueldo1.setTypeface(Fuentes.numeros);
                        TextView sueldo2 = rootView.findViewById(R.id.sueldo2);
                        sueldo2.setTypeface(Fuentes.numeros);
                        TextView sueldo3 = rootView.findViewById(R.id.sueldo3);
                        sueldo3.setTypeface(Fuentes.numeros);
                        TextView sueldo4 = rootView.findViewById(R.id.sueldo4);
                        sueldo4.setTypeface(Fuentes.numeros);

                        TextView mota1 = rootView.findViewById(R.id.mota1);
                        mota1.setTypeface(Fuentes.coffee);
                        TextView mota2 = rootView.findViewById(R.id.mota2);
                        mota2.setTypeface(Fuentes.coffee);
                        TextView mota3 = rootView.findViewById(R.id.mota3);
                        mota3.setTypeface(Fuentes.coffee);
                        TextView mota4 = rootView.findViewById(R.id.mota4);
                        mota4.setTypeface(Fuentes.coffee);

                        String img = j.getArgazkia();
                        String nombreTxt = j.izenOsoa();
                        // The four rows cover four consecutive values starting at salarios_ultimo.
                        // With a base of 10, the rows ask for 10, 11, 12 and 13.
                        String sueldo1Txt = j.urtekoSoldataString(DatosGeneralesApp.salarios_ultimo + 0);
                        String sueldo2Txt = j.urtekoSoldataString(DatosGeneralesApp.salarios_ultimo + 1);
                        String sueldo3Txt = j.urtekoSoldataString(DatosGeneralesApp.salarios_ultimo + 2);
                        String sueldo4Txt = j.urtekoSoldataString(DatosGeneralesApp.salarios_ultimo + 3);

                        // Each row's type text is fetched for the same value as its salary, so row
                        // k of mota matches row k of sueldo.
                        String mota1Txt = j.urtekoSoldataString_Mota(DatosGeneralesApp.salarios_ultimo + 0, activity);
                        String mota2Txt = j.urtekoSoldataString_Mota(DatosGeneralesApp.salarios_ultimo + 1, activity);
                        String mota3Txt = j.urtekoSoldataString_Mota(DatosGeneralesApp.salarios_ultimo + 2, activity);
                        String mota4Txt = j.urtekoSoldataString_Mota(DatosGeneralesApp.salarios_ultimo + 3, activity);


                        nombre.setText(nombreTxt);
                        // This image load uses the application context, unlike the profile tab,
                        // which passes the activity.
                        Picasso.with(activity.getApplicationContext()).load(img).into((ImageView) rootView.findViewById(R.id.imagenJugador));

                        year1.setText(DataAccess_Servidor.formatoTemporadaDesdeAño(DatosGeneralesApp.salarios_ultimo + 0));
                        year2.setText(DataAccess_Servidor.formatoTemporadaDesdeAño(DatosGeneralesApp.salarios_ultimo + 1));
                        year3.setText(DataAccess_Servidor.formatoTemporadaDesdeAño(DatosGeneralesApp.salarios_ultimo + 2));
                        year4.setText(DataAccess_Servidor.formatoTemporadaDesdeAño(DatosGeneralesApp.salarios_ultimo + 3));

                        mota1.setText(mota1Txt);
                        mota2.setText(mota2Txt);
                        mota3.setText(mota3Txt);
                        mota4.setText(mota4Txt);

                        sueldo1.setText(sueldo1Txt);
                        sueldo2.setText(sueldo2Txt);
                        sueldo3.setText(sueldo3Txt);
                        sueldo4.setText(sueldo4Txt);

                        // A salary whose type text is non-empty is drawn in Colores.letras2. An
                        // empty type leaves the default text colour.
                        if (mota1Txt.length() > 0) {
                            sueldo1.setTextColor(Colores.letras2);
                        }
                        if (mota2Txt.length() > 0) {
                            sueldo2.setTextColor(Colores.letras2);
                        }
                        if (mota3Txt.length() > 0) {
                            sueldo3.setTextColor(Colores.letras2);
                        }
                        if (mota4Txt.length() > 0) {
                            sueldo4.setTextColor(Colores.letras2);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    ListView listado = rootView.findViewById(R.id.listview);
                    // Below the four-row header, the list shows every salary entry the player
                    // returns.
                    ArrayList<JokalariarenSoldata> listaSoldata = j.todosLosSalarios();
                    listado.setAdapter(new AdapterJokalariSoldataGuztiak(activity, listaSoldata));

                    return rootView;
                } else if (nombreFragment.equals(getString(R.string.estadisticas))) {
                    // The layout holds the swipe-refresh container, the list and a loading view,
                    // which the loader hides when it finishes.
                    View v = inflater.inflate(R.layout.fragment_listview, container, false);

                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.activity_main_swipe_refresh_layout);
                    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // Pull-to-refresh runs the loader again on the same view. The loader
                            // turns the spinner off once the new data is set.
                            CargarEstadisticasTempTemp(v);
                        }
                    });

                    CargarEstadisticasTempTemp(v);

                    return v;
                }
            }catch (Exception ex){ex.printStackTrace();}

            // Reached when the title matches no branch or when building the view threw.
            return null;
        }
    }

    /**
     * Each call starts a new thread, so the server call stays off the UI thread. If a refresh
     * begins while a load is still running, two loads run and whichever finishes last sets the
     * list.
     */
    public static void CargarEstadisticasTempTemp(final View v){
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.activity_main_swipe_refresh_layout);
        // The views are looked up here, before the thread starts, and captured so the UI-thread
        // runnable can reach them.
        final ListView listview = (ListView) v.findViewById(R.id.listview);
        try {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The activity may have been destroyed before the thread runs. onDestroy nulls
                    // the field, and this check stops the work.
                    if(activity == null) return;
                    // Reads the static player at the moment the thread runs, not at the moment of
                    // the call.
                    final ArrayList<JokalariaUrtekoEstadistikak> estadistikak = DataAccess_Servidor.Cargar_EstadisticasJugador(jokalaria, false);
                    // The adapter is built on the worker thread. Only attaching it to the list has
                    // to happen on the UI thread.
                    AdapterJokalariarenUrtekoEstadistikak adapter = new AdapterJokalariarenUrtekoEstadistikak(activity, estadistikak, false);

                    // Checked again because the server call can take long enough for the activity
                    // to be destroyed meanwhile.
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            v.findViewById(R.id.loading).setVisibility(View.GONE);
                            listview.setAdapter(adapter);
                            // Stops the pull-to-refresh spinner, whether this load came from a
                            // refresh or from the first view creation.
                            swipeRefreshLayout.setRefreshing(false);
                            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The chosen season is passed through a static field before
                                    // the next screen starts. position indexes the same list the
                                    // adapter displays.
                                    JugadorSeleccionadoActivity_PartidosTemporada.jokalariaUrtekoEstadistikak = estadistikak.get(position);
                                    activity.startActivity(new Intent(activity, JugadorSeleccionadoActivity_PartidosTemporada.class));
                                }
                            });
                        }
                    });
                }
            });
            // The surrounding catch only covers creating and starting the thread. Exceptions
            // inside run are not caught here.
            t.start();
        }catch (Exception ex){ex.printStackTrace();}
    }

    /**
     * Only installs a click listener. Each image opens the player it was bound with, and the
     * static field is assigned only when the image is tapped.
     */
    public static void AbrirJugadorSeleccionadoActivity(CircleImageView circleImageView, final Activity activity, final Jokalaria jokalaria) {
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This must happen before startActivity, because the new screen's onCreate copies
                // the static field into its own player field.
                JugadorSeleccionadoActivity.jokalaria = jokalaria;
                activity.startActivity(new Intent(activity, JugadorSeleccionadoActivity.class));
            }
        });
    }
}
