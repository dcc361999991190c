/*
 * Robolectric tests for the employee, child, employer, leave-year and backup settings screens.
 * Each test types into widgets, presses the screen's button, checks that the activity finishes
 * where it should, and reads the stored row back through base(). The leave tests record Pointage
 * days straight into the database to check how days taken are counted in a June-to-May year. One
 * test shifts the default time zone so that the screen runs in the afternoon, and restores it
 * afterwards.
 */
package com.seldedor.parametre;

import static com.seldedor.Essais.idle;
import static com.seldedor.Essais.base;
import static com.seldedor.Essais.clickPositive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;


import com.seldedor.data.Conge;
import com.seldedor.data.Employe;
import com.seldedor.data.Employeur;
import com.seldedor.data.Enfant;
import com.seldedor.data.GestionBDD;
import com.seldedor.data.Pointage;
import com.seldedor.nourrice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ParametresTest {

    /**
     * Sets the text of an EditText on the activity.
     */
    private static void type(android.app.Activity a, int id, String texte) {
        ((EditText) a.findViewById(id)).setText(texte);
    }

    @Test
    public void employeShowsTheSeededEmployeeAndSavesEveryFieldAndTheEntryDate() {
        EmployeActivity a = Robolectric.buildActivity(EmployeActivity.class).setup().get();
        assertEquals("Nourrice", ((EditText) a.findViewById(R.id.empetNomEmploye)).getText().toString());

        type(a, R.id.empetNomEmploye, "Marie");
        type(a, R.id.empeetTaux, "3.5");
        type(a, R.id.empeetBaseHeuresMois, "120");
        type(a, R.id.empetVille, "Lyon");
        a.findViewById(R.id.empbtnDateEntree).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 2 is March. The button then shows the date as day/month/year without zero
        // padding: "7/3/2020".
        picker.updateDate(2020, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("7/3/2020", ((Button) a.findViewById(R.id.empbtnDateEntree)).getText().toString());
        a.findViewById(R.id.empbtnSauver).performClick();

        // Saving finishes the activity.
        assertTrue(a.isFinishing());
        GestionBDD bdd = base();
        Employe e = bdd.getAllEmploye().get(0);
        bdd.close();
        assertEquals("Marie", e.getNom());
        assertEquals(3.5f, e.getTauxHoraire(), 0f);
        assertEquals(120f, e.getBaseHeuresMois(), 0f);
        assertEquals("Lyon", e.getVille());
        // new Date(120, 2, 7) is 7 March 2020 at local midnight, so the stored entry date must
        // carry no time of day.
        assertEquals(new Date(120, 2, 7), e.getDateEntree());
    }

    @Test
    public void employeSavesBlankOrUnreadableNumbersAsZero() {
        EmployeActivity a = Robolectric.buildActivity(EmployeActivity.class).setup().get();
        // An empty text, letters and a lone dot are all unreadable as numbers, and each is saved
        // as 0.
        type(a, R.id.empeetTaux, "");
        type(a, R.id.empeetTauxHeureSup, "abc");
        type(a, R.id.empeetBaseHeuresMois, ".");
        a.findViewById(R.id.empbtnSauver).performClick();

        GestionBDD bdd = base();
        Employe e = bdd.getAllEmploye().get(0);
        bdd.close();
        assertEquals(0f, e.getTauxHoraire(), 0f);
        assertEquals(0f, e.getPourcentHeureSup(), 0f);
        assertEquals(0f, e.getBaseHeuresMois(), 0f);
    }

    @Test
    public void enfantSavesNameAndSex() {
        EnfantActivity a = Robolectric.buildActivity(EnfantActivity.class).setup().get();
        // The boy button is checked at start, and choosing girl stores sexe 1.
        assertTrue(((RadioButton) a.findViewById(R.id.enfrbsexegarcon)).isChecked());
        type(a, R.id.enfetNomEnfant, "Léa");
        ((RadioButton) a.findViewById(R.id.enfrbsexefille)).setChecked(true);
        a.findViewById(R.id.enfbtnSauver).performClick();

        assertTrue(a.isFinishing());
        GestionBDD bdd = base();
        Enfant e = bdd.getAllEnfant().get(0);
        bdd.close();
        assertEquals("Léa", e.getNom());
        assertEquals(1, e.getSexe());
    }

    @Test
    public void employeurSavesItsFields() {
        EmployeurActivity a = Robolectric.buildActivity(EmployeurActivity.class).setup().get();
        assertEquals("Vous", ((EditText) a.findViewById(R.id.empretNomEmploye)).getText().toString());
        type(a, R.id.empretNomEmploye, "Famille Martin");
        type(a, R.id.empretCodePostal, "69001");
        // The URSSAF number and the postcode are stored as text.
        type(a, R.id.empretNumURSSAF, "123");
        a.findViewById(R.id.emprbtnSauver).performClick();

        assertTrue(a.isFinishing());
        GestionBDD bdd = base();
        Employeur e = bdd.getAllEmployeur().get(0);
        bdd.close();
        assertEquals("Famille Martin", e.getNom());
        assertEquals("69001", e.getCodePostal());
        assertEquals("123", e.getNumURSSAF());
    }

    private static CongeActivity ouvreConges() {
        CongeActivity a = Robolectric.buildActivity(CongeActivity.class).setup().get();
        idle();
        return a;
    }

    private static void ajouteAnnee(CongeActivity a, String annee) {
        // Opens the add-year dialog, types the year and confirms it.
        a.findViewById(R.id.congebtnAjouter).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.aanneetxtnom)).setText(annee);
        clickPositive();
    }

    private static void pointe(GestionBDD bdd, int annee, int mois, int jour, int type, int planning) {
        Pointage p = new Pointage();
        // Year minus 1900 and a 0-based month suit the deprecated Date constructor. The time is
        // 10:00 and the length 8 h.
        p.setDate(new Date(annee - 1900, mois, jour, 10, 0));
        p.setType(type);
        p.setPlanning(planning);
        p.setNbrHeures(8);
        bdd.insertPointage(p);
    }

    @Test
    public void congesAddAYearCountDaysTakenAndLeftThenDeleteIt() {
        CongeActivity a = ouvreConges();
        // The leave controls stay hidden until a year exists.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.congGroupeControle1).getVisibility());

        ajouteAnnee(a, "2024");
        assertEquals("2024", ((Spinner) a.findViewById(R.id.congeSpAnnee)).getSelectedItem().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.congGroupeControle1).getVisibility());

        GestionBDD bdd = base();
        pointe(bdd, 2024, 5, 1, 4, 0);   // 1 June 2024: first day of the year
        pointe(bdd, 2025, 4, 31, 4, 0);  // 31 May 2025: last day
        pointe(bdd, 2024, 4, 31, 4, 0);  // 31 May 2024: the year before
        pointe(bdd, 2025, 5, 2, 4, 0);   // June 2025: the year after
        pointe(bdd, 2024, 8, 3, 4, 1);   // planned, not taken
        pointe(bdd, 2024, 8, 4, 1, 0);   // a worked day
        bdd.close();
        // The stored row keeps 25 acquired days. What remains is 25 + 2 + 1 = 28 minus the 2 days
        // taken inside 1 June 2024 to 31 May 2025, which gives 26.
        type(a, R.id.congeJoursAcquis, "25");
        type(a, R.id.congeJoursFrac, "2");
        type(a, R.id.congeJoursSup, "1");
        // Saving recounts the days taken and remaining shown on screen.
        a.findViewById(R.id.congebtnSauver).performClick();

        assertEquals("2", ((TextView) a.findViewById(R.id.TextViewJoursPris)).getText().toString());
        assertEquals("26", ((TextView) a.findViewById(R.id.textViewJoursRestants)).getText().toString());
        bdd = base();
        Conge c = bdd.getAllConge().get(0);
        assertEquals(25, c.getCPacquis());
        assertEquals(26, c.getCPreste());
        bdd.close();

        // The year is removed only after the confirmation dialog is accepted.
        a.findViewById(R.id.congebtnSupprimer).performClick();
        clickPositive();
        bdd = base();
        assertTrue(bdd.getAllConge().isEmpty());
        bdd.close();
    }

    @Test
    public void congesRefuseATextThatIsNotAYearFrom2001To2099() {
        CongeActivity a = ouvreConges();
        // 2000 and 2100 fall outside 2001 to 2099, and "deux mille" is not a number. Each gets the
        // same toast, and nothing is stored.
        for (String texte : new String[] { "2000", "2100", "deux mille" }) {
            ajouteAnnee(a, texte);
            assertEquals("Saisissez une année entre 2001 et 2099", ShadowToast.getTextOfLatestToast());
        }
        GestionBDD bdd = base();
        assertTrue(bdd.getAllConge().isEmpty());
        bdd.close();
    }

    @Test
    public void congesYearAddedAfterNoonStartsAtMidnightAndIsFoundAgain() {
        // A zone where it is now between 14:00 and 15:00, so the screen runs after noon.
        TimeZone utc = TimeZone.getDefault();
        // Takes the current UTC hour. (14 - heure + 24) % 24 is the offset in hours that makes
        // local time 14:xx. For example, heure 20 gives 18, which is over 12, so -6 h is used.
        // Offsets over 12 are turned negative to stay within ±12 h.
        int heure = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int decalage = (14 - heure + 24) % 24;
        // SimpleTimeZone takes its raw offset in milliseconds.
        TimeZone.setDefault(new SimpleTimeZone((decalage > 12 ? decalage - 24 : decalage) * 3600000, "ApresMidi"));
        try {
            // Adds the year in one screen, then opens a fresh screen that must find and select
            // that year again.
            ajouteAnnee(ouvreConges(), "2024");
            CongeActivity a = ouvreConges();

            assertEquals("2024", ((Spinner) a.findViewById(R.id.congeSpAnnee)).getSelectedItem().toString());
            GestionBDD bdd = base();
            ArrayList<Conge> annees = bdd.getAllConge();
            bdd.close();
            assertEquals(1, annees.size());
            // The stored year starts at hour 0 and ends at hour 23, not at the afternoon hour when
            // it was added.
            assertEquals(0, annees.get(0).getDateCPdu().get(Calendar.HOUR_OF_DAY));
            assertEquals(23, annees.get(0).getDateCPau().get(Calendar.HOUR_OF_DAY));
        } finally {
            // Puts back the default zone saved before the change, so later tests are not shifted.
            TimeZone.setDefault(utc);
        }
    }

    @Test
    public void withNoStoredEmployeeTheChildIsStillSavedAndNoLeaveYearIsAdded() {
        GestionBDD bdd = base();
        // Removes the one stored employee.
        bdd.removeEmployeWithID(bdd.getAllEmploye().get(0).getId());
        bdd.close();

        EnfantActivity enfant = Robolectric.buildActivity(EnfantActivity.class).setup().get();
        type(enfant, R.id.enfetNomEnfant, "Léo");
        enfant.findViewById(R.id.enfbtnSauver).performClick();
        assertTrue(enfant.isFinishing());

        // With no employee, the added year is not stored, while the child from the step before is.
        ajouteAnnee(ouvreConges(), "2024");
        bdd = base();
        assertEquals("Léo", bdd.getAllEnfant().get(0).getNom());
        assertTrue(bdd.getAllConge().isEmpty());
        bdd.close();
    }

    @Test
    public void sauvegardeCopiesTheDatabaseToExternalStorage() {
        // Opens and closes the database so that its file exists before the backup copies it.
        base().close();
        SauvegardeActivity a = Robolectric.buildActivity(SauvegardeActivity.class).setup().get();
        a.findViewById(R.id.sauvegardebtnSave).performClick();

        File copie = new File(Environment.getExternalStorageDirectory(), "Salaire_nourrice/nourrice.db");
        assertTrue(copie.exists());
        // The copy has the same length as the app's database file.
        assertEquals(a.getDatabasePath("nourrice.db").length(), copie.length());
        assertEquals("La base de données a été sauvegardée sur la carte SD", ShadowToast.getTextOfLatestToast());
    }
}
