/*
 * Drives the settings screen under Robolectric. Each test starts at the games screen, opens the
 * settings from the toolbar menu with ajustes, taps a setting with tocar and comes back with
 * volver. It then checks the change again after nuevoProceso has put the static settings back to
 * the values a fresh process starts with. After that reset, a started screen can only see the
 * choice through the "baloncesto4fans" shared preferences. restaurar clears those preferences, the
 * statics and the colours after every test, so no test inherits another's language, time zone or
 * theme.
 */
package com.talrorel.baloncesto4fans.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talrorel.baloncesto4fans.ConStandIn;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Calendario;
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.Diccionario;
import com.talrorel.baloncesto4fans.gui.ajustes.AjustesActivity;
import com.talrorel.baloncesto4fans.gui.partidos.PartidosActivity;

import org.json.simple.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** Settings, from the games screen: language, time zone, theme; each kept for the next start. */
@RunWith(RobolectricTestRunner.class)
public class AjustesTest extends ConStandIn {

    @After
    public void restaurar() {
        // commit() writes synchronously, so the cleared preferences are already on disk before the
        // next test's first screen reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("baloncesto4fans", Context.MODE_PRIVATE)
                .edit().clear().commit();
        nuevoProceso();
        // Runs after nuevoProceso so the colour initialisation sees tema already back at 2 rather
        // than whatever theme the test left behind.
        Colores.InicializarColores(RuntimeEnvironment.getApplication());
    }

    /** From the games screen's toolbar menu to the settings. */
    static AjustesActivity ajustes(PartidosActivity p) throws InterruptedException {
        shadowOf(p).clickMenuItem(R.id.action_ajustes);
        return siguiente(p, AjustesActivity.class);
    }

    /** Taps a setting; language and theme restart the settings screen, which is returned. */
    static AjustesActivity tocar(AjustesActivity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        // A language or theme tap finishes the settings activity and launches a new one, which
        // siguiente fetches; a time zone tap leaves the activity alive, so the same instance comes
        // back.
        return a.isFinishing() ? siguiente(a, AjustesActivity.class) : a;
    }

    /** Back from the settings: a new games screen. */
    static PartidosActivity volver(AjustesActivity a) throws InterruptedException {
        a.onBackPressed();
        return siguiente(a, PartidosActivity.class);
    }

    /**
     * Resolves the theme's colorBackground with resolveRefs set to true, so v.data holds the final
     * colour value rather than a reference; two themes are told apart by comparing these ints.
     */
    static int fondo(Activity a) {
        TypedValue v = new TypedValue();
        a.getTheme().resolveAttribute(android.R.attr.colorBackground, v, true);
        return v.data;
    }

    /** A new process: the settings' statics as a new process has them, and the device's language. */
    static void nuevoProceso() {
        // Values a new process starts with; the tests rely on a saved preference winning over them
        // at the next start.
        Colores.tema = 2;
        Diccionario.lenguaje = "es";
        Calendario.diferencia = 0;
        Resources r = RuntimeEnvironment.getApplication().getResources();
        Configuration c = r.getConfiguration();
        // With no preference saved, the start follows this device locale rather than lenguaje's
        // "es", which is why the first test expects English texts.
        c.locale = Locale.ENGLISH;
        r.updateConfiguration(c, r.getDisplayMetrics());
    }

    @Test
    public void elIdiomaCambiaLosTextosYSeGuarda() throws Exception {
        PartidosActivity p = arrancar(PartidosActivity.class);
        // Preferences were cleared by restaurar, so English here comes from the device locale set
        // in nuevoProceso.
        assertTrue(ArranqueTest.dia(p).contains("Players of the day"));
        AjustesActivity a = tocar(ajustes(p), R.id.idioma_español);
        assertEquals(View.GONE, a.findViewById(R.id.bottom_navigation_view).getVisibility()); // no bottom bar here
        assertTrue(textos(a), textos(a).contains("Modo día"));
        assertTrue(ArranqueTest.dia(volver(a)).contains("Protagonistas de la jornada"));
        // The device stays English after this reset, so the Spanish texts expected next can only
        // come from the saved preference.
        nuevoProceso();
        p = arrancar(PartidosActivity.class);
        String hoy = ArranqueTest.dia(p);
        assertTrue(hoy, hoy.contains("Protagonistas de la jornada"));
        a = tocar(ajustes(p), R.id.idioma_ingles);
        assertTrue(textos(a), textos(a).contains("Day mode"));
    }

    @Test
    public void elHorarioMueveLasHorasYSeGuarda() throws Exception {
        String hora = "99:99";
        // Finds the earliest "hora" among tomorrow's games by string comparison, which orders
        // zero-padded "HH:MM" correctly; "99:99" is larger than any real time, so the first game
        // always replaces it.
        for (JSONObject g : ArranqueTest.partidos(1)) if (((String) g.get("hora")).compareTo(hora) < 0) hora = (String) g.get("hora");
        // Adds six hours and wraps at 24 while keeping the minutes: "20:30" becomes "02:30" and
        // "10:05" becomes "16:05".
        String espana = String.format("%02d:%s", (Integer.parseInt(hora.split(":")[0]) + 6) % 24, hora.split(":")[1]);
        AjustesActivity a = tocar(ajustes(arrancar(PartidosActivity.class)), R.id.horario_españa);
        // The earliest game is on the next day, so the shifted hour is looked for on the page one
        // swipe ahead.
        assertTrue(manana(volver(a)).contains(espana));
        nuevoProceso();
        assertTrue(manana(arrancar(PartidosActivity.class)).contains(espana));
    }

    /** What the games screen shows for the next day, a swipe away. */
    static String manana(PartidosActivity p) throws InterruptedException {
        ViewPager vp = p.findViewById(R.id.container);
        // Passing false switches the page without animation, so dia reads the new day's list
        // rather than the old one.
        vp.setCurrentItem(vp.getCurrentItem() + 1, false);
        return ArranqueTest.dia(p);
    }

    @Test
    public void elTemaCambiaLosColoresYSeGuarda() throws Exception {
        PartidosActivity p = arrancar(PartidosActivity.class);
        int dia = fondo(p);
        AjustesActivity a = tocar(ajustes(p), R.id.switch1);
        int noche = fondo(a);
        // The theme switch must change the background, or the later equality checks would pass
        // without any theme change.
        assertNotEquals(dia, noche);
        assertEquals(noche, fondo(volver(a)));
        nuevoProceso();
        // tema is back at 2 after the reset, so the night background here proves the theme was
        // restored from preferences.
        assertEquals(noche, fondo(arrancar(PartidosActivity.class)));
    }
}
