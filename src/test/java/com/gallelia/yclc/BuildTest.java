/*
 * Checks under Robolectric that the app's own manifest and resources are loaded: the application
 * class and version name, the application theme, AppCompat's colorPrimary resolved through that
 * theme to the app's colour, and a screen layout inflating into the expected view types.
 */
package com.gallelia.yclc;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gallelia.yclc.app.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 2: Robolectric runs on the app's own manifest and resource apk. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void appLayoutInflatesWithTheAppTheme() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric instantiates the application class declared in the manifest.
        assertTrue(app instanceof AppApplication);                              // the manifest's application
        assertEquals("2.3", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        int theme = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0).theme;
        assertEquals(R.style.AppTheme, theme);

        ContextThemeWrapper themed = new ContextThemeWrapper(app, theme);
        TypedValue primary = new TypedValue();
        // With resolveRefs true, a colour reference is followed, so primary.data holds the final
        // colour value.
        assertTrue(themed.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, primary, true));
        // Passing means AppTheme sets colorPrimary to the app's green.
        assertEquals(app.getResources().getColor(R.color.green), primary.data);   // AppCompat attr from the AAR, value from the app

        // Inflated with the themed context so attributes referenced by the layout resolve against
        // AppTheme; a null parent gives no parent layout params.
        View page = LayoutInflater.from(themed).inflate(R.layout.ac_order_confirm, null);
        assertTrue(page.findViewById(R.id.rcy_order_change) instanceof RecyclerView);
        assertTrue(page.findViewById(R.id.tv_order_price) instanceof TextView);
    }
}
