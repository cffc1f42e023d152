/*
 * Shows the model description in a read-only, word-wrapped, scrolling window that one shared
 * instance serves. The text is loaded from the classpath resource once, when the frame is first
 * built. Global lays out the frame with a close button and centres it.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.util.Scanner;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Shows the description of the model, read from description.txt.
 */
public class SPDescriptionGui extends javax.swing.JFrame {

    /**
     * getInstance creates this frame on its first call and returns the same frame after that, so
     * the resource is read only once.
     */
    private static SPDescriptionGui instance = null;

    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;

    public SPDescriptionGui() {
        initComponents();
        Global.centreScreen(this);
    }

    public static SPDescriptionGui getInstance() {
        if (instance == null)
            instance = new SPDescriptionGui();
        return instance;
    }

    private void initComponents() {
        // The \\A delimiter matches only at the start of input, so next() returns the whole
        // resource as a single token.
        jTextArea1 = new JTextArea(new Scanner(SPDescriptionGui.class.getResourceAsStream("/description.txt"),
            "UTF-8").useDelimiter("\\A").next());
        jTextArea1.setFont(new Font("Arial", Font.PLAIN, 12));
        jTextArea1.setEditable(false);
        jTextArea1.setLineWrap(true);
        jTextArea1.setWrapStyleWord(true);
        // Putting the caret at position 0 makes the view open at the top of the text instead of
        // its end.
        jTextArea1.setCaretPosition(0);
        jScrollPane1 = new JScrollPane(jTextArea1);
        jScrollPane1.setPreferredSize(new Dimension(560, 380));

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("SP_Model Description");
        setResizable(false);
        Global.layoutFrame(this, "Silicon - Phosphorus Model", new JComponent[][] { { jScrollPane1 } },
            new JComponent[] { Global.closeButton(this) });
    }
}
