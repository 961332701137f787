/*
 * Robolectric tests that drive TuHoroscopo as a user would, through its date dialog, menu,
 * pictures and recreation, and then read back texts, images, toasts and started intents; a few
 * tests call ChineseCalendar and InfoPersonal directly. Each test gets a new instance, so it
 * starts on a freshly set-up activity with the picker open. elige needs that picker, and gira
 * swaps the activity field, so helpers called after it see the recreated activity.
 */
package com.cyvolin.tuhoroscopochino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class TuHoroscopoTest {

	/**
	 * setup() takes the activity through create, start and resume before any test line runs.
	 */
	private final ActivityController<TuHoroscopo> controller = Robolectric.buildActivity(TuHoroscopo.class).setup();
	private TuHoroscopo activity = controller.get();

	private DatePickerDialog picker() {
		// If no fragment has the tag "timePicker", the cast yields null and getDialog throws.
		return (DatePickerDialog) ((DataPicker) activity.getSupportFragmentManager()
				.findFragmentByTag("timePicker")).getDialog();
	}

	/** Picks a date in the dialog and presses its OK button, as a user does. */
	private void elige(int anno, int mes, int dia) {
		DatePickerDialog dialog = picker();
		// Months count from 0 here, so elige(1990, 5, 15) means 15 June 1990, shown as
		// "15/junio/1990".
		dialog.updateDate(anno, mes, dia);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets work that the click queued on the main looper run before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String texto(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int imagen(int id) {
		// Compares a drawable by the resource id it was loaded from, so the result matches an
		// R.drawable constant.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private String compartido(Activity origen) {
		// Takes, and so removes, the next started intent; sharing must have wrapped its text
		// intent in a chooser.
		Intent chooser = shadowOf(origen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	private long dialogosAbiertos() {
		// getShownDialogs keeps every dialog ever shown, including closed ones and repeats, so
		// only those still showing are counted, each once.
		return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).distinct().count();
	}

	@Test
	public void arrancaConElSelectorEnHoy() {
		Calendar hoy = Calendar.getInstance();
		DatePickerDialog dialog = picker();
		assertTrue(dialog.isShowing());
		assertEquals(hoy.get(Calendar.YEAR), dialog.getDatePicker().getYear());
		assertEquals(hoy.get(Calendar.MONTH), dialog.getDatePicker().getMonth());
		assertEquals(hoy.get(Calendar.DAY_OF_MONTH), dialog.getDatePicker().getDayOfMonth());
		assertEquals(activity.getString(R.string.mensaje_datepicker), shadowOf(dialog).getMessage().toString());
		assertTrue(activity.getSupportActionBar().isShowing());
		assertTrue(activity.findViewById(R.id.adView) != null);
		assertTrue(activity.faceResultado != null);
		assertSame(activity.faceResultado, ((TextView) activity.findViewById(R.id.tituloPrincipal)).getTypeface());
	}

	@Test
	public void elegirFechaMuestraAnimalYElemento() {
		// 1990-06-15 falls after that year's lunar new year: anoCiclo 6 gives 6 % 10 / 2 = 3,
		// Metal, and 6 % 12 = 6, Horse, shown as Caballo.
		elige(1990, 5, 15);
		assertEquals("15/junio/1990", texto(R.id.fecha_introducida));
		assertEquals("Tu horóscopo es", texto(R.id.tuHoroscopo));
		assertEquals("Caballo", texto(R.id.animalTexto));
		assertEquals("Metal", texto(R.id.elementoTexto));
		assertEquals(R.drawable.caballo, imagen(R.id.animal));
		assertEquals(R.drawable.metal, imagen(R.id.elemento));
	}

	@Test
	public void elAnnoChinoCambiaConLaLunaNueva() {
		// 2024-01-15 lies before the lunar new year: anoCiclo 39 gives 39 % 10 / 2 = 4, Water, and
		// 39 % 12 = 3, Rabbit; on 1 March anoCiclo 40 gives Wood and Dragon.
		HashMap<String, String> enero = new ChineseCalendar(2024, 1, 15).toHashMap();
		assertEquals("Rabbit", enero.get("Earthly Branch"));
		assertEquals("Water", enero.get("Heavenly Stem"));
		HashMap<String, String> marzo = new ChineseCalendar(2024, 3, 1).toHashMap();
		assertEquals("Dragon", marzo.get("Earthly Branch"));
		assertEquals("Wood", marzo.get("Heavenly Stem"));
	}

	@Test
	public void cadaAnnoTieneSusTextos() {
		// The activity opens on Rat and Wood; what gets checked is its mapeo field.
		InfoPersonal info = Robolectric.buildActivity(InfoPersonal.class, new Intent()
				.putExtra("animal", "Rat").putExtra("elemento", "Wood")).setup().get();
		// Twelve years give every animal and every element.
		for (int anno = 1984; anno < 1996; anno++) {
			// 1 June always lies after the lunar new year, so the Chinese year matches anno; keys
			// are the animal alone or joined by "+" to the element, "compatibilidad" or "otros".
			HashMap<String, String> chino = new ChineseCalendar(anno, 6, 1).toHashMap();
			String animal = chino.get("Earthly Branch");
			for (String llave : new String[] { animal, animal + "+" + chino.get("Heavenly Stem"),
					animal + "+compatibilidad", animal + "+otros" }) {
				assertTrue(llave, info.mapeo.containsKey(llave));
			}
		}
	}

	@Test
	public void elAnno1900AvisaYSeTomaComo1901() {
		// Month 0 is January; the app shows the avisoAnno toast and moves 10 January 1900 to the
		// same day of 1901.
		elige(1900, 0, 10);
		assertEquals(activity.getString(R.string.avisoAnno), ShadowToast.getTextOfLatestToast());
		assertEquals("10/enero/1901", texto(R.id.fecha_introducida));
		// 1901-01-10 is still in the metal rat year; 1900-01-10 was an earth boar.
		assertEquals("Rata", texto(R.id.animalTexto));
		assertEquals("Metal", texto(R.id.elementoTexto));
	}

	@Test
	public void nuevaFechaAbreOtraVezElSelector() {
		elige(1990, 5, 15);
		// Pressing OK closed the picker, so none is open before the menu item asks for a new one.
		assertEquals(0, dialogosAbiertos());
		shadowOf(activity).clickMenuItem(R.id.menu_nuevafecha);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(picker().isShowing());
	}

	@Test
	public void compartirLlevaLaFechaYLosNombres() {
		elige(1990, 5, 15);
		shadowOf(activity).clickMenuItem(R.id.menu_share);
		// The shared text holds the shown date and the Spanish names, then a blank line and the
		// promo string.
		assertEquals("Mi horóscopo chino para el 15/junio/1990 es Caballo y Metal\n\n"
				+ activity.getString(R.string.promo), compartido(activity));
	}

	@Test
	public void salirCierraLaActividad() {
		shadowOf(activity).clickMenuItem(R.id.menu_salida);
		assertTrue(activity.isFinishing());
	}

	/** Turns the device: the activity is recreated from its saved state. */
	private void gira() {
		// recreate saves state, destroys the activity and builds a new one; the old reference must
		// not be used afterwards.
		controller.recreate();
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void alGirarVuelveLaFechaOElSelector() {
		gira();
		// Before any date is chosen, recreation leaves exactly one picker open.
		assertEquals(1, dialogosAbiertos());
		elige(1990, 5, 15);
		gira();
		// Once a date is chosen, recreation restores the results and does not reopen the picker.
		assertEquals(0, dialogosAbiertos());
		assertEquals("15/junio/1990", texto(R.id.fecha_introducida));
		assertEquals("Caballo", texto(R.id.animalTexto));
		assertEquals(R.drawable.metal, imagen(R.id.elemento));
		// The picker opened again after a date was chosen stays open.
		shadowOf(activity).clickMenuItem(R.id.menu_nuevafecha);
		gira();
		assertEquals(1, dialogosAbiertos());
		assertEquals("Caballo", texto(R.id.animalTexto));
	}

	/** Picks 1990-06-15, taps the given picture and returns the intent for InfoPersonal that it starts. */
	private Intent tocaImagen(int imagen) {
		elige(1990, 5, 15);
		activity.findViewById(imagen).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(InfoPersonal.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private InfoPersonal abreInfo() {
		return Robolectric.buildActivity(InfoPersonal.class, tocaImagen(R.id.animal)).setup().get();
	}

	@Test
	public void tocarUnaImagenAbreInfoPersonalConLosDatos() {
		// The elemento picture carries the same extras: the English names as ChineseCalendar
		// returns them, the Spanish names shown on screen and the shown date.
		Intent intent = tocaImagen(R.id.elemento);
		assertEquals("Horse", intent.getStringExtra("animal"));
		assertEquals("Metal", intent.getStringExtra("elemento"));
		assertEquals("Caballo", intent.getStringExtra("animalTraducido"));
		assertEquals("Metal", intent.getStringExtra("elementoTraducido"));
		assertEquals("15/junio/1990", intent.getStringExtra("fecha"));
	}

	@Test
	public void cadaPestannaMuestraSuTexto() {
		InfoPersonal info = abreInfo();
		ActionBar barra = info.getSupportActionBar();
		String[] etiquetas = { "Caballo", "Caballo + Metal", "Compatibilidades", "Otras características" };
		int[] textos = { R.string.texto_caballo, R.string.texto_caballo_metal,
				R.string.texto_caballo_compatibilidades, R.string.texto_caballo_otros };
		assertEquals(4, barra.getTabCount());
		// Tabs are picked from last to first, so each select() moves away from the tab picked just
		// before.
		for (int i = 3; i >= 0; i--) {
			barra.getTabAt(i).select();
			assertEquals(etiquetas[i], barra.getTabAt(i).getText());
			// Each text is compared as the plain text that Html.fromHtml makes of the resource
			// string.
			assertEquals(Html.fromHtml(info.getString(textos[i])).toString(),
					((TextView) info.findViewById(R.id.tituloPersonal)).getText().toString());
		}
	}

	@Test
	public void infoPersonalComparte() {
		InfoPersonal info = abreInfo();
		shadowOf(info).clickMenuItem(R.id.menu_share);
		assertEquals("Mi horóscopo chino para el 15/junio/1990 es Caballo y Metal\n\n"
				+ info.getString(R.string.promo), compartido(info));
	}

	@Test
	public void infoPersonalVuelveArriba() {
		InfoPersonal info = abreInfo();
		shadowOf(info).clickMenuItem(android.R.id.home);
		Intent intent = shadowOf(info).getNextStartedActivity();
		assertEquals(TuHoroscopo.class.getName(), intent.getComponent().getClassName());
		// The flags must be exactly NEW_TASK plus CLEAR_TOP, with no others.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
		assertTrue(info.isFinishing());
	}
}
