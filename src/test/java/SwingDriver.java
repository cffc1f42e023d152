import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the program's frames as a user does: finds components by their text, presses buttons,
 * answers message dialogs and chooses files in save dialogs.
 */
class SwingDriver {

    static {
        // AWT's own save dialog instead of GTK's, so that a test can choose the file in it
        System.setProperty("sun.awt.disableGtkFileDialogs", "true");
    }

    /** Puts the model back to the values the program starts with, with no run going. */
    static void reset() throws Exception {
        if (Global.modelThread != null) {
            Global.modelThread.join();
            Global.progressThread.join();
        }
        Global.modelGui = new SPVarsUI();
        flush();
    }

    /** Waits until the event thread has handled everything queued so far. */
    static void flush() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    static List<JTextField> fields(Container root) {
        return find(root, JTextField.class);
    }

    static boolean shows(Container root, String text) {
        for (JLabel label : find(root, JLabel.class)) {
            if (text.equals(label.getText())) {
                return true;
            }
        }
        return false;
    }

    static AbstractButton button(Container root, String text) {
        for (AbstractButton b : find(root, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Presses a button that should open no dialog, and waits until its action has run. A dialog
     * that opens all the same is closed and fails the test.
     */
    static void click(Container root, String text) throws Exception {
        press(root, text);
        flush();
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                throw new AssertionError("unexpected dialog " + answerMessage());
            }
        }
    }

    /** Presses a button without waiting, for one that opens a modal dialog. */
    static void press(final Container root, final String text) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button(root, text).doClick();
            }
        });
    }

    /** Presses a button, closes the message dialog it opens and returns "title: message". */
    static String clickForMessage(Container root, String text) throws Exception {
        press(root, text);
        return answerMessage();
    }

    static String answerMessage() throws Exception {
        final JDialog dialog = waitFor(JDialog.class);
        String message = dialog.getTitle() + ": " + find(dialog, JOptionPane.class).get(0).getMessage();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dialog.dispose();
            }
        });
        flush();
        return message;
    }

    /**
     * Types the file's path into the name field of the save dialog that is open and presses
     * Enter, then answers the message that follows. The typing waits on the event thread until
     * the dialog has finished opening.
     */
    static String saveAs(final File file) throws Exception {
        final FileDialog dialog = waitFor(FileDialog.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                List<TextField> names = find(dialog, TextField.class);
                TextField name = names.get(names.size() - 1);
                name.setText(file.getPath());
                name.dispatchEvent(new ActionEvent(name, ActionEvent.ACTION_PERFORMED, name.getText()));
            }
        });
        return answerMessage();
    }

    static <T extends Window> T waitFor(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " opened");
    }

    /** Presses Run Model on the menu and waits until the run and its progress display have ended. */
    static void runModel() throws Exception {
        click(SPMenuGui.getInstance(), "Run Model");
        Global.modelThread.join();
        Global.progressThread.join();
        flush();
    }
}
