/*
 * Walks the standings and playoffs section. seccion opens it from the bottom bar, and nested
 * ViewPagers (mode, then year, then conference or tab) are reached through hoja, tabla and
 * bracket. Lists are read through listaDe, filas and fila once workers have filled them. Tests
 * check the rows against expected data, and check that taps open team, player and game screens
 * (observed with abierta) and that a pull reloads a season. Two tests aim at concurrency: stat
 * loads racing in threads, and a load left running after its pages are removed. LideresTest reuses
 * these static helpers.
 */
package com.talrorel.baloncesto4fans.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talrorel.baloncesto4fans.ConStandIn;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans.businessLogic.Clasificacion;
import com.talrorel.baloncesto4fans.businessLogic.Lideres;
import com.talrorel.baloncesto4fans.businessLogic.PlayOffs;
import com.talrorel.baloncesto4fans.dataAccess._cargando.DataAccess_ComprobarVersion;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.gui.clasificacion_playoffs.ClasificacionesActivity;
import com.talrorel.baloncesto4fans.gui.clasificacion_playoffs.MostrarSeriePlayoffs_Activity;
import com.talrorel.baloncesto4fans.gui.equipos.EquipoSeleccionadoActivity;
import com.talrorel.baloncesto4fans.gui.jugadores.JugadorSeleccionadoActivity;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Funciones_DentroPartido;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Partido_Terminado;
import com.talrorel.baloncesto4fans.gui.partidos.PartidosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CyclicBarrier;

/** Standings by season, the playoff bracket, a series' games, the playoff leaders. */
@RunWith(RobolectricTestRunner.class)
public class ClasificacionesTest extends ConStandIn {

    // ------------------------------------------------------------ standings

    @Test
    public void clasificacionDeCadaTemporada() throws Exception {
        // A first start in this process; the second start below must not duplicate the seasons it
        // registered.
        arrancar(PartidosActivity.class);
        // a second start in the same process must not list the seasons twice
        ClasificacionesActivity c = seccion(arrancar(PartidosActivity.class), true);
        Fragment raiz = hoja(c.getSupportFragmentManager(), (ViewPager) c.findViewById(R.id.container), 0);
        // The button of the mode already shown is disabled; seccion relies on this to skip a
        // needless restart.
        assertFalse(raiz.getView().findViewById(R.id.button_clasificacion).isEnabled());
        ViewPager años = pager(raiz);
        // One page per season, first to last inclusive; a duplicated season list would make this
        // count larger.
        assertEquals(DatosGeneralesApp.clasiciacion_ultimo - DatosGeneralesApp.clasiciacion_primer + 1, años.getAdapter().getCount());
        // Page 0 is the newest season.
        assertEquals("" + DatosGeneralesApp.clasiciacion_ultimo, años.getAdapter().getPageTitle(0));

        // the latest season comes from the NBA standings: this season's records, best first
        List<View> este = filas(listaDe(tabla(raiz, 0, 0)));
        // Row 0 is the header, so team rows start at index 1 and their position text equals their
        // index.
        assertEquals("Team | T | V | D | PCT | PD | ", fila(este.get(0)));
        assertEquals(9, este.size());
        for (int i = 1; i < este.size(); i++) {
            View f = este.get(i);
            assertEquals("" + i, texto(f, R.id.posicion));
            // The last argument is the float delta, so wins plus losses must equal games played
            // exactly.
            assertEquals(num(f, R.id.victorias) + num(f, R.id.derrotas), num(f, R.id.total), 0);
            assertTrue(num(f, R.id.total) < 82);
            // PCT may stay equal between neighbours (ties) but never rise down the table.
            if (i > 1) assertTrue(fila(f), num(f, R.id.pct) <= num(este.get(i - 1), R.id.pct));
        }
        assertEquals(17, filas(listaDe(tabla(raiz, 0, 1))).size());

        // an older season comes from the data server; a row opens its team, the header nothing
        ListView l = listaDe(tabla(raiz, 1, 0));
        List<View> t = filas(l);
        assertEquals("1 | Raptors | 82 | 56 | 26 | .682 | - | ", fila(t.get(1)));
        assertEquals("2 | Bulls | 82 | 53 | 29 | .646 | 3.0 | ", fila(t.get(2)));
        // performItemClick takes the position and the id; with 0 seconds, abierta checks at once
        // that the header opened nothing.
        l.performItemClick(null, 0, 0);
        assertNull(abierta(c, 0));
        l.performItemClick(null, 1, 1);
        // Opening a team loads its data through workers, so up to 10 s is allowed.
        assertEquals(EquipoSeleccionadoActivity.class.getName(), abierta(c, 10));
        assertEquals("Raptors", EquipoSeleccionadoActivity.taldea.getApodoa());

        // pulling down reloads the season from the server, not from what is kept
        Fragment oeste = tabla(raiz, 1, 2);
        assertEquals("1 | Suns | 82 | 58 | 24 | .707 | - | ", fila(filas(listaDe(oeste)).get(1)));
        // Emptying the kept west list for that season means a refresh that read from memory would
        // show no rows, so nine rows afterwards prove a reload from the server.
        for (Clasificacion.Clasificaciones_Temporada ct : Clasificacion.clasificaciones_temporadas)
            if (ct.temporada == DatosGeneralesApp.clasiciacion_ultimo - 1) ct.oeste.clear();
        SwipeRefreshLayout s = oeste.getView().findViewById(R.id.activity_main_swipe_refresh_layout);
        // SwipeRefreshLayout keeps its listener in the private field mListener, so reflection is
        // used to call onRefresh as a pull would. setRefreshing(true) goes first so that waiting
        // for isRefreshing to turn false tracks the reload.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        s.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(s)).onRefresh();
        hasta(() -> !s.isRefreshing());
        // hasta can end on its timeout, so the state is asserted again.
        assertFalse(s.isRefreshing());
        assertEquals(9, filas(listaDe(oeste)).size());
    }

    // ------------------------------------------------------------ playoff bracket and series

    @Test
    public void bracketDeCadaAñoYSusSeries() throws Exception {
        ClasificacionesActivity c = seccion(arrancar(PartidosActivity.class), false);
        Fragment raiz = hoja(c.getSupportFragmentManager(), (ViewPager) c.findViewById(R.id.container), 0);
        assertFalse(raiz.getView().findViewById(R.id.button_playoffs).isEnabled());
        ViewPager años = pager(raiz);
        // One page per playoff edition, newest first.
        assertEquals(PlayOffs.NumeroDeEdiciones(), años.getAdapter().getCount());
        assertEquals("" + DatosGeneralesApp.playoffs_ultimo, años.getAdapter().getPageTitle(0));

        // last year's playoffs (from its games): seeds 1-8 from the standings, winners move on
        View b = bracket(raiz, 0);
        // serie joins the tricode and wins of two bracket slots whose id suffixes are given; the
        // winner's slot in the next round carries it forward.
        assertEquals("TOR 3 BOS 1", serie(b, "Este1", "CuartosEste1", "Este8", "CuartosEste8"));
        assertEquals("TOR 4 MIL 2", serie(b, "SemiEste1", "SemiEste1", "SemiEste2", "SemiEste2"));
        assertEquals("TOR 4 CHI 3", serie(b, "FinalEste1", "FinalEste1", "FinalEste2", "FinalEste2"));
        assertEquals("PHX 4 POR 1", serie(b, "FinalOeste1", "FinalOeste1", "FinalOeste2", "FinalOeste2"));
        assertEquals("PHX 4 TOR 0", serie(b, "Final1", "Final1", "Final2", "Final2"));
        // Losing sides are drawn in letras2, and the winning side of the final is not.
        assertEquals(Colores.letras2, ((TextView) b.findViewById(R.id.apodoEste8)).getCurrentTextColor());
        assertEquals(Colores.letras2, ((TextView) b.findViewById(R.id.victoriasFinal2)).getCurrentTextColor());
        assertTrue(Colores.letras2 != ((TextView) b.findViewById(R.id.apodoFinal1)).getCurrentTextColor());
        // the year before (stored series)
        assertEquals("POR 4 NYK 3", serie(bracket(raiz, 1), "Final1", "Final1", "Final2", "Final2"));

        // the final opens its games, and a game opens
        b.findViewById(R.id.nba_final).performClick();
        MostrarSeriePlayoffs_Activity m = siguiente(c, MostrarSeriePlayoffs_Activity.class);
        Fragment juegos = hoja(m.getSupportFragmentManager(), (ViewPager) m.findViewById(R.id.container), 0);
        assertEquals("PHX - TOR (" + DatosGeneralesApp.playoffs_ultimo + ")", ((ViewPager) m.findViewById(R.id.container)).getAdapter().getPageTitle(0));
        List<View> partidos = filas(listaDe(juegos));
        // A 4-0 final has four games, each listing both teams as finished.
        assertEquals(4, partidos.size());
        for (View p : partidos) assertTrue(fila(p), fila(p).contains("Suns") && fila(p).contains("Raptors") && fila(p).contains("FINAL"));
        // Position 2 is the third game, which the check below shows Toronto hosting.
        listaDe(juegos).performItemClick(null, 2, 2);
        assertEquals(Partido_Terminado.class.getName(), abierta(m, 15));
        assertEquals("TOR PHX", Funciones_DentroPartido.partidua.getEtxekoTaldea().getTricode() + " " + Funciones_DentroPartido.partidua.getKanpokoTaldea().getTricode());
    }

    // ------------------------------------------------------------ playoff leaders

    @Test
    public void lideresDePlayoffsPorEstadistica() throws Exception {
        ClasificacionesActivity c = seccion(arrancar(PartidosActivity.class), false);
        Fragment raiz = hoja(c.getSupportFragmentManager(), (ViewPager) c.findViewById(R.id.container), 0);
        // Year 0, then its tab 1, which holds the stat tabs.
        Fragment año = hoja(raiz.getChildFragmentManager(), pager(raiz), 0);
        Fragment est = hoja(año.getChildFragmentManager(), pager(año), 1);
        // The stat pager's adapter is set by a worker, so its pages exist only after this wait.
        hasta(() -> pager(est).getAdapter() != null);
        ViewPager stats = pager(est);
        assertEquals(5, stats.getAdapter().getCount());
        for (int k = 0; k < 5; k++) {
            List<View> fs = filas(listaDe(hoja(est.getChildFragmentManager(), stats, k)));
            // Each list holds more than 20 rows and at most 50, the limit applied to the leaders.
            assertTrue(fs.size() > 20 && fs.size() <= 50);
            // Values never rise down a list; the message names the tab and row that break this.
            for (int i = 1; i < fs.size(); i++) assertTrue(stats.getAdapter().getPageTitle(k) + " " + i, num(fs.get(i), R.id.estadistica) <= num(fs.get(i - 1), R.id.estadistica));
        }
        ListView l = listaDe(hoja(est.getChildFragmentManager(), stats, 2));
        String primero = texto(filas(l).get(0), R.id.jugador);
        l.performItemClick(null, 0, 0);
        assertEquals(JugadorSeleccionadoActivity.class.getName(), abierta(c, 10));
        assertEquals(primero, JugadorSeleccionadoActivity.jokalaria.izenOsoa());

        // left while a year's stats load (held here): the load ends on pages that are gone
        synchronized (PlayOffs.class) {
            ClasificacionesActivity otra = Robolectric.buildActivity(ClasificacionesActivity.class).setup().get();
            Fragment r = hoja(otra.getSupportFragmentManager(), (ViewPager) otra.findViewById(R.id.container), 0);
            Fragment a = hoja(r.getChildFragmentManager(), pager(r), 0);
            hoja(a.getChildFragmentManager(), pager(a), 1);
            otra.getSupportFragmentManager().beginTransaction().remove(r).commitNow();
        }
        esperar(2000);
    }

    /** The stat tabs of a year load at once: each must keep its own order. */
    @Test
    public void pestañasQueCarganALaVezGuardanSuOrden() throws Exception {
        // No screen is started in this test, so the version check runs directly before
        // DatosGeneralesApp values are read.
        DataAccess_ComprobarVersion.ComprobarVersion();
        final int año = DatosGeneralesApp.playoffs_ultimo;
        // A first call with the flag set to true must return over 20 rows before the races start.
        assertTrue(PlayOffs.estadisticasAnuales(año, 0, true).size() > 20);
        final List<String> mal = new ArrayList<>();
        // 100 rounds, each with five threads, one per stat index 0-4, matching valor's five
        // getters.
        for (int r = 0; r < 100; r++) {
            // The barrier releases all five threads together, so their loads overlap as much as
            // possible.
            final CyclicBarrier juntos = new CyclicBarrier(5);
            Thread[] hilos = new Thread[5];
            for (int s = 0; s < 5; s++) {
                final int stat = s;
                hilos[s] = new Thread(() -> {
                    try { juntos.await(); } catch (Exception e) { throw new RuntimeException(e); }
                    ArrayList<JokalariaUrtekoEstadistikak> l = Lideres.limitarElementos(PlayOffs.estadisticasAnuales(año, stat, false), 50);
                    for (int i = 1; i < l.size(); i++)
                        if (valor(l.get(i), stat) > valor(l.get(i - 1), stat)) { synchronized (mal) { mal.add("stat " + stat); } break; }
                });
                hilos[s].start();
            }
            for (Thread h : hilos) h.join();
        }
        // Comparing the printed list means a failure shows which stats came out of order.
        assertEquals("[]", mal.toString());
    }

    // ------------------------------------------------------------ helpers shared with LideresTest

    /** Opens the standings section from the bottom bar and picks its mode with the two buttons. */
    static ClasificacionesActivity seccion(Activity p, boolean clasificacion) throws Exception {
        ((BottomNavigationView) p.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.action_clasificacion);
        ClasificacionesActivity c = siguiente(p, ClasificacionesActivity.class);
        View b = hoja(c.getSupportFragmentManager(), (ViewPager) c.findViewById(R.id.container), 0).getView()
                .findViewById(clasificacion ? R.id.button_clasificacion : R.id.button_playoffs);
        // A disabled button means the section is already in that mode; a click restarts the
        // activity, which siguiente then fetches.
        if (!b.isEnabled()) return c;
        b.performClick();
        return siguiente(c, ClasificacionesActivity.class);
    }

    /** Moves a pager to a page as a user does, and gives that page's fragment. */
    static Fragment hoja(FragmentManager fm, ViewPager vp, int pos) throws InterruptedException {
        vp.setCurrentItem(pos);
        Fragment f = null;
        // Polls up to 100 times at 50 ms (5 s). FragmentPagerAdapter tags its pages
        // "android:switcher:<pager id>:<position>", and the page is returned only once its view is
        // built.
        for (int i = 0; i < 100 && (f == null || f.getView() == null); i++) {
            esperar(50);
            f = fm.findFragmentByTag("android:switcher:" + vp.getId() + ":" + pos);
        }
        assertNotNull(f);
        return f;
    }

    static ViewPager pager(Fragment f) {
        return f.getView().findViewById(R.id.container);
    }

    static Fragment tabla(Fragment raiz, int año, int conferencia) throws InterruptedException {
        Fragment a = hoja(raiz.getChildFragmentManager(), pager(raiz), año);
        return hoja(a.getChildFragmentManager(), pager(a), conferencia);
    }

    static View bracket(Fragment raiz, int año) throws InterruptedException {
        Fragment a = hoja(raiz.getChildFragmentManager(), pager(raiz), año);
        View b = hoja(a.getChildFragmentManager(), pager(a), 0).getView();
        // The bracket's content turns visible once the series are filled in, and only then are its
        // texts read.
        hasta(() -> b.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        return b;
    }

    static String serie(View b, String apodo1, String victorias1, String apodo2, String victorias2) {
        return texto(b, id(b, "apodo" + apodo1)) + " " + texto(b, id(b, "victorias" + victorias1)) + " "
                + texto(b, id(b, "apodo" + apodo2)) + " " + texto(b, id(b, "victorias" + victorias2));
    }

    static int id(View v, String nombre) {
        // Looks an id up by resource name; an unknown name gives 0, and texto then fails on a
        // missing view.
        return v.getResources().getIdentifier(nombre, "id", v.getContext().getPackageName());
    }

    /** The list of a page, once its worker has filled it. */
    static ListView listaDe(Fragment f) throws InterruptedException {
        ListView l = f.getView().findViewById(R.id.listview);
        hasta(() -> l.getAdapter() != null);
        assertNotNull("list not filled", l.getAdapter());
        return l;
    }

    /** Every row of a list as the adapter draws it. */
    static List<View> filas(ListView l) {
        List<View> r = new ArrayList<>();
        // A null convertView makes the adapter build each row fresh, including rows that would be
        // off screen.
        for (int i = 0; i < l.getAdapter().getCount(); i++) r.add(l.getAdapter().getView(i, null, l));
        return r;
    }

    static String fila(View v) {
        StringBuilder sb = new StringBuilder();
        for (View x : vistas(v))
            if (x instanceof TextView && x.getVisibility() == View.VISIBLE && ((TextView) x).getText().length() > 0)
                sb.append(((TextView) x).getText()).append(" | ");
        return sb.toString();
    }

    static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString().trim();
    }

    static float num(View v, int id) {
        // A non-numeric text such as "-" throws NumberFormatException, so num is only used on
        // fields holding numbers.
        return Float.parseFloat(texto(v, id));
    }

    static float valor(JokalariaUrtekoEstadistikak e, int stat) {
        // stat picks one of the five getters in the listed order; any index outside 0-4 throws
        // ArrayIndexOutOfBoundsException.
        return new float[]{e.getPuntuak(), e.getAsistentziak(), e.getReboteak(), e.getLapurretak(), e.getTapoiak()}[stat];
    }

    /** The screen a tap opened (waiting up to s seconds for the workers that open it), or null. */
    static String abierta(Activity a, int s) throws InterruptedException {
        // peekNextStartedActivity does not consume the intent, so the loop waits up to s×10 rounds
        // of 100 ms; with s = 0 it checks once without waiting. getNextStartedActivity then
        // consumes the intent, so a later call sees only newer ones.
        for (int i = 0; i < s * 10 && shadowOf(a).peekNextStartedActivity() == null; i++) esperar(100);
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
