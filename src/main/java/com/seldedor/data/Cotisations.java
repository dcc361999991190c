/*
 * Plain data holder for one contribution line. Its accessors store and return values unchanged,
 * with no range checks, so a rate or share of gross pay may be any float, even negative or above
 * 100. The four flags start false and the label starts null until set.
 */
package com.seldedor.data;

/**
 * One contribution (table_cotisations): its label, rate in percent, share of the gross pay it
 * applies to, and its flags. An id of -1 means not stored yet.
 */
public class Cotisations {

    private int id = -1;
    private String libelle;
    /**
     * Rate in percent (a float such as 7.5), not a fraction such as 0.075.
     */
    private float taux;
    private float pourcentBrut;
    private boolean cotPatronale;
    private boolean imposable;
    private boolean plus65ans;
    private boolean csgHSHC;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public float getTaux() {
        return taux;
    }

    public void setTaux(float taux) {
        this.taux = taux;
    }

    public float getPourcentBrut() {
        return pourcentBrut;
    }

    public void setPourcentBrut(float pourcentBrut) {
        this.pourcentBrut = pourcentBrut;
    }

    public boolean getCotPatronale() {
        return cotPatronale;
    }

    public void setCotPatronale(boolean cotPatronale) {
        this.cotPatronale = cotPatronale;
    }

    public boolean getImposable() {
        return imposable;
    }

    public void setImposable(boolean imposable) {
        this.imposable = imposable;
    }

    public boolean getPlus65ans() {
        return plus65ans;
    }

    public void setPlus65ans(boolean plus65ans) {
        this.plus65ans = plus65ans;
    }

    /**
     * The accessor names keep a lower-case c (getcsgHSHC, setcsgHSHC), so callers must use these
     * exact names.
     */
    public boolean getcsgHSHC() {
        return csgHSHC;
    }

    public void setcsgHSHC(boolean csgHSHC) {
        this.csgHSHC = csgHSHC;
    }
}
