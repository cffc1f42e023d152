/*
 * Builds the main menu window as one shared frame holding a title label and nine buttons in three
 * rows of three, and routes each button's click to its own handler. Six handlers only show another
 * screen obtained through that class's getInstance. Run Model clears the shared series in Global
 * and starts the model and progress threads, but only while Global's lock is clear. Show Final
 * State and Save Simulation need the lock clear and a nonzero Global.modelSim.getN(0). Saving
 * writes tab-separated text with the x values of Global.seriesA and, on the same row, the y value
 * of every series in Global.output.
 */
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The main menu screen of the silicon - phosphorus model.
 */

public class SPMenuGui extends JFrame {

    /**
     * Holds the frame that getInstance returns; it is created on the first call.
     */
    private static SPMenuGui instance;
    
    private JButton jButton10;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    private JButton jButton9;
    private JLabel jLabel1;

    /** Creates new form SPMenuGui */
    public SPMenuGui() {
        // initComponents ends with pack, so the frame already has its final packed size when it is
        // passed to Global.centreScreen.
        initComponents();
        Global.centreScreen(this);
    }

    /**
     * Creates the frame on the first call and returns that same object on every later call, so
     * SPModel and any other caller share one menu.
     */
    public static SPMenuGui getInstance() {
        if (instance == null) {
            instance = new SPMenuGui();
        }
        return instance;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jLabel1 = new JLabel();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jButton5 = new JButton();
        jButton6 = new JButton();
        jButton7 = new JButton();
        jButton8 = new JButton();
        jButton9 = new JButton();
        jButton10 = new JButton();

        // Closing the window ends the whole JVM, the same result as the Exit Model button.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Silicon - Phosphorus Model");
        // The layout gives every button a fixed 150 by 75 size, so the packed size is also the
        // final window size.
        setResizable(false);
        jLabel1.setFont(new Font("Arial", Font.BOLD, 24));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Silicon - Phosphorus Model");

        jButton2.setFont(new Font("Arial", Font.PLAIN, 12));
        jButton2.setText("Run Model");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setFont(new Font("Arial", Font.PLAIN, 12));
        jButton3.setText("Scenarios");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setFont(new Font("Arial", Font.PLAIN, 12));
        jButton4.setText("Initial Conditions");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jButton5.setFont(new Font("Arial", Font.PLAIN, 12));
        jButton5.setText("Model Parameters");
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jButton6.setFont(new Font("Arial", Font.PLAIN, 12));
        jButton6.setText("Run Parameters");
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jButton7.setFont(new Font("Arial", Font.PLAIN, 12));
        jButton7.setText("Show Final State");
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        jButton8.setFont(new Font("Arial", Font.PLAIN, 12));
        jButton8.setText("Save Simulation");
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        jButton9.setFont(new Font("Arial", Font.PLAIN, 12));
        jButton9.setText("Exit Model");
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });

        jButton10.setFont(new Font("Arial", Font.PLAIN, 12));
        jButton10.setText("Model Description");
        jButton10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });

        // Horizontally there is a 25 pixel left margin, then three rows of three 150-wide buttons
        // with related gaps between them. The non-resizable parallel group is as wide as its
        // widest row, so the title label stretches to that width. The top row starts with an extra
        // related gap, which shifts it slightly right. Reading left to right, the rows are Model
        // Description, Run Model, Scenarios; Initial Conditions, Model Parameters, Run Parameters;
        // Show Final State, Save Simulation, Exit Model.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(25, 25, 25)
                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(layout.createSequentialGroup()
                        .add(jButton7, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jButton8, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jButton9, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .add(jButton4, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jButton5, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jButton6, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jButton10, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jButton2, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jButton3, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                    .add(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(26, Short.MAX_VALUE))
        );
        // Vertically the title is 30 high and sits 20 pixels above the first row. The rows are 75
        // high, with gaps of 35 and then 36 between them, and at least 26 pixels below. Each row's
        // buttons are baseline aligned, and the rows follow the same top-to-bottom order as the
        // horizontal groups.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .add(20, 20, 20)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jButton2, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                    .add(jButton3, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                    .add(jButton10, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))
                .add(35, 35, 35)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jButton4, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                    .add(jButton5, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                    .add(jButton6, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))
                .add(36, 36, 36)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jButton7, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                    .add(jButton8, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                    .add(jButton9, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(26, Short.MAX_VALUE))
        );
        // Sizes the frame to the layout's preferred sizes; the frame is not resizable afterwards.
        pack();
    }

    /**
     * Shows the description screen. There is no lock check, so it opens even while a run is in
     * progress.
     */
    private void jButton10ActionPerformed(java.awt.event.ActionEvent evt) {
        SPDescriptionGui.getInstance().setVisible(true);
    }

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        SPScenarioGui.getInstance().setVisible(true);
    }

    /**
     * One guard covers both failures: the lock must be clear and Global.modelSim.getN(0) must be
     * nonzero. If either fails, a single message explains both possibilities.
     */
    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt){
        if (Global.getLock() == false && Global.modelSim.getN(0) != 0) {
            SPFinalStateGui spFinalStateGui = SPFinalStateGui.getInstance();
            // The values are filled in before setVisible, so the screen never appears with stale
            // contents.
            spFinalStateGui.showValues();
            spFinalStateGui.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(this, "There are no model results to save, please run the model first. \nOR\nA simulation is in progress; please wait until the run is complete.");
        }
    }

    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {
        if (Global.getLock() == false && Global.modelSim.getN(0) != 0) {
            try {
                // The row count comes only from Global.seriesA. Every series in Global.output is
                // indexed with the same row numbers, so each one needs at least this many items.
                int size = Global.seriesA.getItemCount();
                FileDialog dialog = new FileDialog(this, "Save Results", FileDialog.SAVE);
                // The suggested name includes the file counter, which goes up only after a
                // successful save. With a count of 3 the suggestion is SP_results_3.dat, and after
                // that save the next one is SP_results_4.dat.
                dialog.setFile("SP_results_" + Global.getFileCount() + ".dat");
                dialog.setLocation(50, 50);
                // FileDialog is modal, so execution waits here until the user confirms or cancels.
                dialog.setVisible(true);
                String file = dialog.getFile();
                // getFile returns null when the user cancels; nothing is written and no message
                // appears.
                if (file != null) {
                    String directory = dialog.getDirectory();
                    String combined = directory + file;
                    // The false flag truncates an existing file of the same name instead of
                    // appending to it.
                    BufferedWriter bufferedwriter = new BufferedWriter(new FileWriter(combined, false));
                    bufferedwriter.write("Silicon - Phosphorus Model Results");
                    bufferedwriter.newLine();
                    // The header names 25 columns, Time followed by 24 quantities, and ends with a
                    // trailing tab. A data row matches it only when Global.output holds 24 series
                    // in this order.
                    bufferedwriter.write("Time\t" + "Algae\t" + "Diatoms\t" + "Surface Phosphate\t" + "Surface Silicate\t" + "Deep Phosphate\t" + "Deep Silicate\t" + "P_uptake\t" + "P_surf_remin\t" + "P_deep_remin\t" + "P_burial\t" + "P_input\t" + "P_mixing\t" + "Si_uptake\t" + "Si_surf_remin\t" + "Si_deep_remin\t" + "Si_burial\t" + "Si_input\t" + "Si_mixing\t" + "Diatom fraction\t" + "Surf Si:P\t" + "Deep Si:P\t" + "Diatom Si:P\t" + "TTP\t" + "Export\t" + "");
                    bufferedwriter.newLine();
                    // The units row follows the header's column order, starting with ky for the
                    // time column.
                    bufferedwriter.write("ky\t" + "µmol P .m¯³\t" + "µmol P .m¯³\t" + "mmol P .m¯³\t" + "mmol P .m¯³\t" + "mmol P .m¯³\t" + "mmol P .m¯³\t" + "Tmol/y\t" + "Tmol/y\t" + "Tmol/y\t" + "Tmol/y\t" + "Tmol/y\t" + "Tmol/y\t" + "Tmol/y\t" + "Tmol/y\t" + "Tmol/y\t" + "Tmol/y\t" + "Tmol/y\t" + "Tmol/y\t" + "%\t" + "Si:P\t" + "Si:P\t" + "Si:P\t" + "GtC/y\t" + "GtC/y\t" + "");
                    bufferedwriter.newLine();
                    for (int row = 0; row < size; row++) {
                        // Each line holds the x value from seriesA, then one y value per output
                        // series, all tab-terminated. With two output series, one row reads like
                        // 1.0 tab 0.5 tab 0.2 tab.
                        bufferedwriter.write(Double.toString(Global.seriesA.getX(row).doubleValue()) + "\t");
                        for (int j = 0; j < Global.output.length; j++) {
                            bufferedwriter.write(Double.toString(Global.output[j].getY(row).doubleValue()) + "\t");
                        }
                        bufferedwriter.newLine();
                    }

                    // Closing flushes the buffered text to disk; this line runs only when every
                    // write succeeded.
                    bufferedwriter.close();
                    if (dialog.getFile() != null) {
                        JOptionPane.showMessageDialog(this, "Save of file '" + dialog.getFile() + "' was successful");
                        // The counter advances only here, so a cancelled or failed save keeps the
                        // same suggested name.
                        Global.setFileCount(Global.getFileCount() + 1);
                    } else {
                        JOptionPane.showMessageDialog(this, "Saving of " + dialog.getFile() + " failed");
                    }
                }
            } catch (IOException ioe) {
                // Catches IOException from opening or writing the file. The error goes to standard
                // output and the user gets a generic failure message.
                System.out.println("I/O Exception: " + ioe);
                JOptionPane.showMessageDialog(this, "An error occurred and the save was unsuccessful");
            }
        } else {
            JOptionPane.showMessageDialog(this, "There are no model results to save, please run the model first. \nOR\nThe model is currently running; please wait until the run is complete.");
        }
    }

    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {
        // The window is disposed first, and then the JVM exits with status 0.
        this.dispose();
        System.exit(0);
    }

    /**
     * Shows the initial-conditions screen without any lock check.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        SPInitCondGui.getInstance().setVisible(true);
    }

    /**
     * Shows the model-parameters screen without any lock check.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        SPParameterPGui.getInstance().setVisible(true);
    }

    /**
     * Shows the run-parameters screen without any lock check.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        SPSimulationGui.getInstance().setVisible(true);
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Global's lock is set inside SPModelRun.run, not here, so this check only refuses a run
        // that is already underway.
        if (Global.getLock() == false) {
            // Both resets happen before either thread starts, so the new run begins from cleared
            // series and derivative state.
            Global.resetXYSeries();
            Global.resetDerivn1();
            Global.modelThread = new Thread(new SPModelRun());
            Global.progressThread = new Thread(new SPProgressGui());
            // The model thread is given maximum priority and the progress display minimum
            // priority, which favours the integration over UI updates.
            Global.modelThread.setPriority(Thread.MAX_PRIORITY);
            Global.progressThread.setPriority(Thread.MIN_PRIORITY);
            Global.modelThread.start();
            Global.progressThread.start();
        } else {
            JOptionPane.showMessageDialog(this, "A simulation is already currently in progress");
        }
    }
}
