/*
 * Drives the players section under Robolectric: the all-players and Hall of Fame lists filtered as
 * the user types, draft and salary rankings, a player's profile, salaries and seasons, and the
 * comparison of two to four players. It reuses EquiposTest's paging and row helpers and adds
 * seccion, buscar, abrirJugador and esperarImagen. The chosen player is handed over through static
 * fields such as JugadorSeleccionadoActivity.jokalaria and
 * ComparacionesActivity.jokalariakAukeratuta; opening another player overwrites them. A test that
 * changes a shared DataAccess object restores it before asserting.
 */
package com.talrorel.baloncesto4fans.gui;

import static com.talrorel.baloncesto4fans.gui.EquiposTest.dentro;
import static com.talrorel.baloncesto4fans.gui.EquiposTest.fila;
import static com.talrorel.baloncesto4fans.gui.EquiposTest.ir;
import static com.talrorel.baloncesto4fans.gui.EquiposTest.llena;
import static com.talrorel.baloncesto4fans.gui.EquiposTest.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talrorel.baloncesto4fans.ConStandIn;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.domain.Jokalaria;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.domain.JokalariarenPartidua;
import com.talrorel.baloncesto4fans.domain.JokalariarenSoldata;
import com.talrorel.baloncesto4fans.domain.Taldea;
import com.talrorel.baloncesto4fans.gui.jugadores.JugadorSeleccionadoActivity;
import com.talrorel.baloncesto4fans.gui.jugadores.JugadorSeleccionadoActivity_PartidosTemporada;
import com.talrorel.baloncesto4fans.gui.jugadores.JugadoresActivity;
import com.talrorel.baloncesto4fans.gui.jugadores.comparaciones.ComparacionesActivity;
import com.talrorel.baloncesto4fans.gui.jugadores.comparaciones.ComparacionesSeleccionadosActivity;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Partido_Terminado;
import com.talrorel.baloncesto4fans.gui.partidos.PartidosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.Period;

/** The players section, a player's page and the comparisons. */
@RunWith(RobolectricTestRunner.class)
public class JugadoresTest extends ConStandIn {

    static JugadoresActivity seccion() throws InterruptedException {
        // Enters through the games screen and its bottom bar, as a user would.
        PartidosActivity p = arrancar(PartidosActivity.class);
        ((BottomNavigationView) p.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.action_jugadores);
        return siguiente(p, JugadoresActivity.class);
    }

    /** Types into the search field of the page on screen and returns its list. */
    static ListView buscar(ViewPager vp, String texto) throws InterruptedException {
        ((EditText) pagina(vp).findViewById(R.id.nombreJugador)).setText(texto);
        // Setting the text triggers the filter, and llena waits until the list has an adapter
        // again.
        return llena(vp);
    }

    /** From the players section: types the name in "all players" and opens the only match. */
    static JugadorSeleccionadoActivity abrirJugador(String nombre) throws InterruptedException {
        JugadoresActivity j = seccion();
        ViewPager vp = j.findViewById(R.id.container);
        // Page 1 is all players; llena makes sure the list exists before anything is typed into
        // it.
        ir(vp, 1);
        llena(vp);
        // Expects the name to match a single player, so row 0 is that player.
        return tocar(j, buscar(vp, nombre), 0, JugadorSeleccionadoActivity.class);
    }

    static void esperarImagen(ImageView v) throws InterruptedException {
        // Photos load in the background; the assert gives a clear message if the wait ends without
        // one.
        hasta(() -> v.getDrawable() != null);
        assertNotNull("photo not loaded", v.getDrawable());
    }

    @Test
    public void todosLosJugadoresYHallOfFameFiltradosAlEscribir() throws Exception {
        JugadoresActivity j = seccion();
        ViewPager vp = j.findViewById(R.id.container);
        // The section opens on page 1, all players.
        assertEquals(1, vp.getCurrentItem());
        ir(vp, 1);
        int todos = DataAccess.jokalariak.size();
        assertTrue(todos > 100);
        assertEquals(todos, llena(vp).getCount());
        // Filtering ignores case: "NORTH" matches the four Northcutts.
        ListView l = buscar(vp, "NORTH");
        assertEquals(4, l.getCount());
        for (int i = 0; i < 4; i++) assertTrue(fila(l, i), fila(l, i).contains("Northcutt|"));
        assertEquals(0, buscar(vp, "zzz").getCount());
        // An empty filter brings back every player.
        assertEquals(todos, buscar(vp, "").getCount());
        // a recycled row keeps neither the tricode nor the crest (a HOF star) of its previous player
        l = buscar(vp, "");
        // Finds the first Hall of Fame player and the first player outside it.
        int hof = -1, libre = -1;
        for (int i = 0; i < todos; i++)
            if (((Jokalaria) l.getItemAtPosition(i)).isHall_of_fame()) hof = hof < 0 ? i : hof;
            else libre = libre < 0 ? i : libre;
        Jokalaria agente = (Jokalaria) l.getItemAtPosition(libre);
        Taldea equipo = agente.getTaldea();
        // A temporary null team makes the row a free agent, which shows no tricode and no crest.
        agente.setTaldea(null); // a free agent
        // Reuses the Hall of Fame row as convertView for the free agent, to check that the adapter
        // clears what the earlier player set.
        View v = l.getAdapter().getView(libre, l.getAdapter().getView(hof, null, l), l);
        // Restores the team right after drawing, so shared data is back before any assertion can
        // fail.
        agente.setTaldea(equipo);
        assertEquals("", ((TextView) v.findViewById(R.id.equipo)).getText().toString());
        assertNull(((ImageView) v.findViewById(R.id.imagenEquipo)).getDrawable());
        // The filter matches any part of the name, whatever the case.
        l = buscar(vp, "wen nORTHc");
        assertEquals("Owen Northcutt|PHX|", fila(l, 0));
        tocar(j, l, 0, JugadorSeleccionadoActivity.class);
        assertEquals("Owen Northcutt", JugadorSeleccionadoActivity.jokalaria.izenOsoa());

        ir(vp, 3);
        assertEquals("HALL OF FAME", vp.getAdapter().getPageTitle(3));
        l = llena(vp);
        // The Hall of Fame page lists five players, each row ending with its HOF mark.
        assertEquals(5, l.getCount());
        for (int i = 0; i < 5; i++) assertTrue(fila(l, i), fila(l, i).endsWith("|HOF|"));
        l = buscar(vp, "okaf");
        assertEquals("Dwayne Okafor|HOF|", fila(l, 0));
        assertEquals(1, l.getCount());
        tocar(j, l, 0, JugadorSeleccionadoActivity.class);
        assertEquals("Dwayne Okafor", JugadorSeleccionadoActivity.jokalaria.izenOsoa());
    }

    @Test
    public void draftNumerosUnoYRankingsDeSalarios() throws Exception {
        JugadoresActivity j = seccion();
        ViewPager vp = j.findViewById(R.id.container);
        ir(vp, 0);
        // The draft page builds its nested pager after loading.
        hasta(() -> dentro(vp) != null);
        ViewPager draft = dentro(vp);
        assertEquals("All drafts", draft.getAdapter().getPageTitle(0));
        ViewPager años = dentro(draft);
        // One tab per draft year from draft_primer to draft_ultimo inclusive, newest first; for
        // example years 2000 to 2002 give 3 tabs.
        assertEquals(DatosGeneralesApp.draft_ultimo - DatosGeneralesApp.draft_primer + 1, años.getAdapter().getCount());
        assertEquals("DRAFT " + DatosGeneralesApp.draft_ultimo, años.getAdapter().getPageTitle(0));
        ListView l = llena(años);
        assertTrue(l.getCount() > 1);
        for (int i = 0; i < l.getCount(); i++) {
            Jokalaria x = (Jokalaria) l.getItemAtPosition(i);
            assertEquals(DatosGeneralesApp.draft_ultimo, x.getDraftUrtea());
            // Within one draft, pick numbers must not go down.
            if (i > 0) assertTrue(((Jokalaria) l.getItemAtPosition(i - 1)).getPickNum() <= x.getPickNum());
        }
        assertEquals("No. 1 picks", draft.getAdapter().getPageTitle(1));
        ir(draft, 1);
        l = llena(draft);
        assertTrue(l.getCount() > 1);
        for (int i = 0; i < l.getCount(); i++) {
            Jokalaria x = (Jokalaria) l.getItemAtPosition(i);
            assertEquals(1, x.getPickNum());
            // The No. 1 picks run from the newest draft back.
            if (i > 0) assertTrue(((Jokalaria) l.getItemAtPosition(i - 1)).getDraftUrtea() >= x.getDraftUrtea());
        }
        tocar(j, l, 0, JugadorSeleccionadoActivity.class);

        // Salaries: career totals (once the start's background sum is done), then each season.
        ir(vp, 2);
        hasta(() -> dentro(vp) != null);
        ViewPager sueldos = dentro(vp);
        // One tab per season from 1985 to salarios_ultimo inclusive, plus TOTAL; for example a
        // last season of 1987 gives 3 + 1 = 4 = 1987 - 1985 + 2.
        assertEquals(DatosGeneralesApp.salarios_ultimo - 1985 + 2, sueldos.getAdapter().getCount());
        assertEquals("TOTAL", sueldos.getAdapter().getPageTitle(0));
        assertEquals("" + DatosGeneralesApp.salarios_ultimo, sueldos.getAdapter().getPageTitle(1));
        l = llena(sueldos);
        // The TOTAL tab has a row for every player, paid or not.
        assertEquals(DataAccess.jokalariak.size(), l.getCount());
        JokalariarenSoldata primero = (JokalariarenSoldata) l.getItemAtPosition(0);
        for (Jokalaria x : DataAccess.jokalariak) assertTrue(x.todosSusContratos() <= primero.getSoldata());
        // A TOTAL row shows rank, name and amount.
        assertEquals("1|Dwayne Okafor|$113,188,000|", fila(l, 0));
        ir(sueldos, 1);
        l = llena(sueldos);
        for (int i = 0; i < l.getCount(); i++) {
            JokalariarenSoldata x = (JokalariarenSoldata) l.getItemAtPosition(i);
            // Each season row shows that player's salary for the season; it must be positive and
            // no larger than the row above.
            assertEquals(x.getJokalaria().urtekoSoldata(DatosGeneralesApp.salarios_ultimo), x.getSoldata());
            assertTrue(x.getSoldata() > 0);
            if (i > 0) assertTrue(((JokalariarenSoldata) l.getItemAtPosition(i - 1)).getSoldata() >= x.getSoldata());
        }
        tocar(j, l, 0, JugadorSeleccionadoActivity.class);
    }

    @Test
    public void perfilYSalariosDeUnJugador() throws Exception {
        JugadorSeleccionadoActivity js = abrirJugador("Owen Northcutt");
        ViewPager vp = js.findViewById(R.id.container);
        View perfil = pagina(vp);
        // Age is worked out against today, so the expected text holds on any run date.
        int edad = Period.between(LocalDate.of(1998, 6, 2), LocalDate.now()).getYears();
        // Northcutt was a first pick seven seasons before estadisticas_ultimo.
        assertEquals("#26 | Owen Northcutt | Phoenix Suns | G | Height | 1.89 | Weight | 87.1 | Age | " + edad
                + " | Born | 1998-6-2 | Draft | " + (DatosGeneralesApp.estadisticas_ultimo - 7) + " | Pick | 1 | Team | NYK | ", textos(perfil));
        esperarImagen((ImageView) perfil.findViewById(R.id.imagenJugador));

        // Salaries: the next four seasons with their contract types, then the whole history and its total.
        View s = ir(vp, 1);
        int t = DatosGeneralesApp.salarios_ultimo;
        String[] temporadas = new String[4];
        // formatoTemporadaDesdeAño builds the labels of the four seasons from salarios_ultimo
        // onward.
        for (int i = 0; i < 4; i++) temporadas[i] = DataAccess_Servidor.formatoTemporadaDesdeAño(t + i);
        assertTrue(textos(s), textos(s).startsWith("Owen Northcutt | " + temporadas[0] + " | $32,642,000 | " + temporadas[1] + " | $34,274,000 | QO | "
                + temporadas[2] + " | $35,988,000 | ETO | " + temporadas[3] + " | "));
        ListView historia = (ListView) s.findViewById(R.id.listview);
        // The history has three season rows starting at t - 2, then a TOTAL row.
        assertEquals(4, historia.getCount());
        assertEquals(DataAccess_Servidor.formatoTemporadaDesdeAño(t - 2) + "|$29,608,000|", fila(historia, 0));
        assertEquals("TOTAL|$93,338,000|", fila(historia, 3));
        esperarImagen((ImageView) s.findViewById(R.id.imagenJugador));
    }

    @Test
    public void estadisticasPorTemporadaYPartidosDeUnaTemporada() throws Exception {
        JugadorSeleccionadoActivity js = abrirJugador("Owen Northcutt");
        ViewPager vp = js.findViewById(R.id.container);
        ir(vp, 2);
        ListView temporadas = llena(vp);
        assertTrue(temporadas.getCount() > 1);
        // back from another player's screen, pulling down reloads this player's seasons and stops the spinner
        abrirJugador("Gavin Northcutt");
        js.onResume();
        SwipeRefreshLayout tirar = pagina(vp).findViewById(R.id.activity_main_swipe_refresh_layout);
        // setRefreshing does not call the listener, so the test sets the spinner and calls the
        // stored listener itself, reached by reflection.
        tirar.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(tirar, "mListener")).onRefresh();
        // The reload is over when the spinner stops.
        hasta(() -> !tirar.isRefreshing());
        assertTrue(fila(lista(vp), 0), fila(lista(vp), 0).startsWith("Owen Northcutt|"));
        int ultima = temporadas.getCount() - 1;
        JokalariaUrtekoEstadistikak es = (JokalariaUrtekoEstadistikak) temporadas.getItemAtPosition(ultima);
        // Seasons run oldest first, so the last row is the latest statistics season.
        assertEquals(DatosGeneralesApp.estadisticas_ultimo, es.getTemporada());
        assertTrue(fila(temporadas, ultima), fila(temporadas, ultima).startsWith("Owen Northcutt|" + es.getTemporada() + "|PTS|"));

        JugadorSeleccionadoActivity_PartidosTemporada pt = tocar(js, temporadas, ultima, JugadorSeleccionadoActivity_PartidosTemporada.class);
        ViewPager p = pt.findViewById(R.id.container);
        // The title is the first initial, the surname and the season label.
        assertEquals("O Northcutt " + DataAccess_Servidor.formatoTemporadaDesdeAño(es.getTemporada()), p.getAdapter().getPageTitle(0));
        ListView partidos = llena(p);
        // One row per game the player played that season, each with the opened player's id.
        assertEquals(es.getPartiduak(), partidos.getCount());
        for (int i = 0; i < partidos.getCount(); i++)
            assertEquals(161, ((JokalariarenPartidua) partidos.getItemAtPosition(i)).getJokalaria().getId());
        View fila0 = partidos.getAdapter().getView(0, null, partidos);
        // Gives the row's background fill time before the opponent's name is read.
        esperar(300);
        assertEquals("Chicago Bulls", ((TextView) fila0.findViewById(R.id.nombreJugador)).getText().toString());
        tocar(pt, partidos, 0, Partido_Terminado.class);
    }

    @Test
    public void compararDeDosACuatroJugadores() throws Exception {
        JugadoresActivity j = seccion();
        // Comparisons open from the section's options menu.
        shadowOf(j).clickMenuItem(R.id.action_comparaciones);
        ComparacionesActivity c = siguiente(j, ComparacionesActivity.class);
        View r = pagina((ViewPager) c.findViewById(R.id.container));
        // The form shows once its data has loaded.
        hasta(() -> r.findViewById(R.id.relativeLayout4).getVisibility() == View.VISIBLE);
        EditText numero = r.findViewById(R.id.numero_jugadores);
        EditText nombre = r.findViewById(R.id.nombresJugadores);
        View comparar = r.findViewById(R.id.botonComparar);

        // The count is read when its field loses focus, kept within 2..4 (2 when not a number).
        String[][] cuentas = {{"7", "4"}, {"1", "2"}, {"x", "2"}, {"4", "4"}};
        for (String[] k : cuentas) {
            // Moving focus away from the count field is what makes the screen read it.
            numero.requestFocus();
            numero.setText(k[0]);
            nombre.requestFocus();
            assertEquals(k[0], Integer.parseInt(k[1]), ComparacionesActivity.numeroJugadores);
            // The fourth slot is visible only when the count is 4.
            assertEquals(k[1].equals("4"), r.findViewById(R.id.layoutJugador4).getVisibility() == View.VISIBLE);
        }

        // A name is added only when it matches exactly one player; Compare waits for the count.
        for (String s : new String[]{"Northcutt", "zzz"}) {
            nombre.setText(s);
            r.findViewById(R.id.añadirJugador).performClick();
            assertEquals(0, ComparacionesActivity.jokalariakAukeratuta.size());
            assertEquals(s, nombre.getText().toString());
        }
        // Each exact name, in any case, is added and the field is cleared.
        for (String s : new String[]{"Owen Northcutt", "julian brisco", "Gavin Northcutt"}) {
            nombre.setText(s);
            r.findViewById(R.id.añadirJugador).performClick();
            assertEquals("", nombre.getText().toString());
        }
        // A slot shows the first initial and the surname.
        assertEquals("O Northcutt", ((TextView) r.findViewById(R.id.nombreJugador1)).getText().toString());
        assertEquals("G Northcutt", ((TextView) r.findViewById(R.id.nombreJugador3)).getText().toString());
        esperarImagen((ImageView) r.findViewById(R.id.imagenJugador1));
        // Three picks against a count of 4 keep Compare disabled.
        assertFalse(comparar.isEnabled());

        // Lowering the count drops the picks beyond it; Compare opens once picks reach the count.
        numero.requestFocus();
        numero.setText("2");
        nombre.requestFocus();
        // Lowering the count to 2 drops the third pick, and Compare turns on.
        assertEquals(2, ComparacionesActivity.jokalariakAukeratuta.size());
        assertTrue(comparar.isEnabled());
        numero.requestFocus();
        numero.setText("3");
        nombre.requestFocus();
        // A count of 3 needs a third pick before Compare is enabled.
        assertFalse(comparar.isEnabled());
        nombre.setText("Gavin Northcutt");
        r.findViewById(R.id.añadirJugador).performClick();
        assertTrue(comparar.isEnabled());
        // no pick beyond the count
        nombre.setText("Owen Northcutt");
        r.findViewById(R.id.añadirJugador).performClick();
        assertEquals(3, ComparacionesActivity.jokalariakAukeratuta.size());
        comparar.performClick();

        ComparacionesSeleccionadosActivity s = siguiente(c, ComparacionesSeleccionadosActivity.class);
        hasta(() -> s.findViewById(R.id.layoutPostCarga).getVisibility() == View.VISIBLE);
        int[] columnas = {R.id.layoutJugador1, R.id.layoutJugador2, R.id.layoutJugador3, R.id.layoutJugador4};
        // Three picks show the first three columns only.
        for (int i = 0; i < 4; i++) assertEquals("column " + (i + 1), i < 3, s.findViewById(columnas[i]).getVisibility() == View.VISIBLE);
        assertEquals("J Brisco", ((TextView) s.findViewById(R.id.nombreJugador2)).getText().toString());
        Spinner temporadas = s.findViewById(R.id.temporada3);
        // The spinner holds one entry per season of player 3, and the points field shows the first
        // season's points.
        assertEquals(ComparacionesSeleccionadosActivity.jokalariaUrtekoEstadistikak3.size(), temporadas.getCount());
        assertTrue(temporadas.getCount() > 0);
        assertEquals("" + ComparacionesSeleccionadosActivity.jokalariaUrtekoEstadistikak3.get(0).getPuntuak(),
                ((TextView) s.findViewById(R.id.puntosJ3)).getText().toString());
        esperarImagen((ImageView) s.findViewById(R.id.imagenJugador3));
    }
}
