/*
 * Robolectric tests for the start screen. They check that the dashboard shows along with a dialog
 * whose Non button closes it and whose Oui button opens a store page. They also check that each of
 * DashboardActivity's ten feature buttons and its help button starts its own screen. Screen checks
 * read the next started Intent from the activity's shadow, so they test only which screen is
 * requested, not that it opens.
 */
package com.seldedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.seldedor.nourrice.R;
import com.seldedor.parametre.CongeActivity;
import com.seldedor.parametre.CotisationsActivity;
import com.seldedor.parametre.EmployeActivity;
import com.seldedor.parametre.EmployeurActivity;
import com.seldedor.parametre.EnfantActivity;
import com.seldedor.parametre.JourneeTypeActivity;
import com.seldedor.parametre.SauvegardeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsDashboardAndProDialogThatNonCloses() {
        // setup() runs create, start and resume, so the layout and the dialog are both showing by
        // the time of the checks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.findViewById(R.id.home_btn_feature1).isShown());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // buttonNon lives in the dialog's own layout, so it is found through the dialog rather
        // than the activity.
        dialog.findViewById(R.id.buttonNon).performClick();
        assertFalse(dialog.isShowing());
        System.out.println("MainActivity running: dashboard shown, Pro dialog closed");
    }

    @Test
    public void ouiOpensTheProStorePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOui).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // A VIEW intent with a market: URI naming the app id the test expects.
        assertEquals("market://details?id=com.seldedor.nourrice_pro", intent.getDataString());
    }

    @Test
    public void eachDashboardButtonOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two arrays are index-aligned with each other and with the cases of onClickFeature,
        // so reorder them together.
        int[] boutons = { R.id.home_btn_feature1, R.id.home_btn_feature2, R.id.home_btn_feature3,
                R.id.home_btn_feature4, R.id.home_btn_feature5, R.id.home_btn_feature6,
                R.id.home_btn_feature7, R.id.home_btn_feature8, R.id.home_btn_feature9,
                R.id.home_btn_feature10 };
        Class<?>[] ecrans = { EmployeActivity.class, EnfantActivity.class, EmployeurActivity.class,
                OngletAgenda.class, PointageLibreActivity.class, OngletStatistiques.class,
                CotisationsActivity.class, JourneeTypeActivity.class, CongeActivity.class,
                SauvegardeActivity.class };

        for (int i = 0; i < boutons.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            activity.findViewById(boutons[i]).performClick();
            assertEquals(ecrans[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        ArrayList<View> aide = new ArrayList<View>();
        // The help button is found by its text. Matching is by contained text, so the first view
        // whose text contains Aide is the one clicked.
        activity.getWindow().getDecorView().findViewsWithText(aide, "Aide", View.FIND_VIEWS_WITH_TEXT);
        aide.get(0).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
