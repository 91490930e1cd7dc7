package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.simple.JSONAware;

/**
 * A stand-in, for tests and local runs, for the servers the app talks to and that can't be had
 * here: its control server (www.control-server.example), its data server
 * (www.basket-server.example, under the compiled url_server and the one the control file names),
 * its polls server (b4f-server.example), and the outside sites it reads as data: data.nba.net
 * (scoreboard, box score and standings JSON), www.basketball-reference.com (a box score page) and
 * scores.nbcsports.com (a play-by-play page). Not served: YouTube search pages (a WebView) and
 * the NBA's SVG logos.
 *
 * One HTTPS server on 127.0.0.1:443 answers for all of them, telling them apart by the Host
 * header; stubs/hosts points those names here (-Djdk.net.hosts.file) and
 * stubs/servidor/keystore.p12 (password "baloncesto") holds its certificate, which the JVM trusts
 * through -Djavax.net.ssl.trustStore. Every answer is computed from the small league in
 * stubs/servidor/datos/liga.json (see Liga) and the request's parameters; its days move with the
 * server's clock. Poll votes are kept in memory.
 *
 * Tests call arrancar() (once per JVM; see ConStandIn). On its own, from the project root after
 * mvn test-compile (as root, for port 443):
 * java -cp target/test-classes:$HOME/.m2/repository/com/googlecode/json-simple/json-simple/1.1.1/json-simple-1.1.1.jar standin.ServidorStandIn
 * and give its clients -Djdk.net.hosts.file=stubs/hosts and the trust store flags.
 */
public final class ServidorStandIn {

    private static final String ARRANCADO = "standin.arrancado";
    private static final String CLAVE = "baloncesto";
    private static final String DATOS_COMPILADO = "https://www.basket-server.example/server/";

    /** Changes to the control file asked by tests, kept as JVM-wide properties (see cambiarControl). */
    private static final String CONTROL = "standin.control.", QUITAR = "(sin clave)";

    private final Liga liga;
    private final ServidorDatos datos;
    private final SitiosExternos externos;

    private ServidorStandIn(Path dir) throws Exception {
        liga = new Liga(dir.resolve("datos/liga.json"));
        datos = new ServidorDatos(liga);
        externos = new SitiosExternos(liga);
    }

    /** Starts the server once per JVM, on daemon threads, from the project directory. */
    public static synchronized void arrancar() {
        // a JVM-wide mark: test sandboxes may load this class more than once
        if (System.getProperty(ARRANCADO) != null) return;
        Exception[] fallo = new Exception[1];
        Thread hilo = new Thread(() -> {
            try {
                iniciar(directorio(null));
            } catch (Exception e) {
                fallo[0] = e;
            }
        }, "standin-arranque");
        hilo.setDaemon(true);
        hilo.start();
        try {
            hilo.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (fallo[0] instanceof BindException) {
            System.err.println("ServidorStandIn: 127.0.0.1:443 is taken, using the server already there");
        } else if (fallo[0] != null) {
            throw new IllegalStateException("ServidorStandIn could not start", fallo[0]);
        }
        System.setProperty(ARRANCADO, "127.0.0.1:443");
    }

    public static void main(String[] args) throws Exception {
        iniciar(directorio(args.length > 0 ? args[0] : null));
        System.setProperty(ARRANCADO, "127.0.0.1:443");
        System.out.println("ServidorStandIn listening on https://127.0.0.1:443");
    }

    /**
     * Changes one key of the control file the server gives, until restaurarControl: "clave" or
     * "grupo.clave" (e.g. "versiones", "admob.admob_mode"); a null value leaves the key out.
     */
    public static void cambiarControl(String clave, String valor) {
        System.setProperty(CONTROL + clave, valor == null ? QUITAR : valor);
    }

    public static void restaurarControl() {
        for (String k : System.getProperties().stringPropertyNames()) if (k.startsWith(CONTROL)) System.clearProperty(k);
    }

    private static Map<String, Object> cambiosControl() {
        Map<String, Object> cambios = new LinkedHashMap<>();
        for (String k : System.getProperties().stringPropertyNames()) {
            String v = System.getProperty(k);
            if (k.startsWith(CONTROL) && v != null) cambios.put(k.substring(CONTROL.length()), v.equals(QUITAR) ? null : v);
        }
        return cambios;
    }

    private static Path directorio(String dado) {
        return Paths.get(dado != null ? dado : System.getProperty("standin.dir", "stubs/servidor")).toAbsolutePath();
    }

    private static void iniciar(Path dir) throws Exception {
        ServidorStandIn s = new ServidorStandIn(dir);
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = Files.newInputStream(dir.resolve("keystore.p12"))) {
            ks.load(in, CLAVE.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, CLAVE.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS reads its curves once, on its first engine. Under Robolectric, Conscrypt
        // comes first among the providers during tests and refuses some of those curves, so the
        // first engine is made here, without it.
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) Security.removeProvider("Conscrypt");
        try {
            ssl.createSSLEngine();
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);
        }
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", s::atender);
        // one request at a time: the league and the polls need no other locking
        server.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    // ------------------------------------------------------------------ dispatch

    private static final Pattern MARCADOR = Pattern.compile("/10s/prod/v2/(\\d{8})/scoreboard\\.json");
    private static final Pattern BOX = Pattern.compile("/10s/prod/v1/(\\d{8})/(\\d{10})_boxscore\\.json");
    private static final Pattern BR = Pattern.compile("/boxscores/(\\w+)\\.html");
    private static final Pattern FOTO = Pattern.compile("media/nba/jugadores/(\\d+)\\.png");

    private void atender(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            String ruta = ex.getRequestURI().getPath();
            Map<String, String> q = parametros(ex.getRequestURI().getRawQuery());
            liga.alDia(LocalDate.now());
            Object r = null;
            switch (host) {
                case "www.control-server.example":
                    if (ruta.equals("/app/control/control.php")) r = datos.control(cambiosControl());
                    break;
                case "b4f-server.example":
                    if (ruta.equals("/php/b4f/InsertarEncuesta.php")) r = votar(q);
                    else if (ruta.equals("/php/b4f/ResultadosEncuestas.php")) r = votos();
                    break;
                case "data.nba.net":
                    r = nba(ruta);
                    break;
                case "www.basketball-reference.com":
                    Matcher m = BR.matcher(ruta);
                    Liga.Partido p = m.matches() ? liga.partidoBR(m.group(1)) : null;
                    if (p != null && !p.lineasL.isEmpty()) r = externos.paginaBR(p);
                    break;
                case "scores.nbcsports.com":
                    Liga.Partido j = ruta.equals("/nba/pbp.asp") ? externos.partidoNBC(q.get("gamecode")) : null;
                    if (j != null) r = externos.paginaNBC(j);
                    break;
                default:
                    String resto = rutaDatos(host, ruta);
                    if (resto != null) r = servidorDatos(resto, q);
            }
            if (r == null) {
                responder(ex, 404, "text/plain", "Not Found\n".getBytes(StandardCharsets.US_ASCII));
            } else if (r instanceof byte[]) {
                responder(ex, 200, "image/png", (byte[]) r);
            } else if (r instanceof JSONAware) {
                responder(ex, 200, "application/json", ascii(((JSONAware) r).toJSONString(), false));
            } else if (r instanceof String && ((String) r).startsWith("<")) {
                responder(ex, 200, "text/html; charset=utf-8", ascii((String) r, true));
            } else {
                responder(ex, 200, "text/plain", ascii((String) r, false));
            }
        } catch (Exception e) {
            e.printStackTrace();
            responder(ex, 400, "text/plain", ascii(e + "\n", false));
        }
    }

    /** The path under the data server's base (compiled, or from the control file), or null. */
    private String rutaDatos(String host, String ruta) {
        for (Object base : new Object[]{DATOS_COMPILADO, liga.control.get("url_server"), cambiosControl().get("url_server")}) {
            if (base == null) continue;
            URI u = URI.create(base.toString());
            if (host.equals(u.getHost()) && ruta.startsWith(u.getPath())) return ruta.substring(u.getPath().length());
        }
        return null;
    }

    private Object servidorDatos(String ruta, Map<String, String> q) {
        Matcher foto = FOTO.matcher(ruta);
        if (foto.matches()) return liga.jugadores.containsKey(Integer.parseInt(foto.group(1))) ? externos.foto(Integer.parseInt(foto.group(1))) : null;
        switch (ruta) {
            case "baloncesto_4_fans/datos/_datos.php":
                if (q.containsKey("equipos")) return datos.equipos();
                if (q.containsKey("jugadores_actuales")) return datos.jugadoresActuales();
                if (q.containsKey("equipos_campeonatos")) return datos.campeonatos();
                if (q.containsKey("playoffs")) return datos.seriesPlayoffs(entero(q, "year"));
                return null;
            case "baloncesto_4_fans/partidos.php":
                if (q.containsKey("equipo")) return datos.partidosEquipo(entero(q, "equipo"));
                if (q.containsKey("idPartido")) return datos.partido(entero(q, "idPartido"));
                return datos.partidosDelDia(entero(q, "year"), entero(q, "month"), entero(q, "day"));
            case "baloncesto_4_fans/clasificacion.php":
                return datos.clasificacion(entero(q, "temporada"));
            case "baloncesto_4_fans/partidos_serie_playoffs.php":
                return datos.partidosSerie(entero(q, "temporada"), entero(q, "idTaldea1"), entero(q, "idTaldea2"));
            case "baloncesto_4_fans/lideres.php":
                return datos.lideres(entero(q, "temporada"), false);
            case "baloncesto_4_fans/lideres_playoffs.php":
                return datos.lideres(entero(q, "temporada"), true);
            case "baloncesto_4_fans/jugador_estadisticas.php":
                // the app's boolean code: "0" is true
                return datos.estadisticasJugador(entero(q, "id"), entero(q, "idNBA"), q.getOrDefault("playoff", "-1").contains("0"));
            case "baloncesto_4_fans/jugadores_estadisticas_anuales.php":
                return datos.filtroAnual(entero(q, "temp_min"), entero(q, "temp_max"), real(q, "pts"), real(q, "ast"),
                        real(q, "reb"), real(q, "tap"), real(q, "rob"));
            case "baloncesto_4_fans/jugador_partidos.php":
                return datos.partidosJugador(entero(q, "id"), entero(q, "temporada"));
            case "baloncesto_4_fans/jugadores_estadisticas_partidos.php":
                return datos.filtroPartidos(entero(q, "temp_min"), entero(q, "temp_max"), entero(q, "pts"), entero(q, "ast"),
                        entero(q, "reb"), entero(q, "tap"), entero(q, "rob"));
            default:
                return null;
        }
    }

    private Object nba(String ruta) {
        if (ruta.equals("/10s/prod/v1/current/standings_conference.json")) return externos.clasificacion();
        Matcher m = MARCADOR.matcher(ruta);
        if (m.matches()) return externos.marcadores(dia(m.group(1)));
        m = BOX.matcher(ruta);
        if (m.matches()) return externos.boxScore(dia(m.group(1)), Integer.parseInt(m.group(2)));
        return null;
    }

    // ------------------------------------------------------------------ polls

    /** Adds the user's vote on the game (replacing an earlier one); "0" when it was taken. */
    private String votar(Map<String, String> q) {
        int partido = entero(q, "idPartidua"), usuario = entero(q, "idUsuario"), resultado = entero(q, "resultado");
        if (resultado != 1 && resultado != 2) return "-1\n";
        liga.encuestas.removeIf(v -> v[0] == partido && v[1] == usuario);
        liga.encuestas.add(new int[]{partido, usuario, resultado});
        return "0\n";
    }

    /** Every vote on one line: idPartidua,idUsuario,resultado separated by ";". */
    private String votos() {
        StringBuilder s = new StringBuilder();
        for (int[] v : liga.encuestas) {
            if (s.length() > 0) s.append(';');
            s.append(v[0]).append(',').append(v[1]).append(',').append(v[2]);
        }
        return s.append('\n').toString();
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, String> parametros(String query) {
        Map<String, String> q = new LinkedHashMap<>();
        if (query == null) return q;
        for (String par : query.split("&")) {
            if (par.isEmpty()) continue;
            int i = par.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? par : par.substring(0, i), StandardCharsets.UTF_8);
            q.put(k, i < 0 ? "" : URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static int entero(Map<String, String> q, String k) {
        String v = q.get(k);
        if (v == null) throw new IllegalArgumentException("missing " + k);
        return v.contains(".") ? (int) Double.parseDouble(v) : Integer.parseInt(v);
    }

    private static double real(Map<String, String> q, String k) {
        String v = q.get(k);
        if (v == null) throw new IllegalArgumentException("missing " + k);
        return Double.parseDouble(v);
    }

    private static LocalDate dia(String yyyymmdd) {
        return LocalDate.parse(yyyymmdd, DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** ASCII only, other characters escaped (\\uXXXX, or &#N; in HTML): the app reads in its default charset. */
    private static byte[] ascii(String s, boolean html) {
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            if (c < 128) b.append(c);
            else b.append(html ? "&#" + (int) c + ";" : String.format("\\u%04x", (int) c));
        }
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static void responder(HttpExchange ex, int codigo, String tipo, byte[] cuerpo) throws IOException {
        ex.getResponseHeaders().set("Content-Type", tipo);
        ex.sendResponseHeaders(codigo, cuerpo.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(cuerpo);
        }
    }
}
