import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * The run parameters GUI: how long a run lasts and how often a point is recorded.
 */
public class SPSimulationGui extends javax.swing.JFrame {

    private static SPSimulationGui instance = null;

    private JTextField jTextField1;
    private JTextField jTextField2;

    public SPSimulationGui() {
        initComponents();
        Global.centreScreen(this);
    }

    /**
     * Builds the frame on the first call. Every call refills the fields from the model.
     */
    public static SPSimulationGui getInstance() {
        if (instance == null)
            instance = new SPSimulationGui();
        instance.getValues();
        return instance;
    }

    private void initComponents() {
        jTextField1 = new JTextField(8);
        jTextField2 = new JTextField(8);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("SP_Run Parameters");
        setResizable(false);
        Global.layoutFrame(this, "Run Parameters", new JComponent[][] {
            { new JLabel("Run Time"), jTextField1, new JLabel("ky") },
            { new JLabel("Record Interval"), jTextField2, new JLabel("y") } },
            Global.inputButtons(this, this::defaultActionPerformed, this::applyActionPerformed));
    }

    private void defaultActionPerformed(ActionEvent evt) {
        Global.modelGui.setTimeDefaults();
        getValues();
    }

    /**
     * Apply: both values are checked before either is written. A value that is not a number, or
     * is 0 or less, changes nothing and keeps the frame open.
     */
    private void applyActionPerformed(ActionEvent evt) {
        try {
            double runTime = Double.valueOf(jTextField1.getText());
            double recordInterval = Double.valueOf(jTextField2.getText());

            if (runTime <= 0.0 || recordInterval <= 0.0) {
                Global.inputError(this,
                    "The Run Time and the Record Interval cannot be less than or equal to 0 \n" +
                    "Please choose other values");
                return;
            }
            Global.modelGui.setRunTime(runTime);
            Global.modelGui.setRecordInterval(recordInterval);
            dispose();
        } catch (NumberFormatException e) {
            Global.inputError(this, "An invalid number was inserted");
        }
    }

    private void getValues() {
        jTextField1.setText(Double.toString(Global.modelGui.getRunTime()));
        jTextField2.setText(Double.toString(Global.modelGui.getRecordInterval()));
    }
}
