/*
 * Runs the model with the defaults or with small changes and checks the path from the run to what
 * the user sees. That covers 201 recorded points per series, the stored final state, the results
 * window opening on page 1, page turning, a redraw after a second run, refusal while the lock is
 * held, and the saved data and PNG files.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import org.jfree.data.xy.XYSeries;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Run Model: the run on its own thread, the progress display that hands it on, and the results
 * window with its pages and saves.
 */
public class SPModelRunTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void defaults() throws Exception {
        SwingDriver.reset();
    }

    @Test
    public void defaultRunRecordsEveryIntervalAndOpensPageOne() throws Exception {
        SwingDriver.runModel();

        for (XYSeries series : Global.output) {
            // The 201 points are the start point plus 200 recorded intervals, the last of them at
            // x = 200.
            assertEquals(series.getKey().toString(), 201, series.getItemCount());
        }
        assertEquals(1.49, Global.seriesA.getY(0).doubleValue(), 1e-12);
        assertEquals(200.0, Global.seriesA.getX(200).doubleValue(), 0.01);
        // The stored final state is in simulation units: algae's displayed 1.487 divided by 1e6,
        // and deep silicate's 118.16 divided by 1e3.
        assertEquals(1.487e-6, Global.modelSim.getN(0), 1e-9);
        assertEquals(118.16e-3, Global.modelSim.getN(5), 1e-5);

        SPPlot plot = SPPlot.getInstance();
        assertTrue(plot.isShowing());
        assertTrue(SwingDriver.shows(plot, "Page 1 of 2"));
        // Page 1 holds the state charts, from Algae in chart to Deep_Silicate in chart5.
        assertEquals("Algae", plot.chart.getTitle().getText());
        assertEquals("Deep_Silicate", plot.chart5.getTitle().getText());
    }

    @Test
    public void nextAndBackTurnThePages() throws Exception {
        SwingDriver.runModel();
        SPPlot plot = SPPlot.getInstance();

        SwingDriver.click(plot, "Next");
        assertTrue(SwingDriver.shows(plot, "Page 2 of 2"));
        assertEquals("Total_Primary_Production", plot.chart.getTitle().getText());
        assertEquals("Si_Input_v_Si_Output", plot.chart5.getTitle().getText());

        SwingDriver.click(plot, "Back");
        assertTrue(SwingDriver.shows(plot, "Page 1 of 2"));
        assertEquals("Algae", plot.chart.getTitle().getText());
    }

    @Test
    public void secondRunRedrawsTheCharts() throws Exception {
        SwingDriver.runModel();
        SPPlot plot = SPPlot.getInstance();
        SwingDriver.click(plot, "Next");
        // The page 2 chart is kept so the test can show that the second run puts new chart objects
        // in place.
        Object first = plot.chart;

        Global.modelGui.setY(0, 3.0);
        SwingDriver.runModel();

        assertNotSame(first, plot.chart);
        // After the run, the results are back on page 1 even though page 2 was showing before it.
        assertTrue(SwingDriver.shows(plot, "Page 1 of 2"));
        assertEquals(3.0, Global.seriesA.getY(0).doubleValue(), 1e-12);
    }

    @Test
    public void runModelIsRefusedWhileARunHoldsTheLock() throws Exception {
        // Holding the lock by hand stands for a run in progress. The finally block releases it so
        // the following tests can run.
        Global.setLock(true);
        try {
            assertEquals("Message: A simulation is already currently in progress",
                SwingDriver.clickForMessage(SPMenuGui.getInstance(), "Run Model"));
        } finally {
            Global.setLock(false);
        }
    }

    @Test
    public void saveSimulationWritesEveryRecordedPoint() throws Exception {
        SwingDriver.runModel();
        File results = folder.newFile("results.dat");

        SwingDriver.press(SPMenuGui.getInstance(), "Save Simulation");
        assertEquals("Message: Save of file 'results.dat' was successful", SwingDriver.saveAs(results));

        List<String> lines = Files.readAllLines(results.toPath(), Charset.defaultCharset());
        // The file has three lines before the data, then one line for each of the 201 points.
        assertEquals(3 + 201, lines.size());
        String[] last = lines.get(lines.size() - 1).split("\t");
        // Each data line is tab separated: the time, then 24 values, with seriesF15 in the last
        // column.
        assertEquals(25, last.length);
        assertEquals(Global.seriesA.getX(200).doubleValue(), Double.parseDouble(last[0]), 0.0);
        assertEquals(Global.seriesF15.getY(200).doubleValue(), Double.parseDouble(last[24]), 0.0);
    }

    @Test
    public void saveWritesChartsAndScreenshotAsPng() throws Exception {
        SwingDriver.runModel();
        SPPlot plot = SPPlot.getInstance();

        File chart = folder.newFile("algae.png");
        SwingDriver.press(plot, "Save");
        assertEquals("Message: Save of file 'algae.png' was successful", SwingDriver.saveAs(chart));
        assertPng(chart);

        SwingDriver.press(plot, "Save All");
        // Save All asks for six file names in turn, one for each chart on the page.
        for (int i = 0; i < 6; i++) {
            File each = folder.newFile("chart" + i + ".png");
            SwingDriver.saveAs(each);
            assertPng(each);
        }

        File screen = folder.newFile("screen.png");
        SwingDriver.press(plot, "Screenshot");
        SwingDriver.saveAs(screen);
        assertPng(screen);
    }

    static void assertPng(File file) throws Exception {
        // ImageIO.read returns null when no registered reader accepts the file, so a non-null
        // result means the file holds a readable image.
        assertTrue(file + " is no PNG", javax.imageio.ImageIO.read(file) != null);
    }
}
