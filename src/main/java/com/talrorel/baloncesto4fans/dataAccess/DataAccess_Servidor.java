/*
 * Loads basketball data for the app. Each loader builds a URL from Datos.url_server plus a fixed
 * path and query, opens an HTTPS connection, parses the body with json-simple, and turns each JSON
 * row into a domain object through that object's cargar method. Teams, players and championship
 * entries go into the shared lists in DataAccess, while matches, standings, playoff series and
 * statistics are returned to the caller. A failed row is printed and skipped, and a failed request
 * leaves an empty or partial result instead of throwing. The calls block on the network, so on
 * Android they must run off the main thread.
 */
package com.talrorel.baloncesto4fans.dataAccess;

import android.app.Activity;

import com.talrorel.baloncesto4fans._propiedades.Datos;
import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans.businessLogic.Clasificacion;
import com.talrorel.baloncesto4fans.domain.Equipo_Campeonato;
import com.talrorel.baloncesto4fans.domain.Jokalaria;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.domain.JokalariarenPartidua;
import com.talrorel.baloncesto4fans.domain.Partidua;
import com.talrorel.baloncesto4fans.domain.PlayoffSerie;
import com.talrorel.baloncesto4fans.domain.Taldea;
import com.talrorel.baloncesto4fans.domain.TaldearenKlasifikazioa;

import java.io.InputStreamReader;
import java.net.URL;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class DataAccess_Servidor {
    // Paths under Datos.url_server, which is read at each call, after the control file set it.
    private final static String url_jugadores_actuales = "baloncesto_4_fans/datos/_datos.php?jugadores_actuales";
    private final static String url_equipos = "baloncesto_4_fans/datos/_datos.php?equipos";
    private final static String url_equipos_campeonatos = "baloncesto_4_fans/datos/_datos.php?equipos_campeonatos";


    /**
     * Shared parser for date-only strings such as "2024-03-05", used by StringToDate;
     * DateFormat.parse ignores any text after the date.
     */
    static DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Rebuilds the shared team and player lists. Both are cleared, then teams come from the
     * server, then historic players from a bundled asset, then current players from the server.
     * Both player passes look players up by id and fill the returned object, so for the same id
     * the server row is applied after the asset row.
     */
    public static void Cargar_Equipos_Jugadores(Activity activity) {
        DataAccess.jokalariak.clear();
        DataAccess.taldeak.clear();
        Cargar_Equipos();
        Cargar_Jugadores_Historicos(activity);
        Cargar_Jugadores_Actuales();
    }

    /**
     * Reads the historic players from the app assets, not the server, so it needs a live Activity
     * for its AssetManager.
     */
    private static void Cargar_Jugadores_Historicos(Activity activity) {
        try {
            JSONParser parser = new JSONParser();
            InputStreamReader lector = new InputStreamReader(activity.getAssets().open("datuak/jugadores_historicos.json"));
            Object obj = parser.parse(lector);
            lector.close();

            // The root must be a JSON array; anything else throws here and the outer catch drops
            // the whole file.
            JSONArray array = (JSONArray) obj;
            for (int i = 0; i < array.size(); i++) {
                try {
                    JSONObject row = (JSONObject) array.get(i);
                    // A row without a numeric id fails here and only that row is skipped; the
                    // object returned for the id is what cargar fills.
                    Jokalaria jokalaria = FuncionesAuxiliares.jokalariaLortuId(Integer.parseInt(row.get("id").toString()));
                    jokalaria.cargar(row);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same id lookup and fill as the historic pass, but the rows come from the server path
     * url_jugadores_actuales.
     */
    private static void Cargar_Jugadores_Actuales() {
        try {
            JSONParser parser = new JSONParser();

            URL url_request = new URL(Datos.url_server + url_jugadores_actuales);
            // The cast needs Datos.url_server to be an https URL; with plain http, openConnection
            // returns a non-HTTPS connection, the cast throws and the outer catch prints it.
            HttpsURLConnection conn = (HttpsURLConnection) url_request.openConnection();
            conn.connect();

            Object obj = parser.parse(new InputStreamReader(conn.getInputStream()));
            // Disconnect comes only after parse, because the parser has to read the whole stream
            // first.
            conn.disconnect();

            JSONArray array = (JSONArray) obj;
            System.out.println("Cargar_Jugadores_Actuales");
            for (int i = 0; i < array.size(); i++) {
                try {
                    JSONObject row = (JSONObject) array.get(i);
                    Jokalaria jokalaria = FuncionesAuxiliares.jokalariaLortuId(Integer.parseInt(row.get("id").toString()));
                    jokalaria.cargar(row);
                    System.out.println(jokalaria.getId() + ": " + jokalaria.izenOsoa());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads teams by id through FuncionesAuxiliares.taldeaLortuId and fills each one from its row.
     * It does not clear DataAccess.taldeak itself; Cargar_Equipos_Jugadores does that before
     * calling it.
     */
    private static void Cargar_Equipos() {
        try {
            JSONParser parser = new JSONParser();

            URL url_request = new URL(Datos.url_server + url_equipos);
            HttpsURLConnection conn = (HttpsURLConnection) url_request.openConnection();
            conn.connect();

            Object obj = parser.parse(new InputStreamReader(conn.getInputStream()));
            conn.disconnect();

            JSONArray array = (JSONArray) obj;
            for (int i = 0; i < array.size(); i++) {
                try {
                    JSONObject row = (JSONObject) array.get(i);
                    Taldea taldea = FuncionesAuxiliares.taldeaLortuId(Integer.parseInt(row.get("id").toString()));
                    taldea.cargar(row);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Replaces DataAccess.campeonatos_equipos with a new Equipo_Campeonato per row; there is no id
     * lookup, so each row is added as a separate entry.
     */
    public static void Cargar_EquiposCampeonatos() {
        try {
            // The list is cleared before the request, so a network or parse failure leaves it
            // empty, and a failure partway through keeps only the rows read before it.
            DataAccess.campeonatos_equipos.clear();

            JSONParser parser = new JSONParser();

            URL url_request = new URL(Datos.url_server + url_equipos_campeonatos);
            HttpsURLConnection conn = (HttpsURLConnection) url_request.openConnection();
            conn.connect();

            Object obj = parser.parse(new InputStreamReader(conn.getInputStream()));
            conn.disconnect();

            JSONArray array = (JSONArray) obj;
            for (int i = 0; i < array.size(); i++) {
                try {
                    JSONObject row = (JSONObject) array.get(i);
                    Equipo_Campeonato equipo = new Equipo_Campeonato();
                    equipo.cargar(row);
                    DataAccess.campeonatos_equipos.add(equipo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Splits the date into calendar parts in the default time zone and delegates to the overload.
     * For example, 5 March 2024 becomes year 2024, month 3, day 5.
     */
    public static ArrayList<Partidua> Cargar_Partidos(Date date) {
        ArrayList<Partidua> partiduak = new ArrayList<>();
        try{
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            // Calendar months start at 0, so adding 1 gives 1 for January through 12 for December.
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);

            return Cargar_Partidos(year, month, day);

        }catch (Exception e){
            // Only an exception from reading the date, such as a null date, lands here, because
            // the overload catches its own errors; an empty list is returned.
            e.printStackTrace();
        }
        return partiduak;
    }
    /**
     * Fetches one day's matches from partidos.php. The list gains one Partidua per readable row,
     * so the caller gets an empty list when the request fails.
     */
    public static ArrayList<Partidua> Cargar_Partidos(int year, int month, int day) {
        ArrayList<Partidua> partiduak = new ArrayList<>();

        try {
            // Values go in unpadded; for example 2024, 3, 5 gives year=2024&month=3&day=5.
            String url = Datos.url_server + "baloncesto_4_fans/partidos.php?year=" + year + "&month=" + month + "&day=" + day;

            JSONParser parser = new JSONParser();

            URL url_request = new URL(url);
            HttpsURLConnection conn = (HttpsURLConnection) url_request.openConnection();
            conn.connect();

            Object obj = parser.parse(new InputStreamReader(conn.getInputStream()));
            conn.disconnect();

            JSONArray array = (JSONArray) obj;
            for (int i = 0; i < array.size(); i++) {
                try {
                    JSONObject row = (JSONObject) array.get(i);
                    Partidua partidua = new Partidua();
                    partidua.cargar(row);
                    partiduak.add(partidua);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return partiduak;
    }

    /**
     * Refills taldea.partiduak in place with that team's matches, selected by team id.
     */
    public static void Cargar_PartidosEquipo(Taldea taldea) {
        try {
            // The list is cleared before the request, so a failed request leaves the team with no
            // matches, not its old ones.
            taldea.partiduak.clear();

            String url = Datos.url_server + "baloncesto_4_fans/partidos.php?equipo=" + taldea.getId();
            System.out.println("Cargar_PartidosEquipo: " + url);

            JSONParser parser = new JSONParser();

            URL url_request = new URL(url);
            HttpsURLConnection conn = (HttpsURLConnection) url_request.openConnection();
            conn.connect();

            Object obj = parser.parse(new InputStreamReader(conn.getInputStream()));
            conn.disconnect();

            JSONArray array = (JSONArray) obj;
            for (int i = 0; i < array.size(); i++) {
                try {
                    JSONObject row = (JSONObject) array.get(i);
                    Partidua partidua = new Partidua();
                    partidua.cargar(row);
                    taldea.partiduak.add(partidua);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one match by id and season. When the server rows do not give both teams' players, it
     * completes the match from DataAccess_NBA. A new Partidua is returned even when every step
     * fails.
     */
    public static Partidua Cargar_Partido(int idPartido, int temporada) {
        Partidua partidua = new Partidua();
        try {
            String url = Datos.url_server + "baloncesto_4_fans/partidos.php?idPartido=" + idPartido + "&temporada=" + temporada;

            JSONParser parser = new JSONParser();

            URL url_request = new URL(url);
            HttpsURLConnection conn = (HttpsURLConnection) url_request.openConnection();
            conn.connect();

            Object obj = parser.parse(new InputStreamReader(conn.getInputStream()));
            conn.disconnect();

            JSONArray array = (JSONArray) obj;
            // Every row is loaded into the same Partidua, so a later row's fields are applied over
            // an earlier row's.
            for (int i = 0; i < array.size(); i++) {
                try {
                    JSONObject row = (JSONObject) array.get(i);
                    partidua.cargar(row);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Both player lists must be non-empty to skip the extra lookup; one empty side is
            // enough to trigger it.
            boolean infoPartidoCargada = !partidua.getEtxekoJokalariak().isEmpty() && !partidua.getKanpokoJokalariak().isEmpty();
            if (infoPartidoCargada) {
                //Jugadores ya cargados
            }else{
                // A positive NBA id selects PartiduarenInformazioa; zero or a negative id falls
                // back to PartiduarenInformazioaBR.
                if (partidua.getIdNBA() > 0) {
                    DataAccess_NBA.PartiduarenInformazioa(partidua);
                } else {
                    DataAccess_NBA.PartiduarenInformazioaBR(partidua);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return partidua;
    }


    /**
     * Builds one season's standings. The season equal to DatosGeneralesApp.clasiciacion_ultimo
     * comes from DataAccess_NBA.ConseguirClasificacionLiga, and every other season comes from
     * clasificacion.php.
     */
    public static Clasificacion.Clasificaciones_Temporada Cargar_Clasificacion(int temporada) {
        Clasificacion.Clasificaciones_Temporada clasificacion = new Clasificacion.Clasificaciones_Temporada();
        if (temporada == DatosGeneralesApp.clasiciacion_ultimo){//Ultima clasificacion activa
            // This path returns the DataAccess_NBA object as it is, without the temporada
            // assignment at the end of the method.
            clasificacion = DataAccess_NBA.ConseguirClasificacionLiga();
            return clasificacion;
        }
        try {
            String url = Datos.url_server + "baloncesto_4_fans/clasificacion.php?temporada=" + temporada;
            JSONParser parser = new JSONParser();
            URL url_request = new URL(url);
            HttpsURLConnection conn = (HttpsURLConnection) url_request.openConnection();
            conn.connect();

            // Unlike the other loaders, this body is a JSON object holding three arrays, keyed
            // este, oeste and general.
            JSONObject row = (JSONObject) parser.parse(new InputStreamReader(conn.getInputStream()));
            conn.disconnect();
            //Rellenamos la clasificacion de Este
            JSONArray array = (JSONArray) row.get("este");
            // These three loops have no per-row catch. The first bad row stops all later rows and
            // conferences but keeps what was already added, and temporada is still set below.
            for (int i = 0; i < array.size(); i++) {
                TaldearenKlasifikazioa taldearenKlasifikazioa = new TaldearenKlasifikazioa();
                taldearenKlasifikazioa.cargar((JSONObject) array.get(i));
                clasificacion.este.add(taldearenKlasifikazioa);
            }
            //Rellenamos la clasificacion Oeste
            array = (JSONArray) row.get("oeste");
            for (int i = 0; i < array.size(); i++) {
                TaldearenKlasifikazioa taldearenKlasifikazioa = new TaldearenKlasifikazioa();
                taldearenKlasifikazioa.cargar((JSONObject) array.get(i));
                clasificacion.oeste.add(taldearenKlasifikazioa);
            }
            //Rellenamos la clasificacion General
            array = (JSONArray) row.get("general");
            for (int i = 0; i < array.size(); i++) {
                TaldearenKlasifikazioa taldearenKlasifikazioa = new TaldearenKlasifikazioa();
                taldearenKlasifikazioa.cargar((JSONObject) array.get(i));
                clasificacion.general.add(taldearenKlasifikazioa);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        clasificacion.temporada = temporada;
        return clasificacion;
    }

    /**
     * Loads one season's playoff series, one PlayoffSerie per row.
     */
    public static ArrayList<PlayoffSerie> CargarSeries_PlayOff(int temporada) {
        ArrayList<PlayoffSerie> series = new ArrayList<PlayoffSerie>();
        try {
            String url = Datos.url_server + "baloncesto_4_fans/datos/_datos.php?playoffs&year=" + temporada;

            JSONParser parser = new JSONParser();

            URL url_request = new URL(url);
            HttpsURLConnection conn = (HttpsURLConnection) url_request.openConnection();
            conn.connect();

            Object obj = parser.parse(new InputStreamReader(conn.getInputStream()));
            conn.disconnect();
            JSONArray array = (JSONArray) obj;
            for (int i = 0; i < array.size(); i++) {
                try {
                    JSONObject row = (JSONObject) array.get(i);
                    PlayoffSerie serie = new PlayoffSerie();
                    serie.cargar(row);
                    // Set after cargar, so the requested season replaces whatever the row
                    // supplied.
                    serie.setTemporada(temporada);
                    series.add(serie);

                    } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return series;
    }

    /**
     * Fetches the matches between two teams in one season's playoff series; the team ids go into
     * the query in the order given.
     */
    public static ArrayList<Partidua> ConseguirPartidos_SeriePlayOffs (int temporada, Taldea taldea1, Taldea taldea2){
        ArrayList<Partidua> partidos = new ArrayList<Partidua>();
        try {
            String url = Datos.url_server + "baloncesto_4_fans/partidos_serie_playoffs.php?temporada=" + temporada + "&idTaldea1=" + taldea1.getId() + "&idTaldea2=" + taldea2.getId();
            System.out.println(url);

            JSONParser parser = new JSONParser();

            URL url_request = new URL(url);
            HttpsURLConnection conn = (HttpsURLConnection) url_request.openConnection();
            conn.connect();

                Object obj = parser.parse(new InputStreamReader(conn.getInputStream()));
                conn.disconnect();
                JSONArray array = (JSONArray) obj;
                for (int j = 0; j < array.size(); j++) {
                    try {
                        JSONObject row = (JSONObject) array.get(j);
                        Partidua partido = new Partidua();
                        partido.cargar(row);
                        partidos.add(partido);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return partidos;
    }

    /**
     * Loads every player's statistics for one season from lideres.php, passing stat=0 as a fixed
     * parameter.
     */
    public static ArrayList<JokalariaUrtekoEstadistikak> Cargar_EstadisticasAnuales(int temporada) {
        ArrayList<JokalariaUrtekoEstadistikak> lista = new ArrayList<>();

        try {
            String url = Datos.url_server + "baloncesto_4_fans/lideres.php?temporada=" + temporada + "&stat=0";
            System.out.println(url);

            JSONParser parser = new JSONParser();

            URL url_request = new URL(url);
            HttpsURLConnection conn = (HttpsURLConnection) url_request.openConnection();
            conn.connect();

            Object obj = parser.parse(new InputStreamReader(conn.getInputStream()));
            conn.disconnect();

            JSONArray array = (JSONArray) obj;
            for (int i = 0; i < array.size(); i++) {
                try {
                    JSONObject row = (JSONObject) array.get(i);
                    JokalariaUrtekoEstadistikak estadistikak = new JokalariaUrtekoEstadistikak();
                    estadistikak.cargar(row);
                    lista.add(estadistikak);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Same flow as Cargar_EstadisticasAnuales, but it reads from lideres_playoffs.php.
     */
    public static ArrayList<JokalariaUrtekoEstadistikak> Cargar_EstadisticasAnuales_Playoffs(int temporada) {
        ArrayList<JokalariaUrtekoEstadistikak> lista = new ArrayList<>();

        try {
            String url = Datos.url_server + "baloncesto_4_fans/lideres_playoffs.php?temporada=" + temporada + "&stat=0";
            System.out.println(url);

            JSONParser parser = new JSONParser();

            URL url_request = new URL(url);
            HttpsURLConnection conn = (HttpsURLConnection) url_request.openConnection();
            conn.connect();

            Object obj = parser.parse(new InputStreamReader(conn.getInputStream()));
            conn.disconnect();

            JSONArray array = (JSONArray) obj;
            for (int i = 0; i < array.size(); i++) {
                try {
                    JSONObject row = (JSONObject) array.get(i);
                    JokalariaUrtekoEstadistikak estadistikak = new JokalariaUrtekoEstadistikak();
                    estadistikak.cargar(row);
                    lista.add(estadistikak);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Loads a player's season-by-season statistics, sending both the app id and the NBA id. The
     * playoff flag goes through BooleanToString, so true sends 0 and false sends -1.
     */
    public static ArrayList<JokalariaUrtekoEstadistikak> Cargar_EstadisticasJugador(Jokalaria jokalaria, boolean playoff) {
        ArrayList<JokalariaUrtekoEstadistikak> lista = new ArrayList<>();
        try {
            String url = Datos.url_server + "baloncesto_4_fans/jugador_estadisticas.php?id=" + jokalaria.getId() + "&idNBA=" + jokalaria.getIdNBA() + "&playoff=" + BooleanToString(playoff);
            System.out.println(url);

            JSONParser parser = new JSONParser();

            URL url_request = new URL(url);
            HttpsURLConnection conn = (HttpsURLConnection) url_request.openConnection();
            conn.connect();

            Object obj = parser.parse(new InputStreamReader(conn.getInputStream()));
            conn.disconnect();
            JSONArray array = (JSONArray) obj;
            for (int i = 0; i < array.size(); i++) {
                try {
                    JSONObject row = (JSONObject) array.get(i);
                    JokalariaUrtekoEstadistikak jokalariaEstadistikak = new JokalariaUrtekoEstadistikak();
                    jokalariaEstadistikak.cargar(row);
                    lista.add(jokalariaEstadistikak);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;

    }

    /**
     * Sends a season range and five stat values as query parameters. The floats are concatenated
     * the way Java prints them, so 10 points becomes pts=10.0.
     */
    public static ArrayList<JokalariaUrtekoEstadistikak> FiltroEstadisticasAnuales(int temporadaInicial, int temporadaFinal, float puntos, float asistencias, float rebotes, float tapones, float recuperaciones){
        ArrayList<JokalariaUrtekoEstadistikak> lista = new ArrayList<>();
        try {
            String url = Datos.url_server + "baloncesto_4_fans/jugadores_estadisticas_anuales.php?temp_min=" + temporadaInicial + "&temp_max=" + temporadaFinal + "&pts=" + puntos + "&ast=" + asistencias + "&reb=" + rebotes + "&tap=" + tapones + "&rob=" + recuperaciones;
            System.out.println(url);

            JSONParser parser = new JSONParser();

            URL url_request = new URL(url);
            HttpsURLConnection conn = (HttpsURLConnection) url_request.openConnection();
            conn.connect();

            Object obj = parser.parse(new InputStreamReader(conn.getInputStream()));
            conn.disconnect();
            JSONArray array = (JSONArray) obj;
            for (int i = 0; i < array.size(); i++) {
                try {
                    JSONObject row = (JSONObject) array.get(i);
                    JokalariaUrtekoEstadistikak jokalariaEstadistikak = new JokalariaUrtekoEstadistikak();
                    jokalariaEstadistikak.cargar(row);
                    lista.add(jokalariaEstadistikak);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Loads a player's games in one season. Each row yields a minimal Partidua with only its id,
     * date and season set, wrapped in a JokalariarenPartidua whose opposing team is looked up by
     * idBesteTaldea.
     */
    public static ArrayList<JokalariarenPartidua> Cargar_PartidosJugador(Jokalaria jokalaria, int temporada) {
        ArrayList<JokalariarenPartidua> lista = new ArrayList<>();
        try {
            String url = Datos.url_server + "baloncesto_4_fans/jugador_partidos.php?id=" + jokalaria.getId() + "&temporada=" + temporada;
            System.out.println(url);

            JSONParser parser = new JSONParser();

            URL url_request = new URL(url);
            HttpsURLConnection conn = (HttpsURLConnection) url_request.openConnection();
            conn.connect();

            Object obj = parser.parse(new InputStreamReader(conn.getInputStream()));
            conn.disconnect();
            JSONArray array = (JSONArray) obj;
            for (int i = 0; i < array.size(); i++) {
                try {
                    JSONObject row = (JSONObject) array.get(i);

                    Partidua partidua = new Partidua();

                    partidua.setIdPartidua(Integer.parseInt(row.get("idPartidua").toString()));
                    // An unreadable date does not skip the row, because StringToDate falls back to
                    // the current date.
                    partidua.setData(StringToDate(row.get("data").toString()));
                    // The season comes from the argument, not from the row.
                    partidua.setTemporada(temporada);

                    JokalariarenPartidua jokalariarenPartidua = new JokalariarenPartidua();
                    jokalariarenPartidua.cargar(row, partidua);
                    jokalariarenPartidua.setBesteTaldea(FuncionesAuxiliares.taldeaLortuId(Integer.parseInt(row.get("idBesteTaldea").toString())));

                    lista.add(jokalariarenPartidua);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Works like Cargar_PartidosJugador, but selects games by season range and stat values. The
     * int values go into the URL without a decimal part, for example pts=10.
     */
    public static ArrayList<JokalariarenPartidua> Cargar_PartidosFiltrados(int temporadaInicial, int temporadaFinal, int puntos, int asistencias, int rebotes, int tapones, int recuperaciones){
        ArrayList<JokalariarenPartidua> lista = new ArrayList<>();
        try {
            String url = Datos.url_server + "baloncesto_4_fans/jugadores_estadisticas_partidos.php?temp_min=" + temporadaInicial + "&temp_max=" + temporadaFinal + "&pts=" + puntos + "&ast=" + asistencias + "&reb=" + rebotes + "&tap=" + tapones + "&rob=" + recuperaciones;
            System.out.println(url);

            JSONParser parser = new JSONParser();

            URL url_request = new URL(url);
            HttpsURLConnection conn = (HttpsURLConnection) url_request.openConnection();
            conn.connect();

            Object obj = parser.parse(new InputStreamReader(conn.getInputStream()));
            conn.disconnect();
            JSONArray array = (JSONArray) obj;
            for (int i = 0; i < array.size(); i++) {
                try {
                    JSONObject row = (JSONObject) array.get(i);

                    Partidua partidua = new Partidua();

                    partidua.setIdPartidua(Integer.parseInt(row.get("idPartidua").toString()));
                    partidua.setData(StringToDate(row.get("data").toString()));
                    // The season is read from each row here, because the requested range can cover
                    // several seasons.
                    partidua.setTemporada(Integer.parseInt(row.get("temporada").toString()));


                    JokalariarenPartidua jokalariarenPartidua = new JokalariarenPartidua();
                    jokalariarenPartidua.cargar(row, partidua);
                    jokalariarenPartidua.setBesteTaldea(FuncionesAuxiliares.taldeaLortuId(Integer.parseInt(row.get("idBesteTaldea").toString())));

                    lista.add(jokalariarenPartidua);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }




    /**
     * Returns true when the text contains a 0 anywhere, matching BooleanToString's "0" for true.
     * So "0" gives true and "-1" gives false, but "10" also gives true. A null value throws.
     */
    public static boolean StringToBoolean(String value) {
        boolean valor = false;
        if (value.contains("0")) {
            valor = true;
        } else {
            valor = false;
        }
        return valor;
    }

    public static String BooleanToString(boolean playoff) {
        String valor = "";
        if (playoff) {
            valor = "0";
        } else {
            valor = "-1";
        }
        return valor;
    }

    /**
     * Builds year-month-day without zero padding; for example 5 March 2024 gives "2024-3-5", which
     * the yyyy-MM-dd parser still reads back. Any failure, such as a null date, returns an empty
     * string.
     */
    public static String DateToString(Date date){
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
        }catch (Exception e){
            return "";
        }

    }
    /**
     * On a ParseException it returns the current date and time instead of null, so callers cannot
     * tell a bad string from today.
     */
    public static Date StringToDate(String datetime){
        try{
            return format.parse(datetime);
        }catch (ParseException e){
            e.printStackTrace();
        }
        return new Date();
    }



    /**
     * Joins hours, minutes and seconds without padding, so 9:05:03 becomes "9:5:3"; a null time
     * gives an empty string.
     */
    public static String orduaString(Time time){
        try {
            return time.getHours() + ":" + time.getMinutes() + ":" + time.getSeconds();
        }catch (Exception e){
            return "";
        }

    }
    /**
     * Reads an h:m:s string and adds 12 to any hour other than 12 and 0. For example "7:30:00"
     * becomes 19:30:00, while "12:15:00" stays 12:15:00. Any parse error returns 00:00:00.
     */
    public static Time StringToTime(String hora) {
        try{
            int hors = Integer.parseInt(hora.split(":")[0]);
            if (hors != 12 && hors != 0){
                hors += 12;
            }
            return new Time(hors, Integer.parseInt(hora.split(":")[1]), Integer.parseInt(hora.split(":")[2]));
        }catch (Exception e){
            e.printStackTrace();
        }
        return new Time(0,0,0);
    }

    /**
     * Both bounds are exclusive, so a date equal to either bound returns false.
     */
    public static boolean FechaEntreDos(Date fecha, Date fechaDesdeInicio, Date fechaDesdeFin) {
        if (fecha.after(fechaDesdeInicio) && fecha.before(fechaDesdeFin)){
            return true;
        }
        return false;
    }








    /**
     * Year in the default time zone, or 0 when the date cannot be read, for example when it is
     * null.
     */
    public static int añoDeFecha(Date data) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(data);
            return cal.get(Calendar.YEAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Month from 1 to 12, for example 12 for December; 0 means the date could not be read.
     */
    public static int mesDeFecha(Date data) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(data);
            return cal.get(Calendar.MONTH) + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Day of the month from 1 to 31; 0 means the date could not be read.
     */
    public static int diaDeFecha(Date data) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(data);
            return cal.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Formats a season from its ending year as the previous year plus the last two digits, so 2024
     * gives "2023-24". A one-digit value such as 5 makes charAt throw, and an empty string is
     * returned.
     */
    public static String formatoTemporadaDesdeAño(int temporada) {
        String temp = temporada + "";
        try {
            return (temporada - 1) + "-" + temp.charAt(temp.length() - 2) + temp.charAt(temp.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


}
