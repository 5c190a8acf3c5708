/*
 * Pairs a recipe id with one ingredient name, both set by the constructor. Several objects share
 * an id when a recipe has several ingredients.
 */
package rs.nit.detoxsmoothie.detoxsmoothie;

/**
 * One ingredient row of a favourite recipe in the local database, tied to it by the recipe id.
 */
public class NamirniceFav {

    private String id;
    private String ime;

    public NamirniceFav(String id, String ime) {
        this.id = id;
        this.ime = ime;
    }

    public String getId() {
        return id;
    }

    public String getIme() {
        return ime;
    }
}
