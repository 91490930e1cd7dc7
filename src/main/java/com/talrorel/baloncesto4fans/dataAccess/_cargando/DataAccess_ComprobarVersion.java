/*
 * Contacts the control endpoint over HTTPS and reads a JSON document whose "control" object holds
 * the accepted app versions, the current season, and year ranges and dates for standings,
 * statistics, playoffs, draft, preseason and salaries. These values are copied into static
 * settings in DatosGeneralesApp, Datos and Premium, so ComprobarVersion must run before code that
 * reads them. The outcome is reported through two static flags. Any exception on the way (network,
 * parsing, a missing key or a non-numeric value) sets Conexion_Internet to false, and settings
 * assigned before the failure stay in place.
 */
package com.talrorel.baloncesto4fans.dataAccess._cargando;

import com.talrorel.baloncesto4fans._propiedades.Datos;
import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans._propiedades.Premium;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.dataAccess.FuncionesAuxiliares_TratamientoDatos;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class DataAccess_ComprobarVersion {
	/**
	 * Set to true at the start of each check and set false only by the catch, so after a call it
	 * tells whether the check ran without an exception.
	 */
	public static boolean Conexion_Internet=true;
	/**
	 * Compared as text against each entry of the server's comma-separated version list.
	 */
	public static String Numero_Version= "1";
	public static boolean Version_Aceptada=false;
	
	public static void ComprobarVersion() {
		try {
			Conexion_Internet=true;
			URL mUrl = new URL("https://www.control-server.example/app/control/control.php");
			HttpsURLConnection con = (HttpsURLConnection) mUrl.openConnection();
			con.connect();

            JSONParser parser = new JSONParser();
            JSONObject json = (JSONObject)parser.parse(new InputStreamReader(con.getInputStream()));
            con.disconnect();
            // All settings live under the top-level "control" key; a missing key makes the next
            // get throw, which ends the check as if offline.
            json= (JSONObject)json.get("control");
            String versiones= json.get("versiones").toString();
            String temporada= json.get("temporada_actual").toString();
            DatosGeneralesApp.temporada_actual= Integer.parseInt(temporada);
            
            JSONObject Admob= (JSONObject)json.get("admob");
            String admob_desactivado= Admob.get("admob_desactivado").toString();
            Admob.get("admob_mode").toString();
            
            JSONObject Clasificaciones= (JSONObject)json.get("clasificaciones");
            String clasiciacion_primer= Clasificaciones.get("clasiciacion_primer").toString();
            DatosGeneralesApp.clasiciacion_primer= Integer.parseInt(clasiciacion_primer);
            String clasiciacion_ultimo= Clasificaciones.get("clasiciacion_ultimo").toString();
            DatosGeneralesApp.clasiciacion_ultimo= Integer.parseInt(clasiciacion_ultimo);
            
            JSONObject Estadisticas= (JSONObject)json.get("estadisticas");
            String estadisticas_primer= Estadisticas.get("estadisticas_primer").toString();
            DatosGeneralesApp.estadisticas_primer= Integer.parseInt(estadisticas_primer);
            String estadisticas_ultimo= Estadisticas.get("estadisticas_ultimo").toString();
            DatosGeneralesApp.estadisticas_ultimo= Integer.parseInt(estadisticas_ultimo);
            
            JSONObject Playoffs= (JSONObject)json.get("playoffs");
            String playoffs_primer= Playoffs.get("playoffs_primer").toString();
            DatosGeneralesApp.playoffs_primer= Integer.parseInt(playoffs_primer);
            String playoffs_ultimo= Playoffs.get("playoffs_ultimo").toString();
            DatosGeneralesApp.playoffs_ultimo= Integer.parseInt(playoffs_ultimo);
            String playoffs_inicio= Playoffs.get("playoffs_inicio").toString();
            DatosGeneralesApp.playoffs_inicio= DataAccess_Servidor.StringToDate(playoffs_inicio.toString());
            String playoffs_final= Playoffs.get("playoffs_final").toString();
            DatosGeneralesApp.playoffs_final= DataAccess_Servidor.StringToDate(playoffs_final.toString());
            
            JSONObject Draft= (JSONObject)json.get("draft");
            String draft_primer= Draft.get("draft_primer").toString();
            DatosGeneralesApp.draft_primer= Integer.parseInt(draft_primer);
            String draft_ultimo= Draft.get("draft_ultimo").toString();
            DatosGeneralesApp.draft_ultimo= Integer.parseInt(draft_ultimo);
            
            JSONObject Pretemporada= (JSONObject)json.get("pretemporada");
            String pretemporada_inicio= Pretemporada.get("pretemporada_inicio").toString();
            DatosGeneralesApp.pretemporada_inicio= DataAccess_Servidor.StringToDate(pretemporada_inicio.toString());
            String pretemporada_final= Pretemporada.get("pretemporada_final").toString();
            DatosGeneralesApp.pretemporada_final= DataAccess_Servidor.StringToDate(pretemporada_final.toString());
            
            JSONObject Salarios= (JSONObject)json.get("salarios");
            String salarios_primer= Salarios.get("salarios_primer").toString();
            DatosGeneralesApp.salarios_primer= Integer.parseInt(salarios_primer);
            String salarios_ultimo= Salarios.get("salarios_ultimo").toString();
            DatosGeneralesApp.salarios_ultimo= Integer.parseInt(salarios_ultimo);
            
            // Read through ConseguirAtributo_JSON, so a missing url_server gives an empty string
            // instead of aborting the check.
            Datos.url_server= FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_JSON(json, "url_server");
            
            // Uses the same "0"-means-true convention as StringToBoolean.
            if(admob_desactivado.contains("0")) Premium.AdMob_desactivado= true;
            else Premium.AdMob_desactivado= false;
            
            // La version instalada debe figurar en la lista de versiones aceptadas
            Version_Aceptada=false;
            for (int i=0;i<versiones.split(",").length;i++) {
            	if (versiones.split(",")[i].equals(Numero_Version)) Version_Aceptada=true;
            }
		}catch(Exception e) {
			Conexion_Internet=false;
		}
	}
	public static String VersionParametro() {
		try {
			// Appends a random number from 1 to 100000000 as a query parameter, so each request
			// gets a distinct URL; the fixed string after the catch is the fallback.
			return "?v="+(new Random().nextInt(100000000)+1);
		} catch (Exception e) {}
		return "?v=14";
	}
}
