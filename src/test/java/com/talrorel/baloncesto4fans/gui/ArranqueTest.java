package com.talrorel.baloncesto4fans.gui;

import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.talrorel.baloncesto4fans.ConStandIn;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans.gui.partidos.PartidosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the start loads the control file and the data, then opens the games of today. */
@RunWith(RobolectricTestRunner.class)
public class ArranqueTest extends ConStandIn {

    @Test
    public void elArranqueLlegaALosPartidosDeHoy() throws Exception {
        PartidosActivity p = arrancar(PartidosActivity.class);
        esperar(3000);
        String hoy = textos(lista((ViewPager) p.findViewById(R.id.container)));
        System.out.println(hoy);
        assertTrue(hoy, hoy.contains("FINAL"));
    }
}
