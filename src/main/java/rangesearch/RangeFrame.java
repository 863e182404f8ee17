/*
 * Builds the main window around a RangeView and wires menus and toolbar buttons to the RangeModel
 * that the view holds. File actions replace, load or save that model through JFileChooser paths,
 * and any IOException is reported in a message dialog. The two toggle buttons switch the view's
 * tool mode, but their selected state is set only from the view's ToolChangedEvents. The query
 * buttons search the model's points inside its current range with one of two RangeSearch2D
 * implementations and pass the hits to the view, while Generate fills the model with m_genPoints
 * random points, a count edited in a modal GenOptionsDialog.
 */
package rangesearch;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.Writer;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import jdsl.core.ref.ArraySequence;
import jdsl.geomobj.api.GeomTester2D;
import jdsl.geomobj.api.Rectangle2D;
import jdsl.geomobj.ref.GeomTester2DImpl;

import rangesearch.api.Point2DIterator;
import rangesearch.api.RangeSearch2D;
import rangesearch.ref.BruteForceRangeSearch2D;
import rangesearch.ref.RangeSearch2DImpl;

/**
 * The main application frame.
 */
public class RangeFrame extends JFrame {

    //-------------------
    // Public Constructor
    //-------------------

    /**
     * Constructs a new RangeFrame.
     */
    public RangeFrame() {
        setTitle("2D range search");

        // listeners
        addWindowListener(new WindowAdapter() {
            // Closing the window goes through exit(), the same path as File > Exit, so the process
            // ends instead of the frame only being hidden.
            public void windowClosing(WindowEvent e) {
                exit();
            }
        });

        // menu
        JMenuBar menuBar = new JMenuBar();
        setJMenuBar(menuBar);

        // file menu
        JMenu menu = new JMenu("File");
        menu.setMnemonic('F');
        menuBar.add(menu);

        JMenuItem item = new JMenuItem("New");
        item.setMnemonic('N');
        item.addActionListener(new FileNewListener());
        menu.add(item);
        item = new JMenuItem("Open...");
        item.setMnemonic('O');
        item.addActionListener(new FileOpenListener());
        menu.add(item);
        item = new JMenuItem("Save...");
        item.setMnemonic('S');
        item.addActionListener(new FileSaveListener());
        menu.add(item);
        menu.addSeparator();
        item = new JMenuItem("Exit");
        item.setMnemonic('X');
        item.addActionListener(new FileExitListener());
        menu.add(item);

        // view menu
        menu = new JMenu("View");
        menu.setMnemonic('V');
        menuBar.add(menu);

        item = new JMenuItem("Generate options...");
        item.setMnemonic('O');
        item.addActionListener(new ViewGenOptionsListener());
        menu.add(item);

        // component hierarchy - begin with content pane
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout());
        setContentPane(contentPane);

        // view
        m_view = new RangeView();
        // The listener registered here dereferences m_pointButton and m_rangeButton, so the view's
        // tool mode is first set only at the end of the constructor, after both buttons have been
        // assigned.
        m_view.addToolChangedListener(new RangeFrameToolChangedListener());
        contentPane.add(m_view, BorderLayout.CENTER);

        // toolbar
        m_toolBar = new JToolBar();
        AbstractButton button;
        Insets margin = new Insets(0, 0, 0, 0);
        Icon icon = null;
        contentPane.add(m_toolBar, BorderLayout.NORTH);
        // getResource resolves the icon relative to this class's package, so the images folder
        // must sit under the rangesearch package on the classpath.
        icon = new ImageIcon(getClass().getResource("images/Point24.gif"));
        button = new JToggleButton(icon);
        button.setMargin(margin);
        button.addActionListener(new PointToolListener());
        m_toolBar.add(button);
        // Kept so RangeFrameToolChangedListener can set this button's selected state when the view
        // reports a tool change.
        m_pointButton = (JToggleButton)button;

        icon = new ImageIcon(getClass().getResource("images/Range24.gif"));
        button = new JToggleButton(icon);
        button.setMargin(margin);
        button.addActionListener(new RangeToolListener());
        m_toolBar.add(button);
        m_rangeButton = (JToggleButton)button;

        // Brute force and Range query both go through runQuery and differ only in the
        // RangeSearch2D implementation they pass, so both search the same points and range.
        button = new JButton("Brute force");
        button.setMargin(margin);
        button.addActionListener(new BruteForceListener());
        m_toolBar.add(button);

        button = new JButton("Range query");
        button.setMargin(margin);
        button.addActionListener(new RangeQueryListener());
        m_toolBar.add(button);

        button = new JButton("Generate");
        button.setMargin(margin);
        button.addActionListener(new GenerateListener());
        m_toolBar.add(button);

        // generate dialog
        m_genPoints = 500;
        // m_genPoints must be set before this line because the dialog's constructor seeds its text
        // field from rf.m_genPoints; the frame is passed both as the modal dialog's owner and as
        // the RangeFrame whose count it edits.
        m_genDialog = new GenOptionsDialog(this, this);

        // file chooser
        m_fileChooser = new JFileChooser();
        // The chooser opens in the process's working directory, allows only files to be picked,
        // and offers PointsFileFilter as a selectable filter.
        m_fileChooser.setCurrentDirectory(new File("."));
        m_fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_fileChooser.addChoosableFileFilter(new PointsFileFilter());

        // start in point mode
        m_view.setToolMode(RangeView.TOOL_POINT);
        // Sizes the frame from the preferred sizes of the view and toolbar.
        pack();
    }

    //------------------
    //   INNER CLASSES
    //------------------
    class FileNewListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // New swaps in a fresh empty RangeModel rather than clearing the current one, so the
            // old points and range are dropped together.
            m_view.setModel(new RangeModel());
        }
    }

    class FileOpenListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Cancelling or closing the chooser leaves the model untouched.
            if (m_fileChooser.showOpenDialog(RangeFrame.this)==JFileChooser.APPROVE_OPTION)
                openFile(m_fileChooser.getSelectedFile().getPath());
        }
    }

    /**
     * Reads the chosen file into the current model through a StreamTokenizer; the reader is closed
     * in the finally block even when load throws, and any IOException, including a missing file
     * reported by the FileReader constructor, goes to showError instead of propagating.
     * RangeModel.load assigns its fields only after the whole file parses, so a malformed file
     * keeps the previous points and range.
     */
    protected void openFile(String path) {
        try {
            Reader r = new BufferedReader(new FileReader(path));
            try {
                m_view.getModel().load(new StreamTokenizer(r));
            }
            finally {
                r.close();
            }
        }
        catch (IOException e) {
            showError(e);
        }
    }

    class FileSaveListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (m_fileChooser.showSaveDialog(RangeFrame.this)==JFileChooser.APPROVE_OPTION)
                saveFile(m_fileChooser.getSelectedFile().getPath());
        }
    }

    /**
     * FileWriter creates or overwrites the file at path before the model writes to it; the writer
     * is closed in finally, and an IOException from opening, writing or closing is shown to the
     * user.
     */
    protected void saveFile(String path) {
        try {
            Writer w = new FileWriter(path);
            try {
                m_view.getModel().save(w);
            }
            finally {
                w.close();
            }
        }
        catch (IOException e) {
            showError(e);
        }
    }

    /**
     * The exception message becomes the dialog text and the frame title its caption; for a format
     * error from JDSLUtil.readNumber that message names the offending token and line.
     */
    protected void showError(IOException e) {
        JOptionPane.showMessageDialog(this, e.getMessage(), getTitle(),
                                      JOptionPane.ERROR_MESSAGE);
    }

    class FileExitListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            exit();
        }
    }

    class ViewGenOptionsListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // initialize first reloads the stored count, so text left over from an earlier
            // cancelled edit is not shown; because the dialog is modal, setVisible blocks until OK
            // or Cancel hides it.
            m_genDialog.initialize();
            m_genDialog.setVisible(true);
        }
    }

    class PointToolListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            m_view.setToolMode(RangeView.TOOL_POINT);
        }
    }

    class RangeToolListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            m_view.setToolMode(RangeView.TOOL_RANGE);
        }
    }

    class BruteForceListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            GeomTester2D tester = new GeomTester2DImpl();
            RangeSearch2D rs = new BruteForceRangeSearch2D(tester);
            runQuery(rs);
        }
    }

    class RangeQueryListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            GeomTester2D tester = new GeomTester2DImpl();
            RangeSearch2D rs = new RangeSearch2DImpl(tester);
            runQuery(rs);
        }
    }

    /**
     * Rebuilds the search structure on every call: with no range the view's result is set to null,
     * otherwise rs is initialized with all current model points, queried with the range, and the
     * hits are copied into an ArraySequence for the view.
     */
    protected void runQuery(RangeSearch2D rs) {
        RangeModel model = m_view.getModel();
        Rectangle2D range = model.getRange();
        if (range==null) {
            m_view.setResultPoints(null);
        }
        else {
            rs.initialize(model.getPoints());
            Point2DIterator iter = rs.query(range);
            ArraySequence points = new ArraySequence();
            while(iter.hasNext())
                points.insertLast(iter.nextPoint2D());
            m_view.setResultPoints(points);
        }
    }

    class GenerateListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Generation uses a fixed box from 50 to 350; since RangeModel.generatePoints never
            // reaches the upper bounds, coordinates come out between 50 and 349.
            int xMin = 50;
            int yMin = 50;
            int xMax = 350;
            int yMax = 350;
            // The count last confirmed in the options dialog, 500 until changed.
            int nPoints = m_genPoints;
            m_view.getModel().generatePoints(nPoints, xMin, yMin, xMax, yMax);
        }
    }

    /**
     * Keeps the toggle buttons in step with the view: only the button for the new mode is
     * selected, and a mode other than TOOL_POINT or TOOL_RANGE clears both.
     */
    class RangeFrameToolChangedListener implements ToolChangedListener {
        public void toolChanged(ToolChangedEvent e) {
            boolean point = false;
            boolean range = false;

            int mode = e.getToolMode();
            switch(mode) {
                case RangeView.TOOL_POINT: {
                    point = true;
                    break;
                }
                case RangeView.TOOL_RANGE: {
                    range = true;
                    break;
                }
            }
            m_pointButton.setSelected(point);
            m_rangeButton.setSelected(range);
        }
    }

    /**
     * Ends the JVM with status 0 without saving or prompting.
     */
    protected void exit() {
        System.exit(0);
    }

    //------------------
    // Member data
    //------------------
    protected JFileChooser m_fileChooser;
    protected RangeView m_view;
    protected JToolBar m_toolBar;
    protected JToggleButton m_pointButton;
    protected JToggleButton m_rangeButton;
    protected GenOptionsDialog m_genDialog;

    // generation data
    protected int m_genPoints;

    /**
     * A static nested class, so it reaches the frame only through rangeFrame and the rf parameter;
     * passing true makes it modal, blocking input to the owner while shown.
     */
    static class GenOptionsDialog extends JDialog {
        public GenOptionsDialog(final RangeFrame rf, Frame owner) {
            super(owner, "Generator options", true);

            rangeFrame = rf;

            JPanel mainPanel;
            JPanel buttonPanel;

            String okLabel = "OK";
            String cancelLabel = "Cancel";

            // listeners
            ActionListener okListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // set the values
                    rf.m_genDialog.setVisible(false);
                    // The dialog is hidden before parsing, so text that is not a valid int makes
                    // parseInt throw NumberFormatException with the dialog already closed and
                    // m_genPoints unchanged; zero or negative values are stored as typed and make
                    // Generate produce no points.
                    rf.m_genPoints = Integer.parseInt(m_genPointsField.getText());
                }
            };
            ActionListener cancelListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Cancel only hides the dialog; the typed text is discarded because initialize
                    // reloads m_genPoints the next time it is opened.
                    rf.m_genDialog.setVisible(false);
                }
            };

            // layout
            m_genPointsField = new JTextField(""+rf.m_genPoints);

            JButton okButton = new JButton(okLabel);
            okButton.addActionListener(okListener);
            // Makes Enter in the text field act as OK.
            getRootPane().setDefaultButton(okButton);
            JButton cancelButton = new JButton(cancelLabel);
            cancelButton.addActionListener(cancelListener);

            mainPanel = new JPanel();
            mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
            JLabel label = new JLabel("Number of points");
            label.setLabelFor(m_genPointsField);
            mainPanel.add(label);
            mainPanel.add(Box.createRigidArea(new Dimension(0,5)));
            mainPanel.add(m_genPointsField);
            mainPanel.add(Box.createRigidArea(new Dimension(0,10)));

            buttonPanel = new JPanel();
            buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
            buttonPanel.setBorder(BorderFactory.createEmptyBorder(0,10,10,10));
            // The glue pushes Cancel and OK to the right edge, with a 10-pixel gap between them.
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(cancelButton);
            buttonPanel.add(Box.createRigidArea(new Dimension(10,0)));
            buttonPanel.add(okButton);

            Container contentPane = getContentPane();
            contentPane.add(mainPanel, BorderLayout.CENTER);
            contentPane.add(buttonPanel, BorderLayout.SOUTH);

            pack();
        }

        public void initialize() {
            m_genPointsField.setText(""+rangeFrame.m_genPoints);
        }

        /**
         * Stored so initialize can read the current count after construction.
         */
        final RangeFrame rangeFrame;
        JTextField m_genPointsField;
    }
}
