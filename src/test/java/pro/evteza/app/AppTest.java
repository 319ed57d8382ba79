/*
 * Robolectric tests that load the app's real resources and manifest and check that they agree with
 * the generated R class. The tests cover the font files, the dev-server settings, the splash
 * theme, and which activity and theme the launcher starts. Every test reads through one shared
 * Resources instance.
 */
package pro.evteza.app;

import static org.junit.Assert.*;

import android.graphics.drawable.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (var type : R.class.getDeclaredClasses()) {
      for (var field : type.getDeclaredFields()) {
        // getResourceName returns "package:type/name", so dots are replaced to match R field
        // names; for example "pro.evteza.app:style/Theme.App.SplashScreen" becomes
        // "pro_evteza_app:style/Theme_App_SplashScreen".
        assertEquals("pro_evteza_app:" + type.getSimpleName() + "/" + field.getName(), res.getResourceName(field.getInt(null)).replace('.', '_'));
      }
    }
  }

  @Test
  public void fontsAreTrueType() throws Exception {
    for (var field : R.raw.class.getDeclaredFields()) {
      // R.raw.keep is exempt from the font header check.
      if (field.getInt(null) != R.raw.keep) {
        // The four-byte sfnt version 0x00010000 marks a TrueType font.
        assertArrayEquals(new byte[] {0, 1, 0, 0}, res.openRawResource(field.getInt(null)).readNBytes(4));
      }
    }
  }

  @Test
  public void devServerIsThisMachine() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void splashIsLogoOnBackground() {
    var theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // The splash background must be a layer list with a solid colour at index 0 and a bitmap at
    // index 1; a different layout fails the casts.
    var splash = (LayerDrawable) theme.obtainStyledAttributes(new int[] {android.R.attr.windowBackground}).getDrawable(0);
    assertEquals(res.getColor(R.color.splashscreen_background, null), ((ColorDrawable) splash.getDrawable(0)).getColor());
    assertTrue(splash.getDrawable(1) instanceof BitmapDrawable);
  }

  @Test
  public void launcherStartsMainActivityInAppTheme() {
    // Resolved from the manifest's launcher entry, so it proves MainActivity is the launcher
    // target.
    var intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("pro.evteza.app");
    assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    var activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    assertEquals("App", activity.getTitle());
    var a = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowBackground, android.R.attr.editTextBackground});
    // After setup the activity's theme must no longer use the launcher background as its window
    // background.
    assertNotEquals(R.drawable.ic_launcher_background, a.getResourceId(0, 0));
    assertEquals(R.drawable.rn_edit_text_material, a.getResourceId(1, 0));
  }
}
