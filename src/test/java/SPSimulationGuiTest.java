/*
 * Checks the Run Parameters window as a user would, by typing into its two text fields and
 * pressing its buttons. Setup gives each test a fresh model with default times and opens the
 * window from the menu. Tests then check a finished run's recorded series, the message an input
 * error raises, or what Default writes back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * Run Parameters: the run time and the record interval.
 */
public class SPSimulationGuiTest {

    private SPSimulationGui screen;
    /**
     * Text fields in the order the window holds them: index 0 is the run time and index 1 is the
     * record interval, as the default test shows.
     */
    private List<JTextField> fields;

    @Before
    public void open() throws Exception {
        // Waits for any earlier run and replaces the model, so every test starts at run time 200
        // and record interval 1000.
        SwingDriver.reset();
        SwingDriver.click(SPMenuGui.getInstance(), "Run Parameters");
        screen = SPSimulationGui.getInstance();
        fields = SwingDriver.fields(screen);
    }

    @Test
    public void appliedTimesSetTheSpanAndSpacingOfTheNextRun() throws Exception {
        fields.get(0).setText("500");
        fields.get(1).setText("5000");
        SwingDriver.click(screen, "Apply and Close");
        assertFalse(screen.isShowing());

        // Run time 500 with record interval 5000 is expected to give points at 0, 5, ..., 500,
        // which is 500 / 5 + 1 = 101 items.
        SwingDriver.runModel();
        assertEquals(101, Global.seriesA.getItemCount());
        assertEquals(0.0, Global.seriesA.getX(0).doubleValue(), 0.0);
        assertEquals(5.0, Global.seriesA.getX(1).doubleValue(), 0.01);
        assertEquals(500.0, Global.seriesA.getMaxX(), 0.01);
    }

    @Test
    public void invalidTimesAreRefusedAndChangeNothing() throws Exception {
        fields.get(0).setText("500");
        fields.get(1).setText("0");
        assertTrue(SwingDriver.clickForMessage(screen, "Apply and Close").startsWith(
            "Input error: The Run Time and the Record Interval cannot be less than or equal to 0"));

        // The interval is set to a valid value first, so the second message can come only from the
        // unparsable run time.
        fields.get(1).setText("5000");
        fields.get(0).setText("a");
        assertEquals("Input error: An invalid number was inserted",
            SwingDriver.clickForMessage(screen, "Apply and Close"));

        assertTrue(screen.isShowing());
        assertEquals(200.0, Global.modelGui.getRunTime(), 0.0);
        assertEquals(1000.0, Global.modelGui.getRecordInterval(), 0.0);
    }

    @Test
    public void defaultRestoresTheTimes() throws Exception {
        // The model is changed directly, not through the fields, so the test shows that Default
        // resets the model as well as the text.
        Global.modelGui.setRunTime(500.0);
        Global.modelGui.setRecordInterval(5000.0);
        SwingDriver.click(screen, "Default");

        assertEquals("200.0", fields.get(0).getText());
        assertEquals("1000.0", fields.get(1).getText());
        assertEquals(200.0, Global.modelGui.getRunTime(), 0.0);
        assertEquals(1000.0, Global.modelGui.getRecordInterval(), 0.0);
    }
}
