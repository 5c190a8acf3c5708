/*
 * Checks the favourites screens against the local database, which saveTwoRecipes fills before each
 * test with recipes "1" and "4" and their ingredient rows. Each test builds RecViewFav or
 * PrikaziReceptFav and reads its rows through RecipesTest's helpers. It then taps a row, Back or
 * delete, and inspects the Intent the activity started next through its Robolectric shadow.
 */
package rs.nit.detoxsmoothie.detoxsmoothie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rs.nit.detoxsmoothie.detoxsmoothie.RecipesTest.open;
import static rs.nit.detoxsmoothie.detoxsmoothie.RecipesTest.rows;
import static rs.nit.detoxsmoothie.detoxsmoothie.RecipesTest.text;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Kept so tests can read the rows back after a screen has changed them.
     */
    private DatabaseHandler db;

    @Before
    public void saveTwoRecipes() {
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addRecept(new Recepti("1", "Green Detox", "Detox", "nema slike"));
        db.addNamirnice(new NamirniceFav("1", "Spinach"));
        db.addRecept(new Recepti("4", "Banana Oat Boost", "Energy", "nema slike"));
        db.addNamirnice(new NamirniceFav("4", "Banana"));
        db.addNamirnice(new NamirniceFav("4", "Oats"));
    }

    @Test
    public void favoritesListShowsSavedRecipesAndOpensTheTappedOne() {
        RecViewFav list = Robolectric.buildActivity(RecViewFav.class).setup().get();
        assertEquals(Arrays.asList("Green Detox", "Banana Oat Boost"),
                rows(list, R.id.recviewfav_recepti, R.id.pocetnatop_naziv));

        ((RecyclerView) list.findViewById(R.id.recviewfav_recepti)).getChildAt(1).performClick();
        // Child 1 is the second row laid out by rows, Banana Oat Boost, so the Intent must carry
        // id "4".
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(PrikaziReceptFav.class.getName(), opened.getComponent().getClassName());
        assertEquals("4", opened.getStringExtra("id"));
        // The list finishes itself on a tap, so Back from the recipe can't return to it. Instead
        // the recipe reopens the list, as the next test checks.
        assertTrue(list.isFinishing());
    }

    @Test
    public void secondFavoriteShowsItsOwnDetailsAndBackOpensTheList() {
        PrikaziReceptFav recipe = open(PrikaziReceptFav.class, "4");
        assertEquals("Banana Oat Boost", text(recipe, R.id.prikazireceptfav_naziv));
        assertEquals("Energy", text(recipe, R.id.prikazireceptfav_txtkategorija));
        assertEquals(Arrays.asList("Banana", "Oats"),
                rows(recipe, R.id.prikazireceptfav_recnamirnice, R.id.recnamirnice_txtime));

        recipe.onBackPressed();
        assertEquals(RecViewFav.class.getName(),
                shadowOf(recipe).getNextStartedActivity().getComponent().getClassName());
        assertTrue(recipe.isFinishing());
    }

    @Test
    public void deletingRemovesRecipeAndIngredientsAndOpensFreshList() {
        PrikaziReceptFav recipe = open(PrikaziReceptFav.class, "1");
        recipe.findViewById(R.id.prikazireceptfav_delete).performClick();
        assertEquals(0, db.getNamirnice("1").size());
        // Only the deleted recipe's ingredients go: "4" keeps both of its rows, Banana and Oats.
        assertEquals(2, db.getNamirnice("4").size());

        Intent next = shadowOf(recipe).getNextStartedActivity();
        // Built from the Intent the delete started, so the list reads the database again and must
        // show only recipe "4".
        RecViewFav list = Robolectric.buildActivity(RecViewFav.class, next).setup().get();
        assertEquals(Arrays.asList("Banana Oat Boost"), rows(list, R.id.recviewfav_recepti, R.id.pocetnatop_naziv));
    }
}
