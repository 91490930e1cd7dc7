/*
 * Holds one team's id, NBA id, season and name, plus a stat text and an int slot that the copy
 * constructor and cargar leave at their defaults. cargar fills the four identity fields from a
 * JSON object, and getArgazkia builds a bundled-asset path from id.
 */
package com.talrorel.baloncesto4fans.domain;

import org.json.simple.JSONObject;

public class Equipo_Campeonato {

	public int id = 0;
	public int idNBA = 0;
	public int temporada = 0;
	public String nombre = "";
	
	public String stat = "";
	public int stat_lag = 0;

	public Equipo_Campeonato(){
	}

	public Equipo_Campeonato(Equipo_Campeonato equipo_campeonato) {
		this.id = equipo_campeonato.id;
		this.idNBA = equipo_campeonato.idNBA;
		this.temporada = equipo_campeonato.temporada;
		this.nombre  = equipo_campeonato.nombre;
	}
	
	/**
	 * Each key is parsed in its own try block. A missing or non-numeric key only prints a stack
	 * trace and keeps that field's previous value, while the other keys still load.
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
			this.temporada = Integer.parseInt(jsonObject.get("temporada").toString());
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			this.nombre = jsonObject.get("nombre").toString();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getArgazkia() {
		return "file:///android_asset/equipos/" + id + ".png";
	}
}
