/*
 * Holds one team's identity fields and converts them to and from JSON, with every value carried as
 * a string. It also keeps the team's game list: mesesDiferentes() sorts it and derives the
 * distinct year-month keys, which abreveviaturaMes then reads by position, so that call must come
 * first. getArgazkia picks an image path from the id or tricode. The season helpers query Lideres
 * and Clasificacion and filter by this team's id, returning empty results when nothing matches or
 * a call fails.
 */
package com.talrorel.baloncesto4fans.domain;

import android.app.Activity;

import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans.businessLogic.Clasificacion;
import com.talrorel.baloncesto4fans.businessLogic.Lideres;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.simple.JSONObject;

public class Taldea {
    /**
     * Local id, used to pick the bundled image and to match this team in standings, stats and
     * series; 0 means not loaded.
     */
    private int  id = 0;
    private int idNBA = 0;
    private String urlBR = "";
    private String hiria = "";
    private String apodoa  = "";
    private String izenOsoa = "";
    private String konferentzia = "";
    private String dibisioa = "";
    private String tricode = "";//Iniciales del equipo
    private String urlIzena = "";//atlanta-hawks
    /**
     * Both flags travel in JSON as strings through BooleanToString and StringToBoolean.
     */
    private boolean nbaFranchise = false;
    private boolean allStar = false;
    /**
     * Games of this team; public, and sorted in place by mesesDiferentes(), so callers see the new
     * order afterwards.
     */
    public ArrayList<Partidua> partiduak = new ArrayList<Partidua>();

    /**
     * Every value is written as a String under the same keys cargar reads, so getJSONObject
     * followed by cargar restores every field.
     */
    public JSONObject getJSONObject(){
        JSONObject json = new JSONObject();
        json.put("id", ""+ id);
        json.put("idNBA", ""+ idNBA);
        json.put("urlBR", ""+urlBR);
        json.put("hiria", ""+hiria);
        json.put("apodoa", ""+apodoa);
        json.put("izenOsoa", ""+izenOsoa);
        json.put("konferentzia", ""+konferentzia);
        json.put("dibisioa", ""+dibisioa);
        json.put("tricode", ""+tricode);
        json.put("urlIzena", ""+urlIzena);
        json.put("nbaFranchise", ""+ DataAccess_Servidor.BooleanToString(nbaFranchise));
        json.put("allStar", ""+ DataAccess_Servidor.BooleanToString(allStar));
        return json;
    }
    public void cargar(JSONObject json){
        //Si un valor esta vacio, genera error. Llamarlo con toString y manejar la excepcion
        try {
            // Each field is parsed in its own try; a missing or malformed key keeps that field's
            // previous value (0, "" or false on a new object) while the remaining fields still
            // load.
            id = Integer.parseInt(json.get("id").toString());
        }catch (Exception ex){ex.printStackTrace();}
        try {
            idNBA= Integer.parseInt(json.get("idNBA").toString());
        }catch (Exception ex){ex.printStackTrace();}
        try {
            urlBR = json.get("urlBR").toString();
        }catch (Exception ex){ex.printStackTrace();}
        try {
            hiria= json.get("hiria").toString();
        }catch (Exception ex){ex.printStackTrace();}
        try {
            apodoa= json.get("apodoa").toString();
        }catch (Exception ex){ex.printStackTrace();}
        try {
            izenOsoa= json.get("izenOsoa").toString();
        }catch (Exception ex){ex.printStackTrace();}
        try {
            konferentzia= json.get("konferentzia").toString();
        }catch (Exception ex){ex.printStackTrace();}
        try {
            dibisioa= json.get("dibisioa").toString();
        }catch (Exception ex){ex.printStackTrace();}
        try {
            tricode= json.get("tricode").toString();
        }catch (Exception ex){ex.printStackTrace();}
        try {
            urlIzena= json.get("urlIzena").toString();
        }catch (Exception ex){ex.printStackTrace();}
        try {
            // Flags go back through StringToBoolean, the counterpart of the BooleanToString used
            // when writing.
            nbaFranchise= DataAccess_Servidor.StringToBoolean(json.get("nbaFranchise").toString());
        }catch (Exception ex){ex.printStackTrace();}
        try {
            allStar= DataAccess_Servidor.StringToBoolean(json.get("allStar").toString());
        }catch (Exception ex){ex.printStackTrace();}
    }




    //Rellena la lista de meses (año-mes) distintos en los que el equipo tiene partidos
    public void mesesDiferentes(){
        // The list is rebuilt on every call, so repeated calls do not accumulate months.
        mesesDiferentes = new ArrayList<String>();
        //Ordenamos los partidos por fecha, del mas viejo al mas reciente
        Collections.sort(partiduak, new Comparator<Partidua>() {
            @Override
            public int compare(Partidua o1, Partidua o2) {
                // Ascending by date, so each month key is appended the first time it appears and
                // the list comes out in calendar order.
                return o1.getData().compareTo(o2.getData());
            }
        });
        for(Partidua p: partiduak){
            Date date = p.getData();
            // The contains() check keeps one entry per month, so three games in the same month
            // yield a single key.
            String clave = DataAccess_Servidor.añoDeFecha(date)+"-"+DataAccess_Servidor.mesDeFecha(date);
            if(!mesesDiferentes.contains(clave)){
                mesesDiferentes.add(clave);
            }
        }
    }
    /**
     * Filled only by mesesDiferentes(); abreveviaturaMes reads it by position, so that method must
     * run first.
     */
    public ArrayList<String> mesesDiferentes = new ArrayList<String>();

    /**
     * Any of these throws inside the try and makes the method return "": meses_pos out of range, a
     * key without a dash, a non-numeric month, or a month name shorter than three characters.
     */
    public String abreveviaturaMes(int meses_pos, Activity activity){
        String mes = "";
        try {
            String date = mesesDiferentes.get(meses_pos);
            String[] parts = date.split("-");//el primer valor es el año, y el segundo, el mes
            int numMes = Integer.parseInt(parts[1])-1;//El mes lo reduzco en 1 porque sino enero seria el mes 1

            // Names come from the Activity's resources, so they follow the app's current language
            // settings.
            String[] abv = new String[12];//el array de nombres de los meses
            abv[0] = activity.getResources().getString(R.string.enero);
            abv[1] = activity.getResources().getString(R.string.febrero);
            abv[2] = activity.getResources().getString(R.string.marzo);
            abv[3] = activity.getResources().getString(R.string.abril);
            abv[4] = activity.getResources().getString(R.string.mayo);
            abv[5] = activity.getResources().getString(R.string.junio);
            abv[6] = activity.getResources().getString(R.string.julio);
            abv[7] = activity.getResources().getString(R.string.agosto);
            abv[8] = activity.getResources().getString(R.string.septiembre);
            abv[9] = activity.getResources().getString(R.string.octubre);
            abv[10] = activity.getResources().getString(R.string.noviembre);
            abv[11] = activity.getResources().getString(R.string.diciembre);
            // For a key ending in "-11", parts[1] is "11", numMes is 10, and the noviembre
            // resource is picked.
            String totalMes = abv[numMes];
            mes = totalMes.substring(0,3);//me quedo con los 3 primeros caracteres
        }catch (Exception ex){ex.printStackTrace();}
        return mes;
    }

    /**
     * An id of 0 chooses the remote logo built from tricode; any nonzero id maps to the bundled
     * asset named after it, for example id 14 gives equipos/14.png.
     */
    public String getArgazkia(){
        String direccion = "";
        if(getId()==0){
            //Equipo sin id: logo remoto por tricode
            direccion = "https://es.global.nba.com/media/img/teams/00/logos/"+tricode+"_logo.svg";
        }else{
            //Equipo con id: imagen local
            direccion = "file:///android_asset/equipos/"+getId()+".png";
        }
        return direccion;
    }

    public ArrayList<JokalariaUrtekoEstadistikak> jokalariaUrtekoEstadistikak(){
        //Obtengo la lista de las estadisticas medias de los jugadores de la ultima temporada disponible, que esta en la variable global
        //Despues recorro esa lista y me quedo con las que juegan en este equipo
        ArrayList<JokalariaUrtekoEstadistikak> jokalarienEstadistikak = new ArrayList<JokalariaUrtekoEstadistikak>();
        ArrayList<JokalariaUrtekoEstadistikak> temp = Lideres.estadisticasAnuales(DatosGeneralesApp.estadisticas_ultimo, 0, false);
        for(JokalariaUrtekoEstadistikak juEstadistikak:temp) {
            // Rows are matched by team id rather than object reference, and only rows for both
            // this team and the season in estadisticas_ultimo are kept.
            if(juEstadistikak.getTaldea().getId() == this.getId() && juEstadistikak.getTemporada() == DatosGeneralesApp.estadisticas_ultimo){
                jokalarienEstadistikak.add(juEstadistikak);
            }
        }
        return jokalarienEstadistikak;
    }
    /**
     * Returns the first standings row for this team and season as "(wins-losses)", for example 50
     * wins and 32 losses give "(50-32)"; no matching row, or any exception, gives "".
     */
    public String recordTemporada(int temporada){
        try {
            ArrayList<TaldearenKlasifikazioa> array = Clasificacion.Clasificacion(temporada, false, true, false);
            for(TaldearenKlasifikazioa t:array){
                if(t.getTaldea().getId() == this.getId() && t.getTenporada()==temporada){
                    return "("+t.getIrabaziak()+"-"+t.getGaldutakoak()+")";
                }
            }
        }catch (Exception ex){}
        return "";
    }
    /**
     * Looks in the array_Regular standings first and falls back to array_Playoff only when the
     * team has no row there. The result joins the row's position with this team's konferentzia,
     * and it is "" when neither list matches or a call throws.
     */
    public String posicionTemporada(int temporada){
        try {
            ArrayList<TaldearenKlasifikazioa> array_Regular = Clasificacion.Clasificacion(temporada, true, false, false);
            for(TaldearenKlasifikazioa t:array_Regular){
                if(t.getTaldea().getId() == this.getId() && t.getTenporada()==temporada){
                    return t.getPosizioa()+" "+this.konferentzia;
                }
            }
            // Reached only when no array_Regular row matched this team and season.
            ArrayList<TaldearenKlasifikazioa> array_Playoff = Clasificacion.Clasificacion(temporada, false, false, false);
            for(TaldearenKlasifikazioa t:array_Playoff){
                if(t.getTaldea().getId() == this.getId() && t.getTenporada()==temporada){
                    return t.getPosizioa()+" "+this.konferentzia;
                }
            }
        }catch (Exception ex){}
        return "";
    }
    public int getId() {
        return id;
    }
    public int getIdNBA() {
        return idNBA;
    }

    public String getUrlBR() {
        return urlBR;
    }

    public String getHiria() {
        return hiria;
    }

    public String getApodoa() {
        return apodoa;
    }

    public String getIzenOsoa() {
        return izenOsoa;
    }

    public String getKonferentzia() {
        return konferentzia;
    }

    public String getDibisioa() {
        return dibisioa;
    }

    public String getTricode() {
        return tricode;
    }

    public String getUrlIzena() {
        return urlIzena;
    }

    public boolean isNbaFranchise() {
        return nbaFranchise;
    }

    public boolean isAllStar() {
        return allStar;
    }
    ///// SET

    public void setId(int id) {
        this.id = id;
    }

    public void setIdNBA(int idNBA) {
        this.idNBA = idNBA;
    }

    public void setUrlBR(String urlBR) {
        this.urlBR = urlBR;
    }

    public void setHiria(String hiria) {
        this.hiria = hiria;
    }

    public void setApodoa(String apodoa) {
        this.apodoa = apodoa;
    }

    public void setIzenOsoa(String izenOsoa) {
        this.izenOsoa = izenOsoa;
    }

    public void setKonferentzia(String konferentzia) {
        this.konferentzia = konferentzia;
    }

    public void setDibisioa(String dibisioa) {
        this.dibisioa = dibisioa;
    }

    public void setTricode(String tricode) {
        this.tricode = tricode;
    }

    public void setUrlIzena(String urlIzena) {
        this.urlIzena = urlIzena;
    }

    public void setNbaFranchise(boolean nbaFranchise) {
        this.nbaFranchise = nbaFranchise;
    }

    public void setAllStar(boolean allStar) {
        this.allStar = allStar;
    }
}
