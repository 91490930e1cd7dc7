/*
 * Turns the Liga it is given into JSON answers, writing every value as a string through the small
 * helpers at the end (bool, d1, hora12, textos, par). The control answer scans the standings, the
 * playoff series and games, the active players' statistic rows, and the players' drafts and
 * salaries to find each data range's first and last season. It stretches the playoff window so it
 * ends no earlier than today plus dias_por_delante, then applies a test's dotted-key overrides
 * last, so they win over the computed values. The game, standings, averages and player-line
 * answers map Liga's records to objects one by one. partido, partidosJugador and filtroPartidos
 * all use linea, so a player line has the same keys everywhere. The two filters sort their
 * matches: averages by descending points, and single-game lines by points and then date.
 */
package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Part of the test stand-in server (see ServidorStandIn): the answers of the app's control file
 * and of its data server (baloncesto_4_fans/...), computed from the league. Values go out as
 * strings, booleans as "0" (true) and "-1" (false), dates as yyyy-MM-dd and times as h:m:s on a
 * twelve-hour clock, the way the app's parsers read them.
 */
final class ServidorDatos {

    private final Liga liga;

    ServidorDatos(Liga liga) {
        this.liga = liga;
    }

    // ------------------------------------------------------------------ control file

    @SuppressWarnings("unchecked")
    JSONObject control(Map<String, Object> cambios) {
        JSONObject c = liga.control;
        int t = liga.temporadaActual;
        // each range runs from the first season the data fills for today's players up to now
        int primeraClasif = t, primerasStats = t, primerosPlayoffs = t, ultimosPlayoffs = 0, primerDraft = t, ultimoDraft = 0, primerSalario = t;
        for (Integer s : liga.clasificaciones.keySet()) primeraClasif = Math.min(primeraClasif, liga.temporada(s));
        for (Integer s : liga.series.keySet()) {
            primerosPlayoffs = Math.min(primerosPlayoffs, liga.temporada(s));
            ultimosPlayoffs = Math.max(ultimosPlayoffs, liga.temporada(s));
        }
        for (Liga.Partido p : liga.partidos) {
            if (!p.playoffs) continue;
            primerosPlayoffs = Math.min(primerosPlayoffs, p.temporada);
            ultimosPlayoffs = Math.max(ultimosPlayoffs, p.temporada);
        }
        for (Liga.Fila f : liga.estadisticas) {
            if (liga.jugadores.get(f.jugador).activo) primerasStats = Math.min(primerasStats, liga.temporada(f.temporada));
        }
        for (Liga.Jugador j : liga.jugadores.values()) {
            ultimoDraft = Math.max(ultimoDraft, liga.temporada(j.draft[3]));
            if (!j.activo) continue;
            primerDraft = Math.min(primerDraft, liga.temporada(j.draft[3]));
            for (int[] s : j.soldatak) primerSalario = Math.min(primerSalario, liga.temporada(s[0]));
        }
        // this season's windows; the playoffs end far enough ahead for the app's day pages to
        // reach every game of the data
        JSONArray po = (JSONArray) c.get("playoffs"), pre = (JSONArray) c.get("pretemporada");
        LocalDate poFinal = Liga.fecha(t, (String) po.get(1)), minimo = liga.hoy.plusDays(Liga.n(c.get("dias_por_delante")));
        if (poFinal.isBefore(minimo)) poFinal = minimo;
        LocalDate poInicio = Liga.fecha(t, (String) po.get(0));
        if (!poInicio.isBefore(poFinal)) poInicio = poFinal.minusDays(60);

        JSONObject o = new JSONObject();
        o.put("versiones", c.get("versiones"));
        o.put("temporada_actual", "" + t);
        o.put("admob", par("admob_desactivado", bool((Boolean) c.get("admob_desactivado")), "admob_mode", c.get("admob_mode")));
        o.put("clasificaciones", par("clasiciacion_primer", "" + primeraClasif, "clasiciacion_ultimo", "" + t));
        o.put("estadisticas", par("estadisticas_primer", "" + primerasStats, "estadisticas_ultimo", "" + t));
        JSONObject playoffs = par("playoffs_primer", "" + primerosPlayoffs, "playoffs_ultimo", "" + ultimosPlayoffs);
        playoffs.put("playoffs_inicio", "" + poInicio);
        playoffs.put("playoffs_final", "" + poFinal);
        o.put("playoffs", playoffs);
        o.put("draft", par("draft_primer", "" + primerDraft, "draft_ultimo", "" + ultimoDraft));
        o.put("pretemporada", par("pretemporada_inicio", "" + Liga.fecha(t, (String) pre.get(0)),
                "pretemporada_final", "" + Liga.fecha(t, (String) pre.get(1))));
        o.put("salarios", par("salarios_primer", "" + primerSalario, "salarios_ultimo", "" + t));
        o.put("url_server", c.get("url_server"));
        // changes asked by a test: "grupo.clave" names a nested key, a null value removes it
        for (Map.Entry<String, Object> e : cambios.entrySet()) {
            String[] ruta = e.getKey().split("\\.");
            JSONObject donde = ruta.length > 1 ? (JSONObject) o.get(ruta[0]) : o;
            if (donde == null) continue;
            if (e.getValue() == null) donde.remove(ruta[ruta.length - 1]);
            else donde.put(ruta[ruta.length - 1], e.getValue());
        }
        return par("control", o, null, null);
    }

    // ------------------------------------------------------------------ _datos.php

    @SuppressWarnings("unchecked")
    JSONArray equipos() {
        JSONArray a = new JSONArray();
        for (Liga.Equipo e : liga.equipos.values()) {
            JSONObject o = new JSONObject();
            o.put("id", "" + e.id);
            o.put("idNBA", "" + e.idNBA);
            o.put("urlBR", e.urlBR);
            o.put("hiria", e.hiria);
            o.put("apodoa", e.apodoa);
            o.put("izenOsoa", e.izenOsoa);
            o.put("konferentzia", e.konferentzia);
            o.put("dibisioa", e.dibisioa);
            o.put("tricode", e.tricode);
            o.put("urlIzena", e.urlIzena);
            o.put("nbaFranchise", bool(e.franquicia));
            o.put("allStar", bool(e.allStar));
            a.add(o);
        }
        return a;
    }

    /** The players in service; historical ones ship with the app (jugadoresHistoricos). */
    JSONArray jugadoresActuales() {
        return jugadores(true);
    }

    @SuppressWarnings("unchecked")
    JSONArray jugadores(boolean activos) {
        JSONArray a = new JSONArray();
        for (Liga.Jugador j : liga.jugadores.values()) {
            if (j.activo != activos) continue;
            JSONObject o = new JSONObject();
            o.put("id", "" + j.id);
            o.put("idNBA", "" + j.idNBA);
            o.put("url", j.url);
            o.put("izena", j.izena);
            o.put("abizena", j.abizena);
            o.put("idTaldea", "" + j.idTaldea);
            o.put("dorsala", "" + j.dorsala);
            o.put("active", bool(j.activo));
            o.put("hall_of_fame", bool(j.hof));
            o.put("posizioa", j.pos);
            o.put("altuera", "" + j.altuera);
            o.put("pisua", "" + j.pisua);
            o.put("jaiotzeData", j.jaio);
            int debut = liga.temporada(j.debut);
            int ultima = j.activo ? liga.temporadaActual : liga.temporada(j.ultima);
            o.put("nbaDebutUrtea", "" + debut);
            o.put("nbaUrteak", "" + (ultima - debut + 1));
            o.put("unibertsitatea", j.uni);
            o.put("nazionalitatea", j.nac);
            o.put("idDraftTaldea", "" + j.draft[0]);
            o.put("pickNum", "" + j.draft[1]);
            o.put("roundNum", "" + j.draft[2]);
            o.put("draftUrtea", "" + liga.temporada(j.draft[3]));
            JSONArray soldatak = new JSONArray();
            for (int[] s : j.soldatak) {
                JSONObject so = new JSONObject();
                so.put("idJokalaria", "" + j.id);
                so.put("idTaldea", "" + s[1]);
                so.put("tenporada", "" + liga.temporada(s[0]));
                so.put("soldata", "" + s[2]);
                so.put("mota", "" + s[3]);
                soldatak.add(so);
            }
            o.put("jokalariarenSoldatak", soldatak);
            a.add(o);
        }
        return a;
    }

    @SuppressWarnings("unchecked")
    JSONArray campeonatos() {
        JSONArray a = new JSONArray();
        for (Object[] c : liga.titulos()) {
            Liga.Equipo e = (Liga.Equipo) c[1];
            JSONObject o = new JSONObject();
            o.put("id", "" + e.id);
            o.put("idNBA", "" + e.idNBA);
            o.put("temporada", "" + c[0]);
            o.put("nombre", c[2]);
            a.add(o);
        }
        return a;
    }

    @SuppressWarnings("unchecked")
    JSONArray seriesPlayoffs(int temporada) {
        JSONArray a = new JSONArray();
        for (int[] s : liga.seriesDe(temporada)) {
            JSONObject o = new JSONObject();
            o.put("idTaldea1", "" + s[0]);
            o.put("idTaldea2", "" + s[1]);
            o.put("irabazitakoakT1", "" + s[2]);
            o.put("irabazitakoakT2", "" + s[3]);
            a.add(o);
        }
        return a;
    }

    // ------------------------------------------------------------------ games

    @SuppressWarnings("unchecked")
    JSONArray partidos(List<Liga.Partido> ps) {
        JSONArray a = new JSONArray();
        for (Liga.Partido p : ps) a.add(partido(p));
        return a;
    }

    JSONArray partidosDelDia(int year, int month, int day) {
        return partidos(liga.partidosDelDia(LocalDate.of(year, month, day)));
    }

    JSONArray partidosEquipo(int idTaldea) {
        return partidos(liga.partidosEquipo(idTaldea));
    }

    JSONArray partido(int id) {
        Liga.Partido p = liga.partido(id);
        return partidos(p == null ? new ArrayList<>() : List.of(p));
    }

    JSONArray partidosSerie(int temporada, int t1, int t2) {
        return partidos(liga.partidosSerie(temporada, t1, t2));
    }

    /**
     * One game. Player lines go out only for games with an NBA id; for the others the app reads
     * the box score from basketball-reference, as its Cargar_Partido does.
     */
    @SuppressWarnings("unchecked")
    JSONObject partido(Liga.Partido p) {
        JSONObject o = new JSONObject();
        o.put("idPartidua", "" + p.id);
        o.put("idNBA", "" + p.idNBA);
        o.put("urlBR", p.urlBR);
        o.put("temporada", "" + p.temporada);
        o.put("egoera", "" + p.estado);
        o.put("data", "" + p.fecha);
        o.put("ordua", hora12(p.hora) + ":0");
        String reloj = p.estado == 2 ? p.reloj : "0:0";
        o.put("erlojua", "0:" + reloj);
        o.put("playoffs", bool(p.playoffs));
        o.put("zatia", "" + (p.estado == 1 ? 0 : p.periodo));
        o.put("etxekoPuntuak", "" + p.puntosL());
        o.put("kanpokoPuntuak", "" + p.puntosV());
        o.put("publikoa", "" + p.publico);
        o.put("idEtxekoTaldea", "" + p.local.id);
        o.put("etxekoPuntuaketa", textos(p.cuartosL));
        o.put("idKanpokoTaldea", "" + p.visitante.id);
        o.put("kanpokoPuntuaketa", textos(p.cuartosV));
        JSONArray jl = new JSONArray(), jv = new JSONArray();
        if (p.idNBA > 0) {
            for (Liga.Linea l : p.lineasL) jl.add(linea(l));
            for (Liga.Linea l : p.lineasV) jv.add(linea(l));
        }
        o.put("etxekoJokalariak", jl);
        o.put("kanpokoJokalariak", jv);
        return o;
    }

    /** A player's line under the JokalariarenPartidua keys. */
    @SuppressWarnings("unchecked")
    static JSONObject linea(Liga.Linea l) {
        int[] v = l.v;
        JSONObject o = new JSONObject();
        o.put("idJokalaria", "" + v[Liga.L_JUGADOR]);
        o.put("enPista", bool(l.enPista()));
        o.put("titular", bool(l.titular));
        o.put("etxekoa", bool(l.local));
        o.put("puntuak", "" + v[Liga.L_PTS]);
        o.put("reboteak", "" + v[Liga.L_REB]);
        o.put("asistentziak", "" + v[Liga.L_AST]);
        o.put("lapurretak", "" + v[Liga.L_ROB]);
        o.put("tapoiak", "" + v[Liga.L_TAP]);
        o.put("galdutakoak", "" + v[Liga.L_PER]);
        o.put("faltaPertsonalak", "" + v[Liga.L_FAL]);
        o.put("plusMinus", "" + v[Liga.L_MAS]);
        o.put("sartutakoTiroak", "" + v[Liga.L_TC]);
        o.put("saiatutakoTiroak", "" + v[Liga.L_TCI]);
        o.put("sartutakoTripleak", "" + v[Liga.L_T3]);
        o.put("saiatutakoTripleak", "" + v[Liga.L_T3I]);
        o.put("sartutakoTiroLibreak", "" + v[Liga.L_TL]);
        o.put("saiatutakoTiroLibreak", "" + v[Liga.L_TLI]);
        o.put("minutuak", "" + v[Liga.L_MIN]);
        o.put("segunduak", "" + v[Liga.L_SEG]);
        o.put("idBesteTaldea", "" + l.rival().id);
        return o;
    }

    // ------------------------------------------------------------------ standings

    @SuppressWarnings("unchecked")
    JSONObject clasificacion(int temporada) {
        Map<Liga.Equipo, int[]> r = liga.registros(temporada);
        JSONObject o = new JSONObject();
        String[][] listas = {{"este", "East"}, {"oeste", "West"}, {"general", null}};
        for (String[] l : listas) {
            JSONArray a = new JSONArray();
            int pos = 1;
            for (Liga.Equipo e : liga.orden(r, l[1])) {
                JSONObject f = new JSONObject();
                f.put("idTaldea", "" + e.id);
                f.put("irabaziak", "" + r.get(e)[0]);
                f.put("galdutakoak", "" + r.get(e)[1]);
                f.put("tenporada", "" + temporada);
                f.put("posizioa", "" + pos++);
                f.put("este", bool(e.konferentzia.equals("East")));
                a.add(f);
            }
            o.put(l[0], a);
        }
        return o;
    }

    // ------------------------------------------------------------------ season averages

    JSONArray lideres(int temporada, boolean playoffs) {
        return filas(liga.filas(temporada, playoffs));
    }

    /** One row per season and team of the player, oldest first. */
    JSONArray estadisticasJugador(int id, int idNBA, boolean playoffs) {
        Liga.Jugador j = liga.jugadores.get(id);
        if (j == null) {
            for (Liga.Jugador x : liga.jugadores.values()) if (idNBA > 0 && x.idNBA == idNBA) j = x;
        }
        List<Liga.Fila> res = new ArrayList<>();
        if (j != null) {
            for (int t : liga.temporadasConEstadisticas()) {
                for (Liga.Fila f : liga.filas(t, playoffs)) if (f.jugador == j.id) res.add(f);
            }
        }
        return filas(res);
    }

    /** Regular-season averages at or above every threshold, within the seasons asked. */
    JSONArray filtroAnual(int desde, int hasta, double pts, double ast, double reb, double tap, double rob) {
        List<Liga.Fila> res = new ArrayList<>();
        for (int t : liga.temporadasConEstadisticas()) {
            if (t < desde || t > hasta) continue;
            for (Liga.Fila f : liga.filas(t, false)) {
                // compared as the app shows them, to one decimal
                if (r1(f.pts) >= pts && r1(f.ast) >= ast && r1(f.reb) >= reb && r1(f.tap) >= tap && r1(f.rob) >= rob) res.add(f);
            }
        }
        res.sort(Comparator.comparingDouble((Liga.Fila f) -> -f.pts));
        return filas(res);
    }

    @SuppressWarnings("unchecked")
    JSONArray filas(List<Liga.Fila> fs) {
        JSONArray a = new JSONArray();
        for (Liga.Fila f : fs) {
            Liga.Jugador j = liga.jugadores.get(f.jugador);
            JSONObject o = new JSONObject();
            o.put("idJokalaria", "" + f.jugador);
            o.put("idTaldea", "" + f.equipo);
            o.put("temporada", "" + f.temporada);
            o.put("urteak", "" + (f.temporada - Integer.parseInt(j.jaio.substring(0, 4)) - (j.jaio.compareTo(j.jaio.substring(0, 4) + "-02-01") > 0 ? 1 : 0)));
            o.put("pos", j.pos);
            o.put("partiduak", "" + f.partidos);
            o.put("titular", "" + f.titular);
            o.put("minutuak", d1(f.min));
            o.put("sartutakoTiroak", d1(f.tc));
            o.put("saiaturikoTiroak", d1(f.tci));
            o.put("sartutakoTripleak", d1(f.t3));
            o.put("saiaturikoTripleak", d1(f.t3i));
            o.put("sartutakoLibreak", d1(f.tl));
            o.put("saiaturikoLibreak", d1(f.tli));
            o.put("reboteak", d1(f.reb));
            o.put("asistentziak", d1(f.ast));
            o.put("lapurretak", d1(f.rob));
            o.put("tapoiak", d1(f.tap));
            o.put("galdutakoak", d1(f.per));
            o.put("faltak", d1(f.fal));
            o.put("puntuak", d1(f.pts));
            o.put("playoff", bool(f.playoffs));
            a.add(o);
        }
        return a;
    }

    // ------------------------------------------------------------------ player games

    /** The player's lines in the season's finished games, regular season and playoffs, by date. */
    JSONArray partidosJugador(int id, int temporada) {
        List<Liga.Linea> res = new ArrayList<>();
        for (Liga.Linea l : liga.lineasTerminadas(temporada, temporada)) if (l.v[Liga.L_JUGADOR] == id) res.add(l);
        res.sort(Comparator.comparing((Liga.Linea l) -> l.partido, Liga.POR_FECHA));
        return lineasPartido(res);
    }

    /** Single-game lines at or above every threshold, within the seasons asked; best scorers first. */
    JSONArray filtroPartidos(int desde, int hasta, int pts, int ast, int reb, int tap, int rob) {
        List<Liga.Linea> res = new ArrayList<>();
        for (Liga.Linea l : liga.lineasTerminadas(desde, hasta)) {
            int[] v = l.v;
            if (v[Liga.L_PTS] >= pts && v[Liga.L_AST] >= ast && v[Liga.L_REB] >= reb && v[Liga.L_TAP] >= tap && v[Liga.L_ROB] >= rob) res.add(l);
        }
        res.sort(Comparator.comparingInt((Liga.Linea l) -> -l.v[Liga.L_PTS]).thenComparing(l -> l.partido, Liga.POR_FECHA));
        return lineasPartido(res);
    }

    @SuppressWarnings("unchecked")
    private JSONArray lineasPartido(List<Liga.Linea> ls) {
        JSONArray a = new JSONArray();
        for (Liga.Linea l : ls) {
            JSONObject o = linea(l);
            o.put("idPartidua", "" + l.partido.id);
            o.put("data", "" + l.partido.fecha);
            o.put("temporada", "" + l.partido.temporada);
            a.add(o);
        }
        return a;
    }

    // ------------------------------------------------------------------ helpers

    static String bool(boolean b) {
        return b ? "0" : "-1";
    }

    /** "19:30" as the server writes it: "7:30" (hours 1-11 are read back as afternoon). */
    static String hora12(String hora) {
        int h = Integer.parseInt(hora.substring(0, hora.indexOf(':')));
        return (h > 12 ? h - 12 : h) + hora.substring(hora.indexOf(':'));
    }

    static double r1(double d) {
        return Math.round(d * 10) / 10.0;
    }

    static String d1(double d) {
        return String.format(Locale.ROOT, "%.1f", d);
    }

    @SuppressWarnings("unchecked")
    static JSONArray textos(int[] a) {
        JSONArray r = new JSONArray();
        for (int x : a) r.add("" + x);
        return r;
    }

    @SuppressWarnings("unchecked")
    static JSONObject par(String k1, Object v1, String k2, Object v2) {
        JSONObject o = new JSONObject();
        o.put(k1, v1);
        if (k2 != null) o.put(k2, v2);
        return o;
    }
}
