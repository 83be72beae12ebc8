/*
 * Robolectric tests of switching between saved accounts through the home screen's switch-account
 * dialog. Helpers open the dialog from the toolbar menu, lay out its account list, read a row's
 * username and sign in by typing, each sign-in returning the next MainActivity. The tests cover
 * three ways in: typing, tapping a saved row and scanning a QR code. They also cover the saved
 * list with its active label and delete icon, and a recycled row being rebound by
 * SwitchAccountAdapter.
 */
package com.lornemex.studentsms;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornemex.studentsms.View.Activity.MainActivity;
import com.lornemex.studentsms.View.Fragment.SwitchAccountDialogFragment;
import com.lornemex.studentsms.adapter.SwitchAccountAdapter;
import com.lornemex.studentsms.model.sqlite.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Opens the switch-account dialog from the toolbar menu and returns its view. */
    private static View openSwitch(MainActivity home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Lets posted main-looper work run so the menu exists before its item is invoked. The
        // second idle below does the same so the dialog fragment is added before it is looked up
        // by tag.
        shadowOf(getMainLooper()).idle();
        toolbar.getMenu().performIdentifierAction(R.id.switch_account_menu_item, 0);
        shadowOf(getMainLooper()).idle();
        // The dialog is found in the platform fragment manager, not the support one.
        return ((SwitchAccountDialogFragment) home.getFragmentManager().findFragmentByTag("switchAccountFragment")).getView();
    }

    /** The saved accounts' rows, laid out. */
    private static RecyclerView accounts(View dialog) {
        RecyclerView rv = dialog.findViewById(R.id.accounts_RecyclerView);
        // RecyclerView creates rows only during layout, so the list is laid out 1920 pixels high
        // before rows are read by child index.
        Host.layout(rv, 1920);
        return rv;
    }

    private static String name(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.switch_account_username)).getText().toString();
    }

    /** Signs in another student of the same school by typing in the dialog; returns the new home. */
    private static MainActivity typeIn(MainActivity home, String username, String password) {
        View dialog = openSwitch(home);
        dialog.findViewById(R.id.add_account_button).performClick();
        ((EditText) dialog.findViewById(R.id.add_account_username_EditText)).setText(username);
        ((EditText) dialog.findViewById(R.id.add_account_password_EditText)).setText(password);
        dialog.findViewById(R.id.sign_in_another_user_button).performClick();
        // Signing in starts a new MainActivity, and later steps must act on that new screen rather
        // than on the old one.
        return Host.next(home, MainActivity.class);
    }

    @Test
    public void switchAccountByTypingByTappingAndByQr() {
        MainActivity home = typeIn(SignInTest.home(), "ravi", "ravi123");
        assertEquals("Ravi Shah", SignInTest.headerName(home));

        RecyclerView rv = accounts(openSwitch(home));
        // Row 0 is the account SignInTest.home() signed in with, still saved after switching away
        // from it.
        assertEquals("Asha Rai", name(rv, 0));
        rv.getChildAt(0).performClick();
        home = Host.next(home, MainActivity.class);
        assertEquals("Asha Rai", SignInTest.headerName(home));

        View dialog = openSwitch(home);
        dialog.findViewById(R.id.add_account_button).performClick();
        // The scanned text holds the school code, username and password split by (#@-@#). Finding
        // the username field filled and reaching the typed account's home shows the text was
        // parsed.
        SignInTest.scanQr(home, dialog.findViewById(R.id.btnSignInQr), "demo-school(#@-@#)ravi(#@-@#)ravi123");
        assertEquals("ravi", ((EditText) dialog.findViewById(R.id.add_account_username_EditText)).getText().toString());
        assertEquals("Ravi Shah", SignInTest.headerName(Host.next(home, MainActivity.class)));
    }

    @Test
    public void savedAccountsAreKeptOncePerUsernameAndCanBeDeleted() {
        // Typing the credentials of the account already signed in must not add a second saved row.
        MainActivity home = typeIn(SignInTest.home(), "asha", "asha123");
        RecyclerView rv = accounts(openSwitch(home));
        assertEquals(1, rv.getChildCount());
        // The single row is the active one: its active label shows and its delete icon is hidden.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.active_user_TextView).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.switch_account_delete_user_ImageView).getVisibility());

        home = typeIn(home, "ravi", "ravi123");
        rv = accounts(openSwitch(home));
        assertEquals("Asha Rai", name(rv, 0));
        assertEquals("Ravi Shah", name(rv, 1));
        // Deleting the non-active first row shrinks the adapter at once, and reopening the dialog
        // shows it is gone from storage too.
        rv.getChildAt(0).findViewById(R.id.switch_account_delete_user_ImageView).performClick();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Ravi Shah", name(accounts(openSwitch(home)), 0));
    }

    /** A row that showed the active account, reused for another account, shows it as not active and deletable. */
    @Test
    public void reusedActiveRowShowsOtherAccountDeletable() {
        Host.boot();
        List<User> users = new ArrayList<>();
        users.add(new User("asha", "asha123", "Asha Rai", null, "demo-school"));
        RecyclerView rv = SchoolListsTest.shown(new SwitchAccountAdapter(RuntimeEnvironment.getApplication(), users, null, "Asha Rai"));
        View row = rv.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.active_user_TextView).getVisibility());
        users.set(0, new User("ravi", "ravi123", "Ravi Shah", null, "demo-school"));
        rv.getAdapter().notifyDataSetChanged();
        Host.layout(rv, 1920);
        // assertSame proves the row view was rebound rather than recreated. The checks below
        // therefore test that binding resets both the active label and the delete icon.
        assertSame(row, rv.getChildAt(0));
        assertEquals("Ravi Shah", name(rv, 0));
        assertEquals(View.GONE, row.findViewById(R.id.active_user_TextView).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.switch_account_delete_user_ImageView).getVisibility());
    }
}
