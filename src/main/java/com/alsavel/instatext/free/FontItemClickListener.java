/*
 * Applies the font chosen in the font list. The tapped row is marked checked, the adapter is told
 * to redraw, and the row's position selects one of 48 font files under assets/fonts. The position
 * is stored in activity.tempFontIndex and the loaded face in activity.tempTypeface, and then
 * applyTypeface is called with that face. The activity therefore keeps both the index and the face
 * of the latest pick.
 */
package com.alsavel.instatext.free;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Activity whose fontList, fontAdapter, temp fields and applyTypeface this listener drives; it
	 * is fixed at construction.
	 */
	final MainActivity activity;

	FontItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only position decides the result; the other arguments are not consulted.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The checked state is set first and notifyDataSetChanged follows, so the adapter's rows
		// are redrawn with the new selection visible.
		activity.fontList.setItemChecked(position, true);
		activity.fontAdapter.notifyDataSetChanged();
		// The mapping is purely positional: row n of the list gets the file in case n, so the rows
		// must be in the same order as these cases. Every tap loads the asset again through
		// Typeface.createFromAsset, and this listener keeps no cache of its own, so tapping the
		// same row twice builds the face twice.
		switch (position) {
			case 0:
				// The index is stored before the face is loaded. If createFromAsset throws, for
				// example because the file is absent, tempFontIndex already holds the new position
				// while tempTypeface still holds the previous face.
				activity.tempFontIndex = 0;
				// Asset paths are case sensitive, so names such as bruxi.ttf or
				// STREETSCRIPTREDUX.ttf must match the files under assets/fonts exactly.
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Abode.ttf");
				// applyTypeface receives the same object just stored in tempTypeface, so the
				// stored face and the applied face stay in step.
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 1:
				activity.tempFontIndex = 1;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/ACaslonPro.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 2:
				activity.tempFontIndex = 2;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/alecxander.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 3:
				activity.tempFontIndex = 3;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Amadeus.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 4:
				activity.tempFontIndex = 4;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/ArgosOngoing.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 5:
				activity.tempFontIndex = 5;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/BeautifulEveryTime.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 6:
				activity.tempFontIndex = 6;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/BlackChancery.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			// The cases follow no alphabetical order: BlueberryMuffins is at 7 and BlackoutSunrise
			// at 8. A file's place in this switch, not its name, decides which row shows it.
			case 7:
				activity.tempFontIndex = 7;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/BlueberryMuffins.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 8:
				activity.tempFontIndex = 8;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/BlackoutSunrise.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 9:
				activity.tempFontIndex = 9;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/bruxi.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 10:
				activity.tempFontIndex = 10;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/CallMeMaybe.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 11:
				activity.tempFontIndex = 11;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/CabinSketch-Bold.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 12:
				activity.tempFontIndex = 12;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Codystar-Regular.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 13:
				activity.tempFontIndex = 13;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Carousel.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 14:
				activity.tempFontIndex = 14;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/ChalkHand.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 15:
				activity.tempFontIndex = 15;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/ChantelliAntiqua.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 16:
				activity.tempFontIndex = 16;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/CharmingExpanded.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 17:
				activity.tempFontIndex = 17;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/CheekyRabbit.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 18:
				activity.tempFontIndex = 18;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/CiderScript.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 19:
				activity.tempFontIndex = 19;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/CinnamonCake.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 20:
				activity.tempFontIndex = 20;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Crayon.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 21:
				activity.tempFontIndex = 21;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Dartangnon.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 22:
				activity.tempFontIndex = 22;
				// Case 22 loads an OpenType .otf file. createFromAsset accepts it the same way as
				// the .ttf files, so only the path differs.
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/DudeHank.otf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 23:
				activity.tempFontIndex = 23;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Didot.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 24:
				activity.tempFontIndex = 24;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Eater-Regular.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 25:
				activity.tempFontIndex = 25;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/EmilysCandy-Regular.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 26:
				activity.tempFontIndex = 26;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Ewert-Regular.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 27:
				activity.tempFontIndex = 27;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/FiolexGirl.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 28:
				activity.tempFontIndex = 28;
				// This is also an .otf asset. Case 34 loads the separate file Lavanderia.ttf, so
				// positions 28 and 34 give two different faces.
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/LavanderiaSturdy.otf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 29:
				activity.tempFontIndex = 29;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Geotica.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 30:
				activity.tempFontIndex = 30;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Gladifilthefte.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 31:
				activity.tempFontIndex = 31;
				// The lowercase file name is copied as it stands; a change of case would point at
				// a different asset path.
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/helveticaneuelight.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 32:
				activity.tempFontIndex = 32;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/HeraBig.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 33:
				activity.tempFontIndex = 33;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Kaileen.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 34:
				activity.tempFontIndex = 34;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Lavanderia.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 35:
				activity.tempFontIndex = 35;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/LovePassion.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 36:
				activity.tempFontIndex = 36;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/LoveYaLikeASister.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 37:
				activity.tempFontIndex = 37;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Lovingyou.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 38:
				activity.tempFontIndex = 38;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Netmuc.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 39:
				activity.tempFontIndex = 39;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/OngDo.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 40:
				activity.tempFontIndex = 40;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Pepita.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 41:
				activity.tempFontIndex = 41;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/RixLoveFool.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 42:
				activity.tempFontIndex = 42;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/STREETSCRIPTREDUX.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 43:
				activity.tempFontIndex = 43;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Thuphap.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 44:
				activity.tempFontIndex = 44;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/TimeNewRoman.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 45:
				activity.tempFontIndex = 45;
				// UmakeMeSmile at 45 and YouMakeMeSmile at 47 are two separate files, so the two
				// rows load different faces.
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/UmakeMeSmile.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			case 46:
				activity.tempFontIndex = 46;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/Valentine.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			// Case 47 is the last handled position, so at most 48 rows map to a font.
			case 47:
				activity.tempFontIndex = 47;
				activity.tempTypeface = Typeface.createFromAsset(activity.getAssets(),
						"fonts/YouMakeMeSmile.ttf");
				activity.applyTypeface(activity.tempTypeface);
				break;
			// Positions above 47 land here. tempFontIndex and tempTypeface keep the previous pick
			// and applyTypeface is not called, although the row was already marked checked above.
			// A new row needs a new case here before it can change the font.
			default:
				break;
		}
	}
}
