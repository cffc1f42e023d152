import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Shows the final state of the last run, Global.modelSim.getN(0) to getN(5), in the units of the
 * initial conditions.
 */
public class SPFinalStateGui extends javax.swing.JFrame {

    private static SPFinalStateGui instance = null;

    private JTextField[] jTextFields = new JTextField[SPInitCondGui.NAMES.length];

    public SPFinalStateGui() {
        initComponents();
        Global.centreScreen(this);
    }

    public static SPFinalStateGui getInstance() {
        if (instance == null)
            instance = new SPFinalStateGui();
        return instance;
    }

    private void initComponents() {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("SP_Final State");
        setResizable(false);
        JComponent[][] rows = SPInitCondGui.stateRows(jTextFields);
        for (int i = 0; i < jTextFields.length; i++) {
            jTextFields[i].setEditable(false);
        }
        Global.layoutFrame(this, "Final State of the Last Run", rows,
            new JComponent[] { Global.closeButton(this) });
    }

    /**
     * Fills the fields from the final state, undoing SPModelRun's conversion (algae and diatoms
     * were divided by 1e6, the four nutrients by 1e3), rounded to 4 decimal places.
     */
    public void showValues() {
        for (int i = 0; i < jTextFields.length; i++) {
            double scale = (i < 2) ? 1.0e6 : 1.0e3;
            jTextFields[i].setText(Double.toString(Global.roundDouble(Global.modelSim.getN(i) * scale, 4)));
        }
    }
}
