/*
 * Links a player to a team over a span from a start year to an end year. Both sides are written to
 * JSON as ids, and cargar turns those ids back into objects through the FuncionesAuxiliares
 * lookups. The year fields use the same keys in both directions.
 */
package com.talrorel.baloncesto4fans.domain;

import com.talrorel.baloncesto4fans.dataAccess.FuncionesAuxiliares;

import org.json.simple.JSONObject;

public class JokalariaTaldean {
	/**
	 * Empty defaults keep getJSONObject from failing on getId() before a load.
	 */
	public Jokalaria jokalaria = new Jokalaria();
	public Taldea taldea = new Taldea();
	public int hasierakoUrtea = 0;
	public int bukaerakoUrtea = 0;

	public JokalariaTaldean(){
	}

	public JSONObject getJSONObject() {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("idJokalaria", ""+jokalaria.getId());
		jsonObject.put("idTaldea", ""+taldea.getId());
		jsonObject.put("hasierakoUrtea", ""+hasierakoUrtea);
		jsonObject.put("bukaerakoUrtea", ""+bukaerakoUrtea);
		return jsonObject;
	}
	
	/**
	 * Each key is loaded in its own try block: a missing or unparsable key prints a stack trace
	 * and keeps the previous value, while the other fields still load.
	 */
	public void cargar(JSONObject jsonObject) {
		try {
			this.jokalaria = FuncionesAuxiliares.jokalariaLortuId(Integer.parseInt(jsonObject.get("idJokalaria").toString()));
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.taldea = FuncionesAuxiliares.taldeaLortuId(Integer.parseInt(jsonObject.get("idTaldea").toString()));
		}catch(Exception e) {
			e.printStackTrace();
		}
				
		try {
			this.hasierakoUrtea = Integer.parseInt(jsonObject.get("hasierakoUrtea").toString());
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.bukaerakoUrtea = Integer.parseInt(jsonObject.get("bukaerakoUrtea").toString());
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	public Jokalaria getJokalaria() {
		return jokalaria;
	}

	public Taldea getTaldea() {
		return taldea;
	}

	public int getHasierakoUrtea() {
		return hasierakoUrtea;
	}

	public int getBukaerakoUrtea() {
		return bukaerakoUrtea;
	}

	public void setJokalaria(Jokalaria jokalaria) {
		this.jokalaria = jokalaria;
	}

	public void setTaldea(Taldea taldea) {
		this.taldea = taldea;
	}

	public void setHasierakoUrtea(int hasierakoUrtea) {
		this.hasierakoUrtea = hasierakoUrtea;
	}

	public void setBukaerakoUrtea(int bukaerakoUrtea) {
		this.bukaerakoUrtea = bukaerakoUrtea;
	}
}
