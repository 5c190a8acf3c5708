/*
 * Holds one ingredient's name. The only constructor sets ime alone and leaves id null.
 */
package rs.nit.detoxsmoothie.detoxsmoothie;

/**
 * One ingredient of a recipe, read from the Firebase "namirnice/<id>" node.
 */
public class Namirnice {

    private String id;
    private String ime;

    public Namirnice(String ime) {
        this.ime = ime;
    }

    public String getId() {
        return id;
    }

    public String getIme() {
        return ime;
    }
}
