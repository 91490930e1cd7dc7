/*
 * Holds one player's statistics for a single season with one team, and converts them to and from a
 * flat JSON object whose values are all strings. getJSONObject writes the player and team only as
 * ids, and cargar turns those ids back into full objects through FuncionesAuxiliares, so a round
 * trip depends on those lookups. The three pct methods derive shooting ratios from the made and
 * attempted counts. A field whose JSON key is missing or unreadable keeps whatever value it had
 * before cargar ran.
 */
package com.talrorel.baloncesto4fans.domain;

import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.dataAccess.FuncionesAuxiliares;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.simple.JSONObject;

public class JokalariaUrtekoEstadistikak {
	/**
	 * Starts as a fresh instance rather than null, so getJSONObject can call getId before any
	 * setter or cargar has run.
	 */
	private Jokalaria jokalaria = new Jokalaria();
	private int urteak = 0, temporada = 0;
	private Taldea taldea = new Taldea();
	private String pos = "";
	private int partiduak = 0, titular = 0;
	/**
	 * Counts are floats, so getJSONObject writes them in Java float form, for example 12 becomes
	 * "12.0"; cargar reads them back with parseFloat, which accepts that form.
	 */
	private float minutuak = 0, sartutakoTiroak = 0, saiaturikoTiroak = 0, sartutakoTripleak = 0, saiaturikoTripleak = 0, sartutakoLibreak = 0, saiaturikoLibreak = 0, reboteak = 0, asistentziak = 0, lapurretak = 0, tapoiak = 0, galdutakoak = 0, faltak = 0, puntuak = 0;
	/**
	 * Serialized through DataAccess_Servidor.BooleanToString and read back with StringToBoolean,
	 * so the JSON text for this flag follows those helpers, not Java's "true"/"false".
	 */
	private boolean playoff = false;

	/**
	 * Reassigns the same defaults as the field initializers: zeroed counts, an empty position and
	 * new Jokalaria and Taldea objects. playoff is not touched here and keeps its initializer
	 * value, false.
	 */
	public JokalariaUrtekoEstadistikak() {
		super();
		
		jokalaria=new Jokalaria();
		temporada=0;
		urteak=0;
		taldea=new Taldea();
		pos="";
		partiduak=0; titular=0;
		minutuak=0; 
		sartutakoTiroak=0; saiaturikoTiroak=0;
		sartutakoTripleak=0; saiaturikoTripleak=0;
		sartutakoLibreak=0; saiaturikoLibreak=0;
		reboteak=0; asistentziak=0; lapurretak=0; tapoiak=0; galdutakoak=0;
		faltak=0; puntuak=0; 
		
	}
	/**
	 * Needed because the json-simple JSONObject is a raw Map, so each put is an unchecked call.
	 */
	@SuppressWarnings("unchecked")
	public JSONObject getJSONObject() throws JSONException {
		 // Each value is turned into a string by concatenating with "", so numbers arrive as text
		 // and consumers such as cargar must parse them.
		 JSONObject obj=new JSONObject();
		 obj.put("idJokalaria", ""+jokalaria.getId());
		 obj.put("idTaldea", ""+taldea.getId());
		 obj.put("temporada", ""+temporada);
		 obj.put("urteak", ""+urteak);
		 obj.put("pos", ""+pos);
		 obj.put("partiduak", ""+partiduak);
		 obj.put("titular", ""+titular);
		 obj.put("minutuak", ""+minutuak);
		 obj.put("sartutakoTiroak", ""+sartutakoTiroak);
		 obj.put("saiaturikoTiroak", ""+saiaturikoTiroak);
		 obj.put("sartutakoTripleak", ""+sartutakoTripleak);
		 obj.put("saiaturikoTripleak", ""+saiaturikoTripleak);
		 obj.put("sartutakoLibreak", ""+sartutakoLibreak);
		 obj.put("saiaturikoLibreak", ""+saiaturikoLibreak);
		 obj.put("reboteak", ""+reboteak);
		 obj.put("asistentziak", ""+asistentziak);
		 obj.put("lapurretak", ""+lapurretak);
		 obj.put("tapoiak", ""+tapoiak);
		 obj.put("galdutakoak", ""+galdutakoak);
		 obj.put("faltak", ""+faltak);
		 obj.put("puntuak", ""+puntuak);
		 obj.put("playoff", ""+DataAccess_Servidor.BooleanToString(playoff));
		 
		 return obj;
	}
	/**
	 * Each key is read in its own try block. A missing key makes get return null, and toString
	 * then throws; an unparsable value makes parse throw. Either way only a stack trace is
	 * printed, that one field is left unchanged and the remaining keys still load. For example,
	 * "partiduak":"abc" on a new object leaves partiduak at 0.
	 */
	public void cargar(JSONObject jso) {	

		try {
			// The id arrives as text, is parsed as an int and then resolved to a full object; if
			// parsing or the lookup throws, the previous jokalaria stays.
			jokalaria=FuncionesAuxiliares.jokalariaLortuId( Integer.parseInt ( jso.get("idJokalaria").toString() ) );
		} catch (Exception e) { e.printStackTrace(); }
		try {
			taldea=FuncionesAuxiliares.taldeaLortuId( Integer.parseInt ( jso.get("idTaldea").toString() ) );
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			temporada=Integer.parseInt ( jso.get("temporada").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			// Read into urteak, the field that setUrtea writes and getUrteak returns.
			urteak=Integer.parseInt ( jso.get("urteak").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			pos=jso.get("pos").toString() ; 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			partiduak=Integer.parseInt ( jso.get("partiduak").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			titular=Integer.parseInt ( jso.get("titular").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			minutuak=Float.parseFloat ( jso.get("minutuak").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			sartutakoTiroak=Float.parseFloat ( jso.get("sartutakoTiroak").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			saiaturikoTiroak=Float.parseFloat ( jso.get("saiaturikoTiroak").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			sartutakoTripleak=Float.parseFloat ( jso.get("sartutakoTripleak").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			saiaturikoTripleak=Float.parseFloat ( jso.get("saiaturikoTripleak").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			sartutakoLibreak=Float.parseFloat ( jso.get("sartutakoLibreak").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			saiaturikoLibreak=Float.parseFloat ( jso.get("saiaturikoLibreak").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			reboteak=Float.parseFloat ( jso.get("reboteak").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			asistentziak=Float.parseFloat ( jso.get("asistentziak").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			lapurretak=Float.parseFloat ( jso.get("lapurretak").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			tapoiak=Float.parseFloat ( jso.get("tapoiak").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			galdutakoak=Float.parseFloat ( jso.get("galdutakoak").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			faltak=Float.parseFloat ( jso.get("faltak").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			puntuak=Float.parseFloat ( jso.get("puntuak").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
		try { 
			playoff=DataAccess_Servidor.StringToBoolean (jso.get("playoff").toString() ); 
		} catch (Exception e) { e.printStackTrace(); }
	}
	/**
	 * Field-goal ratio, made divided by attempted. Zero attempts returns ".000" directly, because
	 * float division by zero would give NaN or Infinity. Example: 7 made of 20 gives 0.35,
	 * formatted as ".350".
	 */
	public String pctTC(){
		if(saiaturikoTiroak==0)
			return ".000";
		
		DecimalFormat df=new DecimalFormat();
		// The pattern prints no leading zero and exactly three decimals, so all made (1.0) gives
		// "1.000". The replace turns a comma decimal separator, which some default locales use,
		// into a point.
		df.applyPattern(".000");
		return df.format(sartutakoTiroak/saiaturikoTiroak).replace(",", ".");
	}
	/**
	 * Free-throw ratio, computed the same way as pctTC from the libre counts; zero attempts gives
	 * ".000".
	 */
	public String pctTL(){
		if(saiaturikoLibreak==0)
			return ".000";
		
		DecimalFormat df=new DecimalFormat();
		df.applyPattern(".000");
		return df.format(sartutakoLibreak/saiaturikoLibreak).replace(",", ".");
	}
	/**
	 * Three-point ratio, computed the same way from the triple counts; zero attempts gives ".000".
	 */
	public String pctT3(){
		if(saiaturikoTripleak==0)
			return ".000";
		
		DecimalFormat df=new DecimalFormat();
		df.applyPattern(".000");
		return df.format(sartutakoTripleak/saiaturikoTripleak).replace(",", ".");
	}
	/**
	 * Returns the held object itself, so changes made through it are seen by this object and by
	 * getJSONObject.
	 */
	public Jokalaria getJokalaria() {
		return jokalaria;
	}

	public int getTemporada() {
		return temporada;
	}

	public int getUrteak() {
		return urteak;
	}

	public Taldea getTaldea() {
		return taldea;
	}

	public String getPos() {
		return pos;
	}

	public int getPartiduak() {
		return partiduak;
	}

	public int getTitular() {
		return titular;
	}

	public float getMinutuak() {
		return minutuak;
	}

	public float getSartutakoTiroak() {
		return sartutakoTiroak;
	}

	public float getSaiaturikoTiroak() {
		return saiaturikoTiroak;
	}

	public float getSartutakoTripleak() {
		return sartutakoTripleak;
	}

	public float getSaiaturikoTripleak() {
		return saiaturikoTripleak;
	}

	public float getSartutakoLibreak() {
		return sartutakoLibreak;
	}

	public float getSaiaturikoLibreak() {
		return saiaturikoLibreak;
	}

	public float getReboteak() {
		return reboteak;
	}

	public float getAsistentziak() {
		return asistentziak;
	}

	public float getLapurretak() {
		return lapurretak;
	}

	public float getTapoiak() {
		return tapoiak;
	}

	public float getGaldutakoak() {
		return galdutakoak;
	}

	public float getFaltak() {
		return faltak;
	}

	public float getPuntuak() {
		return puntuak;
	}

	/**
	 * Passing null here makes a later getJSONObject throw NullPointerException at getId; setTaldea
	 * has the same effect.
	 */
	public void setJokalaria(Jokalaria jokalaria) {
		this.jokalaria = jokalaria;
	}

	public void setTemporada(int temporada) {
		this.temporada = temporada;
	}

	/**
	 * Writes urteak even though the name differs from the getter getUrteak.
	 */
	public void setUrtea(int urtea) {
		this.urteak = urtea;
	}

	public void setTaldea(Taldea taldea) {
		this.taldea = taldea;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public void setPartiduak(int partiduak) {
		this.partiduak = partiduak;
	}

	public void setTitular(int titular) {
		this.titular = titular;
	}

	public void setMinutuak(float minutuak) {
		this.minutuak = minutuak;
	}

	public void setSartutakoTiroak(float sartutakoTiroak) {
		this.sartutakoTiroak = sartutakoTiroak;
	}

	/**
	 * No check ties made to attempted, so if sartutakoTiroak exceeds this value, pctTC returns
	 * more than one, for example 5 of 4 gives "1.250".
	 */
	public void setSaiaturikoTiroak(float saiaturikoTiroak) {
		this.saiaturikoTiroak = saiaturikoTiroak;
	}

	public void setSartutakoTripleak(float sartutakoTripleak) {
		this.sartutakoTripleak = sartutakoTripleak;
	}

	public void setSaiaturikoTripleak(float saiaturikoTripleak) {
		this.saiaturikoTripleak = saiaturikoTripleak;
	}

	public void setSartutakoLibreak(float sartutakoLibreak) {
		this.sartutakoLibreak = sartutakoLibreak;
	}

	public void setSaiaturikoLibreak(float saiaturikoLibreak) {
		this.saiaturikoLibreak = saiaturikoLibreak;
	}

	public void setReboteak(float reboteak) {
		this.reboteak = reboteak;
	}

	public void setAsistentziak(float asistentziak) {
		this.asistentziak = asistentziak;
	}

	public void setLapurretak(float lapurretak) {
		this.lapurretak = lapurretak;
	}

	public void setTapoiak(float tapoiak) {
		this.tapoiak = tapoiak;
	}

	public void setGaldutakoak(float galdutakoak) {
		this.galdutakoak = galdutakoak;
	}

	public void setFaltak(float faltak) {
		this.faltak = faltak;
	}

	public void setPuntuak(float puntuak) {
		this.puntuak = puntuak;
	}
}
