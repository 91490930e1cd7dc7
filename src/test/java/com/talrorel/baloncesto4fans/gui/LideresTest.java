/*
 * Drives the leaders screen and the stats search under Robolectric, starting each test from
 * PartidosActivity and reaching later screens through the bottom navigation or the side drawer.
 * Season counts and titles are checked against DatosGeneralesApp's first and last stats seasons.
 * The season-average search is checked against yearly averages loaded directly from
 * DataAccess_Servidor. Each test ends by tapping a result row and comparing it with the static
 * field the opened activity leaves set. The package-visible statics buscador, formulario and
 * escribir open the search, wait for a form tab and fill its seven fields in a fixed order.
 */
package com.talrorel.baloncesto4fans.gui;

import static com.talrorel.baloncesto4fans.gui.ClasificacionesTest.abierta;
import static com.talrorel.baloncesto4fans.gui.ClasificacionesTest.filas;
import static com.talrorel.baloncesto4fans.gui.ClasificacionesTest.hoja;
import static com.talrorel.baloncesto4fans.gui.ClasificacionesTest.listaDe;
import static com.talrorel.baloncesto4fans.gui.ClasificacionesTest.num;
import static com.talrorel.baloncesto4fans.gui.ClasificacionesTest.pager;
import static com.talrorel.baloncesto4fans.gui.ClasificacionesTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.talrorel.baloncesto4fans.ConStandIn;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.domain.JokalariarenPartidua;
import com.talrorel.baloncesto4fans.gui.jugadores.JugadorSeleccionadoActivity;
import com.talrorel.baloncesto4fans.gui.lideres.LideresActivity;
import com.talrorel.baloncesto4fans.gui.lideres.buscador.EstadisticasActivity;
import com.talrorel.baloncesto4fans.gui.lideres.buscador.MostrarResultadosActivity;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Funciones_DentroPartido;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Partido_Terminado;
import com.talrorel.baloncesto4fans.gui.partidos.PartidosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The season leaders; the stats search, by season averages and by single games. */
@RunWith(RobolectricTestRunner.class)
public class LideresTest extends ConStandIn {

    @Test
    public void lideresPorTemporadaYEstadistica() throws Exception {
        // Selecting the stats item on the bottom navigation moves from the games screen to
        // LideresActivity, which siguiente then picks up by class.
        PartidosActivity p = arrancar(PartidosActivity.class);
        ((BottomNavigationView) p.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.action_estadisticas);
        LideresActivity la = siguiente(p, LideresActivity.class);
        ViewPager años = la.findViewById(R.id.container);
        // There is one page per season from estadisticas_primer to estadisticas_ultimo, both
        // included, hence the +1: a first season of 2000 and a last of 2024 give 25 pages.
        assertEquals(DatosGeneralesApp.estadisticas_ultimo - DatosGeneralesApp.estadisticas_primer + 1, años.getAdapter().getCount());
        // Page 0 carries the last season's title, so the seasons run newest first.
        assertEquals("" + DatosGeneralesApp.estadisticas_ultimo, años.getAdapter().getPageTitle(0));

        Fragment año = hoja(la.getSupportFragmentManager(), años, 1);
        // The season page's inner pager gets its adapter only after loading, so its five stat tabs
        // are read after this wait.
        hasta(() -> pager(año).getAdapter() != null);
        ViewPager stats = pager(año);
        assertEquals(5, stats.getAdapter().getCount());
        for (int k = 0; k < 5; k++) {
            List<View> fs = filas(listaDe(hoja(año.getChildFragmentManager(), stats, k)));
            // Every stat tab holds exactly 50 rows.
            assertEquals(50, fs.size());
            // Each row's value must not exceed the one above it, so the order is descending with
            // ties allowed; the tab title and row index in the message show which pair failed.
            for (int i = 1; i < fs.size(); i++) assertTrue(stats.getAdapter().getPageTitle(k) + " " + i, num(fs.get(i), R.id.estadistica) <= num(fs.get(i - 1), R.id.estadistica));
        }
        // The name of the third row (position 2) of tab 3 is kept so the player screen can be
        // matched by full name after the tap.
        ListView l = listaDe(hoja(año.getChildFragmentManager(), stats, 3));
        String tercero = texto(filas(l).get(2), R.id.jugador);
        l.performItemClick(null, 2, 2);
        assertEquals(JugadorSeleccionadoActivity.class.getName(), abierta(la, 10));
        // The chosen player is read back through JugadorSeleccionadoActivity's static jokalaria.
        assertEquals(tercero, JugadorSeleccionadoActivity.jokalaria.izenOsoa());
    }

    @Test
    public void buscadorDeMediasPorTemporada() throws Exception {
        EstadisticasActivity e = buscador(arrancar(PartidosActivity.class));
        // Tab 0 of the search is the season-averages form.
        View form = formulario(e, 0);
        int ultimo = DatosGeneralesApp.estadisticas_ultimo;
        // This tab starts filled with the whole stats range, from the first season to the last.
        assertEquals("" + DatosGeneralesApp.estadisticas_primer, texto(form, R.id.temporadaMin));
        assertEquals("" + ultimo, texto(form, R.id.temporadaMax));
        // an empty season does not end the screen
        escribir(form, "", "" + ultimo, "20", "0.0", "5.5", "0.0", "0.0");
        // The seven values are the from season, the to season, and then the minimums for points,
        // assists, rebounds, steals and blocks; this search uses only points 20 and rebounds 5.5.
        form.findViewById(R.id.botonEstadisticas).performClick();
        // This search covers two seasons, from ultimo - 1 to ultimo.
        escribir(form, "" + (ultimo - 1), "" + ultimo, "20", "0.0", "5.5", "0.0", "0.0");
        form.findViewById(R.id.botonEstadisticas).performClick();
        MostrarResultadosActivity r = siguiente(e, MostrarResultadosActivity.class);
        // Results are read from page 0 of the results activity's pager.
        ListView l = listaDe(hoja(r.getSupportFragmentManager(), (ViewPager) r.findViewById(R.id.container), 0));

        // only the seasons asked, only at or above every minimum, all of them (the leaders of those seasons tell)
        int esperados = 0;
        // The expected count is rebuilt from the raw yearly averages of the same two seasons with
        // the same two thresholds, so it follows whatever the data access returns; the zero
        // minimums are not part of the count.
        for (int t = ultimo - 1; t <= ultimo; t++)
            for (JokalariaUrtekoEstadistikak x : DataAccess_Servidor.Cargar_EstadisticasAnuales(t))
                if (x.getPuntuak() >= 20 && x.getReboteak() >= 5.5f) esperados++;
        List<View> fs = filas(l);
        // Requiring more than three matches keeps the comparison from passing on an empty or
        // near-empty result.
        assertTrue(esperados > 3);
        assertEquals(esperados, fs.size());
        for (View f : fs) {
            // Each drawn row must show a season, points and rebounds inside the search's bounds.
            assertTrue(num(f, R.id.temporada) >= ultimo - 1 && num(f, R.id.puntos) >= 20 && num(f, R.id.rebotes) >= 5.5f);
        }
        // The second row (position 1) is tapped, and its drawn name must equal the player held by
        // the opened screen.
        l.performItemClick(null, 1, 1);
        assertEquals(JugadorSeleccionadoActivity.class.getName(), abierta(r, 10));
        assertEquals(texto(fs.get(1), R.id.nombreJugador), JugadorSeleccionadoActivity.jokalaria.izenOsoa());
    }

    @Test
    public void buscadorDePartidos() throws Exception {
        EstadisticasActivity e = buscador(arrancar(PartidosActivity.class));
        // Tab 1 of the search is the single-games form.
        View form = formulario(e, 1);
        int ultimo = DatosGeneralesApp.estadisticas_ultimo;
        // Unlike tab 0, this tab starts one season before the last and shows the
        // avio_cuantas_mas_temporadas notice.
        assertEquals("" + (ultimo - 1), texto(form, R.id.temporadaMin));
        assertEquals(View.VISIBLE, form.findViewById(R.id.avio_cuantas_mas_temporadas).getVisibility());
        // nor a minimum that is no number
        escribir(form, "" + (ultimo - 1), "" + ultimo, "x", "0.0", "5", "0.0", "0.0");
        form.findViewById(R.id.botonEstadisticas).performClick();
        // games are whole numbers: 29.5 points are reached with 30, not 29
        escribir(form, "" + (ultimo - 1), "" + ultimo, "29.5", "0.0", "5", "0.0", "0.0");
        form.findViewById(R.id.botonEstadisticas).performClick();
        // Only the second, valid click is expected to reach the results screen.
        MostrarResultadosActivity r = siguiente(e, MostrarResultadosActivity.class);
        ListView l = listaDe(hoja(r.getSupportFragmentManager(), (ViewPager) r.findViewById(R.id.container), 0));
        List<View> fs = filas(l);
        assertTrue(fs.size() > 5);
        // the rows fill their numbers from a worker of their own
        for (View f : fs) hasta(() -> !texto(f, R.id.puntos).isEmpty());
        for (int i = 0; i < fs.size(); i++) {
            // Each adapter item is a JokalariarenPartidua, whose game carries the season checked
            // here.
            JokalariarenPartidua j = (JokalariarenPartidua) l.getAdapter().getItem(i);
            assertTrue(j.getPartidua().getTemporada() >= ultimo - 1);
            // Points come out as whole numbers, so a 29.5 minimum passes only rows of 30 or more;
            // the drawn points text is the failure message.
            assertTrue(texto(fs.get(i), R.id.puntos), num(fs.get(i), R.id.puntos) >= 30 && num(fs.get(i), R.id.rebotes) >= 5);
        }
        l.performItemClick(null, 0, 0);
        assertEquals(Partido_Terminado.class.getName(), abierta(r, 15));
        // The tapped game's id must equal the one Funciones_DentroPartido holds statically, which
        // ties the opened game screen to the row.
        assertEquals(((JokalariarenPartidua) l.getAdapter().getItem(0)).getPartidua().getIdPartidua(), Funciones_DentroPartido.partidua.getIdPartidua());

        // the search opens again from the drawer on the tab last used
        assertEquals(1, ((ViewPager) buscador(r).findViewById(R.id.container)).getCurrentItem());
    }

    /** The stats search, from the side drawer. */
    static EstadisticasActivity buscador(Activity a) throws Exception {
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_estadisticas, 0);
        // performIdentifierAction runs the drawer menu's stats entry directly, without the drawer
        // being opened first.
        return siguiente(a, EstadisticasActivity.class);
    }

    /** A tab of the search form, once it is shown. */
    static View formulario(EstadisticasActivity e, int tab) throws Exception {
        // getView needs the tab's fragment to already have its view; the menu view turning visible
        // is taken as the form being ready.
        View f = hoja(e.getSupportFragmentManager(), (ViewPager) e.findViewById(R.id.container), tab).getView();
        hasta(() -> f.findViewById(R.id.menu).getVisibility() == View.VISIBLE);
        return f;
    }

    /**
     * minimos must hold at least five values, in the order points, assists, rebounds, steals and
     * blocks; extra values are ignored and fewer throw ArrayIndexOutOfBoundsException.
     */
    static void escribir(View f, String desde, String hasta, String... minimos) {
        ((EditText) f.findViewById(R.id.temporadaMin)).setText(desde);
        ((EditText) f.findViewById(R.id.temporadaMax)).setText(hasta);
        int[] campos = {R.id.puntosEditText, R.id.asistenciasEditText, R.id.rebotesEditText, R.id.robosEditText, R.id.taponesEditText};
        for (int i = 0; i < campos.length; i++) ((EditText) f.findViewById(campos[i])).setText(minimos[i]);
    }
}
