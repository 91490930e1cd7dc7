/*
 * Turns an integer salary into dollar text with comma thousands separators.
 */
package com.talrorel.baloncesto4fans._propiedades;

public class DatosToString {


    //Formatea un salario con separadores de miles
    public static String Salario(int salario){
        try{
            String texto = salario + "";

            String salario_format = "";

            // A value with fewer than three digits makes this substring throw, so the catch
            // returns an empty string.
            System.out.println(texto.substring(texto.length()-3,texto.length()));

            // Moves three digits at a time from the right into the suffix, so 1234567 becomes
            // ",567", then ",234,567", leaving "1" for "$1,234,567".
            while (texto.length()>3){
                salario_format = "," + texto.substring(texto.length()-3,texto.length()) + salario_format;
                texto = texto.substring(0,texto.length()-3);
            }

            return "$"+texto+salario_format;
        }
        catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

}
