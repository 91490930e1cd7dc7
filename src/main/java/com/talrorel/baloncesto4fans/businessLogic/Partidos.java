/*
 * Drives the match screens and the play-by-play data behind them. AbrirPartido routes a chosen
 * game by its state to one of the in-game activities, loading details off the UI thread behind a
 * spinner. Eguneko_Partiduak and ComprobarSiEstanCargados fetch games from the app server and pass
 * them to DataAccess_NBA when they look incomplete. Day indexes and dates are counted from the
 * start date in DatosGeneralesApp, which inicializarNumeroDeDias or conseguirIndice parse before
 * conseguirDate reads it. conseguirComentarios scrapes a play-by-play page into five static
 * index-aligned lists, traduccion rewrites comments in Spanish, and Partidos_Comparaciones builds
 * an HTML page of team stats; all state here is static and shared by every caller.
 */
package com.talrorel.baloncesto4fans.businessLogic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_NBA;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.domain.Partidua;
import com.talrorel.baloncesto4fans.domain.Taldea;
import com.talrorel.baloncesto4fans.gui._InicioApp.MainActivity;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Funciones_DentroPartido;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Partido_Progreso;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Partido_SinComenzar;
import com.talrorel.baloncesto4fans.gui.partidos.Dentro.Partido_Terminado;
import com.talrorel.baloncesto4fans.gui.partidos.ProtagonistasJornada_Activity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ssl.HttpsURLConnection;

public class Partidos {
    /**
     * Number of days in the game calendar, written by inicializarNumeroDeDias; it stays 1 until
     * that call succeeds.
     */
    public static int numeroDeDias = 1;
    /**
     * Five parallel lists filled by conseguirComentarios, one entry per play-by-play row: quarter,
     * clock, comment and the two score columns. Entry i of each list describes the same row, so
     * any change must add, clear or reorder all five together.
     */
    public static ArrayList<String> cuartoArray = new ArrayList<String>();
    public static ArrayList<String> tiempoArray = new ArrayList<String>();
    public static ArrayList<String> comentariosArray = new ArrayList<String>();
    public static ArrayList<String> marcador1Array = new ArrayList<String>();
    public static ArrayList<String> marcador2Array = new ArrayList<String>();
    /**
     * Scratch buffer holding the current table row while scraping; after a failed download it
     * holds the exception message instead.
     */
    static String lag = "";

    /**
     * Routes a tapped game to its screen. An id of -1 marks an entry that opens the list screen
     * with every game passed in rather than a single game. Otherwise the game becomes the shared
     * Funciones_DentroPartido.partidua: states 2 and 3 run HasieratuPartidua_MartxanBukatuta
     * first, state 1 opens at once, and any other state does nothing.
     */
    public static void AbrirPartido(final Partidua partidua, final Activity activity, final ArrayList<Partidua> partidos) {
        if (partidua.getIdPartidua() == -1) { //MAS PARTIDOS
            // The list screen reads its games from this static list, so the list is replaced
            // before the activity starts.
            ProtagonistasJornada_Activity.partidos.clear();
            ProtagonistasJornada_Activity.partidos.addAll(partidos);
            Intent intent = new Intent(activity, ProtagonistasJornada_Activity.class);
            activity.startActivity(intent);
        } else {
            Funciones_DentroPartido.partidua = partidua;
            if (partidua.getEgoera() == 3 || partidua.getEgoera() == 2) {
                // A spinner that cannot be cancelled covers the screen while the background load
                // runs; it is dismissed on the UI thread before the next activity opens.
                final ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(activity.getString(R.string.cargando));
                progressDialog.setTitle("");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
                progressDialog.setCancelable(false);
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs off the UI thread and works on the static partidua assigned before
                        // the thread was started.
                        Funciones_DentroPartido.HasieratuPartidua_MartxanBukatuta();
                        // Dismissing the dialog and starting an activity touch the UI, so both are
                        // posted back to the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                // The state is read again after the load, so the screen follows
                                // whatever state the object holds at that point; if it is neither
                                // 2 nor 3 the dialog still closes but nothing opens.
                                if (partidua.getEgoera() == 3) {
                                    activity.startActivity(new Intent(activity, Partido_Terminado.class));
                                } else if (partidua.getEgoera() == 2) {
                                    activity.startActivity(new Intent(activity, Partido_Progreso.class));
                                }
                            }
                        });
                    }
                });
                thread.start();
            } else if (partidua.getEgoera() == 1) {
                // Partido_SinComenzar reads its own static field rather than the one in
                // Funciones_DentroPartido, so it is set here before the activity starts.
                Partido_SinComenzar.partidua = partidua;
                activity.startActivity(new Intent(activity, Partido_SinComenzar.class));
            }
        }
    }

    /**
     * Overload that reloads the game from the server by its id and season before routing, so the
     * caller's object only supplies those two keys. Unlike the other overload, every state goes
     * through the background load, state 1 included, and the fresh object replaces
     * Funciones_DentroPartido.partidua.
     */
    public static void AbrirPartido(final Partidua partiduaLag, final Activity activity) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.cargando));
        progressDialog.setTitle("");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Partidua partidua = DataAccess_Servidor.Cargar_Partido(partiduaLag.getIdPartidua(), partiduaLag.getTemporada());
                Funciones_DentroPartido.partidua = partidua;
                Funciones_DentroPartido.HasieratuPartidua_MartxanBukatuta();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        // Same routing as the other overload; a state other than 1, 2 or 3 only
                        // closes the dialog.
                        if (partidua.getEgoera() == 1) {
                            Partido_SinComenzar.partidua = partidua;
                            activity.startActivity(new Intent(activity, Partido_SinComenzar.class));
                        } else if (partidua.getEgoera() == 3) {
                            activity.startActivity(new Intent(activity, Partido_Terminado.class));
                        } else if (partidua.getEgoera() == 2) {
                            activity.startActivity(new Intent(activity, Partido_Progreso.class));
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Sets numeroDeDias to the whole days from 1946-11-01 to playoffs_final, with truncating
     * integer division, e.g. 864,000,000 ms / 86,400,000 = 10. Both times are taken on the local
     * clock (their zone offsets added), so a daylight-saving change costs no day. On any exception
     * numeroDeDias keeps its previous value.
     */
    public static void inicializarNumeroDeDias() {
        try {
            // Parsing with the default zone yields local midnight of the start day; the result
            // also refreshes DatosGeneralesApp.fechaInicialPartidos, which conseguirDate reads.
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
            DatosGeneralesApp.fechaInicialPartidos = ft.parse(DatosGeneralesApp.inicioPartidos);
            // The division is done on long values and only the quotient is cast to int, so a span
            // of many years cannot overflow before it is divided.
            numeroDeDias = (int) ((horaLocal(DatosGeneralesApp.playoffs_final) - horaLocal(DatosGeneralesApp.fechaInicialPartidos)) / (24 * 60 * 60 * 1000));
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Date that lies dias days after the start date: 0 gives the start day itself, and
     * numeroDeDias gives the day playoffs_final falls on. Calendar.add counts calendar days in the
     * local zone, so a daylight-saving change in between keeps the time of day.
     * DatosGeneralesApp.fechaInicialPartidos must already be parsed by inicializarNumeroDeDias or
     * conseguirIndice.
     */
    public static Date conseguirDate(int dias) {

        Calendar c = Calendar.getInstance();
        c.setTime(DatosGeneralesApp.fechaInicialPartidos);
        c.add(Calendar.DATE, dias);
        return c.getTime();

    }

    /**
     * Day index of data counted from 1946-11-01, the counterpart of conseguirDate. Both times are
     * taken on the local clock, so a daylight-saving change does not land it one day short. Any
     * exception, including a null date, returns 10.
     */
    public static int conseguirIndice(Date data) {
        // 10 is the fallback index, returned whenever the start date cannot be parsed or the
        // arithmetic throws.
        int i = 10;
        try {
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
            // The start date is re-parsed on every call, which also sets the field conseguirDate
            // depends on.
            DatosGeneralesApp.fechaInicialPartidos = ft.parse(DatosGeneralesApp.inicioPartidos);
            // Truncating division maps any time of day to that day's index: a date 3 days and 20
            // hours after the start gives 3. Division truncates toward zero, so half a day before
            // the start also gives 0.
            i = (int) ((horaLocal(data) - horaLocal(DatosGeneralesApp.fechaInicialPartidos)) / (24 * 60 * 60 * 1000));
        } catch (Exception e) {
            return 10;
        }
        return i;
    }

    /** The time in ms with the default zone's offset at that instant added. */
    private static long horaLocal(Date data) {
        // In a zone moving from +1h to +2h, two local midnights 10 days apart are only 860,400,000
        // ms apart, which divides to 9; adding the offsets (3,600,000 and 7,200,000) restores
        // 864,000,000 and so 10.
        return data.getTime() + TimeZone.getDefault().getOffset(data.getTime());
    }

    /**
     * Loads the games of one day and sorts them by start time. jokoa marks days whose stored data
     * may be stale: playoff or preseason dates and any date up to the session start. On such a
     * day, a game still in state 1 or with an empty roster on either side sets berriroKargatu, and
     * the whole list is then handed to DataAccess_NBA.PartiduakLortu to be refreshed.
     */
    public static ArrayList<Partidua> Eguneko_Partiduak(Date data) {
        ArrayList<Partidua> partidoak = new ArrayList<>();
        boolean jokoa = false;
        boolean berriroKargatu = false;
        //EN PLAYOFFS, PRETEMPORADA O FECHAS PASADAS SE COMPRUEBA SI HAY QUE VOLVER A BUSCAR LOS PARTIDOS EN LA NBA
        if (DataAccess_Servidor.FechaEntreDos(data, DatosGeneralesApp.playoffs_inicio, DatosGeneralesApp.playoffs_final) || DataAccess_Servidor.FechaEntreDos(data, DatosGeneralesApp.pretemporada_inicio, DatosGeneralesApp.pretemporada_final)) {
            jokoa = true;
        }

        // compareTo of 0 or less includes the session start instant itself.
        if (data.compareTo(MainActivity.DataInicioSesion) <= 0) {
            jokoa = true;
        }
        try {
            // If the server call throws, partidoak stays the empty list made above and the error
            // is dropped. An exception thrown while checking rosters keeps the loaded list but may
            // leave berriroKargatu false.
            partidoak = DataAccess_Servidor.Cargar_Partidos(data);
            for (Partidua partidua : partidoak) {
                if (jokoa == true) {
                    if (partidua.getEgoera() == 1 || partidua.getEtxekoJokalariak().isEmpty() || partidua.getKanpokoJokalariak().isEmpty()) {
                        berriroKargatu = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        // An empty result on a jokoa day also goes to the NBA lookup; on any other day an empty
        // list is returned as it is.
        if (berriroKargatu || (partidoak.isEmpty() && jokoa == true)) {
            partidoak = DataAccess_NBA.PartiduakLortu(partidoak, data);
        }


        // Ascending by getOrdua; the comparator calls compareTo on that value directly, so each
        // game needs a non-null getOrdua.
        Collections.sort(partidoak, new Comparator<Partidua>() {
            public int compare(Partidua o1, Partidua o2) {
                return o1.getOrdua().compareTo(o2.getOrdua());
            }
        });
        return partidoak;
    }

    /**
     * For each game still in state 1 and dated strictly before the session start, fetches its
     * details into the same object. A positive NBA id selects PartiduarenInformazioa, and any
     * other id selects PartiduarenInformazioaBR. Games on or after the session start are left
     * untouched.
     */
    public static void ComprobarSiEstanCargados(ArrayList<Partidua> partidos) {
        for (Partidua partidua : partidos) {
            //Solo los anteriores al inicio de sesion.
            if (partidua.getEgoera() == 1 && partidua.getData().before(MainActivity.DataInicioSesion)) {
                if (partidua.getIdNBA() > 0) {
                    DataAccess_NBA.PartiduarenInformazioa(partidua);
                } else {
                    DataAccess_NBA.PartiduarenInformazioaBR(partidua);
                }
            }
        }
    }

    /**
     * Builds the play-by-play address for a team and a date: the gamecode is the date as yyyyMMdd
     * followed by the team's two-digit code from the switch below. A tricode outside the thirty
     * cases leaves codigo empty, so the code ends with the date alone.
     */
    public static String ConseguirLinkJugadaJugada(Taldea taldea, Date date) {
        String codigo = "";
        switch (taldea.getTricode()) {
            case "ATL":
                codigo = "01";
                break;
            case "BOS":
                codigo = "02";
                break;
            case "NOP":
                codigo = "03";
                break;
            case "CHI":
                codigo = "04";
                break;
            case "CLE":
                codigo = "05";
                break;
            case "DAL":
                codigo = "06";
                break;
            case "DEN":
                codigo = "07";
                break;
            case "DET":
                codigo = "08";
                break;
            case "GSW":
                codigo = "09";
                break;
            case "HOU":
                codigo = "10";
                break;
            case "IND":
                codigo = "11";
                break;
            case "LAC":
                codigo = "12";
                break;
            case "LAL":
                codigo = "13";
                break;
            case "MIA":
                codigo = "14";
                break;
            case "MIL":
                codigo = "15";
                break;
            case "MIN":
                codigo = "16";
                break;
            case "BKN":
                codigo = "17";
                break;
            case "NYK":
                codigo = "18";
                break;
            case "ORL":
                codigo = "19";
                break;
            case "PHI":
                codigo = "20";
                break;
            case "PHX":
                codigo = "21";
                break;
            case "POR":
                codigo = "22";
                break;
            case "SAC":
                codigo = "23";
                break;
            case "SAS":
                codigo = "24";
                break;
            case "OKC":
                codigo = "25";
                break;
            case "UTA":
                codigo = "26";
                break;
            case "WAS":
                codigo = "27";
                break;
            case "TOR":
                codigo = "28";
                break;
            case "MEM":
                codigo = "29";
                break;
            case "CHA":
                codigo = "30";
                break;

        }
        // Calendar fields are read in the default zone, so the code carries the local day of date.
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        int year = c.get(Calendar.YEAR);
        // MONTH is zero-based, hence the +1. Months and days below 10 get a leading zero so each
        // takes two digits, e.g. month 3 and day 7 give "0307".
        int month = c.get(Calendar.MONTH) + 1;
        String month_String = "" + month;
        if (month < 10)
            month_String = "0" + month_String;

        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        String dayOfMonth_String = "" + dayOfMonth;
        if (dayOfMonth < 10)
            dayOfMonth_String = "0" + dayOfMonth_String;

        String data_String = "" + year + month_String + dayOfMonth_String;
        return "https://scores.nbcsports.com/nba/pbp.asp?gamecode=" + data_String + codigo;
    }

    /**
     * Downloads a play-by-play page and fills the five shared lists. It looks for the line that
     * starts with four tabs and the short play-by-play marker, then walks that single line row by
     * row, cutting at each "</tr>", until what remains is empty or starts with "</table>". Any
     * exception, such as a row without an expected '>' or '<', clears all five lists, so callers
     * see either a full parse or nothing.
     */
    public static void conseguirComentarios(String link) {
        try {
            URL url = new URL(link);
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            connection.connect();
            BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            // Old rows are dropped before parsing; the catch below clears them again if anything
            // later fails.
            cuartoArray.clear();
            tiempoArray.clear();
            comentariosArray.clear();
            marcador1Array.clear();
            marcador2Array.clear();
            // Counts the table rows as they are cut off; rows 0, 1 and 12 are skipped without
            // parsing.
            int counter = 0;
            while ((line = br.readLine()) != null) {
                // The marker with its four tabs is exactly 26 characters, and length > 26 keeps
                // substring(0, 26) in range while requiring content after it.
                if (line.length() > 26 && line.substring(0, 26).equals("\t\t\t\t<!--START SHORT PBP-->")) {
                    // Each pass removes one row from the front of line; fewer than 8 remaining
                    // characters make substring(0, 8) throw, which ends in the catch.
                    while (line.length() > 0 && !line.substring(0, 8).equals("</table>")) {
                        lag = "";
                        int i = 0;
                        // Copies characters up to the next "</tr>"; if none is left, substring
                        // runs past the end and throws, and the catch empties the lists.
                        while (!line.substring(i, i + 5).equals("</tr>")) {
                            lag = lag + line.charAt(i);
                            i++;
                        }
                        int j = i;

                        // Drops the row and its five-character closing tag, so the next pass
                        // starts at the following row.
                        line = line.substring(j + 5);
                        j = 0;

                        // The counter is bumped in both branches, so the rows skipped at 0, 1 and
                        // 12 still count toward the position.
                        if (counter > 1 && counter != 12) {
                            counter++;
                            //Cuarto
                            while (lag.charAt(j) != '>') {
                                j++;
                            }
                            j++;
                            while (lag.charAt(j) != '>') {
                                j++;
                            }
                            j++;
                            String cuartoString = "";
                            while (lag.charAt(j) != '<') {
                                cuartoString = cuartoString + lag.charAt(j);
                                j++;
                            }
                            //Minuto
                            while (lag.charAt(j) != '>') {
                                j++;
                            }
                            j++;
                            while (lag.charAt(j) != '>') {
                                j++;
                            }
                            j++;
                            String tiempoString = "";
                            while (lag.charAt(j) != '<') {
                                tiempoString = tiempoString + lag.charAt(j);
                                j++;
                            }
                            //Comentario
                            while (lag.charAt(j) != '>') {
                                j++;
                            }
                            j++;
                            while (lag.charAt(j) != '>') {
                                j++;
                            }
                            j++;
                            while (lag.charAt(j) != '>') {
                                j++;
                            }
                            j++;
                            while (lag.charAt(j) != '>') {
                                j++;
                            }
                            j++;
                            String comentario = "";
                            while (lag.charAt(j) != '<') {
                                comentario = comentario + lag.charAt(j);
                                j++;
                            }
                            //Marcador1
                            while (lag.charAt(j) != '>') {
                                j++;
                            }
                            j++;
                            while (lag.charAt(j) != '>') {
                                j++;
                            }
                            j++;
                            String marcador1 = "";
                            while (lag.charAt(j) != '<') {
                                marcador1 = marcador1 + lag.charAt(j);
                                j++;
                            }
                            //Marcador2
                            while (lag.charAt(j) != '>') {
                                j++;
                            }
                            j++;
                            while (lag.charAt(j) != '>') {
                                j++;
                            }
                            j++;
                            String marcador2 = "";
                            while (lag.charAt(j) != '<') {
                                marcador2 = marcador2 + lag.charAt(j);
                                j++;
                            }
                            // Rows whose quarter cell is "Qtr" or empty are not stored; the five
                            // lists always grow together so their indexes stay aligned.
                            if (!(cuartoString.equals("Qtr") || cuartoString.equals(""))) {
                                cuartoArray.add(cuartoString);
                                tiempoArray.add(tiempoString);
                                // Only a Spanish default locale gets the translated comment; any
                                // other language keeps the page text.
                                if (Locale.getDefault().getLanguage().equals("es")) {
                                    comentariosArray.add(traduccion(comentario));
                                } else {
                                    comentariosArray.add(comentario);
                                }
                                marcador1Array.add(marcador1);
                                marcador2Array.add(marcador2);
                            }
                        } else {
                            counter++;
                        }
                    }
                    // Only the first marker line is parsed; the rest of the page is not read.
                    break;
                }
            }
            connection.disconnect();
            // traduccion turns "End of Game" into "Fin de partido" and keeps "Fin de partido" as it
            // is, so a finished game matches in every locale. When it matches, all five lists are
            // reversed together so they stay index-aligned, and the final row comes first. With no
            // rows parsed, get(-1) throws and the catch below empties everything.
            if (traduccion(comentariosArray.get(comentariosArray.size() - 1)).equals("Fin de partido")) {
                Collections.reverse(cuartoArray);
                Collections.reverse(comentariosArray);
                Collections.reverse(tiempoArray);
                Collections.reverse(marcador1Array);
                Collections.reverse(marcador2Array);
            }
        } catch (Exception e) {
            lag = e.getMessage();
            cuartoArray.clear();
            tiempoArray.clear();
            comentariosArray.clear();
            marcador1Array.clear();
            marcador2Array.clear();

        }

    }

    /**
     * Word-level English to Spanish rewrite of one play comment. The replacements run in order and
     * each works on the result of the earlier ones, so longer phrases must come before their
     * parts, such as "misses free throw" before "misses" and "steals the ball from" before "from".
     * For instance "End of Game" becomes "End de Game" at the "of " step, then "Fin de Game" and
     * finally "Fin de partido".
     */
    public static String traduccion(String comentario_string) {
        comentario_string = comentario_string.replace("with the assist", "asistencia");
        comentario_string = comentario_string.replace("makes a 3-point jump shot", "triple");
        comentario_string = comentario_string.replace("dunks", "mate");
        comentario_string = comentario_string.replace("makes a layup", "bandeja");
        comentario_string = comentario_string.replace("steals the ball from", "robo de balon a ");
        // Runs after the steal phrase, so only the remaining uses of "from" become "desde".
        comentario_string = comentario_string.replace("from", "desde");
        comentario_string = comentario_string.replace("vs.", "vs");
        //distancia (primero las de dos cifras para que "1 feet out" no cambie parte de "21 feet out")
        comentario_string = comentario_string.replace("10 feet out", "3,05 metros");
        comentario_string = comentario_string.replace("11 feet out", "3,35 metros");
        comentario_string = comentario_string.replace("12 feet out", "3,66 metros");
        comentario_string = comentario_string.replace("13 feet out", "3,96 metros");
        comentario_string = comentario_string.replace("14 feet out", "4,27 metros");
        comentario_string = comentario_string.replace("15 feet out", "4,57 metros");
        comentario_string = comentario_string.replace("16 feet out", "4,88 metros");
        comentario_string = comentario_string.replace("17 feet out", "5,18 metros");
        comentario_string = comentario_string.replace("18 feet out", "5,49 metros");
        comentario_string = comentario_string.replace("19 feet out", "5,79 metros");

        comentario_string = comentario_string.replace("20 feet out", "6,10 metros");
        comentario_string = comentario_string.replace("21 feet out", "6,40 metros");
        comentario_string = comentario_string.replace("22 feet out", "6,71 metros");
        comentario_string = comentario_string.replace("23 feet out", "7,01 metros");
        comentario_string = comentario_string.replace("24 feet out", "7,32 metros");
        comentario_string = comentario_string.replace("25 feet out", "7,62 metros");
        comentario_string = comentario_string.replace("26 feet out", "7,92 metros");
        comentario_string = comentario_string.replace("27 feet out", "8,23 metros");
        comentario_string = comentario_string.replace("28 feet out", "8,53 metros");
        comentario_string = comentario_string.replace("29 feet out", "8,84 metros");

        comentario_string = comentario_string.replace("30 feet out", "9,14 metros");
        comentario_string = comentario_string.replace("31 feet out", "9,45 metros");
        comentario_string = comentario_string.replace("32 feet out", "9,75 metros");
        comentario_string = comentario_string.replace("33 feet out", "10,06 metros");
        comentario_string = comentario_string.replace("34 feet out", "10,36 metros");
        comentario_string = comentario_string.replace("35 feet out", "10,67 metros");
        comentario_string = comentario_string.replace("36 feet out", "10,97 metros");
        comentario_string = comentario_string.replace("37 feet out", "11,28 metros");
        comentario_string = comentario_string.replace("38 feet out", "11,58 metros");
        comentario_string = comentario_string.replace("39 feet out", "11,89 metros");

        comentario_string = comentario_string.replace("40 feet out", "12,19 metros");
        comentario_string = comentario_string.replace("41 feet out", "12,50 metros");
        comentario_string = comentario_string.replace("42 feet out", "12,80 metros");
        comentario_string = comentario_string.replace("43 feet out", "13,11 metros");
        comentario_string = comentario_string.replace("44 feet out", "13,41 metros");
        comentario_string = comentario_string.replace("45 feet out", "13,72 metros");
        comentario_string = comentario_string.replace("46 feet out", "14,02 metros");
        comentario_string = comentario_string.replace("47 feet out", "14,33 metros");
        comentario_string = comentario_string.replace("48 feet out", "14,63 metros");
        comentario_string = comentario_string.replace("49 feet out", "14,94 metros");

        comentario_string = comentario_string.replace("1 feet out", "0,30 metros");
        comentario_string = comentario_string.replace("2 feet out", "0,61 metros");
        comentario_string = comentario_string.replace("3 feet out", "0,91 metros");
        comentario_string = comentario_string.replace("4 feet out", "1,22 metros");
        comentario_string = comentario_string.replace("5 feet out", "1,52 metros");
        comentario_string = comentario_string.replace("6 feet out", "1,83 metros");
        comentario_string = comentario_string.replace("7 feet out", "2,13 metros");
        comentario_string = comentario_string.replace("8 feet out", "2,44 metros");
        comentario_string = comentario_string.replace("9 feet out", "2,74 metros");

        comentario_string = comentario_string.replace("with a defensive rebound", "rebote defensivo");
        comentario_string = comentario_string.replace("with a bad pass turnover: Bad Pass", "perdida por mal pase");
        // These drop the ordinal suffix and keep the number, so "4th Quarter" becomes "4 cuarto".
        comentario_string = comentario_string.replace("th Quarter", " cuarto");
        comentario_string = comentario_string.replace("rd Quarter", " cuarto");
        comentario_string = comentario_string.replace("nd Quarter", " cuarto");
        comentario_string = comentario_string.replace("st Quarter", " cuarto");
        // This runs before the "End" and "Game" steps, which is how "End of Game" picks up "de".
        comentario_string = comentario_string.replace("of ", "de ");

        comentario_string = comentario_string.replace("Shooting foul", "Falta de tiro");
        comentario_string = comentario_string.replace("committed", "cometida");
        comentario_string = comentario_string.replace("by", "por");
        comentario_string = comentario_string.replace("misses a layup", "falla la bandeja");
        comentario_string = comentario_string.replace("with an defensive rebound", "rebote defensivo");
        comentario_string = comentario_string.replace("with a turnover", "con la perdida");
        comentario_string = comentario_string.replace("Shot Clock Turnover", "Fin de posesion");
        comentario_string = comentario_string.replace("misses free throw", "falla el tiro libre");
        comentario_string = comentario_string.replace("misses a 3-point jump shot", "falla el triple");
        // Comes after the specific miss phrases, so only a "misses" they left behind becomes
        // "falla".
        comentario_string = comentario_string.replace("misses", "falla");
        comentario_string = comentario_string.replace("with an offensive rebound", "con el rebote ofensivo");

        comentario_string = comentario_string.replace("Substitution:", "Cambios:");
        comentario_string = comentario_string.replace("Personal foul", "Falta personal");
        comentario_string = comentario_string.replace("Starting Lineup", "Titular");
        comentario_string = comentario_string.replace("Jump Ball", "Salto de balon");

        // These rely on the earlier Quarter and "of " steps: "End of the 3rd Quarter" has become
        // "End de the 3 cuarto" by now, turns into "End del 3er cuarto" here and "Fin del 3er
        // cuarto" at the "End" step.
        comentario_string = comentario_string.replace(" the 3", "l 3er");
        comentario_string = comentario_string.replace(" the 1", "l 1er");
        comentario_string = comentario_string.replace(" the 2", "l 2");
        comentario_string = comentario_string.replace(" the 4", "l 4");

        comentario_string = comentario_string.replace("End", "Fin");
        comentario_string = comentario_string.replace("Game", "partido");
        comentario_string = comentario_string.replace("makes free throw", "mete tiro libre");
        comentario_string = comentario_string.replace("Official's timeout", "Tiempo de espera del oficial");

        comentario_string = comentario_string.replace("in for", "entra por");
        comentario_string = comentario_string.replace("a hook shot", "el gancho");
        comentario_string = comentario_string.replace("Start", "Inicio");
        comentario_string = comentario_string.replace("the Overtime", "prorroga");
        comentario_string = comentario_string.replace("a 3-point jump shot", "el triple");
        comentario_string = comentario_string.replace("blocks", "tapona");
        // Runs last, after "makes a layup" and "misses a layup" have been handled, so only other
        // uses of "layup" are left to change.
        comentario_string = comentario_string.replace("layup", "bandeja");
        return comentario_string;
    }

    /**
     * Returns an HTML page comparing the two teams: five stat rows with one column per team, then
     * field-goal, three-point and free-throw blocks, each with a progress bar whose value is the
     * percentage string out of 100. A first argument of true pairs with the getEtxekoTaldea column
     * and false with getKanpokoTaldea, while 1, 2 or 3 picks the stat shown under the matching
     * heading.
     */
    public static String Partidos_Comparaciones(Partidua partidua, Activity activity) {
        try {
            String comparaciones = "<html>\n" +
                    "<head>\n" +
                    "<style type=\"text/css\">\n" +
                    "\n" +
                    "</style>\n" +
                    "</head>\n" +
                    "<body  style=\"background-color:#f5f5f5;color:#000;\">\n" +
                    "\n" +
                    "<div style=\"margin: 10px;\">\n" +
                    "<font style=\"color:#000;\" face=\"monospace\">Estadisticas:</font>\n" +
                    "<div style=\"color:#000;background-color:#f0f0f0;border: black 1px solid;margin: 10px;\">\n" +
                    "<div style=\"margin: 10px;\"><table width=100%>\n" +
                    "<tr>\n" +
                    "<td width=60%></td>\n" +
                    "<td width=20%><b><center>" + partidua.getEtxekoTaldea().getTricode() + "</center></b></td>\n" +
                    "<td width=20%><b><center>" + partidua.getKanpokoTaldea().getTricode() + "</center></b></td>\n" +
                    "</tr></table></div>" +
                    "<div style=\"background-color:#fefefe;border: black 1px solid;margin: 10px;\"><table width=100% >\n" +
                    "<tr>\n" +
                    "<td width=60%>&nbsp;&nbsp;&nbsp;" + activity.getString(R.string.rebotes) + "</td>\n" +
                    "<td width=20%><center>" + partidua.rebotes_local() + "</center></td>\n" +
                    "<td width=20%><center>" + partidua.rebotes_visitante() + "</center></td>\n" +
                    "</tr></table></div>" +
                    "<div style=\"background-color:#fefefe;border: black 1px solid;margin: 10px;\"><table width=100%>\n" +
                    "<tr>\n" +
                    "<td width=60%>&nbsp;&nbsp;&nbsp;" + activity.getString(R.string.asistencias) + "</td>\n" +
                    "<td width=20%><center>" + partidua.asistencias_local() + "</center></td>\n" +
                    "<td width=20%><center>" + partidua.asistencias_visitante() + "</center></td>\n" +
                    "</tr></table></div>" +
                    "<div style=\"background-color:#fefefe;border: black 1px solid;margin: 10px;\"><table width=100%>\n" +
                    "<tr>\n" +
                    "<td width=60%>&nbsp;&nbsp;&nbsp;" + activity.getString(R.string.tapones) + "</td>\n" +
                    "<td width=20%><center>" + partidua.tapones_local() + "</center></td>\n" +
                    "<td width=20%><center>" + partidua.tapones_visitante() + "</center></td>\n" +
                    "</tr></table></div>" +
                    "<div style=\"background-color:#fefefe;border: black 1px solid;margin: 10px;\"><table width=100%>\n" +
                    "<tr>\n" +
                    "<td width=60%>&nbsp;&nbsp;&nbsp;" + activity.getString(R.string.perdidas) + "</td>\n" +
                    "<td width=20%><center>" + partidua.perdidas_local() + "</center></td>\n" +
                    "<td width=20%><center>" + partidua.perdidas_visitante() + "</center></td>\n" +
                    "</tr></table></div>" +
                    "<div style=\"background-color:#fefefe;border: black 1px solid;margin: 10px;\"><table width=100%>\n" +
                    "<tr>\n" +
                    "<td width=60%>&nbsp;&nbsp;&nbsp;" + activity.getString(R.string.faltas) + "</td>\n" +
                    "<td width=20%><center>" + partidua.faltas_local() + "</center></td>\n" +
                    "<td width=20%><center>" + partidua.faltas_visitante() + "</center></td>\n" +
                    "</tr></table></div>" +
                    "\n" +
                    "</div>\n" +
                    "</div>\n" +
                    "\n" +
                    "\n" +
                    "<hr>\n" +
                    "<div style=\"margin: 10px;\">\n" +
                    "<font style=\"color:#000;\" face=\"monospace\">" + activity.getString(R.string.tiros_de_campo) + " %</font>\n" +
                    "<div style=\"color:#000;background-color:#f0f0f0;border: black 1px solid;margin: 10px;\">\n" +
                    "<table width=100%>\n" +
                    "<tr>\n" +
                    "<td width=15%><center><b>" + partidua.getEtxekoTaldea().getTricode() + "</b></center></td>\n" +
                    "<td width=50%><center><progress value=\"" + partidua.pctStat_String(true, 1) + "\" max=\"100\"></progress></center></td>\n" +
                    "<td width=15%><center>" + partidua.pctStat_String(true, 1) + "</center></td>\n" +
                    "<td width=20%><center>" + partidua.stat_EncestadosIntentados(true, 1) + "</center></td>\n" +
                    "</tr>" +
                    "<tr></tr>\n" +
                    "<tr>\n" +
                    "<td width=15%><center><b>" + partidua.getKanpokoTaldea().getTricode() + "</b></center></td>\n" +
                    "<td width=50%><center><progress value=\"" + partidua.pctStat_String(false, 1) + "\" max=\"100\"></progress></center></td>\n" +
                    "<td width=15%><center>" + partidua.pctStat_String(false, 1) + "</center></td>\n" +
                    "<td width=20%><center>" + partidua.stat_EncestadosIntentados(false, 1) + "</center></td>\n" +
                    "</tr>\n" +
                    "</table>\n" +
                    "</div>\n" +
                    "</div>\n" +

                    "\n" +
                    "<hr>\n" +
                    "<div style=\"margin: 10px;\">\n" +
                    "<font style=\"color:#000;\" face=\"monospace\">" + activity.getString(R.string.triples) + " %</font>\n" +
                    "<div style=\"color:#000;background-color:#f0f0f0;border: black 1px solid;margin: 10px;\">\n" +
                    "<table width=100%>\n" +
                    "<tr>\n" +
                    "<td width=15%><center><b>" + partidua.getEtxekoTaldea().getTricode() + "</b></center></td>\n" +
                    "<td width=50%><center><progress value=\"" + partidua.pctStat_String(true, 2) + "\" max=\"100\"></progress></center></td>\n" +
                    "<td width=15%><center>" + partidua.pctStat_String(true, 2) + "</center></td>\n" +
                    "<td width=20%><center>" + partidua.stat_EncestadosIntentados(true, 2) + "</center></td>\n" +
                    "</tr>" +
                    "<tr></tr>\n" +
                    "<tr>\n" +
                    "<td width=15%><center><b>" + partidua.getKanpokoTaldea().getTricode() + "</b></center></td>\n" +
                    "<td width=50%><center><progress value=\"" + partidua.pctStat_String(false, 2) + "\" max=\"100\"></progress></center></td>\n" +
                    "<td width=15%><center>" + partidua.pctStat_String(false, 2) + "</center></td>\n" +
                    "<td width=20%><center>" + partidua.stat_EncestadosIntentados(false, 2) + "</center></td>\n" +
                    "</tr>\n" +
                    "</table>\n" +
                    "</div>\n" +
                    "</div>\n" +

                    "\n" +
                    "<hr>\n" +
                    "<div style=\"margin: 10px;\">\n" +
                    "<font style=\"color:#000;\" face=\"monospace\">" + activity.getString(R.string.tiros_libres) + " %</font>\n" +
                    "<div style=\"color:#000;background-color:#f0f0f0;border: black 1px solid;margin: 10px;\">\n" +
                    "<table width=100%>\n" +
                    "<tr>\n" +
                    "<td width=15%><center><b>" + partidua.getEtxekoTaldea().getTricode() + "</b></center></td>\n" +
                    "<td width=50%><center><progress value=\"" + partidua.pctStat_String(true, 3) + "\" max=\"100\"></progress></center></td>\n" +
                    "<td width=15%><center>" + partidua.pctStat_String(true, 3) + "</center></td>\n" +
                    "<td width=20%><center>" + partidua.stat_EncestadosIntentados(true, 3) + "</center></td>\n" +
                    "</tr>" +
                    "<tr></tr>\n" +
                    "<tr>\n" +
                    "<td width=15%><center><b>" + partidua.getKanpokoTaldea().getTricode() + "</b></center></td>\n" +
                    "<td width=50%><center><progress value=\"" + partidua.pctStat_String(false, 3) + "\" max=\"100\"></progress></center></td>\n" +
                    "<td width=15%><center>" + partidua.pctStat_String(false, 3) + "</center></td>\n" +
                    "<td width=20%><center>" + partidua.stat_EncestadosIntentados(false, 3) + "</center></td>\n" +
                    "</tr>\n" +
                    "</table>\n" +
                    "</div>\n" +
                    "</div>\n" +

                    "\n" +
                    "</body>\n" +
                    "\n" +
                    "</html>";
            return comparaciones;
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get the exception message instead of markup, which may be null when the
            // exception carries no message.
            return e.getMessage();
        }
    }
}
