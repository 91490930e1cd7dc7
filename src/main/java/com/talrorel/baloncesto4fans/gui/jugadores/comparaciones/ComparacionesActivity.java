/*
 * Lets the user pick two to four players by name and then opens ComparacionesSeleccionadosActivity
 * to compare them. onCreate and onResume reset the shared static selection and count, then attach
 * a pager adapter whose constructor fills the static menu array with a single tab title. That
 * tab's fragment inflates the layout and starts a thread whose only job is to post back to the UI
 * thread through the static activity field. The posted block sets fonts and wires up the
 * player-count field, the add button and the compare button. The static list, count and menu are
 * shared by the activity, the adapter and the fragment, and the count is also passed to the next
 * screen before it starts.
 */
package com.talrorel.baloncesto4fans.gui.jugadores.comparaciones;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.talrorel.baloncesto4fans._propiedades.Fuentes;
import com.talrorel.baloncesto4fans._propiedades.Premium;
import com.talrorel.baloncesto4fans.businessLogic.Jugadores;
import com.talrorel.baloncesto4fans.domain.Jokalaria;
import com.talrorel.baloncesto4fans.gui.MenuLateral;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ComparacionesActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate and read by the fragment for runOnUiThread, the Picasso request, the
     * suggestion adapter and the Intent, so onCreate must run before any fragment view is built.
     */
    static Activity activity;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    /**
     * Number of players to compare, reset to 2 in onCreate and onResume and kept within 2 to 4 by
     * the count field's focus listener.
     */
    public static int numeroJugadores=2;
    /**
     * Players picked so far, in slot order: the entry at index i fills slot i+1 on screen. Before
     * the compare screen starts it is padded to four entries.
     */
    public static ArrayList<Jokalaria> jokalariakAukeratuta =new ArrayList<>();
    /**
     * Tab titles, filled by the adapter's constructor; the fragment indexes it with its section
     * number, so an adapter must exist before any fragment reads it.
     */
    public static String[] menu =new String[]{};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which is why this comes
        // first.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Called before the layout is inflated, so the inflated views are created after it.
        Colores.EstablecerTema(this);
        setContentView(R.layout.activity_principal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Premium.IncrementarNuevaActividad(this);

        // Kept in a static field because the static nested fragment has no other reference to this
        // activity.
        activity= ComparacionesActivity.this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        MenuLateral.addMenuItemInNavMenuDrawer(this);


        //VARIABLES
        try {
            // Starting from an empty list and a count of 2 matches the initial layout of two
            // visible slots and a disabled compare button.
            jokalariakAukeratuta.clear();
            numeroJugadores=2;

            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

            mViewPager = (ViewPager) findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);

            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(mViewPager);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }catch(Exception ex){ex.printStackTrace();}

        // If the layout has no view with this id, findViewById returns null and the
        // NullPointerException is caught here, so onCreate still completes.
        try {
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        }catch(Exception ex){ex.printStackTrace();}
    }
    /**
     * Repeats the reset and attaches a new adapter, so returning from the compare screen, where
     * the list was padded to four, starts with an empty selection. On first launch this runs right
     * after onCreate, so the adapter is built twice.
     */
    @Override
    public void onResume(){
        super.onResume();

        jokalariakAukeratuta.clear();
        numeroJugadores=2;

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        MenuLateral.addMenuItemInNavMenuDrawer(this);
    }


    /**
     * Back first closes an open drawer; only when it is already closed does the activity handle
     * Back normally.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Drawer navigation is handled by MenuLateral, whose boolean result is returned as is.
        return MenuLateral.onNavigationItemSelect(item, this);
    }




    /**
     * Builds one fragment per entry of the static menu array; the position becomes the fragment's
     * section number.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);

            // Overwrites the shared menu with one title, so getCount returns 1 and position 0 maps
            // to the custom comparison tab.
            menu = new String[]{getString(R.string.comparaciones_personalizadas)};
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() { return menu.length; }

        @Override
        public CharSequence getPageTitle(int position) {
            return menu[position];
        }
    }
    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() { }

        /**
         * Stores the section number in the arguments Bundle so onCreateView can read it back.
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

            // Position 0 yields the comparaciones_personalizadas title, which selects the branch
            // below.
            String tab = menu[getArguments().getInt(ARG_SECTION_NUMBER)];


            // Only this tab builds a view; any exception while inflating falls through to the null
            // return at the end.
            if(tab.equals(getString(R.string.comparaciones_personalizadas))){
                try {
                    View rootView = inflater.inflate(R.layout.comparaciones_menu, container, false);
                    // The content stays hidden and the loading view stays visible until the posted
                    // UI block runs.
                    rootView.findViewById(R.id.relativeLayout4).setVisibility(View.GONE);

                    // The thread does no work of its own and only posts to the UI thread, so the
                    // wiring below runs after onCreateView has returned rootView.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                                    rootView.findViewById(R.id.relativeLayout4).setVisibility(View.VISIBLE);

                                    ((LinearLayout.LayoutParams)((LinearLayout)rootView.findViewById(R.id.layoutJugador1)).getLayoutParams()).weight=49;
                                    ((LinearLayout.LayoutParams)((LinearLayout)rootView.findViewById(R.id.layoutJugador2)).getLayoutParams()).weight=49;

                                    // Font failures are caught separately, so the listeners below
                                    // are still attached.
                                    try{
                                        ((TextView)rootView.findViewById(R.id.numero_jugadores_escrito)).setTypeface(Fuentes.michelangelo);
                                        ((TextView)rootView.findViewById(R.id.textView5)).setTypeface(Fuentes.michelangelo);
                                        ((EditText)rootView.findViewById(R.id.numero_jugadores)).setTypeface(Fuentes.numeros);
                                        ((Button)rootView.findViewById(R.id.añadirJugador)).setTypeface(Fuentes.michelangelo);
                                        ((Button)rootView.findViewById(R.id.botonComparar)).setTypeface(Fuentes.hardcore_poster);

                                        ((EditText)rootView.findViewById(R.id.nombresJugadores)).setTypeface(Fuentes.nba_font);
                                        ((TextView)rootView.findViewById(R.id.nombreJugador1)).setTypeface(Fuentes.nba_font);
                                        ((TextView)rootView.findViewById(R.id.nombreJugador2)).setTypeface(Fuentes.nba_font);
                                        ((TextView)rootView.findViewById(R.id.nombreJugador3)).setTypeface(Fuentes.nba_font);
                                        ((TextView)rootView.findViewById(R.id.nombreJugador4)).setTypeface(Fuentes.nba_font);
                                    }catch(Exception ex){ex.printStackTrace();}


                                    // The count is committed only when this field loses focus, not
                                    // on every keystroke.
                                    final EditText numeroJugadorEditText = (EditText)rootView.findViewById(R.id.numero_jugadores);
                                    numeroJugadorEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View view, boolean hasFocus) {
                                            if(!hasFocus){
                                                try{
                                                    // Clamped to 2..4: "7" becomes 4, "1" becomes 2, and
                                                    // empty or non-numeric text throws and falls back to
                                                    // 2.
                                                    numeroJugadores=Integer.parseInt(numeroJugadorEditText.getText().toString());
                                                    if(numeroJugadores<2) numeroJugadores=2;
                                                    else if(numeroJugadores>4) numeroJugadores=4;
                                                }catch(Exception ex){ex.printStackTrace(); numeroJugadores=2;}

                                                // Slot weights follow the count: two slots get 49
                                                // each, three get 33, four get 24. Slots 3 and 4 are
                                                // shown or hidden to match.
                                                if(numeroJugadores==2){
                                                    ((LinearLayout.LayoutParams)((LinearLayout)rootView.findViewById(R.id.layoutJugador1)).getLayoutParams()).weight=49;
                                                    ((LinearLayout.LayoutParams)((LinearLayout)rootView.findViewById(R.id.layoutJugador2)).getLayoutParams()).weight=49;
                                                    (rootView.findViewById(R.id.layoutJugador3)).setVisibility(View.GONE);
                                                    (rootView.findViewById(R.id.layoutJugador4)).setVisibility(View.GONE);
                                                }else if(numeroJugadores==3){
                                                    ((LinearLayout.LayoutParams)((LinearLayout)rootView.findViewById(R.id.layoutJugador1)).getLayoutParams()).weight=33;
                                                    ((LinearLayout.LayoutParams)((LinearLayout)rootView.findViewById(R.id.layoutJugador2)).getLayoutParams()).weight=33;
                                                    ((LinearLayout.LayoutParams)((LinearLayout)rootView.findViewById(R.id.layoutJugador3)).getLayoutParams()).weight=33;
                                                    (rootView.findViewById(R.id.layoutJugador3)).setVisibility(View.VISIBLE);
                                                    (rootView.findViewById(R.id.layoutJugador4)).setVisibility(View.GONE);
                                                }else if(numeroJugadores==4){
                                                    ((LinearLayout.LayoutParams)((LinearLayout)rootView.findViewById(R.id.layoutJugador1)).getLayoutParams()).weight=24;
                                                    ((LinearLayout.LayoutParams)((LinearLayout)rootView.findViewById(R.id.layoutJugador2)).getLayoutParams()).weight=24;
                                                    ((LinearLayout.LayoutParams)((LinearLayout)rootView.findViewById(R.id.layoutJugador3)).getLayoutParams()).weight=24;
                                                    ((LinearLayout.LayoutParams)((LinearLayout)rootView.findViewById(R.id.layoutJugador4)).getLayoutParams()).weight=24;
                                                    (rootView.findViewById(R.id.layoutJugador3)).setVisibility(View.VISIBLE);
                                                    (rootView.findViewById(R.id.layoutJugador4)).setVisibility(View.VISIBLE);
                                                }


                                                // Shrinking the count drops picks from the end: with
                                                // four picked and a new count of 2, the last two are
                                                // removed. The button is then enabled only if the
                                                // picks exactly match the count.
                                                while(jokalariakAukeratuta.size()>numeroJugadores)
                                                    jokalariakAukeratuta.remove(jokalariakAukeratuta.size()-1);
                                                rootView.findViewById(R.id.botonComparar).setEnabled(jokalariakAukeratuta.size()==numeroJugadores);
                                            }
                                        }
                                    });


                                    // Disabled at first because no player has been picked yet.
                                    final Button botonComparar = (Button)rootView.findViewById(R.id.botonComparar);
                                    botonComparar.setEnabled(false);
                                    botonComparar.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The list holds four entries when the next screen
                                            // starts, with blank Jokalaria filling the unused
                                            // slots. numeroDeJugadores records how many entries
                                            // are real.
                                            while(jokalariakAukeratuta.size()<4){
                                                jokalariakAukeratuta.add(new Jokalaria());
                                            }
                                            ComparacionesSeleccionadosActivity.numeroDeJugadores=numeroJugadores;

                                            startActivity(new Intent(activity, ComparacionesSeleccionadosActivity.class));
                                        }
                                    });

                                    final AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView)rootView.findViewById(R.id.nombresJugadores);
                                    // Suggestions are built once, from every player name Jugadores
                                    // returns, when the posted block runs.
                                    ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,android.R.layout.select_dialog_item, Jugadores.JokalariGuztiakString().toArray(new String[0]));
                                    autoCompleteTextView.setAdapter(adapter);

                                    rootView.findViewById(R.id.añadirJugador).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Looks up the players matching the typed text; the
                                            // size of the result decides whether the pick is
                                            // accepted.
                                            ArrayList<Jokalaria> jokalari = Jugadores.JokalariGuztiak(autoCompleteTextView.getText().toString());

                                            // Only a name that matches exactly one player is
                                            // accepted, while fewer than the count are picked.
                                            // Otherwise the text and the selection stay unchanged.
                                            if(jokalari.size()==1 && jokalariakAukeratuta.size()<numeroJugadores){
                                                autoCompleteTextView.setText("");
                                                Jokalaria jk= jokalari.get(0);
                                                ComparacionesActivity.jokalariakAukeratuta.add(jk);

                                                // Defaults to slot 1, but since the list holds 1 to
                                                // 4 players after the add, the chain below always
                                                // picks the slot by size; for example, the second
                                                // pick fills slot 2.
                                                CircleImageView imagenJugador = (CircleImageView)rootView.findViewById(R.id.imagenJugador1);
                                                TextView nombreJugador = (TextView)rootView.findViewById(R.id.nombreJugador1);

                                                if(ComparacionesActivity.jokalariakAukeratuta.size()==1){
                                                    imagenJugador = (CircleImageView)rootView.findViewById(R.id.imagenJugador1);
                                                    nombreJugador = (TextView)rootView.findViewById(R.id.nombreJugador1);
                                                }else if(ComparacionesActivity.jokalariakAukeratuta.size()==2){
                                                    imagenJugador = (CircleImageView)rootView.findViewById(R.id.imagenJugador2);
                                                    nombreJugador = (TextView)rootView.findViewById(R.id.nombreJugador2);
                                                }else if(ComparacionesActivity.jokalariakAukeratuta.size()==3){
                                                    imagenJugador = (CircleImageView)rootView.findViewById(R.id.imagenJugador3);
                                                    nombreJugador = (TextView)rootView.findViewById(R.id.nombreJugador3);
                                                }else if(ComparacionesActivity.jokalariakAukeratuta.size()==4){
                                                    imagenJugador = (CircleImageView)rootView.findViewById(R.id.imagenJugador4);
                                                    nombreJugador = (TextView)rootView.findViewById(R.id.nombreJugador4);
                                                }
                                                // Picasso loads the player's picture into the chosen
                                                // slot's image view.
                                                Picasso.with(activity)
                                                        .load(jk.getArgazkia())
                                                        .into(imagenJugador);
                                                // The slot shows jk.izenMotza() as the player's
                                                // name.
                                                nombreJugador.setText(jk.izenMotza());

                                                // Enabled once the picks reach the chosen count; a
                                                // new count sets it again in the focus listener.
                                                if(ComparacionesActivity.jokalariakAukeratuta.size()==numeroJugadores) botonComparar.setEnabled(true);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });

                    // Started before returning, but the posted block cannot run until the UI
                    // thread finishes this call.
                    thread.start();

                    return rootView;
                }catch(Exception ex){ex.printStackTrace();}
            }else if(tab.equals(getString(R.string.comparaciones_sugeridas))){
                // Suggested comparisons have no view
            }


            // Reached for any tab other than the custom one, or when building its view threw.
            return null;
        }
    }

}
