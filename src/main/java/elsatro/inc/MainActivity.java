/*
 * Sets up the screen: inflates the main layout, hands the date picker the mock plan sessions, then
 * calls load.
 */
package elsatro.inc;

import android.app.Activity;
import android.os.Bundle;

import elsatro.inc.mock.MockUtils;
import elsatro.inc.ui.DatePickerContainer;

/**
 * Shows the date picker filled with the sample plan sessions.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DatePickerContainer datePicker = findViewById(R.id.datePicker);
        // Sessions are handed over before load() runs.
        datePicker.addItems(MockUtils.mockPlanSessions());
        datePicker.load();
    }
}
