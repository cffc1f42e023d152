/*
 * Shows the silicon–phosphorus model results as two pages of six time-series charts in a
 * fixed-size Swing window, and saves single charts or a screenshot of the whole window as PNG
 * files. initComponents builds a three-row, two-column grid of image labels, each with a caption
 * above and a Save button below, plus a side column with the page counter, Back, Next, Screenshot
 * and Save All. setupPage fills the grid through createShowPage1 or createShowPage2, which build
 * charts from series held in Global fields via createCharts or createCharts3, render each to an
 * icon and keep the chart objects for later saving. The Save handlers read those chart fields, so
 * setupPage must have run before any Save button is used, and the static page counters are shared
 * by every instance.
 */
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Results window; getInstance keeps one lazily created frame in the static instance field, and the
 * static page and numPages fields are read and written by whichever instance runs.
 */
public class SPPlot extends javax.swing.JFrame
{
    // display class for Two Nutrient Model
    
    /* Declare Variables
     */
    
    private JButton jButton1;
    private JButton jButton10;
    private JButton jButton11;
    private JButton jButton12;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton9;
    private JLabel jLabel1;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    /**
     * Charts behind the six grid slots, in order top-left, top-right, middle-left, middle-right,
     * bottom-left, bottom-right. Each setupPage call replaces all six, so a Save button saves
     * whatever the current page put in its field; all are null until setupPage first runs.
     */
    public JFreeChart chart, chart1, chart2, chart3, chart4, chart5;
    /**
     * Images rendered once from the charts at 320 by 155 pixels and shown as label icons; they are
     * not redrawn when the chart changes later, which is why a title set after rendering never
     * appears on screen.
     */
    public BufferedImage image, image1, image2, image3, image4, image5;
    /**
     * page is the page number shown in the counter label and is moved by Back and Next before
     * setupPage runs; numPages is set to 2 by the constructor and getInstance and is only read for
     * the label.
     */
    private static int page=0, numPages=0;
    /**
     * Filled by the first getInstance call and then returned by every later one.
     */
    private static SPPlot instance=null;
    
    /** Creates new form SPPlot
     */
    public SPPlot()
    {
        // Builds controls only; no chart is drawn here, so the slots stay empty with loading
        // captions until setupPage(1) is called.
        initComponents();
        // layout of first page of display
        page=1;
        numPages=2;
        Global.centreScreen(this);
    }
    
    /** Singleton Instantiater
     */
    public static SPPlot getInstance()
    {
        // A frame is created on the first call only; later calls return the same frame with
        // whatever charts it last drew.
        if(instance==null)
        {
            instance = new SPPlot();
        }
        // The counters are reset on every call, even for an existing frame, but nothing is redrawn
        // here; the grid matches page 1 only after setupPage(1) runs.
        page=1;
        numPages=2;
        return instance;
    }
    
    /**
     * Creates, wires and lays out every control with GroupLayout; captions start as loading text
     * and image labels start without icons, both filled later by createShowPage1 or
     * createShowPage2.
     */
    private void initComponents()
    {
        
        /* Instantiate variables
         */
        jButton10 = new JButton();
        jLabel1 = new JLabel();
        jButton7 = new JButton();
        jButton9 = new JButton();
        jButton11 = new JButton();
        jPanel1 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton4 = new JButton();
        jButton5 = new JButton();
        jButton3 = new JButton();
        jButton6 = new JButton();
        jLabel8 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel5 = new JLabel();
        jLabel4 = new JLabel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        jLabel17 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        jButton12 = new JButton();
        jLabel9 = new JLabel();
        
        jButton10.setText("Next");
        
        // Closing disposes of this window only, without ending the program.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("SP Model Figures");
        // The grid uses fixed pixel sizes that match the rendered chart images, so the window
        // keeps the size pack gives it.
        setResizable(false);
        jLabel1.setFont(new java.awt.Font("Arial", Font.BOLD, 18));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Silicon - Phosphorus Model Results");
        
        jButton7.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jButton7.setText("Screenshot");
        // Screenshot button; its handler captures the whole frame through saveFrame.
        jButton7.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton7ActionPerformed(evt);
            }
        });
        
        jButton9.setText("Next");
        // Next button; setupPage disables it on page 2.
        jButton9.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton9ActionPerformed(evt);
            }
        });
        
        jButton11.setText("Back");
        // Back button; setupPage disables it on page 1.
        jButton11.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton11ActionPerformed(evt);
            }
        });
        
        // Six Save buttons, one under each slot: jButton1 saves chart, jButton4 chart1, jButton2
        // chart2, jButton3 chart3, jButton5 chart4 and jButton6 chart5, matching the grid
        // positions the layout below gives them.
        jButton1.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jButton1.setText("Save");
        jButton1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton1ActionPerformed(evt);
            }
        });
        
        jButton2.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jButton2.setText("Save");
        jButton2.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton2ActionPerformed(evt);
            }
        });
        
        jButton4.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jButton4.setText("Save");
        jButton4.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton4ActionPerformed(evt);
            }
        });
        
        jButton5.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jButton5.setText("Save");
        jButton5.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton5ActionPerformed(evt);
            }
        });
        
        jButton3.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jButton3.setText("Save");
        jButton3.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton3ActionPerformed(evt);
            }
        });
        
        jButton6.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jButton6.setText("Save");
        jButton6.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton6ActionPerformed(evt);
            }
        });
        
        // Caption labels jLabel8, jLabel14, jLabel17, jLabel15, jLabel18 and jLabel19 sit above
        // the six slots in grid order; createShowPage1 and createShowPage2 replace their loading
        // text.
        jLabel8.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
        jLabel8.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel8.setText("Loading, Please Wait");
        
        // Image labels jLabel2, jLabel3, jLabel4, jLabel5, jLabel7 and jLabel6 hold the chart
        // icons in grid order; they share these settings so every slot looks alike.
        jLabel2.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        // The raised bevel draws a frame around each chart image.
        jLabel2.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jLabel2.setDoubleBuffered(true);
        
        jLabel3.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jLabel3.setDoubleBuffered(true);
        
        jLabel5.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jLabel5.setDoubleBuffered(true);
        
        jLabel4.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jLabel4.setDoubleBuffered(true);
        
        jLabel14.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
        jLabel14.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel14.setText("Loading, Please Wait");
        
        jLabel15.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
        jLabel15.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel15.setText("Loading, Please Wait");
        
        jLabel17.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
        jLabel17.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel17.setText("Loading, Please Wait");
        
        jLabel6.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jLabel6.setDoubleBuffered(true);
        
        jLabel7.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel7.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jLabel7.setDoubleBuffered(true);
        
        jLabel18.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
        jLabel18.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel18.setText("Loading, Please Wait");
        
        jLabel19.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
        jLabel19.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel19.setText("Loading, Please Wait");
        
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontal layout: a left column holding jLabel2, jLabel4 and jLabel7 with their
        // captions and buttons, a 24-pixel gap, then a right column holding jLabel3, jLabel5 and
        // jLabel6. The 320-pixel label width equals the width passed to createBufferedImage, so
        // each icon fills its slot.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                 .addContainerGap()
                 .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                      .add(jPanel1Layout.createSequentialGroup()
                           .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                                .add(jButton1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                                     .add(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                     .add(jLabel2, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)))
                           .add(24, 24, 24)
                           .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                                     .add(GroupLayout.TRAILING, jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                     .add(GroupLayout.TRAILING, jLabel3, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
                                     .add(jLabel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                     .add(jLabel5, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
                                     .add(jLabel19, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                     .add(jLabel6, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
                                     .add(GroupLayout.TRAILING, jButton3, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                                .add(jButton4, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)))
                      .add(jPanel1Layout.createSequentialGroup()
                           .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                                .add(GroupLayout.LEADING, jPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false)
                                     .add(GroupLayout.LEADING, jLabel18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                     .add(GroupLayout.LEADING, jLabel17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                     .add(jButton2, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                     .add(GroupLayout.LEADING, jLabel4, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE))
                                .add(jPanel1Layout.createSequentialGroup()
                                     .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                                          .add(jButton5, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                          .add(jLabel7, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE))
                                     .addPreferredGap(LayoutStyle.RELATED)))
                           .add(264, 264, 264)
                           .add(jButton6, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)))
                 .addContainerGap())
        );
        // Ties the six image labels to one width, so slots whose size is left to default, such as
        // jLabel4 and jLabel7, cannot grow wider than the others when a caption is long.
        jPanel1Layout.linkSize(new java.awt.Component[] {jLabel2, jLabel3, jLabel4, jLabel5, jLabel6, jLabel7}, GroupLayout.HORIZONTAL);
        
        // Vertical layout in three rows. Row one stacks caption, a 6-pixel gap, the 155-pixel
        // image and the buttons; the row-two captions sit in a parallel branch after a fixed
        // 213-pixel offset, so changing the image or button height needs that offset revised or
        // the second-row captions will no longer line up below the first row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                 .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                      .add(jPanel1Layout.createSequentialGroup()
                           .add(213, 213, 213)
                           .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                .add(jLabel17)
                                .add(jLabel15)))
                      .add(jPanel1Layout.createSequentialGroup()
                           .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                .add(jLabel8)
                                .add(jLabel14))
                           .add(6, 6, 6)
                           .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                .add(GroupLayout.TRAILING, jLabel2, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)
                                .add(GroupLayout.TRAILING, jLabel3, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE))
                           .addPreferredGap(LayoutStyle.RELATED)
                           .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                .add(jButton1)
                                .add(jButton4))))
                 .addPreferredGap(LayoutStyle.RELATED)
                 .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                      .add(jLabel4, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)
                      .add(jLabel5, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE))
                 .addPreferredGap(LayoutStyle.RELATED)
                 .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                      .add(jButton2)
                      .add(jButton3))
                 .addPreferredGap(LayoutStyle.RELATED)
                 .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                      .add(jLabel18)
                      .add(jLabel19))
                 .addPreferredGap(LayoutStyle.RELATED)
                 .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                      .add(jLabel7, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)
                      .add(jLabel6, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE))
                 .addPreferredGap(LayoutStyle.RELATED)
                 .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                      .add(jButton5)
                      .add(jButton6))
                 .addContainerGap())
        );
        // Ties the six image labels to one height, matching the 155-pixel height of the rendered
        // images.
        jPanel1Layout.linkSize(new java.awt.Component[] {jLabel2, jLabel3, jLabel4, jLabel5, jLabel6, jLabel7}, GroupLayout.VERTICAL);
        
        // Save All button; its handler saves the six charts one after another.
        jButton12.setFont(new Font("Arial", Font.PLAIN, 12));
        jButton12.setText("Save All");
        jButton12.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButton12ActionPerformed(evt);
            }
        });
        
        // Page counter label; setupPage writes its text, for example 'Page 1 of 2'.
        jLabel9.setFont(new Font("Arial", Font.BOLD, 18));
        jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Content pane horizontally: the chart panel on the left, a side column on the right with
        // Save All, Back and Next, the page counter and Screenshot, and the main title spanning
        // the top at 804 pixels or more.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                 .add(layout.createParallelGroup(GroupLayout.LEADING)
                      .add(layout.createSequentialGroup()
                           .add(8, 8, 8)
                           .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                           .addPreferredGap(LayoutStyle.RELATED)
                           .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                                .add(jButton12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(layout.createSequentialGroup()
                                     .add(jButton11)
                                     .addPreferredGap(LayoutStyle.RELATED)
                                     .add(jButton9))
                                .add(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(jButton7, GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE)))
                      .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                           .addContainerGap()
                           .add(jLabel1, GroupLayout.DEFAULT_SIZE, 804, Short.MAX_VALUE)))
                 .addContainerGap())
        );
        // The side column starts 268 pixels below the title, beside the middle of the chart panel,
        // whose preferred height is 630 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                 .add(jLabel1, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                 .add(layout.createParallelGroup(GroupLayout.LEADING)
                      .add(layout.createSequentialGroup()
                           .add(268, 268, 268)
                           .add(jLabel9, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                           .addPreferredGap(LayoutStyle.RELATED)
                           .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                .add(jButton11)
                                .add(jButton9))
                           .addPreferredGap(LayoutStyle.RELATED)
                           .add(jButton7)
                           .addPreferredGap(LayoutStyle.RELATED)
                           .add(jButton12))
                      .add(layout.createSequentialGroup()
                           .addPreferredGap(LayoutStyle.RELATED)
                           .add(jPanel1, GroupLayout.DEFAULT_SIZE, 630, Short.MAX_VALUE)))
                 .addContainerGap())
        );
        // Sizes the frame to the layout's preferred sizes; since the frame is not resizable, this
        // size holds from here on.
        pack();
    }
    
    /**
     * Opens one save dialog per chart, top-left to bottom-right; each dialog blocks until closed,
     * and cancelling one skips only that chart before the next dialog opens.
     */
    private void jButton12ActionPerformed(ActionEvent evt)
    {
        saveChart(chart);
        saveChart(chart1);
        saveChart(chart2);
        saveChart(chart3);
        saveChart(chart4);
        saveChart(chart5);
    }
    
    /**
     * Top-left slot.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        saveChart(chart);
    }
    
    /**
     * Top-right slot.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt)
    {
        saveChart(chart1);
    }
    
    /**
     * Middle-right slot.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt)
    {
        saveChart(chart3);
    }
    
    /**
     * Middle-left slot.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt)
    {
        saveChart(chart2);
    }
    
    /**
     * Example: on page 2, Back sets page to 1, setupPage(1) draws page 1, disables Back, enables
     * Next and shows 'Page 1 of 2'. Because Back is disabled on page 1, button navigation keeps
     * page at 1 or 2.
     */
    private void jButton11ActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Back button
        page--;
        setupPage(page);
    }
    
    /**
     * Example: on page 1, Next sets page to 2, and setupPage(2) draws page 2, disables Next and
     * shows 'Page 2 of 2'.
     */
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Next button
        page++;
        setupPage(page);
    }
    
    /**
     * Bottom-right slot.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt)
    {
        saveChart(chart5);
    }
    
    /**
     * Bottom-left slot.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt)
    {
        saveChart(chart4);
    }
    
    /**
     * Errors from the screen capture or the dialog arrive here as Exception and are only printed;
     * write failures are reported to the user inside saveFrame.
     */
    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt)
    {
        //  Save Screenshot
        try
        {
            // Runs before saveFrame, so the capture uses the frame bounds as they are after this
            // call.
            Global.centreScreen(this);
            saveFrame(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Captures the frame, asks for a file name and writes the capture as PNG; exceptions other
     * than IOException from writing pass to the caller.
     */
    public void saveFrame(JFrame frame) throws Exception
    {
        // Creates an entire JFrame screenshot
        // Save JFrame frame as a PNG file
        BufferedImage bi = new Robot().createScreenCapture(frame.getBounds());
        FileDialog fDialog = new FileDialog(this, "Save Screenshot", FileDialog.SAVE);
        // Example: page 2 and run count 3 suggest the name 'SP_Screenshot_Page_2Run_3.png'.
        String fileName = ("SP_Screenshot_Page_" + page + "Run_" + Global.getRunCount() + ".png");
        fDialog.setFile(fileName);
        fDialog.setLocation(50, 50);
        // The file dialog blocks here until the user saves or cancels.
        fDialog.setVisible(true);
        File sFile;
        
        String fName = fDialog.getFile();
        // A null name means the dialog was cancelled, so nothing is written and no message is
        // shown.
        if(fName == null)
        {
            //   user cancelled operation
            return;
        }
        String dir = fDialog.getDirectory();
        // The path is the directory string followed directly by the chosen name.
        String path = dir+fName;
        
        try
        {
            sFile = new File(path);
            ImageIO.write(bi, "png", sFile);
            if (fDialog.getFile() != null)
            {
                JOptionPane.showMessageDialog(this,"Save of file '" + fDialog.getFile() + "' was successful");
            }
            else
            {
                JOptionPane.showMessageDialog(this,"Save Cancelled");
            }
        }
        
        catch(IOException IOe)
        {
            //   catch any I/O error
            System.out.println("I/O Exception: " + IOe);
            // The failure is printed and shown to the user, and the method then returns normally.
            JOptionPane.showMessageDialog(this,"Save was unsuccessful");
        }
    }
    
    /**
     * Writes one chart to a PNG file the user names; the chart must already carry a title, which
     * createShowPage1 and createShowPage2 set at the end of each slot's block.
     */
    private void saveChart(JFreeChart selectedChart)
    {
        // Saves a PNG file of the selected chart
        String imageTitle = selectedChart.getTitle().getText();
        // The new chart wraps the same plot object with a title and a legend turned on, so the
        // file shows a heading and legend the on-screen icon lacks, while data and colours stay
        // those of the on-screen chart.
        JFreeChart png = new JFreeChart(imageTitle, JFreeChart.DEFAULT_TITLE_FONT, selectedChart.getPlot(), true);
        FileDialog fDialog = new FileDialog(this, "Save Plot", FileDialog.SAVE);
        // Example: chart5 on page 1 with run count 4 suggests 'SP_Plot_Deep_Silicate_Run_4.png'.
        String fileName = ("SP_Plot_"+imageTitle+"_Run_"+Global.getRunCount()+".png");
        fDialog.setFile(fileName);
        fDialog.setLocation(50, 50);
        // Blocks until the dialog closes.
        fDialog.setVisible(true);
        
        String fName = fDialog.getFile();
        // Cancelling returns without writing, so Save All moves on to the next chart.
        if(fName == null)
        {
            //   user cancelled operation
            return;
        }
        String dir = fDialog.getDirectory();
        String path = dir+fName;
        
        try
        {
            File sFile = new File(path);
            // Saved at 500 by 300 pixels, independent of the 320 by 155 icon size.
            ChartUtilities.saveChartAsPNG(sFile, png, 500, 300);
            if (fDialog.getFile() != null)
            {
                JOptionPane.showMessageDialog(this,"Save of file '" + fDialog.getFile() + "' was successful");
            }
            else
            {
                JOptionPane.showMessageDialog(this,"Save Cancelled");
            }
        }
        
        catch(IOException IOe)
        {
            //   catch any I/O error
            System.out.println("I/O Exception: " + IOe);
            // The method returns normally after reporting, so Save All goes on to the next chart
            // even when one write fails.
            JOptionPane.showMessageDialog(this,"Save was unsuccessful");
        }
    }
    
    /**
     * Builds an untitled chart without a legend: one XYPlot inside a CombinedDomainXYPlot whose
     * shared x-axis is labelled Time [ky]. The primary series sits in dataset 0 and the secondary
     * in dataset 2, each with its own renderer so each gets its own colour; page 1 passes null for
     * the secondary pair.
     */
    private JFreeChart createCharts
            (
                    String rangeAxisTitle,
                    XYSeries primarySeries,
                    Color primaryColour,
                    XYSeries secondarySeries,
                    Color secondaryColour
            )
    {
        // Creates charts based upon the figures to be displayed when needed
        
        /*
         *Declare and instantiate variables
         */
        XYSeriesCollection lineDataset = new XYSeriesCollection(primarySeries);
        XYSeriesCollection seriesDataset = new XYSeriesCollection(secondarySeries);
        StandardXYItemRenderer lineRenderer = new StandardXYItemRenderer();
        StandardXYItemRenderer seriesRenderer = new StandardXYItemRenderer();
        final NumberAxis rangeAxis = new NumberAxis(rangeAxisTitle);
        
        // Add primary Series to axis
        rangeAxis.setAutoRangeIncludesZero(true);
        NumberAxis.createIntegerTickUnits();
        // The subplot gets no domain axis because the combined plot below supplies the shared time
        // axis; the range axis always includes zero, so values between 40 and 60 are drawn on an
        // axis starting at 0.
        XYPlot mainPlot = new XYPlot(lineDataset, null, rangeAxis, lineRenderer);
        
        // Add data to subplot
        mainPlot.setDataset(2, seriesDataset);
        // No range axis is mapped to dataset 2, so it is drawn against axis 0, on the same scale
        // and units as the primary series.
        mainPlot.setRenderer(2, seriesRenderer);
        mainPlot.setRangeAxisLocation(AxisLocation.TOP_OR_LEFT);
        
        // Set colours
        mainPlot.getRendererForDataset(mainPlot.getDataset(0)) .setSeriesPaint(0, primaryColour);
        // Each collection holds one series, so series 0 is the only one each renderer paints;
        // getRendererForDataset finds the renderer set at that dataset's index.
        mainPlot.getRendererForDataset(mainPlot.getDataset(2)) .setSeriesPaint(0, secondaryColour);
        
        // Add the plot to a combined plot sharing the time axis
        org.jfree.chart.plot.CombinedDomainXYPlot timePlot = new org.jfree.chart.plot.CombinedDomainXYPlot(new org.jfree.chart.axis.NumberAxis("Time [ky]"));
        // With a single subplot of weight 1, the plot takes the full chart height.
        timePlot.add(mainPlot,1);
        timePlot.setOrientation(PlotOrientation.VERTICAL);
        
        // Generate Chart with new subplot
        return new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, timePlot, false);
    }
    
    /**
     * Same construction as createCharts with a third series in dataset 3, so three lines of
     * separate colours share one range axis that includes zero and the shared time axis.
     */
    private JFreeChart createCharts3
            (
                    String rangeAxisTitle,
                    XYSeries primarySeries,
                    Color primaryColor,
                    XYSeries secondarySeries,
                    Color secondaryColour,
                    XYSeries tertiarySeries,
                    Color tertiaryColour
            )
    {
        // Creates charts based upon the figures to be displayed when needed
        
        /*
         * Declare and instantiate variables
         */
        XYSeriesCollection lineDataset = new XYSeriesCollection(primarySeries);
        XYSeriesCollection seriesDataset = new XYSeriesCollection(secondarySeries);
        XYSeriesCollection tertiaryDataset = new XYSeriesCollection(tertiarySeries);
        StandardXYItemRenderer lineRenderer = new StandardXYItemRenderer();
        StandardXYItemRenderer seriesRenderer = new StandardXYItemRenderer();
        StandardXYItemRenderer tertiaryRenderer = new StandardXYItemRenderer();
        
        // Add primary series to axis
        final NumberAxis rangeAxis = new NumberAxis(rangeAxisTitle);
        rangeAxis.setAutoRangeIncludesZero(true);
        // Domain axis left empty for the combined plot to supply.
        XYPlot mainPlot = new XYPlot(lineDataset, null, rangeAxis, lineRenderer);
        
        // Add data to sub-plots
        mainPlot.setDataset(2, seriesDataset);
        // Datasets 2 and 3 have no range axis of their own, so they use axis 0 alongside the
        // primary series.
        mainPlot.setDataset(3, tertiaryDataset);
        mainPlot.setRenderer(2, seriesRenderer);
        mainPlot.setRenderer(3, tertiaryRenderer);
        mainPlot.setRangeAxisLocation(AxisLocation.TOP_OR_LEFT);
        
        // Set Colours
        mainPlot.getRendererForDataset(mainPlot.getDataset(0)) .setSeriesPaint(0, primaryColor);
        mainPlot.getRendererForDataset(mainPlot.getDataset(2)) .setSeriesPaint(0, secondaryColour);
        // Colours apply to series 0 of each one-series dataset.
        mainPlot.getRendererForDataset(mainPlot.getDataset(3)) .setSeriesPaint(0, tertiaryColour);
        
        //Add sub plots to Time series axis
        org.jfree.chart.plot.CombinedDomainXYPlot timePlot = new org.jfree.chart.plot.CombinedDomainXYPlot(new org.jfree.chart.axis.NumberAxis("Time [ky]"));
        // Only subplot, so it fills the chart.
        timePlot.add(mainPlot,1);
        timePlot.setOrientation(PlotOrientation.VERTICAL);
        
        // Generate Chart with new subplots
        return new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, timePlot, false);
    }
    
    /**
     * Fills the six slots with single-series charts from Global fields. Each block renders the
     * icon before calling setTitle, so icons carry no title and the caption label names the chart;
     * the title exists for saveChart's heading and file name.
     */
    private void createShowPage1()
    {
        // Creates the display for page 1 of the results
        String uM="\u00b5mol P .m\u00af\u00b3";
        // Unit labels for the range axes are built with Unicode escapes, and each string is reused
        // by every chart plotted in that unit.
        String mmolP = "mmol P .m\u00af\u00b3";
        String mmolSi = "mmol Si .m\u00af\u00b3";
        
        // Algae
        chart = createCharts(uM, Global.seriesA, Color.GREEN, null, null);
        // Rendered once at the slot size; later changes to the chart do not reach this icon.
        image = chart.createBufferedImage(320, 155);
        jLabel2.setIcon(new ImageIcon(image));
        jLabel8.setText("Algae");
        // Set after rendering, so it shows only in saved files.
        chart.setTitle("Algae");
        
        // Diatoms
        chart1 = createCharts(uM, Global.seriesD, Color.BLUE, null, null);
        image1 = chart1.createBufferedImage(320, 155);
        jLabel3.setIcon(new ImageIcon(image1));
        jLabel14.setText("Diatoms");
        chart1.setTitle("Diatoms");
        
        // Surface phosphate
        chart2 = createCharts(mmolP, Global.seriesSP, Color.RED, null, null);
        image2 = chart2.createBufferedImage(320, 155);
        jLabel4.setIcon(new ImageIcon(image2));
        jLabel17.setText("Surface Phoshate");
        // This title goes into the saved file name, for example
        // 'SP_Plot_Surface_Phoshate_Run_1.png' for run count 1.
        chart2.setTitle("Surface_Phoshate");
        
        // Surface silicate
        chart3 = createCharts(mmolSi, Global.seriesSS, Color.RED, null, null);
        image3 = chart3.createBufferedImage(320, 155);
        jLabel5.setIcon(new ImageIcon(image3));
        jLabel15.setText("Surface Silicate");
        chart3.setTitle("Surface_Silicate");
        
        // Deep phosphate
        chart4 = createCharts(mmolP, Global.seriesDP, Color.BLUE, null, null);
        image4 = chart4.createBufferedImage(320, 155);
        jLabel7.setIcon(new ImageIcon(image4));
        jLabel18.setText("Deep Phosphate");
        chart4.setTitle("Deep_Phosphate");
        
        // Deep silicate
        chart5 = createCharts(mmolSi, Global.seriesDS, Color.BLUE, null, null);
        image5 = chart5.createBufferedImage(320, 155);
        jLabel6.setIcon(new ImageIcon(image5));
        jLabel19.setText("Deep Silicate");
        chart5.setTitle("Deep_Silicate");
    }
    
    /**
     * Fills the six slots with page 2 charts, mixing single-series charts with two- and
     * three-series charts whose colours the captions spell out; as on page 1, titles are set after
     * the icons are rendered.
     */
    private void createShowPage2()
    {
        // Creates the display for page 2 of the results
        String tmolSi = "Tmol Si .y\u00af\u00b9";
        String tmolP = "Tmol P .y\u00af\u00b9";
        String gtC = "Gt C .y\u00af\u00b9";
        String mSiM="mol Si .(mol P)\u00af\u00b9";
        
        // Total Primary Productivity
        chart = createCharts(gtC, Global.seriesF14, Color.PINK, null, null);
        image = chart.createBufferedImage(320, 155);
        jLabel2.setIcon(new ImageIcon(image));
        jLabel8.setText("Total Primary Production");
        chart.setTitle("Total_Primary_Production");
        
        // Diatom Fraction
        XYSeries diatomF = new XYSeries("");
        diatomF.add(0, 100);
        // The diatom fraction series is the primary dataset, in blue.
        chart1 = createCharts("%", Global.seriesF13, Color.BLUE, diatomF, Color.BLACK);
        image1 = chart1.createBufferedImage(320, 155);
        jLabel3.setIcon(new ImageIcon(image1));
        jLabel14.setText("Diatom Fraction");
        chart1.setTitle("Diatom_Fraction");
        
        // Export Production
        chart2 = createCharts(gtC, Global.seriesF15, Color.BLACK, null, null);
        image2 = chart2.createBufferedImage(320, 155);
        jLabel4.setIcon(new ImageIcon(image2));
        jLabel17.setText("Export Production");
        chart2.setTitle("Export_Production");
        
        // Si : P Ratios
        chart3 = createCharts3(mSiM, Global.seriesF18, Color.GREEN, Global.seriesF16, Color.RED, Global.seriesF17, Color.BLUE);
        image3 = chart3.createBufferedImage(320, 155);
        jLabel5.setIcon(new ImageIcon(image3));
        jLabel15.setText("Si : P Ratios (R=surf, B=deep, G=diatom)");
        chart3.setTitle("Si_to_P_Ratios");
        
        // P Input Vs Output (tMol P)
        chart4 = createCharts(tmolP, Global.seriesF05, Color.BLACK, Global.seriesF04, Color.RED);
        image4 = chart4.createBufferedImage(320, 155);
        jLabel7.setIcon(new ImageIcon(image4));
        jLabel18.setText("P Input (Black) vs. Output (red) Fluxes");
        chart4.setTitle("P_Input_v_P_Output");
        
        // Si Input Vs Output (tMol Si)
        chart5 = createCharts(tmolSi, Global.seriesF11, Color.BLACK, Global.seriesF10, Color.RED);
        image5 = chart5.createBufferedImage(320, 155);
        jLabel6.setIcon(new ImageIcon(image5));
        jLabel19.setText("Si Input (Black) vs. Output (red) Fluxes");
        chart5.setTitle("Si_Input_v_Si_Output");
    }
    
    /**
     * Draws page 1 or 2 and sets the navigation buttons; any other value only rewrites the counter
     * label. The label shows the static page field rather than targetPage, so callers set page
     * first, as Back and Next do.
     */
    public void setupPage(int targetPage)
    {
        //Set up the display for both pages of results
        if(targetPage==1)
        {
            // Lays out pending component changes before the new icons and captions are set.
            this.validate();
            this.createShowPage1();
            // Disabling Back on page 1 and Next on page 2 keeps button navigation within the two
            // pages.
            jButton11.setEnabled(false);
            jButton9.setEnabled(true);
        }
        if(targetPage==2)
        {
            this.validate();
            this.createShowPage2();
            jButton9.setEnabled(false); // Page 2 is final screen so disable next button
            jButton11.setEnabled(true);
        }
        // Example: after Next from page 1, this shows 'Page 2 of 2'.
        jLabel9.setText("Page " + page + " of " + numPages);
    }
}
