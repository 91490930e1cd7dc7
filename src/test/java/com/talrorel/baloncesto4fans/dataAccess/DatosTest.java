/*
 * Checks the start's data load by comparing what the app loads with the same sources read
 * directly. ComprobarVersion fills the ranges and dates of DatosGeneralesApp from the control
 * file, and Cargar_Equipos_Jugadores fills DataAccess with teams and players.
 * ServidorStandIn.cambiarControl alters one control key to see how ComprobarVersion reports a
 * fault, and restaurarControl undoes it. The threshold searches are checked against the same data
 * fetched without thresholds and then filtered by hand.
 */
package com.talrorel.baloncesto4fans.dataAccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrorel.baloncesto4fans.ConStandIn;
import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans.dataAccess._cargando.DataAccess_ComprobarVersion;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.domain.JokalariarenPartidua;
import com.talrorel.baloncesto4fans.domain.Taldea;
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
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TreeSet;

import standin.ServidorStandIn;

/** The start's data load against the stand-in, its checked mistakes, and the searches by threshold. */
@RunWith(RobolectricTestRunner.class)
public class DatosTest extends ConStandIn {

    /**
     * Parses whatever the URL returns; callers cast the result to JSONObject or JSONArray to match
     * the top-level value.
     */
    static Object leer(String url) throws Exception {
        return new JSONParser().parse(new InputStreamReader(new URL(url).openStream()));
    }

    @Test
    public void laCargaDelArranque() throws Exception {
        // Both flags must be true after a normal control read.
        DataAccess_ComprobarVersion.ComprobarVersion();
        assertTrue(DataAccess_ComprobarVersion.Conexion_Internet);
        assertTrue(DataAccess_ComprobarVersion.Version_Aceptada);
        JSONObject c = (JSONObject) ((JSONObject) leer("https://www.control-server.example/app/control/control.php")).get("control");
        // The app's dates are formatted to the control file's yyyy-MM-dd text, so they compare as
        // strings.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // Each row is the control section, the key, and the app's loaded value as a string.
        String[][] leidos = {
                {"clasificaciones", "clasiciacion_primer", "" + DatosGeneralesApp.clasiciacion_primer},
                {"clasificaciones", "clasiciacion_ultimo", "" + DatosGeneralesApp.clasiciacion_ultimo},
                {"estadisticas", "estadisticas_primer", "" + DatosGeneralesApp.estadisticas_primer},
                {"estadisticas", "estadisticas_ultimo", "" + DatosGeneralesApp.estadisticas_ultimo},
                {"playoffs", "playoffs_primer", "" + DatosGeneralesApp.playoffs_primer},
                {"playoffs", "playoffs_ultimo", "" + DatosGeneralesApp.playoffs_ultimo},
                {"playoffs", "playoffs_inicio", f.format(DatosGeneralesApp.playoffs_inicio)},
                {"playoffs", "playoffs_final", f.format(DatosGeneralesApp.playoffs_final)},
                {"draft", "draft_primer", "" + DatosGeneralesApp.draft_primer},
                {"draft", "draft_ultimo", "" + DatosGeneralesApp.draft_ultimo},
                {"pretemporada", "pretemporada_inicio", f.format(DatosGeneralesApp.pretemporada_inicio)},
                {"pretemporada", "pretemporada_final", f.format(DatosGeneralesApp.pretemporada_final)},
                {"salarios", "salarios_primer", "" + DatosGeneralesApp.salarios_primer},
                {"salarios", "salarios_ultimo", "" + DatosGeneralesApp.salarios_ultimo}};
        // The key name is the assertion message, the control file's value is expected, and the
        // app's value is the actual one.
        for (String[] l : leidos) assertEquals(l[1], ((JSONObject) c.get(l[0])).get(l[1]), l[2]);
        assertEquals(c.get("temporada_actual"), "" + DatosGeneralesApp.temporada_actual);

        // teams, then the players of the app's file and the server's, each under its own id and no other
        DataAccess_Servidor.Cargar_Equipos_Jugadores(Robolectric.buildActivity(SinConexionActivity.class).setup().get());
        JSONArray equipos = (JSONArray) leer("https://www.basket-server.example/server/baloncesto_4_fans/datos/_datos.php?equipos");
        JSONArray jugadores = (JSONArray) leer("https://www.basket-server.example/server/baloncesto_4_fans/datos/_datos.php?jugadores_actuales");
        // The app's players are the server's current ones plus the historical asset, so the count
        // must equal the combined list.
        jugadores.addAll((JSONArray) new JSONParser().parse(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("datuak/jugadores_historicos.json"))));
        assertEquals(jugadores.size(), DataAccess.jokalariak.size());
        TreeSet<String> servidor = new TreeSet<>(), app = new TreeSet<>();
        // Sorted sets of "id name" strings compare the teams without depending on their order.
        for (Object o : equipos) servidor.add(((JSONObject) o).get("id") + " " + ((JSONObject) o).get("izenOsoa"));
        for (Taldea e : DataAccess.taldeak) app.add(e.getId() + " " + e.getIzenOsoa());
        assertEquals(servidor, app);
        for (Object o : jugadores) {
            JSONObject j = (JSONObject) o;
            // Every id must resolve to the player with that first and last name.
            assertEquals(j.get("izena") + " " + j.get("abizena"), FuncionesAuxiliares.jokalariaLortuId(Integer.parseInt((String) j.get("id"))).izenOsoa());
        }
        // Player 198 comes from the historical asset, and his team must resolve through the loaded
        // teams.
        assertEquals("Boston Celtics", FuncionesAuxiliares.jokalariaLortuId(198).getTaldea().getIzenOsoa());
    }

    @Test
    public void fallosDelFicheroDeControl() {
        try {
            // Removing a single control key makes ComprobarVersion report no connection at all.
            ServidorStandIn.cambiarControl("draft.draft_ultimo", null);
            DataAccess_ComprobarVersion.ComprobarVersion();
            assertFalse(DataAccess_ComprobarVersion.Conexion_Internet);
            // Restored before the next change, so each check sees only one fault.
            ServidorStandIn.restaurarControl();
            // With versiones set to "11,2" the control still reads, but the version is refused.
            ServidorStandIn.cambiarControl("versiones", "11,2");
            DataAccess_ComprobarVersion.ComprobarVersion();
            assertTrue(DataAccess_ComprobarVersion.Conexion_Internet);
            assertFalse(DataAccess_ComprobarVersion.Version_Aceptada);
        } finally {
            ServidorStandIn.restaurarControl();
            // Runs again after the restore, so the flags and DatosGeneralesApp hold the normal
            // values for other tests.
            DataAccess_ComprobarVersion.ComprobarVersion();
        }
    }

    @Test
    public void lasBusquedasPorUmbral() {
        // Loads the control so that the statistics season range is set.
        DataAccess_ComprobarVersion.ComprobarVersion();
        int primera = DatosGeneralesApp.estadisticas_primer, t = DatosGeneralesApp.estadisticas_ultimo;

        // season averages: only season t-1, and every threshold met
        float[] u = {10f, 2f, 4f, 0.5f, 0.5f};
        TreeSet<String> esperadas = new TreeSet<>(), dadas = new TreeSet<>();
        int enLaTemporada = 0;
        // The full range with zero thresholds returns every season line; only season t−1 is kept
        // by hand.
        for (JokalariaUrtekoEstadistikak e : DataAccess_Servidor.FiltroEstadisticasAnuales(primera, t, 0, 0, 0, 0, 0)) {
            if (e.getTemporada() != t - 1) continue;
            enLaTemporada++;
            if (e.getPuntuak() >= u[0] && e.getAsistentziak() >= u[1] && e.getReboteak() >= u[2] && e.getTapoiak() >= u[3] && e.getLapurretak() >= u[4])
                esperadas.add(e.getJokalaria().getId() + "/" + e.getTemporada());
        }
        for (JokalariaUrtekoEstadistikak e : DataAccess_Servidor.FiltroEstadisticasAnuales(t - 1, t - 1, u[0], u[1], u[2], u[3], u[4]))
            dadas.add(e.getJokalaria().getId() + "/" + e.getTemporada());
        // The thresholds must keep some lines and drop others, otherwise the equality below would
        // prove nothing.
        assertTrue(enLaTemporada + " > " + esperadas, !esperadas.isEmpty() && esperadas.size() < enLaTemporada);
        assertEquals(esperadas, dadas);

        // single games: only season t, and every threshold met
        int[] v = {20, 3, 5, 0, 1};
        esperadas.clear();
        dadas.clear();
        enLaTemporada = 0;
        for (JokalariarenPartidua l : DataAccess_Servidor.Cargar_PartidosFiltrados(primera, t, 0, 0, 0, 0, 0)) {
            if (l.getPartidua().getTemporada() != t) continue;
            enLaTemporada++;
            if (l.getPuntuak() >= v[0] && l.getAsistentziak() >= v[1] && l.getReboteak() >= v[2] && l.getTapoiak() >= v[3] && l.getLapurretak() >= v[4])
                esperadas.add(l.getJokalaria().getId() + "/" + l.getPartidua().getIdPartidua());
        }
        // The filtered query asks for season t only, matching the hand filter above.
        ArrayList<JokalariarenPartidua> partidos = DataAccess_Servidor.Cargar_PartidosFiltrados(t, t, v[0], v[1], v[2], v[3], v[4]);
        for (JokalariarenPartidua l : partidos) dadas.add(l.getJokalaria().getId() + "/" + l.getPartidua().getIdPartidua());
        assertTrue(enLaTemporada + " > " + esperadas, !esperadas.isEmpty() && esperadas.size() < enLaTemporada);
        assertEquals(esperadas, dadas);
    }
}
