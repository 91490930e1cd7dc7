/*
 * Keeps the current user's id, nick, name, email and login flag in static fields.
 */
package com.talrorel.baloncesto4fans._propiedades;

public class Usuario {

    public static int idUsuario;
    public static String nick = "";
    public static String nombre = "";
    public static String email = "";
    public static boolean logeado ;



}
