/*
 * Android screen that shows player lists in a tabbed pager, with a side drawer and a bottom
 * navigation bar for moving between screens. The top pager has four sections: draft, all players,
 * salaries and hall of fame. The draft and salary sections each hold their own nested pager of
 * child fragments. Each fragment reads its position from its arguments and looks up a tab title in
 * the static `menu` or `menuDraft` array. A pager adapter constructor fills that array, so it must
 * run before the fragments are created. Lists are loaded on background threads and attached
 * through `activity.runOnUiThread`. A tapped player is passed to `JugadorSeleccionadoActivity`
 * through its static `jokalaria` field.
 */
package com.talrorel.baloncesto4fans.gui.jugadores;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.talrorel.baloncesto4fans.R;
import com.talrorel.baloncesto4fans._propiedades.Colores;
import com.talrorel.baloncesto4fans._propiedades.DatosGeneralesApp;
import com.talrorel.baloncesto4fans._propiedades.Fuentes;
import com.talrorel.baloncesto4fans._propiedades.Premium;
import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterJokalaria;
import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterJokalariarenDraft;
import com.talrorel.baloncesto4fans.adapter.Jugadores.AdapterJokalariarenSoldata;
import com.talrorel.baloncesto4fans.businessLogic.Draft;
import com.talrorel.baloncesto4fans.businessLogic.Jugadores;
import com.talrorel.baloncesto4fans.domain.Jokalaria;
import com.talrorel.baloncesto4fans.gui.MenuLateral;
import com.talrorel.baloncesto4fans.gui.clasificacion_playoffs.ClasificacionesActivity;
import com.talrorel.baloncesto4fans.gui.equipos.EquiposActivity;
import com.talrorel.baloncesto4fans.gui.jugadores.comparaciones.ComparacionesActivity;
import com.talrorel.baloncesto4fans.gui.lideres.LideresActivity;

import java.util.ArrayList;

/**
 * Hosts the top-level pager and routes drawer, bottom-bar and action-bar selections. Many of its
 * fields are static because the nested static fragment and adapter classes read them.
 */
public class JugadoresActivity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener {

	/**
	 * Set in onCreate to the current instance. Static fragments and adapters use it to read
	 * strings, post work to the UI thread and start activities, since they cannot reach the outer
	 * instance.
	 */
	public static Activity activity;
	/**
	 * Assigned in onCreate and reselected in onResume, so onResume depends on onCreate having
	 * found the view.
	 */
	static BottomNavigationView navigation;
	/**
	 * Top tab titles, filled by the SectionsPagerAdapter constructor. A fragment's section number
	 * indexes this array, and the title it finds decides which content that fragment builds.
	 */
	public static String[] menu = {};
	/**
	 * Titles of the draft sub-tabs, filled by the SectionsPagerAdapterDraft constructor, which
	 * needs `activity` to be set first.
	 */
	public static String[] menuDraft = {};
	private ViewPager mViewPager;
	private SectionsPagerAdapter mSectionsPagerAdapter;
	/**
	 * mViewPager3 is assigned when the all-drafts sub-tab builds its view, so it refers to the
	 * most recently created one.
	 */
	private static ViewPager mViewPager2, mViewPager3;
	private SectionsPagerAdapterDraft mSectionsPagerAdapterDraft;
	private static SectionsPagerAdapterDraft2 mSectionsPagerAdapterDraft2;

	public JugadoresActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A window feature request has to come before setContentView, so this call must stay above
		// the layout inflation.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

		// Establecemos el tema de la aplicacion:
		Colores.EstablecerTema(JugadoresActivity.this);
		
		setContentView(R.layout.activity_principal);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Premium.IncrementarNuevaActividad(this);

		// This must be set before the pager adapters and fragments are created below, because
		// their constructors and onCreateView read `activity`.
		activity = this;
		
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(getString(R.string.app_name));
		setSupportActionBar(toolbar);

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// The toggle links the toolbar's navigation button to the drawer. syncState then makes the
		// icon match the drawer's current open or closed state.
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,  drawer, toolbar,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		toggle.syncState();

		NavigationView navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);

		// Adds the app's dynamic items to the side drawer menu. onResume calls this again when the
		// screen returns to the foreground.
		MenuLateral.addMenuItemInNavMenuDrawer(this);

		// Draft.Inicializar_Draft runs before the pager is built. If it or any pager setup step
		// throws, the exception is only printed, and the screen shows no tabs.
		try {
			Draft.Inicializar_Draft();
	
			// Create the adapter that will return a fragment for each of the
			// primary sections of the activity.
			mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
	
			// Set up the ViewPager with the sections adapter.
			mViewPager = findViewById(R.id.container);
			mViewPager.setAdapter(mSectionsPagerAdapter);
	
			// Opens on position 1, which in the SectionsPagerAdapter title order is the
			// all-players list, not the draft tab at position 0.
			mViewPager.setCurrentItem(1);
			TabLayout tabLayout = findViewById(R.id.tabs);
			tabLayout.setupWithViewPager(mViewPager);
			// Scrollable mode lets the four titles keep their natural width instead of being
			// squeezed into equal columns.
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// If the bottom bar is missing from the layout, the exception is printed and `navigation`
		// stays null, which onResume would then dereference.
		try {

			navigation = findViewById(R.id.bottom_navigation_view);
			navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

		}  catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Returning true marks the tapped item as selected. The jugadores item returns true without
	 * navigating because it is this screen. The partidos item only finishes this activity, so
	 * control goes back to whatever is beneath it in the back stack. Every other destination
	 * starts its activity and then finishes this one, so bottom-bar screens do not stack up.
	 * Unknown ids return false, and the bar leaves its selection unchanged.
	 */
	public BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
			= new BottomNavigationView.OnNavigationItemSelectedListener() {

		@Override
		public boolean onNavigationItemSelected(@NonNull MenuItem item) {
			switch (item.getItemId()) {
				case R.id.action_estadisticas:
					startActivity(new Intent(activity, LideresActivity.class));
					activity.finish();
					return true;
				case R.id.action_partidos:
					activity.finish();
					return true;
				case R.id.action_jugadores:
					return true;
				case R.id.action_clasificacion:
					startActivity(new Intent(activity, ClasificacionesActivity.class));
					activity.finish();
					return true;
				case R.id.action_equipos:
					startActivity(new Intent(activity, EquiposActivity.class));
					activity.finish();
					return true;
			}
			return false;
		}
	};

	@Override
	public void onBackPressed() {
		// Back first closes an open drawer and leaves the activity only when the drawer is already
		// closed.
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();

		MenuLateral.addMenuItemInNavMenuDrawer(this);

		// Selecting the item runs the bottom-bar listener, which returns true for action_jugadores
		// without starting anything. It just keeps the bar's highlight on this screen after coming
		// back from another one.
		navigation.setSelectedItemId(R.id.action_jugadores);

	}

	@SuppressWarnings("StatementWithEmptyBody")
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Drawer selections are all handled by MenuLateral, which receives this activity so it can
		// navigate from here.
		return MenuLateral.onNavigationItemSelect(item, this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_jugadores, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar menu item
		if (item.getItemId() == R.id.action_comparaciones) {
			// Starts the comparison screen without finishing this one, so Back returns to the
			// player tabs.
			activity.startActivity(new Intent(activity, ComparacionesActivity.class));
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
	 * one of the sections/tabs/pages.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		/**
		 * Index order in `menu` sets the page order: 0 draft, 1 all players, 2 salaries, 3 hall of
		 * fame. getCount and getPageTitle read this array, so adding a title here adds a page.
		 * PlaceholderFragment must also handle that title, or the page shows the plain list
		 * layout.
		 */
		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
			
			menu = new String[]{
					JugadoresActivity.this.getString(R.string.draft),
					JugadoresActivity.this.getString(R.string.todos_los_jugadores),
					JugadoresActivity.this.getString(R.string.salarios),
					"HALL OF FAME"};
 		}

		@Override
		public Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given page.
			return PlaceholderFragment.newInstance(position);
		}

		@Override
		public int getCount() {
			return menu.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return menu[position];
		}
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";

		public PlaceholderFragment() {
		}

		/**
		 * The position goes into the arguments Bundle so the fragment can find its section again
		 * when the system recreates it.
		 */
		public static PlaceholderFragment newInstance(int sectionNumber) {
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		@SuppressLint("InflateParams")
		@Override
		public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {

			// Draft, Todos los jugadores, Salarios, Hall of fame
			@SuppressLint("InflateParams") View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
			// Maps the stored position back to a title in `menu`, then compares that title with
			// the string resources below. A title that matches no branch falls through to the
			// empty list layout returned at the end.
			String texto = menu[getArguments().getInt(ARG_SECTION_NUMBER)];
			
			try {
				// Draft
				if (texto.equals(getString(R.string.draft))) {

					// Draft page: a nested tab container whose adapter uses the child fragment
					// manager, so the sub-fragments belong to this fragment. The adapter is built
					// on a worker thread and attached on the UI thread. The view is returned
					// straight away, before the pager has an adapter.
					View rootViewTabs = inflater.inflate(R.layout.fragment_tabs_container, container, false);
					final ViewPager[] mViewPager = {rootViewTabs.findViewById(R.id.container)};

					final TabLayout[] tabLayout = {rootViewTabs.findViewById(R.id.tabs)};

					// Create the adapter in the background and attach it on the UI thread
					new Thread(new Runnable() {
						@Override
						public void run() {
							final SectionsPagerAdapterDraft mSectionsPagerAdapter1 = new SectionsPagerAdapterDraft(getChildFragmentManager());

							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {

									// Set up the ViewPager with the sections adapter.
									mViewPager[0].setAdapter(mSectionsPagerAdapter1);
									tabLayout[0].setupWithViewPager(mViewPager[0]);
									// Fixed mode fits the two draft sub-tabs across the full
									// width.
									tabLayout[0].setTabMode(TabLayout.MODE_FIXED);
								}
							});
						}
					}).start();

					return rootViewTabs;
				}

				// Salarios
				else if (texto.equals(getString(R.string.salarios))) {

					// Salary page: same nested-pager pattern as the draft page, with one tab per
					// salary year plus a total tab, so the tabs are scrollable.
					View rootViewTabs = inflater.inflate(R.layout.fragment_tabs_container, container, false);
					final ViewPager[] mViewPager = {rootViewTabs.findViewById(R.id.container)};

					final TabLayout[] tabLayout = {rootViewTabs.findViewById(R.id.tabs)};

					// Create the adapter in the background and attach it on the UI thread
					new Thread(new Runnable() {
						@Override
						public void run() {
							final SectionsPagerAdapterSueldos mSectionsPagerAdapterSueldos = new SectionsPagerAdapterSueldos(getChildFragmentManager());

							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {

									// Set up the ViewPager with the sections adapter.
									mViewPager[0].setAdapter(mSectionsPagerAdapterSueldos);
									tabLayout[0].setupWithViewPager(mViewPager[0]);
									tabLayout[0].setTabMode(TabLayout.MODE_SCROLLABLE);
								}
							});
						}
					}).start();

					return rootViewTabs;
				}

				// Jugadores actuales
				else if (texto.equals(getString(R.string.jugadores_activos))) {

					// Search layout: a text field above the list. The initial load runs on a
					// worker thread with an empty filter.
					View rootViewBuscador = inflater.inflate(R.layout.fragment_listview_edittext, container, false);

					final ListView listView = rootViewBuscador.findViewById(R.id.listview);
					final EditText edittext = rootViewBuscador.findViewById(R.id.nombreJugador);

					new Thread(new Runnable() {
						public void run() {

							final ArrayList<Jokalaria> jokalariak = Jugadores.JokalariAktiboak("");
							final AdapterJokalaria adaptador = new AdapterJokalaria(activity, jokalariak);

							activity.runOnUiThread(new Runnable() {
								public void run() {

									listView.setAdapter(adaptador);
									listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(AdapterView<?> parent, View convertView,
																int position, long id) {
											// Position indexes the list captured by this listener,
											// which is the one behind the current adapter. The
											// chosen player is stored in a static field, and it
											// must be set before startActivity because the next
											// screen reads it from there.
											JugadorSeleccionadoActivity.jokalaria = jokalariak.get(position);
											startActivity(new Intent(getContext(), JugadorSeleccionadoActivity.class));
										}
									});

									// Metodo que filtra los jugadores según va cambiando el editText
									edittext.addTextChangedListener(new TextWatcher() {

										@Override
										public void onTextChanged(CharSequence s, int start, int before, int count) {

											// onTextChanged runs on the UI thread, so each
											// filtered query here runs synchronously there, unlike
											// the initial background load. The whole adapter is
											// rebuilt on each keystroke.
											final ArrayList<Jokalaria> jokalariak2 = Jugadores.JokalariAktiboak(edittext.getText().toString());
											final AdapterJokalaria adaptador2 = new AdapterJokalaria(activity, jokalariak2);

											listView.setAdapter(adaptador2);
											// The click listener is replaced together with the
											// adapter so that positions index the filtered list.
											// Keeping the old listener would open the player at
											// the same position in the unfiltered list.
											listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

												@Override
												public void onItemClick(AdapterView<?> parent, View convertView,
																		int position, long id) {
													JugadorSeleccionadoActivity.jokalaria = jokalariak2.get(position);
													startActivity(new Intent(getContext(), JugadorSeleccionadoActivity.class));
												}
											});
										}

										@Override
										public void beforeTextChanged(CharSequence s, int start, int count, int after) {
										}

										@Override
										public void afterTextChanged(Editable s) {
										}
									});
								}
							});
						}
					}).start();

					return rootViewBuscador;
				}

				// Jugadores
				else if (texto.equals(getString(R.string.todos_los_jugadores))) {

					View rootViewBuscador = inflater.inflate(R.layout.fragment_listview_edittext, container, false);

					final ListView listView = rootViewBuscador.findViewById(R.id.listview);
					final EditText edittext = rootViewBuscador.findViewById(R.id.nombreJugador);

					TextInputLayout nombreJugador_layout = rootViewBuscador.findViewById(R.id.nombreJugador_layout);
					// The custom typeface is applied only on the all-players page; the other
					// search pages keep the default font.
					nombreJugador_layout.setTypeface(Fuentes.nba_font);
					edittext.setTypeface(Fuentes.nba_font);

					new Thread(new Runnable() {
						public void run() {

							// An empty filter string loads the full list; the text watcher below
							// repeats the query with the field's current text.
							final ArrayList<Jokalaria> jokalariak = Jugadores.JokalariGuztiak("");
							final AdapterJokalaria adaptador = new AdapterJokalaria(activity, jokalariak);

							activity.runOnUiThread(new Runnable() {
								public void run() {

									listView.setAdapter(adaptador);
									listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(AdapterView<?> parent, View convertView,
																int position, long id) {
											JugadorSeleccionadoActivity.jokalaria = jokalariak.get(position);
											startActivity(new Intent(getContext(), JugadorSeleccionadoActivity.class));
										}
									});

									// Metodo que filtra los jugadores según va cambiando el editText
									edittext.addTextChangedListener(new TextWatcher() {

										@Override
										public void onTextChanged(CharSequence s, int start, int before, int count) {

											final ArrayList<Jokalaria> jokalariak2 = Jugadores.JokalariGuztiak(edittext.getText().toString());
											final AdapterJokalaria adaptador2 = new AdapterJokalaria(activity, jokalariak2);

											listView.setAdapter(adaptador2);
											listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

												@Override
												public void onItemClick(AdapterView<?> parent, View convertView,
																		int position, long id) {
													JugadorSeleccionadoActivity.jokalaria = jokalariak2.get(position);
													startActivity(new Intent(getContext(), JugadorSeleccionadoActivity.class));
												}
											});
										}

										@Override
										public void beforeTextChanged(CharSequence s, int start, int count, int after) {
										}

										@Override
										public void afterTextChanged(Editable s) {
										}
									});
								}
							});
						}
					}).start();


					return rootViewBuscador;
				}

				// Hall of fame
				else if (texto.equals("HALL OF FAME")) {

					View rootViewBuscador = inflater.inflate(R.layout.fragment_listview_edittext, container, false);

					final ListView listView = rootViewBuscador.findViewById(R.id.listview);
					final EditText edittext = rootViewBuscador.findViewById(R.id.nombreJugador);

					new Thread(new Runnable() {
						public void run() {

							// Same search flow as the other list pages, but it queries the
							// hall-of-fame set for both the initial load and the filtered reloads.
							final ArrayList<Jokalaria> jokalariak = Jugadores.JokalariHallOfFame("");
							final AdapterJokalaria adaptador = new AdapterJokalaria(activity, jokalariak);

							activity.runOnUiThread(new Runnable() {
								public void run() {

									listView.setAdapter(adaptador);
									listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(AdapterView<?> parent, View convertView,
																int position, long id) {
											JugadorSeleccionadoActivity.jokalaria = jokalariak.get(position);
											startActivity(new Intent(getContext(), JugadorSeleccionadoActivity.class));
										}
									});

									// Metodo que filtra los jugadores según va cambiando el editText
									edittext.addTextChangedListener(new TextWatcher() {

										@Override
										public void onTextChanged(CharSequence s, int start, int before, int count) {

											final ArrayList<Jokalaria> jokalariak2 = Jugadores.JokalariHallOfFame(edittext.getText().toString());
											final AdapterJokalaria adaptador2 = new AdapterJokalaria(activity, jokalariak2);

											listView.setAdapter(adaptador2);
											listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

												@Override
												public void onItemClick(AdapterView<?> parent, View convertView,
																		int position, long id) {
													JugadorSeleccionadoActivity.jokalaria = jokalariak2.get(position);
													startActivity(new Intent(getContext(), JugadorSeleccionadoActivity.class));
												}
											});
										}

										@Override
										public void beforeTextChanged(CharSequence s, int start, int count, int after) {
										}

										@Override
										public void afterTextChanged(Editable s) {
										}
									});
								}
							});
						}
					}).start();


					return rootViewBuscador;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return rootView;
		}
	}

	/**
	 * Static adapter for the two draft sub-tabs. It relies on `activity` already being set because
	 * it has no outer instance.
	 */
	public static class SectionsPagerAdapterDraft extends FragmentPagerAdapter {

		public SectionsPagerAdapterDraft(FragmentManager fm) {
			super(fm);
			
			// Two titles, so getCount returns 2. PlaceholderFragmentDraft compares these exact
			// strings to choose its content.
			menuDraft = new String[]{
					activity.getString(R.string.todos_los_draft),
					activity.getString(R.string.numeros1)
			};
		}
		
		@Override
		public Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given page.
			return PlaceholderFragmentDraft.newInstance(position);
		}
		
		@Override
		public int getCount() {
			return menuDraft.length;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return menuDraft[position];
		}
	}
	
	public static class PlaceholderFragmentDraft extends Fragment {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";
		
		public PlaceholderFragmentDraft() {
		}
		
		public static PlaceholderFragmentDraft newInstance(int sectionNumber) {
			PlaceholderFragmentDraft fragment = new PlaceholderFragmentDraft();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}
		
		@Override
		public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			
			// Reads the title for this sub-tab from `menuDraft`, filled by the draft adapter
			// constructor that created this fragment.
			String texto = menuDraft[getArguments().getInt(ARG_SECTION_NUMBER)];
			
			try {
				if (texto.equals(activity.getString(R.string.todos_los_draft))) {
					
					View rootViewTabsDraft = inflater.inflate(R.layout.fragment_tabs_container, container, false);
					
					// Create the adapter that will return a fragment for each draft year.
					mSectionsPagerAdapterDraft2 = new SectionsPagerAdapterDraft2(getChildFragmentManager());
					
					// Set up the ViewPager with the sections adapter.
					mViewPager3 = rootViewTabsDraft.findViewById(R.id.container);
					mViewPager3.setAdapter(mSectionsPagerAdapterDraft2);
					
					TabLayout tabLayout = rootViewTabsDraft.findViewById(R.id.tabs);
					tabLayout.setupWithViewPager(mViewPager3);
					// Scrollable because there is one tab per entry in Draft.añosDraft.
					tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
					
					return rootViewTabsDraft;
				} else if (texto.equals(activity.getString(R.string.filtrar_busqueda))) {
					// Sin contenido propio: se devuelve la lista vacía
				} else if (texto.equals(activity.getString(R.string.numeros1))) {

					// Jugadores draft
					final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);

					new Thread(new Runnable() {
						public void run() {

							// Runs on a worker thread; the result is used only inside the
							// UI-thread runnable.
							final ArrayList<Jokalaria> jokalariak = Draft.Draft_Numeros_X(1);

							activity.runOnUiThread(new Runnable() {
								public void run() {

									// Esconder el indicador de carga
									rootView.findViewById(R.id.loading).setVisibility(View.GONE);

									ListView listView = rootView.findViewById(R.id.listview);
									listView.setAdapter(new AdapterJokalariarenDraft(activity, jokalariak, false));
									listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(AdapterView<?> parent, View convertView,
																int position, long id) {
											JugadorSeleccionadoActivity.jokalaria = jokalariak.get(position);
											// Only rows with a positive id open the detail screen.
											// Tapping a row with id zero or below stores it in the
											// static field but navigates nowhere.
											if (JugadorSeleccionadoActivity.jokalaria.getId() > 0) {
												startActivity(new Intent(activity, JugadorSeleccionadoActivity.class));
											}
										}
									});
								}
							});
						}
					}).start();

					return rootView;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Reached by any title without its own content and after a caught exception, giving an
			// empty list layout.
			return inflater.inflate(R.layout.fragment_listview, container, false);
		}
	}

	/**
	 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
	 * one of the sections/tabs/pages.
	 */
	public static class SectionsPagerAdapterDraft2 extends FragmentPagerAdapter {
		
		public SectionsPagerAdapterDraft2(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given page.
			return PlaceholderFragmentDraft2.newInstance(position);
		}
		
		@Override
		public int getCount() {
			// One tab per entry in Draft.añosDraft. The title puts the stored value after "DRAFT
			// "; for example, an entry 1998 at position 0 gives "DRAFT 1998".
			return Draft.añosDraft.size();
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return "DRAFT " + (Draft.añosDraft.get(position));
		}
	}
	
	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragmentDraft2 extends Fragment {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";
		
		@NonNull
		public static PlaceholderFragmentDraft2 newInstance(int sectionNumber) {
			PlaceholderFragmentDraft2 fragment = new PlaceholderFragmentDraft2();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			
			return fragment;
		}

		@Override
		public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			
			
			final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);

			try {
				new Thread(new Runnable() {
					public void run() {

						// The section number indexes the same Draft.añosDraft list the adapter
						// counted, so page and year line up as long as that list is unchanged
						// between creating the tabs and loading them.
						int año = Draft.añosDraft.get(getArguments().getInt(ARG_SECTION_NUMBER));
						final ArrayList<Jokalaria> jokalariak = Draft.Draft_Año(año);
						activity.runOnUiThread(new Runnable() {
							public void run() {

								// Esconder el indicador de carga
								rootView.findViewById(R.id.loading).setVisibility(View.GONE);

								ListView listView = rootView.findViewById(R.id.listview);
								AdapterJokalariarenDraft adaptador = new AdapterJokalariarenDraft(activity, jokalariak, true);

								listView.setAdapter(adaptador);
								listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(AdapterView<?> parent, View convertView,
															int position, long id) {
										JugadorSeleccionadoActivity.jokalaria = jokalariak.get(position);
										// Same rule as the number-one draft list: only players
										// with a positive id open the detail screen.
										if (JugadorSeleccionadoActivity.jokalaria.getId() > 0) {
											startActivity(new Intent(activity, JugadorSeleccionadoActivity.class));
										}
									}
								});
							}
						});
					}
				}).start();

				// The refresh gesture reloads nothing. It starts a thread whose only job is to
				// post setRefreshing(false), which stops the spinner.
				final SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
				mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						final Thread hilo = new Thread() {
							@Override
							public void run() {

								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										mSwipeRefreshLayout.setRefreshing(false);
									}
								});
							}
						};
						hilo.start();
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return rootView;
		}
	}

	/**
	 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
	 * one of the sections/tabs/pages.
	 */
	public static class SectionsPagerAdapterSueldos extends FragmentPagerAdapter {

		/**
		 * Tab 0 is the all-time total, and each later tab is one salary year, newest first.
		 */
		public SectionsPagerAdapterSueldos(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given page.
			return PlaceholderFragmentSueldos.newInstance(position);
		}
		
		@Override
		public int getCount() {
			// One tab per year from 1985 through DatosGeneralesApp.salarios_ultimo inclusive, plus
			// the TOTAL tab. For example, 2020 gives 2020 - 1985 + 1 = 36 years, and 36 + 1 = 37
			// tabs.
			return DatosGeneralesApp.salarios_ultimo - 1985 + 2;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			if (position == 0) {
				return "TOTAL";
			} else {
				// Position p maps to year salarios_ultimo - p + 1. With 2020 as the last year, p =
				// 1 gives 2020 and p = 36 gives 1985, matching the count above.
				return (DatosGeneralesApp.salarios_ultimo - position + 1) + "";
			}
		}
	}
	
	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragmentSueldos extends Fragment {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";
		
		public PlaceholderFragmentSueldos() {
		}
		
		@NonNull
		public static PlaceholderFragmentSueldos newInstance(int sectionNumber) {
			PlaceholderFragmentSueldos fragment = new PlaceholderFragmentSueldos();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}
		
		@Nullable
		@Override
		public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {

			// Uses the same position-to-year formula as the adapter's titles. For position 0 it
			// gives the year after the last one, but the total branch below does not use it.
			final int año = DatosGeneralesApp.salarios_ultimo - getArguments().getInt(ARG_SECTION_NUMBER) + 1;
			
			final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);

			final ListView lv = rootView.findViewById(R.id.listview);

			final SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
			mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {

					// Refreshing only stops the spinner; it does not reload the salary list.
					mSwipeRefreshLayout.setRefreshing(false);
				}
			});

			try {
				final Thread hilo = new Thread() {
					public void run() {

						// Position 0 is the TOTAL tab, which shows the shared all-time salary list
						// instead of querying one year.
						if (getArguments().getInt(ARG_SECTION_NUMBER) == 0) {

							// Esperar a que se carguen todos los salarios
							while (Jugadores.cargandoSueldosTotales) {
								try {
									Thread.sleep(300);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}

							// The adapter is built from the shared static list after the wait.
							final AdapterJokalariarenSoldata adaptador = new AdapterJokalariarenSoldata(activity, Jugadores.JokalarienSoldataTotalak);
							// A null activity ends the thread without touching any views.
							if (activity == null) {
								return;
							}

							activity.runOnUiThread(new Runnable() {
								public void run() {

									// Esconder el indicador de carga
									rootView.findViewById(R.id.loading).setVisibility(View.GONE);

									lv.setAdapter(adaptador);
									lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(AdapterView<?> parent, View convertView,
																int position, long id) {
											// Reads from the shared static totals list at the
											// tapped position, not from a captured copy, so it
											// depends on that list matching what the adapter
											// shows.
											JugadorSeleccionadoActivity.jokalaria = Jugadores.JokalarienSoldataTotalak.get(position).getJokalaria();
											if (JugadorSeleccionadoActivity.jokalaria.getId() > 0) {
												startActivity(new Intent(activity, JugadorSeleccionadoActivity.class));
											}
										}
									});
								}
							});
						} else {

							// Per-year query on the worker thread. The year is also passed to the
							// adapter, unlike the total tab.
							final ArrayList<Jokalaria> jokalariak = Jugadores.SoldataAltuenak(año);
							final AdapterJokalariarenSoldata adaptador = new AdapterJokalariarenSoldata(activity, jokalariak, año);
							if (activity == null) {
								return;
							}

							activity.runOnUiThread(new Runnable() {
								public void run() {

									// Esconder el indicador de carga
									rootView.findViewById(R.id.loading).setVisibility(View.GONE);

									lv.setAdapter(adaptador);
									lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(AdapterView<?> parent, View convertView,
																int position, long id) {
											JugadorSeleccionadoActivity.jokalaria = jokalariak.get(position);
											if (JugadorSeleccionadoActivity.jokalaria.getId() > 0) {
												startActivity(new Intent(activity, JugadorSeleccionadoActivity.class));
											}
										}
									});
								}
							});
						}

					}
				};

				// The thread starts after the refresh listener is attached, and the root view is
				// returned before any data arrives.
				hilo.start();

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return rootView;
		}
	}
}
