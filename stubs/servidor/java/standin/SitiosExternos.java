/*
 * Builds the outside sites' answers from the shared league: data.nba.net's scoreboard, box score
 * and conference standings as JSON, a basketball-reference box score page, an nbcsports
 * play-by-play page, and team-coloured PNG discs for player photos. The server looks up the game
 * by id, or, for nbcsports, partidoNBC turns a gamecode into a game that paginaNBC then renders.
 * The only state is the league passed to the constructor, and the server calls these methods on a
 * single thread. Every figure comes from the league's games and player lines, not from any real
 * feed, so the same league always gives the same pages.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Part of the test stand-in server (see ServidorStandIn): the outside sites the app reads as
 * data, answered from the league. data.nba.net's scoreboard, box score and conference standings
 * (JSON); a basketball-reference box score page and a scores.nbcsports.com play-by-play page, in
 * the HTML shapes the app's scanners read line by line; and plain placeholder player photos.
 */
final class SitiosExternos {

    private final Liga liga;

    SitiosExternos(Liga liga) {
        this.liga = liga;
    }

    // ------------------------------------------------------------------ data.nba.net

    /** The day's games that have an NBA id. */
    @SuppressWarnings("unchecked")
    JSONObject marcadores(LocalDate dia) {
        JSONArray juegos = new JSONArray();
        for (Liga.Partido p : liga.partidosDelDia(dia)) {
            if (p.idNBA == 0) continue;
            JSONObject g = cabecera(p);
            g.put("vTeam", equipo(p.visitante, p.estado == 1 ? "" : "" + p.puntosV()));
            g.put("hTeam", equipo(p.local, p.estado == 1 ? "" : "" + p.puntosL()));
            juegos.add(g);
        }
        JSONObject o = new JSONObject();
        o.put("numGames", juegos.size());
        o.put("games", juegos);
        return o;
    }

    /** One game's box score, or null when no game has that id on that day. */
    @SuppressWarnings("unchecked")
    JSONObject boxScore(LocalDate dia, int idNBA) {
        Liga.Partido p = liga.partidoNBA(idNBA);
        if (p == null || !p.fecha.equals(dia)) return null;
        JSONObject basico = cabecera(p);
        basico.put("arena", ServidorDatos.par("name", p.local.pabellon, "city", p.local.hiria));
        JSONObject v = equipo(p.visitante, "" + p.puntosV()), h = equipo(p.local, "" + p.puntosL());
        v.put("linescore", periodos(p.cuartosV));
        h.put("linescore", periodos(p.cuartosL));
        basico.put("vTeam", v);
        basico.put("hTeam", h);
        JSONObject o = new JSONObject();
        o.put("basicGameData", basico);
        if (p.estado != 1) {
            JSONArray jugadores = new JSONArray();
            for (Liga.Linea l : p.lineas()) jugadores.add(jugador(l));
            o.put("stats", ServidorDatos.par("activePlayers", jugadores, null, null));
        }
        return o;
    }

    /** The current season's standings by conference, best first. */
    @SuppressWarnings("unchecked")
    JSONObject clasificacion() {
        Map<Liga.Equipo, int[]> r = liga.registros(liga.temporadaActual);
        JSONObject conf = new JSONObject();
        for (String[] c : new String[][]{{"east", "East"}, {"west", "West"}}) {
            JSONArray a = new JSONArray();
            int rango = 1;
            for (Liga.Equipo e : liga.orden(r, c[1])) {
                JSONObject f = new JSONObject();
                f.put("teamId", "" + e.idNBA);
                f.put("win", "" + r.get(e)[0]);
                f.put("loss", "" + r.get(e)[1]);
                f.put("confRank", "" + rango++);
                a.add(f);
            }
            conf.put(c[0], a);
        }
        JSONObject standard = ServidorDatos.par("seasonYear", liga.temporadaActual - 1, "conference", conf);
        return ServidorDatos.par("league", ServidorDatos.par("standard", standard, null, null), null, null);
    }

    @SuppressWarnings("unchecked")
    private JSONObject cabecera(Liga.Partido p) {
        JSONObject g = new JSONObject();
        g.put("gameId", String.format("%010d", p.idNBA));
        g.put("statusNum", p.estado);
        g.put("startTimeEastern", horaEste(p.hora));
        g.put("clock", p.estado == 2 ? p.reloj : "");
        g.put("period", ServidorDatos.par("current", p.estado == 1 ? 0 : p.periodo, null, null));
        return g;
    }

    @SuppressWarnings("unchecked")
    private static JSONObject equipo(Liga.Equipo e, String puntos) {
        JSONObject t = ServidorDatos.par("teamId", "" + e.idNBA, "triCode", e.tricode);
        t.put("score", puntos);
        return t;
    }

    @SuppressWarnings("unchecked")
    private static JSONArray periodos(int[] cuartos) {
        JSONArray a = new JSONArray();
        for (int c : cuartos) a.add(ServidorDatos.par("score", "" + c, null, null));
        return a;
    }

    @SuppressWarnings("unchecked")
    private JSONObject jugador(Liga.Linea l) {
        int[] v = l.v;
        Liga.Jugador j = l.jugador(liga);
        JSONObject o = new JSONObject();
        o.put("personId", "" + j.idNBA);
        o.put("firstName", j.izena);
        o.put("lastName", j.abizena);
        o.put("teamId", "" + l.equipo().idNBA);
        o.put("isOnCourt", l.enPista());
        o.put("points", "" + v[Liga.L_PTS]);
        o.put("totReb", "" + v[Liga.L_REB]);
        o.put("assists", "" + v[Liga.L_AST]);
        o.put("steals", "" + v[Liga.L_ROB]);
        o.put("blocks", "" + v[Liga.L_TAP]);
        o.put("turnovers", "" + v[Liga.L_PER]);
        o.put("pFouls", "" + v[Liga.L_FAL]);
        o.put("plusMinus", masMenos(v[Liga.L_MAS]));
        o.put("fgm", "" + v[Liga.L_TC]);
        o.put("fga", "" + v[Liga.L_TCI]);
        o.put("tpm", "" + v[Liga.L_T3]);
        o.put("tpa", "" + v[Liga.L_T3I]);
        o.put("ftm", "" + v[Liga.L_TL]);
        o.put("fta", "" + v[Liga.L_TLI]);
        o.put("min", minutos(v));
        return o;
    }

    // ------------------------------------------------------------------ basketball-reference

    /** The game's box score page: line score, then the visitors' and the home basic tables. */
    String paginaBR(Liga.Partido p) {
        StringBuilder s = new StringBuilder();
        String titulo = p.visitante.izenOsoa + " vs " + p.local.izenOsoa + " Box Score, "
                + p.fecha.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US));
        s.append("<!DOCTYPE html>\n<html lang=\"en\">\n<head>\n<meta charset=\"utf-8\">\n<title>").append(titulo)
                .append("</title>\n</head>\n<body>\n<h1>").append(titulo).append("</h1>\n");
        s.append("<div id=\"all_line_score\">\n<h2>Line Score</h2>\n<table id=\"line_score\">\n<thead>\n<tr><th></th>");
        for (int i = 1; i <= p.cuartosL.length; i++) s.append("<th>").append(i <= 4 ? "" + i : (i == 5 ? "OT" : (i - 4) + "OT")).append("</th>");
        s.append("<th>T</th></tr>\n</thead>\n<tbody>\n");
        for (Object[] lado : new Object[][]{{p.visitante, p.cuartosV}, {p.local, p.cuartosL}}) {
            Liga.Equipo e = (Liga.Equipo) lado[0];
            int[] c = (int[]) lado[1];
            s.append("<tr>\n<td><a href=\"/teams/").append(e.urlBR).append('/').append(p.temporada).append(".html\">")
                    .append(e.urlBR).append("</a></td>\n");
            for (int x : c) s.append("<td class='center'>").append(x).append("</td>\n");
            s.append("<td class='center'><strong>").append(Liga.suma(c)).append("</strong></td>\n</tr>\n");
        }
        s.append("</tbody>\n</table>\n</div>\n");
        tablaBR(s, p, p.visitante, p.lineasV);
        tablaBR(s, p, p.local, p.lineasL);
        s.append("</body>\n</html>\n");
        return s.toString();
    }

    private void tablaBR(StringBuilder s, Liga.Partido p, Liga.Equipo e, List<Liga.Linea> lineas) {
        String[] columnas = {"mp", "fg", "fga", "fg_pct", "fg3", "fg3a", "fg3_pct", "ft", "fta", "ft_pct", "trb", "ast", "stl", "blk", "tov", "pf", "pts", "plus_minus"};
        s.append("<div class=\"table_wrapper\" id=\"all_box-").append(e.urlBR).append("-game-basic\">\n<table class=\"sortable stats_table\" id=\"box-")
                .append(e.urlBR).append("-game-basic\">\n<caption>").append(e.izenOsoa).append(" Basic and Advanced Stats Table</caption>\n<thead>\n")
                .append("<tr class=\"over_header\"><th></th><th colspan=\"").append(columnas.length).append("\" class=\"over_header center\">Basic Box Score Stats</th></tr>\n<tr>");
        s.append("<th data-stat=\"player\" scope=\"col\">Starters</th>");
        for (String c : columnas) s.append("<th data-stat=\"").append(c).append("\" scope=\"col\">").append(c.toUpperCase(Locale.ROOT)).append("</th>");
        s.append("</tr>\n</thead>\n<tbody>\n");
        int[] total = new int[17];
        for (int i = 0; i < lineas.size(); i++) {
            if (i == 5) s.append("<tr class=\"thead\"><th data-stat=\"player\" scope=\"row\">Reserves</th></tr>\n");
            Liga.Linea l = lineas.get(i);
            Liga.Jugador j = l.jugador(liga);
            String id = j.url.substring(j.url.indexOf('/') + 1);
            s.append("<tr ><th scope=\"row\" class=\"left \" data-append-csv=\"").append(id).append("\" data-stat=\"player\" csk=\"")
                    .append(j.abizena).append(',').append(j.izena).append("\" ><a href=\"/players/").append(j.url).append(".html\">")
                    .append(j.nombre()).append("</a></th>");
            for (int k = 1; k < 17; k++) total[k] += l.v[k];
            filaBR(s, columnas, l.v, minutos(l.v));
            s.append("</tr>\n");
        }
        s.append("</tbody>\n<tfoot>\n<tr ><th scope=\"row\" class=\"left \" data-stat=\"player\" >Team Totals</th>");
        total[Liga.L_MIN] = 240 + 25 * Math.max(0, p.cuartosL.length - 4);
        total[Liga.L_SEG] = 0;
        total[Liga.L_MAS] = 0;
        filaBR(s, columnas, total, "" + total[Liga.L_MIN]);
        s.append("</tr>\n</tfoot>\n</table>\n</div>\n");
    }

    private static void filaBR(StringBuilder s, String[] columnas, int[] v, String mp) {
        for (String c : columnas) {
            String valor;
            switch (c) {
                case "mp": valor = mp; break;
                case "fg": valor = "" + v[Liga.L_TC]; break;
                case "fga": valor = "" + v[Liga.L_TCI]; break;
                case "fg_pct": valor = pct(v[Liga.L_TC], v[Liga.L_TCI]); break;
                case "fg3": valor = "" + v[Liga.L_T3]; break;
                case "fg3a": valor = "" + v[Liga.L_T3I]; break;
                case "fg3_pct": valor = pct(v[Liga.L_T3], v[Liga.L_T3I]); break;
                case "ft": valor = "" + v[Liga.L_TL]; break;
                case "fta": valor = "" + v[Liga.L_TLI]; break;
                case "ft_pct": valor = pct(v[Liga.L_TL], v[Liga.L_TLI]); break;
                case "trb": valor = "" + v[Liga.L_REB]; break;
                case "ast": valor = "" + v[Liga.L_AST]; break;
                case "stl": valor = "" + v[Liga.L_ROB]; break;
                case "blk": valor = "" + v[Liga.L_TAP]; break;
                case "tov": valor = "" + v[Liga.L_PER]; break;
                case "pf": valor = "" + v[Liga.L_FAL]; break;
                case "pts": valor = "" + v[Liga.L_PTS]; break;
                default: valor = masMenos(v[Liga.L_MAS]);
            }
            s.append("<td class=\"right \" data-stat=\"").append(c).append("\" >").append(valor).append("</td>");
        }
    }

    private static String pct(int hechos, int intentos) {
        return intentos == 0 ? "" : String.format(Locale.ROOT, "%.3f", (double) hechos / intentos).replaceFirst("^0", "");
    }

    // ------------------------------------------------------------------ nbcsports play-by-play

    /** Home team codes of the page's gamecode (yyyyMMdd + two digits). */
    static final List<String> CODIGOS = List.of("ATL", "BOS", "NOP", "CHI", "CLE", "DAL", "DEN", "DET", "GSW", "HOU",
            "IND", "LAC", "LAL", "MIA", "MIL", "MIN", "BKN", "NYK", "ORL", "PHI", "PHX", "POR", "SAC", "SAS", "OKC",
            "UTA", "WAS", "TOR", "MEM", "CHA");

    /** The game whose gamecode this is, or null. */
    Liga.Partido partidoNBC(String gamecode) {
        if (gamecode == null || gamecode.length() != 10) return null;
        int codigo;
        try {
            codigo = Integer.parseInt(gamecode.substring(8));
        } catch (NumberFormatException e) {
            return null;
        }
        LocalDate dia = LocalDate.parse(gamecode.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
        for (Liga.Partido p : liga.partidosDelDia(dia)) {
            if (CODIGOS.indexOf(p.local.tricode) + 1 == codigo) return p;
        }
        return null;
    }

    /**
     * The play-by-play page: the whole table on one line after the four-tab marker; a caption
     * row, the column header (repeated after the first ten plays), then the plays: quarter, time
     * left, play, visitors' score, home score. A finished game's run in order up to "End of Game"
     * (the app turns them round); a live game's come latest first, the order the app's list
     * shows (AdapterJugadaJugada marks a score that differs from the row below). The plays are
     * the game's baskets, made from the players' lines and laid over the quarters so each
     * quarter's score is right.
     */
    String paginaNBC(Liga.Partido p) {
        List<String[]> jugadas = jugadas(p);
        if (p.estado == 2) Collections.reverse(jugadas);
        String cabecera = "<tr class=\"shsColTtlRow\"><td>Qtr</td><td>Time</td><td>Play</td><td>" + p.visitante.tricode
                + "</td><td>" + p.local.tricode + "</td></tr>";
        StringBuilder s = new StringBuilder();
        s.append("<html>\n<head>\n<title>").append(p.visitante.izenOsoa).append(" at ").append(p.local.izenOsoa)
                .append(" - Play-By-Play</title>\n</head>\n<body>\n<div class=\"shsPBP\">\n");
        s.append("\t\t\t\t<!--START SHORT PBP--><table class=\"shsTable shsBorderTable\" width=\"100%\">")
                .append("<tr class=\"shsTableTtlRow\"><td colspan=\"5\">Play-By-Play</td></tr>").append(cabecera);
        for (int i = 0; i < jugadas.size(); i++) {
            if (i == 10) s.append(cabecera);
            String[] j = jugadas.get(i);
            s.append("<tr class=\"shsRow").append(i % 2).append("Row\"><td class=\"shsNamD\">").append(j[0])
                    .append("</td><td class=\"shsNamD\">").append(j[1]).append("</td><td class=\"shsNamD\"><div class=\"shsLogo\"></div>")
                    .append(j[2]).append("</td><td class=\"shsTotD\">").append(j[3]).append("</td><td class=\"shsTotD\">")
                    .append(j[4]).append("</td></tr>");
        }
        s.append("</table><!--END SHORT PBP-->\n</div>\n</body>\n</html>\n");
        return s.toString();
    }

    private static final String[] ORDINAL = {"1st", "2nd", "3rd", "4th"};

    private List<String[]> jugadas(Liga.Partido p) {
        List<String[]> res = new ArrayList<>();
        if (p.estado == 1 || p.lineasL.isEmpty()) return res;
        // Unlike a real play-by-play, the plays are made up here, not recorded. Seeding the
        // shuffle with the game id means the same game and lines always give the same sequence, so
        // repeated requests and test runs agree.
        Random azar = new Random(p.id);
        List<int[]> cestasL = cestas(p.lineasL, azar), cestasV = cestas(p.lineasV, azar);
        int[] marcador = new int[2];
        int periodos = p.cuartosL.length;
        for (int q = 0; q < periodos; q++) {
            String cuarto = q < 4 ? "" + (q + 1) : "OT" + (q - 3);
            String nombre = q < 4 ? "the " + ORDINAL[q] + " Quarter" : "the Overtime";
            int largo = q < 4 ? 720 : 300;
            boolean enJuego = p.estado == 2 && q == periodos - 1;
            // In a live game, only the current period is cut to the time elapsed on its clock.
            // Plays are spread at even fractions of that time, with visitors at (i+0.5)/n and home
            // at (i+0.6)/n, rather than at real moments. For example, with 300 seconds played and
            // two visitor baskets, they land at 75 and 225 seconds in.
            int jugado = enJuego ? largo - segundos(p.reloj) : largo;
            res.add(new String[]{cuarto, reloj(largo), "Start of " + nombre, "" + marcador[0], "" + marcador[1]});
            List<Object[]> eventos = new ArrayList<>();
            List<int[]> delL = tomar(cestasL, p.cuartosL[q]), delV = tomar(cestasV, p.cuartosV[q]);
            for (int i = 0; i < delV.size(); i++) eventos.add(new Object[]{(i + 0.5) / delV.size(), delV.get(i), 0});
            for (int i = 0; i < delL.size(); i++) eventos.add(new Object[]{(i + 0.6) / delL.size(), delL.get(i), 1});
            eventos.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
            for (Object[] e : eventos) {
                int[] c = (int[]) e[1];
                int lado = (Integer) e[2];
                marcador[lado] += c[1];
                List<Liga.Linea> equipo = lado == 1 ? p.lineasL : p.lineasV;
                res.add(new String[]{cuarto, reloj(largo - (int) (jugado * (Double) e[0])), texto(equipo, c),
                        "" + marcador[0], "" + marcador[1]});
            }
            if (!enJuego) res.add(new String[]{cuarto, "0:00", "End of " + nombre, "" + marcador[0], "" + marcador[1]});
        }
        if (p.estado == 3) res.add(new String[]{"" + (periodos <= 4 ? periodos : "OT" + (periodos - 4)), "0:00", "End of Game",
                "" + marcador[0], "" + marcador[1]});
        return res;
    }

    /** Every basket of a side from its lines: player index, points, assist-giver index (or -1). */
    private static List<int[]> cestas(List<Liga.Linea> lineas, Random azar) {
        List<int[]> res = new ArrayList<>();
        List<Integer> pases = new ArrayList<>();
        for (int i = 0; i < lineas.size(); i++) {
            int[] v = lineas.get(i).v;
            for (int k = 0; k < v[Liga.L_T3]; k++) res.add(new int[]{i, 3, -1});
            for (int k = 0; k < v[Liga.L_TC] - v[Liga.L_T3]; k++) res.add(new int[]{i, 2, -1});
            for (int k = 0; k < v[Liga.L_TL]; k++) res.add(new int[]{i, 1, -1});
            for (int k = 0; k < v[Liga.L_AST]; k++) pases.add(i);
        }
        Collections.shuffle(res, azar);
        Collections.shuffle(pases, azar);
        for (int[] c : res) {
            if (c[1] == 1) continue;
            for (int k = 0; k < pases.size(); k++) {
                if (pases.get(k) != c[0]) {
                    c[2] = pases.remove(k);
                    break;
                }
            }
        }
        return res;
    }

    /** Takes baskets worth exactly the quarter's points (two free throws fill any gap left). */
    private static List<int[]> tomar(List<int[]> cestas, int puntos) {
        List<int[]> res = new ArrayList<>();
        for (int i = 0; i < cestas.size() && puntos > 0; ) {
            if (cestas.get(i)[1] <= puntos) {
                puntos -= cestas.get(i)[1];
                res.add(cestas.remove(i));
            } else {
                i++;
            }
        }
        // When the shuffled baskets cannot make up the quarter's points exactly, invented baskets
        // of 2 points, and 1 point for an odd remainder, fill the gap. They are credited to player
        // index 0 with no assist, so such plays need not match that player's line. For example, 3
        // points left give a 2-point play and then a 1-point play.
        while (puntos > 0) {
            int valor = Math.min(puntos, 2);
            res.add(new int[]{0, valor, -1});
            puntos -= valor;
        }
        return res;
    }

    private String texto(List<Liga.Linea> equipo, int[] c) {
        String quien = equipo.get(c[0]).jugador(liga).nombre();
        String t;
        if (c[1] == 3) t = quien + " makes a 3-point jump shot";
        else if (c[1] == 2) t = quien + (c[0] % 2 == 0 ? " makes a layup" : " dunks");
        else t = quien + " makes free throw";
        if (c[2] >= 0) t += ", " + equipo.get(c[2]).jugador(liga).nombre() + " with the assist";
        return t;
    }

    // ------------------------------------------------------------------ player photo

    /** A plain placeholder: a disc in the colour of the player's team. */
    byte[] foto(int idJugador) {
        Liga.Equipo e = liga.equipos.get(liga.jugadores.get(idJugador).idTaldea);
        return png(64, Integer.parseInt(e.color.substring(1), 16));
    }

    /** A size x size PNG: a filled circle of the colour on white. */
    static byte[] png(int lado, int color) {
        try {
            ByteArrayOutputStream crudo = new ByteArrayOutputStream();
            double r = lado * 0.42, centro = (lado - 1) / 2.0;
            for (int y = 0; y < lado; y++) {
                crudo.write(0);
                for (int x = 0; x < lado; x++) {
                    boolean dentro = Math.hypot(x - centro, y - centro) <= r;
                    int c = dentro ? color : 0xffffff;
                    crudo.write(c >> 16 & 0xff);
                    crudo.write(c >> 8 & 0xff);
                    crudo.write(c & 0xff);
                }
            }
            ByteArrayOutputStream comprimido = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(comprimido)) {
                crudo.writeTo(d);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            trozo(png, "IHDR", ByteBuffer.allocate(13).putInt(lado).putInt(lado).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            trozo(png, "IDAT", comprimido.toByteArray());
            trozo(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void trozo(ByteArrayOutputStream png, String tipo, byte[] datos) throws java.io.IOException {
        byte[] t = tipo.getBytes(StandardCharsets.US_ASCII);
        png.write(ByteBuffer.allocate(4).putInt(datos.length).array());
        png.write(t);
        png.write(datos);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(datos);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ------------------------------------------------------------------ helpers

    /** "19:30" as data.nba.net writes it: "7:30 PM ET". */
    static String horaEste(String hora) {
        int h = Integer.parseInt(hora.substring(0, hora.indexOf(':')));
        String m = hora.substring(hora.indexOf(':') + 1);
        return (h % 12 == 0 ? 12 : h % 12) + ":" + m + (h >= 12 ? " PM ET" : " AM ET");
    }

    static String masMenos(int x) {
        return x > 0 ? "+" + x : "" + x;
    }

    static String minutos(int[] v) {
        return v[Liga.L_MIN] + ":" + String.format("%02d", v[Liga.L_SEG]);
    }

    static int segundos(String reloj) {
        return Integer.parseInt(reloj.substring(0, reloj.indexOf(':'))) * 60 + Integer.parseInt(reloj.substring(reloj.indexOf(':') + 1));
    }

    static String reloj(int segundos) {
        return segundos / 60 + ":" + String.format("%02d", segundos % 60);
    }
}
