/*
 * Drives the model parameters window from the menu, and each test starts from the defaults.
 * Applied values must reach the next run. Each invalid value must be refused with its own message
 * while the window stays open and the model keeps its values. Default must restore both the model
 * and the fields.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * Model Parameters: the menu's button opens SPParameterPGui.
 */
public class SPParameterPGuiTest {

    private SPParameterPGui screen;
    // in the order the screen lays them out: RP, SR, SF, KP and the derived DR
    private List<JTextField> fields;

    @Before
    public void open() throws Exception {
        SwingDriver.reset();
        SwingDriver.click(SPMenuGui.getInstance(), "Model Parameters");
        screen = SPParameterPGui.getInstance();
        fields = SwingDriver.fields(screen);
        // Pressing Default here means every test starts from the default parameters, whatever an
        // earlier test applied.
        SwingDriver.click(screen, "Default");
    }

    /**
     * Only the four inputs are typed; field 4 is left for the screen to fill.
     */
    private void type(String rp, String sr, String sf, String kp) {
        fields.get(0).setText(rp);
        fields.get(1).setText(sr);
        fields.get(2).setText(sf);
        fields.get(3).setText(kp);
    }

    @Test
    public void applySetsTheParametersThatTheNextRunUses() throws Exception {
        assertTrue(screen.isShowing());
        type("0.3", "0.9", "0.01", "0.05");
        SwingDriver.click(screen, "Apply and Close");

        assertFalse(screen.isShowing());
        SwingDriver.runModel();
        // RP and KP reach the run divided by 1e3, so 0.3 becomes 0.3e-3. SR and SF reach it
        // unchanged.
        assertEquals(0.3e-3, Global.modelSim.getRP(), 1e-15);
        assertEquals(0.9, Global.modelSim.getSR(), 0.0);
        assertEquals(0.01, Global.modelSim.getSF(), 0.0);
        // DR = 1 - SR - SF = 1 - 0.9 - 0.01 = 0.09.
        assertEquals(0.09, Global.modelSim.getDR(), 1e-12);
        assertEquals(0.05e-3, Global.modelSim.getKP(), 1e-15);
    }

    @Test
    public void invalidValuesShowAnInputErrorAndKeepTheScreenOpen() throws Exception {
        // Only RP is out of range here, and the other three values are the defaults.
        type("0", "0.95", "0.002", "0.03");
        assertTrue(SwingDriver.clickForMessage(screen, "Apply and Close").startsWith(
            "Input error: The value for Riverine Phosphate Input (RP) cannot"));
        assertTrue(screen.isShowing());

        // These SR and SF values are refused by the sum check, and the model's SR stays at its
        // default of 0.95.
        type("0.2", "0.99", "0.01", "0.03");
        assertTrue(SwingDriver.clickForMessage(screen, "Apply and Close").startsWith(
            "Input error: The sum of values DR SR SF must be equal to 1"));
        assertEquals(0.95, Global.modelGui.getSR(), 0.0);
        assertTrue(screen.isShowing());

        // A non-number in SF gives the general number error instead of a range message.
        type("0.2", "0.95", "x", "0.03");
        assertEquals("Input error: An invalid number was inserted",
            SwingDriver.clickForMessage(screen, "Apply and Close"));
        assertTrue(screen.isShowing());
    }

    @Test
    public void aNegativeFractionNeverReachesTheModel() throws Exception {
        type("0.2", "-0.5", "0.002", "0.03");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Enter is simulated on the event thread. The check below shows that it does not
                // write a negative SR to the model.
                fields.get(2).postActionEvent(); // Enter in the SF field
            }
        });
        assertEquals(0.95, Global.modelGui.getSR(), 0.0);

        type("0.2", "0.95", "-0.5", "0.03");
        assertTrue(SwingDriver.clickForMessage(screen, "Apply and Close").startsWith(
            "Input error: The value for Fraction of TPP Sediment out (SF) cannot"));
        // SF is still its default of 0.002, so the refusal wrote nothing.
        assertEquals(0.002, Global.modelGui.getSF(), 0.0);
    }

    @Test
    public void defaultRestoresTheParameters() throws Exception {
        type("0.3", "0.9", "0.01", "0.05");
        SwingDriver.click(screen, "Apply and Close");
        SwingDriver.click(SPMenuGui.getInstance(), "Model Parameters");
        SwingDriver.click(screen, "Default");

        assertEquals(0.2, Global.modelGui.getRP(), 0.0);
        assertEquals(0.95, Global.modelGui.getSR(), 0.0);
        assertEquals(0.002, Global.modelGui.getSF(), 0.0);
        assertEquals(0.03, Global.modelGui.getKP(), 0.0);
        assertEquals("0.2", fields.get(0).getText());
        // Field 4 shows the DR derived from the defaults: 1 - 0.95 - 0.002 = 0.048.
        assertEquals("0.048", fields.get(4).getText());
    }
}
