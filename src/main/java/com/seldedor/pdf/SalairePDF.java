/*
 * Builds a monthly payslip PDF on external storage, doing all the work in the constructor. The
 * constructor first stores the salary lines and date that the helper methods read, then picks the
 * file name from the month and year. It then adds the title, a header table and the body table to
 * an A4 document. The header fills its employee, employer and child fields from the first record
 * of each table in GestionBDD. The body lists the salary lines, the net monthly salary, the
 * allowance lines and the net amount to pay.
 */
package com.seldedor.pdf;

import android.content.Context;
import android.os.Environment;

import com.seldedor.data.Employe;
import com.seldedor.data.Employeur;
import com.seldedor.data.Enfant;
import com.seldedor.data.GestionBDD;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SalairePDF {

	private static Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD);
	private static Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL, BaseColor.RED);
	private static Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.BOLD);
	private static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
	/**
	 * These are the salary lines for the first section of the body table, read by getTable after
	 * the constructor sets them.
	 */
	private ArrayList<LigneSalaire> ListeLigneSalaire;
	private Calendar dateEnCours;
	/**
	 * This is static, so every constructor call overwrites the path shared by all instances.
	 */
	private static String FILE = Environment.getExternalStorageDirectory()+"/SalairePdf.pdf";
	private Employe employe;
	private Employeur employeur;
	private Enfant enfant;
	private Context _context;

	public SalairePDF(Context context, ArrayList<LigneSalaire> listeLigneSalaire, Calendar dateEncours, float salaireNet, ArrayList<LigneSalaire> listeIndemnites,
					  float salaireNetPaye) throws DocumentException, FileNotFoundException {
		ListeLigneSalaire = listeLigneSalaire;
		dateEnCours = dateEncours;
		_context = context;

		// Creates the output folder on first use; mkdir creates only this one level under the
		// external storage root.
		File f = new File(Environment.getExternalStorageDirectory()+"/Salaire_nourrice");
		if (!f.exists())
		{
			f.mkdir();
		}

		// The name is the month name in the default locale from %1$tB, then the year. A second
		// payslip for the same month and year overwrites the file, because FileOutputStream
		// truncates it.
		FILE = Environment.getExternalStorageDirectory()+"/Salaire_nourrice/Salaire_"+String.format("%1$tB", dateEnCours)+"_"+dateEnCours.get(Calendar.YEAR)+".pdf";



		Document document = new Document(PageSize.A4);

		// The writer must be bound to the stream before document.open. If the folder is absent,
		// FileOutputStream throws FileNotFoundException, which the constructor passes on.
		PdfWriter pdfw = PdfWriter.getInstance(document, new FileOutputStream(FILE));

		document.open();
		addTitlePage(document);

		addHeaderTable(document, dateEncours.getTime(), pdfw.getPageNumber());

		document.add(getTable(salaireNet, listeIndemnites, salaireNetPaye));

		// Closing finishes the PDF and releases the output stream.
		document.close();
	}

	private void addTitlePage(Document document) throws DocumentException {
		Paragraph preface = new Paragraph();

		preface.add(new Paragraph("Bulletin de salaire du mois de "+String.format("%1$tB", dateEnCours), catFont));
		// This single-space paragraph adds a blank line in the title font before the header.
		preface.add(new Paragraph(" ", catFont));
		document.add(preface);
	}

	/**
	 * Loads the three records first, because the cells read their fields. The 1:2:1 widths make
	 * the outer columns 25% each and the middle 50%. Cells fill left to right: a row ending with
	 * the child's name, then the labels, then the address blocks with an empty middle, then a
	 * blank spacer row.
	 */
	public float addHeaderTable(Document document, Date day, int page) throws DocumentException {
		getEmploye();
		getEmployeur();
		getEnfant();

		PdfPTable header = new PdfPTable(3);
		header.setWidthPercentage(100);
		header.setWidths(new int[]{1, 2, 1});
		// String and Phrase cells copy this default cell, so every header cell is drawn without
		// background or border.
		header.getDefaultCell().setBackgroundColor(null);
		header.getDefaultCell().setBorder(Rectangle.NO_BORDER);

		Font font = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD, BaseColor.BLACK);

		header.addCell(" ");
		header.addCell(" ");
		header.addCell(new Phrase("Enfant: "+enfant.getNom(), font));
		header.addCell(new Phrase("Salarié", font));
		header.addCell(" ");
		header.addCell(new Phrase("Employeur", font));

		font = new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL, BaseColor.BLACK);

		// Each field ends with " \n", so the fields stack as separate lines in one cell.
		Phrase p = new Phrase(employe.getNom()+" \n"+employe.getRue()+" \n"+employe.getVille()+" \n"+employe.getCodePostal()+
				" \nn° secu: "+employe.getNumSecu(), font);
		header.addCell(p);

		header.addCell(" ");

		Phrase p1 = new Phrase(employeur.getNom()+" \n"+employeur.getRue()+" \n"+employeur.getVille()+" \n"+employeur.getCodePostal()+
				" \nn° URSSAF: "+employeur.getNumURSSAF(), font);
		header.addCell(p1);
		header.addCell(" ");
		header.addCell(" ");
		header.addCell(" ");

		document.add(header);

		return header.getTotalHeight();
	}

	/**
	 * The weights 5:2:2:2:2:2 give the label 5/15, one third of the width, and each number column
	 * 2/15. setHeaderRows(1) repeats the six titles on every page. Rows must be added in order,
	 * six cells at a time, or the grid shifts.
	 */
	public PdfPTable getTable(float salaireNet, ArrayList<LigneSalaire> listeIndemnites, float salaireNetPaye) {
		float[] widths = new float[] { 5f, 2f, 2f, 2f, 2f, 2f };

		PdfPTable table = new PdfPTable(widths);
		table.setWidthPercentage(100);
		table.getDefaultCell().setBackgroundColor(BaseColor.LIGHT_GRAY);
		table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
		table.setHeaderRows(1);
		table.addCell("Intitulé");
		table.addCell("Nombre ou base");
		table.addCell("Taux");
		table.addCell("Montant");
		table.addCell("Taux patronale");
		table.addCell("Montant patronale");
		table.getDefaultCell().setBackgroundColor(null);
		// After the title row, cells get side borders only, so the line rows read as continuous
		// columns.
		table.getDefaultCell().setBorder(Rectangle.LEFT + Rectangle.RIGHT);

		for (LigneSalaire l:ListeLigneSalaire) {
			// A line is shown if either its employee or employer amount is nonzero. Its zero
			// values still get empty cells, so each row keeps six cells.
			if (l.Montant()!=0 || l.MontantPat()!=0) {
				table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
				Font font = new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL, BaseColor.BLACK);
				table.addCell(new Phrase(l.Intitule(), font));
				table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);

				if (l.Base() != 0) {
					// Float.toString formats the value, e.g. 1234.5f prints "1234.5" and 1.0E7f
					// prints "1.0E7".
					table.addCell(new Phrase(l.Base().toString(), font));
				} else {
					table.addCell("");
				}

				if (l.Taux() != 0) {
					table.addCell(new Phrase(l.Taux().toString(), font));
				} else {
					table.addCell("");
				}

				if (l.Montant() != 0) {
					table.addCell(new Phrase(l.Montant().toString(), font));
				} else {
					table.addCell("");
				}

				if (l.TauxPat() != 0) {
					table.addCell(new Phrase(l.TauxPat().toString(), font));
				} else {
					table.addCell("");
				}

				if (l.MontantPat() != 0) {
					table.addCell(new Phrase(l.MontantPat().toString(), font));
				} else {
					table.addCell("");
				}
			}
			else {
				// A row with both amounts zero is dropped, unless its label is exactly one space;
				// that label produces a blank spacer row of six cells.
				if (l.Intitule().contentEquals(" "))
				{
					table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
					Font font = new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL, BaseColor.BLACK);
					table.addCell(new Phrase(l.Intitule(), font));
					table.addCell("");
					table.addCell("");
					table.addCell("");
					table.addCell("");
					table.addCell("");
				}
			}
		}

		// The total row uses full borders: the label spans five columns and the amount fills the
		// sixth.
		table.getDefaultCell().setBorder(Rectangle.TOP+Rectangle.BOTTOM+Rectangle.LEFT+Rectangle.RIGHT);
		table.getDefaultCell().setColspan(5);
		table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
		table.addCell("Salaire net mensuel ");
		table.addCell(salaireNet+"€");
		table.getDefaultCell().setColspan(0);

		table.getDefaultCell().setBorder(Rectangle.LEFT+Rectangle.RIGHT);
		// Allowance lines follow the same display rules as the salary lines, between the net
		// salary and the net to pay.
		for (LigneSalaire l:listeIndemnites) {
			if (l.Montant()!=0 || l.MontantPat()!=0) {
				table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
				Font font = new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL, BaseColor.BLACK);
				table.addCell(new Phrase(l.Intitule(), font));
				table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);

				if (l.Base() != 0) {
					table.addCell(new Phrase(l.Base().toString(), font));
				} else {
					table.addCell("");
				}

				if (l.Taux() != 0) {
					table.addCell(new Phrase(l.Taux().toString(), font));
				} else {
					table.addCell("");
				}

				if (l.Montant() != 0) {
					table.addCell(new Phrase(l.Montant().toString(), font));
				} else {
					table.addCell("");
				}

				if (l.TauxPat() != 0) {
					table.addCell(new Phrase(l.TauxPat().toString(), font));
				} else {
					table.addCell("");
				}

				if (l.MontantPat() != 0) {
					table.addCell(new Phrase(l.MontantPat().toString(), font));
				} else {
					table.addCell("");
				}
			}
			else {
				if (l.Intitule().contentEquals(" "))
				{
					table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
					Font font = new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL, BaseColor.BLACK);
					table.addCell(new Phrase(l.Intitule(), font));
					table.addCell("");
					table.addCell("");
					table.addCell("");
					table.addCell("");
					table.addCell("");
				}
			}
		}

		table.getDefaultCell().setBorder(Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT + Rectangle.RIGHT);
		table.getDefaultCell().setColspan(5);
		table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
		table.addCell("Salaire net à payer");
		table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);

		Font font = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD, BaseColor.BLACK);
		// Float concatenation uses Float.toString, so 850f prints "850.0€".
		table.addCell(new Phrase(salaireNetPaye + "€", font));
		// The closing notice spans all six columns, centered with no border.
		table.getDefaultCell().setColspan(6);
		table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
		font = new Font(Font.FontFamily.HELVETICA, 8, Font.NORMAL, BaseColor.BLACK);
		table.addCell(new Phrase("Conservez ce bulletin de salaire sans limitation de durée", font));

		return table;
	}

	/**
	 * Starts from an empty Employe that is kept if the query returns null. The connection is
	 * opened before the query and closed before the list is used. A non-null empty list makes
	 * get(0) throw IndexOutOfBoundsException.
	 */
	private void getEmploye(){
		employe = new Employe();
		GestionBDD employeBdd = new GestionBDD(_context);
		employeBdd.open();
		ArrayList<Employe> lstemploye = employeBdd.getAllEmploye();
		employeBdd.close();
		if(lstemploye != null) employe = lstemploye.get(0);
	}

	/**
	 * Same pattern as getEmploye: an empty Enfant on a null result, otherwise the first stored
	 * child.
	 */
	private void getEnfant(){
		enfant = new Enfant();
		GestionBDD enfantBdd = new GestionBDD(_context);
		enfantBdd.open();
		ArrayList<Enfant> lstenfant = enfantBdd.getAllEnfant();
		enfantBdd.close();
		if(lstenfant != null) enfant = lstenfant.get(0);
	}

	/**
	 * Same pattern for the employer, used for the right-hand header block.
	 */
	private void getEmployeur(){
		employeur = new Employeur();
		GestionBDD employeurBdd = new GestionBDD(_context);
		employeurBdd.open();
		ArrayList<Employeur> lstemployeur = employeurBdd.getAllEmployeur();
		employeurBdd.close();
		if(lstemployeur != null) employeur = lstemployeur.get(0);
	}
}
