/*
 * Builds the side navigation drawer menu shared by the app's screens and handles taps on its
 * items. `addMenuItemInNavMenuDrawer` clears and refills the menu each time it is called;
 * `onNavigationItemSelect` records the calling screen in the static `activities` list and then
 * opens the chosen screen or link. If the tapped id matches none of the handled items, `eliminar`
 * stays true and every recorded screen is finished. All state is static, so every screen that uses
 * these methods shares the same list and flags.
 */
package com.talrorel.baloncesto4fans.gui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans.businessLogic.Estadisticas;
import com.talrorel.baloncesto4fans.dataAccess.DataAccess;
import com.talrorel.baloncesto4fans.gui._InicioApp.MainActivity;
import com.talrorel.baloncesto4fans.gui.jugadores.comparaciones.ComparacionesActivity;
import com.talrorel.baloncesto4fans.gui.partidos.PartidosActivity;

import java.util.ArrayList;

public class MenuLateral {

    /**
     * References to the menu and its submenus from the latest rebuild; they are reassigned on
     * every call to `addMenuItemInNavMenuDrawer`.
     */
    private static Menu menu, estadisticas, cuenta, jgr, apps_rap;

    /**
     * Screens recorded on each drawer selection so that a navigating choice can finish them all at
     * once. Each screen is recorded once, and finished screens are dropped on the next selection.
     */
    public static ArrayList<Activity> activities = new ArrayList<>();

    /**
     * Reset to true at the start of each selection. Each handled item sets it to false, so only an
     * unhandled id leads to the recorded screens being finished.
     */
    public static boolean eliminar=true;

    //NAVIGATION DRAWER MANAGER
    public static boolean onNavigationItemSelect(MenuItem item, Activity actividad) {
        int id = item.getItemId();
        eliminar=true;

        // Walks backwards so that removing by index does not shift entries still to be visited;
        // with three entries, removing index 2 leaves indexes 0 and 1 unchanged.
        for(int i=activities.size()-1;i>=0;i--) if(activities.get(i).isFinishing()) activities.remove(i);
        // The screen held in `PartidosActivity.activity` is never added, so
        // `cerrarTodasLasActividades` never finishes it.
        if(actividad!=PartidosActivity.activity && !activities.contains(actividad)){
            activities.add(actividad);
        }

        // Every branch opens its target on top of the current screen and clears `eliminar`, so the
        // current screen and the recorded screens stay alive.
        if (id == R.id.nav_estadisticas) {

            eliminar=false;
            Estadisticas.Abrir_BuscadorEstadisticas(actividad);
        }
        else if (id == R.id.nav_comparaciones) {

            eliminar=false;
            Intent intent = new Intent(actividad, ComparacionesActivity.class);
            actividad.startActivity(intent);
        }
        else if (id == R.id.nav_twitter) {

            eliminar=false;
            // `ACTION_VIEW` with a web URI hands the link to whichever installed app can display
            // it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_account"));
            actividad.startActivity(intent);
        }
        else if (id == R.id.nav_jgr) {

            eliminar=false;
            Intent intent =
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
            actividad.startActivity(intent);
        }
        else if (id == R.id.nav_todo_batallas) {

            eliminar=false;
            Intent intent =
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.batallas"));
            actividad.startActivity(intent);
        }
        else if (id == R.id.nav_fantasy_fms) {

            eliminar=false;
            Intent intent =
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.fantasy"));
            actividad.startActivity(intent);
        }

        // Reached with `eliminar` still true only when the id matched no branch above.
        if (eliminar) cerrarTodasLasActividades();


        // Requires the calling screen's layout to contain `R.id.drawer_layout`; the drawer is
        // closed after every selection.
        DrawerLayout drawer = actividad.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Finishes each recorded screen, the caller included when it was recorded. The list is not
     * cleared here; finished entries are dropped at the next selection.
     */
    private static void cerrarTodasLasActividades(){

        for(Activity ac: activities){
            ac.finish();
        }
    }

    //NAVIGATION DRAWER MENU
    public static void addMenuItemInNavMenuDrawer(Activity actividad) {

        // With no player data loaded, finishes the recorded screens and the caller and restarts
        // the app at `MainActivity`. The menu is still rebuilt below for the screen being closed.
        if(DataAccess.jokalariak.isEmpty()){

            cerrarTodasLasActividades();

            Intent v = new Intent(actividad, MainActivity.class);
            actividad.startActivity(v);
            actividad.finish();
        }


        //Mapping the navigationview from xml
        NavigationView navView = (NavigationView)actividad.findViewById(R.id.nav_view);
        menu = navView.getMenu();

        // Clearing first keeps repeated calls, such as those from `onResume`, from stacking
        // duplicate groups.
        menu.clear();

        estadisticas = menu.addSubMenu(actividad.getString(R.string.estadisticas));
        // All items use group 0 and order 0, so within a submenu they appear in the order they are
        // added.
        estadisticas.add(0, R.id.nav_estadisticas, 0, actividad.getString(R.string.buscador_estadisticas)).setIcon(R.drawable.ic_menu_estadisticas);
        estadisticas.add(0, R.id.nav_comparaciones, 0, actividad.getString(R.string.comparaciones)).setIcon(R.drawable.ic_menu_comparaciones);

        jgr = menu.addSubMenu("Acme");
        jgr.add(0, R.id.nav_jgr, 0, actividad.getString(R.string.mas_aplicaciones)).setIcon(R.drawable.ic_menu_jgr);
        jgr.add(0, R.id.nav_twitter, 0, "Acme Website").setIcon(R.drawable.ic_menu_twitter);

        apps_rap = menu.addSubMenu("Apps (Google Play)");
        apps_rap.add(0, R.id.nav_todo_batallas, 0, "Todo Batallas").setIcon(R.drawable.ic_mic_black_24dp);
        apps_rap.add(0, R.id.nav_fantasy_fms, 0, "Fantasy FMS").setIcon(R.drawable.ic_whatshot_black_24dp);
    }
}
