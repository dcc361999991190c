/*
 * Robolectric tests for the day-type and contribution settings screens. Each test opens the
 * activity, edits its widgets, presses save, add or delete, and reads the result back through
 * base(). ajoute fills and confirms the add dialog, and clickPositive confirms the latest dialog.
 * The expected counts start from the 4 stored day types and 19 stored contributions.
 */
package com.seldedor.parametre;

import static com.seldedor.Essais.idle;
import static com.seldedor.Essais.base;
import static com.seldedor.Essais.clickPositive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.seldedor.data.Cotisations;
import com.seldedor.data.GestionBDD;
import com.seldedor.data.JourneeType;
import com.seldedor.nourrice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JourneesCotisationsTest {

    /**
     * Reads the text of a TextView or Button on the activity by id.
     */
    private static String texte(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the add dialog with the button, types the name and confirms. */
    private static void ajoute(Activity a, int bouton, int champ, String nom) {
        // The add button opens a dialog, and the name field belongs to that dialog, not to the
        // activity.
        a.findViewById(bouton).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(champ)).setText(nom);
        clickPositive();
    }

    private static <T extends Activity> T ouvre(Class<T> ecran) {
        T a = Robolectric.buildActivity(ecran).setup().get();
        // Runs pending main-looper work from start-up, such as spinner selection callbacks, before
        // the test reads fields.
        idle();
        return a;
    }

    @Test
    public void journeeTypeEditsTimesTypeColourAndFoodThenSaves() {
        JourneeTypeActivity a = ouvre(JourneeTypeActivity.class);
        Spinner noms = (Spinner) a.findViewById(R.id.jtspNomJournee);
        // The first type, "Normale", is selected at start-up, and its fields show its 12:30 end
        // time and its type "1 Normale".
        assertEquals(4, noms.getCount());
        assertEquals("Normale", noms.getSelectedItem());
        assertEquals("12:30", texte(a, R.id.jtbtnDebauche1));
        assertEquals("1 Normale", ((Spinner) a.findViewById(R.id.jtspTypeJournee)).getSelectedItem());

        a.findViewById(R.id.jtbtnEmbauche1).performClick();
        TimePickerDialog heure = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 7:45 picked in the time dialog is shown zero-padded as "07:45".
        heure.updateTime(7, 45);
        heure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("07:45", texte(a, R.id.jtbtnEmbauche1));

        a.findViewById(R.id.jtbtnCouleur).performClick();
        Dialog couleurs = ShadowDialog.getLatestDialog();
        // The colour dialog's content holds a grid of rows. Cell 1 of row 1 is picked, and this
        // choice is then stored as Color.BLUE. Picking a colour closes the dialog.
        ViewGroup grille = (ViewGroup) ((ViewGroup) couleurs.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) grille.getChildAt(1)).getChildAt(1).performClick();
        assertFalse(couleurs.isShowing());

        ((Spinner) a.findViewById(R.id.jtspTypeJournee)).setSelection(1);
        idle();
        ((EditText) a.findViewById(R.id.jteetNouriture)).setText("2");
        a.findViewById(R.id.jtbtnSauver).performClick();

        // The saved values are read back by the type's name, which proves the save wrote to that
        // row.
        GestionBDD bdd = base();
        JourneeType j = bdd.getJourneeTypeByNom("Normale");
        bdd.close();
        assertEquals("07:45", j.getheureEmb1());
        assertEquals(Color.BLUE, j.getCouleur());
        assertEquals(2, j.getType());
        assertEquals(2, j.getNouriture());
    }

    @Test
    public void journeeTypeAddsANamedTypeRefusesAnEmptyNameAndDeletesAfterOk() {
        JourneeTypeActivity a = ouvre(JourneeTypeActivity.class);
        Spinner noms = (Spinner) a.findViewById(R.id.jtspNomJournee);

        ((EditText) a.findViewById(R.id.jteetNouriture)).setText("3");
        ((EditText) a.findViewById(R.id.jteetDivers)).setText("4");
        ajoute(a, R.id.jtbtnAjouter, R.id.ajttxtnom, "Mercredi");
        assertEquals(5, noms.getCount());
        assertEquals("Mercredi", noms.getSelectedItem());
        GestionBDD bdd = base();
        JourneeType mercredi = bdd.getJourneeTypeByNom("Mercredi");
        bdd.close();
        assertEquals(3, mercredi.getNouriture());
        assertEquals(4, mercredi.getDivers());

        // An empty name is refused with a toast, and the count stays at 5.
        ajoute(a, R.id.jtbtnAjouter, R.id.ajttxtnom, "");
        assertEquals("Saisissez un nom", ShadowToast.getTextOfLatestToast());
        bdd = base();
        assertEquals(5, bdd.getAllJournees().size());
        bdd.close();

        // Delete acts on the selected type, which is "Mercredi" just added, and only after the
        // confirmation dialog is accepted.
        a.findViewById(R.id.jtbtnSupprimer).performClick();
        clickPositive();
        bdd = base();
        assertNull(bdd.getJourneeTypeByNom("Mercredi"));
        assertEquals(4, bdd.getAllJournees().size());
        bdd.close();
    }

    @Test
    public void typeCodesAndLabelsMapBothWays() {
        JourneeTypeActivity a = ouvre(JourneeTypeActivity.class);
        // A label starting with its code gives that code, and a label without a leading code gives
        // 0. Code 4 maps back to "4 Congé nourrice", and an unknown code such as 7 gives an empty
        // string.
        assertEquals(3, a.TypeJourneeToInt("3 Absence nourrice"));
        assertEquals(0, a.TypeJourneeToInt("Absence nourrice"));
        assertEquals("4 Congé nourrice", a.TypeJourneeToString(4));
        assertEquals("", a.TypeJourneeToString(7));
    }

    @Test
    public void cotisationsShowTheSelectedOneAndSaveItsEdits() {
        CotisationsActivity a = ouvre(CotisationsActivity.class);
        Spinner noms = (Spinner) a.findViewById(R.id.cotspNomCotisation);
        assertEquals(19, noms.getCount());

        // Position 1 is the contribution "Maladie s", with a rate of 0.75, 100.0 % of gross and
        // the employer box unchecked.
        noms.setSelection(1);
        idle();
        assertEquals("0.75", texte(a, R.id.coteetTaux));
        assertEquals("100.0", texte(a, R.id.coteetPourcentBrut));
        assertFalse(((CheckBox) a.findViewById(R.id.cotchkCotPatronale)).isChecked());

        ((EditText) a.findViewById(R.id.coteetTaux)).setText("0.8");
        // The click toggles the unchecked box, so the saved contribution becomes an employer one.
        a.findViewById(R.id.cotchkCotPatronale).performClick();
        a.findViewById(R.id.cotbtnSauver).performClick();

        GestionBDD bdd = base();
        Cotisations c = bdd.getCotisationsByNom("Maladie s");
        bdd.close();
        assertEquals(0.8f, c.getTaux(), 0.0001f);
        assertEquals(true, c.getCotPatronale());
    }

    @Test
    public void cotisationsAddANamedOneRefuseAnEmptyNameAndDeleteAfterOk() {
        CotisationsActivity a = ouvre(CotisationsActivity.class);
        Spinner noms = (Spinner) a.findViewById(R.id.cotspNomCotisation);
        ((EditText) a.findViewById(R.id.coteetTaux)).setText("1.5");
        ajoute(a, R.id.cotbtnAjouter, R.id.acottxtnom, "Mutuelle");
        assertEquals(20, noms.getCount());
        assertEquals("Mutuelle", noms.getSelectedItem());

        ajoute(a, R.id.cotbtnAjouter, R.id.acottxtnom, "");
        assertEquals("Saisissez un nom", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.cotbtnSupprimer).performClick();
        clickPositive();
        GestionBDD bdd = base();
        assertNull(bdd.getCotisationsByNom("Mutuelle"));
        assertEquals(19, bdd.getAllCotisations().size());
        bdd.close();
    }
}
