/*
 * Ticks each scenario in the scenarios window, applies it and runs the model, then checks the
 * recorded series for the change that scenario makes. It also checks that no ticked scenario gives
 * the plain default run, that Default clears every tick, and that a bad speed or ID is refused
 * without writing anything.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * Scenarios: each one ticked on the screen changes the next run as Derivn1 has it.
 */
public class SPScenarioGuiTest {

    /**
     * These checkbox labels are used to find each box on the screen, so they must match the text
     * in SPScenarioGui exactly.
     */
    private static final String FOLLMI = "F\u00f6llmi P input record";
    private static final String COMET = "Comet: uptake stops from 50 to 100 ky";
    private static final String MCGOWRAN = "McGowran: weathering and upwelling change from 1 to 7 My";
    private static final String RANDOM = "Random parameter changes";

    private SPScenarioGui screen;
    // the F\u00f6llmi speed and the student ID
    private List<JTextField> fields;

    @Before
    public void open() throws Exception {
        SwingDriver.reset();
        SwingDriver.click(SPMenuGui.getInstance(), "Scenarios");
        screen = SPScenarioGui.getInstance();
        fields = SwingDriver.fields(screen);
    }

    /**
     * Ticks one scenario and applies it. The window closes only when Apply accepts the values.
     */
    private void apply(String scenario) throws Exception {
        SwingDriver.button(screen, scenario).setSelected(true);
        SwingDriver.click(screen, "Apply and Close");
        assertFalse(screen.isShowing());
    }

    @Test
    public void follmiTakesThePInputFromTheRecord() throws Exception {
        // At 200 y per entry, the 1000 gaps between entries span 200000 y, the whole run, so point
        // 100 falls halfway through the record.
        fields.get(0).setText("200");
        apply(FOLLMI);
        SwingDriver.runModel();

        // The placeholder record rises from RP to twice RP over its 1001 entries, which a speed of
        // 200 spreads over the 200 ky of the run.
        double start = Global.seriesF05.getY(0).doubleValue();
        assertEquals(1.5 * start, Global.seriesF05.getY(100).doubleValue(), 1e-3 * start);
        assertEquals(2.0 * start, Global.seriesF05.getY(200).doubleValue(), 1e-3 * start);
    }

    @Test
    public void cometStopsUptakeFrom50To100ky() throws Exception {
        apply(COMET);
        SwingDriver.runModel();

        // Point 49 comes before the comet at 50 ky, so algae is still at its default level.
        assertEquals(1.487, Global.seriesA.getY(49).doubleValue(), 1e-3);
        // Inside the 50 to 100 ky window, algae and diatoms fall to zero. By 150 ky, algae has
        // recovered above 1.
        assertEquals(0.0, Global.seriesA.getY(75).doubleValue(), 1e-5);
        assertEquals(0.0, Global.seriesD.getY(99).doubleValue(), 1e-5);
        assertTrue(Global.seriesA.getY(150).doubleValue() > 1.0);
    }

    @Test
    public void mcGowranHalvesUpwellingFrom3To7My() throws Exception {
        // An 8000 ky run goes past 7 My and, recorded once per ky, gives 8001 points.
        Global.modelGui.setRunTime(8000.0);
        apply(MCGOWRAN);
        SwingDriver.runModel();

        // At 500 ky deep phosphate is still at its default level of about 1.72. By 5000 ky it has
        // passed 3.
        assertEquals(1.7196, Global.seriesDP.getY(500).doubleValue(), 1e-3);
        assertEquals(8001, Global.seriesDP.getItemCount());
        assertTrue(Global.seriesDP.getY(5000).doubleValue() > 3.0);
        assertTrue(Global.seriesSS.getY(2000).doubleValue() > Global.seriesSS.getY(500).doubleValue());
    }

    @Test
    public void randomScenarioChangesTheParametersThatTheIdChooses() throws Exception {
        // A 1700 ky run covers both of ID 3's windows, the later of which ends at 1600 ky.
        Global.modelGui.setRunTime(1700.0);
        fields.get(1).setText("3");
        apply(RANDOM);
        SwingDriver.runModel();

        // ID 3 doubles upwelling from 200 to 400 ky and doubles RP from 1400 to 1600 ky.
        assertEquals(1.7196, Global.seriesDP.getY(100).doubleValue(), 1e-3);
        // Point 300 falls in the doubled-upwelling window, where deep phosphate drops to about
        // 0.92. Point 1500 falls in the doubled-RP window, where it rises to about 3.28.
        assertEquals(0.92, Global.seriesDP.getY(300).doubleValue(), 0.01);
        assertEquals(3.28, Global.seriesDP.getY(1500).doubleValue(), 0.01);
    }

    @Test
    public void noScenarioTickedGivesTheDefaultRun() throws Exception {
        SwingDriver.click(screen, "Apply and Close");
        SwingDriver.runModel();

        // This is the default end value for algae in simulation units, held to a tighter tolerance
        // than in the other tests.
        assertEquals(1.4872948e-6, Global.modelSim.getN(0), 1e-12);
        // With Follmi off, the P input at the end equals the P input at the start.
        assertEquals(Global.seriesF05.getY(0), Global.seriesF05.getY(200));
    }

    @Test
    public void defaultClearsTheScenarios() throws Exception {
        fields.get(0).setText("200");
        apply(COMET);
        // The random scenario is set directly in the model and then appears ticked after
        // reopening, so Default must clear a value the screen never applied.
        Global.modelGui.setRandomScen(true);
        SwingDriver.click(SPMenuGui.getInstance(), "Scenarios");
        assertTrue(SwingDriver.button(screen, RANDOM).isSelected());

        SwingDriver.click(screen, "Default");
        for (String scenario : new String[] { FOLLMI, COMET, MCGOWRAN, RANDOM }) {
            assertFalse(SwingDriver.button(screen, scenario).isSelected());
        }
        assertFalse(Global.modelGui.getComet() || Global.modelGui.getRandomScen());
        // Default also puts the speed back to 10000.
        assertEquals("10000.0", fields.get(0).getText());
    }

    @Test
    public void invalidSpeedOrIdIsRefusedAndChangesNothing() throws Exception {
        SwingDriver.button(screen, FOLLMI).setSelected(true);
        // A speed of 0 is refused, so the ticked Follmi box is not written.
        fields.get(0).setText("0");
        assertTrue(SwingDriver.clickForMessage(screen, "Apply and Close").startsWith(
            "Input error: The value for the F\u00f6llmi speed cannot be less than or equal to 0"));

        fields.get(0).setText("200");
        // ID 12 is out of range, and it counts here because the random box is ticked.
        fields.get(1).setText("12");
        SwingDriver.button(screen, RANDOM).setSelected(true);
        assertTrue(SwingDriver.clickForMessage(screen, "Apply and Close").startsWith(
            "Input error: The Student ID must be a whole number from 0 to 9"));

        // An ID that is not a whole number fails to parse and gives the general number error.
        fields.get(1).setText("three");
        assertEquals("Input error: An invalid number was inserted",
            SwingDriver.clickForMessage(screen, "Apply and Close"));

        assertTrue(screen.isShowing());
        // After three refusals the model still has neither the Follmi nor the random scenario, and
        // it keeps the default speed.
        assertFalse(Global.modelGui.getFollmi() || Global.modelGui.getRandomScen());
        assertEquals(10000.0, Global.modelGui.getSpeedFollmi(), 0.0);
    }
}
