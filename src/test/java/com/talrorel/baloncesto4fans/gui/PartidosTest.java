/*
 * Checks the games screen of PartidosActivity under Robolectric: the one-page-per-day pager, each
 * row's drawn text, taps that open the screen for a game's state, and the day's protagonists list.
 * inicio writes the time offset to shared preferences before the activity starts, so the hours
 * drawn depend on it, and then waits for today's list to have rows. Row text is read by asking the
 * adapter for a fresh view and joining its visible, non-empty TextViews. parpadeos counts threads
 * whose stack passes through AdapterPartidua. One test checks the date-to-index round trip in
 * Partidos under a summer Madrid time zone.
 */
package com.talrorel.baloncesto4fans.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.talrorel.baloncesto4fans.ConStandIn;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans.adapter.AdapterPartidua;
import com.talrorel.baloncesto4fans.businessLogic.Partidos;
import com.talrorel.baloncesto4fans.domain.JokalariarenPartidua;
import com.talrorel.baloncesto4fans.gui.jugadores.JugadorSeleccionadoActivity;
import com.talrorel.baloncesto4fans.gui.partidos.PartidosActivity;
import com.talrorel.baloncesto4fans.gui.partidos.ProtagonistasJornada_Activity;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Partido_Progreso;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Partido_SinComenzar;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Partido_Terminado;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The games of a day (stand-in data: today 2 finished, 2 live and 2 not-started games,
 * 12:30 and 15:00 finished, 21:00 and 22:30 ET not started; day -2 holds an overtime game).
 */
@RunWith(RobolectricTestRunner.class)
public class PartidosTest extends ConStandIn {

    /** The day header the app shows for today + dias, "18 DECEMBER 2026". */
    static String dia(int dias) {
        LocalDate d = LocalDate.now().plusDays(dias);
        // The month name uses the English locale and is upper-cased, so the expected header does
        // not depend on the device locale; the day is not zero-padded, so day 5 gives "5 ...".
        return d.getDayOfMonth() + " " + d.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH).toUpperCase() + " " + d.getYear();
    }

    /** The games screen, its time-zone setting kept as diferencia, on today's list. */
    static PartidosActivity inicio(int diferencia) throws InterruptedException {
        // commit writes synchronously, so the offset is stored before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("baloncesto4fans", Context.MODE_PRIVATE)
                .edit().putInt("diferencia", diferencia).commit();
        PartidosActivity p = arrancar(PartidosActivity.class);
        ViewPager vp = p.findViewById(R.id.container);
        // Waits until today's list has an adapter and at least two rows laid out.
        hasta(() -> lista(vp) != null && lista(vp).getAdapter() != null && lista(vp).getChildCount() > 1);
        return p;
    }

    static ListView hoy(Activity p) {
        return lista((ViewPager) p.findViewById(R.id.container));
    }

    /** A row as drawn, once both teams' records are in: its visible texts. */
    static String fila(ListView lv, int i) throws InterruptedException {
        // A null convertView makes the adapter build a new row, separate from any row the list
        // shows.
        View v = lv.getAdapter().getView(i, null, lv);
        // The records are filled in after the row is built, so the visitor record being non-empty
        // marks the row as complete.
        hasta(() -> ((TextView) v.findViewById(R.id.recordVisitante)).getText().length() > 0);
        return visibles(v);
    }

    /** The texts of a view not on screen (a row built by its adapter) that are not hidden. */
    static String visibles(View v) {
        StringBuilder sb = new StringBuilder();
        for (View x : vistas(v))
            if (x instanceof TextView && x.getVisibility() == View.VISIBLE && ((TextView) x).getText().length() > 0)
                sb.append(((TextView) x).getText()).append(" | ");
        return sb.toString();
    }

    /** Threads running in AdapterPartidua (the live rows' blinking). */
    static long parpadeos() {
        // The count covers every live thread whose current stack has a frame of AdapterPartidua;
        // startsWith also matches its inner and anonymous classes, such as AdapterPartidua$1.
        return Thread.getAllStackTraces().values().stream().filter(pila -> Arrays.stream(pila)
                .anyMatch(f -> f.getClassName().startsWith(AdapterPartidua.class.getName()))).count();
    }

    static Intent abierta(Activity a) throws InterruptedException {
        // peekNextStartedActivity leaves the intent queued while waiting, and
        // getNextStartedActivity then removes it, so the next call sees the following start.
        hasta(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void losPartidosDeCadaDiaConHoraResultadoYRecord() throws Exception {
        PartidosActivity p = inicio(6); // Spain: six hours after US Eastern
        ViewPager vp = p.findViewById(R.id.container);
        Toolbar toolbar = p.findViewById(R.id.toolbar);
        assertEquals(dia(0), toolbar.getSubtitle());
        ListView lv = hoy(p);
        assertEquals(7, lv.getAdapter().getCount()); // the protagonists row and six games
        // A finished row shows the home score, FINAL and the visitor score between the teams and
        // their records.
        assertEquals("Celtics | (5-1) | 102 | FINAL | 79 | Suns | (2-4) | ", fila(lv, 1));
        // A live row shows the clock and the period between the two scores.
        assertEquals("Trail Blazers | (1-4) | 46 | 05:32 | Q3 | 57 | Lakers | (2-3) | ", fila(lv, 3));
        // not started: no score in the data server's list, so the NBA scoreboard gives it
        assertEquals("Mavericks | (4-1) | 03:00 | Cavaliers | (2-3) | ", fila(lv, 5));
        // With an offset of 6, the 22:30 game shows as 04:30 and the 21:00 one as 03:00, the hour
        // wrapping past midnight.
        assertEquals("Bulls | (1-4) | 04:30 | Spurs | (2-3) | ", fila(lv, 6));
        View fila1 = lv.getAdapter().getView(1, null, lv);
        assertNotNull(((ImageView) fila1.findViewById(R.id.fotoLocal)).getDrawable());
        assertNotNull(((ImageView) fila1.findViewById(R.id.fotoVisitante)).getDrawable());
        // a live row that is not on screen stops blinking
        long parpadeos = parpadeos();
        lv.getAdapter().getView(3, null, lv);
        // Drawing live row 3 anew may start its blinking thread; the wait ends once the count is
        // back to at most its earlier value.
        hasta(() -> parpadeos() <= parpadeos);

        // Two pages left is two days back; false skips the smooth scroll.
        vp.setCurrentItem(vp.getCurrentItem() - 2, false);
        assertEquals(dia(-2), toolbar.getSubtitle());
        // The new day's list must be a different ListView from today's and have its adapter before
        // it is read.
        hasta(() -> hoy(p) != null && hoy(p) != lv && hoy(p).getAdapter() != null);
        ListView antes = hoy(p);
        assertEquals(5, antes.getAdapter().getCount());
        // An overtime game shows OT after FINAL.
        assertEquals("Trail Blazers | (1-4) | 82 | FINAL | OT | 83 | Suns | (2-4) | ", fila(antes, 2));
    }

    @Test
    public void elDiaDeUnaNocheDeVerano() throws Exception {
        TimeZone zona = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
            Date noche = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-07-01 00:30");
            // A local time just past midnight in summer must come back as the same local calendar
            // day through conseguirIndice and conseguirDate.
            assertEquals("2026-07-01", new SimpleDateFormat("yyyy-MM-dd").format(Partidos.conseguirDate(Partidos.conseguirIndice(noche))));
        } finally {
            // Restoring the default zone in finally keeps this test's zone out of later tests,
            // even when the assertion fails.
            TimeZone.setDefault(zona);
        }
    }

    @Test
    public void unToqueAbreLaPantallaDelEstadoDelPartido() throws Exception {
        PartidosActivity p = inicio(0);
        ListView lv = hoy(p);
        lv.performItemClick(null, 1, 1);
        Dialog cargando = ShadowDialog.getLatestDialog();
        // A dialog is showing right after the tap and must be gone once the next activity has
        // started.
        assertTrue(cargando.isShowing());
        assertEquals(Partido_Terminado.class.getName(), abierta(p).getComponent().getClassName());
        assertFalse(cargando.isShowing());
        // Row 3 is a live game and row 5 a game not yet started, matching the row layouts checked
        // in the day test.
        lv.performItemClick(null, 3, 3);
        assertEquals(Partido_Progreso.class.getName(), abierta(p).getComponent().getClassName());
        lv.performItemClick(null, 5, 5);
        assertEquals(Partido_SinComenzar.class.getName(), abierta(p).getComponent().getClassName());
        // The opened screen's static partidua must be the tapped game, identified by its home
        // team's nickname.
        assertEquals("Mavericks", Partido_SinComenzar.partidua.getEtxekoTaldea().getApodoa());
    }

    @Test
    public void losProtagonistasDelDiaDeMejorAPeor() throws Exception {
        PartidosActivity p = inicio(0);
        // Row 0 of today's list holds the button that opens the protagonists screen.
        hoy(p).getChildAt(0).findViewById(R.id.boton_protagonista).performClick();
        ProtagonistasJornada_Activity pr = siguiente(p, ProtagonistasJornada_Activity.class);
        ViewPager vp = pr.findViewById(R.id.container);
        hasta(() -> lista(vp).getAdapter() != null);
        ListView lv = lista(vp);
        // the title row, then the 28 lines of today's four played games rated above 15
        assertEquals(29, lv.getAdapter().getCount());
        // antes starts at Integer.MAX_VALUE so the first rating always passes the order check;
        // each later rating must be above 15 and no higher than the one before it.
        int antes = Integer.MAX_VALUE;
        for (int i = 1; i < lv.getAdapter().getCount(); i++) {
            int b = ((JokalariarenPartidua) lv.getAdapter().getItem(i)).balorazioa();
            assertTrue(b > 15 && b <= antes);
            antes = b;
        }
        assertTrue(textos(lv.getChildAt(1)), textos(lv.getChildAt(1)).startsWith("Tyler Lathrop | PTS | 28 | "));
        // The first player row (position 1) is tapped, and the opened player screen must hold that
        // same player.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        assertEquals(JugadorSeleccionadoActivity.class.getName(), abierta(pr).getComponent().getClassName());
        assertEquals("Tyler Lathrop", JugadorSeleccionadoActivity.jokalaria.izenOsoa());
    }
}
