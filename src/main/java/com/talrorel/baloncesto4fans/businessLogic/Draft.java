/*
 * Answers draft queries from the in-memory player list DataAccess.jokalariak. It provides the list
 * of draft years, the players of one draft ordered by pick, and the players taken with one pick
 * number across drafts, newest draft first.
 */
package com.talrorel.baloncesto4fans.businessLogic;

import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess;
import com.talrorel.baloncesto4fans.domain.Jokalaria;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Draft {

    public static ArrayList<Integer> añosDraft = new ArrayList<>();


    public static void Inicializar_Draft(){

        // Clearing before refilling keeps repeated calls from duplicating years. Years run newest
        // first and both bounds are included.
        añosDraft.clear();
        for(int i=DatosGeneralesApp.draft_ultimo; i>=DatosGeneralesApp.draft_primer; i--)
            añosDraft.add(i);

    }


    public static ArrayList<Jokalaria> Draft_Año(int draftUrtea){

        ArrayList<Jokalaria> res = new ArrayList<Jokalaria>();

        for(Jokalaria j : DataAccess.jokalariak) {
            if(j.getDraftUrtea()==draftUrtea){
                res.add(j);
            }
        }

        // Ascending pick number. Collections.sort is stable, so players with the same pick keep
        // their order from the source list.
        Collections.sort(res, new Comparator<Jokalaria>() {
            @Override
            public int compare(Jokalaria t1, Jokalaria t2) {
                return (new Integer(t1.getPickNum())).compareTo(new Integer(t2.getPickNum()));
            }
        });

        return res;

    }


    public static ArrayList<Jokalaria> Draft_Numeros_X(int numero){

        ArrayList<Jokalaria> res = new ArrayList<Jokalaria>();

        for(Jokalaria j : DataAccess.jokalariak) {
            if(j.getPickNum()==numero){
                res.add(j);
            }
        }

        // Comparing t2 with t1 reverses the order to newest draft first. For example, drafts 2003
        // and 2018 come out as 2018, then 2003.
        Collections.sort(res, new Comparator<Jokalaria>() {
            @Override
            public int compare(Jokalaria t1, Jokalaria t2) {
                return (new Integer(t2.getDraftUrtea()).compareTo(new Integer(t1.getDraftUrtea())));
            }
        });

        return res;

    }


}
