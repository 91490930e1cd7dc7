/*
 * Tracks a playoff series between two teams and the wins each side has. The wins are set directly,
 * loaded from JSON by cargar, or counted game by game through partiduaGehitu, which credits the
 * winner through irabaziaGehitu. getJSONObject writes the team ids and win counts as strings under
 * the same keys cargar reads, so a series survives a round trip except for temporada, which
 * neither method touches. serieKonprobatu and serieaKonprobatu match teams by id only.
 */
package com.talrorel.baloncesto4fans.domain;

import com.talrorel.baloncesto4fans.dataAccess.FuncionesAuxiliares;

import org.json.simple.JSONObject;

public class PlayoffSerie {
    /**
     * Season number, set only through setTemporada and shown first by toString.
     */
    private int temporada = 0;
    /**
     * Starts as a new Taldea with id 0, so the id comparisons below work on a fresh series before
     * cargar or the setters run.
     */
    private Taldea taldea1 = new Taldea();
    private Taldea taldea2  = new Taldea();
    /**
     * Win counters paired with taldea1 and taldea2 respectively.
     */
    private int irabazitakoakT1 = 0;
    private int irabazitakoakT2 = 0;


    /**
     * Each value is turned into a String with ""+, for example 4 wins become "4"; cargar parses
     * them back with Integer.parseInt.
     */
    public JSONObject getJSONObject(){
        JSONObject json = new JSONObject();
        json.put("idTaldea1", ""+ taldea1.getId());
        json.put("idTaldea2", ""+ taldea2.getId());
        json.put("irabazitakoakT1", ""+ irabazitakoakT1);
        json.put("irabazitakoakT2", ""+ irabazitakoakT2);
        return json;
    }
    public void cargar(JSONObject json){
        //id zenbakiak hutsik badaude, errorea sortzen du beraz try eta catch-en bitartez aurrera egin dezakegu
        try {
            // The team is looked up by its numeric id through FuncionesAuxiliares; a missing key
            // or non-numeric text throws here and leaves the previous team in place.
            taldea1 = FuncionesAuxiliares.taldeaLortuId(Integer.parseInt(json.get("idTaldea1").toString()));
        }catch (Exception ex){ex.printStackTrace();}
        try {
            taldea2 = FuncionesAuxiliares.taldeaLortuId(Integer.parseInt(json.get("idTaldea2").toString()));
        }catch (Exception ex){ex.printStackTrace();}
        //irabaziak hutsik badago try eta catch
        try {
            // Each counter has its own try, so a bad value for one does not stop the other from
            // loading.
            irabazitakoakT1 = Integer.parseInt(json.get("irabazitakoakT1").toString());
        }catch (Exception ex){ex.printStackTrace();}
        try {
            irabazitakoakT2 = Integer.parseInt(json.get("irabazitakoakT2").toString());
        }catch (Exception ex){ex.printStackTrace();}

    }
    public  PlayoffSerie(){}
    /**
     * Order-independent match: with taldea1 id 5 and taldea2 id 9, both (5,9) and (9,5) return
     * true, while (5,5) returns false.
     */
    public boolean serieKonprobatu(Taldea t1, Taldea t2){
        if(t1.getId() == taldea1.getId() && t2.getId() == taldea2.getId()){
            return true;
        }else if(t1.getId() == taldea2.getId() && t2.getId() == taldea1.getId()){
            return true;
        }else{
            return false;
        }
    }
    /**
     * True when the given team takes part in this series on either side.
     */
    public boolean serieaKonprobatu(Taldea t1){
        if(t1.getId() == taldea1.getId() || t1.getId() == taldea2.getId()){
            return true;
        }else{
            return false;
        }
    }
    public void partiduaGehitu(Partidua parti){
        // Only a strictly higher home score credits the home team; equal scores fall to the else
        // branch and credit the away team.
        if(parti.getEtxekoPuntuak() > parti.getKanpokoPuntuak()){
            //Etxeko taldeak irabazi du
            irabaziaGehitu(parti.getEtxekoTaldea());
        }else{
            //Kanpoko taldeak irabazi du
            irabaziaGehitu(parti.getKanpokoTaldea());
        }
    }
    /**
     * Only taldea1's id is checked, so any other team, including one not in this series, is
     * counted as a taldea2 win.
     */
    public void irabaziaGehitu(Taldea taldea){
        if(taldea.getId() == taldea1.getId()){
            irabazitakoakT1++;
        }else{
            irabazitakoakT2++;
        }
    }
    public String toString(){
        // Season, then team1 name and wins, then team2 wins and name, so a 4-2 series shows both
        // counts side by side between the two names.
        return temporada+"   "+taldea1.getIzenOsoa()+" "+irabazitakoakT1+"   "+irabazitakoakT2+" "+taldea2.getIzenOsoa();
    }

    public Taldea getTaldea1() {
        return taldea1;
    }

    public Taldea getTaldea2() {
        return taldea2;
    }

    public int getIrabazitakoakT1() {
        return irabazitakoakT1;
    }

    public int getIrabazitakoakT2() {
        return irabazitakoakT2;
    }

    public void setTaldea1(Taldea taldea1) {
        this.taldea1 = taldea1;
    }

    public void setTaldea2(Taldea taldea2) {
        this.taldea2 = taldea2;
    }

    public void setIrabazitakoakT1(int irabazitakoakT1) {
        this.irabazitakoakT1 = irabazitakoakT1;
    }

    public void setIrabazitakoakT2(int irabazitakoakT2) {
        this.irabazitakoakT2 = irabazitakoakT2;
    }

    public int getTemporada() {
        return temporada;
    }

    public void setTemporada(int temporada) {
        this.temporada = temporada;
    }
}
