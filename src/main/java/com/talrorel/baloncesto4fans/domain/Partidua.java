/*
 * Holds one basketball game: its date, tip-off time, game clock, period, score, per-period scores,
 * crowd figure, the two teams and each side's player lines. It also turns that state into a JSON
 * object and back. getJSONObject writes every scalar as a string and nests each player line's own
 * JSON; cargar reads the same keys back and rebuilds the teams through FuncionesAuxiliares by id.
 * Most other methods derive display values from this state without changing it: period labels,
 * team totals, per-team stat leaders, shooting percentages, and row lists of player lines. The
 * exception is getAdapter, which re-sorts the game's own player list. The aldaketak flag is
 * separate from this and is never serialized.
 */
package com.talrorel.baloncesto4fans.domain;

import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.dataAccess.FuncionesAuxiliares;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Partidua {

    private int idPartidua=0;
    private int idNBA=0; //id de la base de datos NBA.com
    private String urlBR=""; //url en Basketball Reference
    private int temporada=0;
    /**
     * Game state code. situacionPartido treats 3 as a finished game and any other value as still
     * being played.
     */
    private int egoera=0;

    private Date data=new Date(); //Eguna
    /**
     * Both start at midnight (0:00:00). ordua goes through orduaString and StringToTime when
     * serialized, while situacionPartido prints erlojua as minutes and two-digit seconds.
     */
    private Time ordua=new Time(0,0,0), erlojua=new Time(0,0,0);
    /**
     * Period number: values below 5 are labelled as quarters (Q1 to Q4) and 5 upward as overtimes,
     * so 5 is OT1 and 6 is OT2.
     */
    private int zatia=0;

    private int etxekoPuntuak=0;
    private int kanpokoPuntuak=0;

    /**
     * One score per period for each side. nombreCuartoPartidoTerminado uses the length of the home
     * list to count how many overtimes were played.
     */
    private ArrayList<Integer> etxekoPuntuaketa=new ArrayList<>();
    private ArrayList<Integer> kanpokoPuntuaketa=new ArrayList<>();

    private int publikoa=0;

    private ArrayList<JokalariarenPartidua> etxekoJokalariak=new ArrayList<>();
    private ArrayList<JokalariarenPartidua> kanpokoJokalariak=new ArrayList<>();

    private Taldea etxekoTaldea;
    private Taldea kanpokoTaldea;

    private boolean playoffs=false;

    /**
     * These three public strings are not written by getJSONObject or read by cargar, so they do
     * not survive a JSON round trip.
     */
    public String estadio="";
    public String ciudad="";
    public String horaLocalEscrita="";

    /**
     * Raised by aldatu and cleared only through setAldaketak; it stays out of the JSON.
     */
    private boolean aldaketak=false;

    public Partidua(){

    }

    public Partidua(int _idPartidua){
        idPartidua=_idPartidua;
    }

    /**
     * Every number, date, time and boolean is stored as a String, and cargar parses those strings
     * back. Both teams must be set before this is called, because getId() is called on each team
     * reference.
     */
    public JSONObject getJSONObject(){
        JSONObject object=new JSONObject();
        object.put("idPartidua",""+idPartidua);
        object.put("idNBA",""+idNBA);
        object.put("urlBR",""+urlBR);
        object.put("temporada",""+temporada);
        object.put("egoera",""+egoera);
        object.put("data",""+DataAccess_Servidor.DateToString(data));
        object.put("ordua",""+DataAccess_Servidor.orduaString(ordua));
        object.put("erlojua",""+DataAccess_Servidor.orduaString(erlojua));
        object.put("playoffs",""+DataAccess_Servidor.BooleanToString(playoffs));
        object.put("zatia",""+zatia);
        object.put("etxekoPuntuak",""+etxekoPuntuak);
        object.put("kanpokoPuntuak",""+kanpokoPuntuak);
        object.put("publikoa",""+publikoa);

        // Each side's team is stored only by its id. cargar resolves that id back into a team
        // object through FuncionesAuxiliares.taldeaLortuId.
        object.put("idEtxekoTaldea",""+etxekoTaldea.getId());
        JSONArray etxekoPuntuaketaJSONArray=new JSONArray();
        for(Integer i:etxekoPuntuaketa){
            etxekoPuntuaketaJSONArray.add(""+i);
        }
        object.put("etxekoPuntuaketa",etxekoPuntuaketaJSONArray);
        JSONArray etxekoJokalariakJSONArray=new JSONArray();
        for(JokalariarenPartidua j:etxekoJokalariak){
            etxekoJokalariakJSONArray.add(j.getJSONObject());
        }
        object.put("etxekoJokalariak",etxekoJokalariakJSONArray);

        object.put("idKanpokoTaldea",""+kanpokoTaldea.getId());
        JSONArray kanpokoPuntuaketaJSONArray=new JSONArray();
        for(Integer i:kanpokoPuntuaketa){
            kanpokoPuntuaketaJSONArray.add(""+i);
        }
        object.put("kanpokoPuntuaketa",kanpokoPuntuaketaJSONArray);
        JSONArray kanpokoJokalariakJSONArray=new JSONArray();
        for(JokalariarenPartidua j:kanpokoJokalariak){
            kanpokoJokalariakJSONArray.add(j.getJSONObject());
        }
        object.put("kanpokoJokalariak",kanpokoJokalariakJSONArray);


        return object;
    }

    /**
     * Each field is read in its own try block, so a missing key (get returns null, so toString
     * throws) or an unparsable value only prints a stack trace. That field keeps its previous
     * value, and loading carries on with the next key.
     */
    public void cargar(JSONObject object){
        try {
            idPartidua=Integer.parseInt(object.get("idPartidua").toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            idNBA=Integer.parseInt(object.get("idNBA").toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            urlBR=object.get("urlBR").toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            temporada=Integer.parseInt(object.get("temporada").toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            egoera=Integer.parseInt(object.get("egoera").toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            data=DataAccess_Servidor.StringToDate(object.get("data").toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            ordua=DataAccess_Servidor.StringToTime(object.get("ordua").toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            erlojua=DataAccess_Servidor.StringToTime(object.get("erlojua").toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            playoffs=DataAccess_Servidor.StringToBoolean(object.get("playoffs").toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            zatia=Integer.parseInt(object.get("zatia").toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            etxekoPuntuak=Integer.parseInt(object.get("etxekoPuntuak").toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            kanpokoPuntuak=Integer.parseInt(object.get("kanpokoPuntuak").toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            publikoa=Integer.parseInt(object.get("publikoa").toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            etxekoTaldea=FuncionesAuxiliares.taldeaLortuId(Integer.parseInt(object.get("idEtxekoTaldea").toString()));
        }catch (Exception e){
            e.printStackTrace();
        }
        // The list is cleared before the array is read. If the key is missing the list stays
        // empty, and if one element fails to parse the elements before it stay in the list.
        try {
            etxekoPuntuaketa.clear();
            JSONArray etxekoPuntuaketaJSONArray=(JSONArray) object.get("etxekoPuntuaketa");
            for(int i=0;i<etxekoPuntuaketaJSONArray.size();i++){
                etxekoPuntuaketa.add(Integer.parseInt(etxekoPuntuaketaJSONArray.get(i).toString()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            etxekoJokalariak.clear();
            JSONArray etxekoJokalariakJSONArray=(JSONArray) object.get("etxekoJokalariak");
            for(int i=0;i<etxekoJokalariakJSONArray.size();i++){
                JokalariarenPartidua jokalari=new JokalariarenPartidua();
                // Each player line is loaded with this game passed in alongside its JSON.
                jokalari.cargar((JSONObject) etxekoJokalariakJSONArray.get(i),Partidua.this);
                etxekoJokalariak.add(jokalari);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            kanpokoTaldea=FuncionesAuxiliares.taldeaLortuId(Integer.parseInt(object.get("idKanpokoTaldea").toString()));
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            kanpokoPuntuaketa.clear();
            JSONArray kanpokoPuntuaketaJSONArray=(JSONArray) object.get("kanpokoPuntuaketa");
            for(int i=0;i<kanpokoPuntuaketaJSONArray.size();i++){
                kanpokoPuntuaketa.add(Integer.parseInt(kanpokoPuntuaketaJSONArray.get(i).toString()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            kanpokoJokalariak.clear();
            JSONArray kanpokoJokalariakJSONArray=(JSONArray) object.get("kanpokoJokalariak");
            for(int i=0;i<kanpokoJokalariakJSONArray.size();i++){
                JokalariarenPartidua jokalari=new JokalariarenPartidua();
                jokalari.cargar((JSONObject) kanpokoJokalariakJSONArray.get(i),Partidua.this);
                kanpokoJokalariak.add(jokalari);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Compares calendar day-of-year and year in the default time zone, ignoring the time of day.
     * Two dates with the same day-of-year in different years pass the first check but fail the
     * second.
     */
    public Boolean egunBerdina(Date data2){
        Calendar calendar1=Calendar.getInstance();
        Calendar calendar2=Calendar.getInstance();
        calendar1.setTime(data);
        calendar2.setTime(data2);

        if(calendar1.get(Calendar.DAY_OF_YEAR)!=calendar2.get(Calendar.DAY_OF_YEAR))return false;
        if(calendar1.get(Calendar.YEAR)!=calendar2.get(Calendar.YEAR))return false;


        return true;
    }

    /**
     * Same period rule as situacionPartido. zatia 3 gives "Q3" and zatia 6 gives "OT2"; an unset
     * zatia of 0 gives "Q0".
     */
    public String cuartoPartido(){
        String cuarto="";
            if(zatia<5){
                cuarto="Q"+zatia;
            }else{
                cuarto="OT"+(zatia-4);
            }
        return cuarto;
    }

    public String nombreCuartoPartidoTerminado() {
        String s="";
        // The number of entries beyond four is taken as the overtime count. Six period scores give
        // 2, so "Final OT2". Five scores give "Final OT" with no number. Four or fewer, or more
        // than ten, fall to plain "Final".
        switch (etxekoPuntuaketa.size()-4){
            case 1: s="Final OT"; break;
            case 2: s="Final OT2"; break;
            case 3: s="Final OT3"; break;
            case 4: s="Final OT4"; break;
            case 5: s="Final OT5"; break;
            case 6: s="Final OT6"; break;
            default: s="Final";
        }
        return s;
    }

    public String situacionPartido(){
        String s;
        // Finished games (egoera 3) show the final label built from the period-score count instead
        // of the clock.
        if(getEgoera()==3){
            s=nombreCuartoPartidoTerminado();
        }else{
            // Uses the same period rule as cuartoPartido. The seconds take two digits:
            // 5 min 7 s in the second period gives "Q2 5:07".
            s=(zatia<5?"Q"+zatia:"OT"+(zatia-4))+" "+erlojua.getMinutes()+":"+String.format("%02d",erlojua.getSeconds());
        }
        return s;
    }
    /**
     * BEHEKO FUNTZIOAK
     * Honela jolasteko dia zehutu ahal izango da
     */

    public int diaPartido(){
        // Calendar is used to split the stored Date into parts in the default time zone. dia, mes
        // and año below return the same values.
        Calendar c=Calendar.getInstance();
        c.setTime(data);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    public int mesPartido(){
        Calendar c=Calendar.getInstance();
        c.setTime(data);
        // Calendar.MONTH counts from 0, so 1 is added to give 1 to 12.
        return c.get(Calendar.MONTH)+1;
    }

    public int añoPartido(){
        Calendar c=Calendar.getInstance();
        c.setTime(data);
        return c.get(Calendar.YEAR);
    }

    /**
     * Starts from a fresh JokalariarenPartidua and replaces it only with a player whose value is
     * strictly higher. A tie keeps the earlier player in list order. If no player beats the fresh
     * object, as with an empty list, that blank object is returned rather than null. The five
     * leader methods below follow the same rule.
     */
    public JokalariarenPartidua puntos_jugador_local(){
        JokalariarenPartidua jugador=new JokalariarenPartidua();
        for(JokalariarenPartidua j:etxekoJokalariak){
            if(j.getPuntuak()>jugador.getPuntuak())jugador=j;
        }
        return jugador;
    }
    public JokalariarenPartidua asistencias_jugador_local(){
        JokalariarenPartidua jugador=new JokalariarenPartidua();
        for(JokalariarenPartidua j:etxekoJokalariak){
            if(j.getAsistentziak()>jugador.getAsistentziak())jugador=j;
        }
        return jugador;
    }
    public JokalariarenPartidua rebotes_jugador_local(){
        JokalariarenPartidua jugador=new JokalariarenPartidua();
        for(JokalariarenPartidua j:etxekoJokalariak){
            if(j.getReboteak()>jugador.getReboteak())jugador=j;
        }
        return jugador;
    }
    public JokalariarenPartidua puntos_jugador_visitante(){
        JokalariarenPartidua jugador=new JokalariarenPartidua();
        for(JokalariarenPartidua j:kanpokoJokalariak){
            if(j.getPuntuak()>jugador.getPuntuak())jugador=j;
        }
        return jugador;
    }
    public JokalariarenPartidua asistencias_jugador_visitante(){
        JokalariarenPartidua jugador=new JokalariarenPartidua();
        for(JokalariarenPartidua j:kanpokoJokalariak){
            if(j.getAsistentziak()>jugador.getAsistentziak())jugador=j;
        }
        return jugador;
    }
    public JokalariarenPartidua rebotes_jugador_visitante(){
        JokalariarenPartidua jugador=new JokalariarenPartidua();
        for(JokalariarenPartidua j:kanpokoJokalariak){
            if(j.getReboteak()>jugador.getReboteak())jugador=j;
        }
        return jugador;
    }

    /**
     * Team totals add up the matching value of every player line on that side; an empty list gives
     * 0. The nine totals below work the same way.
     */
    public int rebotes_local(){
        int acumulador=0;
        for(JokalariarenPartidua j:etxekoJokalariak){
            acumulador+=j.getReboteak();
        }
        return acumulador;
    }
    public int asistencias_local(){
        int acumulador=0;
        for(JokalariarenPartidua j:etxekoJokalariak){
            acumulador+=j.getAsistentziak();
        }
        return acumulador;
    }
    public int tapones_local(){
        int acumulador=0;
        for(JokalariarenPartidua j:etxekoJokalariak){
            acumulador+=j.getTapoiak();
        }
        return acumulador;
    }
    public int perdidas_local(){
        int acumulador=0;
        for(JokalariarenPartidua j:etxekoJokalariak){
            acumulador+=j.getGaldutakoak();
        }
        return acumulador;
    }
    public int faltas_local(){
        int acumulador=0;
        for(JokalariarenPartidua j:etxekoJokalariak){
            acumulador+=j.getFaltaPertsonalak();
        }
        return acumulador;
    }

    public int rebotes_visitante(){
        int acumulador=0;
        for(JokalariarenPartidua j:kanpokoJokalariak){
            acumulador+=j.getReboteak();
        }
        return acumulador;
    }
    public int asistencias_visitante(){
        int acumulador=0;
        for(JokalariarenPartidua j:kanpokoJokalariak){
            acumulador+=j.getAsistentziak();
        }
        return acumulador;
    }
    public int tapones_visitante(){
        int acumulador=0;
        for(JokalariarenPartidua j:kanpokoJokalariak){
            acumulador+=j.getTapoiak();
        }
        return acumulador;
    }
    public int perdidas_visitante(){
        int acumulador=0;
        for(JokalariarenPartidua j:kanpokoJokalariak){
            acumulador+=j.getGaldutakoak();
        }
        return acumulador;
    }
    public int faltas_visitante(){
        int acumulador=0;
        for(JokalariarenPartidua j:kanpokoJokalariak){
            acumulador+=j.getFaltaPertsonalak();
        }
        return acumulador;
    }
    /***
     * Honek ahalbidetuko du porzentaiak eta tiro datuak lortzea. Sortu dira metodo desberdin ezberdinetarako
     */

    /**
     * TZT=1 Tiroka
     * TZT=2 Hirukoteak
     * TZT=3 Zuzeneko tiroak
     */
    private int tiros_encestados(boolean etxekoa,int TZT){
        int acumulador=0;
        try{
            // The side's player lines are first copied into a local list, and the sum is taken
            // over that copy.
            ArrayList<JokalariarenPartidua> jokalariak=new ArrayList<>();
            if(etxekoa)jokalariak.addAll(etxekoJokalariak);
            else jokalariak.addAll(kanpokoJokalariak);

            for(JokalariarenPartidua j:jokalariak){
                if(TZT==1)acumulador+=j.getSartutakoTiroak();
                if(TZT==2)acumulador+=j.getSartutakoTripleak();
                if(TZT==3)acumulador+=j.getSartutakoTiroLibreak();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return acumulador;

    }
    /**
     * Mirror of tiros_encestados, using the attempted counters with the same TZT codes.
     */
    private int tiros_intentados(boolean etxekoa,int TZT){
        int acumulador=0;
        try{
            ArrayList<JokalariarenPartidua> jokalariak=new ArrayList<>();
            if(etxekoa)jokalariak.addAll(etxekoJokalariak);
            else jokalariak.addAll(kanpokoJokalariak);

            for(JokalariarenPartidua j:jokalariak){
                if(TZT==1)acumulador+=j.getSaiatutakoTiroak();
                if(TZT==2)acumulador+=j.getSaiatutakoTripleak();
                if(TZT==3)acumulador+=j.getSaiatutakoTiroLibreak();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return acumulador;

    }

    /**
     * Percentage of made shots over attempted ones, as a float from 0 to 100. 7 made of 9
     * attempted gives 700/9 = 77.77778.
     */
    private float pctStat(boolean etxekoa,int TZT){

        float datua=0;
        try{

            int intentados=tiros_intentados(etxekoa,TZT);
            int encestados=tiros_encestados(etxekoa,TZT);

            // Returns 0 when nothing was attempted, which also keeps the division below from
            // dividing by zero. Zero made gives 0 as well.
            if(intentados==0 || encestados==0)return datua;

            datua=(encestados*100f)/intentados;
        }catch (Exception e){
            e.printStackTrace();
        }


        return datua;
    }
    /**
     * Turns the float into exactly four characters for display.
     */
    public String pctStat_String(boolean etxekoa,int TZT){
        String datua="",pct="";
        try{
            pct+=pctStat(etxekoa, TZT);
            while(pct.length()<4)pct="0"+pct;
            datua=(pct.length()>4? pct.substring(0,4) : pct );

        }catch (Exception e){
            e.printStackTrace();
        }
        return datua;
    }
    /**
     * Made and attempted counts joined by a dash, such as "7-9", using the same TZT codes.
     */
    public String stat_EncestadosIntentados(boolean etxekoa,int TZT){
        return tiros_encestados(etxekoa,TZT)+"-"+tiros_intentados(etxekoa,TZT);
    }
    /**
     * Gives the same total as tiros_intentados(true, 1). The other eleven per-side shot totals
     * below match the helper with TZT 1, 2 or 3 in the same way.
     */
    public int tiros_intentados_local(){
        int acumulador=0;
        for(JokalariarenPartidua j:etxekoJokalariak){
            acumulador+=j.getSaiatutakoTiroak();
        }
        return acumulador;
    }
    public int triples_intentados_local(){
        int acumulador=0;
        for(JokalariarenPartidua j:etxekoJokalariak){
            acumulador+=j.getSaiatutakoTripleak();
        }
        return acumulador;
    }
    public int tiroslibres_intentados_local(){
        int acumulador=0;
        for(JokalariarenPartidua j:etxekoJokalariak){
            acumulador+=j.getSaiatutakoTiroLibreak();
        }
        return acumulador;
    }
    public int tiros_metidos_local(){
        int acumulador=0;
        for(JokalariarenPartidua j:etxekoJokalariak){
            acumulador+=j.getSartutakoTiroak();
        }
        return acumulador;
    }
    public int triples_metidos_local(){
        int acumulador=0;
        for(JokalariarenPartidua j:etxekoJokalariak){
            acumulador+=j.getSartutakoTripleak();
        }
        return acumulador;
    }
    public int tiroslibres_metidos_local(){
        int acumulador=0;
        for(JokalariarenPartidua j:etxekoJokalariak){
            acumulador+=j.getSartutakoTiroLibreak();
        }
        return acumulador;
    }

    public int tiros_intentados_visitante(){
        int acumulador=0;
        for(JokalariarenPartidua j:kanpokoJokalariak){
            acumulador+=j.getSaiatutakoTiroak();
        }
        return acumulador;
    }
    public int triples_intentados_visitante(){
        int acumulador=0;
        for(JokalariarenPartidua j:kanpokoJokalariak){
            acumulador+=j.getSaiatutakoTripleak();
        }
        return acumulador;
    }
    public int tiroslibres_intentados_visitante(){
        int acumulador=0;
        for(JokalariarenPartidua j:kanpokoJokalariak){
            acumulador+=j.getSaiatutakoTiroLibreak();
        }
        return acumulador;
    }
    public int tiros_metidos_visitante(){
        int acumulador=0;
        for(JokalariarenPartidua j:kanpokoJokalariak){
            acumulador+=j.getSartutakoTiroak();
        }
        return acumulador;
    }
    public int triples_metidos_visitante(){
        int acumulador=0;
        for(JokalariarenPartidua j:kanpokoJokalariak){
            acumulador+=j.getSartutakoTripleak();
        }
        return acumulador;
    }
    public int tiroslibres_metidos_visitante(){
        int acumulador=0;
        for(JokalariarenPartidua j:kanpokoJokalariak){
            acumulador+=j.getSartutakoTiroLibreak();
        }
        return acumulador;
    }

    /**
     * Only raises the flag; nothing in this class clears it except setAldaketak(false).
     */
    public void aldatu(){
        aldaketak=true;
    }

    public boolean aldaketarik(){
        return aldaketak;
    }

    /**
     * Beheko hau getters eta setters
     */


    public int getIdPartidua() {
        return idPartidua;
    }
    public String getUrlBR(){
        return urlBR;
    }

    /**
     * A season of 0 is reported as DatosGeneralesApp.temporada_actual. getJSONObject still writes
     * the stored field, so an unset season is saved as "0".
     */
    public int getTemporada() {
        return (temporada==0? DatosGeneralesApp.temporada_actual : temporada);
    }

    public int getEgoera() {
        return egoera;
    }

    public Date getData() {
        return data;
    }

    public Time getOrdua() {
        return ordua;
    }

    public Time getErlojua() {
        return erlojua;
    }

    public int getZatia() {
        return zatia;
    }

    public int getEtxekoPuntuak() {
        return etxekoPuntuak;
    }

    public int getKanpokoPuntuak() {
        return kanpokoPuntuak;
    }

    public Taldea getEtxekoTaldea() {
        return etxekoTaldea;
    }

    public Taldea getKanpokoTaldea() {
        return kanpokoTaldea;
    }

    public int getPublikoa() {
        return publikoa;
    }

    public void setIdPartidua(int idPartidua) {
        this.idPartidua = idPartidua;
    }
    public void setUrlBR(String urlBR){
        this.urlBR=urlBR;
    }

    public void setTemporada(int temporada) {
        this.temporada = temporada;
    }

    public void setEgoera(int egoera) {
        this.egoera = egoera;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public void setOrdua(Time ordua) {
        this.ordua = ordua;
    }

    public void setErlojua(Time erlojua) {
        this.erlojua = erlojua;
    }

    public void setZatia(int zatia) {
        this.zatia = zatia;
    }

    public void setEtxekoPuntuak(int etxekoPuntuak) {
        this.etxekoPuntuak = etxekoPuntuak;
    }

    public void setKanpokoPuntuak(int kanpokoPuntuak) {
        this.kanpokoPuntuak = kanpokoPuntuak;
    }

    public void setEtxekoTaldea(Taldea etxekoTaldea) {
        this.etxekoTaldea = etxekoTaldea;
    }

    public void setKanpokoTaldea(Taldea kanpokoTaldea) {
        this.kanpokoTaldea = kanpokoTaldea;
    }

    public void setPublikoa(int publikoa) {
        this.publikoa = publikoa;
    }

    public boolean isPlayoffs() {
        return playoffs;
    }

    public void setPlayoffs(boolean playoffs) {
        this.playoffs = playoffs;
    }

    /**
     * Returns the game's own list, so changes made by the caller change this game. The setter
     * below replaces the list reference instead.
     */
    public ArrayList<Integer> getEtxekoPuntuaketa() {
        return etxekoPuntuaketa;
    }

    public void setEtxekoPuntuaketa(ArrayList<Integer> etxekoPuntuaketa) {
        this.etxekoPuntuaketa = etxekoPuntuaketa;
    }

    public ArrayList<Integer> getKanpokoPuntuaketa() {
        return kanpokoPuntuaketa;
    }

    public void setKanpokoPuntuaketa(ArrayList<Integer> kanpokoPuntuaketa) {
        this.kanpokoPuntuaketa = kanpokoPuntuaketa;
    }

    public ArrayList<JokalariarenPartidua> getEtxekoJokalariak() {
        return etxekoJokalariak;
    }

    public ArrayList<JokalariarenPartidua> getKanpokoJokalariak() {
        return kanpokoJokalariak;
    }

    public ArrayList<JokalariarenPartidua> getEtxekoJokalariakAdapter(){
        return getAdapter(etxekoJokalariak);
    }

    public ArrayList<JokalariarenPartidua> getKanpokoJokalariakAdapter(){
        return getAdapter(kanpokoJokalariak);
    }
    /**
     * Builds display rows for one side. The passed list is sorted in place, so the game's own list
     * is left sorted with starters first. Sorting is stable, so players keep their order within
     * the starter and bench groups.
     */
    private ArrayList<JokalariarenPartidua> getAdapter(ArrayList<JokalariarenPartidua> data){
        ArrayList<JokalariarenPartidua> jokalariak = new ArrayList<>();
        Collections.sort(data, new Comparator<JokalariarenPartidua>() {
            @Override
            public int compare(JokalariarenPartidua o1, JokalariarenPartidua o2) {
                // Comparing o2 against o1 reverses Boolean's false-before-true order, so starters
                // (true) come first.
                return new Boolean(o2.isTitular()).compareTo(new Boolean(o1.isTitular()));
            }
        });

        jokalariak.addAll(data);

        // A blank JokalariarenPartidua is inserted as the first row. When more than six rows
        // exist, a second blank is inserted at index 6, after five player rows. That spot is fixed
        // whatever the number of starters. With 12 players the result has 14 rows; with five or
        // fewer players there is only the first blank.
        jokalariak.add(0, new JokalariarenPartidua());
        if (jokalariak.size() > 6) jokalariak.add(6,new JokalariarenPartidua());

        return jokalariak;
    }

    public ArrayList<JokalariarenPartidua> getEtxekoJokalariakJokatzenAdapter(){
        return getAdapterJokatzen(etxekoJokalariak);
    }
    public ArrayList<JokalariarenPartidua> getKanpokoJokalariakJokatzenAdapter(){
        return getAdapterJokatzen(kanpokoJokalariak);
    }

    /**
     * Also starts with one blank row, followed by the players marked as on the court in their
     * current list order. This list is not sorted and not capped.
     */
    private ArrayList<JokalariarenPartidua> getAdapterJokatzen(ArrayList<JokalariarenPartidua> data){
        ArrayList<JokalariarenPartidua> jokalariak = new ArrayList<>();

        try{
            jokalariak.add(new JokalariarenPartidua());

            for(JokalariarenPartidua j : data){
                if(j.isEnPista())jokalariak.add(j);
            }

        }catch (Exception e){
            e.printStackTrace();
        }


        return jokalariak;
    }

    public void setEtxekoJokalariak(ArrayList<JokalariarenPartidua> etxekoJokalariak) {
        this.etxekoJokalariak = etxekoJokalariak;
    }

    public void setKanpokoJokalariak(ArrayList<JokalariarenPartidua> kanpokoJokalariak) {
        this.kanpokoJokalariak = kanpokoJokalariak;
    }

    public boolean isAldaketak() {
        return aldaketak;
    }

    public void setAldaketak(boolean aldaketak) {
        this.aldaketak = aldaketak;
    }
    public int getIdNBA() {
        return idNBA;
    }
    public void setIdNBA(int idNBA) {
        this.idNBA = idNBA;
    }

    /**
     * Same result as diaPartido; mes and año likewise repeat mesPartido and añoPartido.
     */
    public int dia(){
        Calendar c=Calendar.getInstance();
        c.setTime(data);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    public int mes(){
        Calendar c=Calendar.getInstance();
        c.setTime(data);
        return c.get(Calendar.MONTH)+1;
    }

    public int año(){
        Calendar c=Calendar.getInstance();
        c.setTime(data);
        return c.get(Calendar.YEAR);
    }
}
