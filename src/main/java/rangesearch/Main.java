/*
 * Starts the application by creating the main RangeFrame window and making it visible; no
 * command-line arguments are read.
 */
package rangesearch;

import javax.swing.JFrame;

/**
 * Entry point for the application.
 */
public class Main {
    //-------------------------------------------------------------------
    // Public - main()
    //-------------------------------------------------------------------
    public static void main(String[] args) {
        JFrame frame = new RangeFrame();
        frame.setVisible(true);
    }
}
