/*
 * Drives the teams section under Robolectric, starting from PartidosActivity's bottom navigation.
 * It checks the conference, historical and championship lists, a chosen team's five pages, and a
 * few list rules called directly. The static helpers ir, dentro, llena, fila and tocar page a
 * ViewPager, find a nested pager, wait for a filled list, read a row's visible texts and tap a
 * row; JugadoresTest imports them as well. After a tap, assertions read static fields such as
 * EquipoSeleccionadoActivity.taldea and the shared DataAccess lists, so tests that change that
 * data put it back.
 */
package com.talrorel.baloncesto4fans.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talrorel.baloncesto4fans.ConStandIn;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans.businessLogic.Equipos;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess;
import com.talrorel.baloncesto4fans.domain.Jokalaria;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.domain.JokalariarenSoldata;
import com.talrorel.baloncesto4fans.domain.Partidua;
import com.talrorel.baloncesto4fans.domain.Taldea;
import com.talrorel.baloncesto4fans.gui.equipos.EquipoSeleccionadoActivity;
import com.talrorel.baloncesto4fans.gui.equipos.EquiposActivity;
import com.talrorel.baloncesto4fans.gui.jugadores.JugadorSeleccionadoActivity;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Partido_Terminado;
import com.talrorel.baloncesto4fans.gui.partidos.PartidosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The teams section and a team's page, from the games screen's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class EquiposTest extends ConStandIn {

    /** Shows page i of a pager as a swipe would, and lets the screen lay it out. */
    static View ir(ViewPager vp, int i) throws InterruptedException {
        // Passing false switches pages without the scroll animation, so the page becomes current
        // at once.
        vp.setCurrentItem(i, false);
        // Each of the six rounds gives other threads 20 ms of real time, then idles the main
        // looper 50 ms so the UI callbacks they posted run; idling the looper alone would not let
        // a background worker progress.
        for (int k = 0; k < 6; k++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return pagina(vp);
    }

    static ViewPager dentro(ViewPager vp) {
        // The v != vp check stops the outer pager from being returned if it shows up among the
        // walked views; null means the page has no inner pager yet.
        for (View v : vistas(pagina(vp))) if (v instanceof ViewPager && v != vp) return (ViewPager) v;
        return null;
    }

    /** The list of the page on screen, once its worker has filled it. */
    static ListView llena(ViewPager vp) throws InterruptedException {
        // Both conditions are needed because the ListView can be on screen before its worker sets
        // the adapter.
        hasta(() -> lista(vp) != null && lista(vp).getAdapter() != null);
        return lista(vp);
    }

    /** The texts of row i of a list, as the list draws it. */
    static String fila(ListView l, int i) {
        StringBuilder sb = new StringBuilder();
        // Builds each row fresh with a null convertView, so it reflects the current data. Only
        // visible, non-empty TextViews are kept, each followed by '|'; for example a name plus a
        // title count gives "Portland Trail Blazers|X2|".
        for (View v : vistas(l.getAdapter().getView(i, null, l)))
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).length() > 0) sb.append(((TextView) v).getText()).append('|');
        return sb.toString();
    }

    static <T extends Activity> T tocar(Activity a, ListView l, int i, Class<T> c) throws InterruptedException {
        // Row position i is passed as both position and id, then siguiente is asked for the
        // activity of class c that the click started.
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
        return siguiente(a, c);
    }

    static EquiposActivity seccion() throws InterruptedException {
        PartidosActivity p = arrancar(PartidosActivity.class);
        ((BottomNavigationView) p.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.action_equipos);
        return siguiente(p, EquiposActivity.class);
    }

    @Test
    public void equiposPorConferenciaHistoricosYCampeonatos() throws Exception {
        EquiposActivity e = seccion();
        ViewPager vp = e.findViewById(R.id.container);
        String[] titulos = {"East", "West", "All", "Historical", "Championships"};
        // Page order is fixed: East, West, All, Historical, Championships, and the indexes used
        // with ir below depend on it.
        for (int i = 0; i < 5; i++) assertEquals(titulos[i], vp.getAdapter().getPageTitle(i));

        // The data server's conferences are "East" / "West": 8 franchises each, by name.
        ir(vp, 0);
        ListView este = llena(vp);
        // The conference list is sorted by name, so with 8 teams Boston is row 0 and Toronto is
        // row 7.
        assertEquals(8, este.getCount());
        assertEquals("Boston Celtics|", fila(este, 0));
        assertEquals("Toronto Raptors|", fila(este, 7));
        ir(vp, 1);
        assertEquals(8, llena(vp).getCount());
        assertEquals("Dallas Mavericks|", fila(lista(vp), 0));
        ir(vp, 2);
        // All holds both conferences: 8 + 8 = 16.
        assertEquals(16, llena(vp).getCount());
        ir(vp, 3);
        ListView historicos = llena(vp);
        assertEquals(2, historicos.getCount());
        assertEquals("Minneapolis Lakers|", fila(historicos, 0));

        // Championships: titles grouped by franchise (the Minneapolis Lakers' one counts for the
        // Lakers, the Syracuse Nationals' for the 76ers), most first; then season by season.
        ir(vp, 4);
        // The championships page holds its own pager, so its lists are reached through dentro.
        ViewPager c = dentro(vp);
        assertEquals("Ranking", c.getAdapter().getPageTitle(0));
        assertEquals("Year by year", c.getAdapter().getPageTitle(1));
        ListView ranking = llena(c);
        List<String> filas = new ArrayList<>();
        for (int i = 0; i < ranking.getCount(); i++) filas.add(fila(ranking, i));
        assertEquals("Portland Trail Blazers|X2|", filas.get(0));
        assertTrue(filas.toString(), filas.contains("Los Angeles Lakers|X1|") && filas.contains("Philadelphia 76ers|X1|"));
        // Twelve titles fall on 11 franchises, because the Trail Blazers hold two; the
        // year-by-year list below therefore has 12 rows.
        assertEquals(11, filas.size());
        ir(c, 1);
        ListView año = llena(c);
        assertEquals(12, año.getCount());
        // Year by year runs newest first and keeps the name used in each season, so the last row
        // is the 1953 Minneapolis Lakers rather than the Lakers.
        assertTrue(fila(año, 0), fila(año, 0).startsWith("Phoenix Suns|"));
        assertEquals("Minneapolis Lakers|1953|", fila(año, 11));

        // A tap opens the team.
        tocar(e, ranking, 0, EquipoSeleccionadoActivity.class);
        // The chosen team is handed over through a static field, which each new team screen
        // overwrites.
        assertEquals("Portland Trail Blazers", EquipoSeleccionadoActivity.taldea.getIzenOsoa());
        ir(vp, 0);
        EquipoSeleccionadoActivity raptors = tocar(e, llena(vp), 7, EquipoSeleccionadoActivity.class);
        assertEquals("Toronto Raptors", EquipoSeleccionadoActivity.taldea.getIzenOsoa());
        // a historical team after an NBA one: its single page; back on the NBA one, its team and pages
        ir(vp, 3);
        // A historical team's screen has a single page.
        assertEquals(1, ((ViewPager) tocar(e, llena(vp), 0, EquipoSeleccionadoActivity.class).findViewById(R.id.container)).getAdapter().getCount());
        // Opening the historical team overwrote the static team; resuming the Raptors screen must
        // restore both its team and its five pages.
        raptors.onResume();
        assertEquals("Toronto Raptors", EquipoSeleccionadoActivity.taldea.getIzenOsoa());
        assertEquals(5, ((ViewPager) raptors.findViewById(R.id.container)).getAdapter().getCount());
    }

    @Test
    public void paginaDeEquipoConLideresPlantillaSueldosYCalendario() throws Exception {
        EquiposActivity e = seccion();
        ViewPager vp = e.findViewById(R.id.container);
        ir(vp, 1);
        ListView oeste = llena(vp);
        int suns = 0;
        while (!fila(oeste, suns).equals("Phoenix Suns|")) suns++;
        // a Suns player traded in this season: another team paid him more
        Jokalaria traspasado = null;
        for (Jokalaria j : DataAccess.jokalariak)
            if (j.getTaldea().getId() == 11 && j.urtekoSoldata(DatosGeneralesApp.salarios_ultimo, j.getTaldea()) > 0 && !j.izenOsoa().equals("Owen Northcutt")) traspasado = j;
        // Adds a 50,000,000 salary for the same season with another team, so the player looks
        // traded in; the salaries page must still list him under Phoenix.
        JokalariarenSoldata antes = new JokalariarenSoldata();
        antes.setTenporada(DatosGeneralesApp.salarios_ultimo);
        antes.setTaldea(DataAccess.taldeak.get(0));
        antes.setSoldata(50000000);
        ArrayList<JokalariarenSoldata> suyos = traspasado.getSoldatak();
        suyos.add(antes);
        traspasado.setSoldatak(suyos);
        EquipoSeleccionadoActivity eq = tocar(e, oeste, suns, EquipoSeleccionadoActivity.class);
        ViewPager p = eq.findViewById(R.id.container);
        assertEquals(5, p.getAdapter().getCount());

        // EQUIPO: name, record, position and titles (the stand-in's last playoffs were won by Phoenix).
        View equipo = pagina(p);
        // Waits for each of the three texts that load in the background before reading the page.
        for (int id : new int[]{R.id.record, R.id.posicion, R.id.campeonatos})
            hasta(() -> ((TextView) equipo.findViewById(id)).getText().length() > 0);
        // textos joins the page's texts with " | "; Phoenix shows one championship.
        assertEquals("Phoenix Suns | Record | (2-4) | Position | 7 WEST | Championships | 1 | ", textos(equipo));

        // LEADERS: the team's players only, most points first; a row opens the player.
        ir(p, 1);
        // The leaders page nests a pager; its first list is points.
        ListView puntos = llena(dentro(p));
        assertTrue(puntos.getCount() > 1);
        for (int i = 0; i < puntos.getCount(); i++) {
            JokalariaUrtekoEstadistikak x = (JokalariaUrtekoEstadistikak) puntos.getItemAtPosition(i);
            assertEquals(11, x.getTaldea().getId());
            // Points must not rise from one row to the next.
            if (i > 0) assertTrue(x.getPuntuak() <= ((JokalariaUrtekoEstadistikak) puntos.getItemAtPosition(i - 1)).getPuntuak());
        }
        tocar(eq, puntos, 0, JugadorSeleccionadoActivity.class);
        assertEquals(11, JugadorSeleccionadoActivity.jokalaria.getTaldea().getId());

        // PLAYERS: the roster by position, guards first and centres last; a row opens the player.
        ir(p, 2);
        ListView plantilla = llena(p);
        String posiciones = "";
        for (int i = 0; i < plantilla.getCount(); i++) posiciones += ((Jokalaria) plantilla.getItemAtPosition(i)).getPosizioa() + " ";
        // Order of positions: G, G-F, F, F-C, C.
        assertEquals("G G G-F F F-C C ", posiciones);
        // Row 5 is the only centre, so tapping it must open a C.
        tocar(eq, plantilla, 5, JugadorSeleccionadoActivity.class);
        assertEquals("C", JugadorSeleccionadoActivity.jokalaria.getPosizioa());

        // SALARIES: a row per paid player, then the team totals and the contract legend.
        ir(p, 3);
        ListView sueldos = llena(p);
        int n = sueldos.getCount();
        // Northcutt's row shows four seasons with contract marks such as QO and ETO after the
        // amounts.
        assertTrue(fila(sueldos, 0), fila(sueldos, 0).startsWith("Owen Northcutt|2026-27|$32,642,000|2027-28|$34,274,000|QO|2028-29|$35,988,000|ETO|2029-30|"));
        // The last two rows are not players: the team total, then the legend that starts with NG.
        assertTrue(fila(sueldos, n - 2), fila(sueldos, n - 2).startsWith("Phoenix Suns|2026-27|$"));
        assertTrue(fila(sueldos, n - 1), fila(sueldos, n - 1).startsWith("NG|"));
        String pagados = "";
        // n - 2 leaves out the totals and legend rows.
        for (int i = 0; i < n - 2; i++) pagados += fila(sueldos, i);
        assertTrue(pagados, pagados.contains(traspasado.izenOsoa() + "|"));
        // Removes the added salary from the list passed back through setSoldatak, leaving the
        // shared player data as it was.
        suyos.remove(antes);
        // A click on the totals row must start no activity.
        sueldos.performItemClick(null, n - 2, n - 2);
        assertNull(shadowOf(eq).getNextStartedActivity());

        // SCHEDULE: a tab per month of the team's games; a game opens.
        ir(p, 4);
        // The month pager exists only after the schedule's load, so the test waits for it.
        hasta(() -> dentro(p) != null);
        ViewPager meses = dentro(p);
        List<String> esperados = new ArrayList<>();
        // Builds the expected tabs from the team's games: English month abbreviations in the order
        // they first appear.
        for (Partidua x : EquipoSeleccionadoActivity.taldea.partiduak) {
            String m = new java.text.SimpleDateFormat("MMM", java.util.Locale.ENGLISH).format(x.getData());
            if (!esperados.contains(m)) esperados.add(m);
        }
        assertEquals(esperados.size(), meses.getAdapter().getCount());
        assertEquals(esperados.get(0), meses.getAdapter().getPageTitle(0));
        ListView mes = llena(meses);
        Partidua primero = (Partidua) mes.getItemAtPosition(0);
        assertTrue(primero.getEtxekoTaldea().getId() == 11 || primero.getKanpokoTaldea().getId() == 11);
        assertEquals(3, primero.getEgoera());
        // each row shows its day
        String fecha = new java.text.SimpleDateFormat("d MMMM", java.util.Locale.ENGLISH).format(primero.getData()).toUpperCase();
        assertTrue(fila(mes, 0), fila(mes, 0).contains(fecha));
        tocar(eq, mes, 0, Partido_Terminado.class);

        // left while the months load: the load ends on a page that is gone
        ir(p, 0);
        // Returns to page 4, then removes its fragment by the
        // "android:switcher:<pagerId>:<position>" tag that FragmentPagerAdapter gives it.
        p.setCurrentItem(4, false);
        eq.getSupportFragmentManager().beginTransaction().remove(eq.getSupportFragmentManager().findFragmentByTag("android:switcher:" + p.getId() + ":4")).commitNow();
        // Gives the month load time to finish after its page is gone; the test passes if nothing
        // throws.
        esperar(500);
    }

    @Test
    public void plantillaOrdenadaPorPosicion() {
        List<Jokalaria> l = new ArrayList<>();
        // Eight positions with repeats, so the sort must keep duplicates together.
        for (String pos : new String[]{"C", "F-C", "G", "F", "C", "G-F", "F-C", "G"}) {
            Jokalaria j = new Jokalaria();
            j.setPosizioa(pos);
            l.add(j);
        }
        // Twenty shuffles check that the order from compareTo does not depend on the input order.
        for (int vuelta = 0; vuelta < 20; vuelta++) {
            Collections.shuffle(l);
            Collections.sort(l);
            String s = "";
            for (Jokalaria j : l) s += j.getPosizioa() + " ";
            assertEquals("G G G-F F F-C F-C C C ", s);
        }
    }

    @Test
    public void reglasDeLasListasDeEquipos() {
        // No screen for a team without id; the teams the lists keep; months in game order.
        Taldea sinId = new Taldea();
        // A bare activity is enough to see whether Abrir_Equipo starts anything.
        Activity a = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        // The team's id is never set, so no screen may be opened for it.
        Equipos.Abrir_Equipo(sinId, a);
        assertNull(shadowOf(a).getNextStartedActivity());

        Taldea t = new Taldea();
        t.setId(11);
        // Dates out of order, spanning two years, test that months are sorted by date and not by
        // input order.
        for (String f : Arrays.asList("2027-01-03", "2026-11-20", "2026-12-25", "2026-11-02")) {
            Partidua p = new Partidua();
            p.setData(java.sql.Date.valueOf(f));
            t.partiduak.add(p);
        }
        t.mesesDiferentes();
        // Keys are "year-month" with the month not zero-padded, as "2027-1" shows.
        assertEquals(Arrays.asList("2026-11", "2026-12", "2027-1"), t.mesesDiferentes);
        // Index 2 is the January entry, giving "Jan".
        assertEquals("Jan", t.abreveviaturaMes(2, a));
    }
}
