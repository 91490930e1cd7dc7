/*
 * Fills every screen of a single basketball game from one shared static Partidua: the header (team
 * nicknames, logos, scores, a per-period scoreboard and six stat leaders), two-tab player stat
 * lists, two-tab on-court lists, a comparison page in a WebView, a play-by-play list and a video
 * search page. HasieratuPartidua_MartxanBukatuta is meant to run before CargarPaginaPartido,
 * because it loads the game data and sets the leader fields j1 to j6 that the header reads. Data
 * work runs on plain background threads, and results reach the views only through runOnUiThread.
 * Most view steps sit in their own try/catch, so a missing view or a null value skips only that
 * step. Swipe-to-refresh listeners reload the data and call the same loaders again.
 */
package com.talrorel.baloncesto4fans.gui.partidos.Dentro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Fuentes;
import com.talrorel.baloncesto4fans.adapter.AdapterJugadaJugada;
import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterPartidukoJokalariak;
import com.talrorel.baloncesto4fans.businessLogic.Partidos;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_NBA;
import com.talrorel.baloncesto4fans.domain.JokalariarenPartidua;
import com.talrorel.baloncesto4fans.domain.Partidua;
import com.talrorel.baloncesto4fans.gui.equipos.EquipoSeleccionadoActivity;
import com.talrorel.baloncesto4fans.gui.jugadores.JugadorSeleccionadoActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Every field is static, so all the game screens share one partidua and one set of leaders.
 * Assigning partidua before the screens are built decides which game they show.
 */
public class Funciones_DentroPartido {
    public static SectionsPagerAdapterCarga mSectionsPagerCarga;
    /**
     * Starts as an empty Partidua, so the loaders always have an object to call getters on, even
     * before a real game is assigned.
     */
    public static Partidua partidua = new Partidua();
    /**
     * j1 to j3 hold the home leaders in points, assists and rebounds, and j4 to j6 hold the
     * visitor leaders in the same order. They start as empty objects and are replaced after each
     * load.
     */
    public static JokalariarenPartidua j1 = new JokalariarenPartidua();
    public static JokalariarenPartidua j2 = new JokalariarenPartidua();
    public static JokalariarenPartidua j3 = new JokalariarenPartidua();
    public static JokalariarenPartidua j4 = new JokalariarenPartidua();
    public static JokalariarenPartidua j5 = new JokalariarenPartidua();
    public static JokalariarenPartidua j6 = new JokalariarenPartidua();

    /**
     * Adapters and pagers stay in static fields. Each call to EstadisticasGenerales or
     * JugadoresEnPista replaces them with new ones bound to the given root view.
     */
    private static SectionPageJugadoresPista mSectionPageJugadoresPista;

    private static SectionsPagerAdapterEstadisticasGenerales mSectionsPagerAdapterEstadisticasGenerales;

    /**
     * EstadisticasGenerales and JugadoresEnPista both look up R.id.container and R.id.tabs, so
     * each one expects its own inflated layout.
     */
    private static ViewPager mViewPager2;

    private static ViewPager mViewPager3;


    /*
    Partido Martxan Bukatutako partiduak hasieratu
     */
    public static void HasieratuPartidua_MartxanBukatuta() {
        try {
            // Fetches only when the data looks incomplete: fewer than four home period scores, or
            // fewer than five players on either side. For example, a finished game with 4 periods
            // and 12 players per team skips both fetches.
            if ((partidua.getEtxekoPuntuaketa().size() < 4 || (partidua.getEtxekoJokalariak().size() < 5) || (partidua.getKanpokoJokalariak().size() < 5))) {
                // When the game has no IdNBA yet (0), the day's games for partidua's date are
                // loaded first, and only then are the game details requested.
                if (partidua.getIdNBA() == 0)
                    DataAccess_NBA.PartiduakLortu(Partidos.Eguneko_Partiduak(partidua.getData()), partidua.getData());
                DataAccess_NBA.PartiduarenInformazioa(partidua);
            }
            // This check runs after the block above, so if either player list is still under five
            // after that fetch, the details are requested once more. There are no further retries.
            if ((partidua.getEtxekoJokalariak().size() < 5) || (partidua.getKanpokoJokalariak().size() < 5))
                DataAccess_NBA.PartiduarenInformazioa(partidua);

            // Leaders are read only after the loading steps. An exception in any fetch skips these
            // assignments, so the previous j1 to j6 remain.
            j1 = partidua.puntos_jugador_local();
            j2 = partidua.asistencias_jugador_local();
            j3 = partidua.rebotes_jugador_local();

            j4 = partidua.puntos_jugador_visitante();
            j5 = partidua.asistencias_jugador_visitante();
            j6 = partidua.rebotes_jugador_visitante();
        } catch (Exception e) {
            // Failures are only printed, and the caller gets no sign that loading failed.
            e.printStackTrace();
        }

    }

    /*
   *Aldiz bakoitza cogi textview objetuak elkartu
    */
    public static TextView conseguirText(int cuarto, View rootView) {
        // Maps scoreboard slots 1 to 9 to the label views q1 to q9. Any other number returns null,
        // so a caller's next call on the result throws.
        switch (cuarto) {
            case 1:
                return (TextView) rootView.findViewById(R.id.q1);
            case 2:
                return (TextView) rootView.findViewById(R.id.q2);
            case 3:
                return (TextView) rootView.findViewById(R.id.q3);
            case 4:
                return (TextView) rootView.findViewById(R.id.q4);
            case 5:
                return (TextView) rootView.findViewById(R.id.q5);
            case 6:
                return (TextView) rootView.findViewById(R.id.q6);
            case 7:
                return (TextView) rootView.findViewById(R.id.q7);
            case 8:
                return (TextView) rootView.findViewById(R.id.q8);
            case 9:
                return (TextView) rootView.findViewById(R.id.q9);
        }
        return null;
    }

    /*
    Aldiz bakoitza local-ekoa jasoteko
     */
    public static TextView conseguirTextLocal(int cuarto, View rootView) {
        // Slot numbering matches conseguirText, so the same number gives the home score cell under
        // that label. Numbers outside 1 to 9 return null.
        switch (cuarto) {
            case 1:
                return (TextView) rootView.findViewById(R.id.q1_local);
            case 2:
                return (TextView) rootView.findViewById(R.id.q2_local);
            case 3:
                return (TextView) rootView.findViewById(R.id.q3_local);
            case 4:
                return (TextView) rootView.findViewById(R.id.q4_local);
            case 5:
                return (TextView) rootView.findViewById(R.id.q5_local);
            case 6:
                return (TextView) rootView.findViewById(R.id.q6_local);
            case 7:
                return (TextView) rootView.findViewById(R.id.q7_local);
            case 8:
                return (TextView) rootView.findViewById(R.id.q8_local);
            case 9:
                return (TextView) rootView.findViewById(R.id.q9_local);
        }
        return null;
    }

    /*
   *Aldiz bakoitza visitante-koa lortzeko
    */
    public static TextView conseguirTextVisitante(int cuarto, View rootView) {
        // Same slot numbering for the visitor score cells. Numbers outside 1 to 9 return null.
        switch (cuarto) {
            case 1:
                return (TextView) rootView.findViewById(R.id.q1_visitante);
            case 2:
                return (TextView) rootView.findViewById(R.id.q2_visitante);
            case 3:
                return (TextView) rootView.findViewById(R.id.q3_visitante);
            case 4:
                return (TextView) rootView.findViewById(R.id.q4_visitante);
            case 5:
                return (TextView) rootView.findViewById(R.id.q5_visitante);
            case 6:
                return (TextView) rootView.findViewById(R.id.q6_visitante);
            case 7:
                return (TextView) rootView.findViewById(R.id.q7_visitante);
            case 8:
                return (TextView) rootView.findViewById(R.id.q8_visitante);
            case 9:
                return (TextView) rootView.findViewById(R.id.q9_visitante);
        }
        return null;
    }

    /*
    Jokatutako zati-kopuru arabera aldizi izena jartzeko
     */
    public static String nombreCuarto(int cuarto) {
        // Indexes 0 to 3 give the regular periods "1" to "4", and any higher index gives an
        // overtime label. For example, 4 gives "O1" and 5 gives "O2".
        if (cuarto < 4)
            return (cuarto + 1) + "";
        return "O" + (cuarto - 3);
    }

    /*
    PARTIDO_DENTRO-ko dauden guztiak inicializatzen dira
	 */
    public static void CargarPaginaPartido(final View rootView, final Activity activity) {
        try {
            // Each view is set in its own try, so a missing view or a null team only skips that
            // one label.
            TextView eq1 = (TextView) rootView.findViewById(R.id.nombreLocal);
            eq1.setText(partidua.getEtxekoTaldea().getApodoa());
            eq1.setTypeface(Fuentes.nba_font);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The home nickname is written into three separate views (nombreLocal, apodoLocal3 and
            // nombreLocal2), which belong to different parts of the layouts.
            TextView eq1 = (TextView) rootView.findViewById(R.id.apodoLocal3);
            eq1.setText(partidua.getEtxekoTaldea().getApodoa());
            eq1.setTypeface(Fuentes.nba_font);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView eq2 = (TextView) rootView.findViewById(R.id.nombreLocal2);
            eq2.setText(partidua.getEtxekoTaldea().getApodoa());
            eq2.setTypeface(Fuentes.nba_font);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView eq3 = (TextView) rootView.findViewById(R.id.nombreVisitante);
            eq3.setText(partidua.getKanpokoTaldea().getApodoa());
            eq3.setTypeface(Fuentes.nba_font);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView eq4 = (TextView) rootView.findViewById(R.id.nombreVisitante2);
            eq4.setText(partidua.getKanpokoTaldea().getApodoa());
            eq4.setTypeface(Fuentes.nba_font);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView eq5 = (TextView) rootView.findViewById(R.id.apodoVisitante3);
            eq5.setText(partidua.getKanpokoTaldea().getApodoa());
            eq5.setTypeface(Fuentes.nba_font);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The second lookup returns the same view as the first. It only applies the font after
            // the text is set.
            TextView tv = (TextView) rootView.findViewById(R.id.situacion);
            tv.setText(partidua.situacionPartido());
            tv = (TextView) rootView.findViewById(R.id.situacion);
            tv.setTypeface(Fuentes.michelangelo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The click handler reads partidua when the tap happens, not when it is installed. The
            // chosen team is passed through the static EquipoSeleccionadoActivity.taldea before
            // the activity starts.
            Picasso.with(activity).load(partidua.getEtxekoTaldea().getArgazkia()).into(((CircleImageView) rootView.findViewById(R.id.fotoLocal)));
            ((CircleImageView) rootView.findViewById(R.id.fotoLocal)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EquipoSeleccionadoActivity.taldea = partidua.getEtxekoTaldea();
                    activity.startActivity(new Intent(activity, EquipoSeleccionadoActivity.class));
                }
            });
        } catch (Exception e) {
        }
        try {
            // The empty catch here and after the home logo drops any failure without printing it,
            // unlike the other steps.
            Picasso.with(activity).load(partidua.getKanpokoTaldea().getArgazkia()).into(((CircleImageView) rootView.findViewById(R.id.fotoVisitante)));
            ((CircleImageView) rootView.findViewById(R.id.fotoVisitante)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EquipoSeleccionadoActivity.taldea = partidua.getKanpokoTaldea();
                    activity.startActivity(new Intent(activity, EquipoSeleccionadoActivity.class));

                }
            });
        } catch (Exception e) {
        }
        try {
            TextView tv = (TextView) rootView.findViewById(R.id.puntosLocal);
            // The main score and the total column below show the same value from getEtxekoPuntuak.
            tv.setText(partidua.getEtxekoPuntuak() + "");
            tv.setTypeface(Fuentes.hardcore_poster);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //Zati guztiakjarrita ere egiten dugu
            TextView tv = (TextView) rootView.findViewById(R.id.total_local);
            tv.setText(partidua.getEtxekoPuntuak() + "");
            tv.setTypeface(Fuentes.hardcore_poster);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView tv = (TextView) rootView.findViewById(R.id.puntosVisitante);
            tv.setText(partidua.getKanpokoPuntuak() + "");
            tv.setTypeface(Fuentes.hardcore_poster);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //Zati guztiak jarrita ere egiten dugu
            TextView tv = (TextView) rootView.findViewById(R.id.total_visitante);
            tv.setText(partidua.getKanpokoPuntuak() + "");
            tv.setTypeface(Fuentes.hardcore_poster);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView tv = (TextView) rootView.findViewById(R.id.puntosLocalJugador);
            // Shows the leader as "short name: value". A leader whose getJokalaria is null throws
            // here, and only this line is skipped.
            tv.setText(j1.getJokalaria().izenMotza() + ": " + j1.getPuntuak());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Picasso.with(activity).load(j1.getJokalaria().getArgazkia()).into((CircleImageView) rootView.findViewById(R.id.jugador1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView tv = (TextView) rootView.findViewById(R.id.asistenciasLocalJugador);
            tv.setText(j2.getJokalaria().izenMotza() + ": " + j2.getAsistentziak());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Picasso.with(activity).load(j2.getJokalaria().getArgazkia()).into((CircleImageView) rootView.findViewById(R.id.jugador2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView tv = (TextView) rootView.findViewById(R.id.rebotesLocalJugador);
            tv.setText(j3.getJokalaria().izenMotza() + ": " + j3.getReboteak());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Picasso.with(activity).load(j3.getJokalaria().getArgazkia()).into((CircleImageView) rootView.findViewById(R.id.jugador3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView tv = (TextView) rootView.findViewById(R.id.puntosVisitanteJugador);
            tv.setText(j4.getJokalaria().izenMotza() + ": " + j4.getPuntuak());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Picasso.with(activity).load(j4.getJokalaria().getArgazkia()).into((CircleImageView) rootView.findViewById(R.id.jugador4));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView tv = (TextView) rootView.findViewById(R.id.asistenciasVisitanteJugador);
            tv.setText(j5.getJokalaria().izenMotza() + ": " + j5.getAsistentziak());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Picasso.with(activity).load(j5.getJokalaria().getArgazkia()).into((CircleImageView) rootView.findViewById(R.id.jugador5));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView tv = (TextView) rootView.findViewById(R.id.rebotesVisitanteJugador);
            tv.setText(j6.getJokalaria().izenMotza() + ": " + j6.getReboteak());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Picasso.with(activity).load(j6.getJokalaria().getArgazkia()).into((CircleImageView) rootView.findViewById(R.id.jugador6));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // All six tap handlers share one try. The first leader that fails stops the handlers
            // after it from being installed, but the ones before it stay installed.
            JugadorSeleccionadoActivity.AbrirJugadorSeleccionadoActivity((CircleImageView) rootView.findViewById(R.id.jugador1), activity, j1.getJokalaria());
            JugadorSeleccionadoActivity.AbrirJugadorSeleccionadoActivity((CircleImageView) rootView.findViewById(R.id.jugador2), activity, j2.getJokalaria());
            JugadorSeleccionadoActivity.AbrirJugadorSeleccionadoActivity((CircleImageView) rootView.findViewById(R.id.jugador3), activity, j3.getJokalaria());

            JugadorSeleccionadoActivity.AbrirJugadorSeleccionadoActivity((CircleImageView) rootView.findViewById(R.id.jugador4), activity, j4.getJokalaria());
            JugadorSeleccionadoActivity.AbrirJugadorSeleccionadoActivity((CircleImageView) rootView.findViewById(R.id.jugador5), activity, j5.getJokalaria());
            JugadorSeleccionadoActivity.AbrirJugadorSeleccionadoActivity((CircleImageView) rootView.findViewById(R.id.jugador6), activity, j6.getJokalaria());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView tv = (TextView) rootView.findViewById(R.id.puntosLocalJugador);
            tv.setTypeface(Fuentes.nba_font);
            tv = (TextView) rootView.findViewById(R.id.asistenciasLocalJugador);
            tv.setTypeface(Fuentes.nba_font);
            tv = (TextView) rootView.findViewById(R.id.rebotesLocalJugador);
            tv.setTypeface(Fuentes.nba_font);
            tv = (TextView) rootView.findViewById(R.id.puntosVisitanteJugador);
            tv.setTypeface(Fuentes.nba_font);
            tv = (TextView) rootView.findViewById(R.id.asistenciasVisitanteJugador);
            tv.setTypeface(Fuentes.nba_font);
            tv = (TextView) rootView.findViewById(R.id.rebotesVisitanteJugador);
            tv.setTypeface(Fuentes.nba_font);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Fills the scoreboard from the right. contador starts at slot 9, and the periods are
            // walked from last to first. For example, with 5 periods (4 plus one overtime): i=4
            // fills slot 9 with "O1", i=3 fills slot 8 with "4", and so on until i=0 fills slot 5
            // with "1", leaving contador at 4.
            int contador = 9;
            TextView tv = (TextView) rootView.findViewById(R.id.total);
            tv.setTypeface(Fuentes.hardcore_poster);
            for (int i = partidua.getEtxekoPuntuaketa().size() - 1; i >= 0; i--) {
                TextView text = conseguirText(contador, rootView);
                text.setTypeface(Fuentes.hardcore_poster);
                TextView local = conseguirTextLocal(contador, rootView);
                local.setTypeface(Fuentes.numeros);
                TextView visitante = conseguirTextVisitante(contador, rootView);
                visitante.setTypeface(Fuentes.numeros);
                text.setText(nombreCuarto(i));
                local.setText(partidua.getEtxekoPuntuaketa().get(i) + "");
                // The visitor list is read at the same index as the home list, so it must be at
                // least as long. If it is shorter, an exception ends the fill.
                visitante.setText(partidua.getKanpokoPuntuaketa().get(i) + "");
                contador--;
            }
            // Slots from contador downward were not used by any period, so they are set to GONE
            // and only the filled slots stay visible.
            for (int i = contador; i >= 0; i--) {
                TextView text = conseguirText(i, rootView);
                text.setVisibility(View.GONE);
                TextView local = conseguirTextLocal(i, rootView);
                local.setVisibility(View.GONE);
                TextView visitante = conseguirTextVisitante(i, rootView);
                visitante.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView tv = (TextView) rootView.findViewById(R.id.lideres);
            tv.setTypeface(Fuentes.michelangelo);
            tv = (TextView) rootView.findViewById(R.id.puntos);
            tv.setTypeface(Fuentes.michelangelo);
            tv = (TextView) rootView.findViewById(R.id.asistencias);
            tv.setTypeface(Fuentes.michelangelo);
            tv = (TextView) rootView.findViewById(R.id.rebotes);
            tv.setTypeface(Fuentes.michelangelo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // On refresh, the details are reloaded and the leaders recomputed. Then, on the UI
            // thread, the spinner stops and CargarPaginaPartido runs again. That call rebinds
            // every view and installs this listener afresh.
            final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // The load runs off the UI thread, and views are only touched inside
                            // the runOnUiThread block. The IdNBA and day-list step of
                            // HasieratuPartidua_MartxanBukatuta is not repeated here.
                            new Thread() {
                                public void run() {
                                    DataAccess_NBA.PartiduarenInformazioa(partidua);
                                    j1 = partidua.puntos_jugador_local();
                                    j2 = partidua.asistencias_jugador_local();
                                    j3 = partidua.rebotes_jugador_local();

                                    j4 = partidua.puntos_jugador_visitante();
                                    j5 = partidua.asistencias_jugador_visitante();
                                    j6 = partidua.rebotes_jugador_visitante();
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mSwipeRefreshLayout.setRefreshing(false);
                                            CargarPaginaPartido(rootView, activity);
                                        }
                                    });
                                }
                            }.start();
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /*
    EstadisticasGenerales tabs-ak inicializatzen
     */
    public static void EstadisticasGenerales(View rootView, Activity activity, FragmentManager fragmentMAnager) {
        // The tab strip takes its labels from the adapter's getPageTitle, giving one home tab and
        // one visitor tab. These two lookups sit outside the try.
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        mViewPager2 = (ViewPager) rootView.findViewById(R.id.container);
        try {
            mSectionsPagerAdapterEstadisticasGenerales = new SectionsPagerAdapterEstadisticasGenerales(fragmentMAnager, activity);
            mViewPager2.setAdapter(mSectionsPagerAdapterEstadisticasGenerales);
            tabLayout.setupWithViewPager(mViewPager2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderEstadisticasGenerales extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The framework re-creates fragments through a public no-argument constructor, so the tab
         * number travels only in the arguments Bundle.
         */
        public PlaceholderEstadisticasGenerales() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderEstadisticasGenerales newInstance(int sectionNumber) {
            // Stores the pager position as the section number: 0 selects the home players and any
            // other value selects the visitors.
            PlaceholderEstadisticasGenerales fragment = new PlaceholderEstadisticasGenerales();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            try {
                // The loading view is hidden at once, and the list stays empty until the
                // background thread posts the adapter.
                rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                final ListView lv = (ListView) rootView.findViewById(R.id.listview);
                final ArrayList<JokalariarenPartidua> jokalariarenPartiduak = new ArrayList<>();
                new Thread() {
                    public void run() {
                        // The list is copied from partidua at the moment the thread runs, so a
                        // later refresh of partidua does not update an open tab.
                        if (getArguments().getInt(ARG_SECTION_NUMBER) == 0)
                            jokalariarenPartiduak.addAll(partidua.getEtxekoJokalariakAdapter());
                        else
                            jokalariarenPartiduak.addAll(partidua.getKanpokoJokalariakAdapter());
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The adapter is given mode 0, while the on-court tabs pass 1 for
                                // the same argument. Both pass true as the last argument.
                                AdapterPartidukoJokalariak adaptador = new AdapterPartidukoJokalariak(getActivity(), jokalariarenPartiduak, 0, true);
                                lv.setAdapter(adaptador);
                                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The tap position indexes the same list the adapter was
                                        // built from. The chosen row is passed to Partido_Jugador
                                        // through its static field before the activity starts.
                                        Partido_Jugador.jokalariarenPartidua = jokalariarenPartiduak.get(position);
                                        startActivity(new Intent(getActivity(), Partido_Jugador.class));
                                    }
                                });
                            }
                        });
                    }
                }.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public static class SectionsPagerAdapterEstadisticasGenerales extends FragmentPagerAdapter {
        /**
         * Used only to resolve the tab title strings.
         */
        Activity activity;

        public SectionsPagerAdapterEstadisticasGenerales(FragmentManager fm, Activity activity) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls this for a page it has not created yet. The position becomes the
            // fragment's section number.
            return PlaceholderEstadisticasGenerales.newInstance(position);
        }

        @Override
        public int getCount() {
            // Exactly two pages: home at 0 and visitor at 1.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 or 1 gets an empty title.
            switch (position) {
                case 0:
                    return activity.getString(R.string.local);
                case 1:
                    return activity.getString(R.string.visitante);
            }
            return "";
        }
    }


    /*
     JugadoresPista tabs-ak inicializatzen
      */
    public static void JugadoresEnPista(View rootView, Activity activity, FragmentManager fragmentMAnager) {
        // Same pattern as EstadisticasGenerales, but with the on-court adapter. It uses the same
        // container and tab ids.
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        mViewPager3 = (ViewPager) rootView.findViewById(R.id.container);
        try {

            mSectionPageJugadoresPista = new SectionPageJugadoresPista(fragmentMAnager, activity);
            mViewPager3.setAdapter(mSectionPageJugadoresPista);
            tabLayout.setupWithViewPager(mViewPager3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderJugadoresPista extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * A public no-argument constructor for framework re-creation. The section number comes
         * only from the arguments.
         */
        public PlaceholderJugadoresPista() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderJugadoresPista newInstance(int sectionNumber) {
            // Position 0 gives the home on-court list, and any other value gives the visitors.
            PlaceholderJugadoresPista fragment = new PlaceholderJugadoresPista();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            try {
                rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                final ListView lv = (ListView) rootView.findViewById(R.id.listview);
                final ArrayList<JokalariarenPartidua> jokalariarenPartiduak = new ArrayList<>();
                new Thread() {
                    public void run() {
                        // Reads the Jokatzen variants of the player getters, unlike the stats
                        // tabs.
                        if (getArguments().getInt(ARG_SECTION_NUMBER) == 0)
                            jokalariarenPartiduak.addAll(partidua.getEtxekoJokalariakJokatzenAdapter());
                        else
                            jokalariarenPartiduak.addAll(partidua.getKanpokoJokalariakJokatzenAdapter());
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Mode 1 is passed, and no item click listener is set, so tapping
                                // a row here opens nothing.
                                AdapterPartidukoJokalariak adaptador = new AdapterPartidukoJokalariak(getActivity(), jokalariarenPartiduak, 1, true);
                                lv.setAdapter(adaptador);
                            }
                        });
                    }
                }.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public static class SectionPageJugadoresPista extends FragmentPagerAdapter {
        Activity activity;

        /**
         * Keeps the activity only for resolving the Local and Visitante tab titles.
         */
        public SectionPageJugadoresPista(FragmentManager fm, Activity activity) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderJugadoresPista.newInstance(position);
        }

        @Override
        public int getCount() {
            return 2; //No columnas que tenemos.
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles match the stats pager. Unknown positions get an empty string.
            switch (position) {
                case 0:
                    return activity.getString(R.string.local);
                case 1:
                    return activity.getString(R.string.visitante);
            }
            return "";
        }
    }


    /*
    Comparacion Equipo metodo
     */
    public static void Comparaciones(final View rootView, final Activity activity) {
        // Loads the comparison once, then reuses the same loader on each swipe.
        try {
            Cargar_Comparaciones(rootView, activity);
            final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            Cargar_Comparaciones(rootView, activity);
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * WebView-ko inicializatzen
     */
    private static void Cargar_Comparaciones(final View rootView, final Activity activity) {
        try {
            final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
            // JavaScript is turned on each time this runs, so the generated HTML may use scripts.
            final WebView webView = (WebView) rootView.findViewById(R.id.webview);
            webView.getSettings().setJavaScriptEnabled(true);
            // Blanks the WebView first, so older content is not shown while the new page is built.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            new Thread() {
                public void run() {
                    // The HTML string is built off the UI thread and loaded with a null base URL.
                    // Relative links in it therefore have no base to resolve against.
                    final String temp = Partidos.Partidos_Comparaciones(partidua, activity);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadDataWithBaseURL(null, temp, "text/html", "utf-8", null);
                            // Stopping the spinner here covers both the first load and a refresh.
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
     * Puts the visitor tricode in marcador1 and the home tricode in marcador2, then sets the
     * fonts. The play list is loaded before the refresh listener is installed.
     */
    public static void JugadaJugada(final View rootView, final Activity activity) {
        try {
            TextView marcador = (TextView) rootView.findViewById(R.id.marcador1);
            marcador.setText(partidua.getKanpokoTaldea().getTricode());
            marcador = (TextView) rootView.findViewById(R.id.marcador2);
            marcador.setText(partidua.getEtxekoTaldea().getTricode());
            // Looks up the same two views again only to set their font.
            marcador = (TextView) rootView.findViewById(R.id.marcador1);
            marcador.setTypeface(Fuentes.hardcore_poster);
            marcador = (TextView) rootView.findViewById(R.id.marcador2);
            marcador.setTypeface(Fuentes.hardcore_poster);

            TextView tv = (TextView) rootView.findViewById(R.id.jugada);
            tv.setTypeface(Fuentes.nba_font);
            tv = (TextView) rootView.findViewById(R.id.cuarto);
            tv.setTypeface(Fuentes.numeros);
            tv = (TextView) rootView.findViewById(R.id.min);
            tv.setTypeface(Fuentes.numeros);
            Cargar_JugadaJugada(rootView, activity);
            final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            Cargar_JugadaJugada(rootView, activity);
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The play-by-play link is built from the home team and the game date. The list shows the
     * static Partidos.cuartoArray as it stands once conseguirComentarios returns.
     */
    private static void Cargar_JugadaJugada(View rootView, final Activity activity) {
        final ListView listaPartidos = (ListView) rootView.findViewById(R.id.idLista);
        final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
        new Thread() {
            public void run() {
                Partidos.conseguirComentarios(Partidos.ConseguirLinkJugadaJugada(partidua.getEtxekoTaldea(), partidua.getData()));
                // activity is the captured parameter. When it is null, the thread ends without
                // touching the list or the spinner.
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new adapter is created on every load or refresh instead of updating
                        // the old one.
                        AdapterJugadaJugada adaptadorPartido = new AdapterJugadaJugada(activity, Partidos.cuartoArray);
                        listaPartidos.setAdapter(adaptadorPartido);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        }.start();

    }

    /**
     * Opens a YouTube search for the two full team names. With "Boston Celtics" at home and "Los
     * Angeles Lakers" visiting, the query becomes Boston+Celtics+vs+Los+Angeles+Lakers.
     */
    public static void Videos(final View rootView, final Activity activity) {
        try {
            final WebView webView = ((WebView) rootView.findViewById(R.id.webview));
            // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
            // handing it to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            // Only spaces are replaced. Other characters in the names go into the URL as they are.
            String temp = "https://www.youtube.com/results?search_query=" + partidua.getEtxekoTaldea().getIzenOsoa().replace(" ", "+") + "+vs+" + partidua.getKanpokoTaldea().getIzenOsoa().replace(" ", "+");
            System.out.println(temp);
            webView.loadUrl(temp);
            final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {

                            // A refresh here only stops the spinner. The page is not reloaded.
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Cuando se esta cargando muestra esta pagina
     *
     */
    public static class SectionsPagerAdapterCarga extends FragmentPagerAdapter {

        /**
         * A single-page adapter with an empty title that shows the loading page.
         */
        public SectionsPagerAdapterCarga(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PlacerHolderFragmentCarga.newInstance(position);
        }

        @Override
        public int getCount() {
            // Always one page, so position is 0 whenever getItem is called.
            return 1; //No columnas que tenemos.
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlacerHolderFragmentCarga extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * A public no-argument constructor so the framework can re-create the fragment.
         */
        public PlacerHolderFragmentCarga() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlacerHolderFragmentCarga newInstance(int sectionNumber) {
            PlacerHolderFragmentCarga fragment = new PlacerHolderFragmentCarga();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Inflates the same list layout as the other tabs but leaves its loading view visible,
            // since nothing here hides it or fills the list.
            View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            return rootView;
        }
    }

}
