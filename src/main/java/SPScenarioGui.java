/*
 * Edits the four scenario switches and their two numeric settings in one shared frame. getInstance
 * copies the current values from Global.modelGui into the widgets. Default resets the model's
 * scenario values and reloads them. Apply checks both numbers before writing all six values back
 * and closing, so nothing reaches the model while a field is invalid.
 */
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * The scenarios GUI: the four scenarios that Derivn1 reads from Global.modelGui, with the Follmi
 * speed and the student ID of the random scenario.
 */
public class SPScenarioGui extends javax.swing.JFrame {

    /**
     * getInstance builds this on its first call, and later calls reuse the same frame.
     */
    private static SPScenarioGui instance = null;

    private JCheckBox jCheckBox1;
    private JCheckBox jCheckBox2;
    private JCheckBox jCheckBox3;
    private JCheckBox jCheckBox4;
    /**
     * Follmi speed, in years per record entry, as its row label gives it.
     */
    private JTextField jTextField1;
    /**
     * Student ID, which is checked for range only when the random scenario is ticked.
     */
    private JTextField jTextField2;

    public SPScenarioGui() {
        initComponents();
        Global.centreScreen(this);
    }

    /**
     * Builds the frame on the first call. Every call refills the fields from the model.
     */
    public static SPScenarioGui getInstance() {
        if (instance == null)
            instance = new SPScenarioGui();
        // Because the fields are refilled on every call, a reopened frame drops any edits that
        // were not applied and shows what the model holds now.
        instance.getValues();
        return instance;
    }

    private void initComponents() {
        jCheckBox1 = new JCheckBox("F\u00f6llmi P input record");
        jCheckBox2 = new JCheckBox("Comet: uptake stops from 50 to 100 ky");
        jCheckBox3 = new JCheckBox("McGowran: weathering and upwelling change from 1 to 7 My");
        jCheckBox4 = new JCheckBox("Random parameter changes");
        jTextField1 = new JTextField(8);
        jTextField2 = new JTextField(8);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("SP_Scenarios");
        setResizable(false);
        // The three nulls give the comet and McGowran rows the same four-cell length as the two
        // rows that have a field.
        Global.layoutFrame(this, "Scenarios", new JComponent[][] {
            { jCheckBox1, new JLabel("Speed"), jTextField1, new JLabel("y per record entry") },
            { jCheckBox2, null, null, null },
            { jCheckBox3, null, null, null },
            { jCheckBox4, new JLabel("Student ID"), jTextField2, new JLabel("0 to 9") } },
            Global.inputButtons(this, this::defaultActionPerformed, this::applyActionPerformed));
    }

    private void defaultActionPerformed(ActionEvent evt) {
        // This resets the scenario values in the model itself, not only in the widgets, and then
        // shows them.
        Global.modelGui.setScenariosDefaults();
        getValues();
    }

    /**
     * Apply: the speed and the ID are checked before anything is written. A speed of 0 or less,
     * or an ID outside 0 to 9 while the random scenario is ticked, changes nothing and keeps the
     * frame open.
     */
    private void applyActionPerformed(ActionEvent evt) {
        try {
            double speed = Double.valueOf(jTextField1.getText());
            // The ID is parsed even when the random scenario is off, so an ID that is not a whole
            // number is always refused with the number error. Its range is checked only further
            // down.
            int studentId = Integer.valueOf(jTextField2.getText());

            if (speed <= 0.0) {
                Global.inputError(this,
                    "The value for the F\u00f6llmi speed cannot be less than or equal to 0 \n" +
                    "Please choose another value");
                return;
            }
            // For example, ID 12 with the random box ticked is refused, but ID 12 with the box
            // unticked passes and is stored.
            if (jCheckBox4.isSelected() && (studentId < 0 || studentId > 9)) {
                Global.inputError(this,
                    "The Student ID must be a whole number from 0 to 9 \n" +
                    "Please choose another value");
                return;
            }
            // These writes run only after both checks pass, so all six writes happen together or
            // none happens.
            Global.modelGui.setFollmi(jCheckBox1.isSelected());
            Global.modelGui.setComet(jCheckBox2.isSelected());
            Global.modelGui.setMcGowran(jCheckBox3.isSelected());
            Global.modelGui.setRandomScen(jCheckBox4.isSelected());
            Global.modelGui.setSpeedFollmi(speed);
            Global.modelGui.setStudentId(studentId);
            dispose();
        } catch (NumberFormatException e) {
            Global.inputError(this, "An invalid number was inserted");
        }
    }

    /**
     * Copies the model's current scenario values into the widgets; getInstance and Default both
     * call it.
     */
    private void getValues() {
        jCheckBox1.setSelected(Global.modelGui.getFollmi());
        jCheckBox2.setSelected(Global.modelGui.getComet());
        jCheckBox3.setSelected(Global.modelGui.getMcGowran());
        jCheckBox4.setSelected(Global.modelGui.getRandomScen());
        jTextField1.setText(Double.toString(Global.modelGui.getSpeedFollmi()));
        jTextField2.setText(Integer.toString(Global.modelGui.getStudentId()));
    }
}
