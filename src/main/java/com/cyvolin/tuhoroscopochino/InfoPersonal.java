/*
 * Shows four action-bar tabs of HTML text about the animal and element passed in the launching
 * intent's extras. onCreate first fills mapeo with every text, then reads the extras, then adds
 * the tabs. onTabSelected builds a key from the animal, the element and the tab position, and
 * renders the matching text into the single TextView mSelected. The options menu navigates up to
 * TuHoroscopo or shares a plain-text summary built from the same extras.
 */
package com.cyvolin.tuhoroscopochino;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

/**
 * Actividad para mostrar la información personal en 4 pestañas.
 *  
 *
 */
public class InfoPersonal extends SherlockFragmentActivity implements ActionBar.TabListener{

	
	/**
	 * English animal name used as the map key prefix; it must match one of the twelve names in
	 * creacionMapa exactly, such as "Ox".
	 */
	String animal;
	/**
	 * English element name appended to the animal for the second tab's key; it must be one of
	 * Water, Fire, Earth, Metal or Wood, case included.
	 */
	String elemento;
	/**
	 * Translated animal name, shown only in tab labels and the share text.
	 */
	String animalTraducido;
	String elementoTraducido;
	/**
	 * Date text copied into the share message only.
	 */
	String fecha;
	/**
	 * The one TextView that every tab writes into.
	 */
	TextView mSelected;
	/**
	 * Text lookup table filled by creacionMapa, keyed by animal name plus an optional suffix.
	 */
	HashMap<String,String> mapeo;
	

	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_info_personal);
	        
	        
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	        
	        mSelected = (TextView) findViewById(R.id.tituloPersonal);
	        
	           
	        
	    	AdView mAdView = (AdView) findViewById(R.id.adView);
	 	   
	    	AdRequest adRequest = new AdRequest.Builder().build();
		   mAdView.loadAd(adRequest);
		   
		   // The map is built and the extras read before any tab exists, since onTabSelected needs
		   // both as soon as a tab is selected.
		   creacionMapa();
		   //Recuperamos la información de la activity padre
	        Bundle extras = getIntent().getExtras(); 
			// Without extras all five strings stay null, so these keys must be supplied by the
			// launching activity.
			if (extras != null){
				animal = extras.getString("animal");
				elemento = extras.getString("elemento");
				animalTraducido = extras.getString("animalTraducido");
				elementoTraducido = extras.getString("elementoTraducido");
				fecha = extras.getString("fecha");
			}
	        
		 // Tab navigation mode is set before the tabs are added so they appear in the action bar.
		 getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
	        
		 // The order of these four addTab calls fixes positions 0 to 3, which onTabSelected maps
		 // to its keys; reordering tabs requires changing that method too.
		 ActionBar.Tab tab;
		 tab = getSupportActionBar().newTab();
		 tab.setText(animalTraducido);
		 tab.setTabListener(this);
		 getSupportActionBar().addTab(tab);   
			
		 tab = getSupportActionBar().newTab();
		 // The label uses a spaced plus, for example "Ox + Water", while the lookup key uses
		 // "Ox+Water" with no spaces.
		 tab.setText(animalTraducido + " + " + elementoTraducido);
		 tab.setTabListener(this);
		 getSupportActionBar().addTab(tab);   
		 
		 tab = getSupportActionBar().newTab();
		 tab.setText(getString(R.string.compatibilidades));
		 tab.setTabListener(this);
		 getSupportActionBar().addTab(tab);   
		 
		 tab = getSupportActionBar().newTab();
		 tab.setText(getString(R.string.otras_caracteristicas));
		 tab.setTabListener(this);
		 getSupportActionBar().addTab(tab);   
		 
		 getSupportActionBar().setTitle(R.string.titulo_infopersonal);
	 }
	 
	 
	 
	 /**
	  * Only calls the superclass; nothing is set up on start.
	  */
	 public void onStart()
	 {
		 super.onStart();

	 
	 }


	 /**
	  * Inflates the menu that holds the share item; returning true makes it visible.
	  */
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		    MenuInflater inflater = getSupportMenuInflater();
		    inflater.inflate(R.menu.activity_info_personal, menu);
		    
		    return true;
		}

		 
		 @Override
		 public boolean onOptionsItemSelected(MenuItem item) {
		     switch (item.getItemId()) {
				case android.R.id.home: 
					// FLAG_ACTIVITY_CLEAR_TOP brings an existing TuHoroscopo to the front and
					// removes activities above it, and finish then closes this one.
					Intent parentActivityIntent = new Intent(this, TuHoroscopo.class);
					parentActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					        	Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    startActivity(parentActivityIntent);
					finish();
					return true;
					
				case R.id.menu_share:
					
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					// The message reads horoscope text, the date, the translated animal and
					// element joined by the localized words, then a blank line and the promo text.
					String shareBody = getString(R.string.horoscopo) + " "+ fecha + " "+ getString(R.string.es) + " " + animalTraducido + " " + getString(R.string.y) + " " + elementoTraducido + "\n\n" + getString(R.string.promo) ;
					sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
					// The chooser lets the user pick any app that accepts text/plain.
					startActivity(Intent.createChooser(sharingIntent, "Share via"));
					
					return true;
			default:
				// Any other item falls back to the default handling.
				return super.onOptionsItemSelected(item);
			}

		 }



		/**
		 * Reselecting a tab does nothing because its text is already shown.
		 */
		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
			
			
		}



		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
			//Si es la primera cargamos el texto del animal
			
			
			if(tab.getPosition()==0){
				// Position 0 uses the bare animal key, so "Ox" shows texto_bufalo parsed as HTML.
				mSelected.setText(Html.fromHtml(mapeo.get(animal)));
			}else if(tab.getPosition()== 1){
				// With animal "Ox" and elemento "Water" the key becomes "Ox+Water".
				String llave =  animal+"+"+elemento;
				mSelected.setText(Html.fromHtml(mapeo.get(llave)));
			}else if(tab.getPosition() == 2){
				// Position 2 reads the compatibility text, for example "Ox+compatibilidad".
				String llave =  animal+"+compatibilidad";
				mSelected.setText(Html.fromHtml( mapeo.get(llave)));
			}else{
				// Position 3 reaches this branch and reads the "+otros" entry.
				String llave =  animal+"+otros";
				mSelected.setText(Html.fromHtml( mapeo.get(llave)));
			}

		}



		/**
		 * Nothing needs undoing, since the next selection overwrites the shared TextView.
		 */
		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
			
			
		}



		@Override
		public void onStop() {

			// Only calls the superclass; nothing is released here.
			super.onStop();
		}
		
		
		/**
		 * Fills mapeo with 96 entries, eight for each of twelve animals: the base text, one per
		 * element, compatibility and others.
		 */
		private void creacionMapa(){
			// The initial capacity is a sizing hint only; the map still accepts all 96 entries.
			mapeo = new HashMap<String,String>(80);
			
			// Keys follow the pattern Animal, Animal+Element, Animal+compatibilidad and
			// Animal+otros, and onTabSelected builds exactly these forms.
			mapeo.put("Ox",getString(R.string.texto_bufalo));
			mapeo.put("Ox+Water",getString(R.string.texto_bufalo_agua));
			mapeo.put("Ox+Fire",getString(R.string.texto_bufalo_fuego));
			mapeo.put("Ox+Earth",getString(R.string.texto_bufalo_tierra));
			mapeo.put("Ox+Metal",getString(R.string.texto_bufalo_metal));
			mapeo.put("Ox+Wood",getString(R.string.texto_bufalo_madera));
			mapeo.put("Ox+compatibilidad",getString(R.string.texto_bufalo_compatibilidades));
			mapeo.put("Ox+otros",getString(R.string.texto_bufalo_otros));
			
			mapeo.put("Snake",getString(R.string.texto_serpiente));
			mapeo.put("Snake+Water",getString(R.string.texto_serpiente_agua));
			mapeo.put("Snake+Fire",getString(R.string.texto_serpiente_fuego));
			mapeo.put("Snake+Earth",getString(R.string.texto_serpiente_tierra));
			mapeo.put("Snake+Metal",getString(R.string.texto_serpiente_metal));
			mapeo.put("Snake+Wood",getString(R.string.texto_serpiente_madera));
			mapeo.put("Snake+compatibilidad",getString(R.string.texto_serpiente_compatibilidades));
			mapeo.put("Snake+otros",getString(R.string.texto_serpiente_otros));
			
			mapeo.put("Rooster",getString(R.string.texto_gallo));
			mapeo.put("Rooster+Water",getString(R.string.texto_gallo_agua));
			mapeo.put("Rooster+Fire",getString(R.string.texto_gallo_fuego));
			mapeo.put("Rooster+Earth",getString(R.string.texto_gallo_tierra));
			mapeo.put("Rooster+Metal",getString(R.string.texto_gallo_metal));
			mapeo.put("Rooster+Wood",getString(R.string.texto_gallo_madera));
			mapeo.put("Rooster+compatibilidad",getString(R.string.texto_gallo_compatibilidades));
			mapeo.put("Rooster+otros",getString(R.string.texto_gallo_otros));
			
			mapeo.put("Dog",getString(R.string.texto_perro));
			mapeo.put("Dog+Water",getString(R.string.texto_perro_agua));
			mapeo.put("Dog+Fire",getString(R.string.texto_perro_fuego));
			mapeo.put("Dog+Earth",getString(R.string.texto_perro_tierra));
			mapeo.put("Dog+Metal",getString(R.string.texto_perro_metal));
			mapeo.put("Dog+Wood",getString(R.string.texto_perro_madera));
			mapeo.put("Dog+compatibilidad",getString(R.string.texto_perro_compatibilidades));
			mapeo.put("Dog+otros",getString(R.string.texto_perro_otros));
			
			mapeo.put("Horse",getString(R.string.texto_caballo));
			mapeo.put("Horse+Water",getString(R.string.texto_caballo_agua));
			mapeo.put("Horse+Fire",getString(R.string.texto_caballo_fuego));
			mapeo.put("Horse+Earth",getString(R.string.texto_caballo_tierra));
			mapeo.put("Horse+Metal",getString(R.string.texto_caballo_metal));
			mapeo.put("Horse+Wood",getString(R.string.texto_caballo_madera));
			mapeo.put("Horse+compatibilidad",getString(R.string.texto_caballo_compatibilidades));
			mapeo.put("Horse+otros",getString(R.string.texto_caballo_otros));
			
			mapeo.put("Dragon",getString(R.string.texto_dragon));
			mapeo.put("Dragon+Water",getString(R.string.texto_dragon_agua));
			mapeo.put("Dragon+Fire",getString(R.string.texto_dragon_fuego));
			mapeo.put("Dragon+Earth",getString(R.string.texto_dragon_tierra));
			mapeo.put("Dragon+Metal",getString(R.string.texto_dragon_metal));
			mapeo.put("Dragon+Wood",getString(R.string.texto_dragon_madera));
			mapeo.put("Dragon+compatibilidad",getString(R.string.texto_dragon_compatibilidades));
			mapeo.put("Dragon+otros",getString(R.string.texto_dragon_otros));
			
			mapeo.put("Rat",getString(R.string.texto_rata));
			mapeo.put("Rat+Water",getString(R.string.texto_rata_agua));
			mapeo.put("Rat+Fire",getString(R.string.texto_rata_fuego));
			mapeo.put("Rat+Earth",getString(R.string.texto_rata_tierra));
			mapeo.put("Rat+Metal",getString(R.string.texto_rata_metal));
			mapeo.put("Rat+Wood",getString(R.string.texto_rata_madera));
			mapeo.put("Rat+compatibilidad",getString(R.string.texto_rata_compatibilidades));
			mapeo.put("Rat+otros",getString(R.string.texto_rata_otros));
			
			mapeo.put("Boar",getString(R.string.texto_cerdo));
			mapeo.put("Boar+Water",getString(R.string.texto_cerdo_agua));
			mapeo.put("Boar+Fire",getString(R.string.texto_cerdo_fuego));
			mapeo.put("Boar+Earth",getString(R.string.texto_cerdo_tierra));
			mapeo.put("Boar+Metal",getString(R.string.texto_cerdo_metal));
			mapeo.put("Boar+Wood",getString(R.string.texto_cerdo_madera));
			mapeo.put("Boar+compatibilidad",getString(R.string.texto_cerdo_compatibilidades));
			mapeo.put("Boar+otros",getString(R.string.texto_cerdo_otros));
			
			mapeo.put("Sheep",getString(R.string.texto_cabra));
			mapeo.put("Sheep+Water",getString(R.string.texto_cabra_agua));
			mapeo.put("Sheep+Fire",getString(R.string.texto_cabra_fuego));
			mapeo.put("Sheep+Earth",getString(R.string.texto_cabra_tierra));
			mapeo.put("Sheep+Metal",getString(R.string.texto_cabra_metal));
			mapeo.put("Sheep+Wood",getString(R.string.texto_cabra_madera));
			// Here the otros entry is added before compatibilidad; insertion order has no effect
			// on lookups.
			mapeo.put("Sheep+otros",getString(R.string.texto_cabra_otros));
			mapeo.put("Sheep+compatibilidad",getString(R.string.texto_cabra_compatibilidades));
			
			mapeo.put("Monkey",getString(R.string.texto_mono));
			mapeo.put("Monkey+Water",getString(R.string.texto_mono_agua));
			mapeo.put("Monkey+Fire",getString(R.string.texto_mono_fuego));
			mapeo.put("Monkey+Earth",getString(R.string.texto_mono_tierra));
			mapeo.put("Monkey+Metal",getString(R.string.texto_mono_metal));
			mapeo.put("Monkey+Wood",getString(R.string.texto_mono_madera));
			mapeo.put("Monkey+otros",getString(R.string.texto_mono_otros));
			mapeo.put("Monkey+compatibilidad",getString(R.string.texto_mono_compatibilidades));
			
			// The Rabbit keys read the liebre strings, so the key and resource names differ.
			mapeo.put("Rabbit",getString(R.string.texto_liebre));
			mapeo.put("Rabbit+Water",getString(R.string.texto_liebre_agua));
			mapeo.put("Rabbit+Fire",getString(R.string.texto_liebre_fuego));
			mapeo.put("Rabbit+Earth",getString(R.string.texto_liebre_tierra));
			mapeo.put("Rabbit+Metal",getString(R.string.texto_liebre_metal));
			mapeo.put("Rabbit+Wood",getString(R.string.texto_liebre_madera));
			mapeo.put("Rabbit+otros",getString(R.string.texto_liebre_otros));
			mapeo.put("Rabbit+compatibilidad",getString(R.string.texto_liebre_compatibilidades));
			
			mapeo.put("Tiger",getString(R.string.texto_tigre));
			mapeo.put("Tiger+Water",getString(R.string.texto_tigre_agua));
			mapeo.put("Tiger+Fire",getString(R.string.texto_tigre_fuego));
			mapeo.put("Tiger+Earth",getString(R.string.texto_tigre_tierra));
			mapeo.put("Tiger+Metal",getString(R.string.texto_tigre_metal));
			mapeo.put("Tiger+Wood",getString(R.string.texto_tigre_madera));
			mapeo.put("Tiger+otros",getString(R.string.texto_tigre_otros));
			// Last entry; a new animal needs all eight keys added here to fill every tab.
			mapeo.put("Tiger+compatibilidad",getString(R.string.texto_tigre_compatibilidades));
					
		}
	 
	 
}
