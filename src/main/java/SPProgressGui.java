import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Shows the progress of the run on Global.modelThread, then hands the finished run to the results window.
 */
public class SPProgressGui extends javax.swing.JFrame implements Runnable {

    private JProgressBar jProgressBar1;

    /** Creates the frame and shows it; the menu creates one for each run. */
    public SPProgressGui() {
        initComponents();
        Global.centreScreen(this);
    }

    private void initComponents() {
        jProgressBar1 = new JProgressBar(0, 100);
        jProgressBar1.setStringPainted(true);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("SP Model Run");
        setResizable(false);
        Global.layoutFrame(this, "Running the model, please wait",
            new JComponent[][] { { jProgressBar1 } }, new JComponent[0]);
    }

    /**
     * Moves the bar from the time of the next recorded point against the run time until the model
     * thread ends, then closes the frame and shows page 1 of the results on the event thread.
     */
    public void run() {
        try {
            while (Global.modelThread.isAlive()) {
                jProgressBar1.setValue(
                    (int) (100 * Global.modelSim.getTimecounter() / Global.modelSim.getRunTime()));
                Global.modelThread.join(250);
            }
        } catch (InterruptedException e) {
            // the run's results are shown all the same
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dispose();
                Global.showGraphs();
            }
        });
    }
}
