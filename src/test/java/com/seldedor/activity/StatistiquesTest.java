/*
 * Robolectric tests for the monthly statistics screen. Each test records Pointage days for March
 * 2025 straight into the database, then opens OngletStatistiques and picks that month through its
 * date dialog. The tests check the day list, the totals, the row and mail dialogs, and the Excel
 * and PDF exports. Exports report back later through a toast or a started activity, so those tests
 * poll with attends and idle the main looper until that result appears. The last test checks that
 * the help screen loads its bundled HTML page.
 */
package com.seldedor.activity;

import static com.seldedor.Essais.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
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

import java.io.File;
import java.util.Date;
import java.util.function.BooleanSupplier;

import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class StatistiquesTest {

    /** The exports run on a thread that posts back to the main looper. */
    private static void attends(BooleanSupplier fini) throws InterruptedException {
        // Polls up to 400 times, 25 ms apart, which is about 10 seconds in all. Each pass calls
        // idle() so that work the export thread posted to the main looper actually runs. The
        // assertTrue after the loop fails the test if the condition never became true.
        for (int i = 0; i < 400 && !fini.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(fini.getAsBoolean());
    }

    /**
     * Reads the text of a TextView found by id inside a list row or inside the whole screen.
     */
    private static String texte(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The deprecated Date constructor counts years from 1900 and months from 0, so (125, 2, jour)
     * is that day of March 2025, at 09:00 local time. Each call opens its own GestionBDD, inserts
     * the row and closes it.
     */
    private static void pointe(int jour, float heures, int type, int planning) {
        Pointage p = new Pointage();
        p.setDate(new Date(125, 2, jour, 9, 0));
        p.setheureEmb1("08:00");
        p.setheureDeb1("16:05");
        p.setNbrHeures(heures);
        p.setType(type);
        p.setNouriture(1);
        p.setPlanning(planning);
        GestionBDD bdd = new GestionBDD(RuntimeEnvironment.getApplication());
        bdd.open();
        bdd.insertPointage(p);
        bdd.close();
    }

    /** Two recorded days and a planned one in March 2025, shown by choosing that month. */
    private static OngletStatistiques mars2025() {
        // 8.0833 h is 8 h plus 5/60, which the list shows as "8:05h". Type 1 is shown as "Normale"
        // and type 2 as "Absence enfant". The third day has planning 1, and the list then holds
        // only two rows, so planned days do not appear.
        pointe(5, 8.0833f, 1, 0);
        pointe(6, 8f, 2, 0);
        pointe(7, 8f, 1, 1);
        return ouvreMars2025();
    }

    private static OngletStatistiques ouvreMars2025() {
        // The screen is built without a month chosen. The month is set through the picker, with
        // month index 2 meaning March.
        OngletStatistiques a = Robolectric.buildActivity(OngletStatistiques.class).setup().get();
        a.findViewById(R.id.osbtnDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2025, 2, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so the screen has refreshed for March before the caller
        // reads it.
        idle();
        return a;
    }

    @Test
    public void statistiquesListTheMonthsRecordedDaysWithTotalPayAndBaseAndOfferPro() {
        OngletStatistiques a = mars2025();
        ListView liste = (ListView) a.findViewById(R.id.listviewperso);
        // Three days were recorded, but only the two unplanned ones are listed.
        assertEquals(2, liste.getAdapter().getCount());
        View ligne = liste.getAdapter().getView(0, null, liste);
        assertEquals("05/03/2025", texte(ligne, R.id.txtitemdate));
        assertEquals("8:05h", texte(ligne, R.id.txtitemheures));
        assertEquals("Normale", texte(ligne, R.id.txtitemtype));
        assertEquals("1", texte(ligne, R.id.txtitemnouriture));
        assertEquals("Absence enfant", texte(liste.getAdapter().getView(1, null, liste), R.id.txtitemtype));

        View ecran = a.findViewById(android.R.id.content);
        // The total is 8:05 + 8:00 = 16:05, so the absence day's hours count too.
        assertEquals("16:05h", texte(ecran, R.id.ostxttotalheures));
        // The expected net pay is taken from the activity's own CalculSalaire result, not from a
        // fixed figure.
        assertEquals(a.paye.salaireNetPaye + "€", texte(ecran, R.id.ostxtSalaireNet));
        // The 160 h comes from the employee's stored monthly base.
        assertEquals("Base heures mois:160.0h ", texte(ecran, R.id.ostxtbaseheures));

        // Tapping a row opens a dialog, and its buttonNon closes that dialog.
        liste.performItemClick(ligne, 0, 0);
        Dialog pro = ShadowDialog.getLatestDialog();
        assertTrue(pro.isShowing());
        pro.findViewById(R.id.buttonNon).performClick();
        assertFalse(pro.isShowing());
        // The mail button opens a confirmation dialog that has a buttonOui.
        a.findViewById(R.id.osbtnEnvoyerMail).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.buttonOui));
    }

    @Test
    public void hoursJustUnderAWholeHourShowAsThatHour() {
        // Each day is computed in float as 15:05 minus 07:05, so the result need not be exactly 8.
        // The list must still round it to "8:00h" and the total to "16:00h".
        pointe(5, 15 + 5 / 60f - (7 + 5 / 60f), 1, 0);  // 07:05-15:05
        pointe(6, 15 + 5 / 60f - (7 + 5 / 60f), 1, 0);
        OngletStatistiques a = ouvreMars2025();
        ListView liste = (ListView) a.findViewById(R.id.listviewperso);
        assertEquals("8:00h", texte(liste.getAdapter().getView(0, null, liste), R.id.txtitemheures));
        assertEquals("16:00h", texte(a.findViewById(android.R.id.content), R.id.ostxttotalheures));
    }

    @Test
    public void exportsThatCannotWriteCloseTheProgressAndSaySo() throws Exception {
        OngletStatistiques a = mars2025();
        // A file stands where the export folder goes, so neither export can write.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Salaire_nourrice").createNewFile());

        // The progress dialog is captured right after the click so that the test can check the
        // failure closes it.
        a.findViewById(R.id.osbtnExportExcel).performClick();
        Dialog progression = ShadowDialog.getLatestDialog();
        attends(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Erreur de traitement pendant l'export", ShadowToast.getTextOfLatestToast());
        assertFalse(progression.isShowing());

        // Clears the Excel error toast so the next wait only succeeds on the PDF export's own
        // toast.
        ShadowToast.reset();
        a.findViewById(R.id.osbtnExportPdf).performClick();
        Dialog progressionPdf = ShadowDialog.getLatestDialog();
        attends(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Erreur de traitement pendant l'export", ShadowToast.getTextOfLatestToast());
        assertFalse(progressionPdf.isShowing());
    }

    @Test
    public void excelExportWritesTheMonthsRecordedDays() throws Exception {
        OngletStatistiques a = mars2025();
        a.findViewById(R.id.osbtnExportExcel).performClick();
        attends(() -> ShadowToast.getTextOfLatestToast() != null);

        // The file name is built from the month's name and the year, inside the Salaire_nourrice
        // folder.
        File xls = new File(Environment.getExternalStorageDirectory(), "Salaire_nourrice/export_March_2025.xls");
        assertEquals("Fichier exporté sous " + Environment.getExternalStorageDirectory() + "/Salaire_nourrice",
                ShadowToast.getTextOfLatestToast());
        Workbook classeur = Workbook.getWorkbook(xls);
        Sheet feuille = classeur.getSheet(0);
        // There are three rows: the header plus the two listed days. Column 5 holds the end time
        // set by setheureDeb1, and column 8 holds the type as code and label.
        assertEquals(3, feuille.getRows());
        assertEquals("Date", feuille.getCell(0, 0).getContents());
        assertEquals("Heure débauche 1", feuille.getCell(5, 0).getContents());
        assertEquals("16:05", feuille.getCell(5, 1).getContents());
        assertEquals("2 Absence enfant", feuille.getCell(8, 2).getContents());
        classeur.close();
    }

    @Test
    public void pdfExportWritesThePayslipAndOpensIt() throws Exception {
        OngletStatistiques a = mars2025();
        a.findViewById(R.id.osbtnExportPdf).performClick();
        // The PDF export signals success by starting a viewer activity rather than by a toast, so
        // the poll waits for that intent.
        attends(() -> shadowOf(a).peekNextStartedActivity() != null);

        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/pdf", intent.getType());
        File pdf = new File(Environment.getExternalStorageDirectory(), "Salaire_nourrice/Salaire_March_2025.pdf");
        // The viewer intent points at the PDF file that was just written.
        assertEquals(pdf.getPath(), intent.getData().getPath());
        PdfReader lecteur = new PdfReader(pdf.getPath());
        // The text of page 1 is extracted with iText to check the payslip headings, names and net
        // pay.
        String texte = PdfTextExtractor.getTextFromPage(lecteur, 1);
        lecteur.close();
        assertTrue(texte.contains("Bulletin de salaire du mois de March"));
        assertTrue(texte.contains("Enfant: Enfant"));
        assertTrue(texte.contains("Nourrice"));
        assertTrue(texte.contains("Salaire brut de base"));
        assertTrue(texte.contains("Salaire net à payer " + a.paye.salaireNetPaye + "€"));
    }

    @Test
    public void helpShowsTheShippedPage() throws Exception {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Aide", texte(a.findViewById(android.R.id.content), R.id.title_text));
        WebView page = (WebView) a.findViewById(R.id.wvAide);
        assertEquals("file:///android_asset/aide.html", shadowOf(page).getLastLoadedUrl());
        // Reads the asset itself to check that it is the help page that mentions the statistics
        // screen.
        assertTrue(new String(a.getAssets().open("aide.html").readAllBytes(), "UTF-8").contains("Statistiques"));
    }
}
