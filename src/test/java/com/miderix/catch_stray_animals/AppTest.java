/*
 * Robolectric tests checking that the packaged resources and manifest agree. The shared
 * application context supplies the label, icon, banner and play-services metadata, which are
 * compared with their R values. Every field of three R classes must resolve to its own resource
 * name, and theme attributes are read through a single boolean helper.
 */
package com.miderix.catch_stray_animals;

import static android.R.attr.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void manifestJoinsResources() throws Exception
	{
		var pm = app.getPackageManager();
		// GET_META_DATA is required so that info.metaData is filled in for the version check
		// below.
		var info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
		assertEquals(app.getString(R.string.app_name), info.loadLabel(pm));
		assertEquals(R.drawable.app_icon, info.icon);
		assertEquals(R.drawable.app_banner, info.banner);
		assertNotNull(app.getDrawable(info.banner));
		assertEquals(app.getResources().getInteger(R.integer.google_play_services_version), info.metaData.get("com.google.android.gms.version"));
	}

	@Test
	public void everyIdResolves() throws Exception
	{
		// getResourceName yields "package:type/entry". Dots become underscores to match field
		// names, so style UnityThemeSelector.Translucent becomes UnityThemeSelector_Translucent.
		// Taking the part after ":" drops the package.
		for (var r : new Class<?>[] {R.class, com.unity3d.ads.R.class, com.miderix.catch_stray_animals.resources.R.class})
			for (var type : r.getClasses())
				for (var f : type.getFields())
					assertEquals(type.getSimpleName() + "/" + f.getName(), app.getResources().getResourceName(f.getInt(null)).replace('.', '_').split(":")[1]);
	}

	@Test
	public void gameViewDescription()
	{
		assertEquals("Game view", app.getString(R.string.game_view_content_description));
	}

	@Test
	public void themes()
	{
		var a = Robolectric.buildActivity(Activity.class).get();
		assertEquals(R.style.UnityThemeSelector, a.getThemeResId());
		assertTrue(on(a, windowFullscreen));
		assertFalse(on(a, windowIsTranslucent));
		assertTrue(on(new ContextThemeWrapper(app, R.style.UnityThemeSelector_Translucent), windowIsTranslucent));
	}

	private static boolean on(Context c, int attr)
	{
		// An attribute the theme does not set reads as false, so the windowIsTranslucent
		// assertFalse also passes when the attribute is absent.
		return c.obtainStyledAttributes(new int[] {attr}).getBoolean(0, false);
	}
}
