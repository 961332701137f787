package com.cyvolin.tuhoroscopochino;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class TuHoroscopo extends SherlockFragmentActivity implements
		DataPicker.OnDiaChangedListener {

	ChineseCalendar calendarioChino;
	private int anito, mesecito, diadia;
	String animal, elemento, animalTraducido, elementoTraducido, fecha;
	Typeface faceResultado;
	SherlockDialogFragment newFragment;
	AlphaAnimation alpha, alphaBack;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tu_horoscopo);

		// Carga el banner de publicidad
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// cargando dialog que recibe fecha
		newFragment = new DataPicker();
		// Zero in every field marks "no date chosen"; onRestoreInstanceState relies on the year
		// staying zero until a date is picked.
		anito = 0;
		mesecito = 0;
		diadia = 0;

		// Hace que cuando se gire el teléfono, no se reubique el dialog
		if (savedInstanceState == null) {
			// Only on a fresh start. After rotation the fragment manager restores the dialog
			// already shown, so showing it here would add a second one.
			newFragment.show(getSupportFragmentManager(), "timePicker");
		}

		// Muestra el contendio del actionBar
		getSupportActionBar().show();
		getSupportActionBar().setTitle("");

		// Creo una animación para los iconos del animal y elemento
		alpha = new AlphaAnimation(0.5f, 0.5f);
		// Duration zero with fill-after holds the view at half opacity as soon as it starts.
		alpha.setDuration(0); // Make animation instant
		alpha.setFillAfter(true); // Tell it to persist after the animation
									// ends

		// Creo una animación para los iconos del animal y elemento
		alphaBack = new AlphaAnimation(0F, 1F);
		// The ten-millisecond fade from transparent to opaque brings the icon back after the
		// dimmed state.
		alphaBack.setDuration(10);
		alpha.setFillAfter(true); // Tell it to persist after the animation

	}

	// Aquí se cambian los tipos de letra de los textos con formato especial
	@Override
	public void onStart() {
		super.onStart();
		// Loaded each time the activity becomes visible, so both titles keep the custom font after
		// returning from another activity.
		faceResultado = Typeface.createFromAsset(getAssets(),
				"fonts/Floralis.ttf");

		TextView tituloUno = (TextView) findViewById(R.id.tituloPrincipal);
		TextView fechaUno = (TextView) findViewById(R.id.fecha_introducida);

		tituloUno.setTypeface(faceResultado);
		fechaUno.setTypeface(faceResultado);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

		getSupportMenuInflater()
				.inflate(R.menu.activity_tu_horoscopo, menu);

		// Returning true is what makes the inflated menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean funciono = true;
		switch (item.getItemId()) {
		case R.id.menu_nuevafecha:
			newFragment.show(getSupportFragmentManager(), "timePicker");
			break;
		case R.id.menu_share:
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// Built from the fields of the last date chosen, so it follows what is on screen.
			String shareBody = getString(R.string.horoscopo) + " " + fecha + " " + getString(R.string.es) + " " + animalTraducido
					+ " " + getString(R.string.y) + " " + elementoTraducido + "\n\n" + getString(R.string.promo);

			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
			break;
		case R.id.menu_salida:
			finish();
			break;
		default:
			funciono = super.onOptionsItemSelected(item);
			break;
		}

		// True for the handled items so the event goes no further; other items go to the
		// superclass.
		return funciono;

	}

	@Override
	public void OnDiaChanged(int anno, int mes, int dia) {
		// The chosen date is kept in fields so onSaveInstanceState can store it across rotation.
		anito = anno;
		mesecito = mes;
		diadia = dia;
		TextView fechaIntro = (TextView) findViewById(R.id.fecha_introducida);
		TextView resultado = (TextView) findViewById(R.id.tuHoroscopo);

		// Se crea una variable que albergará el texto para el mes
		String mesLetras = devuelveMes(mes);
		// Kept in a field because the share text and the InfoPersonal extras both read it. Until a
		// date is chosen it is null, and string concatenation then writes "null".
		fecha = dia + "/" + mesLetras + "/" + anno;

		// Se muestra la fecha introducida
		fechaIntro.setText(dia + "/" + mesLetras + "/" + anno);

		// creación del calendario chino
		calendarioChino = new ChineseCalendar(anno, mes + 1, dia);

		// Con el calendarioChino se realiza operaciones en el horoscopo
		animal = calendarioChino.toHashMap().get("Earthly Branch");
		elemento = calendarioChino.toHashMap().get("Heavenly Stem");
		// Must run after animal and elemento are set. The click listener reads these fields when
		// tapped, not when attached.
		introduceImagenes(animal, elemento);

		// Names that traductor does not recognise come back as its placeholder text.
		animalTraducido = traductor(animal);
		elementoTraducido = traductor(elemento);

		Typeface faceTitulo;
		faceTitulo = Typeface.createFromAsset(getAssets(), "fonts/bonzai.ttf");
		faceResultado = Typeface.createFromAsset(getAssets(),
				"fonts/Floralis.ttf");
		resultado.setText(getString(R.string.tu_horoscopo_es));
		resultado.setTypeface(faceTitulo);

		TextView animalTexto = (TextView) findViewById(R.id.animalTexto);
		TextView elementTexto = (TextView) findViewById(R.id.elementoTexto);

		animalTexto.setText(animalTraducido);
		animalTexto.setTypeface(faceResultado);

		elementTexto.setText(elementoTraducido);
		elementTexto.setTypeface(faceResultado);
	}

	// Función que toma el valor del horoscopo para mostrar una imagen al mismo
	// tiempo que muestra un texto

	private void introduceImagenes(String animalTemp, String elementoTemp) {
		ImageView animalView = (ImageView) findViewById(R.id.animal);
		ImageView elemView = (ImageView) findViewById(R.id.elemento);

		// Introducción de elemento
		if (elementoTemp.equalsIgnoreCase("wood"))
			elemView.setImageResource(R.drawable.madera);
		else if (elementoTemp.equalsIgnoreCase("metal"))
			elemView.setImageResource(R.drawable.metal);
		else if (elementoTemp.equalsIgnoreCase("water"))
			elemView.setImageResource(R.drawable.agua);
		else if (elementoTemp.equalsIgnoreCase("fire"))
			elemView.setImageResource(R.drawable.fuego);
		else if (elementoTemp.equalsIgnoreCase("earth"))
			elemView.setImageResource(R.drawable.tierra);

		// A name that matches nothing leaves the image from the previous date in place.
		if (animalTemp.equalsIgnoreCase("ox"))
			animalView.setImageResource(R.drawable.buey);
		else if (animalTemp.equalsIgnoreCase("rat"))
			animalView.setImageResource(R.drawable.rata);
		else if (animalTemp.equalsIgnoreCase("horse"))
			animalView.setImageResource(R.drawable.caballo);
		else if (animalTemp.equalsIgnoreCase("rooster"))
			animalView.setImageResource(R.drawable.gallo);
		else if (animalTemp.equalsIgnoreCase("snake"))
			animalView.setImageResource(R.drawable.serpiente);
		else if (animalTemp.equalsIgnoreCase("boar"))
			animalView.setImageResource(R.drawable.cerdo);
		else if (animalTemp.equalsIgnoreCase("monkey"))
			animalView.setImageResource(R.drawable.mono);
		else if (animalTemp.equalsIgnoreCase("rabbit"))
			animalView.setImageResource(R.drawable.conejo);
		else if (animalTemp.equalsIgnoreCase("tiger"))
			animalView.setImageResource(R.drawable.tigre);
		else if (animalTemp.equalsIgnoreCase("sheep"))
			animalView.setImageResource(R.drawable.cabra);
		else if (animalTemp.equalsIgnoreCase("dog"))
			animalView.setImageResource(R.drawable.perro);
		else if (animalTemp.equalsIgnoreCase("dragon"))
			animalView.setImageResource(R.drawable.dragon);

		// The images become clickable only after the first date is chosen, because the listener is
		// attached here.
		animalView.setOnClickListener(escuchaBoton);
		animalView.setAnimation(alphaBack);

		elemView.setOnClickListener(escuchaBoton);
		elemView.setAnimation(alphaBack);
	}

	/*
	 * Este metodo crea una variable tipo String para traducir los meses
	 */
	private String devuelveMes(int numeroMes) {
		String mes = "he fallado";

		// Only 0 to 11 are handled; any other value returns the placeholder text unchanged.
		switch (numeroMes) {
		case Calendar.JANUARY:
			mes = getString(R.string.enero);
			break;
		case Calendar.FEBRUARY:
			mes = getString(R.string.febrero);
			break;
		case Calendar.MARCH:
			mes = getString(R.string.marzo);
			break;
		case Calendar.APRIL:
			mes = getString(R.string.abril);
			break;
		case Calendar.MAY:
			mes = getString(R.string.mayo);
			break;
		case Calendar.JUNE:
			mes = getString(R.string.junio);
			break;
		case Calendar.JULY:
			mes = getString(R.string.julio);
			break;
		case Calendar.AUGUST:
			mes = getString(R.string.agosto);
			break;
		case Calendar.SEPTEMBER:
			mes = getString(R.string.septiembre);
			break;
		case Calendar.OCTOBER:
			mes = getString(R.string.octubre);
			break;
		case Calendar.NOVEMBER:
			mes = getString(R.string.noviembre);
			break;
		case Calendar.DECEMBER:
			mes = getString(R.string.diciembre);
			break;
		}
		return mes;
	}

	/*
	 * Ésta función traduce el elemento y animal del horóscopo chino
	 */
	private String traductor(String nombre) {
		// Returned as is when the name matches none of the known elements or animals.
		String salida = "no salida";

		if (nombre.equalsIgnoreCase("wood"))
			salida = getString(R.string.madera);
		else if (nombre.equalsIgnoreCase("metal"))
			salida = getString(R.string.metal);
		else if (nombre.equalsIgnoreCase("water"))
			salida = getString(R.string.agua);
		else if (nombre.equalsIgnoreCase("fire"))
			salida = getString(R.string.fuego);
		else if (nombre.equalsIgnoreCase("earth"))
			salida = getString(R.string.tierra);
		else if (nombre.equalsIgnoreCase("ox"))
			salida = getString(R.string.buey);
		else if (nombre.equalsIgnoreCase("rat"))
			salida = getString(R.string.rata);
		else if (nombre.equalsIgnoreCase("horse"))
			salida = getString(R.string.caballo);
		else if (nombre.equalsIgnoreCase("rooster"))
			salida = getString(R.string.gallo);
		else if (nombre.equalsIgnoreCase("snake"))
			salida = getString(R.string.serpiente);
		else if (nombre.equalsIgnoreCase("boar"))
			salida = getString(R.string.cerdo);
		else if (nombre.equalsIgnoreCase("monkey"))
			salida = getString(R.string.mono);
		else if (nombre.equalsIgnoreCase("rabbit"))
			salida = getString(R.string.conejo);
		else if (nombre.equalsIgnoreCase("tiger"))
			salida = getString(R.string.tigre);
		else if (nombre.equalsIgnoreCase("sheep"))
			salida = getString(R.string.oveja);
		else if (nombre.equalsIgnoreCase("dog"))
			salida = getString(R.string.perro);
		else if (nombre.equalsIgnoreCase("dragon"))
			salida = getString(R.string.dragon);

		return salida;

	}

	/*
	 * Usado para guardar instancias Al girar la pantalla, no mostrar el dialog
	 * de nuevo
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Save UI state changes to the savedInstanceState.
		// This bundle will be passed to onCreate if the process is
		// killed and restarted.
		int[] fecha = { anito, mesecito, diadia };
		// The key "fecha" must match the one read in onRestoreInstanceState, which expects year,
		// month and day in that order.
		savedInstanceState.putIntArray("fecha", fecha);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restore UI state from the savedInstanceState.
		// This bundle has also been passed to onCreate.

		if (savedInstanceState != null) {
			int[] fecha = savedInstanceState.getIntArray("fecha");

			// Si ya había una fecha se recalcula, si no se pide de nuevo
			if (fecha[0] != 0) {
				OnDiaChanged(fecha[0], fecha[1], fecha[2]);
			} else if (getSupportFragmentManager().findFragmentByTag("timePicker") == null) {
				newFragment.show(getSupportFragmentManager(), "timePicker");
			}
		}
	}

	/*
	 * Este ".onClikListener" se creo para modificar la escucha del imageView
	 * con id a imagen animal y a imagen elemento. Esto con el fin de que si
	 * tocas una imagen te salgan datos relacionados con el animal o elemento
	 * que te ha tocado
	 */
	View.OnClickListener escuchaBoton = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The view's context is used to build the intent for InfoPersonal, which receives the
			// untranslated and translated names plus the date.
			Context contexto = v.getContext();
			Intent intentar = new Intent(contexto, InfoPersonal.class);

			// Se envian los datos animal y elemento a la siguiente actividad
			intentar.putExtra("animal", animal);
			intentar.putExtra("elemento", elemento);
			intentar.putExtra("animalTraducido", animalTraducido);
			intentar.putExtra("elementoTraducido", elementoTraducido);
			intentar.putExtra("fecha", fecha);

			v.startAnimation(alpha);
			startActivity(intentar);
			v.startAnimation(alphaBack);
		}
	};

	@Override
	public void onStop() {
		super.onStop();
	}
}
