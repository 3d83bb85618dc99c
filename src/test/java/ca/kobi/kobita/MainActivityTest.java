/*
 * Starts MainActivity under Robolectric for each screen value and checks the rows its adapters
 * draw: texts, visibility, and which drawable resource each image came from. start builds the
 * intent and returns the content view, row asks its adapter for a new row view, and text and
 * drawable read from that row. The favorite tests share the "Saves" database with the activity
 * through saves, save and savedRows: they seed rows before start and count rows after clicks.
 */
package ca.kobi.kobita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.transition.Component;
import android.support.transition.DataModel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The six screens fed from the items extra; "dialog" and the favorites default are tested on
     * their own.
     */
    private static final String[] SCREENS = {"main_list", "main_grid", "final_list", "final_grid", "search", "more_apps"};

    /**
     * The name fills both the title and the fourth field and also builds the email, and the image
     * fills both image slots, so for "Alice" a row shows the email "Alice@" plus the fixed domain
     * and fax "555-3".
     */
    private static DataModel entry(String name, String header, String description, String image) {
        return new DataModel(name, header, description, name, "555-1", "555-2", name + "@kobi.ca", image, image, "555-3", 0);
    }

    /**
     * A null screen adds no extras at all, which sends the activity down its favorites path. Items
     * are copied into a java.util.ArrayList because the activity casts the extra to that class,
     * which the list from Arrays.asList is not. Child 0 of the content frame is the view given to
     * setContentView. For "dialog" there is no such view, so the result is null.
     */
    private static AbsListView start(String screen, Serializable... items) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (screen != null) {
            intent.putExtra("screen", screen).putExtra("items", new ArrayList<>(Arrays.asList(items)));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return (AbsListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Passing null as the recycled view makes each call inflate and bind a new row, so earlier
     * returned rows stay separate objects.
     */
    private static View row(AbsListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int drawable(View row, int id) {
        // The Robolectric shadow reports the resource id the drawable was built from, which lets a
        // test compare against R.drawable constants.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Uses the same database name and table schema as MainActivity, so tests can insert or count
     * rows before the activity has ever created the table.
     */
    private static SQLiteDatabase saves() {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("Saves", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS saves(id INTEGER PRIMARY KEY, name TEXT, mobone TEXT, telephone TEXT, email TEXT, fax TEXT, finalimage TEXT, finaldes TEXT)");
        return db;
    }

    private static long savedRows(String name) {
        // Counts only rows whose name column equals the given name.
        return DatabaseUtils.queryNumEntries(saves(), "saves", "name = ?", new String[] {name});
    }

    private static void save(String name, String fax, String image, String description) {
        saves().execSQL("INSERT INTO saves (name,mobone,telephone,email,fax,finalimage,finaldes) VALUES (?,?,?,?,?,?,?)",
                new Object[] {name, "555-1", "555-2", name + "@kobi.ca", fax, image, description});
    }

    @Test
    public void mainListShowsTitleImageHeaderAndDescription() {
        // The bold markup in the title is expected to render as plain "Poems", with no tags shown
        // as text.
        View row = row(start("main_list", entry("<b>Poems</b>", "Section A", "All the poems", "favorite")), 0);
        assertEquals("Poems", text(row, R.id.Name));
        assertEquals("Section A", text(row, R.id.Section_Header));
        assertEquals("All the poems", text(row, R.id.Description));
        assertEquals(R.drawable.favorite, drawable(row, R.id.Image));
    }

    @Test
    public void mainGridShowsTitlesInTwoColumns() {
        AbsListView grid = start("main_grid", entry("Poems", "", "", ""), entry("Songs", "", "", ""));
        // Two columns come from twoColumnGrid; reading row 1 checks that the adapter binds by
        // position.
        assertEquals(2, ((GridView) grid).getNumColumns());
        assertEquals("Songs", text(row(grid, 1), R.id.Name));
    }

    /**
     * Expects no saved row for Alice at the start, so the button first shows unfavorite. Each
     * click on the same row view toggles both the database row and the button image.
     */
    private static void tapSavesThenRemoves(String screen) {
        View row = row(start(screen, entry("Alice", "", "Teacher", "icon")), 0);
        assertEquals("Alice@kobi.ca", text(row, R.id.Email));
        assertEquals(R.drawable.unfavorite, drawable(row, R.id.Favorite_Btn));
        row.findViewById(R.id.Favorite_Btn).performClick();
        assertEquals(1, savedRows("Alice"));
        assertEquals(R.drawable.favorite, drawable(row, R.id.Favorite_Btn));
        row.findViewById(R.id.Favorite_Btn).performClick();
        assertEquals(0, savedRows("Alice"));
        assertEquals(R.drawable.unfavorite, drawable(row, R.id.Favorite_Btn));
    }

    @Test
    public void finalListTapSavesAndSecondTapRemoves() {
        tapSavesThenRemoves("final_list");
    }

    @Test
    public void finalGridTapSavesAndSecondTapRemoves() {
        tapSavesThenRemoves("final_grid");
    }

    @Test
    public void searchTapSavesAndSecondTapRemoves() {
        tapSavesThenRemoves("search");
    }

    @Test
    public void searchTapActsOnTheTappedRowNotTheLastDrawn() {
        // Alice is saved beforehand and Bob's row is drawn after hers. Clicking Alice's button
        // must still delete Alice's row and reset her icon, not act on Bob, the row drawn last.
        save("Alice", "555-3", "icon", "");
        AbsListView list = start("search", entry("Alice", "", "", "icon"), entry("Bob", "", "", "icon"));
        View alice = row(list, 0);
        row(list, 1);
        alice.findViewById(R.id.Favorite_Btn).performClick();
        assertEquals(0, savedRows("Alice"));
        assertEquals(R.drawable.unfavorite, drawable(alice, R.id.Favorite_Btn));
    }

    @Test
    public void launcherListsFavoritesAndTapRemovesOne() {
        save("Alice", "555-9", "unfavorite", "Teacher");
        // With no screen extra, the rows come from the saves table seeded above, and the image
        // column "unfavorite" is resolved to its drawable.
        AbsListView list = start(null);
        View row = row(list, 0);
        assertEquals("Alice", text(row, R.id.Designation));
        assertEquals("555-9", text(row, R.id.Fax));
        assertEquals("Teacher", text(row, R.id.Description));
        assertEquals(R.drawable.unfavorite, drawable(row, R.id.Image));
        row.findViewById(R.id.Favorite_Btn).performClick();
        assertEquals(0, savedRows("Alice"));
        // After the delete, the adapter itself must drop the entry, so the list empties without
        // restarting the activity.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void moreAppsShowsTitleAndDescription() {
        View row = row(start("more_apps", entry("Kobi Notes", "Apps", "Take notes", "favorite")), 0);
        // This screen uses its own view ids for title, description and image.
        assertEquals("Kobi Notes", text(row, R.id.listSingleTv));
        assertEquals("Take notes", text(row, R.id.desctv));
        assertEquals(R.drawable.favorite, drawable(row, R.id.listSingleIv));
    }

    @Test
    public void dialogListsComponents() {
        // start returns null here, so the dialog is fetched from the shadow's record of the latest
        // one shown.
        start("dialog", new Component(R.drawable.favorite, "<i>Share</i>"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        View row = row(dialog.getListView(), 0);
        // The italic markup in the subtitle is expected to render as plain "Share".
        assertEquals("Share", text(row, R.id.Dialog_Title));
        assertEquals(R.drawable.favorite, drawable(row, R.id.Dialog_Icon));
    }

    @Test
    public void finalAndSearchRowsShareOneSavesHandle() throws Exception {
        for (String screen : new String[] {"final_list", "search"}) {
            AbsListView list = start(screen, entry("Alice", "", "", ""), entry("Bob", "", "", ""));
            // Reads the private Favorite_DB field by reflection on whichever adapter class the
            // screen uses. Drawing a second row must leave the very same object there; the screen
            // name is the assertion message.
            Field handle = list.getAdapter().getClass().getDeclaredField("Favorite_DB");
            handle.setAccessible(true);
            row(list, 0);
            Object first = handle.get(list.getAdapter());
            row(list, 1);
            assertSame(screen, first, handle.get(list.getAdapter()));
        }
    }

    @Test
    public void dataModelsAreEqualOnlyWithTheSameTitle() {
        // "Contacts" is a prefix of "Contacts List", yet they must differ in both directions.
        // Null, a String and a default-built DataModel must never match. Two entries with the same
        // title must collapse to one element in a HashSet, which needs equal hash codes as well as
        // equals.
        DataModel list = entry("Contacts List", "", "", "");
        DataModel contacts = entry("Contacts", "", "", "");
        assertFalse(list.equals(contacts));
        assertFalse(contacts.equals(list));
        assertFalse(contacts.equals(null));
        assertFalse(contacts.equals("Contacts"));
        assertFalse(new DataModel().equals(contacts));
        assertEquals(1, new HashSet<>(Arrays.asList(contacts, entry("Contacts", "", "", ""))).size());
    }

    @Test
    public void headerAndDescriptionOfOneTrimmedCharacterAreGone() {
        // Header " x " trims to the single character "x" and must be hidden while description "ab"
        // shows. The second start swaps the roles, with description " " trimming to nothing.
        // More-apps rows use different view ids.
        for (String screen : SCREENS) {
            View row = row(start(screen, entry("Poems", " x ", "ab", "")), 0);
            boolean moreApps = screen.equals("more_apps");
            assertEquals(screen, View.GONE, row.findViewById(moreApps ? R.id.sectionheaderTv : R.id.Section_Header).getVisibility());
            assertEquals(screen, View.VISIBLE, row.findViewById(moreApps ? R.id.desctv : R.id.Description).getVisibility());
            row = row(start(screen, entry("Poems", "ab", " ", "")), 0);
            assertEquals(screen, View.VISIBLE, row.findViewById(moreApps ? R.id.sectionheaderTv : R.id.Section_Header).getVisibility());
            assertEquals(screen, View.GONE, row.findViewById(moreApps ? R.id.desctv : R.id.Description).getVisibility());
        }
    }

    @Test
    public void imageNameIsLookedUpOrFallsBackToIcon() {
        for (String screen : SCREENS) {
            int image = screen.equals("more_apps") ? R.id.listSingleIv : R.id.Image;
            // "unfavorite" is a real drawable name, while " a " and "no_such_image" are expected
            // to fall back to R.drawable.icon on every screen.
            AbsListView list = start(screen, entry("A", "", "", "unfavorite"), entry("B", "", "", " a "), entry("C", "", "", "no_such_image"));
            assertEquals(screen, R.drawable.unfavorite, drawable(row(list, 0), image));
            assertEquals(screen, R.drawable.icon, drawable(row(list, 1), image));
            assertEquals(screen, R.drawable.icon, drawable(row(list, 2), image));
        }
    }
}
