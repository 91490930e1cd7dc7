/*
 * Fetches game lists, box scores and conference standings from remote JSON feeds and from an HTML
 * box-score page, and copies them into the app's domain objects. PartiduakLortu builds one day's
 * games and reuses Partidua objects the caller already holds. PartiduarenInformazioa and
 * PartiduarenInformazioaBR then fill one game's quarter scores and player lines, the first from
 * the JSON feed and the second from scraped HTML. The HTML path shares the static field line with
 * three cursor helpers: the scraper stores the current row there and each helper scans forward
 * from it. Every method catches and prints its own exceptions, so callers get partly filled or
 * empty results rather than an exception.
 */
package com.talrorel.baloncesto4fans.dataAccess;

import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans.businessLogic.Clasificacion;
import com.talrorel.baloncesto4fans.domain.JokalariarenPartidua;
import com.talrorel.baloncesto4fans.domain.Partidua;
import com.talrorel.baloncesto4fans.domain.Taldea;
import com.talrorel.baloncesto4fans.domain.TaldearenKlasifikazioa;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class DataAccess_NBA {
	/**
	 * Box-score URL template: DATA is replaced by the game date as yyyyMMdd and GAMEID by the game
	 * id left-padded with zeros to ten digits.
	 */
	private static final String API_partiduaren_inf_helbidea = "https://data.nba.net/10s/prod/v1/DATA/GAMEID_boxscore.json";
	/**
	 * Scoreboard URL template: DIA is replaced by the requested date as yyyyMMdd.
	 */
	private static final String API_partiduen_helbidea = "https://data.nba.net/10s/prod/v2/DIA/scoreboard.json";

	/**
	 * Returns one Partidua per game in the day's feed. A game is matched against partiduak by
	 * equal date and equal home-team id, and a match is updated in place and returned. Otherwise a
	 * new object is created, which appears only in the returned list, never in partiduak. If the
	 * request or parsing fails, the games collected so far are returned.
	 */
	public static ArrayList<Partidua> PartiduakLortu(ArrayList<Partidua> partiduak, Date data) {
		ArrayList<Partidua> EgungoPartiduak = new ArrayList<Partidua>();

		try {

			JSONParser parser = new JSONParser();

			Calendar cal = Calendar.getInstance();
			cal.setTime(data);
			int urtea = cal.get(Calendar.YEAR);
			// Calendar months are zero-based, hence +1. Month and day are zero-padded, so 5 March
			// 2021 gives "2021" + "03" + "05" = "20210305".
			int hila = cal.get(Calendar.MONTH) + 1;
			String hilaStr = hila + "";
			if (hila < 10) {
				hilaStr = "0" + hilaStr;
			}
			int eguna = cal.get(Calendar.DATE);
			String egunaStr = eguna + "";
			if (eguna < 10) {
				egunaStr = "0" + egunaStr;
			}
			String data_repl = urtea + hilaStr + egunaStr;
			

			URL url = new URL(API_partiduen_helbidea.replace("DIA", data_repl));
			System.out.println(API_partiduen_helbidea.replace("DIA", data_repl));
			HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
			urlConnection.connect();

			JSONObject jsonObj = (JSONObject) parser.parse(new InputStreamReader(urlConnection.getInputStream()));
			urlConnection.disconnect();

			// The loop bound comes from the numGames count, not from the size of the games array.
			int n = Integer.parseInt(jsonObj.get("numGames") + "");
			JSONArray partiduakJson = (JSONArray) jsonObj.get("games");
			
			for (int idx = 0; idx < n; idx++) {
				JSONObject pj = (JSONObject) partiduakJson.get(idx);
				
				int idNBA = Integer.parseInt(pj.get("gameId").toString());
				int egoera = Integer.parseInt(pj.get("statusNum").toString());

				// Converts the 12-hour start text to 24-hour values. For "7:30 PM ET", "7" becomes
				// 19, and "30 PM ET" split on the space gives minute 30. "12:00 PM" keeps hour 12,
				// and AM hours are used as written.
				String ordua_str_String = pj.get("startTimeEastern").toString();
				String ordua_str = ordua_str_String.split(":")[0];
				if(ordua_str_String.contains("PM") && !ordua_str.contains("12")) {
					ordua_str = (Integer.parseInt(ordua_str) + 12) + "";
				}
				int hour = Integer.parseInt(ordua_str);
				int minute = Integer.parseInt(ordua_str_String.split(":")[1].split(" ")[0]);
				Time ordua = new Time(hour, minute, 0);
				
				
				// If the clock text has no colon, the clock stays at 00:00:00. "5:42" gives 5
				// minutes and 42 seconds.
				Time erlojua = new Time(0, 0, 0);
				String erlojua_str = pj.get("clock").toString();
				System.out.println("reloj: "+erlojua_str);
				if (erlojua_str.contains(":")) {
					erlojua.setMinutes(Integer.parseInt(erlojua_str.split(":")[0]));
					erlojua.setSeconds(Integer.parseInt(erlojua_str.split(":")[1]));
				}
				
				int zatia = Integer.parseInt(((JSONObject) pj.get("period")).get("current").toString());

				// KANPOKO TALDEARI DAGOKIO INFORMAZIOA
				JSONObject vteam = (JSONObject) pj.get("vTeam");

				// The feed's team id is mapped to the app's team object, and the three-letter code
				// from the feed is stored on it.
				Taldea kanpokoTaldea = FuncionesAuxiliares
						.taldeaLortuIdNBA(Integer.parseInt(vteam.get("teamId").toString()));
				kanpokoTaldea.setTricode(vteam.get("triCode").toString());
				int kanpoko_puntuak = 0;
				// For status 1 the score field is never parsed, so both scores stay 0.
				if(egoera != 1) {
					 kanpoko_puntuak = Integer.parseInt(vteam.get("score").toString());
				}

				// ETXEKO TALDEARI DAGOKIO INFORMAZIOA
				JSONObject hteam = (JSONObject) pj.get("hTeam");

				Taldea etxekoTaldea = FuncionesAuxiliares
						.taldeaLortuIdNBA(Integer.parseInt(hteam.get("teamId").toString()));
				etxekoTaldea.setTricode(hteam.get("triCode").toString());
				int etxeko_puntuak = 0;
				if(egoera != 1) {
					 etxeko_puntuak = Integer.parseInt(hteam.get("score").toString());
				}
				boolean partidua_gehititu_zen = false;
				for (Partidua p : partiduak) {
					// Date equality is exact Date.equals, and the comparison uses the app-side
					// team id, not the feed id. The break means at most one held game is updated
					// per feed game.
					if (p.getData().equals(data) && p.getEtxekoTaldea().getId() == etxekoTaldea.getId()) {
						p.setEtxekoPuntuak(etxeko_puntuak);
						p.setKanpokoPuntuak(kanpoko_puntuak);
						p.setErlojua(erlojua);
						p.setIdNBA(idNBA);
						p.setEgoera(egoera);
						p.setZatia(zatia);
						p.setOrdua(ordua);
						
						p.setEtxekoPuntuak(etxeko_puntuak);
						p.setKanpokoPuntuak(kanpoko_puntuak);
						p.setErlojua(erlojua);
						p.setData(data);
						p.setIdNBA(idNBA);						
						p.setEgoera(egoera);
						p.setZatia(zatia);
						p.setOrdua(ordua);
						
						p.setEtxekoTaldea(etxekoTaldea);
						p.setKanpokoTaldea(kanpokoTaldea);
						
						EgungoPartiduak.add(p);
						partidua_gehititu_zen = true;
						break;
					}
				}
				// No held game matched, so the game is built from scratch with the same fields.
				if (!partidua_gehititu_zen) {
					Partidua p = new Partidua();
					p.setEtxekoPuntuak(etxeko_puntuak);
					p.setKanpokoPuntuak(kanpoko_puntuak);
					p.setErlojua(erlojua);

					p.setData(data);
					p.setIdNBA(idNBA);
					p.setEgoera(egoera);
					p.setZatia(zatia);
					p.setOrdua(ordua);
					
					p.setEtxekoTaldea(etxekoTaldea);
					p.setKanpokoTaldea(kanpokoTaldea);
					
					EgungoPartiduak.add(p);
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return EgungoPartiduak;
	}

	/**
	 * Fills one game in place from its box-score feed: arena, local start text, status, clock,
	 * period, quarter scores, totals and per-player lines. The game must already carry its date
	 * and feed id, because both go into the URL. The home team's feed id decides which side each
	 * player joins. Quarter and player lists are cleared before refilling, so calling this again
	 * does not duplicate rows.
	 */
	public static void PartiduarenInformazioa(Partidua partidua) {
		
		
		
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(partidua.getData());
			int urtea = cal.get(Calendar.YEAR);
			int hila = cal.get(Calendar.MONTH) + 1;
			String hilaStr = hila + "";
			if (hila < 10) {
				hilaStr = "0" + hilaStr;
			}
			int eguna = cal.get(Calendar.DATE);
			String egunaStr = eguna + "";
			if (eguna < 10) {
				egunaStr = "0" + egunaStr;
			}
			String data_repl = urtea + hilaStr + egunaStr;
			JSONParser parser = new JSONParser();

			// Feed ids are ten digits with leading zeros; for example, 21900123 becomes
			// "0021900123".
			String gameID_str="" + partidua.getIdNBA();
			while(gameID_str.length() < 10) {
				gameID_str = "0" + gameID_str; 
			}
			URL url = new URL(API_partiduaren_inf_helbidea.replace("DATA", data_repl).replace("GAMEID", gameID_str));
			System.out.println(API_partiduaren_inf_helbidea.replace("DATA", data_repl).replace("GAMEID", gameID_str));
			HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
			urlConnection.connect();

			JSONObject jsonObj = (JSONObject) parser.parse(new InputStreamReader(urlConnection.getInputStream()));
			urlConnection.disconnect();
			
			// PARTIDUAREN INFO OROKORRA
			
			JSONObject basicGameData = (JSONObject) jsonObj.get("basicGameData");
			JSONObject arena = (JSONObject)basicGameData.get("arena");
			
			partidua.estadio=arena.get("name").toString();
			partidua.ciudad=arena.get("city").toString();
						
			// Keeps the feed's start-time text with the "ET" suffix removed.
			partidua.horaLocalEscrita=basicGameData.get("startTimeEastern").toString().replace("ET", "");
			
			// EGOERA ETA ZATIA
			partidua.setEgoera(Integer.parseInt(basicGameData.get("statusNum").toString()));
			Time erlojua = new Time(0, 0, 0);
			String erlojua_str = basicGameData.get("clock").toString();
			if (erlojua_str.contains(":")) {
				erlojua.setMinutes(Integer.parseInt(erlojua_str.split(":")[0]));
				erlojua.setSeconds(Integer.parseInt(erlojua_str.split(":")[1]));
			}
			partidua.setErlojua(erlojua);
			
			partidua.setZatia(Integer.parseInt(((JSONObject) basicGameData.get("period")).get("current").toString()));

			// KANPOKO TALDEARI DAGOKIO PUNTUAKETA
			JSONObject vteam = (JSONObject) basicGameData.get("vTeam");

			// Each linescore entry is one period's points. The points are stored in order and
			// summed into the total.
			JSONArray linescore = (JSONArray) vteam.get("linescore");
			partidua.getKanpokoPuntuaketa().clear();
			int puntuak = 0;
			for (int idx = 0; idx < linescore.size(); idx++) {
				JSONObject pj = (JSONObject) linescore.get(idx);
				puntuak += Integer.parseInt(pj.get("score").toString());
				partidua.getKanpokoPuntuaketa().add(Integer.parseInt(pj.get("score").toString()));
			}
			// Pads to at least four entries so a game still in progress always has four quarter
			// slots. Two played quarters of 25 and 30 give [25, 30, 0, 0] and a total of 55. Extra
			// periods beyond four are kept.
			while(partidua.getKanpokoPuntuaketa().size() < 4) {
				partidua.getKanpokoPuntuaketa().add(0);
			}
			partidua.setKanpokoPuntuak(puntuak);

			// ETXEKO TALDEARI DAGOKIO PUNTUAKETA
			JSONObject hteam = (JSONObject) basicGameData.get("hTeam");

			JSONArray hlinescore = (JSONArray) hteam.get("linescore");
			partidua.getEtxekoPuntuaketa().clear();
			puntuak = 0;
			for (int idx = 0; idx < hlinescore.size(); idx++) {
				JSONObject pj = (JSONObject) hlinescore.get(idx);
				puntuak += Integer.parseInt(pj.get("score").toString());
				partidua.getEtxekoPuntuaketa().add(Integer.parseInt(pj.get("score").toString()));
			}
			while(partidua.getEtxekoPuntuaketa().size() < 4) {
				partidua.getEtxekoPuntuaketa().add(0);
			}
			partidua.setEtxekoPuntuak(puntuak);

			// JOKALARIEI BURUZKO DATUAK
			partidua.getEtxekoJokalariak().clear();
			partidua.getKanpokoJokalariak().clear();

			JSONObject stats = (JSONObject) jsonObj.get("stats");

			JSONArray jokalariak = (JSONArray) stats.get("activePlayers");
			for (int idx = 0; idx < jokalariak.size(); idx++) {
				JSONObject jj = (JSONObject) jokalariak.get(idx);

				JokalariarenPartidua jokalari = new JokalariarenPartidua();
				jokalari.setPartidua(partidua);
				jokalari.setJokalaria(
						FuncionesAuxiliares.jokalariaLortuIdNBA(Integer.parseInt(jj.get("personId").toString())));

				// A player whose points field is empty is skipped entirely and is added to neither
				// list.
				if (!jj.get("points").toString().equals("")) {

					jokalari.setEnPista(Boolean.parseBoolean(jj.get("isOnCourt").toString()));
					jokalari.setPuntuak(Integer.parseInt(jj.get("points").toString()));
					jokalari.setReboteak(Integer.parseInt(jj.get("totReb").toString()));
					jokalari.setAsistentziak(Integer.parseInt(jj.get("assists").toString()));
					jokalari.setLapurretak(Integer.parseInt(jj.get("steals").toString()));
					jokalari.setTapoiak(Integer.parseInt(jj.get("blocks").toString()));
					jokalari.setGaldutakoak(Integer.parseInt(jj.get("turnovers").toString()));
					jokalari.setFaltaPertsonalak(Integer.parseInt(jj.get("pFouls").toString()));

					jokalari.setPlusMinus(Integer.parseInt(jj.get("plusMinus").toString()));

					jokalari.setSartutakoTiroak(Integer.parseInt(jj.get("fgm").toString()));
					jokalari.setSartutakoTiroLibreak(Integer.parseInt(jj.get("ftm").toString()));
					jokalari.setSartutakoTripleak(Integer.parseInt(jj.get("tpm").toString()));
					jokalari.setSaiatutakoTiroak(Integer.parseInt(jj.get("fga").toString()));
					jokalari.setSaiatutakoTiroLibreak(Integer.parseInt(jj.get("fta").toString()));
					jokalari.setSaiatutakoTripleak(Integer.parseInt(jj.get("tpa").toString()));

					int minutuak = 0;
					int segunduak = 0;
					// A malformed minutes value is printed and leaves 0:00 without dropping the
					// player. "31:07" gives 31 minutes and 7 seconds.
					try {
						if (jj.get("min").toString().contains(":")) {
							minutuak = Integer.parseInt(jj.get("min").toString().split(":")[0]);
							segunduak = Integer.parseInt(jj.get("min").toString().split(":")[1]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					jokalari.setMinutuak(minutuak);
					jokalari.setSegunduak(segunduak);

					int taldearenId = Integer.parseInt(jj.get("teamId").toString());

					// A player goes to the home list only if the team id equals the home team's
					// feed id; every other id goes to the away list. The first five players added
					// to each side, in feed order, are marked as starters.
					if (partidua.getEtxekoTaldea().getIdNBA() == taldearenId) {
						jokalari.setEtxekoa(true);
						if (partidua.getEtxekoJokalariak().size() < 5) {
							jokalari.setTitular(true);
						}
						partidua.getEtxekoJokalariak().add(jokalari);
					} else {
						jokalari.setEtxekoa(false);
						if (partidua.getKanpokoJokalariak().size() < 5) {
							jokalari.setTitular(true);
						}
						partidua.getKanpokoJokalariak().add(jokalari);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds east, west and combined standings. Positions are 1-based in feed order within each
	 * conference, so the first east entry is position 1. Every entry is tagged with the season
	 * label from DatosGeneralesApp. On failure the object is returned with whatever was added
	 * before the error.
	 */
	public static Clasificacion.Clasificaciones_Temporada ConseguirClasificacionLiga() {
		Clasificacion.Clasificaciones_Temporada clasificacion = new Clasificacion.Clasificaciones_Temporada();
		clasificacion.temporada = DatosGeneralesApp.clasiciacion_ultimo;

		try {

			JSONParser parser = new JSONParser();

			URL url = new URL("https://data.nba.net/10s/prod/v1/current/standings_conference.json");
			HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
			urlConnection.connect();

			JSONObject jsonObj = (JSONObject) parser.parse(new InputStreamReader(urlConnection.getInputStream()));
			urlConnection.disconnect();

			JSONObject conference = (JSONObject) ((JSONObject) ((JSONObject) jsonObj.get("league")).get("standard"))
					.get("conference");

			JSONArray east = (JSONArray) conference.get("east");

			for (int idx = 0; idx < east.size(); idx++) {
				JSONObject pj = (JSONObject) east.get(idx);

				TaldearenKlasifikazioa tr = new TaldearenKlasifikazioa();
				tr.setTaldea(FuncionesAuxiliares.taldeaLortuIdNBA(Integer.parseInt(pj.get("teamId").toString())));
				tr.setPosizioa(idx + 1);
				tr.setIrabaziak(Integer.parseInt(pj.get("win").toString()));
				tr.setGaldutakoak(Integer.parseInt(pj.get("loss").toString()));
				tr.setTenporada(DatosGeneralesApp.clasiciacion_ultimo);
				tr.setEste(true);

				clasificacion.este.add(tr);
				clasificacion.general.add(tr);
			}

			JSONArray west = (JSONArray) conference.get("west");

			for (int idx = 0; idx < west.size(); idx++) {
				JSONObject pj = (JSONObject) west.get(idx);

				TaldearenKlasifikazioa tr = new TaldearenKlasifikazioa();
				tr.setTaldea(FuncionesAuxiliares.taldeaLortuIdNBA(Integer.parseInt(pj.get("teamId").toString())));
				tr.setPosizioa(idx + 1);
				tr.setIrabaziak(Integer.parseInt(pj.get("win").toString()));
				tr.setGaldutakoak(Integer.parseInt(pj.get("loss").toString()));
				tr.setTenporada(DatosGeneralesApp.clasiciacion_ultimo);
				tr.setEste(false);

				clasificacion.oeste.add(tr);
				clasificacion.general.add(tr);
			}
			// The combined list holds both conferences and is ordered by TaldearenKlasifikazioa's
			// own natural ordering.
			Collections.sort(clasificacion.general);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clasificacion;
	}

	/**
	 * Shared scan cursor: PartiduarenInformazioaBR stores each HTML line here, and the helper
	 * methods below read it.
	 */
	public static String line;

	/**
	 * Scrapes one game's HTML box score, located by the game's getUrlBR value, and reads the page
	 * only forward. It makes two passes: the first reads the away team's table and the second the
	 * home team's. Before the first table it also reads the line score, giving one row of quarter
	 * points per team. Status 3 is set only if the whole page is read without an exception.
	 */
	public static void PartiduarenInformazioaBR(Partidua partidua) {
		String url_str = "https://www.basketball-reference.com/boxscores/" + partidua.getUrlBR() + ".html";

		try {
			URL url = new URL(url_str);
			HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
			BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

			line = "";
			// A second scrape of the same game replaces its players rather than adding them again.
			partidua.getEtxekoJokalariak().clear();
			partidua.getKanpokoJokalariak().clear();

			boolean begiratu_etxeko_taldea = false;// Komprobatu nahi dugu puntuakina zein taldeari dagionez

			for (int i = 0; i < 2; i++) {

				// BASIC BOX SCORE AURKITU

				while ((line = in.readLine()) != null) {
					// Stops at whichever heading comes first. Whether the line score was reached
					// is then decided from the line it stopped on.
					if (line.contains("Basic Box Score Stats</th>") || line.contains("<h2>Line Score</h2>")) {
						break;
					}
				}

				// PUNTUAKETA IRAKURRI
				if (line.contains("<h2>Line Score</h2>")) {
					partidua.getKanpokoPuntuaketa().clear();
					partidua.getEtxekoPuntuaketa().clear();
					// Row j = 0 is the away team and j = 1 the home team. Each row starts after
					// the team-link cell, and every following cell up to the "<strong>" total cell
					// is one period. For example, "<td class='center'>28</td>" gives 28.
					for (int j = 0; j < 2; j++) {
						while ((line = in.readLine()) != null) {
							if (line.contains("<td><a href=")) {
								break;
							}
						}

						while (!(line = in.readLine()).contains("<strong>")) {
							int puntuak = Integer.parseInt(line.replace("<td class='center'>", "").replace("</td>", ""));
							if (j == 0) {
								partidua.getKanpokoPuntuaketa().add(puntuak);
							} else {
								partidua.getEtxekoPuntuaketa().add(puntuak);
							}
						}
					}

				}
				// If no line score was read, both sides get four zero quarters, so the totals
				// become 0. Quarter rows read in the first pass keep the list non-empty in the
				// second pass, so they are not reset.
				if (partidua.getEtxekoPuntuaketa().isEmpty()) {
					partidua.getKanpokoPuntuaketa().clear();
					partidua.getEtxekoPuntuaketa().clear();
					for (int a = 0; a < 4; a++) {
						partidua.getKanpokoPuntuaketa().add(0);
						partidua.getEtxekoPuntuaketa().add(0);
					}
				}

				// Totals are always recomputed from the quarter lists, never read from the page.
				int etxeko_puntuak = 0;
				for (int j : partidua.getEtxekoPuntuaketa()) {
					etxeko_puntuak += j;
				}
				int kanpoko_puntuak = 0;
				for (int j : partidua.getKanpokoPuntuaketa()) {
					kanpoko_puntuak += j;
				}

				partidua.setEtxekoPuntuak(etxeko_puntuak);
				partidua.setKanpokoPuntuak(kanpoko_puntuak);

				// CONSEGUIR INFORMACION DE LOS JUGADORES

				while ((line = in.readLine()) != null) {
					if (line.contains("<tbody>")) {
						break;
					}
				}

				// Counts player rows in the current team's table only, because it is redeclared on
				// each pass. Rows 0 to 4 become starters.
				int km = 0; // Kontaketa mariloa egiteko

				// Player rows are read until the team-totals row ends this team's table.
				while (!(line = in.readLine()).contains("Team Totals")) {
					try {
						// Only lines with this exact row opening are treated as players. A failure
						// inside one row is printed, and the scan moves on to the next line.
						if (line.contains("<tr ><th scope=\"row\"")) {

							// JOKALARIAREN IZENA
							String jugador_nombre = ConseguirValorAtributo("data-append-csv");
							// The id gets a prefix made of its first character and a slash before
							// player lookup; for example, "abcde01" becomes "a/abcde01".
							jugador_nombre = jugador_nombre.charAt(0) + "/" + jugador_nombre;

							JokalariarenPartidua jpartidua = new JokalariarenPartidua();

							jpartidua.setJokalaria(FuncionesAuxiliares.jokalariaLortuURL(jugador_nombre));
							jpartidua.setPartidua(partidua);

							// MINUTUAK
							try {
								// Each statistic is parsed in its own try block. A missing or
								// non-numeric cell leaves only that field unset, and the row is
								// still added.
								String minuak_str = ConseguirValorNodoDesdeEtiqueta2("data-stat=\"mp\"");
								jpartidua.setMinutuak(Integer.parseInt(minuak_str.split(":")[0]));
								jpartidua.setSegunduak(Integer.parseInt(minuak_str.split(":")[1]));
							} catch (Exception e) {
							}
							// TIROAK
							try {
								jpartidua.setSartutakoTiroak(
										Integer.parseInt(ConseguirValorNodoDesdeEtiqueta2("data-stat=\"fg\"")));
							} catch (Exception e) {
							}
							try {
								jpartidua.setSaiatutakoTiroak(
										Integer.parseInt(ConseguirValorNodoDesdeEtiqueta2("data-stat=\"fga\"")));
							} catch (Exception e) {

							}

							// TRIPLEAK
							try {
								jpartidua.setSartutakoTripleak(
										Integer.parseInt(ConseguirValorNodoDesdeEtiqueta2("data-stat=\"fg3\"")));
							} catch (Exception e) {
							}
							try {
								jpartidua.setSaiatutakoTripleak(
										Integer.parseInt(ConseguirValorNodoDesdeEtiqueta2("data-stat=\"fg3a\"")));
							} catch (Exception e) {
							}

							// TIRO LIBREAK
							try {
								jpartidua.setSartutakoTiroLibreak(
										Integer.parseInt(ConseguirValorNodoDesdeEtiqueta2("data-stat=\"ft\"")));
							} catch (Exception e) {
							}
							try {
								jpartidua.setSaiatutakoTiroLibreak(
										Integer.parseInt(ConseguirValorNodoDesdeEtiqueta2("data-stat=\"fta\"")));
							} catch (Exception e) {
							}

							// STATISTIKAK

							// REBOTEAK
							try {
								jpartidua.setReboteak(
										Integer.parseInt(ConseguirValorNodoDesdeEtiqueta2("data-stat=\"trb\"")));
							} catch (Exception e) {
							}

							// ASISTENTZIAK
							try {
								jpartidua.setAsistentziak(
										Integer.parseInt(ConseguirValorNodoDesdeEtiqueta2("data-stat=\"ast\"")));
							} catch (Exception e) {
							}

							// LAPURKETAK
							try {
								jpartidua.setLapurretak(
										Integer.parseInt(ConseguirValorNodoDesdeEtiqueta2("data-stat=\"stl\"")));
							} catch (Exception e) {
							}

							// TAPOIAK
							try {
								jpartidua.setTapoiak(
										Integer.parseInt(ConseguirValorNodoDesdeEtiqueta2("data-stat=\"blk\"")));
							} catch (Exception e) {
							}

							// GALTZEA
							try {
								jpartidua.setGaldutakoak(
										Integer.parseInt(ConseguirValorNodoDesdeEtiqueta2("data-stat=\"tov\"")));
							} catch (Exception e) {
							}

							// AKATZAK
							try {
								jpartidua.setFaltaPertsonalak(
										Integer.parseInt(ConseguirValorNodoDesdeEtiqueta2("data-stat=\"pf\"")));
							} catch (Exception e) {
							}

							// PUNTUAK
							try {
								jpartidua.setPuntuak(
										Integer.parseInt(ConseguirValorNodoDesdeEtiqueta2("data-stat=\"pts\"")));
							} catch (Exception e) {
							}

							// PLUS MINUS
							try {
								jpartidua.setPlusMinus(
										Integer.parseInt(ConseguirValorNodoDesdeEtiqueta2("data-stat=\"plus_minus\"")));
							} catch (Exception e) {
							}
							// ETXEKA ALA KANPOSOA
							jpartidua.setEtxekoa(begiratu_etxeko_taldea);

							// TITULARRA
							if (km < 5) {
								jpartidua.setTitular(true);
							} else {
								jpartidua.setTitular(false);
							}

							km++;
							if (jpartidua.isEtxekoa()) {
								partidua.getEtxekoJokalariak().add(jpartidua);
							} else {
								partidua.getKanpokoJokalariak().add(jpartidua);
							}

						}
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}

				// Guztien joan dela jakitean etxeko taldeaera pasako gara

				begiratu_etxeko_taldea = true;
			}
			urlConnection.disconnect();

			// Status 3 is reached only after both tables have been read.
			partidua.setEgoera(3);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Moves the shared cursor to the first occurrence of nomEtiqueta, then past that tag's closing
	 * '>'. It also skips one directly nested tag, then returns the text up to the next '<'. For
	 * example, a line holding data-stat="pts">21</td> with nomEtiqueta data-stat="pts" returns
	 * "21". Because line itself is consumed, repeated calls read successive cells. If the tag is
	 * absent, the prefix comparison eventually throws once line is shorter than nomEtiqueta.
	 */
	public static String ConseguirValorNodoDesdeEtiqueta(String nomEtiqueta) {

		while (!line.substring(0, nomEtiqueta.length()).equals(nomEtiqueta)) {
			line = line.substring(1);
		}

		while (line.charAt(0) != '>') {
			line = line.substring(1);
		}

		line = line.substring(1);

		// Barruko etiketa bat badago, saltatu
		if (line.charAt(0) == '<') {
			while (line.charAt(0) != '>') {
				line = line.substring(1);
			}
			line = line.substring(1);
		}

		String valor = "";
		while (line.charAt(0) != '<') {
			valor += line.charAt(0);
			line = line.substring(1);
		}

		return valor;
	}

	/**
	 * Same extraction as the method above, but it scans a local copy, so the shared cursor does
	 * not move. Each statistic in a row can therefore be looked up independently and in any order.
	 * For example, data-stat="fg"><a>7</a> skips the nested <a> tag and returns "7".
	 */
	public static String ConseguirValorNodoDesdeEtiqueta2(String nomEtiqueta) {
		String line = DataAccess_NBA.line;

		// The scan removes one character at a time until the line starts with the tag text.
		while (!line.substring(0, nomEtiqueta.length()).equals(nomEtiqueta)) {
			line = line.substring(1);
		}

		while (line.charAt(0) != '>') {
			line = line.substring(1);
		}

		line = line.substring(1);

		// Barruko etiketa bat badago, saltatu
		if (line.charAt(0) == '<') {
			// The do-while consumes characters up to and including the nested tag's '>'.
			char c;
			do {
				c = line.charAt(0);
				line = line.substring(1);
			} while (!(c == '>'));
		}

		String valor = "";
		while (line.charAt(0) != '<') {
			valor += line.charAt(0);
			line = line.substring(1);
		}

		return valor;
	}

	/**
	 * Advances the shared cursor past the attribute name and the following character, then to the
	 * opening quote. It returns everything up to the closing quote, so data-append-csv="abcde01"
	 * yields "abcde01". Afterward the cursor sits on that closing quote, and later lookups on the
	 * same row start from there.
	 */
	public static String ConseguirValorAtributo(String atributo) {
		while (!line.substring(0, atributo.length()).equals(atributo)) {
			line = line.substring(1);
		}

		line = line.substring(atributo.length() + 1);

		while (line.charAt(0) != '\"') {
			line = line.substring(1);
		}

		line = line.substring(1);

		String valor = "";
		while (line.charAt(0) != '\"') {
			valor += line.charAt(0);
			line = line.substring(1);
		}

		return valor;
	}

}
