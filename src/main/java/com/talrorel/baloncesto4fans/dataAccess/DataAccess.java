/*
 * Holds the app's teams, players and team-championship entries as shared static lists that the
 * server loaders clear and refill in place.
 */
package com.talrorel.baloncesto4fans.dataAccess;

import com.talrorel.baloncesto4fans.domain.Equipo_Campeonato;
import com.talrorel.baloncesto4fans.domain.Jokalaria;
import com.talrorel.baloncesto4fans.domain.Taldea;

import java.util.ArrayList;

public class DataAccess {
    public static ArrayList<Taldea> taldeak = new ArrayList<Taldea>();
    public static ArrayList<Jokalaria> jokalariak = new ArrayList<Jokalaria>();
    public static ArrayList<Equipo_Campeonato> campeonatos_equipos = new ArrayList<Equipo_Campeonato>();
}
