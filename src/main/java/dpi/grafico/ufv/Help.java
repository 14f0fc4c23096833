/*
 * Shows a standalone window of fixed help text for a graphing tool, with one read-only, scrollable
 * tab per topic. The constructor sets the title and calls criarComponentes, which builds a tab
 * pane of ten text areas filled from the getTextHelp methods and a Close button. The constructor
 * then sizes, places and shows the frame. Each text method returns a constant string, laid out
 * with tab and newline characters because JTextArea renders plain text. Closing disposes only this
 * frame, so each new Help() opens a separate window holding its own components.
 */
package dpi.grafico.ufv;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * A self-contained frame that needs no arguments and no outside state. Creating an instance is
 * enough to show the help, because the constructor makes it visible.
 */
public class Help extends JFrame
{
    /**
     * The ten scroll panes each wrap the text area of the same topic and become the tab contents.
     * They are kept as fields, but only criarComponentes assigns or reads them.
     */
    private JScrollPane jscrollRetas;

    private JScrollPane jscrollPontos;

    private JScrollPane jscrollLivre;

    private JScrollPane jscrollFormula;

    private JScrollPane jscrollScala;

    private JScrollPane jscrollYfuncaoX;

    private JScrollPane jscrollDesenho;

    private JScrollPane jscrollBarramento;

    private JScrollPane jscrollAddInHades;

    private JScrollPane jscrollAmostragem;

    /**
     * Each of the ten text areas holds one topic's text, set once during construction and never
     * changed afterwards.
     */
    private JTextArea areaTextRetas;

    private JTextArea areaTextPontos;

    private JTextArea areaTextLivre;

    private JTextArea areaTextFormula;

    private JTextArea areaTextScala;

    private JTextArea areaTextYfuncaoX;

    private JTextArea areaTextDesenho;

    private JTextArea areaTextBarramento;

    private JTextArea areaTextAddInHades;

    private JTextArea areaTextAmostragem;

    /**
     * Holds the tabs in the order criarComponentes adds them, so tab index 0 is Lines and index 9
     * is Sampling.
     */
    private JTabbedPane jTabbedPane1;

    /**
     * The only button in the frame. It disposes the window, like the title bar does.
     */
    private JButton jButtonFechar;

    /**
     * Builds every component and must run before the frame is sized and shown, which the
     * constructor ensures. The ten blocks all follow the same recipe: make a non-editable area,
     * fill it from its text method, wrap it in a scroll pane with a permanent vertical bar, and
     * add it as a tab. Because JTabbedPane selects the first tab added, the Lines tab is the one
     * visible when the window opens.
     */
    private final void criarComponentes ()
    {
        jTabbedPane1 = new JTabbedPane ();

        areaTextRetas = new JTextArea ();
        // Turning editing off stops the user from altering the help, while the text can still be
        // selected and copied.
        areaTextRetas.setEditable (false);
        // Line wrap is left off, so long lines keep their own breaks and the scroll pane adds a
        // horizontal bar only when a line is wider than the view.
        areaTextRetas.setText (getTextHelpRetas ());
        jscrollRetas = new JScrollPane (areaTextRetas);
        // Keeping the vertical bar always visible gives every tab the same usable width, whether
        // its text is long or short.
        jscrollRetas.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // The spaces around each tab label are padding, so the titles do not touch the tab edges.
        jTabbedPane1.addTab (" Lines ", jscrollRetas);

        areaTextPontos = new JTextArea ();
        areaTextPontos.setEditable (false);
        areaTextPontos.setText (getTextHelpPontos ());
        jscrollPontos = new JScrollPane (areaTextPontos);
        jscrollPontos.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jTabbedPane1.addTab (" Points ", jscrollPontos);

        areaTextLivre = new JTextArea ();
        areaTextLivre.setEditable (false);
        areaTextLivre.setText (getTextHelpLivre ());
        jscrollLivre = new JScrollPane (areaTextLivre);
        jscrollLivre.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jTabbedPane1.addTab (" Free Drawing ", jscrollLivre);

        areaTextFormula = new JTextArea ();
        areaTextFormula.setEditable (false);
        areaTextFormula.setText (getTextHelpFormula ());
        jscrollFormula = new JScrollPane (areaTextFormula);
        jscrollFormula.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jTabbedPane1.addTab (" Formula ", jscrollFormula);

        areaTextScala = new JTextArea ();
        areaTextScala.setEditable (false);
        areaTextScala.setText (getTextHelpScala ());
        jscrollScala = new JScrollPane (areaTextScala);
        jscrollScala.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // The label is kept exactly as written, to match the heading inside getTextHelpScala.
        jTabbedPane1.addTab (" Scala ", jscrollScala);

        areaTextYfuncaoX = new JTextArea ();
        areaTextYfuncaoX.setEditable (false);
        areaTextYfuncaoX.setText (getTextHelpYemfuncaoX ());
        jscrollYfuncaoX = new JScrollPane (areaTextYfuncaoX);
        jscrollYfuncaoX.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // This tab is filled by getTextHelpYemfuncaoX, whose name differs from that of its field
        // pair.
        jTabbedPane1.addTab (" Y( x ) ", jscrollYfuncaoX);

        areaTextDesenho = new JTextArea ();
        areaTextDesenho.setEditable (false);
        areaTextDesenho.setText (getTextHelpDesenho ());
        jscrollDesenho = new JScrollPane (areaTextDesenho);
        jscrollDesenho.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jTabbedPane1.addTab (" Draw ", jscrollDesenho);

        areaTextBarramento = new JTextArea ();
        areaTextBarramento.setEditable (false);
        areaTextBarramento.setText (getTextHelpBarramento ());
        jscrollBarramento = new JScrollPane (areaTextBarramento);
        jscrollBarramento.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jTabbedPane1.addTab (" Bus ", jscrollBarramento);

        areaTextAddInHades = new JTextArea ();
        areaTextAddInHades.setEditable (false);
        areaTextAddInHades.setText (getTextHelpAddInHades ());
        jscrollAddInHades = new JScrollPane (areaTextAddInHades);
        jscrollAddInHades.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // This tab and the Bus tab describe how the graph is passed to the simulator. That is text
        // only, and no action happens here.
        jTabbedPane1.addTab (" Add in Hades ", jscrollAddInHades);

        areaTextAmostragem = new JTextArea ();
        areaTextAmostragem.setEditable (false);
        areaTextAmostragem.setText (getTextHelpAmostragem ());
        jscrollAmostragem = new JScrollPane (areaTextAmostragem);
        jscrollAmostragem.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jTabbedPane1.addTab (" Sampling ", jscrollAmostragem);

        // The content pane of a JFrame uses BorderLayout by default, so the tabs take all the
        // space the south button panel leaves free.
        getContentPane ().add (jTabbedPane1, BorderLayout.CENTER);

        jButtonFechar = new JButton (" Close ");
        // An anonymous listener is used because the only action needed is to close this frame.
        jButtonFechar.addActionListener (new ActionListener ()
        {
            public final void actionPerformed (ActionEvent e)
            {
                // dispose releases this window's native resources. It ends the program only if no
                // other window or thread keeps it running.
                dispose ();
            }
        });

        // The panel's default FlowLayout centres the button at its preferred size instead of
        // stretching it across the whole south edge.
        JPanel pnBut = new JPanel ();
        pnBut.add (jButtonFechar);
        getContentPane ().add (pnBut, BorderLayout.SOUTH);
    }

    /**
     * Returns the Lines topic. Since it is a concatenation of literals, the compiler joins it into
     * one constant, so repeated calls cost nothing.
     */
    private final String getTextHelpRetas ()
    {
        return (" \t\t  Lines \n\n"
        + " A can be drawn or more Lines. \n \n"
        + " DX - Distance among two consecutive points of the straight line. \n\n "
        + " Table - the points will be shown with interval of DX. \n\n "
        + " Configuration to draw Lines: \n "
        + " 1 - to choose the option: ( Lines ) in Type of Graph. \n "
        + " 2 - to type the value of DX and type \" Enter \". \n "
        + " 3 - it positions the cursor in the drawing area (he/she will appear "
        + " a coordinate (x, y) on the cursor). \n "
        + " 4 - to choose an initial point. \n "
        + " 5 - Precione a button of the mouse and drag him/it on the area \n "
        + " of drawing to a wanted point (final point). \n"
        + " 6 - it loosens the button of the mouse. \n"
        + " 7 - to return for the step 4.\n\n Op\u00e7\u00f5es:\n"
        + " 1 - to click in the button  to \" Connect Lines \" \n"
        + "it will  be linked the straight line considering the order in that those straight line were drawn \n or they will be drawn. \n\n"
        + " 2 - to click in the button \" Clear Last Point \" \n"
        + "to  turn off the last straight line. \n\n"
        + " 3 - to click in the button \" Clear All Points \" \n"
        + "you turns off every drawing and the table. \n\n"
        + " 4 - to click in the button  to \" Normalize Table \" \n"
        + " normalizes the column \" Y \" of the table so that \n"
        + " Y0 field of the scala represents the smallest value or be zero (0) \n"
        + " Y field of the scala represents the largest value or be 2^bit \n\n"
        + " That is necessary to send the table for the processor \n because he only works with numbers couple. \n\n"
        + " 5 - to save the table in file. \n\n"
        + " Obs.: THE value of DX can be altered (step 2) after having made \n draw, that alteration will be represented in the table, but \n smaller value of DX is dependent of the scale, and the program \n that defines that minimum DX. \n ");
    }

    /**
     * The Points help follows the same layout as the Lines help: a numbered setup procedure, then
     * a numbered list of button options, then a note.
     */
    private final String getTextHelpPontos ()
    {
        return ("\t\t Points \n\n"
        + "You can draw an or more points. \n\n Configuration to draw Pontos:\n "
        + "1 - to choose the option (Points) in Type of Graph. \n "
        + "2 - it positions the cursor in the drawing area (he/she will appear the "
        + " coordinates (x, y) on the cursor). \n "
        + "3 - to choose an initial point. \n "
        + "4 - to click in a button of the mouse. \n "
        + "5 - to return in the step 3.\n\n Op\u00e7\u00f5es:\n "
        + "1 - to click in the button  to \" Connect Points \" \n"
        + " it will be drawn a straight line among two points consecutivos,\n "
        + "considering the order in that those points were drawn \n or they will be drawn. \n\n "
        + "2 - to click in the button \" Clear Last Point \" \n"
        + "to turn off the last point if button  to \" Tie Points  it was \" \n"
        + " worked then it turns off the last straight line. \n\n "
        + "3 - to click in the button \" Clear All Points \" \n "
        + "you turns off all the points of the drawing area and of the table. \n\n "
        + "4 - to click in the button  to \" Normalize Table \" \n "
        + "you normalizes the column \" Y \" of the table so that \n "
        + "Y0 field of the scala represents the smallest value or be zero (0) \n "
        + "Y field of the scala represents the largest value or be 2^bit \n\n "
        + "That is necessary to send the table for the processor \n "
        + "because he only works with numbers couple. \n\n "
        + "5 - to save the table in file. \n\n "
        + "Obs.: In the table they will only appear the points generated in the step 4, same \n "
        + "executing the option 1.\n ");
    }

    /**
     * The Free Draw text covers two cases, any drawing and a function Y(x), and then repeats the
     * shared options list for clearing, normalising and saving.
     */
    private final String getTextHelpLivre ()
    {
        return (" \t\t Free Draw \n\n"
        + "It can be made a drawing or a function Y(x) \n\n Drawing - any illustration, all the points that represents the illustration \n"
        + "they will be added to the table in the order in that are created. \n\n "
        + "Function Y(x) - A graph where for each value of \" x \" a, and only \n"
        + " exists  a, corresponding value in \" y \". \n\n "
        + "Configuration to Free Draw :\n "
        + "1 - to choose the option ( Free Draw ) in Graph Type. \n "
        + "2 - it positions the cursor in the drawing area (he/she will appear  the coordinate \" (x,y) \" on the cursor). \n "
        + "3 - choice an initial point. \n "
        + "4 - it presses a button of the mouse and drag him/it on the area \n of drawing to a wanted point (final point). \n "
        + "5 - it loosens the button of the mouse. \n "
        + "6 - to return in the step 3. \n\n "
        + "Op\u00e7\u00f5es:\n "
        + "1 - to click in the button \" Clear Last Point \" \n"
        + "to  turn off the last point if button  to \" Tie Points \" it was  \n "
        + "worked then it turns off the last straight line. \n\n "
        + "2 - to click in the button \" Clear All Points \" \n"
        + "you turns off all the points of the drawing area and of the table. \n\n "
        + "3 - to click in the button  to \" Normalize Table \" \n"
        + " you normalizes the column \" Y \" of the table so that \n "
        + "Y0 field of the scala represents the smallest value or be zero (0) \n "
        + "Y field of the scala represents the largest value or be 2^bit \n\n "
        + "That is necessary to send the table for the processor \n "
        + "because he only works with numbers couple. \n\n "
        + "4 - to save the table in file. \n\n ");
    }

    /**
     * The function and operator names are listed as text only. Nothing in this class parses or
     * checks them, so changing this list changes only what the user reads.
     */
    private final String getTextHelpFormula ()
    {
        // The \t between each name and its meaning aligns the two columns only approximately,
        // because tab stops depend on the width of the name.
        return (" \t\tFormulas\n\n"
        + "It can create a formula mixing the following functions: \n\n "
        + "sin () \t seno \n "
        + "cos() \t coseno \n "
        + "tan () \t tangent \n "
        + "asin () \t arch seno \n "
        + "acos() \t arch coseno \n "
        + "atan () \t tangent arch \n "
        + "sinh () \t hyperbolic seno \n "
        + "cosh () \t hyperbolic coseno \n "
        + "asinh () \t inverse hyperbolic seno \n "
        + "acosh () \t inverse hyperbolic coseno \n "
        + "atanh () tangent inverse \t hyperbolic \n "
        + "ln () \t natural logar\u00edtmo \n "
        + "log () \t logar\u00edtmo in the base 10 \n "
        + "abs () \t absolute value \n "
        + "sqrt () \t squared root \n "
        + "sum () \t adds \n "
        + "^ \t potency \n "
        + "+x \t increment \n "
        + "-x \t decrement \n"
        + "% \t module \n "
        + "/ \t division \n "
        + "+ \t addition \n "
        + "- \t subtraction \n "
        + "* or I space multiplication \n\n"
        + " Configuration to draw \" Formulas \": \n "
        + "1 - to choose the option (Formula) in Type of Graph. \n "
        + "2 - he/she types a formula. \n "
        + "3 - it types \" Enter \". \n\n "
        + "Example of Formulas: \n "
        + "100 sin(x/9) ln(x) \n "
        + "100 cos(asinh(x/9)) \n "
        + "100 waistband (asinh(ln (atanh (x / 9)))) \n\n "
        + "Op\u00e7\u00f5es:\n "
        + "1 - to click in the button \" Clear Last Point \" \n"
        + " to turn off the last point if button  to \" Tie Points \" it was \n "
        + "worked then it turns off the last straight line. \n\n "
        + "2 - to click in the button \" Clear All Points \" \n"
        + " you turns off all the points of the drawing area and of the table. \n\n "
        + "3 - to click in the button  to \" Normalize Table \" \n "
        + "you normalizes the column \" Y \" of the table so that \n "
        + "Y0 field of the scala represents the smallest value or be zero (0) \n "
        + "Y field of the scala represents the largest value or be 2^bit \n\n "
        + "That is necessary to send the table for the processor \n "
        + "because he only works with numbers couple. \n\n "
        + "4 - to save the table in file. \n\n ");
    }

    /**
     * Describes the six scale fields: X0, X and DX, then Y0, Y and DY. The text states that the
     * scale changes only when the user presses the alter button.
     */
    private final String getTextHelpScala ()
    {
        return (" \t\t Scala \n\n To configure the drawing area. \n\n "
        + "X0 - Smaller value of \" X \" that will be represented in the screen and added to the table. \n "
        + "X - Larger value of \" X \" that will be represented in the screen and added to the table. \n "
        + "DX - Distance of the grid (vertical lines in the drawing area) in the screen. \n\n "
        + "Y0 - Smaller value of \" Y \" that will be represented in the screen and added to the table. \n "
        + "Y - Larger value of \" Y \" that will be represented in the screen and added to the table. \n "
        + "DY - Distance of the grid (vertical lines in the drawing area) in the screen. \n\n "
        + "Configuration for  it \" climbs \": \n "
        + "1 - he/she types a new value for an or more of the following fields: \n "
        + "X0, X, DX, Y0, Y, DY. \n "
        + "2 - to click in the button  to \" Alter \". \n\n "
        + "Obs.: the scale will only be altered in the step 2. \n ");
    }

    /**
     * A short topic. The Y(x) mode is described only as a rule that the drawing must give one y
     * for each x.
     */
    private final String getTextHelpYemfuncaoX ()
    {
        return (" \t\t Y(x) \n\n "
        + "The drawing in the screen will be a mathematical function. \n\n"
        + " for each value of \" x \" a should exist, and only a, value for \" y \". \n\n"
        + " Configuration to draw \" Y(x) \": \n "
        + "1 - he/she chooses the option (Y(x)) in Type of Graph. \n\n "
        + "Obs.: When that option \" Y (x) \" it be marked in \" Type of Graph \" \n"
        + "every drawing obligatorily should represent a function Y (x) valid. \n ");
    }

    /**
     * This text is shorter than the others. Its three lines are concatenated into one string like
     * the rest.
     */
    private final String getTextHelpDesenho ()
    {
        return (" \t\t Draw \n\n Any illustration in the screen. \n\n"
        + " All the points that it represents the drawing will be  added to the table, in the order that you/they are created. \n\n "
        + "Configuration to draw  I \" Draw \": \n 1 - he/she chooses the option (I Draw) in Type of Graph. \n ");
    }

    /**
     * The text gives the range 1 to 32 for the two bus widths. That range is only stated here and
     * is not enforced by this class.
     */
    private final String getTextHelpBarramento ()
    {
        return ("  \t\t Barramento \n\n"
        + "It  alters the barramento of the doors ValueX and ValueY in the simulator Hades. \n \n"
        + " As alterar:\n "
        + " Sampling - he/she types a value between 1 and 32 and type \" Enter \" \n "
        + " ValueY - he/she types a value between 1 and 32 and type \" Enter \" \n  \n "
        + "Obs.: The entrances and exits of the box \" Graph \" in the simulator Hades \n "
        + "must it is disconnected before altering the bus. \n\n ");
    }

    /**
     * Gives the six-step order for sending a table to the simulator and explains that skipping the
     * save step leaves the previously saved graph in the project file.
     */
    private final String getTextHelpAddInHades ()
    {
        // The accented word is split across two literals. Concatenation joins them back, so the
        // user sees one word.
        return ("  \t\t Add in Hades \n\n "
        + "sends the table for the simulator Hades. \n \n "
        + "Passos to add a table in Hades: \n "
        + "1 - to choose a graph type (Straight line, Points, Free or F\u00f3"
        + "mula). \n "
        + " 2 - to configure Scala. \n "
        + " 3 - to draw a graph. \n "
        + "4 - to normalize the table. \n "
        + "5 - to click in the button \" Add in Hades \". \n "
        + " 6 - to save the graph (Menu Cribs). \n  \n "
        + "Obs.: THE step 6 can be jumped, but when it carries the project in the hades \n "
        + " (I file * .hds) the loaded graph will be that was safe in the step 6. \n "
        + "in case it doesn't execute the step 6 during the simulation, no graph will be carried \n "
        + "with the project in the hades (I file * .hds). \n\n "
        + "Obs.: Same that changes the graph during the simulation (steps 1 at 5 o'clock), but non \n "
        + "save (step 6), what is saved before it stays in the close he/she did that \n "
        + "the file be carried in HADES (I file * .hds)");
    }

    /**
     * This is the only text method that is public, so outside code can fetch the Sampling text
     * from an instance. By its formula, min 0, max 256 and bit 8 give step 256 / 2^8 = 1. For DX =
     * 3, log2(256 / 3) is about 6.41, which rounds up to 7.
     */
    public String getTextHelpAmostragem ()
    {
        return ("  \t\t Amostragem \n\n "
        + "you defines the step (Dx) for the table. \n  \n "
        + "Agreement eats following f\u00f3"
        + "rmula:\n "
        + "min - smaller value of the scala (X0). \n "
        + "max - Larger value of the scala (X). \n "
        + "bit - Value of the sampling. \n\n "
        + "step = (max - min) / 2**bit.\n\n "
        + "Obs.: TO each new DX the value of the Sampling is calculated. \n\n "
        + "Sampling = Log ((max - min) / DX) in the base 2. \n  round upward. ");
    }

    /**
     * Builds and shows the window in one step. The order matters: components first, then size and
     * position, then visibility, so the frame never appears half-built.
     */
    public Help ()
    {
        // The string passed to the JFrame constructor becomes the title-bar text.
        super (" Help ");

        criarComponentes ();

        // The size is a fixed 600 by 600 pixels and does not depend on the text. Longer topics
        // rely on the scroll bars.
        setSize (600, 600);
        // Places the top-left corner at (200, 150) in screen coordinates rather than centring the
        // frame.
        setLocation (200, 150);
        // the title bar closes it as the Close button does
        setDefaultCloseOperation (DISPOSE_ON_CLOSE);
        // The frame is shown inside the constructor, so callers need only write new Help() and
        // never call setVisible themselves.
        setVisible (true);
    }

}
