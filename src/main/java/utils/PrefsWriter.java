package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.ixravan.ixravan.IxravanApp;

import java.util.Locale;

/**
 * The app's own language: stored under Ixravan.Selected.Language, and applied to a context's
 * resources. Codes are language codes, with "uk", "us" and "br" for British and American English
 * and Brazilian Portuguese.
 */
public final class PrefsWriter {

	private PrefsWriter() {
	}

	/**
	 * The stored app language, or the device's language.
	 */
	public static String getLanguage() {
		return IxravanApp.instance.getSharedPreferences("app.ixravan.ixravan", Context.MODE_PRIVATE)
				.getString("Ixravan.Selected.Language", Locale.getDefault().getLanguage());
	}

	/**
	 * The locale of a language code.
	 */
	public static Locale languageTag(String code) {
		if ("uk".equals(code)) {
			return Locale.forLanguageTag("en-GB");
		} else if ("us".equals(code)) {
			return Locale.forLanguageTag("en-US");
		} else if ("br".equals(code)) {
			return Locale.forLanguageTag("pt-BR");
		}
		return Locale.forLanguageTag(code);
	}

	/**
	 * A context on base whose resources are in the given language.
	 */
	public static Context createLocalizedContext(Context base, String language) {
		Locale locale = languageTag(language);
		Locale.setDefault(locale);
		Configuration configuration = new Configuration(base.getResources().getConfiguration());
		configuration.setLocale(locale);
		return base.createConfigurationContext(configuration);
	}

	/**
	 * Stores the app language and switches the resources of context to it.
	 */
	public static void setLanguage(Context context, String language) {
		context.getSharedPreferences("app.ixravan.ixravan", Context.MODE_PRIVATE).edit()
				.putString("Ixravan.Selected.Language", language).apply();
		Locale locale = languageTag(language);
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.setLocale(locale);
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}
}
