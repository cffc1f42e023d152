/*
 * Shows a window for editing the RP, SR, SF and KP values held by Global.modelGui, with DR shown
 * read-only as 1 - SR - SF. The frame is shared through getInstance, and getValues fills its
 * fields from the model. Pressing Enter in the SR or SF field runs checkSR or checkSF, which check
 * the pair and write both to the model together. Apply and Close parses all four fields, writes RP
 * and KP one by one, runs both pair checks, then reads validFlag to either reload the fields or
 * dispose. Default resets the model and reloads the fields; Close only disposes.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The parameter GUI for the Phosphorus Ecosystem Model
 */
public class SPParameterPGui extends javax.swing.JFrame {

    /**
     * Single shared frame handed out by getInstance(). It stays referenced here even after
     * dispose(), so later calls reuse the same frame, with its fields refilled from the model.
     */
    private static SPParameterPGui instance = null;
    /**
     * Set to true by any check that rejects a value. The Apply handler clears it before its own
     * checks, reads it to decide between reloading the fields and closing, then sets it back to
     * false.
     */
    boolean validFlag = false; // A flag denoting whether or not the input is valid
    
    /**
     * The three buttons, in order, are Default, Apply and Close, and Close; their handlers are
     * wired in initComponents.
     */
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    /**
     * Text fields by the model getter that fills them in getValues: jTextField11 holds DR and is
     * read-only, jTextField5 holds RP, jTextField6 holds SR, jTextField7 holds SF, and jTextField9
     * holds KP.
     */
    private javax.swing.JTextField jTextField11;
    private javax.swing.JTextField jTextField5;
    private javax.swing.JTextField jTextField6;
    private javax.swing.JTextField jTextField7;
    private javax.swing.JTextField jTextField9;

    public SPParameterPGui() {
        initComponents();
        
        // Runs after initComponents has called pack(), so the frame already has its packed size
        // when it is placed.
        Global.centreScreen(this);
        
        // Replaces the "d" that initComponents gave this label, because the constructor runs after
        // initComponents.
        jLabel10.setText("<html>K<sub>p</sub></html>");

        // Must follow initComponents: the text fields that getValues writes into are created
        // there.
        getValues(); // Get the current values from the model GUI and set the fields relevant to these values
    }

    /**
     * Builds the frame lazily on first call and returns the same object afterwards, its fields
     * reloaded from the model so that edits never applied are dropped.
     */
    public static SPParameterPGui getInstance() {
        // Neither branch makes the frame visible; the caller has to show it.
        if (instance == null)
            instance = new SPParameterPGui();
        else
            instance.getValues();
            
        return instance;
    }

    /**
     * Creates every component, sets fonts and texts, and wires the action listeners. It then lays
     * out the nested panels with the org.jdesktop GroupLayout and packs the frame. Only the SR and
     * SF fields get an Enter listener, so RP and KP are checked only when Apply runs.
     */
    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jTextField9 = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jTextField7= new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jTextField6= new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jTextField5= new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        jLabel27 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        jLabel33 = new javax.swing.JLabel();
        jLabel34 = new javax.swing.JLabel();
        jTextField11 = new javax.swing.JTextField();
        jPanel3 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();

        // Closing from the title bar disposes the frame the same way the Close button does. The
        // static instance keeps the frame, so getInstance can return it again later.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("SP_Model Parameters");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setForeground(UIManager.getDefaults().getColor("Desktop.background"));
        setResizable(false);
        jLabel1.setFont(new Font("Arial", Font.BOLD, 18));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Phosphorus Ecosystem Model Parameters");

        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jLabel11.setFont(new Font("Arial", Font.BOLD, 12));
        jLabel11.setText("Phosphate Uptake Half-Saturation Constant");
        jTextField9.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jTextField9.setHorizontalAlignment(JTextField.CENTER);
        jTextField9.setToolTipText("Please enter your value into the white box here:");
        jLabel9.setFont(new Font("Arial", Font.BOLD, 12));
        jLabel9.setText("Fraction of TPP Sediment out (0 to 1)");
        jTextField7.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jTextField7.setHorizontalAlignment(JTextField.CENTER);
        jTextField7.setToolTipText("Please enter your value into the white box here:");
        // Pressing Enter in the SF field runs checkSF(). When the values pass, SF and SR are
        // written to the model at once, before any Apply.
        jTextField7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField7ActionPerformed(evt);
            }
        });

        jLabel8.setFont(new Font("Arial", Font.BOLD, 12));
        jLabel8.setText("Fraction of TPP Regenerated in the Surface (0 to 1)");
        jTextField6.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jTextField6.setHorizontalAlignment(JTextField.CENTER);
        jTextField6.setToolTipText("Please enter your value into the white box here:");
        // Pressing Enter in the SR field runs checkSR(). Like the SF field, it can write SF and SR
        // to the model without Apply.
        jTextField6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField6ActionPerformed(evt);
            }
        });

        jLabel7.setFont(new Font("Arial", Font.BOLD, 12));
        jLabel7.setText("Riverine Phosphate Input");
        jTextField5.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jTextField5.setHorizontalAlignment(JTextField.CENTER);
        jTextField5.setToolTipText("Please enter your value into the white box here:");
        jTextField5.setDoubleBuffered(true);
        jTextField5.setMinimumSize(new Dimension(13, 20));
        jLabel20.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel20.setText("mmol P .m-2. y\u05bf\u00b9");
        jLabel23.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel23.setText("mmol P .m\u05bf\u00b3");
        jLabel26.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel26.setText("RP  =");
        jLabel27.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel27.setText("SR  =");
        jLabel28.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel28.setText("SF  =");
        jLabel33.setFont(new Font("Arial", Font.ITALIC, 11));
        jLabel33.setText("Remainder is regenerated in the deep box, so DR is set to (1 - SR - SF)");
        jLabel34.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel34.setText("DR  =");
        // Not editable. The only things that change it are getValues and the two pair checks,
        // which show the computed DR.
        jTextField11.setEditable(false);
        jTextField11.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jTextField11.setHorizontalAlignment(JTextField.CENTER);
        jTextField11.setToolTipText("Please enter your value into the white box here:");
        jLabel2.setFont(new Font("Arial", Font.PLAIN, 85));
        jLabel2.setForeground(new Color(102, 102, 102));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("}");

        jLabel29.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel29.setText("= 1");

        // jPanel3 draws a tall grey brace with "= 1" beside it; the 47-pixel top gap lowers "= 1"
        // toward the middle of the 110-pixel brace.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup()
                .add(jLabel2, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel29)
                )
            );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(47, 47, 47)
                .add(jLabel29)
                )
            .add(jLabel2, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
            );

        jLabel10.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel10.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel10.setText("d");

        jLabel12.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setText("=");

        // jPanel4 holds the KP symbol label and its "=" sign, pushed to the right by a flexible
        // gap so it lines up with the other symbol labels.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(18, Short.MAX_VALUE)
                .add(jLabel10)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel12)
                )
            );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel12)
                .add(jLabel10))
            );

        // Columns from left to right are the long labels, then the short symbol labels such as "RP
        // =", then the text fields (61 pixels wide), then the units and the brace panel.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel7, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel33)
                    .add(jLabel9, GroupLayout.PREFERRED_SIZE, 215, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel8)
                    .add(jLabel11, GroupLayout.PREFERRED_SIZE, 257, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jLabel34)
                    .add(jPanel1Layout.createSequentialGroup() 
                        .add(jLabel28)
                        .add(2, 2, 2)
                        )
                    .add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel27)
                    .add(jLabel26))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jTextField5, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
                    .add(jTextField6, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
                    .add(jTextField7, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
                    .add(jTextField9, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
                    .add(jTextField11, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jLabel20, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED))
                    .add(jLabel23, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE))
                .addContainerGap())
            );
        // The RP row comes first, with the brace panel under it on the right. The SR, SF and DR
        // rows start 39 pixels down, 20 pixels apart, so they sit beside the brace. The KP row
        // follows 20 pixels below.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(39, 39, 39)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jTextField6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel27)
                            .add(jLabel8))
                        .add(20, 20, 20)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jTextField7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel28)
                            .add(jLabel9, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
                        .add(20, 20, 20)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jTextField11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel34)
                            .add(jLabel33)))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jTextField5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel26)
                            .add(jLabel20)
                            .add(jLabel7, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .add(20, 20, 20)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jTextField9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(jLabel23))
                    .add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel11, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
        // Default button; its handler writes the model defaults and reloads the fields.
        jButton2.setFont(new Font("Arial", Font.PLAIN, 12));
        jButton2.setText("Default");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                jButton2ActionPerformed(evt);
            }
        }
        );

        // Apply and Close button; its handler decides from validFlag whether the frame closes.
        jButton3.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jButton3.setText("Apply and Close");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        }
        );

        // Close button; it only disposes and writes nothing to the model.
        jButton4.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jButton4.setText("Close");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        }
        );
        jLabel5.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel5.setText("To reset parameters to default click here:");
        // Content pane layout, from top to bottom: the title label, the bordered parameter panel,
        // the Default row, then the Close and Apply buttons aligned to the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel1, GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(jLabel5)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jButton2, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(jButton4, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jButton3)))
                .addContainerGap())
            );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jButton2)
                    .add(jLabel5))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jButton3)
                    .add(jButton4))
                .add(11, 11, 11))
            );

        // Sizes the frame to its preferred layout size. Since setResizable(false) was set, this
        // size stays fixed.
        pack();
    }

    private void jTextField7ActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Only the check runs here. If it fails, validFlag stays true until the next Apply clears
        // it.
        checkSF();
    }

    private void jTextField6ActionPerformed(java.awt.event.ActionEvent evt)
    {
        checkSR();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) 
    {
        // Defaults go straight into the model with no Apply needed. getValues then shows them, and
        // the frame stays open.
        Global.modelGui.setParameterDefaults();
        getValues();
    }

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) 
    {
        // Values already written by an Enter check or by Default stay in the model. Text typed but
        // not applied stays in the fields until getInstance reloads them.
        dispose();
    }

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) 
    {
        // A flag left by an Enter-key check that failed must not hold back this pass.
        validFlag = false;
        try
        {
            // All four fields are parsed before anything is written, so any text that doesn't
            // parse jumps to the catch with the model unchanged.
            double sf = Double.valueOf(jTextField7.getText());
            double sr = Double.valueOf(jTextField6.getText());
            double rp = Double.valueOf(jTextField5.getText());
            double kp = Double.valueOf(jTextField9.getText());

            // RP is written as soon as it passes, whatever the later checks find. For example,
            // with RP = 2 and KP = 0, RP 2 is stored, KP is refused, and the reload shows RP 2
            // next to the old KP.
            if (rp <= 0.0)
            {
                JOptionPane.showMessageDialog(this,
                "The value for Riverine Phosphate Input (RP) cannot be less than or equal to 0 \n" +
                " Please choose another value",
                "Input error", 
                JOptionPane.ERROR_MESSAGE);
                validFlag = true;
            }
            else
            {
                Global.modelGui.setRP(rp);
            }

            // checkSR runs before checkSF, and each may show its own dialog. Take SR 0.6 and SF
            // 0.5: dr = 1 - 0.5 - 0.6 = -0.1, so checkSR refuses and restores both fields from the
            // model. checkSF then checks those model values and, if they pass, writes them back.
            checkSR();
            checkSF();

            if (kp <= 0.0)
            {
                JOptionPane.showMessageDialog(this,
                "The value for Phosphate Uptake Half-Saturation Constant (KP) cannot be less than or equal to 0 \n" +
                "Please choose another value",
                "Input error", 
                JOptionPane.ERROR_MESSAGE);
                validFlag = true;
            }
            else
            {
                Global.modelGui.setKP(kp);
            }
            
            // A refusal reloads every field from the model, so the user sees which values were
            // stored and which went back, and the frame stays open. The flag is reset in both
            // branches so the next Apply or Enter check starts clear.
            if (validFlag == true)
            {
                getValues();
                validFlag = false;
            }
            else
            {
                // Everything is fine - all the values have been added to the model data structures
                dispose(); // Close
                validFlag = false;
            }
        }
        catch (Exception e)
        {
            // parsing one of the values failed
            // do nothing as the values will not be added to the model data structures
            System.out.println("An invalid double was inserted (possibly a character)");
            // Nothing has been written at this point. The frame stays open with the typed text
            // untouched, and validFlag is still false.
            JOptionPane.showMessageDialog(this,
                "An invalid number was inserted",
                "Input error", 
                JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Every field is overwritten from the model. DR is computed here as 1 - SR - SF rather than
     * read from the model; for SR 0.3 and SF 0.2 it shows 0.5.
     */
    private void getValues()
    {
        // Get the current values from the model GUI and set the fields relevant to these values
        jTextField5.setText(Double.toString(Global.modelGui.getRP()));
        jTextField6.setText(Double.toString(Global.modelGui.getSR()));
        jTextField7.setText(Double.toString(Global.modelGui.getSF()));
        jTextField9.setText(Double.toString(Global.modelGui.getKP()));
        jTextField11.setText(Double.toString(Global.roundDouble((1 - Global.modelGui.getSR() - Global.modelGui.getSF()), 4)));
    }

    /**
     * Checks SR on its own, then the SR + SF sum. SF and SR reach the model together, and only
     * when both checks pass and SF is above 0 too.
     */
    private void checkSR()
    {
        try
        {
            // A value that doesn't parse jumps to the catch, which neither restores the field nor
            // sets validFlag.
            double sr = Double.valueOf(jTextField6.getText());

            if (sr <= 0.0)
            {
                // sr is <= 0
                JOptionPane.showMessageDialog(this,
                "The value for Fraction of TPP Regenerated in the Surface (SR) cannot be less than or equal to 0.0 \n" +
                "Please choose another value",
                "Input error", 
                JOptionPane.ERROR_MESSAGE);
                // Only the SR field goes back to the model value; the SF text stays as typed.
                jTextField6.setText(Double.toString(Global.modelGui.getSR()));
                validFlag = true;
                return;
            }

            // Both fields are parsed again, so a bad SF field also ends in the catch even though
            // SR passed. DR must be strictly above 0: SR 0.5 with SF 0.5 gives 1.0 - 0.5 - 0.5 =
            // 0, which is refused.
            double dr = 1.0 - Double.valueOf(jTextField7.getText()) - Double.valueOf(jTextField6.getText());

            if (dr <= 0.0)
            {
                // dr is <= 0, therefore the total sum is exceeding 1
                JOptionPane.showMessageDialog(this,
                "The sum of values DR SR SF must be equal to 1 \n" +
                "Please choose other values which add up to 1",
                "Input error", 
                JOptionPane.ERROR_MESSAGE);
                // SF and SR are restored from their getters, but DR comes from getDR() instead of
                // being computed from them as getValues does.
                jTextField7.setText(Double.toString(Global.modelGui.getSF()));
                jTextField6.setText(Double.toString(Global.modelGui.getSR()));
                jTextField11.setText(Double.toString(Global.roundDouble(Global.modelGui.getDR(), 4)));
                validFlag = true;
                return;
            }
            else
            {
                // For SR 0.3 and SF 0.2, dr = 1.0 - 0.2 - 0.3 = 0.5, which is shown after
                // Global.roundDouble with 4 places.
                jTextField11.setText(Double.toString(Global.roundDouble(dr, 4)));
                // SF and SR are written as a pair so that the model never holds one new value with
                // one old one, and only while SF is above 0 as well; checkSF rejects it otherwise.
                if (Double.valueOf(jTextField7.getText()) > 0.0)
                {
                    // When SF is 0 or below, only the DR field has changed by now; neither value
                    // reaches the model.
                    Global.modelGui.setSF(Double.valueOf(jTextField7.getText()));
                    Global.modelGui.setSR(Double.valueOf(jTextField6.getText()));
                }
            }
        }
        catch (Exception e)
        {
            // No field is restored and validFlag is not set. Within Apply this branch is not
            // reached, because Apply already parsed both fields before calling here.
            JOptionPane.showMessageDialog(this,
                "A character instead of a number was inserted. \n"+
                "Please correct to continue",
                "Input error", 
                JOptionPane.ERROR_MESSAGE);
        }
    }

    private void checkSF()
    {
        try
        {
            // Same steps as checkSR with the roles of the two fields swapped. Text that doesn't
            // parse goes to the catch.
            double sf = Double.valueOf(jTextField7.getText());
            
            // Zero is rejected. Only the SF field is restored; SR's sign is checked at the write.
            if (sf <= 0.0)
            {
                // sf is <= 0
                JOptionPane.showMessageDialog(this,
                "The value for Fraction of TPP Sediment out (SF) cannot be less than or equal to 0.0 \n" +
                "Please choose another value",
                "Input error", 
                JOptionPane.ERROR_MESSAGE);
                jTextField7.setText(Double.toString(Global.modelGui.getSF()));
                validFlag = true;
                return;
            }

            // The rule is the same as in checkSR: SF 0.5 with SR 0.5 leaves dr at 0, which is
            // refused.
            double dr = 1.0 - Double.valueOf(jTextField7.getText()) - Double.valueOf(jTextField6.getText());

            if (dr <= 0.0)
            {
                // dr is <= 0, therefore the total sum is exceeding 1
                JOptionPane.showMessageDialog(this,
                "The sum of values DR SR SF must be equal to 1 \n" +
                "Please choose other values which add up to 1",
                "Input error", 
                JOptionPane.ERROR_MESSAGE);
                // Both fields are restored even if only the sum was wrong, and DR is taken from
                // the model's getDR().
                jTextField7.setText(Double.toString(Global.modelGui.getSF()));
                jTextField6.setText(Double.toString(Global.modelGui.getSR()));
                jTextField11.setText(Double.toString(Global.roundDouble(Global.modelGui.getDR(), 4)));
                validFlag = true;
                return;
            }
            else
            {
                // The shown DR is rounded, but the values written to the model are the unrounded
                // parsed SF and SR. They are written only while SR is above 0 as well; checkSR
                // rejects it otherwise.
                jTextField11.setText(Double.toString(Global.roundDouble(dr, 4)));
                if (Double.valueOf(jTextField6.getText()) > 0.0)
                {
                    // The model is written only at this point, when SF > 0, SR > 0 and dr > 0 all
                    // hold.
                    Global.modelGui.setSF(Double.valueOf(jTextField7.getText()));
                    Global.modelGui.setSR(Double.valueOf(jTextField6.getText()));
                }
            }
        }
        catch (Exception e)
        {
            // As in checkSR, the flag and the fields are left unchanged, so the user sees the
            // typed text and can correct it.
            JOptionPane.showMessageDialog(this,
                "A character instead of a number was inserted. \n"+
                "Please correct to continue",
                "Input error", 
                JOptionPane.ERROR_MESSAGE);
        }
    }

}
