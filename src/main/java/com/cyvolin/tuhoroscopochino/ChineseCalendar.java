/*
 * Finds the Chinese year of a Gregorian date and names its element and animal: the constructor
 * asks ICU once for the year in the 60-year cycle, and toHashMap derives both names from that one
 * stored number.
 */
package com.cyvolin.tuhoroscopochino;

import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * Chinese year of a Gregorian date: its heavenly stem (the element) and earthly branch (the
 * animal). The year turns at the lunar new year, which android.icu.util.ChineseCalendar finds.
 */
public class ChineseCalendar {

	private static final String[] ELEMENTOS = { "Wood", "Fire", "Earth", "Metal", "Water" };
	private static final String[] ANIMALES = { "Rat", "Ox", "Tiger", "Rabbit", "Dragon", "Snake",
			"Horse", "Sheep", "Monkey", "Rooster", "Dog", "Boar" };

	// Year of the 60-year cycle counted from 0, the wood rat year.
	private final int anoCiclo;

	/** The month goes from 1 to 12. */
	public ChineseCalendar(int anno, int mes, int dia) {
		// GregorianCalendar counts months from 0, hence mes - 1.
		android.icu.util.ChineseCalendar chino = new android.icu.util.ChineseCalendar(
				new GregorianCalendar(anno, mes - 1, dia).getTime());
		// ICU counts cycle years from 1: 1990-06-15 gives 7, so anoCiclo is 6.
		anoCiclo = chino.get(android.icu.util.ChineseCalendar.YEAR) - 1;
	}

	public HashMap<String, String> toHashMap() {
		HashMap<String, String> mapa = new HashMap<String, String>();
		// Two stems, yin and yang, share each element.
		mapa.put("Heavenly Stem", ELEMENTOS[anoCiclo % 10 / 2]);
		mapa.put("Earthly Branch", ANIMALES[anoCiclo % 12]);
		return mapa;
	}
}
