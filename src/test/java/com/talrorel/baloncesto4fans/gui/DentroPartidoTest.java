package com.talrorel.baloncesto4fans.gui;

import static com.talrorel.baloncesto4fans.gui.PartidosTest.abierta;
import static com.talrorel.baloncesto4fans.gui.PartidosTest.dia;
import static com.talrorel.baloncesto4fans.gui.PartidosTest.hasta;
import static com.talrorel.baloncesto4fans.gui.PartidosTest.hoy;
import static com.talrorel.baloncesto4fans.gui.PartidosTest.inicio;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * J7-J14: inside a game, opened from today's list (row 1 Celtics-Suns finished 102-79, row 3
 * Trail Blazers-Lakers live 46-57, row 5 Mavericks-Cavaliers at 21:00 ET) or day -2's overtime
 * game (Trail Blazers 82-83 Suns).
 */
@RunWith(RobolectricTestRunner.class)
public class DentroPartidoTest extends ConStandIn {

    /** Picasso's singleton keeps the loader threads of the test that made it, which end with it. */
    @Before
    public void picassoNuevo() {
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    /** Today's row fila opened, once its screen c is built. */
    static <T extends Activity> T abrir(int fila, Class<T> c) throws InterruptedException {
        PartidosActivity p = inicio(0);
        hoy(p).performItemClick(null, fila, fila);
        return siguiente(p, c);
    }

    /** Tab t of a screen (or of a page's inner tabs), once built. */
    static View pestaña(View raiz, int t) throws InterruptedException {
        ViewPager vp = raiz.findViewById(R.id.container);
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

    /** Row i as drawn: its visible texts. */
    static String fila(ListView lv, int i) {
        StringBuilder sb = new StringBuilder();
        for (View x : vistas(lv.getAdapter().getView(i, null, lv)))
            if (x instanceof TextView && x.getVisibility() == View.VISIBLE && ((TextView) x).getText().length() > 0)
                sb.append(((TextView) x).getText()).append(" | ");
        return sb.toString();
    }

    static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void j7_unPartidoSinEmpezarConCaraACaraUltimosYProximos() throws Exception {
        Partido_SinComenzar s = abrir(5, Partido_SinComenzar.class);
        View juego = pestaña(decor(s), 0);
        hasta(() -> textos(juego).contains("(2-3)"));
        assertEquals("Mavericks | (4-1) | 21:00 | Cavaliers | (2-3) | ", textos(juego));
        ListView caraACara = lista(pestaña(decor(s), 1));
        assertEquals(1, caraACara.getAdapter().getCount()); // this game only
        assertTrue(fila(caraACara, 0).contains(dia(0)));
        ListView ultimos = lista(pestaña(pestaña(decor(s), 2), 0));
        assertEquals(5, ultimos.getAdapter().getCount());
        assertTrue(fila(ultimos, 0).startsWith("Mavericks | 89 | FINAL | " + dia(-2) + " | 53 | Lakers"));
        ListView proximos = lista(pestaña(pestaña(decor(s), 3), 1));
        assertEquals(3, proximos.getAdapter().getCount()); // the Cavaliers' three after today
        assertTrue(fila(proximos, 0), fila(proximos, 0).startsWith("Trail Blazers | 19:30 | " + dia(2) + " | Cavaliers"));
        pestaña(decor(s), 0).findViewById(R.id.fotoVisitante).performClick();
        assertEquals(EquipoSeleccionadoActivity.class.getName(), abierta(s).getComponent().getClassName());
        assertEquals("Cavaliers", EquipoSeleccionadoActivity.taldea.getApodoa());
    }

    @Test
    public void j8_j10_unPartidoTerminadoConPrórrogaLíderesYBoxScore() throws Exception {
        PartidosActivity p = inicio(0);
        ViewPager dias = p.findViewById(R.id.container);
        ListView lv = hoy(p);
        dias.setCurrentItem(dias.getCurrentItem() - 2, false);
        hasta(() -> hoy(p) != null && hoy(p) != lv && hoy(p).getAdapter() != null);
        hoy(p).performItemClick(null, 2, 2);
        Partido_Terminado f = siguiente(p, Partido_Terminado.class);
        View juego = pestaña(decor(f), 0);
        assertTrue(textos(juego), textos(juego).startsWith("Trail Blazers | 82 | Final OT | Suns | 83 | 1 | 2 | 3 | 4 | O1 | Total | "
                + "Trail Blazers | 15 | 23 | 20 | 19 | 5 | 82 | Suns | 18 | 23 | 19 | 17 | 6 | 83 | Leaders | Trail Blazers | Suns | "
                + "Points | I Denholm: 32 | O Northcutt: 19 | Assists | G Oakes: 7 | O Northcutt: 8 | Rebounds | S Jarrell: 11 | O Urquhart: 10 | "));
        ImageView foto = juego.findViewById(R.id.jugador1);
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
}
