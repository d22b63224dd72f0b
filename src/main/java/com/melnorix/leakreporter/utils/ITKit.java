package com.melnorix.leakreporter.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Classe regroupant des fonctions utiles / faisant gagner du temps
 * 
 */
public class ITKit {

	public static final int INTENT_SETTINGS = 111;
	public static final int MENUITEM_OK = 456;

	public static void animateAlpha(final Context context, final float from, final float to, final View view, final int duration)
	{
		AlphaAnimation alpha = new AlphaAnimation(from, to);
		alpha.setDuration(duration);
		alpha.setFillAfter(true); // Tell it to persist after the animation ends
		view.startAnimation(alpha);
	}

	public static void animateRotation(final Context context, final float fromDeg, final float toDeg, final float px, final float py, final View view, final int duration)
	{
		// Pivots on the view's centre, at half its own width and height.
		RotateAnimation rotation = new RotateAnimation(fromDeg, toDeg, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotation.setDuration(duration);
		rotation.setFillAfter(true);
		view.startAnimation(rotation);
	}

	public static Bitmap applyGrayScaleToBitmap(final Bitmap bm)
	{
		// RGB_565 has no alpha channel, so transparency is not kept in the grey copy. Saturation 0
		// turns each pixel into grey.
		Bitmap bmpGrayscale = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.RGB_565);

		Canvas c = new Canvas(bmpGrayscale);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		c.drawBitmap(bm, 0, 0, paint);
		return bmpGrayscale;
	}

	public static byte[] bitmapToByteArray(final Bitmap bitmap)
	{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value is ignored.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		return stream.toByteArray();
	}

	public static Bitmap bitmapFromByteArray(final byte[] byteArray)
	{
		// A null array throws NullPointerException. Bytes that cannot be decoded return null.
		return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
	}

	public static Bundle bundleWithSerializable(final Object object, final String key)
	{
		Bundle bunlde = new Bundle();
		// A non-Serializable object throws ClassCastException here.
		bunlde.putSerializable(key, (Serializable) object);
		return bunlde;
	}

	public static void changeVisibility(final View view, final int newvisibility)
	{
		if (view.getVisibility() != newvisibility)
			view.setVisibility(newvisibility);
	}

	/**
	 * Null sorts before any string, and two nulls are equal. Otherwise the order ignores case.
	 */
	@SuppressWarnings("rawtypes")
	public static int compareStrings(final String first, final String second)
	{
		if (first == null && second == null)
			return 0;
		if (first == null)
			return -1;
		if (second == null)
			return 1;

		return first.compareToIgnoreCase(second);
	}

	/**
	 * Compare 2 Date obtenues en appelant la méthode nommée stringdate sur les
	 * objets.
	 * 
	 * @param ascending
	 * @param first
	 * @param second
	 * @return
	 */
	public static int compareDates(final boolean ascending, final Object first, final Object second, final String stringdate)
	{
		// set null pointers default behaviour
		int nullsfirst = 1;
		int nullslast = -1;
		// When ascending, a null object or null date sorts after non-null ones. Otherwise it sorts
		// before them.
		if (ascending)
		{
			// flip the values for ascending
			nullsfirst = -1;
			nullslast = 1;
		}

		if (first == null && second == null)
			return 0;
		if (first == null)
			return nullslast;
		if (second == null)
			return nullsfirst;

		// Didn't find it easier way to call generically a getDate() on first and
		// second...
		Date date1 = null;
		Date date2 = null;
		// The named method must take no arguments and be declared on the object's own runtime
		// class. If lookup or the call fails, executeMethod returns null, which is then handled as
		// a null date. A non-Date result throws ClassCastException here.
		date1 = (Date) executeMethod(stringdate, first, (Object[]) null);
		date2 = (Date) executeMethod(stringdate, second, (Object[]) null);

		if (date1 == null && date2 == null)
			return 0;
		if (date1 == null)
			return nullslast;
		if (date2 == null)
			return nullsfirst;

		if (ascending)
			return date1.compareTo(date2);
		else
			return date2.compareTo(date1);
	}

	/**
	 * The file name is the current time in milliseconds, e.g. "1234567890123.jpg", so two calls in
	 * the same millisecond share one file. The Uri is returned even if creation failed.
	 */
	public static Uri createImageFile(final String path)
	{
		File root = new File(path);
		// mkdirs returns false when the directory already exists, so a logged false does not by
		// itself mean failure.
		boolean mkdir = root.mkdirs();
		Log.d("ITKIT", "CreateImageFile created ? == " + mkdir);
		File imageFile = new File(root, +System.currentTimeMillis() + ".jpg");
		if (imageFile.exists() == false)
			try
			{
				Log.d("ITKIT", "imagefile.createNewFile ? == " + imageFile.createNewFile());
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		return Uri.fromFile(imageFile);
	}

	/*
	 * Remove the objects list and reload it
	 */
	public static void createOrUpdateList(final ArrayList updated, final ArrayList reload)
	{
		// A null updated list is left alone. If both arguments are the same list, clear() empties
		// it before addAll, so it ends up empty.
		if (updated != null)
		{
			updated.clear();
			updated.addAll(reload);
		}
	}

	/**
	 * Example: ("12 Main St", "Apt 4", "1000", "Town", false) gives "12 Main St Apt 4, 1000 Town".
	 * With includeCity true it gives "12 Main St Apt 4\n1000 Town". Null parts are left out with
	 * their separator.
	 */
	public static String displayAddress(String adress, final String adresscomplement, final String zipcode, final String city, final boolean includeCity)
	{
		if (adress == null)
			adress = "";
		String adresscomplement_ = "";
		if (adresscomplement != null)
			adresscomplement_ = " " + adresscomplement;

		String cityzip = "";
		if (zipcode != null)
			if (includeCity)
				cityzip = "" + zipcode;
			else
				cityzip = ", " + zipcode;
		String city_ = "";
		if (city != null)
			city_ = " " + city;

		String rFull = "";
		if (!includeCity)
			rFull = adress + adresscomplement_ + cityzip + city_;
		else
			rFull = adress + adresscomplement_ + "\n" + cityzip + city_;

		return rFull;
	}

	public static String escapeSQLQuotes(final String args)
	{
		// Doubles each single quote for use inside an SQL string literal, e.g. "l'eau" becomes
		// "l''eau". A null argument throws NullPointerException.
		return args.replaceAll("'", "''");
	}

	/**
	 * target is the instance whose field is set. Only fields declared on its runtime class are
	 * found, not inherited ones. Failures are printed, never thrown.
	 */
	public static void setterReflexion(final Object target, final String field, final Object Value)
	{
		try
		{
			Field targetField = target.getClass().getDeclaredField(field);
			targetField.setAccessible(true);
			targetField.set(target, Value);
		} catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The cast is unchecked, so a type mismatch surfaces as ClassCastException at the caller's
	 * assignment. Lookup failures print and return null.
	 */
	public static <T> T executeField(final String fieldName, final Object target)
	{
		try
		{
			Field targetField = target.getClass().getDeclaredField(fieldName);
			targetField.setAccessible(true);
			return (T) targetField.get(target);
		} catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * getDeclaredMethod looks up a parameterless method declared on the runtime class itself, not
	 * an inherited one. Every failure, including an exception thrown by the invoked method, is
	 * printed and yields null.
	 */
	public static Object executeMethod(final String method, final Object target, final Object... value)
	{
		Object object = null;

		try
		{
			Method targetMethod = target.getClass().getDeclaredMethod(method);
			targetMethod.setAccessible(true);
			object = targetMethod.invoke(target, value);
		} catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}

		return object;
	}

	public static AlertDialog.Builder getThemedDialogBuilder(final Context context, final int theme)
	{
		return new AlertDialog.Builder(context, theme);
	}

	public static ProgressDialog getThemedProgressDialog(final Context context, final int theme)
	{
		return new ProgressDialog(context, theme);
	}

	/**
	 * Renvoie le stockage externe s'il est monté en écriture, sinon le dossier
	 * de données privé de l'application.
	 * 
	 * @param context
	 * @return
	 */
	public static File getExternalOrInternalStorage(final Context context)
	{
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED) && !state.equals(Environment.MEDIA_MOUNTED_READ_ONLY))
			// SD card is available
			return Environment.getExternalStorageDirectory();
		else
		{
			// SD card is not available
			// getDir creates the private "images" directory when it is missing. Its parent is the
			// app's private data directory, which is what gets returned.
			ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
			// parent of the app's private "images" directory
			return cw.getDir("images", Context.MODE_PRIVATE).getParentFile();
		}
	}

	/**
	 * Returns null and logs an error for a null or empty list.
	 */
	public static <T> T getFirstObject(final ArrayList<?> array)
	{
		if (array != null && array.size() > 0)
		{
			return (T) array.get(0);
		} else
			Log.e("ITKit#getFirstObject", "array not valid");
		return null;
	}

	/**
	 * The preference file is named after the application label, so a different label (for example
	 * in another language) selects a different file. The caller must commit or apply.
	 */
	public static SharedPreferences.Editor getSharedPreferencesEditor(final Context context)
	{
		SharedPreferences settings = context.getSharedPreferences(getApplicationName(context), Context.MODE_PRIVATE);
		return settings.edit();
	}

	/**
	 * Returns "(unknown)" when the package info cannot be read.
	 */
	public static String getApplicationName(final Context context)
	{
		final PackageManager packageManager = context.getApplicationContext().getPackageManager();
		ApplicationInfo applicationInfo = null;
		try
		{
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
		} catch (final PackageManager.NameNotFoundException e)
		{
		}
		return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");
	}

	public static Bitmap getBitmapFromView(final View view)
	{
		view.setDrawingCacheEnabled(true);

		Bitmap bitmap = null;
		try
		{
			view.buildDrawingCache();
			// The cache is copied before it is disabled, because disabling it discards the cached
			// bitmap. A view with no size yields no cache; the exception is caught and null is
			// returned.
			bitmap = Bitmap.createBitmap(view.getDrawingCache());
			view.setDrawingCacheEnabled(false); // clear drawing cache
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Uses the position in the parent, including translation. Integer division rounds half-sizes
	 * down: a width of 101 adds 50.
	 */
	public static Point getCenterOfView(final View view)
	{
		return new Point((int) (view.getX() + view.getWidth() / 2), (int) (view.getY() + view.getHeight() / 2));
	}

	/**
	 * Without setAccessible, a non-public method fails with IllegalAccessException. A failed
	 * lookup leaves mth null, and the resulting NullPointerException is caught, so both cases
	 * return null.
	 */
	public static Object getValueFromMethod(final Object object, final String name)
	{
		Method mth = null;
		try
		{
			mth = object.getClass().getDeclaredMethod(name);
		} catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}

		try
		{
			return mth.invoke(object);
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		} catch (InvocationTargetException e)
		{
			e.printStackTrace();
		} catch (NullPointerException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A missing field leaves fd null. The NullPointerException is caught and the method returns
	 * null.
	 */
	public static Object getValueFromField(final Object object, final String name)
	{
		Field fd = null;
		try
		{
			fd = object.getClass().getDeclaredField(name);
			fd.setAccessible(true);
		} catch (NoSuchFieldException e1)
		{
			e1.printStackTrace();
		}
		try
		{
			return fd.get(object);
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		} catch (NullPointerException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@SuppressWarnings("deprecation")
	public static int getScreenWidth(final Activity context)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		return metrics.widthPixels;
	}

	@SuppressWarnings("deprecation")
	public static int getScreenHeight(final Activity context)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		return metrics.heightPixels;
	}

	/**
	 * Only direct children that are not ViewGroups are returned; leaves inside nested groups are
	 * not.
	 */
	public static ArrayList<View> getSubviews(final ViewGroup _group)
	{
		ArrayList<View> rArray = new ArrayList<View>();
		for (int i = 0; i < _group.getChildCount(); i++)
		{
			View viewChild = _group.getChildAt(i);
			if (!(viewChild instanceof ViewGroup))
				rArray.add(viewChild);
		}
		return rArray;
	}

	/**
	 * Renger une image (bitmap) depuis une uri, mais de façon à ce que le résultat
	 * soit acceptable en taille, afin de ne pas dépasser la mémoire disponible
	 * 
	 * @param context
	 * @param selectedImage
	 * @param thumbnailSize
	 * @return
	 */
	public static Bitmap getBitmapFromUriWithSize(final Context context, final Uri selectedImage, final int thumbnailSize)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true; // only read the image dimensions
		try
		{
			// The first pass consumes its stream, so the Uri is opened again for the real decode
			// below.
			InputStream stream = context.getContentResolver().openInputStream(selectedImage);
			BitmapFactory.decodeStream(stream, null, options);
			stream.close();

			int scale = 1;
			int width_tmp = options.outWidth, height_tmp = options.outHeight;
			// Halves both sides while both halves stay at or above thumbnailSize, so the decoded
			// image is never smaller than thumbnailSize on either side. Example: 4000x3000 with
			// thumbnailSize 500 gives 2000x1500 (scale 2), then 1000x750 (scale 4), then stops
			// because 375 < 500, so it decodes at about 1000x750. If the bounds could not be read,
			// the dimensions are not positive and scale stays 1.
			while (width_tmp / 2 >= thumbnailSize && height_tmp / 2 >= thumbnailSize)
			{
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			Bitmap bm = null;
			// A fresh Options object is needed because the old one still has inJustDecodeBounds
			// set, which would return no pixels.
			options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			stream = context.getContentResolver().openInputStream(selectedImage);
			bm = BitmapFactory.decodeStream(stream, null, options);
			stream.close();
			return bm;
		} catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	@SuppressWarnings("deprecation")
	public static int getScreenDensity(final Activity context)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.densityDpi;
	}

	/**
	 * Surtout utile en mode tablette
	 * 
	 * @param context
	 * @return
	 */
	public static double getScreenSizeInches(final Context context)
	{
		// A context that is not an Activity is cast to Application, so any other Context type
		// throws ClassCastException.
		DisplayMetrics dm = new DisplayMetrics();
		if (context instanceof Activity)
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		else
			((WindowManager) ((Application) context).getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// Example: 1080x1920 px at 400 dpi on both axes gives 2.7 by 4.8 inches, and sqrt(7.29 +
		// 23.04) is about 5.5 inches.
		float wi = width / dm.xdpi;
		float hi = height / dm.ydpi;
		return Math.sqrt(wi * wi + hi * hi);
	}

	/**
	 * This method converts dp unit to equivalent pixels, depending on device
	 * density.
	 * 
	 * @param dp A value in dp (density independent pixels) unit. Which we need to
	 *            convert into pixels
	 * @param context Context to get resources and device specific display metrics
	 * @return An int value to represent px equivalent to dp depending on device
	 *         density
	 */
	public int getPixels(final Context context, final int dp)
	{
		// Truncates toward zero: 3 dp at density 1.33 gives 3.99, returned as 3. This is an
		// instance method, so it needs an ITKit object.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	// en dp
	public static float dp2px(final Resources resource, final float dp)
	{
		// Adds 0.5 so that a caller truncating to int gets the nearest pixel. For example, 10 dp
		// at density 1.5 returns 15.5, which truncates to 15.
		final float scale = resource.getDisplayMetrics().density;
		return dp * scale + 0.5f;
	}

	/**
	 * Renvoi le versionCode de l'application, stocké dans le manifest (int) Code
	 * qui peut être vu sur playstore
	 * 
	 * @param context
	 * @return version, or -1
	 */
	public static int getAppVersion(final Context context)
	{
		int versionCode = -1;
		try
		{
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * Capture la vue dans un bitmap, l'enregistre dans un fichier et renvoie
	 * l'Uri de ce fichier, ou null si la vue ne se capture pas ou si le fichier
	 * ne s'ouvre pas.
	 * 
	 * @param context
	 * @param view
	 * @param path
	 * @param filename
	 * @param quality 0 → 100
	 * @param compressformat ex: Bitmap.CompressFormat.JPEG or Bitmap.CompressFormat.PNG
	 * @return
	 */
	public static Uri getUriBitmapFromView(final Context context, final View view, final String path, final String filename, final int quality, final Bitmap.CompressFormat compressformat, final boolean resize, final int largeur, final int hauteur)
	{
		Bitmap bitmap = null;
		try
		{
			view.setDrawingCacheEnabled(true);
			view.buildDrawingCache();
			bitmap = Bitmap.createBitmap(view.getDrawingCache());
			view.setDrawingCacheEnabled(false); // clear drawing cache
			// The filter argument is false, so scaling is nearest-neighbour.
			if (resize)
				bitmap = Bitmap.createScaledBitmap(bitmap, largeur, hauteur, false);
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		File file;
		if (path == null)
		{
			String folderPath = "";
			File dirprincipal = getExternalOrInternalStorage(context);
			folderPath = dirprincipal + "/" + getApplicationName(context) + "/images/";
			if (path != null)
				folderPath = dirprincipal + path;

			File folder = new File(folderPath);
			folder.mkdirs();
			file = new File(folder, filename);
			System.out.println("Chemin du fichier = " + file.getAbsolutePath());
		} else
		{
			File folder = new File(path);
			folder.mkdirs();
			file = new File(folder, filename);
		}

		if (file.exists())
			file.delete();
		try
		{
			file.createNewFile();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		FileOutputStream ostream = null;
		try
		{
			ostream = new FileOutputStream(file);
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}
		bitmap.compress(compressformat, quality, ostream);

		try
		{
			ostream.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return Uri.fromFile(file);
	}

	/**
	 * Vérifie si on a une connexion disponible via wifi, 3G ou Edge.
	 * 
	 * @param context
	 * @return true si on n'a une connexion
	 */
	public static boolean haveNetworkConnection(final Context context)
	{
		boolean haveConnectedWifi = haveWifiConnection(context);
		boolean haveConnectedMobile = have3GConnection(context);

		return haveConnectedWifi || haveConnectedMobile;
	}

	/**
	 * Arguments are read as key, value pairs: ("a", 1, "b", 2) gives {a=1, b=2}. An odd count
	 * throws ArrayIndexOutOfBoundsException, and a repeated key keeps the last value.
	 */
	public static HashMap<?, ?> hashMapWithKeysAndValues(final Object... params)
	{
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		for (int i = 0; i < params.length; i += 2)
			map.put(params[i], params[i + 1]);
		return map;
	}

	/**
	 * Vérifie si on a une connexion disponible
	 * 
	 * @param context
	 * @return true si on n'a une connexion
	 */
	public static boolean hasNetworkConnection(final Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// No active network counts as offline.
		if (netInfo == null || !netInfo.isConnected())
		{
			return false;
		}
		return true;
	}

	/**
	 * Vérifie if the 3G is available on the mobile/tablet
	 * 
	 * @param context
	 * @return true if 3G is available
	 */
	public static boolean have3GConnection(final Context context)
	{
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networks = connManager.getAllNetworkInfo();
		boolean mobile3Gconnected = false;
		for (NetworkInfo network : networks)
		{
			// The type name is matched ignoring case, and any connected mobile network counts.
			if (network.getTypeName().equalsIgnoreCase("MOBILE"))
				if (network.isConnected())
				{
					mobile3Gconnected = true;
				}
		}
		return mobile3Gconnected;
	}

	/**
	 * Vérifie si on a une connexion disponible via wifi.
	 * 
	 * @param context
	 * @return true si on a une connexion
	 */
	public static boolean haveWifiConnection(final Context context)
	{
		if (context != null)
		{
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo[] networks = connManager.getAllNetworkInfo();
			boolean wifiavailable = false;
			for (NetworkInfo network : networks)
			{
				if (network.getTypeName().equalsIgnoreCase("WIFI"))
					if (network.isConnected())
					{
						wifiavailable = true;
					}
			}
			return wifiavailable;
		}
		// A null context is reported as connected.
		return true;
	}

	/**
	 * Displays the keyboard
	 * 
	 * @param context
	 * @param editText contextual editText having the focus
	 */
	public static void showKeyboard(final Context context, final EditText editText)
	{
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Ferme le clavier en se servant de la vue courante
	 * 
	 * @param context
	 */
	public static void hideKeyboard(final Context context)
	{
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		try
		{
			// Does nothing useful for a non-Activity context, which is logged, or when no view has
			// focus, where the NullPointerException is caught.
			imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (ClassCastException e)
		{
			Log.e("ITKit", "Le Context ne peut pas être converti en Activity");
		} catch (NullPointerException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Prevent on pause dialog
	 * 
	 * @param dialog
	 */
	public static void hideDialog(final Dialog dialog)
	{
		// Exceptions are ignored, so this may be called after the dialog's window is gone.
		if (dialog != null)
			try
			{
				dialog.hide();
				dialog.dismiss();
			} catch (Exception e)
			{
			}
	}

	public static void hideDialog(final DialogInterface dialog)
	{
		if (dialog != null)
			try
			{
				dialog.dismiss();
			} catch (Exception e)
			{
			}
	}

	public static boolean isLargePortrait(final Context context)
	{
		// SIZE_MASK isolates the size bits, because screenLayout also carries other flags.
		return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public static boolean isLargeLandscape(final Context context)
	{
		return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static boolean isXLargePortrait(final Context context)
	{
		return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public static boolean isXLargeLandscape(final Context context)
	{
		return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static boolean isScreenNORMAL(final Context context)
	{
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL;
	}

	public static boolean isScreenLARGE(final Context context)
	{
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isScreenX_LARGE(final Context context)
	{
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	public static boolean isAppInstalled(final Context context, final String packagename)
	{
		// Only packages with a launcher activity are detected.
		if (context.getPackageManager().getLaunchIntentForPackage(packagename) != null)
			return true;
		else
			return false;

	}

	public static boolean isListValid(final List<?> liste)
	{
		if (liste != null && liste.size() > 0)
			return true;
		else
			return false;
	}

	public static boolean isStringValid(final String str)
	{
		if (str == null)
			return false;

		if (str.equals(""))
			return false;

		// Only spaces are stripped: "   " is invalid, while "\t" counts as content.
		if (str.replaceAll(" ", "").equals(""))
			return false;
		else
			return true;
	}

	/**
	 * Compares year, month and day in the default time zone. A null date throws
	 * NullPointerException.
	 */
	public static boolean isToday(final Date date)
	{
		final Calendar today = Calendar.getInstance(Locale.getDefault());
		final Date aujourdhui = new Date(System.currentTimeMillis());
		today.setTime(aujourdhui);

		final Calendar date_cal = Calendar.getInstance();
		date_cal.setTime(date);

		if (today.get(Calendar.YEAR) == date_cal.get(Calendar.YEAR) && today.get(Calendar.MONTH) == date_cal.get(Calendar.MONTH) && today.get(Calendar.DATE) == date_cal.get(Calendar.DATE))
			return true;
		else
			return false;
	}

	public static boolean isTrue(final Boolean booleann)
	{
		// Null counts as neither true nor false.
		if (booleann != null && booleann == true)
			return true;
		else
			return false;
	}

	public static boolean isFalse(final Boolean booleann)
	{
		if (booleann != null && booleann == false)
			return true;
		else
			return false;
	}

	public static boolean isFacebookInstalled(final Context context)
	{
		boolean installed = false;
		try
		{
			context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException e)
		{

			installed = false;
		}
		return installed;
	}

	public static boolean isTwitterInstalled(final Context context)
	{
		boolean installed = false;
		try
		{
			context.getPackageManager().getApplicationInfo("com.twitter.android", 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException e)
		{

			installed = false;
		}
		return installed;
	}

	/**
	 * A missing key or a non-array value prints and returns null.
	 */
	public static JSONArray jsonArrayFromJsonObject(final JSONObject object, final String childjson)
	{
		JSONArray jsonarray = null;
		try
		{
			jsonarray = object.getJSONArray(childjson);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jsonarray;
	}

	/**
	 * logcat ne gere pas long mString.
	 * 
	 * @param s
	 */
	public static void logEntire(final String s)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(s);

		// A string of up to 4000 characters is logged at once. A longer one goes out in
		// 4000-character chunks: a 9500-character string logs [0,4000), [4000,8000) and
		// [8000,9500).
		if (sb.length() > 4000)
		{
			Log.v("Entire Log", "sb.length = " + sb.length());
			int chunkCount = sb.length() / 4000; // integer division
			for (int i = 0; i <= chunkCount; i++)
			{
				int max = 4000 * (i + 1);
				if (max >= sb.length())
					Log.v("Entire Log", sb.substring(4000 * i));
				else
					Log.v("Entire Log", sb.substring(4000 * i, max));

			}
		} else
			Log.v("Entire Log", sb.toString());
	}

	/**
	 * Produces 56 copies of character followed by a newline.
	 */
	public static String logSeparator(final char character)
	{
		String sepatatorlog = "";
		for (int i = 0; i < 56; i++)
			sepatatorlog += character;
		sepatatorlog += "\n";
		return sepatatorlog;
	}

	/**
	 * Superior log with apparent code framework.
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void logExplicit(final String tag, final String msg)
	{
		Log.d(tag, "\n" + logSeparator('+') + msg + "\n" + logSeparator('+'));
	}

	/**
	 * Superior log with apparent code framework.
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void errorExplicit(final String tag, final String msg)
	{
		Log.e(tag, "\n" + logSeparator('+') + msg + "\n" + logSeparator('+'));
	}

	/**
	 * Both bounds are inclusive: (1, 6) calls nextInt(6) + 1, giving 1 to 6. If max < min, the
	 * bound is not positive and nextInt throws IllegalArgumentException.
	 */
	public static int randomBetween(final int min, final int max)
	{
		Random randomGenerator = new Random();
		return randomGenerator.nextInt(max - min + 1) + min;

	}

	/**
	 * Lit le contenu d'un fichier se trouvant dans le dossier assets du projet.
	 * Retourne les lignes regroupées dans une String, sans séparateur de ligne.
	 * Retourne null si le fichier n'a pas pu être lu.
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String readFileFromAssets(final Context context, final String fileName)
	{
		try (InputStream is = context.getAssets().open(fileName))
		{
			InputStreamReader inputStreamReader = new InputStreamReader(is);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null)
			{
				sb.append(line);
			}

			bufferedReader.close();

			return sb.toString();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * This method reads the file at the given path and returns its content as a
	 * string, each line followed by the line separator.
	 * 
	 * @return String object
	 */
	public static String readFile(final String path)
	{
		BufferedReader reader;
		try
		{
			reader = new BufferedReader(new FileReader(path));
			StringBuilder stringBuilder = new StringBuilder();
			String line;
			String ls = System.getProperty("line.separator");

			try (reader)
			{
				while ((line = reader.readLine()) != null)
				{
					stringBuilder.append(line);
					stringBuilder.append(ls);
				}
				reader.close();
			} catch (IOException e)
			{
				e.printStackTrace();
				return null;
			}

			return stringBuilder.toString();
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Redirects the application to the PlayStore application if it's installed, to
	 * the PlayStore webpage otherwise, if given application.
	 * 
	 * @param context
	 * @param appPackageName application you need to get redirected
	 */
	public static void redirectToPlayStoreForApp(final Context context, final String appPackageName)
	{
		try
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe)
		{
			// Used when no app handles the market scheme. This second call is not guarded.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}

	public static String removeAccentsFromString(String toto)
	{

		try
		{
			// NFD splits an accented letter into its base letter plus a combining mark, and the
			// regex then removes the marks: "Éléphant" becomes "Elephant". A null input returns
			// null.
			toto = Normalizer.normalize(toto, Normalizer.Form.NFD);
			toto = toto.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
		} catch (NullPointerException npex)
		{// peut arriver parfaois, très rare!!!
		}
		return toto;
	}

	// save a bitmap as jpeg file.
	public void saveImageAtPath(final Context context, final String strImgPath, final Bitmap bitmap_image)
	{
		File imageFile = new File(strImgPath);
		FileOutputStream fileOutputStream = null;
		try
		{
			fileOutputStream = new FileOutputStream(imageFile);
			bitmap_image.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);

			fileOutputStream.close();
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Return URI bitmap
	 * 
	 * @param imageBitmap
	 * @param pathuri
	 * @return Uri of the bitmap
	 */
	public static Uri saveImage(final Context context, final String imageName, final Bitmap imageBitmap, final Uri pathuri)
	{
		File image = null;
		if (pathuri == null)
		{
			final PackageManager packageManager = context.getApplicationContext().getPackageManager();
			ApplicationInfo applicationInfo = null;
			try
			{
				applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
			} catch (final PackageManager.NameNotFoundException e)
			{
			}
			final String applicationName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");

			image = new File(Environment.getExternalStorageDirectory() + File.separator + "/" + applicationName.toUpperCase() + "/", imageName);
			image.getParentFile().mkdirs();
		} else
			image = new File(pathuri.toString().substring(7));

		try
		{
			image.createNewFile();
		} catch (IOException e1)
		{
			e1.printStackTrace();
		}

		// create a fileOutputStream holding our file
		FileOutputStream fos = null;
		try
		{
			fos = new FileOutputStream(image);
			imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			// close streams
			fos.close();
			return Uri.fromFile(image);
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Affiche l'IHM du téléphone pour passer un appel. Ne passe pas l'appel.
	 * 
	 * @param activity
	 * @param tel numéro de téléphone
	 */
	public static void showCall(final Activity activity, final String tel)
	{
		// ACTION_DIAL only opens the dialer with the number filled in. Spaces are removed first,
		// so "01 23" becomes "0123".
		if (isStringValid(tel))
		{
			Intent callIntent = new Intent(Intent.ACTION_DIAL);// ne passe pas
																				// le call
			callIntent.setData(Uri.parse("tel:" + tel.replaceAll(" ", "")));
			try
			{
				activity.startActivity(callIntent);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Une fragmenta se doit d'avoir reçu le bundle
	 * 
	 * @param fragment the fragment holding the arguments
	 * @param key type concerne par l'objet a serializer dans la map Bundle
	 * @return object.
	 */
	public static Object serializableFromBundleFragment(final Fragment fragment, final String key)
	{
		// Returns null when the fragment has no arguments or the key is absent.
		Bundle bundle = fragment.getArguments();
		if (bundle != null)
			return bundle.getSerializable(key);
		else
			return null;
	}

	public static void setFragmentInActivity(final Activity activity, final Fragment fragmentannexe)
	{
		// activity must be a FragmentActivity. Any other type makes the cast in the catch block
		// throw ClassCastException out of this method. The content root is replaced.
		try
		{
			((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragmentannexe).commit();
		} catch (ClassCastException e)
		{
			e.printStackTrace();
			(((FragmentActivity) activity)).getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragmentannexe).commit();
		}
	}

	/**
	 * The view is removed from the list's parent first so it can be re-added without a
	 * duplicate-parent error. It starts GONE, and setEmptyView then toggles it by adapter
	 * emptiness. The list must sit in a ViewGroup.
	 */
	public static void setEmptyViewForListView(final AbsListView list, final View emptyview)
	{
		((ViewGroup) list.getParent()).removeView(emptyview);
		((ViewGroup) list.getParent()).addView(emptyview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		emptyview.setVisibility(View.GONE);
		list.setEmptyView(emptyview);
	}

	/**
	 * Shows webpage
	 * 
	 * @param context
	 */
	public static void showWeb(final Context context, final String urlweb)
	{
		if (isStringValid(urlweb))
		{
			String url = urlweb;
			if (!urlweb.startsWith("http://") && !urlweb.startsWith("https://"))
				url = "http://" + urlweb;
			Intent webIntent = new Intent(Intent.ACTION_VIEW);
			webIntent.setData(Uri.parse(url));

			context.startActivity(webIntent);
		}
	}

	public static String stringFromDateFormat(final SimpleDateFormat simpleDateFormat, final Date date)
	{
		return simpleDateFormat.format(date);
	}

	/**
	 * Retourne la date au format souhaite
	 * 
	 * @param _dateFormat
	 * @param date
	 * @return une chaine type "dd/MM/yy"
	 */
	public static String stringFromDate(final String _dateFormat, final Date date)
	{
		// Formats in the default locale and time zone.
		final DateFormat mDateFormat = new SimpleDateFormat(_dateFormat);
		return mDateFormat.format(date);
	}

	public static String stringFromBool(final boolean booleen)
	{
		if (booleen)
			return "1";
		else
			return "0";
	}

	/**
	 * @param dp
	 * @param context
	 */
	public static int toDP(final Context context, final int dp)
	{
		// Multiplies the input by the display density and rounds up: 10 at density 1.5 gives 15,
		// and 3 at density 1.33 gives 4.
		Resources r = context.getResources();
		return (int) Math.ceil(dp * r.getDisplayMetrics().density);
	}

	/*
	 * @param Object nombre quelconque de EditText
	 * sans espace: si tous les champs sont non vides → true
	 * sinon si un des edit texts est vide → false
	 */
	public static boolean validateFields(final Object... params)
	{
		// Every argument must be an EditText, otherwise ClassCastException is thrown. With no
		// arguments, the result is true.
		for (int i = 0; i < params.length; i++)
		{
			if (((EditText) params[i]).getText().toString().replace(" ", "").length() == 0)
			{// un champ ne contenant que des espaces est considéré vide
				return false;
			}
		}
		return true;
	}

	/**
	 * Unparsable JSON or a missing field returns null. The cast is unchecked, so a mismatch
	 * surfaces at the caller.
	 */
	public static <T> T valueFromJsonString(final String jsonString, final String field)
	{
		JSONObject json_data = null;
		try
		{
			json_data = new JSONObject(jsonString);
			return (T) json_data.get(field);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public static <T> T valueFromJson(final JSONObject json, final String field)
	{
		try
		{
			return (T) json.get(field);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * key is inserted into the SQL as is, so it must be a column expression. content is stripped
	 * of accents, lowercased in the default locale and has its quotes doubled. For example, "Été"
	 * gives LIKE '%ete%'. % and _ in content still act as LIKE wildcards.
	 */
	public static String whereIgnoreCaseAndAccents(final String key, final String content)
	{
		String sql = "WHERE " + // WHERE + lower(key) sans accents
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace( lower(" +
				key +
				"), 'à','a')" +
				", 'â','a')" +
				", 'À','a')" +
				", 'Â','a')" +
				", 'é','e')" +
				", 'è','e')" +
				", 'ê', 'e')" +
				", 'î','i')" +
				", 'ï','i')" +
				",'ô','o')" +
				" ,'ö','o')" +
				" ,'Ô','o')" +
				", 'ù','u')" +
				", 'û','u')" +
				", 'ç','c')" +
				" LIKE '%" +
				escapeSQLQuotes(removeAccentsFromString(content).toLowerCase(Locale.getDefault())) +
				"%'";
		return sql;
	}

	/**
	 * Same as the WHERE variant, with an OR prefix.
	 */
	public static String orIgnoreCaseAndAccents(final String key, final String content)
	{
		String sql = " OR " + // OR + lower(key) sans accents
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace(" +
				"replace( lower(" +
				key +
				"), 'à','a')" +
				", 'â','a')" +
				", 'À','a')" +
				", 'Â','a')" +
				", 'é','e')" +
				", 'è','e')" +
				", 'ê', 'e')" +
				", 'î','i')" +
				", 'ï','i')" +
				",'ô','o')" +
				" ,'ö','o')" +
				" ,'Ô','o')" +
				", 'ù','u')" +
				", 'û','u')" +
				", 'ç','c')" +
				" LIKE '%" +
				escapeSQLQuotes(removeAccentsFromString(content).toLowerCase(Locale.getDefault())) +
				"%'";
		return sql;
	}

	public static int getHoloTheme(final int theme)
	{
		return theme;
	}

	/**
	 * Sorts beans by the value of a public no-arg accessor. Defaults are ascending,
	 * case-insensitive and nulls last. Empty strings sort like null.
	 */
	public static class BeanComparator implements Comparator
	{

		private static final Class[] EMPTY_CLASS_ARRAY = new Class[0];
		private static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
		private boolean isAscending;
		private boolean isIgnoreCase;
		private Method method;
		private boolean isNullsLast = true;

		public BeanComparator(final Class< ? > beanClass, final String accessorName)
		{
			this(beanClass, accessorName, true);
		}

		public BeanComparator(final Class< ? > beanClass, final String accessorName, final boolean ascending)
		{
			this(beanClass, accessorName, ascending, true);
		}

		/**
		 * Constructs an id comparator.
		 * 
		 * @param beanClass
		 * @param accessorName
		 * @param ascending
		 * @param ignoreCase
		 */
		public BeanComparator(final Class< ? > beanClass, final String accessorName, final boolean ascending, final boolean ignoreCase)
		{

			setAscending(ascending);
			setIgnoreCase(ignoreCase);

			try
			{
				// getMethod also finds inherited public methods, unlike the getDeclared* lookups
				// used elsewhere in this class.
				this.method = beanClass.getMethod(accessorName, BeanComparator.EMPTY_CLASS_ARRAY);
			} catch (final NoSuchMethodException e)
			{
				throw new IllegalArgumentException(accessorName + "() method does not exist");
			}
			if (this.method.getReturnType().getName().equals("void"))
			{
				throw new IllegalArgumentException(accessorName + " has a void return type");
			}
		}

		/**
		 * Set the comparator to be ascending or descending.
		 * 
		 * @param flag
		 */
		public void setAscending(final boolean flag)
		{
			this.isAscending = flag;
		}

		/**
		 * Set the comparator to be case-sensitive or not.
		 * 
		 * @param flag
		 */
		public void setIgnoreCase(final boolean flag)
		{
			this.isIgnoreCase = flag;
		}

		@Override
		public int compare(final Object o1, final Object o2)
		{

			Object obj1 = null;
			Object obj2 = null;
			// set null pointers default behavior
			int nullsfirst = 1;
			int nullslast = -1;
			if (this.isNullsLast)
			{
				// flip the values
				nullsfirst = -1;
				nullslast = 1;
			}

			try
			{
				// Any reflection failure, including an exception thrown by the accessor, is
				// rethrown unchecked and aborts the sort.
				obj1 = this.method.invoke(o1, BeanComparator.EMPTY_OBJECT_ARRAY);
				obj2 = this.method.invoke(o2, BeanComparator.EMPTY_OBJECT_ARRAY);

			} catch (final Exception e)
			{
				throw new RuntimeException(e);
			}

			// empty strings are treated as null
			if (obj1 instanceof String && ((String) obj1).length() == 0)
			{
				obj1 = null;
			}
			if (obj2 instanceof String && ((String) obj2).length() == 0)
			{
				obj2 = null;
			}

			// if both are null return 0 (equal)
			if (obj1 == null && obj2 == null)
			{
				return 0;
			}

			// obj1 is null: after obj2 if nulls last, before otherwise
			if (obj1 == null)
			{
				return nullslast;
			}

			// obj2 is null: obj1 before it if nulls last, after otherwise
			if (obj2 == null)
			{
				return nullsfirst;
			}

			// The swap happens after null handling, so null placement follows isNullsLast
			// whichever direction is chosen.
			if (!this.isAscending)
			{
				// flip the objects
				final Object obj = obj2;
				obj2 = obj1;
				obj1 = obj;
			}

			// if both of them implements Comparable (here they are of same type)
			// call the compareTo method
			if (obj1 instanceof Comparable)
			{
				if (obj1 instanceof String && this.isIgnoreCase)
				{
					return ((String) obj1).compareToIgnoreCase((String) obj2);
				} else
				{
					return ((Comparable) obj1).compareTo(obj2);
				}
			}
			// both objects are not comparable so compare them as strings
			else if (this.isIgnoreCase)
			{
				return obj1.toString().compareToIgnoreCase(obj2.toString());
			} else
			{
				return obj1.toString().compareTo(obj2.toString());
			}
		}

		/**
		 * Decide where to include null values (first or last) . Default is nulls
		 * last.
		 * 
		 * @param isNullsLast if true null value will be considered to be last value.
		 *            If false, null value will be put first.
		 */
		public void setNullsLast(final boolean isNullsLast)
		{
			this.isNullsLast = isNullsLast;
		}
	}// BeanComparator

	/**
	 * A null or blank value hides the TextView instead of showing empty text.
	 */
	public static void setTextViewValue(final TextView txt, final String value)
	{
		if (!ITKit.isStringValid(value))
		{
			txt.setVisibility(View.GONE);
		} else
		{
			txt.setVisibility(View.VISIBLE);
			txt.setText(value);
		}
	}

	/**
	 * @param value
	 * @return la string ou "" si elle est null
	 */
	public static String string(final String value)
	{
		if (value == null)
			return "";
		else
			return value;

	}

	public static Boolean booleann(final Boolean value)
	{
		if (value == null)
			return false;
		else
			return value;

	}

	public static int integer(final Integer value)
	{
		if (value == null)
			return 0;
		else
			return value;

	}

	
	/**
	 * "hello" becomes "Hello". An empty string throws StringIndexOutOfBoundsException.
	 */
	public static String capitalize(final String line) {
	  return line.substring(0, 1).toUpperCase() + line.substring(1);
	}

	public void correctMisplacedActionBarTabsWithCustomView(final Activity activity)
	{
	}

	/**
	 * As a non-static inner class, each instance needs an enclosing ITKit instance.
	 */
	public abstract class Parser
	{
		private String mBaseUrl;

		public void parseArray()
		{
		}

		public void parseObject(final String s)
		{
		}
	}

}
