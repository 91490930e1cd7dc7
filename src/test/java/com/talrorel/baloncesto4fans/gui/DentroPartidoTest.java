/*
 * Opens single-game screens (not started, finished and live) from the games list through
 * PartidosTest's helpers. Their tabs are read through pestaña, lista and fila, which wait for
 * workers before reading. The tests cover each screen's tabs: the score header and leaders,
 * head-to-head and last and next games, the box score, the team comparison page, play-by-play, the
 * video search and the poll. They also cover the paths that load a game again: a pull to refresh,
 * a short box score requested anew, and a game with no NBA id.
 */
package com.talrorel.baloncesto4fans.gui;

import static com.talrorel.baloncesto4fans.gui.PartidosTest.abierta;
import static com.talrorel.baloncesto4fans.gui.PartidosTest.dia;
import static com.talrorel.baloncesto4fans.gui.PartidosTest.hoy;
import static com.talrorel.baloncesto4fans.gui.PartidosTest.inicio;
import static com.talrorel.baloncesto4fans.gui.PartidosTest.visibles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.talrorel.baloncesto4fans.ConStandIn;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans.businessLogic.Partidos;
import com.talrorel.baloncesto4fans.domain.Partidua;
import com.talrorel.baloncesto4fans.gui.equipos.EquipoSeleccionadoActivity;
import com.talrorel.baloncesto4fans.gui.jugadores.JugadorSeleccionadoActivity;
import com.talrorel.baloncesto4fans.gui.partidos.PartidosActivity;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Funciones_DentroPartido;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Partido_Jugador;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Partido_Progreso;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Partido_SinComenzar;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Partido_Terminado;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Inside a game, opened from today's list (row 1 Celtics-Suns finished 102-79, row 3
 * Trail Blazers-Lakers live 46-57, row 5 Mavericks-Cavaliers at 21:00 ET) or day -2's overtime
 * game (Trail Blazers 82-83 Suns).
 */
@RunWith(RobolectricTestRunner.class)
public class DentroPartidoTest extends ConStandIn {

    /** Today's row fila opened, once its screen c is built. */
    static <T extends Activity> T abrir(int fila, Class<T> c) throws InterruptedException {
        // Today's list comes from inicio(0); tapping a row starts the game screen, which siguiente
        // waits for.
        PartidosActivity p = inicio(0);
        hoy(p).performItemClick(null, fila, fila);
        return siguiente(p, c);
    }

    /** Tab t of a screen (or of a page's inner tabs), once built. */
    static View pestaña(View raiz, int t) throws InterruptedException {
        ViewPager vp = raiz.findViewById(R.id.container);
        // Passing false switches at once, so the page read next belongs to tab t.
        vp.setCurrentItem(t, false);
        hasta(() -> pagina(vp) != null);
        return pagina(vp);
    }

    /** The list of a page, once filled. */
    static ListView lista(View pagina) throws InterruptedException {
        ListView lv = pagina.findViewById(R.id.listview);
        hasta(() -> lv.getAdapter() != null);
        return lv;
    }

    /** Row i as drawn (a player's line is filled from a worker): its visible texts. */
    static String fila(ListView lv, int i) throws InterruptedException {
        View v = lv.getAdapter().getView(i, null, lv);
        TextView nombre = v.findViewById(R.id.nombreJugador);
        // Only player rows have nombreJugador; they wait for the name a worker fills in, while
        // header rows are read straight away.
        if (nombre != null) hasta(() -> nombre.getText().length() > 0);
        return visibles(v);
    }

    static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void unPartidoSinEmpezarConCaraACaraUltimosYProximos() throws Exception {
        Partido_SinComenzar s = abrir(5, Partido_SinComenzar.class);
        View juego = pestaña(decor(s), 0);
        // The teams' records are shown after the screen opens, so the header is read only once the
        // visitors' record is there.
        hasta(() -> textos(juego).contains("(2-3)"));
        assertEquals("Mavericks | (4-1) | 21:00 | Cavaliers | (2-3) | ", textos(juego));
        ListView caraACara = lista(pestaña(decor(s), 1));
        assertEquals(1, caraACara.getAdapter().getCount()); // this game only
        assertTrue(fila(caraACara, 0).contains(dia(0)));
        // Tab 2 has inner tabs; inner tab 0 lists the last five games.
        ListView ultimos = lista(pestaña(pestaña(decor(s), 2), 0));
        assertEquals(5, ultimos.getAdapter().getCount());
        assertTrue(fila(ultimos, 0).startsWith("Mavericks | 89 | FINAL | " + dia(-2) + " | 53 | Lakers"));
        // Tab 3 has inner tabs; inner tab 1 lists the next games.
        ListView proximos = lista(pestaña(pestaña(decor(s), 3), 1));
        assertEquals(3, proximos.getAdapter().getCount()); // the Cavaliers' three after today
        assertTrue(fila(proximos, 0), fila(proximos, 0).startsWith("Trail Blazers | 19:30 | " + dia(2) + " | Cavaliers"));
        pestaña(decor(s), 0).findViewById(R.id.fotoVisitante).performClick();
        assertEquals(EquipoSeleccionadoActivity.class.getName(), abierta(s).getComponent().getClassName());
        assertEquals("Cavaliers", EquipoSeleccionadoActivity.taldea.getApodoa());

        // another game opened from here loads its own lists: a head-to-head row still opens this game
        int este = Partido_SinComenzar.partidua.getIdPartidua();
        proximos.performItemClick(null, 0, 0);
        siguiente(s, Partido_SinComenzar.class);
        // Waits until the newly opened game has finished loading its lists before tapping the
        // first screen's head-to-head row, which must still open the first game.
        hasta(() -> !Partido_SinComenzar.cargando_partidos);
        caraACara.performItemClick(null, 0, 0);
        assertEquals(este, Funciones_DentroPartido.partidua.getIdPartidua());
    }

    @Test
    public void unPartidoTerminadoConPrórrogaLíderesYBoxScore() throws Exception {
        PartidosActivity p = inicio(0);
        ViewPager dias = p.findViewById(R.id.container);
        ListView lv = hoy(p);
        // Two pages back is day -2.
        dias.setCurrentItem(dias.getCurrentItem() - 2, false);
        // Waits for a list object different from today's, with its adapter set, so the tap lands
        // on day -2's list.
        hasta(() -> hoy(p) != null && hoy(p) != lv && hoy(p).getAdapter() != null);
        hoy(p).performItemClick(null, 2, 2);
        Partido_Terminado f = siguiente(p, Partido_Terminado.class);
        View juego = pestaña(decor(f), 0);
        // Overtime shows as "Final OT" with an extra O1 column in the quarter table.
        assertTrue(textos(juego), textos(juego).startsWith("Trail Blazers | 82 | Final OT | Suns | 83 | 1 | 2 | 3 | 4 | O1 | Total | "
                + "Trail Blazers | 15 | 23 | 20 | 19 | 5 | 82 | Suns | 18 | 23 | 19 | 17 | 6 | 83 | Leaders | Trail Blazers | Suns | "
                + "Points | I Denholm: 32 | O Northcutt: 19 | Assists | G Oakes: 7 | O Northcutt: 8 | Rebounds | S Jarrell: 11 | O Urquhart: 10 | "));
        ImageView foto = juego.findViewById(R.id.jugador1);
        // The leader photo is loaded asynchronously, so it is tapped only once it has a drawable.
        hasta(() -> foto.getDrawable() != null);
        foto.performClick();
        assertEquals(JugadorSeleccionadoActivity.class.getName(), abierta(f).getComponent().getClassName());
        assertEquals("Isaac Denholm", JugadorSeleccionadoActivity.jokalaria.izenOsoa());

        View boxScore = pestaña(decor(f), 1);
        ListView local = lista(pestaña(boxScore, 0));
        assertEquals(8, local.getAdapter().getCount()); // starters header, five, bench header, one
        assertEquals("Starting five | ", fila(local, 0));
        assertTrue(fila(local, 1).startsWith("Isaac Denholm | PTS | 32 | "));
        assertEquals("Bench | ", fila(local, 6));
        assertTrue(fila(local, 7).startsWith("Dylan Lachlan | PTS | 10 | "));
        ListView visitante = lista(pestaña(boxScore, 1));
        assertTrue(fila(visitante, 1).startsWith("Owen Northcutt | PTS | 19 | "));
        local.performItemClick(null, 1, 1);
        Partido_Jugador j = siguiente(f, Partido_Jugador.class);
        assertTrue(textos(j), textos(j).contains("Isaac Denholm | PTS | 32 | "));
    }

    @Test
    public void unPartidoEnJuegoConRelojJugadoresEnPistaYRecarga() throws Exception {
        Partido_Progreso g = abrir(3, Partido_Progreso.class);
        View juego = pestaña(decor(g), 0);
        assertTrue(textos(juego), textos(juego).startsWith("Trail Blazers | 46 | Q3 5:32 | Lakers | 57 | "));
        // pulling down reads the game from the NBA box score again
        Funciones_DentroPartido.partidua.getEtxekoJokalariak().clear();
        SwipeRefreshLayout tirar = juego.findViewById(R.id.activity_main_swipe_refresh_layout);
        tirar.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(tirar, "mListener")).onRefresh();
        hasta(() -> !tirar.isRefreshing());
        assertEquals(6, Funciones_DentroPartido.partidua.getEtxekoJokalariak().size());
        assertTrue(textos(juego).contains("Points | I Denholm: 17 | W Vance: 17 | "));
        ListView enPista = lista(pestaña(pestaña(decor(g), 2), 0));
        assertEquals(6, enPista.getAdapter().getCount());
        assertEquals("On court | ", fila(enPista, 0));
        assertTrue(fila(enPista, 5).startsWith("Dylan Lachlan | ")); // Simon Jarrell sits
        // row 4, Heat-Jazz: 1:08 left, the seconds in two digits
        View otro = pestaña(decor(abrir(4, Partido_Progreso.class)), 0);
        assertTrue(textos(otro), textos(otro).contains(" | Q4 1:08 | "));
    }

    @Test
    public void laComparaciónDeLosEquipos() throws Exception {
        WebView web = pestaña(decor(abrir(1, Partido_Terminado.class)), 2).findViewById(R.id.webview);
        // Waits until loadDataWithBaseURL has received non-empty HTML.
        hasta(() -> shadowOf(web).getLastLoadDataWithBaseURL().data.length() > 0);
        // Collapsing whitespace keeps the checks independent of the page's line breaks and
        // indentation.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data.replaceAll("\\s+", " ");
        assertTrue(html.contains("<center>BOS</center></b></td> <td width=20%><b><center>PHX</center>"));
        assertTrue(html.contains("Rebounds</td> <td width=20%><center>32</center></td> <td width=20%><center>41</center>"));
        assertTrue(html.contains("Assists</td> <td width=20%><center>22</center></td> <td width=20%><center>17</center>"));
    }

    @Test
    public void laJugadaAJugadaMarcaElTantoQueCambia() throws Exception {
        View pagina = pestaña(decor(abrir(1, Partido_Terminado.class)), 3);
        // The first score column is PHX's, so row 0's 79 is the Suns' score and 102 the Celtics'.
        assertEquals("PHX", ((TextView) pagina.findViewById(R.id.marcador1)).getText().toString());
        ListView lv = pagina.findViewById(R.id.idLista);
        hasta(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        int n = lv.getAdapter().getCount();
        // latest first: the end on top, the tip-off at the bottom
        assertEquals("4 | 0:00 | End of Game | 79 | 102 | ", fila(lv, 0));
        assertEquals("1 | 12:00 | Start of the 1st Quarter | 0 | 0 | ", fila(lv, n - 1));
        // Each play is compared with the one below it, the play before; the blue colour must
        // appear exactly where that team's score changed, and nowhere else.
        for (int i = 0; i < n - 1; i++) {
            View jugada = lv.getAdapter().getView(i, null, lv), antes = lv.getAdapter().getView(i + 1, null, lv);
            for (int id : new int[]{R.id.marcador1, R.id.marcador2}) {
                TextView tanto = jugada.findViewById(id);
                boolean cambia = !tanto.getText().toString().equals(((TextView) antes.findViewById(id)).getText().toString());
                assertEquals(i + " " + tanto.getText(), cambia, tanto.getCurrentTextColor() == Color.parseColor("#1da1f2"));
            }
        }
    }

    @Test
    public void losVideosBuscanLocalContraVisitante() throws Exception {
        WebView web = pestaña(decor(abrir(1, Partido_Terminado.class)), 4).findViewById(R.id.webview);
        // The search puts the home team's full name first, then "vs", then the visitors' full
        // name.
        assertEquals("https://www.youtube.com/results?search_query=Boston+Celtics+vs+Phoenix+Suns", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void laEncuestaDeUnPartidoEnJuego() throws Exception {
        View juego = pestaña(decor(abrir(3, Partido_Progreso.class)), 0);
        assertEquals(View.VISIBLE, juego.findViewById(R.id.encuesta).getVisibility());
        TextView local = juego.findViewById(R.id.resultadoLocal), visitante = juego.findViewById(R.id.resultadoVisitante);
        TextView miVoto = juego.findViewById(R.id.miVoto);
        // The poll's current results load after the page shows.
        hasta(() -> local.getText().length() > 0);
        Button votar = juego.findViewById(R.id.votarLocal);
        assertEquals("Trail Blazers", votar.getText().toString());
        votar.performClick();
        // Waits until the vote has been recorded before reading the percentages.
        hasta(() -> miVoto.getText().toString().equals("Trail Blazers"));
        // the stand-in's two votes for the home side and one for the visitors, and this one
        assertEquals("75.00%", local.getText().toString());
        assertEquals("25.00%", visitante.getText().toString());
    }

    @Test
    public void unBoxScoreCortoSePideOtraVezAlAbrir() throws Exception {
        PartidosActivity p = inicio(0);
        Partidua partido = (Partidua) hoy(p).getAdapter().getItem(1);
        partido.getKanpokoJokalariak().subList(2, 6).clear(); // two of the Suns' six lines came
        hoy(p).performItemClick(null, 1, 1);
        Partido_Terminado f = siguiente(p, Partido_Terminado.class);
        // Eight rows (two headers, five starters, one bench player) show that opening the game
        // fetched the full box score again.
        assertEquals(8, lista(pestaña(pestaña(decor(f), 1), 1)).getAdapter().getCount());
    }

    @Test
    public void unPartidoSinIdNBASeLeeDeBasketballReference() throws Exception {
        PartidosActivity p = inicio(0);
        Partidua playoff = new Partidua(2001); // last season's playoffs, Raptors-Celtics, game 1
        // The previous season, which matches the playoff game id above.
        playoff.setTemporada(DatosGeneralesApp.temporada_actual - 1);
        Partidos.AbrirPartido(playoff, p);
        Partido_Terminado f = siguiente(p, Partido_Terminado.class);
        View juego = pestaña(decor(f), 0);
        assertTrue(textos(juego), textos(juego).startsWith("Raptors | 83 | Final | Celtics | 91 | 1 | 2 | 3 | 4 | Total | "
                + "Raptors | 18 | 21 | 20 | 24 | 83 | Celtics | 25 | 23 | 22 | 21 | 91 | "));
        ListView local = lista(pestaña(pestaña(decor(f), 1), 0)), visitante = lista(pestaña(pestaña(decor(f), 1), 1));
        assertEquals(6, local.getAdapter().getCount()); // the starters header and five starters
        assertTrue(fila(local, 1).startsWith("Ivan Lowndes | PTS | 27 | "));
        assertTrue(fila(visitante, 1).startsWith("Isaac Kinsella | PTS | 33 | "));
    }
}
