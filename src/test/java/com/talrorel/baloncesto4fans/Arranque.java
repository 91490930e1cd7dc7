package com.talrorel.baloncesto4fans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.talrorel.baloncesto4fans.gui._InicioApp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command of the README (mvn -B test -Dtest=Arranque; the normal test run leaves it out,
 * its name not ending in Test): starts the app as its users would, in its host here. With the
 * stand-in server up (ConStandIn), it launches MainActivity under Robolectric and, as a device's
 * system would, runs what the app's threads post to the main thread and starts each screen the
 * app asks for, until the app stays on one and that screen's loading settles. Then it reports the
 * screen reached: its activity, the texts it shows and, where Robolectric's native graphics run
 * (robolectric.graphicsMode=NATIVE, which pom.xml sets for this command on x86_64), a PNG of it,
 * target/arranque.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Arranque extends ConStandIn {

    @Test
    public void arrancar() throws Exception {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start's loading thread ends by starting the next screen and finishing this one (at most 60 s).
        for (int i = 0; i < 600 && !a.isFinishing(); i++) esperar(100);
        // As a device's system would, start each screen that a finishing screen has started.
        Intent siguiente;
        while (a.isFinishing() && (siguiente = shadowOf(a).getNextStartedActivity()) != null) {
            a = Robolectric.buildActivity(Class.forName(siguiente.getComponent().getClassName())
                    .asSubclass(Activity.class), siguiente).setup().get();
        }
        // The screen's own loads: wait until what it shows stays the same for 2 s (at most 30 s).
        String texto = enPantalla(a);
        for (int quieto = 0, i = 0; quieto < 20 && i < 300; i++) {
            esperar(100);
            String ahora = enPantalla(a);
            quieto = ahora.equals(texto) ? quieto + 1 : 0;
            texto = ahora;
        }
        String imagen = "none (native graphics are off here)";
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            View d = a.getWindow().getDecorView();
            Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
            d.draw(new Canvas(b));
            File png = new File("target/arranque.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            imagen = png.getAbsolutePath();
        }
        System.out.println("\nScreen reached: " + a.getClass().getName() + "\nIt shows: " + texto
                + "\nPicture: " + imagen + "\n");
    }

    /** The texts on the screen (pages of a pager off the screen left out), joined by " | ". */
    private static String enPantalla(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (View v : vistas(a.getWindow().getDecorView()))
            if (v instanceof TextView && v.isShown() && v.getGlobalVisibleRect(new Rect())
                    && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        return sb.toString();
    }
}
