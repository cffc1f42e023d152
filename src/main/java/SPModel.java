/**
 * The driver of the program
 */

public class SPModel {

    /**
     * Entry point: shows the single menu frame, and closing that frame ends the program.
     */
    public static void main(String[] args) {
        SPMenuGui mainscreen = SPMenuGui.getInstance();
        mainscreen.setVisible(true);
    }
}
