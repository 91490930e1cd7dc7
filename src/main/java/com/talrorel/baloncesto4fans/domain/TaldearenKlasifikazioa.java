/*
 * Represents one team's standings row for a season: wins, losses, position and the este flag,
 * loaded from JSON by cargar. pct formats the win ratio as a three-digit string for display.
 * pct_float gives the raw number that compareTo uses, ordering rows by descending ratio so a sort
 * puts the best record first.
 */
package com.talrorel.baloncesto4fans.domain;

import com.talrorel.baloncesto4fans.dataAccess.DataAccess_Servidor;
import com.talrorel.baloncesto4fans.dataAccess.FuncionesAuxiliares;

import org.json.simple.JSONObject;

public class TaldearenKlasifikazioa implements Comparable<TaldearenKlasifikazioa> {
    /**
     * Starts as an empty Taldea with id 0, so getTaldea().getId() works before cargar runs.
     */
    private Taldea taldea = new Taldea();
    private int irabaziak = 0;
    private int galdutakoak = 0;

    private int tenporada = 0;
    private int posizioa = 0;

    private boolean este = true;

    public void cargar(JSONObject json){
        //id zenbakiak hutsik badaude, errorea sortzen du beraz try eta catch-en bitartez aurrera egin dezakegu
        try {
            // The team is resolved from idTaldea through FuncionesAuxiliares; each field loads in
            // its own try, so one bad key leaves only that field at its previous value.
            taldea = FuncionesAuxiliares.taldeaLortuId(Integer.parseInt(json.get("idTaldea").toString()));
        }catch (Exception ex){ex.printStackTrace();}
        try {
            irabaziak= Integer.parseInt(json.get("irabaziak").toString());
        }catch (Exception ex){ex.printStackTrace();}
        try {
            galdutakoak = Integer.parseInt(json.get("galdutakoak").toString());
        }catch (Exception ex){ex.printStackTrace();}
        try {
            tenporada = Integer.parseInt(json.get("tenporada").toString());
        }catch (Exception ex){ex.printStackTrace();}
        try {
            posizioa = Integer.parseInt(json.get("posizioa").toString());
        }catch (Exception ex){ex.printStackTrace();}
        try {
            este = DataAccess_Servidor.StringToBoolean(json.get("este").toString());
        }catch (Exception ex){ex.printStackTrace();}
    }

    /**
     * Games played; the divisor for both percentage methods.
     */
    public int totala(){
        return irabaziak+galdutakoak;
    }
    public String pct(){
        if(totala()==0){
            //Para evitar el error division por 0
            return ".000";
        }else if(irabaziak==totala()){
            //Sin derrotas: el formato de abajo daria ".000"
            return "1.000";
        }else{
            // With 3 wins and 1 loss, 0.75 prints as "0.75", padding gives "0.750000",
            // substring(0,5) is "0.750" and dropping the leading 0 gives ".750"; the padding keeps
            // short values like 0.5 at three digits.
            float pct = (float) irabaziak*1.0f/(totala());
            String converted = pct+"0000";
            //10-9 => 0.52631578 => .526
            return converted.substring(0,5).substring(1);//.526 (sin el 0 inicial y quedandome con 5 posiciones)
        }
    }
    /**
     * With no games this is 0, as pct() gives ".000", so compareTo never meets a NaN.
     */
    public float pct_float(){
        if(totala()==0)
            return 0;
        // Same ratio as pct, but unrounded.
        return (float) irabaziak*1.0f/(totala());
    }
    @Override
    public int compareTo(TaldearenKlasifikazioa r)  {
        // A null argument ranks after this row.
        if(r==null){
            return -1;
        }
        try {
            // Descending order: 0.6 against 0.5 returns -1, so the higher ratio sorts first; equal
            // ratios return 0 and keep their relative order in a stable sort such as
            // Collections.sort.
            if (pct_float() > r.pct_float()) {
                return -1;
            }  else if (pct_float() == r.pct_float()) {
                return 0;
            }else {
                return 1;
            }
        }catch (Exception ex){
            return -1;
        }
    }

    public int getPosizioa() {
        return posizioa;
    }

    public Taldea getTaldea() {
        return taldea;
    }

    public int getIrabaziak() {
        return irabaziak;
    }

    public int getGaldutakoak() {
        return galdutakoak;
    }

    public int getTenporada() {
        return tenporada;
    }

    public boolean isEste() {
        return este;
    }

    //************SET
    public void setTaldea(Taldea taldea) {
        this.taldea = taldea;
    }

    public void setIrabaziak(int irabaziak) {
        this.irabaziak = irabaziak;
    }

    public void setGaldutakoak(int galdutakoak) {
        this.galdutakoak = galdutakoak;
    }

    public void setTenporada(int tenporada) {
        this.tenporada = tenporada;
    }

    public void setEste(boolean conference) {
        this.este = conference;
    }

    public void setPosizioa(int posizioa) {
        this.posizioa = posizioa;
    }
}
