/*
 * Shows a side-by-side comparison of two to four players taken from
 * ComparacionesActivity.jokalariakAukeratuta, with one column per player holding a photo, a name,
 * a season spinner and a column of figures. The activity hosts a ViewPager with a single page, and
 * that page's PlaceholderFragment does the work. The fragment inflates the comparison layout,
 * binds every view into the static fields, applies fonts, then loads each player's yearly records
 * on a background thread. Back on the UI thread it picks a column weight and calls the four
 * InicializarEstadisticasJugador methods. Views must be bound before Tipografia or any fill method
 * runs, and weight must be set before the Inicializar calls read it.
 */
package com.talrorel.baloncesto4fans.gui.jugadores.comparaciones;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.Fuentes;
import com.talrorel.baloncesto4fans._propiedades.Premium;
import com.talrorel.baloncesto4fans.businessLogic.Jugadores;
import com.talrorel.baloncesto4fans.domain.Jokalaria;
import com.talrorel.baloncesto4fans.domain.JokalariaUrtekoEstadistikak;
import com.talrorel.baloncesto4fans.gui.MenuLateral;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ComparacionesSeleccionadosActivity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener {

	// Variables globales
	public static ArrayList<JokalariaUrtekoEstadistikak> jokalariaUrtekoEstadistikak1 = new ArrayList<>();
	/**
	 * These four lists, one per column, start empty and are reassigned on the loader thread in
	 * onCreateView; each spinner position indexes straight into its column's list, so list order
	 * is the order the spinner shows.
	 */
	public static ArrayList<JokalariaUrtekoEstadistikak> jokalariaUrtekoEstadistikak2 = new ArrayList<>();
	public static ArrayList<JokalariaUrtekoEstadistikak> jokalariaUrtekoEstadistikak3 = new ArrayList<>();
	public static ArrayList<JokalariaUrtekoEstadistikak> jokalariaUrtekoEstadistikak4 = new ArrayList<>();
	
	/**
	 * Each starts as a no-arg Jokalaria and is replaced by the loader thread from the
	 * selected-players list; with fewer than four players selected, the unused slots keep whatever
	 * they held before.
	 */
	public static Jokalaria jokalaria1 = new Jokalaria(), jokalaria2 = new Jokalaria(), jokalaria3 = new Jokalaria(), jokalaria4 = new Jokalaria();
    /**
     * weight is written on the UI thread just before the Inicializar calls and read by them and by
     * ValoresTextView, so it must be set first; numeroDeJugadores is initialised to 2.
     */
    public static float weight, numeroDeJugadores = 2;
	
    /**
     * These static view references are filled by PlaceholderFragment.onCreateView and point at the
     * most recently inflated comparison layout; every static fill method here dereferences them
     * and assumes they are already bound.
     */
    public static LinearLayout layoutJugador1, layoutJugador2, layoutJugador3, layoutJugador4;
    public static CircleImageView imagenJugador1, imagenJugador2, imagenJugador3, imagenJugador4;
    public static TextView nombreJugador1, nombreJugador2, nombreJugador3, nombreJugador4;
	public static Spinner temporada1, temporada2, temporada3, temporada4;
    public static TextView edadJ1, edadJ2, edadJ3, edadJ4;
    public static TextView partidosJ1, partidosJ2, partidosJ3, partidosJ4;
    public static TextView puntosJ1, puntosJ2, puntosJ3, puntosJ4;
    public static TextView asistenciasJ1, asistenciasJ2, asistenciasJ3, asistenciasJ4;
    public static TextView rebotesJ1, rebotesJ2, rebotesJ3, rebotesJ4;
    public static TextView robosJ1, robosJ2, robosJ3, robosJ4;
    public static TextView taponesJ1, taponesJ2, taponesJ3, taponesJ4;
    public static TextView perdidasJ1, perdidasJ2, perdidasJ3, perdidasJ4;
    public static TextView faltasJ1, faltasJ2, faltasJ3, faltasJ4;
    public static TextView tcJ1, tcJ2, tcJ3, tcJ4;
    public static TextView tlJ1, tlJ2, tlJ3, tlJ4;
    public static TextView t3J1, t3J2, t3J3, t3J4;
	
	/**
	 * Set in onCreate before the pager is built, so the fragment's loader thread can post back
	 * through runOnUiThread and pass a Context to the Inicializar methods.
	 */
	private static Activity activity;
	
	/**
	 * The {@link ViewPager} that will host the section contents.
	 */
	private ViewPager mViewPager;
	
	/**
	 * The {@link androidx.viewpager.widget.PagerAdapter} that will provide
	 * fragments for each of the sections. We use a
	 * {@link FragmentPagerAdapter} derivative, which will keep every
	 * loaded fragment in memory. If this becomes too memory intensive, it
	 * may be best to switch to a
	 * {@link androidx.fragment.app.FragmentStatePagerAdapter}.
	 */
	private SectionsPagerAdapter mSectionsPagerAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested after super.onCreate but before setContentView, because window features cannot
		// be requested once content has been added.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		Colores.EstablecerTema(this);
		setContentView(R.layout.activity_principal);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Premium.IncrementarNuevaActividad(this);
		activity = this;
		
		// Toolbar
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(getString(R.string.app_name));
		
		// Menu Lateral
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		// The toggle links the toolbar's drawer icon to the drawer; syncState then makes the icon
		// match the drawer's current open or closed state.
		drawer.setDrawerListener(toggle);
		toggle.syncState();
		
		NavigationView navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		// Also repeated in onResume, so the side menu is rebuilt every time the activity comes
		// back to the foreground.
		MenuLateral.addMenuItemInNavMenuDrawer(this);
		
		// Create the adapter that will return the single section of the activity.
		try {
			// The adapter returns exactly one page, so the tab strip from the shared
			// activity_principal layout would show a single empty tab and is hidden below.
			mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
	
			// Set up the ViewPager with the sections adapter.
			mViewPager = findViewById(R.id.container);
			mViewPager.setAdapter(mSectionsPagerAdapter);
			TabLayout tabLayout = findViewById(R.id.tabs);
			tabLayout.setVisibility(View.GONE);
		} catch(Exception e){e.printStackTrace();}
		
		// Ocultar menu bot
		try {
			// activity_principal is shared with other screens; this screen does not show the
			// bottom navigation, and the catch keeps onCreate going if the view is missing from
			// the layout.
			findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onBackPressed() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// Back first closes an open drawer; only a second press, with the drawer closed, leaves
		// the activity.
		if (drawer.isDrawerOpen(GravityCompat.START))
			drawer.closeDrawer(GravityCompat.START);
		else super.onBackPressed();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MenuLateral.addMenuItemInNavMenuDrawer(this);
	}
	
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// All drawer item handling, including the returned consumed flag, is delegated to
		// MenuLateral.
		return MenuLateral.onNavigationItemSelect(item, this);
	}
	
	public static void ValoresTextView(TextView textView) {
    	// Replaces the view's layout params with a new WRAP_CONTENT by WRAP_CONTENT
    	// TableLayout.LayoutParams that carries the current weight, so each stat cell takes the
    	// same share of width as its player's column.
    	textView.setLayoutParams(new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, weight));
	}
	
	public static void InicializarEstadisticasJugador1(Activity activity) {
		((LinearLayout.LayoutParams) layoutJugador1.getLayoutParams()).weight = weight;
		// Picasso loads whatever getArgazkia returns into the circular image view without blocking
		// the UI thread.
		Picasso.with(activity).load(jokalaria1.getArgazkia()).into(imagenJugador1);
		nombreJugador1.setText(jokalaria1.izenMotza());
		
		// Spinner
		List<String> temporadak = new ArrayList<>();
		// Builds one spinner label per record. For getTemporada() 2019, desde becomes "2018",
		// substring(2) cuts it to "18", and the label reads "2019/18" followed by three spaces and
		// the getUrteak() value.
		for (JokalariaUrtekoEstadistikak jokalariaUrtekoEstadistikak : jokalariaUrtekoEstadistikak1) {
			String desde = (jokalariaUrtekoEstadistikak.getTemporada() - 1) + "";
			desde = desde.substring(2);
			temporadak.add(jokalariaUrtekoEstadistikak.getTemporada() + "/" + desde + "   " + jokalariaUrtekoEstadistikak.getUrteak());
		}
		
		ArrayAdapter<String> arrayAdapterTemportada = new ArrayAdapter<>(activity, R.layout.spinner_item, temporadak);
		arrayAdapterTemportada.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// R.layout.spinner_item styles the closed spinner, and the platform dropdown layout styles
		// the open list.
		temporada1.setAdapter(arrayAdapterTemportada);
		// Choosing a season refills the column from the record at the same index, which holds
		// because the labels were added in list order.
		temporada1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				EstadisticasJugador1(jokalariaUrtekoEstadistikak1.get(position));
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			
			}
		});
		
		try {
			// Fills the column at once from the first record. If the list is empty, get(0) throws
			// IndexOutOfBoundsException, which is caught and printed, and the column's figures are
			// left as they were.
			EstadisticasJugador1(jokalariaUrtekoEstadistikak1.get(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static void EstadisticasJugador1(JokalariaUrtekoEstadistikak jokalariaUrtekoEstadistikak) {
		edadJ1.setText("" + jokalariaUrtekoEstadistikak.getUrteak());
		ValoresTextView(edadJ1);
		// Shows two values joined by a slash, getTitular() first and getPartiduak() second; for
		// example 50 and 70 give "50/70". Every cell also gets its layout params replaced through
		// ValoresTextView after its text is set.
		partidosJ1.setText(jokalariaUrtekoEstadistikak.getTitular() + "/" + jokalariaUrtekoEstadistikak.getPartiduak());
		ValoresTextView(partidosJ1);
		puntosJ1.setText("" + jokalariaUrtekoEstadistikak.getPuntuak());
		ValoresTextView(puntosJ1);
		rebotesJ1.setText("" + jokalariaUrtekoEstadistikak.getReboteak());
		ValoresTextView(rebotesJ1);
		asistenciasJ1.setText("" + jokalariaUrtekoEstadistikak.getAsistentziak());
		ValoresTextView(asistenciasJ1);
		robosJ1.setText("" + jokalariaUrtekoEstadistikak.getLapurretak());
		ValoresTextView(robosJ1);
		taponesJ1.setText("" + jokalariaUrtekoEstadistikak.getTapoiak());
		ValoresTextView(taponesJ1);
		perdidasJ1.setText("" + jokalariaUrtekoEstadistikak.getGaldutakoak());
		ValoresTextView(perdidasJ1);
		faltasJ1.setText("" + jokalariaUrtekoEstadistikak.getFaltak());
		ValoresTextView(faltasJ1);
		// The three shooting rows use the same "first/second" pattern, pairing each getSartutako
		// getter with its matching getSaiaturiko getter.
		tcJ1.setText(jokalariaUrtekoEstadistikak.getSartutakoTiroak() + "/" + jokalariaUrtekoEstadistikak.getSaiaturikoTiroak());
		ValoresTextView(tcJ1);
		t3J1.setText(jokalariaUrtekoEstadistikak.getSartutakoTripleak() + "/" + jokalariaUrtekoEstadistikak.getSaiaturikoTripleak());
		ValoresTextView(t3J1);
		tlJ1.setText(jokalariaUrtekoEstadistikak.getSartutakoLibreak() + "/" + jokalariaUrtekoEstadistikak.getSaiaturikoLibreak());
		ValoresTextView(tlJ1);
	}
	
	public static void InicializarEstadisticasJugador2(Activity activity) {
		((LinearLayout.LayoutParams) layoutJugador2.getLayoutParams()).weight = weight;
		Picasso.with(activity).load(jokalaria2.getArgazkia()).into(imagenJugador2);
		nombreJugador2.setText(jokalaria2.izenMotza());
		
		// Spinner
		List<String> temporadak = new ArrayList<>();
		for (JokalariaUrtekoEstadistikak jokalariaUrtekoEstadistikak : jokalariaUrtekoEstadistikak2) {
			String desde = (jokalariaUrtekoEstadistikak.getTemporada() - 1) + "";
			desde = desde.substring(2);
			temporadak.add(jokalariaUrtekoEstadistikak.getTemporada() + "/" + desde + "   " + jokalariaUrtekoEstadistikak.getUrteak());
		}
		
		ArrayAdapter<String> arrayAdapterTemportada = new ArrayAdapter<>(activity, R.layout.spinner_item, temporadak);
		arrayAdapterTemportada.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		temporada2.setAdapter(arrayAdapterTemportada);
		temporada2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				EstadisticasJugador2(jokalariaUrtekoEstadistikak2.get(position));
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			
			}
		});
		
		try {
			EstadisticasJugador2(jokalariaUrtekoEstadistikak2.get(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static void EstadisticasJugador2(JokalariaUrtekoEstadistikak jokalariaUrtekoEstadistikak) {
		edadJ2.setText("" + jokalariaUrtekoEstadistikak.getUrteak());
		ValoresTextView(edadJ2);
		partidosJ2.setText(jokalariaUrtekoEstadistikak.getTitular() + "/" + jokalariaUrtekoEstadistikak.getPartiduak());
		ValoresTextView(partidosJ2);
		puntosJ2.setText("" + jokalariaUrtekoEstadistikak.getPuntuak());
		ValoresTextView(puntosJ2);
		rebotesJ2.setText("" + jokalariaUrtekoEstadistikak.getReboteak());
		ValoresTextView(rebotesJ2);
		asistenciasJ2.setText("" + jokalariaUrtekoEstadistikak.getAsistentziak());
		ValoresTextView(asistenciasJ2);
		robosJ2.setText("" + jokalariaUrtekoEstadistikak.getLapurretak());
		ValoresTextView(robosJ2);
		taponesJ2.setText("" + jokalariaUrtekoEstadistikak.getTapoiak());
		ValoresTextView(taponesJ2);
		perdidasJ2.setText("" + jokalariaUrtekoEstadistikak.getGaldutakoak());
		ValoresTextView(perdidasJ2);
		faltasJ2.setText("" + jokalariaUrtekoEstadistikak.getFaltak());
		ValoresTextView(faltasJ2);
		tcJ2.setText(jokalariaUrtekoEstadistikak.getSartutakoTiroak() + "/" + jokalariaUrtekoEstadistikak.getSaiaturikoTiroak());
		ValoresTextView(tcJ2);
		t3J2.setText(jokalariaUrtekoEstadistikak.getSartutakoTripleak() + "/" + jokalariaUrtekoEstadistikak.getSaiaturikoTripleak());
		ValoresTextView(t3J2);
		tlJ2.setText(jokalariaUrtekoEstadistikak.getSartutakoLibreak() + "/" + jokalariaUrtekoEstadistikak.getSaiaturikoLibreak());
		ValoresTextView(tlJ2);
	}
	
	public static void InicializarEstadisticasJugador3(Activity activity) {
		// The third column is filled only when ComparacionesActivity reports at least three
		// players; otherwise its whole LinearLayout is removed with GONE, so the remaining columns
		// share the width.
		if(ComparacionesActivity.numeroJugadores >= 3) {
			((LinearLayout.LayoutParams) layoutJugador3.getLayoutParams()).weight = weight;
			Picasso.with(activity).load(jokalaria3.getArgazkia()).into(imagenJugador3);
			nombreJugador3.setText(jokalaria3.izenMotza());
			
			// Spinner
			List<String> temporadak = new ArrayList<>();
			for (JokalariaUrtekoEstadistikak jokalariaUrtekoEstadistikak : jokalariaUrtekoEstadistikak3) {
				String desde = (jokalariaUrtekoEstadistikak.getTemporada() - 1) + "";
				desde = desde.substring(2);
				temporadak.add(jokalariaUrtekoEstadistikak.getTemporada() + "/" + desde + "   " + jokalariaUrtekoEstadistikak.getUrteak());
			}
			
			ArrayAdapter<String> arrayAdapterTemportada = new ArrayAdapter<>(activity, R.layout.spinner_item, temporadak);
			arrayAdapterTemportada.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			temporada3.setAdapter(arrayAdapterTemportada);
			temporada3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					EstadisticasJugador3(jokalariaUrtekoEstadistikak3.get(position));
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				
				}
			});
			
			try {
				EstadisticasJugador3(jokalariaUrtekoEstadistikak3.get(0));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else{
			// GONE rather than INVISIBLE, so the hidden column takes no space in the row.
			layoutJugador3.setVisibility(View.GONE);
		}
	}
	
	public static void EstadisticasJugador3(JokalariaUrtekoEstadistikak jokalariaUrtekoEstadistikak) {
		edadJ3.setText("" + jokalariaUrtekoEstadistikak.getUrteak());
		ValoresTextView(edadJ3);
		partidosJ3.setText(jokalariaUrtekoEstadistikak.getTitular() + "/" + jokalariaUrtekoEstadistikak.getPartiduak());
		ValoresTextView(partidosJ3);
		puntosJ3.setText("" + jokalariaUrtekoEstadistikak.getPuntuak());
		ValoresTextView(puntosJ3);
		rebotesJ3.setText("" + jokalariaUrtekoEstadistikak.getReboteak());
		ValoresTextView(rebotesJ3);
		asistenciasJ3.setText("" + jokalariaUrtekoEstadistikak.getAsistentziak());
		ValoresTextView(asistenciasJ3);
		robosJ3.setText("" + jokalariaUrtekoEstadistikak.getLapurretak());
		ValoresTextView(robosJ3);
		taponesJ3.setText("" + jokalariaUrtekoEstadistikak.getTapoiak());
		ValoresTextView(taponesJ3);
		perdidasJ3.setText("" + jokalariaUrtekoEstadistikak.getGaldutakoak());
		ValoresTextView(perdidasJ3);
		faltasJ3.setText("" + jokalariaUrtekoEstadistikak.getFaltak());
		ValoresTextView(faltasJ3);
		tcJ3.setText(jokalariaUrtekoEstadistikak.getSartutakoTiroak() + "/" + jokalariaUrtekoEstadistikak.getSaiaturikoTiroak());
		ValoresTextView(tcJ3);
		t3J3.setText(jokalariaUrtekoEstadistikak.getSartutakoTripleak() + "/" + jokalariaUrtekoEstadistikak.getSaiaturikoTripleak());
		ValoresTextView(t3J3);
		tlJ3.setText(jokalariaUrtekoEstadistikak.getSartutakoLibreak() + "/" + jokalariaUrtekoEstadistikak.getSaiaturikoLibreak());
		ValoresTextView(tlJ3);
	}
	
	public static void InicializarEstadisticasJugador4(Activity activity) {
		// Same rule as the third column with a threshold of four: below that, the fourth column is
		// collapsed with GONE and none of jokalaria4's data is read.
		if(ComparacionesActivity.numeroJugadores >= 4) {
			((LinearLayout.LayoutParams) layoutJugador4.getLayoutParams()).weight = weight;
			Picasso.with(activity).load(jokalaria4.getArgazkia()).into(imagenJugador4);
			nombreJugador4.setText(jokalaria4.izenMotza());
			
			List<String> temporadak = new ArrayList<>();
			for (JokalariaUrtekoEstadistikak jokalariaUrtekoEstadistikak : jokalariaUrtekoEstadistikak4) {
				String desde = (jokalariaUrtekoEstadistikak.getTemporada() - 1) + "";
				desde = desde.substring(2);
				temporadak.add(jokalariaUrtekoEstadistikak.getTemporada() + "/" + desde + "   " + jokalariaUrtekoEstadistikak.getUrteak());
			}
			
			ArrayAdapter<String> arrayAdapterTemportada = new ArrayAdapter<>(activity, R.layout.spinner_item, temporadak);
			arrayAdapterTemportada.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			temporada4.setAdapter(arrayAdapterTemportada);
			temporada4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					EstadisticasJugador4(jokalariaUrtekoEstadistikak4.get(position));
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				
				}
			});
			
			try {
				EstadisticasJugador4(jokalariaUrtekoEstadistikak4.get(0));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			// With two or three players this column is removed from layout, so its weight no
			// longer counts.
			layoutJugador4.setVisibility(View.GONE);
		}
	}
	
	public static void EstadisticasJugador4(JokalariaUrtekoEstadistikak jokalariaUrtekoEstadistikak) {
		edadJ4.setText("" + jokalariaUrtekoEstadistikak.getUrteak());
		ValoresTextView(edadJ4);
		partidosJ4.setText(jokalariaUrtekoEstadistikak.getTitular() + "/" + jokalariaUrtekoEstadistikak.getPartiduak());
		ValoresTextView(partidosJ4);
		puntosJ4.setText("" + jokalariaUrtekoEstadistikak.getPuntuak());
		ValoresTextView(puntosJ4);
		rebotesJ4.setText("" + jokalariaUrtekoEstadistikak.getReboteak());
		ValoresTextView(rebotesJ4);
		asistenciasJ4.setText("" + jokalariaUrtekoEstadistikak.getAsistentziak());
		ValoresTextView(asistenciasJ4);
		robosJ4.setText("" + jokalariaUrtekoEstadistikak.getLapurretak());
		ValoresTextView(robosJ4);
		taponesJ4.setText("" + jokalariaUrtekoEstadistikak.getTapoiak());
		ValoresTextView(taponesJ4);
		perdidasJ4.setText("" + jokalariaUrtekoEstadistikak.getGaldutakoak());
		ValoresTextView(perdidasJ4);
		faltasJ4.setText("" + jokalariaUrtekoEstadistikak.getFaltak());
		ValoresTextView(faltasJ4);
		tcJ4.setText(jokalariaUrtekoEstadistikak.getSartutakoTiroak() + "/" + jokalariaUrtekoEstadistikak.getSaiaturikoTiroak());
		ValoresTextView(tcJ4);
		t3J4.setText(jokalariaUrtekoEstadistikak.getSartutakoTripleak() + "/" + jokalariaUrtekoEstadistikak.getSaiaturikoTripleak());
		ValoresTextView(t3J4);
		tlJ4.setText(jokalariaUrtekoEstadistikak.getSartutakoLibreak() + "/" + jokalariaUrtekoEstadistikak.getSaiaturikoLibreak());
		ValoresTextView(tlJ4);
	}
	
	/**
	 * Applies fonts to all four columns whether or not the third and fourth will be shown, then to
	 * the row header TextViews found in rootView. Every static view field must already be bound,
	 * or setTypeface throws a NullPointerException; the caller wraps this method in a try for that
	 * reason.
	 */
	public static void Tipografia(View rootView){
		nombreJugador1.setTypeface(Fuentes.nba_font);
		nombreJugador2.setTypeface(Fuentes.nba_font);
		nombreJugador3.setTypeface(Fuentes.nba_font);
		nombreJugador4.setTypeface(Fuentes.nba_font);
		edadJ1.setTypeface(Fuentes.numeros);
		edadJ2.setTypeface(Fuentes.numeros);
		edadJ3.setTypeface(Fuentes.numeros);
		edadJ4.setTypeface(Fuentes.numeros);
		partidosJ1.setTypeface(Fuentes.numeros);
		partidosJ2.setTypeface(Fuentes.numeros);
		partidosJ3.setTypeface(Fuentes.numeros);
		partidosJ4.setTypeface(Fuentes.numeros);
		puntosJ1.setTypeface(Fuentes.numeros);
		puntosJ2.setTypeface(Fuentes.numeros);
		puntosJ3.setTypeface(Fuentes.numeros);
		puntosJ4.setTypeface(Fuentes.numeros);
		asistenciasJ1.setTypeface(Fuentes.numeros);
		asistenciasJ2.setTypeface(Fuentes.numeros);
		asistenciasJ3.setTypeface(Fuentes.numeros);
		asistenciasJ4.setTypeface(Fuentes.numeros);
		rebotesJ1.setTypeface(Fuentes.numeros);
		rebotesJ2.setTypeface(Fuentes.numeros);
		rebotesJ3.setTypeface(Fuentes.numeros);
		rebotesJ4.setTypeface(Fuentes.numeros);
		robosJ1.setTypeface(Fuentes.numeros);
		robosJ2.setTypeface(Fuentes.numeros);
		robosJ3.setTypeface(Fuentes.numeros);
		robosJ4.setTypeface(Fuentes.numeros);
		taponesJ1.setTypeface(Fuentes.numeros);
		taponesJ2.setTypeface(Fuentes.numeros);
		taponesJ3.setTypeface(Fuentes.numeros);
		taponesJ4.setTypeface(Fuentes.numeros);
		perdidasJ1.setTypeface(Fuentes.numeros);
		perdidasJ2.setTypeface(Fuentes.numeros);
		perdidasJ3.setTypeface(Fuentes.numeros);
		perdidasJ4.setTypeface(Fuentes.numeros);
		faltasJ1.setTypeface(Fuentes.numeros);
		faltasJ2.setTypeface(Fuentes.numeros);
		faltasJ3.setTypeface(Fuentes.numeros);
		faltasJ4.setTypeface(Fuentes.numeros);
		tcJ1.setTypeface(Fuentes.numeros);
		tcJ2.setTypeface(Fuentes.numeros);
		tcJ3.setTypeface(Fuentes.numeros);
		tcJ4.setTypeface(Fuentes.numeros);
		tlJ1.setTypeface(Fuentes.numeros);
		tlJ2.setTypeface(Fuentes.numeros);
		tlJ3.setTypeface(Fuentes.numeros);
		tlJ4.setTypeface(Fuentes.numeros);
		t3J1.setTypeface(Fuentes.numeros);
		t3J2.setTypeface(Fuentes.numeros);
		t3J3.setTypeface(Fuentes.numeros);
		t3J4.setTypeface(Fuentes.numeros);
		
		((TextView) rootView.findViewById(R.id.edad)).setTypeface(Fuentes.hardcore_poster);
		((TextView) rootView.findViewById(R.id.partidos)).setTypeface(Fuentes.hardcore_poster);
		((TextView) rootView.findViewById(R.id.puntos)).setTypeface(Fuentes.hardcore_poster);
		((TextView) rootView.findViewById(R.id.asistencias)).setTypeface(Fuentes.hardcore_poster);
		((TextView) rootView.findViewById(R.id.rebotes)).setTypeface(Fuentes.hardcore_poster);
		((TextView) rootView.findViewById(R.id.robos)).setTypeface(Fuentes.hardcore_poster);
		((TextView) rootView.findViewById(R.id.tapones)).setTypeface(Fuentes.hardcore_poster);
		((TextView) rootView.findViewById(R.id.perdidas)).setTypeface(Fuentes.hardcore_poster);
		((TextView) rootView.findViewById(R.id.faltas)).setTypeface(Fuentes.hardcore_poster);
		((TextView) rootView.findViewById(R.id.tc)).setTypeface(Fuentes.hardcore_poster);
		((TextView) rootView.findViewById(R.id.tl)).setTypeface(Fuentes.hardcore_poster);
		((TextView) rootView.findViewById(R.id.t3)).setTypeface(Fuentes.hardcore_poster);
	}
	
	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {
		/**
		 * Key under which newInstance stores the page position in the fragment's arguments Bundle.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";
		
		/**
		 * Returns a new instance of this fragment for the given section
		 * number.
		 */
		public static PlaceholderFragment newInstance(int sectionNumber) {
			// Arguments go through setArguments rather than a constructor, so the framework can
			// recreate the fragment with a no-arg constructor and still restore the Bundle.
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			// attachToRoot is false because the ViewPager adds the returned view to its container
			// itself.
			final View rootView = inflater.inflate(R.layout.comparaciones_jugadores, container, false);
			try {
				
				// Asignamos las variables
				layoutJugador1 = rootView.findViewById(R.id.layoutJugador1);
				// Each assignment below overwrites a static field, so the Activity's static
				// methods work on this newly inflated layout from here on.
				layoutJugador2 = rootView.findViewById(R.id.layoutJugador2);
				layoutJugador3 = rootView.findViewById(R.id.layoutJugador3);
				layoutJugador4 = rootView.findViewById(R.id.layoutJugador4);
				
				// The image, name and spinner lookups that follow depend on these IDs existing in
				// R.layout.comparaciones_jugadores; a missing ID leaves its field null.
				imagenJugador1 = rootView.findViewById(R.id.imagenJugador1);
				nombreJugador1 = rootView.findViewById(R.id.nombreJugador1);
				imagenJugador2 = rootView.findViewById(R.id.imagenJugador2);
				nombreJugador2 = rootView.findViewById(R.id.nombreJugador2);
				imagenJugador3 = rootView.findViewById(R.id.imagenJugador3);
				nombreJugador3 = rootView.findViewById(R.id.nombreJugador3);
				imagenJugador4 = rootView.findViewById(R.id.imagenJugador4);
				nombreJugador4 = rootView.findViewById(R.id.nombreJugador4);
				
				temporada1 = rootView.findViewById(R.id.temporada1);
				temporada2 = rootView.findViewById(R.id.temporada2);
				temporada3 = rootView.findViewById(R.id.temporada3);
				temporada4 = rootView.findViewById(R.id.temporada4);
				
				edadJ1 = rootView.findViewById(R.id.edadJ1);
				edadJ2 = rootView.findViewById(R.id.edadJ2);
				edadJ3 = rootView.findViewById(R.id.edadJ3);
				edadJ4 = rootView.findViewById(R.id.edadJ4);
				
				partidosJ1 = rootView.findViewById(R.id.partidosJ1);
				partidosJ2 = rootView.findViewById(R.id.partidosJ2);
				partidosJ3 = rootView.findViewById(R.id.partidosJ3);
				partidosJ4 = rootView.findViewById(R.id.partidosJ4);
				puntosJ1 = rootView.findViewById(R.id.puntosJ1);
				puntosJ2 = rootView.findViewById(R.id.puntosJ2);
				puntosJ3 = rootView.findViewById(R.id.puntosJ3);
				puntosJ4 = rootView.findViewById(R.id.puntosJ4);
				asistenciasJ1 = rootView.findViewById(R.id.asistenciasJ1);
				asistenciasJ2 = rootView.findViewById(R.id.asistenciasJ2);
				asistenciasJ3 = rootView.findViewById(R.id.asistenciasJ3);
				asistenciasJ4 = rootView.findViewById(R.id.asistenciasJ4);
				rebotesJ1 = rootView.findViewById(R.id.rebotesJ1);
				rebotesJ2 = rootView.findViewById(R.id.rebotesJ2);
				rebotesJ3 = rootView.findViewById(R.id.rebotesJ3);
				rebotesJ4 = rootView.findViewById(R.id.rebotesJ4);
				robosJ1 = rootView.findViewById(R.id.robosJ1);
				robosJ2 = rootView.findViewById(R.id.robosJ2);
				robosJ3 = rootView.findViewById(R.id.robosJ3);
				robosJ4 = rootView.findViewById(R.id.robosJ4);
				taponesJ1 = rootView.findViewById(R.id.taponesJ1);
				taponesJ2 = rootView.findViewById(R.id.taponesJ2);
				taponesJ3 = rootView.findViewById(R.id.taponesJ3);
				taponesJ4 = rootView.findViewById(R.id.taponesJ4);
				perdidasJ1 = rootView.findViewById(R.id.perdidasJ1);
				perdidasJ2 = rootView.findViewById(R.id.perdidasJ2);
				perdidasJ3 = rootView.findViewById(R.id.perdidasJ3);
				perdidasJ4 = rootView.findViewById(R.id.perdidasJ4);
				faltasJ1 = rootView.findViewById(R.id.faltasJ1);
				faltasJ2 = rootView.findViewById(R.id.faltasJ2);
				faltasJ3 = rootView.findViewById(R.id.faltasJ3);
				faltasJ4 = rootView.findViewById(R.id.faltasJ4);
				tcJ1 = rootView.findViewById(R.id.tcJ1);
				tcJ2 = rootView.findViewById(R.id.tcJ2);
				tcJ3 = rootView.findViewById(R.id.tcJ3);
				tcJ4 = rootView.findViewById(R.id.tcJ4);
				tlJ1 = rootView.findViewById(R.id.tlJ1);
				tlJ2 = rootView.findViewById(R.id.tlJ2);
				tlJ3 = rootView.findViewById(R.id.tlJ3);
				tlJ4 = rootView.findViewById(R.id.tlJ4);
				t3J1 = rootView.findViewById(R.id.t3J1);
				t3J2 = rootView.findViewById(R.id.t3J2);
				t3J3 = rootView.findViewById(R.id.t3J3);
				t3J4 = rootView.findViewById(R.id.t3J4);
				
				try {
					// Wrapped in its own try so that a font or header lookup failure does not skip
					// the loader thread started below.
					Tipografia(rootView);
				}catch (Exception e){e.printStackTrace();}

				// The result area stays hidden while data loads and is shown again from the
				// UI-thread block once the records are ready.
				rootView.findViewById(R.id.layoutPostCarga).setVisibility(View.GONE);
				
				// Records are fetched on a plain background thread so network or database work
				// stays off the UI thread; only the posted runnable touches views.
				new Thread(new Runnable() {
					@Override
					public void run() {

						// BÚSQUEDA DE DATOS
						jokalaria1 = ComparacionesActivity.jokalariakAukeratuta.get(0);
						// The first two slots are read without a guard, so this code expects at
						// least two selected players; with fewer, get throws and the thread ends
						// before anything is posted to the UI thread.
						jokalaria2 = ComparacionesActivity.jokalariakAukeratuta.get(1);

						// The records replace the static lists here on the loader thread; the
						// UI-thread code reads them only after runOnUiThread has posted it, once
						// both calls have returned.
						jokalariaUrtekoEstadistikak1 = Jugadores.JokalariaUrtekoEstadistikak(jokalaria1, false);
						jokalariaUrtekoEstadistikak2 = Jugadores.JokalariaUrtekoEstadistikak(jokalaria2, false);
						
						try {
							// Slots three and four share one try. With three players, get(2)
							// succeeds and get(3) throws, so jokalaria3 is loaded and the fourth
							// slot keeps its earlier values. Inicializar4 then hides that column
							// based on numeroJugadores.
							jokalaria3 = ComparacionesActivity.jokalariakAukeratuta.get(2);
							jokalariaUrtekoEstadistikak3 = Jugadores.JokalariaUrtekoEstadistikak(jokalaria3, false);
							jokalaria4 = ComparacionesActivity.jokalariakAukeratuta.get(3);
							jokalariaUrtekoEstadistikak4 = Jugadores.JokalariaUrtekoEstadistikak(jokalaria4, false);
						}catch (Exception ignored){}

						// Todo al hilo principal
						activity.runOnUiThread(new Runnable() {
							// Runs on the main thread, swapping the loading indicator for the
							// result area and then filling the columns.
							@Override
							public void run() {
								// Mostrar, ocultar y calcular proporcion
								rootView.findViewById(R.id.loading).setVisibility(View.GONE);
								// The loading view is hidden and the result area shown before any
								// columns are filled.
								rootView.findViewById(R.id.layoutPostCarga).setVisibility(View.VISIBLE);
			
								// Column weights leave a little slack below 100: two players give
								// 2 × 49 = 98, three give 3 × 33 = 99, and four give 4 × 24.9 =
								// 99.6. Any count other than 2 or 3 falls through to 24.9.
								if (ComparacionesActivity.numeroJugadores == 2)
									weight = 49;
								else if (ComparacionesActivity.numeroJugadores == 3)
									weight = 33;
								else
									weight = 24.9f;
			
								// All four calls always run; the third and fourth decide for
								// themselves whether to fill or hide their column, and each reads
								// the weight just set.
								InicializarEstadisticasJugador1(activity);
								InicializarEstadisticasJugador2(activity);
								InicializarEstadisticasJugador3(activity);
								InicializarEstadisticasJugador4(activity);
							}
						});
					}
				}).start();
				
			}catch (Exception e){e.printStackTrace();}
			// The view is returned at once, showing the loading state, while the thread above
			// fills it later.
			return rootView;
		}
	}
	
	/**
	 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
	 * one of the sections/tabs/pages.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {
		
		/**
		 * Non-static inner class, so each adapter is tied to the activity instance that created
		 * it.
		 */
		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			// Always builds a new PlaceholderFragment; since FragmentPagerAdapter keeps created
			// fragments, this runs only when the page is not already held by the FragmentManager.
			return PlaceholderFragment.newInstance(position);
		}
		
		@Override
		public int getCount() {
			// The screen has exactly one page, so the only position ever requested is 0.
			return 1;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// The title is always empty; the tab strip that would show it is set to GONE in
			// onCreate.
			return "";
		}
	}
	
}
