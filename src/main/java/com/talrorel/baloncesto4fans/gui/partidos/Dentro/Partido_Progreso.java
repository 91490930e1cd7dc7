package com.talrorel.baloncesto4fans.gui.partidos.Dentro;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans.businessLogic.Encuestas;
import com.talrorel.baloncesto4fans.domain.Partidua;

import java.util.ArrayList;

/**
 * Screen for a match in progress. Funciones_DentroPartido.partidua and its leaders are loaded by
 * Partidos.AbrirPartido before the start; every page is built by Funciones_DentroPartido, and the
 * match page also carries the fans' poll on who wins.
 */
public class Partido_Progreso extends Partido_Terminado {

    /** The pages of a finished match, with the players on court after the statistics. */
    @Override
    protected String[] titulos() {
        return new String[]{getString(R.string.partido),
                getString(R.string.estadisticas), getString(R.string.quinteto_pista), getString(R.string.comparaciones),
                getString(R.string.jugada_jugada), getString(R.string.videos)};
    }

    /** The match page, with the fans' poll. */
    @Override
    protected void CargarPaginaPartido(View rootView) {
        super.CargarPaginaPartido(rootView);
        CargarEncuesta(rootView, this);
    }


    // ========================== ENCUESTA ==================

    /**
     * Shows the poll on the match page: a vote for the home side sends 1 and one for the visitors
     * 2. The shares and the user's own vote are read back from the server after every vote.
     */
    private static void CargarEncuesta(final View rootView, final Activity activity) {
        try {
            rootView.findViewById(R.id.encuesta).setVisibility(View.VISIBLE);
            final Partidua partidua = Funciones_DentroPartido.partidua;
            Button votarLocal = (Button) rootView.findViewById(R.id.votarLocal);
            Button votarVisitante = (Button) rootView.findViewById(R.id.votarVisitante);
            votarLocal.setText(partidua.getEtxekoTaldea().getApodoa());
            votarVisitante.setText(partidua.getKanpokoTaldea().getApodoa());
            votarLocal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Votar(rootView, activity, partidua, 1);
                }
            });
            votarVisitante.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Votar(rootView, activity, partidua, 2);
                }
            });
            // Resultado 0 sends nothing and only loads the votes.
            Votar(rootView, activity, partidua, 0);
        } catch (Exception e) { e.printStackTrace(); }
    }

    private static void Votar(final View rootView, final Activity activity, final Partidua partidua, final int resultado) {
        new Thread() {
            @Override
            public void run() {
                // Network work, so it stays off the UI thread.
                if (resultado != 0) Encuestas.EnviarEncuesta(partidua, resultado);
                Encuestas.CargarEncuestas();
                final ArrayList<String> emaitzak = Encuestas.Resultados(partidua);
                final int nireBotoa = Encuestas.ConseguirEncuesta(partidua).resultado;
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ((TextView) rootView.findViewById(R.id.resultadoLocal)).setText(emaitzak.get(0));
                            ((TextView) rootView.findViewById(R.id.resultadoVisitante)).setText(emaitzak.get(1));
                            // The user's vote is shown by the team's nickname, or left empty.
                            String botoa = "";
                            if (nireBotoa == 1) botoa = partidua.getEtxekoTaldea().getApodoa();
                            else if (nireBotoa == 2) botoa = partidua.getKanpokoTaldea().getApodoa();
                            ((TextView) rootView.findViewById(R.id.miVoto)).setText(botoa);
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                });
            }
        }.start();
    }
}
