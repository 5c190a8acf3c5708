/*
 * Exercises the launcher and the Firebase-backed recipe screens. Their data comes from the
 * firebase-database.json on the class path that the FirebaseDatabase replacement loads, so the
 * expected names and ids are that file's. The static helpers are shared with FavoritesTest: rows
 * collects one text per laid-out row, text reads one view, open starts a screen with an "id"
 * extra, and clicked taps a view and returns the Intent it started. Data reaches a screen only
 * when the main looper runs posted events, which setup() or an explicit idle() does, so lists are
 * read only after one of them.
 */
package rs.nit.detoxsmoothie.detoxsmoothie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecipesTest {

    /** Lays the list out and gives the texts of the first TextView of each row. */
    static List<String> rows(Activity activity, int listId, int textId) {
        RecyclerView list = activity.findViewById(listId);
        // A RecyclerView has no child rows until it is measured and laid out. 1000 × 3000 px is
        // assumed tall enough for every row, and rows past it would not be counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must hold textId, or findViewById gives null and this throws
            // NullPointerException.
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent clicked(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        // Robolectric keeps started Intents in order and this takes the oldest, so each tap's
        // Intent is read before the next tap.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen as a tapped card does, with the recipe's "id" extra. */
    static <T extends Activity> T open(Class<T> screen, String id) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("id", id)).setup().get();
    }

    @Test
    public void launcherOpensEachScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent energy = clicked(main, R.id.main_btn_energy);
        assertEquals(RecViewFb.class.getName(), energy.getComponent().getClassName());
        assertEquals("Energy", energy.getStringExtra("kategorija"));
        assertEquals("Weight Loss", clicked(main, R.id.main_btn_weightloss).getStringExtra("kategorija"));
        assertEquals(RecViewFav.class.getName(), clicked(main, R.id.main_btn_favorites).getComponent().getClassName());
        assertEquals(BmiAct.class.getName(), clicked(main, R.id.main_btn_bmi).getComponent().getClassName());
        assertEquals(BmrAct.class.getName(), clicked(main, R.id.main_btn_bmr).getComponent().getClassName());
    }

    @Test
    public void categoryListsItsRecipesAndOpensTheTappedOne() {
        Intent intent = new Intent().putExtra("kategorija", "Detox");
        // A list closed before its recipes arrive takes none of them.
        ActivityController<RecViewFb> closed = Robolectric.buildActivity(RecViewFb.class, intent).create().destroy();
        // Any delivery posted while the list was open runs here, and the count stays 0 only if
        // destroy removed the list's listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) closed.get().findViewById(R.id.recview_recepti)).getAdapter().getItemCount());

        RecViewFb list = Robolectric.buildActivity(RecViewFb.class, intent).setup().get();
        assertEquals(Arrays.asList("Green Detox", "Lemon Ginger Cleanse", "Beet Berry Flush"),
                rows(list, R.id.recview_recepti, R.id.pocetnatop_naziv));

        ((RecyclerView) list.findViewById(R.id.recview_recepti)).getChildAt(2).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(PrikaziRecept.class.getName(), opened.getComponent().getClassName());
        // The third row, Beet Berry Flush, has key "3" in the data file, so the tapped row's own
        // id is sent.
        assertEquals("3", opened.getStringExtra("id"));
    }

    @Test
    public void recipeShowsItsDetailsPlaceholderAndIngredients() throws InterruptedException {
        PrikaziRecept recipe = open(PrikaziRecept.class, "1");
        assertEquals("Green Detox", text(recipe, R.id.prikazirecept_naziv));
        assertEquals("Detox", text(recipe, R.id.prikazirecept_txtkategorija));
        assertEquals(Arrays.asList("Spinach", "Green apple", "Cucumber", "Lemon juice"),
                rows(recipe, R.id.prikazirecept_recnamirnice, R.id.recnamirnice_txtime));

        ImageView image = recipe.findViewById(R.id.prikazirecept_slika);
        // The image may come after the other views, so the loop sleeps and idles up to 500 times,
        // about ten seconds, until a drawable appears.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the nemaslike placeholder is shown", image.getDrawable());
    }

    @Test
    public void savingStoresRecipeOnceWithIngredients() {
        // create() alone leaves the recipe's data undelivered, so the first tap comes before the
        // data has arrived.
        PrikaziRecept recipe = Robolectric.buildActivity(PrikaziRecept.class, new Intent().putExtra("id", "4")).create().get();
        DatabaseHandler db = new DatabaseHandler(recipe);
        recipe.findViewById(R.id.prikazirec_savebtn).performClick();
        assertEquals("tapped before the recipe arrived", 0, db.getReceptiSort().size());

        shadowOf(Looper.getMainLooper()).idle();
        recipe.findViewById(R.id.prikazirec_savebtn).performClick();
        assertEquals("Recipe has been Added to Favorites", ShadowToast.getTextOfLatestToast());

        recipe.findViewById(R.id.prikazirec_savebtn).performClick();
        assertEquals("Recipe already exists in Favorites!", ShadowToast.getTextOfLatestToast());

        List<Recepti> saved = db.getReceptiSort();
        assertEquals(1, saved.size());
        assertEquals("Banana Oat Boost", saved.get(0).getNaziv());
        assertEquals("Energy", saved.get(0).getKategorija());
        List<NamirniceFav> ingredients = db.getNamirnice("4");
        // Recipe "4" has three ingredients and the last, index 2, is Almond milk, so they are read
        // back in the order they came.
        assertEquals(3, ingredients.size());
        assertEquals("Almond milk", ingredients.get(2).getIme());
    }
}
