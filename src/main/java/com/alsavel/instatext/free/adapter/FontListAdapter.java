/*
 * Lists fonts, drawing each row's label in its own typeface. getView reuses a recycled row with
 * the TextHolder tagged on it, or inflates the row layout and tags a new holder. It then uses the
 * position to pick a fixed asset file and label from the switch. ArrayAdapter takes the row count
 * from the array passed to the constructor, but the labels come from the switch, so array
 * positions line up with cases 0 through 47 only by order.
 */
package com.alsavel.instatext.free.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alsavel.instatext.free.R;

public class FontListAdapter extends ArrayAdapter{
	private Context context;
    private int layoutResource;
    private String []fonts;
    private boolean loaded = false;
    /**
     * ViewLayout is the row layout inflated for new rows and must contain a TextView with id
     * textItem. fontSs goes to ArrayAdapter, which uses its length as the number of rows.
     */
    public FontListAdapter(Context context, int ViewLayout,String[]fontSs) {
        super(context,ViewLayout,fontSs);
        this.context=context;
        layoutResource=ViewLayout;
        fonts=fontSs;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        TextHolder holder = null;

        // With no recycled row, build one and tag it with its holder so that later recycling can
        // skip findViewById.
        if(row == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root's layout_ attributes are not turned into layout
            // params here; the list gives the row default params when it adds it.
            row = inflater.inflate(layoutResource, null);

            holder = new TextHolder();
            holder.textView = (TextView)row.findViewById(R.id.textItem);

            row.setTag(holder);
        }
        else
        {
            // Every row this adapter creates is tagged when it is built, so a recycled row's tag
            // is its TextHolder.
            holder = (TextHolder)row.getTag();

        }
	    	// Each case builds a new Typeface from the assets on every call, with no caching.
	    	// createFromAsset throws if the path is not found, and asset paths are case-sensitive,
	    	// so a renamed file or changed extension breaks that row.
	    	switch (position){
				case 0:
					// All cases share one switch scope in Java, so each case declares its own
					// numbered local name; reusing customFont in another case would not compile.
					Typeface customFont = Typeface.createFromAsset(context.getAssets(),"fonts/Abode.ttf");
					holder.textView.setTypeface(customFont);

					// Labels mostly repeat the file name without its extension, as here with
					// fonts/Abode.ttf shown as Abode. Cases 8, 22, 28 and 42 spell the label
					// differently from the file name.
					holder.textView.setText("Abode");

					break;
				case 1:
					Typeface customFont1 = Typeface.createFromAsset(context.getAssets(),"fonts/ACaslonPro.ttf");
					holder.textView.setTypeface(customFont1);
					holder.textView.setText("ACaslonPro");
					break;
				case 2:
					Typeface customFont2 = Typeface.createFromAsset(context.getAssets(),"fonts/alecxander.ttf");
					holder.textView.setTypeface(customFont2);
					holder.textView.setText("alecxander");
					break;
				case 3:
					Typeface customFont3 = Typeface.createFromAsset(context.getAssets(),"fonts/Amadeus.ttf");
					holder.textView.setTypeface(customFont3);
					holder.textView.setText("Amadeus");
					break;
				case 4:
					Typeface customFont4 = Typeface.createFromAsset(context.getAssets(),"fonts/ArgosOngoing.ttf");
					holder.textView.setTypeface(customFont4);
					holder.textView.setText("ArgosOngoing");
					break;
				case 5:
					Typeface customFont5 = Typeface.createFromAsset(context.getAssets(),"fonts/BeautifulEveryTime.ttf");
					holder.textView.setTypeface(customFont5);
					holder.textView.setText("BeautifulEveryTime");
					break;
				case 6:
					Typeface customFont6 = Typeface.createFromAsset(context.getAssets(),"fonts/BlackChancery.ttf");
					holder.textView.setTypeface(customFont6);
					holder.textView.setText("BlackChancery");
					break;
				// Case order is not alphabetical: BlackoutSunrise at 8 follows BlueberryMuffins,
				// so map a position to its case here, not to a sorted list.
				case 7:
					Typeface customFont7 = Typeface.createFromAsset(context.getAssets(),"fonts/BlueberryMuffins.ttf");
					holder.textView.setTypeface(customFont7);
					holder.textView.setText("BlueberryMuffins");
					break;
				// The label adds a space that the file name lacks.
				case 8:
					Typeface customFont8 = Typeface.createFromAsset(context.getAssets(),"fonts/BlackoutSunrise.ttf");
					holder.textView.setTypeface(customFont8);
					holder.textView.setText("Blackout Sunrise");
					break;
				case 9:
					Typeface customFont9 = Typeface.createFromAsset(context.getAssets(),"fonts/bruxi.ttf");
					holder.textView.setTypeface(customFont9);
					holder.textView.setText("bruxi");
					break;
				case 10:
					Typeface customFont10 = Typeface.createFromAsset(context.getAssets(),"fonts/CallMeMaybe.ttf");
					holder.textView.setTypeface(customFont10);
					holder.textView.setText("CallMeMaybe");
					break;
				// CabinSketch-Bold comes after CallMeMaybe; only the position number decides which
				// font a row shows.
				case 11:
					Typeface customFont11 = Typeface.createFromAsset(context.getAssets(),"fonts/CabinSketch-Bold.ttf");
					holder.textView.setTypeface(customFont11);
					holder.textView.setText("CabinSketch-Bold");
					break;
				case 12:
					Typeface customFont12 = Typeface.createFromAsset(context.getAssets(),"fonts/Codystar-Regular.ttf");
					holder.textView.setTypeface(customFont12);
					holder.textView.setText("Codystar-Regular");
					break;
				// Carousel at 13 follows Codystar-Regular, again out of alphabetical order.
				case 13:
					Typeface customFont13 = Typeface.createFromAsset(context.getAssets(),"fonts/Carousel.ttf");
					holder.textView.setTypeface(customFont13);
					holder.textView.setText("Carousel");
					break;
				case 14:
					Typeface customFont14 = Typeface.createFromAsset(context.getAssets(),"fonts/ChalkHand.ttf");
					holder.textView.setTypeface(customFont14);
					holder.textView.setText("ChalkHand");
					break;
				case 15:
					Typeface customFont15 = Typeface.createFromAsset(context.getAssets(),"fonts/ChantelliAntiqua.ttf");
					holder.textView.setTypeface(customFont15);
					holder.textView.setText("ChantelliAntiqua");
					break;
				case 16:
					Typeface customFont16 = Typeface.createFromAsset(context.getAssets(),"fonts/CharmingExpanded.ttf");
					holder.textView.setTypeface(customFont16);
					holder.textView.setText("CharmingExpanded");
					break;
				case 17:
					Typeface customFont17 = Typeface.createFromAsset(context.getAssets(),"fonts/CheekyRabbit.ttf");
					holder.textView.setTypeface(customFont17);
					holder.textView.setText("CheekyRabbit");
					break;
				case 18:
					Typeface customFont18 = Typeface.createFromAsset(context.getAssets(),"fonts/CiderScript.ttf");
					holder.textView.setTypeface(customFont18);
					holder.textView.setText("CiderScript");
					break;
				case 19:
					Typeface customFont19 = Typeface.createFromAsset(context.getAssets(),"fonts/CinnamonCake.ttf");
					holder.textView.setTypeface(customFont19);
					holder.textView.setText("CinnamonCake");
					break;
				case 20:
					Typeface customFont20 = Typeface.createFromAsset(context.getAssets(),"fonts/Crayon.ttf");
					holder.textView.setTypeface(customFont20);
					holder.textView.setText("Crayon");
					break;
				case 21:
					Typeface customFont21 = Typeface.createFromAsset(context.getAssets(),"fonts/Dartangnon.ttf");
					holder.textView.setTypeface(customFont21);
					holder.textView.setText("Dartangnon");
					break;
				// An .otf asset, loaded the same way as the .ttf files; the path must keep the
				// .otf extension and the label adds a space.
				case 22:
					Typeface customFont22 = Typeface.createFromAsset(context.getAssets(),"fonts/DudeHank.otf");
					holder.textView.setTypeface(customFont22);
					holder.textView.setText("Dude Hank");
					break;
				// Didot comes after DudeHank, so swapping these two cases would swap the two rows.
				case 23:
					Typeface customFont23 = Typeface.createFromAsset(context.getAssets(),"fonts/Didot.ttf");
					holder.textView.setTypeface(customFont23);
					holder.textView.setText("Didot");
					break;
				case 24:
					Typeface customFont24 = Typeface.createFromAsset(context.getAssets(),"fonts/Eater-Regular.ttf");
					holder.textView.setTypeface(customFont24);
					holder.textView.setText("Eater-Regular");
					break;
				case 25:
					Typeface customFont25 = Typeface.createFromAsset(context.getAssets(),"fonts/EmilysCandy-Regular.ttf");
					holder.textView.setTypeface(customFont25);
					holder.textView.setText("EmilysCandy-Regular");
					break;
				case 26:
					Typeface customFont26 = Typeface.createFromAsset(context.getAssets(),"fonts/Ewert-Regular.ttf");
					holder.textView.setTypeface(customFont26);
					holder.textView.setText("Ewert-Regular");
					break;
				case 27:
					Typeface customFont27 = Typeface.createFromAsset(context.getAssets(),"fonts/FiolexGirl.ttf");
					holder.textView.setTypeface(customFont27);
					holder.textView.setText("FiolexGirl");
					break;
				// LavanderiaSturdy, also .otf, sits between FiolexGirl and Geotica, apart from
				// plain Lavanderia at 34.
				case 28:
					Typeface customFont28 = Typeface.createFromAsset(context.getAssets(),"fonts/LavanderiaSturdy.otf");
					holder.textView.setTypeface(customFont28);
					holder.textView.setText("Lavanderia Sturdy");
					break;
				case 29:
					Typeface customFont29 = Typeface.createFromAsset(context.getAssets(),"fonts/Geotica.ttf");
					holder.textView.setTypeface(customFont29);
					holder.textView.setText("Geotica");
					break;
				case 30:
					Typeface customFont30 = Typeface.createFromAsset(context.getAssets(),"fonts/Gladifilthefte.ttf");
					holder.textView.setTypeface(customFont30);
					holder.textView.setText("Gladifilthefte");
					break;
				// The file name is all lowercase and must stay so to match the asset.
				case 31:
					Typeface customFont31 = Typeface.createFromAsset(context.getAssets(),"fonts/helveticaneuelight.ttf");
					holder.textView.setTypeface(customFont31);
					holder.textView.setText("helveticaneuelight");
					break;
				case 32:
					Typeface customFont32 = Typeface.createFromAsset(context.getAssets(),"fonts/HeraBig.ttf");
					holder.textView.setTypeface(customFont32);
					holder.textView.setText("HeraBig");
					break;
				case 33:
					Typeface customFont33 = Typeface.createFromAsset(context.getAssets(),"fonts/Kaileen.ttf");
					holder.textView.setTypeface(customFont33);
					holder.textView.setText("Kaileen");
					break;
				// Plain Lavanderia; the Sturdy variant is case 28, with its own .otf file.
				case 34:
					Typeface customFont34 = Typeface.createFromAsset(context.getAssets(),"fonts/Lavanderia.ttf");
					holder.textView.setTypeface(customFont34);
					holder.textView.setText("Lavanderia");
					break;
				case 35:
					Typeface customFont35 = Typeface.createFromAsset(context.getAssets(),"fonts/LovePassion.ttf");
					holder.textView.setTypeface(customFont35);
					holder.textView.setText("LovePassion");
					break;
				case 36:
					Typeface customFont36 = Typeface.createFromAsset(context.getAssets(),"fonts/LoveYaLikeASister.ttf");
					holder.textView.setTypeface(customFont36);
					holder.textView.setText("LoveYaLikeASister");
					break;
				case 37:
					Typeface customFont37 = Typeface.createFromAsset(context.getAssets(),"fonts/Lovingyou.ttf");
					holder.textView.setTypeface(customFont37);
					holder.textView.setText("Lovingyou");
					break;
				case 38:
					Typeface customFont38 = Typeface.createFromAsset(context.getAssets(),"fonts/Netmuc.ttf");
					holder.textView.setTypeface(customFont38);
					holder.textView.setText("Netmuc");
					break;
				case 39:
					Typeface customFont39 = Typeface.createFromAsset(context.getAssets(),"fonts/OngDo.ttf");
					holder.textView.setTypeface(customFont39);
					holder.textView.setText("OngDo");
					break;
				case 40:
					Typeface customFont40 = Typeface.createFromAsset(context.getAssets(),"fonts/Pepita.ttf");
					holder.textView.setTypeface(customFont40);
					holder.textView.setText("Pepita");
					break;
				case 41:
					Typeface customFont41 = Typeface.createFromAsset(context.getAssets(),"fonts/RixLoveFool.ttf");
					holder.textView.setTypeface(customFont41);
					holder.textView.setText("RixLoveFool");
					break;
				// The asset file name is upper case while the label is mixed case; the path must
				// keep the upper case.
				case 42:
					Typeface customFont42 = Typeface.createFromAsset(context.getAssets(),"fonts/STREETSCRIPTREDUX.ttf");
					holder.textView.setTypeface(customFont42);
					holder.textView.setText("StreetScriptRedux");
					break;
				case 43:
					Typeface customFont43 = Typeface.createFromAsset(context.getAssets(),"fonts/Thuphap.ttf");
					holder.textView.setTypeface(customFont43);
					holder.textView.setText("Thuphap");
					break;
				case 44:
					Typeface customFont44 = Typeface.createFromAsset(context.getAssets(),"fonts/TimeNewRoman.ttf");
					holder.textView.setTypeface(customFont44);
					holder.textView.setText("TimeNewRoman");
					break;
				case 45:
					Typeface customFont45 = Typeface.createFromAsset(context.getAssets(),"fonts/UmakeMeSmile.ttf");
					holder.textView.setTypeface(customFont45);
					holder.textView.setText("UmakeMeSmile");
					break;
				case 46:
					Typeface customFont46 = Typeface.createFromAsset(context.getAssets(),"fonts/Valentine.ttf");
					holder.textView.setTypeface(customFont46);
					holder.textView.setText("Valentine");
					break;
				// Highest position with a font; any later row needs a new case here.
				case 47:
					Typeface customFont47 = Typeface.createFromAsset(context.getAssets(),"fonts/YouMakeMeSmile.ttf");
					holder.textView.setTypeface(customFont47);
					holder.textView.setText("YouMakeMeSmile");
					break;
				// Positions past 47 leave the row's text and typeface as they were.
				default:
					break;
			}

        // Returns the row, recycled or newly inflated, now showing that position's font.
        return row;
    }

}
