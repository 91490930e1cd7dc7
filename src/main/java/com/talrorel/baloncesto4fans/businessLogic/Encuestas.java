/*
 * Handles match polls. It sends the current user's vote for a game to the server and downloads
 * every vote into the shared list encuestas. From that list it computes per-game percentages and
 * looks up the user's own vote. Resultados and ConseguirEncuesta only see what the last
 * CargarEncuestas read, so a vote just sent appears only after the next load.
 */
package com.talrorel.baloncesto4fans.businessLogic;

import com.talrorel.baloncesto4fans._propiedades.Usuario;
import com.talrorel.baloncesto4fans.domain.Partidua;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

public class Encuestas {


    /**
     * Shared vote list, replaced by CargarEncuestas and read by Resultados and ConseguirEncuesta.
     */
    public static ArrayList<Encuesta> encuestas = new ArrayList<>();


    // *********************************************************************************************
    // ENVIAR ENCUESTA
    // *********************************************************************************************

    public static boolean EnviarEncuesta(Partidua p, int resultado){

        // Sends the game's NBA id, the current user id and the vote as query parameters. Returns
        // true only when the first reply line contains the character 0. Any exception, including a
        // missing reply line, gives false.
        try {

            URL url = new URL("https://b4f-server.example/php/b4f/InsertarEncuesta.php?idPartidua="+p.getIdNBA()+"&idUsuario="+Usuario.idUsuario+"&resultado="+resultado);
            HttpsURLConnection urlcon = (HttpsURLConnection) url.openConnection();
            urlcon.connect();

            BufferedReader in = new BufferedReader(new InputStreamReader(urlcon.getInputStream()));
            // Only the first line of the reply is read.
            String inputLine = in.readLine();
            urlcon.disconnect();

            if(inputLine.contains("0"))
                return true;

        }
        catch (Exception e){e.printStackTrace();}

        return false;

    }


    // *********************************************************************************************
    // CARGAR ENCUESTAS
    // *********************************************************************************************

    public static void CargarEncuestas(){

        try {

            URL url = new URL("https://b4f-server.example/php/b4f/ResultadosEncuestas.php");
            HttpsURLConnection urlcon = (HttpsURLConnection) url.openConnection();
            urlcon.connect();

            BufferedReader in = new BufferedReader(new InputStreamReader(urlcon.getInputStream()));
            String inputLine = in.readLine();
            urlcon.disconnect();


            // Clearing happens only after the reply has been read, so a failed connection leaves
            // the previous votes in place.
            encuestas.clear();
            // The reply is expected as one line of records separated by ';', each written as
            // idPartidua,idUsuario,resultado. For example, "12,3,1;12,4,2" gives two votes. A
            // malformed record throws and ends the loop, leaving only the records parsed before
            // it.
            for(String t : inputLine.split(";")){

                Encuesta e = new Encuesta();
                e.idPartidua = Integer.parseInt(t.split(",")[0]);
                e.idUsuario = Integer.parseInt(t.split(",")[1]);
                e.resultado = Integer.parseInt(t.split(",")[2]);

                encuestas.add(e);

            }


        }
        catch (Exception e){e.printStackTrace();}

    }


    // *********************************************************************************************
    // LEER ENCUESTAS
    // *********************************************************************************************

    public static ArrayList<String> Resultados(Partidua p){

        // Returns two strings: the percentage of this game's votes with result 1, then with result
        // 2.
        ArrayList<String> salida = new ArrayList<>();

        int e1 = 0;
        int e2 = 0;
        int total = 0;
        DecimalFormat df = new DecimalFormat("#0.00");


        for(Encuesta e : encuestas){

            if(e.idPartidua==p.getIdNBA()){

                // The total counts every vote for the game, including results other than 1 or 2,
                // so the two percentages can add up to less than 100.
                total++;

                switch (e.resultado){
                    case 1: e1++; break;
                    case 2: e2++; break;
                }

            }

        }


        // No votes would mean dividing by zero, so fixed zero percentages are returned.
        if(total==0){
            salida.add("0.00%");
            salida.add("0.00%");
            return salida;
        }


        // Example: 3 votes, two for 1 and one for 2, give 66.67% and 33.33%. DecimalFormat uses
        // the default locale's decimal separator.
        salida.add(df.format((e1*100f)/total) +"%");
        salida.add(df.format((e2*100f)/total) +"%");


        return salida;

    }


    /**
     * Returns the current user's first vote for the game. When there is none, it returns a new
     * Encuesta with every field at zero, so callers never get null.
     */
    public static Encuesta ConseguirEncuesta(Partidua p){

        for(Encuesta e : encuestas){

            if(e.idPartidua==p.getIdNBA() && Usuario.idUsuario==e.idUsuario){
                return e;
            }

        }

        return new Encuesta();

    }



    // *********************************************************************************************
    // CLASES
    // *********************************************************************************************

    public static class Encuesta{

        public int idPartidua = 0;
        public int idUsuario = 0;
        public int resultado = 0;

        public Encuesta(){}

    }


}
