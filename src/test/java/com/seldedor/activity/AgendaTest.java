/*
 * Robolectric tests for the calendar screens: the OngletAgenda month grid, the point, plan and
 * delete buttons of DetailJourActivity with its leave recount, and PointageLibreActivity's free
 * entry. Helpers write Pointage and Conge rows through GestionBDD before a screen opens, and read
 * a day's rows back afterwards, so the assertions check what was stored, not only what was shown.
 * idle() follows each screen opening and dialog button so queued work, such as spinner selections,
 * runs before the next click.
 */
package com.seldedor.activity;

import static com.seldedor.Essais.idle;
import static com.seldedor.Essais.base;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.seldedor.data.Conge;
import com.seldedor.data.GestionBDD;
import com.seldedor.data.Pointage;
import com.seldedor.nourrice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AgendaTest {

    /**
     * The cast is unchecked, so the id must name a TextView inside v or the test fails with an
     * exception.
     */
    private static String texte(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The pointages stored on that day, 00:00:00 to 23:59:59. */
    private static ArrayList<Pointage> jour(int annee, int mois, int jour) {
        GestionBDD bdd = base();
        // The deprecated Date constructor takes year − 1900 and a zero-based month, so jour(2025,
        // 2, 5) reads 5 March 2025 from 00:00:00 to 23:59:59. Each call opens and closes its own
        // connection, as Essais.base requires of its caller.
        ArrayList<Pointage> l = bdd.getPointageByPeriode(new Date(annee - 1900, mois, jour).getTime(),
                new Date(annee - 1900, mois, jour, 23, 59, 59).getTime());
        bdd.close();
        return l;
    }

    private static void pointe(Date date, float heures, int couleur) {
        // Sets only date, hours, colour and type 1. planning stays 0 (recorded) and idEnfant stays
        // 0.
        Pointage p = new Pointage();
        p.setDate(date);
        p.setNbrHeures(heures);
        p.setCouleur(couleur);
        p.setType(1);
        GestionBDD bdd = base();
        bdd.insertPointage(p);
        bdd.close();
    }

    @Test
    public void agendaShowsEachDaysHoursAndColourAndTheMonthTotalAndOpensTheDay() {
        Calendar c = Calendar.getInstance();
        int annee = c.get(Calendar.YEAR), mois = c.get(Calendar.MONTH);
        // 8.0833 h shows as 8:05h and 7.4167 h as 7:25h (0.4167 × 60 ≈ 25).
        pointe(new Date(annee - 1900, mois, 3, 9, 0), 8.0833f, Color.CYAN);
        pointe(new Date(annee - 1900, mois, 4, 9, 0), 7.4167f, Color.YELLOW);
        // 15:05 minus 07:05 is exactly 8.0 h, expected as 8:00h on day 5, two cells after day 3.
        pointe(new Date(annee - 1900, mois, 5, 9, 0), 15 + 5 / 60f - (7 + 5 / 60f), Color.GREEN);  // 07:05-15:05
        OngletAgenda a = Robolectric.buildActivity(OngletAgenda.class).setup().get();
        GridView grille = (GridView) a.findViewById(R.id.gridview);

        // days holds one string per cell, with a space for blank cells, so indexOf("3") finds day
        // 3 whatever weekday the month starts on.
        int position = Arrays.asList(a.adapter.days).indexOf("3");
        View cellule = a.adapter.getView(position, null, grille);
        assertEquals("8:05h", texte(cellule, R.id.txtItemNbrHeures));
        assertEquals(Color.CYAN, ((ColorDrawable) cellule.getBackground()).getColor());
        assertEquals("8:00h", texte(a.adapter.getView(position + 2, null, grille), R.id.txtItemNbrHeures));
        // The month total is 8:05 + 7:25 + 8:00 = 23:30, written without the trailing h.
        assertEquals("23:30", texte(a.findViewById(android.R.id.content), R.id.octxtJour));

        grille.performItemClick(cellule, position, 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailJourActivity.class.getName(), intent.getComponent().getClassName());
        // The date extra is yyyy-MM-dd with a one-based month, hence mois + 1.
        assertEquals(String.format("%d-%02d-03", annee, mois + 1), intent.getStringExtra("date"));

        a.findViewById(R.id.next).performClick();  // a month with no day recorded
        // A month with no rows shows an empty total, not 0:00.
        assertEquals("", texte(a.findViewById(android.R.id.content), R.id.octxtJour));
    }

    @Test
    public void agendaNextAndPreviousCrossTheYear() {
        OngletAgenda a = Robolectric.buildActivity(OngletAgenda.class).setup().get();
        a.month.set(2025, Calendar.DECEMBER, 1);
        // refreshCalendar follows the direct write to month so the grid and title are rebuilt
        // before next is clicked.
        a.refreshCalendar();

        a.findViewById(R.id.next).performClick();
        assertEquals(2026, a.month.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, a.month.get(Calendar.MONTH));
        // The expected title assumes English month names in the test's default locale.
        assertEquals("January 2026", texte(a.findViewById(android.R.id.content), R.id.title));

        a.findViewById(R.id.previous).performClick();
        assertEquals(2025, a.month.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, a.month.get(Calendar.MONTH));
    }

    @Test
    public void agendaGridStartsOnMonday() {
        OngletAgenda a = Robolectric.buildActivity(OngletAgenda.class).setup().get();

        // With Monday as the first column, Monday to Saturday are blank (six cells) and day 1
        // lands at index 6, giving 6 + 30 = 36 cells.
        a.month.set(2025, Calendar.JUNE, 1);  // a Sunday: six blank cells
        a.refreshCalendar();
        assertEquals(36, a.adapter.days.length);
        assertEquals(" ", a.adapter.days[5]);
        assertEquals("1", a.adapter.days[6]);

        // Monday and Tuesday are blank, so there are 2 + 31 = 33 cells and day 31 sits at index
        // 32.
        a.month.set(2025, Calendar.OCTOBER, 1);  // a Wednesday: two blank cells
        a.refreshCalendar();
        assertEquals(33, a.adapter.days.length);
        assertEquals(" ", a.adapter.days[1]);
        assertEquals("1", a.adapter.days[2]);
        assertEquals("31", a.adapter.days[32]);
    }

    private static DetailJourActivity ouvreJour(String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailJourActivity.class).putExtra("date", date);
        DetailJourActivity a = Robolectric.buildActivity(DetailJourActivity.class, intent).setup().get();
        // The idle lets the screen's queued spinner selection settle before a test clicks its
        // buttons.
        idle();
        return a;
    }

    @Test
    public void dayScreenPointsPlansAgainInsteadOfAddingAndDeletes() {
        DetailJourActivity a = ouvreJour("2025-03-05");
        // An empty day pointed with the screen's defaults stores one recorded row (planning 0) of
        // 8 hours with type 1.
        a.findViewById(R.id.djbtnPointer).performClick();
        assertEquals("Journée pointée", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        ArrayList<Pointage> l = jour(2025, 2, 5);
        assertEquals(1, l.size());
        assertEquals(0, l.get(0).getPlanning());
        assertEquals(8f, l.get(0).getNbrHeures(), 0.001f);
        assertEquals(1, l.get(0).getType());

        // Planning the same day updates that row: still one row, now with planning 1.
        ouvreJour("2025-03-05").findViewById(R.id.djbtnPlanifier).performClick();
        assertEquals("Planning mise à jour", ShadowToast.getTextOfLatestToast());
        l = jour(2025, 2, 5);
        assertEquals(1, l.size());
        assertEquals(1, l.get(0).getPlanning());

        ouvreJour("2025-03-05").findViewById(R.id.djbtnSupprimer).performClick();
        assertEquals("Journée supprimée", ShadowToast.getTextOfLatestToast());
        assertTrue(jour(2025, 2, 5).isEmpty());
    }

    @Test
    public void dayScreenRecountsTheLeaveYearOfTheFirstEmployee() {
        // A leave year for employee 1, 1 June 2024 to 31 May 2025, with 25 days acquired and none
        // taken.
        Conge annee = new Conge();
        annee.setIdEmploye(1);
        Calendar du = Calendar.getInstance();
        du.set(2024, Calendar.JUNE, 1, 0, 0, 0);
        Calendar au = Calendar.getInstance();
        au.set(2025, Calendar.MAY, 31, 23, 59, 59);
        annee.setDateCPdu(du);
        annee.setDateCPau(au);
        annee.setCPacquis(25);
        GestionBDD bdd = base();
        bdd.insertConge(annee);
        bdd.close();

        // 10 July 2024 falls inside that year. Spinner position 3 is the leave choice named in the
        // inline note.
        DetailJourActivity a = ouvreJour("2024-07-10");
        ((Spinner) a.findViewById(R.id.djspChoixJourneeType)).setSelection(3);  // Congé nourrice
        idle();
        a.findViewById(R.id.djbtnPointer).performClick();

        bdd = base();
        Conge c = bdd.getAllConge().get(0);
        bdd.close();
        // One day is taken, so pris becomes 1 and reste becomes 25 − 1 = 24. jourFrac and jourSup
        // are 0 here.
        assertEquals(1, c.getCPpris());
        assertEquals(24, c.getCPreste());
    }

    @Test
    public void pointageLibreStoresTheDayWithItsHoursAndUpdatesItWhenSavedAgain() {
        PointageLibreActivity a = Robolectric.buildActivity(PointageLibreActivity.class).setup().get();
        idle();
        a.findViewById(R.id.plbtnDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2025, 2, 5);
        // The DatePicker month is zero-based too, so updateDate(2025, 2, 5) picks 5 March 2025.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Ticking the box adds the second period: 4.5 h + 3.5 h gives the 8 h asserted below.
        a.findViewById(R.id.plchkHeure2Actif).performClick();  // 08:00-12:30 and 14:00-17:30
        ((TextView) a.findViewById(R.id.pleetNouriture)).setText("1");
        ((TextView) a.findViewById(R.id.pleetDivers)).setText("2");
        a.findViewById(R.id.plbtnSauver).performClick();

        assertEquals("Journée pointée", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        Pointage p = jour(2025, 2, 5).get(0);
        assertEquals(8f, p.getNbrHeures(), 0.001f);
        assertEquals("17:30", p.getheureDeb2());
        assertEquals(1, p.getNouriture());
        assertEquals(2, p.getDivers());
        // Free entry stores red as the day's colour.
        assertEquals(Color.RED, p.getCouleur());

        a = Robolectric.buildActivity(PointageLibreActivity.class).setup().get();
        idle();
        a.findViewById(R.id.plbtnDate).performClick();
        date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2025, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Saving the same date again updates the row, so the toast changes and there is still one
        // row, now 4.5 h for 08:00-12:30 only.
        a.findViewById(R.id.plbtnSauver).performClick();  // first period only

        assertEquals("Journée mise à jour", ShadowToast.getTextOfLatestToast());
        ArrayList<Pointage> l = jour(2025, 2, 5);
        assertEquals(1, l.size());
        assertEquals(4.5f, l.get(0).getNbrHeures(), 0.001f);
    }
}
