package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Part of the test stand-in server (see ServidorStandIn): the small league read from
 * stubs/servidor/datos/liga.json, and what is computed from it.
 *
 * Seasons in the file are relative to the current season T (0 is T, -1 the one before); values
 * of 1000 and more are plain years. T is the season that the server's today falls in (from
 * August on, the next year). The file holds: control (versions, ads, url_server, playoff and
 * preseason month-days); equipos; jugadores (draft: team, pick, round, year; soldatak: season,
 * team, amount, contract type); partidos, those of the current season on days relative to today
 * ("dia"), older ones on a month-day of their season ("fecha", MM-dd), with per-period scores
 * (cL, cV) and player lines (jL home, jV visitors: arrays in the order of the L_* indexes below,
 * the first five of each side started; "pista" lists who is on court in a live game);
 * clasificaciones (team, wins, losses) and series (team 1, team 2, wins of each, by round) of
 * seasons that have no games here; estadisticas (stored season averages: player, team, season,
 * playoffs 0/1, games, starts, then the Fila averages in order); campeones (season, team, name)
 * before those; encuestas (game id, user, vote). Anything a season's games can give (standings,
 * series, averages, titles) is computed from them.
 */
final class Liga {

    static final int L_JUGADOR = 0, L_MIN = 1, L_SEG = 2, L_PTS = 3, L_REB = 4, L_AST = 5, L_ROB = 6, L_TAP = 7,
            L_PER = 8, L_FAL = 9, L_MAS = 10, L_TC = 11, L_TCI = 12, L_T3 = 13, L_T3I = 14, L_TL = 15, L_TLI = 16;

    static final class Equipo {
        int id, idNBA;
        String tricode, urlBR, hiria, apodoa, izenOsoa, konferentzia, dibisioa, urlIzena, color, pabellon;
        boolean franquicia, allStar;
    }

    static final class Jugador {
        int id, idNBA, idTaldea, dorsala, debut, ultima;
        String url, izena, abizena, pos, jaio, uni, nac;
        boolean activo, hof;
        double altuera, pisua;
        int[] draft;              // draft team, pick, round, year
        List<int[]> soldatak;     // season, team, amount, contract type

        String nombre() {
            return izena + " " + abizena;
        }
    }

    static final class Linea {
        Partido partido;
        int[] v;
        boolean local, titular;

        Jugador jugador(Liga liga) {
            return liga.jugadores.get(v[L_JUGADOR]);
        }

        Equipo equipo() {
            return local ? partido.local : partido.visitante;
        }

        Equipo rival() {
            return local ? partido.visitante : partido.local;
        }

        boolean enPista() {
            return partido.pista.contains(v[L_JUGADOR]);
        }
    }

    static final class Partido {
        int id, nba, temporadaRel, dia, estado, publico, periodo;
        boolean tieneDia, playoffs;
        String fechaMes, hora, reloj = "";
        Equipo local, visitante;
        int[] cuartosL, cuartosV;
        List<Linea> lineasL = new ArrayList<>(), lineasV = new ArrayList<>();
        Set<Integer> pista = new HashSet<>();
        // set by alDia
        LocalDate fecha;
        int temporada, idNBA;
        String urlBR;

        int puntosL() {
            return suma(cuartosL);
        }

        int puntosV() {
            return suma(cuartosV);
        }

        boolean terminado() {
            return estado == 3;
        }

        List<Linea> lineas() {
            List<Linea> todas = new ArrayList<>(lineasV);
            todas.addAll(lineasL);
            return todas;
        }
    }

    /** One player's season averages with one team (stored, or computed from finished games). */
    static final class Fila {
        int jugador, equipo, temporada, partidos, titular;
        boolean playoffs;
        double min, tc, tci, t3, t3i, tl, tli, reb, ast, rob, tap, per, fal, pts;
    }

    final JSONObject control;
    final Map<Integer, Equipo> equipos = new LinkedHashMap<>();
    final Map<Integer, Jugador> jugadores = new LinkedHashMap<>();
    final List<Partido> partidos = new ArrayList<>();
    final Map<Integer, List<int[]>> clasificaciones = new LinkedHashMap<>();
    final Map<Integer, List<int[]>> series = new LinkedHashMap<>();
    final List<Fila> estadisticas = new ArrayList<>();
    final List<Object[]> campeones = new ArrayList<>();
    final List<int[]> encuestas = new ArrayList<>();

    LocalDate hoy;
    int temporadaActual;

    Liga(Path fichero) throws IOException, ParseException {
        JSONObject raiz;
        try (Reader r = new InputStreamReader(Files.newInputStream(fichero), StandardCharsets.UTF_8)) {
            raiz = (JSONObject) new JSONParser().parse(r);
        }
        control = (JSONObject) raiz.get("control");
        for (Object o : (JSONArray) raiz.get("equipos")) {
            JSONObject j = (JSONObject) o;
            Equipo e = new Equipo();
            e.id = n(j.get("id"));
            e.idNBA = n(j.get("idNBA"));
            e.tricode = (String) j.get("tricode");
            e.urlBR = (String) j.get("urlBR");
            e.hiria = (String) j.get("hiria");
            e.apodoa = (String) j.get("apodoa");
            e.izenOsoa = (String) j.get("izenOsoa");
            e.konferentzia = (String) j.get("konferentzia");
            e.dibisioa = (String) j.get("dibisioa");
            e.urlIzena = (String) j.get("urlIzena");
            e.color = (String) j.get("color");
            e.pabellon = (String) j.get("pabellon");
            e.franquicia = (Boolean) j.get("franquicia");
            e.allStar = (Boolean) j.get("allStar");
            equipos.put(e.id, e);
        }
        for (Object o : (JSONArray) raiz.get("jugadores")) {
            JSONObject j = (JSONObject) o;
            Jugador p = new Jugador();
            p.id = n(j.get("id"));
            p.idNBA = n(j.get("idNBA"));
            p.url = (String) j.get("url");
            p.izena = (String) j.get("izena");
            p.abizena = (String) j.get("abizena");
            p.idTaldea = n(j.get("idTaldea"));
            p.dorsala = n(j.get("dorsala"));
            p.activo = (Boolean) j.get("active");
            p.hof = (Boolean) j.get("hof");
            p.pos = (String) j.get("pos");
            p.altuera = ((Number) j.get("altuera")).doubleValue();
            p.pisua = ((Number) j.get("pisua")).doubleValue();
            p.jaio = (String) j.get("jaio");
            p.debut = n(j.get("debut"));
            p.ultima = n(j.get("ultima"));
            p.uni = (String) j.get("uni");
            p.nac = (String) j.get("nac");
            p.draft = enteros((JSONArray) j.get("draft"));
            p.soldatak = tabla((JSONArray) j.get("soldatak"));
            jugadores.put(p.id, p);
        }
        for (Object o : (JSONArray) raiz.get("partidos")) {
            JSONObject j = (JSONObject) o;
            Partido p = new Partido();
            p.id = n(j.get("id"));
            p.nba = n(j.get("nba"));
            p.temporadaRel = n(j.get("temp"));
            p.tieneDia = j.containsKey("dia");
            p.dia = p.tieneDia ? n(j.get("dia")) : 0;
            p.fechaMes = (String) j.get("fecha");
            p.playoffs = (Boolean) j.get("po");
            p.local = equipos.get(n(j.get("local")));
            p.visitante = equipos.get(n(j.get("visit")));
            p.hora = (String) j.get("hora");
            p.estado = n(j.get("estado"));
            p.publico = n(j.get("publico"));
            p.cuartosL = j.containsKey("cL") ? enteros((JSONArray) j.get("cL")) : new int[0];
            p.cuartosV = j.containsKey("cV") ? enteros((JSONArray) j.get("cV")) : new int[0];
            p.periodo = j.containsKey("periodo") ? n(j.get("periodo")) : p.cuartosL.length;
            if (j.containsKey("reloj")) p.reloj = (String) j.get("reloj");
            if (j.containsKey("pista")) for (int id : enteros((JSONArray) j.get("pista"))) p.pista.add(id);
            lineas(p, (JSONArray) j.get("jL"), true);
            lineas(p, (JSONArray) j.get("jV"), false);
            partidos.add(p);
        }
        for (Object o : ((JSONObject) raiz.get("clasificaciones")).entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            clasificaciones.put(Integer.parseInt((String) e.getKey()), tabla((JSONArray) e.getValue()));
        }
        for (Object o : ((JSONObject) raiz.get("series")).entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            series.put(Integer.parseInt((String) e.getKey()), tabla((JSONArray) e.getValue()));
        }
        for (Object o : (JSONArray) raiz.get("estadisticas")) {
            JSONArray a = (JSONArray) o;
            Fila f = new Fila();
            f.jugador = n(a.get(0));
            f.equipo = n(a.get(1));
            f.temporada = n(a.get(2));
            f.playoffs = n(a.get(3)) == 1;
            f.partidos = n(a.get(4));
            f.titular = n(a.get(5));
            double[] d = new double[14];
            for (int i = 0; i < 14; i++) d[i] = ((Number) a.get(6 + i)).doubleValue();
            f.min = d[0]; f.tc = d[1]; f.tci = d[2]; f.t3 = d[3]; f.t3i = d[4]; f.tl = d[5]; f.tli = d[6];
            f.reb = d[7]; f.ast = d[8]; f.rob = d[9]; f.tap = d[10]; f.per = d[11]; f.fal = d[12]; f.pts = d[13];
            estadisticas.add(f);
        }
        for (Object o : (JSONArray) raiz.get("campeones")) {
            JSONArray a = (JSONArray) o;
            campeones.add(new Object[]{n(a.get(0)), n(a.get(1)), a.get(2)});
        }
        alDia(LocalDate.now());
        for (int[] v : tabla((JSONArray) raiz.get("encuestas"))) {
            encuestas.add(new int[]{partido(v[0]).idNBA, v[1], v[2]});
        }
    }

    private void lineas(Partido p, JSONArray filas, boolean local) {
        if (filas == null) return;
        for (Object o : filas) {
            Linea l = new Linea();
            l.partido = p;
            l.v = enteros((JSONArray) o);
            l.local = local;
            List<Linea> lado = local ? p.lineasL : p.lineasV;
            l.titular = lado.size() < 5;
            lado.add(l);
        }
    }

    /** Moves every date, season and id that depends on today; called before each answer. */
    void alDia(LocalDate dia) {
        if (dia.equals(hoy)) return;
        hoy = dia;
        temporadaActual = dia.getMonthValue() >= 8 ? dia.getYear() + 1 : dia.getYear();
        for (Partido p : partidos) {
            p.temporada = temporada(p.temporadaRel);
            p.fecha = p.tieneDia ? dia.plusDays(p.dia) : fecha(p.temporada, p.fechaMes);
            // NBA game ids: 2 regular season / 4 playoffs, the season's first year, a number
            p.idNBA = p.nba > 0 ? (p.playoffs ? 4 : 2) * 10000000 + ((p.temporada - 1) % 100) * 100000 + p.nba : 0;
            p.urlBR = String.format("%d%02d%02d0%s", p.fecha.getYear(), p.fecha.getMonthValue(), p.fecha.getDayOfMonth(), p.local.urlBR);
        }
    }

    /** A month and day ("MM-dd") of a season, which runs from August to July. */
    static LocalDate fecha(int temporada, String mesDia) {
        int mes = Integer.parseInt(mesDia.substring(0, 2));
        return LocalDate.of(mes >= 8 ? temporada - 1 : temporada, mes, Integer.parseInt(mesDia.substring(3)));
    }

    int temporada(int valor) {
        return valor >= 1000 ? valor : temporadaActual + valor;
    }

    // ------------------------------------------------------------------ games

    Partido partido(int id) {
        for (Partido p : partidos) if (p.id == id) return p;
        return null;
    }

    Partido partidoNBA(int idNBA) {
        for (Partido p : partidos) if (idNBA > 0 && p.idNBA == idNBA) return p;
        return null;
    }

    Partido partidoBR(String urlBR) {
        for (Partido p : partidos) if (p.urlBR.equals(urlBR)) return p;
        return null;
    }

    static final Comparator<Partido> POR_FECHA = Comparator.comparing((Partido p) -> p.fecha).thenComparing(p -> hora24(p.hora)).thenComparingInt(p -> p.id);

    List<Partido> partidosDelDia(LocalDate dia) {
        List<Partido> res = new ArrayList<>();
        for (Partido p : partidos) if (p.fecha.equals(dia)) res.add(p);
        res.sort(POR_FECHA);
        return res;
    }

    /** The team's games of the current season, oldest first. */
    List<Partido> partidosEquipo(int idTaldea) {
        List<Partido> res = new ArrayList<>();
        for (Partido p : partidos) {
            if (p.temporada == temporadaActual && (p.local.id == idTaldea || p.visitante.id == idTaldea)) res.add(p);
        }
        res.sort(POR_FECHA);
        return res;
    }

    List<Partido> partidosSerie(int temporada, int t1, int t2) {
        List<Partido> res = new ArrayList<>();
        for (Partido p : partidos) {
            if (p.playoffs && p.temporada == temporada
                    && (p.local.id == t1 && p.visitante.id == t2 || p.local.id == t2 && p.visitante.id == t1)) res.add(p);
        }
        res.sort(POR_FECHA);
        return res;
    }

    /** Lines of finished games whose season lies between the two given, both included. */
    List<Linea> lineasTerminadas(int desde, int hasta) {
        List<Linea> res = new ArrayList<>();
        for (Partido p : partidos) {
            if (p.terminado() && p.temporada >= desde && p.temporada <= hasta) res.addAll(p.lineas());
        }
        return res;
    }

    // ------------------------------------------------------------------ standings and playoffs

    /** Wins and losses of each team of the season (stored, or counted from finished games). */
    Map<Equipo, int[]> registros(int temporada) {
        Map<Equipo, int[]> res = new LinkedHashMap<>();
        for (Map.Entry<Integer, List<int[]>> e : clasificaciones.entrySet()) {
            if (temporada(e.getKey()) == temporada) {
                for (int[] f : e.getValue()) res.put(equipos.get(f[0]), new int[]{f[1], f[2]});
                return res;
            }
        }
        for (Partido p : partidos) {
            if (p.temporada != temporada || p.playoffs || !p.terminado()) continue;
            boolean ganaLocal = p.puntosL() > p.puntosV();
            res.computeIfAbsent(p.local, k -> new int[2])[ganaLocal ? 0 : 1]++;
            res.computeIfAbsent(p.visitante, k -> new int[2])[ganaLocal ? 1 : 0]++;
        }
        return res;
    }

    /** The conference's teams by winning percentage, best first. */
    List<Equipo> orden(Map<Equipo, int[]> registros, String konferentzia) {
        List<Equipo> res = new ArrayList<>();
        for (Equipo e : registros.keySet()) if (konferentzia == null || e.konferentzia.equals(konferentzia)) res.add(e);
        res.sort(Comparator.comparingDouble((Equipo e) -> -porcentaje(registros.get(e)))
                .thenComparingInt(e -> -registros.get(e)[0]).thenComparingInt(e -> e.id));
        return res;
    }

    static double porcentaje(int[] r) {
        return r[0] + r[1] == 0 ? 0 : (double) r[0] / (r[0] + r[1]);
    }

    /**
     * The season's playoff series in round order: team 1 (home in game 1), team 2, wins of each.
     * Counted from the season's playoff games when it has them, else the stored ones.
     */
    List<int[]> seriesDe(int temporada) {
        List<int[]> res = new ArrayList<>();
        List<Partido> juegos = new ArrayList<>();
        for (Partido p : partidos) if (p.playoffs && p.temporada == temporada) juegos.add(p);
        if (juegos.isEmpty()) {
            for (Map.Entry<Integer, List<int[]>> e : series.entrySet()) {
                if (temporada(e.getKey()) == temporada) res.addAll(e.getValue());
            }
            return res;
        }
        juegos.sort(POR_FECHA);
        for (Partido p : juegos) {
            int[] serie = null;
            for (int[] s : res) {
                if (s[0] == p.local.id && s[1] == p.visitante.id || s[1] == p.local.id && s[0] == p.visitante.id) serie = s;
            }
            if (serie == null) {
                serie = new int[]{p.local.id, p.visitante.id, 0, 0};
                res.add(serie);
            }
            if (!p.terminado()) continue;
            int ganador = p.puntosL() > p.puntosV() ? p.local.id : p.visitante.id;
            serie[ganador == serie[0] ? 2 : 3]++;
        }
        return res;
    }

    /** Title holders by season: the stored ones and the winner of each decided final. */
    List<Object[]> titulos() {
        List<Object[]> res = new ArrayList<>();
        for (Object[] c : campeones) res.add(new Object[]{temporada((Integer) c[0]), equipos.get((Integer) c[1]), c[2]});
        Set<Integer> temporadas = new HashSet<>();
        for (Integer t : series.keySet()) temporadas.add(temporada(t));
        for (Partido p : partidos) if (p.playoffs) temporadas.add(p.temporada);
        for (int t : temporadas) {
            List<int[]> s = seriesDe(t);
            int[] fin = s.get(s.size() - 1);
            if (s.size() == 15 && Math.max(fin[2], fin[3]) == 4) {
                Equipo e = equipos.get(fin[2] == 4 ? fin[0] : fin[1]);
                res.add(new Object[]{t, e, e.izenOsoa});
            }
        }
        res.sort(Comparator.comparingInt(c -> (Integer) c[0]));
        return res;
    }

    // ------------------------------------------------------------------ season averages

    /** Every player's averages of the season, regular season or playoffs. */
    List<Fila> filas(int temporada, boolean playoffs) {
        List<Fila> res = new ArrayList<>();
        for (Fila f : estadisticas) {
            if (temporada(f.temporada) == temporada && f.playoffs == playoffs) res.add(conTemporada(f, temporada));
        }
        if (!res.isEmpty()) return res;
        Map<String, List<Linea>> grupos = new LinkedHashMap<>();
        for (Partido p : partidos) {
            if (p.temporada != temporada || p.playoffs != playoffs || !p.terminado()) continue;
            for (Linea l : p.lineas()) grupos.computeIfAbsent(l.v[L_JUGADOR] + "/" + l.equipo().id, k -> new ArrayList<>()).add(l);
        }
        for (List<Linea> ls : grupos.values()) res.add(media(ls, temporada, playoffs));
        return res;
    }

    private static Fila conTemporada(Fila f, int temporada) {
        Fila c = new Fila();
        c.jugador = f.jugador; c.equipo = f.equipo; c.temporada = temporada; c.playoffs = f.playoffs;
        c.partidos = f.partidos; c.titular = f.titular; c.min = f.min; c.tc = f.tc; c.tci = f.tci; c.t3 = f.t3;
        c.t3i = f.t3i; c.tl = f.tl; c.tli = f.tli; c.reb = f.reb; c.ast = f.ast; c.rob = f.rob; c.tap = f.tap;
        c.per = f.per; c.fal = f.fal; c.pts = f.pts;
        return c;
    }

    private static Fila media(List<Linea> ls, int temporada, boolean playoffs) {
        Fila f = new Fila();
        Linea primera = ls.get(0);
        f.jugador = primera.v[L_JUGADOR];
        f.equipo = primera.equipo().id;
        f.temporada = temporada;
        f.playoffs = playoffs;
        f.partidos = ls.size();
        for (Linea l : ls) {
            if (l.titular) f.titular++;
            f.min += l.v[L_MIN] + l.v[L_SEG] / 60.0;
            f.tc += l.v[L_TC]; f.tci += l.v[L_TCI]; f.t3 += l.v[L_T3]; f.t3i += l.v[L_T3I]; f.tl += l.v[L_TL];
            f.tli += l.v[L_TLI]; f.reb += l.v[L_REB]; f.ast += l.v[L_AST]; f.rob += l.v[L_ROB]; f.tap += l.v[L_TAP];
            f.per += l.v[L_PER]; f.fal += l.v[L_FAL]; f.pts += l.v[L_PTS];
        }
        double n = ls.size();
        f.min /= n; f.tc /= n; f.tci /= n; f.t3 /= n; f.t3i /= n; f.tl /= n; f.tli /= n; f.reb /= n; f.ast /= n;
        f.rob /= n; f.tap /= n; f.per /= n; f.fal /= n; f.pts /= n;
        return f;
    }

    /** Seasons that have averages (stored or from games), oldest first. */
    List<Integer> temporadasConEstadisticas() {
        Set<Integer> ts = new HashSet<>();
        for (Fila f : estadisticas) ts.add(temporada(f.temporada));
        for (Partido p : partidos) if (p.terminado() && !p.lineasL.isEmpty()) ts.add(p.temporada);
        List<Integer> res = new ArrayList<>(ts);
        res.sort(null);
        return res;
    }

    // ------------------------------------------------------------------ helpers

    static int suma(int[] a) {
        int s = 0;
        for (int x : a) s += x;
        return s;
    }

    /** "19:30" as minutes of the day. */
    static int hora24(String hora) {
        return Integer.parseInt(hora.substring(0, hora.indexOf(':'))) * 60 + Integer.parseInt(hora.substring(hora.indexOf(':') + 1));
    }

    static int n(Object o) {
        return ((Number) o).intValue();
    }

    static int[] enteros(JSONArray a) {
        if (a == null) return null;
        int[] r = new int[a.size()];
        for (int i = 0; i < r.length; i++) r[i] = n(a.get(i));
        return r;
    }

    static List<int[]> tabla(JSONArray a) {
        List<int[]> r = new ArrayList<>();
        if (a != null) for (Object o : a) r.add(enteros((JSONArray) o));
        return r;
    }
}
