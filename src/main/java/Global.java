/*
 * Holds the program's shared static state and small Swing helpers. Derivn1 appends to the 24
 * XYSeries during integration, reads its parameters and option flags from modelGui and modelSim,
 * and advances the record counter kept in modelSim, while resetXYSeries empties every series
 * through the output array. The lock flag is read and written only through synchronized accessors,
 * whereas the run and file counters are plain fields. layoutFrame, inputButtons, closeButton and
 * inputError build and serve input frames, and centreScreen positions and shows a frame.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jfree.data.xy.XYSeries;

/**
 * Global variables shared across the application.
 */
public class Global {

    // plottable data - algae, diatoms, phosphorus, silicate
    public static XYSeries seriesA  = new XYSeries( "Algae" );
    /**
     * resetXYSeries clears these objects instead of replacing them, so the entries of output stay
     * the same objects that Derivn1 adds to.
     */
    public static XYSeries seriesD  = new XYSeries( "Diatoms" );
    public static XYSeries seriesSP = new XYSeries( "Surface Phosphate" );
    public static XYSeries seriesSS = new XYSeries( "Surface Silicate" );
    public static XYSeries seriesDP = new XYSeries( "Deep Phosphate" );
    public static XYSeries seriesDS = new XYSeries( "Deep Silicate" );
    public static XYSeries seriesF01 = new XYSeries( "P Uptake" );
    public static XYSeries seriesF02 = new XYSeries( "Algal P surface remin" );
    public static XYSeries seriesF03 = new XYSeries( "Algal P deep remin" );
    public static XYSeries seriesF04 = new XYSeries( "Algal P sedimentation" );
    public static XYSeries seriesF05 = new XYSeries( "P Inputs" );
    public static XYSeries seriesF06 = new XYSeries( "P Mixing" );
    public static XYSeries seriesF07 = new XYSeries( "Si uptake" );
    public static XYSeries seriesF08 = new XYSeries( "N Surface remin" );
    public static XYSeries seriesF09 = new XYSeries( "N Deep remin" );
    public static XYSeries seriesF10 = new XYSeries( "Si Outputs" );
    public static XYSeries seriesF11 = new XYSeries( "Si Inputs" );
    public static XYSeries seriesF12 = new XYSeries( "Si Mixing" );
    public static XYSeries seriesF13 = new XYSeries( "Diatom Fraction" );
    public static XYSeries seriesF14 = new XYSeries( "Primary Production" );
    public static XYSeries seriesF15 = new XYSeries( "Export Production " );
    public static XYSeries seriesF16 = new XYSeries( "Surface Si : P ratio" );
    public static XYSeries seriesF17 = new XYSeries( "Deep Si : P ratio" );
    public static XYSeries seriesF18 = new XYSeries( "Diatom Si : P ratio" );

    /**
     * output lists all 24 series, but F16 to F18 come before F14 and F15, so a series' position in
     * this array is not its number.
     */
    public static XYSeries[] output = {
        seriesA,        seriesD,        seriesSP,
        seriesSS,       seriesDP,       seriesDS,
        seriesF01,      seriesF02,      seriesF03,
        seriesF04,      seriesF05,      seriesF06,
        seriesF07,      seriesF08,      seriesF09,
        seriesF10,      seriesF11,      seriesF12,
        seriesF13,      seriesF16,      seriesF17,
        seriesF18,      seriesF14,      seriesF15, };

    // number of equations to solve
    public static int    nequ       = 6;

    public static Thread modelThread;
    public static Thread progressThread;

    // model variables
    public static SPVarsUI  modelGui = new SPVarsUI();
    /**
     * Both are built when Global is first used, and Derivn1 reads them on every derivative call.
     */
    public static SPVarsSim modelSim = new SPVarsSim();

    /**
     * lock is accessed only through the synchronized getter and setter below; runCounter and
     * fileCounter start at 0 and 1 and have unsynchronized accessors.
     */
    private static boolean lock        = false;
    private static int     runCounter   = 0;
    private static int     fileCounter  = 1;

    public static Derivn1  dn           = new Derivn1(); // default derivn is derivn1


    //-------------------------------------------------------------------------
    // Re-instantiates the <code>Global.dn</code> object
    public static void resetDerivn1() {
        // Derivn1 holds no fields, so a new instance computes the same derivatives; the recording
        // schedule lives in modelSim's time counter.
        dn = new Derivn1();
    }

    //-------------------------------------------------------------------------
    // clear all previous data
    public static void resetXYSeries() {
        // Iterating output reaches all 24 series; each keeps its name and only loses its points.
        for ( int i = 0; i < output.length; i++ ) {
            output[i].clear();
        }
    }

    //-------------------------------------------------------------------------
    // instantiate and show the plots
    public static void showGraphs() {

        SPPlot instance = SPPlot.getInstance();
        instance.setupPage(1); //creates plots
        instance.setVisible(true); //show plots
    }

    //-------------------------------------------------------------------------
    // rounds doubles to y decimal places

    public final static double roundDouble(double x, int y) {
        // Scales by 10 to the power y, rounds to the nearest long and scales back, so
        // roundDouble(3.14159, 2) computes round(314.159) = 314 and returns 3.14. A negative y
        // rounds to tens or hundreds, and Math.round clamps products beyond the long range.
        return (Math.round(x * Math.pow(10.0, y)) / Math.pow(10.0, y));
    }

    //-------------------------------------------------------------------------
    // gets the lock
    public synchronized static boolean getLock() {
        // Both accessors synchronize on the Global class, so a value set by one thread is seen by
        // another reading through getLock.
        return lock;
    }

    //-------------------------------------------------------------------------
    // sets the lock
    public synchronized static void setLock(boolean state) {
        lock = state;
    }

    //-------------------------------------------------------------------------
    // gets the run counter
    public static int getRunCount() {
        return runCounter;
    }

    //-------------------------------------------------------------------------
    // sets the run counter
    public static void setRunCount(int y) {
        runCounter = y;
    }

    //-------------------------------------------------------------------------
    // gets the file counter
    public static int getFileCount() {
        return fileCounter;
    }

    //-------------------------------------------------------------------------
    // sets the file counter
    public static void setFileCount(int y) {
        fileCounter = y;
    }

    //-------------------------------------------------------------------------
    // centres the frame on the user's desktop
    public static void centreScreen( Object window ) {
        // window must be a JFrame or the cast throws ClassCastException. Its current bounds are
        // used, so it should already be sized, for example by pack; a 1920-wide screen and an
        // 800-wide frame give x = 560.
        JFrame win = (JFrame) window;
        Dimension dim = win.getToolkit().getScreenSize();
        Rectangle bounds = win.getBounds();
        win.setLocation( ( dim.width - bounds.width ) / 2, ( dim.height - bounds.height ) / 2 );
        // Centring also shows the frame and asks for focus.
        win.setVisible( true );
        win.requestFocus();
    }

    //-------------------------------------------------------------------------
    // lays out a frame: a bold title, then rows whose components line up in columns (a null
    // leaves its cell empty; the first column is bold and text fields are centred), then the
    // buttons at the right
    public static void layoutFrame( JFrame frame, String title, JComponent[][] rows, JComponent[] buttons ) {
        // rows must hold at least one row, and each row as many entries as rows[0], because
        // columns are counted from the first row and indexed in every row.
        JLabel heading = new JLabel( title, SwingConstants.CENTER );
        heading.setFont( new Font( "Arial", Font.BOLD, 18 ) );
        GroupLayout layout = new GroupLayout( frame.getContentPane() );
        frame.getContentPane().setLayout( layout );
        layout.setAutocreateGaps( true );
        layout.setAutocreateContainerGaps( true );
        // columns is the horizontal structure, one leading-aligned group per column; lines is the
        // vertical one, the heading followed by one baseline-aligned group per row.
        GroupLayout.SequentialGroup columns = layout.createSequentialGroup();
        GroupLayout.SequentialGroup lines = layout.createSequentialGroup().add( heading );
        for ( int c = 0; c < rows[0].length; c++ ) {
            GroupLayout.ParallelGroup column = layout.createParallelGroup( GroupLayout.LEADING );
            for ( int r = 0; r < rows.length; r++ ) {
                // instanceof is false for null, so empty cells pass this check unchanged.
                if ( rows[r][c] instanceof JTextField ) {
                    ( (JTextField) rows[r][c] ).setHorizontalAlignment( JTextField.CENTER );
                }
                if ( rows[r][c] != null ) {
                    // A null cell is skipped in both its column and its row, leaving a gap.
                    rows[r][c].setFont( new Font( "Arial", c == 0 ? Font.BOLD : Font.PLAIN, 12 ) );
                    column.add( rows[r][c] );
                }
            }
            columns.add( column );
        }
        for ( int r = 0; r < rows.length; r++ ) {
            GroupLayout.ParallelGroup line = layout.createParallelGroup( GroupLayout.BASELINE );
            for ( int c = 0; c < rows[r].length; c++ ) {
                if ( rows[r][c] != null ) {
                    line.add( rows[r][c] );
                }
            }
            lines.add( line );
        }
        GroupLayout.SequentialGroup buttonRow = layout.createSequentialGroup();
        GroupLayout.ParallelGroup buttonLine = layout.createParallelGroup( GroupLayout.BASELINE );
        // buttons must not contain null; each is added both across in buttonRow and down in
        // buttonLine so GroupLayout can place it on both axes.
        for ( int b = 0; b < buttons.length; b++ ) {
            buttons[b].setFont( new Font( "Arial", Font.PLAIN, 12 ) );
            buttonRow.add( buttons[b] );
            buttonLine.add( buttons[b] );
        }
        // The TRAILING parallel group pushes buttonRow to the right edge, the heading stretches to
        // full width so its centred text sits mid-frame, and columns stays left-aligned.
        layout.setHorizontalGroup( layout.createParallelGroup( GroupLayout.TRAILING )
            .add( heading, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
            .add( GroupLayout.LEADING, columns )
            .add( buttonRow ) );
        // The button line goes below the last row.
        layout.setVerticalGroup( lines.add( buttonLine ) );
        // pack sizes the frame to the layout's preferred size.
        frame.pack();
    }

    //-------------------------------------------------------------------------
    // a Close button that disposes the frame
    public static JButton closeButton( final JFrame frame ) {
        // dispose releases the frame's window resources; the frame object itself remains.
        JButton close = new JButton( "Close" );
        close.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent evt ) {
                frame.dispose();
            }
        } );
        return close;
    }

    //-------------------------------------------------------------------------
    // the Default, Close and Apply and Close buttons of an input frame
    public static JComponent[] inputButtons( JFrame frame, ActionListener defaults, ActionListener apply ) {
        // The buttons come in the order Default, Close, Apply and Close. Apply and Close runs only
        // the given listener, so closing the frame after a successful apply is up to that
        // listener.
        JButton defaultButton = new JButton( "Default" );
        defaultButton.addActionListener( defaults );
        JButton applyButton = new JButton( "Apply and Close" );
        applyButton.addActionListener( apply );
        return new JComponent[] { defaultButton, closeButton( frame ), applyButton };
    }

    //-------------------------------------------------------------------------
    // the Input error dialog of an input frame that refuses a value
    public static void inputError( JFrame frame, String message ) {
        // showMessageDialog is modal and blocks the calling thread until the user dismisses the
        // dialog.
        JOptionPane.showMessageDialog( frame, message, "Input error", JOptionPane.ERROR_MESSAGE );
    }
}
