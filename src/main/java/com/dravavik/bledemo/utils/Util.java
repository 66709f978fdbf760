/*
 * Static helpers with no state of their own: reading a text asset, mapping sport category codes to
 * string resources, formatting minute counts, deriving band labels and fixed IDs, applying the
 * stored light or dark theme, and drawing letter-in-circle bitmaps. Every band-label method starts
 * by calling getBandType, which reads the stored band type and copies it into the static field of
 * BandConnectionStatusImpl. Most of those methods also consult FitSharedPrefreces flags or a
 * device name to choose a label. getRandomCat and getBandID share one keyword-to-ID chain in the
 * same order, so a category yields the same ID from either method.
 */
package com.dravavik.bledemo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import com.dravavik.bledemo.dravavik.AppConstants;
public class Util {

	/**
	 * Reads the whole asset file and joins its lines with no separator, so a file holding "a",
	 * newline, "b" returns "ab". On any exception, such as a missing asset, it prints the stack
	 * trace and returns null, so callers must handle null.
	 */
	public static String getFromAssets(Context context, String fileName){
		// Try-with-resources closes both readers whether reading ends normally or fails.
		try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName) );
			BufferedReader bufReader = new BufferedReader(inputReader)) {
			String line="";
			String Result="";
			while((line = bufReader.readLine()) != null)
				Result += line;
			return Result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Maps a sport category code to a string resource ID. Each array holds exactly one entry, so
	 * only index 0 is valid and any other index throws ArrayIndexOutOfBoundsException. An unknown
	 * code returns -1 rather than a resource ID.
	 */
	public static int getSportName(int index,int categorytype){
		// The map is rebuilt on every call. Codes 1 to 7 and 128 to 145 are the only keys.
		Map<Integer, Integer[]> categoryMapName = new HashMap<>();
		categoryMapName.put(1,new Integer[]{R.string.sport_plan_walking});
		categoryMapName.put(2,new Integer[]{R.string.sport_plan_situp});
		categoryMapName.put(3,new Integer[]{R.string.sport_plan_pushup});
		categoryMapName.put(4,new Integer[]{R.string.sport_plan_jump});
		categoryMapName.put(5,new Integer[]{R.string.sport_plan_mountaineering});
		categoryMapName.put(6,new Integer[]{R.string.sport_plan_pullup});
		categoryMapName.put(7,new Integer[]{R.string.sport_plan_running});
		categoryMapName.put(128,new Integer[]{R.string.sport_plan_badminton});
		categoryMapName.put(129,new Integer[]{R.string.sport_plan_basketball});
		categoryMapName.put(130,new Integer[]{R.string.sport_plan_football});
		categoryMapName.put(131,new Integer[]{R.string.sport_plan_swimming});
		categoryMapName.put(132,new Integer[]{R.string.sport_plan_volleyball});
		categoryMapName.put(133,new Integer[]{R.string.sport_plan_pingpong});
		categoryMapName.put(134,new Integer[]{R.string.sport_plan_bowling});
		categoryMapName.put(135,new Integer[]{R.string.sport_plan_tennis});
		categoryMapName.put(136,new Integer[]{R.string.sport_plan_cycling});
		categoryMapName.put(137,new Integer[]{R.string.sport_plan_skee});
		categoryMapName.put(138,new Integer[]{R.string.sport_plan_skate});
		categoryMapName.put(139,new Integer[]{R.string.sport_plan_climbing});
		categoryMapName.put(140,new Integer[]{R.string.sport_plan_gymnasium});
		categoryMapName.put(141,new Integer[]{R.string.sport_plan_dance});
		categoryMapName.put(142,new Integer[]{R.string.sport_plan_slap});
		categoryMapName.put(143,new Integer[]{R.string.sport_plan_bodymechanics});
		categoryMapName.put(144,new Integer[]{R.string.sport_plan_yoga});
		categoryMapName.put(145,new Integer[]{R.string.sport_plan_shuttlecock});

		// Scans every key rather than calling get. The first key equal to categorytype decides the
		// result, and the keys are unique.
		for (Object o : categoryMapName.keySet()) {
			int key = (Integer) o;
			if (key == categorytype)
			return categoryMapName.get(key)[index];
		}

		return -1;
	}

	/**
	 * Formats minutes as zero-padded hours and minutes. For example, 125 gives hour 2 and minutes
	 * 5, so the result is "02:05". Hours of 100 or more print all their digits, as in 6000 giving
	 * "100:00".
	 */
	public static String minToTime(int min) {
		int hour = min/60;
		int minutes = min%60;

		String hourStr = hour < 10 ? "0"+hour : ""+hour;
		String minutesStr = minutes < 10 ? "0"+minutes : ""+minutes;

		return hourStr+":"+minutesStr;
	}

	/**
	 * Formats without padding. For example, 125 gives "2h5min" and 45 gives "0h45min".
	 */
	public static String minToTimeUnit(int min) {

		int hour = min/60;
		int minutes = min%60;

		String hourStr = hour +"h";
		String minutesStr = minutes+"min";

		return hourStr+minutesStr;
	}

/**
 * The read has a side effect. It stores the saved "band_type" value, or -1 when nothing is saved,
 * into the static BandConnectionStatusImpl.type. Every band-label method below therefore refreshes
 * that shared field.
 */
public static int getBandType(Context context){
	BandConnectionStatusImpl.type = PrefUtil.getInt(context, "band_type", -1);
	return BandConnectionStatusImpl.type;
}

	/**
	 * Returns the long product label. It chooses by band type first, then by FitSharedPrefreces
	 * flags or by the device name saved under the ACTION_DEVICE_NAME key. Any band type not listed
	 * falls back to the generic label.
	 */
	public static String getBandFullName(Context context) {
		int bandType = getBandType(context);
		if(bandType==AppConstants.IDoBAND){
			return "EvnoMex Dash Fitness Tracker";
		}else if(bandType==AppConstants.HBAND){
			return "EvnoMex Ultra Fitness Tracker";
		}else if(bandType==AppConstants.SYNERGYBAND) {
			FitSharedPrefreces shrft = new FitSharedPrefreces(context);
			String deviceName = PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME");
			// With the isYawell flag set, only a name containing "IT" gives the plain label. Every
			// other name, including one containing "Dive-Force", gives the Swim label.
			if (shrft.isYawell()) {
				if (deviceName.contains("IT")) {
					return "EvnoMex Fitness Tracker";

				} else if (deviceName.contains("Dive-Force")) {
					return "EvnoMex Swim Fitness Tracker";
				} else {
					return "EvnoMex Swim Fitness Tracker";


				}
			} else {
				// Without the flag, only a name containing "SB" gives the plain label. Everything
				// else gives the Dive label.
				if (deviceName.contains("SB")) {
					return "EvnoMex Fitness Tracker";

				} else if (deviceName.contains("DiveWX1")) {
					return "EvnoMex Dive Fitness Tracker";
				} else {
					return "EvnoMex Dive Fitness Tracker";


				}
			}
		}else if(bandType==AppConstants.DIGILINK) {
			String deviceName = PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME");
			// Only a name containing "CareBX1" gives the Care label. Every other name gives the
			// Thrust label.
			if (deviceName.contains("Thrust")) {
				return "EvnoMex Thrust Fitness Tracker";
			} else if (deviceName.contains("CareBX1")) {
					return "EvnoMex Care Fitness Tracker";
			} else {
				return "EvnoMex Thrust Fitness Tracker";
			}
		}else if(bandType==AppConstants.IWOWN){
			FitSharedPrefreces shrft= new FitSharedPrefreces(context);

			// The flags are checked in the order Drive, Bold, Slim. The first flag that is set
			// wins, and with none set the label is Slim HR.
			if(shrft.isDriveDevice()) {
				return "EvnoMex Drive Fitness Tracker";
			}else if(shrft.isBoldDevice()){
				return "EvnoMex Bold Fitness Tracker";
			}else if(shrft.isSlimDevice()){
				return "EvnoMex Slim Fitness Tracker";
			}else {
				return "EvnoMex Slim HR Fitness Tracker";
			}
		}else if(bandType==AppConstants.CRPBLE){
			return "EvnoMex Space Fitness Tracker";
		}else if(bandType==AppConstants.RUNWX1){
			return "EvnoMex Run Fitness Tracker";
		}else {
			return "EvnoMex Fitness Tracker";
		}
	}

	/**
	 * Returns the short label. For SYNERGYBAND the result depends only on isYawell: Swim when set,
	 * Dive when not, whatever the name. For DIGILINK it prefixes the raw name on every path, and
	 * for IWOWN it returns an empty string.
	 */
	public static String getBandName(Context context, int pos, String devicename) {
		int bandType = getBandType(context);
		if(bandType==AppConstants.IDoBAND){
			return "EvnoMex Dash";
		}else if(bandType==AppConstants.HBAND){
			return "EvnoMex Ultra";
		}else if(bandType==AppConstants.SYNERGYBAND) {
			FitSharedPrefreces shrft = new FitSharedPrefreces(context);
			if (shrft.isYawell()) {
				if (devicename.contains("IT")) {
					return "EvnoMex Swim";

				} else if (devicename.contains("Dive-Force")) {
					return "EvnoMex Swim";
				} else {
					return "EvnoMex Swim";


				}
			} else {
				if (devicename.contains("SB")) {
					return "EvnoMex Dive";

				} else if (devicename.contains("DiveWX1")) {
					return "EvnoMex Dive";
				} else {
					return "EvnoMex Dive";


				}
			}
		}else if(bandType==AppConstants.DIGILINK) {


			String deviceName = devicename;
			if (deviceName.contains("Thrust")) {
				return "EvnoMex " + deviceName;
			} else if (deviceName.contains("CareBX1")) {
				return "EvnoMex " + deviceName;
			} else {
				return "EvnoMex " + deviceName;
			}
		}else if(bandType==AppConstants.IWOWN){
		return "";
		}else if(bandType==AppConstants.CRPBLE){
			return "EvnoMex Space";
		}else if(bandType==AppConstants.RUNWX1){
			return "EvnoMex Run";
		}else {
			return "EvnoMex";
		}
	}
	/**
	 * Type 4 has no branch here, so it falls through to "EvnoMex". For type 3, "Care_" marks a
	 * CareBX1 name and "Care" covers every other name.
	 */
	public static String getBandNameShare(Context context, String devicename) {
		// Like getBandName, but the values are single words used for sharing. For SYNERGYBAND,
		// isYawell alone chooses between Swim and Dive.
		int bandType = getBandType(context);
		if(bandType==AppConstants.IDoBAND){
			return "Dash";
		}else if(bandType==AppConstants.HBAND){
			return "Ultra";
		}else if(bandType==AppConstants.SYNERGYBAND) {
			FitSharedPrefreces shrft = new FitSharedPrefreces(context);
			if (shrft.isYawell()) {
				if (devicename.contains("IT")) {
					return "Swim";
				} else if (devicename.contains("Dive-Force")) {
					return "Swim";
				} else {
					return "Swim";
				}
			} else {
				if (devicename.contains("SB")) {
					return "Dive";
				} else if (devicename.contains("DiveWX1")) {
					return "Dive";
				} else {
					return "Dive";
				}
			}
		}else if(bandType==AppConstants.DIGILINK) {

			String deviceName = devicename;
			if (deviceName.contains("CareBX1")) {
				return "Care_";
			} else {
				return "Care";
			}
		}
		else if(bandType==AppConstants.CRPBLE){
				return "Space";
		}else if(bandType==AppConstants.RUNWX1){
				return "Run";
		}else {
			return "EvnoMex";
		}
	}





	/**
	 * Builds a label from the band type plus the name passed in. DIGILINK returns a bare keyword
	 * here, without the prefix: Thrust, CareBX1, or Digilink for any other name.
	 */
	public static String getBandNameByName(Context context, int pos, String name, String Threename) {
		int bandType = getBandType(context);
		if(bandType==AppConstants.IDoBAND){
			return "EvnoMex Dash";
		}else if(bandType==AppConstants.HBAND){
			return "EvnoMex Ultra";
		}else if(bandType==AppConstants.SYNERGYBAND) {
			FitSharedPrefreces shrft = new FitSharedPrefreces(context);
			if (shrft.isYawell()) {
				if (name.contains("IT")) {
					return "EvnoMex Swim";

				} else if (name.contains("Dive-Force")) {
					return "EvnoMex Swim";
				} else {
					return "EvnoMex Swim";


				}
			} else {
				if (name.contains("SB")) {
					return "EvnoMex Dive";

				} else if (name.contains("DiveWX1")) {
					return "EvnoMex Dive";
				} else {
					return "EvnoMex Dive";


				}
			}
		}else if(bandType==AppConstants.DIGILINK) {
			String deviceName = name;
			if (deviceName.contains("Thrust")) {
				return "Thrust";
			} else if (deviceName.contains("CareBX1")) {
				return "CareBX1";
			} else {
				return "Digilink";
			}

		}else  if(bandType==AppConstants.DIGILINK) {


			String deviceName = name;
			if (deviceName.contains("Thrust")) {
				return "EvnoMex " + Threename;
			} else if (deviceName.contains("CareBX1")) {
				return "EvnoMex Care";
			}

		}

		else if(bandType==AppConstants.IWOWN){

					MyLogger.println("Utils>>>>>>>>>>>getDevicename" + name);
					FitSharedPrefreces shrft = new FitSharedPrefreces(context);
					String bandName = "EvnoMex";
					if (shrft.isDriveDevice()) {
						// The suffix is the last four characters of the name. For example,
						// "Band1A2B" gives "EvnoMex Drive 1A2B".
						bandName = "EvnoMex Drive " + getNewName(name);
					} else if (shrft.isSlimDevice()) {
						bandName = "EvnoMex Slim " + getNewName(name);
					} else if (shrft.isSlimHRDevice()) {
						bandName = "EvnoMex Slim HR " + getNewName(name);
					} else if (shrft.isBoldDevice()) {
						bandName = "EvnoMex Bold HR " + getNewName(name);
					}
					return bandName;
		}

		else if(bandType==AppConstants.CRPBLE){
			return "EvnoMex Space";
		}else if(bandType==AppConstants.RUNWX1){
			return "EvnoMex Run";
		}else {
			return "EvnoMex";
		}
		return "EvnoMex";
	}

	/**
	 * Maps a label to a fixed ID through the first keyword the label contains. Order matters:
	 * "Slim HR" is tested before "Slim", so "Slim HR 1A2B" gets the Slim HR ID and not the Slim
	 * one. A label with no keyword returns "NA".
	 */
	public static String getBandID(String devicename) {
		String category = devicename;

		if (category.contains("Swim")) {
			return "BZBCPEV0F";

		} else if (category.contains("Drive")) {
			return "O5SAKAYUO";
		} else if (category.contains("Slim HR")) {
			return "MZOVNNQMY";
		} else if (category.contains("Slim")) {
			return "SG2K83BVC";

		} else if (category.contains("Bold HR")) {
			return "HT62PRZ9W";

		} else if (category.contains("Thrust")) {
			return "ITQ6U3EDT";

		} else if (category.contains("Ultra")) {
			return "DHLNET944";

		} else if (category.contains("Space")) {
			return "YVJGOV3LM";

		} else if (category.contains("Run")) {
			return "HT62PRZ9W";

		} else if (category.contains("Dash")) {
			return "31F8FR3ZT";

		} else if (category.contains("Care")) {
			return "VNYA5Z0S2";

		} else if (category.contains("Dive")) {
			return "3UM88G5LO";

		} else {
			return "NA";

		}
	}

	/**
	 * Picks a random category that differs from the given one and returns that category's ID
	 * through the same keyword chain as getBandID.
	 */
	public static String getRandomCat(String category) {
		String[] cat = new String[]{"Swim","Drive","Slim","Slim HR","Bold HR","Thrust","Ultra","Space","Run","Dash","Care","Dive"};


		Random r = new Random();
		int i1 = r.nextInt(cat.length);

		// pick a neighbouring category when the random one matches the given category
		if(cat[i1].equalsIgnoreCase(category)){
			// Index 0 takes its right neighbour and the last index takes its left neighbour, so
			// the index never leaves the array. For example, category "Dive" with index 11 becomes
			// cat[10], which is "Care", and category "Slim" with index 2 becomes "Slim HR".
			if(i1==0){
				category = cat[i1+1];
			}else if(cat.length - 1 == i1){
				category = cat[i1-1];
			}else{
				category = cat[i1+1];
			}
		}else{
			// The match is a whole-string, case-insensitive comparison, so "Slim" and "Slim HR"
			// count as different categories.
			category = cat[i1];
		}
		MyLogger.println("checkgetBandcat>>>>>>"+category+"====="+i1);
		String myBandId="";

		// "Drive" is tested before "Slim HR", and "Slim HR" before "Slim", so each of the twelve
		// array entries reaches its own branch.
		if (category.contains("Swim")) {
			myBandId = "BZBCPEV0F";

		} else if (category.contains("Drive")) {
			myBandId = "O5SAKAYUO";
		} else if (category.contains("Slim HR")) {
			myBandId = "MZOVNNQMY";
		} else if (category.contains("Slim")) {
			myBandId = "SG2K83BVC";

		} else if (category.contains("Bold HR")) {
			myBandId = "HT62PRZ9W";

		} else if (category.contains("Thrust")) {
			myBandId = "ITQ6U3EDT";

		} else if (category.contains("Ultra")) {
			myBandId = "DHLNET944";

		} else if (category.contains("Space")) {
			myBandId = "YVJGOV3LM";

		} else if (category.contains("Run")) {
			myBandId = "HT62PRZ9W";

		} else if (category.contains("Dash")) {
			myBandId = "31F8FR3ZT";

		} else if (category.contains("Care")) {
			myBandId = "VNYA5Z0S2";

		} else if (category.contains("Dive")) {
			myBandId = "3UM88G5LO";

		} else {
			myBandId = "NA";

		}

		return myBandId;

	}

	/**
	 * Applies the theme from the "dark_theme" preference. On Android, setTheme affects only views
	 * created afterwards, so callers invoke it before the activity inflates its layout.
	 */
	public static void onActivityCreateSetTheme(Context context,Activity activity){
		if(PrefUtil.getBoolean1(context,"dark_theme")){
			System.out.println("Util.onActivityCreateSetTheme black");
			activity.setTheme(R.style.BlackTheme);
		}else{
			activity.setTheme(R.style.WhiteTheme);
			System.out.println("Util.onActivityCreateSetTheme white");
		}
	}

	/**
	 * Reads the same "dark_theme" preference as onActivityCreateSetTheme, so the two always agree.
	 */
	public static boolean isDaskTheme(Context context){
		if(PrefUtil.getBoolean1(context,"dark_theme")){

			return true;
		}else {

			return false;
		}
	}

	/**
	 * Keeps the last four characters of longer names. For example, "AB12CD34" gives "CD34", while
	 * a name of four characters or fewer, such as "AB", comes back unchanged.
	 */
	public static String getNewName(String name) {
		String s = "";
		MyLogger.println("getNewName>>>>>"+name);
		if(name.length()==4){
			s = name;
		}else if(name.length()>4){
			s = name.substring(name.length()-4);
		}else{
			s = name;
		}

		return s;
	}

	/**
	 * Draws a colored circle with the first letter of the text and sets it on the image view.
	 * @param color the color of the circle
	 * @param text label name
	 * @param imageView the image view
	 * @return The bitmap
	 */
	public static Bitmap generateCircleBitmap(int color,String text,ImageView imageView) {

		// The size is 24 dp converted to pixels with densityDpi / 160. At 480 dpi the scale is
		// 3.0, so the bitmap is 72 by 72 pixels with a radius of 36. The density comes from system
		// resources, not from the view's own context.
		float pixelsFloat = 24f;
		float mScale = Resources.getSystem().getDisplayMetrics().densityDpi / 160f;
		float mRadius = (pixelsFloat * mScale) / 2.0f;
		int pixelsInt   = (int) (pixelsFloat * mScale);
		Bitmap bitmap = Bitmap.createBitmap(pixelsInt, pixelsInt, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Fills the bitmap with fully transparent pixels, so everything outside the circle stays
		// see-through.
		canvas.drawARGB(0, 0, 0, 0);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);

		canvas.drawCircle(mRadius, mRadius, mRadius, paint);
		// A null or empty text leaves a plain circle. Otherwise only the first character is drawn,
		// in white, at a size equal to the radius.
		if(text!=null && text.length()>0){
			Paint textPaint = new Paint();
			textPaint.setColor(Color.WHITE);
			textPaint.setAntiAlias(true);
			textPaint.setTextSize(mRadius);

			Rect rect = new Rect();
			textPaint.getTextBounds(String.valueOf(text.charAt(0)), 0, 1, rect);
			// Subtracting the centre of the glyph's bounds from the circle's centre places the
			// visual middle of the letter at the middle of the circle. Using the bounds corrects
			// for the baseline, so the letter is not drawn too high or too low.
			canvas.drawText(String.valueOf(text.charAt(0)), mRadius-rect.exactCenterX(), mRadius-rect.exactCenterY(), textPaint);
		}

		// The view is updated here as a side effect. The same bitmap is also returned to the
		// caller.
		imageView.setImageBitmap(bitmap);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return bitmap;
	}

	/**
	 * Identical to generateCircleBitmap, except the diameter in dp comes from size. For example,
	 * size 40 at 320 dpi gives scale 2.0, an 80-pixel bitmap and a radius of 40. A size that
	 * rounds to 0 pixels makes Bitmap.createBitmap throw IllegalArgumentException.
	 */
	public static Bitmap generateCircleBitmapwithSize(int color,String text,ImageView imageView,int size) {

		float pixelsFloat = size;
		float mScale = Resources.getSystem().getDisplayMetrics().densityDpi / 160f;
		float mRadius = (pixelsFloat * mScale) / 2.0f;
		int pixelsInt   = (int) (pixelsFloat * mScale);
		Bitmap bitmap = Bitmap.createBitmap(pixelsInt, pixelsInt, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawARGB(0, 0, 0, 0);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);

		canvas.drawCircle(mRadius, mRadius, mRadius, paint);
		if(text!=null && text.length()>0){
			Paint textPaint = new Paint();
			textPaint.setColor(Color.WHITE);
			textPaint.setAntiAlias(true);
			textPaint.setTextSize(mRadius);

			Rect rect = new Rect();
			textPaint.getTextBounds(String.valueOf(text.charAt(0)), 0, 1, rect);
			canvas.drawText(String.valueOf(text.charAt(0)), mRadius-rect.exactCenterX(), mRadius-rect.exactCenterY(), textPaint);
		}

		imageView.setImageBitmap(bitmap);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return bitmap;
	}

}
