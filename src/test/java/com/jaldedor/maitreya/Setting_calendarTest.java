/*
 * Tests the settings screen that enables or disables the calendar screen's launcher component and
 * saves the choice in a text file. flipAndPress opens the screen, checks that the checkbox shows
 * the saved choice, toggles it, presses agree or skip, and expects the screen to finish. The tests
 * then read the component's state from the package manager.
 */
package com.jaldedor.maitreya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Setting_calendarTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This component's enabled state is what the checkbox is expected to control.
     */
    private final ComponentName calendarIcon = new ComponentName(app, LichViet.class);

    private Setting_calendar open() {
        return Robolectric.buildActivity(Setting_calendar.class).setup().get();
    }

    private int iconState() {
        return app.getPackageManager().getComponentEnabledSetting(calendarIcon);
    }

    /** Opens the setting, checks the checkbox's saved state, flips it and presses a button */
    private void flipAndPress(boolean checkedBefore, int button) {
        Setting_calendar setting = open();
        CheckBox check = setting.findViewById(R.id.chkHidenShow);
        assertEquals(checkedBefore, check.isChecked());
        check.performClick();
        setting.findViewById(button).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void checkboxShowsOrHidesCalendarIconAndIsRememberedUnlessSkipped() {
        // Checking and agreeing enables the icon. Unchecking and skipping changes nothing, so the
        // checkbox still opens checked. Unchecking and agreeing disables the icon, and the next
        // opening shows it unchecked.
        flipAndPress(false, R.id.btnDongY);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, iconState());
        flipAndPress(true, R.id.btnBoQua);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, iconState());
        flipAndPress(true, R.id.btnDongY);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, iconState());
        assertFalse(((CheckBox) open().findViewById(R.id.chkHidenShow)).isChecked());
    }

    @Test
    public void savedValueThatIsNotANumberAppliesCheckboxAndCloses() {
        app.getPackageManager().setComponentEnabledSetting(calendarIcon,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // This is the path the screen is expected to read. A saved text that is not a number must
        // make it apply the unchecked state at once, disable the icon, save "0" and close.
        String file = app.getFilesDir().getAbsolutePath() + "taiongdia.txt";
        new WriteAndReadFileText().writeToFile("bật", file);

        assertTrue(open().isFinishing());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, iconState());
        assertEquals("0\n", new WriteAndReadFileText().readFromFile(file));
    }

    @Test
    public void choiceThatCannotBeReadOrSavedIsNotTakenForSaved() {
        String file = app.getFilesDir().getAbsolutePath() + "taiongdia.txt";
        WriteAndReadFileText store = new WriteAndReadFileText();
        store.writeToFile("1", file);
        assertEquals("1\n", store.readFromFile(file));
        // a folder where the choice is kept: it can be neither read nor written
        new File(file).delete();
        new File(file).mkdir();
        assertNull(store.readFromFile(file));

        assertTrue(open().isFinishing());
        assertEquals("Không lưu được lựa chọn", ShadowToast.getTextOfLatestToast());
    }
}
