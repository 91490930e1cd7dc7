/*
 * Models a player with profile, draft and salary data, and converts it to and from string-valued
 * JSON. cargar resolves team ids to Taldea objects through FuncionesAuxiliares, and getJSONObject
 * writes them back as ids. Most salary queries scan the soldatak list by season, and optionally by
 * team id, to sum, format or colour amounts. The season marked by
 * DatosGeneralesApp.salarios_ultimo bounds the current-salary and career totals. compareTo orders
 * players by position code, from guards to centres.
 */
package com.talrorel.baloncesto4fans.domain;

import android.app.Activity;

import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.Datos;
import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans._propiedades.DatosToString;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.dataAccess.FuncionesAuxiliares;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Jokalaria implements Comparable<Jokalaria>{
	private int id = 0;
	private int idNBA = 0;
	private String url = "";
	private String izena = "";
	private String abizena = "";
	/**
	 * Starts as an empty Taldea so getId() works in getJSONObject before any load.
	 */
	private Taldea taldea = new Taldea();
	private int dorsala = 0;
	private boolean active = false;
	private boolean hall_of_fame = false;
	private String posizioa = "";
	private float altuera = 0;
	private float pisua = 0;
	/**
	 * Defaults to the creation instant, so urteak() returns 0 until a birth date is loaded.
	 */
	private Date jaiotzeData = new Date();
	
	private int nbaDebutUrtea = 0;
	private int nbaUrteak = 0;
	private String unibertsitatea = "";
	private String nazionalitatea = "";
	
	/**
	 * Raw salary rows, possibly with repeats of the same season and team; getSoldatak() returns
	 * them with those repeats removed.
	 */
	private ArrayList<JokalariarenSoldata> soldatak = new ArrayList<JokalariarenSoldata>();
	private ArrayList<JokalariaUrtekoEstadistikak> urtekoEstadistikak = new ArrayList<JokalariaUrtekoEstadistikak>(); 
		
	private Taldea draftTaldea = new Taldea();
	private int pickNum = 0;
	private int roundNum = 0;
	private int draftUrtea = 0;

	public Jokalaria(){
	}

	public Jokalaria(int id){
		this.id = id;
	}

	/**
	 * Every scalar is written as a string, booleans and the date through the DataAccess_Servidor
	 * converters, and teams as ids only. Salaries come from getSoldatak(), so duplicate
	 * season/team rows are not written. urtekoEstadistikak is not included.
	 */
	public JSONObject getJSONObject() {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("id", ""+id);
		jsonObject.put("idNBA", ""+idNBA);
		jsonObject.put("url", ""+url);
		jsonObject.put("izena", ""+izena);
		jsonObject.put("abizena", ""+abizena);
		jsonObject.put("idTaldea", ""+taldea.getId());
		jsonObject.put("dorsala", ""+dorsala);
		jsonObject.put("active", ""+ DataAccess_Servidor.BooleanToString(active));
		jsonObject.put("hall_of_fame", ""+ DataAccess_Servidor.BooleanToString(hall_of_fame));
		jsonObject.put("posizioa", ""+posizioa);
		jsonObject.put("altuera", ""+altuera);
		jsonObject.put("pisua", ""+pisua);
		jsonObject.put("jaiotzeData", ""+ DataAccess_Servidor.DateToString(jaiotzeData));
		
		jsonObject.put("nbaDebutUrtea", ""+nbaDebutUrtea);
		jsonObject.put("nbaUrteak", ""+nbaUrteak);
		jsonObject.put("unibertsitatea", ""+unibertsitatea);
		jsonObject.put("nazionalitatea", ""+nazionalitatea);
		
		jsonObject.put("idDraftTaldea", ""+draftTaldea.getId());
		jsonObject.put("pickNum", ""+pickNum);
		jsonObject.put("roundNum", ""+roundNum);
		jsonObject.put("draftUrtea", ""+draftUrtea);
		
		JSONArray jsonArray = new JSONArray();
		for(JokalariarenSoldata soldata:getSoldatak()) {
			jsonArray.add(soldata.getJSONObject());
		}
		jsonObject.put("jokalariarenSoldatak", jsonArray);
		
		return jsonObject;
	}
	
	/**
	 * Every key is read in its own try block, so a missing or unparsable key only prints a stack
	 * trace and leaves that field unchanged. The keys match the ones getJSONObject writes.
	 */
	public void cargar(JSONObject jsonObject) {
		try {
			this.id = Integer.parseInt(jsonObject.get("id").toString());
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.idNBA = Integer.parseInt(jsonObject.get("idNBA").toString());
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.url = jsonObject.get("url").toString();
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.izena = jsonObject.get("izena").toString();
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.abizena = jsonObject.get("abizena").toString();
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.taldea = FuncionesAuxiliares.taldeaLortuId(Integer.parseInt(jsonObject.get("idTaldea").toString()));
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.dorsala = Integer.parseInt(jsonObject.get("dorsala").toString());
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.active = DataAccess_Servidor.StringToBoolean(jsonObject.get("active").toString());
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.hall_of_fame = DataAccess_Servidor.StringToBoolean(jsonObject.get("hall_of_fame").toString());
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.posizioa = jsonObject.get("posizioa").toString();
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.altuera = Float.parseFloat(jsonObject.get("altuera").toString());
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.pisua = Float.parseFloat(jsonObject.get("pisua").toString());
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.jaiotzeData = DataAccess_Servidor.StringToDate(jsonObject.get("jaiotzeData").toString());
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.nbaDebutUrtea = Integer.parseInt(jsonObject.get("nbaDebutUrtea").toString());
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.nbaUrteak = Integer.parseInt(jsonObject.get("nbaUrteak").toString());
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.unibertsitatea = jsonObject.get("unibertsitatea").toString();
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.nazionalitatea = jsonObject.get("nazionalitatea").toString();
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.draftTaldea = FuncionesAuxiliares.taldeaLortuId(Integer.parseInt(jsonObject.get("idDraftTaldea").toString()));
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.pickNum = Integer.parseInt(jsonObject.get("pickNum").toString());
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.roundNum = Integer.parseInt(jsonObject.get("roundNum").toString());
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.draftUrtea = Integer.parseInt(jsonObject.get("draftUrtea").toString());
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			// The list is cleared first, so a missing array leaves no salaries. If an element
			// fails to load, the rows added before it are kept.
			this.soldatak.clear();
			JSONArray jsonArray = (JSONArray)jsonObject.get("jokalariarenSoldatak");
			for(int i = 0; i < jsonArray.size(); i++) {
				JokalariarenSoldata soldata = new JokalariarenSoldata();
				soldata.cargar((JSONObject)jsonArray.get(i));
				this.soldatak.add(soldata);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The five known codes sort as G, G-F, F, F-C, C. For example, "G" against "F-C" returns -1
	 * because the other code contains F, and "C" against "G" falls to 1. The result is 0 only when
	 * both strings are identical.
	 */
	public int compareTo(Jokalaria jokalaria) {
		if(this.posizioa.equals(jokalaria.posizioa)){
			return 0;
		}else{
			if(this.posizioa.equals("G") && (jokalaria.posizioa.contains("F") || jokalaria.posizioa.contains("C"))){
				return -1;
			}else if(this.posizioa.equals("G-F") && (jokalaria.posizioa.equals("F") || jokalaria.posizioa.contains("C"))){
				return -1;
			}else if(this.posizioa.equals("F") && jokalaria.posizioa.contains("C")){
				return -1;
			}else if(this.posizioa.equals("F-C") && jokalaria.posizioa.equals("C")){
				return -1;
			}else{
				return 1;
			}
		}
	}

	/**
	 * Adds every row whose season equals salarios_ultimo, across all teams, so a season split
	 * between two teams sums both amounts.
	 */
	public int urtekoSoldata(){
		int salario_actual = 0;
		for(JokalariarenSoldata soldata:soldatak){
			if(soldata.getTenporada() == DatosGeneralesApp.salarios_ultimo){
					salario_actual += soldata.getSoldata();
			}
		}
		return salario_actual;
	}

	/**
	 * Same sum for a given season: rows of 1000 and 2000 in that season give 3000.
	 */
	public int urtekoSoldata(int tem){
		int salario_actual = 0;
		for(JokalariarenSoldata soldata:soldatak){
			if(soldata.getTenporada() == tem){
					salario_actual += soldata.getSoldata();
			}
		}
		return salario_actual;
	}

	/**
	 * Keeps the amount of the last matching row in list order rather than a sum. It returns an
	 * empty string when no row matches or that amount is 0.
	 */
	public String urtekoSoldataString(int tem){
		int salario_actual = 0;
		int desglose = 0;
		for(JokalariarenSoldata soldata:soldatak){
			if(soldata.getTenporada() == tem){
				salario_actual = soldata.getSoldata();
				desglose++;
			}
		}
		if(salario_actual!=0){
			if(desglose>1){
				return  DatosToString.Salario(salario_actual);	
			}else{
				return  DatosToString.Salario(salario_actual);
			}
		}else{
			return "";
		}
	}
	
	/**
	 * Type and amount both come from the last row of the season. The type is shown only if that
	 * amount is nonzero and the type text is not empty.
	 */
	public String urtekoSoldataString_Mota(int tem, Activity activity){
		int salario_actual = 0;
		String contratoTyp = "";
		for(JokalariarenSoldata soldata:soldatak){
			if(soldata.getTenporada() == tem){
				salario_actual = soldata.getSoldata();
				contratoTyp = soldata.mota(activity);
			}
		}
		if(salario_actual!=0 && contratoTyp.length()>0){
			return contratoTyp;	
		}else{
			return "";
		}
	}

	/**
	 * Returns the first row matching both season and team id, or 0 when none matches.
	 */
	public int urtekoSoldata(int tem, Taldea tal){
		for(JokalariarenSoldata soldata:soldatak){
			if(soldata.getTenporada() == tem && soldata.getTaldea().getId() == tal.getId()){
					return soldata.getSoldata();
			}
		}
		return 0;
	}

	/**
	 * The last row matching season and team is formatted. An amount of 0 or no match gives an
	 * empty string.
	 */
	public String urtekoSoldataString(int tem, Taldea tal){
		int salario = 0;
		for(JokalariarenSoldata soldata:soldatak){
			if(soldata.getTenporada() == tem && soldata.getTaldea().getId() == tal.getId()){
					salario = soldata.getSoldata();
			}
		}
		if(salario!=0){
			return  DatosToString.Salario(salario);
		}else{
			return "";
		}
	}
	
	/**
	 * Like the per-season variant, this is restricted to rows of the given team.
	 */
	public String urtekoSoldataString_Mota(int tem, Taldea tal, Activity activity){
		int salario = 0;
		String mota = "";
		for(JokalariarenSoldata soldata:soldatak){
			if(soldata.getTenporada() == tem && soldata.getTaldea().getId() == tal.getId()){
				salario = soldata.getSoldata();
				mota = soldata.mota(activity);
			}
		}
		if(salario!=0 && mota.length()>0){
			return mota;
		}else{
			return "";
		}
	}

	/**
	 * Colour of the first row matching season and team. Without a match it falls back to the
	 * default text colour Colores.letras1.
	 */
	public int urtekoSoldatarenKolorea(int tem, Taldea tal){
		for(JokalariarenSoldata soldata:soldatak){
			if(soldata.getTenporada() == tem && soldata.getTaldea().getId() == tal.getId()){
				return soldata.kolorea();
			}
		}
		return Colores.letras1;
	}

	public String getArgazkia() {
		return Datos.url_server + "media/nba/jugadores/" + id + ".png";
	}

	/**
	 * Joins first name and surname with one space.
	 */
	public String izenOsoa(){
		try {
			return this.izena + " " + this.abizena;	
		}catch(Exception e) {
			
		}
		return "";
	}
	
	/**
	 * charAt(0) throws on an empty first name, which the catch turns into an empty string. First
	 * name "Ab" and surname "Cd" give "A Cd".
	 */
	public String izenMotza(){
		try {
			return this.izena.charAt(0) + " " + this.abizena;	
		}catch(Exception e) {
			
		}
		return "";
	}

	public String fechaNacimientoString(){
		return DataAccess_Servidor.DateToString(getJaiotzeData());
	}

	/**
	 * Age in whole years against the current date: it counts back one year unless the birthday
	 * month and day are on or before today. For a birthday in month 3 on day 15, with today in
	 * month 3 on day 10, 24 calendar years apart, this yields 23.
	 */
	public int urteak(){
		int urtea = 0;
		int hilabetea = 0;
		int eguna = 0;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(getJaiotzeData());
		urtea = calendar.get(Calendar.YEAR);
		hilabetea = calendar.get(Calendar.MONTH) + 1;
		eguna = calendar.get(Calendar.DATE);
		
		int urtea_e = 0;
		int hilabetea_e = 0;
		int eguna_e = 0;
		Calendar calendar_e = Calendar.getInstance();
		urtea_e = calendar_e.get(Calendar.YEAR);
		hilabetea_e = calendar_e.get(Calendar.MONTH) + 1;
		eguna_e = calendar_e.get(Calendar.DATE);
		
		if(hilabetea < hilabetea_e || (hilabetea == hilabetea_e && eguna <= eguna_e) ){
			return  urtea_e - urtea;
		}else{
			return  (urtea_e - urtea) - 1;
		}
	}
	
	/**
	 * Keeps deduplicated rows for this player id up to salarios_ultimo, sorts them by ascending
	 * season, then appends a synthetic total row with season 0 and an empty team. Rows of 100 and
	 * 200 give a list of 100, 200, then a total of 300. Callers must treat the last element as the
	 * total.
	 */
	public ArrayList<JokalariarenSoldata> todosLosSalarios(){
		ArrayList<JokalariarenSoldata> totalSoldata = new ArrayList<JokalariarenSoldata>();
		int suma = 0;
		for(JokalariarenSoldata soldata:getSoldatak()){
			if(soldata.getJokalaria().getId() == id && soldata.getTenporada() <= DatosGeneralesApp.salarios_ultimo){
				totalSoldata.add(soldata);
				suma += soldata.getSoldata();
			}
		}
		
		Collections.sort(totalSoldata, new Comparator<JokalariarenSoldata>() {
			@Override
			public int compare(JokalariarenSoldata o1, JokalariarenSoldata o2) {
				return new Integer(o1.getTenporada()).compareTo(new Integer(o2.getTenporada()));
			}
	    });
		
		JokalariarenSoldata soldata_aux = new JokalariarenSoldata();
		soldata_aux.setTenporada(0);
		soldata_aux.setTaldea(new Taldea());
		soldata_aux.setSoldata(suma);
		soldata_aux.setJokalaria(this);
		totalSoldata.add(soldata_aux);
		
		return totalSoldata;
	}

	public int todosSusContratos(){
		int total = 0;
		for(JokalariarenSoldata soldata:getSoldatak()){
			if(soldata.getJokalaria().getId() == id && soldata.getTenporada() <= DatosGeneralesApp.salarios_ultimo){
				total += soldata.getSoldata();
			}
		}
		return total;
	}
	
	public int getId() {
		return id;
	}

	public int getIdNBA() {
		return idNBA;
	}

	public String getUrl() {
		return url;
	}

	public String getIzena() {
		return izena;
	}

	public String getAbizena() {
		return abizena;
	}

	public Taldea getTaldea() {
		return taldea;
	}

	public int getDorsala() {
		return dorsala;
	}

	public boolean isActive() {
		return active;
	}

	public String getPosizioa() {
		return posizioa;
	}

	public float getAltuera() {
		return altuera;
	}

	public float getPisua() {
		return pisua;
	}

	public Date getJaiotzeData() {
		return jaiotzeData;
	}

	public int getNbaDebutUrtea() {
		return nbaDebutUrtea;
	}

	public int getNbaUrteak() {
		return nbaUrteak;
	}

	public String getUnibertsitatea() {
		return unibertsitatea;
	}

	public String getNazionalitatea() {
		return nazionalitatea;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdNBA(int idNBA) {
		this.idNBA = idNBA;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setIzena(String izena) {
		this.izena = izena;
	}

	public void setAbizena(String abizena) {
		this.abizena = abizena;
	}

	public void setTaldea(Taldea taldea) {
		this.taldea = taldea;
	}

	public void setDorsala(int dorsala) {
		this.dorsala = dorsala;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setPosizioa(String posizioa) {
		this.posizioa = posizioa;
	}

	public void setAltuera(float altuera) {
		this.altuera = altuera;
	}

	public void setPisua(float pisua) {
		this.pisua = pisua;
	}

	public void setJaiotzeData(Date jaiotzeData) {
		this.jaiotzeData = jaiotzeData;
	}

	public void setNbaDebutUrtea(int nbaDebutUrtea) {
		this.nbaDebutUrtea = nbaDebutUrtea;
	}

	public void setNbaUrteak(int nbaUrteak) {
		this.nbaUrteak = nbaUrteak;
	}

	public void setUnibertsitatea(String unibertsitatea) {
		this.unibertsitatea = unibertsitatea;
	}

	public void setNazionalitatea(String nazionalitatea) {
		this.nazionalitatea = nazionalitatea;
	}

	public Taldea getDraftTaldea() {
		return draftTaldea;
	}

	public int getPickNum() {
		return pickNum;
	}

	public int getRoundNum() {
		return roundNum;
	}

	public int getDraftUrtea() {
		return draftUrtea;
	}
	
	public void setDraftTaldea(Taldea taldea) {
		this.draftTaldea = taldea;
	}

	public void setPickNum(int pickNum) {
		this.pickNum = pickNum;
	}

	public void setRoundNum(int roundNum) {
		this.roundNum = roundNum;
	}

	public void setDraftUrtea(int draftUrtea) {
		this.draftUrtea = draftUrtea;
	}

	/**
	 * Stores the given list itself, so later changes by the caller show up in this player's salary
	 * queries.
	 */
	public void setSoldatak(ArrayList<JokalariarenSoldata> soldatak) {
		this.soldatak = soldatak;
	}
	
	public void setUrtekoEstadistikak(ArrayList<JokalariaUrtekoEstadistikak> urtekoEstadistikak) {
		this.urtekoEstadistikak = urtekoEstadistikak;
	}

	/**
	 * Builds a new list in which a row is dropped when an earlier kept row has the same season and
	 * team id, so the first occurrence wins. Changing the returned list does not touch the stored
	 * one.
	 */
	public ArrayList<JokalariarenSoldata> getSoldatak() {
		ArrayList<JokalariarenSoldata> soldata_aux = new ArrayList<JokalariarenSoldata>();
		for(JokalariarenSoldata soldata:soldatak){
			boolean noAnadir = false;
			for(JokalariarenSoldata soldata_aux2:soldata_aux){
				if(soldata_aux2.getTenporada() == soldata.getTenporada()){
					if(soldata_aux2.getTaldea().getId() == soldata.getTaldea().getId()){
						noAnadir = true;
						break;
					}
				}
			}
			if(!noAnadir)soldata_aux.add(soldata);
		}
		return soldata_aux;
	}

	public boolean isHall_of_fame() {
		return hall_of_fame;
	}

	public void setHall_of_fame(boolean hall_of_fame) {
		this.hall_of_fame = hall_of_fame;
	}
}
