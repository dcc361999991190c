/*
 * Plain data holder for the employer row: seven fields, each with a getter and setter that copy it
 * unchanged, with no validation and no derived value.
 */
package com.seldedor.data;

/**
 * The employer (table_employeur): name, address, URSSAF number and phone. An id of -1 means not
 * stored yet.
 */
public class Employeur {

    private int id = -1;
    private String nom;
    private String rue;
    /**
     * Postal code, URSSAF number and phone are strings, so leading zeros are kept. Nothing checks
     * their length or format.
     */
    private String codePostal;
    private String ville;
    private String numURSSAF;
    private String numTel;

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

    public String getNumURSSAF() {
        return numURSSAF;
    }

    public void setNumURSSAF(String numURSSAF) {
        this.numURSSAF = numURSSAF;
    }

    public String getNumTel() {
        return numTel;
    }

    public void setNumTel(String numTel) {
        this.numTel = numTel;
    }
}
