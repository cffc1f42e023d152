/*
 * Opens the description from the menu and checks four things: it shows, it cannot be edited, it
 * holds the whole text from its first sentence to its last, and it is taller than its viewport.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.Test;

/**
 * Model Description: a read-only text that scrolls.
 */
public class SPDescriptionGuiTest {

    @Test
    public void menuOpensTheWholeDescriptionInAScrollingText() throws Exception {
        SwingDriver.click(SPMenuGui.getInstance(), "Model Description");
        SPDescriptionGui screen = SPDescriptionGui.getInstance();
        JTextArea text = SwingDriver.find(screen, JTextArea.class).get(0);
        JScrollPane pane = SwingDriver.find(screen, JScrollPane.class).get(0);

        assertTrue(screen.isShowing());
        assertFalse(text.isEditable());
        assertTrue(text.getText().startsWith("The model divides the ocean into two boxes"));
        assertTrue(text.getText().trim().endsWith("- Exit Model: closes the program."));
        // The text being taller than the visible viewport is what makes scrolling needed.
        assertTrue(text.getHeight() > pane.getViewport().getHeight());
    }
}
