/*
 * Holds one player's box-score line for one game as plain fields and moves it to and from a flat
 * JSON object whose keys match the field names. The player and the opponent travel only as ids
 * (idJokalaria, idBesteTaldea) and are turned back into objects through FuncionesAuxiliares
 * lookups. getJSONObject and cargar use the same key set, so a line written by one can be read by
 * the other. The game is not in the JSON at all: cargar takes it from its caller. balorazioa
 * derives a single rating from the counters, and every field starts at zero, false or a fresh
 * domain object, so any key cargar cannot read keeps that default.
 */
package com.talrorel.baloncesto4fans.domain;

import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.dataAccess.FuncionesAuxiliares;

import org.json.simple.JSONObject;

/**
 * One player's line in one game. besteTaldea is the opponent; only the server's player-game rows
 * set it, so lines read from the NBA feeds keep the blank new Taldea().
 */
public class JokalariarenPartidua {
    /**
     * Defaults to an empty Jokalaria so getJSONObject has an object to read an id from before a
     * player is set; cargar replaces it with the lookup by idJokalaria.
     */
    private Jokalaria jokalaria = new Jokalaria();
    /**
     * Never written by getJSONObject; cargar sets it from its argument, not from the JSON.
     */
    private Partidua partidua = new Partidua();
    /**
     * Written out as idBesteTaldea, so a line never given an opponent writes the empty team's id.
     */
    private Taldea besteTaldea = new Taldea();
    /**
     * The three flags go through DataAccess_Servidor's BooleanToString and StringToBoolean, not
     * Java's own boolean text, so both directions must keep using that pair.
     */
    private boolean enPista = false, titular = false, etxekoa = false;
    /**
     * No range checks anywhere: negative values pass straight through the setters, cargar and the
     * JSON.
     */
    private int puntuak = 0, reboteak = 0, asistentziak = 0, lapurretak = 0, tapoiak = 0, galdutakoak = 0, faltaPertsonalak = 0, plusMinus = 0;
    /**
     * balorazioa treats each sartutako/saiatutako pair as made and attempted, taking the
     * difference as misses; nothing keeps the first no larger than the second.
     */
    private int sartutakoTiroak = 0, saiatutakoTiroak = 0, sartutakoTripleak = 0, saiatutakoTripleak = 0, sartutakoTiroLibreak = 0, saiatutakoTiroLibreak = 0;
    /**
     * Playing time is kept as two separate counters; nothing here carries seconds of 60 or more
     * into minutes.
     */
    private int minutuak = 0, segunduak = 0;

    /**
     * Leaves every field at its default; fill it with cargar or the setters.
     */
    public JokalariarenPartidua(){
    }

    /**
     * Every value is written as a string; booleans through BooleanToString (true is "0").
     */
    @SuppressWarnings("unchecked")
    public JSONObject getJSONObject(){
        // Keys must match those read in cargar exactly: a renamed key here makes cargar hit its
        // catch and keep the default for that field.
        JSONObject jso = new JSONObject();
        // Concatenating with an empty string turns each number into its decimal text, e.g. 23
        // becomes "23", which cargar reads back with Integer.parseInt.
        jso.put("idJokalaria", "" + jokalaria.getId());
        jso.put("enPista", "" + DataAccess_Servidor.BooleanToString(enPista));
        jso.put("titular", "" + DataAccess_Servidor.BooleanToString(titular));
        jso.put("etxekoa", "" + DataAccess_Servidor.BooleanToString(etxekoa));
        jso.put("puntuak", "" + puntuak);
        jso.put("reboteak", "" + reboteak);
        jso.put("asistentziak", "" + asistentziak);
        jso.put("lapurretak", "" + lapurretak);
        jso.put("tapoiak", "" + tapoiak);
        jso.put("galdutakoak", "" + galdutakoak);
        jso.put("faltaPertsonalak", "" + faltaPertsonalak);
        jso.put("plusMinus", "" + plusMinus);
        jso.put("sartutakoTiroak", "" + sartutakoTiroak);
        jso.put("saiatutakoTiroak", "" + saiatutakoTiroak);
        jso.put("sartutakoTripleak", "" + sartutakoTripleak);
        jso.put("saiatutakoTripleak", "" + saiatutakoTripleak);
        jso.put("sartutakoTiroLibreak", "" + sartutakoTiroLibreak);
        jso.put("saiatutakoTiroLibreak", "" + saiatutakoTiroLibreak);
        jso.put("minutuak", "" + minutuak);
        jso.put("segunduak", "" + segunduak);
        // With the default opponent this writes the empty Taldea's id.
        jso.put("idBesteTaldea", "" + besteTaldea.getId());
        return jso;
    }

    /**
     * p is the game this line belongs to. Each key is read in its own try, so a missing or bad
     * value only prints the trace and keeps that field's current value.
     */
    public void cargar(JSONObject jso, Partidua p){
        // The game is set before any try block, so it is kept even when every key fails to read.
        setPartidua(p);
        // jso.get returns null for a missing key, so toString throws and the catch keeps the
        // current player; a non-numeric id throws NumberFormatException and is handled the same
        // way.
        try {jokalaria = FuncionesAuxiliares.jokalariaLortuId(Integer.parseInt(jso.get("idJokalaria").toString()));}
        catch (Exception e){e.printStackTrace();}
        try {enPista = DataAccess_Servidor.StringToBoolean(jso.get("enPista").toString());}
        catch (Exception e){e.printStackTrace();}
        try {titular = DataAccess_Servidor.StringToBoolean(jso.get("titular").toString());}
        catch (Exception e){e.printStackTrace();}
        try {etxekoa = DataAccess_Servidor.StringToBoolean(jso.get("etxekoa").toString());}
        catch (Exception e){e.printStackTrace();}
        // toString followed by parseInt accepts both a string "12" and a JSON integer 12, but a
        // decimal such as 12.0 fails parseInt and leaves the field unchanged.
        try {puntuak = Integer.parseInt(jso.get("puntuak").toString());}
        catch (Exception e){e.printStackTrace();}
        try {reboteak = Integer.parseInt(jso.get("reboteak").toString());}
        catch (Exception e){e.printStackTrace();}
        try {asistentziak = Integer.parseInt(jso.get("asistentziak").toString());}
        catch (Exception e){e.printStackTrace();}
        try {lapurretak = Integer.parseInt(jso.get("lapurretak").toString());}
        catch (Exception e){e.printStackTrace();}
        try {tapoiak = Integer.parseInt(jso.get("tapoiak").toString());}
        catch (Exception e){e.printStackTrace();}
        try {galdutakoak = Integer.parseInt(jso.get("galdutakoak").toString());}
        catch (Exception e){e.printStackTrace();}
        try {faltaPertsonalak = Integer.parseInt(jso.get("faltaPertsonalak").toString());}
        catch (Exception e){e.printStackTrace();}
        try {plusMinus = Integer.parseInt(jso.get("plusMinus").toString());}
        catch (Exception e){e.printStackTrace();}
        try {sartutakoTiroak = Integer.parseInt(jso.get("sartutakoTiroak").toString());}
        catch (Exception e){e.printStackTrace();}
        try {saiatutakoTiroak = Integer.parseInt(jso.get("saiatutakoTiroak").toString());}
        catch (Exception e){e.printStackTrace();}
        try {sartutakoTripleak = Integer.parseInt(jso.get("sartutakoTripleak").toString());}
        catch (Exception e){e.printStackTrace();}
        try {saiatutakoTripleak = Integer.parseInt(jso.get("saiatutakoTripleak").toString());}
        catch (Exception e){e.printStackTrace();}
        try {sartutakoTiroLibreak = Integer.parseInt(jso.get("sartutakoTiroLibreak").toString());}
        catch (Exception e){e.printStackTrace();}
        try {saiatutakoTiroLibreak = Integer.parseInt(jso.get("saiatutakoTiroLibreak").toString());}
        catch (Exception e){e.printStackTrace();}
        try {minutuak = Integer.parseInt(jso.get("minutuak").toString());}
        catch (Exception e){e.printStackTrace();}
        try {segunduak = Integer.parseInt(jso.get("segunduak").toString());}
        catch (Exception e){e.printStackTrace();}
        // Read last, with the same lookup-by-id step as the player; a failed lookup keeps the
        // empty default team.
        try {besteTaldea = FuncionesAuxiliares.taldeaLortuId(Integer.parseInt(jso.get("idBesteTaldea").toString()));}
        catch (Exception e){e.printStackTrace();}
    }

    //Valoracion: PTS+REB+AST+ROB+TAP-(tiros fallados)-(libres fallados)-perdidas
    public int balorazioa(){
        // Example: 20 pts, 8 reb, 5 ast, 2 rob, 1 tap, 8 of 15 shots, 3 of 4 free throws, 3
        // turnovers gives 36 - 7 - 1 - 3 = 25. Triples, fouls, plusMinus and time are not used.
        return puntuak + reboteak + asistentziak + lapurretak + tapoiak
                - (saiatutakoTiroak - sartutakoTiroak) - (saiatutakoTiroLibreak - sartutakoTiroLibreak) - galdutakoak;
    }

    public Jokalaria getJokalaria() {
        return jokalaria;
    }

    public void setJokalaria(Jokalaria jokalaria) {
        this.jokalaria = jokalaria;
    }

    public Partidua getPartidua() {
        return partidua;
    }

    /**
     * cargar calls this first, with its p argument.
     */
    public void setPartidua(Partidua partidua) {
        this.partidua = partidua;
    }

    /**
     * Named without the get prefix, unlike the other accessors.
     */
    public Taldea besteTaldea() {
        return besteTaldea;
    }

    public void setBesteTaldea(Taldea besteTaldea) {
        this.besteTaldea = besteTaldea;
    }

    public boolean isEnPista() {
        return enPista;
    }

    public void setEnPista(boolean enPista) {
        this.enPista = enPista;
    }

    public boolean isTitular() {
        return titular;
    }

    public void setTitular(boolean titular) {
        this.titular = titular;
    }

    public boolean isEtxekoa() {
        return etxekoa;
    }

    public void setEtxekoa(boolean etxekoa) {
        this.etxekoa = etxekoa;
    }

    public int getPuntuak() {
        return puntuak;
    }

    public void setPuntuak(int puntuak) {
        this.puntuak = puntuak;
    }

    public int getReboteak() {
        return reboteak;
    }

    public void setReboteak(int reboteak) {
        this.reboteak = reboteak;
    }

    public int getAsistentziak() {
        return asistentziak;
    }

    public void setAsistentziak(int asistentziak) {
        this.asistentziak = asistentziak;
    }

    public int getLapurretak() {
        return lapurretak;
    }

    public void setLapurretak(int lapurretak) {
        this.lapurretak = lapurretak;
    }

    public int getTapoiak() {
        return tapoiak;
    }

    public void setTapoiak(int tapoiak) {
        this.tapoiak = tapoiak;
    }

    public int getGaldutakoak() {
        return galdutakoak;
    }

    public void setGaldutakoak(int galdutakoak) {
        this.galdutakoak = galdutakoak;
    }

    public int getFaltaPertsonalak() {
        return faltaPertsonalak;
    }

    public void setFaltaPertsonalak(int faltaPertsonalak) {
        this.faltaPertsonalak = faltaPertsonalak;
    }

    public int getPlusMinus() {
        return plusMinus;
    }

    public void setPlusMinus(int plusMinus) {
        this.plusMinus = plusMinus;
    }

    public int getSartutakoTiroak() {
        return sartutakoTiroak;
    }

    public void setSartutakoTiroak(int sartutakoTiroak) {
        this.sartutakoTiroak = sartutakoTiroak;
    }

    public int getSaiatutakoTiroak() {
        return saiatutakoTiroak;
    }

    public void setSaiatutakoTiroak(int saiatutakoTiroak) {
        this.saiatutakoTiroak = saiatutakoTiroak;
    }

    public int getSartutakoTripleak() {
        return sartutakoTripleak;
    }

    public void setSartutakoTripleak(int sartutakoTripleak) {
        this.sartutakoTripleak = sartutakoTripleak;
    }

    public int getSaiatutakoTripleak() {
        return saiatutakoTripleak;
    }

    public void setSaiatutakoTripleak(int saiatutakoTripleak) {
        this.saiatutakoTripleak = saiatutakoTripleak;
    }

    public int getSartutakoTiroLibreak() {
        return sartutakoTiroLibreak;
    }

    public void setSartutakoTiroLibreak(int sartutakoTiroLibreak) {
        this.sartutakoTiroLibreak = sartutakoTiroLibreak;
    }

    public int getSaiatutakoTiroLibreak() {
        return saiatutakoTiroLibreak;
    }

    public void setSaiatutakoTiroLibreak(int saiatutakoTiroLibreak) {
        this.saiatutakoTiroLibreak = saiatutakoTiroLibreak;
    }

    public int getMinutuak() {
        return minutuak;
    }

    public void setMinutuak(int minutuak) {
        this.minutuak = minutuak;
    }

    public int getSegunduak() {
        return segunduak;
    }

    /**
     * Stored as given, with no check that the value is below 60.
     */
    public void setSegunduak(int segunduak) {
        this.segunduak = segunduak;
    }
}
