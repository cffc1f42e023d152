import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * The initial conditions GUI: the state each run starts from, Global.modelGui.getY(0) to getY(5).
 */
public class SPInitCondGui extends javax.swing.JFrame {

    private static SPInitCondGui instance = null;

    /**
     * Names and units of the six state variables, in the order of getY. SPFinalStateGui labels the
     * final state with the same rows.
     */
    static final String[] NAMES = { "Algae", "Diatoms", "Surface Phosphate", "Surface Silicate",
        "Deep Phosphate", "Deep Silicate" };
    static final String[] UNITS = { "\u00b5mol P .m\u00af\u00b3", "\u00b5mol P .m\u00af\u00b3",
        "mmol P .m\u00af\u00b3", "mmol Si .m\u00af\u00b3", "mmol P .m\u00af\u00b3", "mmol Si .m\u00af\u00b3" };

    private JTextField[] jTextFields = new JTextField[NAMES.length];

    public SPInitCondGui() {
        initComponents();
        Global.centreScreen(this);
    }

    /**
     * Builds the frame on the first call. Every call refills the fields from the model.
     */
    public static SPInitCondGui getInstance() {
        if (instance == null)
            instance = new SPInitCondGui();
        instance.getValues();
        return instance;
    }

    /**
     * One row a state variable: its name, the given field and its unit.
     */
    static JComponent[][] stateRows(JTextField[] fields) {
        JComponent[][] rows = new JComponent[NAMES.length][];
        for (int i = 0; i < NAMES.length; i++) {
            fields[i] = new JTextField(8);
            rows[i] = new JComponent[] { new JLabel(NAMES[i]), fields[i], new JLabel(UNITS[i]) };
        }
        return rows;
    }

    private void initComponents() {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("SP_Initial Conditions");
        setResizable(false);
        Global.layoutFrame(this, "Initial Conditions", stateRows(jTextFields),
            Global.inputButtons(this, this::defaultActionPerformed, this::applyActionPerformed));
    }

    private void defaultActionPerformed(ActionEvent evt) {
        Global.modelGui.setInitialDefaults();
        getValues();
    }

    /**
     * Apply: all six fields are parsed before any is written, so a field that is not a number
     * changes nothing and keeps the frame open.
     */
    private void applyActionPerformed(ActionEvent evt) {
        try {
            double[] y = new double[jTextFields.length];
            for (int i = 0; i < y.length; i++) {
                y[i] = Double.valueOf(jTextFields[i].getText());
            }
            for (int i = 0; i < y.length; i++) {
                Global.modelGui.setY(i, y[i]);
            }
            dispose();
        } catch (NumberFormatException e) {
            Global.inputError(this, "An invalid number was inserted");
        }
    }

    private void getValues() {
        for (int i = 0; i < jTextFields.length; i++) {
            jTextFields[i].setText(Double.toString(Global.modelGui.getY(i)));
        }
    }
}
