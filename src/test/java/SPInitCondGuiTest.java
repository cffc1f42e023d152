/*
 * Drives the initial conditions window from the menu. Applied values must be the first recorded
 * point of the next run. Default must restore the starting state in both the fields and the model.
 * An empty field must be refused without closing the window or writing anything.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JTextField;

import org.jfree.data.xy.XYSeries;
import org.junit.Before;
import org.junit.Test;

/**
 * Initial Conditions: the state each run starts from.
 */
public class SPInitCondGuiTest {

    /**
     * The recorded series are in the same order as the six fields, so STATE[i] follows field i.
     */
    private static final XYSeries[] STATE = { Global.seriesA, Global.seriesD, Global.seriesSP,
        Global.seriesSS, Global.seriesDP, Global.seriesDS };

    private SPInitCondGui screen;
    private List<JTextField> fields;

    @Before
    public void open() throws Exception {
        SwingDriver.reset();
        SwingDriver.click(SPMenuGui.getInstance(), "Initial Conditions");
        screen = SPInitCondGui.getInstance();
        fields = SwingDriver.fields(screen);
    }

    @Test
    public void appliedValuesAreWhereTheNextRunStarts() throws Exception {
        double[] typed = { 2.5, 0.5, 0.3, 4.0, 2.0, 100.0 };
        for (int i = 0; i < typed.length; i++) {
            fields.get(i).setText(Double.toString(typed[i]));
        }
        SwingDriver.click(screen, "Apply and Close");
        assertFalse(screen.isShowing());

        SwingDriver.runModel();
        for (int i = 0; i < typed.length; i++) {
            // Point 0 of each series is the start state, so it must equal the typed value.
            assertEquals(STATE[i].getKey().toString(), typed[i], STATE[i].getY(0).doubleValue(), 1e-9);
        }
    }

    @Test
    public void defaultRestoresTheStartingState() throws Exception {
        Global.modelGui.setY(5, 50.0);
        // Reopening from the menu refills the fields, so the value set directly in the model
        // appears.
        SwingDriver.click(SPMenuGui.getInstance(), "Initial Conditions");
        assertEquals("50.0", fields.get(5).getText());

        SwingDriver.click(screen, "Default");
        String[] defaults = { "1.49", "1.25", "0.12", "1.67", "1.72", "118.2" };
        for (int i = 0; i < defaults.length; i++) {
            assertEquals(defaults[i], fields.get(i).getText());
        }
        assertEquals(118.2, Global.modelGui.getY(5), 0.0);
    }

    @Test
    public void emptyFieldIsRefusedAndChangesNothing() throws Exception {
        fields.get(0).setText("3.0");
        // Field 0 holds a valid new value and field 2 is empty. The check on getY(0) below shows
        // that even the valid value was not written.
        fields.get(2).setText("");
        assertEquals("Input error: An invalid number was inserted",
            SwingDriver.clickForMessage(screen, "Apply and Close"));

        assertTrue(screen.isShowing());
        assertEquals(1.49, Global.modelGui.getY(0), 0.0);
    }
}
