package com.talrorel.baloncesto4fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talrorel.baloncesto4fans.gui._InicioApp.MainActivity;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import standin.ServidorStandIn;

/**
 * Base class for tests that run against the stand-in servers (stubs/servidor): starts
 * standin.ServidorStandIn, once per JVM, before the test class runs, and drives the app as a user
 * would: the start from MainActivity, the screens it opens, what they show.
 */
public abstract class ConStandIn {

    @BeforeClass
    public static void arrancarStandIn() {
        ServidorStandIn.arrancar();
    }

    /** Lets the worker threads run for ms milliseconds while the main looper runs what they post. */
    public static void esperar(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets time pass (the app's clock too, for delayed posts) until the condition holds (at most 30 s). */
    public static void hasta(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 600 && !c.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", c.getAsBoolean());
    }

    /** Waits (up to 60 s) until the activity starts another one, and builds that one. */
    public static <T extends Activity> T siguiente(Activity a, Class<T> c) throws InterruptedException {
        for (int i = 0; i < 600 && shadowOf(a).peekNextStartedActivity() == null; i++) esperar(100);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("no screen started from " + a, i);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The start as a user makes it: MainActivity, then the screen it opens. */
    public static <T extends Activity> T arrancar(Class<T> c) throws InterruptedException {
        return siguiente(Robolectric.buildActivity(MainActivity.class).setup().get(), c);
    }

    public static ArrayList<View> vistas(View v) {
        ArrayList<View> l = new ArrayList<>();
        l.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(vistas(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    /** The texts a user sees in a view, joined by " | ". */
    public static String textos(View v) {
        StringBuilder sb = new StringBuilder();
        for (View x : vistas(v))
            if (x instanceof TextView && x.isShown() && ((TextView) x).getText().length() > 0)
                sb.append(((TextView) x).getText()).append(" | ");
        return sb.toString();
    }

    public static String textos(Activity a) {
        return textos(a.getWindow().getDecorView());
    }

    /** The page of a pager that is on screen. */
    public static View pagina(ViewPager vp) {
        for (int i = 0; i < vp.getChildCount(); i++)
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) return vp.getChildAt(i);
        return null;
    }

    /** The first list of the page of a pager that is on screen. */
    public static ListView lista(ViewPager vp) {
        for (View v : vistas(pagina(vp))) if (v instanceof ListView) return (ListView) v;
        return null;
    }
}
