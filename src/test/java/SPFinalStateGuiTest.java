/*
 * Checks that the final-state window shows the end of the latest run in read-only fields, scaled
 * back to the units of the initial conditions. It also checks that the menu refuses to open it
 * while the model holds no results.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * Show Final State: the state at the end of the last run, in the units of the initial conditions.
 */
public class SPFinalStateGuiTest {

    @Before
    public void defaults() throws Exception {
        // Each test starts from the default settings, so the expected numbers below hold.
        SwingDriver.reset();
    }

    @Test
    public void showsTheEndOfEachRun() throws Exception {
        SwingDriver.runModel();
        SwingDriver.click(SPMenuGui.getInstance(), "Show Final State");
        SPFinalStateGui screen = SPFinalStateGui.getInstance();
        List<JTextField> fields = SwingDriver.fields(screen);

        assertTrue(screen.isShowing());
        // These are the default-run end values in display units, each compared to within one part
        // in a thousand.
        double[] end = { 1.487, 1.254, 0.1196, 1.661, 1.720, 118.16 };
        for (int i = 0; i < end.length; i++) {
            assertEquals(end[i], Double.parseDouble(fields.get(i).getText()), end[i] * 1e-3);
            assertFalse(fields.get(i).isEditable());
        }

        // Deep silicate starts at 150 and the run lasts only 1 ky, so the end stays above the
        // default 118.16. This shows the fields were refreshed for the second run.
        Global.modelGui.setY(5, 150.0);
        Global.modelGui.setRunTime(1.0);
        SwingDriver.runModel();
        SwingDriver.click(SPMenuGui.getInstance(), "Show Final State");
        assertEquals(Global.modelSim.getN(5) * 1e3, Double.parseDouble(fields.get(5).getText()), 1e-4);
        assertTrue(Double.parseDouble(fields.get(5).getText()) > 119.0);
    }

    @Test
    public void menuRefusesBeforeTheFirstRun() throws Exception {
        // Zeroing the stored final state stands for a program that has not run the model yet.
        Global.modelSim.n = new double[Global.nequ];
        assertTrue(SwingDriver.clickForMessage(SPMenuGui.getInstance(), "Show Final State").startsWith(
            "Message: There are no model results to save, please run the model first."));
    }
}
