/*
 * Checks the app's start paths against ServidorStandIn and the league file it serves: a normal
 * start to today's games, the offline screen with its retry, the old-version screen, the
 * navigation drawer, and a repeated start when no players are loaded. Expected rows are built from
 * stubs/servidor/datos/liga.json by partidos, equipo and suma, so the assertions follow that file
 * rather than fixed scores. dia waits for the games list to stop changing before reading it, and
 * other test classes reuse these static helpers. restaurar undoes any cambiarControl after each
 * test.
 */
package com.talrorel.baloncesto4fans.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.talrorel.baloncesto4fans.ConStandIn;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans.businessLogic.Clasificacion;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess;
import com.talrorel.baloncesto4fans.gui._InicioApp.MainActivity;
import com.talrorel.baloncesto4fans.gui._InicioApp.SinConexionActivity;
import com.talrorel.baloncesto4fans.gui._InicioApp.VersionAntiguaActivity;
import com.talrorel.baloncesto4fans.gui.jugadores.comparaciones.ComparacionesActivity;
import com.talrorel.baloncesto4fans.gui.lideres.buscador.EstadisticasActivity;
import com.talrorel.baloncesto4fans.gui.partidos.PartidosActivity;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import standin.ServidorStandIn;

/** The start, no connection, an old version, and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ArranqueTest extends ConStandIn {

    @After
    public void restaurar() {
        ServidorStandIn.restaurarControl();
    }

    /** The stand-in's games of a day (days relative to today) of this season, as its data file holds them. */
    static ArrayList<JSONObject> partidos(long dia) throws Exception {
        // The file is parsed again on every call, from a path relative to the working directory
        // the tests run in.
        JSONObject liga = (JSONObject) new JSONParser().parse(new FileReader("stubs/servidor/datos/liga.json"));
        ArrayList<JSONObject> l = new ArrayList<>();
        // json-simple parses integers as Long, so the filters compare against Long values; a game
        // without a "temp" or "dia" key never matches, because equals(null) is false.
        for (Object o : (JSONArray) liga.get("partidos"))
            if (Long.valueOf(0).equals(((JSONObject) o).get("temp")) && Long.valueOf(dia).equals(((JSONObject) o).get("dia")))
                l.add((JSONObject) o);
        return l;
    }

    /** A team's name as the screens show it, from the stand-in's data. */
    static String equipo(Object id) throws Exception {
        JSONObject liga = (JSONObject) new JSONParser().parse(new FileReader("stubs/servidor/datos/liga.json"));
        for (Object o : (JSONArray) liga.get("equipos"))
            if (((JSONObject) o).get("id").equals(id)) return (String) ((JSONObject) o).get("apodoa");
        return null;
    }

    /**
     * Adds up a game's per-quarter points; for example, [25, 23, 22, 21] gives 91. An element that
     * is not a Long throws ClassCastException.
     */
    static long suma(Object cuartos) {
        long s = 0;
        for (Object c : (JSONArray) cuartos) s += (Long) c;
        return s;
    }

    /** What the games screen shows for its day, once the day's list and its records are in (at most 10 s). */
    static String dia(Activity p) throws InterruptedException {
        ViewPager vp = p.findViewById(R.id.container);
        // The list must exist and hold at least two rows before any text is compared.
        hasta(() -> lista(vp) != null && lista(vp).getChildCount() >= 2);
        String antes = "";
        // Records are filled in by workers after the rows appear, so this polls every 500 ms until
        // two reads in a row match, for at most 20 rounds (about 10 s). Because antes starts
        // empty, there is always at least one read and one wait.
        for (int i = 0; i < 20 && !antes.equals(textos(lista(vp))); i++) {
            antes = textos(lista(vp));
            esperar(500);
        }
        return textos(lista(vp));
    }

    @Test
    public void elArranqueLlegaALosPartidosDeHoy() throws Exception {
        String hoy = dia(arrancar(PartidosActivity.class));
        int terminados = 0;
        for (JSONObject g : partidos(0)) {
            // Only games whose estado is 3 are checked, and the pattern below expects FINAL for
            // each of them.
            if ((Long) g.get("estado") != 3) continue;
            terminados++;
            // Pattern.quote keeps team names literal, and "(\d+-\d+)" accepts any record; the
            // scores are the quarter sums, giving a row such as "Celtics | (10-5) | 102 | FINAL |
            // 79 | Suns |".
            String fila = Pattern.quote(equipo(g.get("local"))) + " \\| \\(\\d+-\\d+\\) \\| " + suma(g.get("cL"))
                    + " \\| FINAL \\| " + suma(g.get("cV")) + " \\| " + Pattern.quote(equipo(g.get("visit"))) + " \\|";
            assertTrue(fila + " in " + hoy, Pattern.compile(fila).matcher(hoy).find());
        }
        // Guards against a day with no finished games, where the loop above would check nothing
        // and still pass.
        assertTrue(terminados > 0);
    }

    @Test
    public void sinConexionYReintentoLlegaALosPartidos() throws Exception {
        // The control is changed only while the offline screen launches, and is restored before
        // the retry so the retried start runs with normal server behaviour.
        ServidorStandIn.cambiarControl("temporada_actual", null);
        SinConexionActivity s = arrancar(SinConexionActivity.class);
        ServidorStandIn.restaurarControl();
        // Clicks every Button in the window, which includes the retry button.
        for (View v : vistas(s.getWindow().getDecorView())) if (v instanceof Button) v.performClick();
        assertTrue(s.isFinishing());
        // The retry goes to MainActivity, which in turn opens the games screen; "FINAL" proves the
        // list loaded.
        assertTrue(dia(siguiente(siguiente(s, MainActivity.class), PartidosActivity.class)).contains("FINAL"));
    }

    @Test
    public void unaVersionNoAdmitidaLlevaAVersionAntigua() throws Exception {
        // With this versiones value, the old-version screen must show the version_antigua text.
        ServidorStandIn.cambiarControl("versiones", "2,3");
        VersionAntiguaActivity v = arrancar(VersionAntiguaActivity.class);
        assertTrue(textos(v), textos(v).contains(v.getString(R.string.version_antigua)));
    }

    @Test
    public void elMenuLateralAbreSusPantallasYEnlaces() throws Exception {
        PartidosActivity p = arrancar(PartidosActivity.class);
        Menu menu = ((NavigationView) p.findViewById(R.id.nav_view)).getMenu();
        // performIdentifierAction runs the drawer's item handler just as a tap would.
        menu.performIdentifierAction(R.id.nav_estadisticas, 0);
        EstadisticasActivity est = siguiente(p, EstadisticasActivity.class);
        menu.performIdentifierAction(R.id.nav_comparaciones, 0);
        ComparacionesActivity comp = siguiente(p, ComparacionesActivity.class);
        Object[][] enlaces = {
                {R.id.nav_jgr, "https://play.google.com/store/apps/developer?id=ExampleDeveloper"},
                {R.id.nav_twitter, "https://twitter.com/example_account"},
                {R.id.nav_todo_batallas, "https://play.google.com/store/apps/details?id=com.example.batallas"},
                {R.id.nav_fantasy_fms, "https://play.google.com/store/apps/details?id=com.example.fantasy"}};
        // Each link item must fire an ACTION_VIEW intent with exactly its URI;
        // getNextStartedActivity consumes the intent, so each round sees the one its own item
        // fired.
        for (Object[] e : enlaces) {
            menu.performIdentifierAction((Integer) e[0], 0);
            Intent i = shadowOf(p).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(e[1], i.getDataString());
        }
        // Opening links leaves the games screen running.
        assertFalse(p.isFinishing());
        // the drawer keeps each screen once, and lets it go once finished
        Menu menuE = ((NavigationView) est.findViewById(R.id.nav_view)).getMenu();
        // Two drawer actions from the same screen must still leave that screen in
        // MenuLateral.activities just once.
        menuE.performIdentifierAction(R.id.nav_twitter, 0);
        menuE.performIdentifierAction(R.id.nav_twitter, 0);
        assertEquals(1, Collections.frequency(MenuLateral.activities, est));
        est.finish();
        ((NavigationView) comp.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_twitter, 0);
        assertFalse(MenuLateral.activities.contains(est));
    }

    /** A screen with the drawer built with no players loaded (a restored process) runs the start again. */
    @Test
    public void sinJugadoresElMenuLateralRepiteElArranque() throws Exception {
        dia(arrancar(PartidosActivity.class)); // the first screen's loads, which register players, are over
        // An empty player list is the state of a process the system restored without running the
        // start.
        DataAccess.jokalariak.clear();
        // a screen that finishes in onCreate goes no further (no onResume), as on a device
        PartidosActivity p = Robolectric.buildActivity(PartidosActivity.class).create().get();
        assertTrue(p.isFinishing());
        // The finishing screen hands over to MainActivity, which opens a fresh games screen once
        // the start has run again.
        assertTrue(dia(siguiente(siguiente(p, MainActivity.class), PartidosActivity.class)).contains("FINAL"));
        assertFalse(DataAccess.jokalariak.isEmpty());
        // One entry per season from first to last inclusive, for example 10 for 2010-2019; a start
        // that added the seasons again would exceed this.
        assertEquals(DatosGeneralesApp.clasiciacion_ultimo - DatosGeneralesApp.clasiciacion_primer + 1,
                Clasificacion.añosClasificacion.size());
    }
}
