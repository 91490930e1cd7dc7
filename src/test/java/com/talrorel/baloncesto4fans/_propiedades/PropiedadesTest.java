/*
 * Checks the data rules the screens rely on, using JSON shaped as the server sends it, built by
 * linea and partido. It covers the string conversions of DataAccess_Servidor, loading one player
 * from the app's historical asset file, and a game's round trip through Partidua's JSON. It also
 * covers the game time shifted by Calendario.diferencia and theme selection by Colores. The tests
 * that change the static Calendario.diferencia or Colores.tema reset them in a finally block, so
 * later tests see the default values.
 */
package com.talrorel.baloncesto4fans._propiedades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

import com.talrorel.baloncesto4fans.ConStandIn;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.domain.Jokalaria;
import com.talrorel.baloncesto4fans.domain.Partidua;
import com.talrorel.baloncesto4fans.gui._InicioApp.SinConexionActivity;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;

/** The rules the screens rest on, in the data as the server and the app's files give it. */
@RunWith(RobolectricTestRunner.class)
public class PropiedadesTest extends ConStandIn {

    /**
     * Sixteen stat keys; linea gives key i the value base+i, so with base 1 puntuak is "1" and
     * segunduak is "16", and no two numbers in a line are equal.
     */
    static final String[] CLAVES = {"puntuak", "reboteak", "asistentziak", "lapurretak", "tapoiak", "galdutakoak",
            "faltaPertsonalak", "plusMinus", "sartutakoTiroak", "saiatutakoTiroak", "sartutakoTripleak", "saiatutakoTripleak",
            "sartutakoTiroLibreak", "saiatutakoTiroLibreak", "minutuak", "segunduak"};

    /** One player's line as the server writes it: every number different, booleans "0"/"-1". */
    @SuppressWarnings("unchecked")
    static JSONObject linea(int jugador, boolean local, int rival, int base) {
        JSONObject o = new JSONObject();
        // Every value is a string, as the server writes it.
        o.put("idJokalaria", "" + jugador);
        // In the server's encoding "0" is true and "-1" is false, as
        // conversionesComoLasEnviaElServidor shows, so this line is a starter who is not on court.
        o.put("enPista", "-1");
        o.put("titular", "0");
        // Encoded with the app's own BooleanToString, so the expected JSON matches what Partidua
        // writes back.
        o.put("etxekoa", DataAccess_Servidor.BooleanToString(local));
        for (int i = 0; i < CLAVES.length; i++) o.put(CLAVES[i], "" + (base + i));
        o.put("idBesteTaldea", "" + rival);
        return o;
    }

    /** A finished game as the server writes it: 19:30 in New York is "7:30:0". */
    @SuppressWarnings("unchecked")
    static JSONObject partido() {
        JSONObject o = new JSONObject();
        // Finished game between teams 1 and 11; ordua "7:30:0" reads as 19:30 under the rule
        // checked in conversionesComoLasEnviaElServidor.
        String[][] v = {{"idPartidua", "41"}, {"idNBA", "22600041"}, {"urlBR", "202612170BOS"}, {"temporada", "2027"},
                {"egoera", "3"}, {"data", "2026-12-17"}, {"ordua", "7:30:0"}, {"erlojua", "0:0:0"}, {"playoffs", "-1"},
                {"zatia", "4"}, {"etxekoPuntuak", "102"}, {"kanpokoPuntuak", "79"}, {"publikoa", "18000"},
                {"idEtxekoTaldea", "1"}, {"idKanpokoTaldea", "11"}};
        for (String[] kv : v) o.put(kv[0], kv[1]);
        JSONArray l = new JSONArray(), k = new JSONArray(), cl = new JSONArray(), ck = new JSONArray();
        // The rival ids match the game's team ids, and bases 1 and 30 give the two lines the value
        // ranges 1–16 and 30–45, which never overlap.
        l.add(linea(101, true, 11, 1));
        k.add(linea(161, false, 1, 30));
        // The quarter scores add up to the final score: 25+27+24+26 = 102 and 20+19+22+18 = 79.
        for (String s : new String[]{"25", "27", "24", "26"}) cl.add(s);
        for (String s : new String[]{"20", "19", "22", "18"}) ck.add(s);
        o.put("etxekoJokalariak", l);
        o.put("kanpokoJokalariak", k);
        o.put("etxekoPuntuaketa", cl);
        o.put("kanpokoPuntuaketa", ck);
        return o;
    }

    @Test
    public void conversionesComoLasEnviaElServidor() {
        // the server's 12-hour clock has no AM/PM: 1-11 are afternoon, 12 is noon, 0 (a quarter's clock) stays
        assertEquals("19:30:00", DataAccess_Servidor.StringToTime("7:30:0").toString());
        assertEquals("12:15:00", DataAccess_Servidor.StringToTime("12:15:0").toString());
        assertEquals("00:05:32", DataAccess_Servidor.StringToTime("0:5:32").toString());
        // Dates are written back without zero padding, so "03-05" comes out as "3-5".
        assertEquals("2027-3-5", DataAccess_Servidor.DateToString(DataAccess_Servidor.StringToDate("2027-03-05")));
        assertTrue(DataAccess_Servidor.StringToBoolean("0"));
        assertFalse(DataAccess_Servidor.StringToBoolean("-1"));
        // Each boolean survives a round trip through the server encoding.
        for (boolean b : new boolean[]{true, false})
            assertEquals(b, DataAccess_Servidor.StringToBoolean(DataAccess_Servidor.BooleanToString(b)));
    }

    @Test
    public void unJugadorDelFicheroDeHistoricos() throws Exception {
        JSONArray filas = (JSONArray) new JSONParser().parse(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("datuak/jugadores_historicos.json")));
        JSONObject fila = null;
        // Takes the row whose id is "198"; if several match, the last one wins.
        for (Object o : filas) if ("198".equals(((JSONObject) o).get("id"))) fila = (JSONObject) o;
        Jokalaria j = new Jokalaria();
        j.cargar(fila);
        assertEquals("Curtis Ambrose", j.izenOsoa());
        assertEquals(1, j.getTaldea().getId());
        assertEquals(37, j.getDorsala());
        assertFalse(j.isActive());
        assertTrue(j.isHall_of_fame());
        assertEquals(2.03f, j.getAltuera(), 0.001f);
        assertEquals("1956-12-7", j.fechaNacimientoString());
        // Draft team id, pick, round and year are joined with "/" so a single assertion checks all
        // four.
        assertEquals("1/6/1/1978", j.getDraftTaldea().getId() + "/" + j.getPickNum() + "/" + j.getRoundNum() + "/" + j.getDraftUrtea());
        assertEquals(3, j.getSoldatak().size());
        // urtekoSoldata gives the player's salary for the season passed, here 1989.
        assertEquals(1685000, j.urtekoSoldata(1989));
    }

    @Test
    public void unaLineaSobreviveAlJSONDelPartido() {
        Partidua p = new Partidua();
        p.cargar(partido());
        Partidua q = new Partidua();
        // The game is loaded, written to JSON and loaded again, so only fields that survive
        // getJSONObject can pass.
        q.cargar(p.getJSONObject());
        // json-simple's JSONObject is a HashMap, so this compares every key and string value of
        // the line.
        assertEquals(linea(101, true, 11, 1), q.getEtxekoJokalariak().get(0).getJSONObject());
        assertEquals(linea(161, false, 1, 30), q.getKanpokoJokalariak().get(0).getJSONObject());
        // Lines loaded with a game point back to that same Partidua object.
        assertSame(q, q.getKanpokoJokalariak().get(0).getPartidua());
    }

    @Test
    public void horaDelPartidoSegunLaZonaHoraria() {
        Partidua p = new Partidua();
        p.cargar(partido());
        // The offsets are hours added to the server time: 19:30 + 6 wraps past midnight to 01:30,
        // and 19:30 − 1 gives 18:30.
        int[] diferencias = {0, -1, 6, 1};  // USA, Mexico, Spain, Argentina
        String[] horas = {"19:30", "18:30", "01:30", "20:30"};
        try {
            for (int i = 0; i < diferencias.length; i++) {
                Calendario.diferencia = diferencias[i];
                assertEquals(horas[i], Calendario.TimeToString(p.getOrdua()));
            }
        } finally {
            // Reset to 0 so that tests run afterwards see the unshifted time.
            Calendario.diferencia = 0;
        }
    }

    @Test
    public void elTemaGuardadoEligeTemaYColores() {
        Context c = RuntimeEnvironment.getApplication();
        // Indexed by theme number: 1 is the night background, 2 the day one, and index 0 only
        // fills the slot.
        int[] fondos = {0, c.getColor(com.talrorel.baloncesto4fans.R.color.fondo_noche), c.getColor(com.talrorel.baloncesto4fans.R.color.fondo_dia)};
        try {
            for (int tema = 1; tema <= 2; tema++) {
                Colores.tema = tema;
                Colores.EscribirTema(c);
                // 3 − tema flips 1 and 2, so InicializarColores passes only if it reads back the
                // saved theme rather than keeping the field's value.
                Colores.tema = 3 - tema;
                Colores.InicializarColores(c);
                assertEquals(tema, Colores.tema);
                Activity a = Robolectric.buildActivity(SinConexionActivity.class).setup().get();
                assertEquals(fondos[tema], color(a, android.R.attr.windowBackground));
                assertEquals(color(a, android.R.attr.textColorPrimary), Colores.letras1);
                assertEquals(color(a, android.R.attr.textColorSecondary), Colores.letras2);
            }
        } finally {
            // Restores theme 2 and its colors for the tests that follow.
            Colores.tema = 2;
            Colores.InicializarColores(c);
        }
    }

    static int color(Activity a, int atributo) {
        TypedValue v = new TypedValue();
        // resolveRefs is true, so a reference to a color resource resolves down to the color value
        // held in v.data.
        a.getTheme().resolveAttribute(atributo, v, true);
        return v.data;
    }
}
