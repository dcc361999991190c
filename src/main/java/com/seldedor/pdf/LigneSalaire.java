/*
 * Carries one payslip row: a label with its base, employee rate and amount, and employer rate and
 * amount.
 */
package com.seldedor.pdf;

public class LigneSalaire {
	private String intitule;
	/**
	 * These are primitives, so unset values read as 0, which SalairePDF prints as a blank cell.
	 * The setters unbox their Float argument, so passing null throws NullPointerException.
	 */
	private float base, taux, montant, tauxPat, montantPat;

	public LigneSalaire() {}

	public String Intitule() {
		return intitule;
	}

	public void setIntitule(String intitule) {
		this.intitule = intitule;
	}

	public Float Base() {
		return base;
	}

	public void setBase(Float base) {
		this.base = base;
	}

	public Float Taux() {
		return taux;
	}

	public void setTaux(Float taux) {
		this.taux = taux;
	}

	public Float Montant() {
		return montant;
	}

	public void setMontant(Float montant) {
		this.montant = montant;
	}
	
	public Float TauxPat() {
		return tauxPat;
	}

	public void setTauxPat(Float tauxPat) {
		this.tauxPat = tauxPat;
	}

	public Float MontantPat() {
		return montantPat;
	}

	public void setMontantPat(Float montantPat) {
		this.montantPat = montantPat;
	}
}
