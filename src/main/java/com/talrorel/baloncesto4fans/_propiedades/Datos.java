/*
 * Holds the server base address as a mutable static string shared across the app.
 */
package com.talrorel.baloncesto4fans._propiedades;

public class Datos {
    public static String url_server = "https://www.basket-server.example/server/";

}
