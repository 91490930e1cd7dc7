/*
 * Models one player's salary for one season with a team and a type code. getJSONObject writes the
 * player and team ids and the three numbers under fixed keys, and cargar reads the same keys back,
 * parsing each value and resolving the ids through FuncionesAuxiliares. The remaining methods turn
 * the fields into display text and a color.
 */
package com.talrorel.baloncesto4fans.domain;

import android.app.Activity;

import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.DatosToString;
import com.talrorel.baloncesto4fans.dataAccess.FuncionesAuxiliares;

import org.json.simple.JSONObject;

public class JokalariarenSoldata {
    private Jokalaria jokalaria = new Jokalaria();
    private Taldea taldea = new Taldea();
    private int tenporada = 0;
    private int soldata = 0;
    private int mota = 0;

    /**
     * Each value is concatenated with "" so every entry is a string; cargar calls toString before
     * parsing, so it reads these back.
     */
    public JSONObject getJSONObject(){
        JSONObject jso = new JSONObject();
        jso.put("idJokalaria", "" + jokalaria.getId());
        jso.put("idTaldea", "" + taldea.getId());
        jso.put("tenporada", "" + tenporada);
        jso.put("soldata", "" + soldata);
        jso.put("mota", "" + mota);
        return jso;
    }

    /**
     * Each field has its own try, so a missing key (toString on null) or a non-numeric value only
     * skips that field and keeps its prior value.
     */
    public void cargar(JSONObject jso){
        try {jokalaria = FuncionesAuxiliares.jokalariaLortuId(Integer.parseInt(jso.get("idJokalaria").toString()));}
        catch (Exception e){e.printStackTrace();}
        try {taldea = FuncionesAuxiliares.taldeaLortuId(Integer.parseInt(jso.get("idTaldea").toString()));}
        catch (Exception e){e.printStackTrace();}
        try {tenporada = Integer.parseInt(jso.get("tenporada").toString());}
        catch (Exception e){e.printStackTrace();}
        try {soldata = Integer.parseInt(jso.get("soldata").toString());}
        catch (Exception e){e.printStackTrace();}
        try {mota = Integer.parseInt(jso.get("mota").toString());}
        catch (Exception e){e.printStackTrace();}
    }

    @Override
    public String toString(){
        // Joins the values with underscores, e.g. player 12, team 3, season 2020, salary 500000
        // and type 0 give "12_3_2020_500000_0".
        return jokalaria.getId() + "_" + taldea.getId() + "_" + tenporada + "_" + soldata + "_" + mota;
    }

    public int kolorea(){
        // Type 0 gets the first text color; every other code, including ones mota cannot label,
        // gets the second.
        if (mota == 0) return Colores.letras1;
        else return Colores.letras2;
    }

    public String mota(Activity activity) {
        // Codes 1 through 7 map to string resources; 0 and any other code give an empty label.
        switch (mota) {
            case 1: return activity.getString(R.string.ng);
            case 2: return activity.getString(R.string.oj);
            case 3: return activity.getString(R.string.oc);
            case 4: return activity.getString(R.string.oe);
            case 5: return activity.getString(R.string.cu);
            case 6: return activity.getString(R.string.du);
            case 7: return activity.getString(R.string.re);
            default: return "";
        }
    }

    // Season label: previous year plus the last two digits of this one (2020 -> "2019-20")
    public String temporadaString(){
        int t = tenporada - 1;
        String t2 = tenporada + "";
        // charAt(3) needs a season of at least four digits; for 2020, t2 is "2020" and characters
        // 2 and 3 are "20".
        return t + "-" + t2.charAt(2) + t2.charAt(3);
    }

    public String salarioString(){
        return DatosToString.Salario(soldata);
    }

    public Jokalaria getJokalaria() {
        return jokalaria;
    }

    public int getTenporada() {
        return tenporada;
    }

    public int getSoldata() {
        return soldata;
    }

    public int getMota() {
        return mota;
    }

    public void setJokalaria(Jokalaria jokalaria) {
        this.jokalaria = jokalaria;
    }

    public void setTenporada(int tenporada) {
        this.tenporada = tenporada;
    }

    public void setSoldata(int soldata) {
        this.soldata = soldata;
    }

    public void setMota(int mota) {
        this.mota = mota;
    }

    public Taldea getTaldea() {
        return taldea;
    }

    public void setTaldea(Taldea taldea) {
        this.taldea = taldea;
    }

}
