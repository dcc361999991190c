/*
 * Plain data holder for the employee row: each accessor copies one field in or out, with no
 * validation and no derived value. dateEntree starts at the moment the object is built, so a new
 * Employe that is never given an entry date carries the current date and time rather than null.
 * setDateEntree keeps the reference it receives, and the Date it holds is mutable, so a caller
 * that changes it also changes this record. Strings start null and every float starts at 0, so a
 * rate that was never set reads as zero.
 */
package com.seldedor.data;

import java.util.Date;

/**
 * The childminder (table_employe): identity, address, entry date and the rates her pay is
 * computed from. An id of -1 means not stored yet; the entry date is never null.
 */
public class Employe {

    private int id = -1;
    private String nom;
    private float tauxHoraire;
    /**
     * A float percentage stored as given; nothing here applies it to tauxHoraire.
     */
    private float pourcentHeureSup;
    private Date dateEntree = new Date();
    private String rue;
    /**
     * Kept as text, so a leading zero in a postal code, social security number or phone number
     * survives; no format is checked.
     */
    private String codePostal;
    private String ville;
    private String numSecu;
    /**
     * Shares its name with the flag in Cotisations, but nothing in this class links the two.
     */
    private boolean plus65ans;
    private String numTel;
    private float tauxConge;
    private float tauxAbsence;
    private float tauxAbsenceEnfant;
    private float tauxEntretien;
    /**
     * The three upkeep rates (tauxEntretien, tauxEntretien9h, tauxEntretien10h) sit side by side.
     * This class never chooses between them; that choice belongs to the code that reads them.
     */
    private float tauxEntretien9h;
    private float tauxEntretien10h;
    /**
     * The one-r spelling matches the nouriture fields of JourneeType and Pointage, so keep it when
     * adding accessors.
     */
    private float tauxNouriture;
    private float tauxDivers;
    /**
     * A float, so a monthly base with a fraction of an hour, such as 45.5, can be stored.
     */
    private float baseHeuresMois;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public float getTauxHoraire() {
        return tauxHoraire;
    }

    public void setTauxHoraire(float tauxHoraire) {
        this.tauxHoraire = tauxHoraire;
    }

    public float getPourcentHeureSup() {
        return pourcentHeureSup;
    }

    public void setPourcentHeureSup(float pourcentHeureSup) {
        this.pourcentHeureSup = pourcentHeureSup;
    }

    public Date getDateEntree() {
        return dateEntree;
    }

    public void setDateEntree(Date dateEntree) {
        this.dateEntree = dateEntree;
    }

    public String getRue() {
        return rue;
    }

    public void setRue(String rue) {
        this.rue = rue;
    }

    public String getCodePostal() {
        return codePostal;
    }

    public void setCodePostal(String codePostal) {
        this.codePostal = codePostal;
    }

    public String getVille() {
        return ville;
    }

    public void setVille(String ville) {
        this.ville = ville;
    }

    public String getNumSecu() {
        return numSecu;
    }

    public void setNumSecu(String numSecu) {
        this.numSecu = numSecu;
    }

    public boolean getPlus65ans() {
        return plus65ans;
    }

    public void setPlus65ans(boolean plus65ans) {
        this.plus65ans = plus65ans;
    }

    public String getNumTel() {
        return numTel;
    }

    public void setNumTel(String numTel) {
        this.numTel = numTel;
    }

    public float getTauxConge() {
        return tauxConge;
    }

    public void setTauxConge(float tauxConge) {
        this.tauxConge = tauxConge;
    }

    public float getTauxAbsence() {
        return tauxAbsence;
    }

    public void setTauxAbsence(float tauxAbsence) {
        this.tauxAbsence = tauxAbsence;
    }

    public float getTauxAbsenceEnfant() {
        return tauxAbsenceEnfant;
    }

    public void setTauxAbsenceEnfant(float tauxAbsenceEnfant) {
        this.tauxAbsenceEnfant = tauxAbsenceEnfant;
    }

    public float getTauxEntretien() {
        return tauxEntretien;
    }

    public void setTauxEntretien(float tauxEntretien) {
        this.tauxEntretien = tauxEntretien;
    }

    public float getTauxEntretien9h() {
        return tauxEntretien9h;
    }

    public void setTauxEntretien9h(float tauxEntretien9h) {
        this.tauxEntretien9h = tauxEntretien9h;
    }

    public float getTauxEntretien10h() {
        return tauxEntretien10h;
    }

    public void setTauxEntretien10h(float tauxEntretien10h) {
        this.tauxEntretien10h = tauxEntretien10h;
    }

    public float getTauxNouriture() {
        return tauxNouriture;
    }

    public void setTauxNouriture(float tauxNouriture) {
        this.tauxNouriture = tauxNouriture;
    }

    public float getTauxDivers() {
        return tauxDivers;
    }

    public void setTauxDivers(float tauxDivers) {
        this.tauxDivers = tauxDivers;
    }

    public float getBaseHeuresMois() {
        return baseHeuresMois;
    }

    public void setBaseHeuresMois(float baseHeuresMois) {
        this.baseHeuresMois = baseHeuresMois;
    }
}
